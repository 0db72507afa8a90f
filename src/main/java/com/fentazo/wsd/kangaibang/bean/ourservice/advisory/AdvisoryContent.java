/*
 * Holds five text values for a single item, each behind an unchecked getter and setter with no
 * conversion.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.advisory;

public class AdvisoryContent {

    private String Banner;
    private String Content;
    private String Name;
    /**
     * Price is text here, so formatting and any numeric use are left to the caller; null until
     * set.
     */
    private String Price;
    private String Tips;

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String Banner) {
        this.Banner = Banner;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String Tips) {
        this.Tips = Tips;
    }
}
