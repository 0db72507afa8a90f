/*
 * Holds the fields of a single trial record as flat values, close to the nested record in the page
 * class beside it. The differences are that disease data is one String and that there are no
 * location, description or disease-list fields. Every accessor only stores or returns a field,
 * dates are plain strings, and the contacts and image values are typed as Object. Ints read 0, the
 * boolean reads false and references read null until set.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.clinicaltrials;

public class ClinicalTrialsContent {

    /**
     * 疾病列表（疾病图片Path，疾病名称Name）
     */
    private String diseases;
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

    public String getDiseases() {
        return diseases;
    }

    /**
     * The disease data is a single String rather than a list, so this class gives no per-disease
     * access and splitting it into entries is up to the reader. Returns null when never set.
     */
    public void setDiseases(String diseases) {
        this.diseases = diseases;
    }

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
     * The view count, image, deleted flag and add date fields are declared after the first group
     * of accessors rather than with the other fields. Check both places when adding or renaming a
     * field.
     */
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

    public Object getImg() {
        return Img;
    }

    public void setImg(Object Img) {
        this.Img = Img;
    }

    /**
     * Uses the same doubled-"Is" accessor name as the nested record and returns false when never
     * set.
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
     * Stores the add date as an unparsed string, just like the start, stop and update dates above.
     */
    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

}
