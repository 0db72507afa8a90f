/*
 * Plain holder for one recommended user: avatar, nickname and id, disease name and age, stage,
 * effect, medicines and grade. It does no checks; every String stays null and every int 0 until
 * set.
 */
package com.fentazo.wsd.kangaibang.bean.similar;

public class SimilarTuijian {

    private String Avatar;
    private int ByStages;
    private String DiseaseAge;
    private String DiseaseName;
    private String Effect;
    /**
     * Flag.level is read as level[gradeNum - 1], so a grade shown there must lie in 1 to 10; the
     * unset value 0 would index -1.
     */
    private int GradeNum;
    private String Medicines;
    private String NickName;
    /**
     * UserId is a String here while the avatar tap callback passes an int user id, so code joining
     * the two has to convert.
     */
    private String UserId;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getByStages() {
        return ByStages;
    }

    public void setByStages(int ByStages) {
        this.ByStages = ByStages;
    }

    public String getDiseaseAge() {
        return DiseaseAge;
    }

    public void setDiseaseAge(String DiseaseAge) {
        this.DiseaseAge = DiseaseAge;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String DiseaseName) {
        this.DiseaseName = DiseaseName;
    }

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String Effect) {
        this.Effect = Effect;
    }

    public int getGradeNum() {
        return GradeNum;
    }

    public void setGradeNum(int GradeNum) {
        this.GradeNum = GradeNum;
    }

    public String getMedicines() {
        return Medicines;
    }

    public void setMedicines(String Medicines) {
        this.Medicines = Medicines;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
