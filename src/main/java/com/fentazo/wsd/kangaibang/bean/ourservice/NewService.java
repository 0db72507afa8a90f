/*
 * Pairs a list of banners, typed elsewhere, with a list of nested item records; the outer class
 * only stores both lists, and each item carries text, two image strings and an int type code.
 */
package com.fentazo.wsd.kangaibang.bean.ourservice;

import com.fentazo.wsd.kangaibang.bean.BannersBean;

import java.util.List;

public class NewService {

    private List<BannersBean> Banners;
    /**
     * Both lists are kept by reference and may be null if never set, so callers should check
     * before iterating.
     */
    private List<ItemsBean> Items;

    public List<BannersBean> getBanners() {
        return Banners;
    }

    public void setBanners(List<BannersBean> Banners) {
        this.Banners = Banners;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    public static class ItemsBean {

        private String Content;
        private String Icon;
        private String Img;
        private String Title;
        /**
         * Its meaning is not decided here; the value is stored as given and defaults to 0 when
         * unset.
         */
        private int Type;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }
    }
}
