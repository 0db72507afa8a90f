/*
 * Groups five text values for one entry, two plain fields, two icons and a link, each read and
 * written through an unchecked getter and setter.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice;

public class FAQ {

    /**
     * All fields start null and setters accept null, so every getter may return null.
     */
    private String Field1;
    private String Field2;
    private String Icon;
    private String Link;
    private String Linkicon;

    public String getField1() {
        return Field1;
    }

    public void setField1(String Field1) {
        this.Field1 = Field1;
    }

    public String getField2() {
        return Field2;
    }

    public void setField2(String Field2) {
        this.Field2 = Field2;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public String getLinkicon() {
        return Linkicon;
    }

    public void setLinkicon(String Linkicon) {
        this.Linkicon = Linkicon;
    }
}
