/*
 * Holds one page of activity records: three int counters for the page and a list of nested
 * activity entries, each a flat set of fields reached only through get and set pairs. Nothing
 * checks the values against each other, so the list length need not equal the page size. A new
 * instance has zeros in the counters and a null list, so callers must test the list before
 * iterating it.
 */
package com.fentazo.wsd.kangaibang.bean.circle.active;

import java.util.List;

public class ActiveBean {

    /**
     * Total, PageSize and PageIndex start at 0 and accept any int, negatives included; no getter
     * derives one from another, so a page count is never computed from Total and PageSize.
     */
    private int Total;
    private int PageSize;
    private int PageIndex;

    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so later changes to the caller's list show through the getter, and a null passed in is kept
     * as null.
     */
    private List<ActivitiesBean> Activities;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<ActivitiesBean> getActivities() {
        return Activities;
    }

    public void setActivities(List<ActivitiesBean> Activities) {
        this.Activities = Activities;
    }

    /**
     * Nested entry for one activity; its thirteen fields match ActiveContent field for field, but
     * the two classes share no supertype, so one cannot stand in for the other.
     */
    public static class ActivitiesBean {
        private int ActivityId;
        private String Name;
        private boolean IsTop;
        private String ImageUrl;
        private String ImageUrlSmall;
        private String ImageUrlMiddle;
        private String Content;
        /**
         * The three date fields are unparsed strings with no format check, so ordering two dates
         * means parsing them first.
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
}
