/*
 * Holds a Key/Value entry with an Aggregate list of nested Key/Value entries; AggregateBean has no
 * list of its own, so the nesting stops at two levels.
 */
package com.fentazo.wsd.kangaibang.bean.login;

import java.util.List;

public class ChooseFeiai {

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

    /**
     * AggregateBean has the same int Key and String Value as its outer class but is a separate
     * type, so an outer instance cannot be added to the Aggregate list.
     */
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
