/*
 * Describes one doctor as shown in a list: identity, title and description, the registration
 * hospital, recommendation flags, a link, a grid position set by the app, and a list of videos.
 * The nested VideosBean holds each video's text, media addresses, view count and share data. Every
 * member is a plain field with a getter and setter, and nothing is computed. Callers therefore see
 * exactly the last value set, or the Java default of null, 0 or false.
 */
package com.fentazo.wsd.kangaibang.bean.service2;

import java.util.List;

/**
 * 医生js
 */

public class DoctorsBean {

    private String DoctorId;
    private String DoctorName;
    private String DoctorImag;
    private String DoctorTitle;
    private String DoctorDescription;
    /**
     * Stored as an int, whereas HospitalsBean keeps HospitalId as a String, so matching a doctor
     * to a hospital needs a conversion on one side, for example String.valueOf of this value.
     */
    private int RegistrationHospitalId;
    private String RegistrationHospitalName;
    private boolean RegistrationHospitalIs3A;
    private boolean IsRecommend;
    private int RecommendSortNo;
    private String AddDate;
    /**
     * An int like HospitalsBean's LocationCode, so the two compare directly; it stays 0 until set.
     */
    private int RegistrationHospitalLocationCode;

    /**
     * Accessors for Link sit above its field; Java ignores member order, so moving the declaration
     * changes nothing.
     */
    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    private String Link;

    public int getRegistrationHospitalLocationCode() {
        return RegistrationHospitalLocationCode;
    }

    public void setRegistrationHospitalLocationCode(int registrationHospitalLocationCode) {
        RegistrationHospitalLocationCode = registrationHospitalLocationCode;
    }

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getDoctorImag() {
        return DoctorImag;
    }

    public void setDoctorImag(String doctorImag) {
        DoctorImag = doctorImag;
    }

    public String getDoctorTitle() {
        return DoctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getDoctorDescription() {
        return DoctorDescription;
    }

    public void setDoctorDescription(String doctorDescription) {
        DoctorDescription = doctorDescription;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public int getRegistrationHospitalId() {
        return RegistrationHospitalId;
    }

    public void setRegistrationHospitalId(int registrationHospitalId) {
        RegistrationHospitalId = registrationHospitalId;
    }

    public String getRegistrationHospitalName() {
        return RegistrationHospitalName;
    }

    public void setRegistrationHospitalName(String registrationHospitalName) {
        RegistrationHospitalName = registrationHospitalName;
    }

    /**
     * The getter name is "is" plus the full field name RegistrationHospitalIs3A, which is why the
     * prefix appears twice.
     */
    public boolean isRegistrationHospitalIs3A() {
        return RegistrationHospitalIs3A;
    }

    public void setRegistrationHospitalIs3A(boolean registrationHospitalIs3A) {
        RegistrationHospitalIs3A = registrationHospitalIs3A;
    }

    /**
     * The is-prefix for boolean getters is applied to a field already named IsRecommend, giving
     * the doubled name isIsRecommend that callers must use.
     */
    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    public int getRecommendSortNo() {
        return RecommendSortNo;
    }

    public void setRecommendSortNo(int recommendSortNo) {
        RecommendSortNo = recommendSortNo;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    /**
     * Defaults to 0 until setPosition is called, so an unset bean cannot be told apart from one
     * placed at position 0.
     */
    private int Position;//手动判定对应位gridview位置对应的position

    /**
     * Null until setVideos is called, so callers iterating it must check for null first.
     */
    private List<VideosBean> Videos;

    public List<VideosBean> getVideos() {
        return Videos;
    }

    public void setVideos(List<VideosBean> videos) {
        Videos = videos;
    }

    public static class VideosBean {
        private int VideoId;
        private String Title;
        private String VideoContent;
        private String Speaker;
        private String SmallPhoto;
        private String VideoUrl;
        /**
         * The only lowercase field in the class, which is why setType below must write this.type:
         * its parameter has the same name and would otherwise shadow the field.
         */
        private int type;
        private int Views;
        /**
         * A String, unlike the int Views, so any arithmetic on it needs parsing first.
         */
        private String PayTimes;

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String addDate) {
            AddDate = addDate;
        }

        private String AddDate;
        private String ShareText;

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

        private  String  WebSite;

        public int getVideoId() {
            return VideoId;
        }

        public void setVideoId(int videoId) {
            VideoId = videoId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getVideoContent() {
            return VideoContent;
        }

        public void setVideoContent(String videoContent) {
            VideoContent = videoContent;
        }

        public String getSpeaker() {
            return Speaker;
        }

        public void setSpeaker(String speaker) {
            Speaker = speaker;
        }

        public String getSmallPhoto() {
            return SmallPhoto;
        }

        public void setSmallPhoto(String smallPhoto) {
            SmallPhoto = smallPhoto;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            VideoUrl = videoUrl;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int views) {
            Views = views;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPayTimes() {
            return PayTimes;
        }

        public void setPayTimes(String payTimes) {
            PayTimes = payTimes;
        }
    }
}
