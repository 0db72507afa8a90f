/*
 * Mutable holder for a set of treatment records: a list of CollectionBean groups plus three flags
 * and three int counters. Each CollectionBean holds a Date string and a list of TreatmentsBean.
 * Each TreatmentsBean has an int Molds and four detail references: OtherTreat, Surgery,
 * Teletherapy and UseDosage. Any of these references may be null. Several details embed chart
 * objects, each pairing a Data list with a separately stored Total. No method computes or checks
 * anything: every getter returns the stored value or reference, and every setter assigns its
 * argument as given.
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

import java.util.List;

public class MyCure {

    /**
     * Null until it is set. getCollection returns this same list, so adding to the returned list
     * changes this object.
     */
    private List<CollectionBean> Collection;
    /**
     * The three flags are independent booleans. Nothing here derives them from Collection, so
     * HasMyTreatment can be true while Collection is null or empty.
     */
    private boolean HasExchange;
    private boolean HasMyTreatment;
    private boolean HasTreatment;
    /**
     * Integral and SurplusIntegral are separate ints. No code here relates them: Integral 50 can
     * sit beside SurplusIntegral 80, and nothing stops either from going negative.
     */
    private int Integral;
    private int SurplusIntegral;
    /**
     * A stored count that is independent of Collection's size. A list of 3 groups can sit beside a
     * Total of 10, because nothing recomputes it.
     */
    private int Total;

    public List<CollectionBean> getCollection() {
        return Collection;
    }

    public void setCollection(List<CollectionBean> Collection) {
        this.Collection = Collection;
    }

    /**
     * The boolean field HasExchange gives the accessor name isHasExchange. The same pattern holds
     * for the other two flags.
     */
    public boolean isHasExchange() {
        return HasExchange;
    }

    public void setHasExchange(boolean HasExchange) {
        this.HasExchange = HasExchange;
    }

    public boolean isHasMyTreatment() {
        return HasMyTreatment;
    }

    public void setHasMyTreatment(boolean HasMyTreatment) {
        this.HasMyTreatment = HasMyTreatment;
    }

    public boolean isHasTreatment() {
        return HasTreatment;
    }

    public void setHasTreatment(boolean HasTreatment) {
        this.HasTreatment = HasTreatment;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public int getSurplusIntegral() {
        return SurplusIntegral;
    }

    public void setSurplusIntegral(int SurplusIntegral) {
        this.SurplusIntegral = SurplusIntegral;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * One group in Collection. Its Date is an unparsed String, so no date parsing, validation or
     * ordering happens in this class.
     */
    public static class CollectionBean {

        private String Date;
        /**
         * May be null or empty. The list is returned by reference, so callers that edit it edit
         * this group.
         */
        private List<TreatmentsBean> Treatments;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public List<TreatmentsBean> getTreatments() {
            return Treatments;
        }

        public void setTreatments(List<TreatmentsBean> Treatments) {
            this.Treatments = Treatments;
        }

        /**
         * One treatment entry with an int Molds and four independent detail references. Nothing
         * here ties the value of Molds to which detail is non-null, so any of the four getters may
         * return null.
         */
        public static class TreatmentsBean {

            /**
             * Plain int with no range enforced. It reads 0 when it is never set.
             */
            private int Molds;
            private OtherTreatBean OtherTreat;
            private SurgeryBean Surgery;
            private TeletherapyBean Teletherapy;
            private UseDosageBean UseDosage;

            public int getMolds() {
                return Molds;
            }

            public void setMolds(int Molds) {
                this.Molds = Molds;
            }

            public OtherTreatBean getOtherTreat() {
                return OtherTreat;
            }

            public void setOtherTreat(OtherTreatBean OtherTreat) {
                this.OtherTreat = OtherTreat;
            }

            public SurgeryBean getSurgery() {
                return Surgery;
            }

            public void setSurgery(SurgeryBean Surgery) {
                this.Surgery = Surgery;
            }

            public TeletherapyBean getTeletherapy() {
                return Teletherapy;
            }

            public void setTeletherapy(TeletherapyBean Teletherapy) {
                this.Teletherapy = Teletherapy;
            }

            public UseDosageBean getUseDosage() {
                return UseDosage;
            }

            public void setUseDosage(UseDosageBean UseDosage) {
                this.UseDosage = UseDosage;
            }

            /**
             * The smallest detail type: it has no Accept fields and no chart, only an effect code
             * and name, a HappenDate string, a Name and an int id.
             */
            public static class OtherTreatBean {

                /**
                 * EffectMolds and EffectMoldsName are stored separately. Setting one never updates
                 * the other, so a code of 2 can sit beside a name set for a different code.
                 */
                private int EffectMolds;
                private String EffectMoldsName;
                /**
                 * Kept as a String with no format check, so any text, including an empty string,
                 * is accepted.
                 */
                private String HappenDate;
                private String Name;
                private int OtherTreatId;

                public int getEffectMolds() {
                    return EffectMolds;
                }

                public void setEffectMolds(int EffectMolds) {
                    this.EffectMolds = EffectMolds;
                }

                public String getEffectMoldsName() {
                    return EffectMoldsName;
                }

                public void setEffectMoldsName(String EffectMoldsName) {
                    this.EffectMoldsName = EffectMoldsName;
                }

                public String getHappenDate() {
                    return HappenDate;
                }

                public void setHappenDate(String HappenDate) {
                    this.HappenDate = HappenDate;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public int getOtherTreatId() {
                    return OtherTreatId;
                }

                public void setOtherTreatId(int OtherTreatId) {
                    this.OtherTreatId = OtherTreatId;
                }
            }

            /**
             * Surgery detail. It holds Accept and Effect code/name pairs, two chart strings, a
             * structured BaseSurgeryChart, base surgery and hospital id/name pairs, a HappenDate
             * string and its own SurgeryId.
             */
            public static class SurgeryBean {

                /**
                 * AcceptMolds and AcceptMoldsName are set independently. Neither setter touches
                 * the other, so they can disagree.
                 */
                private int AcceptMolds;
                private String AcceptMoldsName;
                /**
                 * AllAcceptChart and AllEffectChart are plain Strings, unlike the structured
                 * BaseSurgeryChart. Their content is not parsed anywhere in this class.
                 */
                private String AllAcceptChart;
                private String AllEffectChart;
                /**
                 * Structured chart object. It is null until set, so callers must null-check before
                 * reading Data or Total.
                 */
                private BaseSurgeryChartBean BaseSurgeryChart;
                /**
                 * BaseSurgeryId and BaseSurgeryName form another independent id/name pair, with no
                 * lookup between them.
                 */
                private int BaseSurgeryId;
                private String BaseSurgeryName;
                private int EffectMolds;
                private String EffectMoldsName;
                private String HappenDate;
                /**
                 * The hospital id and name are stored separately. An id of 0 means either unset or
                 * an actual 0, since the int cannot be null.
                 */
                private int HospitalId;
                private String HospitalName;
                /**
                 * Distinct from BaseSurgeryId. Both are plain ints defaulting to 0.
                 */
                private int SurgeryId;

                public int getAcceptMolds() {
                    return AcceptMolds;
                }

                public void setAcceptMolds(int AcceptMolds) {
                    this.AcceptMolds = AcceptMolds;
                }

                public String getAcceptMoldsName() {
                    return AcceptMoldsName;
                }

                public void setAcceptMoldsName(String AcceptMoldsName) {
                    this.AcceptMoldsName = AcceptMoldsName;
                }

                public String getAllAcceptChart() {
                    return AllAcceptChart;
                }

                public void setAllAcceptChart(String AllAcceptChart) {
                    this.AllAcceptChart = AllAcceptChart;
                }

                public String getAllEffectChart() {
                    return AllEffectChart;
                }

                public void setAllEffectChart(String AllEffectChart) {
                    this.AllEffectChart = AllEffectChart;
                }

                public BaseSurgeryChartBean getBaseSurgeryChart() {
                    return BaseSurgeryChart;
                }

                public void setBaseSurgeryChart(BaseSurgeryChartBean BaseSurgeryChart) {
                    this.BaseSurgeryChart = BaseSurgeryChart;
                }

                public int getBaseSurgeryId() {
                    return BaseSurgeryId;
                }

                public void setBaseSurgeryId(int BaseSurgeryId) {
                    this.BaseSurgeryId = BaseSurgeryId;
                }

                public String getBaseSurgeryName() {
                    return BaseSurgeryName;
                }

                public void setBaseSurgeryName(String BaseSurgeryName) {
                    this.BaseSurgeryName = BaseSurgeryName;
                }

                public int getEffectMolds() {
                    return EffectMolds;
                }

                public void setEffectMolds(int EffectMolds) {
                    this.EffectMolds = EffectMolds;
                }

                public String getEffectMoldsName() {
                    return EffectMoldsName;
                }

                public void setEffectMoldsName(String EffectMoldsName) {
                    this.EffectMoldsName = EffectMoldsName;
                }

                public String getHappenDate() {
                    return HappenDate;
                }

                public void setHappenDate(String HappenDate) {
                    this.HappenDate = HappenDate;
                }

                public int getHospitalId() {
                    return HospitalId;
                }

                public void setHospitalId(int HospitalId) {
                    this.HospitalId = HospitalId;
                }

                public String getHospitalName() {
                    return HospitalName;
                }

                public void setHospitalName(String HospitalName) {
                    this.HospitalName = HospitalName;
                }

                public int getSurgeryId() {
                    return SurgeryId;
                }

                public void setSurgeryId(int SurgeryId) {
                    this.SurgeryId = SurgeryId;
                }

                /**
                 * Data here resolves to the package-level DataBean (Id, Key, Value, ViewType),
                 * because no nested DataBean is in scope at this point.
                 */
                public static class BaseSurgeryChartBean {

                    private List<DataBean> Data;
                    /**
                     * Stored apart from Data. A Data list of two entries with Values 3 and 4 can
                     * still carry Total 0 if Total was never set, since nothing sums the entries.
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
                }
            }

            /**
             * Teletherapy detail. It repeats SurgeryBean's Accept, Effect, chart-string,
             * HappenDate and hospital fields, and adds a ByeffectChart, a MoldsChart, Byeffect
             * id/name strings and its own TeletherapyMolds code/name pair.
             */
            public static class TeletherapyBean {

                private int AcceptMolds;
                private String AcceptMoldsName;
                private String AllAcceptChart;
                private String AllEffectChart;
                /**
                 * Uses a different element type from MoldsChart (see ByeffectChartBean), so the
                 * two charts' Data lists are not interchangeable.
                 */
                private ByeffectChartBean ByeffectChart;
                /**
                 * ByeffectMoldIds and ByeffectMoldNames are each one String, not lists. Nothing
                 * splits them or checks that they describe the same number of items.
                 */
                private String ByeffectMoldIds;
                private String ByeffectMoldNames;
                private int EffectMolds;
                private String EffectMoldsName;
                private String HappenDate;
                private int HospitalId;
                private String HospitalName;
                /**
                 * Structured chart, null until set. Its entries are the package-level DataBean.
                 */
                private MoldsChartBean MoldsChart;
                private int TeletherapyId;
                /**
                 * A code separate from the outer TreatmentsBean Molds. Setting one does not change
                 * the other.
                 */
                private int TeletherapyMolds;
                /**
                 * A name stored independently of TeletherapyMolds, like the other code/name pairs.
                 */
                private String TeletherapyMoldsName;

                public int getAcceptMolds() {
                    return AcceptMolds;
                }

                public void setAcceptMolds(int AcceptMolds) {
                    this.AcceptMolds = AcceptMolds;
                }

                public String getAcceptMoldsName() {
                    return AcceptMoldsName;
                }

                public void setAcceptMoldsName(String AcceptMoldsName) {
                    this.AcceptMoldsName = AcceptMoldsName;
                }

                public String getAllAcceptChart() {
                    return AllAcceptChart;
                }

                public void setAllAcceptChart(String AllAcceptChart) {
                    this.AllAcceptChart = AllAcceptChart;
                }

                public String getAllEffectChart() {
                    return AllEffectChart;
                }

                public void setAllEffectChart(String AllEffectChart) {
                    this.AllEffectChart = AllEffectChart;
                }

                public ByeffectChartBean getByeffectChart() {
                    return ByeffectChart;
                }

                public void setByeffectChart(ByeffectChartBean ByeffectChart) {
                    this.ByeffectChart = ByeffectChart;
                }

                public String getByeffectMoldIds() {
                    return ByeffectMoldIds;
                }

                public void setByeffectMoldIds(String ByeffectMoldIds) {
                    this.ByeffectMoldIds = ByeffectMoldIds;
                }

                public String getByeffectMoldNames() {
                    return ByeffectMoldNames;
                }

                public void setByeffectMoldNames(String ByeffectMoldNames) {
                    this.ByeffectMoldNames = ByeffectMoldNames;
                }

                public int getEffectMolds() {
                    return EffectMolds;
                }

                public void setEffectMolds(int EffectMolds) {
                    this.EffectMolds = EffectMolds;
                }

                public String getEffectMoldsName() {
                    return EffectMoldsName;
                }

                public void setEffectMoldsName(String EffectMoldsName) {
                    this.EffectMoldsName = EffectMoldsName;
                }

                public String getHappenDate() {
                    return HappenDate;
                }

                public void setHappenDate(String HappenDate) {
                    this.HappenDate = HappenDate;
                }

                public int getHospitalId() {
                    return HospitalId;
                }

                public void setHospitalId(int HospitalId) {
                    this.HospitalId = HospitalId;
                }

                public String getHospitalName() {
                    return HospitalName;
                }

                public void setHospitalName(String HospitalName) {
                    this.HospitalName = HospitalName;
                }

                public MoldsChartBean getMoldsChart() {
                    return MoldsChart;
                }

                public void setMoldsChart(MoldsChartBean MoldsChart) {
                    this.MoldsChart = MoldsChart;
                }

                public int getTeletherapyId() {
                    return TeletherapyId;
                }

                public void setTeletherapyId(int TeletherapyId) {
                    this.TeletherapyId = TeletherapyId;
                }

                public int getTeletherapyMolds() {
                    return TeletherapyMolds;
                }

                public void setTeletherapyMolds(int TeletherapyMolds) {
                    this.TeletherapyMolds = TeletherapyMolds;
                }

                public String getTeletherapyMoldsName() {
                    return TeletherapyMoldsName;
                }

                public void setTeletherapyMoldsName(String TeletherapyMoldsName) {
                    this.TeletherapyMoldsName = TeletherapyMoldsName;
                }

                /**
                 * Data here resolves to the nested ByeffectChartBean.DataBean, which shadows the
                 * package-level DataBean. Entries carry only a String Key and an int Value, so
                 * code written for the package-level DataBean cannot read them.
                 */
                public static class ByeffectChartBean {

                    private List<DataBean> Data;
                    /**
                     * An independent count, not derived from Data's size or from the sum of its
                     * Values.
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

                    /**
                     * Has the same two fields as BaseData but is a separate type, so its instances
                     * cannot be passed where BaseData is expected.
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
                 * Although it is a sibling of ByeffectChartBean, its Data uses the package-level
                 * DataBean. The nested DataBean is a member of ByeffectChartBean only and is not
                 * in scope here, so moving entries between the two charts does not compile.
                 */
                public static class MoldsChartBean {

                    private List<DataBean> Data;
                    /**
                     * Kept separately from Data. Nothing recomputes it when the list changes.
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
                }
            }

            /**
             * Medication-use detail, the largest type here. It holds Accept and Effect code/name
             * pairs, chart strings, four date strings, a MedicineChart, id/name strings for
             * medicines and side effects, free-text extras, a boolean state with its name, and a
             * stop reason code/name pair.
             */
            public static class UseDosageBean {

                private int AcceptMolds;
                private String AcceptMoldsName;
                private String AllAcceptChart;
                private String AllEffectChart;
                /**
                 * CycleDate, StartDate, StopDate and VilidaDate are all plain Strings. Nothing
                 * here orders or checks them, so a StopDate earlier than StartDate is stored as
                 * given.
                 */
                private String CycleDate;
                private int EffectMolds;
                private String EffectMoldsName;
                /**
                 * Structured chart, null until set.
                 */
                private MedicineChartBean MedicineChart;
                /**
                 * MedicineIds and MedicineNames are single Strings set independently. Nothing
                 * parses them or checks that the two match in count.
                 */
                private String MedicineIds;
                private String MedicineNames;
                /**
                 * OtherMedicine and OtherSideEffect are free Strings with no link to the id
                 * fields.
                 */
                private String OtherMedicine;
                private String OtherSideEffect;
                /**
                 * SideEffectIds and SideEffectNames follow the same pattern: two separate Strings
                 * with no consistency check.
                 */
                private String SideEffectIds;
                private String SideEffectNames;
                private String StartDate;
                /**
                 * A boolean, while the other Molds fields are ints. It reads false until set, and
                 * StateMoldsName is not derived from it.
                 */
                private boolean StateMolds;
                private String StateMoldsName;
                private String StopDate;
                /**
                 * An int code paired with StopReasonName. It defaults to 0, and no lookup fills in
                 * the name.
                 */
                private int StopReason;
                private String StopReasonName;
                /**
                 * Plain int id, 0 until set.
                 */
                private int UseDosageId;
                private String VilidaDate;

                public int getAcceptMolds() {
                    return AcceptMolds;
                }

                public void setAcceptMolds(int AcceptMolds) {
                    this.AcceptMolds = AcceptMolds;
                }

                public String getAcceptMoldsName() {
                    return AcceptMoldsName;
                }

                public void setAcceptMoldsName(String AcceptMoldsName) {
                    this.AcceptMoldsName = AcceptMoldsName;
                }

                public String getAllAcceptChart() {
                    return AllAcceptChart;
                }

                public void setAllAcceptChart(String AllAcceptChart) {
                    this.AllAcceptChart = AllAcceptChart;
                }

                public String getAllEffectChart() {
                    return AllEffectChart;
                }

                public void setAllEffectChart(String AllEffectChart) {
                    this.AllEffectChart = AllEffectChart;
                }

                public String getCycleDate() {
                    return CycleDate;
                }

                public void setCycleDate(String CycleDate) {
                    this.CycleDate = CycleDate;
                }

                public int getEffectMolds() {
                    return EffectMolds;
                }

                public void setEffectMolds(int EffectMolds) {
                    this.EffectMolds = EffectMolds;
                }

                public String getEffectMoldsName() {
                    return EffectMoldsName;
                }

                public void setEffectMoldsName(String EffectMoldsName) {
                    this.EffectMoldsName = EffectMoldsName;
                }

                public MedicineChartBean getMedicineChart() {
                    return MedicineChart;
                }

                public void setMedicineChart(MedicineChartBean MedicineChart) {
                    this.MedicineChart = MedicineChart;
                }

                public String getMedicineIds() {
                    return MedicineIds;
                }

                public void setMedicineIds(String MedicineIds) {
                    this.MedicineIds = MedicineIds;
                }

                public String getMedicineNames() {
                    return MedicineNames;
                }

                public void setMedicineNames(String MedicineNames) {
                    this.MedicineNames = MedicineNames;
                }

                public String getOtherMedicine() {
                    return OtherMedicine;
                }

                public void setOtherMedicine(String OtherMedicine) {
                    this.OtherMedicine = OtherMedicine;
                }

                public String getOtherSideEffect() {
                    return OtherSideEffect;
                }

                public void setOtherSideEffect(String OtherSideEffect) {
                    this.OtherSideEffect = OtherSideEffect;
                }

                public String getSideEffectIds() {
                    return SideEffectIds;
                }

                public void setSideEffectIds(String SideEffectIds) {
                    this.SideEffectIds = SideEffectIds;
                }

                public String getSideEffectNames() {
                    return SideEffectNames;
                }

                public void setSideEffectNames(String SideEffectNames) {
                    this.SideEffectNames = SideEffectNames;
                }

                public String getStartDate() {
                    return StartDate;
                }

                public void setStartDate(String StartDate) {
                    this.StartDate = StartDate;
                }

                /**
                 * Because the field is a boolean, the accessor is isStateMolds, not getStateMolds.
                 * Code looking the accessor up by name must use this form.
                 */
                public boolean isStateMolds() {
                    return StateMolds;
                }

                public void setStateMolds(boolean StateMolds) {
                    this.StateMolds = StateMolds;
                }

                public String getStateMoldsName() {
                    return StateMoldsName;
                }

                public void setStateMoldsName(String StateMoldsName) {
                    this.StateMoldsName = StateMoldsName;
                }

                public String getStopDate() {
                    return StopDate;
                }

                public void setStopDate(String StopDate) {
                    this.StopDate = StopDate;
                }

                public int getStopReason() {
                    return StopReason;
                }

                public void setStopReason(int StopReason) {
                    this.StopReason = StopReason;
                }

                public String getStopReasonName() {
                    return StopReasonName;
                }

                public void setStopReasonName(String StopReasonName) {
                    this.StopReasonName = StopReasonName;
                }

                public int getUseDosageId() {
                    return UseDosageId;
                }

                public void setUseDosageId(int UseDosageId) {
                    this.UseDosageId = UseDosageId;
                }

                public String getVilidaDate() {
                    return VilidaDate;
                }

                public void setVilidaDate(String VilidaDate) {
                    this.VilidaDate = VilidaDate;
                }

                /**
                 * Data resolves to the package-level DataBean here, since UseDosageBean declares
                 * no nested DataBean.
                 */
                public static class MedicineChartBean {

                    private List<DataBean> Data;
                    /**
                     * A stored count with no tie to Data. An empty or null Data list can sit
                     * beside any Total.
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
                }
            }
        }
    }
}
