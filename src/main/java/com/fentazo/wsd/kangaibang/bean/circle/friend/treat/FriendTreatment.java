/*
 * Models a paged list of treatment records as a tree of mutable beans. The top level carries a
 * flag, three paging numbers and a list of CollectionBean groups. Each group pairs a date string
 * with a list of TreatmentsBean entries, and each entry holds an int Molds value and up to four
 * detail objects. Every class is a plain field holder whose getters return exactly what the
 * setters stored, with no validation, parsing or derived values. Reading the data means walking
 * Collection, then Treatments, then whichever detail getter is non-null.
 */
package com.fentazo.wsd.kangaibang.bean.circle.friend.treat;

import java.util.List;

/**
 * Its fields are independent, so changing Collection does not update Total, PageSize or PageIndex,
 * and nothing here recomputes them from the list size.
 */
public class FriendTreatment {

    /**
     * Defaults to false when never set; no code in this class reads it, so its effect depends
     * entirely on callers of isHasExchange.
     */
    private boolean HasExchange;
    /**
     * Total, PageSize and PageIndex are stored as given. No setter checks that PageSize is
     * positive or that PageIndex falls within the range Total and PageSize imply, so a caller
     * computing pages must guard against a zero PageSize.
     */
    private int Total;
    private int PageSize;
    private int PageIndex;
    /**
     * Null until set; callers iterating it should check for null, since an unset list and an empty
     * list are distinct states here.
     */
    private List<CollectionBean> Collection;

    public boolean isHasExchange() {
        return HasExchange;
    }

