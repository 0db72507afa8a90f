/*
 * Holds an int total beside a list of entries that each pair a String key with an int value,
 * storing exactly what the setters receive without validation.
 */
package com.fentazo.wsd.kangaibang.bean.login;

import java.util.List;

public class GetAge {

    private int Total;
    private List<AgeBean> Age;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<AgeBean> getAge() {
        return Age;
    }

    public void setAge(List<AgeBean> Age) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getAge.
        this.Age = Age;
    }

    public static class AgeBean {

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
