/*
 * Holds an order's amounts, an Integral value, a HasCoupon flag and CouponText as plain fields
 * with get and set accessors and no computation.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.sharecure;

public class ServiceCoupon {
    /**
     * Amounts are kept as strings, and nothing here checks that PayAmount equals TotalAmount minus
     * DiscountAmount; any such relation comes only from whoever sets them. Parsing empty or
     * non-numeric text throws NumberFormatException.
     */
    private String TotalAmount;
    private String DiscountAmount;
    private String PayAmount;
    private String Integral;
    private boolean HasCoupon;
    private String CouponText;

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String payAmount) {
        PayAmount = payAmount;
    }

    public String getIntegral() {
        return Integral;
    }

    public void setIntegral(String integral) {
        Integral = integral;
    }

    public boolean isHasCoupon() {
        return HasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        HasCoupon = hasCoupon;
    }

    public String getCouponText() {
        return CouponText;
    }

    public void setCouponText(String couponText) {
        CouponText = couponText;
    }
}
