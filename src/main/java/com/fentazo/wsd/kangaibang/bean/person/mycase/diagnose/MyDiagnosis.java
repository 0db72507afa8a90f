/*
 * Holds one diagnosis record: scalar ids and names, plus three chart summaries (DistributionBar,
 * GeneMutationBar, TransferPie) that each pair a list of String-keyed int counts with a separate
 * Total. Several facts appear twice, once as an id or code and once as a name: DiseaseId with
 * DiseaseName, DiseaseTransferIds with DiseaseTransferNames, IssuesMolds with IssuesMoldsName, and
 * TypeMolds with TypeMoldsName. The setters store each field on its own, so nothing keeps a pair
 * in step when only one side changes. Every accessor only reads or writes its own field.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose;

import java.util.List;

public class MyDiagnosis {

    private int DiseaseId;
    private String DiseaseName;
    /**
     * The transfer ids and names travel as single Strings rather than lists; any splitting into
     * parts is left to callers, and nothing here checks that ids and names match in count or
     * order.
     */
    private String DiseaseTransferIds;
    private String DiseaseTransferNames;
    private DistributionBarBean DistributionBar;
    private GeneMutationBarBean GeneMutationBar;
    private String GeneMutations;
    private String GeneticHistoryNames;
    /**
     * Id, DiseaseId, IssuesMolds and TypeMolds are ints that default to 0 when never set, and no
     * setter rejects negative or zero values.
     */
    private int Id;
    private int IssuesMolds;
    private String IssuesMoldsName;
    /**
     * NciTitle and NciUrl are plain Strings; nothing here checks that NciUrl is well formed or
     * that the two are set together.
     */
    private String NciTitle;
    private String NciUrl;
    /**
     * OtherTransfer is a separate free-text String, and nothing here merges it into
     * DiseaseTransferNames.
     */
    private String OtherTransfer;
    private TransferPieBean TransferPie;
    private int TypeMolds;
    private String TypeMoldsName;

    public int getDiseaseId() {
        return DiseaseId;
    }

    public void setDiseaseId(int DiseaseId) {
        this.DiseaseId = DiseaseId;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String DiseaseName) {
        this.DiseaseName = DiseaseName;
    }

    public String getDiseaseTransferIds() {
        return DiseaseTransferIds;
    }

    public void setDiseaseTransferIds(String DiseaseTransferIds) {
        this.DiseaseTransferIds = DiseaseTransferIds;
    }

    public String getDiseaseTransferNames() {
        return DiseaseTransferNames;
    }

    public void setDiseaseTransferNames(String DiseaseTransferNames) {
        this.DiseaseTransferNames = DiseaseTransferNames;
    }

    public DistributionBarBean getDistributionBar() {
        return DistributionBar;
    }

    public void setDistributionBar(DistributionBarBean DistributionBar) {
        this.DistributionBar = DistributionBar;
    }

    public GeneMutationBarBean getGeneMutationBar() {
        return GeneMutationBar;
    }

    public void setGeneMutationBar(GeneMutationBarBean GeneMutationBar) {
        this.GeneMutationBar = GeneMutationBar;
    }

    public String getGeneMutations() {
        return GeneMutations;
    }

    public void setGeneMutations(String GeneMutations) {
        this.GeneMutations = GeneMutations;
    }

    public String getGeneticHistoryNames() {
        return GeneticHistoryNames;
    }

    public void setGeneticHistoryNames(String GeneticHistoryNames) {
        this.GeneticHistoryNames = GeneticHistoryNames;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getIssuesMolds() {
        return IssuesMolds;
    }

    public void setIssuesMolds(int IssuesMolds) {
        this.IssuesMolds = IssuesMolds;
    }

    public String getIssuesMoldsName() {
        return IssuesMoldsName;
    }

    public void setIssuesMoldsName(String IssuesMoldsName) {
        this.IssuesMoldsName = IssuesMoldsName;
    }

    public String getNciTitle() {
        return NciTitle;
    }

    public void setNciTitle(String NciTitle) {
        this.NciTitle = NciTitle;
    }

    public String getNciUrl() {
        return NciUrl;
    }

    public void setNciUrl(String NciUrl) {
        this.NciUrl = NciUrl;
    }

    public String getOtherTransfer() {
        return OtherTransfer;
    }

    public void setOtherTransfer(String OtherTransfer) {
        this.OtherTransfer = OtherTransfer;
    }

    public TransferPieBean getTransferPie() {
        return TransferPie;
    }

    public void setTransferPie(TransferPieBean TransferPie) {
        this.TransferPie = TransferPie;
    }

    public int getTypeMolds() {
        return TypeMolds;
    }

    public void setTypeMolds(int TypeMolds) {
        this.TypeMolds = TypeMolds;
    }

    public String getTypeMoldsName() {
        return TypeMoldsName;
    }

    public void setTypeMoldsName(String TypeMoldsName) {
        this.TypeMoldsName = TypeMoldsName;
    }

    /**
     * Data and Total are set separately and Total is never derived from Data, so a Data list whose
     * Values are 3 and 5 can sit beside a Total of 0 or 100. Any share computed from them, such as
     * 3 of 8, is only right if the caller set Total to match.
     */
    public static class DistributionBarBean {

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
         * In these chart entries the types are the reverse of the option entries: Key is the
         * String label and Value is the int count.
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
     * Has the same layout as DistributionBarBean but is a separate type, down to its own nested
     * DataBean, so a list of DistributionBarBean.DataBean cannot be passed to setData here.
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
     * TransferPie entries keep the list order they were given; nothing sorts them or merges
     * entries that share a Key.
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
}
