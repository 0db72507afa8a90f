/*
 * Adapts chart records for a ListView, choosing a row layout from each record's chart type.
 * Records of type 2 get an empty placeholder View. Every other type, including 1, binds into a pie
 * row that shows the category name. In a pie row each data entry becomes a slice whose share is
 * its value as a whole percent of the record's total. getViewTypeCount and getItemViewType keep
 * recycled pie rows and placeholder rows apart.
 */
package com.fentazo.wsd.kangaibang.adapter.person.mycase.cure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.ChartBean;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.DataBean;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.utils.base.MyBaseAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class ChartLvAdapter extends MyBaseAdapter<ChartBean> {

    private BarViewHolder barViewHolder;
    private PieViewHolder pieViewHolder;
    /**
     * Rebuilt on every pie bind and handed to that row's chart, so it holds only the slices of the
     * row bound last.
     */
    private List<PieChartView.PieceDataHolder> pieceDataHolders;

    public ChartLvAdapter(List<ChartBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getItemViewType(int position) {
        int chartType = getItem(position).getChartType();
        switch (chartType) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        ChartBean item = getItem(position);
        int total = item.getTotal();
        String name = item.getCategory();
        if (itemViewType == 0) {
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_chart_pie, null);
                pieViewHolder = new PieViewHolder(convertView);
                convertView.setTag(pieViewHolder);
            } else {
                pieViewHolder = (PieViewHolder) convertView.getTag();
            }
            pieViewHolder.pieChart_tv_name.setText(name);
            List<DataBean> data = item.getData();
            // With null or empty data, setData is skipped and the pie is hidden so it does not
            // show what it showed last.
            if (data != null && data.size() != 0) {
                pieViewHolder.pieChart_pie.setVisibility(View.VISIBLE);
                pieceDataHolders = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    int v = data.get(i).getValue();
                    // Integer division truncates, so the slices may sum to less than 100: values 3
                    // and 5 with a total of 8 give 37 and 62. total must be nonzero whenever data
                    // is non-empty.
                    int percent = v * 100 / total;
                    // Colors cycle through Flag.color by index, and the label is the key followed
                    // by its percent, such as key(37%).
                    pieceDataHolders.add(new PieChartView.PieceDataHolder(
                            percent, Flag.color[i % Flag.color.length], data.get(i).getKey() + "(" + percent + "%" + ")"));
                }
                pieViewHolder.pieChart_pie.setData(pieceDataHolders);
            } else {
                pieViewHolder.pieChart_pie.setVisibility(View.INVISIBLE);
            }
        } else if (convertView == null) {
            convertView = new View(parent.getContext());
        }
        return convertView;
    }

    class PieViewHolder {
        private TextView pieChart_tv_name;
        private TextView pieChart_tv_unit;
        private PieChartView pieChart_pie;

        public PieViewHolder(View view) {
            pieChart_tv_name = (TextView) view.findViewById(R.id.pieChart_tv_name);
            pieChart_tv_unit = (TextView) view.findViewById(R.id.pieChart_tv_unit);
            pieChart_pie = (PieChartView) view.findViewById(R.id.pieChart_pie);
        }
    }

    class BarViewHolder {

        public BarViewHolder(View view) {
        }
    }
}
