/*
 * Holds four option lists, each in its own nested type. Three nested types are flat key and value
 * pairs, one has only a value with no key, and the disease type adds a nested list of further key
 * and value pairs, giving a two-level choice. Nothing here resolves keys or checks uniqueness;
 * callers pick entries by walking the lists.
 */
package com.fentazo.wsd.kangaibang.bean.person.info;

import java.util.List;

public class PersonMsgOption {

    private List<DiagnosisMoldsBean> DiagnosisMolds;
    private List<DiseaseBean> Disease;
    private List<SexBean> Sex;
    /**
     * All four lists start null and are kept by reference, so a caller must check each before
     * iterating.
     */
    private List<UserIdentityBean> UserIdentity;

    public List<DiagnosisMoldsBean> getDiagnosisMolds() {
        return DiagnosisMolds;
    }

    public void setDiagnosisMolds(List<DiagnosisMoldsBean> DiagnosisMolds) {
        this.DiagnosisMolds = DiagnosisMolds;
    }

    public List<DiseaseBean> getDisease() {
        return Disease;
    }

    public void setDisease(List<DiseaseBean> Disease) {
        this.Disease = Disease;
    }

    public List<SexBean> getSex() {
        return Sex;
    }

    public void setSex(List<SexBean> Sex) {
        this.Sex = Sex;
    }

    public List<UserIdentityBean> getUserIdentity() {
        return UserIdentity;
    }

    public void setUserIdentity(List<UserIdentityBean> UserIdentity) {
        this.UserIdentity = UserIdentity;
    }

    public static class DiagnosisMoldsBean {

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
     * Each disease entry carries its own child list, so choosing a child means first finding the
     * parent by key, for example key 3, then walking its Aggregate list.
     */
    public static class DiseaseBean {

        /**
         * May be null or empty for a disease with no children; nothing here distinguishes the two.
         */
        private List<AggregateBean> Aggregate;
        private int Key;
        private String Value;

        public List<AggregateBean> getAggregate() {
            return Aggregate;
        }

        public void setAggregate(List<AggregateBean> Aggregate) {
            this.Aggregate = Aggregate;
        }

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

        public static class AggregateBean {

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

    /**
     * Unlike its siblings it has no int Key, so entries can only be identified by their text or
     * list position.
     */
    public static class SexBean {

        private String Value;

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public static class UserIdentityBean {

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
