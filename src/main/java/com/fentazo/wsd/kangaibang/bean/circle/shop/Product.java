/*
 * Holds ProductName, Intro, an int Integral and two image strings, ImageUrl and ImageUrlSmall,
 * behind plain accessors. The two image strings are stored separately, so setting one leaves the
 * other unchanged. Integral reads 0 until it is set.
 */
package com.fentazo.wsd.kangaibang.bean.circle.shop;

public class Product {

    private String ImageUrl;
    private String ImageUrlSmall;
    private int Integral;
    private String Intro;
    private String ProductName;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getImageUrlSmall() {
        return ImageUrlSmall;
    }

    public void setImageUrlSmall(String ImageUrlSmall) {
        this.ImageUrlSmall = ImageUrlSmall;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }
}
