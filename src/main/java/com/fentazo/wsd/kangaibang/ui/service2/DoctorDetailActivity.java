/*
 * Doctor detail screen that reads a doctor id from the launching intent and fetches that doctor's
 * details with a GET request. The response fills the photo, name, hospital, title text, duty title
 * and 3A badge. It also keeps the values that the booking and share actions need later. Long
 * descriptions are shown collapsed with an ellipsis and a label, and tapping the text switches
 * between the collapsed and full versions. The booking row is hidden when the stored booking flag
 * is off.
 */
package com.fentazo.wsd.kangaibang.ui.service2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.service2.DoctorLiveGvAdapter;
import com.fentazo.wsd.kangaibang.bean.service2.DoctorsBean;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.utils.DensityUtil;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

public class DoctorDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView docDet_cv;
    private TextView docDet_tv_name, docDet_tv_duty, docDet_tv_hos,
            docDet_tv_docContent, docDet_tv_describeContent,docDet_tv_3A;
    private DoctorLiveGvAdapter doctorLiveGvAdapter;
    /**
     * doctorId comes from the intent. The other three fields are filled from the response and stay
     * null until it arrives.
     */
    private String doctorId;
    private String doctorName;
    private String doctorImag;
    private String link;
    private RelativeLayout docDet_rl_yuyue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        hideBar();

        initView();
        setData();
    }

    /**
     * Set only by the detail response and passed on to the booking screen.
     */
    private String duty;
    private String hospitalName;
    private String dutyId;

    private void setData() {
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctorId");
        okLoadDoctorDetail();
    }

    private void okLoadDoctorDetail() {
        // The progress indicator is dismissed in both the error and the response callback.
        showPg("");
        OkHttpUtils.build()
                .getokHttp("http://open.app-service.example/api/v2/service/GetRegistrationDoctorDetail?id=" + doctorId)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        dismissPg();
                    }

                    @Override
                    public void onResponse(String json) {
                        dismissPg();
                        // An empty body leaves all fields unset, so a later booking tap finds
                        // doctorName empty and shows the reload toast.
                        if (!TextUtils.isEmpty(json)) {
                            DoctorsBean doctorsBean = JSON.parseObject(json, DoctorsBean.class);

                            doctorImag = doctorsBean.getDoctorImag();
                            Glide.with(activity)
                                    .load(doctorImag)
                                    .into(docDet_cv);

                            doctorName = doctorsBean.getDoctorName();
                            docDet_tv_name.setText(doctorName);

                            hospitalName = doctorsBean.getRegistrationHospitalName();
                            docDet_tv_hos.setText(hospitalName);

                            docDet_tv_docContent.setText(doctorsBean.getDoctorTitle());

                            // dutyId is the raw position code as text, e.g. 2 becomes "2". duty
                            // maps codes 1 to 3 to titles, and any other code leaves duty
                            // unchanged, which is null on the first load.
                            dutyId = doctorsBean.getPosition() + "";
                            link = doctorsBean.getLink();
                            switch (doctorsBean.getPosition()) {
                                case 1:
                                    duty = "主任医师";
                                    break;
                                case 2:
                                    duty = "副主任医师";
                                    break;
                                case 3:
                                    duty = "主治医师";
                                    break;
                            }
                            docDet_tv_duty.setText(duty);

                            if (doctorsBean.isRegistrationHospitalIs3A()) {
                                docDet_tv_3A.setVisibility(View.VISIBLE);
                            } else {
                                docDet_tv_3A.setVisibility(View.GONE);
                            }

                            setDescribe(doctorsBean.getDoctorDescription());
                        }
                    }
                });

    }

    /**
     * Descriptions longer than this many lines are collapsed.
     */
    private int maxLine = 10;
    private SpannableString notElipseString;
    private SpannableString elipseString;
    /**
     * The TextView's selected state records which text is showing: selected means collapsed.
     * isCanOpen is true only when collapsing happened.
     */
    private boolean isCanOpen;

    public void setDescribe(String describe) {
        TextPaint paint = docDet_tv_describeContent.getPaint();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Measures against the full screen width, since dp2px(…, 0) subtracts nothing, using the
        // description view's own paint.
        int width = dm.widthPixels - DensityUtil.dp2px(DoctorDetailActivity.this, 0);

        // Line spacing multiplier 1, extra spacing 0, no font padding.
        StaticLayout staticLayout = new StaticLayout(describe, paint,
                width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        if (staticLayout.getLineCount() > maxLine) {
            // The expanded text ends with four spaces and the two-character label, and the colour
            // span covers only that label.
            String temp = describe + "    " + "收起"; //多的几个空格是为了给缩回的“收起”空点位置。
            notElipseString = new SpannableString(temp);
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#25B5A7"))
                    , notElipseString.length() - 2, notElipseString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int index = Math.max(0, staticLayout.getLineStart(maxLine) - 1 - 15);
            String str = describe.substring(0, index);
            String substring = str + "..." + "展开";
            elipseString = new SpannableString(substring);
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#25B5A7"))
                    , elipseString.length() - 5, elipseString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            docDet_tv_describeContent.setText(elipseString);
            isCanOpen = true;
            // Marks the collapsed state for the toggle in onClick.
            docDet_tv_describeContent.setSelected(true);
        } else {
            docDet_tv_describeContent.setText(describe);
            isCanOpen = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.docDet_tv_registerBt:
            // An empty name means the details never loaded, so booking is blocked.
            if(TextUtils.isEmpty(doctorName)){
                showToast("数据加载错误，请刷新后重试！");
                return;
            }
                //预约
                Intent intent = new Intent(DoctorDetailActivity.this,LvtongActivity.class);
                intent.putExtra("hospital",hospitalName);
                intent.putExtra("doctor",doctorName);
                intent.putExtra("duty",duty);
                intent.putExtra("dutyId",dutyId);
                startActivity(intent);
                break;
            case R.id.docDet_tv_consultationBt:
                //远程会诊
                Intent intent1 = new Intent(DoctorDetailActivity.this, ServiceListActivity.class);
                intent1.putExtra("title","远程会诊");
                intent1.putExtra("type","4");
                startActivity(intent1);
                break;
            case R.id.docDet_iv_back:
                finish();
                break;
            case R.id.docDet_iv_share:

                // Shares using the loaded name, link and image; these are null if loading failed.
                Utils.showShare(this,doctorName,link,"",doctorImag,0,0);
                break;
            case R.id.docDet_tv_describeContent:
                // Short descriptions ignore taps. Otherwise, collapsed text switches to the full
                // text and the reverse.
                if (isCanOpen) {
                    if (docDet_tv_describeContent.isSelected()) {
                        docDet_tv_describeContent.setText(notElipseString);
                        docDet_tv_describeContent.setSelected(false);
                    } else {
                        docDet_tv_describeContent.setText(elipseString);
                        docDet_tv_describeContent.setSelected(true);
                    }
                }
                break;
        }
    }

    private void initView() {
        docDet_cv = ((ImageView) findViewById(R.id.docDet_cv));
        docDet_tv_name = ((TextView) findViewById(R.id.docDet_tv_name));
        docDet_tv_duty = ((TextView) findViewById(R.id.docDet_tv_duty));
        docDet_tv_3A = ((TextView) findViewById(R.id.docDet_tv_3A));
        docDet_tv_hos = ((TextView) findViewById(R.id.docDet_tv_hos));
        docDet_tv_docContent = ((TextView) findViewById(R.id.docDet_tv_docContent));
        docDet_tv_describeContent = ((TextView) findViewById(R.id.docDet_tv_describeContent));
        docDet_rl_yuyue = ((RelativeLayout) findViewById(R.id.docDet_rl_yuyue));
        // The booking row stays visible only when the stored booking flag is true.
        if(!SPUtils.getYuyue()){
            goneView(docDet_rl_yuyue);
        }
    }
}
