/*
 * Holds one activity as a flat record of thirteen fields reached through get and set pairs, with
 * the same fields as ActiveBean.ActivitiesBean but as a separate top-level type. Setters store
 * values as given with no checks, so empty or null strings pass through unchanged.
 */
package com.fentazo.wsd.kangaibang.bean.circle.active;

public class ActiveContent {

    private int ActivityId;
    private String Name;
    /**
     * IsTop and IsDeleted default to false on a new instance; their getters are named isIsTop and
     * isIsDeleted, so any code that finds properties by accessor name must use those exact names.
     */
    private boolean IsTop;
    private String ImageUrl;
    private String ImageUrlSmall;
    private String ImageUrlMiddle;
    private String Content;
    /**
     * startDate, stopDate and addDate start with a lower-case letter, unlike the other fields, and
     * all three hold unparsed text, so date arithmetic or ordering needs parsing first.
     */
    private String startDate;
    private String stopDate;
    private String Process;
    private String Reward;
    private boolean IsDeleted;
    private String addDate;

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean isIsTop() {
        return IsTop;
    }

    public void setIsTop(boolean IsTop) {
        this.IsTop = IsTop;
    }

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

    public String getImageUrlMiddle() {
        return ImageUrlMiddle;
    }

    public void setImageUrlMiddle(String ImageUrlMiddle) {
        this.ImageUrlMiddle = ImageUrlMiddle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public String getProcess() {
        return Process;
    }

    public void setProcess(String Process) {
        this.Process = Process;
    }

    public String getReward() {
        return Reward;
    }

    public void setReward(String Reward) {
        this.Reward = Reward;
    }

    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }
}
