/*
 * Holds three lists, Disease, Listed and Type, each of a nested class with an int Key and a String
 * Value. The three nested classes have identical fields but share no base type. A list of one
 * therefore cannot stand in for another, and code that handles all three repeats itself or copies
 * values.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.medicine;

import java.util.List;

public class MedicineSearch {

    private List<DiseaseBean> Disease;
    private List<ListedBean> Listed;
    private List<TypeBean> Type;

    public List<DiseaseBean> getDisease() {
        return Disease;
    }

    public void setDisease(List<DiseaseBean> Disease) {
        this.Disease = Disease;
    }

    public List<ListedBean> getListed() {
        return Listed;
    }

    public void setListed(List<ListedBean> Listed) {
        this.Listed = Listed;
    }

    public List<TypeBean> getType() {
        return Type;
    }

    public void setType(List<TypeBean> Type) {
        this.Type = Type;
    }

    /**
     * This DiseaseBean is also separate from the DiseaseBean classes nested in NewsOption and
     * PopLinchuang despite the same simple name, so code using more than one must name the
     * enclosing class.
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

    public static class ListedBean {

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
     * Key reads 0 and Value reads null for any entry whose setters were never called.
     */
    public static class TypeBean {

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
