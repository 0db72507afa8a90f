/*
 * Shows the signed-in user's profile screen: it inflates the layout, binds its views, wires tap
 * handlers, and fills the header and menu grid from two HTTP calls. refresh() reads the stored
 * user id and, only when it is non-empty, starts loadData() for the profile and getMsgNum() for
 * the unread-message badge. loadData() parses the response in setData(), and getMsgNum() passes
 * its count to the grid adapter. Every navigation handler re-reads the user id and either opens a
 * screen or shows the login dialog. Screens opened for a result, and an integer "type" extra on
 * the host activity's intent, cause the data to be reloaded or the header reset.
 */
package com.fentazo.wsd.kangaibang.fragment.person;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.PersonGvAdapter;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendListActivity;
import com.fentazo.wsd.kangaibang.ui.person.BaseMsgActivity;
import com.fentazo.wsd.kangaibang.ui.person.BuyRecordActivity;
import com.fentazo.wsd.kangaibang.ui.person.CollectActivity;
import com.fentazo.wsd.kangaibang.ui.person.ExchangedActivity;
import com.fentazo.wsd.kangaibang.ui.person.MyInviteActivity;
import com.fentazo.wsd.kangaibang.ui.person.MyPublishActivity;
import com.fentazo.wsd.kangaibang.ui.person.PersonAttentionActivity;
import com.fentazo.wsd.kangaibang.ui.person.balance.MyBalanceActivity;
import com.fentazo.wsd.kangaibang.ui.person.msg.MsgActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.MyCaseActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycontribute.MyContributeActivity;
import com.fentazo.wsd.kangaibang.ui.person.setting.PersonSettingActivity;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment for the personal centre tab; view fields are assigned once in initView and reused by
 * all later callbacks, so nothing here may touch them before onCreateView has run.
 */
public class PersonFragment extends BaseFragment {
    private ImageView person_iv_medal;
    private ImageView person_iv_level;
    private CircleImageView person_iv_icon;
    private ImageView person_iv_setting;
    private TextView person_tv_name;
    private TextView person_tv_msg;
    private TextView person_tv_disease;
    private TextView person_tv_fansNum;
    private TextView person_tv_attentionNum;
    private TextView person_tv_collectNum;
    private TextView person_tv_tel;
    private TextView person_tv_balance;
    private GridView person_gv;
    private PersonGvAdapter personGvAdapter;
    private RelativeLayout person_layout_balance;
    private RelativeLayout person_layout_person;
    private LinearLayout person_layout_fans;
    private LinearLayout person_layout_attention;
    private LinearLayout person_layout_collect;
    /**
     * Created in initView and shown by loadData, then dismissed in either HTTP callback, so it
     * must exist before the first refresh().
     */
    private ProgressDialog pDialog;
    /**
     * Overwritten from Utils.getUserId() before each use, so a login or logout elsewhere takes
     * effect on the next tap or refresh without any explicit notification.
     */
    private String userId;
    /**
     * Balance text from the last profile load; it stays null until setData runs and is forwarded
     * to the balance screen as an extra.
     */
    private String amount;

    /**
     * Order matters: views and listeners are bound first, then the adapter is attached, and only
     * then refresh() runs, because getMsgNum's callback writes into personGvAdapter and loadData
     * needs pDialog.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout parameters are not
        // applied; the fragment container supplies them when the view is attached.
        View view = inflater.inflate(R.layout.fragment_person_layout, null);
        initView(view);
        initListener();
        personGvAdapter = new PersonGvAdapter(getActivity(), Flag.person_titles, Flag.person_button);
        person_gv.setAdapter(personGvAdapter);
        refresh();
        return view;
    }

    /**
     * Does nothing when no user id is stored, leaving the header as inflated; with an id, it fires
     * the profile and message-count requests in parallel.
     */
    public void refresh() {
        userId = Utils.getUserId();
        if (Utils.isNotEmpty(userId)) {
            loadData();
            getMsgNum();
        }
    }

