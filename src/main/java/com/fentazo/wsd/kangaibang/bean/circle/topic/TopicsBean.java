/*
 * Holds one topic record as plain mutable state, with three static nested holders for its author
 * and for its attached image and video entries. Callers fill an instance through the setters and
 * read it back through the getters. No accessor does more than store or return a single field, so
 * there is no call order to keep and no value is checked. The topic reaches its author through one
 * UserBean reference and its attachments through two lists. The getters hand back those same
 * objects rather than copies, so changes made through them show up in the topic. Fields that are
 * never set keep Java defaults: null for references, 0 for numbers and false for flags.
 */
package com.fentazo.wsd.kangaibang.bean.circle.topic;

import java.util.List;

/**
 * Field names begin with a capital letter, so boolean flags named Is... get getters spelled
 * isIsLocked, isIsDeleted and so on. Renaming a field or accessor changes these spellings, so
 * check every caller that depends on them first.
 */
public class TopicsBean {

    /**
     * Setting this to null or to any text is accepted as is; no method here reads or checks it.
     */
    private String TopicToken;
    private String DiseaseIssues;
    private int TopicId;
    private int UserId;
    private String TopicName;
    /**
     * Typed as Object, so any value fits, and a reader must test the runtime type before treating
     * it as anything more specific.
     */
    private Object TopicPicture;
    private String ImageUrlSmall;
    private String ImageUrlBanner;
    private String TopicNameWithToken;
    private String TopicContent;
    /**
     * The counters are plain ints that nothing here checks or updates, so an unset count reads as
     * 0, the same as a real zero, and negative values are stored without complaint.
     */
    private int Views;
    private int FavouriteTimes;
    /**
     * Flags start false, so a topic whose flags were never set reports itself as unlocked, not
     * hot, not creamed, not topped and not deleted.
     */
    private boolean IsLocked;
    /**
     * These are Object while UserId is an int, so only these two can hold null to mean no value.
     */
    private Object LastReciveUserId;
    private Object LastReciveUser;
    private int Commits;
    private boolean Hoted;
    private boolean Creamed;
    private Object ClientIp;
    private boolean Toped;
    /**
     * Dates are kept as text and never parsed here, so any comparison made on them is a string
     * comparison and depends on the text format.
     */
    private String UpdateDate;
    private String LastReciveTime;
    private boolean IsDeleted;
    private String AddDate;
    /**
     * Stored on its own, not computed from AddDate, so the two can disagree if only one of them is
     * set.
     */
    private String AddDateDiffNow;
    private boolean IsFavourite;
    private boolean IsCollect;
    private boolean IsHtml;
    /**
     * Kept apart from Category below; setting one never updates the other.
     */
    private int CategoryCategoryId;
    /**
     * Typed as the nested UserBean, unlike the untyped author field in TopsBean.
     */
    private UserBean User;
    private Object Category;
    /**
     * Both lists stay null until their setters run, so readers must handle null as well as an
     * empty list.
     */
    private List<UploadedFilesBean> UploadedFiles;
    private List<UploadedVideosBean> UploadedVideos;

    public String getTopicToken() {
        return TopicToken;
    }

    /**
     * The parameter differs from the field only in case, which is why the assignment needs no
     * this; giving the parameter the field's exact name would make it assign to itself and leave
     * the field unchanged.
     */
    public void setTopicToken(String topicToken) {
        TopicToken = topicToken;
    }

    public String getDiseaseIssues() {
        return DiseaseIssues;
    }

    public void setDiseaseIssues(String diseaseIssues) {
        DiseaseIssues = diseaseIssues;
    }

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

    public Object getTopicPicture() {
        return TopicPicture;
    }

    public void setTopicPicture(Object TopicPicture) {
        this.TopicPicture = TopicPicture;
    }

    public String getImageUrlSmall() {
        return ImageUrlSmall;
    }

    public void setImageUrlSmall(String ImageUrlSmall) {
        this.ImageUrlSmall = ImageUrlSmall;
    }

    public String getImageUrlBanner() {
        return ImageUrlBanner;
    }

