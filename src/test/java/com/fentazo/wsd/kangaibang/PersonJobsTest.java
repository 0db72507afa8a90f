/*
 * Drives the personal-centre screens of the app against a stub server, one scenario per test. Each
 * test names its user through Support.user before starting the first activity, and an empty id
 * makes the 我的 tab show its logged-out state. Activities started for a result are reached with
 * Support.follow, and back then passes their result to the starter. Assertions check both what the
 * screen shows and the fields of the last request the stub received on each path.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.EditActivity;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.person.BaseMsgActivity;
import com.fentazo.wsd.kangaibang.ui.person.MyInviteActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.diagnose.HomeHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My summary, my basic information, family history, sign-in, invitations and feedback. */
@RunWith(RobolectricTestRunner.class)
public class PersonJobsTest {

    /**
     * Stub server made fresh before each test; tests set answers on it and read back the requests
     * it received.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
    }

    /** Opens the 我的 tab of the main screen. */
    private MainActivity personTab() {
        // The tab content depends on the current user, so it is built only after the test has set
        // that user.
        MainActivity main = Support.start(MainActivity.class, new Intent());
        Support.click(main, "main_bt_person");
        Support.idle(2);
        return main;
    }

    /** Hands the result the started activity set back to the one that started it. */
    private void back(Activity from, Activity started) {
        // Robolectric finds the request code by the started activity's intent, so passing that
        // intent makes the starter's onActivityResult run as it would on a device.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        // Lets any work the result triggers finish before the test reads the screen.
        Support.idle(1);
    }

    @Test
    public void mySummaryShowsMyInfoAndBadgeLoggedInAndZerosLoggedOut() {
        Support.user("1001");
        // The badge count is taken from this answer, so grid cell 4 must read 消息(4).
        server.answer("/api/v1/message/allcount", "4");
        MainActivity main = personTab();
        List<String> texts = Support.texts(Support.view(main, "main_framelayout"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张阿姨", "女    58岁    上海上海市",
                "粉丝：128", "关注：36", "收藏：24", "￥268.50", "3张", "860")));
        GridView grid = Support.view(main, "newPer_gv");
        assertEquals("[消息(4)]", Support.texts(grid.getAdapter().getView(4, null, grid)).toString());
        assertEquals("1001", server.last("/api/v1/person/info").fields.get("userId"));

