/*
 * Lets the user type a search keyword, keeps past keywords for each search type in the local
 * database, and passes each search on to SearchResultActivity. The incoming "type" extra picks the
 * title and which widgets are shown. For posts it also fetches hot tags from the server into a
 * flow layout. Typing a keyword, tapping a tag and tapping a history row all start the result
 * screen with the current type and keyword. findAllRecord rebuilds recordList, isCheckedMap and
 * the adapter from the database for the current type, and it must run again whenever the type or
 * the stored records change.
 */
package com.fentazo.wsd.kangaibang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.fentazo.wsd.kangaibang.MyApp;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.SearchRecordAdapter;
import com.fentazo.wsd.kangaibang.bean.DbSearchRecord;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private EditText search_editText;
    private TextView search_tv_ensure;
    private TextView search_tv_title;
    private TextView search_tv_hot;
    private ImageView search_iv_historydelete;
    private ListView search_lv_searchhistory;
    private RadioGroup search_rg;
    private RadioButton search_rb_topic;
    private RadioButton search_rb_friend;
    private RelativeLayout search_layout_title;
    private FlowView search_flowview;
    private SearchRecordAdapter searchRecordAdapter;
    /**
     * Holds only the records of the current type, in database order; a position here matches an
     * adapter row and an isCheckedMap key.
     */
    private List<DbSearchRecord> recordList=new ArrayList<>();//搜索记录集合
    private List<DbSearchRecord> deleteList=new ArrayList<>();//删除历史搜索记录的集合
    /**
     * Check state for each history row position, shared with the adapter; findAllRecord rebuilds
     * it and the adapter's delete callback updates it.
     */
    private HashMap<Integer, Boolean> isCheckedMap=new HashMap<>();
    /**
     * Also changed by the radio buttons; the click listeners read it when they fire, so a tag or
     * history tap uses the type at tap time.
     */
    private int type;//搜索的类型
    /**
     * Lets addSearchTag fetch the tags only once, because each response adds new views to the flow
     * layout instead of replacing the old ones.
     */
    private boolean tagsRequested;//热门标签是否已请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before the type switch below, which sets their text and visibility.
        initView();//绑定控件
        //接收传入的搜索类型,0没有传入 ,1搜索帖子，2搜索病友，3搜索知识，4搜索药物
        Intent intent = getIntent();
        // Type 0 keeps the default title and shows every widget, and history then lists only
        // records stored with type 0.
        type = intent.getIntExtra("type", 0);
        switch (type){
            case 0:
                break;
            case 1:
                search_tv_title.setText("搜索帖子");
                addSearchTag();
                search_rb_topic.setChecked(true);
                break;
            case 2:
                search_tv_title.setText("搜索病友");
                // People search has no hot tags, so the label and the flow layout are hidden.
                goneView(search_tv_hot);
                goneView(search_flowview);
                search_rb_friend.setChecked(true);
                break;
            case 3:
                search_tv_title.setText("搜索知识");
                goneView(search_tv_hot);
                goneView(search_flowview);
                // Knowledge and drug searches cannot switch category, so the radio group is hidden
                // as well.
                goneView(search_rg);
                break;
            case 4:
                search_tv_title.setText("搜索药物");
                goneView(search_tv_hot);
                goneView(search_flowview);
                goneView(search_rg);
                break;
        }
        //搜索记录适配器
        searchRecordAdapter = new SearchRecordAdapter(new ArrayList<DbSearchRecord>(), this);
        // The adapter starts empty and must exist before findAllRecord runs below, because that
        // method clears and refills it.
        search_lv_searchhistory.setAdapter(searchRecordAdapter);

        //点击键盘搜索
        search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; returning false lets
                // other editor actions behave as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWords = search_editText.getText().toString().trim();
                    search(keyWords);
                    return true;
                }
                return false;
            }
        });

        // Loads the history for the type chosen above.
        findAllRecord();
    }

    /**
     * 添加热门搜索标签
     */
    private void addSearchTag() {
        // Set before the request is sent, so tapping the posts button again while the request is
        // still in flight does not request a second time.
        tagsRequested = true;
        OkHttpUtils
                .build()
                .postOkHttp("http://open.api.example/api/v1/basevalue/searchtags", new HashMap())
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(String json) {
                        //解析
                        List<String> tags = JSON.parseArray(json, String.class);
                        for (int i = 0; i < tags.size(); i++) {
                            // Made final so each click listener keeps its own tag.
                            final String tag=tags.get(i);
                            TextView tagTextView = (TextView) LayoutInflater.from(SearchActivity.this)
                                    .inflate(R.layout.flow_search, search_flowview, false);
                            tagTextView.setText(tag);
                            tagTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转页面
                                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                                    intent.putExtra("type",type);
                                    intent.putExtra("searchContent", tag);//搜索类型、 搜索关键字
                                    startActivity(intent);
                                }
                            });
                            search_flowview.addView(tagTextView);//添加到流式布局中
                        }
                    }
                });
    }


    /**
     * 点击确定按钮，开始搜索
     * @param keyWords
     */
    private void search(String keyWords) {

        //先把搜索关键词插入到数据库
        if (TextUtils.isEmpty(keyWords)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
        }else {
            DbSearchRecord record=new DbSearchRecord(keyWords,type);//插入的关键词和类型
            try {
                // Stores the keyword with the current type; a database failure is only logged, and
                // the search still goes ahead.
                MyApp.getApp().getDbUtils().saveOrUpdate(record);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Reloads the history so the new keyword is listed when the user returns to this
            // screen.
            findAllRecord();//更新记录的列表

            //跳转页面
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("type",type);
            intent.putExtra("searchContent", keyWords);//搜索类型、 搜索关键字
            startActivity(intent);
        }

    }

    /**
     * 点击事件
     * @param view
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back://返回按钮
                finish();
                break;
            case R.id.search_iv_historydelete://点击垃圾桶，删除搜索历史并出现确定键
                // Delete mode opens only when the current type has history; it swaps the trash
                // icon for the confirm button and shows a checkbox on each row.
                if(recordList.size()!=0){
                    search_tv_ensure.setVisibility(View.VISIBLE);
                    search_iv_historydelete.setVisibility(View.GONE);
                    searchRecordAdapter.setShowCheckBox(true);
                    searchRecordAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(this,"没有搜索记录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_tv_ensure://确定键
                deleteList.clear();
                // Keys 0 to size-1 of isCheckedMap are used as positions in recordList, so the map
                // must hold one entry for each listed record, as findAllRecord sets it up.
                for (int i = 0; i < isCheckedMap.size(); i++) {//获取要删除的数据加入deleteList
                    if(isCheckedMap.get(i)){
                        deleteList.add(recordList.get(i));
                    }
                }
                // If nothing is checked, delete mode stays open and only a toast is shown.
                if(deleteList.size()!=0){
                    search_tv_ensure.setVisibility(View.GONE);
                    search_iv_historydelete.setVisibility(View.VISIBLE);
                    searchRecordAdapter.setShowCheckBox(false);
                    searchRecordAdapter.notifyDataSetChanged();
                    //删除数据库搜索记录
                    for (DbSearchRecord dbSearchRecord : deleteList) {
                        try {
                            // Each record is deleted on its own; a failed deletion is logged and
                            // the others still go ahead.
                            MyApp.getApp().getDbUtils().delete(dbSearchRecord);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reloading rebuilds the list and sets every check state back to false.
                    findAllRecord();

                }else {
                    Toast.makeText(this,"您还没有选择",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_rb_topic://帖子键
                // The tags are requested here if the screen was not opened with type 1.
                type=1;
                if (!tagsRequested) {
                    addSearchTag();
                }
                showView(search_tv_hot);
                showView(search_flowview);
                // The history is reloaded because it is filtered by the new type.
                findAllRecord();//更新记录列表
                break;
            case R.id.search_rb_friend://病友键
                // Switching to people search only hides the hot tags, so switching back shows the
                // tags already loaded without a new request.
                type=2;
                goneView(search_tv_hot);
                goneView(search_flowview);
                findAllRecord();//更新记录列表
                break;
        }
    }

    /**
     * 绑定控件
     */
    private void initView() {
        search_editText = ((EditText) findViewById(R.id.search_editText));
        search_layout_title = (RelativeLayout) findViewById(R.id.search_layout_title);
        search_tv_ensure = (TextView) findViewById(R.id.search_tv_ensure);
        search_tv_title = (TextView) findViewById(R.id.search_tv_title);
        search_tv_hot = (TextView) findViewById(R.id.search_tv_hot);
        search_iv_historydelete = (ImageView) findViewById(R.id.search_iv_historydelete);
        search_lv_searchhistory = ((ListView) findViewById(R.id.search_lv_searchhistory));
        search_flowview = ((FlowView) findViewById(R.id.search_flowview));
        search_rg = (RadioGroup) findViewById(R.id.search_rg);
        search_rb_topic = (RadioButton) findViewById(R.id.search_rb_topic);
        search_rb_friend = (RadioButton) findViewById(R.id.search_rb_friend);
        //将焦点转移
        search_layout_title.setFocusable(true);
        search_layout_title.setFocusableInTouchMode(true);
    }

    /**
     * 查询所有的搜索记录
     */
    public void findAllRecord(){
        // The adapter, recordList and isCheckedMap are cleared together so their positions stay
        // aligned.
        searchRecordAdapter.clear();
        recordList.clear();
        isCheckedMap.clear();
        try {
            // findAll returns the stored records of every type, and only those matching the
            // current type are kept; if it returns null the list stays empty and the listeners are
            // left as they were.
            List<DbSearchRecord> recordList1 = MyApp.getApp().getDbUtils().findAll(DbSearchRecord.class);
            if(recordList1 !=null){
                for (DbSearchRecord dbSearchRecord : recordList1) {
                    if(type==dbSearchRecord.getType()){
                        recordList.add(dbSearchRecord);
                    }
                }
                //把集合中的数据位置和选中状态保存起来
                Utils.setBoolean(isCheckedMap,recordList.size(),false);
                //把Map集合传给适配器的Map集合，方便更新删除键
                searchRecordAdapter.setIsCheckedMap(isCheckedMap);
                searchRecordAdapter.setListener(new SearchRecordAdapter.OnDeleteListener() {
                    @Override
                    public void delete(CompoundButton compoundButton, boolean b, int position, DbSearchRecord bean) {
                        // The checkbox's tag is used as the row key, so the adapter must tag each
                        // checkbox with its row position; the position argument is not used here.
                        isCheckedMap.put((int)compoundButton.getTag(),b);
                        searchRecordAdapter.setIsCheckedMap(isCheckedMap);
                        searchRecordAdapter.notifyDataSetChanged();
                    }
                });
                //把查到的结果添加到适配器
                searchRecordAdapter.addAll(recordList);

                // 监听 ListView 中 item 点击事件
                search_lv_searchhistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        //跳转页面
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("type",type);
                        // position indexes recordList, which holds the same records in the same
                        // order as the adapter.
                        intent.putExtra("searchContent", recordList.get(position).getSearch());//搜索类型、 搜索关键字
                        startActivity(intent);
                    }
                });
            }
        } catch (DbException e) {
            // On a database error the lists stay cleared, so the history shows as empty.
            e.printStackTrace();
        }
    }



}
