/*
 * Holds a circle's data as plain mutable objects. The top-level Circle has a display flag and
 * lists of categories, activity topics, banners, top entries, tags and untyped activities. Static
 * nested classes model the category, topic and tag entries, and a topic entry holds its own nested
 * category object. Each field has exactly one getter and one setter, and these only read or write
 * that field, with no validation, copying or derived values. Calls need no particular order: unset
 * references stay null, and unset numbers and flags stay zero or false.
 */
package com.fentazo.wsd.kangaibang.bean.circle;

import com.fentazo.wsd.kangaibang.bean.BannersBean;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopsBean;

import java.util.List;

/**
 * Top-level holder that only stores references. It has no explicit constructor, so a fresh
 * instance starts with Display false and every list null until its setter runs.
 */
public class Circle {

    /**
     * A boolean defaults to false, so code reading isDisplay cannot tell "never set" apart from an
     * explicit false.
     */
    private boolean Display;
    /**
     * The wildcard element type lets this field hold a list of any element class. Callers can read
     * elements only as Object and must check or cast them, and through this type they cannot add
     * anything but null.
     */
    private List<?> Activities;
    /**
     * The elements are the top-level CategorysBean, not the CategoryBean nested inside
     * ActivityTopicsBean. Those two classes are not interchangeable, because a few of their
     * same-named fields have different types.
     */
    private List<CategorysBean> Categorys;
    private List<ActivityTopicsBean> ActivityTopics;
    /**
     * The element classes of this list and the Tops list come from other packages. This class only
     * stores them and never inspects their contents.
     */
    private List<BannersBean> Banners;
    private List<TopsBean> Tops;
    private List<TagsBean> Tags;

    public boolean isDisplay() {
        return Display;
    }

    public void setDisplay(boolean Display) {
        this.Display = Display;
    }

    /**
     * Every list getter returns the stored reference itself and not a copy. A caller that adds to
     * or clears the returned list therefore changes what this Circle holds, and the result is null
     * if the setter was never called.
     */
    public List<?> getActivities() {
        return Activities;
    }

    /**
     * Every list setter keeps the caller's list instance as given. Later changes the caller makes
     * to that list are visible here, and passing null simply clears the field.
     */
    public void setActivities(List<?> Activities) {
        this.Activities = Activities;
    }

    public List<CategorysBean> getCategorys() {
        return Categorys;
    }

    public void setCategorys(List<CategorysBean> Categorys) {
        this.Categorys = Categorys;
    }

    public List<ActivityTopicsBean> getActivityTopics() {
        return ActivityTopics;
    }

    public void setActivityTopics(List<ActivityTopicsBean> ActivityTopics) {
        this.ActivityTopics = ActivityTopics;
    }

    public List<BannersBean> getBanners() {
        return Banners;
    }

    public void setBanners(List<BannersBean> Banners) {
        this.Banners = Banners;
    }

    public List<TopsBean> getTops() {
        return Tops;
    }

    public void setTops(List<TopsBean> Tops) {
        this.Tops = Tops;
    }

    public List<TagsBean> getTags() {
        return Tags;
    }

    public void setTags(List<TagsBean> Tags) {
        this.Tags = Tags;
    }


    /**
     * Declared static, so instances can be created and filled without any enclosing Circle object.
     * Its fields are independent of the Circle that lists it, and no method here checks that
     * SortOrder or CategoryId values are unique or ordered.
     */
    public static class CategorysBean {

        private int CategoryId;
        private String Name;
        /**
         * Typed as Object, like ParentCategory, PageTitle, PageKeywords, Children, Follow and
         * Permissions. These fields accept any value, so callers must check the runtime type
         * before using it.
         */
        private Object Description;
        private boolean IsLocked;
        private int SortOrder;
        private String Image;
        private String ImageSmall;
        private String ImageMiddle;
        private String Pinyin;
        private Object ParentCategory;
        /**
         * Plain int counters with no bounds checks. The setters accept negative values, and
         * nothing here increments them.
         */
        private int FollowTimes;
        private int TopicTimes;
        private Object PageTitle;
        private Object PageKeywords;
        private boolean Enabled;
        private boolean IsDeleted;
        /**
         * The date is kept as text and never parsed in this class. Sorting or comparing by it
         * compares strings, so the result depends entirely on the format of the stored text.
         */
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

