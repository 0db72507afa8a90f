/*
 * Lets the logged-in user pick several of their fans and returns the picks to the calling
 * activity. okLoadData fetches the fans, builds the list and records each tap in idMap and
 * nameMap, keyed by row position, with 0 and "" marking a row that is not picked. The confirm
 * click joins the picked ids and names into two comma-separated strings and returns them with
 * RESULT_OK. If nothing is picked, it shows a toast and the screen stays open.
 */
package com.fentazo.wsd.kangaibang.ui.circle.friend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.circle.friend.FriendListAdapter;
import com.fentazo.wsd.kangaibang.bean.circle.friend.GetFriend;
import com.fentazo.wsd.kangaibang.utils.FriendListViewHolder;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendtoFriendActivity extends BaseActivity {

    private ListView sendto_lv;
    private String userId;
    private FriendListAdapter friendListAdapter;
    /**
     * These are fields, so text appended on one confirm click is still there on a later one.
     */
    private StringBuffer friendId = new StringBuffer();
    private StringBuffer friendName = new StringBuffer();
    /**
     * Maps each row position to the picked user's id, or to 0 when the row is not picked; nameMap
     * does the same for nicknames.
     */
    private Map<Integer, Integer> idMap = new HashMap<>();
    private Map<Integer, String> nameMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendto_friend);
        initView();
        userId = Utils.getUserId();
        okLoadData();
    }

    private void okLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://api.example/api/v1/Topic/GetFans", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                Log.i("ruin", "friend-- " + response);
                final List<GetFriend> getFriends = JSON.parseArray(response, GetFriend.class);
                // Every position gets an entry up front, so the confirm loop over 0 to size-1
                // finds a value for each index instead of a null that would fail when unboxed to
                // int.
                for (int i = 0; i < getFriends.size(); i++) {
                    idMap.put(i, 0);
                    nameMap.put(i, "");
                }
                friendListAdapter = new FriendListAdapter(getFriends, SendtoFriendActivity.this);
                sendto_lv.setAdapter(friendListAdapter);
                sendto_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row's tag is expected to be the FriendListViewHolder set by the
                        // adapter; its checkbox is flipped in code because the tap lands on the
                        // row, not on the box.
                        FriendListViewHolder friendListViewHolder = (FriendListViewHolder) view.getTag();
                        friendListViewHolder.friendlist_checkbox.toggle();
                        // The checked state is also stored in the adapter's static isSelected map,
                        // keyed by position.
                        FriendListAdapter.isSelected.put(position, friendListViewHolder.friendlist_checkbox.isChecked());
                        if (friendListViewHolder.friendlist_checkbox.isChecked() == true) {
                            // A picked row records the fan's postsUserId and nickname; unpicking
                            // puts the 0 and "" markers back.
                            idMap.put(position, getFriends.get(position).getPostsUserId());
                            nameMap.put(position, getFriends.get(position).getPostUser().getNickName());
                        } else {
                            idMap.put(position, 0);
                            nameMap.put(position, "");
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void initView() {
        sendto_lv = findViewById(R.id.sendto_lv);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendto_iv_back:
                finish();
                break;
            case R.id.sendto_tv_ensure:
                // The map is empty only before the fans list has loaded.
                if (idMap.size() != 0) {
                    for (int i = 0; i < idMap.size(); i++) {
                        int id = idMap.get(i);
                        String name = nameMap.get(i);
                        // Id 0 means "not picked", so only picked rows are appended, in row order.
                        // Example: rows 0 and 2 picked with ids 11 and 42 give "11,42,".
                        if (id != 0) {
                            friendId.append(id).append(",");
                            friendName.append(name).append(",");
                        }
                    }
                }
                if (friendId.length() != 0) {
                    // Drops the trailing comma, turning "11,42," into "11,42"; the names are
                    // trimmed the same way.
                    String idSend = friendId.substring(0, friendId.length() - 1);
                    String nameSend = friendName.substring(0, friendName.length() - 1);
                    Intent intent = new Intent();
                    intent.putExtra("friendId", idSend);
                    intent.putExtra("friendName", nameSend);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, "您还没有选择朋友", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
