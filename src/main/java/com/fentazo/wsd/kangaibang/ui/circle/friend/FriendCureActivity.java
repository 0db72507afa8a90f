/*
 * Shows one user's case page: it loads that user's profile into a header, hosts five tab fragments
 * in one container, and lets the signed-in viewer post a comment with up to three picked images.
 * onCreate reads the target user id and entry source from the intent, then requests the profile,
 * builds the fragments and seeds the image grid. Tab clicks reach onClick by view id, which begins
 * a transaction in the shared field, hides the other four fragments, shows or adds the chosen one
 * and commits at the end. Picked images go from onActivityResult into picfiles, which is mirrored
 * into picList with a trailing add-image placeholder. okSendImgComment uploads picfiles, and
 * comment resets both lists and switches to the comment tab on success.
 */
package com.fentazo.wsd.kangaibang.ui.circle.friend;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.AddImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.Pic;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.fragment.similar.friendcure.FcureFragment;
import com.fentazo.wsd.kangaibang.fragment.similar.friendcure.FdiagFragment;
import com.fentazo.wsd.kangaibang.fragment.similar.friendcure.FexamFragment;
import com.fentazo.wsd.kangaibang.fragment.similar.friendcure.FpingFragment;
import com.fentazo.wsd.kangaibang.fragment.similar.friendcure.FsymFragment;
import com.fentazo.wsd.kangaibang.utils.ImageUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 病友圈-->病友-->病例
 */
public class FriendCureActivity extends BaseActivity {

    /**
     * Parsed in onCreate from the postUserId and from intent extras, and both stay 0 when an extra
     * is missing or empty. userId is the profile being shown and is handed to every fragment and
     * request; from equal to 2 opens the page on the comment tab.
     */
    private int userId, from;

    private TextView fc_tv_title;
    private RadioButton fc_bt_symptom, fc_bt_pingjia;
    private CircleImageView fc_cv_userIcon;
    private TextView fc_tv_nickname, fc_tv_userMsg, fc_tv_userDisease, fc_tv_userQixing;
    private ImageView fc_iv_level;

    /**
     * transaction is reassigned by onClick and by comment before each use, because a committed
     * transaction cannot be reused; any hide or show call must follow a fresh beginTransaction.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;

    /**
     * Each fragment is created once in initFragment and kept for the activity's life; tab switches
     * hide and show these same instances instead of replacing them.
     */
    private FsymFragment fsymFragment;
    private FexamFragment fexamFragment;
    private FdiagFragment fdiagFragment;
    private FcureFragment fcureFragment;
    private FpingFragment fpingFragment;

    private EditText fc_et_comment;
    private RelativeLayout fc_layout_addPic;
    /**
     * Mirrors the visibility of fc_layout_addPic; initView, the toggle in onClick and a successful
     * comment all set both together.
     */
    private boolean imageIsShow;
    private GridView fc_gv_pic;
    private AddImageGvAdapter addImageGvAdapter;
    /**
     * Placeholder Pic whose path is "addImage"; it is kept as the last entry of picList, and grid
     * clicks compare paths against that value to tell it from a real image.
     */
    private Pic pic;
    /**
     * files is rebuilt from picfiles right before each upload; picList is exactly what the grid
     * shows, picfiles plus the optional placeholder; picfiles holds only the real chosen images in
     * pick order.
     */
    private List<File> files = new ArrayList<>();
    private List<Pic> picList = new ArrayList<>();
    private List<Pic> picfiles = new ArrayList<>();

