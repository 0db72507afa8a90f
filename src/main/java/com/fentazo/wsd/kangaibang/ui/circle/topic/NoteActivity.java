/*
 * Lets a user write a forum topic with a category, optional server-supplied tag checkboxes, a
 * title, body text, gallery images or a recorded video, and an optional friend, then uploads it as
 * a multipart post. On creation it binds views, puts a placeholder "add" tile in the image grid,
 * asks the server for the user's category, and loads the tags. picfiles holds the chosen media and
 * picList mirrors it plus the placeholder, which is what the grid adapter shows; each change
 * clears and rebuilds both. Sending and opening the recorder go through runtime-permission chains
 * that resume in onRequestPermissionsResult by request code.
 */
package com.fentazo.wsd.kangaibang.ui.circle.topic;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.AddImageGvAdapter;
import com.fentazo.wsd.kangaibang.bean.BaseValue;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.Pic;
import com.fentazo.wsd.kangaibang.ui.circle.friend.SendtoFriendActivity;
import com.fentazo.wsd.kangaibang.ui.videorecord.CustomRecordActivity;
import com.fentazo.wsd.kangaibang.utils.ImageUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;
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

public class NoteActivity extends BaseActivity {

    private RadioButton note_bt_little;
    private RadioButton note_bt_big;
    private RadioButton note_bt_overseas;
    private TextView note_tv_tixing;
    private RelativeLayout note_layout_sendto;
    private GridView note_gv;
    private EditText note_et_title;
    private EditText note_et_content;
    /**
     * Path of the most recently saved gallery image; overwritten on each pick.
     */
    private String savePath;

    private AddImageGvAdapter addImageGvAdapter;

    /**
     * Files sent with the upload, rebuilt from picfiles on each send.
     */
    private List<File> files = new ArrayList<File>();
    /**
     * Grid contents: picfiles entries first, then the placeholder tile when present, so grid
     * positions index both this list and picfiles.
     */
    private List<Pic> picList = new ArrayList<Pic>();
    /**
     * Chosen media in selection order, never containing the placeholder.
     */
    private List<Pic> picfiles = new ArrayList<Pic>();

