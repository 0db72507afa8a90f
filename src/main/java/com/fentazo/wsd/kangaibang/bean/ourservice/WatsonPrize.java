/*
 * Holds a boolean Enable flag and a Url string with plain accessors; Enable is false and Url null
 * until set.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice;

public class WatsonPrize {
    private boolean Enable;
    private String Url;

    public boolean isEnable() {
        return Enable;
    }

    public void setEnable(boolean enable) {
        Enable = enable;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
