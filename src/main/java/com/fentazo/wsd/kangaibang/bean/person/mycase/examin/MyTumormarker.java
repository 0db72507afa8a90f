/*
 * Carries one tumor-marker record for a custom case: a date string, an id string and a list of
 * measured markers. Each marker holds its own id, name, unit and numeric value. Both classes only
 * store and return what they are given, and unset fields keep the Java defaults (null, 0 or 0.0f).
 */
package com.fentazo.wsd.kangaibang.bean.person.mycase.examin;

import java.util.List;

/**
 * 自定义病例--肿瘤标记物
 */

public class MyTumormarker {

    private String Date;
    /**
     * Separate from the Id values inside TumorMarkers; nothing here keeps the two in step.
     */
    private String Ids;
    private List<TumorMarkersBean> TumorMarkers;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public List<TumorMarkersBean> getTumorMarkers() {
        return TumorMarkers;
    }

    public void setTumorMarkers(List<TumorMarkersBean> tumorMarkers) {
        TumorMarkers = tumorMarkers;
    }

    public static class TumorMarkersBean {

        private int Id;
        private String Unit;
        private String Name;
        /**
         * A float keeps about seven significant decimal digits, so longer readings are rounded
         * when stored.
         */
        private float Volume;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public float getVolume() {
            return Volume;
        }

        public void setVolume(float volume) {
            Volume = volume;
        }
    }
}
