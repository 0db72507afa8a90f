/*
 * Lets the user write a reply, optionally attach up to three gallery images, and post it to one of
 * three server endpoints chosen by the integer "type" extra: 8 replies to a topic post, 9 to a
 * case, and 10 to a video Q&A. onCreate reads the extras for that type, and addImageList wires the
 * image grid. onActivityResult rotates each picked image, saves it as a JPEG on external storage
 * and appends it to picfiles. picList mirrors picfiles and ends with the "addImage" placeholder
 * while fewer than three images are chosen, so one grid position indexes both lists. On send,
 * onClick checks the text and dispatches on type; a successful response sets RESULT_OK and
 * finishes.
 */
package com.fentazo.wsd.kangaibang.ui.circle.topic;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.AddImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.Pic;
import com.fentazo.wsd.kangaibang.utils.ImageUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.LoadingDialog;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplyActivity extends BaseActivity {

    private EditText comment_et_content;
    private GridView comment_gv_pic;
    private RelativeLayout comment_layout_title;
    private RelativeLayout comment_layout_addPic;

    private String userId;
    private int postId;
    /**
     * Selects which extras onCreate reads and which endpoint onClick calls; any value other than
     * 8, 9 or 10 reads no ids, and send then does nothing.
     */
    private int type;
    private int topicId;
    private String recivesCommitId;
    private String content;
    private LoadingDialog pDialog;

    private String myUserId;
    private String videoId;
    private Cursor cursor;
    /**
     * Its path is the sentinel "addImage", set in initView; both grid click handlers compare
     * against it to tell the add tile from a real image.
     */
    private Pic pic;//默认加号图标
    /**
     * Rebuilt from picfiles just before each upload, so it always matches the images currently
     * chosen.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Adapter contents: every entry of picfiles in order, then the placeholder pic when another
     * image may be added.
     */
    private List<Pic> picList = new ArrayList<>();
    /**
     * The real, saved images only; a long-press position removes from here, which works because
     * picList lists these first in the same order.
     */
    private List<Pic> picfiles = new ArrayList<>();
    private AddImageGvAdapter addImageGvAdapter;

    /**
     * 保存文件的格式
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    /**
     * Overwritten on every pick; each image's path is kept in its own Pic in picfiles.
     */
    private String savePath; //最终保存的图片位置；

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        // Must run before addImageList, because initView creates the placeholder pic that
        // addImageList adds first; otherwise a null entry would reach getFilePath.
        initView();
        myUserId = Utils.getUserId();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 8://回复帖子
                postId = intent.getIntExtra("postId", 0);
                topicId = intent.getIntExtra("topicId", 0);
                break;
            case 9://回复病例
                userId = intent.getStringExtra("userId");
                // The id arrives as an int and is sent as a string; a missing extra becomes "0".
                recivesCommitId = intent.getIntExtra("RecivesCommitId", 0) + "";
                break;
            case 10://回复视频问答
                // Video replies hide the add-picture area; okReplyWatson sends text only and never
                // reads picfiles.
                goneView(comment_layout_addPic);
                postId = intent.getIntExtra("postId", 0);
                videoId = intent.getStringExtra("videoId");
                break;
        }
        addImageList();
    }

    private void addImageList() {
        // The adapter starts empty and is filled only through addAll from picList, here and after
        // every pick or removal.
        addImageGvAdapter = new AddImageGvAdapter(new ArrayList<Pic>(), this);
        comment_gv_pic.setAdapter(addImageGvAdapter);
        picList.add(pic);
        addImageGvAdapter.addAll(picList);
        comment_gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String filePath = picList.get(position).getFilePath();
                if (filePath.equals("addImage")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 8 is the one onActivityResult checks before treating the result
                    // as a picked image.
                    startActivityForResult(intent, 8);
                }
            }
        });
        //删除图片
        comment_gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                String filePath = picList.get(position).getFilePath();
                // Real images sit at the same positions in picList and picfiles. For example, with
                // two images, long-pressing position 1 removes picfiles[1], and the grid is
                // rebuilt as one image plus the add tile.
                if (!filePath.equals("addImage")) {
                    addImageGvAdapter.clear();
                    picList.clear();
                    picfiles.remove(position);
                    for (Pic pic : picfiles) {
                        picList.add(pic);
                    }
                    // Added back without a size check; after a removal at most two images remain,
                    // so the add tile is always offered again.
                    picList.add(pic);
                    addImageGvAdapter.addAll(picList);
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_iv_back:
                finish();
                break;
            case R.id.comment_tv_send://发送
                content = comment_et_content.getText().toString();
                // Only the text is checked; images without text cannot be sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                //根据不同类型，调用接口不同
                switch (type) {
                    case 8:
                        okReplyImgTopic();//回复话题专区帖子
                        break;
                    case 9:
                        okReplyImgCase();//发表病例回复
                        break;
                    case 10:
                        okReplyWatson();//回复视频问答
                        break;
                }
                break;
        }
    }

    //发表视频回复
    private void okReplyWatson() {
        // Sends only the text fields through postMD5OkHttp; on a failed response the dialog hides
        // and the activity stays open with no message.
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("VideoId", videoId);
        map.put("UserId", myUserId);
        map.put("PostId", postId + "");
        map.put("Content", content);
        OkHttpUtils.build().postMD5OkHttp("http://open.appserver.example/api/v1/expertsay/replyvideo2", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String response) {
                pDialog.hide();
                Log.i("ruin", "ws———  " + response);
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    //发表病例回复
    private void okReplyImgCase() {
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("PostUserId", myUserId);
        map.put("RecivesCommitId", recivesCommitId);
        map.put("Content", content);
        // Cleared first so repeated sends after a failure do not upload the same image twice.
        files.clear();
        for (Pic pic1 : picfiles) {
            files.add(new File(pic1.getFilePath()));
        }
        // The URL is built and signed from the same map that upload then sends as form fields
        // together with the image files.
        String url = SignedHelper.builderUrl("http://open.appserver.example/api/v1/person/casehistorycommit2", map);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.upLoadFile(url, map, files);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String response) {
                pDialog.hide();
                Log.i("ruin", "Case--" + response);
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Shown on both outcomes; on success the server message still appears after
                // finish() has been called.
                Toast.makeText(ReplyActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //回复话题帖子
    private void okReplyImgTopic() {
        // Same upload flow as okReplyImgCase, but on success it shows a fixed "sent" toast and
        // shows the server message only on failure.
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", myUserId);
        map.put("TopicId", topicId + "");
        map.put("PostId", postId + "");
        map.put("Content", content);
        files.clear();
        for (Pic pic1 : picfiles) {
            files.add(new File(pic1.getFilePath()));
        }
        String url = SignedHelper.builderUrl("http://open.appserver.example/api/v1/Topic/ReplyTopic2", map);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.upLoadFile(url, map, files);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String response) {
                pDialog.hide();
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                if (interaction.isSuccess()) {
                    Toast.makeText(ReplyActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(ReplyActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the gallery pick started with request code 8; a cancelled pick
        // does nothing.
        if (resultCode == RESULT_OK && requestCode == 8) {
            ContentResolver resolver = getContentResolver();
            try {
                Uri originalUri = ImageUtils.getPictureUri(data, this);//获取图片地址
                Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);//获取图片；
                photo = ImageUtils.smallImage(photo);
                String[] proj = {MediaStore.Images.Media.DATA};
                // The DATA column gives the file path, which readPictureDegree needs to find the
                // image's rotation.
                cursor = resolver.query(originalUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); //获取索引
                cursor.moveToFirst();
                int digree = ImageUtils.readPictureDegree(cursor.getString(column_index));//读取图片旋转角度
                Date date = new Date(System.currentTimeMillis());//获取当前的时间
                // The pattern yyyyMMddHHmmssSSS gives a 17-digit timestamp down to milliseconds,
                // so each pick gets its own file name.
                String filename = formatter.format(date) + ".jpg";
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + filename;
                //进行旋转操作
                Bitmap rotated = ImageUtils.rotate(photo, digree);
                // The rotated bitmap is written to savePath; that path is what the upload methods
                // later wrap in File objects.
                ImageUtils.saveBitmap(rotated, savePath);
                Pic pic1 = new Pic();
                pic1.setFilePath(savePath);
                pic1.setBitmap(rotated);
                picfiles.add(pic1);
                addImageGvAdapter.clear();
                picList.clear();
                picList.addAll(picfiles);
                // Caps the selection at three. After the third pick picfiles.size() is 3, so no
                // add tile is shown and no further pick can be started.
                if (picfiles.size() < 3) {
                    picList.add(pic);
                }
                addImageGvAdapter.addAll(picList);
            } catch (IOException e) {
                Log.e("TAG-->Error", e.toString());
            } finally {
                // Closed in finally so the cursor is released on both success and failure; the
                // field is cleared for the next pick.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
    }

    private void initView() {
        pic = new Pic();
        pic.setFilePath("addImage");
        pDialog = Utils.getProgress(this);
        comment_et_content = (EditText) findViewById(R.id.comment_et_content);
        comment_gv_pic = (GridView) findViewById(R.id.comment_gv_pic);
        comment_layout_title = (RelativeLayout) findViewById(R.id.comment_layout_title);
        comment_layout_addPic = (RelativeLayout) findViewById(R.id.comment_layout_addPic);
        // Moves initial focus to the title layout instead of the EditText.
        comment_layout_title.requestFocus();
        comment_layout_title.setFocusable(true);
        comment_layout_title.setFocusableInTouchMode(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog created in initView when the activity is destroyed.
        pDialog.dismiss();
    }
}
