/*
 * Holds a topic record as plain mutable state, like TopicsBean in the same package, but with fewer
 * fields. It has no token, disease text, picture or image links, collect or HTML flags, or video
 * list, and it declares no nested types. The author is untyped (User is Object) and so are the
 * attachments (UploadedFiles is List<?>), so readers must check runtime types before using them.
 * Each accessor only stores or returns one field, and unset fields keep Java defaults.
 */
package com.fentazo.wsd.kangaibang.bean.circle.topic;

import java.util.List;

/**
 * Nothing here converts to or from TopicsBean. The two classes share many field spellings but no
 * supertype, so code that handles both must copy the fields one by one.
 */
public class TopsBean {

    private int TopicId;
    private int UserId;
    private String TopicName;
    private String TopicNameWithToken;
    private String TopicContent;
    private int Views;
    private int FavouriteTimes;
    /**
     * Flags default to false, so an instance whose flags were never set reads as unlocked, not
     * hot, not creamed, not topped and not deleted.
     */
    private boolean IsLocked;
    private Object LastReciveUserId;
    private Object LastReciveUser;
    private int Commits;
    private boolean Hoted;
    private boolean Creamed;
    private Object ClientIp;
    private boolean Toped;
    /**
     * Dates are plain strings, never parsed or compared here, and AddDateDiffNow is stored on its
     * own rather than computed from AddDate.
     */
    private String UpdateDate;
    private String LastReciveTime;
    private boolean IsDeleted;
    private String AddDate;
    private String AddDateDiffNow;
    private boolean IsFavourite;
    private int CategoryCategoryId;
    /**
     * Typed as Object, so any value fits. Callers must cast what getUser returns, and a cast to
     * the wrong type throws ClassCastException.
     */
    private Object User;
    private Object Category;
    /**
     * List<?> lets elements be read only as Object. Through this type nothing but null can be
     * added, while the setter accepts a list of any element type.
     */
    private List<?> UploadedFiles;

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int TopicId) {
        this.TopicId = TopicId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String TopicName) {
        this.TopicName = TopicName;
    }

    public String getTopicNameWithToken() {
        return TopicNameWithToken;
    }

    public void setTopicNameWithToken(String TopicNameWithToken) {
        this.TopicNameWithToken = TopicNameWithToken;
    }

    public String getTopicContent() {
        return TopicContent;
    }

    public void setTopicContent(String TopicContent) {
        this.TopicContent = TopicContent;
    }

    public int getViews() {
        return Views;
    }

    public void setViews(int Views) {
        this.Views = Views;
    }

    public int getFavouriteTimes() {
        return FavouriteTimes;
    }

    public void setFavouriteTimes(int FavouriteTimes) {
        this.FavouriteTimes = FavouriteTimes;
    }

    public boolean isIsLocked() {
        return IsLocked;
    }

    public void setIsLocked(boolean IsLocked) {
        this.IsLocked = IsLocked;
    }

    public Object getLastReciveUserId() {
        return LastReciveUserId;
    }

    public void setLastReciveUserId(Object LastReciveUserId) {
        this.LastReciveUserId = LastReciveUserId;
    }

    public Object getLastReciveUser() {
        return LastReciveUser;
    }

    public void setLastReciveUser(Object LastReciveUser) {
        this.LastReciveUser = LastReciveUser;
    }

    public int getCommits() {
        return Commits;
    }

    public void setCommits(int Commits) {
        this.Commits = Commits;
    }

    public boolean isHoted() {
        return Hoted;
    }

    public void setHoted(boolean Hoted) {
        this.Hoted = Hoted;
    }

    public boolean isCreamed() {
        return Creamed;
    }

    public void setCreamed(boolean Creamed) {
        this.Creamed = Creamed;
    }

    public Object getClientIp() {
        return ClientIp;
    }

    public void setClientIp(Object ClientIp) {
        this.ClientIp = ClientIp;
    }

    public boolean isToped() {
        return Toped;
    }

    public void setToped(boolean Toped) {
        this.Toped = Toped;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getLastReciveTime() {
        return LastReciveTime;
    }

    public void setLastReciveTime(String LastReciveTime) {
        this.LastReciveTime = LastReciveTime;
    }

    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public String getAddDateDiffNow() {
        return AddDateDiffNow;
    }

    public void setAddDateDiffNow(String AddDateDiffNow) {
        this.AddDateDiffNow = AddDateDiffNow;
    }

    public boolean isIsFavourite() {
        return IsFavourite;
    }

    public void setIsFavourite(boolean IsFavourite) {
        this.IsFavourite = IsFavourite;
    }

    public int getCategoryCategoryId() {
        return CategoryCategoryId;
    }

    public void setCategoryCategoryId(int CategoryCategoryId) {
        this.CategoryCategoryId = CategoryCategoryId;
    }

    public Object getUser() {
        return User;
    }

    public void setUser(Object User) {
        this.User = User;
    }

    public Object getCategory() {
        return Category;
    }

    public void setCategory(Object Category) {
        this.Category = Category;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so edits through it change this
     * instance.
     */
    public List<?> getUploadedFiles() {
        return UploadedFiles;
    }

    /**
     * Keeps the given reference without copying, so later changes the caller makes to that list
     * are seen here.
     */
    public void setUploadedFiles(List<?> UploadedFiles) {
        this.UploadedFiles = UploadedFiles;
    }
}
