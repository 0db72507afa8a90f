/*
 * Holds one post with its author, its attached files and one referenced post, as a tree of static
 * nested classes. The outer object links a UserBean, a list of UploadedFilesBean and a
 * RecivedPostsBean, and that last one carries its own TopicBean and its own UserBean. No method
 * computes or validates anything: getters return the stored field and setters assign it, so unset
 * ints read 0, booleans false and references null. The referenced post uses looser types than the
 * outer one, so values do not move between the two levels without casts or conversion.
 */
package com.fentazo.wsd.kangaibang.bean;

import java.util.List;

/**
 * 动态返回对象
 */
public class PostsesBean {

    /**
     * PostId and UserId are primitive ints, so a value that was never set reads as 0 rather than
     * null, and the field alone cannot tell an absent id from a real 0.
     */
    private int PostId;
    private int UserId;
    private String PostContent;
    /**
     * Description, IsRead and Topic are declared as Object, so their setters accept any value, and
     * a reader has to test with instanceof and cast before using the content.
     */
    private Object Description;
    private String IpAddress;
    /**
     * This is an int here, while RecivedPostsBean keeps its RecivedPostId as an Object. Moving the
     * id between the two levels needs an explicit conversion, and an unset value here reads 0.
     */
    private int RecivedPostId;
    private Object IsRead;
    private boolean IsDeleted;
    /**
     * AddDate, AddDateDiffNow and AddDateStr are three independent Strings. Setting one does not
     * derive or refresh the others, so a caller that changes the date must set each form it relies
     * on.
     */
    private String AddDate;
    private String AddDateDiffNow;
    private String AddDateStr;
    /**
     * Holds a single referenced post, not a list, and is null until set. Its class types its own
     * RecivedPosts as Object, so the typed chain stops one level down:
     * getRecivedPosts().getRecivedPosts() yields an Object, not another RecivedPostsBean.
     */
    private RecivedPostsBean RecivedPosts;
    /**
     * This is typed Object here, whereas RecivedPostsBean declares Topic as a TopicBean. A
     * TopicBean stored through setTopic comes back from getTopic as an Object and needs a cast.
     */
    private Object Topic;
    /**
     * Resolves to PostsesBean.UserBean, the variant with Medals and an int UserIdentity. It is a
     * different type from the UserBean nested in RecivedPostsBean.
     */
    private UserBean User;
    /**
     * IsLike and Likes are kept apart: setIsLike does not change Likes, and setLikes does not
     * change IsLike. Code that toggles a like must update both, for example IsLike to true and
     * Likes from 4 to 5.
     */
    private boolean IsLike;
    private int Likes;
    /**
     * Holds typed UploadedFilesBean items, unlike the List<?> fields in the nested classes, so
     * elements here can be read without casts.
     */
    private List<UploadedFilesBean> UploadedFiles;

    public int getLikes() {
        return Likes;
    }

    /**
     * The parameter is spelled likes, which differs from the field Likes, so the assignment
     * reaches the field without this; setIsLike and setMedals use the same pattern.
     */
    public void setLikes(int likes) {
        Likes = likes;
    }

    /**
     * Boolean accessors keep the field's Is prefix after the is prefix, which gives names such as
     * isIsLike and isIsDeleted.
     */
    public boolean isIsLike() {
        return IsLike;
    }

    public void setIsLike(boolean isLike) {
        IsLike = isLike;
    }

    public int getPostId() {
        return PostId;
    }

