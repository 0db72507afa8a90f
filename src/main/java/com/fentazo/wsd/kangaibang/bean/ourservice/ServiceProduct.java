/*
 * Models a list of product groups with a total count; each nested group holds display text,
 * prices, a picture string, an id and a list of user picture strings. Nothing here computes or
 * checks the values, so the list size and Total may differ.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice;

import java.util.List;

public class ServiceProduct {

    private List<GroupsBean> Groups;
    /**
     * Total is set separately from Groups and is not derived from its size; a list of 10 groups
     * could report Total 50.
     */
    private int Total;

    public List<GroupsBean> getGroups() {
        return Groups;
    }

    public void setGroups(List<GroupsBean> Groups) {
        this.Groups = Groups;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public static class GroupsBean {

        /**
         * Prices are text, not numbers, so any comparison or arithmetic needs the caller to parse
         * them first.
         */
        private String BestPrice;
        private int GroupId;
        private String Name;
        private String OriginalPrice;
        private String SmallPic;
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
}
