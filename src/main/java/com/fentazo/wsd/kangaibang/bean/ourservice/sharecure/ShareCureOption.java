/*
 * Holds four option lists, each a list of key and value pairs in its own nested type. The four
 * nested types have identical fields but are distinct classes, so a pair from one list cannot be
 * placed into another without copying its key and value. Nothing here looks a key up or checks
 * that keys are unique; lookups and duplicates are the caller's concern.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.sharecure;

import java.util.List;

public class ShareCureOption {

    /**
     * Each list is stored by reference and is null until set, so iterating an unset list throws
     * NullPointerException.
     */
    private List<ByStagesBean> ByStages;
    private List<DiseaseBean> Disease;
    private List<GeneMutationBean> GeneMutation;
    private List<MedicineBean> Medicine;

    public List<ByStagesBean> getByStages() {
        return ByStages;
    }

    public void setByStages(List<ByStagesBean> ByStages) {
        this.ByStages = ByStages;
    }

    public List<DiseaseBean> getDisease() {
        return Disease;
    }

    public void setDisease(List<DiseaseBean> Disease) {
        this.Disease = Disease;
    }

    public List<GeneMutationBean> getGeneMutation() {
        return GeneMutation;
    }

    public void setGeneMutation(List<GeneMutationBean> GeneMutation) {
        this.GeneMutation = GeneMutation;
    }

    public List<MedicineBean> getMedicine() {
        return Medicine;
    }

    public void setMedicine(List<MedicineBean> Medicine) {
        this.Medicine = Medicine;
    }

    public static class ByStagesBean {

        /**
         * Int key paired with display text; an unset key reads as 0, so a real option keyed 0
         * cannot be told apart from a missing one.
         */
        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public static class DiseaseBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public static class GeneMutationBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    /**
     * Same key and value shape as the other three nested types.
     */
    public static class MedicineBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
