/*
 * Holds one page of user records as three int counters plus a list of nested UserInfosBean
 * objects, each a flat set of ints and strings. Every member is a plain getter or setter with no
 * checks, so values come back exactly as they were set. Unset ints stay 0 and unset references
 * stay null.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.medicine;

import java.util.List;

public class MedicineFriend {

    /**
     * Nothing here ties Total, PageSize and PageIndex to one another or to the length of
     * UserInfos, so a caller that pages through results must check them itself.
     */
    private int Total;
    private int PageSize;
    private int PageIndex;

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

    /**
     * Returns the stored list itself rather than a copy, so edits through the result change this
     * object; it is null until setUserInfos is called.
     */
    public List<UserInfosBean> getUserInfos() {
        return UserInfos;
    }

    public void setUserInfos(List<UserInfosBean> UserInfos) {
        this.UserInfos = UserInfos;
    }

    /**
     * Static nested class, so it can be created without a MedicineFriend instance.
     */
    public static class UserInfosBean {
        private int UserId;
        private String NickName;
        /**
         * Sex, GradeNum, Symptoms, ByStages and DiagnosisAge are ints, so an absent value reads as
         * 0 rather than null.
         */
        private int Sex;
        private int GradeNum;
        private String UserAvatar;
        private String UserAvatarSmall;
        private int Symptoms;
        /**
         * Unlike its sibling fields, this name starts lowercase; its getter and setter keep the
         * diseaseNames spelling, so renaming it changes what any name-based mapping sees.
         */
        private String diseaseNames;
        private int ByStages;
        /**
         * ByStages and ByStagesName are stored independently, as are DiagnosisAge and
         * DiagnosisAgeStr, and no code here keeps each number and its text in step.
         */
        private String ByStagesName;
        private int DiagnosisAge;
        private String DiagnosisAgeStr;
        private String MedicineNames;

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

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getGradeNum() {
            return GradeNum;
        }

        public void setGradeNum(int GradeNum) {
            this.GradeNum = GradeNum;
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

        public int getSymptoms() {
            return Symptoms;
        }

        public void setSymptoms(int Symptoms) {
            this.Symptoms = Symptoms;
        }

        public String getDiseaseNames() {
            return diseaseNames;
        }

        public void setDiseaseNames(String diseaseNames) {
            this.diseaseNames = diseaseNames;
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

        public String getMedicineNames() {
            return MedicineNames;
        }

        public void setMedicineNames(String MedicineNames) {
            this.MedicineNames = MedicineNames;
        }
    }
}
