/*
 * Runs the last sign-up step, where the user picks a birthday, and then submits the whole
 * registration. onCreate copies the earlier steps' extras into fields, queues the avatar file when
 * a picture path arrives, and starts the age-distribution request that fills the bar chart. The
 * finish tap first asks for storage read permission if there is a file to upload. Once that is
 * granted, here or in onRequestPermissionsResult, it builds the phone form or the third-party
 * form, and both read the date the text view shows at that moment. registerResult handles the
 * reply for both forms: it stores the new user id and routes by the start extra.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.login.GetAge;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.utils.DateUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.BarChartView;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Birthday step of registration. It receives the earlier sign-up fields as intent extras, shows an
 * age bar chart from the server, and sends a signed multipart request to registernew or
 * register2new depending on Utils.isNotEmpty(userId).
 */
public class UserBirthActivity extends BaseActivity {


    /**
     * The Birthday field is read only from this view's text at send time, so whatever it displays
     * is exactly what gets submitted.
     */
    private TextView userBir_tv_date;
    private LinearLayout userBir_layout_barChart;
    private String password;//密码
    private String code;//短信验证码
    private int diseaseId;//选择的疾病ID
    private String mobile;//手机号
    /**
     * -1 is also the fallback when the extra is missing, and in that case it is submitted as the
     * string "-1".
     */
    private int sex = -1;//区别男女
    private String invitedCode;//邀请码


    /**
     * Largest bar value seen in the age response, passed to the chart as its top. It starts at 0,
     * so any positive value raises it, and it is never lowered.
     */
    private int Ymax=0;
    private BarChartView barChartView;

    /**
     * Axis labels for the chart: a blank first entry, then one key per age bucket.
     */
    private List<String> options = new ArrayList<>();
    private boolean isSingleView=true;//是不是单条
    private String nickName;//昵称
    private String picturePath;//头像路径
    /**
     * Holds at most the one avatar file built from picturePath. Whether it is empty decides if
     * finishing needs the storage permission.
     */
    private List<File> fileList = new ArrayList<>();
    private String userIcon;//三方头像
    private String userId;//三方id
    private int molds;//三方类型
    private int diagnosisMoldsId;//用户选择的疾病的类型
    /**
     * Only today's default date goes through this four-digit-year, zero-padded pattern. Picked
     * dates are built by hand without padding, so month 3 and day 5 become 3 and 5 rather than 03
     * and 05.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Empty means open MainActivity after success, and "watson" means return to WatsonActivity.
     * Any other value starts no screen.
     */
    private String start;//界面跳转的标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_birth);
        initView();
        // The birthday defaults to today until the user changes it.
        userBir_tv_date.setText(mFormatter.format(new Date()));
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        password = intent.getStringExtra("password");
        code = intent.getStringExtra("code");
        invitedCode = intent.getStringExtra("invitedCode");
        // A missing disease extra becomes 0 and is still submitted as "0".
        diseaseId = intent.getIntExtra("diseaseId",0);
        diagnosisMoldsId = intent.getIntExtra("diagnosisMoldsId",0);
        nickName = intent.getStringExtra("nickName");
        picturePath = intent.getStringExtra("picturePath");
        sex = intent.getIntExtra("sex", -1);

        userId = intent.getStringExtra("userId");
        start = intent.getStringExtra("start");
        // The third-party extras are read only when userId is non-empty. The same test later picks
        // register2new instead of registernew.
        if (Utils.isNotEmpty(userId)) {//三方
            userIcon = intent.getStringExtra("userIcon");
            molds = intent.getIntExtra("molds", 0);
        }