    /**
     * Each handler below follows the same rule: re-read the user id at tap time and show the login
     * dialog instead of navigating when it is empty.
     */
    private void initListener() {
        //余额
        person_layout_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), MyBalanceActivity.class);
                    startActivity(intent);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        //拨打电话
        person_tv_tel.setOnClickListener(new View.OnClickListener() {
            // The phone link asks for confirmation first; the call itself only starts from the
            // positive button, via callUp().
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("是否拨打");
                builder.setMessage("400-000-0000");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callUp();
                    }
                });
                builder.show();
            }
        });
        //设置
        person_iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), PersonSettingActivity.class);
                    startActivity(intent);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        //个人详情
        person_layout_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), BaseMsgActivity.class);
                    // Request code 8 is shared with the messages screen; onActivityResult reloads
                    // the profile when either returns RESULT_OK.
                    startActivityForResult(intent, 8);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        person_layout_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), FriendListActivity.class);
                    // The fans list and the attention list are opened with different integer
                    // "type" extras (3 and 2); the receiving screens read them.
                    intent.putExtra("type", 3);
                    intent.putExtra("isUser", true);
                    startActivity(intent);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        person_layout_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), PersonAttentionActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        person_layout_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), CollectActivity.class);
                    // The collect screen gets the user id explicitly as an extra, read fresh from
                    // storage just above.
                    intent.putExtra("userId", userId);
                    intent.putExtra("isUser", true);
                    startActivity(intent);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        // A view holds one click listener, so this registration replaces the balance handler set
        // at the top of this method; a balance tap therefore passes the cached amount and uses
        // request code 7.
        person_layout_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = Utils.getUserId();
                if (Utils.isNotEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), MyBalanceActivity.class);
                    // Concatenating with "" turns a still-null amount into the text "null" when
                    // the profile has not loaded yet.
                    intent.putExtra("amount", amount + "");
                    startActivityForResult(intent, 7);
                } else {
                    Utils.showLoginDialog(getActivity());
                }
            }
        });
        // Grid positions are treated as fixed indices 0 to 7; a tap on any other position falls
        // through the switch and does nothing.
        person_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                userId = Utils.getUserId();
                switch (position) {
                    case 0:
                        //我的病例
                        if (Utils.isNotEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), MyCaseActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 1:
                        //我的兑换
                            if (Utils.isNotEmpty(userId)) {
                                Intent intent = new Intent(getActivity(), ExchangedActivity.class);
                                startActivity(intent);
                            } else {
                                Utils.showLoginDialog(getActivity());
                            }
                        break;
                    case 2:
                        //购买记录
                        if (Utils.isNotEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), BuyRecordActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 3:
                        //我的贡献
                        if (Utils.isNotEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), MyContributeActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 4:
                        //我的发布
                        if (Utils.isNotEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), MyPublishActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 5:
                        //消息
                        if (Utils.isNotEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), MsgActivity.class);
                            // Opened for a result with code 8 so that returning RESULT_OK reloads
                            // the profile and the unread badge.
                            startActivityForResult(intent, 8);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 6:
                        //我邀请的
                        if (Utils.isNotEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), MyInviteActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 7:
                        //网页
                        if (Utils.isNotEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), WebviewActivity.class);
                            // The web screen receives "type" as the string "48", not an int, so it
                            // must be read there as a string extra.
                            intent.putExtra("type", "48");
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                }
            }
        });
    }

    /**
     * From Android 6.0 (API 23) onward CALL_PHONE is a runtime permission: if it is missing, the
     * call is deferred to onRequestPermissionsResult under request code 100; below that level, the
     * install-time grant lets the call start directly.
     */
    private void callUp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Uses the fragment's own requestPermissions so the result is delivered to this
                // fragment's onRequestPermissionsResult rather than only to the activity.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100 is handled; it must match the code passed in callUp.
        if (requestCode == 100) {
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "您已拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only RESULT_OK counts; a cancelled balance, detail or messages screen leaves the displayed
     * data as it was. Codes other than 7 and 8 are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7:
                case 8:
                    refresh();
                    break;
            }
        }
    }

    /**
     * Reads the host activity's launch intent, not a fragment argument. Because that intent is not
     * cleared here, the same branch runs again on every resume until the activity gets a new
     * intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Types 11 and 12 reload the profile and badge; 13 puts the header back to the logged-out
        // look; 0, the default when the extra is absent, does nothing.
        int type = getActivity().getIntent().getIntExtra("type", 0);
        switch (type) {
            case 11:
            case 12:
                // Unlike refresh(), this path does not check the user id first, so the requests
                // are sent with whatever Utils.getUserId() returns.
                loadData();
                getMsgNum();
                break;
            case 13:
                // Resets every field that setData fills except the balance text, hides the level
                // and medal icons and clears the grid's unread badge.
                person_tv_name.setText("未登录");
                person_tv_msg.setText("");
                person_tv_disease.setText("");
                person_tv_fansNum.setText("0");
                person_tv_attentionNum.setText("0");
                person_tv_collectNum.setText("0");
                person_iv_level.setVisibility(View.GONE);
                person_iv_medal.setVisibility(View.GONE);
                person_iv_icon.setImageResource(R.mipmap.no_person);
                personGvAdapter.setMsgNum(0);
                personGvAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Posts the user id as a form field; the progress dialog is dismissed in both onError and
     * onResponse so it cannot remain on screen after either outcome.
     */
    private void loadData() {
        pDialog.show();
        userId = Utils.getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api-host.example/api/v1/person/info", map);
        // The callback is attached after postOkHttp is called; OkHttpUtils must deliver results to
        // a callback registered after the request is started.
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                Log.e("PersonLog", e.toString());
            }

            @Override
            public void onResponse(String result) {
                pDialog.dismiss();
                setData(result);
            }
        });
    }

    /**
     * The early return covers a response arriving after the fragment is detached, when
     * getActivity() is null and Glide or the view updates cannot run.
     */
    private void setData(String result) {
        Log.i("PersonLog", "--" + result);
        if (getActivity() == null) {
            return;
        }
        // The body is mapped straight onto PersonInfo by fastjson; fields missing from the JSON
        // keep the defaults of PersonInfo.
        PersonInfo personInfo = JSON.parseObject(result, PersonInfo.class);
        // Glide is bound to the application context, so the image loads are not tied to this
        // fragment's lifecycle.
        Glide.with(getActivity().getApplicationContext()).load(personInfo.getUserAvatarSmall()).into(person_iv_icon);
        person_iv_medal.setVisibility(View.VISIBLE);
        Glide.with(getActivity().getApplicationContext()).load(personInfo.getMedals()).into(person_iv_medal);
        person_tv_name.setText(personInfo.getNickName());
        person_iv_level.setVisibility(View.VISIBLE);
        // Grades are 1-based while Flag.level is 0-based: grade 3 selects Flag.level[2]. Grade 0
        // skips the update, so the level icon is made visible but keeps whatever image it already
        // had.
        if (personInfo.getGradeNum() != 0) {
            person_iv_level.setImageResource(Flag.level[personInfo.getGradeNum() - 1]);
        }
        String sex;
        // Sex code 1 shows the male label; every other value, including 0 or unset, shows the
        // female label.
        if(personInfo.getSex()==1){sex="男";}else{sex="女";}
        // Builds one line such as sex, age, then province and city joined with no separator, split
        // by four spaces each.
        person_tv_msg.setText(sex + "    "
                        + personInfo.getAge() + "    "
                        + personInfo.getProvice() + personInfo.getCity()
        );
        person_tv_disease.setText(personInfo.getDiseaseNames() + "   " + personInfo.getByStagesName());
        person_tv_fansNum.setText(personInfo.getFansTimes() + "");
        person_tv_attentionNum.setText(personInfo.getFollowTimes() + "");
        person_tv_collectNum.setText(personInfo.getFavouriteTimes() + "");
        // Kept in the field so the balance tap can pass the same figure on to the balance screen.
        amount = personInfo.getAmount();
        person_tv_balance.setText(amount + "");
    }

    /**
     * The request key here is "UserId" with a capital U, unlike the "userId" key used by loadData;
     * each endpoint reads its own spelling.
     */
    private void getMsgNum(){
        userId = Utils.getUserId();
        Map<String,String> map = new HashMap<>();
        map.put("UserId",userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.api-host.example/api/v1/message/allcount",map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }
            @Override
            public void onResponse(String result) {
                Log.i("PersonLog",result);
                // Expects the whole response body to be a bare decimal integer, for example "3"
                // gives a badge of 3; the adapter is then told to redraw so the count appears.
                int num = Integer.parseInt(result);
                personGvAdapter.setMsgNum(num);
                personGvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Creates the progress dialog first, looks up every view by id, and hides the level icon until
     * setData knows the grade.
     */
    private void initView(View view) {
        pDialog = Utils.getProgress(getActivity());
        person_iv_medal = (ImageView) view.findViewById(R.id.person_iv_medal);
        person_iv_level = (ImageView) view.findViewById(R.id.person_iv_level);
        person_iv_level.setVisibility(View.GONE);
        person_layout_fans = (LinearLayout) view.findViewById(R.id.person_layout_fans);
        person_layout_attention = (LinearLayout) view.findViewById(R.id.person_layout_attention);
        person_layout_collect = (LinearLayout) view.findViewById(R.id.person_layout_collect);
        person_iv_icon = (CircleImageView) view.findViewById(R.id.person_iv_icon);
        person_iv_setting = (ImageView) view.findViewById(R.id.person_iv_setting);
        person_tv_name = (TextView) view.findViewById(R.id.person_tv_name);
        person_tv_msg = (TextView) view.findViewById(R.id.person_tv_msg);
        person_tv_disease = (TextView) view.findViewById(R.id.person_tv_disease);
        person_tv_fansNum = (TextView) view.findViewById(R.id.person_tv_fansNum);
        person_tv_attentionNum = (TextView) view.findViewById(R.id.person_tv_attentionNum);
        person_tv_collectNum = (TextView) view.findViewById(R.id.person_tv_collectNum);
        person_tv_tel = (TextView) view.findViewById(R.id.person_tv_tel);
        person_tv_balance = (TextView) view.findViewById(R.id.person_tv_balance);
        person_gv = (GridView) view.findViewById(R.id.person_gv);
        person_layout_balance = (RelativeLayout) view.findViewById(R.id.person_layout_balance);
        person_layout_person = (RelativeLayout) view.findViewById(R.id.person_layout_person);
        // requestFocus only succeeds on a view that is focusable, and in touch mode it must also
        // be focusable in touch mode, so both flags are set before focus is requested for this
        // header.
        person_layout_person.setFocusable(true);
        person_layout_person.setFocusableInTouchMode(true);
        person_layout_person.requestFocus();
    }
}
