/*
 * Holds a coupon list with four separate counters. None of the counters is computed from the list
 * or from each other, so for example UsedTimes 2 and UnusedTimes 3 need not add up to Total.
 */
package com.fentazo.wsd.kangaibang.bean.person;

import java.util.List;

public class Coupon {

    /**
     * Element type is declared outside this class; the list is stored by reference and null until
     * set.
     */
    private List<CouponsBean> Coupons;
    private int ExpiredTimes;
    private int Total;
    private int UnusedTimes;
    private int UsedTimes;

    public List<CouponsBean> getCoupons() {
        return Coupons;
    }

    public void setCoupons(List<CouponsBean> Coupons) {
        this.Coupons = Coupons;
    }

    public int getExpiredTimes() {
        return ExpiredTimes;
    }

    public void setExpiredTimes(int ExpiredTimes) {
        this.ExpiredTimes = ExpiredTimes;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getUnusedTimes() {
        return UnusedTimes;
    }

    public void setUnusedTimes(int UnusedTimes) {
        this.UnusedTimes = UnusedTimes;
    }

    public int getUsedTimes() {
        return UsedTimes;
    }

    public void setUsedTimes(int UsedTimes) {
        this.UsedTimes = UsedTimes;
    }
}