    /**
     * Signed-in viewer's id from Utils.getUserId, refreshed on every share and send tap; an empty
     * value sends the user to the login dialog instead.
     */
    private String postUserId;
    private String nickName;
    private LoadingDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_cure);

        // Runs first because it creates the placeholder pic and binds the views that the profile
        // callback, initFragment and addImageList all use.
        initView();

        Intent intent = getIntent();
        String ui = intent.getStringExtra("postUserId");
        // Integer.parseInt throws NumberFormatException for non-numeric text, so a non-empty extra
        // must hold only digits.
        if (Utils.isNotEmpty(ui)) {
            userId = Integer.parseInt(ui);
        }
        String fromView = intent.getStringExtra("from");
        if(Utils.isNotEmpty(fromView)){
            from = Integer.parseInt(fromView);
        }

        // These calls read userId and from, so they must come after the extras are parsed.
        okLoadUser();
        initFragment();
        addImageList();
    }

    /**
     * 添加图片列表，包括添加的
     */
    private void addImageList() {
        // The adapter starts empty; from here on every change clears it and re-adds picList, so
        // adapter positions always match picList indexes.
        addImageGvAdapter = new AddImageGvAdapter(new ArrayList<Pic>(), this);
        fc_gv_pic.setAdapter(addImageGvAdapter);

        picList.add(pic);
        addImageGvAdapter.addAll(picList);

        fc_gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the placeholder cell starts the gallery picker; request code 8 is what
                // onActivityResult matches to handle the chosen image.
                if (picList.get(position).getFilePath().equals("addImage")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 8);
                }
            }
        });

        fc_gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Because the placeholder is always last, a real image's position in picList
                // equals its index in picfiles. Example: picfiles [A, B] gives picList [A, B, +];
                // a long press at 1 removes B and the rebuild gives [A, +]. Returning true
                // consumes the press so the normal click does not fire too.
                if (!picList.get(position).getFilePath().equals("addImage")) {
                    addImageGvAdapter.clear();
                    picList.clear();
                    picfiles.remove(position);
                    for (Pic p : picfiles) {
                        picList.add(p);
                    }
                    picList.add(pic);
                    addImageGvAdapter.addAll(picList);
                }
                return true;
            }
        });
    }

    /**
     * Posts userId to the profile endpoint and hands the raw JSON to setUser; errors are ignored,
     * so the header keeps its layout defaults.
     */
    private void okLoadUser() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId + "");

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("http://open.app.example/api/v1/person/info", param);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                setUser(json);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void setUser(String json) {
        // Returns early when parsing yields no object, leaving the header unchanged.
        PersonInfo personInfo = JSON.parseObject(json, PersonInfo.class);
        if(personInfo == null){
            return;
        }
        if (Utils.isNotEmpty(personInfo.getUserAvatarSmall())) {
            // Loading through the application context ties the Glide request to the application
            // rather than to this activity.
            Glide
                    .with(this.getApplicationContext())
                    .load(personInfo.getUserAvatarSmall())
                    .into(fc_cv_userIcon);
        } else {
            fc_cv_userIcon.setImageResource(R.mipmap.no_person);
        }
        // Tapping the avatar opens NewFriendActivity for the same user, passing userId as a string
        // under the "userId" extra.
        fc_cv_userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendCureActivity.this, NewFriendActivity.class);
                intent.putExtra("userId", userId+"");
                startActivity(intent);
            }
        });

        nickName = personInfo.getNickName();
        fc_tv_nickname.setText(nickName);
        // Grade is 1-based and Flag.level is 0-based: grade 3 uses Flag.level[2]; a grade of 0 or
        // below leaves the level icon as it is.
        int level = personInfo.getGradeNum();
        if (level > 0) {
            fc_iv_level.setImageResource(Flag.level[level - 1]);
        }

        // Sex 1 gets the male label and any other value the female label; the line joins sex, age
        // and province plus city with three spaces.
        if (personInfo.getSex() == 1) {
            fc_tv_userMsg.setText("男" + "   " + personInfo.getAge() + "   " +
                    personInfo.getProvice() + personInfo.getCity());
        } else {
            fc_tv_userMsg.setText("女" + "   " + personInfo.getAge() + "   " +
                    personInfo.getProvice() + personInfo.getCity());
        }

        fc_tv_userDisease.setText("病症：" + personInfo.getDiseaseNames());

        String byStagesName = personInfo.getByStagesName();
        String ageStr = personInfo.getDiagnosisAgeStr();
        // The text depends on which of the two values pass Utils.isNotEmpty. Both pass: both labels
        // are shown. Only ageStr passes: only the age label is shown. Only byStagesName passes:
        // only the stage label is shown. Neither passes: the view is hidden.
        if(Utils.isNotEmpty(byStagesName) && Utils.isNotEmpty(ageStr)){
            fc_tv_userQixing.setText("期型：" + byStagesName + "  癌龄：" + ageStr);
        }else if(!Utils.isNotEmpty(byStagesName) && Utils.isNotEmpty(ageStr)){
            fc_tv_userQixing.setText("癌龄：" + ageStr);
        }else if(Utils.isNotEmpty(byStagesName) && !Utils.isNotEmpty(ageStr)){
            fc_tv_userQixing.setText("期型：" + byStagesName);
        }else{
            fc_tv_userQixing.setVisibility(View.GONE);
        }
    }

    /**
     * All five fragments get the same userId; the two cover callbacks are set with empty bodies,
     * so their show events do nothing here.
     */
    private void initFragment() {
        fsymFragment = new FsymFragment(userId);
        fsymFragment.setCoverCallback(new FsymFragment.CoverCallback() {
            @Override
            public void show() {

            }
        });
        fexamFragment = new FexamFragment(userId);
        fdiagFragment = new FdiagFragment(userId);
        fcureFragment = new FcureFragment(userId);
        fcureFragment.setCoverCallback(new FcureFragment.CoverCallback() {
            @Override
            public void show() {

            }
        });
        fpingFragment = new FpingFragment(userId);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // After a configuration change the manager recreates fragments that were in the container;
        // removing them in the same transaction stops an old restored fragment from staying under
        // the newly added one.
        for (Fragment restored : manager.getFragments()) {
            if (restored.getId() == R.id.fc_layout_fg) {
                transaction.remove(restored);
            }
        }
        // Entry source 2 opens on the comment tab and checks its radio button; any other value
        // opens on the symptom tab.
        if(from == 2){
            transaction.add(R.id.fc_layout_fg, fpingFragment).commit();
            fc_bt_pingjia.setChecked(true);
        }else{
            transaction.add(R.id.fc_layout_fg, fsymFragment).commit();
            fc_bt_symptom.setChecked(true);
        }
    }

    /**
     * A transaction is begun for every click and committed at the end, so branches that do not
     * touch fragments commit an empty one.
     */
    public void onClick(View view) {
        transaction = manager.beginTransaction();

        switch (view.getId()) {
            case R.id.fc_iv_back:
                finish();
                break;

            case R.id.fc_iv_share:
                postUserId = Utils.getUserId();
                if (!TextUtils.isEmpty(postUserId)) {
                    // The shared link and title are built from userId and the nickname loaded by
                    // setUser.
                    String url = "https://m.app.example/user/" + userId + "?source=androidapp";
                    String title = nickName+"的治疗方案";
                    Utils.showShare(this, title, title + "",
                            "http://file.app.example/images/logo.jpg?r=20170703", url, userId+"",
                            new Utils.ShareCallback(){
                        @Override
                        public void callback() {
                            // After a share completes, only fragments already added to the
                            // container are reloaded.
                            if(fcureFragment.isAdded()){
                                fcureFragment.reLoadCure();
                            }

                            if(fsymFragment.isAdded()){
                                fsymFragment.reLoadTotal();
                            }
                        }
                    });
                } else {
                    Utils.showLoginDialog(this);
                }
                break;

            case R.id.fc_bt_symptom:
                // Each tab case follows one pattern: hide the other four, then if the chosen
                // fragment is already added show it and refresh its data, otherwise add it to the
                // container for the first time.
                transaction
                        .hide(fexamFragment)
                        .hide(fdiagFragment)
                        .hide(fcureFragment)
                        .hide(fpingFragment);
                if (fsymFragment.isAdded()) {
                    transaction.show(fsymFragment);
                    fsymFragment.reLoadCommit();
                    fsymFragment.reLoadTotal();
                } else {
                    transaction.add(R.id.fc_layout_fg, fsymFragment).show(fsymFragment);
                }
                break;
            case R.id.fc_bt_examine:
                transaction
                        .hide(fsymFragment)
                        .hide(fdiagFragment)
                        .hide(fcureFragment)
                        .hide(fpingFragment);
                if (fexamFragment.isAdded()) {
                    transaction.show(fexamFragment);
                    fexamFragment.loadExamineData();
                } else {
                    transaction.add(R.id.fc_layout_fg, fexamFragment).show(fexamFragment);
                }
                break;
            case R.id.fc_bt_diagnose:
                transaction
                        .hide(fexamFragment)
                        .hide(fsymFragment)
                        .hide(fcureFragment)
                        .hide(fpingFragment);
                if (fdiagFragment.isAdded()) {
                    transaction.show(fdiagFragment);
                    fdiagFragment.loadDiagnosisData();
                } else {
                    transaction.add(R.id.fc_layout_fg, fdiagFragment).show(fdiagFragment);
                }
                break;
            case R.id.fc_bt_cure:
                transaction
                        .hide(fexamFragment)
                        .hide(fdiagFragment)
                        .hide(fsymFragment)
                        .hide(fpingFragment);
                if (fcureFragment.isAdded()) {
                    transaction.show(fcureFragment);
                    fcureFragment.reLoadCure();
                } else {
                    transaction.add(R.id.fc_layout_fg, fcureFragment).show(fcureFragment);
                }
                break;
            case R.id.fc_bt_pingjia:
                transaction
                        .hide(fexamFragment)
                        .hide(fdiagFragment)
                        .hide(fcureFragment)
                        .hide(fsymFragment);
                if (fpingFragment.isAdded()) {
                    transaction.show(fpingFragment);
                    fpingFragment.reLoadCommit();
                } else {
                    transaction.add(R.id.fc_layout_fg, fpingFragment).show(fpingFragment);
                }
                break;

            // Toggles the image panel and keeps imageIsShow in step with it.
            case R.id.fc_iv_showPic:
                if (imageIsShow) {
                    fc_layout_addPic.setVisibility(View.GONE);
                    imageIsShow = false;
                } else {
                    fc_layout_addPic.setVisibility(View.VISIBLE);
                    imageIsShow = true;
                }
                break;

            case R.id.fc_tv_send:
                // Trimmed so that whitespace-only text counts as empty.
                String comment = fc_et_comment.getText().toString().trim();

                postUserId = Utils.getUserId();
                if (Utils.isNotEmpty(postUserId)) {
                    if (Utils.isNotEmpty(comment)) {
                        // When read permission is missing, only the request with code 100 is made
                        // here and okSendImgComment is not called on this tap.
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                    this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    100);
                        } else {
                            okSendImgComment(comment);
                        }
                    } else {
                        // This toast is shown when the comment text fails the Utils.isNotEmpty check,
                        // which happens before any permission or upload step.
                        Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
        }

        transaction.commit();
    }

    private void okSendImgComment(String comment) {
        // The dialog is shown before upload and hidden in both callbacks.
        pDialog.show();

        // drop files left over from an earlier failed send
        files.clear();
        for (Pic pic : picfiles) {
            files.add(new File(pic.getFilePath()));
        }

        // The same map is used to sign the URL through SignedHelper and as the upload's form
        // fields, so their keys and values match.
        Map<String, String> param = new HashMap<>();
        param.put("UserId", userId + "");
        param.put("PostUserId", postUserId);
        param.put("Content", comment);

        String url = SignedHelper.builderUrl("http://open.app.example/api/v1/person/casehistorycommit", param);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.upLoadFile(url, param, files);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // On error only the dialog is hidden; the typed comment and chosen images stay so
                // the send can be repeated.
                pDialog.hide();
            }

            @Override
            public void onResponse(String json) {
                // comment runs before the dialog is hidden, so the reset and tab switch happen
                // while it is still shown.
                comment(json);
                pDialog.hide();
            }
        });
    }

    private void comment(String json) {
        // On success the input is cleared and the comment tab is reloaded; on failure the server's
        // message is toasted and the text and images are kept.
        Interaction interaction = JSON.parseObject(json, Interaction.class);
        if (interaction.isSuccess()) {
            fc_et_comment.setText("");
            InputMethodManager imm = (InputMethodManager) fc_et_comment.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the window token of the comment field.
            imm.hideSoftInputFromWindow(fc_et_comment.getApplicationWindowToken(), 0);

            fc_layout_addPic.setVisibility(View.GONE);
            imageIsShow = false;

            // The adapter and all three lists are cleared before the placeholder is re-added, so
            // the grid shows only the add cell and the next send starts with no images.
            addImageGvAdapter.clear();
            files.clear();
            picfiles.clear();
            picList.clear();

            picList.add(pic);
            addImageGvAdapter.addAll(picList);

            // A new transaction is needed because the one from onClick was already committed by
            // the time this callback runs.
            transaction = manager.beginTransaction();

            transaction
                    .hide(fexamFragment)
                    .hide(fdiagFragment)
                    .hide(fcureFragment)
                    .hide(fsymFragment);
            if (fpingFragment.isAdded()) {
                transaction.show(fpingFragment);
                fpingFragment.reLoadCommit();
            } else {
                transaction.add(R.id.fc_layout_fg, fpingFragment).show(fpingFragment);
            }

            transaction.commit();

            // Checks the comment tab's radio button to match the fragment just shown.
            fc_bt_pingjia.setChecked(true);
        } else {
            Toast.makeText(this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 8 is handled; a cancelled pick leaves the image
        // lists unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 8) {
                ContentResolver resolver = getContentResolver();
                Cursor cursor = null;
                try {
                    Uri originalUri = ImageUtils.getPictureUri(data, this);
                    // 获得图片的bitmap
                    Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    // The bitmap is reduced by ImageUtils.smallImage before it is rotated and
                    // saved.
                    photo = ImageUtils.smallImage(photo);
                    // 获得图片的绝对路径
                    String[] proj = {MediaStore.Images.Media.DATA};
                    cursor = this.getContentResolver()
                            .query(originalUri, proj, null, null, null);
                    // 获得用户选择的图片的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    // The rotation is read from the original file path and passed to
                    // ImageUtils.rotate with the reduced bitmap. The saved copy is written from
                    // that result.
                    int degree = ImageUtils.readPictureDegree(cursor.getString(column_index));

                    // The copy is named from the current time formatted by Flag.formatter plus
                    // ".jpg" and written at the root of external storage.
                    Date date = new Date(System.currentTimeMillis());
                    String time = Flag.formatter.format(date);
                    String name = time + ".jpg";
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/" + name;

                    // The rotated bitmap is both saved to filePath and kept in the Pic; the upload
                    // later sends that saved file, not the original from the gallery.
                    Bitmap bitmap = ImageUtils.rotate(photo, degree);
                    ImageUtils.saveBitmap(bitmap, filePath);
                    Pic newpic = new Pic();
                    newpic.setFilePath(filePath);
                    newpic.setBitmap(bitmap);

                    // The grid is rebuilt from picfiles, and the placeholder is re-added only
                    // while fewer than three images exist. Example: after the third pick picfiles
                    // has size 3 and picList is [A, B, C] with no add cell, so no further pick can
                    // start.
                    picfiles.add(newpic);
                    addImageGvAdapter.clear();
                    picList.clear();
                    picList.addAll(picfiles);

                    if (picfiles.size() < 3) {
                        picList.add(pic);
                    }
                    addImageGvAdapter.addAll(picList);
                } catch (IOException e) {
                    Log.e("TAG-->Error", e.toString());
                } finally {
                    // The cursor is closed in finally on both the success and the failure path.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    private void initView() {
        // The placeholder is created here so that addImageList and every later rebuild can append
        // the same instance.
        pic = new Pic();
        pic.setFilePath("addImage");

        fc_tv_title = (TextView) findViewById(R.id.fc_tv_title);
        fc_tv_title.setText("治疗方案");
        fc_tv_title.requestFocus();
        fc_tv_title.setFocusable(true);
        fc_tv_title.setFocusableInTouchMode(true);

        fc_bt_symptom = (RadioButton) findViewById(R.id.fc_bt_symptom);
        // The symptom tab is checked by default; initFragment switches to the comment tab when the
        // entry source is 2.
        fc_bt_symptom.setChecked(true);
        fc_bt_pingjia = (RadioButton) findViewById(R.id.fc_bt_pingjia);

        fc_tv_nickname = (TextView) findViewById(R.id.fc_tv_nickname);
        fc_tv_userMsg = (TextView) findViewById(R.id.fc_tv_userMsg);
        fc_tv_userDisease = (TextView) findViewById(R.id.fc_tv_userDisease);
        fc_tv_userQixing = (TextView) findViewById(R.id.fc_tv_userQixing);

        fc_layout_addPic = (RelativeLayout) findViewById(R.id.fc_layout_addPic);
        // The image panel starts hidden, matching imageIsShow false.
        fc_layout_addPic.setVisibility(View.GONE);
        imageIsShow = false;
        fc_iv_level = (ImageView) findViewById(R.id.fc_iv_level);
        fc_cv_userIcon = (CircleImageView) findViewById(R.id.fc_cv_userIcon);

        fc_et_comment = (EditText) findViewById(R.id.fc_et_comment);

        fc_gv_pic = (GridView) findViewById(R.id.fc_gv_pic);

        // This dialog is shared by okSendImgComment, which shows it before the upload and hides it
        // in either callback.
        pDialog = Utils.getProgress(this);
    }
}
