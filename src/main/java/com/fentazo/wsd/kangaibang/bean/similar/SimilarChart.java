/*
 * Groups seven lists of int-keyed String choices (ByStages, DiagnosisMolds, Disease,
 * DiseaseTransfer, GeneMutation, Order, TreatType) with one MedicinePie of String-keyed int counts
 * and a Total. Getters return exactly what the setters stored, and no field depends on another.
 */
package com.fentazo.wsd.kangaibang.bean.similar;

import java.util.List;

public class SimilarChart {

    /**
     * All seven list fields stay null unless their setters are called; none defaults to an empty
     * list.
     */
    private List<ByStagesBean> ByStages;
    private List<DiagnosisMoldsBean> DiagnosisMolds;
    private List<DiseaseBean> Disease;
    private List<DiseaseTransferBean> DiseaseTransfer;
    private List<GeneMutationBean> GeneMutation;
    /**
     * MedicinePie is the only member that is not a list; it is a single object whose own Data list
     * holds the slices.
     */
    private MedicinePieBean MedicinePie;
    private List<OrderBean> Order;
    private List<TreatTypeBean> TreatType;

    public List<ByStagesBean> getByStages() {
        return ByStages;
    }

    public void setByStages(List<ByStagesBean> ByStages) {
        this.ByStages = ByStages;
    }

    public List<DiagnosisMoldsBean> getDiagnosisMolds() {
        return DiagnosisMolds;
    }

    public void setDiagnosisMolds(List<DiagnosisMoldsBean> DiagnosisMolds) {
        this.DiagnosisMolds = DiagnosisMolds;
    }

    public List<DiseaseBean> getDisease() {
        return Disease;
    }

    public void setDisease(List<DiseaseBean> Disease) {
        this.Disease = Disease;
    }

    public List<DiseaseTransferBean> getDiseaseTransfer() {
        return DiseaseTransfer;
    }

    public void setDiseaseTransfer(List<DiseaseTransferBean> DiseaseTransfer) {
        this.DiseaseTransfer = DiseaseTransfer;
    }

    public List<GeneMutationBean> getGeneMutation() {
        return GeneMutation;
    }

    public void setGeneMutation(List<GeneMutationBean> GeneMutation) {
        this.GeneMutation = GeneMutation;
    }

    public MedicinePieBean getMedicinePie() {
        return MedicinePie;
    }

    public void setMedicinePie(MedicinePieBean MedicinePie) {
        this.MedicinePie = MedicinePie;
    }

    public List<OrderBean> getOrder() {
        return Order;
    }

    public void setOrder(List<OrderBean> Order) {
        this.Order = Order;
    }

    public List<TreatTypeBean> getTreatType() {
        return TreatType;
    }

    public void setTreatType(List<TreatTypeBean> TreatType) {
        this.TreatType = TreatType;
    }

    /**
     * Each of the seven choice classes has an int Key and a String Value. A Key never set reads as
     * 0, and a Value never set reads as null.
     */
    public static class ByStagesBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    /**
     * Kept as its own type even though its fields match ByStagesBean, so lists of the two are not
     * assignable to each other.
     */
    public static class DiagnosisMoldsBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    /**
     * Unlike DiagnosisOption.DiseaseBean, this entry has no Aggregate list, only a flat Key and
     * Value.
     */
    public static class DiseaseBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public static class DiseaseTransferBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    /**
     * Here gene mutation choices are int-keyed pairs, while MyExamine and MyDiagnosis keep chosen
     * mutations as Strings; nothing in these classes converts between the two forms.
     */
    public static class GeneMutationBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    /**
     * Data entries and Total are set separately, and no method checks that the slices add up to
     * Total, so a pie with Values 1, 1 and 2 may carry a Total of 4 or any other int.
     */
    public static class MedicinePieBean {

        private List<DataBean> Data;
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

        /**
         * Key is the slice label as a String and Value is the int count, the reverse of the choice
         * entries above.
         */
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

    /**
     * Order entries keep the list order given to setOrder; nothing sorts them by Key.
     */
    public static class OrderBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public static class TreatTypeBean {

        private int Key;
        private String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
