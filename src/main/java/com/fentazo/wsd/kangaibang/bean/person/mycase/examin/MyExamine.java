/*
 * Holds one examination record. It keeps the chosen check projects and gene mutations as id and
 * name Strings, a free-text CheckResult, attached Files, a gene-detection flag, two count charts
 * (CheckProjectBar and GeneMutationBar) and a dated TumorMarker reading list. Each setter stores
 * its argument by reference and each getter returns it unchanged. There are no cross-field checks,
 * so GeneMutationBar may hold data while IsGeneDetection is false.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.examin;

import java.util.List;

public class MyExamine {

    private CheckProjectBarBean CheckProjectBar;
    private String CheckResult;
    private List<FilesBean> Files;
    private GeneMutationBarBean GeneMutationBar;
    /**
     * GeneMutationIds and GeneMutations are separate Strings, and changing one does not update the
     * other; the same holds for ProjectIds and Projects.
     */
    private String GeneMutationIds;
    private String GeneMutations;
    private int Id;
    /**
     * A boolean field defaults to false, so an object whose setter was never called reads as no
     * gene detection.
     */
    private boolean IsGeneDetection;
    private String ProjectIds;
    private String Projects;
    /**
     * TumorMarker is a single object, not a list, so one record carries one set of readings under
     * one Date.
     */
    private TumorMarkerBean TumorMarker;

    public CheckProjectBarBean getCheckProjectBar() {
        return CheckProjectBar;
    }

    public void setCheckProjectBar(CheckProjectBarBean CheckProjectBar) {
        this.CheckProjectBar = CheckProjectBar;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    public List<FilesBean> getFiles() {
        return Files;
    }

    public void setFiles(List<FilesBean> Files) {
        this.Files = Files;
    }

    public GeneMutationBarBean getGeneMutationBar() {
        return GeneMutationBar;
    }

    public void setGeneMutationBar(GeneMutationBarBean GeneMutationBar) {
        this.GeneMutationBar = GeneMutationBar;
    }

    public String getGeneMutationIds() {
        return GeneMutationIds;
    }

    public void setGeneMutationIds(String GeneMutationIds) {
        this.GeneMutationIds = GeneMutationIds;
    }

    public String getGeneMutations() {
        return GeneMutations;
    }

    public void setGeneMutations(String GeneMutations) {
        this.GeneMutations = GeneMutations;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    /**
     * The getter name repeats the Is prefix because it is built from the field name
     * IsGeneDetection; renaming either accessor changes the bean property that reflection-based
     * tools see.
     */
    public boolean isIsGeneDetection() {
        return IsGeneDetection;
    }

    public void setIsGeneDetection(boolean IsGeneDetection) {
        this.IsGeneDetection = IsGeneDetection;
    }

    public String getProjectIds() {
        return ProjectIds;
    }

    public void setProjectIds(String ProjectIds) {
        this.ProjectIds = ProjectIds;
    }

    public String getProjects() {
        return Projects;
    }

    public void setProjects(String Projects) {
        this.Projects = Projects;
    }

    public TumorMarkerBean getTumorMarker() {
        return TumorMarker;
    }

    public void setTumorMarker(TumorMarkerBean TumorMarker) {
        this.TumorMarker = TumorMarker;
    }

    public static class CheckProjectBarBean {

        /**
         * The counts in Data and the Total beside them are stored independently, so a Total of 0
         * with a non-empty Data list is accepted as it is.
         */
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
     * Each attached file is described only by the String Original. Since nothing initialises the
     * Files list, an empty list and a null field are both possible states.
     */
    public static class FilesBean {

        private String Original;

        public String getOriginal() {
            return Original;
        }

        public void setOriginal(String Original) {
            this.Original = Original;
        }
    }

    /**
     * Kept separate from CheckProjectBarBean although their fields match, so the Data lists of the
     * two charts are of different types.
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

    public static class TumorMarkerBean {

        /**
         * Date is kept as a String, so no format or range is checked here, and one Date covers
         * every entry in TumorMarkers.
         */
        private String Date;
        private List<TumorMarkersBean> TumorMarkers;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public List<TumorMarkersBean> getTumorMarkers() {
            return TumorMarkers;
        }

        public void setTumorMarkers(List<TumorMarkersBean> TumorMarkers) {
            this.TumorMarkers = TumorMarkers;
        }

        public static class TumorMarkersBean {

            private String Name;
            private String Unit;
            /**
             * Volume is a float, which holds about seven significant decimal digits, so a reading
             * such as 12.345678 is stored as the nearest float value, not exactly. Unit is a
             * separate String and is not checked against Name.
             */
            private float Volume;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public float getVolume() {
                return Volume;
            }

            public void setVolume(float Volume) {
                this.Volume = Volume;
            }
        }
    }
}
