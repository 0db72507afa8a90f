/*
 * Holds six lists of items side by side in one object, with no behaviour beyond storing and
 * returning each list. Four lists use nested item types that all declare the same eight fields: an
 * int id, an int view count and six strings. The other two lists use item types declared in other
 * packages. Every setter keeps the reference it is given and every getter returns that same
 * reference, so a list read from here and later changed is also changed inside this object.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge;

import com.fentazo.wsd.kangaibang.bean.BannersBean;
import com.fentazo.wsd.kangaibang.bean.knowledge.news.NewsBean;

import java.util.List;

/**
 * No constructor fills anything in, so each list reads as null until its setter runs. Callers must
 * handle null separately from an empty list, which is kept exactly as it was set.
 */
public class KlAggregate {
    /**
     * The field names start with a capital letter, while the accessor names imply properties that
     * start lower-case. A tool that maps by field name and one that maps by accessor name would
     * therefore see different spellings, and renaming one side does not rename the other.
     */
    private List<TrialNewsesBean> TrialNewses;
    private List<DiseaseNewsesBean> DiseaseNewses;
    private List<ClinicalNewsesBean> ClinicalNewses;
    private List<MedicineNewsesBean> MedicineNewses;
    /**
     * This list and the banner list below take item types from elsewhere, unlike the four lists
     * above, whose item types are nested in this class.
     */
    private List<NewsBean> News;
    private List<BannersBean> Banners;

    /**
     * Returns the stored list itself rather than a copy, so edits made through the result show up
     * in every later call.
     */
    public List<TrialNewsesBean> getTrialNewses() {
        return TrialNewses;
    }

    /**
     * Replaces the whole reference rather than merging items. Passing null clears the list, and
     * the previous list is no longer reachable from this object.
     */
    public void setTrialNewses(List<TrialNewsesBean> TrialNewses) {
        this.TrialNewses = TrialNewses;
    }

    public List<DiseaseNewsesBean> getDiseaseNewses() {
        return DiseaseNewses;
    }

    public void setDiseaseNewses(List<DiseaseNewsesBean> DiseaseNewses) {
        this.DiseaseNewses = DiseaseNewses;
    }

    public List<ClinicalNewsesBean> getClinicalNewses() {
        return ClinicalNewses;
    }

    public void setClinicalNewses(List<ClinicalNewsesBean> ClinicalNewses) {
        this.ClinicalNewses = ClinicalNewses;
    }

    public List<MedicineNewsesBean> getMedicineNewses() {
        return MedicineNewses;
    }

    public void setMedicineNewses(List<MedicineNewsesBean> MedicineNewses) {
        this.MedicineNewses = MedicineNewses;
    }

    public List<NewsBean> getNews() {
        return News;
    }

    public void setNews(List<NewsBean> News) {
        this.News = News;
    }

    public List<BannersBean> getBanners() {
        return Banners;
    }

    public void setBanners(List<BannersBean> Banners) {
        this.Banners = Banners;
    }

    /**
     * Item type for the first list. The three nested types after it declare the same fields and
     * accessors, yet they are separate classes sharing no parent but Object. A list of one cannot
     * be assigned where another is expected, and a field added here must be added to each of the
     * others by hand.
     */
    public static class TrialNewsesBean {
        /**
         * An unset int reads as 0, so an id or view count that was never set cannot be told apart
         * from one set to 0.
         */
        private int Id;
        private String TrialStage;
        private String ResearchStatus;
        private String ImgSmall;
        private String Title;
        private String Description;
        private int Views;
        /**
         * This is the only field in these item types whose name starts lower-case, so its field
         * name matches the property name implied by its accessors. The capitalised fields differ
         * from theirs in the first letter.
         */
        private String addDate;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTrialStage() {
            return TrialStage;
        }

        public void setTrialStage(String TrialStage) {
            this.TrialStage = TrialStage;
        }

        public String getResearchStatus() {
            return ResearchStatus;
        }

        public void setResearchStatus(String ResearchStatus) {
            this.ResearchStatus = ResearchStatus;
        }

        public String getImgSmall() {
            return ImgSmall;
        }

        public void setImgSmall(String ImgSmall) {
            this.ImgSmall = ImgSmall;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getViews() {
            return Views;
        }

        /**
         * Stores any int as given, including negatives; no range is checked.
         */
        public void setViews(int Views) {
            this.Views = Views;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }
    }

    /**
     * Carries the same trial-stage and research-status strings as the trial item type, even though
     * it belongs to a different list.
     */
    public static class DiseaseNewsesBean {
        private int Id;
        private String TrialStage;
        private String ResearchStatus;
        private String ImgSmall;
        private String Title;
        private String Description;
        private int Views;
        private String addDate;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTrialStage() {
            return TrialStage;
        }

        public void setTrialStage(String TrialStage) {
            this.TrialStage = TrialStage;
        }

        public String getResearchStatus() {
            return ResearchStatus;
        }

        public void setResearchStatus(String ResearchStatus) {
            this.ResearchStatus = ResearchStatus;
        }

        public String getImgSmall() {
            return ImgSmall;
        }

        public void setImgSmall(String ImgSmall) {
            this.ImgSmall = ImgSmall;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }
    }

    /**
     * A third copy of the same field set. Each copy is separate, so a change to its accessors
     * affects only this list's items.
     */
    public static class ClinicalNewsesBean {
        private int Id;
        private String TrialStage;
        private String ResearchStatus;
        private String ImgSmall;
        private String Title;
        private String Description;
        private int Views;
        private String addDate;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTrialStage() {
            return TrialStage;
        }

        public void setTrialStage(String TrialStage) {
            this.TrialStage = TrialStage;
        }

        public String getResearchStatus() {
            return ResearchStatus;
        }

        public void setResearchStatus(String ResearchStatus) {
            this.ResearchStatus = ResearchStatus;
        }

        public String getImgSmall() {
            return ImgSmall;
        }

        public void setImgSmall(String ImgSmall) {
            this.ImgSmall = ImgSmall;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }
    }

    /**
     * The last of the four matching item types. Edits to its fields or accessors do not carry over
     * to the other three.
     */
    public static class MedicineNewsesBean {
        private int Id;
        private String TrialStage;
        private String ResearchStatus;
        private String ImgSmall;
        private String Title;
        private String Description;
        private int Views;
        private String addDate;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTrialStage() {
            return TrialStage;
        }

        public void setTrialStage(String TrialStage) {
            this.TrialStage = TrialStage;
        }

        public String getResearchStatus() {
            return ResearchStatus;
        }

        public void setResearchStatus(String ResearchStatus) {
            this.ResearchStatus = ResearchStatus;
        }

        public String getImgSmall() {
            return ImgSmall;
        }

        public void setImgSmall(String ImgSmall) {
            this.ImgSmall = ImgSmall;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }
    }
}
