/*
 * Holds a parsed reply made of a list of charts and a flag for whether a treatment exists; each
 * chart carries its category, chart type, unit, total, data points and an aggregate block of one
 * item and a menu of strings. The classes only store and return values, so the lists stay null and
 * the number and flag stay 0 and false until a setter runs.
 */
package com.fentazo.wsd.kangaibang.bean.similar;

import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.DataBean;

import java.util.List;

public class SimilarMoreData {

    private List<ChartsBean> Charts;
    private boolean HasTreatment;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<ChartsBean> getCharts() {
        return Charts;
    }

    public void setCharts(List<ChartsBean> Charts) {
        this.Charts = Charts;
    }

    public boolean isHasTreatment() {
        return HasTreatment;
    }

    public void setHasTreatment(boolean HasTreatment) {
        this.HasTreatment = HasTreatment;
    }

    public static class ChartsBean {

        private AggregaDataBean AggregaData;
        private String Category;
        private int ChartType;
        /**
         * Points use the DataBean of the cure-record package, so a change to that class changes
         * this chart's data too.
         */
        private List<DataBean> Data;
        private int Total;
        private String Unit;

        public AggregaDataBean getAggregaData() {
            return AggregaData;
        }

        public void setAggregaData(AggregaDataBean AggregaData) {
            this.AggregaData = AggregaData;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public int getChartType() {
            return ChartType;
        }

        public void setChartType(int ChartType) {
            this.ChartType = ChartType;
        }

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

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public static class AggregaDataBean {

            private String Item;
            private List<String> Menu;

            public String getItem() {
                return Item;
            }

            public void setItem(String Item) {
                this.Item = Item;
            }

            public List<String> getMenu() {
                return Menu;
            }

            public void setMenu(List<String> Menu) {
                this.Menu = Menu;
            }
        }
    }
}
