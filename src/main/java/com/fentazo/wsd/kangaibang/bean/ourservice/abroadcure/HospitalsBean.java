/*
 * Holds one hospital record as plain mutable fields. Each field is read and written only through
 * its own getter and setter pair, with no checks, defaults or conversions.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.abroadcure;

public class HospitalsBean {
        /**
         * Most fields keep capitalized names while their accessors use camel case, so each setter
         * can assign without this. because the parameter name differs from the field name.
         */
        private String Link;
        /**
         * Int fields such as this one, SortNo and LocationCode read as 0 until set, so a stored 0
         * cannot be told apart from a value never supplied.
         */
        private int HospitalId;
        private String HospitalName;
        private String Pinyin;
        private String WeiSite;
        private String Address;
        private String SmallPic;
        private int SortNo;
        private String Description;
        private String Rank;
        private int LocationCode;
        /**
         * The date is kept as text exactly as given and is never parsed or checked here.
         */
        private String addDate;

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public int getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(int hospitalId) {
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

    public String getWeiSite() {
        return WeiSite;
    }

    public void setWeiSite(String weiSite) {
        WeiSite = weiSite;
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

    public String getAddDate() {
        return addDate;
    }

    /**
     * This is the only setter whose parameter has the same name as its field, so this. is
     * required; without it the assignment would change only the parameter.
     */
    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }
}
