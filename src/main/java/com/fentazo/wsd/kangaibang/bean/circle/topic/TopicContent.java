/*
 * Models a single topic together with the objects it points to: one ServiceGroupBean, one
 * CategoryBean, one UserBean, and lists of UploadedFilesBean and UploadedVideosBean, all declared
 * here as static nested classes so each can be created without an outer instance. No method
 * computes anything; each getter returns its field and each setter overwrites it, with no
 * validation, copying or locking. Until a setter runs, int fields read 0, booleans false and
 * references null, so callers cannot tell an unset value from a real zero or false. Several
 * members are typed Object, leaving their runtime type to whatever fills them.
 */
package com.fentazo.wsd.kangaibang.bean.circle.topic;

import java.util.List;

/**
 * Instances are mutable with no synchronization; handing one to another thread needs a
 * happens-before edge set up by the caller.
 */
public class TopicContent {

    /**
     * This field shares its name with the enclosing class; in an expression the bare name refers
     * to the field, while in a type position it still names the class.
     */
    private String TopicContent;
    private int Views;
    private int FavouriteTimes;
    /**
     * Boolean flags such as this one are read through methods named isIs..., which under JavaBeans
     * introspection gives a property called isLocked rather than locked.
     */
    private boolean IsLocked;
    /**
     * ServiceGroup, Category and User each hold a single nested bean and are null when absent; the
     * list fields below hold many entries.
     */
    private ServiceGroupBean ServiceGroup;
    private int TopicId;
    private int UserId;
    private String TopicName;
    /**
     * TopicPicture, ClientIp and LastReciveUser are typed Object, so anything can be stored and
     * callers must check type and null before casting.
     */
    private Object TopicPicture;
    private String ImageUrlSmall;
    private String ImageUrlBanner;
    private String TopicNameWithToken;
    /**
     * CategoryCategoryId is a plain int kept apart from Category; nothing ties it to
     * Category.getCategoryId(), so the two can disagree if set separately.
     */
    private int CategoryCategoryId;
    private CategoryBean Category;
    /**
     * HasButton is stored independently of the four Button strings; a true flag does not ensure
     * they are set, nor does false clear them.
     */
    private boolean HasButton;
    private String ButtonText;
    private String ButtonLink;
    private String ButtonShareLink;
    private String ButtonShareTitle;
    private Object ClientIp;
    private boolean Toped;
    /**
     * Dates are kept as raw Strings with no parsing; AddDateDiffNow is stored text too, not
     * computed from AddDate here.
     */
    private String UpdateDate;
    private int LastReciveUserId;
    private Object LastReciveUser;
    /**
     * Views, FavouriteTimes and Commits are ints that default to 0, and their setters accept
     * negative values without complaint.
     */
    private int Commits;
    private boolean Hoted;
    private boolean Creamed;
    private boolean IsDeleted;
    private boolean IsFavourite;
    private boolean IsCollect;
    private String AddDate;
    private String AddDateDiffNow;
    private boolean IsHtml;
    private String LastReciveTime;
    private UserBean User;
    /**
     * Both lists are stored by reference and returned as the same instance; they are null, not
     * empty, until their setters run.
     */
    private List<UploadedFilesBean> UploadedFiles;
    private List<UploadedVideosBean> UploadedVideos;

    /**
     * Reports only the stored flag; it does not look at ButtonText or ButtonLink.
     */
    public boolean isHasButton() {
        return HasButton;
    }

