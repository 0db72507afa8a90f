/*
 * Collects fourteen chart summaries and one HasTreatment flag into one object. Each chart class
 * holds a Data list of entries, each entry with a String Key and an int Value, plus an int Total.
 * The fourteen chart classes and their nested DataBean classes share this layout but are separate
 * types, so data prepared for one chart must be rebuilt to fit another. The outer getters and
 * setters pass references through unchanged, and nothing ties HasTreatment to the treatment
 * charts.
 */
package com.fentazo.wsd.kangaibang.bean.similar;

import java.util.List;

public class SimilarMore {

    /**
     * Every chart field is null until its setter is called, so a caller reading, for example,
     * getSurgeryPie().getData() must check both the chart and its Data list for null.
     */
    private CheckProjectBarBean CheckProjectBar;
    private DiagnosisDistributionBarBean DiagnosisDistributionBar;
    private GeneMutationBarBean GeneMutationBar;
    /**
     * HasTreatment is a plain boolean, false by default. Setting it does not clear or fill any
     * chart, and setting a chart does not change it.
     */
    private boolean HasTreatment;
    /**
     * Despite the Is prefix, IsGeneMutationBar holds a chart object with counts, not a boolean,
     * and defaults to null.
     */
    private IsGeneMutationBarBean IsGeneMutationBar;
    private SurgeryEffectBarBean SurgeryEffectBar;
    private SurgeryPieBean SurgeryPie;
    private SymptomDistributionBarBean SymptomDistributionBar;
    private TeletherapyByeffectBarBean TeletherapyByeffectBar;
    private TeletherapyEffectBarBean TeletherapyEffectBar;
    private TeletherapyStatuPieBean TeletherapyStatuPie;
    private TransferPieBean TransferPie;
    private UseDosageByeffectBarBean UseDosageByeffectBar;
    private UseDosageEffectBarBean UseDosageEffectBar;
    private UseDosagePieBean UseDosagePie;

    /**
     * Getters return the same instance held in the field, so edits made through a returned chart,
     * such as replacing its Data, are seen by every other holder of this object.
     */
    public CheckProjectBarBean getCheckProjectBar() {
        return CheckProjectBar;
    }

    /**
     * Setters accept null, which simply clears the chart; the previous value is not kept.
     */
    public void setCheckProjectBar(CheckProjectBarBean CheckProjectBar) {
        this.CheckProjectBar = CheckProjectBar;
    }

    public DiagnosisDistributionBarBean getDiagnosisDistributionBar() {
        return DiagnosisDistributionBar;
    }

    public void setDiagnosisDistributionBar(DiagnosisDistributionBarBean DiagnosisDistributionBar) {
        this.DiagnosisDistributionBar = DiagnosisDistributionBar;
    }

    public GeneMutationBarBean getGeneMutationBar() {
        return GeneMutationBar;
    }

    public void setGeneMutationBar(GeneMutationBarBean GeneMutationBar) {
        this.GeneMutationBar = GeneMutationBar;
    }

    public boolean isHasTreatment() {
        return HasTreatment;
    }

    public void setHasTreatment(boolean HasTreatment) {
        this.HasTreatment = HasTreatment;
    }

    public IsGeneMutationBarBean getIsGeneMutationBar() {
        return IsGeneMutationBar;
    }

    public void setIsGeneMutationBar(IsGeneMutationBarBean IsGeneMutationBar) {
        this.IsGeneMutationBar = IsGeneMutationBar;
    }

    public SurgeryEffectBarBean getSurgeryEffectBar() {
        return SurgeryEffectBar;
    }

    public void setSurgeryEffectBar(SurgeryEffectBarBean SurgeryEffectBar) {
        this.SurgeryEffectBar = SurgeryEffectBar;
    }

    public SurgeryPieBean getSurgeryPie() {
        return SurgeryPie;
    }

    public void setSurgeryPie(SurgeryPieBean SurgeryPie) {
        this.SurgeryPie = SurgeryPie;
    }

    public SymptomDistributionBarBean getSymptomDistributionBar() {
        return SymptomDistributionBar;
    }

    public void setSymptomDistributionBar(SymptomDistributionBarBean SymptomDistributionBar) {
        this.SymptomDistributionBar = SymptomDistributionBar;
    }

    public TeletherapyByeffectBarBean getTeletherapyByeffectBar() {
        return TeletherapyByeffectBar;
    }

    public void setTeletherapyByeffectBar(TeletherapyByeffectBarBean TeletherapyByeffectBar) {
        this.TeletherapyByeffectBar = TeletherapyByeffectBar;
    }

    public TeletherapyEffectBarBean getTeletherapyEffectBar() {
        return TeletherapyEffectBar;
    }

    public void setTeletherapyEffectBar(TeletherapyEffectBarBean TeletherapyEffectBar) {
        this.TeletherapyEffectBar = TeletherapyEffectBar;
    }