    /**
     * The parameter has the same spelling as the field, so this. is required here. Without it the
     * parameter would be assigned to itself and PostId would keep its old value; most setters
     * below rely on the same form.
     */
    public void setPostId(int PostId) {
        this.PostId = PostId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getPostContent() {
        return PostContent;
    }

    public void setPostContent(String PostContent) {
        this.PostContent = PostContent;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object Description) {
        this.Description = Description;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String IpAddress) {
        this.IpAddress = IpAddress;
    }

    public int getRecivedPostId() {
        return RecivedPostId;
    }

    public void setRecivedPostId(int RecivedPostId) {
        this.RecivedPostId = RecivedPostId;
    }

    public Object getIsRead() {
        return IsRead;
    }

    public void setIsRead(Object IsRead) {
        this.IsRead = IsRead;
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

    public void setAddDateDiffNow(String AddDateDiffNow) {
        this.AddDateDiffNow = AddDateDiffNow;
    }

    public String getAddDateStr() {
        return AddDateStr;
    }

    public void setAddDateStr(String AddDateStr) {
        this.AddDateStr = AddDateStr;
    }

    public RecivedPostsBean getRecivedPosts() {
        return RecivedPosts;
    }

    public void setRecivedPosts(RecivedPostsBean RecivedPosts) {
        this.RecivedPosts = RecivedPosts;
    }

    public Object getTopic() {
        return Topic;
    }

    public void setTopic(Object Topic) {
        this.Topic = Topic;
    }

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean User) {
        this.User = User;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing items through
     * the result changes this object's list. It is null until setUploadedFiles is called.
     */
    public List<UploadedFilesBean> getUploadedFiles() {
        return UploadedFiles;
    }

    public void setUploadedFiles(List<UploadedFilesBean> UploadedFiles) {
        this.UploadedFiles = UploadedFiles;
    }

    /**
     * Author of the outer post. Compared with RecivedPostsBean.UserBean it adds Medals and types
     * UserIdentity as int instead of Object. The two are unrelated classes, so one cannot be
     * assigned where the other is expected, and copying between them means copying field by field.
     */
    public static class UserBean {

        private int UserId;
        private String Phone;
        /**
         * IsPass and IsDeleted are primitive booleans that default to false, so an unset record
         * reads as not passed and not deleted.
         */
        private boolean IsPass;
        private boolean IsDeleted;
        /**
         * This field is spelled addDate in lower camel case, unlike AddDate elsewhere here, while
         * its accessors are still named getAddDate and setAddDate.
         */
        private String addDate;
        private String NickName;
        private int UserIdentity;
        private String BirthDay;
        /**
         * Age, City, Provice and Email are Objects that accept any value type, so readers have to
         * check the runtime type before treating them as numbers or text.
         */
        private Object Age;
        private int Sex;
        private int Region;
        private Object City;
        private Object Provice;
        private Object Email;
        /**
         * Symptoms is an int while diseaseNames is an Object. No method here links the two, so
         * setting one leaves the other unchanged.
         */
        private int Symptoms;
        private Object diseaseNames;
        /**
         * UserAvatar and UserAvatarSmall are separate Strings and neither is derived from the
         * other, so both need setting when the avatar changes.
         */
        private String UserAvatar;
        private String UserAvatarSmall;
        /**
         * TopicTimes is an int but FollowTimes is an Object, so the two counts cannot be compared
         * or summed without converting FollowTimes first.
         */
        private int TopicTimes;
        private Object FollowTimes;
        /**
         * IntegralNum, SignInNum and GradeNum are independent ints with no arithmetic between them
         * here; raising SignInNum leaves IntegralNum and GradeNum unchanged.
         */
        private int IntegralNum;
        private int SignInNum;
        private int GradeNum;
        private Object HasCaseHistory;
        /**
         * Medals exists only in this UserBean; RecivedPostsBean.UserBean has no such field.
         */
        private String Medals;

        public String getMedals() {
            return Medals;
        }

        public void setMedals(String medals) {
            Medals = medals;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public boolean isIsPass() {
            return IsPass;
        }

        public void setIsPass(boolean IsPass) {
            this.IsPass = IsPass;
        }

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

        public Object getFollowTimes() {
            return FollowTimes;
        }

        public void setFollowTimes(Object FollowTimes) {
            this.FollowTimes = FollowTimes;
        }

        public int getIntegralNum() {
            return IntegralNum;
        }

        public void setIntegralNum(int IntegralNum) {
            this.IntegralNum = IntegralNum;
        }

        public int getSignInNum() {
            return SignInNum;
        }

        public void setSignInNum(int SignInNum) {
            this.SignInNum = SignInNum;
        }

        public int getGradeNum() {
            return GradeNum;
        }

        public void setGradeNum(int GradeNum) {
            this.GradeNum = GradeNum;
        }

        public Object getHasCaseHistory() {
            return HasCaseHistory;
        }

        public void setHasCaseHistory(Object HasCaseHistory) {
            this.HasCaseHistory = HasCaseHistory;
        }
    }

    /**
     * One attached file of the outer post. Filename and FilenameSmall are separate Strings, and
     * Width, Height and Size are ints that read 0 until set, so nothing here guarantees a usable
     * image size.
     */
    public static class UploadedFilesBean {

        private int UploadFileId;
        private int UserId;
        private String Filename;
        private String FilenameSmall;
        /**
         * Size is an int, so it cannot hold values above 2,147,483,647.
         */
        private int Size;
        private boolean IsTopic;
        /**
         * Width and Height are ints, so a ratio computed from them with int division truncates:
         * 800 / 600 gives 1, while (float) 800 / 600 gives about 1.33. A Height of 0 has to be
         * guarded against before dividing.
         */
        private int Width;
        private int Height;
        private boolean IsDeleted;
        private String AddDate;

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

        public int getSize() {
            return Size;
        }

        public void setSize(int Size) {
            this.Size = Size;
        }

        public boolean isIsTopic() {
            return IsTopic;
        }

        public void setIsTopic(boolean IsTopic) {
            this.IsTopic = IsTopic;
        }

        public int getWidth() {
            return Width;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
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
    }

    /**
     * The post that the outer post refers to. It mirrors the outer fields with looser types:
     * RecivedPostId and RecivedPosts are Objects and UploadedFiles is a List<?>, while Topic gains
     * a typed TopicBean. Simple names such as UserBean inside it resolve to its own nested classes
     * first.
     */
    public static class RecivedPostsBean {

        private int PostId;
        private int UserId;
        private String PostContent;
        private Object Description;
        private String IpAddress;
        private Object RecivedPostId;
        private Object IsRead;
        private boolean IsDeleted;
        private String AddDate;
        private String AddDateDiffNow;
        private String AddDateStr;
        private Object RecivedPosts;
        private TopicBean Topic;
        /**
         * Inside this class the simple name UserBean resolves to the member class
         * RecivedPostsBean.UserBean, which shadows PostsesBean.UserBean, so passing an outer
         * UserBean to setUser does not compile.
         */
        private UserBean User;
        /**
         * A wildcard list: elements come back as Object, and nothing except null can be added
         * through this reference. A caller has to build the list with a concrete type before
         * passing it to setUploadedFiles.
         */
        private List<?> UploadedFiles;

        public int getPostId() {
            return PostId;
        }

        public void setPostId(int PostId) {
            this.PostId = PostId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getPostContent() {
            return PostContent;
        }

        public void setPostContent(String PostContent) {
            this.PostContent = PostContent;
        }

        public Object getDescription() {
            return Description;
        }

        public void setDescription(Object Description) {
            this.Description = Description;
        }

        public String getIpAddress() {
            return IpAddress;
        }

        public void setIpAddress(String IpAddress) {
            this.IpAddress = IpAddress;
        }

        public Object getRecivedPostId() {
            return RecivedPostId;
        }

        public void setRecivedPostId(Object RecivedPostId) {
            this.RecivedPostId = RecivedPostId;
        }

        public Object getIsRead() {
            return IsRead;
        }

        public void setIsRead(Object IsRead) {
            this.IsRead = IsRead;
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

        public void setAddDateDiffNow(String AddDateDiffNow) {
            this.AddDateDiffNow = AddDateDiffNow;
        }

        public String getAddDateStr() {
            return AddDateStr;
        }

        public void setAddDateStr(String AddDateStr) {
            this.AddDateStr = AddDateStr;
        }

        public Object getRecivedPosts() {
            return RecivedPosts;
        }

        public void setRecivedPosts(Object RecivedPosts) {
            this.RecivedPosts = RecivedPosts;
        }

        public TopicBean getTopic() {
            return Topic;
        }

        public void setTopic(TopicBean Topic) {
            this.Topic = Topic;
        }

        public UserBean getUser() {
            return User;
        }

        public void setUser(UserBean User) {
            this.User = User;
        }

        public List<?> getUploadedFiles() {
            return UploadedFiles;
        }

        public void setUploadedFiles(List<?> UploadedFiles) {
            this.UploadedFiles = UploadedFiles;
        }

        /**
         * Topic attached to the referenced post. Its counts and flags are independent fields:
         * nothing here updates Views, FavouriteTimes or Commits when a matching flag such as
         * IsFavourite changes.
         */
        public static class TopicBean {

            private int TopicId;
            private int UserId;
            private String TopicName;
            private Object TopicPicture;
            private String ImageUrlSmall;
            private String ImageUrlBanner;
            /**
             * TopicNameWithToken is a separate String from TopicName, and setting one does not set
             * the other.
             */
            private String TopicNameWithToken;
            private String TopicContent;
            private int Views;
            private int FavouriteTimes;
            private boolean IsLocked;
            /**
             * LastReciveUserId is an int while LastReciveUser is an Object, and no code here keeps
             * them in step, so the id can be set while the object is still null.
             */
            private int LastReciveUserId;
            private Object LastReciveUser;
            private int Commits;
            /**
             * Hoted, Creamed and Toped carry no Is prefix, so their accessors are isHoted,
             * isCreamed and isToped, unlike the isIsLocked style used for the Is-prefixed flags.
             */
            private boolean Hoted;
            private boolean Creamed;
            private Object ClientIp;
            private boolean Toped;
            /**
             * UpdateDate, LastReciveTime, AddDate and AddDateDiffNow are text, so comparing them
             * as times needs parsing first.
             */
            private String UpdateDate;
            private String LastReciveTime;
            private boolean IsDeleted;
            private String AddDate;
            private String AddDateDiffNow;
            private boolean IsFavourite;
            private boolean IsCollect;
            private boolean IsHtml;
            /**
             * CategoryCategoryId is an int alongside an Object Category; as with LastReciveUserId,
             * the id and the object are set independently.
             */
            private int CategoryCategoryId;
            /**
             * User here is an Object, not a UserBean, so a topic's user needs a type check and a
             * cast before use.
             */
            private Object User;
            private Object Category;
            private List<?> UploadedFiles;

            public int getTopicId() {
                return TopicId;
            }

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

            public Object getCategory() {
                return Category;
            }

            public void setCategory(Object Category) {
                this.Category = Category;
            }

            /**
             * Returns the stored wildcard list itself, not a copy, and is null until set.
             */
            public List<?> getUploadedFiles() {
                return UploadedFiles;
            }

            public void setUploadedFiles(List<?> UploadedFiles) {
                this.UploadedFiles = UploadedFiles;
            }
        }

        /**
         * Author of the referenced post. It matches PostsesBean.UserBean except that UserIdentity
         * is an Object and there is no Medals field, so code handling both authors cannot share
         * one parameter type.
         */
        public static class UserBean {

            private int UserId;
            private String Phone;
            private boolean IsPass;
            private boolean IsDeleted;
            private String addDate;
            private String NickName;
            /**
             * This is an Object here but an int in PostsesBean.UserBean, so the same value needs a
             * cast or conversion when copied across.
             */
            private Object UserIdentity;
            private String BirthDay;
            private Object Age;
            private int Sex;
            private int Region;
            private Object City;
            private Object Provice;
            private Object Email;
            private int Symptoms;
            private Object diseaseNames;
            private String UserAvatar;
            private String UserAvatarSmall;
            private int TopicTimes;
            private Object FollowTimes;
            private int IntegralNum;
            private int SignInNum;
            private int GradeNum;
            /**
             * HasCaseHistory is an Object, so a reader must check its type before treating it as a
             * flag.
             */
            private Object HasCaseHistory;

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public boolean isIsPass() {
                return IsPass;
            }

            public void setIsPass(boolean IsPass) {
                this.IsPass = IsPass;
            }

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

            public Object getUserIdentity() {
                return UserIdentity;
            }

            public void setUserIdentity(Object UserIdentity) {
                this.UserIdentity = UserIdentity;
            }

            public String getBirthDay() {
                return BirthDay;
            }

            public void setBirthDay(String BirthDay) {
                this.BirthDay = BirthDay;
            }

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

            public Object getFollowTimes() {
                return FollowTimes;
            }

            /**
             * Accepts any Object, so a caller can store a number or a String here, and
             * getFollowTimes returns it unchanged without conversion.
             */
            public void setFollowTimes(Object FollowTimes) {
                this.FollowTimes = FollowTimes;
            }

            public int getIntegralNum() {
                return IntegralNum;
            }

            public void setIntegralNum(int IntegralNum) {
                this.IntegralNum = IntegralNum;
            }

            public int getSignInNum() {
                return SignInNum;
            }

            public void setSignInNum(int SignInNum) {
                this.SignInNum = SignInNum;
            }

            public int getGradeNum() {
                return GradeNum;
            }

            public void setGradeNum(int GradeNum) {
                this.GradeNum = GradeNum;
            }

            public Object getHasCaseHistory() {
                return HasCaseHistory;
            }

            public void setHasCaseHistory(Object HasCaseHistory) {
                this.HasCaseHistory = HasCaseHistory;
            }
        }
    }
}
