/*
 * Carries one page of a paged result: the Total, PageSize and PageIndex counters plus the list of
 * TopicsBean entries for that page, all stored and returned exactly as given.
 */
package com.fentazo.wsd.kangaibang.bean.circle.topic;

import java.util.List;

public class Topic {

    private int Total;
    private int PageSize;
    private int PageIndex;
    /**
     * The getter returns this same list instance, so changes a caller makes to it show up here; it
     * is null, not empty, until setTopics runs.
     */
    private List<TopicsBean> Topics;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<TopicsBean> getTopics() {
        return Topics;
    }

    public void setTopics(List<TopicsBean> Topics) {
        this.Topics = Topics;
    }


}
