/*
 * Shows paged search results for the keyword and type passed in by the search screen: posts,
 * people, or knowledge and drug articles. setData reads the extras, installs the adapter for that
 * type and calls that type's request method. Pull-to-refresh sets page back to 1 and clears the
 * list before requesting again, and scrolling near the end asks for page+1 while page is below
 * total. Each request sends the keyword and page, adds the parsed items to its list and adapter,
 * updates total, and ends both loading states on success or failure. Tapping an item opens its
 * detail screen.
 */
package com.fentazo.wsd.kangaibang.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.friend.FindFriendLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.NewTopicLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.collect.NewsCollectLvAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.friend.FindFriend;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Topic;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.bean.person.collect.NewsCollect;
import com.fentazo.wsd.kangaibang.callback.IconCallBack;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.ScrollListener;
import com.fentazo.wsd.kangaibang.utils.base.NormalBaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.PtrHTFrameLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends NormalBaseActivity {

    private TextView result_tv_title;
    private PtrHTFrameLayout refresh_ptrLayout;
    private ListView refresh_lv;
    private FindFriendLvAdapter findFriendLvAdapter;
    private NewsCollectLvAdapter newsCollectLvAdapter;
    private NewTopicLvAdapter newTopicLvAdapter;
    /**
     * Its load callback fires when the list nears its end; setLoadFinish(true) after every
     * response or error lets it fire again.
     */
    private ScrollListener scrollListener;//上拉加载更多使用
    /**
     * The 1-based page sent as pageIndex; it goes up before a load-more request and comes back
     * down if that request fails.
     */
    private int page =1;//上拉加载更多加载下一页
    /**
     * Page count from the last response; because it starts at 1, load-more only shows the toast
     * until a first response reports more pages.
     */
    private int total=1;//总页数
    /**
     * The items loaded so far for each type, kept in the same order as the adapter rows so that a
     * tap position can index them.
     */
    private List<FindFriend.UsersBean> friendList=new ArrayList<>();
    private List<NewsCollect.CollectBean> newsList=new ArrayList<>();
    private List<TopicsBean> topicList=new ArrayList<>();
    /**
     * Read once in setData; refresh and load-more use it to pick the request method.
     */
    private int type;
    private String searchContent;
    private TextView result_tv_noData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        //标题和暂无数据
        result_tv_title = (TextView) findViewById(R.id.result_tv_title);
        result_tv_noData = (TextView) findViewById(R.id.result_tv_noData);
        // Stays hidden until a response leaves the current type's list empty.
        result_tv_noData.setVisibility(View.GONE);
        //刷新
        refresh_lv = (ListView) findViewById(R.id.refresh_lv);
        refresh_ptrLayout = (PtrHTFrameLayout) findViewById(R.id.refresh_ptrLayout);
        PtrClassicDefaultHeader header=new PtrClassicDefaultHeader(this);//设置标题栏下拉标识
        header.setPadding(0, PtrLocalDisplay.dp2px(15),0,0);//设置头部上边距
        refresh_ptrLayout.setHeaderView(header);//设置下拉刷新头部
        // Registering the header as a UI handler lets it update its display as the user pulls and
        // as the refresh runs.
        refresh_ptrLayout.addPtrUIHandler(header);
        refresh_ptrLayout.disableWhenHorizontalMove(true);//防止下拉刷新和横向滑动冲突
    }

    @Override
    protected void setData() {
        //设置下拉刷新
        setRefresh();

        Intent intent = getIntent();
        //接收传入的搜索类型,0没有传入 ,1搜索帖子，2搜索病友，3搜索知识，4搜索药物
        type = intent.getIntExtra("type", 0);
        // Sent as the str parameter in every request.
        searchContent = intent.getStringExtra("searchContent");
        Log.i("ruin","搜索列表页--- 关键字"+searchContent);
        switch (type){
            case 0:
                break;
            case 1:
                result_tv_title.setText("搜索帖子");
                newTopicLvAdapter = new NewTopicLvAdapter(new ArrayList<TopicsBean>(), this);
                refresh_lv.setAdapter(newTopicLvAdapter);
                okSearchTopic();//请求帖子数据
                break;
            case 2:
                result_tv_title.setText("搜索病友");
                findFriendLvAdapter = new FindFriendLvAdapter(new ArrayList<FindFriend.UsersBean>(), this);
                refresh_lv.setAdapter(findFriendLvAdapter);
                okSearchFriend();//请求病友数据
                break;
            case 3:
                result_tv_title.setText("搜索知识");
                newsCollectLvAdapter=new NewsCollectLvAdapter(new ArrayList<NewsCollect.CollectBean>(),this);
                refresh_lv.setAdapter(newsCollectLvAdapter);
                okSearchKnow();//请求知识数据
                break;
            case 4:
                result_tv_title.setText("搜索药物");
                // Only the drug search sets molds, so its requests include the category while
                // knowledge searches, with molds 0, leave it out.
                molds =type;
            newsCollectLvAdapter=new NewsCollectLvAdapter(new ArrayList<NewsCollect.CollectBean>(),this);
            refresh_lv.setAdapter(newsCollectLvAdapter);
            okSearchKnow();//请求药物数据
            break;
        }

    }
    
    /**
     * 设置刷新
     */
    private void setRefresh() {
        //刷新加载回调方法
        refresh_ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the content is scrolled to the top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);//调用此回调方法判断是否可刷新
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新重新请求数据
                page=1;
                switch (type){
                    case 0:
                        break;
                    case 1:
                        newTopicLvAdapter.clear();
                        topicList.clear();
                        okSearchTopic();//请求帖子数据
                        break;
                    case 2:
                        friendList.clear();
                        findFriendLvAdapter.clear();
                        okSearchFriend();//请求病友数据
                        break;
                    case 3:
                    case 4:
                        newsList.clear();
                        newsCollectLvAdapter.clear();
                        okSearchKnow();//请求知识数据
                        break;
                }
            }
        });
        //上拉加载更多
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                // For example, with total 3, successive calls load pages 2 and 3; once page is 3
                // the next call only shows the toast.
                if(page<total){//判断是否是最后一页,如果page小于total加载请求数据加载
                    page++;
                    switch (type){
                        case 0:
                            break;
                        case 1:
                            okSearchTopic();//请求帖子数据
                            break;
                        case 2:
                            okSearchFriend();//请求病友数据
                            break;
                        case 3:
                        case 4:
                            okSearchKnow();//请求知识数据
                            break;

                    }
                }else {
                    Toast.makeText(SearchResultActivity.this,"已经是所有内容了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh_lv.setOnScrollListener(scrollListener);//给加载类绑定listView
    }

    /**
     * Category sent as molds in article searches; it stays 0 unless the drug search sets it to 4
     * in setData.
     */
    private int molds;
    //请求知识、药物数据
    private void okSearchKnow(){
        // Hidden again in both callbacks.
        pDialog.show();
        Map map=new HashMap();
        map.put("str",searchContent);//关键字
        if(molds !=0){
            map.put("molds",molds+"");//分类
        }
        // Sent as text, like every value in this map.
        map.put("pageIndex",page+"");//页数
        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.api.example/api/v1/knowledge/index",map);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // A failed load-more puts back the previous page so the next scroll retries the
                // same page; page 1 is never lowered.
                if(page>1){page--;}//加载失败，页数退回
                // Both the load-more flag and the pull-to-refresh state are reset so that neither
                // stays stuck after a failure.
                scrollListener.setLoadFinish(true);//刷新加载失败，把标识设为 true
                refresh_ptrLayout.refreshComplete();//停止刷新
                pDialog.hide();
            }

            @Override
            public void onResponse(String json) {
                pDialog.hide();
                Log.i("ruin","搜索结果"+json);
                NewsCollect newsCollect = JSON.parseObject(json, NewsCollect.class);
                // Every response overwrites total, so the latest page decides whether more can be
                // loaded.
                total=newsCollect.getTotal();//总页数

                List<NewsCollect.CollectBean> collect = newsCollect.getCollect();
                // Added to the list rather than replacing it: a refresh has already cleared the
                // list, and load-more appends the next page after the earlier ones.
                newsList.addAll(collect);
                // The empty notice is only ever turned on here, and it checks the whole collected
                // list, not just this page.
                if(newsList.size()==0){
                    result_tv_noData.setVisibility(View.VISIBLE);
                }
                newsCollectLvAdapter.addAll(collect);

                //给ListView设置点击事件
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(SearchResultActivity.this, WebviewActivity.class);
                        NewsCollect.CollectBean collectBean = newsList.get(position);
                        // The tapped item's own molds, not the search's, is passed as the type
                        // extra, so the web view gets that article's category; every extra is sent
                        // as a string.
                        int molds = collectBean.getMolds();//根据molds传值给type
                        int id1 = collectBean.getId();
                        String imageUrl = collectBean.getImgSmall();
                        String title = collectBean.getTitle();
                        intent.putExtra("type",molds+"");
                        intent.putExtra("contentId",id1+"");
                        intent.putExtra("title",title);
                        intent.putExtra("imageUrl",imageUrl);
                        startActivity(intent);
                    }
                });

                scrollListener.setLoadFinish(true);//刷新加载结束，把标识设为 true
                refresh_ptrLayout.refreshComplete();//停止刷新
            }
        });
    }

    /**
     * 搜索病友
     */
    private void okSearchFriend(){
        pDialog.show();

        Map params=new HashMap();
        params.put("str",searchContent);//搜索字符串
        params.put("pageIndex",page+"");//页数

        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.api.example/api/v1/friend/search",params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                if(page>1){page--;}//加载失败，页数退回
                scrollListener.setLoadFinish(true);//刷新加载失败，把标识设为 true
                refresh_ptrLayout.refreshComplete();//停止刷新
                pDialog.hide();
            }

            @Override
            public void onResponse(String json) {
                pDialog.hide();
                // The response is parsed into one page of users plus the total page count.
                FindFriend findFriend = JSON.parseObject(json, FindFriend.class);
                //设置总页数
                total=findFriend.getTotal();

                List<FindFriend.UsersBean> users = findFriend.getUsers();
                friendList.addAll(users);
                if(friendList.size()==0){
                    result_tv_noData.setVisibility(View.VISIBLE);
                }
                findFriendLvAdapter.addAll(users);
                //给ListView设置点击事件
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //跳转页面
                        Intent intent = new Intent(SearchResultActivity.this, NewFriendActivity.class);
                        // friendList is in adapter order, so position selects the tapped user,
                        // whose id is passed as a string.
                        intent.putExtra("userId", friendList.get(position).getUserId()+"");
                        startActivity(intent);
                    }
                });

                scrollListener.setLoadFinish(true);//刷新加载结束，把标识设为 true
                refresh_ptrLayout.refreshComplete();//停止刷新
            }
        });

    }

    /**
     * 搜索帖子
     */
    private void okSearchTopic(){
        pDialog.show();
        Map params=new HashMap();
        params.put("str",searchContent);//搜索字符串
        params.put("pageIndex",page+"");//页数

        OkHttpUtils build = OkHttpUtils.build();
        build.postOkHttp("http://open.api.example/api/v1/Topic/search",params);
        build.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                if(page>1){page--;}//加载失败，页数退回
                scrollListener.setLoadFinish(true);//刷新加载失败，把标识设为 true
                refresh_ptrLayout.refreshComplete();//停止刷新
                pDialog.hide();
            }

            @Override
            public void onResponse(String json) {
                pDialog.hide();
                Topic topic = JSON.parseObject(json, Topic.class);
                //设置总页数
                total=topic.getTotal();
                List<TopicsBean> topics = topic.getTopics();
                topicList.addAll(topics);
                if(topicList.size()==0){
                    result_tv_noData.setVisibility(View.VISIBLE);
                }
                // Tapping the poster's icon opens that user's profile by user id, separate from
                // the row tap that opens the post.
                newTopicLvAdapter.setIconCallBack(new IconCallBack() {
                    @Override
                    public void iconClick(View view, int userId) {
                        //跳转页面
                        Intent intent = new Intent(SearchResultActivity.this, NewFriendActivity.class);
                        intent.putExtra("userId", userId+"");
                        startActivity(intent);
                    }
                });
                newTopicLvAdapter.addAll(topics);
                //给ListView设置点击事件
                refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //跳转页面
                        Intent intent = new Intent(SearchResultActivity.this, TopicDetailsActivity.class);
                        // topicList is in adapter order, so position selects the tapped post.
                        intent.putExtra("topicId", topicList.get(position).getTopicId()+"");
                        startActivity(intent);
                    }
                });

                scrollListener.setLoadFinish(true);//刷新加载结束，把标识设为 true
                refresh_ptrLayout.refreshComplete();//停止刷新
            }
        });


    }


    /**
     * 点击事件
     * @param view
     */
    public void onClick(View view) {
        // Only the back button is handled here.
        switch (view.getId()) {
            case R.id.result_iv_back://返回按钮
                finish();
                break;

        }
    }



}