        public Object getDescription() {
            return Description;
        }

        public void setDescription(Object Description) {
            this.Description = Description;
        }

        /**
         * The getter name is "is" prepended to the field name IsLocked, which gives the doubled
         * prefix. Renaming it changes the accessor that any caller or reflective tool looks up, so
         * the matching setter name should stay consistent with it.
         */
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

        /**
         * Enabled and IsDeleted are independent flags. No method here rejects a category that is
         * both enabled and deleted, so callers decide how to treat that combination.
         */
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
     * Static nested class for one topic entry. It owns a nested CategoryBean plus a separate
     * numeric category id, and nothing in this class links the two.
     */
    public static class ActivityTopicsBean {

        /**
         * TopicId, UserId and LastReciveUserId are plain ints defaulting to 0 when unset. The
         * LastReciveUser and User fields are untyped Objects that are not derived from these ids.
         */
        private int TopicId;
        private int UserId;
        private String TopicName;
        private String TopicPicture;
        private String ImageUrlSmall;
        private String ImageUrlBanner;
        private String TopicNameWithToken;
        private String TopicContent;
        private int Views;
        private int FavouriteTimes;
        private boolean IsLocked;
        private int LastReciveUserId;
        /**
         * The nested category object and CategoryCategoryId are set through separate setters.
         * Replacing one leaves the other unchanged, so code that depends on them agreeing must
         * update both.
         */
        private CategoryBean Category;
        private Object LastReciveUser;
        private int Commits;
        private boolean Hoted;
        private boolean Creamed;
        private Object ClientIp;
        private boolean Toped;
        /**
         * UpdateDate, LastReciveTime and AddDate are stored as text and never converted. Comparing
         * them as dates needs parsing outside this class.
         */
        private String UpdateDate;
        private String LastReciveTime;
        private boolean IsDeleted;
        private String AddDate;
        /**
         * Stored exactly as given and not computed from AddDate. If only AddDate is updated, the
         * two can disagree.
         */
        private String AddDateDiffNow;
        private boolean IsFavourite;
        private boolean IsCollect;
        private boolean IsHtml;
        private int CategoryCategoryId;
        private Object User;
        /**
         * Like UploadedVideos, this list has an unknown element type, so elements come back as
         * Object. The getter returns the stored list itself.
         */
        private List<?> UploadedFiles;
        private List<?> UploadedVideos;

        public int getTopicId() {
            return TopicId;
        }

