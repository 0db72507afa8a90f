/*
 * Holds one page of invite-code records together with set-wide numbers: InviteCount,
 * InviteIntegral, Total, PageSize and PageIndex. Each InviteCodesBean carries its Code, UserId,
 * InviteUserId and Integral, and may nest a UserBean. Every class here is a plain holder of fields
 * with getters and setters, with no computation, checks or copying; setters store exactly the
 * value or reference passed. UserBean types many fields as Object, most of them null in the
 * sample, so those fields hold whatever value is set, and callers must check type and null before
 * use.
 */
package com.fentazo.wsd.kangaibang.bean.person.integral;

import java.util.List;

public class InviteCodes {

    /**
     * InviteCodes : [{"InviteCodeId":1,"UserId":1,"InviteUserId":0,"Code":"300035047","Integral":0,"User":{"UserId":41,"IsPass":false,"IsDeleted":false,"AddDate":"2016-10-10T08:17:11.733","UserIdentity":0,"BirthDay":null,"Age":null,"Sex":1,"Region":1,"City":null,"Provice":null,"Email":null,"Symptoms":null,"diseaseNames":null,"UserAvatar":null,"UserAvatarSmall":"uploads/user/ACBB0EB5-9433-4981-B8ED-2284B06B7AB1_small.png","TopicTimes":null,"FollowTimes":null,"IntegralNum":0,"SignInNum":null,"GradeNum":0,"HasCaseHistory":null}}]
     * InviteCount : 1
     * InviteIntegral : 0
     * Total : 2
     * PageSize : 10
     * PageIndex : 1
     */

    private int InviteCount;
    /**
     * InviteCount and InviteIntegral are stored as given; nothing here sums them from the list
     * entries.
     */
    private int InviteIntegral;
    /**
     * Total, PageSize and PageIndex describe paging; the sample's Total 2 with PageSize 10 means
     * every record fits within PageIndex 1.
     */
    private int Total;
    private int PageSize;
    private int PageIndex;

    /**
     * Null until setInviteCodes runs; the setter keeps the caller's list reference, so edits to
     * that list show through the getter.
     */
    private List<InviteCodesBean> InviteCodes;

    public int getInviteCount() {
        return InviteCount;
    }

    public void setInviteCount(int InviteCount) {
        this.InviteCount = InviteCount;
    }

    public int getInviteIntegral() {
        return InviteIntegral;
    }

