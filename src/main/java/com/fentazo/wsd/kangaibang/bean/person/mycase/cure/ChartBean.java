package com.fentazo.wsd.kangaibang.bean.person.mycase.cure;

import java.util.List;

/**
 * Mutable holder for one chart: a Category label, an int ChartType, a list of entries and a Total
 * that is stored separately.
 */
public class ChartBean {

    private String Category;
    private int ChartType;
    /**
     * Elements are the package-level DataBean. getData hands back this same list, so changes made
     * through it show in this object.
     */
    private List<DataBean> Data;
    private int Total;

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
}
