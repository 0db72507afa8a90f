/*
 * Holds a user id and two boolean flags, each reached through a getter and setter that store and
 * return the value unchanged, with 0 and false as defaults.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase;

public class CaseSet {

    private int UserId;
    private boolean IsShare;
    private boolean IsCommit;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public boolean isIsShare() {
        return IsShare;
    }

    public void setIsShare(boolean IsShare) {
        this.IsShare = IsShare;
    }

    public boolean isIsCommit() {
        return IsCommit;
    }

    public void setIsCommit(boolean IsCommit) {
        this.IsCommit = IsCommit;
    }
}