    public TeletherapyStatuPieBean getTeletherapyStatuPie() {
        return TeletherapyStatuPie;
    }

    public void setTeletherapyStatuPie(TeletherapyStatuPieBean TeletherapyStatuPie) {
        this.TeletherapyStatuPie = TeletherapyStatuPie;
    }

    public TransferPieBean getTransferPie() {
        return TransferPie;
    }

    public void setTransferPie(TransferPieBean TransferPie) {
        this.TransferPie = TransferPie;
    }

    public UseDosageByeffectBarBean getUseDosageByeffectBar() {
        return UseDosageByeffectBar;
    }

    public void setUseDosageByeffectBar(UseDosageByeffectBarBean UseDosageByeffectBar) {
        this.UseDosageByeffectBar = UseDosageByeffectBar;
    }

    public UseDosageEffectBarBean getUseDosageEffectBar() {
        return UseDosageEffectBar;
    }

    public void setUseDosageEffectBar(UseDosageEffectBarBean UseDosageEffectBar) {
        this.UseDosageEffectBar = UseDosageEffectBar;
    }

    public UseDosagePieBean getUseDosagePie() {
        return UseDosagePie;
    }

    public void setUseDosagePie(UseDosagePieBean UseDosagePie) {
        this.UseDosagePie = UseDosagePie;
    }

    /**
     * Total and the Values in Data are separate numbers. For Data Values 4 and 6, the bean keeps
     * whatever Total was set, whether 10, 0 or any other int, and no method recomputes it.
     */
    public static class CheckProjectBarBean {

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
         * Key is the String label and Value is the int count. A Value never set reads as 0, which
         * looks the same as a real count of zero.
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
     * Has the same fields as CheckProjectBarBean but is its own type, down to the nested DataBean.
     * setDiagnosisDistributionBar accepts only this class, and its Data list takes only
     * DiagnosisDistributionBarBean.DataBean entries.
     */
    public static class DiagnosisDistributionBarBean {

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
     * Not the same type as MyDiagnosis.GeneMutationBarBean or MyExamine.GeneMutationBarBean, even
     * though all three hold Data and Total, so moving data between them means copying it field by
     * field.
     */
    public static class GeneMutationBarBean {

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
         * Key is held as a String, so two labels that differ only in case or spacing count as
         * different entries.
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
     * Data is a List, so entries keep the order they were given and the same Key may appear twice;
     * nothing here merges duplicates.
     */
    public static class IsGeneMutationBarBean {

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
         * setValue overwrites the count outright; no method adds to it.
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
     * setData stores the caller's list itself. Adding to that list afterwards changes this chart
     * too, while Total stays as it was.
     */
    public static class SurgeryEffectBarBean {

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
     * Holds pie data in the same Data/Total form as the bar classes; only the type tells a pie
     * apart from a bar here.
     */
    public static class SurgeryPieBean {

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
         * Pie slices use the same String Key and int Value as the bar entries and have no
         * percentage field, so any percentage is left to callers.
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
     * Negative Values and a negative Total are accepted because neither setter checks range; Data
     * with Values 5 and -2 is stored as given.
     */
    public static class SymptomDistributionBarBean {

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
     * An empty Data list and a null Data field are both possible states; only the null field makes
     * a direct call such as getData().size() throw NullPointerException.
     */
    public static class TeletherapyByeffectBarBean {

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
     * Total and each Value are ints, so counts above 2147483647 cannot be held in them.
     */
    public static class TeletherapyEffectBarBean {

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
     * The Key labels are free Strings, and nothing checks them against the Statu choice list in
     * TeletherapyOption, whose Keys are ints.
     */
    public static class TeletherapyStatuPieBean {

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
         * Key defaults to null, so a slice whose label was never set has no text, and any lookup
         * by label has to handle null.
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
     * Matches MyDiagnosis.TransferPieBean field for field, yet the two are separate types with
     * separate DataBean classes.
     */
    public static class TransferPieBean {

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
     * Total defaults to 0 when never set, so any share computed as Value divided by Total must
     * handle a zero Total; in int arithmetic, 3 / 0 throws ArithmeticException.
     */
    public static class UseDosageByeffectBarBean {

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
         * An entry's Key is never checked against the other dosage charts, so the same label may
         * appear in UseDosageByeffectBar and UseDosageEffectBar with unrelated Values.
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
     * Each chart declares its own nested DataBean. Code naming the entry type must qualify it, as
     * UseDosageEffectBarBean.DataBean, to avoid picking up another chart's DataBean.
     */
    public static class UseDosageEffectBarBean {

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
     * Like the other charts, its accessors only read or replace fields, and replacing Data copies
     * neither the old list nor the new one.
     */
    public static class UseDosagePieBean {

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
