/*
 * Describes one coupon as a plain holder: an int id plus name, use range, amount, full-minus,
 * effective date, remark and background strings, each read and written through its own accessor
 * with no checks.
 */
package com.fentazo.wsd.kangaibang.bean.person;

public class CouponsBean {
    /**
     * CouponId is 0 until set, so this class alone cannot tell a real 0 apart from an unset id.
     */
    private int CouponId;
    private String CouponName;
    private String UseRange;
    /**
     * Amount, FullMinus and EffectiveDate are text, so convert them before comparing or doing
     * arithmetic.
     */
    private String Amount;
    private String FullMinus;
    private String EffectiveDate;
    private String Remark;
    private String Background;

    public int getCouponId() {
        return CouponId;
    }

    public void setCouponId(int CouponId) {
        this.CouponId = CouponId;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public String getUseRange() {
        return UseRange;
    }

    public void setUseRange(String UseRange) {
        this.UseRange = UseRange;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getFullMinus() {
        return FullMinus;
    }

    public void setFullMinus(String FullMinus) {
        this.FullMinus = FullMinus;
    }

    public String getEffectiveDate() {
        return EffectiveDate;
    }

    public void setEffectiveDate(String EffectiveDate) {
        this.EffectiveDate = EffectiveDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getBackground() {
        return Background;
    }

    public void setBackground(String Background) {
        this.Background = Background;
    }
}
