/*
 * Holds one page of CommitsBean entries beside five int fields, as a tree of plain value classes
 * that only store and return what they are given. Each CommitsBean carries a
 * CommitsBean.PostUserBean, a RecivedCommitBean reference and a list of FilesBean.
 * RecivedCommitBean repeats most CommitsBean fields but types its own RecivedCommit as Object and
 * Files as List<?>, so the typed nesting stops after one level. No method validates, copies or
 * derives a value. Unset fields keep Java defaults: 0 for int, false for boolean and null for
 * references.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.commit;

import java.util.List;

/**
 * The five int fields and the list are independent of each other, so nothing keeps Total, PageSize
 * or PageIndex consistent with how many entries Commits actually holds.
 */
public class Commit {

    /**
     * A plain int that is 0 until set. The setter accepts any int, including negative values, with
     * no range check.
     */
    private int SatisfyViews;
    private int UnSatisfyViews;
    /**
     * No relation to Commits.size() is enforced. For example, Total 25 with PageSize 10 and
     * PageIndex 2 can sit beside a list of any length, including an empty or null one.
     */
    private int Total;
    /**
     * PageSize and PageIndex are stored exactly as given. Nothing in this class checks that
     * PageIndex falls in a range or fixes whether it counts from 0 or 1.
     */
    private int PageSize;
    private int PageIndex;
    /**
     * Null until setCommits is called. A fresh Commit therefore throws NullPointerException if the
     * result of getCommits is iterated without a null check.
     */
    private List<CommitsBean> Commits;

    public int getSatisfyViews() {
        return SatisfyViews;
    }

    public void setSatisfyViews(int SatisfyViews) {
        this.SatisfyViews = SatisfyViews;
    }

    public int getUnSatisfyViews() {
        return UnSatisfyViews;
    }

