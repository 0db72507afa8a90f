/*
 * Holds three option lists, Category, Disease and Molds, each of its own nested class with an int
 * Key and a String Value. The nested classes match in fields but are separate types, so a list
 * from one cannot be passed where another is expected.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.news;

import java.util.List;

public class NewsOption {

    private List<CategoryBean> Category;
    private List<DiseaseBean> Disease;
    private List<MoldsBean> Molds;

    public List<CategoryBean> getCategory() {
        return Category;
    }

    public void setCategory(List<CategoryBean> Category) {
        this.Category = Category;
    }

    public List<DiseaseBean> getDisease() {
        return Disease;
    }

    public void setDisease(List<DiseaseBean> Disease) {
        this.Disease = Disease;
    }

    public List<MoldsBean> getMolds() {
        return Molds;
    }

    public void setMolds(List<MoldsBean> Molds) {
        this.Molds = Molds;
    }

    public static class CategoryBean {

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
     * NewsOption.DiseaseBean is unrelated to the DiseaseBean classes nested in MedicineSearch and
     * PopLinchuang; code using more than one must qualify the name with its enclosing class.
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
     * An entry whose setters never ran reads key 0 and a null value.
     */
    public static class MoldsBean {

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
