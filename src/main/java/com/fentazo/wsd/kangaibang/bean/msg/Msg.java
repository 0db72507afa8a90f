/*
 * Carries three String fields and one int count, each stored and returned unchanged with no
 * parsing or validation.
 */
package com.fentazo.wsd.kangaibang.bean.msg;

public class Msg {

    private String RecivesUser;
    private String RecivesContent;
    /**
     * The date stays a String, so any ordering or formatting is left to callers; it is null until
     * set.
     */
    private String RecivesDate;
    /**
     * Defaults to 0 before setRecivesCount is called.
     */
    private int RecivesCount;

    public String getRecivesUser() {
        return RecivesUser;
    }

    public void setRecivesUser(String RecivesUser) {
        this.RecivesUser = RecivesUser;
    }

    public String getRecivesContent() {
        return RecivesContent;
    }

    public void setRecivesContent(String RecivesContent) {
        this.RecivesContent = RecivesContent;
    }

    public String getRecivesDate() {
        return RecivesDate;
    }

    public void setRecivesDate(String RecivesDate) {
        this.RecivesDate = RecivesDate;
    }

    public int getRecivesCount() {
        return RecivesCount;
    }

    public void setRecivesCount(int RecivesCount) {
        this.RecivesCount = RecivesCount;
    }
}
