/*
 * Holds one page of posts: a list of post records next to the counters Total, PageSize and
 * PageIndex, which the class neither computes nor checks against each other. Each post carries its
 * author as a nested user record and its attachments as a list of file records. A reader goes from
 * getPostses() to each post, then to getPostUser() and getFiles(). Every accessor reads or writes
 * one field directly, and lists and nested objects are handed over by reference, not copied.
 */
package com.fentazo.wsd.kangaibang.bean.msg.circle;

import java.util.List;

public class RecivesMe {

    /**
     * Starts null, not empty, so callers must handle a null list as well as an empty one. The
     * getter returns this same list object, so adding to or removing from what it returns changes
     * this instance's contents.
     */
    private List<PostsesBean> Postses;
    /**
     * The counters are plain ints that default to 0. Nothing ties Total to the size of Postses or
     * keeps PageIndex in any range, so a 0 here may mean either never set or genuinely zero.
     */
    private int Total;
    private int PageSize;
    private int PageIndex;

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

    public void setPostses(List<PostsesBean> Postses) {
        this.Postses = Postses;
    }

    /**
     * One post. It has both PostContent and Content, and both its own UserId and the UserId inside
     * PostUser. The class keeps these independent, so code that needs them to agree must check
     * that itself.
     */
    public static class PostsesBean {

        private PostUserBean PostUser;
        private String PostContent;
        private int UserId;
        private String Content;
        private int TopicId;
        private int PostId;
        /**
         * Kept as text and never parsed here. Comparing or ordering posts by it depends on
         * whatever format was stored.
         */
        private String AddDate;
        /**
         * Null until set, and the getter returns the stored list itself rather than a copy.
         */
        private List<FilesBean> Files;

        public PostUserBean getPostUser() {
            return PostUser;
        }

        public void setPostUser(PostUserBean PostUser) {
            this.PostUser = PostUser;
        }

        public String getPostContent() {
            return PostContent;
        }

        public void setPostContent(String PostContent) {
            this.PostContent = PostContent;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getTopicId() {
            return TopicId;
        }

        public void setTopicId(int TopicId) {
            this.TopicId = TopicId;
        }

        public int getPostId() {
            return PostId;
        }

        public void setPostId(int PostId) {
            this.PostId = PostId;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public List<FilesBean> getFiles() {
            return Files;
        }

        public void setFiles(List<FilesBean> Files) {
            this.Files = Files;
        }

        /**
         * Author record. Most fields have concrete types, but UserIdentity, Age, City, Provice,
         * Email, diseaseNames, FollowTimes and HasCaseHistory are declared as Object. They accept
         * any value, so a caller must test the runtime type before casting.
         */
        public static class PostUserBean {

            private int UserId;
            private String Phone;
            private boolean IsPass;
            private boolean IsDeleted;
            /**
             * Unlike its neighbours, this field starts with a lower-case letter, while its
             * accessors are still getAddDate and setAddDate. A mapping that matches on field names
             * binds to addDate, not AddDate.
             */
            private String addDate;
            private String NickName;
            private Object UserIdentity;
            private String BirthDay;
            private Object Age;
            /**
             * Sex, Region and Symptoms are ints, so a value that was never set reads as 0, the
             * same as an explicit 0.
             */
            private int Sex;
            private int Region;
            private Object City;
            private Object Provice;
            private Object Email;
            private int Symptoms;
            private Object diseaseNames;
            private String UserAvatar;
            private String UserAvatarSmall;
            /**
             * TopicTimes, IntegralNum, SignInNum and GradeNum are ints here. The matching user
             * record in Remind types TopicTimes and SignInNum as Object, so values moved between
             * the two need conversion.
             */
            private int TopicTimes;
            private Object FollowTimes;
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

            public Object getUserIdentity() {
                return UserIdentity;
            }

            public void setUserIdentity(Object UserIdentity) {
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
         * One attachment record. Filename and FilenameSmall are separate strings set
         * independently, and neither is derived from the other.
         */
        public static class FilesBean {

            private int UploadFileId;
            private int UserId;
            private String Filename;
            private String FilenameSmall;
            /**
             * Both flags are primitive booleans defaulting to false, so a record where they were
             * never set reads as not a topic and not deleted.
             */
            private boolean IsTopic;
            private boolean IsDeleted;
            private String AddDate;
            /**
             * Width, Height and Size default to 0, so a record with no dimensions set reads as 0
             * by 0. As ints, none of them can hold a value above 2,147,483,647.
             */
            private int Width;
            private int Height;
            private int Size;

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

            public int getSize() {
                return Size;
            }

            public void setSize(int Size) {
                this.Size = Size;
            }
        }
    }
}
