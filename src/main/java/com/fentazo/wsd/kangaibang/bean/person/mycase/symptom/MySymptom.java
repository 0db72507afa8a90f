/*
 * Holds one symptom record: an AddDate String, the chosen base symptoms as matching id and name
 * Strings, free OtherSymptom text, an int Id, and one DistributionBar of String-keyed int counts
 * with a Total. Every accessor reads or writes one field and nothing is derived.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.symptom;

import java.util.List;

public class MySymptom {

    /**
     * AddDate is a plain String, so nothing parses or validates it here, and any ordering by it
     * would compare text, not dates.
     */
    private String AddDate;
    private String BaseSymptomIds;
    private String BaseSymptoms;
    private DistributionBarBean DistributionBar;
    private int Id;
    private String OtherSymptom;

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public String getBaseSymptomIds() {
        return BaseSymptomIds;
    }

    public void setBaseSymptomIds(String BaseSymptomIds) {
        this.BaseSymptomIds = BaseSymptomIds;
    }

    public String getBaseSymptoms() {
        return BaseSymptoms;
    }

    public void setBaseSymptoms(String BaseSymptoms) {
        this.BaseSymptoms = BaseSymptoms;
    }

    public DistributionBarBean getDistributionBar() {
        return DistributionBar;
    }

    public void setDistributionBar(DistributionBarBean DistributionBar) {
        this.DistributionBar = DistributionBar;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getOtherSymptom() {
        return OtherSymptom;
    }

    public void setOtherSymptom(String OtherSymptom) {
        this.OtherSymptom = OtherSymptom;
    }

    public static class DistributionBarBean {

        private List<DataBean> Data;
        /**
         * Total defaults to 0 and is not recomputed when setData replaces the list. After setting
         * Data with Values 2 and 4, Total keeps whatever was last set, or 0 if it was never set.
         */
        private int Total;

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public static class DataBean {

            private String Key;
            private int Value;

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public int getValue() {
                return Value;
            }

            public void setValue(int Value) {
                this.Value = Value;
            }
        }
    }
}
