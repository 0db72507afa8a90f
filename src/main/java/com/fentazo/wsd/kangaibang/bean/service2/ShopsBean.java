/*
 * Holds one surgery product offer: the product id, prices, spec, hot flag, date and the group it
 * belongs to, each with a plain getter and setter.
 */
package com.fentazo.wsd.kangaibang.bean.service2;

/**
 * 手术商品
 */

public class ShopsBean {
    private int ProductId;
    /**
     * A double is binary floating point, so sums of prices can drift: 0.1 + 0.2 evaluates to
     * 0.30000000000000004.
     */
    private double OriginalPrice;
    /**
     * Discount and BestPrice are typed Object, so callers must check for null and test the runtime
     * type before using them as numbers; a cast to the wrong type throws ClassCastException.
     */
    private Object Discount;
    private Object BestPrice;
    private int Spec;
    private String AddDate;

    /**
     * Read through isIsHot, the is-prefix added to a field already named IsHot.
     */
    private boolean IsHot;
    private int GroupId;
    private String GroupName;
    private String GroupSmallPic;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public Object getDiscount() {
        return Discount;
    }

    public void setDiscount(Object discount) {
        Discount = discount;
    }

    public Object getBestPrice() {
        return BestPrice;
    }

    public void setBestPrice(Object bestPrice) {
        BestPrice = bestPrice;
    }

    public int getSpec() {
        return Spec;
    }

    public void setSpec(int spec) {
        Spec = spec;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public boolean isIsHot() {
        return IsHot;
    }

    public void setIsHot(boolean isHot) {
        IsHot = isHot;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupSmallPic() {
        return GroupSmallPic;
    }

    public void setGroupSmallPic(String groupSmallPic) {
        GroupSmallPic = groupSmallPic;
    }
}
