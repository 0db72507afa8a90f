/*
 * Holds a success flag, a message, a text payload, a coupon flag with one coupon record, and a
 * token string. Each getter returns its field as stored and each setter assigns it without checks,
 * so until they are set the booleans read false and the references read null. The coupon is a
 * static nested class, so it can be built without an Interaction instance.
 */
package com.fentazo.wsd.kangaibang.bean;

public class Interaction {

    private boolean Success;
    private String Msg;
    /**
     * Data is a plain String, so any structured content in it has to be parsed by the reader.
     */
    private String Data;
    /**
     * SendCoupon and Coupons are independent: setting one neither sets nor clears the other, so a
     * true flag can still come with a null Coupons.
     */
    private boolean SendCoupon;
    private CouponsBean Coupons;
    private String Token;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public boolean isSendCoupon() {
        return SendCoupon;
    }

    public void setSendCoupon(boolean SendCoupon) {
        this.SendCoupon = SendCoupon;
    }

    public CouponsBean getCoupons() {
        return Coupons;
    }

    public void setCoupons(CouponsBean Coupons) {
        this.Coupons = Coupons;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public static class CouponsBean {

        private int CouponId;
        private String CouponName;
        private String UseRange;
        /**
         * Amount and FullMinus are Strings, not numbers, so arithmetic on them needs parsing
         * first; EffectiveDate is likewise plain text.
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
}
