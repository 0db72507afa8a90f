/*
 * Exercises the knowledge features under Robolectric: the knowledge tab in MainActivity, news
 * lists and articles, expert talk videos, the drug library, NCI pages and the clinical trial web
 * page. Each test sets the user through Support.user, with an empty id in the logged-out cases,
 * then starts a screen and acts on views found by resource name or by shown text. It checks the
 * form fields of the last request StubServer recorded for a path, the toast or dialog shown and
 * the extras of the next intent started. article builds the shared article intent, clickBanner
 * turns the banner pager and favourite reads back the last favourite request. server.answer is
 * called before a screen starts so its loads see the given body, and server.reset is called before
 * an action so later checks see only that action's requests.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import android.view.ViewGroup;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.ReplyActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.KnowledgeMedicineActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.medicine.MedFriendWebActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.nci.NciListActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.ExpertTalkActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.ExperttalkListActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.KnowledgeNewsActivity;
import com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.service2.DoctorListActivity;
import com.fentazo.wsd.kangaibang.utils.video.LandLayoutVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The knowledge tab, news, expert talks, the drug library, NCI pages and the trial site. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeJobsTest {

    /**
     * Set in setUp before each test. assertNull checks on last(path) show that a path with no
     * recorded request yields null.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
    }

    /** Turns the banner to the image at position and taps it. */
    private static void clickBanner(ViewGroup banner, int position) {
        // The banner is expected to hold its ViewPager as child 0; any other view there makes the
        // cast throw ClassCastException.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Jumps to the item without smooth scrolling, then idles the main looper so the pager lays
        // out and scrolls before its children are read.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager keeps only some pages as children, and their order need not follow item
        // positions. The page on screen is the one whose left edge equals the pager's scroll
        // offset: with 1080 px pages, item 2 puts scrollX at 2160 and only that child is tapped.
        // If no child matches, nothing is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Support.tap(pager.getChildAt(i));
            }
        }
    }

    @Test
    public void knowledgeHomeShowsTheProfileDiseaseAndRefiltersFromTheWheel() {
        Support.user("1001");
        MainActivity main = Support.start(MainActivity.class, new Intent());
        Support.click(main, "main_bt_knowledge");
        Support.idle(2);
        // Opening the tab asks for the profile of 1001, then for news with disease id 1, whose
        // name fills the symptom label.
        assertEquals("1001", server.last("/api/v1/person/info").fields.get("userId"));
        assertEquals("1", server.last("/api/v1/news/aggregate2").fields.get("id"));
        assertEquals("肺腺癌", Support.<TextView>view(main, "fg_knowledge_tv_symptom").getText().toString());
        List<String> shown = Support.texts(main.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("治疗", "专家访谈", "肺癌患者化疗期间的饮食指南", "奥希替尼（泰瑞沙）")));

        // The symptom label opens a wheel popup. Picking row 1 and confirming reloads the
        // aggregate with id 2 and relabels the symptom.
        Support.click(main, "fg_knowledge_tv_symptom");
        Support.clickRow(Support.popup().findViewById(R.id.wheelView), 1);
        Support.tap(Support.popup().findViewById(R.id.wheelView_tv_ensure));
        Support.idle(2);
        assertEquals("2", server.last("/api/v1/news/aggregate2").fields.get("id"));
        assertEquals("肺鳞癌", Support.<TextView>view(main, "fg_knowledge_tv_symptom").getText().toString());

        // Banner item 2 links to article 1024; only the intent is checked, the article is not
        // started.
        clickBanner(Support.view(main, "fg_knowledge_banner"), 2);
        Intent banner = Support.next(main);
        assertEquals(NewsContentActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("1024", banner.getStringExtra("contentId"));
        // Tapping a category's text opens the news list with newstype 39.
        Support.clickText(main.getWindow().getDecorView(), "治疗");
        Intent news = Support.next(main);
        assertEquals(KnowledgeNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("39", news.getStringExtra("newstype"));
    }

    @Test
    public void loggedOutTheWheelLoadsThePickedDisease() {
        // With an empty user id the wheel still sends the picked disease id 2 and updates the
        // label.
        Support.user("");
        MainActivity main = Support.start(MainActivity.class, new Intent());
        Support.click(main, "main_bt_knowledge");
        Support.click(main, "fg_knowledge_tv_symptom");
        Support.clickRow(Support.popup().findViewById(R.id.wheelView), 1);
        Support.tap(Support.popup().findViewById(R.id.wheelView_tv_ensure));
        Support.idle(2);
        assertEquals("2", server.last("/api/v1/news/aggregate2").fields.get("id"));
        assertEquals("肺鳞癌", Support.text(main, "fg_knowledge_tv_symptom"));
    }

    @Test
    public void newsListFiltersByCategoryDiseaseAndStageAndOpensArticlesAndTalks() {
        Support.user("1001");
        KnowledgeNewsActivity list = Support.start(KnowledgeNewsActivity.class, new Intent()
                .putExtra("type", "1").putExtra("diseaseId", "1").putExtra("newstype", "39"));
        // The newstype extra reaches the server as the NewsType field.
        assertEquals("39", server.last("/api/v1/news/index").fields.get("NewsType"));
        Support.click(list, "kl_content_cb_disease");
        Support.clickText(Support.popup(), "肺鳞癌");
        Support.click(list, "kl_content_cb_qixing");
        Support.clickText(Support.popup(), "靶向治疗");
        // After both popup picks, the last index request carries DiseaseId 1 from the intent,
        // diseaseIdTwo 2 and Molds 4.
        Map<String, String> sent = server.last("/api/v1/news/index").fields;
        assertEquals(Arrays.asList("1", "2", "4"), Arrays.asList(sent.get("DiseaseId"), sent.get("diseaseIdTwo"), sent.get("Molds")));
        ListView rows = Support.view(list, "refresh_lv");
        Support.clickRow(rows, 1);
        Intent article = Support.next(list);
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1025", article.getStringExtra("contentId"));

        // Switching to the expert talk category reloads with NewsType 559. Its rows then open
        // ExpertTalkActivity, and the disease label is no longer on screen.
        Support.clickText(list.getWindow().getDecorView(), "专家访谈");
        Support.idle(2);
        assertEquals("559", server.last("/api/v1/news/index").fields.get("NewsType"));
        Support.clickRow(rows, 0);
        Intent talk = Support.next(list);
        assertEquals(ExpertTalkActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("601", talk.getStringExtra("contentId"));
        assertFalse(Support.texts(list.getWindow().getDecorView()).contains("肺鳞癌"));
    }

    /** The intent the knowledge home's news list sends for article 1024. */
    private static Intent article() {
        // Every extra is a string, including type "1", which the article later sends back as Molds
        // in its favourite requests.
        return new Intent().putExtra("type", "1").putExtra("contentId", "1024").putExtra("title", "肺癌患者化疗期间的饮食指南")
                .putExtra("text", "化疗期间如何吃得下、吃得好？").putExtra("imageUrl", "");
    }

    @Test
    public void articleShowsThePageRelatedNewsServicesAndProduct() {
        Support.user("1001");
        NewsContentActivity news = Support.start(NewsContentActivity.class, article());
        // The page URL ends with contentId 1024. Startup also asks for related content by Id and
        // for the favourite state with UserId, SourceId and Molds.
        assertEquals("http://m.app.example/news/appdetail/1024", shadowOf(Support.<WebView>view(news, "newsContent_wv")).getLastLoadedUrl());
        assertEquals("1024", server.last("/api/v1/news/newsrelevant").fields.get("Id"));
        Map<String, String> asked = server.last("/api/v1/member/isknowledgefavourite").fields;
        assertEquals(Arrays.asList("1001", "1024", "1"), Arrays.asList(asked.get("UserId"), asked.get("SourceId"), asked.get("Molds")));
        List<String> shown = Support.texts(news.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("EGFR突变肺癌一线治疗：三代靶向药成首选", "EGFR/ALK/ROS1三基因检测", "¥1980", "远程会诊")));

        // Related news row 0 opens article 1025, service row 2 opens the doctor list, and the
        // product view opens ServiceProductActivity with group id 202.
        Support.clickRow(Support.view(news, "newsContent_lv_news"), 0);
        assertEquals("1025", Support.next(news).getStringExtra("contentId"));
        Support.clickRow(Support.view(news, "newsContent_lv_serv"), 2);
        assertEquals(DoctorListActivity.class.getName(), Support.next(news).getComponent().getClassName());
        Support.click(news, "newsContent_view_product");
        Intent product = Support.next(news);
        assertEquals(ServiceProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("202", product.getStringExtra("groupId"));
    }

    @Test
    public void listeningPlaysAndPausesTheArticleMp3() {
        Support.user("1001");
        // The URL must equal the one the article uses for its audio. Registering media info for it
        // gives the shadow player a 60000 ms duration and no preparation delay. The create
        // listener captures the MediaPlayer the activity makes, so its state can be checked.
        DataSource mp3 = DataSource.toDataSource(server.baseUrl() + "/files/sample.mp3");
        ShadowMediaPlayer.addMediaInfo(mp3, new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        NewsContentActivity news = Support.start(NewsContentActivity.class, article());
        // The same read button toggles: the first click starts playback, the second pauses it.
        Support.click(news, "newsContent_iv_read");
        MediaPlayer player = created[0];
        assertEquals(mp3, shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        Support.click(news, "newsContent_iv_read");
        assertFalse(player.isPlaying());
    }

    /** The user, source and kind of the last favourite toggle the stand-in received. */
    private List<String> favourite() {
        // Returns UserId, SourceId and Molds in that order, so a test can compare one list. If no
        // favourite request was recorded, last returns null and .fields throws
        // NullPointerException.
        Map<String, String> sent = server.last("/api/v1/member/knowledgefavourite").fields;
        return Arrays.asList(sent.get("UserId"), sent.get("SourceId"), sent.get("Molds"));
    }

    @Test
    public void collectingAnArticleTrialOrDrugTogglesTheFavourite() {
        Support.user("1001");
        NewsContentActivity news = Support.start(NewsContentActivity.class, article());
        // Each screen sends its contentId as SourceId and its type extra as Molds: 1 for the
        // article, 2 for the trial page and 4 for the drug page.
        Support.click(news, "newsContent_iv_option");
        Support.clickText(Support.popup(), "收藏");
        assertEquals(Arrays.asList("1001", "1024", "1"), favourite());
        assertEquals("收藏成功", Support.toast());
        WebviewActivity trial = Support.start(WebviewActivity.class, new Intent().putExtra("type", "2").putExtra("contentId", "401")
                .putExtra("title", "MET扩增非小细胞肺癌联合靶向治疗研究").putExtra("text", "").putExtra("imageUrl", ""));
        Support.click(trial, "web_iv_collect");
        assertEquals(Arrays.asList("1001", "401", "2"), favourite());
        MedFriendWebActivity drug = Support.start(MedFriendWebActivity.class, new Intent().putExtra("type", "4").putExtra("contentId", "301")
                .putExtra("title", "奥希替尼（泰瑞沙）").putExtra("text", "").putExtra("imageUrl", ""));
        Support.click(drug, "medFri_iv_collect");
        assertEquals(Arrays.asList("1001", "301", "4"), favourite());
        assertEquals("收藏成功", Support.toast());
    }

    @Test
    public void articleTrialAndDrugChecksAudioAndLoginBeforeCollecting() {
        // An empty Mp3 in the related answer makes the read button show a toast instead of
        // playing.
        server.answer("/api/v1/news/newsrelevant", "{\"Mp3\": \"\", \"News\": \"[]\", \"Services1\": \"[]\"}");
        Support.user("");
        NewsContentActivity news = Support.start(NewsContentActivity.class, article());
        Support.click(news, "newsContent_iv_read");
        assertEquals("暂无语音内容", Support.toast());
        Support.click(news, "newsContent_iv_option");
        Support.clickText(Support.popup(), "收藏");
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        // These starts pass only type and contentId, yet each collect still stops at the login
        // dialog, so no favourite request is ever recorded.
        Support.click(Support.start(WebviewActivity.class, new Intent().putExtra("type", "2").putExtra("contentId", "401")), "web_iv_collect");
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        Support.click(Support.start(MedFriendWebActivity.class, new Intent().putExtra("type", "4").putExtra("contentId", "301")), "medFri_iv_collect");
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        assertNull(server.last("/api/v1/member/knowledgefavourite"));
    }

    @Test
    public void expertTalksListOpensTheVideoWithItsIntroAndRelatedVideos() {
        Support.user("1001");
        ExperttalkListActivity list = Support.start(ExperttalkListActivity.class, new Intent());
        assertTrue(Support.texts(list.getWindow().getDecorView()).contains("ALK阳性肺癌的全程管理"));
        Support.clickRow(Support.view(list, "refresh_lv"), 1);
        // Support.follow returns the activity opened from the list's next intent, here the talk
        // for row 1, which asks for detail 602.
        ExpertTalkActivity talk = (ExpertTalkActivity) Support.follow(list);
        assertEquals("602", server.last("/api/v1/expertsay/detail").fields.get("id"));
        List<String> shown = Support.texts(talk.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("12310次播放", "ALK阳性肺癌的全程管理", "王建国 主任医师（肿瘤内科）")));
        LandLayoutVideo player = Support.view(talk, "experTalk_player");
        // Fullscreen is entered through the player's own button. The check after onBackPressed
        // shows that the activity's back press leaves fullscreen.
        Support.tap(player.getFullscreenButton());
        assertTrue(player.isIfCurrentIsFullscreen());
        talk.onBackPressed();
        assertFalse(player.isIfCurrentIsFullscreen());
        // Related video row 0 opens talk 603.
        Support.clickRow(Support.view(talk, "experTalk_gv_video"), 0);
        assertEquals("603", Support.next(talk).getStringExtra("contentId"));
    }

    @Test
    public void commentingOnAnExpertVideoSendsItAndReloadsTheComments() {
        Support.user("1001");
        ExpertTalkActivity talk = Support.start(ExpertTalkActivity.class, new Intent().putExtra("contentId", "601"));
        Support.click(talk, "experTalk_rt_comment");
        Support.type(talk, "experTalk_et_comment", "谢谢专家，讲得很清楚");
        // Reset after the screen's startup requests, so the detail request checked below can only
        // come from the reload that follows sending.
        server.reset();
        Support.click(talk, "experTalk_tv_send");
        Map<String, String> sent = server.last("/api/v1/expertsay/replyvideo").fields;
        assertEquals(Arrays.asList("601", "1001", "谢谢专家，讲得很清楚"), Arrays.asList(sent.get("VideoId"), sent.get("UserId"), sent.get("Content")));
        assertEquals("评论成功", Support.toast());
        assertEquals("", Support.<TextView>view(talk, "experTalk_et_comment").getText().toString());
        // pageIndex 1 shows the comments were reloaded from their first page.
        assertEquals("1", server.last("/api/v1/expertsay/detail").fields.get("pageIndex"));
    }

    @Test
    public void expertCommentChecksContentAndLogin() {
        Support.user("1001");
        ExpertTalkActivity talk = Support.start(ExpertTalkActivity.class, new Intent().putExtra("contentId", "601"));
        Support.click(talk, "experTalk_rt_comment");
        Support.click(talk, "experTalk_tv_send");
        assertEquals("内容不能为空", Support.toast());
        Support.user("");
        // The box is still empty on this second click, yet the login dialog appears instead of the
        // content toast, so login is checked before content.
        Support.click(talk, "experTalk_tv_send");
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        assertNull(server.last("/api/v1/expertsay/replyvideo"));
    }

    @Test
    public void replyingToAVideoCommentSendsTheReplyAndReloads() {
        Support.user("1001");
        ExpertTalkActivity talk = Support.start(ExpertTalkActivity.class, new Intent().putExtra("contentId", "601"));
        Support.click(talk, "experTalk_rt_comment");
        ListView comments = talk.findViewById(R.id.experTalk_frame).findViewById(R.id.refresh_lv);
        // The row is built straight from the adapter with getView(0, null, comments), so its reply
        // link exists without the list laying out rows.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.item_comment_tv_reply).performClick();
        Intent replyIntent = Support.next(talk);
        // Video comment replies use type 10, where case evaluation replies use 9.
        assertEquals(10, replyIntent.getIntExtra("type", 0));
        ReplyActivity reply = Support.start(ReplyActivity.class, replyIntent);
        Support.type(reply, "comment_et_content", "我也是这样，谢谢分享");
        Support.click(reply, "comment_tv_send");
        Map<String, String> sent = server.last("/api/v1/expertsay/replyvideo2").fields;
        assertEquals(Arrays.asList("601", "1001", "852", "我也是这样，谢谢分享"),
                Arrays.asList(sent.get("VideoId"), sent.get("UserId"), sent.get("PostId"), sent.get("Content")));
        assertTrue(reply.isFinishing());
        server.reset();
        // The result has to be handed back by hand, since Robolectric does not deliver it on
        // finish. After the reset, a detail request with pageIndex 1 can only come from the reload
        // the activity makes on that result.
        shadowOf(talk).receiveResult(replyIntent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        Support.idle(1);
        assertEquals("1", server.last("/api/v1/expertsay/detail").fields.get("pageIndex"));
    }

    @Test
    public void drugLibraryFiltersByDiseaseTypeAndMarketAndOpensADrug() {
        Support.user("1001");
        KnowledgeMedicineActivity library = Support.start(KnowledgeMedicineActivity.class, new Intent());
        assertTrue(Support.texts(library.getWindow().getDecorView()).contains("奥希替尼（泰瑞沙）"));
        Support.click(library, "kl_medicine_bt_fit");
        Support.clickText(Support.popup(), "小细胞肺癌");
        Support.click(library, "kl_medicine_bt_type");
        Support.clickText(Support.popup(), "化疗药");
        Support.click(library, "kl_medicine_bt_market");
        Support.clickText(Support.popup(), "国内未上市");
        // After the three popup picks, the last index request carries DiseaseId 2, TypeId 2,
        // IsChinaAllow 0 and pageIndex 1, and the market button shows the picked label.
        Map<String, String> sent = server.last("/api/v1/medicine/index").fields;
        assertEquals(Arrays.asList("2", "2", "0", "1"),
                Arrays.asList(sent.get("DiseaseId"), sent.get("TypeId"), sent.get("IsChinaAllow"), sent.get("pageIndex")));
        assertEquals("国内未上市", Support.<TextView>view(library, "kl_medicine_bt_market").getText().toString());
        Support.clickRow(Support.view(library, "refresh_lv"), 1);
        Intent drug = Support.next(library);
        assertEquals(MedFriendWebActivity.class.getName(), drug.getComponent().getClassName());
        // Drug pages open with type 4, the value the drug favourite request sends as Molds.
        assertEquals(Arrays.asList("4", "302"), Arrays.asList(drug.getStringExtra("type"), drug.getStringExtra("contentId")));
    }

    @Test
    public void drugPageShowsThePatientsTakingItAndMore() {
        Support.user("1001");
        MedFriendWebActivity drug = Support.start(MedFriendWebActivity.class, new Intent().putExtra("type", "4")
                .putExtra("contentId", "301").putExtra("title", "奥希替尼（泰瑞沙）").putExtra("text", "").putExtra("imageUrl", ""));
        // The page URL ends with contentId 301, and the patient list below it asks for 5 per page.
        assertEquals("http://m.healthapp.example/medicine/appdetail/301", shadowOf(Support.<WebView>view(drug, "medFri_wv")).getLastLoadedUrl());
        assertEquals("5", server.last("/api/v1/medicine/friends").fields.get("pageSize"));
        assertTrue(Support.texts(drug.getWindow().getDecorView()).contains("向日葵妈妈"));
        Support.clickRow(Support.view(drug, "medFri_lv"), 0);
        Intent friend = Support.next(drug);
        assertEquals(NewFriendActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals("1002", friend.getStringExtra("userId"));
        // The more link opens the full list for drug 301 starting at page 1; its row 2 opens the
        // profile of 1007.
        Support.click(drug, "medFri_tv_moreFriend");
        Activity more = Support.follow(drug);
        assertEquals(Arrays.asList("301", "1"), Arrays.asList(server.last("/api/v1/medicine/friends").fields.get("id"),
                server.last("/api/v1/medicine/friends").fields.get("pageIndex")));
        Support.clickRow(Support.view(more, "refresh_lv"), 2);
        assertEquals("1007", Support.next(more).getStringExtra("userId"));
    }

    @Test
    public void nciPagesOpenForSmallAndNonSmallCellLungCancer() {
        Support.user("1001");
        NciListActivity nci = Support.start(NciListActivity.class, new Intent().putExtra("diseaseId", "1"));
        assertTrue(Support.texts(nci.getWindow().getDecorView()).contains("非小细胞肺癌概述"));
        Support.clickText(nci.getWindow().getDecorView(), "小细胞肺癌");
        Support.clickRow(Support.view(nci, "nciList_lv"), 1);
        Intent page = Support.next(nci);
        // Type 46 is also what the case screen's NCI link sends in FriendJobsTest.
        assertEquals("46", page.getStringExtra("type"));
        WebviewActivity web = Support.start(WebviewActivity.class, page);
        assertEquals("小细胞肺癌-局限期治疗方案", Support.<TextView>view(web, "web_tv_title").getText().toString());
        // After the switch to the small-cell tab, row 1's page URL carries diseaseId 5, typeId 4
        // and issue 5.
        assertEquals("http://m.nci-lung.example/NciList/AppDetail?diseaseId=5&typeId=4&issue=5",
                shadowOf(Support.<WebView>view(web, "web_wv")).getLastLoadedUrl());
        Support.clickText(nci.getWindow().getDecorView(), "简介");
        // The intro link passes its address as the nciUrl extra, ending in diseaseId 5 and typeId
        // 1.
        assertTrue(Support.next(nci).getStringExtra("nciUrl").endsWith("diseaseId=5&typeId=1"));
    }

    @Test
    public void clinicalTrialSiteAsksForLoginThenOpensWithTheUserId() {
        Support.user("");
        MainActivity main = Support.start(MainActivity.class, new Intent());
        Support.click(main, "main_bt_knowledge");
        // Logged out, the knowledge tab shows its default disease label.
        assertEquals("全部", Support.<TextView>view(main, "fg_knowledge_tv_symptom").getText().toString());
        // The first tap stops at the login dialog. Once user 1001 is set, the same tap opens the
        // trial site with the user id as the uid query parameter.
        Support.click(main, "fg_knowledge_layout_linchuang");
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        Support.user("1001");
        Support.click(main, "fg_knowledge_layout_linchuang");
        WebviewActivity web = (WebviewActivity) Support.follow(main);
        assertEquals("临床试验", Support.<TextView>view(web, "web_tv_title").getText().toString());
        assertEquals("http://trials.example/home/partner?uid=1001", shadowOf(Support.<WebView>view(web, "web_wv")).getLastLoadedUrl());
    }
}
