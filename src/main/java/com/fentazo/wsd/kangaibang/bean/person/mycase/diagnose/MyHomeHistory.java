/*
 * Holds one family-history entry: a relative, identified by id and name, plus the diseases
 * attributed to that relative. It has plain getters and setters and no logic or validation.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose;

/**
 * 家庭史
 */

public class MyHomeHistory {
    /**
     * RelationId : 4
     * RelationName : 兄弟姐妹
     * DiseaseIds : 39,3,13,17,21,27
     * DiseaseNames : 直肠癌;
     */

    private int RelationId;
    private String RelationName;
    /**
     * Kept as one raw string; nothing here splits it or checks that its entries line up with
     * DiseaseNames.
     */
    private String DiseaseIds;
    private String DiseaseNames;

    public int getRelationId() {
        return RelationId;
    }

    public void setRelationId(int relationId) {
        RelationId = relationId;
    }

    public String getRelationName() {
        return RelationName;
    }

    public void setRelationName(String relationName) {
        RelationName = relationName;
    }

    public String getDiseaseIds() {
        return DiseaseIds;
    }

    public void setDiseaseIds(String diseaseIds) {
        DiseaseIds = diseaseIds;
    }

    public String getDiseaseNames() {
        return DiseaseNames;
    }

    public void setDiseaseNames(String diseaseNames) {
        DiseaseNames = diseaseNames;
    }
}