    public void setHasButton(boolean hasButton) {
        HasButton = hasButton;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public String getButtonLink() {
        return ButtonLink;
    }

    public void setButtonLink(String buttonLink) {
        ButtonLink = buttonLink;
    }

    public String getButtonShareLink() {
        return ButtonShareLink;
    }

    public void setButtonShareLink(String buttonShareLink) {
        ButtonShareLink = buttonShareLink;
    }

    public String getButtonShareTitle() {
        return ButtonShareTitle;
    }

    public void setButtonShareTitle(String buttonShareTitle) {
        ButtonShareTitle = buttonShareTitle;
    }

    /**
     * Returns the shared ServiceGroupBean instance, so edits made through it change this topic's
     * group as well.
     */
    public ServiceGroupBean getServiceGroup() {
        return ServiceGroup;
    }

    public void setServiceGroup(ServiceGroupBean serviceGroup) {
        ServiceGroup = serviceGroup;
    }

    public int getTopicId() {
        return TopicId;
    }

    /**
     * Accepts any int, including 0, which is also the value read before any call.
     */
    public void setTopicId(int TopicId) {
        this.TopicId = TopicId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String TopicName) {
        this.TopicName = TopicName;
    }

    /**
     * Returns whatever object was stored; with no setter call it is null.
     */
    public Object getTopicPicture() {
        return TopicPicture;
    }

    public void setTopicPicture(Object TopicPicture) {
        this.TopicPicture = TopicPicture;
    }

    public String getImageUrlSmall() {
        return ImageUrlSmall;
    }

    public void setImageUrlSmall(String ImageUrlSmall) {
        this.ImageUrlSmall = ImageUrlSmall;
    }

    public String getImageUrlBanner() {
        return ImageUrlBanner;
    }

    public void setImageUrlBanner(String ImageUrlBanner) {
        this.ImageUrlBanner = ImageUrlBanner;
    }

    /**
     * Returns the stored string as is; nothing here builds it from TopicName.
     */
    public String getTopicNameWithToken() {
        return TopicNameWithToken;
    }

    public void setTopicNameWithToken(String TopicNameWithToken) {
        this.TopicNameWithToken = TopicNameWithToken;
    }


    /**
     * Because the field shares the class name, this getter returns the String field, not a
     * TopicContent.
     */
    public String getTopicContent() {
        return TopicContent;
    }

    /**
     * The parameter shadows the field, so this.TopicContent is needed to reach the field; a bare
     * name would assign the parameter to itself.
     */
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
     * Holds an untyped object while LastReciveUserId is a separate int; nothing keeps the two in
     * step.
     */
    public Object getLastReciveUser() {
        return LastReciveUser;
    }

    public void setLastReciveUser(Object LastReciveUser) {
        this.LastReciveUser = LastReciveUser;
    }

    /**
     * Returns the stored count only; it is not derived from any list in this class.
     */
    public int getCommits() {
        return Commits;
    }

    public void setCommits(int Commits) {
        this.Commits = Commits;
    }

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


    /**
     * Typed Object, so a caller expecting text must check for String before use.
     */
    public Object getClientIp() {
        return ClientIp;
    }

    /**
     * Unlike most setters here, the parameter name is lower-case, so the field can be assigned
     * without this.
     */
    public void setClientIp(Object clientIp) {
        ClientIp = clientIp;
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

    /**
     * Only reports the stored flag; the other getters still return all their fields when it is
     * true.
     */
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

    /**
     * Kept as given text; it is not recomputed when AddDate changes, so the two can drift apart.
     */
    public String getAddDateDiffNow() {
        return AddDateDiffNow;
    }

    public void setAddDateDiffNow(String AddDateDiffNow) {
        this.AddDateDiffNow = AddDateDiffNow;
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

    /**
     * Reports only the stored flag; the TopicContent text is returned unchanged whatever this
     * says.
     */
    public boolean isIsHtml() {
        return IsHtml;
    }

    public void setIsHtml(boolean IsHtml) {
        this.IsHtml = IsHtml;
    }

    /**
     * Separate from getCategory(); an unset value reads 0 even when a CategoryBean is present.
     */
    public int getCategoryCategoryId() {
        return CategoryCategoryId;
    }

    public void setCategoryCategoryId(int CategoryCategoryId) {
        this.CategoryCategoryId = CategoryCategoryId;
    }

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean User) {
        this.User = User;
    }

    public CategoryBean getCategory() {
        return Category;
    }

    public void setCategory(CategoryBean Category) {
        this.Category = Category;
    }

    /**
     * Returns the live list; adding or removing entries through it changes this topic, and a null
     * return means it was never set.
     */
    public List<UploadedFilesBean> getUploadedFiles() {
        return UploadedFiles;
    }

    public void setUploadedFiles(List<UploadedFilesBean> UploadedFiles) {
        this.UploadedFiles = UploadedFiles;
    }

    /**
     * Same by-reference behavior as getUploadedFiles, for video entries.
     */
    public List<UploadedVideosBean> getUploadedVideos() {
        return UploadedVideos;
    }

    public void setUploadedVideos(List<UploadedVideosBean> UploadedVideos) {
        this.UploadedVideos = UploadedVideos;
    }

    /**
     * Static nested, so it can be created as new TopicContent.ServiceGroupBean() without an outer
     * TopicContent.
     */
    public static class ServiceGroupBean {
        private int GroupId;
        private int TypeId;
        private String TypeName;
        private String Name;
        private String SmallPic;
        /**
         * Prices and Views here are Strings, unlike the int Views of the outer class, so
         * arithmetic needs parsing first and may fail on non-numeric text.
         */
        private String OriginalPrice;
        private String BestPrice;
        private String Views;
        /**
         * UserPics is a list of strings stored by reference; null until set.
         */
        private List<String> UserPics;

        /**
         * TypeName travels independently of TypeId; nothing here maps one to the other.
         */
        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public int getTypeId() {
            return TypeId;
        }

        public void setTypeId(int TypeId) {
            this.TypeId = TypeId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSmallPic() {
            return SmallPic;
        }

        public void setSmallPic(String SmallPic) {
            this.SmallPic = SmallPic;
        }

        public String getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(String OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public String getBestPrice() {
            return BestPrice;
        }

        public void setBestPrice(String BestPrice) {
            this.BestPrice = BestPrice;
        }

        public String getViews() {
            return Views;
        }

        public void setViews(String Views) {
            this.Views = Views;
        }

        /**
         * Returns the stored list itself, so callers share it with this bean.
         */
        public List<String> getUserPics() {
            return UserPics;
        }

        public void setUserPics(List<String> UserPics) {
            this.UserPics = UserPics;
        }
    }


    /**
     * Holds one user's profile as attached to the topic; its UserId is independent of the outer
     * UserId field.
     */
    public static class UserBean {
        private int UserId;
        private boolean IsPass;
        private boolean IsDeleted;
        /**
         * addDate starts lower-case, unlike AddDate in the sibling beans, which matters to any
         * tool that maps by field name.
         */
        private String addDate;
        private String NickName;
        private int UserIdentity;
        private String BirthDay;
        /**
         * Age, City, Provice, Email, diseaseNames, FollowTimes, FansTimes, SignInNum and
         * HasCaseHistory are all typed Object, so no numeric or text type is enforced.
         */
        private Object Age;
        /**
         * Sex, Region, Symptoms and UserIdentity are plain ints whose codes are not interpreted
         * anywhere in this class.
         */
        private int Sex;
        private int Region;
        private Object City;
        private Object Provice;
        private Object Email;
        private int Symptoms;
        /**
         * diseaseNames is also lower-case and untyped; whatever shape it arrives in is kept as is.
         */
        private Object diseaseNames;
        private String UserAvatar;
        private String UserAvatarSmall;
        private int TopicTimes;
        private Object FollowTimes;
        private Object FansTimes;
        private int IntegralNum;
        private Object SignInNum;
        /**
         * IntegralNum and GradeNum are ints kept side by side; no rule here links one to the
         * other.
         */
        private int GradeNum;
        /**
         * Medals is one String, not a list.
         */
        private String Medals;
        private Object HasCaseHistory;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public boolean isIsPass() {
            return IsPass;
        }

        public void setIsPass(boolean IsPass) {
            this.IsPass = IsPass;
        }

        /**
         * Reports the user's own deleted flag, separate from the outer IsDeleted.
         */
        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getUserIdentity() {
            return UserIdentity;
        }

        public void setUserIdentity(int UserIdentity) {
            this.UserIdentity = UserIdentity;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String BirthDay) {
            this.BirthDay = BirthDay;
        }

        /**
         * Returns an Object; callers must check for null and for the runtime type before treating
         * it as a number.
         */
        public Object getAge() {
            return Age;
        }

        public void setAge(Object Age) {
            this.Age = Age;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getRegion() {
            return Region;
        }

        public void setRegion(int Region) {
            this.Region = Region;
        }

        public Object getCity() {
            return City;
        }

        public void setCity(Object City) {
            this.City = City;
        }

        public Object getProvice() {
            return Provice;
        }

        public void setProvice(Object Provice) {
            this.Provice = Provice;
        }

        public Object getEmail() {
            return Email;
        }

        public void setEmail(Object Email) {
            this.Email = Email;
        }

        public int getSymptoms() {
            return Symptoms;
        }

        public void setSymptoms(int Symptoms) {
            this.Symptoms = Symptoms;
        }

        /**
         * Returned as the stored object, with no conversion to a list or string.
         */
        public Object getDiseaseNames() {
            return diseaseNames;
        }

        public void setDiseaseNames(Object diseaseNames) {
            this.diseaseNames = diseaseNames;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public String getUserAvatarSmall() {
            return UserAvatarSmall;
        }

        public void setUserAvatarSmall(String UserAvatarSmall) {
            this.UserAvatarSmall = UserAvatarSmall;
        }

        public int getTopicTimes() {
            return TopicTimes;
        }

        public void setTopicTimes(int TopicTimes) {
            this.TopicTimes = TopicTimes;
        }

        /**
         * Unlike TopicTimes, which is an int, this count is an Object and may be null.
         */
        public Object getFollowTimes() {
            return FollowTimes;
        }

        public void setFollowTimes(Object FollowTimes) {
            this.FollowTimes = FollowTimes;
        }

        public Object getFansTimes() {
            return FansTimes;
        }

        public void setFansTimes(Object FansTimes) {
            this.FansTimes = FansTimes;
        }

        public int getIntegralNum() {
            return IntegralNum;
        }

        public void setIntegralNum(int IntegralNum) {
            this.IntegralNum = IntegralNum;
        }

        public Object getSignInNum() {
            return SignInNum;
        }

        public void setSignInNum(Object SignInNum) {
            this.SignInNum = SignInNum;
        }

        public int getGradeNum() {
            return GradeNum;
        }

        public void setGradeNum(int GradeNum) {
            this.GradeNum = GradeNum;
        }

        public String getMedals() {
            return Medals;
        }

        public void setMedals(String Medals) {
            this.Medals = Medals;
        }

        public Object getHasCaseHistory() {
            return HasCaseHistory;
        }

        public void setHasCaseHistory(Object HasCaseHistory) {
            this.HasCaseHistory = HasCaseHistory;
        }
    }

    /**
     * Describes the topic's category; its ParentCategory and Children are Object, so no tree
     * structure is enforced here.
     */
    public static class CategoryBean {
        private int CategoryId;
        private String Name;
        private Object Description;
        private boolean IsLocked;
        /**
         * SortOrder is stored only; nothing in this class sorts by it.
         */
        private int SortOrder;
        /**
         * Image, ImageSmall, ImageMiddle and Pinyin are independent strings; setting one does not
         * fill the others.
         */
        private String Image;
        private String ImageSmall;
        private String ImageMiddle;
        private String Pinyin;
        private Object ParentCategory;
        private int FollowTimes;
        private int TopicTimes;
        private Object PageTitle;
        private Object PageKeywords;
        /**
         * Enabled, IsLocked and IsDeleted are three separate flags, each defaulting to false; no
         * combination is rejected.
         */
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

        public Object getDescription() {
            return Description;
        }

        public void setDescription(Object Description) {
            this.Description = Description;
        }

        /**
         * This IsLocked belongs to the category and is distinct from the outer IsLocked.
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

        /**
         * FollowTimes is an int here but an Object in UserBean, so the same name does not mean the
         * same type across beans.
         */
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

        /**
         * IsFollow and Follow are set separately; a true flag does not ensure Follow holds an
         * object.
         */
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

        /**
         * Permissions is untyped and returned as stored; nothing here checks it.
         */
        public Object getPermissions() {
            return Permissions;
        }

        public void setPermissions(Object Permissions) {
            this.Permissions = Permissions;
        }
    }

    /**
     * Describes one uploaded file; Width and Height are ints and Size a double, all reading 0 when
     * unset.
     */
    public static class UploadedFilesBean {
        private int UploadFileId;
        private int UserId;
        /**
         * Filename and FilenameSmall are separate strings; the small one is not derived from the
         * other here.
         */
        private String Filename;
        private String FilenameSmall;
        private boolean IsTopic;
        private boolean IsDeleted;
        private String AddDate;
        private int Width;
        private int Height;
        /**
         * Size is a double, so fractional values survive; its unit is not given by this class.
         */
        private double Size;


        public int getUploadFileId() {
            return UploadFileId;
        }

        public void setUploadFileId(int UploadFileId) {
            this.UploadFileId = UploadFileId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getFilename() {
            return Filename;
        }

        public void setFilename(String Filename) {
            this.Filename = Filename;
        }

        public String getFilenameSmall() {
            return FilenameSmall;
        }

        public void setFilenameSmall(String FilenameSmall) {
            this.FilenameSmall = FilenameSmall;
        }

        public boolean isIsTopic() {
            return IsTopic;
        }

        public void setIsTopic(boolean IsTopic) {
            this.IsTopic = IsTopic;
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

        public int getWidth() {
            return Width;
        }

        /**
         * The parameter is lower-case, so the field can be assigned without this; the same holds
         * for setHeight and setSize.
         */
        public void setWidth(int width) {
            Width = width;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int height) {
            Height = height;
        }

        /**
         * Returns 0.0 until setSize runs.
         */
        public double getSize() {
            return Size;
        }

        public void setSize(double size) {
            Size = size;
        }
    }

    /**
     * Describes one uploaded video; unlike UploadedFilesBean it has no size fields but does keep a
     * Thumbnail string.
     */
    public static class UploadedVideosBean {
        private int UploadVideoId;
        private int UserId;
        private String Videoname;
        private boolean IsTopic;
        private boolean IsDeleted;
        private String AddDate;
        /**
         * Thumbnail is stored alongside Videoname with no link between them; either may be null on
         * its own.
         */
        private String Thumbnail;

        public String getThumbnail() {
            return Thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            Thumbnail = thumbnail;
        }

        public int getUploadVideoId() {
            return UploadVideoId;
        }

        public void setUploadVideoId(int UploadVideoId) {
            this.UploadVideoId = UploadVideoId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getVideoname() {
            return Videoname;
        }

        public void setVideoname(String Videoname) {
            this.Videoname = Videoname;
        }

        public boolean isIsTopic() {
            return IsTopic;
        }

        public void setIsTopic(boolean IsTopic) {
            this.IsTopic = IsTopic;
        }

        /**
         * Reports the stored flag only; the bean's other getters work the same when it is true.
         */
        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getAddDate() {
            return AddDate;
        }

        /**
         * Stores the date text as given; no format is checked.
         */
        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }
    }
}