    public void setHasExchange(boolean hasExchange) {
        HasExchange = hasExchange;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    /**
     * Returns the held list itself rather than a copy, so adding or removing entries through the
     * result changes this object's contents.
     */
    public List<CollectionBean> getCollection() {
        return Collection;
    }

    public void setCollection(List<CollectionBean> collection) {
        Collection = collection;
    }

    /**
     * Groups treatment entries under one date string. The grouping comes from whoever fills the
     * list, as nothing here sorts entries or checks that they share the date.
     */
    public static class CollectionBean {

        /**
         * Raw text, never parsed here; two groups with the same Date are not merged or rejected.
         */
        private String Date;
        private List<TreatmentsBean> Treatments;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        /**
         * Returns the held list, which is null when no entries were set; changes made through it
         * affect this group.
         */
        public List<TreatmentsBean> getTreatments() {
            return Treatments;
        }

        public void setTreatments(List<TreatmentsBean> treatments) {
            Treatments = treatments;
        }

        /**
         * One treatment entry: an int Molds value plus four detail references. The class does not
         * tie Molds to which detail is present or ensure that only one is non-null, so readers
         * should null-check each detail getter rather than rely on Molds alone.
         */
        public static class TreatmentsBean {

            /**
             * Primitive int, so a value that was never set reads as 0 and cannot be told apart
             * from a stored 0.
             */
            private int Molds;
            private OtherTreatBean OtherTreat;
            private SurgeryBean Surgery;
            private TeletherapyBean Teletherapy;
            private UseDosageBean UseDosage;

            public int getMolds() {
                return Molds;
            }

            public void setMolds(int molds) {
                Molds = molds;
            }

            public SurgeryBean getSurgery() {
                return Surgery;
            }

            public void setSurgery(SurgeryBean surgery) {
                Surgery = surgery;
            }

            public TeletherapyBean getTeletherapy() {
                return Teletherapy;
            }

            public void setTeletherapy(TeletherapyBean teletherapy) {
                Teletherapy = teletherapy;
            }

            public UseDosageBean getUseDosage() {
                return UseDosage;
            }

            public void setUseDosage(UseDosageBean useDosage) {
                UseDosage = useDosage;
            }

            public OtherTreatBean getOtherTreat() {
                return OtherTreat;
            }

            public void setOtherTreat(OtherTreatBean otherTreat) {
                OtherTreat = otherTreat;
            }


            /**
             * Detail that carries a name, a date and an effect pair; it has no hospital or
             * acceptance fields, unlike the surgery and teletherapy types.
             */
            public static class OtherTreatBean {

                /**
                 * OtherTreatId and UserId default to 0 when unset, so 0 is indistinguishable from
                 * a missing id.
                 */
                private int OtherTreatId;
                private int UserId;
                private String Name;
                /**
                 * HappenDate is kept as text with no format check, so any parsing, and handling of
                 * text that fails to parse, lives in the caller.
                 */
                private String HappenDate;
                /**
                 * EffectMolds and EffectMoldsName are set independently; no code keeps the text
                 * matching the number, so updating one leaves the other as it was.
                 */
                private int EffectMolds;
                private String EffectMoldsName;

                public int getOtherTreatId() {
                    return OtherTreatId;
                }

                public void setOtherTreatId(int otherTreatId) {
                    OtherTreatId = otherTreatId;
                }

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getHappenDate() {
                    return HappenDate;
                }

                public void setHappenDate(String happenDate) {
                    HappenDate = happenDate;
                }

                public int getEffectMolds() {
                    return EffectMolds;
                }

                public void setEffectMolds(int effectMolds) {
                    EffectMolds = effectMolds;
                }

                public String getEffectMoldsName() {
                    return EffectMoldsName;
                }

                public void setEffectMoldsName(String effectMoldsName) {
                    EffectMoldsName = effectMoldsName;
                }
            }

            /**
             * Beside the id, user, date, effect and acceptance fields, it adds a base surgery pair
             * and a hospital pair, each an int id stored next to a String name.
             */
            public static class SurgeryBean {

                private int SurgeryId;
                private int UserId;
                private String HappenDate;
                /**
                 * BaseSurgeryId and BaseSurgeryName are separate fields; setting the id never
                 * looks up or clears the name.
                 */
                private int BaseSurgeryId;
                private String BaseSurgeryName;
                private int EffectMolds;
                private String EffectMoldsName;
                /**
                 * AcceptMolds follows the same pattern as EffectMolds: an int defaulting to 0 plus
                 * a String that stays null until its own setter runs.
                 */
                private int AcceptMolds;
                private String AcceptMoldsName;
                /**
                 * A HospitalId of 0 with a null HospitalName is what a record with no hospital set
                 * looks like, since neither field has an initializer.
                 */
                private int HospitalId;
                private String HospitalName;

                public int getSurgeryId() {
                    return SurgeryId;
                }

                public void setSurgeryId(int surgeryId) {
                    SurgeryId = surgeryId;
                }

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public String getHappenDate() {
                    return HappenDate;
                }

                public void setHappenDate(String happenDate) {
                    HappenDate = happenDate;
                }

                public int getEffectMolds() {
                    return EffectMolds;
                }

                public void setEffectMolds(int effectMolds) {
                    EffectMolds = effectMolds;
                }

                public String getEffectMoldsName() {
                    return EffectMoldsName;
                }

                public void setEffectMoldsName(String effectMoldsName) {
                    EffectMoldsName = effectMoldsName;
                }

                public int getAcceptMolds() {
                    return AcceptMolds;
                }

                public void setAcceptMolds(int acceptMolds) {
                    AcceptMolds = acceptMolds;
                }

                public String getAcceptMoldsName() {
                    return AcceptMoldsName;
                }

                public void setAcceptMoldsName(String acceptMoldsName) {
                    AcceptMoldsName = acceptMoldsName;
                }

                public int getHospitalId() {
                    return HospitalId;
                }

                public void setHospitalId(int hospitalId) {
                    HospitalId = hospitalId;
                }

                public String getHospitalName() {
                    return HospitalName;
                }

                public void setHospitalName(String hospitalName) {
                    HospitalName = hospitalName;
                }

                public int getBaseSurgeryId() {
                    return BaseSurgeryId;
                }

                public void setBaseSurgeryId(int baseSurgeryId) {
                    BaseSurgeryId = baseSurgeryId;
                }

                public String getBaseSurgeryName() {
                    return BaseSurgeryName;
                }

                public void setBaseSurgeryName(String baseSurgeryName) {
                    BaseSurgeryName = baseSurgeryName;
                }
            }

            /**
             * Holds the same id, user, date, hospital, effect and acceptance fields as SurgeryBean
             * but is a separate class with no shared parent, so a change to one set of these
             * fields has to be repeated in the other by hand.
             */
            public static class TeletherapyBean {

                private int TeletherapyId;
                private int UserId;
                private String HappenDate;
                private int HospitalId;
                private String HospitalName;
                /**
                 * TeletherapyMolds is an int with a companion name string stored apart; nothing
                 * maps one to the other here.
                 */
                private int TeletherapyMolds;
                private String TeletherapyMoldsName;
                private int EffectMolds;
                private String EffectMoldsName;
                private int AcceptMolds;
                private String AcceptMoldsName;
                /**
                 * ByeffectMoldIds and ByeffectMoldNames are single strings, not lists, so several
                 * values have to be packed into the text. No method here splits them or checks
                 * that the ids and names line up in count.
                 */
                private String ByeffectMoldIds;
                private String ByeffectMoldNames;

                public int getTeletherapyId() {
                    return TeletherapyId;
                }

                public void setTeletherapyId(int teletherapyId) {
                    TeletherapyId = teletherapyId;
                }

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public String getHappenDate() {
                    return HappenDate;
                }

                public void setHappenDate(String happenDate) {
                    HappenDate = happenDate;
                }

                public int getHospitalId() {
                    return HospitalId;
                }

                public void setHospitalId(int hospitalId) {
                    HospitalId = hospitalId;
                }

                public String getHospitalName() {
                    return HospitalName;
                }

                public void setHospitalName(String hospitalName) {
                    HospitalName = hospitalName;
                }

                public int getTeletherapyMolds() {
                    return TeletherapyMolds;
                }

                public void setTeletherapyMolds(int teletherapyMolds) {
                    TeletherapyMolds = teletherapyMolds;
                }

                public String getTeletherapyMoldsName() {
                    return TeletherapyMoldsName;
                }

                public void setTeletherapyMoldsName(String teletherapyMoldsName) {
                    TeletherapyMoldsName = teletherapyMoldsName;
                }

                public int getEffectMolds() {
                    return EffectMolds;
                }

                public void setEffectMolds(int effectMolds) {
                    EffectMolds = effectMolds;
                }

                public String getEffectMoldsName() {
                    return EffectMoldsName;
                }

                public void setEffectMoldsName(String effectMoldsName) {
                    EffectMoldsName = effectMoldsName;
                }

                public int getAcceptMolds() {
                    return AcceptMolds;
                }

                public void setAcceptMolds(int acceptMolds) {
                    AcceptMolds = acceptMolds;
                }

                public String getAcceptMoldsName() {
                    return AcceptMoldsName;
                }

                public void setAcceptMoldsName(String acceptMoldsName) {
                    AcceptMoldsName = acceptMoldsName;
                }

                public String getByeffectMoldIds() {
                    return ByeffectMoldIds;
                }

                public void setByeffectMoldIds(String byeffectMoldIds) {
                    ByeffectMoldIds = byeffectMoldIds;
                }

                public String getByeffectMoldNames() {
                    return ByeffectMoldNames;
                }

                public void setByeffectMoldNames(String byeffectMoldNames) {
                    ByeffectMoldNames = byeffectMoldNames;
                }
            }

            /**
             * Holds start, stop and cycle dates, a state flag, effect and acceptance pairs, stop
             * reason fields, and packed id and name strings for medicines and side effects.
             */
            public static class UseDosageBean {

                private int UseDosageId;
                private int UserId;
                /**
                 * Unlike the other Molds fields, StateMolds is a boolean, so it has only two
                 * values and defaults to false, while StateMoldsName is a separate string that can
                 * hold any text or be null.
                 */
                private boolean StateMolds;
                private String StateMoldsName;
                private int EffectMolds;
                private String EffectMoldsName;
                private int AcceptMolds;
                private String AcceptMoldsName;
                /**
                 * StartDate, StopDate and CycleDate are independent strings; no code checks that
                 * StopDate follows StartDate or derives CycleDate from the other two.
                 */
                private String StartDate;
                private String StopDate;
                private String CycleDate;
                /**
                 * VilidaDate, StopReason and StopReasonName are typed Object, so they hold
                 * whatever the setter receives; callers must check the runtime type before
                 * casting, or a ClassCastException follows.
                 */
                private Object VilidaDate;
                private Object StopReason;
                private Object StopReasonName;
                /**
                 * MedicineIds and MedicineNames, like the side effect pair below, are single
                 * strings whose internal layout is not defined here; any splitting, and any
                 * pairing of ids with names, happens outside this class.
                 */
                private String MedicineIds;
                private String MedicineNames;
                private String SideEffectIds;
                private String SideEffectNames;

                public int getUseDosageId() {
                    return UseDosageId;
                }

                public void setUseDosageId(int useDosageId) {
                    UseDosageId = useDosageId;
                }

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public boolean isStateMolds() {
                    return StateMolds;
                }

                public void setStateMolds(boolean stateMolds) {
                    StateMolds = stateMolds;
                }

                public String getStateMoldsName() {
                    return StateMoldsName;
                }

                public void setStateMoldsName(String stateMoldsName) {
                    StateMoldsName = stateMoldsName;
                }

                public int getEffectMolds() {
                    return EffectMolds;
                }

                public void setEffectMolds(int effectMolds) {
                    EffectMolds = effectMolds;
                }

                public String getEffectMoldsName() {
                    return EffectMoldsName;
                }

                public void setEffectMoldsName(String effectMoldsName) {
                    EffectMoldsName = effectMoldsName;
                }

                public int getAcceptMolds() {
                    return AcceptMolds;
                }

                public void setAcceptMolds(int acceptMolds) {
                    AcceptMolds = acceptMolds;
                }

                public String getAcceptMoldsName() {
                    return AcceptMoldsName;
                }

                public void setAcceptMoldsName(String acceptMoldsName) {
                    AcceptMoldsName = acceptMoldsName;
                }

                public String getStartDate() {
                    return StartDate;
                }

                public void setStartDate(String startDate) {
                    StartDate = startDate;
                }

                public String getStopDate() {
                    return StopDate;
                }

                public void setStopDate(String stopDate) {
                    StopDate = stopDate;
                }

                public String getCycleDate() {
                    return CycleDate;
                }

                public void setCycleDate(String cycleDate) {
                    CycleDate = cycleDate;
                }

                public Object getVilidaDate() {
                    return VilidaDate;
                }

                public void setVilidaDate(Object vilidaDate) {
                    VilidaDate = vilidaDate;
                }

                /**
                 * Returns the stored Object as it is; with nothing set this is null, so calling
                 * toString on the result needs a null check first.
                 */
                public Object getStopReason() {
                    return StopReason;
                }

                public void setStopReason(Object stopReason) {
                    StopReason = stopReason;
                }

                public Object getStopReasonName() {
                    return StopReasonName;
                }

                public void setStopReasonName(Object stopReasonName) {
                    StopReasonName = stopReasonName;
                }

                public String getMedicineIds() {
                    return MedicineIds;
                }

                public void setMedicineIds(String medicineIds) {
                    MedicineIds = medicineIds;
                }

                public String getMedicineNames() {
                    return MedicineNames;
                }

                public void setMedicineNames(String medicineNames) {
                    MedicineNames = medicineNames;
                }

                public String getSideEffectIds() {
                    return SideEffectIds;
                }

                public void setSideEffectIds(String sideEffectIds) {
                    SideEffectIds = sideEffectIds;
                }

                /**
                 * Like every other getter here it only returns the field, so null means the setter
                 * was never called or was given null.
                 */
                public String getSideEffectNames() {
                    return SideEffectNames;
                }

                public void setSideEffectNames(String sideEffectNames) {
                    SideEffectNames = sideEffectNames;
                }
            }
        }
    }
}
