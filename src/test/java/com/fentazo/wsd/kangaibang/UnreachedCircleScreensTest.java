/*
 * Robolectric tests that start circle, knowledge and sign-up screens directly from intents, then
 * check what each one shows from the stub server's canned answers. They also check the requests
 * each screen sends and the next screen it starts. Before every test, setUp installs a stub server
 * and signs in user 1001. Each test starts an activity, reads its rows or texts, clicks, and
 * asserts on the fields of the last request to a path or on the extras of the next intent. The
 * helpers compare text by substring, capture the labels a chart draws, grant storage access, and
 * pick options from the filter popups.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.circle.StudyWebActivity;
import com.fentazo.wsd.kangaibang.ui.circle.active.ActiveActivity;
import com.fentazo.wsd.kangaibang.ui.circle.active.ActiveListActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.CureSchemeActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.DiseaseFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.FindFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.AddDiseaseActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.NewDiseaseActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicContentActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.KnowledgeQuanweiActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.clinicaltrials.KlLinchuangActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.clinicaltrials.LcWebActivity;
import com.fentazo.wsd.kangaibang.ui.login.ChooseDiseaseActivity;
import com.fentazo.wsd.kangaibang.ui.login.UserBirthActivity;
import com.fentazo.wsd.kangaibang.ui.login.UserNicknameActivity;
import com.fentazo.wsd.kangaibang.ui.login.UserSexActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Screens that nothing in the app starts, opened as the host would start them. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedCircleScreensTest {

    /**
     * Reassigned before every test. Tests override a path's answer with answer() and inspect the
     * last request to a path with last(path).fields.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // 1001 is the id the follow, comment, add-follow and medicine tests later expect in the
        // UserId, PostUserId or userId fields of sent requests.
        server = Support.server(true);
        Support.user("1001");
    }

    /**
     * Each part only has to occur somewhere in all as a substring, so the order of parts and any
     * surrounding text don't matter. A failure message names the missing part and the whole text.
     */
    private static void contains(String all, String... parts) {
        for (String part : parts) {
            assertTrue(part + " not in " + all, all.contains(part));
        }
    }

    /** The texts a chart view draws at 600 x 400 px. */
    private static String drawn(View chart) {
        // EXACTLY specs force a 600 x 400 size whatever the layout params say. layout() then gives
        // the view matching bounds, so the chart draws into a known area before draw() is called.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        final List<String> out = new ArrayList<>();
        // The anonymous Canvas records only calls to the drawText(String, float, float, Paint)
        // overload. Text drawn through any other overload is not captured. The bitmap gives the
        // other drawing calls a real target.
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }
        });
        // The list's toString gives "[a, b, ...]", so contains() can look for whole labels such as
        // "男6920" that the chart drew as one string.
        return out.toString();
    }

    private static void grantStorage() {
        // Called only in the comment-sending and registration tests, just before the click that
        // sends. The empty-comment check in the cure scheme test runs before the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void activeListShowsTheActivityTopicsAndOpensOne() {
        // The answer's Total (pages) lets the end of the list load the next page.
        server.answer("/api/v1/activity/topicIndex", Support.data("/api/v1/activity/topicIndex").replace("\"Total\": 1", "\"Total\": 2"));
        // The list is read straight from the ListView, with no pull-to-refresh wrapper on this
        // screen.
        ActiveListActivity activity = Support.start(ActiveListActivity.class, Support.with(ActiveListActivity.class));
        ListView list = Support.view(activity, "activeList_lv");
        contains(Support.rows(list).toString(), "确诊三年，写给刚确诊的病友", "早期肺腺癌胸腔镜术后一年复查");
        // Row 1 is the second topic, whose id 506 must reach the next screen as the topicId string
        // extra.
        Support.clickRow(list, 1);
        assertEquals("506", Support.next(activity).getStringExtra("topicId"));
        CircleJobsTest.scrollToEnd(list);
        // pageIndex is 2 only because the answer above raised Total to 2. Otherwise scrolling to
        // the end would have no further page to request.
        assertEquals("2", server.last("/api/v1/activity/topicIndex").fields.get("pageIndex"));
    }

    @Test
    public void activeShowsTheActivityDetail() {
        // activityId goes in as an int, yet the detail request carries it as the string "31".
        Intent intent = Support.with(ActiveActivity.class).putExtra("activityId", 31);
        ActiveActivity activity = Support.start(ActiveActivity.class, intent);
        assertEquals("31", server.last("/api/v1/activity/detail").fields.get("id"));
        contains(Support.texts(activity).toString(), "“抗癌路上你我同行”病友故事征集", "2026-11-28");
    }

    @Test
    public void findFriendListsRecommendedPatientsAndSwitchesToFollowed() {
        FindFriendActivity activity = Support.start(FindFriendActivity.class, Support.with(FindFriendActivity.class));
        // The id names a PullToRefreshListView, so its rows are read from the ListView it wraps.
        ListView list = ((PullToRefreshListView) Support.view(activity, "find_lv")).getRefreshableView();
        contains(Support.rows(list).toString(), "向日葵妈妈", "老李加油");
        Support.click(activity, "find_bt_attention");
        // molds=2 marks the followed list. The next checks show it replaces the rows: 海边的风 appears
        // and 山城老张 is gone.
        assertEquals("2", server.last("/api/v1/friend/index").fields.get("molds"));
        contains(Support.rows(list).toString(), "海边的风");
        assertFalse(Support.rows(list).contains("山城老张"));
        Support.clickRow(list, 2);
        // Row 2 of the followed list belongs to user 1003.
        assertEquals("1003", Support.next(activity).getStringExtra("userId"));
    }

    @Test
    public void diseaseFriendShowsTheProfileAndTopics() {
        DiseaseFriendActivity activity = Support.start(DiseaseFriendActivity.class, Support.with(DiseaseFriendActivity.class, "userId", "1003"));
        // Profile text such as sex, age and place is asserted as one formatted string with two
        // spaces between parts. The follow button still reads 加关注 before any click.
        contains(Support.texts(activity).toString(), "老李加油", "男  64岁  山东省青岛市", "53", "加关注");
        contains(Support.rows(Support.<ListView>view(activity, "friend_lv")).toString(), "【康复经验】确诊三年，写给刚确诊的病友");
        assertEquals("1003", server.last("/api/v1/person/topics").fields.get("userId"));
    }

    @Test
    public void diseaseFriendFollowsThePatient() {
        DiseaseFriendActivity activity = Support.start(DiseaseFriendActivity.class, Support.with(DiseaseFriendActivity.class, "userId", "1003"));
        Support.click(activity, "friend_tv_addAttention");
        // The follow request is read only after Support.idle(1), so work the click queued has had
        // the chance to run.
        Support.idle(1);
        assertEquals("1003", server.last("/api/v1/person/follow").fields.get("PostUserId"));
        // PostUserId is the profile shown (1003) and UserId is the signed-in user (1001).
        assertEquals("1001", server.last("/api/v1/person/follow").fields.get("UserId"));
        assertEquals("关注成功", Support.toast());
    }

    @Test
    public void cureSchemeShowsThePatientsCase() {
        CureSchemeActivity activity = Support.start(CureSchemeActivity.class, Support.with(CureSchemeActivity.class, "postUserId", "1003"));
        contains(Support.texts(activity).toString(), "老李加油", "咳嗽,胸闷气短,骨痛,偶有痰中带血", "胸部增强CT,基因检测,肿瘤标志物");
        contains(Support.rows(Support.<ListView>view(activity, "cureScheme_lv")).toString(), "方案很详细，奥希替尼的副作用处理对我很有帮助，谢谢分享！");
        // The screen is opened with the postUserId extra, but the request names the same id
        // userId.
        assertEquals("1003", server.last("/api/v1/person/treataggregate").fields.get("userId"));
    }

    @Test
    public void cureSchemeChecksAndSendsAComment() {
        CureSchemeActivity activity = Support.start(CureSchemeActivity.class, Support.with(CureSchemeActivity.class, "postUserId", "1003"));
        Support.click(activity, "cureScheme_tv_send");
        // An empty comment only produces this toast. The test asserts nothing sent for this first
        // click.
        assertEquals("请输入内容", Support.toast());
        grantStorage();
        Support.type(activity, "cureScheme_et_comment", "谢谢分享，很有帮助");
        Support.click(activity, "cureScheme_tv_send");
        Support.idle(1);
        StubServer.Request sent = server.last("/api/v1/person/casehistorycommit");
        assertEquals("谢谢分享，很有帮助", sent.fields.get("Content"));
        // The field names swap relative to the follow request: UserId carries the case owner 1003
        // and PostUserId the signed-in user 1001.
        assertEquals("1003", sent.fields.get("UserId"));
        assertEquals("1001", sent.fields.get("PostUserId"));
        // After a successful send, the appraise radio button ends up checked.
        assertTrue(Support.<RadioButton>view(activity, "cureScheme_bt_appraise").isChecked());
    }

    @Test
    public void newDiseaseShowsTheBoardAndSwitchesOrder() {
        NewDiseaseActivity activity = Support.start(NewDiseaseActivity.class, Support.with(NewDiseaseActivity.class, "id", "2"));
        // The board name, its count, and both order tabs are all expected among the screen's texts
        // at once.
        contains(Support.texts(activity).toString(), "肺腺癌", "42310", "最新回复", "精华");
        contains(Support.rows(Support.<ListView>view(activity, "newDisease_lv_top")).toString(), "肺癌靶向药物医保报销政策汇总（2026版）");
        contains(Support.rows(Support.<ListView>view(activity, "newDisease_lv_topic")).toString(), "【病友求助】ALK阳性，阿来替尼和克唑替尼该怎么选？");
        Support.clickText(activity.getWindow().getDecorView(), "精华");
        // Tapping the 精华 tab re-requests the topics with order=3.
        assertEquals("3", server.last("/api/v1/forummaster/topics").fields.get("order"));
    }

    @Test
    public void topicContentShowsTheTopicAndItsComments() {
        TopicContentActivity activity = Support.start(TopicContentActivity.class, Support.with(TopicContentActivity.class, "topicId", "502"));
        ListView list = ((PullToRefreshListView) Support.view(activity, "topicContent_lv")).getRefreshableView();
        contains(Support.rows(list).toString(), "ALK阳性，阿来替尼和克唑替尼该怎么选？", "海边的风", "坚持就是胜利！我吃吉非替尼的时候也有皮疹，后来慢慢适应了。");
        // Row 2 is a comment row here. Its avatar view, not the row itself, opens the profile of
        // the commenter 1004.
        Support.row(list, 2).findViewById(R.id.item_comment_cv_icon).performClick();
        assertEquals("1004", Support.next(activity).getStringExtra("userId"));
    }

    @Test
    public void topicContentChecksAndSendsAComment() {
        TopicContentActivity activity = Support.start(TopicContentActivity.class, Support.with(TopicContentActivity.class, "topicId", "502"));
        Support.click(activity, "topicContent_tv_send");
        // The empty check sends no reply before the toast, and no permission is needed for this
        // path.
        assertEquals("内容不能为空", Support.toast());
        Support.type(activity, "topicContent_et_comment", "加油，一起坚持！");
        Support.click(activity, "topicContent_tv_send");
        Support.idle(1);
        assertEquals("加油，一起坚持！", server.last("/api/v1/Topic/ReplyTopic").fields.get("Content"));
        // The topic id from the topicId extra is echoed as TopicId next to the typed content.
        assertEquals("502", server.last("/api/v1/Topic/ReplyTopic").fields.get("TopicId"));
        assertEquals("发送成功！", Support.toast());
    }

    @Test
    public void addDiseaseListsTheBoardsAndFollowsOne() {
        AddDiseaseActivity activity = Support.start(AddDiseaseActivity.class, Support.with(AddDiseaseActivity.class));
        ListView list = Support.view(activity, "addDisease_lv");
        contains(Support.rows(list).toString(), "肺腺癌", "肺鳞癌", "家属交流");
        // Only the 关注 text inside row 1 is clicked, which follows category 4.
        Support.clickText(Support.row(list, 1), "关注");
        assertEquals("4", server.last("/api/v1/category/addfollow").fields.get("CategoryId"));
        assertEquals("1001", server.last("/api/v1/category/addfollow").fields.get("UserId"));
        // Exactly two requests ending in /followcategorys have reached the stub by now: one on
        // opening and one after the follow.
        assertEquals(2, server.requests().stream().filter(r -> r.path.endsWith("/followcategorys")).count());
    }

    @Test
    public void studyWebLoadsTheGivenPage() {
        // Pointing at a path on the stub server keeps the WebView's load inside the test.
        String url = server.baseUrl() + "/files/placeholder.png";
        StudyWebActivity activity = Support.start(StudyWebActivity.class, Support.with(StudyWebActivity.class, "url", url));
        // The URL extra must reach the WebView unchanged.
        assertEquals(url, shadowOf(Support.<WebView>view(activity, "study_wv")).getLastLoadedUrl());
    }

    @Test
    public void knowledgeQuanweiLoadsTheDiseasePage() {
        Intent intent = Support.with(KnowledgeQuanweiActivity.class).putExtra("diseaseId", 2);
        KnowledgeQuanweiActivity activity = Support.start(KnowledgeQuanweiActivity.class, intent);
        // The int diseaseId becomes the last path segment of the loaded URL.
        assertTrue(shadowOf(Support.<WebView>view(activity, "quanwei_wv")).getLastLoadedUrl().endsWith("/NciList/AppIndex/2"));
    }

    @Test
    public void klLinchuangListsTheTrialsAndOpensOne() {
        KlLinchuangActivity activity = Support.start(KlLinchuangActivity.class, Support.with(KlLinchuangActivity.class));
        ListView list = Support.view(activity, "refresh_lv");
        contains(Support.rows(list).toString(), "MET扩增非小细胞肺癌联合靶向治疗研究");
        Support.clickRow(list, 0);
        // The first trial row hands contentId 401 to the next screen.
        assertEquals("401", Support.next(activity).getStringExtra("contentId"));
    }

    @Test
    public void klLinchuangFiltersByDiseaseLocationAndStatus() {
        KlLinchuangActivity activity = Support.start(KlLinchuangActivity.class, Support.with(KlLinchuangActivity.class));
        pick(activity, "kl_linchuang_bt_disease", "肺腺癌");
        // The disease popup's grid is captured right after its pick. Once the later picks open
        // other popups, it is no longer the latest one.
        AdapterView<?> diseases = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_gv);
        // Building position 2 with no convert view keeps a cell made while 肺腺癌 was the choice.
        View chosen = diseases.getAdapter().getView(2, null, diseases);
        pick(activity, "kl_linchuang_bt_location", "上海");
        pick(activity, "kl_linchuang_bt_status", "招募中");
        StubServer.Request last = server.last("/api/v1/clinicaltrial/index");
        // The last request carries all three filters, so each pick keeps the earlier choices. The
        // values are 肺腺癌 = 3, 上海 = 2 and 招募中 = 1.
        assertEquals("3", last.fields.get("diseaseId"));
        assertEquals("2", last.fields.get("locationId"));
        assertEquals("1", last.fields.get("state"));
        contains(Support.texts(activity).toString(), "肺腺癌", "上海", "招募中");
        pick(activity, "kl_linchuang_bt_disease", "肺鳞癌");
        // Position 2 is rebound into the kept cell, as a list does when it recycles a view after
        // the choice changed to 肺鳞癌.
        diseases.getAdapter().getView(2, chosen, diseases);
        Support.idle(1);
        // diseaseId 4 is 肺鳞癌, checked after idle so the refetch triggered by the new pick has run.
        assertEquals("4", server.last("/api/v1/clinicaltrial/index").fields.get("diseaseId"));
    }

    private static void pick(Activity activity, String button, String choice) {
        // Clicking the button opens a popup, which Robolectric then reports as the latest one.
        Support.click(activity, button);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> grid = pop.getContentView().findViewById(R.id.pop_gv);
        // The cells are scanned in adapter order, and the first whose texts include the choice is
        // clicked. An option that is never offered fails with an AssertionError instead of passing
        // silently.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = Support.row(grid, i);
            if (Support.texts(cell).contains(choice)) {
                Support.clickText(cell, choice);
                return;
            }
        }
        throw new AssertionError(choice + " not offered");
    }

    @Test
    public void lcWebShowsItsPage() {
        LcWebActivity activity = Support.start(LcWebActivity.class, Support.with(LcWebActivity.class));
        // Only the screen's title text is checked.
        contains(Support.texts(activity).toString(), "临床试验");
    }

    @Test
    public void chooseDiseaseShowsDiseasesAndHandsTheChoiceOn() {
        // Sign-up data arrives as string extras and must be passed on to the next step.
        Intent intent = Support.with(ChooseDiseaseActivity.class, "mobile", "13800138000", "password", "abc123", "code", "6688");
        ChooseDiseaseActivity activity = Support.start(ChooseDiseaseActivity.class, intent);
        AdapterView<?> main = Support.view(activity, "chooseDisease_lv_mainDisease");
        AdapterView<?> branch = Support.view(activity, "chooseDisease_lv_branchDisease");
        contains(Support.rows(main).toString(), "肺癌", "乳腺癌");
        contains(Support.rows(branch).toString(), "肺腺癌");
        // Clicking 乳腺癌 in the main list (row 1) swaps the branch list from lung to breast
        // subtypes.
        Support.clickText(Support.row(main, 1), "乳腺癌");
        contains(Support.rows(branch).toString(), "三阴性乳腺癌");
        Support.clickRow(branch, 0);
        Intent next = Support.next(activity);
        assertEquals(UserNicknameActivity.class.getName(), next.getComponent().getClassName());
        // Both disease ids are sent on as ints: 21 for the first breast subtype and 2 for 乳腺癌.
        assertEquals(21, next.getIntExtra("smallDiseaseId", 0));
        assertEquals(2, next.getIntExtra("bigDiseaseId", 0));
        assertEquals("13800138000", next.getStringExtra("mobile"));
    }

    @Test
    public void userSexShowsTheSexChart() {
        UserSexActivity activity = Support.start(UserSexActivity.class, Support.with(UserSexActivity.class, "nickName", "小明"));
        // Each pie slice label is drawn as one string joining the sex and its count.
        contains(drawn(Support.view(activity, "userSex_pie_chart")), "男6920", "女5940");
    }

    @Test
    public void userSexAsksForTheSexBeforeGoingOn() {
        Intent intent = Support.with(UserSexActivity.class, "mobile", "13800138000", "password", "abc123", "code", "6688", "nickName", "小明");
        // diseaseId is put separately as an int, while the other extras are strings.
        UserSexActivity activity = Support.start(UserSexActivity.class, intent.putExtra("diseaseId", 12));
        Support.click(activity, "userSex_tv_after");
        // Going on before a sex is chosen only shows a toast.
        assertEquals("请选择您的性别", Support.toast());
        Support.click(activity, "userSex_bt_man");
        Support.click(activity, "userSex_tv_after");
        Intent next = Support.next(activity);
        assertEquals(UserBirthActivity.class.getName(), next.getComponent().getClassName());
        // The man button maps to sex 1, and the earlier extras travel along to the birth step.
        assertEquals(1, next.getIntExtra("sex", -1));
        assertEquals(12, next.getIntExtra("diseaseId", 0));
        assertEquals("小明", next.getStringExtra("nickName"));
    }

    @Test
    public void userBirthShowsTheAgeChart() {
        UserBirthActivity activity = Support.start(UserBirthActivity.class, Support.with(UserBirthActivity.class));
        ViewGroup charts = Support.view(activity, "userBir_layout_barChart");
        // The chart drawn is the last child added to the bar-chart layout.
        contains(drawn(charts.getChildAt(charts.getChildCount() - 1)), "30岁以下", "50-60岁", "4160");
    }

    @Test
    public void userBirthRegistersTheNewUser() {
        Intent intent = Support.with(UserBirthActivity.class, "mobile", "13800138000", "password", "abc123", "code", "6688", "nickName", "小明");
        // sex and diseaseId are ints. Registration must send them as the strings "1" and "12".
        intent.putExtra("diseaseId", 12).putExtra("sex", 1);
        UserBirthActivity activity = Support.start(UserBirthActivity.class, intent);
        grantStorage();
        Support.click(activity, "userBir_tv_finish");
        Support.idle(1);
        StubServer.Request sent = server.last("/api/v1/account/registernew");
        assertEquals("13800138000", sent.fields.get("Mobile"));
        assertEquals("1", sent.fields.get("Sex"));
        assertEquals("12", sent.fields.get("DiseaseId"));
        assertEquals("注册成功！正在登录……", Support.toast());
        // A successful registration shows the toast and starts MainActivity.
        assertEquals(MainActivity.class.getName(), Support.next(activity).getComponent().getClassName());
    }
}
