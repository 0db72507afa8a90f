/*
 * Gathers the data for one service case view: the current case in the nested CurrentBean, a
 * purchase flag, link and file strings, and a list of other cases as OtherBean entries. Every
 * accessor only reads or writes its field, so callers fill the object through setters and read it
 * back, and nothing is checked or derived. Object fields and the list stay null and HasPurchase
 * stays false until set, so readers must handle null before dereferencing Current or iterating
 * Other.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice;

import java.util.List;

public class ServiceCaseDetails {

    private CurrentBean Current;
    /**
     * Defaults to false; the getter is isHasPurchase, following the boolean is-prefix convention
     * applied to the name HasPurchase.
     */
    private boolean HasPurchase;
    private String Url;
    /**
     * The plain and Samll file strings are separate fields, and setting one never updates the
     * other.
     */
    private String OriginalFile;
    private String OriginalFileSamll;
    private String TranslateFile;
    private String TranslateFileSamll;
    /**
     * Stored by reference: setOther keeps the caller's list and getOther hands back that same
     * object, so edits through either are shared.
     */
    private List<OtherBean> Other;

    public CurrentBean getCurrent() {
        return Current;
    }

    public void setCurrent(CurrentBean Current) {
        this.Current = Current;
    }

    public boolean isHasPurchase() {
        return HasPurchase;
    }

    public void setHasPurchase(boolean HasPurchase) {
        this.HasPurchase = HasPurchase;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getOriginalFile() {
        return OriginalFile;
    }

    public void setOriginalFile(String OriginalFile) {
        this.OriginalFile = OriginalFile;
    }

    public String getOriginalFileSamll() {
        return OriginalFileSamll;
    }

    public void setOriginalFileSamll(String OriginalFileSamll) {
        this.OriginalFileSamll = OriginalFileSamll;
    }

    public String getTranslateFile() {
        return TranslateFile;
    }

    public void setTranslateFile(String TranslateFile) {
        this.TranslateFile = TranslateFile;
    }

    public String getTranslateFileSamll() {
        return TranslateFileSamll;
    }

    public void setTranslateFileSamll(String TranslateFileSamll) {
        this.TranslateFileSamll = TranslateFileSamll;
    }

    public List<OtherBean> getOther() {
        return Other;
    }

    public void setOther(List<OtherBean> Other) {
        this.Other = Other;
    }

    /**
     * Static nested, so it can be created without an enclosing ServiceCaseDetails; its fields
     * match OtherBean's, adding ConsultDate and holding Price as text.
     */
    public static class CurrentBean {
        private String ConsultDate;
        private int UserId;
        private String NickName;
        private String UserAvatarSmall;
        private int GradeNum;
        private String DiseaseName;
        private String ByStagesName;
        private String Views;
        private String Hospital;
        /**
         * Price is a String here while OtherBean holds a double, so empty or non-numeric text must
         * be handled before parsing, because Double.parseDouble throws NumberFormatException on
         * it.
         */
        private String Price;
        private String Link;
        private List<String> Items;

        public String getConsultDate() {
            return ConsultDate;
        }

        public void setConsultDate(String ConsultDate) {
            this.ConsultDate = ConsultDate;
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

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public List<String> getItems() {
            return Items;
        }

        /**
         * Keeps the caller's list reference rather than copying it; the field is null until this
         * is called.
         */
        public void setItems(List<String> Items) {
            this.Items = Items;
        }
    }

}
