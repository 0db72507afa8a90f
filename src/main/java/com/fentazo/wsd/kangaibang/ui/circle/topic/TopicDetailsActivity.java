/*
 * Shows one forum topic: its body, author, images, related service and recommended topics, with a
 * paged comment list, and lets the user comment with up to three pictures, like comments, save the
 * topic and share it. A refresh calls reLoad, which starts three independent requests: the first
 * comment page, the topic body and the recommendations. Load-more adds the next comment page while
 * page is below total, and loadingFinish stops comment requests from overlapping. The comment
 * dialog keeps chosen pictures in picfiles and mirrors them into picList, plus an "addImage" tile;
 * the upload reads picfiles, and a successful send clears both lists and reloads the comments.
 */
package com.fentazo.wsd.kangaibang.ui.circle.topic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.adapter.AddImageGvAdapter;
import com.fentazo.wsd.kangaibang.adapter.ShowImageGvAdapter;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TopicCommentLvAdapter;
import com.fentazo.wsd.kangaibang.adapter.circle.topic.TuijianRvAdapter;
import com.fentazo.wsd.kangaibang.bean.Interaction;
import com.fentazo.wsd.kangaibang.bean.Pic;
import com.fentazo.wsd.kangaibang.bean.PostsesBean;
import com.fentazo.wsd.kangaibang.bean.circle.topic.Recommend;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicComment;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicContent;
import com.fentazo.wsd.kangaibang.bean.circle.topic.TopicsBean;
import com.fentazo.wsd.kangaibang.flag.Flag;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.service2.HospitalListActivity;
import com.fentazo.wsd.kangaibang.utils.ImageUtils;
import com.fentazo.wsd.kangaibang.utils.OkHttpUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;
import com.fentazo.wsd.kangaibang.utils.base.BaseRecyclerAdapter;
import com.fentazo.wsd.kangaibang.utils.customview.CircleImageView;
import com.fentazo.wsd.kangaibang.utils.customview.FlowView;
import com.fentazo.wsd.kangaibang.utils.customview.HRecycleView;
import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

/**
 * 帖子详情
 */