    public void setImageUrlBanner(String ImageUrlBanner) {
        this.ImageUrlBanner = ImageUrlBanner;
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

    /**
     * The doubled prefix comes from the field name IsLocked plus the boolean getter prefix is.
     */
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

    public boolean isIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(boolean IsCollect) {
        this.IsCollect = IsCollect;
    }

    public boolean isIsHtml() {
        return IsHtml;
    }

    public void setIsHtml(boolean IsHtml) {
        this.IsHtml = IsHtml;
    }

    public int getCategoryCategoryId() {
        return CategoryCategoryId;
    }

    public void setCategoryCategoryId(int CategoryCategoryId) {
        this.CategoryCategoryId = CategoryCategoryId;
    }

    /**
     * Returns the stored UserBean itself, so calling its setters changes the author this topic
     * holds.
     */
    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean User) {
        this.User = User;
    }

    public Object getCategory() {
        return Category;
    }

    public void setCategory(Object Category) {
        this.Category = Category;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this topic's
     * attachments directly.
     */
    public List<UploadedFilesBean> getUploadedFiles() {
        return UploadedFiles;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list by the
     * caller still appear here.
     */
    public void setUploadedFiles(List<UploadedFilesBean> UploadedFiles) {
        this.UploadedFiles = UploadedFiles;
    }

    public List<UploadedVideosBean> getUploadedVideos() {
        return UploadedVideos;
    }

    public void setUploadedVideos(List<UploadedVideosBean> UploadedVideos) {
        this.UploadedVideos = UploadedVideos;
    }

    /**
     * Static nested, so it holds no reference to a TopicsBean and can be created alone; one
     * instance may be shared by several topics, and an edit then shows in each of them.
     */
    public static class UserBean {

        private int UserId;
        private boolean IsPass;
        private boolean IsDeleted;
        private String NickName;
        private int UserIdentity;
        /**
         * Region is an int, but Provice and City are Object, so only the latter two can be null.
         */
        private int Region;
        private Object Provice;
        private Object City;
        private Object HasCaseHistory;
        private Object Email;
        /**
         * Unlike the other fields, this one starts with a lower-case letter, yet its accessors are
         * still getAddDate and setAddDate.
         */
        private String addDate;
        private String UserAvatar;
        private int TopicTimes;
        /**
         * FollowTimes and FansTimes are Object while TopicTimes is an int, so callers must check
         * their runtime type before doing arithmetic on them.
         */
        private Object FollowTimes;
        private Object FansTimes;
        private int IntegralNum;
        private int SignInNum;
        private int GradeNum;
        private String Medals;
        private Object Age;
        private String BirthDay;
        /**
         * Sex and Symptoms are stored as plain ints; nothing in this class maps their values to
         * meanings.
         */
        private int Sex;
        private int Symptoms;
        private Object diseaseNames;
        private String UserAvatarSmall;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public boolean isIsPass() {
            return IsPass;
        }

        public void setIsPass(boolean IsPass) {
            this.IsPass = IsPass;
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

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getUserIdentity() {
            return UserIdentity;
        }

        public void setUserIdentity(int UserIdentity) {
            this.UserIdentity = UserIdentity;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String BirthDay) {
            this.BirthDay = BirthDay;
        }

        public Object getAge() {
            return Age;
        }

        public void setAge(Object Age) {
            this.Age = Age;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getRegion() {
            return Region;
        }

        public void setRegion(int Region) {
            this.Region = Region;
        }

        public Object getCity() {
            return City;
        }

        public void setCity(Object City) {
            this.City = City;
        }

        public Object getProvice() {
            return Provice;
        }

        /**
         * Assigns without this because the parameter differs from the field only in case, as in
         * setTopicToken.
         */
        public void setProvice(Object provice) {
            Provice = provice;
        }

        public Object getEmail() {
            return Email;
        }

        public void setEmail(Object Email) {
            this.Email = Email;
        }

        public int getSymptoms() {
            return Symptoms;
        }

        public void setSymptoms(int Symptoms) {
            this.Symptoms = Symptoms;
        }

        public Object getDiseaseNames() {
            return diseaseNames;
        }

        public void setDiseaseNames(Object diseaseNames) {
            this.diseaseNames = diseaseNames;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public String getUserAvatarSmall() {
            return UserAvatarSmall;
        }

        public void setUserAvatarSmall(String UserAvatarSmall) {
            this.UserAvatarSmall = UserAvatarSmall;
        }

        public int getTopicTimes() {
            return TopicTimes;
        }

        public void setTopicTimes(int TopicTimes) {
            this.TopicTimes = TopicTimes;
        }

        public Object getFollowTimes() {
            return FollowTimes;
        }

        public void setFollowTimes(Object FollowTimes) {
            this.FollowTimes = FollowTimes;
        }

        public Object getFansTimes() {
            return FansTimes;
        }

        public void setFansTimes(Object FansTimes) {
            this.FansTimes = FansTimes;
        }

        public int getIntegralNum() {
            return IntegralNum;
        }

        public void setIntegralNum(int IntegralNum) {
            this.IntegralNum = IntegralNum;
        }

        public int getSignInNum() {
            return SignInNum;
        }

        public void setSignInNum(int SignInNum) {
            this.SignInNum = SignInNum;
        }

        public int getGradeNum() {
            return GradeNum;
        }

        public void setGradeNum(int GradeNum) {
            this.GradeNum = GradeNum;
        }

        public String getMedals() {
            return Medals;
        }

        public void setMedals(String Medals) {
            this.Medals = Medals;
        }

        public Object getHasCaseHistory() {
            return HasCaseHistory;
        }

        /**
         * Same case-difference assignment as setProvice.
         */
        public void setHasCaseHistory(Object hasCaseHistory) {
            HasCaseHistory = hasCaseHistory;
        }
    }

    /**
     * One image attachment; Filename and FilenameSmall are separate strings that are each set
     * independently, and neither is derived from the other.
     */
    public static class UploadedFilesBean {

        private int UploadFileId;
        private int UserId;
        private String Filename;
        private String FilenameSmall;
        private boolean IsTopic;
        private boolean IsDeleted;
        private String AddDate;
        /**
         * Width and Height are ints, both 0 when unset, and nothing links them. A caller working
         * out a ratio in int math loses the fraction: 800 / 600 gives 1, not 1.33. With Height
         * unset, int division throws ArithmeticException.
         */
        private int Width;
        private int Height;
        /**
         * A double, unlike the int dimensions, so fractional values are kept; the class states no
         * unit.
         */
        private double Size;

        public int getUploadFileId() {
            return UploadFileId;
        }

        public void setUploadFileId(int UploadFileId) {
            this.UploadFileId = UploadFileId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getFilename() {
            return Filename;
        }

        public void setFilename(String Filename) {
            this.Filename = Filename;
        }

        public String getFilenameSmall() {
            return FilenameSmall;
        }

        public void setFilenameSmall(String FilenameSmall) {
            this.FilenameSmall = FilenameSmall;
        }

        public boolean isIsTopic() {
            return IsTopic;
        }

        public void setIsTopic(boolean IsTopic) {
            this.IsTopic = IsTopic;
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

        public int getWidth() {
            return Width;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public double getSize() {
            return Size;
        }

        public void setSize(double Size) {
            this.Size = Size;
        }
    }

    /**
     * One video attachment; unlike the image entry it has a Thumbnail string but no width, height
     * or size.
     */
    public static class UploadedVideosBean {

        private int UploadVideoId;
        private int UserId;
        private String Videoname;
        private boolean IsTopic;
        private boolean IsDeleted;
        private String AddDate;
        private String Thumbnail;

        public String getThumbnail() {
            return Thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            Thumbnail = thumbnail;
        }

        public int getUploadVideoId() {
            return UploadVideoId;
        }

        /**
         * These setters assign without this because each parameter differs from its field only in
         * case.
         */
        public void setUploadVideoId(int uploadVideoId) {
            UploadVideoId = uploadVideoId;
        }


        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getVideoname() {
            return Videoname;
        }

        public void setVideoname(String videoname) {
            Videoname = videoname;
        }

        public boolean isIsTopic() {
            return IsTopic;
        }

        public void setIsTopic(boolean isTopic) {
            IsTopic = isTopic;
        }

        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean isDeleted) {
            IsDeleted = isDeleted;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String addDate) {
            AddDate = addDate;
        }
    }
}
