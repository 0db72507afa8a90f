/*
 * Models a list of collected items with a separate total; each nested item holds an int id, text
 * fields for its title, description, image and two statuses, and two int values. The class only
 * stores values; nothing checks the id or ties Total to the list size.
 */
package com.fentazo.wsd.kangaibang.bean.person.collect;

import java.util.List;

public class NewsCollect {

    private List<CollectBean> Collect;
    private int Total;

    public List<CollectBean> getCollect() {
        return Collect;
    }

    public void setCollect(List<CollectBean> Collect) {
        this.Collect = Collect;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public static class CollectBean {

        private String Description;
        /**
         * Primitive int, so an item with no id set reads as 0.
         */
        private int Id;
        private String ImgSmall;
        /**
         * Int code whose values are not interpreted here; it is stored and returned as given.
         */
        private int Molds;
        private String ResearchStatus;
        private String Title;
        private String TrialStage;
        /**
         * Int here, while ServiceProduct keeps its Views as text, so code sharing a view count
         * between the two must convert.
         */
        private int Views;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImgSmall() {
            return ImgSmall;
        }

        public void setImgSmall(String ImgSmall) {
            this.ImgSmall = ImgSmall;
        }

        public int getMolds() {
            return Molds;
        }

        public void setMolds(int Molds) {
            this.Molds = Molds;
        }

        public String getResearchStatus() {
            return ResearchStatus;
        }

        public void setResearchStatus(String ResearchStatus) {
            this.ResearchStatus = ResearchStatus;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTrialStage() {
            return TrialStage;
        }

        public void setTrialStage(String TrialStage) {
            this.TrialStage = TrialStage;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }
    }
}