        /**
         * The parameter differs from the field only by its first letter's case, so the bare name
         * TopicId on the left already refers to the field. Several setters below use this form and
         * others use this. with a same-named parameter. If a parameter is renamed to match its
         * field exactly, the assignment must use this., or it would only overwrite the parameter.
         */
        public void setTopicId(int topicId) {
            TopicId = topicId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getTopicName() {
            return TopicName;
        }

        public void setTopicName(String topicName) {
            TopicName = topicName;
        }

        public String getTopicPicture() {
            return TopicPicture;
        }

        public void setTopicPicture(String topicPicture) {
            TopicPicture = topicPicture;
        }

        public String getImageUrlSmall() {
            return ImageUrlSmall;
        }

        /**
         * Here the parameter has the same name as the field and shadows it. Removing this. would
         * make the line assign the parameter to itself and leave the field unchanged.
         */
        public void setImageUrlSmall(String ImageUrlSmall) {
            this.ImageUrlSmall = ImageUrlSmall;
        }

        public String getImageUrlBanner() {
            return ImageUrlBanner;
        }

        public void setImageUrlBanner(String ImageUrlBanner) {
            this.ImageUrlBanner = ImageUrlBanner;
        }

        public String getTopicNameWithToken() {
            return TopicNameWithToken;
        }

        public void setTopicNameWithToken(String TopicNameWithToken) {
            this.TopicNameWithToken = TopicNameWithToken;
        }

        public String getTopicContent() {
            return TopicContent;
        }

        public void setTopicContent(String TopicContent) {
            this.TopicContent = TopicContent;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public int getFavouriteTimes() {
            return FavouriteTimes;
        }

        public void setFavouriteTimes(int FavouriteTimes) {
            this.FavouriteTimes = FavouriteTimes;
        }

        public boolean isIsLocked() {
            return IsLocked;
        }

        public void setIsLocked(boolean IsLocked) {
            this.IsLocked = IsLocked;
        }

        public int getLastReciveUserId() {
            return LastReciveUserId;
        }

        public void setLastReciveUserId(int LastReciveUserId) {
            this.LastReciveUserId = LastReciveUserId;
        }

        /**
         * Returns the stored nested category reference, so changes through it affect this topic.
         * It is null if setCategory was never called.
         */
        public CategoryBean getCategory() {
            return Category;
        }

        public void setCategory(CategoryBean Category) {
            this.Category = Category;
        }

        public Object getLastReciveUser() {
            return LastReciveUser;
        }

        public void setLastReciveUser(Object LastReciveUser) {
            this.LastReciveUser = LastReciveUser;
        }

        public int getCommits() {
            return Commits;
        }

        public void setCommits(int Commits) {
            this.Commits = Commits;
        }

        /**
         * Hoted, Creamed and Toped are independent flags that default to false. No method here
         * makes them exclusive or derives one from another.
         */
        public boolean isHoted() {
            return Hoted;
        }

        public void setHoted(boolean Hoted) {
            this.Hoted = Hoted;
        }

        public boolean isCreamed() {
            return Creamed;
        }

        public void setCreamed(boolean Creamed) {
            this.Creamed = Creamed;
        }

        public Object getClientIp() {
            return ClientIp;
        }

        public void setClientIp(Object ClientIp) {
            this.ClientIp = ClientIp;
        }

        public boolean isToped() {
            return Toped;
        }

        public void setToped(boolean Toped) {
            this.Toped = Toped;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String UpdateDate) {
            this.UpdateDate = UpdateDate;
        }

        public String getLastReciveTime() {
            return LastReciveTime;
        }

        public void setLastReciveTime(String LastReciveTime) {
            this.LastReciveTime = LastReciveTime;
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

        public String getAddDateDiffNow() {
            return AddDateDiffNow;
        }

        public void setAddDateDiffNow(String addDateDiffNow) {
            AddDateDiffNow = addDateDiffNow;
        }

        public boolean isIsFavourite() {
            return IsFavourite;
        }

        public void setIsFavourite(boolean IsFavourite) {
            this.IsFavourite = IsFavourite;
        }

        public boolean isIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(boolean IsCollect) {
            this.IsCollect = IsCollect;
        }

        public boolean isIsHtml() {
            return IsHtml;
        }

        public void setIsHtml(boolean IsHtml) {
            this.IsHtml = IsHtml;
        }

        public int getCategoryCategoryId() {
            return CategoryCategoryId;
        }

        public void setCategoryCategoryId(int CategoryCategoryId) {
            this.CategoryCategoryId = CategoryCategoryId;
        }

        public Object getUser() {
            return User;
        }

        public void setUser(Object User) {
            this.User = User;
        }

        public List<?> getUploadedFiles() {
            return UploadedFiles;
        }

        public void setUploadedFiles(List<?> UploadedFiles) {
            this.UploadedFiles = UploadedFiles;
        }

        public List<?> getUploadedVideos() {
            return UploadedVideos;
        }

        public void setUploadedVideos(List<?> UploadedVideos) {
            this.UploadedVideos = UploadedVideos;
        }

        /**
         * Mirrors most of CategorysBean but is a separate class. Image is Object here and String
         * there, and PageKeywords is String here and Object there. Code copying data between the
         * two must convert or check these fields rather than assign them blindly.
         */
        public static class CategoryBean {

            private String AddDate;
            private int CategoryId;
            private Object Follow;
            private int FollowTimes;
            /**
             * Unlike CategorysBean.getImage, this returns Object. A caller that expects text must
             * check the type before casting.
             */
            private Object Image;
            private String ImageMiddle;
            private String ImageSmall;
            private String Name;
            private String Pinyin;
            private Object PageTitle;
            /**
             * Declared as String here while the same-named field in CategorysBean is Object. The
             * setter therefore only accepts text.
             */
            private String PageKeywords;
            private Object Description;
            private boolean IsLocked;
            private int SortOrder;
            private int TopicTimes;
            private Object Children;
            private Object Permissions;
            private boolean Enabled;
            private boolean IsDeleted;
            private boolean IsFollow;
            private Object ParentCategory;

            /**
             * Like every accessor in this nested class, this only reads or writes one field.
             * Defaults are null for references, 0 for ints and false for booleans.
             */
            public String getAddDate() {
                return AddDate;
            }

            public void setAddDate(String AddDate) {
                this.AddDate = AddDate;
            }

            public int getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(int CategoryId) {
                this.CategoryId = CategoryId;
            }

            public Object getFollow() {
                return Follow;
            }

            public void setFollow(Object Follow) {
                this.Follow = Follow;
            }

            public int getFollowTimes() {
                return FollowTimes;
            }

            public void setFollowTimes(int FollowTimes) {
                this.FollowTimes = FollowTimes;
            }

            public Object getImage() {
                return Image;
            }

            public void setImage(Object Image) {
                this.Image = Image;
            }

            public String getImageMiddle() {
                return ImageMiddle;
            }

            public void setImageMiddle(String ImageMiddle) {
                this.ImageMiddle = ImageMiddle;
            }

            public String getImageSmall() {
                return ImageSmall;
            }

            public void setImageSmall(String ImageSmall) {
                this.ImageSmall = ImageSmall;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPinyin() {
                return Pinyin;
            }

            public void setPinyin(String Pinyin) {
                this.Pinyin = Pinyin;
            }

            public Object getPageTitle() {
                return PageTitle;
            }

            public void setPageTitle(Object PageTitle) {
                this.PageTitle = PageTitle;
            }

            public String getPageKeywords() {
                return PageKeywords;
            }

            public void setPageKeywords(String PageKeywords) {
                this.PageKeywords = PageKeywords;
            }

            public Object getDescription() {
                return Description;
            }

            public void setDescription(Object Description) {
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

            public int getTopicTimes() {
                return TopicTimes;
            }

            public void setTopicTimes(int TopicTimes) {
                this.TopicTimes = TopicTimes;
            }

            public Object getChildren() {
                return Children;
            }

            public void setChildren(Object Children) {
                this.Children = Children;
            }

            public Object getPermissions() {
                return Permissions;
            }

            public void setPermissions(Object Permissions) {
                this.Permissions = Permissions;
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

            public boolean isIsFollow() {
                return IsFollow;
            }

            public void setIsFollow(boolean IsFollow) {
                this.IsFollow = IsFollow;
            }

            public Object getParentCategory() {
                return ParentCategory;
            }

            public void setParentCategory(Object ParentCategory) {
                this.ParentCategory = ParentCategory;
            }
        }
    }

    /**
     * Static nested class holding one key and text value pair. No method checks that keys are
     * unique across a Circle's Tags list.
     */
    public static class TagsBean {
        /**
         * Key : 2
         * Value : 语录
         */

        private int Key;
        private String Value;

        /**
         * An int key defaults to 0 when never set. The setter accepts any int without range
         * checks.
         */
        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        /**
         * Stores the given text reference unchanged, including null.
         */
        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
