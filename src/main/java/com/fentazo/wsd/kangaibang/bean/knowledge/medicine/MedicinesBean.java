/*
 * Carries the details of one medicine: identity and naming strings, type, indication, usage and
 * notice text, flags, a view count, and lists of linked records, including links to diseases
 * through the nested MedicineDiseasesBean. All members are plain accessors with no validation, so
 * ints default to 0, booleans to false and references to null until set. Several fields are typed
 * only as Object or List<?>, which leaves callers to inspect or cast their contents.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.medicine;

import java.util.List;

/**
 * 药物
 */
public class MedicinesBean {

    private int MedicineId;
    private String MedicineName;
    private String ProductName;
    private String GeneralName;
    private String SmallPicture;
    /**
     * MedicineType holds a number and MedicineTypeName holds text; each is set separately, and
     * nothing here keeps them consistent.
     */
    private int MedicineType;
    private String MedicineTypeName;
    private String LocationMolds;
    private String Indication;
    private String Usage;
    private int Dosage;
    private String Notice;
    /**
     * Typed as Object, so whatever is stored comes back unchanged, and a caller must check its
     * runtime type before use.
     */
    private Object Adversereaction;
    private boolean IsChinaAllow;
    private boolean IsRecommend;
    /**
     * IsDeleted is only a stored flag; nothing here acts on its value, so filtering out deleted
     * items is left to callers.
     */
    private boolean IsDeleted;
    private int Views;
    private String AddDate;
    /**
     * With a wildcard element type, these lists can be read only as Object and accept no additions
     * except null through this reference.
     */
    private List<?> UseDosages;
    private List<?> MedicineSideEffectses;

    private List<MedicineDiseasesBean> MedicineDiseases;

    /**
     * The setter assigns without this because its lowercase parameter name differs from the
     * capitalized field, so the field is not shadowed.
     */
    public String getMedicineTypeName() {
        return MedicineTypeName;
    }

    public void setMedicineTypeName(String medicineTypeName) {
        MedicineTypeName = medicineTypeName;
    }

    public int getMedicineId() {
        return MedicineId;
    }

    public void setMedicineId(int MedicineId) {
        this.MedicineId = MedicineId;
    }

    public String getMedicineName() {
        return MedicineName;
    }

    public void setMedicineName(String MedicineName) {
        this.MedicineName = MedicineName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getGeneralName() {
        return GeneralName;
    }

    public void setGeneralName(String GeneralName) {
        this.GeneralName = GeneralName;
    }

    public String getSmallPicture() {
        return SmallPicture;
    }

    public void setSmallPicture(String SmallPicture) {
        this.SmallPicture = SmallPicture;
    }


    /**
     * Under JavaBeans naming rules, this is-prefixed getter exposes a boolean property called
     * isChinaAllow, not chinaAllow; isIsRecommend and isIsDeleted follow the same pattern.
     */
    public boolean isIsChinaAllow() {
        return IsChinaAllow;
    }

    public void setIsChinaAllow(boolean IsChinaAllow) {
        this.IsChinaAllow = IsChinaAllow;
    }

    public Object getAdversereaction() {
        return Adversereaction;
    }

    public void setAdversereaction(Object Adversereaction) {
        this.Adversereaction = Adversereaction;
    }

    public String getIndication() {
        return Indication;
    }

    public void setIndication(String Indication) {
        this.Indication = Indication;
    }

    public int getDosage() {
        return Dosage;
    }

    public void setDosage(int Dosage) {
        this.Dosage = Dosage;
    }

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int MedicineType) {
        this.MedicineType = MedicineType;
    }

    public String getLocationMolds() {
        return LocationMolds;
    }

    public void setLocationMolds(String LocationMolds) {
        this.LocationMolds = LocationMolds;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String Usage) {
        this.Usage = Usage;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public int getViews() {
        return Views;
    }

    public void setViews(int Views) {
        this.Views = Views;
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

    /**
     * Returns the stored list itself, so edits through the result change this bean; it is null
     * until setMedicineDiseases runs.
     */
    public List<MedicineDiseasesBean> getMedicineDiseases() {
        return MedicineDiseases;
    }

    public void setMedicineDiseases(List<MedicineDiseasesBean> MedicineDiseases) {
        this.MedicineDiseases = MedicineDiseases;
    }

    public List<?> getMedicineSideEffectses() {
        return MedicineSideEffectses;
    }

    public void setMedicineSideEffectses(List<?> MedicineSideEffectses) {
        this.MedicineSideEffectses = MedicineSideEffectses;
    }

    public List<?> getUseDosages() {
        return UseDosages;
    }

    public void setUseDosages(List<?> UseDosages) {
        this.UseDosages = UseDosages;
    }

    /**
     * Static nested record that pairs two Object fields, Medicine and Disease, with its own id,
     * deleted flag and date string; it needs no outer instance.
     */
    public static class MedicineDiseasesBean {
        private int MedicineDiseaseId;
        private boolean IsDeleted;
        private String AddDate;
        /**
         * Both references are untyped, so code reading them must check their runtime type, and
         * either may hold null.
         */
        private Object Medicine;
        private Object Disease;

        public int getMedicineDiseaseId() {
            return MedicineDiseaseId;
        }

        public void setMedicineDiseaseId(int MedicineDiseaseId) {
            this.MedicineDiseaseId = MedicineDiseaseId;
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

        public Object getMedicine() {
            return Medicine;
        }

        public void setMedicine(Object Medicine) {
            this.Medicine = Medicine;
        }

        public Object getDisease() {
            return Disease;
        }

        public void setDisease(Object Disease) {
            this.Disease = Disease;
        }
    }
}
