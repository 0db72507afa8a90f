/*
 * Shows and edits a member's profile: it loads the profile from the server, fills the views, then
 * loads the option lists that the wheel pickers need, and finally posts the edited values with an
 * optional avatar file. Data goes from okLoadData through setData into both the text views and the
 * numeric key fields. setData then starts okLoadOption, so the current disease key is already set
 * when the matching stage list is picked. Each picker maps the chosen display text back to a key
 * in those fields. Other screens return a nickname, region, avatar or reload request through
 * onActivityResult, and okEnsure reads the views and key fields at save time.
 */
package com.fentazo.wsd.kangaibang.ui.person;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonBaseMsg;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonMsgOption;
import com.fentazo.wsd.kangaibang.ui.EditActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.diagnose.HomeHistoryActivity;
import com.fentazo.wsd.kangaibang.utils.DateUtils;
import com.fentazo.wsd.kangaibang.utils.ImageUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMsgActivity extends BaseActivity {
    private CircleImageView baseMsg_iv_icon;
    private TextView baseMsg_tv_nickName,baseMsg_tv_sex,baseMsg_tv_birth,baseMsg_tv_city,baseMsg_tv_relation,
            baseMsg_tv_disease,baseMsg_tv_stage,baseMsg_tv_type,baseMsg_tv_ensureTime,baseMsg_tv_home;
    /**
     * Numeric keys sent on save; 0 means not set and, except for byStages, keeps that parameter
     * out of the request. sex starts at 1 until the profile says otherwise.
     */
    private int region,userIdentity,symptoms,byStages,diagnosisMolds,sex=1;
    /**
     * Names saved avatar images by a 17-digit timestamp down to the millisecond.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    /**
     * filePath stays null until a picked picture is saved, so a save with no new avatar uploads no
     * file.
     */
    private String nickName,birthday,diagnosisDate,userId,filePath;
    private List<PersonMsgOption.SexBean> sexList;
    private List<PersonMsgOption.UserIdentityBean> userIdentityList;
    private List<PersonMsgOption.DiseaseBean> disease;
    /**
     * Stage options for the disease in symptoms; set from the option load and replaced whenever
     * another disease is picked.
     */
    private List<PersonMsgOption.DiseaseBean.AggregateBean> aggregate;
    private List<PersonMsgOption.DiagnosisMoldsBean> diagnosisMoldList;
    private View popView;private RelativeLayout baseMsg_layout_stage;
    private PopupWindow popupWindow;
    /**
     * When true, okEnsure's response neither shows a toast nor closes the screen.
     */
    private boolean isHome=false;
    /**
     * Set by a failed profile or option request so the next tap in onClick retries it.
     */
    private boolean profileFailed,optionFailed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before okLoadData, because the profile callback writes into the views
        // it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_msg);
        initView();
        userId=Utils.getUserId();
        okLoadData();
    }

    /**
     * Posts with no parameters and, on success, keeps the option lists the pickers need; until
     * this answers, those lists stay null and the picker taps only show a loading toast.
     */
    private void okLoadOption(){
        Map<String,String> params=new HashMap<>();
        OkHttpUtils http=OkHttpUtils.build();
        String POSTURL="https://open.api.example/api/v1/member/infodata";
        http.postOkHttp(POSTURL,params);
        http.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                optionFailed=true;
                Toast.makeText(BaseMsgActivity.this,"选项加载失败，请重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // Each list field is replaced by this response, so a later retry overwrites the
                // earlier options.
                PersonMsgOption option=JSON.parseObject(response,PersonMsgOption.class);
                sexList=option.getSex();userIdentityList=option.getUserIdentity();
                disease=option.getDisease();diagnosisMoldList=option.getDiagnosisMolds();
                // Picks the stage list for the disease already loaded into symptoms. If no disease
                // key matches, aggregate keeps its old value; if several match, the last one wins.
                for (PersonMsgOption.DiseaseBean bean:disease){
                    if (symptoms==bean.getKey())aggregate=bean.getAggregate();

                }
            }
        });
    }

    /**
     * Posts the stored userId to fetch the profile; it runs at start and again when the home
     * history screen returns.
     */
    private void okLoadData(){
        Map<String,String> params=new HashMap<>();
        params.put("userId",userId);
        OkHttpUtils http=OkHttpUtils.build();
        String POSTURL="https://open.api.example/api/v1/member/info";
        http.postOkHttp(POSTURL,params);
        http.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                profileFailed=true;
                Toast.makeText(BaseMsgActivity.this,"资料加载失败，请重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // Besides filling the views, setData starts the option load, so options are
                // fetched only after a profile arrives.
                setData(response);
                Log.i("ruin","--person--"+response);
            }
        });
    }

    /**
     * Parses the profile and copies each display name into its view and each key into its field,
     * so later saves send the server's keys unless a picker changes them.
     */
    private void setData(String response){

        PersonBaseMsg msg= JSON.parseObject(response,PersonBaseMsg.class);
        Glide.with(getApplicationContext())
                .load(msg.getUserAvatarSmall())
                .into(baseMsg_iv_icon);
        baseMsg_tv_nickName.setText(msg.getNickName());
        sex=msg.getSex();
        // Only 1 and 0 change the text; any other sex value leaves the view as it was, while the
        // field still holds that value.
        if (sex==1)baseMsg_tv_sex.setText("男");
        else if (sex==0)baseMsg_tv_sex.setText("女");
        String birth=msg.getBirthday();
        if (!TextUtils.isEmpty(birth))baseMsg_tv_birth.setText(birth);
        // Province and city names are joined with no separator, the same way the region picker
        // result is shown.
        baseMsg_tv_city.setText(msg.getProvice()+msg.getCity());
        region=msg.getCityId();
        baseMsg_tv_relation.setText(msg.getUserIdentityName());
        userIdentity=msg.getUserIdentity();
        baseMsg_tv_disease.setText(msg.getDiseaseNames());
        symptoms=msg.getSymptoms();
        baseMsg_tv_stage.setText(msg.getByStagesName());
        byStages=msg.getByStages();
        baseMsg_tv_type.setText(msg.getDiagnosisMoldsName());
        diagnosisMolds=msg.getDiagnosisMolds();
        baseMsg_tv_ensureTime.setText(msg.getDiagnosisAge());
        baseMsg_tv_home.setText(msg.getGeneticHistoryNames());
        Log.i("ruin","home-----"+msg.getGeneticHistoryNames());
        // Runs last so that symptoms is set before okLoadOption looks for the matching stage list.
        okLoadOption();

    }

    private void initView() {
        // One popup is shared by all pickers; each picker swaps in its own content view before
        // showing it.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        baseMsg_iv_icon=findViewById(R.id.baseMsg_iv_icon);
        baseMsg_tv_nickName=findViewById(R.id.baseMsg_tv_nickName);
        baseMsg_tv_sex=findViewById(R.id.baseMsg_tv_sex);
        baseMsg_tv_birth=findViewById(R.id.baseMsg_tv_birth);
        baseMsg_tv_city=findViewById(R.id.baseMsg_tv_city);
        baseMsg_tv_relation=findViewById(R.id.baseMsg_tv_relation);
        baseMsg_tv_disease=findViewById(R.id.baseMsg_tv_disease);
        baseMsg_tv_stage=findViewById(R.id.baseMsg_tv_stage);
        baseMsg_tv_type=findViewById(R.id.baseMsg_tv_type);
        baseMsg_tv_ensureTime=findViewById(R.id.baseMsg_tv_ensureTime);
        baseMsg_tv_home=findViewById(R.id.baseMsg_tv_home);
        baseMsg_layout_stage=findViewById(R.id.baseMsg_layout_stage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so fields keep their values.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Avatar pick: get the image, scale it down, find its file path to read the
                // rotation, turn the bitmap upright, then save a copy whose path okEnsure uploads.
                case 8:
                    ContentResolver resolver = getContentResolver();
                    try {
                        Uri originalUri = ImageUtils.getPictureUri(data, this);
                        Bitmap bm = ImageUtils.smallImage(MediaStore.Images.Media.getBitmap(resolver, originalUri));
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // The DATA column gives the file path on disk, which readPictureDegree
                        // needs.
                        Cursor cursor = resolver.query(originalUri, proj, null, null, null);//Cursor游标对查询的数据进行管理
                        String path;
                        try {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);//获取图片存储位置的索引
                            cursor.moveToFirst();
                            path = cursor.getString(column_index);//根据索引获取图片对应的路径
                        } finally {
                            cursor.close();
                        }
                        bm = ImageUtils.rotate(bm, ImageUtils.readPictureDegree(path));


                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String str = formatter.format(curDate) + ".jpg";
                        // The copy goes to the root of external storage under a new name each
                        // time, and filePath then points at the latest copy.
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + str;
                        ImageUtils.saveBitmap(bm, filePath);

                        baseMsg_iv_icon.setImageBitmap(bm);


                    } catch (IOException e) {
                        Log.e("TAG-->Error", e.toString());
                    }
                    break;
                // Returning from the home history screen reloads the whole profile.
                case 39:okLoadData();break;
                case 9:
                    // The edit screen returns the new nickname as "content"; it reaches the server
                    // only when okEnsure reads this view.
                    String content=data.getStringExtra("content");
                    baseMsg_tv_nickName.setText(content);
                    break;
                case 10:
                    // A missing cityId gives 0, which keeps Region out of the next save.
                    region=data.getIntExtra("cityId",0);
                    Log.i("ruin","region--"+region);
                    String provinceName=data.getStringExtra("provinceName");
                    String cityName=data.getStringExtra("cityName");
                    baseMsg_tv_city.setText(provinceName+cityName);
                    break;
            }
        }
    }

    public void onClick(View view){
        // After a failed request, the next tap asks for the data again.
        if (profileFailed){profileFailed=false;okLoadData();}
        else if (optionFailed){optionFailed=false;okLoadOption();}
        // The switch still runs after a retry, so the same tap also does its own action.
        switch (view.getId()){
            // Back returns RESULT_OK with an empty intent.
            case R.id.baseMsg_iv_back:setResult(RESULT_OK,new Intent());finish();break;
            case R.id.baseMsg_layout_icon:
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//设置参数
                startActivityForResult(intent, 8);
                break;
            case R.id.baseMsg_layout_nickName:
                if (!activity.isDestroyed())startActivityForResult(new Intent(activity,EditActivity.class),9);
                break;
            // Each option picker opens only once its list has loaded; otherwise a wait toast is
            // shown.
            case R.id.baseMsg_layout_sex:if (sexList!=null)chooseSex();
            else Toast.makeText(this,"正在加载选项，请稍后。。。",Toast.LENGTH_SHORT).show();
            break;
            case R.id.baseMsg_layout_age:
                DateUtils.showDate(this,baseMsg_tv_birth.getText().toString(), new DateUtils.DateClick() {
                   @Override
                   public void dateClick(DatePicker datePicker, int year, int month, int day) {
                       // DatePicker months count from 0, so 1 is added; numbers are not
                       // zero-padded, so month index 0 and day 7 give "year-1-7".
                       month+=1;
                       String date=""+year+'-'+month+'-'+day;
                       baseMsg_tv_birth.setText(date);
                   }
               });
               break;
            case R.id.baseMsg_layout_city:startActivityForResult(new Intent(this,ChooseRegionActivity.class),10);break;
            case R.id.baseMsg_layout_relation:if (userIdentityList!=null)chooseIdentity();
            else Toast.makeText(this,"正在加载选项，请稍后。。。",Toast.LENGTH_SHORT).show();
            break;
            case R.id.baseMsg_layout_disease:if (disease!=null)chooseDisease();
            else Toast.makeText(this,"正在加载选项，请稍后。。。",Toast.LENGTH_SHORT).show();
            break;
            // aggregate can be non-null but empty; chooseStage then shows a wheel with no data.
            case R.id.baseMsg_layout_stage:if (aggregate!=null)chooseStage();
            else Toast.makeText(this,"正在加载选项，请稍后。。。",Toast.LENGTH_SHORT).show();
            break;
            case R.id.baseMsg_layout_type:if (diagnosisMoldList!=null)chooseType();
            else Toast.makeText(this,"正在加载选项，请稍后。。。",Toast.LENGTH_SHORT).show();
            break;
            case R.id.baseMsg_layout_ensureTime:DateUtils.showDate(this,baseMsg_tv_ensureTime.getText().toString(), new DateUtils.DateClick() {
                @Override
                public void dateClick(DatePicker datePicker, int year, int month, int day) {
                    month+=1;
                    String date=""+year+'-'+month+'-'+day;
                    baseMsg_tv_ensureTime.setText(date);
                }
            });
            break;
            // Saves the current values at once with isHome set, so that save's response gives no
            // toast and does not close the screen, while the home history screen opens; its return
            // triggers a reload through code 39.
            case R.id.baseMsg_layout_home:isHome=true ;startActivityForResult(new Intent(this,HomeHistoryActivity.class),39);okEnsure();break;

            case R.id.baseMsg_tv_tijiao:
                // A normal submit shows the server message and, on success, closes the screen.
                isHome=false;
                showPg("");
                // A progress view is shown first; if storage access must be requested, the save
                // goes on in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else okEnsure();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 100 matches the request made on submit; a grant goes on to save, a refusal
            // hides the progress view shown before the request.
            case 100:if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED)okEnsure();
            else {
                dismissPg();
                Toast.makeText(this, "您已拒绝权限", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    /**
     * Reads the text views at call time and pairs them with the key fields.
     */
    private void okEnsure(){
        nickName=baseMsg_tv_nickName.getText().toString().trim();
        birthday=baseMsg_tv_birth.getText().toString().trim();
        diagnosisDate=baseMsg_tv_ensureTime.getText().toString().trim();
        List<File> files=new ArrayList<>();
        // No picked picture means an empty file list, so only the fields are sent.
        if (Utils.isNotEmpty(filePath))files.add(new File(filePath));
        Map<String,String> params=new HashMap<>();
        // UserId, NickName, Sex and ByStages are always sent; the rest only when set, so region 0
        // or an empty birthday leaves that key out.
        params.put("UserId",userId);
        params.put("NickName",nickName);
        params.put("Sex",""+sex);
        if (Utils.isNotEmpty(birthday))params.put("Birthday",birthday);
        if (region!=0)params.put("Region",""+region);
        if (userIdentity!=0)params.put("UserIdentity",""+userIdentity);
        if (symptoms!=0)params.put("Symptoms",""+symptoms);
        // Sent even when 0, for instance after a disease change cleared the stage.
        params.put("ByStages",""+byStages);
        if (diagnosisMolds!=0)params.put("DiagnosisMolds",""+diagnosisMolds);
        if (Utils.isNotEmpty(diagnosisDate))params.put("DiagnosisDate",diagnosisDate);
        Log.i("ruin","byStages- "+byStages);
        String POSTURL="https://open.api.example/api/v1/member/modifyinfo";
        // The URL is built from the endpoint and the same params that go into the upload body.
        String url= SignedHelper.builderUrl(POSTURL,params);
        OkHttpUtils http=OkHttpUtils.build();
        http.upLoadFile(url,params,files);
        http.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // Errors only hide the progress view, with no message.
                dismissPg();
            }

            @Override
            public void onResponse(String response) {
                Log.i("ruin","----"+response);
                Interaction interaction=JSON.parseObject(response,Interaction.class);
                dismissPg();
                // During a home-history save (isHome true) the response is only logged. Otherwise
                // the message is always shown, and the screen closes with RESULT_OK only on
                // success.
                if (!isHome){if (interaction.isSuccess()){
                    Intent intent=new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
                Toast.makeText(BaseMsgActivity.this,interaction.getMsg(),Toast.LENGTH_SHORT).show();}


            }
        });

    }

    private void chooseStage(){
        // Each chooser inflates a new wheel layout, so the wheel never keeps an earlier selection
        // or listener.
        popView= LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        WheelView wheelView=popView.findViewById(R.id.wheelView);
        TextView tv_ensure=popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tv_cancel=popView.findViewById(R.id.wheelView_tv_cancel);
        popupWindow.setContentView(popView);
        List<String> list=new ArrayList<>();
        // The wheel shows display values; the key is found again later by matching the chosen
        // text.
        for (PersonMsgOption.DiseaseBean.AggregateBean bean:aggregate){
            list.add(bean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // With an empty list no data is set on the wheel.
        if (list.size()!=0)wheelView.setWheelData(list);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String compare=(String) wheelView.getSelectionItem();
                baseMsg_tv_stage.setText(compare);
                for (PersonMsgOption.DiseaseBean.AggregateBean bean:aggregate){
                    // Text equality maps the choice back to its key; if nothing matches, byStages
                    // keeps its old value.
                    if (compare.equals(bean.getValue()))byStages=bean.getKey();
                }
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }

    private void chooseType(){
        popView= LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        WheelView wheelView=popView.findViewById(R.id.wheelView);
        TextView tv_ensure=popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tv_cancel=popView.findViewById(R.id.wheelView_tv_cancel);
        popupWindow.setContentView(popView);
        List<String> list=new ArrayList<>();
        for (PersonMsgOption.DiagnosisMoldsBean bean:diagnosisMoldList){
            list.add(bean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (list.size()!=0)wheelView.setWheelData(list);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String compare=(String) wheelView.getSelectionItem();
                baseMsg_tv_type.setText(compare);
                for (PersonMsgOption.DiagnosisMoldsBean bean:diagnosisMoldList){
                    if (compare.equals(bean.getValue()))diagnosisMolds=bean.getKey();
                }
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }

    private void chooseDisease(){
        popView= LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        WheelView wheelView=popView.findViewById(R.id.wheelView);
        TextView tv_ensure=popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tv_cancel=popView.findViewById(R.id.wheelView_tv_cancel);
        popupWindow.setContentView(popView);
        List<String> list=new ArrayList<>();
        for (PersonMsgOption.DiseaseBean bean:disease){
            list.add(bean.getValue());
        }

        wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (list.size()!=0)wheelView.setWheelData(list);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stage is cleared before the new disease is applied, because stage options
                // belong to the disease.
                baseMsg_tv_stage.setText("");
                byStages=0;
                String compare=(String) wheelView.getSelectionItem();
                baseMsg_tv_disease.setText(compare);
                for (PersonMsgOption.DiseaseBean bean:disease){
                    if (compare.equals(bean.getValue())){
                        symptoms=bean.getKey();
                        aggregate=bean.getAggregate();
                        // The stage row is shown only when the new disease has a non-empty stage
                        // list and is hidden otherwise.
                        if (aggregate!=null&&aggregate.size()!=0)
                        baseMsg_layout_stage.setVisibility(View.VISIBLE);
                        else baseMsg_layout_stage.setVisibility(View.GONE);}

                }
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }

    private void chooseIdentity(){
        popView= LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        WheelView wheelView=popView.findViewById(R.id.wheelView);
        TextView tv_ensure=popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tv_cancel=popView.findViewById(R.id.wheelView_tv_cancel);
        popupWindow.setContentView(popView);
        List<String> list=new ArrayList<>();
        for (PersonMsgOption.UserIdentityBean bean:userIdentityList){
            list.add(bean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (list.size()!=0)wheelView.setWheelData(list);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String compare=(String) wheelView.getSelectionItem();
                baseMsg_tv_relation.setText(compare);
                for (PersonMsgOption.UserIdentityBean bean:userIdentityList){
                    if (compare.equals(bean.getValue()))userIdentity=bean.getKey();
                }
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }

    private void chooseSex(){
        popView= LayoutInflater.from(this).inflate(R.layout.piece_wheelview, null);
        WheelView wheelView=popView.findViewById(R.id.wheelView);
        TextView tv_ensure=popView.findViewById(R.id.wheelView_tv_ensure);
        TextView tv_cancel=popView.findViewById(R.id.wheelView_tv_cancel);
        popupWindow.setContentView(popView);
        List<String> list=new ArrayList<>();
        for (PersonMsgOption.SexBean bean:sexList){
            list.add(bean.getValue());
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (list.size()!=0)wheelView.setWheelData(list);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String compare=(String) wheelView.getSelectionItem();
                baseMsg_tv_sex.setText(compare);
                // Only the exact text "男" gives 1; every other choice gives 0, matching how
                // setData turns 1 and 0 into text.
                if (compare.equals("男"))sex=1;
                else sex=0;
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        showPop();
    }

    private void showPop(){
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so a tap outside the popup
        // closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // A fresh copy of the screen layout is used only as the parent view for showAtLocation,
        // which places the popup at the bottom centre.
        View root=getLayoutInflater().inflate(R.layout.activity_base_msg,null);
        popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
}
