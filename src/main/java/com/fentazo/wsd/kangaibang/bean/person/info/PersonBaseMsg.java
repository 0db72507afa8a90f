/*
 * Holds a user's base profile as plain fields, each with a getter and setter: identity, birth and
 * age, sex, location, avatar paths and a set of diagnosis details. Several facts come as a numeric
 * code beside a display text, such as Sex with SexName, ByStages with ByStagesName and
 * UserIdentity with UserIdentityName. Each side has its own setter, so nothing keeps a pair in
 * step, and code that sets one should set the other. Field names match the sample's keys,
 * including the capitals and the lower-case diseaseNames.
 */
package com.fentazo.wsd.kangaibang.bean.person.info;

public class PersonBaseMsg {


    /**
     * UserId : 1
     * Birthday : 1990-01-01
     * Age : 26
     * Sex : 1
     * SexName : 男
     * Region : 2
     * CityId : 0
     * Provice : 新疆省
     * ProviceId : 21
     * Symptoms : 1
     * UserIdentity : 1
     * UserIdentityName : 患者
     * UserAvatar : uploads/user/632AAD7E-F287-429F-8880-1103271747A1.png
     * UserAvatarSmall : uploads/user/632AAD7E-F287-429F-8880-1103271747A1_small.png
     *
     * diseaseNames : 多发性骨髓瘤
     * ByStages : 2
     * ByStagesName : 进展期
     * DiagnosisMolds : 2
     * DiagnosisMoldsName : 静脉
     * DiagnosisAge : 2-5年
     * GeneticHistoryNames : 血栓病,抑郁症
     */

    private int UserId;
    /**
     * NickName has no sample key; it stays null until setNickName runs.
     */
    private String NickName;
    private String Birthday;
    /**
     * Age is text although the sample shows a plain number, so numeric comparisons need parsing
     * first; Birthday is also text, and nothing here derives one from the other.
     */
    private String Age;
    private int Sex;
    private String SexName;
    private int Region;

    /**
     * The sample's CityId of 0 is also the int default, so a 0 here can mean unset as well as a
     * real id.
     */
    private int CityId;
    private String Provice;
    private int ProviceId;
    private int Symptoms;
    private int UserIdentity;
    private String UserIdentityName;
    /**
     * The sample avatar values are relative paths, with the small variant adding a suffix before
     * the extension; neither is a full address.
     */
    private String UserAvatar;
    private String UserAvatarSmall;
    /**
     * Its lower-case first letter, unlike its neighbours, matches the key as the sample writes it.
     */
    private String diseaseNames;
    private int ByStages;
    private String ByStagesName;
    private int DiagnosisMolds;
    private String DiagnosisMoldsName;
    /**
     * DiagnosisAge is a String holding range text in the sample, unlike the int field of the same
     * name in PersonInfo.
     */
    private String DiagnosisAge;
    /**
     * The sample gives several names in one comma-separated string; nothing here splits it.
     */
    private String GeneticHistoryNames;

    /**
     * City has no sample key here; it is text beside the numeric CityId and is set independently.
     */
    private String City;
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

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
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

    public int getSymptoms() {
        return Symptoms;
    }

    public void setSymptoms(int symptoms) {
        Symptoms = symptoms;
    }

    public int getUserIdentity() {
        return UserIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        UserIdentity = userIdentity;
    }

    public String getUserIdentityName() {
        return UserIdentityName;
    }

    public void setUserIdentityName(String userIdentityName) {
        UserIdentityName = userIdentityName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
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

    public String getDiagnosisAge() {
        return DiagnosisAge;
    }

    public void setDiagnosisAge(String diagnosisAge) {
        DiagnosisAge = diagnosisAge;
    }

    public String getGeneticHistoryNames() {
        return GeneticHistoryNames;
    }

    public void setGeneticHistoryNames(String geneticHistoryNames) {
        GeneticHistoryNames = geneticHistoryNames;
    }
}
