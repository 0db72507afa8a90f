/*
 * Holds four independent strings, Diagnosis, DiseaseCheck, Symptom and Treatment, with plain
 * accessors. Nothing relates the fields to one another, any field left unset reads null, and the
 * getters return exactly what the setters stored, with no trimming or checks.
 */
package com.fentazo.wsd.kangaibang.bean.circle.friend.treat;

public class TreatTotal {

    private String Diagnosis;
    private String DiseaseCheck;
    private String Symptom;
    private String Treatment;

    public String getDiagnosis() {
        return Diagnosis;
    }

    public void setDiagnosis(String Diagnosis) {
        this.Diagnosis = Diagnosis;
    }

    public String getDiseaseCheck() {
        return DiseaseCheck;
    }

    public void setDiseaseCheck(String DiseaseCheck) {
        this.DiseaseCheck = DiseaseCheck;
    }

    public String getSymptom() {
        return Symptom;
    }

    public void setSymptom(String Symptom) {
        this.Symptom = Symptom;
    }

    public String getTreatment() {
        return Treatment;
    }

    public void setTreatment(String Treatment) {
        this.Treatment = Treatment;
    }
}
