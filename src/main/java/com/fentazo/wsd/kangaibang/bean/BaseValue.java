/*
 * Pairs an int Key with a String Value and a boolean Enable flag; before any setter runs, it reads
 * as key 0, a null value and false.
 */
package com.fentazo.wsd.kangaibang.bean;

public class BaseValue {

    private boolean Enable;
    private int Key;
    private String Value;

    public boolean isEnable() {
        return Enable;
    }

    public void setEnable(boolean Enable) {
        this.Enable = Enable;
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
}
