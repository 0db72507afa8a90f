/*
 * Describes one hospital: its names and pinyin, address, web site and picture, description and
 * content, rank and type, location code, recommendation flags and sort numbers. It is a plain
 * holder with a getter and setter for each field and no derived values, so unset fields keep the
 * Java defaults.
 */
package com.fentazo.wsd.kangaibang.bean.service2;

/**
 * 医院js
 */

public class HospitalsBean {

    /**
     * A String here, while DoctorsBean.RegistrationHospitalId is an int, so linking a doctor to
     * this hospital needs a conversion on one side.
     */
    private String HospitalId;
    private String HospitalName;
    private String Pinyin;
    private String WebSite;
    private String Address;
    private String SmallPic;
    /**
     * SortNo and RecommendSortNo are bare ints; nothing in this class sorts by them or checks that
     * they are unique, so equal values are allowed.
     */
    private int SortNo;
    private String Description;
    private String Content;
    private String Rank;
    /**
     * Same int type as DoctorsBean.RegistrationHospitalLocationCode, so the two compare directly.
     */
    private int LocationCode;
    private String Link;
    /**
     * Read through isIs3A, the is-prefix added to a field whose name already starts with Is.
     */
    private boolean Is3A;
    /**
     * Capitalized Type, unlike VideosBean's lowercase type, so setType here needs no this
     * qualifier.
     */
    private int Type;
    private boolean IsRecommend;
    private int RecommendSortNo;

    public String getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(String hospitalId) {
        HospitalId = hospitalId;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    public String getPinyin() {
        return Pinyin;
    }

    public void setPinyin(String pinyin) {
        Pinyin = pinyin;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSmallPic() {
        return SmallPic;
    }

    public void setSmallPic(String smallPic) {
        SmallPic = smallPic;
    }

    public int getSortNo() {
        return SortNo;
    }

    public void setSortNo(int sortNo) {
        SortNo = sortNo;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public int getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(int locationCode) {
        LocationCode = locationCode;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public boolean isIs3A() {
        return Is3A;
    }

    public void setIs3A(boolean is3A) {
        Is3A = is3A;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    public int getRecommendSortNo() {
        return RecommendSortNo;
    }

    public void setRecommendSortNo(int recommendSortNo) {
        RecommendSortNo = recommendSortNo;
    }
}
