/*
 * Models a set of case-history commits: a total, a page size and a page index, plus a list of
 * commit entries. Each entry carries its text, a date string, the committing user, a nested
 * received commit and attached files. The received commit repeats the entry's shape, but its own
 * received commit and files are typed as Object, so the typed nesting stops one level down. Two
 * separate user classes exist, one nested in each commit class, and they differ in how the user
 * identity field is typed. All classes are plain holders whose setters store references as given.
 */
package com.fentazo.wsd.kangaibang.bean.msg;

import java.util.List;

/**
 * Nothing ties Total to the size of CaseHistorys or to PageSize; the three ints are independent
 * and default to 0 until set.
 */
public class CaseMsg {

    private int Total;
    private int PageSize;
    /**
     * Whether the index counts from 0 or 1 is not fixed here; the value is stored exactly as
     * passed to setPageIndex.
     */
    private int PageIndex;
    /**
     * Null until setCaseHistorys runs; the setter keeps the caller's list object, so the bean and
     * the caller share it.
     */
    private List<CaseHistorysBean> CaseHistorys;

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
     * Stores the index unchanged; negative or out-of-range values are not rejected.
     */
    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<CaseHistorysBean> getCaseHistorys() {
        return CaseHistorys;
    }

    public void setCaseHistorys(List<CaseHistorysBean> CaseHistorys) {
        this.CaseHistorys = CaseHistorys;
    }

    /**
     * One commit entry. Its CommitUser field resolves to the CommitUserBean declared directly in
     * this class, not the one nested in RecivedCommitBean.
     */
    public static class CaseHistorysBean {

        private int CommitId;
        private int CaseHistoryUserId;
        private int UserId;
        private String CommitContent;
        /**
         * Kept as a raw String; no date parsing happens in this class, so format errors only
         * surface where callers parse it.
         */
        private String CommitDate;
        private CommitUserBean CommitUser;
        /**
         * Typed as RecivedCommitBean, which mirrors this class's fields, so one commit can carry
         * another commit beneath it; null when never set.
         */
        private RecivedCommitBean RecivedCommit;
        /**
         * Each FilesBean entry holds ids and two file name strings; the list is null, not empty,
         * until setFiles is called.
         */
        private List<FilesBean> Files;

        /**
         * CommitId, CaseHistoryUserId and UserId are primitive ints that read 0 until set.
         */
        public int getCommitId() {
            return CommitId;
        }

        public void setCommitId(int CommitId) {
            this.CommitId = CommitId;
        }

        public int getCaseHistoryUserId() {
            return CaseHistoryUserId;
        }

