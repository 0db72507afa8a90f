/*
 * Holds three lists, Disease, Location and Status, each of a nested class with an int Key and a
 * String Value. The nested classes share fields but not a type, so each list needs its own
 * handling or a field-by-field copy.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.pop;

import java.util.List;

public class PopLinchuang {

    private List<DiseaseBean> Disease;
    private List<LocationBean> Location;
    private List<StatusBean> Status;

    public List<DiseaseBean> getDisease() {
        return Disease;
    }

    public void setDisease(List<DiseaseBean> Disease) {
        this.Disease = Disease;
    }

    public List<LocationBean> getLocation() {
        return Location;
    }

    public void setLocation(List<LocationBean> Location) {
        this.Location = Location;
    }

    public List<StatusBean> getStatus() {
        return Status;
    }

    public void setStatus(List<StatusBean> Status) {
        this.Status = Status;
    }

    /**
     * This DiseaseBean is distinct from the DiseaseBean types nested in MedicineSearch and
     * NewsOption; refer to it as PopLinchuang.DiseaseBean where more than one is in scope.
     */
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

    /**
     * Key is an int that defaults to 0, and Value is a String that defaults to null until set.
     */
    public static class LocationBean {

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
     * StatusBean has the same fields as LocationBean, yet an instance of one cannot be assigned to
     * the other.
     */
    public static class StatusBean {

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
