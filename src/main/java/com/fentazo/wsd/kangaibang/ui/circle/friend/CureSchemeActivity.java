/*
 * Shows another patient's case record and lets the signed-in viewer react to it: a profile header,
 * then symptom, examination, diagnosis, treatment and comment sections. It also lets the viewer
 * post a comment with up to three images, send a satisfaction vote, and spend points to unlock
 * treatment details. The int field type selects the active tab. Each tab click clears the
 * adapters, sets type and the pull mode, then starts a network load whose callback shows or hides
 * sections by checking type. The fields page and total are shared by the comment and treatment
 * loaders: pull-down restarts at page 1 and pull-up asks for the next page. Picked images move
 * through picfiles into picList and the grid adapter, and a sentinel Pic whose path is "add" is
 * kept as the last tile.
 */
package com.fentazo.wsd.kangaibang.ui.circle.friend;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.AddImageGvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.commit.CommitLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.person.mycase.cure.MyCureLvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.Pic;
import com.fentazo.wsd.kangaibang.bean.circle.friend.treat.TreatTotal;
import com.fentazo.wsd.kangaibang.bean.person.info.PersonInfo;
import com.fentazo.wsd.kangaibang.bean.person.mycase.commit.Commit;
import com.fentazo.wsd.kangaibang.bean.person.mycase.cure.MyCure;
import com.fentazo.wsd.kangaibang.bean.person.mycase.diagnose.MyDiagnosis;
import com.fentazo.wsd.kangaibang.bean.person.mycase.examin.MyExamine;
import com.fentazo.wsd.kangaibang.bean.person.mycase.symptom.MySymptom;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.MedFriendWebActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.MyCaseActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycontribute.MyContributeActivity;
import com.fentazo.wsd.kangaibang.utils.ImageUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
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

/**
 * 病友治疗方案
 */
public class CureSchemeActivity extends BaseActivity {

    /**
     * Id of the signed-in viewer, read from Utils.getUserId() in onCreate and again on every
     * onClick. When it is empty, the reply, look, satisfaction and send actions show the login
     * dialog instead of acting.
     */
    private String postUserId;
    private RadioButton cureScheme_bt_symptom, cureScheme_bt_appraise;
    private EditText cureScheme_et_comment;
    private TextView cureScheme_tv_name, cureScheme_tv_qixing, cureScheme_tv_type, cureScheme_tv_move, cureScheme_tv_home,
            cureScheme_tv_nickname, cureScheme_tv_userMsg, cureScheme_tv_userDisease, cureScheme_tv_userQixing, cureScheme_title_symptom, cureScheme_title_examine,
            cureScheme_title_diagnose, cureScheme_title_cure, cureScheme_title_appraise, cureScheme_tv_symptom, cureScheme_tv_time, cureScheme_tv_timeTitle,
            cureScheme_tv_project, cureScheme_tv_result, cureScheme_tv_gene, cureScheme_tv_tubian, cureScheme_tv_marker, cureScheme_tv_qixingTitle,
            cureScheme_tv_typeTitle, cureScheme_tv_moveTitle, cureScheme_tv_homeTitle, cureScheme_tv_pinglun, cureScheme_tv_resultTitle,
            cureScheme_tv_tubianTitle, cureScheme_examine_tv_time, cureScheme_tv_markerContent, cureScheme_tv_satisfy, cureScheme_tv_nameTitle;
    private ImageView cureScheme_iv_lookNci, cureScheme_iv_level;
    private ListView cureScheme_lv, cureScheme_lv_cure;
    private CircleImageView cureScheme_cv_userIcon;
    private RelativeLayout cureScheme_layout_user, cureScheme_layout_symptom, cureScheme_layout_examine, cureScheme_layout_diagnose,
            cureScheme_layout_noExchange, cureScheme_layout_title, cureScheme_layout_addPic, cureScheme_layout_comment;
    private GridView cureScheme_gv_pic;
    private PullToRefreshScrollView cureScheme_scrollView;
    /**
     * page is the 1-based index sent as pageIndex, and total is the page count from the latest
     * comment or treatment response. Pull-up only fetches while page < total. For example, with
     * total 3, pulls fetch page 2, then page 3, then show the "all loaded" toast.
     */
    private int page = 1, total = 1;
    /**
     * hasMyTreatment chooses where look() sends a viewer who lacks points. imageIsShow mirrors
     * whether the image-attachment panel is visible, so the toggle knows which way to flip.
     */
    private boolean hasMyTreatment, imageIsShow;
    /**
     * Id of the case owner whose record is shown. It is parsed from the intent extra named
     * "postUserId" and sent as userId or UserId in every request.
     */
    private int userId;
    private LoadingDialog pDialog;
    private String comment;
    private MyCureLvAdapter myCureLvAdapter;
    private CommitLvAdapter commitLvAdapter;
    /**
     * Point cost and the viewer's remaining points, refreshed by each treatment response. look()
     * shows them as needed and held and compares them to choose between unlocking and redirecting.
     */
    private int integral, surplusIntegral;
    private PopupWindow popupWindow;
    /**
     * The values used are 1 for the symptom tab that shows every section, 2 examination, 3
     * diagnosis, 4 treatment and 5 comments. reLoad, the pull-up handler, setTotal and okCureData
     * all branch on this value.
     */
    private int type = 1;// 默认请求方案，其他请求根据情况
    private LinearLayout cureScheme_layout_isSatisfy;

    /**
     * Title and link taken from the diagnosis when a stage name is present, then passed to
     * WebviewActivity by the lookNci button.
     */
    private String nciUrl, nciTitle;
    /**
     * Parsed from the "from" intent extra. A value of 2 opens the screen on the comments tab;
     * anything else, including absence (0), opens the symptom tab.
     */
    private int from;

    /**
     * Path of the last image saved by the gallery pick. The formatter names each file with the
     * time to the millisecond (17 digits) plus ".jpg", so two picks in different milliseconds get
     * distinct names.
     */
    private String savePath;
    private SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyyMMddHHmmssSSS");

    private AddImageGvAdapter addImageGvAdapter;

    /**
     * files is rebuilt from picfiles just before an upload. picfiles holds the chosen images in
     * pick order. picList is what the grid shows: picfiles followed by the sentinel pic while
     * fewer than three images are chosen. Grid positions below picfiles.size() therefore match
     * picfiles indexes.
     */
    private List<File> files = new ArrayList<>();
    private List<Pic> picList = new ArrayList<>();
    private List<Pic> picfiles = new ArrayList<>();
    private Pic pic;

    /**
     * 相册
     */
    private static final int REQUEST_PICK = 8;
    /**
     * 返回刷新
     */
    private static final int REFISH = 1;

