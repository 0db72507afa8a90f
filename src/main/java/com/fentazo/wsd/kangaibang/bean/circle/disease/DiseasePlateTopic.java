/*
 * Holds one page of disease-board topics: paging counters at the top, then a list of topics, each
 * with its author and uploaded files. Every member is a plain stored value with a getter and
 * setter that do no checks or conversion. An unset int therefore reads 0, an unset boolean reads
 * false and any unset reference reads null. DiseaseTopicImageGvAdapter binds the nested
 * UploadedFilesBean entries and reads only FilenameSmall for each thumbnail.
 */
package com.fentazo.wsd.kangaibang.bean.circle.disease;

import java.util.List;

/**
 * Total, PageSize and PageIndex are stored as given, and nothing here relates them to the size of
 * Topics or derives a page count. A caller needing one must compute it, for example Total 45 with
 * PageSize 20 gives 3 pages when rounded up.
 */
public class DiseasePlateTopic {

    private int Total;
    private int PageSize;
    private int PageIndex;
    /**
     * Stays null, not empty, until setTopics is called, so iterating getTopics() on a fresh object
     * throws.
     */
    private List<TopicsBean> Topics;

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

    /**
     * There is no bound check, so a zero or negative index is kept exactly as passed.
     */
    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<TopicsBean> getTopics() {
        return Topics;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show up here
     * and the other way round.
     */
    public void setTopics(List<TopicsBean> Topics) {
        this.Topics = Topics;
    }

    /**
     * One topic on the page. Its counters and flags are independent stored values that no setter
     * keeps consistent; IsDeleted set to true, for instance, leaves Toped and Hoted unchanged.
     */
    public static class TopicsBean {

        private int TopicId;
        private int UserId;
        private String TopicName;
        /**
         * Kept separately from TopicName; nothing here derives one from the other.
         */
        private String TopicNameWithToken;
        private String TopicContent;
        /**
         * Views, FavouriteTimes and Commits are plain ints with no lower bound, so they are not
         * incremented or checked here.
         */
        private int Views;
        private int FavouriteTimes;
        private boolean IsLocked;
        /**
         * Typed as Object, so any assigned value is kept as is; a reader must check its runtime
         * type before casting.
         */
        private Object LastReciveUserId;
        private Object LastReciveUser;
        private int Commits;
        private boolean Hoted;
        private boolean Creamed;
        private Object ClientIp;
        private boolean Toped;
        /**
         * Dates are kept as strings and never parsed here, so sorting or comparing them depends on
         * how a caller reads the text.
         */
        private String UpdateDate;
        private String LastReciveTime;
        private boolean IsDeleted;
        private String AddDate;
        /**
         * Stored text, not recomputed from AddDate, so it does not change as time passes after
         * being set.
         */
        private String AddDateDiffNow;
        private boolean IsFavourite;
        private boolean IsCollect;
        /**
         * This int and the Object-typed Category are separate fields, and nothing keeps them in
         * step.
         */
        private int CategoryCategoryId;
        /**
         * Null until setUser is called, so a chain such as getUser().getNickName() needs a null
         * check first.
         */
        private UserBean User;
        private Object Category;
        /**
         * Entries of this type are what DiseaseTopicImageGvAdapter takes as its data list; the
         * field stays null rather than empty when unset.
         */
        private List<UploadedFilesBean> UploadedFiles;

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

        /**
         * Boolean getters keep the full field name after the is prefix, hence isIsLocked, and
         * callers must use that exact spelling.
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

        public int getCategoryCategoryId() {
            return CategoryCategoryId;
        }

        public void setCategoryCategoryId(int CategoryCategoryId) {
            this.CategoryCategoryId = CategoryCategoryId;
        }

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
         * Returns the stored list or null; handing null to an adapter as its data leaves it
         * nothing to show.
         */
        public List<UploadedFilesBean> getUploadedFiles() {
            return UploadedFiles;
        }

        public void setUploadedFiles(List<UploadedFilesBean> UploadedFiles) {
            this.UploadedFiles = UploadedFiles;
        }

        /**
         * The topic author's profile. Its UserId is a separate field from TopicsBean.UserId, and
         * nothing checks that the two match.
         */
        public static class UserBean {

            private int UserId;
            private String Phone;
            private boolean IsPass;
            private boolean IsDeleted;
            private String AddDate;
            private String NickName;
            /**
             * UserIdentity, Sex, Region and Symptoms are plain ints with no range check, and this
             * class gives their values no meaning.
             */
            private int UserIdentity;
            private String BirthDay;
            /**
             * Age, City, Provice, Email and the other Object fields accept any value, so each
             * reader must test the runtime type.
             */
            private Object Age;
            private int Sex;
            private int Region;
            private Object City;
            private Object Provice;
            private Object Email;
            private int Symptoms;
            /**
             * Unlike its siblings this field starts lowercase, but its accessors are still
             * getDiseaseNames and setDiseaseNames.
             */
            private Object diseaseNames;
            private String UserAvatar;
            /**
             * Stored independently of UserAvatar, so one can be set while the other stays null.
             */
            private String UserAvatarSmall;
            private Object TopicTimes;
            private Object FollowTimes;
            /**
             * IntegralNum, SignInNum and GradeNum default to 0 and are never derived from one
             * another here.
             */
            private int IntegralNum;
            private int SignInNum;
            private int GradeNum;
            private Object HasCaseHistory;

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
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
                return AddDate;
            }

            public void setAddDate(String AddDate) {
                this.AddDate = AddDate;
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

            public void setProvice(Object Provice) {
                this.Provice = Provice;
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

            public Object getTopicTimes() {
                return TopicTimes;
            }

            public void setTopicTimes(Object TopicTimes) {
                this.TopicTimes = TopicTimes;
            }

            public Object getFollowTimes() {
                return FollowTimes;
            }

            public void setFollowTimes(Object FollowTimes) {
                this.FollowTimes = FollowTimes;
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

            public Object getHasCaseHistory() {
                return HasCaseHistory;
            }

            public void setHasCaseHistory(Object HasCaseHistory) {
                this.HasCaseHistory = HasCaseHistory;
            }
        }

        /**
         * One uploaded file. The adapter passes FilenameSmall to Glide as the load source, so it
         * needs to hold something Glide can load, such as a URL or path. Filename is stored
         * alongside it but is not read by the adapter.
         */
        public static class UploadedFilesBean {

            private int UploadFileId;
            private int UserId;
            private String Filename;
            private String FilenameSmall;
            /**
             * The adapter does not filter on IsTopic or IsDeleted; it binds every entry in its
             * list, so any filtering has to happen before the list reaches it.
             */
            private boolean IsTopic;
            private boolean IsDeleted;
            /**
             * Kept as a string with no parsing, like the other dates in this file.
             */
            private String AddDate;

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
        }
    }
}
