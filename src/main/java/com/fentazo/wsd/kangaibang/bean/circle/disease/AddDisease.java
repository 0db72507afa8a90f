/*
 * Holds one disease category record as a flat set of twenty-one fields reached through get and set
 * pairs, with no logic beyond storing and returning each value. Its fields match
 * DiseasePlateTop.CategoryBean except that ParentCategory is an int here and an Object there, so
 * moving data between the two types means converting that field. A new instance has 0 in its ints,
 * false in its booleans and null in its strings and objects.
 */
package com.fentazo.wsd.kangaibang.bean.circle.disease;

public class AddDisease {

    private int CategoryId;
    private String Name;
    private String Description;
    private boolean IsLocked;
    /**
     * SortOrder accepts any int with no range check; this class never sorts by it, so ordering a
     * list of these records is left to the caller, and equal values get no tie-break.
     */
    private int SortOrder;
    private String Image;
    private String ImageSmall;
    private String ImageMiddle;
    private String Pinyin;
    /**
     * As a primitive int, ParentCategory can never be null, so an unset parent reads as 0 and
     * cannot be told apart from a parent whose id really is 0.
     */
    private int ParentCategory;
    /**
     * FollowTimes and TopicTimes are plain int counters with no increment method; updating one
     * means reading it, adding and setting it back, which is not atomic if two threads share the
     * instance.
     */
    private int FollowTimes;
    private int TopicTimes;
    /**
     * Fields typed Object may hold any value or null; a caller must check the runtime type with
     * instanceof before casting, or the cast throws ClassCastException.
     */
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

    public int getParentCategory() {
        return ParentCategory;
    }

    public void setParentCategory(int ParentCategory) {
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