        public void setCaseHistoryUserId(int CaseHistoryUserId) {
            this.CaseHistoryUserId = CaseHistoryUserId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getCommitContent() {
            return CommitContent;
        }

        public void setCommitContent(String CommitContent) {
            this.CommitContent = CommitContent;
        }

        /**
         * Returns the same String that was last set, or null if none was.
         */
        public String getCommitDate() {
            return CommitDate;
        }

        public void setCommitDate(String CommitDate) {
            this.CommitDate = CommitDate;
        }

        public CommitUserBean getCommitUser() {
            return CommitUser;
        }

        public void setCommitUser(CommitUserBean CommitUser) {
            // Accepts the CaseHistorysBean.CommitUserBean type only; a
            // RecivedCommitBean.CommitUserBean cannot be passed here.
            this.CommitUser = CommitUser;
        }

        public RecivedCommitBean getRecivedCommit() {
            return RecivedCommit;
        }

        public void setRecivedCommit(RecivedCommitBean RecivedCommit) {
            this.RecivedCommit = RecivedCommit;
        }

        public List<FilesBean> getFiles() {
            return Files;
        }

        public void setFiles(List<FilesBean> Files) {
            // Keeps the list object passed in, so if the caller later replaces or clears its
            // contents, getFiles returns the changed list.
            this.Files = Files;
        }

        /**
         * Same fields as CaseHistorysBean, but RecivedCommit and Files are typed Object, so their
         * contents are not reached through typed getters and callers need a cast or an instanceof
         * check.
         */
        public static class RecivedCommitBean {

            private int CommitId;
            private int CaseHistoryUserId;
            private int UserId;
            private String CommitContent;
            private String CommitDate;
            /**
             * Inside this class the simple name CommitUserBean resolves to the nested class
             * declared here, whose UserIdentity is an int, rather than the sibling class in
             * CaseHistorysBean.
             */
            private CommitUserBean CommitUser;
            /**
             * A further commit stored here has no bean type, so reading it returns Object and its
             * structure is unknown to this class.
             */
            private Object RecivedCommit;
            /**
             * Also Object rather than List<FilesBean>, so file entries at this level have no typed
             * accessor.
             */
            private Object Files;

            public int getCommitId() {
                return CommitId;
            }

            public void setCommitId(int CommitId) {
                this.CommitId = CommitId;
            }

            public int getCaseHistoryUserId() {
                return CaseHistoryUserId;
            }

            public void setCaseHistoryUserId(int CaseHistoryUserId) {
                this.CaseHistoryUserId = CaseHistoryUserId;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public String getCommitContent() {
                return CommitContent;
            }

            public void setCommitContent(String CommitContent) {
                this.CommitContent = CommitContent;
            }

            public String getCommitDate() {
                return CommitDate;
            }

            public void setCommitDate(String CommitDate) {
                this.CommitDate = CommitDate;
            }

            public CommitUserBean getCommitUser() {
                return CommitUser;
            }

            /**
             * Takes RecivedCommitBean.CommitUserBean, the variant with an int identity, not the
             * class used by the outer commit.
             */
            public void setCommitUser(CommitUserBean CommitUser) {
                this.CommitUser = CommitUser;
            }

            public Object getRecivedCommit() {
                return RecivedCommit;
            }

            public void setRecivedCommit(Object RecivedCommit) {
                this.RecivedCommit = RecivedCommit;
            }

            public Object getFiles() {
                return Files;
            }

            /**
             * Accepts any Object, including a List of FilesBean, since no type is enforced.
             */
            public void setFiles(Object Files) {
                this.Files = Files;
            }

            /**
             * User record used by RecivedCommitBean; it differs from
             * CaseHistorysBean.CommitUserBean only in UserIdentity being an int, so the two
             * classes are not interchangeable despite their matching names.
             */
            public static class CommitUserBean {

                private int UserId;
                private String Phone;
                /**
                 * Both booleans default to false until set; their getters use the names isIsPass
                 * and isIsDeleted.
                 */
                private boolean IsPass;
                private boolean IsDeleted;
                /**
                 * Starts with a lower-case letter, unlike the neighbouring fields; callers reach
                 * it through getAddDate and setAddDate.
                 */
                private String addDate;
                private String NickName;
                /**
                 * An int here, so it reads 0 when never set, instead of null.
                 */
                private int UserIdentity;
                private String BirthDay;
                /**
                 * Object fields such as Age, City, Provice, Email, FollowTimes and HasCaseHistory
                 * carry no type; callers must check or cast what they read, and each is null until
                 * set.
                 */
                private Object Age;
                private int Sex;
                private int Region;
                private Object City;
                private Object Provice;
                private Object Email;
                private int Symptoms;
                /**
                 * Also Object, so whatever is stored is returned with no declared element type.
                 */
                private Object diseaseNames;
                private String UserAvatar;
                private String UserAvatarSmall;
                private int TopicTimes;
                private Object FollowTimes;
                /**
                 * IntegralNum, SignInNum and GradeNum are independent ints; no method here derives
                 * one from another.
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

                /**
                 * Returns the int identity of this variant; the outer CommitUserBean's getter
                 * returns an Object instead.
                 */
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

                /**
                 * Returns the stored Object as is; it is not computed from BirthDay, so the two
                 * can disagree.
                 */
                public Object getAge() {
                    return Age;
                }

                public void setAge(Object Age) {
                    this.Age = Age;
                }

                /**
                 * Sex and Region are plain ints with no range check, so any int passed to the
                 * setter is kept.
                 */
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

                /**
                 * Typed Object rather than boolean, so callers must check the runtime type before
                 * using the result as a flag.
                 */
                public Object getHasCaseHistory() {
                    return HasCaseHistory;
                }

                public void setHasCaseHistory(Object HasCaseHistory) {
                    this.HasCaseHistory = HasCaseHistory;
                }
            }
        }

        /**
         * User record for a top-level commit entry; identical to RecivedCommitBean.CommitUserBean
         * except that UserIdentity is an Object here.
         */
        public static class CommitUserBean {

            private int UserId;
            private String Phone;
            private boolean IsPass;
            private boolean IsDeleted;
            private String addDate;
            private String NickName;
            /**
             * As an Object, this field is null by default and can hold any type, while the other
             * user class stores an int that defaults to 0; converting between the two classes
             * needs explicit handling.
             */
            private Object UserIdentity;
            private String BirthDay;
            private Object Age;
            private int Sex;
            private int Region;
            private Object City;
            private Object Provice;
            private Object Email;
            private int Symptoms;
            private Object diseaseNames;
            private String UserAvatar;
            private String UserAvatarSmall;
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

            /**
             * Returns an Object, so a numeric comparison needs a cast or a type check first.
             */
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

            /**
             * Returns 0 when setSex was never called, since the field is a primitive int.
             */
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

            /**
             * UserAvatar and UserAvatarSmall are separate strings; setting one does not fill the
             * other.
             */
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

            /**
             * Primitive ints like this one read 0 before they are set, so 0 cannot tell an unset
             * value from a real zero.
             */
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

            /**
             * Null until set, like every Object field in this class.
             */
            public Object getHasCaseHistory() {
                return HasCaseHistory;
            }

            public void setHasCaseHistory(Object HasCaseHistory) {
                this.HasCaseHistory = HasCaseHistory;
            }
        }

        /**
         * Attachment entry of a top-level commit; because RecivedCommitBean keeps its files only
         * as a raw Object, this typed entry is reached from CaseHistorysBean.getFiles.
         */
        public static class FilesBean {

            /**
             * CaseHistoryCommitFileId and UserId default to 0, and nothing here links them to the
             * enclosing commit's CommitId or UserId.
             */
            private int CaseHistoryCommitFileId;
            private int UserId;
            private String Filename;
            /**
             * Filename and FilenameSmall are set independently; neither is derived from the other.
             */
            private String FilenameSmall;

            public int getCaseHistoryCommitFileId() {
                return CaseHistoryCommitFileId;
            }

            public void setCaseHistoryCommitFileId(int CaseHistoryCommitFileId) {
                this.CaseHistoryCommitFileId = CaseHistoryCommitFileId;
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
                // Stores the given String reference, including null, with no check.
                this.FilenameSmall = FilenameSmall;
            }
        }
    }
}
