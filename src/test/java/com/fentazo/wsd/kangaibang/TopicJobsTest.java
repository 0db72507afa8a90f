package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.ImageVpActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;

import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading a topic, commenting, replying, liking, collecting, sharing, signing up for an event. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    /**
     * Set in setUp and read through server.last in each test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Passing true resets the requests kept from earlier tests, so the null checked in
        // aCommentOrReplyNeedsContent refers only to that test.
        server = Support.server(true);
        Support.user("1001");
        // Granting up front means the comment dialog's picture picking goes straight ahead without
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The topic as the circle feed opens it. */
    private static TopicDetailsActivity topic(String id) {
        // Support.start also waits two seconds of app time, so the topic's answers are shown
        // before the test reads them.
        return Support.start(TopicDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class).putExtra("topicId", id));
    }

    /**
     * The row is built fresh by the adapter and is not the one on screen, so rows scrolled out of
     * view can be used too.
     */
    private static View comment(TopicDetailsActivity topic, int position) {
        ListView list = Support.view(topic, "topic_lv");
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aTopicShowsItsBodyCommentsRecommendationsAndProduct() {
        TopicDetailsActivity topic = topic("501");
        assertEquals("奥希替尼吃了14个月，分享一下副作用的应对", Support.text(topic, "topic_tv_name"));
        assertEquals("向日葵妈妈", Support.text(topic, "topic_tv_userName"));
        assertEquals("肺癌全基因检测套餐（组织+血液）", Support.text(topic, "item_sp_tv_title"));
        assertTrue(Support.texts(comment(topic, 0)).contains("甲沟炎真的太痛苦了，谢谢分享碘伏泡脚的方法，今晚就试试。"));
        // Opening a topic loads the first page of comments, which is why pageIndex is 1.
        assertEquals("1", server.last("/api/v1/forummaster/postsV2").fields.get("pageIndex"));
        assertTrue(Support.view(topic, "topic_rv_tuijian").isShown());
        GridView pictures = Support.view(topic, "topic_gv_pic");
        // The picture cell is built from the grid's adapter, and its small image is clicked
        // directly to open the image viewer.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.picLittle).performClick();
        assertEquals(ImageVpActivity.class.getName(), Support.next(topic).getComponent().getClassName());
        Support.click(topic, "topic_view_product");
        assertEquals("201", Support.next(topic).getStringExtra("groupId"));
        Support.click(topic, "topic_cv_userIcon");
        assertEquals("1002", Support.next(topic).getStringExtra("userId"));
    }

    @Test
    public void commentingOnATopicWithAPictureSendsItAndReloadsTheComments() throws Exception {
        TopicDetailsActivity topic = topic("501");
        Support.click(topic, "topic_tv_comment");
        GridView pictures = Support.dialog().findViewById(R.id.popTc_gv_pic);
        Support.clickRow(pictures, 0);
        // After one pick the grid shows two entries, while the sent request below carries exactly
        // one file.
        CircleJobsTest.pickPicture(topic);
        assertEquals(2, pictures.getCount());
        ((TextView) Support.dialog().findViewById(R.id.popTc_et_comment)).setText("谢谢分享，很有用！");
        Support.clickText(Support.dialog(), "发送");
        StubServer.Request sent = server.last("/api/v1/Topic/ReplyTopic");
        assertEquals("谢谢分享，很有用！", sent.fields.get("Content"));
        assertEquals("501", sent.fields.get("TopicId"));
        assertEquals(1, sent.files.size());
        assertEquals("发送成功！", Support.toast());
    }

    @Test
    public void replyingToACommentSendsTheReplyAndGoesBack() {
        TopicDetailsActivity topic = topic("501");
        comment(topic, 0).findViewById(R.id.item_comment_tv_reply).performClick();
        Intent intent = Support.next(topic);
        // Type 8 is the extra the comment row's reply button puts on the ReplyActivity intent.
        assertEquals(8, intent.getIntExtra("type", 0));
        ReplyActivity reply = Support.start(ReplyActivity.class, intent);
        Support.type(reply, "comment_et_content", "我也是这样过来的，加油！");
        Support.click(reply, "comment_tv_send");
        StubServer.Request sent = server.last("/api/v1/Topic/ReplyTopic2");
        // PostId 801 belongs to the first comment row, the one whose reply button was clicked.
        assertEquals("801", sent.fields.get("PostId"));
        assertEquals("501", sent.fields.get("TopicId"));
        assertEquals("发送成功", Support.toast());
        assertTrue(reply.isFinishing());
    }

    @Test
    public void likingACommentSendsTheLike() {
        TopicDetailsActivity topic = topic("501");
        // The second row is used here, so the like must carry that row's post id, 802.
        comment(topic, 1).findViewById(R.id.item_comment_ll_like).performClick();
        Support.idle(1);
        assertEquals("802", server.last("/api/v1/forummaster/LikePost").fields.get("PostId"));
        assertEquals("1001", server.last("/api/v1/forummaster/LikePost").fields.get("UserId"));
    }

    @Test
    public void collectingATopicShowsTheServersMessage() {
        TopicDetailsActivity topic = topic("501");
        Support.click(topic, "topic_iv_collect");
        assertEquals("501", server.last("/api/v1/Topic/favourite").fields.get("TopicId"));
        assertEquals("收藏成功", Support.toast());
    }

    @Test
    public void sharingATopicLeavesTheTopicOpen() {
        TopicDetailsActivity topic = topic("501");
        Support.click(topic, "topic_iv_share");
        assertEquals("http://m.service.example/Topic/appdetail/501?source=androidapp", cn.sharesdk.onekeyshare.OnekeyShare.lastUrl);
        assertFalse(topic.isFinishing());
    }

    @Test
    public void signingUpForAnEventOpensItsPage() {
        TopicDetailsActivity topic = topic("520");
        assertEquals("我要报名", Support.text(topic, "topic_tv_baoming"));
        Support.click(topic, "topic_tv_baoming");
        Intent page = Support.next(topic);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("49", page.getStringExtra("type"));
        assertTrue(page.getStringExtra("url").endsWith("/files/page.html"));
    }

    @Test
    public void aCommentOrReplyNeedsContent() {
        TopicDetailsActivity topic = topic("501");
        Support.click(topic, "topic_tv_comment");
        Support.clickText(Support.dialog(), "发送");
        assertEquals("内容不能为空", Support.toast());
        ReplyActivity reply = Support.start(ReplyActivity.class,
                new Intent(topic, ReplyActivity.class).putExtra("type", 8).putExtra("postId", 801).putExtra("topicId", 501));
        Support.click(reply, "comment_tv_send");
        assertEquals("内容不能为空", Support.toast());
        // Neither empty send may reach the server: no ReplyTopic2 request is recorded.
        assertEquals(null, server.last("/api/v1/Topic/ReplyTopic2"));
    }
}
