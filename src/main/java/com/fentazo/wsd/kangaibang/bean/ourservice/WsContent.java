/*
 * Bundles one content page: Cur holds the current video's details, Commits holds one page of
 * PostsesBean entries with paging counts, and Relevant lists related videos. All three nested
 * classes are static plain holders whose accessors read or write a single field, so the outer
 * object is filled through setters and nothing is derived or checked. CurBean and RelevantBean
 * share eight fields with the same names and types but are separate classes, so converting one
 * into the other means copying field by field.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice;

import com.fentazo.wsd.kangaibang.bean.PostsesBean;

import java.util.List;

public class WsContent {
    private CurBean Cur;
    private CommitsBean Commits;
    /**
     * Stays null until setRelevant runs, so callers iterating it should check for null first.
     */
    private List<RelevantBean> Relevant;

    public CurBean getCur() {
        return Cur;
    }

    public void setCur(CurBean Cur) {
        this.Cur = Cur;
    }

    public CommitsBean getCommits() {
        return Commits;
    }

    public void setCommits(CommitsBean Commits) {
        this.Commits = Commits;
    }

    public List<RelevantBean> getRelevant() {
        return Relevant;
    }

    public void setRelevant(List<RelevantBean> Relevant) {
        this.Relevant = Relevant;
    }

    public static class CurBean {
        private int VideoId;
        private String Title;
        private String VideoContent;
        private String Speaker;
        private String SmallPhoto;
        private String VideoUrl;
        /**
         * Views is an int here, while OtherBean and ServiceCaseDetails.CurrentBean keep it as
         * text.
         */
        private int Views;
        /**
         * AddDate is stored as an unparsed string, and no format is enforced here.
         */
        private String AddDate;
        /**
         * PayTimes is a String, so numeric use needs parsing that throws NumberFormatException on
         * empty or non-numeric text.
         */
        private String PayTimes;
        private String ShareText;
        private String WebSite;

        public String getPayTimes() {
            return PayTimes;
        }

        public void setPayTimes(String payTimes) {
            PayTimes = payTimes;
        }

        public String getShareText() {
            return ShareText;
        }

        public void setShareText(String shareText) {
            ShareText = shareText;
        }

        public String getWebSite() {
            return WebSite;
        }

        public void setWebSite(String webSite) {
            WebSite = webSite;
        }

        public int getVideoId() {
            return VideoId;
        }

        public void setVideoId(int VideoId) {
            this.VideoId = VideoId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getVideoContent() {
            return VideoContent;
        }

        public void setVideoContent(String VideoContent) {
            this.VideoContent = VideoContent;
        }

        public String getSpeaker() {
            return Speaker;
        }

        public void setSpeaker(String Speaker) {
            this.Speaker = Speaker;
        }

        public String getSmallPhoto() {
            return SmallPhoto;
        }

        public void setSmallPhoto(String SmallPhoto) {
            this.SmallPhoto = SmallPhoto;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }
    }

    /**
     * Carries paging counts beside the page's entries. Nothing here ties Total, PageSize or
     * PageIndex to the size of Postses, so each holds only what its setter was given.
     */
    public static class CommitsBean {
        private int Total;
        /**
         * PageSize is 0 until set, and integer division of Total by 0 throws ArithmeticException,
         * so check it before computing a page count. For example, Total 45 with PageSize 10 gives
         * (45 + 10 - 1) / 10 = 5 pages.
         */
        private int PageSize;
        private int PageIndex;
        private List<PostsesBean> Postses;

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

        public List<PostsesBean> getPostses() {
            return Postses;
        }

        /**
         * Keeps the caller's list reference, so the bean and the caller share one list.
         */
        public void setPostses(List<PostsesBean> Postses) {
            this.Postses = Postses;
        }
    }

    /**
     * Static nested holder for one related video; it has CurBean's eight common fields but no
     * PayTimes, ShareText or WebSite, so those have no source when building a CurBean from it.
     */
    public static class RelevantBean {
        private int VideoId;
        private String Title;
        private String VideoContent;
        private String Speaker;
        private String SmallPhoto;
        private String VideoUrl;
        private int Views;
        private String AddDate;

        public int getVideoId() {
            return VideoId;
        }

        public void setVideoId(int VideoId) {
            this.VideoId = VideoId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getVideoContent() {
            return VideoContent;
        }

        public void setVideoContent(String VideoContent) {
            this.VideoContent = VideoContent;
        }

        public String getSpeaker() {
            return Speaker;
        }

        public void setSpeaker(String Speaker) {
            this.Speaker = Speaker;
        }

        public String getSmallPhoto() {
            return SmallPhoto;
        }

        public void setSmallPhoto(String SmallPhoto) {
            this.SmallPhoto = SmallPhoto;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }
    }
}
