/*
 * Holds an int total and a list of entries that pair a String key with an int value; nothing here
 * checks the total against the list size.
 */
package com.fentazo.wsd.kangaibang.bean.login;

import java.util.List;

public class GetSex {

    private int Total;
    /**
     * Null until setSex runs; the setter keeps the list reference passed in rather than making a
     * copy.
     */
    private List<SexBean> Sex;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<SexBean> getSex() {
        return Sex;
    }

    public void setSex(List<SexBean> Sex) {
        this.Sex = Sex;
    }

    public static class SexBean {

        private String Key;
        private int Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public int getValue() {
            return Value;
        }

        public void setValue(int Value) {
            this.Value = Value;
        }
    }
}
