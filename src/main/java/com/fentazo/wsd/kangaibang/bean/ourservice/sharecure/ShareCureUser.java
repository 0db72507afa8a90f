/*
 * Pairs a list of entries of a type defined elsewhere with a separately set total; the total is
 * not derived from the list size.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.sharecure;

import com.fentazo.wsd.kangaibang.bean.ourservice.OtherBean;

import java.util.List;

public class ShareCureUser {

    private List<OtherBean> Other;
    private int Total;

    public List<OtherBean> getOther() {
        return Other;
    }

    public void setOther(List<OtherBean> Other) {
        this.Other = Other;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