    public void setUnSatisfyViews(int UnSatisfyViews) {
        this.UnSatisfyViews = UnSatisfyViews;
    }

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

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this object's contents.
     */
    public List<CommitsBean> getCommits() {
        return Commits;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getCommits.
     */
    public void setCommits(List<CommitsBean> Commits) {
        this.Commits = Commits;
    }

    /**
     * Element type of the Commits list. Its PostUser field uses CommitsBean.PostUserBean, while
     * RecivedCommitBean uses a separate nested class with the same simple name. Neither class
     * extends the other, so a user object cannot be moved between the two levels without copying
     * it field by field.
     */
    public static class CommitsBean {

        private int CaseHistoryCommitId;
        private int PostUserId;
        /**
         * Typed int here but Object in RecivedCommitBean. Storing this value into the nested bean
         * boxes it automatically, but reading it back from there needs a type check and cast.
         */
        private int RecivesCommitId;
        private String Content;
        /**
         * Typed as Object, so it holds whatever value is set, including null. Callers must check
         * the runtime type before using it as any particular kind of value.
         */
        private Object IsRead;
        /**
         * Kept as text. No parsing or date arithmetic is done on it in this class.
         */
        private String AddDateDiff;
        private PostUserBean PostUser;
        /**
         * Author and ReciveUser are untyped Object fields with no accessor logic, so their content
         * is whatever a caller stored.
         */
        private Object Author;
        private Object ReciveUser;
        /**
         * The one typed link to another entry. The class behind it holds its own link only as
         * Object, so walking deeper than one level needs casts.
         */
        private RecivedCommitBean RecivedCommit;
        /**
         * Null until setFiles is called, and the list reference is stored as given, not copied.
         */
        private List<FilesBean> Files;

        public int getCaseHistoryCommitId() {
            return CaseHistoryCommitId;
        }

        public void setCaseHistoryCommitId(int CaseHistoryCommitId) {
            this.CaseHistoryCommitId = CaseHistoryCommitId;
        }

        public int getPostUserId() {
            return PostUserId;
        }

        public void setPostUserId(int PostUserId) {
            this.PostUserId = PostUserId;
        }

        public int getRecivesCommitId() {
            return RecivesCommitId;
        }

        public void setRecivesCommitId(int RecivesCommitId) {
            this.RecivesCommitId = RecivesCommitId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public Object getIsRead() {
            return IsRead;
        }

        public void setIsRead(Object IsRead) {
            this.IsRead = IsRead;
        }

        public String getAddDateDiff() {
            return AddDateDiff;
        }

        public void setAddDateDiff(String AddDateDiff) {
            this.AddDateDiff = AddDateDiff;
        }

        public PostUserBean getPostUser() {
            return PostUser;
        }

        public void setPostUser(PostUserBean PostUser) {
            this.PostUser = PostUser;
        }

        public Object getAuthor() {
            return Author;
        }

        public void setAuthor(Object Author) {
            this.Author = Author;
        }

        public Object getReciveUser() {
            return ReciveUser;
        }

        public void setReciveUser(Object ReciveUser) {
            this.ReciveUser = ReciveUser;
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
            this.Files = Files;
        }

        /**
         * Matches RecivedCommitBean.PostUserBean field for field except UserAvatar, which is
         * Object here and String there.
         */
        public static class PostUserBean {

            /**
             * Set independently of the enclosing CommitsBean's PostUserId. Nothing here keeps the
             * two equal.
             */
            private int UserId;
            private String Phone;
            private boolean IsPass;
            private boolean IsDeleted;
            /**
             * This field name starts lower-case, unlike most of its neighbours. Anything that
             * reads fields by name sees addDate, while the accessors are getAddDate and
             * setAddDate.
             */
            private String addDate;
            private String NickName;
            private int UserIdentity;
            private String BirthDay;
            /**
             * Untyped: it may hold a number, text or null depending on what was set, so readers
             * must check its type before use.
             */
            private Object Age;
            /**
             * Sex, Region, Symptoms and UserIdentity are ints that default to 0 when unset. This
             * class attaches no meaning to their values and does no range checking.
             */
            private int Sex;
            private int Region;
            private Object City;
            private Object Provice;
            private Object Email;
            private int Symptoms;
            /**
             * Lower-case field name like addDate. It is also typed Object, so it holds whatever
             * was set, with no conversion.
             */
            private Object diseaseNames;
            /**
             * Object here, while UserAvatarSmall beside it is a String. Code that handles both
             * must treat them differently.
             */
            private Object UserAvatar;
            private String UserAvatarSmall;
            private int TopicTimes;
            /**
             * FollowTimes and HasCaseHistory are Object, unlike the int counters around them, so
             * reading them as numbers or flags needs a type check.
             */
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

            /**
             * A boolean accessor with the is prefix applied to a field already named IsPass,
             * giving isIsPass. It returns false when the field was never set.
             */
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

            public Object getUserAvatar() {
                return UserAvatar;
            }

            public void setUserAvatar(Object UserAvatar) {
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
         * Type of CommitsBean.RecivedCommit. It repeats CommitsBean's fields, except that
         * RecivesCommitId and RecivedCommit are Object and Files is List<?>, so anything nested
         * below this level arrives untyped.
         */
        public static class RecivedCommitBean {

            private int CaseHistoryCommitId;
            private int PostUserId;
            /**
             * Object rather than int, so it can hold null or any boxed value. Comparing it with
             * CommitsBean's int id needs unboxing after a type check.
             */
            private Object RecivesCommitId;
            private String Content;
            private Object IsRead;
            private String AddDateDiff;
            /**
             * Resolves to RecivedCommitBean.PostUserBean, declared below, not
             * CommitsBean.PostUserBean. The nested declaration shadows the outer one of the same
             * simple name.
             */
            private PostUserBean PostUser;
            private Object Author;
            private Object ReciveUser;
            /**
             * Untyped. No class in this file types a third level, so a caller walking a chain of
             * entries must check and cast this value itself.
             */
            private Object RecivedCommit;
            /**
             * Holds elements of unknown type. Elements read from it come back as Object, and
             * nothing but null can be added through the List<?> reference without a cast.
             */
            private List<?> Files;

            public int getCaseHistoryCommitId() {
                return CaseHistoryCommitId;
            }

            public void setCaseHistoryCommitId(int CaseHistoryCommitId) {
                this.CaseHistoryCommitId = CaseHistoryCommitId;
            }

            public int getPostUserId() {
                return PostUserId;
            }

            public void setPostUserId(int PostUserId) {
                this.PostUserId = PostUserId;
            }

            public Object getRecivesCommitId() {
                return RecivesCommitId;
            }

            public void setRecivesCommitId(Object RecivesCommitId) {
                this.RecivesCommitId = RecivesCommitId;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public Object getIsRead() {
                return IsRead;
            }

            public void setIsRead(Object IsRead) {
                this.IsRead = IsRead;
            }

            public String getAddDateDiff() {
                return AddDateDiff;
            }

            public void setAddDateDiff(String AddDateDiff) {
                this.AddDateDiff = AddDateDiff;
            }

            public PostUserBean getPostUser() {
                return PostUser;
            }

            public void setPostUser(PostUserBean PostUser) {
                this.PostUser = PostUser;
            }

            public Object getAuthor() {
                return Author;
            }

            public void setAuthor(Object Author) {
                this.Author = Author;
            }

            public Object getReciveUser() {
                return ReciveUser;
            }

            public void setReciveUser(Object ReciveUser) {
                this.ReciveUser = ReciveUser;
            }

            public Object getRecivedCommit() {
                return RecivedCommit;
            }

            public void setRecivedCommit(Object RecivedCommit) {
                this.RecivedCommit = RecivedCommit;
            }

            /**
             * Returns the stored wildcard list itself, not a copy. The result is null until
             * setFiles is called.
             */
            public List<?> getFiles() {
                return Files;
            }

            public void setFiles(List<?> Files) {
                this.Files = Files;
            }

            /**
             * A separate copy of the user holder, scoped to RecivedCommitBean. It is identical to
             * CommitsBean.PostUserBean except that UserAvatar is a String.
             */
            public static class PostUserBean {

                private int UserId;
                private String Phone;
                private boolean IsPass;
                private boolean IsDeleted;
                private String addDate;
                private String NickName;
                private int UserIdentity;
                private String BirthDay;
                private Object Age;
                private int Sex;
                private int Region;
                private Object City;
                private Object Provice;
                private Object Email;
                private int Symptoms;
                private Object diseaseNames;
                /**
                 * String here, whereas the matching field in CommitsBean.PostUserBean is Object. A
                 * value copied from that class to this one needs a cast or conversion.
                 */
                private String UserAvatar;
                private String UserAvatarSmall;
                private int TopicTimes;
                private Object FollowTimes;
                private int IntegralNum;
                private int SignInNum;
                private int GradeNum;
                /**
                 * Object, as in the outer user class. Null until set, and returned unchanged by
                 * getHasCaseHistory.
                 */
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
        }

        /**
         * Element type of CommitsBean.Files. Its UserId is stored separately from the owning
         * entry's PostUserId, and nothing checks that they agree.
         */
        public static class FilesBean {

            /**
             * A plain int that is 0 until set. No uniqueness across the Files list is enforced.
             */
            private int CaseHistoryCommitFileId;
            private int UserId;
            /**
             * Filename and FilenameSmall are independent Strings stored as given. No path, URL or
             * size handling happens in this class, and either one may be null while the other is
             * set.
             */
            private String Filename;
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

            /**
             * Accepts null or any text and stores it unchanged. It has no effect on Filename.
             */
            public void setFilenameSmall(String FilenameSmall) {
                this.FilenameSmall = FilenameSmall;
            }
        }
    }
}
