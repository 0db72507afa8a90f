/*
 * Checks the personal list screens (favourites, my posts, purchase records and unlocked cases)
 * against a stub server with user 1001 logged in before every test. Each test opens a list, reads
 * its rows, and clicks rows or views inside rows; opened then checks that the next started intent
 * targets the expected activity and returns it so its extras can be compared. Some tests first
 * rewrite a stub answer with String.replace, which changes every matching occurrence, to reach a
 * paging or row-reuse case.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.widget.ListView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.person.BuyRecordActivity;
import com.fentazo.wsd.kangaibang.ui.person.CollectActivity;
import com.fentazo.wsd.kangaibang.ui.person.ExchangedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My favourites, my posts, purchase records and the cases I unlocked. */
@RunWith(RobolectricTestRunner.class)
public class PersonListsJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        // Logging in here means every test runs as user 1001 without setting it again.
        Support.user("1001");
    }

    /** The class name the activity started last, and that intent. */
    private static Intent opened(Activity activity, Class<?> expected) {
        // Fails when the class differs; Support.next returning null, which means nothing was
        // started, would fail earlier on getComponent.
        Intent intent = Support.next(activity);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static CollectActivity myFavourites() {
        // userId with isUser true opens the list as the user's own favourites, the case that shows
        // the delete controls.
        Intent intent = new Intent().putExtra("userId", "1001").putExtra("isUser", true);
        return Support.start(CollectActivity.class, intent);
    }

    @Test
    public void myFavouritesOpenPostsAndKnowledgeByKind() {
        CollectActivity collect = myFavourites();
        ListView list = Support.view(collect, "refresh_lv");
        assertTrue(Support.rows(list).toString(), Support.rows(list).contains("[经验]阿来替尼服药两年心得"));
        // The topics tab shows first, so row 0 is a post and opens its topic page.
        Support.clickRow(list, 0);
        assertEquals("2003", opened(collect, com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity.class)
                .getStringExtra("topicId"));
        Support.click(collect, "collect_bt_news");
        assertEquals("1001", server.last("/api/v1/member/knowledgecollect").fields.get("userId"));
        // On the knowledge tab each row's kind picks the page it opens: row 0 news content, row 1
        // the web page with type 2, row 2 the medicine page.
        Support.clickRow(list, 0);
        assertEquals("1024", opened(collect, com.fentazo.wsd.kangaibang.ui.knowledge.news.NewsContentActivity.class)
                .getStringExtra("contentId"));
        Support.clickRow(list, 1);
        assertEquals("2", opened(collect, com.fentazo.wsd.kangaibang.ui.WebviewActivity.class).getStringExtra("type"));
        Support.clickRow(list, 2);
        assertEquals("88", opened(collect, com.fentazo.wsd.kangaibang.ui.knowledge.medicine.MedFriendWebActivity.class)
                .getStringExtra("contentId"));

        // A kind-3 entry drawn into a news row's view shows the labels that the news row hid.
        server.answer("/api/v1/member/knowledgecollect", Support.data("/api/v1/member/knowledgecollect").replace("\"Molds\": 4", "\"Molds\": 3"));
        collect = myFavourites();
        Support.click(collect, "collect_bt_news");
        list = Support.view(collect, "refresh_lv");
        View reused = list.getAdapter().getView(0, null, list);
        // Row 2 is drawn into the view row 0 produced, so the adapter must reset the label
        // visibility on reuse, not only set it when a row is new.
        list.getAdapter().getView(2, reused, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_klNews_tv_qixing).getVisibility());
    }

    @Test
    public void myFavouritesLoadTheNextPageAtTheEnd() {
        // Raising Total from 1 to 2 makes the list expect a second page, so scrolling to the end
        // must request pageIndex 2.
        server.answer("/api/v1/member/topiccollect", Support.data("/api/v1/member/topiccollect").replace("\"Total\": 1", "\"Total\": 2"));
        CollectActivity collect = myFavourites();
        CircleJobsTest.scrollToEnd(Support.view(collect, "refresh_lv"));
        assertEquals("2", server.last("/api/v1/member/topiccollect").fields.get("pageIndex"));
    }

    @Test
    public void deletingFavouritesSendsTheChosenOnes() {
        CollectActivity collect = myFavourites();
        ListView list = Support.view(collect, "refresh_lv");
        Support.click(collect, "collect_iv_trash");
        // Choose-all in delete mode ticks every topic row, and one delete sends them with the user
        // id.
        Support.click(collect, "collect_cb_chooseAll");
        Support.click(collect, "collect_tv_delete");
        assertEquals("1001", server.last("/api/v1/Topic/favourites").fields.get("UserId"));
        assertEquals("已取消收藏", Support.toast());
        Support.click(collect, "collect_bt_news");
        // Ticking only row 1's box sends just that item: its id 356 and its kind 2, the same kind
        // that made row 1 open the web page.
        Support.row(list, 1).findViewById(R.id.item_klNews_cb).performClick();
        Support.click(collect, "collect_tv_delete");
        StubServer.Request sent = server.last("/api/v1/member/knowledgefavourites");
        assertEquals("356", sent.fields.get("SourceIds"));
        assertEquals("2", sent.fields.get("Molds"));
    }

    @Test
    public void deletingWithoutAChoiceSaysSo() {
        CollectActivity collect = myFavourites();
        Support.click(collect, "collect_iv_trash");
        Support.click(collect, "collect_tv_delete");
        assertEquals("您还没有选择", Support.toast());
        // With nothing ticked the delete stops at the toast and no request reaches the server.
        assertEquals(null, server.last("/api/v1/Topic/favourites"));
    }

    @Test
    public void myPostsOpenTheTopic() {
        MainActivity main = Support.start(MainActivity.class, new Intent());
        Support.click(main, "main_bt_person");
        // Grid cell 3 of the personal tab opens my posts, loaded for the current user.
        Support.clickRow(Support.<android.widget.GridView>view(main, "newPer_gv"), 3);
        Activity posts = Support.follow(main);
        ListView list = Support.view(posts, "refresh_lv");
        assertEquals("1001", server.last("/api/v1/person/topics").fields.get("userId"));
        assertTrue(Support.rows(list).toString(), Support.rows(list).contains("[复查]复查CT发现右肺有个新的小结节，心里很慌"));
        Support.clickRow(list, 0);
        assertEquals("2001", opened(posts, com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity.class)
                .getStringExtra("topicId"));
    }

    @Test
    public void purchaseRecordsOpenTheCaseTheLinkOrTheReview() {
        BuyRecordActivity records = Support.start(BuyRecordActivity.class, new Intent());
        ListView list = Support.view(records, "refresh_lv");
        assertTrue(Support.rows(list).toString(), Support.rows(list).contains("用户昵称：向日葵妈妈"));
        Support.clickRow(list, 0);
        assertEquals("1002", opened(records, com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UserCaseActivity.class)
                .getStringExtra("userId"));
        // Row 2 holds an external link, so it starts a browser view intent instead of an app
        // activity.
        Support.clickRow(list, 2);
        Intent browser = Support.next(records);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/page/watson.html"));
        // The review button inside row 1 opens the service product page in review mode (pingjia
        // true) for that row's group, unlike a click on the whole row.
        Support.row(list, 1).findViewById(R.id.item_buyrecordSp_tv_common).performClick();
        Intent review = opened(records, com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity.class);
        assertTrue(review.getBooleanExtra("pingjia", false));
        assertEquals("12", review.getStringExtra("groupId"));
    }

    @Test
    public void casesIUnlockedOpenTheCaseAndThePatient() {
        ExchangedActivity exchanged = Support.start(ExchangedActivity.class, new Intent());
        ListView list = Support.view(exchanged, "refresh_lv");
        assertTrue(Support.rows(list).toString(), Support.rows(list).contains("向日葵妈妈"));
        Support.clickRow(list, 0);
        assertEquals("1002", opened(exchanged, com.fentazo.wsd.kangaibang.ui.circle.friend.FriendCureActivity.class)
                .getStringExtra("postUserId"));
        // The row opens the patient's treatment record, while the avatar inside it opens the
        // patient's profile; both carry the same user id, 1002.
        Support.row(list, 0).findViewById(R.id.item_findFriend_cv_icon).performClick();
        assertEquals("1002", opened(exchanged, com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity.class)
                .getStringExtra("userId"));
    }
}
