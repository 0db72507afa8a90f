/*
 * Builds the personal-center screen: onCreateView binds the views, attaches the grid adapter,
 * wires the click handlers and calls refresh. When a stored user id exists, loadData posts for the
 * profile and setData fills the header and caches the name and avatar in SPUtils, while getMsgNum
 * fetches a count that the grid adapter displays. Every header click and grid cell re-reads the
 * user id and shows the login dialog when it is empty. Screens opened with request codes 7, 8 or 9
 * trigger refresh when they return RESULT_OK, and onResume reloads or resets the views according
 * to the host activity's "type" extra.
 */
package com.fentazo.wsd.kangaibang.fragment.person;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.person.PersonGvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendListActivity;
import com.fentazo.wsd.kangaibang.ui.person.BaseMsgActivity;
import com.fentazo.wsd.kangaibang.ui.person.BuyRecordActivity;
import com.fentazo.wsd.kangaibang.ui.person.CollectActivity;
import com.fentazo.wsd.kangaibang.ui.person.CouponActivity;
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
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseFragment;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public class NewPersonFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Progress dialog created in initView. okSign shows it and its callbacks hide it; loadData's
     * callbacks dismiss it.
     */
    private LoadingDialog pDialog;
    private GridView newPer_gv;
    private TextView newPer_tv_collect;//收藏
    private TextView newPer_tv_fans;//粉丝
    private TextView newPer_tv_attention;//关注
    private TextView newPer_tv_disease;//疾病
    private TextView newPer_tv_msg;//性别、年龄，地区
    private TextView newPer_tv_name;//姓名
    private TextView newPer_tv_score;//积分
    private TextView newPer_tv_coupon;//优惠券
    private TextView newPer_tv_balance;//余额
    private TextView newPer_tv_tel;//电话
    /**
     * 佣金 积分
     */
    private LinearLayout newPer_layout_balance, newPer_layout_coupon, newPer_layout_score;
    private ImageView newPer_iv_setting;//设置
    private ImageView newPer_iv_level, newPer_iv_medal;//等级，勋章
    private ImageView newPer_cv_icon;//头像
    /**
     * Created in onCreateView from the Flag title and icon arrays. Both getMsgNum's callback and
     * the logged-out branch of onResume push the message count into it.
     */
    private PersonGvAdapter personGvAdapter;
    /**
     * Balance string from the last successful setData, forwarded to MyBalanceActivity. Until a
     * profile has loaded it is null, so the forwarded extra becomes the text "null".
     */
    private String amount;
    /**
     * Overwritten from Utils.getUserId at each entry point rather than reused, because the login
     * state can change while the fragment is alive.
     */
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not resolved against the
        // container; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_newperson, null);
        initView(view);
        // The adapter must exist before refresh runs, because getMsgNum's callback calls setMsgNum
        // on it.
        personGvAdapter = new PersonGvAdapter(getActivity(), Flag.person_titles, Flag.person_button);
        newPer_gv.setAdapter(personGvAdapter);
        initListener();
        // Runs after initView and initListener, so every view and pDialog is bound before any
        // network callback can touch them.
        refresh();
        return view;
    }

    /**
     * Does nothing when no user id is stored, leaving the views as the layout defines them. The
     * two requests are independent and may complete in either order.
     */
    public void refresh() {
        userId = Utils.getUserId();
        if (Utils.isNotEmpty(userId)) {//已经登录
            loadData();
            getMsgNum();
        }
    }

    private void initListener() {
        newPer_layout_balance.setOnClickListener(this);
        newPer_layout_coupon.setOnClickListener(this);
        newPer_layout_score.setOnClickListener(this);
        newPer_iv_setting.setOnClickListener(this);
        newPer_cv_icon.setOnClickListener(this);
        newPer_tv_attention.setOnClickListener(this);
        newPer_tv_fans.setOnClickListener(this);
        newPer_tv_collect.setOnClickListener(this);
        newPer_tv_tel.setOnClickListener(this);
        // Grid positions 0 to 7 map to fixed actions, each behind the same login check. Any other
        // position falls through the switch and does nothing.
        newPer_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                userId = Utils.getUserId();
                switch (position) {
                    case 0://病历
                        if (Utils.isNotEmpty(userId)) {
                            intent = new Intent(getActivity(), MyCaseActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 1://兑换记录
                        if (Utils.isNotEmpty(userId)) {
                            intent = new Intent(getActivity(), ExchangedActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 2://购买记录
                        if (Utils.isNotEmpty(userId)) {
                            intent = new Intent(getActivity(), BuyRecordActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 3://我的发表
                        if (Utils.isNotEmpty(userId)) {
                            intent = new Intent(getActivity(), MyPublishActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 4://消息
                        if (Utils.isNotEmpty(userId)) {
                            intent = new Intent(getActivity(), MsgActivity.class);
                            // Request code 8 is shared with the profile screen; a RESULT_OK return
                            // makes onActivityResult call refresh, which re-fetches the message
                            // count.
                            startActivityForResult(intent, 8);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 5://每日签到
                        if (Utils.isNotEmpty(userId)) {
                            // Daily sign-in is the only grid action that calls the server directly
                            // instead of opening a screen.
                            okSign();
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 6://邀请好友
                        if (Utils.isNotEmpty(userId)) {
                            intent = new Intent(getActivity(), MyInviteActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showLoginDialog(getActivity());
                        }
                        break;
                    case 7://佣金规则
                        if (Utils.isNotEmpty(userId)) {
                            intent = new Intent(getActivity(), WebviewActivity.class);
                            // This "type" extra is sent as a String, whereas the other screens in
                            // this file receive int "type" extras.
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
     * Shows the progress dialog and posts the user id. On success it parses the reply as an
     * Interaction and toasts its message text. On error it only hides the dialog, so the user sees
     * no message.
     */
    private void okSign() {
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.service.example/api/v1/member/sign", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                pDialog.hide();
                Interaction interaction = JSON.parseObject(json, Interaction.class);
                Toast.makeText(getActivity(), interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }
        });
    }

    /**
     * Posts the user id and reads the whole response body as a decimal integer; for example, a
     * body of "3" sets the grid's message count to 3. Errors are ignored, leaving the previous
     * count in place.
     */
    private void getMsgNum() {
        userId = Utils.getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        OkHttpUtils instance = OkHttpUtils.build();
        instance.postOkHttp("http://open.service.example/api/v1/message/allcount", map);
        instance.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                Log.i("ruin", json);
                int allMsgCount = Integer.parseInt(json);
                personGvAdapter.setMsgNum(allMsgCount);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Requests the profile with the key "userId", whereas the sign-in and message requests use
     * "UserId". On error the views keep their previous values and only a log entry is written.
     */
    private void loadData() {
        userId = Utils.getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.service.example/api/v1/person/info", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                pDialog.dismiss();
                setData(json);
            }

            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                Log.e("ruin", e.toString());
            }
        });
    }

    /**
     * Request codes 7 (balance), 8 (messages or profile) and 9 (coupons) all lead to the same
     * refresh, and only on RESULT_OK. A cancelled return leaves the displayed data unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {//返回成功
            if (requestCode == 7) {
                refresh();
            } else if (requestCode == 8) {
                refresh();
            } else if (requestCode == 9) {
                refresh();
            }
        }
    }

    /**
     * Stops early when parsing yields null or the fragment has no activity, since Glide and the
     * toasts need one. When the avatar URL is null, icon stays empty and that empty value is still
     * written to SPUtils.
     */
    private void setData(String json) {
        String icon = "";
        PersonInfo info = JSON.parseObject(json, PersonInfo.class);
        if (info == null || getActivity() == null) {
            return;
        }
        if (info != null && info.getUserAvatarSmall() != null) {
            icon = info.getUserAvatarSmall();
            Glide.with(getActivity().getApplicationContext()).load(icon).into(newPer_cv_icon);
        }
        String name = info.getNickName();
        newPer_iv_medal.setVisibility(View.VISIBLE);
        // The medal image is loaded with the application context, so Glide ties the request to the
        // application rather than to this fragment's lifecycle.
        Glide.with(getActivity().getApplicationContext()).load(info.getMedals()).into(newPer_iv_medal);
        newPer_tv_name.setText(name);
        newPer_iv_level.setVisibility(View.VISIBLE);
        // A grade of 0 leaves the level image unchanged but visible. Otherwise the grade is used
        // as a 1-based index, so grade 3 shows Flag.level[2].
        if (info.getGradeNum() != 0) {
            newPer_iv_level.setImageResource(Flag.level[info.getGradeNum() - 1]);
        }
        // Sex 1 prefixes the male label and 0 the female label; any other value drops the sex
        // part. Province and city are joined with no separator between them.
        if (info.getSex() == 1) {
            newPer_tv_msg.setText("男" + "    " + info.getAge() + "    " + info.getProvice() + info.getCity());
        } else if (info.getSex() == 0) {
            newPer_tv_msg.setText("女" + "    " + info.getAge() + "    " + info.getProvice() + info.getCity());
        } else {
            newPer_tv_msg.setText(info.getAge() + "    " + info.getProvice() + info.getCity());
        }
        newPer_tv_disease.setText(info.getDiseaseNames() + "   " + info.getByStagesName());
        newPer_tv_fans.setText("粉丝：" + info.getFansTimes());
        newPer_tv_attention.setText("关注：" + info.getFollowTimes());
        newPer_tv_collect.setText("收藏：" + info.getFavouriteTimes());
        amount = info.getAmount();
        newPer_tv_balance.setText("￥" + amount);
        newPer_tv_coupon.setText(info.getCouponCount());
        // Concatenating with an empty string turns the number into text. A bare int passed to
        // setText would be read as a string resource id.
        newPer_tv_score.setText("" + info.getIntegralNum());
        // Caches the nickname and avatar URL for other screens.
        SPUtils.setName(name);
        SPUtils.setUserIcon(icon);
    }

    //拨号
    private void callUp() {
        // On API 23 and later, CALL_PHONE must be granted at runtime. If it is missing, the
        // request with code 105 defers the call to onRequestPermissionsResult. Older versions
        // grant it at install, so the call starts immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//兼容6.0
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.CALL_PHONE}, 105);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Utils.TEL));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Utils.TEL));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 105) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated the same as a denial and shows the refusal toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意权限
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Utils.TEL));
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "您已拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the host activity's intent rather than fragment arguments. Because nothing clears the
     * extra, every resume repeats the matching action: 11 or 12 reload the data, 13 resets the
     * screen to logged-out placeholders with a zero message count, and any other value, including
     * the default 0, does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (getActivity().getIntent().getIntExtra("type", 0)) {
            case 11:
            case 12:
                loadData();
                getMsgNum();
                break;
            case 13:
                newPer_tv_name.setText("未登录");
                newPer_tv_msg.setText("");
                newPer_tv_disease.setText("");
                newPer_tv_fans.setText("粉丝：" + 0);
                newPer_tv_attention.setText("关注：" + 0);
                newPer_tv_collect.setText("收藏：" + 0);
                newPer_tv_balance.setText("￥" + "0.00");
                newPer_tv_coupon.setText("0张");
                newPer_tv_score.setText("0");
                newPer_iv_level.setVisibility(View.GONE);
                newPer_iv_medal.setVisibility(View.GONE);
                newPer_cv_icon.setImageResource(R.mipmap.no_person);
                personGvAdapter.setMsgNum(0);
                break;
        }
    }

    /**
     * The login check covers every header control, including the phone number.
     */
    @Override
    public void onClick(View v) {
        userId = Utils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Utils.showLoginDialog(getActivity());
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.newPer_cv_icon://个人信息
                intent = new Intent(getActivity(), BaseMsgActivity.class);
                // Request code 8 lets a successful return from the profile screen trigger refresh.
                startActivityForResult(intent, 8);
                break;
            case R.id.newPer_iv_setting://设置
                intent = new Intent(getActivity(), PersonSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.newPer_layout_coupon://优惠券
                intent = new Intent(getActivity(), CouponActivity.class);
                intent.putExtra("fromPerson", true);
                // Request code 9 refreshes after a successful coupon screen return; fromPerson
                // tells that screen it was opened from here.
                startActivityForResult(intent, 9);
                break;
            case R.id.newPer_layout_score://积分
                intent = new Intent(getActivity(), MyContributeActivity.class);
                startActivity(intent);
                break;
            case R.id.newPer_layout_balance://余额
                intent = new Intent(getActivity(), MyBalanceActivity.class);
                intent.putExtra("amount", "" + amount);
                // Request code 7 refreshes the balance after a successful return; the amount is
                // passed as the last loaded value.
                startActivityForResult(intent, 7);
                break;
            case R.id.newPer_tv_collect://收藏
                intent = new Intent(getActivity(), CollectActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("isUser", true);
                startActivity(intent);
                break;
            case R.id.newPer_tv_fans://粉丝
                intent = new Intent(getActivity(), FriendListActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("isUser", true);
                startActivity(intent);
                break;
            case R.id.newPer_tv_attention://关注
                intent = new Intent(getActivity(), PersonAttentionActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.newPer_tv_tel:
                // Confirmation dialog: only the positive button reaches callUp, and the negative
                // button has no listener, so it just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("是否拨打");
                builder.setMessage("400-555-0100");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callUp();
                    }
                });
                builder.show();
                break;
        }
    }


    /**
     * Binds every field used elsewhere, so each id here must exist in the inflated layout. pDialog
     * is also created here, which is why onCreateView calls this before anything that can show or
     * dismiss it.
     */
    private void initView(View view) {
        pDialog = Utils.getProgress(getActivity());
        newPer_gv = (GridView) view.findViewById(R.id.newPer_gv);
        newPer_layout_balance = (LinearLayout) view.findViewById(R.id.newPer_layout_balance);
        newPer_layout_coupon = (LinearLayout) view.findViewById(R.id.newPer_layout_coupon);
        newPer_layout_score = (LinearLayout) view.findViewById(R.id.newPer_layout_score);
        newPer_iv_setting = (ImageView) view.findViewById(R.id.newPer_iv_setting);
        newPer_cv_icon = (ImageView) view.findViewById(R.id.newPer_cv_icon);
        newPer_iv_level = (ImageView) view.findViewById(R.id.newPer_iv_level);
        newPer_iv_medal = (ImageView) view.findViewById(R.id.newPer_iv_medal);
        newPer_tv_name = (TextView) view.findViewById(R.id.newPer_tv_name);
        newPer_tv_msg = (TextView) view.findViewById(R.id.newPer_tv_msg);
        newPer_tv_disease = (TextView) view.findViewById(R.id.newPer_tv_disease);
        newPer_tv_attention = (TextView) view.findViewById(R.id.newPer_tv_attention);
        newPer_tv_fans = (TextView) view.findViewById(R.id.newPer_tv_fans);
        newPer_tv_collect = (TextView) view.findViewById(R.id.newPer_tv_collect);
        newPer_tv_balance = (TextView) view.findViewById(R.id.newPer_tv_balance);
        newPer_tv_coupon = (TextView) view.findViewById(R.id.newPer_tv_coupon);
        newPer_tv_score = (TextView) view.findViewById(R.id.newPer_tv_score);
        newPer_tv_tel = (TextView) view.findViewById(R.id.newPer_tv_tel);
        // Gives the avatar focus and makes it focusable in touch mode, so it can hold focus when
        // the screen appears.
        newPer_cv_icon.requestFocus();
        newPer_cv_icon.setFocusable(true);
        newPer_cv_icon.setFocusableInTouchMode(true);
    }
}
