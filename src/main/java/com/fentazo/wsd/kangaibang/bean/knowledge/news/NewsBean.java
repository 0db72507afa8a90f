/*
 * Holds one news item as a flat set of fields: id, title, stage and description text, content,
 * counters, flags, and strings for a picture, a token and a date. Each member is a plain getter or
 * setter with no checks, so unset ints read 0, booleans false and strings null.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.news;

public class NewsBean {

    private int NewsId;
    private String NewsTitle;
    private String CancerStage;
    private String NewsDescription;
    private String Content;
    private int Views;
    private String SmallPic;
    private int NewsType;
    private boolean IsRecommend;
    private int SortNo;
    private String Token;
    /**
     * Named IsDelete here but IsDeleted in MedicinesBean, so the two beans do not share a name for
     * this flag.
     */
    private boolean IsDelete;
    /**
     * This field starts lowercase while its siblings are capitalized; the getter and setter are
     * still named getAddDate and setAddDate.
     */
    private String addDate;

    public int getNewsId() {
        return NewsId;
    }

    public void setNewsId(int NewsId) {
        this.NewsId = NewsId;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String NewsTitle) {
        this.NewsTitle = NewsTitle;
    }

    public String getCancerStage() {
        return CancerStage;
    }

    public void setCancerStage(String CancerStage) {
        this.CancerStage = CancerStage;
    }

    public String getNewsDescription() {
        return NewsDescription;
    }

    public void setNewsDescription(String NewsDescription) {
        this.NewsDescription = NewsDescription;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getViews() {
        return Views;
    }

    public void setViews(int Views) {
        this.Views = Views;
    }

    public String getSmallPic() {
        return SmallPic;
    }

    public void setSmallPic(String SmallPic) {
        this.SmallPic = SmallPic;
    }

    public int getNewsType() {
        return NewsType;
    }

    public void setNewsType(int NewsType) {
        this.NewsType = NewsType;
    }

    /**
     * Under JavaBeans naming this getter exposes a property called isRecommend; isIsDelete follows
     * the same pattern.
     */
    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public int getSortNo() {
        return SortNo;
    }

    public void setSortNo(int SortNo) {
        this.SortNo = SortNo;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }
}
