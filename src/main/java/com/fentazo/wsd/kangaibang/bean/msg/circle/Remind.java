/*
 * Holds one page of reminder entries: the counters Total, PageSize and PageIndex next to a list of
 * entries. Each entry pairs a topic's id, text and date with a nested record of the user
 * concerned. A reader goes from getReminds() to each entry, then to getRemindUser() for that
 * person's details. Every accessor is a plain field read or write with no validation, copying or
 * computed values. Unset fields keep Java defaults: 0, false or null.
 */
package com.fentazo.wsd.kangaibang.bean.msg.circle;

import java.util.List;

public class Remind {

    /**
     * The counters default to 0, and the class never checks them against the size of Reminds or
     * against each other.
     */
    private int Total;
    private int PageSize;
    private int PageIndex;
    /**
     * Null until set. The list is returned by reference, so changes made through the returned list
     * show up in this object.
     */
    private List<RemindsBean> Reminds;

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

    public List<RemindsBean> getReminds() {
        return Reminds;
    }

    public void setReminds(List<RemindsBean> Reminds) {
        this.Reminds = Reminds;
    }

    /**
     * RemindId and TopicId are separate ints that nothing here links or validates. TopicContent
     * and TopicDate are stored as given, and the date is never parsed.
     */
    public static class RemindsBean {

        private int RemindId;
        private RemindUserBean RemindUser;
        private int TopicId;
        private String TopicContent;
        /**
         * Stored as text, so ordering entries by date depends on the stored format rather than on
         * any date type.
         */
        private String TopicDate;

        public int getRemindId() {
            return RemindId;
        }

        public void setRemindId(int RemindId) {
            this.RemindId = RemindId;
        }

        public RemindUserBean getRemindUser() {
            return RemindUser;
        }

        public void setRemindUser(RemindUserBean RemindUser) {
            this.RemindUser = RemindUser;
        }

        public int getTopicId() {
            return TopicId;
        }

        public void setTopicId(int TopicId) {
            this.TopicId = TopicId;
        }

        public String getTopicContent() {
            return TopicContent;
        }

        public void setTopicContent(String TopicContent) {
            this.TopicContent = TopicContent;
        }

        public String getTopicDate() {
            return TopicDate;
        }

        public void setTopicDate(String TopicDate) {
            this.TopicDate = TopicDate;
        }

        /**
         * Has most of the fields of PostUserBean in RecivesMe, but with different types. Region,
         * TopicTimes and SignInNum are Object here where they are int there. IsBindEmail and
         * IsBindMobilePhone are added, and HasCaseHistory is absent. Code copying between the two
         * records must convert these fields by hand.
         */
        public static class RemindUserBean {

            private int UserId;
            private String Phone;
            private boolean IsPass;
            private boolean IsDeleted;
            /**
             * Spelled AddDate here, whereas PostUserBean spells its field addDate. A mapping that
             * matches on field names needs each spelling matched to its own record.
             */
            private String AddDate;
            private String NickName;
            private Object UserIdentity;
            private String BirthDay;
            private Object Age;
            private int Sex;
            /**
             * Object-typed, so it holds whatever was assigned, whether a number, a string or null.
             * Check its runtime type before casting.
             */
            private Object Region;
            private Object City;
            private Object Provice;
            private Object Email;
            /**
             * Sex and Symptoms stay int, so unset values read as 0, the same as an explicit zero.
             */
            private int Symptoms;
            private Object diseaseNames;
            private String UserAvatar;
            private String UserAvatarSmall;
            /**
             * Primitive booleans default to false, so an unset binding flag reads the same as an
             * explicit false.
             */
            private boolean IsBindEmail;
            private boolean IsBindMobilePhone;
            private Object TopicTimes;
            private Object FollowTimes;
            /**
             * IntegralNum and GradeNum are int while SignInNum beside them is Object. Arithmetic
             * or comparison across the three needs a type check and cast for SignInNum only.
             */
            private int IntegralNum;
            private Object SignInNum;
            private int GradeNum;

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

            public Object getRegion() {
                return Region;
            }

            public void setRegion(Object Region) {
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

            /**
             * Getters for boolean fields whose names already begin with Is put the is prefix in
             * front, so callers use isIsBindEmail and isIsBindMobilePhone.
             */
            public boolean isIsBindEmail() {
                return IsBindEmail;
            }

            public void setIsBindEmail(boolean IsBindEmail) {
                this.IsBindEmail = IsBindEmail;
            }

            public boolean isIsBindMobilePhone() {
                return IsBindMobilePhone;
            }

            public void setIsBindMobilePhone(boolean IsBindMobilePhone) {
                this.IsBindMobilePhone = IsBindMobilePhone;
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
        }
    }
}
