/*
 * Holds a list of NewsBean, which comes from this package since it is not imported, and an int
 * Total; the field News shares the class name.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.news;

import java.util.List;

public class News {

    private List<NewsBean> News;
    private int Total;

    public List<NewsBean> getNews() {
        return News;
    }

    public void setNews(List<NewsBean> News) {
        this.News = News;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
