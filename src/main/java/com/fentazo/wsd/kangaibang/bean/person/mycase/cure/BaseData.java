/*
 * Mutable pair of a String Key and an int Value. The setters store their arguments without checks,
 * so Key stays null until it is set.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

public class BaseData {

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
