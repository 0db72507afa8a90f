/*
 * Models one product detail as a tree of nested holders: the root links a comment block, a product
 * block and a list of recommended entries. Comments nest one level further, each item pointing to
 * a user holder, and the product keeps its own list of spec options and tag strings. Every class
 * only stores and returns values; nothing here links the blocks, checks counts against lists or
 * converts the text prices. Any object or list field stays null until its setter runs, so callers
 * walking the tree must check each level.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice.serviceproduct;

import java.util.List;

public class SerProDetial {

    /**
     * Both single-object fields start null; calling getComments().getItems() on an instance whose
     * setter never ran throws NullPointerException.
     */
    private CommentsBean Comments;
    private ProductBean Product;
    /**
     * Stored by reference, so changes made through the returned list show up in this object.
     */
    private List<RecommendProductsBean> RecommendProducts;

    public CommentsBean getComments() {
        return Comments;
    }

    public void setComments(CommentsBean Comments) {
        this.Comments = Comments;
    }

    public ProductBean getProduct() {
        return Product;
    }

    public void setProduct(ProductBean Product) {
        this.Product = Product;
    }

    public List<RecommendProductsBean> getRecommendProducts() {
        return RecommendProducts;
    }

    public void setRecommendProducts(List<RecommendProductsBean> RecommendProducts) {
        this.RecommendProducts = RecommendProducts;
    }

    /**
     * Holds comments as a list plus a Total that is set on its own, so Total can exceed the list
     * length, such as 12 with 3 items present.
     */
    public static class CommentsBean {

        private List<ItemsBean> Items;
        private int Total;

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public static class ItemsBean {

            /**
             * The date is plain text and is not parsed here; any ordering by date needs the caller
             * to convert it.
             */
            private String BuyDate;
            private String Content;
            private String SpecAlias;
            /**
             * Nested holder for the commenter; null when absent, so display code must check it
             * before reading the name or avatar.
             */
            private UserBean User;

            public String getBuyDate() {
                return BuyDate;
            }

            public void setBuyDate(String BuyDate) {
                this.BuyDate = BuyDate;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getSpecAlias() {
                return SpecAlias;
            }

            public void setSpecAlias(String SpecAlias) {
                this.SpecAlias = SpecAlias;
            }

            public UserBean getUser() {
                return User;
            }

            public void setUser(UserBean User) {
                this.User = User;
            }

            public static class UserBean {

                private String NickName;
                private String UserAvatarSmall;
                /**
                 * Primitive int, so a missing id reads as 0.
                 */
                private int UserId;

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String NickName) {
                    this.NickName = NickName;
                }

                public String getUserAvatarSmall() {
                    return UserAvatarSmall;
                }

                public void setUserAvatarSmall(String UserAvatarSmall) {
                    this.UserAvatarSmall = UserAvatarSmall;
                }

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int UserId) {
                    this.UserId = UserId;
                }
            }
        }
    }

    public static class ProductBean {

        /**
         * Both prices are text, so a difference such as OriginalPrice minus BestPrice has to be
         * computed by the caller after parsing.
         */
        private String BestPrice;
        private String Name;
        private String OriginalPrice;
        private int ProductId;
        private String SmallPic;
        private String SpecAlias;
        /**
         * Each spec pairs an int key with text and a flag; the list keeps the order it was given
         * in.
         */
        private List<SpecsBean> Specs;
        /**
         * Plain strings with no size limit or de-duplication; the list is kept as passed in.
         */
        private List<String> Tags;
        private String Url;

        public String getBestPrice() {
            return BestPrice;
        }

        public void setBestPrice(String BestPrice) {
            this.BestPrice = BestPrice;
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

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public String getSmallPic() {
            return SmallPic;
        }

        public void setSmallPic(String SmallPic) {
            this.SmallPic = SmallPic;
        }

        public String getSpecAlias() {
            return SpecAlias;
        }

        public void setSpecAlias(String SpecAlias) {
            this.SpecAlias = SpecAlias;
        }

        public List<SpecsBean> getSpecs() {
            return Specs;
        }

        public void setSpecs(List<SpecsBean> Specs) {
            this.Specs = Specs;
        }

        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> Tags) {
            this.Tags = Tags;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public static class SpecsBean {

            /**
             * Boolean flag defaults to false, so a spec whose setter never ran reads as not
             * enabled.
             */
            private boolean Enable;
            private int Key;
            private String Value;

            public boolean isEnable() {
                return Enable;
            }

            public void setEnable(boolean Enable) {
                this.Enable = Enable;
            }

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

    public static class RecommendProductsBean {

        private String BestPrice;
        /**
         * Here the group id is a String, while ServiceProduct's group id is an int; code moving
         * ids between them must convert, for example parsing the text 15 into 15.
         */
        private String GroupId;
        private String Name;
        private String OriginalPrice;
        private String SmallPic;

        public String getBestPrice() {
            return BestPrice;
        }

        public void setBestPrice(String BestPrice) {
            this.BestPrice = BestPrice;
        }

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String GroupId) {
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
    }
}
