/*
 * Shows two lists of lung cancer treatment topics, switched by a pair of radio buttons, and opens
 * a chosen topic in WebviewActivity. onCreate reads a diseaseId string extra and uses it to pick
 * the starting list and set the shared field type. It then fills an initially empty adapter. Both
 * the list item listener and onClick build a detail address from type plus a topic code. They pass
 * it to WebviewActivity with two title extras, so type must always match the list on screen.
 */
package com.fentazo.wsd.kangaibang.ui.knowledge.nci;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.knowledge.nci.NciLvAdapter;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled in onCreate and initView, and the type field is updated when the radio buttons
 * are clicked in onClick.
 */
public class NciListActivity extends BaseActivity {
    private RelativeLayout nciList_layout_jianjie, nciList_layout_yufang, nciList_layout_shaicha, nciList_layout_title;
    private NciLvAdapter nciLvAdapter;
    private RadioButton nciList_bt_big, nciList_bt_little;
    private ListView nciList_lv;
    private ImageView nciList_iv_image;
    /**
     * Entry order must match the position cases in initListener, since a tap is resolved only by
     * its index; these five entries map to positions 0 to 4 when type is 6.
     */
    private String[] big = new String[]{"非小细胞肺癌概述", "Ⅰ期治疗方案", "Ⅱ期治疗方案", "Ⅲ期治疗方案", "Ⅳ期治疗方案"};
    /**
     * Three entries, matching positions 0 to 2 of the type 5 branch in initListener.
     */
    private String[] little = new String[]{"小细胞肺癌概述", "局限期治疗方案", "广泛期治疗方案"};
    private List<String> littleList = new ArrayList<>();
    private List<String> bigList = new ArrayList<>();
    // 5 = small cell lung cancer, 6 = non-small cell lung cancer
    private int type = 5;
    /**
     * Width in pixels, used only by initView to size the header image.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nci_list);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Must be set before initView runs, or the image height would be computed from zero.
        screenWidth = dm.widthPixels;
        initView();
        // The caller must pass diseaseId as a decimal string; a missing or non-numeric extra makes
        // parseInt throw and onCreate fails.
        int diseaseId = Integer.parseInt(getIntent().getStringExtra("diseaseId"));
        Log.i("ruin", "diseaseId--" + diseaseId);
        // Only 5 selects the second list; any other id, valid or not, falls to type 6.
        if (diseaseId == 5) {
            nciList_bt_little.setChecked(true);
            type = 5;
        } else {
            nciList_bt_big.setChecked(true);
            type = 6;
        }
        // The two lists are built once here and reused each time the radio buttons swap the
        // adapter contents.
        for (int i = 0; i < little.length; i++) {
            littleList.add(little[i]);
        }
        for (int i = 0; i < big.length; i++) {
            bigList.add(big[i]);
        }
        // The adapter starts empty and is filled only after the item listener is attached.
        nciLvAdapter = new NciLvAdapter(new ArrayList<String>(), NciListActivity.this);
        nciList_lv.setAdapter(nciLvAdapter);
        initListener();
        // Branches on diseaseId again rather than type, which gives the same choice because type
        // was set from the same test above.
        if (diseaseId == 5) {
            nciLvAdapter.addAll(littleList);
        } else {
            nciLvAdapter.addAll(bigList);
        }
    }


    /**
     * Maps a tapped position to a detail address and titles; the meaning of each position depends
     * on the current type.
     */
    private void initListener() {
        nciList_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(NciListActivity.this, WebviewActivity.class);
                // If type and position match no case, url stays empty and no title extras are set,
                // yet the activity is still started.
                String url = "";
                switch (type) {
                    case 5:
                        switch (i) {
                            case 0:
                                // Issue codes do not follow position order. For example, position
                                // 0 under type 5 gives issue 11, and position 2 under type 6 gives
                                // diseaseId=6, typeId=4, issue=2.
                                url = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=4&issue=11";
                                intent.putExtra("nciTitle", "小细胞肺癌-治疗概述");
                                intent.putExtra("title", "美国国家癌症研究所——小细胞肺癌治疗概述");
                                break;
                            case 1:
                                url = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=4&issue=5";
                                intent.putExtra("nciTitle", "小细胞肺癌-局限期治疗方案");
                                intent.putExtra("title", "美国国家癌症研究所——小细胞肺癌局限期治疗方案");
                                break;
                            case 2:
                                url = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=4&issue=6";
                                intent.putExtra("nciTitle", "小细胞肺癌-广泛期治疗方案");
                                intent.putExtra("title", "美国国家癌症研究所——小细胞肺癌广泛期治疗方案");
                                break;
                        }
                        break;
                    case 6:
                        switch (i) {
                            case 0:
                                // The overview entry for type 6 uses issue 10, and positions 1 to
                                // 4 use issues 1 to 4.
                                url = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=4&issue=10";
                                intent.putExtra("nciTitle", "非小细胞肺癌-治疗概述");
                                intent.putExtra("title", "美国国家癌症研究所——非小细胞肺癌治疗概述");
                                break;
                            case 1:
                                url = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=4&issue=1";
                                intent.putExtra("nciTitle", "非小细胞肺癌-Ⅰ期治疗方案");
                                intent.putExtra("title", "美国国家癌症研究所——非小细胞肺癌Ⅰ期治疗方案");
                                break;
                            case 2:
                                url = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=4&issue=2";
                                intent.putExtra("nciTitle", "非小细胞肺癌-Ⅱ期治疗方案");
                                intent.putExtra("title", "美国国家癌症研究所——非小细胞肺癌Ⅱ期治疗方案");
                                break;
                            case 3:
                                url = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=4&issue=3";
                                intent.putExtra("nciTitle", "非小细胞肺癌-Ⅲ期治疗方案");
                                intent.putExtra("title", "美国国家癌症研究所——非小细胞肺癌Ⅲ期治疗方案");
                                break;
                            case 4:
                                url = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=4&issue=4";
                                intent.putExtra("nciTitle", "非小细胞肺癌-Ⅳ期治疗方案");
                                intent.putExtra("title", "美国国家癌症研究所——非小细胞肺癌Ⅳ期治疗方案");
                                break;
                        }
                        break;
                }
                // This fixed string extra is separate from the type field and is sent with every
                // detail launch from this screen.
                intent.putExtra("type", "46");
                // The address goes in the nciUrl extra, not the title extras.
                intent.putExtra("nciUrl", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the views and sets the header image height; it relies on screenWidth already being
     * set.
     */
    private void initView() {
        nciList_bt_little = (RadioButton) findViewById(R.id.nciList_bt_little);
        nciList_bt_big = (RadioButton) findViewById(R.id.nciList_bt_big);
        nciList_iv_image = (ImageView) findViewById(R.id.nciList_iv_image);
        ViewGroup.LayoutParams layoutParams = nciList_iv_image.getLayoutParams();
        // Keeps a 2.5 to 1 width to height ratio; for example, a 1080 pixel wide screen gives a
        // 432 pixel tall image.
        layoutParams.height = (int) ((float) screenWidth / 2.5f);
        nciList_iv_image.setLayoutParams(layoutParams);
        nciList_layout_jianjie = (RelativeLayout) findViewById(R.id.nciList_layout_jianjie);
        nciList_layout_yufang = (RelativeLayout) findViewById(R.id.nciList_layout_yufang);
        nciList_layout_shaicha = (RelativeLayout) findViewById(R.id.nciList_layout_shaicha);
        nciList_layout_title = (RelativeLayout) findViewById(R.id.nciList_layout_title);
        nciList_layout_title.requestFocus();
        nciList_layout_title.setFocusable(true);
        nciList_layout_title.setFocusableInTouchMode(true);
        // The list view is only looked up here; onCreate attaches its adapter later.
        nciList_lv = (ListView) findViewById(R.id.nciList_lv);
    }

    /**
     * Dispatches on the clicked view's id: three section layouts, a back control and the two radio
     * buttons.
     */
    public void onClick(View view) {
        Intent intent = new Intent(NciListActivity.this, WebviewActivity.class);
        switch (view.getId()) {
            case R.id.nciList_layout_jianjie:
                // The three sections use typeId 1, 2 and 3 with no issue parameter, while list
                // items use typeId 4 plus an issue code.
                String url1 = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=1";
                // A type other than 5 or 6 would leave the title extras unset, but onCreate and
                // the radio buttons only ever assign these two values.
                switch (type) {
                    case 5:
                        intent.putExtra("nciTitle", "小细胞肺癌-简介");
                        intent.putExtra("title", "美国国家癌症研究所——小细胞肺癌简介");
                        break;
                    case 6:
                        intent.putExtra("nciTitle", "非小细胞肺癌-简介");
                        intent.putExtra("title", "美国国家癌症研究所——非小细胞肺癌简介");
                        break;
                }
                intent.putExtra("type", "46");
                intent.putExtra("nciUrl", url1);
                startActivity(intent);
                break;
            case R.id.nciList_layout_yufang:
                // Same pattern as the first section, with typeId 2 and the prevention titles.
                String url2 = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=2";
                switch (type) {
                    case 5:
                        intent.putExtra("nciTitle", "小细胞肺癌-预防");
                        intent.putExtra("title", "美国国家癌症研究所——小细胞肺癌预防");
                        break;
                    case 6:
                        intent.putExtra("nciTitle", "非小细胞肺癌-预防");
                        intent.putExtra("title", "美国国家癌症研究所——非小细胞肺癌预防");
                        break;
                }
                intent.putExtra("type", "46");
                intent.putExtra("nciUrl", url2);
                startActivity(intent);
                break;
            case R.id.nciList_layout_shaicha:
                // Same pattern again, with typeId 3 and the screening titles.
                String url3 = "http://m.nci-lung.example/NciList/AppDetail?diseaseId=" + type + "&typeId=3";
                switch (type) {
                    case 5:
                        intent.putExtra("nciTitle", "小细胞肺癌-筛查");
                        intent.putExtra("title", "美国国家癌症研究所——小细胞肺癌筛查");
                        break;
                    case 6:
                        intent.putExtra("nciTitle", "非小细胞肺癌-筛查");
                        intent.putExtra("title", "美国国家癌症研究所——非小细胞肺癌筛查");
                        break;
                }
                intent.putExtra("type", "46");
                intent.putExtra("nciUrl", url3);
                startActivity(intent);
                break;
            // Closes the screen without starting anything.
            case R.id.nciList_iv_back:
                finish();
                break;
            case R.id.nciList_bt_little:
                // Clearing, updating type and refilling happen together so the item listener never
                // reads a type that disagrees with the rows shown.
                nciLvAdapter.clear();
                type = 5;
                nciLvAdapter.addAll(littleList);
                break;
            case R.id.nciList_bt_big:
                // Swaps in the five-entry list and sets type to 6, so later item taps use the type
                // 6 mapping.
                nciLvAdapter.clear();
                type = 6;
                nciLvAdapter.addAll(bigList);
                break;
        }
    }
}
