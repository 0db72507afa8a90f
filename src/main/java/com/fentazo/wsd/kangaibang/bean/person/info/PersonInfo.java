/*
 * Holds the profile summary of one user: identity, location, diagnosis details, counters such as
 * FansTimes, FollowTimes, FavouriteTimes, IntegralNum and GradeNum, plus medals, a coupon count
 * and an amount. Each value is a plain field set and read through its own getter and setter, with
 * no checks or derived values. Like PersonBaseMsg, it pairs numeric codes with display texts, but
 * here DiagnosisAge is the int code and DiagnosisAgeStr the text, and City is text alongside
 * CityId.
 */
package com.fentazo.wsd.kangaibang.bean.person.info;

public class PersonInfo  {

    /**
     * UserId : 2
     * Age : 26
     * Sex : 1
     * SexName : 男
     * Region : 4
     * CityId : 31
     * City : 湖北省
     * Provice : 上海
     * ProviceId : 25
     * Symptoms : 1
     * diseaseNames : 多发性骨髓瘤
     * Medals : 勇者,信佛的人,良好的市民
     * CouponCount : 1
     * ByStages : 2
     * ByStagesName : 进展期
     * DiagnosisMolds : 2
     * DiagnosisMoldsName : 静脉
     * DiagnosisAge : 1
     * DiagnosisAgeStr : 2-5年
     * FansTimes : 0
     * FollowTimes : 0
     * FavouriteTimes : 0
     * IntegralNum : 0
     * GradeNum : 0
     * UserAvatar : uploads/user/AC9FBEBB-210D-40B4-BC88-602C6E2E0EF3.png
     * UserAvatarSmall : uploads/user/AC9FBEBB-210D-40B4-BC88-602C6E2E0EF3_small.png
     * Amount : 99元
     */

    private String NickName;
    private int UserId;
    /**
     * Age is a String though the sample value is numeric; parse it before comparing ages.
     */
    private String Age;
    private int Sex;
    private String SexName;
    /**
     * Region and CityId are numeric codes; the class holds no table turning them into names, so
     * City and Provice carry the text.
     */
    private int Region;
    private int CityId;
    private String City;
    private String Provice;
    private int ProviceId;
    private int Symptoms;
    private String diseaseNames;
    /**
     * The sample holds several medal names in one comma-separated String; splitting it is left to
     * callers.
     */
    private String Medals;
    /**
     * CouponCount is text even though the sample shows a count, so a numeric use needs parsing,
     * and an unset value is null, not 0.
     */
    private String CouponCount;
    /**
     * ByStages and DiagnosisMolds pair with ByStagesName and DiagnosisMoldsName; changing a code
     * does not change its name.
     */
    private int ByStages;
    private String ByStagesName;
    private int DiagnosisMolds;
    private String DiagnosisMoldsName;
    /**
     * Numeric code whose display text is DiagnosisAgeStr; the sample pairs code 1 with a years
     * range, and the two setters are independent.
     */
    private int DiagnosisAge;
    private String DiagnosisAgeStr;
    /**
     * These five counters are ints, so each reads 0 both when set to zero and when never set.
     */
    private int FansTimes;
    private int FollowTimes;
    private int FavouriteTimes;
    private int IntegralNum;
    private int GradeNum;
    /**
     * These are relative paths in the sample, the small one adding a suffix before the extension.
     */
    private String UserAvatar;
    private String UserAvatarSmall;
    /**
     * Amount is display text; the sample value carries a unit character after the digits, which
     * must be stripped before the value can be parsed.
     */
    private String Amount;

    /**
     * The getter and setter pass the text through unchanged; no conversion to or from a number
     * happens here.
     */
    public String getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(String couponCount) {
        CouponCount = couponCount;
    }

    public String getMedals() {
        return Medals;
    }

    public void setMedals(String medals) {
        Medals = medals;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getSexName() {
        return SexName;
    }

    public void setSexName(String sexName) {
        SexName = sexName;
    }

    public int getRegion() {
        return Region;
    }

    public void setRegion(int region) {
        Region = region;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getProvice() {
        return Provice;
    }

    public void setProvice(String provice) {
        Provice = provice;
    }

    public int getProviceId() {
        return ProviceId;
    }

    public void setProviceId(int proviceId) {
        ProviceId = proviceId;
    }

    public int getFansTimes() {
        return FansTimes;
    }

    public void setFansTimes(int fansTimes) {
        FansTimes = fansTimes;
    }

    public int getFollowTimes() {
        return FollowTimes;
    }

    public void setFollowTimes(int followTimes) {
        FollowTimes = followTimes;
    }

    public int getFavouriteTimes() {
        return FavouriteTimes;
    }

    public void setFavouriteTimes(int favouriteTimes) {
        FavouriteTimes = favouriteTimes;
    }

    public int getSymptoms() {
        return Symptoms;
    }

    public void setSymptoms(int symptoms) {
        Symptoms = symptoms;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public int getIntegralNum() {
        return IntegralNum;
    }

    public void setIntegralNum(int integralNum) {
        IntegralNum = integralNum;
    }

    public int getGradeNum() {
        return GradeNum;
    }

    public void setGradeNum(int gradeNum) {
        GradeNum = gradeNum;
    }

    public String getUserAvatarSmall() {
        return UserAvatarSmall;
    }

    public void setUserAvatarSmall(String userAvatarSmall) {
        UserAvatarSmall = userAvatarSmall;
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

    public void setByStages(int byStages) {
        ByStages = byStages;
    }

    public String getByStagesName() {
        return ByStagesName;
    }

    public void setByStagesName(String byStagesName) {
        ByStagesName = byStagesName;
    }

    public int getDiagnosisMolds() {
        return DiagnosisMolds;
    }

    public void setDiagnosisMolds(int diagnosisMolds) {
        DiagnosisMolds = diagnosisMolds;
    }

    public String getDiagnosisMoldsName() {
        return DiagnosisMoldsName;
    }

    public void setDiagnosisMoldsName(String diagnosisMoldsName) {
        DiagnosisMoldsName = diagnosisMoldsName;
    }

    public int getDiagnosisAge() {
        return DiagnosisAge;
    }

    public void setDiagnosisAge(int diagnosisAge) {
        DiagnosisAge = diagnosisAge;
    }

    public String getDiagnosisAgeStr() {
        return DiagnosisAgeStr;
    }

    public void setDiagnosisAgeStr(String diagnosisAgeStr) {
        DiagnosisAgeStr = diagnosisAgeStr;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