public class TopicDetailsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView topic_iv_level, topic_iv_medal;
	private SmoothRefreshLayout topic_srl;
	private RelativeLayout topic_layout_title;
	private ImageView topic_iv_jing, topic_iv_collect, topic_iv_serviceImg;
	private CircleImageView topic_cv_userIcon;
	private TextView topic_tv_name, topic_tv_readcount, topic_tv_discusscount, topic_tv_userName, topic_tv_time, topic_tv_baoming, topic_tv_tuijianTitle;
	private HRecycleView topic_rv_tuijian;
	private ListView topic_lv;
	private WebView topic_wv_content;
	/**
	 * Stays 0 when the intent has no topicId, and in that case setRefresh does not start the
	 * automatic first load.
	 */
	private int topicId = 0;
	/**
	 * The 1-based index of the last comment page requested; okLoadComment sends it as pageIndex.
	 */
	private int page = 1;
	/**
	 * Taken from each comment response. Load-more goes on while page < total, so with total 3 it
	 * fetches pages 2 and 3 and then only shows the end toast.
	 */
	private int total = 1;
	/**
	 * Set to false when a comment request is sent and back to true after its response is parsed or
	 * it fails. While it is false, okLoadComment does nothing.
	 */
	private boolean loadingFinish = true;
	private TopicCommentLvAdapter topicCommentLvAdapter;
	private TuijianRvAdapter tuijianRvAdapter;
	
	private ImageView item_sp_iv_icon;
	private TextView item_sp_tv_title, item_sp_tv_truePrice, item_sp_tv_falsePrice, item_sp_tv_attention;
	private FlowView item_sp_fl;
	private View topic_view_product;
	
	//评论的弹出框布局
	private Dialog commentdialog;
	private EditText popTc_et_comment;
	private GridView popTc_gv_pic;
	private RelativeLayout popTc_layout_addPic;
	
	/**
	 * Builds 17-digit, millisecond-resolution names for picture files saved locally.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	/**
	 * Rebuilt from picfiles just before each upload and sent as the comment's attachments.
	 */
	private List<File> files = new ArrayList<File>();
	/**
	 * Backs the dialog's picture grid: the chosen pictures in order, then the add tile when fewer
	 * than three are chosen.
	 */
	private List<Pic> picList = new ArrayList<Pic>();
	/**
	 * The pictures chosen for the next comment. It stays at three or fewer because new picks come
	 * only from the add tile, which is shown only while fewer than three are chosen.
	 */
	private List<Pic> picfiles = new ArrayList<Pic>();
	/**
	 * Tracks whether popTc_layout_addPic is visible, so the picture button can toggle it.
	 */
	private boolean imageIsShow;
	/**
	 * The add tile. It is recognized by the file path "addImage", never by identity.
	 */
	private Pic pic;
	private String savePath;
	
	private ShowImageGvAdapter showImageGvAdapter;
	private AddImageGvAdapter addImageGvAdapter;
	
	private String userId;
	
	/**
	 * Set from the topic response. When true, the button opens buttonLink instead of the default
	 * form.
	 */
	private boolean hasButton;
	private String buttonLink, buttonShareLink, buttonShareTitle, buttonText;
	/**
	 * Used to share the topic. imageUrl is the first uploaded image, or a fallback logo when there
	 * is none.
	 */
	private String imageUrl, title;
	/**
	 * When non-empty, a successful comment sets RESULT_OK and closes this screen.
	 */
	private String type;
	//是否已收藏
	private boolean isCollect;
	private boolean isFull;

	private LinearLayout topic_layout_productBig;//底部的服务
	
	private String productName;
	/**
	 * These fields are filled by setProduct and read later by the product and "more" click
	 * handlers.
	 */
	private int typeId;
	private int groupId;
	private String typeName;
	
	private GridView topic_gv_pic;
	
	/**
	 * When non-empty, creation sends a broadcast, and leaving the screen opens MainActivity before
	 * finishing.
	 */
	private String start;

	/**
	 * The share description, filled from the topic's token-bearing name.
	 */
	private String text = "";
	private String url = "";
	private String commentContent;//评论内容
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView and initView have to run before any view field is used. setRefresh runs
		// last because it may start loading at once.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_details);
		initView();
		// Read once here. Actions that need a login read it again, so a login done in the meantime
		// is picked up.
		userId = Utils.getUserId();
		
		Intent intent = getIntent();
		start = intent.getStringExtra("start");
		if (!TextUtils.isEmpty(start)) {
			Intent intent2 = new Intent();    
			intent2.setAction("com.fentazo.wsd.kangaibang.ui.StartActivity");    
			sendBroadcast(intent2);
		}
		
		String intentTopicId = intent.getStringExtra("topicId");
		if (Utils.isNotEmpty(intentTopicId)) {
			// A value that is not numeric throws NumberFormatException here.
			topicId = Integer.parseInt(intentTopicId);
		}
		Log.i("ruin", "topicId-- " + topicId);
		type = intent.getStringExtra("type");
		
		//图片
		showImageGvAdapter = new ShowImageGvAdapter(this);
		topic_gv_pic.setAdapter(showImageGvAdapter);
		
		//列表
		topicCommentLvAdapter = new TopicCommentLvAdapter(new ArrayList<PostsesBean>(), this);
		topic_lv.setAdapter(topicCommentLvAdapter);
		
		//推荐
		tuijianRvAdapter = new TuijianRvAdapter(this);
		topic_rv_tuijian.setAdapter(tuijianRvAdapter);
		// Tapping a recommended topic opens another instance of this screen on top of the current
		// one.
		tuijianRvAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TopicsBean>() {
			
			@Override
			public void onItemClick(View itemView, int position, TopicsBean bean) {
				Intent intent = new Intent(activity, TopicDetailsActivity.class);
				intent.putExtra("topicId", "" + bean.getTopicId());
				startActivity(intent);
			}
		});
		
		setRefresh();
	}
	
	/**
	 * Connects the refresh layout to reLoad for pull-down and to paged loading for pull-up.
	 */
	private void setRefresh() {
		topic_srl.setOnRefreshListener(new RefreshingListenerAdapter() {
			@Override
			public void onRefreshing() {
				reLoad();
			}
			@Override
			public void onLoadingMore() {
				// For example, page 2 with total 3 becomes page 3 and is fetched. Page 3 with
				// total 3 only stops the footer and shows the toast.
				if (page < total) {
					page++;
					okLoadComment();
				} else {
					topic_srl.refreshComplete();
					showToast("已经是所有内容了！");
				}
			}
		});
		// autoRefresh calls onRefreshing, which calls reLoad, so this is the first load.
		if (topicId != 0) {
			topic_srl.autoRefresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode){
			case 7:
				reLoad();
				break;
				case 8:
					//将图片加入GridView
					
					//增加图片
					Uri pictureUri = null;//图片路径
					ContentResolver resolver = getContentResolver();//解析器
					Bitmap bitmap;//压缩后的图片
					int degree = 0;//图片翻转的角度
					try {
						//获取图片的路径
						pictureUri = ImageUtils.getPictureUri(data, this);
						//根据图片路径获取到图片本身
						bitmap = MediaStore.Images.Media.getBitmap(resolver,pictureUri);
						//按比例缩小图片
						bitmap = ImageUtils.smallImage(bitmap);
						
						// The picker returns a content Uri, but the rotation reader needs a file
						// path, so the DATA column is looked up.
						Cursor cursor = resolver.query(pictureUri,
								new String[] { MediaStore.Images.ImageColumns.DATA },
								null, null, null);
						String imagePath;
						try {
							int column_index = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							imagePath = cursor.getString(column_index);
						} finally {
							// Closed in finally, so the cursor is released even when the column is
							// missing.
							cursor.close();
						}
						
						//读取图片的旋转角度
						degree = ImageUtils.readPictureDegree(imagePath);
						
						Date date = new Date(System.currentTimeMillis());
						String filename = formatter.format(date) + ".jpg";
						// Saves to the root of external storage, under a name built from the
						// current time.
						savePath = Environment.getExternalStorageDirectory()
								.getAbsolutePath() + "/" + filename;
						
						bitmap = ImageUtils.rotate(bitmap, degree);
						//将图片保存到本地
						ImageUtils.saveBitmap(bitmap, savePath);
						
						Pic p = new Pic();
						p.setFilePath(savePath);
						p.setBitmap(bitmap);
						picfiles.add(p);
						// Rebuilds the grid from scratch. After a second pick, picList holds two
						// pictures and the add tile; after a third, it holds three pictures and no
						// tile.
						addImageGvAdapter.clear();
						picList.clear();
						picList.addAll(picfiles);
						if(picfiles.size()<3){
							picList.add(pic);
						}
						addImageGvAdapter.addAll(picList);
					} catch (IOException e) {
						Log.e("TAG-->Error", e.toString());
					}
					break;
			}
		}
	}
	
	/**
	 * 加载数据
	 */
	public void reLoad() {
		// page is reset before the comment request so that a refresh starts at page 1. The image
		// grid is cleared because okLoadTopic adds the images again. Only the topic callback
		// dismisses the progress dialog.
		showPg("");
		page = 1;
		showImageGvAdapter.clear();
		topicCommentLvAdapter.clear();
		topicCommentLvAdapter.notifyDataSetChanged();
		okLoadComment();
		okLoadTopic();
		okLoadTuijian();
	}
	
	/**
	 * Used after a successful comment to reload only the comments from page 1.
	 */
	private void reLoadComment() {
		page = 1;
		topicCommentLvAdapter.clear();
		topicCommentLvAdapter.notifyDataSetChanged();
		okLoadComment();
	}
	
	/**
	 * 获取评论列表
	 */
	private void okLoadComment() {
		// A call made while a request is still running is dropped. There is no retry.
		if (loadingFinish) {
			loadingFinish = false;
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", "" + topicId);
			if(!TextUtils.isEmpty(userId)) {
				params.put("userId", "" + userId);
			}
			params.put("pageIndex", "" + page);
			OkHttpUtils okHttpUtils = OkHttpUtils.build();
			okHttpUtils.postOkHttp("http://open.service.example/api/v1/forummaster/postsV2", params);
			okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
				
				@Override
				public void onResponse(String data) {
					Log.i("ruin", "Comment- " + data);
					// Stops the header or footer animation for both refresh and load-more.
					topic_srl.refreshComplete();
					setComment(data);
				}
				
				@Override
				public void onError(Exception e) {
					topic_srl.refreshComplete();
					loadingFinish = true;
					// Moves page back so the next load-more asks for the same page again. Page 1
					// is never moved back.
					if (page > 1) page--;
				}
			});
		}
	}
	
	private void setComment(String data) {
		// Each page's response replaces total and adds its posts to the end of the list.
		TopicComment topicComment = JSON.parseObject(data, TopicComment.class);
		total = topicComment.getTotal();
		List<PostsesBean> postsesList = topicComment.getPostses();
		if (postsesList != null) {
			topicCommentLvAdapter.addAll(postsesList);
		}
		// The item callback is set again for every page. Each time it replaces the earlier one and
		// keeps the same behavior.
		topicCommentLvAdapter.setOnCallback(new TopicCommentLvAdapter.OnCallback() {
			
			@Override
			public void onReply(View itemView, int position, PostsesBean bean) {
				userId = Utils.getUserId();
				if (Utils.isNotEmpty(userId)) {
					Intent intent = new Intent(TopicDetailsActivity.this, ReplyActivity.class);
					int postId = bean.getPostId();
					intent.putExtra("type", 8);
					intent.putExtra("postId", postId);
					intent.putExtra("topicId", topicId);
					// A result of 7 makes onActivityResult reload the whole topic once the reply
					// is made.
					startActivityForResult(intent, 7);
				} else {
					Utils.showLoginDialog(TopicDetailsActivity.this);
				}
			}
			
			@Override
			public void onClick(View itemView, int position, PostsesBean bean) {
				Intent intent = new Intent(TopicDetailsActivity.this, NewFriendActivity.class);
				intent.putExtra("userId", "" + bean.getUserId());
				startActivity(intent);
			}
			
			@Override
			public void onLike(int position, PostsesBean bean) {
				userId = Utils.getUserId();
				if (TextUtils.isEmpty(userId)) {
					Utils.showLoginDialog(TopicDetailsActivity.this);
				} else {
					okCommentLike(bean.getPostId());
				}
			}
		});
		// Allows the next comment request only after parsing and adding have finished.
		loadingFinish = true;
	}
	
	/**
	 * 评论点赞
	 */
	private void okCommentLike(int postId) {
		// The response is not read. The progress dialog closes, and the list does not change until
		// it is reloaded.
		showPg("");
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserId", userId);
		params.put("PostId", "" + postId);
		OkHttpUtils okHttpUtils = OkHttpUtils.build();
		okHttpUtils.postOkHttp("http://open.service.example/api/v1/forummaster/LikePost", params).setCallback(new OkHttpUtils.OkHttpCallback() {
			
			@Override
			public void onResponse(String data) {
				dismissPg();
			}
			
			@Override
			public void onError(Exception e) {
				dismissPg();
			}
		});
	}

	/**
	 * 推荐内容
	 */
	private void okLoadTuijian() {
		OkHttpUtils okHttpUtils = OkHttpUtils.build();
		okHttpUtils.getokHttp("http://open.service.example/api/v1/Topic/Recommendation?topicId=" + topicId).setCallback(new OkHttpUtils.OkHttpCallback() {
			
			@Override
			public void onResponse(String data) {
				final Recommend recommend = JSON.parseObject(data, Recommend.class);
				final String productCategoryId = recommend.getProductCategoryId();
				final String productCategoryName = recommend.getProductCategoryName();
				String topics = recommend.getTopics();
				// The topics come as a JSON string inside the response, so they are parsed a
				// second time into beans.
				if (!TextUtils.isEmpty(topics)) {
					tuijianRvAdapter.clear();
					List<TopicsBean> topicsList = JSON.parseArray(topics, TopicsBean.class);
					// The title and the list stay hidden, as initView left them, unless at least
					// one topic came back.
					if (topicsList != null && topicsList.size() != 0) {
						showView(topic_tv_tuijianTitle);
						showView(topic_rv_tuijian);
						tuijianRvAdapter.addAll(topicsList);	
					}
					
				}
				String productCategoryImageUrl = recommend.getProductCategoryImageUrl();//推荐图标
				// The isDestroyed check skips the image load when the response arrives after the
				// screen is gone, because Glide rejects loads for a destroyed activity.
				if (!TextUtils.isEmpty(productCategoryImageUrl) && !activity.isDestroyed() ) {
					Glide.with(activity).load(productCategoryImageUrl).into(topic_iv_serviceImg);
					showView(topic_iv_serviceImg);
				}
				// The click handler is set even when no icon URL came back, in which case the view
				// stays hidden.
				topic_iv_serviceImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Category ids "5" and "6" open the hospital list. Every other id opens
						// the service list with its name and id.
						if ("5".equals(productCategoryId) || "6".equals(productCategoryId)) {
							Intent intent = new Intent(activity, HospitalListActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(activity, ServiceListActivity.class);
							intent.putExtra("title", productCategoryName);
							intent.putExtra("type", productCategoryId);
							startActivity(intent);
						}
					}
				});
			}
			
			// When the request fails, the recommendation views simply stay hidden.
			@Override
			public void onError(Exception e) {
				
			}
		});
	}

	/**
	 * 打开帖子的接口，返回帖子的主要内容
	 */
	private void okLoadTopic() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("id", "" + topicId);
		Log.i("ruin", "topicId-- " + topicId);
		OkHttpUtils okHttpUtils = OkHttpUtils.build();
		okHttpUtils.postOkHttp("http://open.service.example/api/v1/forummaster/topic", params);
		okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onResponse(String data) {
				setTopicData(data);
				dismissPg();
			}

			@Override
			public void onError(Exception e) {
				dismissPg();
			}

		});
	}

	/**
	 * Fills the header, body, images and service block from the topic JSON, and keeps the button,
	 * share and save values in fields for the click handlers.
	 */
	private void setTopicData(String data) {
		Log.i("ruin", "video---   " + data);
		TopicContent topicContent = JSON.parseObject(data, TopicContent.class);
		hasButton = topicContent.isHasButton();
		buttonLink = topicContent.getButtonLink();
		buttonText = topicContent.getButtonText();
		buttonShareLink = topicContent.getButtonShareLink();
		buttonShareTitle = topicContent.getButtonShareTitle();
		
		// For category 3 the button is shown with its layout text whatever hasButton says. The
		// click handler still chooses its target from hasButton.
		if(topicContent.getCategoryCategoryId() == 3) {
			topic_tv_baoming.setVisibility(View.VISIBLE);
		} else {
			if (hasButton) {
				topic_tv_baoming.setVisibility(View.VISIBLE);
				topic_tv_baoming.setText(buttonText);
			} else {
				topic_tv_baoming.setVisibility(View.GONE);
			}
		}

		isCollect = topicContent.isIsCollect();
		if (isCollect) {
			topic_iv_collect.setImageResource(R.mipmap.star_yellow);
		} else {
			topic_iv_collect.setImageResource(R.mipmap.collect);
		}
		
		//获取头像之类的
		if (topicContent.getUser() != null) {
			Glide.with(getApplicationContext()).load(topicContent.getUser().getMedals()).into(topic_iv_medal);
			String userName = topicContent.getUser().getNickName();
			topic_tv_userName.setText(userName);
			int gradeNum =  topicContent.getUser().getGradeNum();
			// gradeNum is 1-based, so grade 1 uses Flag.level[0]. It must be at least 1.
			topic_iv_level.setImageResource(Flag.level[gradeNum - 1]);
			Glide.with(getApplicationContext()).load(topicContent.getUser().getUserAvatarSmall()).into(topic_cv_userIcon);
		}
		
		//中间的图片
		List<TopicContent.UploadedFilesBean> uploadedFiles = topicContent.getUploadedFiles();
		if (uploadedFiles == null || uploadedFiles.size() == 0) {
			topic_gv_pic.setVisibility(View.GONE);
			// A topic without images still gets a share thumbnail: a fixed logo image.
			imageUrl = "http://file.service.example/images/logo.jpg?r=20170703";
		} else {
			List<String> imageList = new ArrayList<String>();
			for (TopicContent.UploadedFilesBean uploadedFilesBean : uploadedFiles) {
				String filename = uploadedFilesBean.getFilename();
				// Every "[model]" in the file name is replaced with "o" to build the URL that is
				// shown.
				filename = filename.replace("[model]", "o");
				imageList.add(filename);
			}
			imageUrl = uploadedFiles.get(0).getFilename().replace("[model]", "o");
			topic_gv_pic.setVisibility(View.VISIBLE);
			showImageGvAdapter.addAll(imageList);
		}
		
		if(topicContent.isCreamed()) {
			topic_iv_jing.setVisibility(View.VISIBLE);
		} else {
			topic_iv_jing.setVisibility(View.GONE);
		}
		title = topicContent.getTopicName();
		topic_tv_name.setText(title);
		setTitle(title);
		topic_tv_readcount.setText(topicContent.getViews() + "");
		topic_tv_discusscount.setText("" + topicContent.getCommits());

		String dateString = topicContent.getAddDateDiffNow();
		topic_tv_time.setText(dateString);
		
		//文章内容
		if (topicContent.isIsHtml()) {
			// JavaScript is turned on only for HTML bodies. Plain text is loaded as text with the
			// text enlarged to 120%.
			topic_wv_content.getSettings().setJavaScriptEnabled(true);
			topic_wv_content.loadDataWithBaseURL(null, topicContent.getTopicContent(), "text/html", "utf-8",
					null);
		} else {
			topic_wv_content.getSettings().setTextZoom(120);
			topic_wv_content.loadDataWithBaseURL(null, topicContent.getTopicContent(), "text/text", "utf-8",
					null);
		}
		text = topicContent.getTopicNameWithToken();
		final int topicUserId = topicContent.getUserId();
		topic_cv_userIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TopicDetailsActivity.this, NewFriendActivity.class);
				intent.putExtra("userId", "" + topicUserId);
				startActivity(intent);
			}
		});
		//有没有其他视频
		topicContent.getUploadedVideos();
		//服务部分
		TopicContent.ServiceGroupBean serviceGroup = topicContent.getServiceGroup();
		// The product block appears only when the topic has a service group. setProduct also sets
		// up the product view's click handler.
		if (serviceGroup != null) {
			setProduct(serviceGroup);
			topic_layout_productBig.setVisibility(View.VISIBLE);
		} else {
			topic_layout_productBig.setVisibility(View.GONE);
		}
	}


	/**
	 * Copies one service group into the product views and keeps its name, group and type in fields
	 * for the click handlers.
	 */
	private void setProduct(TopicContent.ServiceGroupBean serviceGroupBean) {
		String smallPic = serviceGroupBean.getSmallPic();
		Glide.with(getApplicationContext()).load(smallPic).into(item_sp_iv_icon);
		productName = serviceGroupBean.getName();
		groupId = serviceGroupBean.getGroupId();
		typeId = serviceGroupBean.getTypeId();
		typeName = serviceGroupBean.getTypeName();
		item_sp_tv_title.setText(productName);
		item_sp_tv_truePrice.setText(serviceGroupBean.getBestPrice());
		item_sp_tv_falsePrice.setText(serviceGroupBean.getOriginalPrice());
		// The strike-through marks the original price, as opposed to the best price.
		item_sp_tv_falsePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		item_sp_tv_attention.setText(serviceGroupBean.getViews());
		// The old avatars are cleared first, so a refresh does not pile them up. userPics must not
		// be null, because the loop runs over it directly.
		item_sp_fl.removeAllViews();
		List<String> userPicList = serviceGroupBean.getUserPics();
		for (String pic : userPicList) {
			// The avatar is inflated with attachToRoot false so it takes the flow view's layout
			// params, then added by hand.
			CircleImageView civ = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.piece_cv_user, item_sp_fl, false);
			Glide.with(getApplicationContext()).load(pic).into(civ);
			item_sp_fl.addView(civ);
		}
		topic_view_product.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_iv_back:
			// Arrived through start, so MainActivity is opened first and leaving does not close
			// the app.
			if (!TextUtils.isEmpty(start)) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				finish();
			}
			break;
		case R.id.topic_iv_collect://收藏帖子
			userId = Utils.getUserId();
			if(Utils.isNotEmpty(userId)) {
				okCollowTopic();
			} else {
				Utils.showLoginDialog(TopicDetailsActivity.this);
			}
			break;
		case R.id.topic_iv_share://分享帖子
			// The share link is built from topicId each time, and uses the title, text and
			// imageUrl that the topic response filled in.
			url = "http://m.service.example/Topic/appdetail/" + topicId +"?source=androidapp";
			Utils.showShare(this, title, url, text, imageUrl, 1 ,topicId);
			break;
		case R.id.topic_tv_baoming:
			userId = Utils.getUserId();
			if (Utils.isNotEmpty(userId)) {
				Intent intent = new Intent(this, WebviewActivity.class);
				// When the topic has a custom button, the web view gets its link and share data.
				// Otherwise it gets type "47" with the topicId.
				if (hasButton) {
					intent.putExtra("type", "49");
					intent.putExtra("url", buttonLink);
					intent.putExtra("title", buttonShareTitle);
					intent.putExtra("shareUrl", buttonShareLink);
				} else {
					intent.putExtra("type", "47");
					intent.putExtra("topicId", "" + topicId);
				}
				startActivity(intent);
			} else {
				Utils.showLoginDialog(TopicDetailsActivity.this);
			}
			break;
		case R.id.topic_tv_comment://评论
			showCommentDialog();
			break;
		case R.id.topic_tv_newsmore:
			Intent intent1 = new Intent(this, ServiceListActivity.class);
			intent1.putExtra("title", typeName);
			intent1.putExtra("type", "" + typeId);
			startActivity(intent1);
			break;
		case R.id.popTc_iv_showPic://评论选择图片
			if (imageIsShow) {
				popTc_layout_addPic.setVisibility(View.GONE);
				imageIsShow = false;
			} else {
				popTc_layout_addPic.setVisibility(View.VISIBLE);
				imageIsShow = true;
			}
			break;
		case R.id.popTc_tv_send://发送评论
			// Trimmed, so a comment of only spaces counts as empty.
			commentContent = popTc_et_comment.getText().toString().trim();
			if (!Utils.isNotEmpty(commentContent)) {
				Toast.makeText(TopicDetailsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (Utils.isNotEmpty(userId)) {
				// The picked files must be readable before upload. When permission is missing, it
				// is requested with code 100, and onRequestPermissionsResult sends the stored
				// commentContent.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
				} else {
					okCommentImgTopic(commentContent);
				}
			} else {
				Utils.showLoginDialog(TopicDetailsActivity.this);
			}
			break;
		case R.id.topic_view_product:
			 // This reuses intent1, which was declared in the newsmore case, because all cases of
			 // a Java switch share one scope.
			 intent1 = new Intent(this, ServiceProductActivity.class);
			 intent1.putExtra("proName", productName);
			 intent1.putExtra("groupId", "" + groupId);
			 startActivity(intent1);
			break;
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case 100:
			// grantResults is empty when the request is interrupted, so the length is checked
			// before index 0.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				okCommentImgTopic(commentContent);
			} else {
				Toast.makeText(this, "您已拒绝权限", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	/**
	 * Sends the save request. On success, the local saved state and the star icon are flipped.
	 */
	private void okCollowTopic() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserId", userId);
		params.put("TopicId", "" + topicId);
		OkHttpUtils okHttpUtils = OkHttpUtils.build();
		okHttpUtils.postOkHttp("http://open.service.example/api/v1/Topic/favourite", params).setCallback(new OkHttpUtils.OkHttpCallback() {
			
			@Override
			public void onResponse(String data) {
				Interaction interaction = JSON.parseObject(data, Interaction.class);
				if (interaction.isSuccess()) {
					if (isCollect) {
						isCollect = false;
						topic_iv_collect.setImageResource(R.mipmap.collect);
					} else {
						isCollect = true;
						topic_iv_collect.setImageResource(R.mipmap.star_yellow);
					}
				} 
				// The server's message is shown whether the request succeeded or not. A network
				// error shows nothing.
				Toast.makeText(TopicDetailsActivity.this, interaction.getMsg(), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onError(Exception e) {
			}
		});
	}
	
	/**
	 * On success it clears the text, hides the keyboard, closes the dialog and resets the picture
	 * lists to the add tile alone, so the next dialog starts empty.
	 */
	private void comment(String data) {
		Interaction interaction = JSON.parseObject(data, Interaction.class);
		if (interaction.isSuccess()) {
			showToast("发送成功！");
			reLoadComment();
			popTc_et_comment.setText("");
			InputMethodManager imm = (InputMethodManager) popTc_et_comment.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(popTc_et_comment.getApplicationWindowToken(), 0);// 隐藏键盘
			commentdialog.dismiss();
			popTc_layout_addPic.setVisibility(View.GONE);
			imageIsShow = false;
			addImageGvAdapter.clear();
			files.clear();
			picfiles.clear();
			picList.clear();
			// The add tile is put back so the grid still offers a way to pick a picture.
			picList.add(pic);
			addImageGvAdapter.addAll(picList);
			if (Utils.isNotEmpty(type)) {
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		} else {
			showToast("发送失败！");
		}
	}

	/**
	 * 回复帖子
	 */
	private synchronized void okCommentImgTopic(String contentInput) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserId", userId);
		params.put("TopicId", "" + topicId);
		params.put("Content", contentInput);
		Log.i("ruin", "回复帖子--" + params.toString());
		files.clear();
		// files is rebuilt from picfiles every time, so a picture removed with a long press is not
		// uploaded.
		for (Pic pic : picfiles) {
			files.add(new File(pic.getFilePath()));
		}
		String url = "http://open.service.example/api/v1/Topic/ReplyTopic";
		// The upload is sent to the URL returned by SignedHelper.builderUrl for these same params,
		// and the params are also sent in the body.
		url = SignedHelper.builderUrl(url, params);
		OkHttpUtils okHttpUtils = OkHttpUtils.build();
		okHttpUtils.upLoadFile(url, params, files);
		okHttpUtils.setCallback(new OkHttpUtils.OkHttpCallback() {
			@Override
			public void onResponse(String data) {
				comment(data);
			}

			@Override
			public void onError(Exception e) {
				showToast("发送失败！");
				
			}
		});
	}
	
	private void initView() {
		// The add tile is made first, because addImageList and comment both put it into picList.
		pic = new Pic();
		pic.setFilePath("addImage");
		
		topic_iv_level = (ImageView) findViewById(R.id.topic_iv_level);
		topic_iv_medal = (ImageView) findViewById(R.id.topic_iv_medal);
		topic_srl = (SmoothRefreshLayout) findViewById(R.id.topic_srl);
		topic_srl.setEnableOverScroll(false);
		topic_srl.setHeaderView(new ClassicHeader<>(this));
		topic_srl.setFooterView(new ClassicFooter<>(this));
		
		topic_layout_title = (RelativeLayout) findViewById(R.id.topic_layout_title);
		imageIsShow = false;
		topic_layout_title.requestFocus();
		topic_layout_title.setFocusable(true);
		topic_layout_title.setFocusableInTouchMode(true);
		
		topic_iv_jing = (ImageView) findViewById(R.id.topic_iv_jing);
		topic_iv_jing.setVisibility(View.GONE);
		topic_iv_collect = (ImageView) findViewById(R.id.topic_iv_collect);
		topic_iv_serviceImg = (ImageView) findViewById(R.id.topic_iv_serviceImg);
		
		topic_gv_pic = (GridView) findViewById(R.id.topic_gv_pic);
		
		topic_rv_tuijian = (HRecycleView) findViewById(R.id.topic_rv_tuijian);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		topic_rv_tuijian.setLayoutManager(linearLayoutManager);
		// While the recommendation row is dragged sideways, pull-to-refresh and load-more are
		// turned off; a vertical drag turns them back on.
		topic_rv_tuijian.setCallback(new HRecycleView.OnScrollCallback() {
			
			@Override
			public void onHorizontalDrag() {
				topic_srl.setDisableRefresh(true);
				topic_srl.setDisableLoadMore(true);
			}

			@Override
			public void onVerticalDrag() {
				topic_srl.setDisableRefresh(false);
				topic_srl.setDisableLoadMore(false);
			}
		});
		
		topic_wv_content = (WebView) findViewById(R.id.topic_wv_content);
		topic_wv_content.setVerticalScrollBarEnabled(false);
		topic_cv_userIcon = (CircleImageView) findViewById(R.id.topic_cv_userIcon);
		topic_tv_name = (TextView) findViewById(R.id.topic_tv_name);
		topic_tv_readcount = (TextView) findViewById(R.id.topic_tv_readcount);
		topic_tv_discusscount = (TextView) findViewById(R.id.topic_tv_discusscount);
		topic_tv_userName = (TextView) findViewById(R.id.topic_tv_userName);
		topic_tv_time = (TextView) findViewById(R.id.topic_tv_time);
		topic_tv_baoming = (TextView) findViewById(R.id.topic_tv_baoming);
		topic_tv_tuijianTitle = (TextView) findViewById(R.id.topic_tv_tuijianTitle);
		
		topic_tv_baoming.setVisibility(View.GONE);

		topic_lv = (ListView) findViewById(R.id.topic_lv);
		
		item_sp_iv_icon = (ImageView) findViewById(R.id.item_sp_iv_icon);
		item_sp_fl = (FlowView) findViewById(R.id.item_sp_fl);
		item_sp_tv_title = (TextView) findViewById(R.id.item_sp_tv_title);
		item_sp_tv_truePrice = (TextView) findViewById(R.id.item_sp_tv_truePrice);
		item_sp_tv_falsePrice = (TextView) findViewById(R.id.item_sp_tv_falsePrice);
		item_sp_tv_attention = (TextView) findViewById(R.id.item_sp_tv_attention);
		topic_layout_productBig = (LinearLayout) findViewById(R.id.topic_layout_productBig);
		
		topic_view_product = findViewById(R.id.topic_view_product);
		
		// These stay hidden until okLoadTuijian has something to show.
		goneView(topic_tv_tuijianTitle);
		goneView(topic_rv_tuijian);
		goneView(topic_iv_serviceImg);
		
	}

	/**
	 * 加载评论框
	 */
	private void showCommentDialog() {
		// A new dialog and new views are made each time, and the popTc fields are rebound to them.
		// Pictures chosen earlier but not sent still come back through picfiles.
		commentdialog = new Dialog(activity, R.style.transparentDialog);
		View commentview = activity.getLayoutInflater().inflate(R.layout.pop_topic_comment, null);
		TextView popTc_tv_send = (TextView) commentview.findViewById(R.id.popTc_tv_send);
		ImageView popTc_iv_showPic = (ImageView) commentview.findViewById(R.id.popTc_iv_showPic);
		popTc_tv_send.setOnClickListener(this);
		popTc_iv_showPic.setOnClickListener(this);
		
		popTc_et_comment = (EditText) commentview.findViewById(R.id.popTc_et_comment);
		popTc_layout_addPic = (RelativeLayout) commentview.findViewById(R.id.popTc_layout_addPic);
		goneView(popTc_layout_addPic);
		popTc_gv_pic = (GridView) commentview.findViewById(R.id.popTc_gv_pic);
		addImageList();
		
		commentdialog.setContentView(commentview);
		commentdialog.setCanceledOnTouchOutside(true);
		Window window = commentdialog.getWindow();
		// The dialog sits at the bottom of the screen and spans its full width.
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		commentdialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				// The keyboard is opened 200 ms after the dialog is shown.
				popTc_et_comment.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Utils.showSoftInputFromWindow(activity, popTc_et_comment);
					}
				}, 200L);
			}
		});
		commentdialog.show();
	}
	
	/**
	 * 评论控件中要发送的图
	 */
	private void addImageList() {
		// Starts with a fresh adapter and builds picList from picfiles, adding the add tile only
		// while fewer than three pictures are chosen.
		addImageGvAdapter = new AddImageGvAdapter(new ArrayList<Pic>(), this);
		popTc_gv_pic.setAdapter(addImageGvAdapter);
		picList.clear();
		picList.addAll(picfiles);
		if (picfiles.size() < 3) {
			picList.add(pic);
		}
		addImageGvAdapter.addAll(picList);
		popTc_gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the add tile opens the gallery picker, and its result comes back as request
				// 8.
				if(picList.get(position).getFilePath().equals("addImage")){
					Intent getImage = new Intent(Intent.ACTION_PICK, null);
					getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(getImage,8);
				}
			}
		});
		popTc_gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A position on a picture is also its index in picfiles, because picList starts
				// with the same pictures in the same order. Long-pressing the add tile does
				// nothing.
				if (!picList.get(position).getFilePath().equals("addImage")) {
					//删除在付表中添加的一条图片信息
					//删除addImgaeGridviewAdapter中的信息 clear然后重新添加
					addImageGvAdapter.clear();
					picList.clear();
					picfiles.remove(position);
					for (Pic p : picfiles) {
						picList.add(p);
					}
					// The tile is always added back, because removing one picture leaves at most
					// two.
					picList.add(pic);
					addImageGvAdapter.addAll(picList);
				}
				return true;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; repeats from holding the key fall through to the
		// default handling. Back follows the same start rule as the back button, and the event is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&&  event.getRepeatCount() == 0) {
			if (!TextUtils.isEmpty(start)) {
				if (isFull) {
					onBackPressed();
					return true;
				}
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				if (isFull) {
					onBackPressed();
					return true;
				}
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
