/*
 * Stand-in for CityPickerView 0.x (com.lljjcoder.citypickerview): a small working replacement. show()
 * opens a dialog with three lists (province, city, district) of every province-level division of
 * China with its cities and districts, read from places.txt beside this class (on the class path);
 * a tap selects a row (choosing a province or city resets the lists after it), and 确定 reports the
 * chosen names to the OnCityItemClickListener as (province, city, district). 取消 reports nothing.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows an AlertDialog with three lists you tap to pick a province, city and district. The library
 * instead scrolls wheels in a pop-up window, so here only the tap, the bold row and 确定 make a
 * choice.
 */
public class CityPickerView {
    /**
     * Province|city:district,district|city:district,... one province a line (read once).
     */
    private static String[] places;

    private final Context context;
    private OnCityItemClickListener listener;
    private int textColor = Color.BLACK;
    private int textSize = 18;
    private int visibleItems = 5;
    private int province;
    private int city;
    private int district;
    private final NameAdapter provinceAdapter = new NameAdapter();
    private final NameAdapter cityAdapter = new NameAdapter();
    private final NameAdapter districtAdapter = new NameAdapter();

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    public CityPickerView(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    /**
     * The stand-in's lists never wrap around, whatever is set here.
     */
    public void setIsCyclic(boolean isCyclic) {
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        addList(layout, provinceAdapter, 0);
        addList(layout, cityAdapter, 1);
        addList(layout, districtAdapter, 2);
        update();
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(provinceAdapter.names[province], cityAdapter.names[city],
                                    districtAdapter.names[district]);
                        }
                    }
                })
                .show();
    }

    private void addList(LinearLayout layout, NameAdapter adapter, final int level) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (level == 0) {
                    province = position;
                    city = 0;
                    district = 0;
                } else if (level == 1) {
                    city = position;
                    district = 0;
                } else {
                    district = position;
                }
                update();
            }
        });
        // Here visibleItems only fixes each list's height in rows; with the library it sets how
        // many wheel rows show. With the defaults, textSize 18 gives rows 43.2sp high (18 × 2.4,
        // cut to whole pixels after scaling), and five rows make each list about 216sp tall.
        layout.addView(listView, new LinearLayout.LayoutParams(0, rowHeight() * visibleItems, 1));
    }

    private static synchronized String[] places() {
        if (places == null) {
            List<String> lines = new ArrayList<>();
            try (InputStream in = CityPickerView.class.getResourceAsStream("places.txt");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        lines.add(line);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = lines.toArray(new String[0]);
        }
        return places;
    }

    private void update() {
        String[] places = places();
        String[] provinces = new String[places.length];
        for (int i = 0; i < places.length; i++) {
            provinces[i] = places[i].split("\\|")[0];
        }
        String[] cityParts = places[province].split("\\|");
        String[] cities = new String[cityParts.length - 1];
        for (int i = 1; i < cityParts.length; i++) {
            cities[i - 1] = cityParts[i].split(":")[0];
        }
        provinceAdapter.setNames(provinces, province);
        cityAdapter.setNames(cities, city);
        districtAdapter.setNames(cityParts[city + 1].split(":")[1].split(","), district);
    }

    private int rowHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize * 2.4f,
                context.getResources().getDisplayMetrics());
    }

    private class NameAdapter extends BaseAdapter {
        private String[] names = new String[0];
        private int selected;

        void setNames(String[] names, int selected) {
            this.names = names;
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
            }
            textView.setText(names[position]);
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
            textView.setBackgroundColor(position == selected ? 0x22000000 : Color.TRANSPARENT);
            return textView;
        }
    }
}
