/*
 * Holds one service group's display data: a name, a type id and type name, a small picture, two
 * prices, a views figure and a list of user picture strings, all behind plain accessors.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.news;

import java.util.List;

public class ServiceGroup {

    /**
     * BestPrice, OriginalPrice and Views are strings, so comparing or adding them needs parsing
     * first.
     */
    private String BestPrice;
    /**
     * GroupId reads 0 until it is set.
     */
    private int GroupId;
    private String Name;
    private String OriginalPrice;
    private String SmallPic;
    /**
     * TypeId and TypeName are set separately, and nothing keeps them matching.
     */
    private int TypeId;
    private String TypeName;
    /**
     * Null until setUserPics runs; the getter returns the stored list itself.
     */
    private List<String> UserPics;
    private String Views;

    public String getBestPrice() {
        return BestPrice;
    }

    public void setBestPrice(String BestPrice) {
        this.BestPrice = BestPrice;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(String OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public String getSmallPic() {
        return SmallPic;
    }

    public void setSmallPic(String SmallPic) {
        this.SmallPic = SmallPic;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public List<String> getUserPics() {
        return UserPics;
    }

    public void setUserPics(List<String> UserPics) {
        this.UserPics = UserPics;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String Views) {
        this.Views = Views;
    }
}
