/*
 * Mutable entry holding an int Id, a String Key, an int Value and an int ViewType. It is the
 * element type of ChartBean's list and of several chart lists nested in MyCure.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

public class DataBean {

    private int Id;
    private String Key;
    private int Value;
    /**
     * Plain int with no range check, so it reads 0 until it is set.
     */
    private int ViewType;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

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

    public int getViewType() {
        return ViewType;
    }

    public void setViewType(int ViewType) {
        this.ViewType = ViewType;
    }
}
