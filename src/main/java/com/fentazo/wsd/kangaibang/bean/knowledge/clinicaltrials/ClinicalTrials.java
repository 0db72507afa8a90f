/*
 * Holds one page of trial records along with three counters that describe the paging: a total, a
 * page size and a page index. The counters and the record list are stored exactly as set, and no
 * relation among them is checked. The list may hold more or fewer items than the page size says,
 * and the total is not computed from anything here. Each record is a nested bean that keeps dates,
 * stage and status as text and leaves three of its fields untyped: two plain Object values and a
 * wildcard list.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.clinicaltrials;

import java.util.List;

public class ClinicalTrials {

    /**
     * 总条数
     */
    private int Total;
    /**
     * Defaults to 0 when unset, so a caller that derives a page count by dividing the total by
     * this value must guard against zero. For example, a total of 45 with a page size of 10 gives
     * ceil(45 / 10) = 5 pages.
     */
    private int PageSize;
    /**
     * Returned exactly as set and 0 when unset. Whether pages count from 0 or 1 is not decided
     * here.
     */
    private int PageIndex;
    /**
     * The field has the same name as the class. Inside this class, an unqualified ClinicalTrials
     * used in an expression refers to the field rather than the type.
     */
    private List<ClinicalTrialsBean> ClinicalTrials;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<ClinicalTrialsBean> getClinicalTrials() {
        return ClinicalTrials;
    }

    public void setClinicalTrials(List<ClinicalTrialsBean> ClinicalTrials) {
        this.ClinicalTrials = ClinicalTrials;
    }

    /**
     * A single trial record. Apart from the description setter, each accessor simply stores or
     * returns its field, and unset fields read as 0, false or null according to their type.
     */
    public static class ClinicalTrialsBean {
        /**
         * 临床试验Id
         */
        private int ClinicalTrialId;
        /**
         * 新药
         */
        private String Name;
        /**
         * 试验计划
         */
        private String TrialPlan;
        /**
         * 联系电话
         */
        private String ContactPhone;
        /**
         * 联系人
         */
        private Object Contacts;
        /**
         * 试验阶段
         */
        private String trialStageMolds;
        /**
         * 试验状况
         */
        private String researchStatus;
        /**
         * 试验地点
         */
        private String trialLocation;
        /**
         * 开始时间
         */
        private String startDate;
        /**
         * 结束时间
         */
        private String stopDate;
        /**
         * 更新时间
         */
        private String updateDateTime;
        /**
         * 试验简介
         */
        private String Description;
        /**
         * 观看次数
         */
        private int Views;
        /**
         * 试验图片
         */
        private Object Img;
        /**
         * 是否弃用
         */
        private boolean IsDeleted;
        /**
         * 新增时间
         */
        private String AddDate;
        /**
         * The element type is a wildcard, so items read from this list are known only as Object
         * and must be type-checked before use. The setter accepts a list of any element type.
         */
        private List<?> ClinicalTrialDiseases;

        public String getDescription() {
            return Description;
        }

        /**
         * The assignment works without this. only because the parameter's name differs in case
         * from the field. If the parameter were renamed to Description, it would shadow the field
         * and the line would assign the parameter to itself.
         */
        public void setDescription(String description) {
            Description = description;
        }

        public String getTrialStageMolds() {
            return trialStageMolds;
        }

        public void setTrialStageMolds(String trialStageMolds) {
            this.trialStageMolds = trialStageMolds;
        }

        public String getResearchStatus() {
            return researchStatus;
        }

        public void setResearchStatus(String researchStatus) {
            this.researchStatus = researchStatus;
        }

        public String getTrialLocation() {
            return trialLocation;
        }

        public void setTrialLocation(String trialLocation) {
            this.trialLocation = trialLocation;
        }

        /**
         * Dates are kept as plain strings with no parsing, so a start after the stop, or an
         * unreadable value, is stored as given.
         */
        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStopDate() {
            return stopDate;
        }

        public void setStopDate(String stopDate) {
            this.stopDate = stopDate;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public int getClinicalTrialId() {
            return ClinicalTrialId;
        }

        public void setClinicalTrialId(int ClinicalTrialId) {
            this.ClinicalTrialId = ClinicalTrialId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTrialPlan() {
            return TrialPlan;
        }

        public void setTrialPlan(String TrialPlan) {
            this.TrialPlan = TrialPlan;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String ContactPhone) {
            this.ContactPhone = ContactPhone;
        }

        /**
         * Declared as Object, so callers must check the runtime type before treating the value as
         * anything specific. Returns null when never set.
         */
        public Object getContacts() {
            return Contacts;
        }

        public void setContacts(Object Contacts) {
            this.Contacts = Contacts;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        /**
         * Also untyped, so the same runtime type check applies before the value is used as an
         * image.
         */
        public Object getImg() {
            return Img;
        }

        public void setImg(Object Img) {
            this.Img = Img;
        }

        /**
         * The doubled "Is" comes from the boolean "is" accessor prefix placed ahead of the field
         * name IsDeleted. Returns false when never set.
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

        public List<?> getClinicalTrialDiseases() {
            return ClinicalTrialDiseases;
        }

        public void setClinicalTrialDiseases(List<?> ClinicalTrialDiseases) {
            this.ClinicalTrialDiseases = ClinicalTrialDiseases;
        }
    }
}