    public void setInviteIntegral(int InviteIntegral) {
        this.InviteIntegral = InviteIntegral;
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

    public List<InviteCodesBean> getInviteCodes() {
        return InviteCodes;
    }

    public void setInviteCodes(List<InviteCodesBean> InviteCodes) {
        this.InviteCodes = InviteCodes;
    }

    /**
     * One invite-code entry; the sample pairs UserId 1 with a nested User whose UserId is 41, so
     * the two ids need not match.
     */
    public static class InviteCodesBean {
        /**
         * InviteCodeId : 1
         * UserId : 1
         * InviteUserId : 0
         * Code : 300035047
         * Integral : 0
         * User : {"UserId":41,"IsPass":false,"IsDeleted":false,"AddDate":"2016-10-10T08:17:11.733","UserIdentity":0,"BirthDay":null,"Age":null,"Sex":1,"Region":1,"City":null,"Provice":null,"Email":null,"Symptoms":null,"diseaseNames":null,"UserAvatar":null,"UserAvatarSmall":"uploads/user/ACBB0EB5-9433-4981-B8ED-2284B06B7AB1_small.png","TopicTimes":null,"FollowTimes":null,"IntegralNum":0,"SignInNum":null,"GradeNum":0,"HasCaseHistory":null}
         */

        private int InviteCodeId;
        private int UserId;
        /**
         * InviteUserId is 0 in the sample, which is also the int default, so 0 cannot tell a real
         * value from an unset one.
         */
        private int InviteUserId;
        /**
         * Code is a String, so its digits stay as written, leading zeros included, and it is never
         * treated as a number here.
         */
        private String Code;
        /**
         * Int integral value for this entry, separate from the page-level InviteIntegral.
         */
        private int Integral;
        /**
         * Null unless a nested user object was set; code reading getUser() needs a null check
         * first.
         */
        private UserBean User;

        public int getInviteCodeId() {
            return InviteCodeId;
        }

        public void setInviteCodeId(int InviteCodeId) {
            this.InviteCodeId = InviteCodeId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getInviteUserId() {
            return InviteUserId;
        }

        public void setInviteUserId(int InviteUserId) {
            this.InviteUserId = InviteUserId;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int Integral) {
            this.Integral = Integral;
        }

        public UserBean getUser() {
            return User;
        }

        public void setUser(UserBean User) {
            this.User = User;
        }

        /**
         * User snapshot nested in an invite entry, mixing typed fields with Object fields that are
         * mostly null in the sample.
         */
        public static class UserBean {
            /**
             * UserId : 41
             * IsPass : false
             * IsDeleted : false
             * AddDate : 2016-10-10T08:17:11.733
             * UserIdentity : 0
             * BirthDay : null
             * Age : null
             * Sex : 1
             * Region : 1
             * City : null
             * Provice : null
             * Email : null
             * Symptoms : null
             * diseaseNames : null
             * UserAvatar : null
             * UserAvatarSmall : uploads/user/ACBB0EB5-9433-4981-B8ED-2284B06B7AB1_small.png
             * TopicTimes : null
             * FollowTimes : null
             * IntegralNum : 0
             * SignInNum : null
             * GradeNum : 0
             * HasCaseHistory : null
             */

            private int UserId;
            private boolean IsPass;
            private boolean IsDeleted;
            /**
             * Raw timestamp text, not parsed into a date type.
             */
            private String AddDate;
            /**
             * NickName has no sample key; it stays null until set.
             */
            private String NickName;
            /**
             * Object-typed: it holds whatever was set, whether a number, text or null, and
             * comparing it with an int needs a type check and unwrap first.
             */
            private Object UserIdentity;
            private Object BirthDay;
            private Object Age;
            /**
             * Sex and Region are ints, so they read 0 when never set, unlike the Object fields
             * beside them, which read null.
             */
            private int Sex;
            private int Region;
            private Object City;
            /**
             * City, Provice and Email are Object rather than String, so reading them as text needs
             * a null check and then a type check or toString.
             */
            private Object Provice;
            private Object Email;
            private Object Symptoms;
            private Object diseaseNames;
            /**
             * UserAvatar is Object while UserAvatarSmall is String; the sample has only the small
             * one, as a relative path.
             */
            private Object UserAvatar;
            private String UserAvatarSmall;
            /**
             * TopicTimes, FollowTimes and SignInNum are Object counters, so a numeric use needs a
             * type check, while IntegralNum and GradeNum are plain ints.
             */
            private Object TopicTimes;
            private Object FollowTimes;
            private int IntegralNum;
            private Object SignInNum;
            private int GradeNum;
            /**
             * Object-typed; a Boolean check on it needs a type test first, since any value can be
             * stored.
             */
            private Object HasCaseHistory;
            /**
             * Phone has no sample key; it is text, so its digits keep any leading zeros.
             */
            private String Phone;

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
             * Boolean getters put the is prefix on top of the field name, giving isIsPass and
             * isIsDeleted.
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

            /**
             * Returns the stored Object unchanged; no conversion to the int code used by the
             * profile classes happens here.
             */
            public Object getUserIdentity() {
                return UserIdentity;
            }

            public void setUserIdentity(Object UserIdentity) {
                this.UserIdentity = UserIdentity;
            }

            public Object getBirthDay() {
                return BirthDay;
            }

            public void setBirthDay(Object BirthDay) {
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

            public Object getSymptoms() {
                return Symptoms;
            }

            public void setSymptoms(Object Symptoms) {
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

            public Object getSignInNum() {
                return SignInNum;
            }

            public void setSignInNum(Object SignInNum) {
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
}
