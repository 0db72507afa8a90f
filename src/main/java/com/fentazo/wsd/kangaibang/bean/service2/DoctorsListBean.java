/*
 * Wraps one page of doctor results: the overall Total, the page size and index, and the
 * DoctorsBean entries on that page, all stored as given.
 */
package com.fentazo.wsd.kangaibang.bean.service2;

import java.util.List;

/**
 * 医生列表
 */

public class DoctorsListBean {

    /**
     * No page count is kept; with Total 45 and PageSize 20, a caller would derive ceil(45/20) = 3
     * pages.
     */
    private int Total;

    private int PageSize;
    private int PageIndex;
    private List<DoctorsBean> Doctors;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public List<DoctorsBean> getDoctors() {
        return Doctors;
    }

    public void setDoctors(List<DoctorsBean> doctors) {
        Doctors = doctors;
    }


}
