/*
 * Mutable pair of a String Key and a list of Integer Values. getValues returns the stored list
 * itself, not a copy.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

import java.util.List;

public class ColorBean {

    private String Key;
    private List<Integer> Values;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public List<Integer> getValues() {
        return Values;
    }

    public void setValues(List<Integer> Values) {
        this.Values = Values;
    }
}
