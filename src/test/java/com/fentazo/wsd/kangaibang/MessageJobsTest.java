/*
 * Tests the message centre and the screens it opens, under Robolectric with a StubServer and user
 * 1001 logged in. Most tests open MsgActivity and follow a row into a list of replies, @-mentions
 * or case comments. They take the Intent the list produced for a reply, start that screen by hand,
 * send, and check the request fields. After going back, calls(path) counts the requests to the
 * list's path to show it was loaded once more.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendCureActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.person.msg.MsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre with its tabs, replies to me, @-mentions and comments on my case. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        // A non-empty user id is set, since these screens belong to a logged-in user.
        Support.user("1001");
    }

    /** MsgActivity as the person tab's grid item 4 opens it. */
    private static Activity msg() {
        return Support.start(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
    }

    /**
     * Counts every recorded request to path, where last(path) gives only one; the tests use it to
     * prove a list reloaded after the user went back.
     */
    private long calls(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void j93TheMessageCentreTabsAndBadges() {
        // Going in through MainActivity keeps main underneath, so coming back can fire main's
        // person info request, which is counted at the end.
        Activity main = Support.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Support.click(main, "main_bt_person");
        Support.clickRow(Support.view(main, "newPer_gv"), 4);
        Activity msg = Support.start(MsgActivity.class, Support.next(main));
        // Both badges show at first; opening a tab hides that tab's badge only, as the two later
        // checks show.
        assertEquals(View.VISIBLE, Support.view(msg, "msg_iv_circleCase").getVisibility());
        assertEquals(View.VISIBLE, Support.view(msg, "msg_iv_circleMsg").getVisibility());
        assertTrue(Support.texts(msg).contains("向日葵妈妈：我也是吃奥希替尼，皮疹用了医生开的药膏好多了"));
        assertTrue(Support.texts(msg).contains("老李加油：@张阿姨 复查结果出来了吗？"));
        Support.click(msg, "msg_bt_mycase");
        assertTrue(Support.texts(msg).contains("海边的风:您的治疗方案很有参考价值，请问服药多久出现耐药？"));
        assertEquals(View.GONE, Support.view(msg, "msg_iv_circleCase").getVisibility());
        Support.click(msg, "msg_bt_msg");
        assertTrue(Support.texts(msg).contains("优惠券到账提醒"));
        assertEquals(View.GONE, Support.view(msg, "msg_iv_circleMsg").getVisibility());
        // Taken before leaving; going back to main must add exactly one person info request.
        long before = calls("/api/v1/person/info");
        Support.click(msg, "msg_iv_back");
        Support.back(main, msg);
        assertEquals(before + 1, calls("/api/v1/person/info"));
    }

    @Test
    public void j94ReplyToAReplyToMe() {
        Activity msg = msg();
        Support.click(msg, "fg_msgCircle_layout_reply");
        Activity replies = Support.follow(msg);
        assertTrue(Support.texts(replies).contains("我也是吃奥希替尼，皮疹用了医生开的药膏好多了"));
        Support.clickRow(Support.view(replies, "refresh_lv"), 0);
        // A tap on the row opens topic 2001.
        assertEquals("2001", Support.next(replies).getStringExtra("topicId"));
        Support.click(replies, "item_comment_tv_reply");
        Intent sent = Support.next(replies);
        // Type 8 sends ReplyActivity into reply-to-a-reply mode; the case comment reply in j96
        // uses 9.
        assertEquals(8, sent.getIntExtra("type", 0));
        Activity reply = Support.start(ReplyActivity.class, sent);
        Support.type(reply, "comment_et_content", "谢谢，我也去问问医生");
        Support.click(reply, "comment_tv_send");
        assertEquals("发送成功", Support.toast());
        // PostId is the reply's id 8801, not the topic id 2001.
        assertEquals("8801", server.last("/api/v1/Topic/ReplyTopic2").fields.get("PostId"));
        assertEquals("谢谢，我也去问问医生", server.last("/api/v1/Topic/ReplyTopic2").fields.get("Content"));
        Support.back(replies, reply);
        // Two loads: one when the list opened and one after coming back from the reply.
        assertEquals(2, calls("/api/v1/message/recivesmsg"));
    }

    @Test
    public void j95AnswerAnAtMentionInTheTopic() {
        // Granted before any screen starts, so screens that check read-storage permission find it
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity msg = msg();
        Support.click(msg, "fg_msgCircle_layout_at");
        Activity mentions = Support.follow(msg);
        assertTrue(Support.texts(mentions).contains("@张阿姨 复查结果出来了吗？上次说CEA有点升高，很挂念"));
        Support.click(mentions, "item_comment_tv_reply");
        Intent sent = Support.next(mentions);
        // Mentions pass type as the String "msg", while replies to replies use the int 8.
        assertEquals("msg", sent.getStringExtra("type"));
        Activity topic = Support.start(TopicDetailsActivity.class, sent);
        Support.click(topic, "topic_tv_comment");
        ((android.widget.EditText) Support.dialog().findViewById(R.id.popTc_et_comment)).setText("出来了，CEA降到正常了");
        Support.tap(Support.dialog().findViewById(R.id.popTc_tv_send));
        // Runs the pending work so the ReplyTopic request is recorded before the checks.
        Support.idle(2);
        // Answering a mention posts to ReplyTopic with TopicId 2003, not to ReplyTopic2 as replies
        // do.
        assertEquals("2003", server.last("/api/v1/Topic/ReplyTopic").fields.get("TopicId"));
        assertEquals("出来了，CEA降到正常了", server.last("/api/v1/Topic/ReplyTopic").fields.get("Content"));
        Support.back(mentions, topic);
        // Two mention loads: one on opening and one after coming back from the topic.
        assertEquals(2, calls("/api/v1/message/remindmsg"));
    }

    @Test
    public void j96CommentsOnMyCaseOpenTheEvaluationsTab() {
        Activity msg = msg();
        Support.click(msg, "msg_bt_mycase");
        Support.click(msg, "fg_msgCase_layout_mycase");
        Activity comments = Support.follow(msg);
        assertTrue(Support.texts(comments).contains("您的治疗方案很有参考价值，请问服药多久出现耐药？"));
        Support.click(comments, "item_commit_tv_reply");
        Intent reply = Support.next(comments);
        assertEquals(9, reply.getIntExtra("type", 0));
        // The reply Intent carries comment id 7301, the same value MyCaseJobsTest sees sent as
        // RecivesCommitId.
        assertEquals(7301, reply.getIntExtra("RecivesCommitId", 0));
        Support.clickRow(Support.view(comments, "refresh_lv"), 0);
        Intent open = Support.next(comments);
        // from "2" makes FriendCureActivity open with its evaluation tab checked, as the next
        // assertion shows.
        assertEquals("2", open.getStringExtra("from"));
        Activity cure = Support.start(FriendCureActivity.class, open);
        assertTrue(Support.<CompoundButton>view(cure, "fc_bt_pingjia").isChecked());
        assertTrue(Support.texts(cure).contains("方案很详细，奥希替尼的副作用处理对我很有帮助，谢谢分享！"));
        // The case screen asks for the person info of user 1001.
        assertEquals("1001", server.last("/api/v1/person/info").fields.get("userId"));
    }
}
