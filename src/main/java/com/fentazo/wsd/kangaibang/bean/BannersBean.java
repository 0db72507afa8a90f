/*
 * Holds three strings, Extra, Img and Url, behind plain getters and setters with no checks; each
 * reads null until its setter has run.
 */
package com.fentazo.wsd.kangaibang.bean;

public class BannersBean {

    private String Extra;
    private String Img;
    private String Url;

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String Extra) {
        this.Extra = Extra;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
