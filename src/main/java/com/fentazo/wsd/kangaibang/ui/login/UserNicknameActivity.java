/*
 * Collects a nickname and an optional avatar, and submits the registration directly from this
 * step. onCreate reads the sign-up extras, pre-fills name and icon for third-party users, and
 * shows a count text fetched from the server. Picking an image goes through onActivityResult,
 * which shrinks and rotates the bitmap and writes it to a timestamp-named file, recording its path
 * in picturePath. The finish tap validates the nickname, queues that file and sends a signed
 * multipart request. The endpoint is chosen by whether userId is set, and registerResult stores
 * the id and routes by the start extra.
 */
package com.fentazo.wsd.kangaibang.ui.login;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.fentazo.wsd.kangaibang.utils.DialogUtils;
import com.fentazo.wsd.kangaibang.utils.ImageUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：做设置用户头像设置
 **/
public class UserNicknameActivity extends BaseActivity {


    private CircleImageView userNickname_cv_icon;
    private TextView userNickname_tv_friendNum;
    private TextView userNickname_tv_disease;
    private EditText userNickname_et_nickName;
    private String code;//短信验证码
    private String mobile;//手机号
    private String password;//密码
    private String invitedCode;//邀请码
    private int diseaseId;//选择的疾病ID
    private int diagnosisMoldsId; //选择的症状类型
    /**
     * Path of the re-encoded copy written in onActivityResult, not of the picked original. It
     * stays null until a pick succeeds.
     */
    private String picturePath;
    /**
     * Third-party avatar URL. It is shown through Glide and preferred over a local pick as the
     * Avatar field.
     */
    private String userIcon;//三方个人头像
    private String nickName;//昵称
    private int molds;//三方类型
    private String userId;//三方id
    private RelativeLayout userNickname_layout_title;
    private String start;

