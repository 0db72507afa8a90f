/*
 * Holds one user's card details (card number, holder name and mobile) as plain fields with getters
 * and setters.
 */
package com.fentazo.wsd.kangaibang.bean.person.balance;

public class Finance {

    /**
     * CardNo : 12345678
     * UserId : 1
     * Cardholder : 测试数据
     */

    private String CardNo;
    private int UserId;
    /**
     * Mobile, like CardNo, is a String, so its digits keep any leading zeros and their length
     * exactly as written.
     */
    private String Mobile;
    private String Cardholder;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getCardholder() {
        return Cardholder;
    }

    public void setCardholder(String Cardholder) {
        this.Cardholder = Cardholder;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
