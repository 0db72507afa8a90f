/*
 * Carries two option lists, Disease and Type. Every Disease entry can hold its own nested
 * Aggregate list of Key/Value pairs, which gives a two-level choice tree, while Type entries are
 * flat pairs. Nothing is computed: each getter returns the reference its setter stored, or null if
 * none was stored.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose;

import java.util.List;

public class DiagnosisOption {

    private List<DiseaseBean> Disease;
    private List<TypeBean> Type;

    public List<DiseaseBean> getDisease() {
        return Disease;
    }

    public void setDisease(List<DiseaseBean> Disease) {
        this.Disease = Disease;
    }

    public List<TypeBean> getType() {
        return Type;
    }

    public void setType(List<TypeBean> Type) {
        this.Type = Type;
    }

    public static class DiseaseBean {

        /**
         * The Aggregate list belongs to one Disease entry, so two DiseaseBean objects with the
         * same Key may carry different Aggregate lists; nothing here checks Keys for duplicates.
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

            /**
             * Has the same int Key and String Value shape as the outer entries but is a distinct
             * type, so Aggregate lists and Type lists are not interchangeable.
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
    }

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