    /**
     * Reads the extras and starts the profile load, then wires both list adapters and the refresh
     * listener before picking the first tab. Integer.parseInt throws NumberFormatException if
     * either extra is non-numeric.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cure_scheme);
        initView();

        // Read before any request so okTotalData and okCureData can include the viewer's id.
        postUserId = Utils.getUserId();

        Intent intent = getIntent();
        String userId = intent.getStringExtra("postUserId");
        // The value is parsed only when present. If the extra is absent, userId keeps its default
        // of 0 and every request sends "0".
        if (Utils.isNotEmpty(userId)) {
            this.userId = Integer.parseInt(userId);
        }
        String from = intent.getStringExtra("from");
        if (Utils.isNotEmpty(from)) {
            this.from = Integer.parseInt(from);
        }

        // The profile load runs on its own; its callback only touches header views, so it does not
        // depend on which tab is chosen below.
        okLoadUser();
        cureScheme_layout_user.setVisibility(View.VISIBLE);

        myCureLvAdapter = new MyCureLvAdapter(new ArrayList<MyCure.CollectionBean>(), this);
        myCureLvAdapter.setHideBack(true);
        cureScheme_lv_cure.setAdapter(myCureLvAdapter);
        // Tapping a medicine name opens MedFriendWebActivity with type "4", the content id and
        // title, and empty text and image fields.
        myCureLvAdapter.setOnMedListener(new MyCureLvAdapter.OnMedListener() {
            @Override
            public void medClick(View view, MyCure.CollectionBean.TreatmentsBean.UseDosageBean useDosageBean) {

            }

            @Override
            public void medNameClick(View view, String contentId, String title) {
                Intent intent = new Intent(CureSchemeActivity.this, MedFriendWebActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("contentId", contentId);
                intent.putExtra("title", title);
                intent.putExtra("text", "");
                intent.putExtra("imageUrl", "");
                startActivity(intent);
            }
        });

        commitLvAdapter = new CommitLvAdapter(new ArrayList<Commit.CommitsBean>(), this);
        cureScheme_lv.setAdapter(commitLvAdapter);

        initListener();
        setRefresh();

        // The dialog is hidden by a load callback. In the comments branch okCommitData hides it
        // because type is 5. In the other branch okTotalData hides it, since okCommitData ignores
        // the dialog when type is 1.
        pDialog.show();
        // Mirrors the comments-tab click: checks the radio button, shows only the appraisal views,
        // clears treatments and loads comments from page 1.
        if (this.from == 2) {// 评论
            cureScheme_bt_appraise.setChecked(true);
            hideAll();
            cureScheme_title_appraise.setVisibility(View.VISIBLE);
            cureScheme_layout_isSatisfy.setVisibility(View.VISIBLE);
            cureScheme_tv_pinglun.setVisibility(View.VISIBLE);

            myCureLvAdapter.clear();
            myCureLvAdapter.notifyDataSetChanged();

            cureScheme_scrollView.setMode(PullToRefreshBase.Mode.BOTH);
            // type must be 5 before reLoadCommit runs, or the comment callback would leave the
            // progress dialog showing.
            type = 5;
            reLoadCommit();
            cureScheme_layout_comment.setVisibility(View.VISIBLE);
        } else {
            // type keeps its default of 1, so the aggregate and first comment page both load at
            // page 1. In this tab total is then set by the comment response.
            cureScheme_bt_symptom.setChecked(true);
            okTotalData();
            okCommitData();
        }

        // Runs after initView, which created the sentinel pic this method adds to the grid.
        addImageList();
    }

    /**
     * Seeds the grid with only the "add" tile. A tap on that tile starts a gallery pick answered
     * in onActivityResult; a long-press on an image tile removes it. For example, with picfiles
     * [a, b] the grid is [a, b, add]; long-pressing position 1 removes b and rebuilds the grid as
     * [a, add].
     */
    private void addImageList() {
        addImageGvAdapter = new AddImageGvAdapter(new ArrayList<Pic>(), this);
        cureScheme_gv_pic.setAdapter(addImageGvAdapter);

        picList.add(pic);
        addImageGvAdapter.addAll(picList);

        cureScheme_gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only the sentinel reacts to a tap; taps on image tiles do nothing.
                if (picList.get(position).getFilePath().equals("add")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, REQUEST_PICK);
                }
            }
        });

        cureScheme_gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!picList.get(position).getFilePath().equals("add")) {
                    addImageGvAdapter.clear();
                    picList.clear();

                    // Grid position equals the picfiles index because the sentinel is always the
                    // last tile, so this removes the pressed image.
                    picfiles.remove(position);
                    for (Pic pPic : picfiles) {
                        picList.add(pPic);
                    }
                    picList.add(pic);
                    addImageGvAdapter.addAll(picList);
                }

                // Returning true consumes the long-press so it is not also delivered as a normal
                // item click.
                return true;
            }
        });
    }

    /**
     * Wires the comment-row callbacks. Reply opens ReplyActivity with type 9, the case owner's id
     * and the comment id, and waits for REFISH so a successful reply reloads the current tab.
     * Tapping a commenter's avatar opens that user's profile page.
     */
    private void initListener() {
        // 用户评论
        commitLvAdapter.setReplyListener(new CommitLvAdapter.OnReplyListener() {
            @Override
            public void reply(View v, Commit.CommitsBean bean) {
                // postUserId is read when the reply is tapped, so a login completed after onCreate
                // is seen once onClick has refreshed the field.
                if (Utils.isNotEmpty(postUserId)) {
                    Intent intent = new Intent(CureSchemeActivity.this, ReplyActivity.class);
                    intent.putExtra("type", 9);
                    intent.putExtra("userId", userId + "");// 用户ID
                    intent.putExtra("RecivesCommitId", bean.getCaseHistoryCommitId());
                    startActivityForResult(intent, REFISH);
                } else {
                    Utils.showLoginDialog(CureSchemeActivity.this);
                }
            }
        });

        // 点击头像查看用户
        commitLvAdapter.setListener(new CommitLvAdapter.OnIconClickListener() {
            @Override
            public void iconClick(View v, Commit.CommitsBean bean) {
                Intent intent = new Intent(CureSchemeActivity.this, NewFriendActivity.class);
                intent.putExtra("userId", bean.getPostUser().getUserId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Handles only RESULT_OK; cancelled picks or replies leave the screen unchanged. REFISH
     * reloads whatever tab type points to. REQUEST_PICK turns the picked image into a downsized,
     * upright JPEG saved under external storage, and that saved copy, not the gallery original, is
     * what gets uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REFISH:
                    reLoad();
                    break;
                case REQUEST_PICK: {// 调用相册后返回
                    ContentResolver resolver = this.getContentResolver();
                    Cursor cursor = null;
                    try {
                        // Resolves the content Uri from the result and loads the bitmap, then
                        // shrinks it with ImageUtils.smallImage before any rotation or save.
                        Uri originalUri = ImageUtils.getPictureUri(data, this);
                        Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        photo = ImageUtils.smallImage(photo);

                        // Queries only the DATA column to get a filesystem path, which
                        // readPictureDegree needs to read the rotation stored with the image.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        ContentResolver cr = getContentResolver();
                        cursor = cr.query(originalUri, proj, null, null,
                                null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);

                        // The degree read from the original file is applied to the downsized
                        // bitmap before saving, so the saved copy displays upright.
                        int degree = ImageUtils.readPictureDegree(path);
                        Date date = new Date(System.currentTimeMillis());
                        String pname = formatter.format(date);
                        pname += ".jpg";
                        // Files are written to the root of external storage, named by the
                        // millisecond timestamp from formatter.
                        savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + pname;

                        photo = ImageUtils.rotate(photo, degree);
                        ImageUtils.saveBitmap(photo, savePath);

                        Pic mpic = new Pic();
                        mpic.setFilePath(savePath);
                        mpic.setBitmap(photo);
                        picfiles.add(mpic);
                        // Both the adapter and picList are emptied before rebuilding. Otherwise the
                        // old "add" tile would stay in the middle of the list and break the
                        // position mapping used by the long-press handler. A failed pick leaves
                        // the grid as it was.
                        addImageGvAdapter.clear();
                        picList.clear();
                        picList.addAll(picfiles);

                        // Limits the grid to three images by dropping the "add" tile once three
                        // are chosen. With two images the grid shows three tiles including "add";
                        // with three it shows only the images.
                        if (picfiles.size() < 3) {
                            picList.add(pic);
                        }
                        addImageGvAdapter.addAll(picList);
                    } catch (IOException e) {
                        Log.e("TAG-->Error", e.toString());
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Posts the owner's userId to the profile endpoint and hands the response to setUser. Failures
     * leave the header as the layout defines it.
     */
    private void okLoadUser() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.patientcircle.example/api/v1/person/info", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                setUser(result);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Fills the profile header; a null parse result leaves it untouched. The level icon is
     * Flag.level at gradeNum - 1, so grade 1 uses the first entry. Sex 1 renders "男", every other
     * value "女", followed by age and province plus city.
     */
    private void setUser(String result) {
        PersonInfo user = JSON.parseObject(result, PersonInfo.class);
        if (user == null) return;
        if (Utils.isNotEmpty(user.getUserAvatarSmall())) {
            Glide.with(this.getApplicationContext()).load(user.getUserAvatarSmall()).into(cureScheme_cv_userIcon);
        } else {
            cureScheme_cv_userIcon.setImageResource(R.mipmap.no_person);
        }

        // The avatar opens the owner's profile page; the listener is attached only once a profile
        // has parsed.
        cureScheme_cv_userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CureSchemeActivity.this, NewFriendActivity.class);
                intent.putExtra("userId", userId + "");
                startActivity(intent);
            }
        });

        cureScheme_tv_nickname.setText(user.getNickName());
        cureScheme_iv_level.setImageResource(Flag.level[user.getGradeNum() - 1]);

        if (user.getSex() == 1) {
            cureScheme_tv_userMsg.setText("男   " + user.getAge() + "   " + user.getProvice() + user.getCity());
        } else {
            cureScheme_tv_userMsg.setText("女   " + user.getAge() + "   " + user.getProvice() + user.getCity());
        }
        cureScheme_tv_userDisease.setText("病症：" + user.getDiseaseNames());

        String byage = user.getByStagesName();
        String age = user.getDiagnosisAgeStr();
        // Four cases: stage and age both present gives "期型：X  癌龄：Y"; only age or only stage shows
        // just that part; neither hides the line.
        if (Utils.isNotEmpty(byage) && Utils.isNotEmpty(age)) {
            cureScheme_tv_userQixing.setText("期型：" + byage + "  癌龄：" + age);
        } else if (!Utils.isNotEmpty(byage) && Utils.isNotEmpty(age)) {
            cureScheme_tv_userQixing.setText("癌龄：" + age);
        } else if (Utils.isNotEmpty(byage) && !Utils.isNotEmpty(age)) {
            cureScheme_tv_userQixing.setText("期型：" + byage);
        } else {
            cureScheme_tv_userQixing.setVisibility(View.GONE);
        }
    }

    /**
     * Both pull directions start enabled. The diagnosis and examination tabs later switch to
     * pull-from-start, so pull-up paging is offered on tabs 1, 4 and 5. Tabs 1 and 5 page through
     * comments and tab 4 pages through treatments.
     */
    private void setRefresh() {
        cureScheme_scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        cureScheme_scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                reLoad();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is raised before the request so the loader sends the new index. If the
                // request fails, the loader's onError lowers it again.
                if (page < total) {
                    page++;
                    switch (type) {
                        case 1:
                            okCommitData();
                            break;
                        case 4:
                            okCureData();
                            break;
                        case 5:
                            okCommitData();
                            break;
                    }
                } else {
                    Toast.makeText(CureSchemeActivity.this,
                            "已经是所有内容了", Toast.LENGTH_SHORT).show();
                    cureScheme_scrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Restarts the current tab from page 1. Tabs 2 and 3 both go through the aggregate request,
     * and setTotal then shows only the section matching type.
     */
    private void reLoad() {
        Log.i("ruin", "type-- " + type);
        switch (type) {
            case 1:
                reLoadTotal();
                reLoadCommit();
                break;
            case 2:
                reLoadTotal();
                break;
            case 3:
                reLoadTotal();
                break;
            case 4:
                reLoadCure();
                break;
            case 5:
                reLoadCommit();
                break;
        }
    }

    /**
     * Used by the examination tab. It fetches the checks directly instead of through the aggregate
     * and shows or hides the examination section by whether the response parsed.
     */
    private void loadExamineData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.patientcircle.example/api/v1/person/diseasechecks", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                pDialog.hide();

                MyExamine examine = JSON.parseObject(result, MyExamine.class);
                if (examine != null) {
                    setExamine(examine);
                    cureScheme_title_examine.setVisibility(View.VISIBLE);
                    cureScheme_layout_examine.setVisibility(View.VISIBLE);
                } else {
                    cureScheme_layout_examine.setVisibility(View.GONE);
                    cureScheme_title_examine.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Used by the diagnosis tab. It fetches diagnoses directly and shows or hides the diagnosis
     * section by whether the response parsed.
     */
    private void loadDiagnosisData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId+"");

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.patientcircle.example/api/v1/person/diagnosises", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                pDialog.hide();
                MyDiagnosis diagnose = JSON.parseObject(result, MyDiagnosis.class);
                if (diagnose != null) {
                    setDiagnosis(diagnose);
                    cureScheme_layout_diagnose.setVisibility(View.VISIBLE);
                    cureScheme_title_diagnose.setVisibility(View.VISIBLE);
                } else {
                    cureScheme_layout_diagnose.setVisibility(View.GONE);
                    cureScheme_title_diagnose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests one page of treatments through postMD5OkHttp, including the viewer's id when logged
     * in. Results are appended to myCureLvAdapter, so callers starting over must clear it first,
     * as reLoadCure does.
     */
    private void okCureData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        if (Utils.isNotEmpty(postUserId))
            map.put("postUserId", postUserId);
        map.put("pageIndex", page + "");

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("https://open.patientcircle.example/api/v1/person/treatments", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                cureScheme_scrollView.onRefreshComplete();
                pDialog.hide();
                // Undoes the pull-up increment. For example, if a pull moved page from 1 to 2 and
                // the request failed, page returns to 1 and the next pull asks for page 2 again.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String result) {
                pDialog.hide();
                cureScheme_scrollView.onRefreshComplete();

                MyCure cure = JSON.parseObject(result, MyCure.class);
                // total from treatments drives pull-up paging in tab 4. The point fields are
                // refreshed here so look() uses the latest values.
                total = cure.getTotal();
                hasMyTreatment = cure.isHasMyTreatment();
                integral = cure.getIntegral();
                surplusIntegral = cure.getSurplusIntegral();

                // Treatment views only appear in tabs 1 and 4. The noExchange layout shows when
                // isHasTreatment is true and isHasExchange is false.
                if (type == 1 || type == 4) {
                    if (cure.isHasTreatment()) {
                        cureScheme_title_cure.setVisibility(View.VISIBLE);
                        if (cure.isHasExchange())
                            cureScheme_layout_noExchange.setVisibility(View.GONE);
                        else
                            cureScheme_layout_noExchange.setVisibility(View.VISIBLE);
                    } else {
                        cureScheme_title_cure.setVisibility(View.GONE);
                        cureScheme_layout_noExchange.setVisibility(View.GONE);
                    }
                } else {
                    cureScheme_title_cure.setVisibility(View.GONE);
                    cureScheme_layout_noExchange.setVisibility(View.GONE);
                }

                // A null collection stops after the visibility updates; an empty one also hides
                // the noExchange layout.
                if (cure.getCollection() == null) return;
                if (cure.getCollection().size() != 0)
                    myCureLvAdapter.addAll(cure.getCollection());
                else {
                    cureScheme_layout_noExchange.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests one page of the owner's case comments and appends them through setCommit. The
     * dialog is hidden only in tab 5; in tab 1 okTotalData's callback hides it.
     */
    private void okCommitData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("pageIndex", page + "");

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.patientcircle.example/api/v1/person/commits", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                if (type == 5)
                    pDialog.hide();
                cureScheme_scrollView.onRefreshComplete();
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String result) {
                if (type == 5)
                    pDialog.hide();

                Commit commit = JSON.parseObject(result, Commit.class);
                // In tabs 1 and 5 this total governs pull-up paging, because the aggregate
                // response does not set total.
                total = commit.getTotal();
                setCommit(commit);
                // onRefreshComplete is called on success here and on failure in onError.
                cureScheme_scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Fetches the combined record through postMD5OkHttp. The response carries the symptom,
     * examination, diagnosis and treatment parts as separate JSON strings that setTotal parses one
     * by one.
     */
    private void okTotalData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        if (Utils.isNotEmpty(postUserId))
            map.put("postUserId", postUserId);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postMD5OkHttp("https://open.patientcircle.example/api/v1/person/treataggregate", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
                cureScheme_scrollView.onRefreshComplete();
            }

            @Override
            public void onResponse(String result) {
                setTotal(result);

                // The dialog is not hidden once the activity is finishing; onDestroy dismisses it
                // instead.
                if (!isFinishing())
                    pDialog.hide();
                cureScheme_scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Each section appears only for the types that include it: symptoms for 1, examination for 1
     * or 2, diagnosis for 1 or 3, treatments for 1 or 4. A section whose part fails to parse is
     * hidden even on a matching tab. The examination and diagnosis else branches also hide the
     * appraisal views.
     */
    private void setTotal(String result) {
        TreatTotal total = JSON.parseObject(result, TreatTotal.class);
        if (type == 1) {
            MySymptom symptom = JSON.parseObject(total.getSymptom(), MySymptom.class);
            if (symptom != null) {
                setSymptom(symptom);

                cureScheme_layout_symptom.setVisibility(View.VISIBLE);
                cureScheme_title_symptom.setVisibility(View.VISIBLE);
            } else {
                cureScheme_layout_symptom.setVisibility(View.GONE);
                cureScheme_title_symptom.setVisibility(View.GONE);
            }
        } else {
            cureScheme_layout_symptom.setVisibility(View.GONE);
            cureScheme_title_symptom.setVisibility(View.GONE);
        }

        if (type == 1 || type == 2) {
            MyExamine examine = JSON.parseObject(total.getDiseaseCheck(), MyExamine.class);
            if (examine != null) {
                setExamine(examine);

                cureScheme_title_examine.setVisibility(View.VISIBLE);
                cureScheme_layout_examine.setVisibility(View.VISIBLE);
            } else {
                cureScheme_layout_examine.setVisibility(View.GONE);
                cureScheme_title_examine.setVisibility(View.GONE);
            }
        } else {
            cureScheme_layout_examine.setVisibility(View.GONE);
            cureScheme_title_examine.setVisibility(View.GONE);
            cureScheme_tv_pinglun.setVisibility(View.GONE);
            cureScheme_layout_isSatisfy.setVisibility(View.GONE);
            cureScheme_title_appraise.setVisibility(View.GONE);
        }

        if (type == 1 || type == 3) {
            MyDiagnosis diagnosis = JSON.parseObject(total.getDiagnosis(), MyDiagnosis.class);
            if (diagnosis != null) {
                setDiagnosis(diagnosis);

                cureScheme_layout_diagnose.setVisibility(View.VISIBLE);
                cureScheme_title_diagnose.setVisibility(View.VISIBLE);
            } else {
                cureScheme_layout_diagnose.setVisibility(View.GONE);
                cureScheme_title_diagnose.setVisibility(View.GONE);
            }
        } else {
            cureScheme_layout_diagnose.setVisibility(View.GONE);
            cureScheme_title_diagnose.setVisibility(View.GONE);
            cureScheme_tv_pinglun.setVisibility(View.GONE);
            cureScheme_layout_isSatisfy.setVisibility(View.GONE);
            cureScheme_title_appraise.setVisibility(View.GONE);
        }

        // The treatment part is parsed on every tab, so the points and hasMyTreatment used by
        // look() stay current even when treatments are hidden.
        MyCure cure = JSON.parseObject(total.getTreatment(), MyCure.class);
        hasMyTreatment = cure.isHasMyTreatment();
        integral = cure.getIntegral();
        surplusIntegral = cure.getSurplusIntegral();

        if (type == 1 || type == 4) {
            if (cure.isHasTreatment()) {
                cureScheme_title_cure.setVisibility(View.VISIBLE);

                if (cure.isHasExchange())
                    cureScheme_layout_noExchange.setVisibility(View.GONE);
                else
                    cureScheme_layout_noExchange.setVisibility(View.VISIBLE);
            } else {
                cureScheme_title_cure.setVisibility(View.GONE);
                cureScheme_layout_noExchange.setVisibility(View.GONE);
            }

            if (cure.getCollection() == null) return;
            // Appends rather than replaces; reLoadTotal clears the adapter before this request so
            // a reload does not duplicate rows.
            if (cure.getCollection().size() != 0)
                myCureLvAdapter.addAll(cure.getCollection());
            else {
                cureScheme_layout_noExchange.setVisibility(View.GONE);
            }
        } else {
            cureScheme_title_cure.setVisibility(View.GONE);
            cureScheme_layout_noExchange.setVisibility(View.GONE);
        }
    }

    /**
     * Returns before touching the satisfaction count when the comment list is missing. Otherwise
     * the count is shown in parentheses, e.g. 12 gives "(12)", and any comments are appended to
     * the list.
     */
    private void setCommit(Commit commit) {
        List<Commit.CommitsBean> commits = commit.getCommits();
        if (commits == null) return;
        cureScheme_tv_satisfy.setText("(" + commit.getSatisfyViews() + ")");

        if (commits.size() != 0)
            commitLvAdapter.addAll(commits);
    }

    /**
     * Each diagnosis field shows its value and title together, or hides both when empty. A
     * non-empty stage name also stores the link and title and shows the button that opens them.
     */
    private void setDiagnosis(MyDiagnosis diagnosis) {
        if (Utils.isNotEmpty(diagnosis.getDiseaseName())) {
            cureScheme_tv_name.setText(diagnosis.getDiseaseName());

            cureScheme_tv_name.setVisibility(View.VISIBLE);
            cureScheme_tv_nameTitle.setVisibility(View.VISIBLE);
        } else {
            cureScheme_tv_name.setVisibility(View.GONE);
            cureScheme_tv_nameTitle.setVisibility(View.GONE);
        }

        if (Utils.isNotEmpty(diagnosis.getIssuesMoldsName())) {
            nciTitle = diagnosis.getNciTitle();
            nciUrl = diagnosis.getNciUrl();
            cureScheme_tv_qixing.setText(diagnosis.getIssuesMoldsName());

            cureScheme_tv_qixing.setVisibility(View.VISIBLE);
            cureScheme_tv_qixingTitle.setVisibility(View.VISIBLE);
            cureScheme_iv_lookNci.setVisibility(View.VISIBLE);
        } else {
            cureScheme_tv_qixing.setVisibility(View.GONE);
            cureScheme_tv_qixingTitle.setVisibility(View.GONE);
            cureScheme_iv_lookNci.setVisibility(View.GONE);
        }

        if (Utils.isNotEmpty(diagnosis.getTypeMoldsName())) {
            cureScheme_tv_type.setText(diagnosis.getTypeMoldsName());

            cureScheme_tv_type.setVisibility(View.VISIBLE);
            cureScheme_tv_typeTitle.setVisibility(View.VISIBLE);
        } else {

            cureScheme_tv_type.setVisibility(View.GONE);
            cureScheme_tv_typeTitle.setVisibility(View.GONE);
        }

        String transferNames = diagnosis.getDiseaseTransferNames();
        String otherTransfer = diagnosis.getOtherTransfer();
        cureScheme_tv_move.setVisibility(View.VISIBLE);
        cureScheme_tv_moveTitle.setVisibility(View.VISIBLE);
        // Combines the two metastasis fields. Values "A" and "B" render "A,B"; a single value
        // renders alone; two empty values hide the row and its title.
        if (Utils.isNotEmpty(transferNames) && Utils.isNotEmpty(otherTransfer)) {
            cureScheme_tv_move.setText(transferNames + "," + otherTransfer);
        } else if (!Utils.isNotEmpty(transferNames) && Utils.isNotEmpty(otherTransfer)) {
            cureScheme_tv_move.setText(otherTransfer);
        } else if (Utils.isNotEmpty(transferNames) && !Utils.isNotEmpty(otherTransfer)) {
            cureScheme_tv_move.setText(transferNames);
        } else {
            cureScheme_tv_move.setVisibility(View.GONE);
            cureScheme_tv_moveTitle.setVisibility(View.GONE);
        }

        if (Utils.isNotEmpty(diagnosis.getGeneticHistoryNames())) {
            cureScheme_tv_home.setText(diagnosis.getGeneticHistoryNames());

            cureScheme_tv_home.setVisibility(View.VISIBLE);
            cureScheme_tv_homeTitle.setVisibility(View.VISIBLE);
        } else {
            cureScheme_tv_home.setVisibility(View.GONE);
            cureScheme_tv_homeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the examination section. The project text is always set and gene detection always
     * shows "是" or "否". Result, mutation, marker date and marker list are each hidden when empty.
     */
    private void setExamine(MyExamine examine) {
        cureScheme_tv_project.setText(examine.getProjects());

        if (Utils.isNotEmpty(examine.getCheckResult())) {
            cureScheme_tv_result.setText(examine.getCheckResult());

            cureScheme_tv_result.setVisibility(View.VISIBLE);
            cureScheme_tv_resultTitle.setVisibility(View.VISIBLE);
        } else {
            cureScheme_tv_result.setVisibility(View.GONE);
            cureScheme_tv_resultTitle.setVisibility(View.GONE);
        }

        if (examine.isIsGeneDetection()) {
            cureScheme_tv_gene.setText("是");
        } else {
            cureScheme_tv_gene.setText("否");
        }

        if (Utils.isNotEmpty(examine.getGeneMutations())) {
            cureScheme_tv_tubian.setText(examine.getGeneMutations());

            cureScheme_tv_tubian.setVisibility(View.VISIBLE);
            cureScheme_tv_tubianTitle.setVisibility(View.VISIBLE);
        } else {
            cureScheme_tv_tubian.setVisibility(View.GONE);
            cureScheme_tv_tubianTitle.setVisibility(View.GONE);
        }

        if (Utils.isNotEmpty(examine.getTumorMarker().getDate())) {
            cureScheme_examine_tv_time.setText(examine.getTumorMarker().getDate());

            cureScheme_examine_tv_time.setVisibility(View.VISIBLE);
        } else {
            cureScheme_examine_tv_time.setVisibility(View.GONE);
        }

        // Each marker adds name, "：", volume and unit, then three spaces. For example, name CEA,
        // volume 5 and unit ng/ml give "CEA：5ng/ml   ".
        List<MyExamine.TumorMarkerBean.TumorMarkersBean> tumorMarkerList = examine.getTumorMarker().getTumorMarkers();
        if (tumorMarkerList.size() != 0) {
            cureScheme_tv_marker.setVisibility(View.VISIBLE);
            cureScheme_tv_markerContent.setVisibility(View.VISIBLE);

            String markers = "";
            for (MyExamine.TumorMarkerBean.TumorMarkersBean bean : tumorMarkerList) {
                markers = markers + bean.getName() + "：" + bean.getVolume() + bean.getUnit() + "   ";
            }
            cureScheme_tv_markerContent.setText(markers);
        } else {
            cureScheme_tv_marker.setVisibility(View.GONE);
            cureScheme_tv_markerContent.setVisibility(View.GONE);
        }
    }

    /**
     * Shows base and other symptoms joined by a comma, or whichever one is present. When both are
     * empty the text view keeps its previous content. The add date shows with its title or hides
     * both.
     */
    private void setSymptom(MySymptom symptom) {
        String basesymptom = symptom.getBaseSymptoms();
        String otherSymptom = symptom.getOtherSymptom();
        String addDate = symptom.getAddDate();

        if (Utils.isNotEmpty(basesymptom) && Utils.isNotEmpty(otherSymptom)) {
            cureScheme_tv_symptom.setText(basesymptom + "," + otherSymptom);
        } else if (!Utils.isNotEmpty(basesymptom) && Utils.isNotEmpty(otherSymptom)) {
            cureScheme_tv_symptom.setText(otherSymptom);
        } else if (Utils.isNotEmpty(basesymptom) && !Utils.isNotEmpty(otherSymptom)) {
            cureScheme_tv_symptom.setText(basesymptom);
        }

        if (Utils.isNotEmpty(addDate)) {
            cureScheme_tv_time.setText(addDate);

            cureScheme_tv_time.setVisibility(View.VISIBLE);
            cureScheme_tv_timeTitle.setVisibility(View.VISIBLE);
        } else {
            cureScheme_tv_time.setVisibility(View.GONE);
            cureScheme_tv_timeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views and creates shared objects. The sentinel pic must exist before addImageList
     * runs. The single PopupWindow is reused by every look() call, and the image panel starts
     * hidden to match imageIsShow = false.
     */
    private void initView() {
        pic = new Pic();
        pic.setFilePath("add");
        cureScheme_gv_pic = (GridView) findViewById(R.id.cureScheme_gv_pic);
        pDialog = Utils.getProgress(this);
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        cureScheme_scrollView = (PullToRefreshScrollView) findViewById(R.id.cureScheme_scrollView);

        cureScheme_lv_cure = (ListView) findViewById(R.id.cureScheme_lv_cure);

        cureScheme_bt_symptom = (RadioButton) findViewById(R.id.cureScheme_bt_symptom);
        cureScheme_bt_appraise = (RadioButton) findViewById(R.id.cureScheme_bt_appraise);

        cureScheme_iv_lookNci = (ImageView) findViewById(R.id.cureScheme_iv_lookNci);
        cureScheme_iv_level = (ImageView) findViewById(R.id.cureScheme_iv_level);
        cureScheme_cv_userIcon = (CircleImageView) findViewById(R.id.cureScheme_cv_userIcon);

        cureScheme_layout_user = (RelativeLayout) findViewById(R.id.cureScheme_layout_user);

        cureScheme_tv_nickname = (TextView) findViewById(R.id.cureScheme_tv_nickname);
        cureScheme_tv_userMsg = (TextView) findViewById(R.id.cureScheme_tv_userMsg);
        cureScheme_tv_userDisease = (TextView) findViewById(R.id.cureScheme_tv_userDisease);
        cureScheme_tv_userQixing = (TextView) findViewById(R.id.cureScheme_tv_userQixing);

        cureScheme_title_symptom = (TextView) findViewById(R.id.cureScheme_title_symptom);
        cureScheme_title_examine = (TextView) findViewById(R.id.cureScheme_title_examine);
        cureScheme_title_diagnose = (TextView) findViewById(R.id.cureScheme_title_diagnose);
        cureScheme_title_cure = (TextView) findViewById(R.id.cureScheme_title_cure);
        cureScheme_title_appraise = (TextView) findViewById(R.id.cureScheme_title_appraise);

        cureScheme_tv_symptom = (TextView) findViewById(R.id.cureScheme_tv_symptom);
        cureScheme_tv_time = (TextView) findViewById(R.id.cureScheme_tv_time);
        cureScheme_tv_timeTitle = (TextView) findViewById(R.id.cureScheme_tv_timeTitle);

        cureScheme_tv_project = (TextView) findViewById(R.id.cureScheme_tv_project);
        cureScheme_tv_result = (TextView) findViewById(R.id.cureScheme_tv_result);
        cureScheme_tv_gene = (TextView) findViewById(R.id.cureScheme_tv_gene);
        cureScheme_tv_tubian = (TextView) findViewById(R.id.cureScheme_tv_tubian);
        cureScheme_examine_tv_time = (TextView) findViewById(R.id.cureScheme_examine_tv_time);
        cureScheme_tv_markerContent = (TextView) findViewById(R.id.cureScheme_tv_markerContent);
        cureScheme_tv_resultTitle = (TextView) findViewById(R.id.cureScheme_tv_resultTitle);
        cureScheme_tv_tubianTitle = (TextView) findViewById(R.id.cureScheme_tv_tubianTitle);
        cureScheme_tv_marker = (TextView) findViewById(R.id.cureScheme_tv_marker);

        cureScheme_tv_name = (TextView) findViewById(R.id.cureScheme_tv_name);
        cureScheme_tv_qixing = (TextView) findViewById(R.id.cureScheme_tv_qixing);
        cureScheme_tv_type = (TextView) findViewById(R.id.cureScheme_tv_type);
        cureScheme_tv_move = (TextView) findViewById(R.id.cureScheme_tv_move);
        cureScheme_tv_home = (TextView) findViewById(R.id.cureScheme_tv_home);

        cureScheme_tv_qixingTitle = (TextView) findViewById(R.id.cureScheme_tv_qixingTitle);
        cureScheme_tv_typeTitle = (TextView) findViewById(R.id.cureScheme_tv_typeTitle);
        cureScheme_tv_moveTitle = (TextView) findViewById(R.id.cureScheme_tv_moveTitle);
        cureScheme_tv_homeTitle = (TextView) findViewById(R.id.cureScheme_tv_homeTitle);
        cureScheme_tv_nameTitle = (TextView) findViewById(R.id.cureScheme_tv_nameTitle);

        cureScheme_tv_satisfy = (TextView) findViewById(R.id.cureScheme_tv_satisfy);
        cureScheme_tv_pinglun = (TextView) findViewById(R.id.cureScheme_tv_pinglun);
        cureScheme_lv = (ListView) findViewById(R.id.cureScheme_lv);
        cureScheme_et_comment = (EditText) findViewById(R.id.cureScheme_et_comment);

        cureScheme_layout_symptom = (RelativeLayout) findViewById(R.id.cureScheme_layout_symptom);
        cureScheme_layout_examine = (RelativeLayout) findViewById(R.id.cureScheme_layout_examine);
        cureScheme_layout_diagnose = (RelativeLayout) findViewById(R.id.cureScheme_layout_diagnose);
        cureScheme_layout_noExchange = (RelativeLayout) findViewById(R.id.cureScheme_layout_noExchange);
        cureScheme_layout_title = (RelativeLayout) findViewById(R.id.cureScheme_layout_title);
        cureScheme_layout_comment = (RelativeLayout) findViewById(R.id.cureScheme_layout_comment);
        cureScheme_layout_addPic = (RelativeLayout) findViewById(R.id.cureScheme_layout_addPic);
        cureScheme_layout_addPic.setVisibility(View.GONE);
        imageIsShow = false;

        cureScheme_layout_title.requestFocus();
        cureScheme_layout_title.setFocusable(true);
        cureScheme_layout_title.setFocusableInTouchMode(true);

        cureScheme_layout_isSatisfy = (LinearLayout) findViewById(R.id.cureScheme_layout_isSatisfy);
    }

    /**
     * Dispatches by view id. postUserId is re-read first so a login completed elsewhere counts
     * immediately. Each tab case shows the dialog, resets the lists it owns, sets visibility, pull
     * mode and type, then starts that tab's load.
     */
    public void onClick(View v) {
        postUserId = Utils.getUserId();
        switch (v.getId()) {
            case R.id.cureScheme_iv_back:
                finish();
                break;

            // The diagnosis tab clears both lists and allows only pull-down, which reloads through
            // reLoad's type 3 branch.
            case R.id.cureScheme_bt_diagnose:
                pDialog.show();
                commitLvAdapter.clear();
                commitLvAdapter.notifyDataSetChanged();

                myCureLvAdapter.clear();
                myCureLvAdapter.notifyDataSetChanged();

                hideAll();

                cureScheme_scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                type = 3;
                loadDiagnosisData();
                break;

            // The examination tab does the same with type 2 and loadExamineData.
            case R.id.cureScheme_bt_examine:
                pDialog.show();
                commitLvAdapter.clear();
                commitLvAdapter.notifyDataSetChanged();
                myCureLvAdapter.clear();
                myCureLvAdapter.notifyDataSetChanged();

                hideAll();

                cureScheme_scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                type = 2;
                loadExamineData();
                break;

            // showAll makes every section visible first; the aggregate callback then hides any
            // section whose part does not parse.
            case R.id.cureScheme_bt_symptom:
                pDialog.show();
                showAll();

                type = 1;
                cureScheme_scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                reLoadTotal();
                reLoadCommit();

                cureScheme_layout_comment.setVisibility(View.VISIBLE);
                break;

            // reLoadCure clears both adapters, so the comment list empties when this tab opens.
            case R.id.cureScheme_bt_cure:
                pDialog.show();
                hideAll();

                cureScheme_scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                type = 4;
                reLoadCure();

                cureScheme_lv_cure.setVisibility(View.VISIBLE);
                break;

            case R.id.cureScheme_bt_appraise:
                pDialog.show();
                hideAll();
                cureScheme_title_appraise.setVisibility(View.VISIBLE);
                cureScheme_layout_isSatisfy.setVisibility(View.VISIBLE);
                cureScheme_tv_pinglun.setVisibility(View.VISIBLE);

                myCureLvAdapter.clear();
                myCureLvAdapter.notifyDataSetChanged();

                cureScheme_scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                type = 5;
                reLoadCommit();

                cureScheme_layout_comment.setVisibility(View.VISIBLE);
                break;

            case R.id.cureScheme_iv_lookNci:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("type", "46");
                intent.putExtra("title", nciTitle);
                intent.putExtra("nciUrl", nciUrl);
                intent.putExtra("nciTitle", nciTitle);
                startActivity(intent);
                break;

            // Sends a satisfaction vote of 0 when logged in; success reloads the comments, which
            // refreshes the count.
            case R.id.cureScheme_iv_satisfaction:// 满意度
                if (Utils.isNotEmpty(postUserId)) {
                    okIsSatisfy(0);
                } else {
                    Utils.showLoginDialog(this);
                }
                break;

            case R.id.cureScheme_iv_showPic:
                if (imageIsShow) {
                    cureScheme_layout_addPic.setVisibility(View.GONE);
                    imageIsShow = false;
                } else {
                    cureScheme_layout_addPic.setVisibility(View.VISIBLE);
                    imageIsShow = true;
                }
                break;

            // Opens the points popup for unlocking treatment details, or the login dialog when no
            // viewer is signed in.
            case R.id.cureScheme_tv_look://查看
                if (Utils.isNotEmpty(postUserId))
                    look();
                else
                    Utils.showLoginDialog(this);
                break;

            // The trimmed text is stored in the comment field so onRequestPermissionsResult can
            // send it after a permission prompt. Sending needs a logged-in viewer and non-empty
            // text.
            case R.id.cureScheme_tv_send://留言
                comment = cureScheme_et_comment.getText().toString().trim();
                if (Utils.isNotEmpty(postUserId)) {
                    if (Utils.isNotEmpty(comment)) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                        else
                            okSendImgComment(comment);
                    } else {
                        Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
        }
    }

    /**
     * Only request code 100 is handled. A grant sends the stored comment; a denial, or an empty
     * result from a cancelled prompt, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                okSendImgComment(comment);
            } else {
                Toast.makeText(this, "您已拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds the upload list from the current picfiles so every send carries exactly the images
     * now chosen. The same fields go both into the URL built by SignedHelper.builderUrl and into
     * the multipart body with the files.
     */
    private void okSendImgComment(String comment) {
        pDialog.show();

        // 重新发送时不重复上传上次的图片
        files.clear();
        for (Pic pPic : picfiles) {
            files.add(new File(pPic.getFilePath()));
        }

        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId + "");
        map.put("PostUserId", postUserId);
        map.put("Content", comment);

        String url = SignedHelper.builderUrl("https://open.patientcircle.example/api/v1/person/casehistorycommit", map);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.upLoadFile(url, map, files);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                comment(result);
                pDialog.hide();
            }
        });
    }

    /**
     * On success it clears the input, hides the keyboard and resets the image state to just the
     * "add" tile. It then switches to the comments tab and reloads it from page 1 so the new
     * comment appears. On failure it shows the server's message.
     */
    private void comment(String result) {
        Interaction interaction = JSON.parseObject(result, Interaction.class);

        if (interaction.isSuccess()) {
            cureScheme_et_comment.setText("");
            InputMethodManager imm =
                    (InputMethodManager) cureScheme_et_comment.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    cureScheme_et_comment.getApplicationWindowToken(), 0);

            cureScheme_layout_addPic.setVisibility(View.GONE);
            imageIsShow = false;

            addImageGvAdapter.clear();
            files.clear();
            picfiles.clear();
            picList.clear();
            picList.add(pic);
            addImageGvAdapter.addAll(picList);

            hideAll();
            cureScheme_title_appraise.setVisibility(View.VISIBLE);
            cureScheme_layout_isSatisfy.setVisibility(View.VISIBLE);
            cureScheme_tv_pinglun.setVisibility(View.VISIBLE);

            myCureLvAdapter.clear();
            cureScheme_bt_appraise.setChecked(true);

            cureScheme_scrollView.setMode(PullToRefreshBase.Mode.BOTH);
            type = 5;
            reLoadCommit();
        } else {
            Toast.makeText(this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the popup that compares needed and held points. For example, with integral 20 and
     * surplusIntegral 15 the tip shows. The confirm button then opens MyContributeActivity when
     * hasMyTreatment is true, otherwise MyCaseActivity. With enough points it calls
     * okExchangeCase. Both buttons dismiss the popup.
     */
    private void look() {
        View popup_view = LayoutInflater.from(this).inflate(R.layout.pop_look_friendcase, null);

        TextView pop_look_tv_needNum = popup_view.findViewById(R.id.pop_look_tv_needNum);
        TextView pop_look_tv_haveNum = popup_view.findViewById(R.id.pop_look_tv_haveNum);
        TextView pop_look_tv_cancel = popup_view.findViewById(R.id.pop_look_tv_cancel);
        TextView pop_look_tv_ensure = popup_view.findViewById(R.id.pop_look_tv_ensure);
        TextView pop_look_tv_tishi = popup_view.findViewById(R.id.pop_look_tv_tishi);

        pop_look_tv_needNum.setText(integral + "");
        pop_look_tv_haveNum.setText(surplusIntegral + "");
        if (integral > surplusIntegral) {
            pop_look_tv_tishi.setVisibility(View.VISIBLE);
            if (hasMyTreatment) {
                pop_look_tv_tishi.setText("小提示：可以在任务规则中查看如何获取贡献值");
                pop_look_tv_ensure.setText("前往查看");
            } else {
                pop_look_tv_tishi.setText("小提示：完善我的病历可以获取更多贡献值");
                pop_look_tv_ensure.setText("完善病历");
            }
        } else {
            pop_look_tv_tishi.setVisibility(View.GONE);
            pop_look_tv_ensure.setText("确定");
        }

        pop_look_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        pop_look_tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (integral > surplusIntegral) {
                    Intent intent;
                    if (hasMyTreatment)
                        intent = new Intent(CureSchemeActivity.this, MyContributeActivity.class);
                    else
                        intent = new Intent(CureSchemeActivity.this, MyCaseActivity.class);
                    startActivity(intent);
                } else {
                    okExchangeCase();
                }
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(popup_view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        View parent = getLayoutInflater().inflate(R.layout.activity_cure_scheme, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Asks the server to unlock the owner's record for the viewer. On success it reloads the tabs
     * that show treatment data, 1 and 4, and in every case it shows the server message.
     */
    private void okExchangeCase() {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId + "");
        map.put("PostUserId", postUserId);

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.patientcircle.example/api/v1/person/exchangecasehistory", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String result) {
                Interaction interaction = JSON.parseObject(result, Interaction.class);
                if (interaction.isSuccess()) {
                    switch (type) {
                        case 1:
                            reLoadTotal();
                            reLoadCommit();
                            break;
                        case 4:
                            reLoadCure();
                            break;
                    }
                }
                Toast.makeText(CureSchemeActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the vote for this case, keeping the dialog up until the reply. Success reloads
     * comments so the satisfaction count in setCommit updates.
     */
    private void okIsSatisfy(int isSatisfy) {
        pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId + "");
        map.put("PostUserId", postUserId + "");
        map.put("IsSatisfy", isSatisfy + "");

        OkHttpUtils okHttpUtils = OkHttpUtils.build();
        okHttpUtils.postOkHttp("https://open.patientcircle.example/api/v1/person/satisfy", map);
        okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                pDialog.hide();
            }

            @Override
            public void onResponse(String result) {
                pDialog.hide();

                Interaction interaction = JSON.parseObject(result, Interaction.class);
                if (interaction.isSuccess()) {
                    reLoadCommit();
                }
                Toast.makeText(CureSchemeActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets paging and empties the treatment list before the aggregate request, because setTotal
     * appends treatments.
     */
    private void reLoadTotal() {
        page = 1;
        myCureLvAdapter.clear();
        myCureLvAdapter.notifyDataSetChanged();
        okTotalData();
    }

    /**
     * Clears both lists because the treatment tab shows only treatments, then requests page 1.
     */
    private void reLoadCure() {
        page = 1;
        myCureLvAdapter.clear();
        myCureLvAdapter.notifyDataSetChanged();

        commitLvAdapter.clear();
        commitLvAdapter.notifyDataSetChanged();

        okCureData();
    }

    /**
     * Clears only the comment list, so treatment rows on the same screen stay as they are.
     */
    private void reLoadCommit() {
        page = 1;
        commitLvAdapter.clear();
        commitLvAdapter.notifyDataSetChanged();
        okCommitData();
    }

    /**
     * Hides every section title and body, plus the appraisal and noExchange views. The user
     * header, comment input, treatment list and image panel are not touched.
     */
    private void hideAll() {
        cureScheme_title_symptom.setVisibility(View.GONE);
        cureScheme_layout_symptom.setVisibility(View.GONE);
        cureScheme_title_examine.setVisibility(View.GONE);
        cureScheme_layout_examine.setVisibility(View.GONE);
        cureScheme_title_diagnose.setVisibility(View.GONE);
        cureScheme_layout_diagnose.setVisibility(View.GONE);
        cureScheme_title_cure.setVisibility(View.GONE);
        cureScheme_title_appraise.setVisibility(View.GONE);
        cureScheme_layout_isSatisfy.setVisibility(View.GONE);
        cureScheme_tv_pinglun.setVisibility(View.GONE);
        cureScheme_layout_noExchange.setVisibility(View.GONE);
    }

    /**
     * Counterpart of hideAll for the symptom tab. Sections are shown before data arrives and
     * hidden later by setTotal when their part is missing.
     */
    private void showAll() {
        cureScheme_title_symptom.setVisibility(View.VISIBLE);
        cureScheme_layout_symptom.setVisibility(View.VISIBLE);
        cureScheme_title_examine.setVisibility(View.VISIBLE);
        cureScheme_layout_examine.setVisibility(View.VISIBLE);
        cureScheme_title_diagnose.setVisibility(View.VISIBLE);
        cureScheme_layout_diagnose.setVisibility(View.VISIBLE);
        cureScheme_title_cure.setVisibility(View.VISIBLE);
        cureScheme_title_appraise.setVisibility(View.VISIBLE);
        cureScheme_layout_isSatisfy.setVisibility(View.VISIBLE);
        cureScheme_tv_pinglun.setVisibility(View.VISIBLE);
        cureScheme_layout_noExchange.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses the progress dialog for good, since the load callbacks only hide it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pDialog.dismiss();
    }
}
