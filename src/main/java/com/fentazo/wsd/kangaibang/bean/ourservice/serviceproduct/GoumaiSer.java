/*
 * Holds a single product option's identifying and pricing values, three as text and one int id,
 * each behind a plain getter and setter.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct;

public class GoumaiSer {

    private String Name;
    private String Price;
    /**
     * Defaults to 0 when never set, which callers cannot tell apart from a real id of 0.
     */
    private int ProductId;
    private String SpecName;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public String getSpecName() {
        return SpecName;
    }

    public void setSpecName(String SpecName) {
        this.SpecName = SpecName;
    }
}