    /**
     * Millisecond timestamp used as the saved avatar's file name, 17 digits before ".jpg".
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    /**
     * Rebuilt on each finish tap from picturePath.
     */
    private List<File> fileList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_nickname);
        initView();
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        password = intent.getStringExtra("password");
        code = intent.getStringExtra("code");
        invitedCode = intent.getStringExtra("invitedCode");
        diseaseId = intent.getIntExtra("diseaseId",0);
        diagnosisMoldsId = intent.getIntExtra("diagnosisMoldsId",0);
        userId = intent.getStringExtra("userId");
        start = intent.getStringExtra("start");

        // Only third-party sign-ups pre-fill the nickname, taken from the "userName" extra, and
        // the icon.
        if (Utils.isNotEmpty(userId)) {//三方
            userIcon = intent.getStringExtra("userIcon");
            nickName = intent.getStringExtra("userName");
            molds = intent.getIntExtra("molds", 0);
            userNickname_et_nickName.setText(nickName);
            if (Utils.isNotEmpty(userIcon)) {
                Glide.with(this).load(userIcon).into(userNickname_cv_icon);
            }
        }
        okLoadData();
    }

    /**
     * Posts an empty map and puts the raw response body into the text view unparsed. Errors leave
     * the view unchanged.
     */
    private void okLoadData(){
        OkHttpUtils ok = OkHttpUtils.build();
        HashMap<String, String> parmasMap = new HashMap<>();
        ok.postOkHttp("http://api.app.example/api/v1/account/symptomcount", parmasMap);
        ok.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception ex) {

            }

            @Override
            public void onResponse(String json) {

                userNickname_tv_friendNum.setText(json);
            }
        });
    }


    public void onClick(View view) {

        // The try is needed because getBytes("GBK") declares UnsupportedEncodingException. Any
        // exception in a tap is only printed.
        try {
            switch (view.getId()) {
                case R.id.userNickname_iv_back:
                    finish();
                    break;
                // This button opens the picker without the storage flag check that the icon tap
                // makes. Both use request code 8, and onActivityResult does not check the code.
                case R.id.userNickname_tv_up:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 8);
                    break;
                case R.id.userNickname_cv_icon:
                    // When the saved storage flag is false, only an explanatory dialog appears and
                    // the picker is not opened.
                    if (!SPUtils.getP_chucun()) {
                        DialogUtils.msgDialog(UserNicknameActivity.this, "提示", "您未允许获取储存权限，无法选择头像，需前往设置-应用和服务-权限管理中打开储存权限。", "取消", "确认", null);
                    } else {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_PICK);
                        intent1.setType("image/*");
                        startActivityForResult(intent1, 8);
                    }
                    break;

                case R.id.userNickname_tv_before:
                    finish();
                    break;
                case R.id.userNickname_tv_finish:
                    // Trimming drops leading and trailing spaces, so only inner spaces reach the
                    // loop below.
                    nickName = userNickname_et_nickName.getText().toString().trim();

                    if (TextUtils.isEmpty(nickName)) {
                        showToast("请输入昵称");
                        return;
                    }

                    // The input filter drops only a lone typed space, so pasted text like "a b"
                    // can still contain spaces and is rejected here.
                    char charOne[] = nickName.toCharArray();
                    for (int i = 0; i < charOne.length; i++) {
                        if (charOne[i] == ' ') {
                            showToast("昵称不能有空格");
                            return;
                        }
                    }

                    // The length is measured in GBK bytes: a Chinese character counts 2 and ASCII
                    // counts 1. Sixteen Chinese characters make 32 bytes and are rejected, while
                    // thirty Latin letters pass.
                    if (nickName.getBytes("GBK").length > 30) {
                        showToast("昵称不能大于30个字符");
                        return;
                    }
                    // Clearing first keeps one file even after repeated finish taps or a new pick.
                    if (!TextUtils.isEmpty(picturePath)) {
                        fileList.clear();
                        fileList.add(new File(picturePath));
                    }
                    if (!TextUtils.isEmpty(userId)) {
                        okSendThirdRegister();
                    } else {
                        okSendRegister();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Phone registration with nickname, disease and avatar file. Optional fields are left out
     * rather than sent blank.
     */
    private void okSendRegister(){
        showPg("");


        Map<String, String> map = new HashMap();
        map.put("Mobile", mobile);
        map.put("Password", password);
        map.put("Code", code);
        if (Utils.isNotEmpty(invitedCode)) {
            map.put("InviteCode", invitedCode);//邀请码
        }
        map.put("NickName", nickName);
        map.put("DiseaseId", diseaseId + "");
        // DiagnosisMolds is sent only when a non-zero id arrived.
        if (diagnosisMoldsId!=0){
            map.put("DiagnosisMolds", diagnosisMoldsId + "");
        }
        // The URL is built from the map, so every field is put in before this call.
        String newUrl = SignedHelper.builderUrl("https://api.app.example/api/v1/account/registernew", map);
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
     * Third-party registration. Mobile and Code are added only when present.
     */
    private void okSendThirdRegister(){
        showPg("");
        Map<String, String> map = new HashMap();
        map.put("UserId", userId + "");
        if (!TextUtils.isEmpty(mobile)) {
            map.put("Mobile", mobile);
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("Code", code);
        }
        map.put("NickName", nickName);
        // Avatar priority is the third-party URL, then the local file path, then "". The field is
        // therefore always present.
        if (!TextUtils.isEmpty(userIcon)) {
            map.put("Avatar", userIcon);
        }else {
            if (!TextUtils.isEmpty(picturePath)) {
                map.put("Avatar", picturePath);
            }else {
                map.put("Avatar", "");
            }
        }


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
     * Same flow as the phone path: close progress, parse, save the id, then route by start.
     */
    private void registerResult(String json){
        dismissPg();
        Interaction interaction = JSON.parseObject(json, Interaction.class);
        if (interaction.isSuccess()) {
            // The returned data is the new user id, stored before navigating.
            String userId = interaction.getData();
            boolean sendCoupon = interaction.isSendCoupon();//是不是送优惠券
            Interaction.CouponsBean couponsBean = interaction.getCoupons();
            String couponName= couponsBean.getCouponName();//优惠券名称
            String effectiveDate= couponsBean.getEffectiveDate();//有效日期
            String amount= couponsBean.getAmount();//优惠券金额
            Utils.saveUserId(userId);
            showToast("注册成功！正在登录……");

            // Empty start opens the main screen with coupon details. "watson" goes back to
            // WatsonActivity, and other values start no screen.
            if(TextUtils.isEmpty(start)) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("type", 11);
                intent.putExtra("sendCoupon",sendCoupon);//是否领取成功
                intent.putExtra("couponName",couponName);
                intent.putExtra("effectiveDate",effectiveDate);
                intent.putExtra("amount",amount);
                startActivity(intent);
            }else if(start.equals("watson")){
                Intent intent = new Intent(activity,WatsonActivity.class);
                intent.putExtra("start","watson");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            // The server's message is shown on failure.
            showToast(interaction.getMsg());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any successful result is processed, whatever the request code, and a cancelled pick
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver resolver = UserNicknameActivity.this.getContentResolver();
            try {

                Uri originalUri = ImageUtils.getPictureUri(data, UserNicknameActivity.this);
                // The full bitmap is decoded, then reduced by smallImage before rotation and
                // saving.
                Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                photo = ImageUtils.smallImage(photo);
                String[] proj = {MediaStore.Images.Media.DATA};
                // Queries the DATA column to get the picture's file path, which is needed to read
                // its rotation angle.
                Cursor actualimagecursor = managedQuery(originalUri, proj, null, null, null);
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor.moveToFirst();

                String imgPath = actualimagecursor.getString(actual_image_column_index);
                int degree = ImageUtils.readPictureDegree(imgPath);//获取相册图片的角度
                // Rotating by the stored angle makes the preview and the upload appear upright.
                photo = ImageUtils.rotate(photo, degree);


                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str = formatter.format(curDate);
                String fileName = str + ".jpg";

                // The copy is written to the root of external storage. This path is what gets
                // queued for upload.
                picturePath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/" + fileName;
                ImageUtils.saveBitmap(photo, picturePath);

                // The preview shows the processed bitmap, not the original.
                userNickname_cv_icon.setImageBitmap(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks an insertion only when the whole inserted text is exactly one space or one newline.
     * Returning "" drops it, and returning null keeps the input as typed.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {//输入空格过滤
                return "";
            }
            return null;
        }
    };

    /**
     * Looks up the views and gives focus to the title bar so the nickname field does not start
     * focused.
     */
    private void initView(){
        userNickname_layout_title = (RelativeLayout) findViewById(R.id.userNickname_layout_title);

        //让焦点置于头部
        userNickname_layout_title.requestFocus();
        userNickname_layout_title.setFocusable(true);
        userNickname_layout_title.setFocusableInTouchMode(true);
        userNickname_tv_friendNum = (TextView) findViewById(R.id.userNickname_tv_friendNum);
        userNickname_tv_disease = (TextView) findViewById(R.id.userNickname_tv_disease);
        userNickname_cv_icon = (CircleImageView) findViewById(R.id.userNickname_cv_icon);
        userNickname_et_nickName = (EditText) findViewById(R.id.userNickname_et_nickName);
        //编辑框不允许输入空格
        userNickname_et_nickName.setFilters(new InputFilter[]{filter});//输入过滤
    }


}
