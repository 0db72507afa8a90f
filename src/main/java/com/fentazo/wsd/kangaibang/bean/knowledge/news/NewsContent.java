/*
 * Holds a fuller record of one news item. It shares the id, title, description, content, views,
 * picture, type, sort and flag fields with NewsBean, adds keywords, tags, a publish date, a home
 * flag and a list of linked entries, and lacks NewsBean's stage and token fields. No code here
 * converts between the two classes, and every accessor stores and returns values as given.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.news;

import java.util.List;

public class NewsContent {

    private int NewsId;
    private String NewsTitle;
    private String NewsDescription;
    private String Content;
    private String Keywords;
    private String Tags;
    private String PubDate;
    private int Views;
    private String SmallPic;
    private int NewsType;
    private boolean IsHome;
    private boolean IsRecommend;
    private int SortNo;
    private boolean IsDelete;
    private String AddDate;
    /**
     * Wildcard element type: entries can be read only as Object, and nothing except null can be
     * added through this reference.
     */
    private List<?> NewsDiseases;

    public int getNewsId() {
        return NewsId;
    }

    /**
     * Setters in this class assign without this because each lowercase parameter differs from its
     * capitalized field, so no shadowing occurs.
     */
    public void setNewsId(int newsId) {
        NewsId = newsId;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getNewsDescription() {
        return NewsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        NewsDescription = newsDescription;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }

    public int getViews() {
        return Views;
    }

    public void setViews(int views) {
        Views = views;
    }

    public String getSmallPic() {
        return SmallPic;
    }

    public void setSmallPic(String smallPic) {
        SmallPic = smallPic;
    }

    public int getNewsType() {
        return NewsType;
    }

    public void setNewsType(int newsType) {
        NewsType = newsType;
    }

    /**
     * Exposed under JavaBeans rules as a property named isHome, as are isRecommend and isDelete
     * below.
     */
    public boolean isIsHome() {
        return IsHome;
    }

    public void setIsHome(boolean isHome) {
        IsHome = isHome;
    }

    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    public int getSortNo() {
        return SortNo;
    }

    public void setSortNo(int sortNo) {
        SortNo = sortNo;
    }

    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean isDelete) {
        IsDelete = isDelete;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null until set.
     */
    public List<?> getNewsDiseases() {
        return NewsDiseases;
    }

    public void setNewsDiseases(List<?> newsDiseases) {
        NewsDiseases = newsDiseases;
    }
}