        // Only the path is wrapped here. Whether the file exists is not checked before upload.
        if(!TextUtils.isEmpty(picturePath)) {
            fileList.add(new File(picturePath));
        }
        // The chart request starts as soon as the fields are set.
        okLoadData();
    }

    private void initView(){
        // The chart view is created here but only added to the layout once the age data arrives.
        barChartView = new BarChartView(UserBirthActivity.this,isSingleView);
        userBir_layout_barChart = (LinearLayout) findViewById(R.id.userBir_layout_barChart);
        userBir_tv_date = (TextView) findViewById(R.id.userBir_tv_date);
    }

    /**
     * Posts an empty parameter map. Errors are ignored, so on failure the chart area simply stays
     * empty.
     */
    private void okLoadData(){

        HashMap<String, String> paramMap = new HashMap<>();
        OkHttpUtils ok = OkHttpUtils.build();
        ok.postOkHttp("http://api.app.example/api/v1/account/agebarchart", paramMap);

        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception ex) {

            }

            @Override
            public void onResponse(String json) {
                // A reply without an age list would fail at the size() calls below.
                GetAge getAge = JSON.parseObject(json, GetAge.class);
                List<GetAge.AgeBean> age = getAge.getAge();

                // data has one value per bucket, and datas is one longer with a blank at index 0,
                // so labels sit one slot after their values. For keys A and B with values 3 and 7,
                // this gives data [3,7], labels ["",A,B] and Ymax 7.
                double[] data = new double[age.size()];
                String[] datas = new String[age.size()+1];
                datas[0]="";
                for (int i=0;i<age.size();i++){
                   data[i] = age.get(i).getValue();
                   datas[i+1] = age.get(i).getKey();
                    if (age.get(i).getValue()>Ymax){
                        Ymax = age.get(i).getValue();
                    }
                }

                // Labels are appended to options, not replacing them, so every response adds its
                // entries.
                for (int i=0;i<age.size()+1;i++){
                    options.add(datas[i]);
                }
                // The null second argument and empty title are passed as they stand. Ymax sets the
                // chart's scale.
                barChartView.initData(data, null,options,"",Ymax);
                userBir_layout_barChart.addView(barChartView.getBarChartView());

            }
        });
    }


    /**
     * Dispatches taps by view id.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.userBir_iv_back://后退
                finish();
                break;
            case R.id.userBir_tv_finish://完成
                // The permission is requested only when an avatar file is queued. Without one the
                // request is sent at once. Code 100 must match the check in
                // onRequestPermissionsResult.
                if (!fileList.isEmpty() && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else {
                    if (Utils.isNotEmpty(userId)) {
                        okSendThirdRegister();
                    } else {
                        okSendRegister();
                    }
                }
                break;

            case R.id.userBir_tv_change://选择生日
                // The picker opens on the date currently shown.
                DateUtils.showDate(this, userBir_tv_date.getText().toString(), new DateUtils.DateClick() {
                    @Override
                    public void dateClick(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1. Year 1990, month 0 and
                        // day 7 produce "1990-1-7".
                        String birthday = year + "-" + (month + 1) + "-" + day;
                        userBir_tv_date.setText(birthday);
                    }
                });
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 100 is handled. On denial nothing is sent, and tapping finish again asks
        // again.
        if (requestCode == 100) {
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意权限
                if (Utils.isNotEmpty(userId)) {
                    okSendThirdRegister();
                } else {
                    okSendRegister();
                }
            } else {
                Toast.makeText(this, "您已拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }
        }

    /**
     * Phone registration. It sends password, SMS code and optional invite code along with the
     * profile fields and the avatar file.
     */
    private void okSendRegister(){
        // The progress dialog is closed in onError or at the top of registerResult.
        showPg("");
        String birthday = userBir_tv_date.getText().toString().trim();
        Map<String, String> map = new HashMap();
        map.put("Mobile", mobile);
        map.put("Password", password);
        map.put("Code", code);
        // InviteCode is left out entirely when empty, rather than sent blank.
        if (Utils.isNotEmpty(invitedCode)) {
            map.put("InviteCode", invitedCode);//邀请码
        }
        map.put("NickName", nickName);
        map.put("Birthday", birthday);
        map.put("Sex", sex + "");
        map.put("DiseaseId", diseaseId + "");
        // DiagnosisMolds is left out when it is 0, which is also the default for a missing extra.
        if (diagnosisMoldsId!=0){
            map.put("DiagnosisMolds", diagnosisMoldsId + "");
        }
        // The URL is built from the map, so every field must be in the map before this call.
        String newUrl = SignedHelper.builderUrl("https://api.app.example/api/v1/account/registernew", map);
        OkHttpUtils ok = OkHttpUtils.build();
        // The upload runs even with an empty file list, meaning no avatar.
        ok.upLoadFile(newUrl, map, fileList);
        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception ex) {
                dismissPg();
            }

            @Override
            public void onResponse(String json) {
                registerResult(json);
            }
        });
    }

    /**
     * Third-party registration. It sends no password or invite code, and Mobile and Code are added
     * only when present.
     */
    private void okSendThirdRegister(){
        showPg("");
        String birthday = userBir_tv_date.getText().toString().trim();
        Map<String, String> map = new HashMap();
        map.put("UserId", userId + "");
        if (!TextUtils.isEmpty(mobile)) {
            map.put("Mobile", mobile);
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("Code", code);

        }
        map.put("NickName", nickName);
        // A null or empty icon becomes "", so Avatar is always in the form.
        if (!Utils.isNotEmpty(userIcon)) {
            userIcon = "";
        }
        map.put("Avatar", userIcon);

        map.put("Birthday", birthday);
        map.put("Sex", sex + "");
        map.put("DiseaseId", diseaseId + "");
        if (diagnosisMoldsId!=0){
            map.put("DiagnosisMolds", diagnosisMoldsId + "");
        }
        String newUrl = SignedHelper.builderUrl("https://api.app.example/api/v1/account/register2new", map);
        OkHttpUtils ok = OkHttpUtils.build();

        ok.upLoadFile(newUrl, map, fileList);
        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception ex) {
                dismissPg();
            }

            @Override
            public void onResponse(String json) {
                registerResult(json);
            }
        });
    }


    /**
     * Shared reply handler for both registration paths.
     */
    private void registerResult(String json){
        dismissPg();
        Interaction interaction = JSON.parseObject(json, Interaction.class);
        // On success, data carries the new user id, which is saved before any navigation.
        if (interaction.isSuccess()) {
            String userId = interaction.getData();
            boolean sendCoupon = interaction.isSendCoupon();//是不是送优惠券
            // Coupon details are read unconditionally and forwarded to the main screen with
            // sendCoupon.
            Interaction.CouponsBean couponsBean = interaction.getCoupons();
            String couponName= couponsBean.getCouponName();//优惠券名称
            String effectiveDate= couponsBean.getEffectiveDate();//有效日期
            String amount= couponsBean.getAmount();//优惠券金额
            Utils.saveUserId(userId);
            Toast.makeText(this, "注册成功！正在登录……", Toast.LENGTH_SHORT).show();

            if(TextUtils.isEmpty(start)) {
                Intent intent = new Intent(this, MainActivity.class);
                // Type 11 is passed to MainActivity as it stands.
                intent.putExtra("type", 11);
                intent.putExtra("sendCoupon",sendCoupon);//是否领取成功
                intent.putExtra("couponName",couponName);
                intent.putExtra("effectiveDate",effectiveDate);
                intent.putExtra("amount",amount);
                startActivity(intent);
            }else if(start.equals("watson")){
                Intent intent = new Intent(this,WatsonActivity.class);
                intent.putExtra("start","watson");
                // CLEAR_TOP returns to an existing WatsonActivity in the task instead of stacking
                // another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            // On failure the server's message is shown. The progress dialog was already closed at
            // the top.
            showToast(interaction.getMsg());
        }
    }
}
