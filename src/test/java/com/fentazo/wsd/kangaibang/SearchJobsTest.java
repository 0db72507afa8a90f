/*
 * Drives the search screen and its results under Robolectric against the stub server, for topics,
 * patients and drugs, and checks the search history kept for each type. searchTopics reaches the
 * search screen the way a user does from a disease board, search types words and fires the field's
 * keyboard action, and history reads the history list's row texts. Results are checked through the
 * last request the server got on each search path and through the intent a result row fires.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.SearchActivity;
import com.fentazo.wsd.kangaibang.ui.SearchResultActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.NewFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.CategoryActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Searching topics, patients and drugs, and the local search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Stub server from Support, read for the last request on each search path.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each starts from the server Support returns and user 1001.
        server = Support.server(true);
        Support.user("1001");
    }

    /** The search screen as a disease board's search icon opens it. */
    private static SearchActivity searchTopics() {
        // Opens the board with id "2", taps its search icon and follows the intent, so the search
        // screen gets whatever extras the board passes.
        CategoryActivity board = Support.start(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("id", "2"));
        Support.click(board, "category_iv_search");
        return (SearchActivity) Support.follow(board);
    }

    private static void search(SearchActivity search, String words) {
        // Submits like the keyboard's action key: the field's IME options masked with
        // IME_MASK_ACTION give the action id handed to onEditorAction, then an idle lets the
        // search run.
        EditText field = Support.view(search, "search_editText");
        field.setText(words);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        Support.idle(1);
    }

    private static List<String> history(SearchActivity search) {
        // History is the texts of the history list's rows in the order shown.
        return Support.texts(Support.view(search, "search_lv_searchhistory"));
    }

    @Test
    public void searchingTopicsListsMatchesAndOpensOne() {
        SearchActivity search = searchTopics();
        // Suggested words are already shown in the flow view before anything is typed.
        assertTrue(Support.texts(Support.view(search, "search_flowview")).contains("奥希替尼"));
        search(search, "奥希替尼");
        SearchResultActivity result = (SearchResultActivity) Support.follow(search);
        // Topic searches send the typed words in the str field.
        assertEquals("奥希替尼", server.last("/api/v1/Topic/search").fields.get("str"));
        ListView list = Support.view(result, "refresh_lv");
        // Builds the first row's view straight from the adapter to read the title it shows.
        assertTrue(Support.texts(list.getAdapter().getView(0, null, list)).contains("【靶向治疗】奥希替尼吃了14个月，分享一下副作用的应对"));
        Support.clickRow(list, 0);
        Intent topic = Support.next(result);
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        // A topic row opens topic details with the topic id as a string extra.
        assertEquals("501", topic.getStringExtra("topicId"));
    }

    @Test
    public void searchingPatientsOpensAPatientsProfile() {
        SearchActivity search = searchTopics();
        // Switching the radio button to friends sends the next search to the friend search path
        // instead of the topic one.
        Support.click(search, "search_rb_friend");
        search(search, "向日葵");
        SearchResultActivity result = (SearchResultActivity) Support.follow(search);
        assertEquals("向日葵", server.last("/api/v1/friend/search").fields.get("str"));
        Support.clickRow(Support.view(result, "refresh_lv"), 0);
        Intent friend = Support.next(result);
        assertEquals(NewFriendActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals("1002", friend.getStringExtra("userId"));
    }

    @Test
    public void searchingDrugsOpensTheDrugsPage() {
        // Started directly with the int extra type 4, which makes the search go to the knowledge
        // path with molds 4.
        SearchActivity search = Support.start(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 4));
        search(search, "奥希替尼");
        SearchResultActivity result = (SearchResultActivity) Support.follow(search);
        assertEquals("4", server.last("/api/v1/knowledge/index").fields.get("molds"));
        Support.clickRow(Support.view(result, "refresh_lv"), 0);
        Intent page = Support.next(result);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The drug row opens the web page screen with type as the string "4".
        assertEquals("4", page.getStringExtra("type"));
    }

    @Test
    public void theSearchHistoryIsKeptByTypeAndDeletedBySelection() {
        SearchActivity search = searchTopics();
        search(search, "脑转移");
        search(search, "EGFR");
        // History lists searches in the order typed, oldest first.
        assertEquals("[脑转移, EGFR]", history(search).toString());
        Support.click(search, "search_rb_friend");
        // Each type keeps its own history, so the friend tab shows none of the topic searches.
        assertEquals("[]", history(search).toString());
        Support.click(search, "search_rb_topic");
        // Back on topics, delete mode shows checkboxes; checking the first row and confirming
        // leaves one record.
        Support.click(search, "search_iv_historydelete");
        ListView list = Support.view(search, "search_lv_searchhistory");
        ((CompoundButton) list.getAdapter().getView(0, null, list).findViewById(R.id.item_searchrecord_checkbox)).setChecked(true);
        Support.click(search, "search_tv_ensure");
        assertEquals(1, history(search).size());
        // A new screen started with int type 1 still shows one record, so the deletion was stored
        // and not only hidden on screen.
        search = Support.start(SearchActivity.class, new Intent(search, SearchActivity.class).putExtra("type", 1));
        assertEquals(1, history(search).size());
    }

    @Test
    public void aSearchNeedsWordsAndADeletionNeedsRecordsAndAChoice() {
        SearchActivity search = searchTopics();
        // Delete on an empty history is refused with a toast.
        Support.click(search, "search_iv_historydelete");
        assertEquals("没有搜索记录", Support.toast());
        // Words made only of spaces count as empty and are refused.
        search(search, "  ");
        assertEquals("请输入内容", Support.toast());
        search(search, "EGFR");
        Support.click(search, "search_iv_historydelete");
        // Confirming a deletion with nothing checked is refused, and the history still holds only
        // the later search, so the blank search was never recorded.
        Support.click(search, "search_tv_ensure");
        assertEquals("您还没有选择", Support.toast());
        assertEquals("[EGFR]", history(search).toString());
    }
}
