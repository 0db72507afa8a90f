/*
 * Lets the user fill in one examination record (project, a free-text result, a gene-detection
 * switch with its mutation items, and picked images) and submit or delete it through the
 * case-history API. onCreate reads the "type" extra. "添加" hides the delete button and the mutation
 * row, and any other value prefills the fields from the launching intent. Project and gene choices
 * come back from child screens through onActivityResult under request codes 32 and 33, and picked
 * images come back under code 8. Picked images live in picfiles, while picList mirrors them plus a
 * trailing placeholder Pic that the grid draws as the add tile, and both lists are rebuilt
 * together on every change.
 */
package com.fentazo.wsd.kangaibang.ui.person.mycase.examine;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.AddImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.Pic;
import com.fentazo.wsd.kangaibang.utils.DialogUtils;
import com.fentazo.wsd.kangaibang.utils.ImageUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加/编辑检查 页面
 */
public class AddExamineActivity extends BaseActivity {
    /**
     * 初始化数据
     */
    private String type;
    /**
     * Server id of the record being edited, read from the examineId extra with 0 as the default,
     * and sent as "Id" by okDeleteExamine.
     */
    private int examineId;
    private String project;
    private String result;
    private String isGene;
    private String tubian;
    private String userId;
    /**
     * Comma-joined ids returned by ChooseExamineProjectActivity under request 32, or the projectId
     * extra in edit mode; sent as "ProjectIds".
     */
    private String projectId;
    private String projectName;
    /**
     * Absolute path of the most recently saved image, which is built in onActivityResult under the
     * external storage root.
     */
    private String savePath;
    private String checkResult;
    /**
     * The gene fields are filled from the request 33 result; a null id means that kind was not
     * chosen, and the ids are sent only when Utils.isNotEmpty accepts them.
     */
    private String geneTbId;
    private String geneTbName;
    private String geneJcId;
    private String geneJcName;
    /**
     * Placeholder whose file path is the sentinel "addImage"; the grid listeners compare against
     * that string to tell the add tile from a real image.
     */
    private Pic pic;
    /**
     * Mirrors the toggle state; it gates the mutation-item check on submit and is sent as "true"
     * or "false".
     */
    private boolean isGeneDetection;
    private AddImageGvAdapter addImageGvAdapter;
    /**
     * Produces a 17-digit stamp running from year down to millisecond, which names each saved
     * image, for example a stamp followed by ".jpg".
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    /**
     * Rebuilt from picfiles at each submit and handed to the multipart upload.
     */
    private List<File> files = new ArrayList<>();
    /**
     * What the grid shows: picfiles in order, followed by the placeholder when one was appended,
     * so a grid position indexes straight into this list.
     */
    private List<Pic> picList = new ArrayList<>();
    /**
     * Real images only, in pick order; because the placeholder is always last in picList, a real
     * image's grid position equals its index here.
     */
    private List<Pic> picfiles = new ArrayList<>();
    /**
     * 视图控件
     */
    private GridView examine_gv_addimage;
    private ImageView examine_iv_delete;
    private EditText examine_et_result;
    private ToggleButton examine_switch;
    private TextView examine_tv_title;
    private TextView examine_tv_project;
    private TextView examine_tv_marker;
    private TextView examine_tv_mutationitem;
    private RelativeLayout examine_layout_title;
    private RelativeLayout examine_layout_mutationitem;

