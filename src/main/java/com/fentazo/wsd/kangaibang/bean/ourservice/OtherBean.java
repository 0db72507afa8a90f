/*
 * Holds one case summary entry as a plain mutable record. Each private field has a getter that
 * returns it and a setter that replaces it, with no validation, defaults or derived values.
 * ServiceCaseDetails keeps a list of these beside its CurrentBean, which carries similar data, so
 * code moving values between the two must convert the types that differ.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice;

import java.util.List;

public class OtherBean {
    private String Link;
    /**
     * Price is a double here but a String in ServiceCaseDetails.CurrentBean, so convert it
     * explicitly when copying between them.
     */
    private double Price;
    private int UserId;
    private String NickName;
    private String UserAvatarSmall;
    private int GradeNum;
    private String DiseaseName;
    private String ByStagesName;
    /**
     * Views is text here, unlike the int view counts in WsContent.
     */
    private String Views;
    private String Hospital;
    private List<String> Items;

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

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

    public String getUserAvatarSmall() {
        return UserAvatarSmall;
    }

    public void setUserAvatarSmall(String UserAvatarSmall) {
        this.UserAvatarSmall = UserAvatarSmall;
    }

    public int getGradeNum() {
        return GradeNum;
    }

    public void setGradeNum(int GradeNum) {
        this.GradeNum = GradeNum;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String DiseaseName) {
        this.DiseaseName = DiseaseName;
    }

    public String getByStagesName() {
        return ByStagesName;
    }

    public void setByStagesName(String ByStagesName) {
        this.ByStagesName = ByStagesName;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String Views) {
        this.Views = Views;
    }

    public String getHospital() {
        return Hospital;
    }

    public void setHospital(String Hospital) {
        this.Hospital = Hospital;
    }

    public List<String> getItems() {
        return Items;
    }

    /**
     * The caller's list reference is stored as is, so later changes through either side show in
     * both; the field stays null until this runs.
     */
    public void setItems(List<String> Items) {
        this.Items = Items;
    }
}
