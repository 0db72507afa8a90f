/*
 * Holds Content, Img and Title strings with an int Type, all behind plain accessors; Type reads 0
 * and the strings read null until their setters run.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.news;

public class Services1 {

    private String Content;
    private String Img;
    private String Title;
    private int Type;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