    private SVProgressHUD pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_examine);
        initView();
        userId = Utils.getUserId();
        Intent intent = getIntent();
        // "添加" selects add mode; any other value selects edit mode, which dereferences the isGene
        // extra and so expects it to be present.
        type = intent.getStringExtra("type");
        // 用作"添加图片"按钮的占位项
        pic = new Pic();
        pic.setFilePath("addImage");
        if (type.equals("添加")) {
            examine_tv_title.setText("添加检查");
            examine_layout_mutationitem.setVisibility(View.GONE);
            examine_iv_delete.setVisibility(View.GONE);
        } else {
            examine_tv_title.setText("编辑检查");
            project = intent.getStringExtra("project");
            result = intent.getStringExtra("result");
            isGene = intent.getStringExtra("isGene");
            tubian = intent.getStringExtra("tubian");
            geneTbId = intent.getStringExtra("geneTbId");
            geneJcId = intent.getStringExtra("geneJcId");
            projectId = intent.getStringExtra("projectId");
            examineId = intent.getIntExtra("examineId", 0);
            examine_tv_project.setText(project);
            examine_et_result.setText(result);
            examine_tv_mutationitem.setText(tubian);
            // Only "是" turns the switch on and shows the mutation row; any other value leaves both
            // off.
            if (isGene.equals("是")) {
                examine_switch.setToggleOn();
                isGeneDetection = true;
                examine_layout_mutationitem.setVisibility(View.VISIBLE);
            } else {
                examine_switch.setToggleOff();
                isGeneDetection = false;
                examine_layout_mutationitem.setVisibility(View.GONE);
            }
            examine_iv_delete.setVisibility(View.VISIBLE);
        }
        // Keeps isGeneDetection and the mutation row's visibility in step when the user flips the
        // switch after the screen has opened.
        examine_switch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOpened) {
                if (isOpened) {
                    examine_layout_mutationitem.setVisibility(View.VISIBLE);
                    isGeneDetection = true;
                } else {
                    examine_layout_mutationitem.setVisibility(View.GONE);
                    isGeneDetection = false;
                }
            }
        });
        // Runs after initView because it needs the grid view to be bound.
        addImageList();
    }

    /**
     * Starts the adapter empty and seeds picList with only the placeholder, so a fresh screen
     * shows a single add tile, then installs the tap and long-press handlers.
     */
    private void addImageList() {
        addImageGvAdapter = new AddImageGvAdapter(new ArrayList<Pic>(), this);
        examine_gv_addimage.setAdapter(addImageGvAdapter);
        picList.add(pic);
        addImageGvAdapter.addAll(picList);
        /**
         * 添加文件、打开相册
         */
        examine_gv_addimage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the add tile opens the image picker, and tapping a real image does
                // nothing.
                String filePath = picList.get(position).getFilePath();
                if (filePath.equals("addImage")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 8 routes the picked image to the first case in
                    // onActivityResult.
                    startActivityForResult(intent, 8);
                }
            }
        });
        /**
         * 长按删除图片
         */
        examine_gv_addimage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                String filePath = picList.get(position).getFilePath();
                if (!filePath.equals("addImage")) {
                    addImageGvAdapter.clear();
                    picList.clear();
                    // Example: with the grid at [A, B, add], a long press at position 1 removes B
                    // from picfiles, and the lists are rebuilt as [A, add].
                    picfiles.remove(position);
                    for (Pic pic : picfiles) {
                        picList.add(pic);
                    }
                    picList.add(AddExamineActivity.this.pic);
                    addImageGvAdapter.addAll(picList);
                }
                // Returning true consumes the long press so the item's click handler does not also
                // fire.
                return true;
            }
        });
    }

    private void initView() {
        pDialog = new SVProgressHUD(this);
        examine_gv_addimage = (GridView) findViewById(R.id.examine_gv_addimage);
        examine_iv_delete = (ImageView) findViewById(R.id.examine_iv_delete);
        examine_et_result = (EditText) findViewById(R.id.examine_et_result);
        examine_switch = (ToggleButton) findViewById(R.id.examine_switch);
        examine_tv_project = (TextView) findViewById(R.id.examine_tv_project);
        examine_tv_title = (TextView) findViewById(R.id.examine_tv_title);
        examine_tv_mutationitem = (TextView) findViewById(R.id.examine_tv_mutationitem);
        examine_tv_marker = (TextView) findViewById(R.id.examine_tv_marker);
        examine_layout_mutationitem = (RelativeLayout) findViewById(R.id.examine_layout_mutationitem);
        examine_layout_title = (RelativeLayout) findViewById(R.id.examine_layout_title);
        examine_layout_title.requestFocus();
        examine_layout_title.setFocusable(true);
        examine_layout_title.setFocusableInTouchMode(true);
    }

    /**
     * Dispatches taps by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.examine_iv_back:
            /*
             * 返回
             */
                setResult(RESULT_OK, new Intent());
                AddExamineActivity.this.finish();
                break;
            case R.id.examine_iv_delete:
            /*
             * 删除
             */
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否确认删除？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent only after the user confirms in the dialog;
                        // cancel just closes it.
                        okDeleteExamine();
                    }
                });
                builder.show();
                break;
            case R.id.examine_layout_project:
            /*
             * 选择检查项目
             */
                startActivityForResult(new Intent(this, ChooseExamineProjectActivity.class), 32);
                break;
            case R.id.examine_layout_mutationitem:
            /*
             * 基因突变项目
             */
                startActivityForResult(new Intent(this, GeneMutationsActivity.class), 33);
                break;
            case R.id.examine_layout_marker:
            /*
             * 肿瘤标志物
             */
                startActivity(new Intent(this, TumormarkerActivity.class));
                break;
            case R.id.examine_tv_ensure:
                // Stored in a field because okAddImgExamine reads it after validation.
                checkResult = examine_et_result.getText().toString().trim();
                String projectstr = examine_tv_project.getText().toString().trim();
                String tubianstr = examine_tv_mutationitem.getText().toString().trim();
                // The mutation item is checked before the project, so with the switch on and both
                // fields empty the user sees the mutation message first.
                if (isGeneDetection && tubianstr.equals("")) {
                    Toast.makeText(this, "请完善基因突变项", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!projectstr.equals("")) {
                    // The upload starts only when SPUtils.getP_chucun() returns true; otherwise a
                    // dialog is shown and nothing is sent.
                    if (SPUtils.getP_chucun()) {
                        okAddImgExamine();
                    } else {
                        DialogUtils.msgDialog(this, "提示", "您未允许获取储存权限，无法上传图片，需前往设置-应用和服务-权限管理中打开储存权限。", "取消", "确认", null);
                    }
                } else {
                    Toast.makeText(this, "项目不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 删除检查信息
     */
    private void okDeleteExamine() {
        // The progress HUD shown here is dismissed in both callbacks. On error it closes without
        // any message.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("Id", examineId + "");
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("http://open.caseapp.example/api/v1/casehistory/removediseasecheck", params);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // On success the screen returns RESULT_OK and closes; otherwise the server's msg
                // is shown and the screen stays open.
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(AddExamineActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddExamineActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }
        });
    }

    /**
     * 添加检查信息
     */
    private void okAddImgExamine() {
        showProgress();
        // Clearing first means a second submit after a failure does not send duplicate files.
        files.clear();
        for (Pic pic : picfiles) {
            files.add(new File(pic.getFilePath()));
        }
        Log.i("ruin", "files" + files.size());
        Map<String, String> params = new HashMap<>();
        // Optional keys are left out entirely when their values are empty, while UserId,
        // IsGeneDetection and ProjectIds are always put.
        params.put("UserId", userId);
        params.put("IsGeneDetection", isGeneDetection + "");
        if (Utils.isNotEmpty(checkResult)) {
            params.put("CheckResult", checkResult);
        }
        params.put("ProjectIds", projectId);
        if (Utils.isNotEmpty(geneJcId)) {
            params.put("GeneDetectionIds", geneJcId);
        }
        if (Utils.isNotEmpty(geneTbId)) {
            params.put("GeneMutationIds", geneTbId);
        }
        // The same params map is used both to build the signed URL and as the upload's form
        // fields.
        String encrypt_url = SignedHelper.builderUrl("http://open.caseapp.example/api/v1/casehistory/adddiseasecheck", params);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.upLoadFile(encrypt_url, params, files);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.dismiss();
                // Unlike delete, an upload error also tells the user to check the network.
                Toast.makeText(AddExamineActivity.this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // On success the screen returns RESULT_OK and closes; on failure the server's msg
                // is toasted and the entered data is kept for a retry.
                Interaction result = JSON.parseObject(response, Interaction.class);
                if (result.isSuccess()) {
                    Toast.makeText(AddExamineActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddExamineActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child results are ignored, which leaves all fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8:
                    ContentResolver resolver = getContentResolver();
                    try {
                        // 获得图片的uri
                        Uri originalUri = ImageUtils.getPictureUri(data, this);
                        // The full-size bitmap is loaded and then passed through
                        // ImageUtils.smallImage before rotation and saving.
                        Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        Bitmap originalBitmap = ImageUtils.smallImage(bm);
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // 查询多媒体数据库中该图片的路径
                        Cursor cursor = resolver.query(originalUri, proj, null, null, null);
                        try {
                        // 获得图片路径所在列的索引值
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        // The degree read from the original file is applied to the reduced bitmap,
                        // so the saved copy is stored upright.
                        int degree = ImageUtils.readPictureDegree(path);
                        Date dt = new Date(System.currentTimeMillis());
                        String fileName = formatter.format(dt) + ".jpg";
                        // Saved as a new file under the external storage root; the upload later
                        // reads it from savePath through picfiles.
                        savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
                        Bitmap bitmap = ImageUtils.rotate(originalBitmap, degree);
                        ImageUtils.saveBitmap(bitmap, savePath);
                        Pic pic = new Pic();
                        pic.setFilePath(savePath);
                        pic.setBitmap(bitmap);
                        Log.i("ruin", "path--" + savePath);
                        Log.i("ruin", "pathlength--" + new File(savePath).length());
                        // 保存相对应的图片信息
                        picfiles.add(pic);
                        addImageGvAdapter.clear();
                        picList.clear();
                        picList.addAll(picfiles);
                        // The add tile is appended only while fewer than three images exist.
                        // Example: a third pick makes picfiles size 3, so the grid shows three
                        // images and no add tile.
                        if (picfiles.size() < 3) {
                            picList.add(this.pic);
                        }
                        addImageGvAdapter.addAll(picList);
                        } finally {
                            // The cursor is closed even if reading the path or saving throws; an
                            // IOException is logged and the pick is dropped.
                            cursor.close();
                        }
                    } catch (IOException e) {
                        Log.e("TAG-->Error", e.toString());
                    }
                    break;
                case 32:
                    // Replaces any earlier selection; the project line shows the comma-joined
                    // names.
                    projectId = data.getStringExtra("projectId");
                    projectName = data.getStringExtra("projectName");
                    examine_tv_project.setText(projectName);
                    break;
                case 33:
                    geneTbId = data.getStringExtra("geneTbId");
                    geneTbName = data.getStringExtra("geneTbName");
                    geneJcId = data.getStringExtra("geneJcId");
                    geneJcName = data.getStringExtra("geneJcName");
                    // Example: if both names X and Y are chosen the text becomes "X,Y", if only
                    // one is chosen it becomes that name alone, and if both ids are null the text
                    // is left as it was.
                    if (geneTbId != null && geneJcId != null) {
                        examine_tv_mutationitem.setText(geneTbName + "," + geneJcName);
                    } else if (geneTbId != null && geneJcId == null) {
                        examine_tv_mutationitem.setText(geneTbName);
                    } else if (geneTbId == null && geneJcId != null) {
                        examine_tv_mutationitem.setText(geneJcName);
                    }
                    break;
            }
        }
    }

    private void showProgress() {
        pDialog.showWithStatus("正在提交..");
    }
}