        // An empty user id makes the next personal tab render as logged out.
        Support.user("");
        MainActivity out = personTab();
        // A logged-out user gets the "please log in first" dialog as soon as the tab opens, and
        // the counters show zero.
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        texts = Support.texts(Support.view(out, "main_framelayout"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("未登录", "粉丝：0", "￥0.00", "0张")));
        Support.click(out, "newPer_tv_collect");
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        // Clicking favourites while logged out only repeats the dialog and starts no activity.
        assertEquals(null, Support.next(out));
    }

    @Test
    public void editingMyBasicInformationSubmitsTheForm() {
        Support.user("1001");
        BaseMsgActivity base = Support.start(BaseMsgActivity.class, new Intent());
        assertEquals("张阿姨", Support.<android.widget.TextView>view(base, "baseMsg_tv_nickName").getText().toString());
        Support.click(base, "baseMsg_layout_nickName");
        Activity edit = Support.follow(base);
        Support.type(edit, "edit_et", "老张");
        Support.click(edit, "edit_tv_ensure");
        back(base, edit);
        Support.click(base, "baseMsg_layout_sex");
        // The sex chooser is a popup window rather than a dialog, so it is taken from the
        // application shadow.
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Support.clickRow((ListView) pop.findViewById(R.id.wheelView), 0);
        Support.tap(pop.findViewById(R.id.wheelView_tv_ensure));
        Support.click(base, "baseMsg_layout_city");
        Activity region = Support.follow(base);
        // Province row 2 then city row 1 give 广东深圳市, which the form submits as region code 440300.
        Support.clickRow(Support.<ListView>view(region, "chooseRegion_lv_province"), 2);
        Support.clickRow(Support.<ListView>view(region, "chooseRegion_lv_city"), 1);
        back(base, region);
        assertEquals("广东深圳市", Support.<android.widget.TextView>view(base, "baseMsg_tv_city").getText().toString());
        Support.click(base, "baseMsg_layout_age");
        // The age dialog is confirmed unchanged, so the birthday stays at the value already loaded
        // (1968-5-12) and the form must send that same text.
        Support.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Support.idle(1);
        String birthday = Support.<android.widget.TextView>view(base, "baseMsg_tv_birth").getText().toString();
        Support.click(base, "baseMsg_layout_ensureTime");
        android.app.DatePickerDialog diagnosed = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 8 is September; updateDate with month 9 is October
        // and is sent as 2024-10-8.
        assertEquals(8, diagnosed.getDatePicker().getMonth());
        diagnosed.updateDate(2024, 9, 8);
        Support.tap(diagnosed.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Granted before submitting so the submit click runs with this permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Support.click(base, "baseMsg_tv_tijiao");
        Support.idle(2);
        StubServer.Request sent = server.last("/api/v1/member/modifyinfo");
        assertEquals("老张", sent.fields.get("NickName"));
        assertEquals("1", sent.fields.get("Sex"));
        assertEquals("440300", sent.fields.get("Region"));
        assertEquals(birthday, sent.fields.get("Birthday"));
        assertEquals("1968-5-12", birthday);
        assertEquals("2024-10-8", sent.fields.get("DiagnosisDate"));
        assertEquals("资料修改成功", Support.toast());
        // A successful save shows a toast and closes the form.
        assertTrue(base.isFinishing());
    }

    @Test
    public void theNicknameEditorChecksItsInput() {
        Support.user("1001");
        EditActivity edit = Support.start(EditActivity.class, new Intent());
        // An empty field is rejected with a prompt and nothing else happens.
        Support.click(edit, "edit_tv_ensure");
        assertEquals("请输入内容", Support.toast());
        // Fifteen Chinese characters already trigger the 30-character message, and the editor
        // stays open.
        Support.type(edit, "edit_et", "一二三四五六七八九十一二三四五六");
        Support.click(edit, "edit_tv_ensure");
        assertEquals("昵称不能大于30个字符", Support.toast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void familyHistorySavesTheChosenDiseases() {
        Support.user("1001");
        HomeHistoryActivity home = Support.start(HomeHistoryActivity.class, new Intent());
        ListView list = Support.view(home, "homeHistory_lv");
        assertTrue(Support.texts(list).toString(), Support.texts(list).contains("外祖父母"));
        // Row 0 opens the disease chooser for that relative group, whose result fills the row with
        // the picked names.
        Support.clickRow(list, 0);
        Activity choose = Support.follow(home);
        GridView grid = Support.view(choose, "chooseSymptom_gv");
        Support.clickText(grid, "肺癌");
        Support.clickText(grid, "胃癌");
        Support.click(choose, "homeDisease_iv_ensure");
        back(home, choose);
        assertTrue(Support.texts(list).contains("肺癌,胃癌"));
        Support.click(home, "homeHistory_iv_ensure");
        StubServer.Request sent = server.last("/api/v1/member/addgenetichistory");
        // Each relative group is sent as its own comma-separated id list, and homeName returned to
        // the caller lists the groups that have entries.
        assertEquals("1,3", sent.fields.get("Grandparent"));
        assertEquals("1,7", sent.fields.get("Parent"));
        assertEquals("保存成功", Support.toast());
        assertEquals("祖父母,外祖父母,父母", shadowOf(home).getResultIntent().getStringExtra("homeName"));
    }

    @Test
    public void dailySignInShowsTheServerMessage() {
        Support.user("1001");
        MainActivity main = personTab();
        // Grid cell 5 is the daily sign-in; the toast text is the message the server answered
        // with.
        Support.clickRow(Support.<GridView>view(main, "newPer_gv"), 5);
        assertEquals("签到成功，贡献值+5", Support.toast());
        assertEquals("1001", server.last("/api/v1/member/sign").fields.get("UserId"));
    }

    @Test
    public void inviteFriendsShowsTheInvitePageAndShares() {
        Support.user("1001");
        MainActivity main = personTab();
        // Grid cell 6 opens the invite page, whose address ends in the user id.
        Support.clickRow(Support.<GridView>view(main, "newPer_gv"), 6);
        MyInviteActivity invite = (MyInviteActivity) Support.follow(main);
        WebView web = Support.view(invite, "myinvite_wv");
        assertEquals("http://m.service.example/member/appinvitecode/1001", shadowOf(web).getLastLoadedUrl());
        Support.click(invite, "myinvite_iv_share");
        assertTrue(!invite.isFinishing());
    }

    @Test
    public void feedbackOpensTheFeedbackPage() {
        Support.user("1001");
        MainActivity main = personTab();
        // Grid cell 7 opens the generic web activity with the feedback title and a user-specific
        // address.
        Support.clickRow(Support.<GridView>view(main, "newPer_gv"), 7);
        WebviewActivity web = (WebviewActivity) Support.follow(main);
        assertTrue(Support.texts(web.getWindow().getDecorView()).contains("在线反馈"));
        assertEquals("http://m.app-host.example/home/appfeedback/1001",
                shadowOf(Support.<WebView>view(web, "web_wv")).getLastLoadedUrl());
    }
}
