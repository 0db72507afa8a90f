/*
 * Renders a list of chart entries, each drawn one of four ways chosen by its chart type: a pie
 * chart, a plain bar list, a bar list whose rows open a detail screen, or a colour table with a
 * legend grid. getView picks the layout, stores the matching view holder in a field and copies the
 * entry's total into a field, then calls the set method for that type, which reads those fields.
 * The set methods therefore rely on being called from getView right after those assignments. The
 * nested bar and colour adapters are rebuilt on each bind.
 */
package com.fentazo.wsd.kangaibang.adapter.similar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.BarLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.ClickBarLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.ColorBarAdapter;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.BaseData;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.ColorBean;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.DataBean;
import com.fentazo.wsd.kangaibang.bean.similar.SimilarMoreData;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.ChartActivity;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class MoreDataAdapter extends MyBaseAdapter<SimilarMoreData.ChartsBean> {

    /**
     * The holder fields are overwritten on each getView call and refer only to the row currently
     * being bound.
     */
    private PieView pieView;
    private NormalView normalView;
    private ColorView colorView;
    private List<PieChartView.PieceDataHolder> pieceDataHolders;
    private Context context;

    /**
     * Total of the entry being bound; it is the denominator for the pie percentages and is passed
     * to both bar list adapters.
     */
    private int total;

    public MoreDataAdapter(List<SimilarMoreData.ChartsBean> chartsBeen, Context context) {
        super(chartsBeen, context);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Chart types 1 to 4 map to view types 0 to 3; any other chart type falls back to 0 and is
        // drawn as a pie chart.
        int type = getItem(position).getChartType();
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                break;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        //获取数据
        SimilarMoreData.ChartsBean chartsBean = getItem(position);
        total = chartsBean.getTotal();
        switch (itemViewType) {
            case 0://饼图
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_chart_pie, null);
                    pieView = new PieView(convertView);
                    convertView.setTag(pieView);
                } else {
                    pieView = (PieView) convertView.getTag();
                }
                setPie(chartsBean);
                break;
            case 1://只显示数值的
                // Types 1 and 2 inflate the same layout and share NormalView, but as separate view
                // types a row recycled for one is never handed to the other.
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_more_normal, null);
                    normalView = new NormalView(convertView);
                    convertView.setTag(normalView);
                } else {
                    normalView = (NormalView) convertView.getTag();
                }
                setNormal(chartsBean);
                break;
            case 2://可点击的
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_more_normal, null);
                    normalView = new NormalView(convertView);
                    convertView.setTag(normalView);
                } else {
                    normalView = (NormalView) convertView.getTag();
                }
                setClick(chartsBean);
                break;
            case 3://部位颜色数据的
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.item_more_color, null);
                    colorView = new ColorView(convertView);
                    convertView.setTag(colorView);
                } else {
                    colorView = (ColorView) convertView.getTag();
                }
                setColor(chartsBean);
                break;
            default:
                break;
        }
        return convertView;
    }

    //饼图
    private void setPie(SimilarMoreData.ChartsBean chartsBean) {
        pieView.pieChart_tv_name.setText(chartsBean.getCategory());
        pieView.pieChart_tv_unit.setText(chartsBean.getUnit());
        
        List<DataBean> data = chartsBean.getData();
        // Name and unit are already set; with no data the chart is hidden.
        if (data == null || data.size() == 0) {
            pieView.pieChart_pie.setVisibility(View.INVISIBLE);
            return;
        }
        pieView.pieChart_pie.setVisibility(View.VISIBLE);
        // A fresh list on each bind, so the pie never keeps pieces from the row this view showed
        // before.
        pieceDataHolders = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Integer division truncates: a value of 3 with a total of 8 gives 300 / 8 = 37, so
            // the pieces can add up to less than 100.
            int value = data.get(i).getValue() * 100 / total;
            // Colours cycle through Flag.color by index, so once there are more entries than
            // colours the first colour comes round again; the label adds the percentage, as in
            // key(37%).
            PieChartView.PieceDataHolder holder = new PieChartView.PieceDataHolder(
                    value, Flag.color[i % Flag.color.length],
                    data.get(i).getKey() + "(" + value + "%)");
            pieceDataHolders.add(holder);
        }
        pieView.pieChart_pie.setData(pieceDataHolders);
    }

    //可点击的
    private void setClick(SimilarMoreData.ChartsBean chartsBean) {
        normalView.normal_tv_name.setText(chartsBean.getCategory());
        normalView.normal_tv_unit.setText(chartsBean.getUnit());
        final List<DataBean> data = chartsBean.getData();

        // A new adapter is built on every bind and starts empty; the rows are added only after it
        // is attached to the nested list.
        ClickBarLvAdapter barLvAdapter = new ClickBarLvAdapter(new ArrayList<DataBean>(), context);
        barLvAdapter.setAbleLook(true);
        barLvAdapter.setTotal(total);
        barLvAdapter.setListener(new ClickBarLvAdapter.OnLookListener() {
            @Override
            public void onLookClick(View view, String name, int position) {
                // The click looks the row up by position in this entry's data list, captured at
                // bind time, then opens ChartActivity with the row name, its id and its view type
                // as extras.
                int id = data.get(position).getId();
                int type = data.get(position).getViewType();
                Intent i = new Intent(context, ChartActivity.class);
                i.putExtra("name", name);
                i.putExtra("id", id);
                i.putExtra("type", type);
                context.startActivity(i);
            }
        });
        normalView.normal_lv.setAdapter(barLvAdapter);
        barLvAdapter.addAll(data);

    }

    //只显示数据的
    private void setNormal(SimilarMoreData.ChartsBean chartsBean) {
        normalView.normal_tv_name.setText(chartsBean.getCategory());
        normalView.normal_tv_unit.setText(chartsBean.getUnit());

        // BarLvAdapter takes BaseData, so each DataBean's key and value are copied into one and
        // its other fields are left out.
        List<BaseData> list = new ArrayList<>();
        List<DataBean> data = chartsBean.getData();
        for (DataBean d : data) {
            BaseData baseData = new BaseData();
            baseData.setKey(d.getKey());
            baseData.setValue(d.getValue());
            list.add(baseData);
        }
        BarLvAdapter adapter = new BarLvAdapter(new ArrayList<BaseData>(), context);
        normalView.normal_lv.setAdapter(adapter);
        // The total is set before the rows are added, so the bars are drawn against this entry's
        // total.
        adapter.setTotal(total);
        adapter.addAll(list);
    }

    //显示部位颜色数据的
    private void setColor(SimilarMoreData.ChartsBean chartsBean) {
        colorView.color_tv_name.setText(chartsBean.getCategory());
        colorView.color_tv_unit.setText(chartsBean.getUnit());

        // The menu strings fill the legend grid.
        final List<String> menu = chartsBean.getAggregaData().getMenu();
        ColorNameAdapter colorNameAdapter = new ColorNameAdapter(new ArrayList<String>(), context);
        colorView.color_gv.setAdapter(colorNameAdapter);
        colorNameAdapter.addAll(menu);


        // The item field holds a JSON array string, which fastjson parses into ColorBean rows for
        // the colour bar list.
        final List<ColorBean> item = JSON.parseArray(chartsBean.getAggregaData().getItem(), ColorBean.class);

        ColorBarAdapter colorBarAdapter = new ColorBarAdapter(new ArrayList<ColorBean>(), context);
        colorView.color_lv.setAdapter(colorBarAdapter);
        colorBarAdapter.addAll(item);
    }


    /**
     * Holder for the colour layout: title, unit, the bar list and the legend grid.
     */
    class ColorView {

        private TextView color_tv_name;
        private TextView color_tv_unit;

        private ListView color_lv;
        private GridView color_gv;


        public ColorView(View convertView) {
            this.color_tv_name = (TextView) convertView.findViewById(R.id.color_tv_name);
            this.color_tv_unit = (TextView) convertView.findViewById(R.id.color_tv_unit);
            this.color_lv = (ListView) convertView.findViewById(R.id.color_lv);
            this.color_gv = (GridView) convertView.findViewById(R.id.color_gv);

        }
    }

    //普通的两种都来着
    class NormalView {
        private TextView normal_tv_name;
        private TextView normal_tv_unit;

        private ListView normal_lv;

        public NormalView(View convertView) {
            this.normal_tv_name = (TextView) convertView.findViewById(R.id.normal_tv_name);
            this.normal_tv_unit = (TextView) convertView.findViewById(R.id.normal_tv_unit);

            this.normal_lv = (ListView) convertView.findViewById(R.id.normal_lv);
        }
    }


    //饼形图
    class PieView {
        private TextView pieChart_tv_name;
        private TextView pieChart_tv_unit;
        private PieChartView pieChart_pie;

        public PieView(View convertView) {
            this.pieChart_tv_name = (TextView) convertView.findViewById(R.id.pieChart_tv_name);
            this.pieChart_tv_unit = (TextView) convertView.findViewById(R.id.pieChart_tv_unit);
            this.pieChart_pie = (PieChartView) convertView.findViewById(R.id.pieChart_pie);
        }
    }
}
