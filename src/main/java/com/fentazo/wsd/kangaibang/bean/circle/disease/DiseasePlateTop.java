/*
 * Groups one category record with two lists and a flag: a CategoryBean for the category itself, a
 * list of TopsBean entries, a list of OrdersBean key and value pairs, and a boolean. Each part is
 * stored and returned by reference through get and set pairs, with no copying or validation of
 * what is passed in. A new instance has null for the category and both lists and false for the
 * flag, so the category and lists must be null-checked before use.
 */
package com.fentazo.wsd.kangaibang.bean.circle.disease;

import com.fentazo.wsd.kangaibang.bean.circle.topic.TopsBean;

import java.util.List;

public class DiseasePlateTop {

    private CategoryBean Category;

    /**
     * Tops and Orders keep the exact list references passed to their setters, so changing such a
     * list after setting it changes what the getter returns; the two lists are independent, and no
     * rule ties their lengths together.
     */
    private List<TopsBean> Tops;

    private List<OrdersBean> Orders;
    /**
     * Display defaults to false and stays false until setDisplay(true) is called.
     */
    private boolean Display;

    public CategoryBean getCategory() {
        return Category;
    }

    public void setCategory(CategoryBean Category) {
        this.Category = Category;
    }

    public List<TopsBean> getTops() {
        return Tops;
    }

    public void setTops(List<TopsBean> Tops) {
        this.Tops = Tops;
    }

    public List<OrdersBean> getOrders() {
        return Orders;
    }

    public void setOrders(List<OrdersBean> Orders) {
        this.Orders = Orders;
    }

    public boolean isDisplay() {
        return Display;
    }

    public void setDisplay(boolean Display) {
        this.Display = Display;
    }

    /**
     * Nested category type with the same twenty-one fields as AddDisease, except that
     * ParentCategory is an Object here; the two share no supertype, so moving a record from one to
     * the other means copying it field by field.
     */
    public static class CategoryBean {
        private int CategoryId;
        private String Name;
        private String Description;
        private boolean IsLocked;
        private int SortOrder;
        private String Image;
        private String ImageSmall;
        private String ImageMiddle;
        private String Pinyin;
        /**
         * Unlike the int in AddDisease, this ParentCategory can be null when no parent is set; to
         * use it as a number a caller must check its runtime type first, since a cast to the wrong
         * type throws ClassCastException.
         */
        private Object ParentCategory;
        private int FollowTimes;
        private int TopicTimes;
        private Object PageTitle;
        private Object PageKeywords;
        private boolean Enabled;
        private boolean IsDeleted;
        private String AddDate;
        private Object Children;
        private boolean IsFollow;
        private Object Follow;
        private Object Permissions;

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public boolean isIsLocked() {
            return IsLocked;
        }

        public void setIsLocked(boolean IsLocked) {
            this.IsLocked = IsLocked;
        }

        public int getSortOrder() {
            return SortOrder;
        }

        public void setSortOrder(int SortOrder) {
            this.SortOrder = SortOrder;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getImageSmall() {
            return ImageSmall;
        }

        public void setImageSmall(String ImageSmall) {
            this.ImageSmall = ImageSmall;
        }

        public String getImageMiddle() {
            return ImageMiddle;
        }

        public void setImageMiddle(String ImageMiddle) {
            this.ImageMiddle = ImageMiddle;
        }

        public String getPinyin() {
            return Pinyin;
        }

        public void setPinyin(String Pinyin) {
            this.Pinyin = Pinyin;
        }

        public Object getParentCategory() {
            return ParentCategory;
        }

        public void setParentCategory(Object ParentCategory) {
            this.ParentCategory = ParentCategory;
        }

        public int getFollowTimes() {
            return FollowTimes;
        }

        public void setFollowTimes(int FollowTimes) {
            this.FollowTimes = FollowTimes;
        }

        public int getTopicTimes() {
            return TopicTimes;
        }

        public void setTopicTimes(int TopicTimes) {
            this.TopicTimes = TopicTimes;
        }

        public Object getPageTitle() {
            return PageTitle;
        }

        public void setPageTitle(Object PageTitle) {
            this.PageTitle = PageTitle;
        }

        public Object getPageKeywords() {
            return PageKeywords;
        }

        public void setPageKeywords(Object PageKeywords) {
            this.PageKeywords = PageKeywords;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }

        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public Object getChildren() {
            return Children;
        }

        public void setChildren(Object Children) {
            this.Children = Children;
        }

        public boolean isIsFollow() {
            return IsFollow;
        }

        public void setIsFollow(boolean IsFollow) {
            this.IsFollow = IsFollow;
        }

        public Object getFollow() {
            return Follow;
        }

        public void setFollow(Object Follow) {
            this.Follow = Follow;
        }

        public Object getPermissions() {
            return Permissions;
        }

        public void setPermissions(Object Permissions) {
            this.Permissions = Permissions;
        }
    }

    /**
     * Nested key and value pair; a list of these is an ordered sequence, not a map, so duplicate
     * Key values are allowed and a lookup by key means a linear scan that stops at the first
     * match.
     */
    public static class OrdersBean {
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
