/*
 * Wraps one page of hospital results: the overall Total, the page size and index, and the
 * HospitalsBean entries on that page, all stored as given.
 */
package com.fentazo.wsd.kangaibang.bean.service2;

import java.util.List;

/**
 * 医院列表
 */

public class HospitalsListBean {

    private int Total;

    private int PageSize;
    private int PageIndex;
    /**
     * Null until setHospitals is called, even when Total is nonzero, since nothing here ties the
     * two together.
     */
    private List<HospitalsBean> Hospitals;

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

    public List<HospitalsBean> getHospitals() {
        return Hospitals;
    }

    public void setHospitals(List<HospitalsBean> hospitals) {
        Hospitals = hospitals;
    }


}
