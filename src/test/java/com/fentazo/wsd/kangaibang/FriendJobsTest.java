/*
 * Drives the friend screens end to end under Robolectric. Each test starts an activity through
 * Support with the intent extras its caller would send, acts on views found by resource name, then
 * checks three things: the requests the StubServer recorded, the toast shown and the intent of the
 * next activity started. setUp runs before every test, so each one gets the server from
 * Support.server(true), user id 1001 set through Support.user and READ_EXTERNAL_STORAGE granted.
 * profile and cure build the two entry intents, find and popup reach views inside nested lists and
 * popups, and count tallies requests by path so a test can compare totals taken before and after
 * an action.
 */
package com.fentazo.wsd.kangaibang;

import static com.fentazo.wsd.kangaibang.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendCureActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendListActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;
import com.fentazo.wsd.kangaibang.ui.person.PersonAttentionActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.cure.ChartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A patient's profile, following, fans and follows, a patient's case and what one does with it. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    /**
     * Assigned in setUp before each test. Tests read it with last(path), which yields null when no
     * request went to that path, and with requests(), an ordered list that the recreate test
     * slices by index.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        Support.user("1001");
        // Granted before any activity starts, so the picture-picking step in the case comment test
        // runs with read storage permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A patient's profile as a topic's avatar opens it. */
    private static NewFriendActivity profile(String userId) {
        // The profile reads the patient from the string extra userId, while the fans intent it
        // sends on carries the same id as an int.
        return Support.start(NewFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class).putExtra("userId", userId));
    }

    /** A patient's case as the profile's 治疗方案 button opens it. */
    private static FriendCureActivity cure(String userId) {
        // The case screen takes the patient under the key postUserId, not userId as the profile
        // does.
        return Support.start(FriendCureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendCureActivity.class).putExtra("postUserId", userId));
    }

    /** The first view with the id under root, looking into the rows of nested lists as well. */
    private static View find(View root, int id) {
        // Depth-first search: the root is tested before its descendants, and descendants are
        // visited in order, so the first match in that order wins.
        if (root.getId() == id) {
            return root;
        }
        // Rows come from row(list, i) for every adapter position rather than from the list's child
        // views. An AdapterView without an adapter falls to the ViewGroup branch below and is
        // walked by its children.
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View found = find(row(list, i), id);
                if (found != null) {
                    return found;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root has the id; the caller here passes the result straight to
        // Support.tap.
        return null;
    }

    private static View popup() {
        // Robolectric's application shadow tracks the most recently shown PopupWindow, so this is
        // called right after the click that opens it. If no popup was shown, popup is null and
        // getContentView throws NullPointerException.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /**
     * Counts recorded requests whose path equals the argument exactly, giving 0 when there are
     * none. A test takes it before and after an action: if it reads 1 before, the action must make
     * it 2.
     */
    private int count(String path) {
        int n = 0;
        for (StubServer.Request request : server.requests()) {
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aPatientsProfileShowsTheHeaderAndPostsAndOpensTheFans() {
        NewFriendActivity friend = profile("1002");
        ListView list = Support.view(friend, "newFriend_lv");
        // Row 0 of the profile list holds the header with the nickname, row 1 the fans entry and
        // row 2 the first post, which opens TopicDetailsActivity.
        assertTrue(Support.texts(row(list, 0)).contains("向日葵妈妈"));
        assertEquals("加关注", Support.text(friend, "newFriend_tv_addAttention"));
        Support.clickRow(list, 2);
        assertEquals(TopicDetailsActivity.class.getName(), Support.next(friend).getComponent().getClassName());
        row(list, 1).findViewById(R.id.item_newfriend_layout_fans).performClick();
        Intent fans = Support.next(friend);
        assertEquals(FriendListActivity.class.getName(), fans.getComponent().getClassName());
        // These are the same extras, type 3 and an int user id, that aPatientsFansListOpensAFan
        // starts FriendListActivity with.
        assertEquals(3, fans.getIntExtra("type", 0));
        assertEquals(1002, fans.getIntExtra("userId", 0));
    }

    @Test
    public void followingAPatientShowsTheServersMessageAndTheNewState() {
        NewFriendActivity friend = profile("1002");
        // Set before the click, so any isfollow query made afterwards gets this body; the check on
        // the button's label below depends on it.
        server.answer("/api/v1/person/isfollow", "{\"Success\": true, \"Msg\": \"已关注\", \"Data\": \"\"}");
        Support.click(friend, "newFriend_tv_addAttention");
        assertEquals("1002", server.last("/api/v1/person/follow").fields.get("PostUserId"));
        assertEquals("关注成功", Support.toast());
        assertEquals("取消关注", Support.text(friend, "newFriend_tv_addAttention"));
    }

    @Test
    public void aPatientsFansListOpensAFan() {
        FriendListActivity fans = Support.start(FriendListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendListActivity.class).putExtra("type", 3).putExtra("userId", 1002).putExtra("isUser", false));
        assertEquals("病友的粉丝", Support.text(fans, "friend_list_tv_title"));
        // The int extras reach the server as string form fields, so type 3 is sent as molds "3".
        assertEquals("3", server.last("/api/v1/friend/index").fields.get("molds"));
        assertEquals("1002", server.last("/api/v1/friend/index").fields.get("userId"));
        Support.clickRow(Support.view(fans, "refresh_lv"), 0);
        assertEquals(NewFriendActivity.class.getName(), Support.next(fans).getComponent().getClassName());
    }

    @Test
    public void myFollowsShowTheirPostsAndThePatientsIFollow() {
        PersonAttentionActivity follows = Support.start(PersonAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonAttentionActivity.class).putExtra("type", 2));
        ListView list = Support.view(follows, "refresh_lv");
        Support.clickRow(list, 0);
        assertEquals(TopicDetailsActivity.class.getName(), Support.next(follows).getComponent().getClassName());
        // The patients tab reuses the same refresh_lv, so after the switch row 0 opens a profile
        // instead of a topic. That request carries molds 2, where the fans list used 3.
        Support.click(follows, "perAtt_bt_friend");
        assertEquals("2", server.last("/api/v1/friend/index").fields.get("molds"));
        Support.clickRow(list, 0);
        assertEquals(NewFriendActivity.class.getName(), Support.next(follows).getComponent().getClassName());
    }

    @Test
    public void aPatientsCaseShowsItsFiveTabsAndATreatmentsCharts() {
        FriendCureActivity cure = cure("1002");
        assertEquals("向日葵妈妈", Support.text(cure, "fc_tv_nickname"));
        assertEquals("癌症：肺腺癌", Support.text(cure, "fcaseSym_tv_name"));
        // Each tab button is clicked before a view belonging to that tab is read.
        Support.click(cure, "fc_bt_examine");
        assertTrue(Support.text(cure, "fcaseExa_tv_project").length() > 0);
        Support.click(cure, "fc_bt_diagnose");
        assertTrue(Support.text(cure, "fcaseDia_tv_name").contains("肺腺癌"));
        Support.click(cure, "fcaseDia_iv_lookNci");
        assertEquals("46", Support.next(cure).getStringExtra("type"));
        Support.click(cure, "fc_bt_pingjia");
        assertTrue(Support.<ListView>view(cure, "fcasePing_lv").getCount() > 0);
        Support.click(cure, "fc_bt_cure");
        // The look icon sits inside a row of a list nested under refresh_lv, so find walks the
        // adapter rows to reach it.
        Support.tap(find(Support.view(cure, "refresh_lv"), R.id.clickBar_iv_look));
        Intent intent = Support.next(cure);
        assertEquals(ChartActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is then really started, to check that the chart shows the same name
        // as its title and builds 3 rows.
        ChartActivity chart = Support.start(ChartActivity.class, intent);
        assertEquals(intent.getStringExtra("name"), Support.text(chart, "chart_tv_title"));
        assertEquals(3, Support.<ListView>view(chart, "chart_lv").getCount());
    }

    @Test
    public void enoughPointsUnlockATreatmentPlan() {
        FriendCureActivity cure = cure("1003");
        Support.click(cure, "fc_bt_cure");
        Support.click(cure, "fcaseCure_tv_look");
        Support.clickText(popup(), "确定");
        // The request carries the patient as UserId and the signed-in user 1001 as PostUserId.
        // That is the reverse of the screen's postUserId extra, which held the patient.
        StubServer.Request exchange = server.last("/api/v1/person/exchangecasehistory");
        assertEquals("1003", exchange.fields.get("UserId"));
        assertEquals("1001", exchange.fields.get("PostUserId"));
        assertEquals("兑换成功，消耗20贡献值", Support.toast());
    }

    @Test
    public void tooFewPointsOfferSharingThePlanWithoutCrashing() {
        // Overrides the treatments body before the screen starts, so the first load already sees
        // it. The test ties this body to the popup's share choice picked below.
        server.answer("/api/v1/person/treatments", "{\"Total\": 1, \"HasMyTreatment\": true, \"HasTreatment\": true,"
                + " \"HasExchange\": false, \"Integral\": 200, \"SurplusIntegral\": 135, \"Collection\": []}");
        FriendCureActivity cure = cure("1003");
        Support.click(cure, "fc_bt_cure");
        Support.click(cure, "fcaseCure_tv_look");
        Support.clickText(popup(), "分享方案");
        // Choosing share must record no exchange request and must leave the activity running.
        assertEquals(null, server.last("/api/v1/person/exchangecasehistory"));
        assertFalse(cure.isFinishing());
    }

    @Test
    public void sharingACasePlanReloadsItsOverview() {
        FriendCureActivity cure = cure("1002");
        // Taken after the screen's startup requests, so the difference counts only aggregate
        // requests caused by the share click.
        int before = count("/api/v1/person/treataggregate");
        Support.click(cure, "fc_iv_share");
        assertEquals(before + 1, count("/api/v1/person/treataggregate"));
    }

    @Test
    public void commentingOnACaseWithAPictureSendsItAndShowsTheEvaluations() throws Exception {
        FriendCureActivity cure = cure("1002");
        // Opens the picture grid, taps its first cell and lets CircleJobsTest.pickPicture deliver
        // a picture, which is why the sent request carries exactly one file.
        Support.click(cure, "fc_iv_showPic");
        Support.clickRow(Support.view(cure, "fc_gv_pic"), 0);
        CircleJobsTest.pickPicture(cure);
        Support.type(cure, "fc_et_comment", "谢谢分享，方案很有参考价值");
        Support.click(cure, "fc_tv_send");
        StubServer.Request sent = server.last("/api/v1/person/casehistorycommit");
        assertEquals("1002", sent.fields.get("UserId"));
        assertEquals("1001", sent.fields.get("PostUserId"));
        assertEquals("谢谢分享，方案很有参考价值", sent.fields.get("Content"));
        assertEquals(1, sent.files.size());
        // After a successful send the comment box is emptied and the evaluations tab is checked.
        assertEquals("", Support.text(cure, "fc_et_comment"));
        assertTrue(Support.<CompoundButton>view(cure, "fc_bt_pingjia").isChecked());
    }

    @Test
    public void aCaseCommentNeedsContent() {
        FriendCureActivity cure = cure("1002");
        // Whitespace-only text counts as empty: the toast appears and no commit request is
        // recorded.
        Support.type(cure, "fc_et_comment", "   ");
        Support.click(cure, "fc_tv_send");
        assertEquals("请输入内容", Support.toast());
        assertEquals(null, server.last("/api/v1/person/casehistorycommit"));
    }

    @Test
    public void replyingToAnEvaluationSendsTheReply() {
        FriendCureActivity cure = cure("1002");
        Support.click(cure, "fc_bt_pingjia");
        // The reply link on the first evaluation opens ReplyActivity with type 9. Started from
        // that same intent, it posts to casehistorycommit2 with RecivesCommitId 6301, taken from
        // the evaluation row's data.
        row(Support.view(cure, "fcasePing_lv"), 0).findViewById(R.id.item_commit_tv_reply).performClick();
        Intent intent = Support.next(cure);
        assertEquals(9, intent.getIntExtra("type", 0));
        ReplyActivity reply = Support.start(ReplyActivity.class, intent);
        Support.type(reply, "comment_et_content", "不客气，一起加油！");
        Support.click(reply, "comment_tv_send");
        StubServer.Request sent = server.last("/api/v1/person/casehistorycommit2");
        assertEquals("6301", sent.fields.get("RecivesCommitId"));
        assertEquals("1002", sent.fields.get("UserId"));
        assertEquals("回复成功", Support.toast());
        // ReplyActivity finishes itself once the reply succeeds.
        assertTrue(reply.isFinishing());
    }

    @Test
    public void markingACaseSatisfiedShowsTheServersMessage() {
        FriendCureActivity cure = cure("1002");
        Support.click(cure, "fc_bt_pingjia");
        Support.click(cure, "fcasePing_tv_satisfaction");
        StubServer.Request sent = server.last("/api/v1/person/satisfy");
        // The satisfaction view sends IsSatisfy 0 together with the patient as UserId.
        assertEquals("0", sent.fields.get("IsSatisfy"));
        assertEquals("1002", sent.fields.get("UserId"));
        assertEquals("感谢您的评价", Support.toast());
    }

    @Test
    public void leavingBeforeTheSatisfactionIsAnsweredEndsQuietly() {
        // Built with an ActivityController instead of Support.start, so the test can hand the
        // controller to leaveBeforeTheAnswers and drive the lifecycle itself.
        ActivityController<FriendCureActivity> cure = Robolectric.buildActivity(FriendCureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendCureActivity.class).putExtra("postUserId", "1002")).setup();
        Support.idle(2);
        Support.click(cure.get(), "fc_bt_pingjia");
        // Clears toasts left from startup, so the null check at the end sees only what follows the
        // click.
        ShadowToast.reset();
        // The click runs inside leaveBeforeTheAnswers. The satisfy request is still recorded, but
        // no toast may appear once the screen has gone.
        Support.leaveBeforeTheAnswers(cure, () -> Support.view(cure.get(), "fcasePing_tv_satisfaction").performClick());
        assertEquals("0", server.last("/api/v1/person/satisfy").fields.get("IsSatisfy"));
        assertEquals(null, Support.toast());
    }

    @Test
    public void aCaseScreenThatAndroidRecreatesAsksForTheSamePatient() {
        ActivityController<FriendCureActivity> cure = Robolectric.buildActivity(FriendCureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendCureActivity.class).putExtra("postUserId", "1002")).setup();
        Support.idle(2);
        // Marks how many requests existed before recreation, so only the recreated activity's
        // requests are inspected. At least one must carry userId 1002 and none userId 0;
        // after.toString() lists those requests in the failure message.
        int asked = server.requests().size();
        cure.recreate();
        Support.idle(2);
        List<StubServer.Request> after = server.requests().subList(asked, server.requests().size());
        assertTrue(after.toString(), after.stream().anyMatch(r -> "1002".equals(r.fields.get("userId"))));
        assertFalse(after.toString(), after.stream().anyMatch(r -> "0".equals(r.fields.get("userId"))));
    }
}
