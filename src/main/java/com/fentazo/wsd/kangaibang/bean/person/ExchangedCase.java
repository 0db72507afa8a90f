/*
 * Holds one page of user profiles: paging counts plus a list of UserInfosBean entries, each a flat
 * record of a user's identity, location, social counts, avatar and diagnosis details. Both classes
 * are plain holders, so data enters only through setters and leaves through getters, with no
 * validation or derived values. Many attributes come as a numeric code beside a display string,
 * such as Sex and SexName or CityId and City. Each half is stored independently, so a caller
 * changing one must set the other too.
 */
package com.fentazo.wsd.kangaibang.bean.person;

import java.util.List;

public class ExchangedCase {
    /**
     * Total, PageSize and PageIndex are independent ints. Nothing here checks that PageIndex lies
     * within the pages that Total and PageSize imply, or fixes which number the first page has.
     */
    private int Total;
    private int PageSize;
    private int PageIndex;
    /**
     * Null until setUserInfos runs. The setter stores the caller's list itself, so later edits to
     * that list show through getUserInfos.
     */
    private List<UserInfosBean> UserInfos;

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

    public List<UserInfosBean> getUserInfos() {
        return UserInfos;
    }

    public void setUserInfos(List<UserInfosBean> UserInfos) {
        this.UserInfos = UserInfos;
    }

    /**
     * Static nested, so instances can be created without an ExchangedCase. It has no equality or
     * ordering logic, so duplicate users in the list are kept as given.
     */
    public static class UserInfosBean {
        private int UserId;
        private String NickName;
        /**
         * Age is stored as text, while DiagnosisAge is an int with its own text form in
         * DiagnosisAgeStr.
         */
        private String Age;
        private int Sex;
        private String SexName;
        /**
         * Region, CityId and ProviceId are plain ints that are 0 until set; City and Provice hold
         * their text separately.
         */
        private int Region;
        private String City;
        private int CityId;
        private String Provice;
        private int ProviceId;
        /**
         * FansTimes, FollowTimes and FavouriteTimes are set as whole values; no method here
         * increments them.
         */
        private int FansTimes;
        private int FollowTimes;
        private int FavouriteTimes;
        private int Symptoms;
        private String UserAvatar;
        private int IntegralNum;
        private int GradeNum;
        private String UserAvatarSmall;
        /**
         * This field alone starts lowercase, while its accessors are getDiseaseNames and
         * setDiseaseNames, so anything matching on the field name sees diseaseNames rather than
         * DiseaseNames.
         */
        private String diseaseNames;
        private int ByStages;
        private String ByStagesName;
        private int DiagnosisMolds;
        private String DiagnosisMoldsName;
        /**
         * DiagnosisAge and DiagnosisAgeStr are set separately, so the text can disagree with the
         * number unless the caller updates both.
         */
        private int DiagnosisAge;
        private String DiagnosisAgeStr;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getSexName() {
            return SexName;
        }

        public void setSexName(String SexName) {
            this.SexName = SexName;
        }

        public int getRegion() {
            return Region;
        }

        public void setRegion(int Region) {
            this.Region = Region;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public String getProvice() {
            return Provice;
        }

        public void setProvice(String Provice) {
            this.Provice = Provice;
        }

        public int getProviceId() {
            return ProviceId;
        }

        public void setProviceId(int ProviceId) {
            this.ProviceId = ProviceId;
        }

        public int getFansTimes() {
            return FansTimes;
        }

        public void setFansTimes(int FansTimes) {
            this.FansTimes = FansTimes;
        }

        public int getFollowTimes() {
            return FollowTimes;
        }

        public void setFollowTimes(int FollowTimes) {
            this.FollowTimes = FollowTimes;
        }

        public int getFavouriteTimes() {
            return FavouriteTimes;
        }

        public void setFavouriteTimes(int FavouriteTimes) {
            this.FavouriteTimes = FavouriteTimes;
        }

        public int getSymptoms() {
            return Symptoms;
        }

        public void setSymptoms(int Symptoms) {
            this.Symptoms = Symptoms;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public int getIntegralNum() {
            return IntegralNum;
        }

        public void setIntegralNum(int IntegralNum) {
            this.IntegralNum = IntegralNum;
        }

        public int getGradeNum() {
            return GradeNum;
        }

        public void setGradeNum(int GradeNum) {
            this.GradeNum = GradeNum;
        }

        public String getUserAvatarSmall() {
            return UserAvatarSmall;
        }

        public void setUserAvatarSmall(String UserAvatarSmall) {
            this.UserAvatarSmall = UserAvatarSmall;
        }

        public String getDiseaseNames() {
            return diseaseNames;
        }

        /**
         * The parameter is capitalized but assigns to the lowercase field through this.
         */
        public void setDiseaseNames(String DiseaseNames) {
            this.diseaseNames = DiseaseNames;
        }

        public int getByStages() {
            return ByStages;
        }

        public void setByStages(int ByStages) {
            this.ByStages = ByStages;
        }

        public String getByStagesName() {
            return ByStagesName;
        }

        public void setByStagesName(String ByStagesName) {
            this.ByStagesName = ByStagesName;
        }

        public int getDiagnosisMolds() {
            return DiagnosisMolds;
        }

        public void setDiagnosisMolds(int DiagnosisMolds) {
            this.DiagnosisMolds = DiagnosisMolds;
        }

        public String getDiagnosisMoldsName() {
            return DiagnosisMoldsName;
        }

        public void setDiagnosisMoldsName(String DiagnosisMoldsName) {
            this.DiagnosisMoldsName = DiagnosisMoldsName;
        }

        public int getDiagnosisAge() {
            return DiagnosisAge;
        }

        public void setDiagnosisAge(int DiagnosisAge) {
            this.DiagnosisAge = DiagnosisAge;
        }

        public String getDiagnosisAgeStr() {
            return DiagnosisAgeStr;
        }

        public void setDiagnosisAgeStr(String DiagnosisAgeStr) {
            this.DiagnosisAgeStr = DiagnosisAgeStr;
        }
    }

}
