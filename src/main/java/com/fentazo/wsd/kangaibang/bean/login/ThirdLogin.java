/*
 * Holds the outcome of a login exchange as four independent flags and numbers plus a message, each
 * with a plain getter and setter and no checks between them.
 */
package com.fentazo.wsd.kangaibang.bean.login;

public class ThirdLogin {

    private boolean HasLogin;
    private boolean IsABTest;
    private String Msg;
    private boolean Success;
    /**
     * Primitive int, so an instance whose setter never ran reports 0 rather than null; callers
     * cannot tell an unset id from a real zero.
     */
    private int UserId;

    public boolean isHasLogin() {
        return HasLogin;
    }

    public void setHasLogin(boolean HasLogin) {
        this.HasLogin = HasLogin;
    }

    public boolean isIsABTest() {
        return IsABTest;
    }

    public void setIsABTest(boolean IsABTest) {
        this.IsABTest = IsABTest;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