    /**
     * Zero means no category and blocks sending; the radio buttons set 1, 2 or 4 and the server
     * lookup may set any integer.
     */
    private int categoryId;
    private String friendId;
    /**
     * Set by onNewIntent when a recording arrives; it picks the dialog text, adds the thumbnail
     * file and adds the hasVideo parameter.
     */
    private boolean hasVideo = false;
    private String userId;
    private LoadingDialog pDialog;
    /**
     * Placeholder whose file path is the marker "addImage" that the grid click handlers compare
     * against.
     */
    private Pic picImage;
    private FlowView note_flowview;
    /**
     * Tag key to label for every currently checked tag box; only the keys are sent, as tokenIds.
     */
    private Map<Integer, String> checkMap = new HashMap<>();
    private String tokenIds;
    /**
     * Seventeen-digit timestamp (4+2+2+2+2+2+3) used to name saved images, keeping names unique
     * per millisecond.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // Views must be bound first because the requests and grid setup below write into them.
        initView();
        userId = Utils.getUserId();
        // The placeholder has to exist before addImageList puts it into picList.
        picImage = new Pic();
        picImage.setFilePath("addImage");
        addImageList();
        getDisease();
        addBt();
    }

    /**
     * Fetches the tag list and inflates one checkbox per entry into the flow view; a failed
     * request is ignored, leaving no tags.
     */
    private void addBt() {
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        Map<String, String> map = new HashMap<>();
        okHttpUtils.postOkHttp("http://api.forum.example/api/v1/basevalue/topictoken", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                List<BaseValue> baseValues = JSON.parseArray(response, BaseValue.class);
                for (final BaseValue baseValue : baseValues) {
                    final String value = baseValue.getValue();
                    final int key = baseValue.getKey();
                    // Inflated without attaching so the layout params come from the flow view,
                    // then added explicitly on the next lines.
                    final CheckBox check = (CheckBox) LayoutInflater.from(NoteActivity.this).inflate(R.layout.flow_checkbox_note, note_flowview, false);
                    check.setText(value);
                    note_flowview.addView(check);
                    // Each listener captures its own key and value, so toggling adds or removes
                    // exactly that key in checkMap.
                    check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                checkMap.put(key, value);
                            } else {
                                checkMap.remove(key);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server for the user's category; the response body is read as a bare integer.
     */
    private void getDisease() {
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        okHttpUtils.postOkHttp("http://api.forum.example/api/v1/basevalue/categorybyuser", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Integer.parseInt throws NumberFormatException if the body is not a plain
                // integer.
                categoryId = Integer.parseInt(response);
                // Only 1 and 2 preselect a button; any other value is still kept in categoryId, so
                // a 4 enables sending with no button checked.
                if (categoryId == 1) {
                    note_bt_little.setChecked(true);
                } else if (categoryId == 2) {
                    note_bt_big.setChecked(true);
                }
            }
        });
    }


    /**
     * The adapter starts empty and receives only the placeholder, so the grid first shows a single
     * add tile.
     */
    private void addImageList() {
        addImageGvAdapter = new AddImageGvAdapter(new ArrayList<Pic>(), this);
        note_gv.setAdapter(addImageGvAdapter);
        picList.add(picImage);
        addImageGvAdapter.addAll(picList);
        note_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tile kind is decided by the marker path: "addImage" opens the gallery with
                // request code 8, "addVideo" goes toward the recorder.
                if (picList.get(position).getFilePath().equals("addImage")) {  //点击添加按钮
                    Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                    getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(getAlbum, 8);
                } else if (picList.get(position).getFilePath().equals("addVideo")) {
                    // From API 23 on, camera permission is checked first, then luXiang checks
                    // storage and setAudio checks audio; older versions grant at install, so the
                    // recorder starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(NoteActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(NoteActivity.this, new String[]{Manifest.permission.CAMERA}, 200);
                        } else {
                            luXiang();
                        }
                    } else {
                        Intent intent = new Intent(NoteActivity.this, CustomRecordActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Long-pressing a real media tile removes it and rebuilds the grid; long presses on marker
        // tiles are ignored.
        note_gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!picList.get(position).getFilePath().equals("addImage")) {
                    if (!picList.get(position).getFilePath().equals("addVideo")) {
                        addImageGvAdapter.clear();
                        picList.clear();
                        // The grid position equals the picfiles index because media tiles come
                        // before the placeholder in picList.
                        picfiles.remove(position);
                        for (Pic f : picfiles) {
                            picList.add(f);
                        }
                        if (picfiles.size() == 0) {
                            picList.add(picImage);
                        } else {
                            picList.add(picImage);
                        }
                        addImageGvAdapter.addAll(picList);
                        hasVideo = false;
                        // hasVideo is recomputed: any remaining path not ending in ".jpg" keeps it
                        // true, e.g. a recorded video left after deleting an image.
                        for (Pic f : picfiles) {
                            if (!f.getFilePath().endsWith(".jpg")) {
                                hasVideo = true;
                            }
                        }
                    }
                }
                // Returning true consumes the event so the normal click handler does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers return no data and are ignored.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the image is downscaled, rotated by its stored orientation,
                // saved as a new JPEG at the storage root and appended.
                case 8:     //图库界面
                    ContentResolver resolver = getContentResolver();

                    try {
                        Uri originalUri = ImageUtils.getPictureUri(data, this);        //获得图片的uri
                        Bitmap smallImage = ImageUtils.smallImage(MediaStore.Images.Media.getBitmap(resolver, originalUri));        //显得到bitmap图片
                        String[] proj = {MediaStore.Images.Media.DATA};
                        //根据Uri从数据库中找
                        Cursor cursor = resolver.query(originalUri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        int digree = 0;
                        digree = ImageUtils.readPictureDegree(cursor.getString(column_index));
                        Date date = new Date(System.currentTimeMillis());
                        String fileName = formatter.format(date) + ".jpg";
                        savePath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/" + fileName;                //保存到本地的路径
                        Bitmap turnPicture = ImageUtils.rotate(smallImage, digree);//获得本方法转化图片后的bitmap图片
                        ImageUtils.saveBitmap(turnPicture, savePath);    //保存到文件
                        Pic pic = new Pic();
                        pic.setFilePath(savePath);
                        pic.setBitmap(turnPicture);
                        picfiles.add(pic);
                        addImageGvAdapter.clear();
                        picList.clear();
                        picList.addAll(picfiles);
                        // The add tile is kept only while fewer than five images are chosen; after
                        // the fifth pick the size is 5 and the tile disappears.
                        if (picfiles.size() < 5) {
                            picList.add(picImage);
                        }
                        addImageGvAdapter.addAll(picList);
                        cursor.close();
                    } catch (IOException e) {
                        Log.e("TAG-->Error", e.toString());
                        Toast.makeText(NoteActivity.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Friend picker result: the id is kept for sending and the name replaces the
                // reminder text.
                case 6:     //发送给好友界面
                    friendId = data.getStringExtra("friendId");
                    String friendName = data.getStringExtra("friendName");
                    note_tv_tixing.setText(friendName);
                    break;
            }
        }
    }

    /**
     * Radio cases work like a group by unchecking the other two and map to category codes 1, 2 and
     * 4.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_bt_little:
                categoryId = 1;
                note_bt_big.setChecked(false);
                note_bt_overseas.setChecked(false);
                break;
            case R.id.note_bt_big:
                categoryId = 2;
                note_bt_little.setChecked(false);
                note_bt_overseas.setChecked(false);
                break;
            case R.id.note_bt_overseas:
                categoryId = 4;
                note_bt_little.setChecked(false);
                note_bt_big.setChecked(false);
                break;

            case R.id.note_iv_back:
                finish();
                break;
            case R.id.note_layout_tixing:
                Intent toSendtoFriendActivity = new Intent(this, SendtoFriendActivity.class);
                toSendtoFriendActivity.putExtra("userId", userId);
                startActivityForResult(toSendtoFriendActivity, 6);
                break;
            // Checks run in order: category, non-empty title, title of at least five characters,
            // non-empty content; the first failure shows a toast and stops.
            case R.id.note_tv_send:

                String title = note_et_title.getText().toString();
                String content = note_et_content.getText().toString();
                if (categoryId == 0) {
                    Toast.makeText(NoteActivity.this, "请选择疾病板块", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isNotEmpty(title)) {
                    Toast.makeText(NoteActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (title.length() < 5) {
                    Toast.makeText(NoteActivity.this, "标题不能少于5个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isNotEmpty(content)) {
                    Toast.makeText(NoteActivity.this, "请填写内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins the checked keys with commas and drops the trailing one, e.g. keys 3 and 7
                // give "3,7"; the order follows HashMap iteration.
                StringBuffer buffer = new StringBuffer();
                for (Integer key : checkMap.keySet()) {
                    buffer.append(key).append(",");
                }
                if (buffer.length() != 0) {
                    tokenIds = buffer.substring(0, buffer.length()-1);
                } else {
                    tokenIds = "";
                }
                Log.i("ruin","tokenIds-- "+tokenIds);
                if (categoryId != 0 && Utils.isNotEmpty(title) && Utils.isNotEmpty(content)) {
                    // Storage read permission is needed because the upload reads the media files;
                    // request code 100 resumes at okSendTopic once granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                    } else {
                        okSendTopic();
                    }
                }
                break;
        }
    }

    /**
     * Request codes resume the chains: 100 sends, 200 (camera) goes to luXiang, 300 (storage) to
     * setAudio, 400 (audio) opens the recorder.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so only the first result is checked; a denial
        // shows a toast and ends the chain.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 100:
                    okSendTopic();
                    break;
                case 200:
                    luXiang();
                    break;
                case 300:
                    setAudio();
                    break;
                case 400:
                    Intent intent = new Intent(NoteActivity.this, CustomRecordActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            Toast.makeText(NoteActivity.this, "您已拒绝权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void okSendTopic() {
        // The progress message depends on whether media is attached and whether it includes a
        // video.
        if (picfiles != null && picfiles.size() != 0) {
            if (hasVideo) {
                pDialog.setmMessage("正在发送，视频传输可能需要较长时间，请稍后...");
            } else {
                pDialog.setmMessage("正在发送，图片传输可能需要较长时间，请稍后...");
            }
        } else {
            pDialog.setmMessage("正在发送，请稍后...");
        }
        pDialog.show();
        // Cleared first so a second send attempt does not upload files twice.
        files.clear();
        for (Pic p : picfiles) {
            files.add(new File(p.getFilePath()));
        }
        if (hasVideo) {
            // With a video, the thumbnail saved by onNewIntent goes along as an extra file.
            files.add(new File(Environment.getExternalStorageDirectory() + "/update/videoImage.png"));
        }
        Map<String, String> params = new HashMap<>();
        params.put("UserId", "" + userId);
        params.put("CategoryId", "" + categoryId);
        if (TextUtils.isEmpty(tokenIds)){
            tokenIds = "";
        }
        params.put("tokenIds", tokenIds);

        params.put("TopicTitle", note_et_title.getText().toString().trim());
        params.put("TopicContent", note_et_content.getText().toString());
        if (friendId != null) {
            params.put("FriendIds", friendId);
        }
        if (hasVideo) {
            params.put("hasVideo", "true");
        }
        // The target URL is built from the same params by SignedHelper, and those params are also
        // sent in the multipart body with the files.
        String str = SignedHelper.builderUrl("http://api.forum.example/api/v1/Topic/PostTopic1", params);
        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.upLoadFile(str, params, files);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Log.e("okSendTopic", e.toString());
                pDialog.hide();
            }

            @Override
            public void onResponse(String response) {
                // Only a body starting with "{" is parsed as JSON; anything else just hides the
                // dialog.
                String firstWord = (String) response.subSequence(0, 1);
                Log.i("okSendTopic", response + "  firstWord-- " + firstWord);
                if (!firstWord.equals("{")) {
                    pDialog.hide();
                    return;
                }
                Interaction interaction = JSON.parseObject(response, Interaction.class);
                // On success the caller gets RESULT_OK and the screen closes; otherwise the server
                // message is shown and the form stays.
                if (interaction.isSuccess()) {
                    Toast.makeText(NoteActivity.this, "发帖成功！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    NoteActivity.this.finish();
                } else {
                    Toast.makeText(NoteActivity.this, interaction.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
                pDialog.hide();
            }
        });
    }

    private void initView() {
        // The dialog is created here because okSendTopic uses it without checking for null.
        pDialog = Utils.getProgress(this);
        note_bt_little = (RadioButton) findViewById(R.id.note_bt_little);
        note_bt_big = (RadioButton) findViewById(R.id.note_bt_big);
        note_bt_overseas = (RadioButton) findViewById(R.id.note_bt_overseas);
        note_tv_tixing = (TextView) findViewById(R.id.note_tv_tixing);
        note_layout_sendto = (RelativeLayout) findViewById(R.id.note_layout_sendto);
        note_gv = (GridView) findViewById(R.id.note_gv);
        note_et_title = (EditText) findViewById(R.id.note_et_title);
        note_et_content = (EditText) findViewById(R.id.note_et_content);
        note_flowview = (FlowView) findViewById(R.id.note_flowview);
        note_layout_sendto.requestFocus();
        note_layout_sendto.setFocusable(true);
        note_layout_sendto.setFocusableInTouchMode(true);
    }

    /**
     * Second step of the recorder chain: storage write, request code 300.
     */
    private void luXiang() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
        } else {
            setAudio();
        }
    }

    /**
     * Last step: audio permission with request code 400, then the recorder opens.
     */
    private void setAudio() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 400);
        } else {
            Intent intent = new Intent(NoteActivity.this, CustomRecordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Thumbnail of the latest recording, shown in the grid and saved for upload.
     */
    private Bitmap videoBitmap;

    /**
     * The recorder returns by starting this activity again with the video path in the mVideoPath
     * extra; it arrives here when the running instance is reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addImageGvAdapter.clear();
        picList.clear();
        String mVideoPath = intent.getStringExtra("mVideoPath");
        Log.i("fuck", "mVideoPath---  " + mVideoPath);
        videoBitmap = ImageUtils.getVideoThumbnail(mVideoPath);
        // Saved to the fixed path that okSendTopic attaches when hasVideo is set.
        ImageUtils.saveBitmap(videoBitmap, Environment.getExternalStorageDirectory() + "/update/videoImage.png");
        Pic pic = new Pic();
        pic.setFilePath(mVideoPath);
        pic.setBitmap(videoBitmap);
        picfiles.add(pic);
        // The placeholder is not added back, so no add tile shows after a recording.
        picList.addAll(picfiles);
        addImageGvAdapter.addAll(picList);
        hasVideo = true;
    }
}
