/*
 * Robolectric tests of the circle screens, run against a StubServer. Before each test, setUp takes
 * the server from Support.server and calls Support.user with "1001". Each test then starts an
 * activity, drives it through the Support helpers and checks what the app did: the fields of the
 * last request the stub recorded for a path, the latest toast, and the intents it started. The
 * private helpers play the device's part. back hands a finished activity's result to its caller,
 * scrollToEnd finishes a fling, and pickPicture answers a gallery pick.
 */
package com.fentazo.wsd.kangaibang;

import static com.fentazo.wsd.kangaibang.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.circle.MyCircleTagActivity;
import com.fentazo.wsd.kangaibang.ui.circle.friend.SendtoFriendActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.CategoryActivity;
import com.fentazo.wsd.kangaibang.ui.circle.topic.NoteActivity;
import com.fentazo.wsd.kangaibang.ui.videorecord.CustomRecordActivity;
import com.fentazo.wsd.kangaibang.bean.Pic;
import com.fentazo.wsd.kangaibang.ui.circle.topic.TopicDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** The circle feed, my tags, a disease board, the 板块 sub-tab, writing a post. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * Tests read the recorded requests with last, which returns null when nothing reached that
     * path, and change a reply with answer before the activity starts.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        Support.user("1001");
    }

    private MainActivity circleTab() {
        // The tab's rows can be read only after the click and the two seconds that follow, in
        // which the stub's answers arrive.
        MainActivity main = Support.start(MainActivity.class, new Intent());
        Support.click(main, "main_bt_circle");
        Support.idle(2);
        return main;
    }

    /** The feed list of the circle tab (the similar tab has a refresh_lv too). */
    private static ListView feed(MainActivity main) {
        // findViewById returns the first match in tree order, so the lookup starts from the circle
        // tab's container to get its list.
        return main.findViewById(R.id.fg_circle2_fl).findViewById(R.id.refresh_lv);
    }

    /** Hands the finished activity's result back to the one that started it, as Android would. */
    private static void back(Activity done, Activity to) {
        // Uses done's own intent as the request, so the result reaches `to` only if `to` started
        // done for a result with that intent. The code and data are whatever done set.
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Support.idle(2);
    }

    /** The device's part of a fling to the end of the list: the last row shows and the scroll comes to rest. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        Support.idle(0.5);
        // setSelection does not report a scroll state. Calling the list's own listener with
        // SCROLL_STATE_IDLE is what makes the feed ask for its next page (see
        // theCircleFeedLoadsTheNextPageUntilTheLast).
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(list, "mOnScrollListener")
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Support.idle(2);
    }

    /** The gallery's answer to the pick the activity started last: one picture. */
    static void pickPicture(Activity activity) throws IOException {
        // Support.next takes the intent the activity started last, so no other start may come
        // between the pick and this call.
        Intent pick = Support.next(activity);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40x30 JPEG, so that code reading the picked picture gets decodable bytes.
        final File jpg = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://com.example.gallery/images/7");
        // Each open of the uri gets a new stream on the same file.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(jpg);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // The cursor gives column 0 for any name, one row, and the jpg's path for any string. So a
        // query on the uri for a file path yields the cache file.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return jpg.getPath();
            }

            @Override
            public void close() {
            }
        });
        // Answers the pick intent itself with RESULT_OK and the uri as data, as the gallery would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Support.idle(1);
    }

    @Test
    public void theCircleFeedShowsBoardsPinnedTagsAndTopicsAndOpensATopic() {
        MainActivity main = circleTab();
        ListView list = feed(main);
        // Row 1 of the feed holds the five boards, row 2 the pinned topics, row 3 the sort
        // options, and row 4 the first topic.
        assertEquals("[肺腺癌, 肺鳞癌, 小细胞肺癌, 抗癌经验, 家属交流]", Support.texts(row(list, 1)).toString());
        ListView pinned = row(list, 2).findViewById(R.id.circleRcl_lv_top);
        assertEquals(3, pinned.getCount());
        assertTrue(Support.texts(row(list, 4)).contains("【靶向治疗】奥希替尼吃了14个月，分享一下副作用的应对"));
        // The banner's first child holds its pages. Tapping page 0 starts the topic with id 501.
        ViewGroup pages = (ViewGroup) ((ViewGroup) list.getChildAt(0).findViewById(R.id.circleRcl_banner)).getChildAt(0);
        Support.tap(pages.getChildAt(0));
        assertEquals("501", Support.next(main).getStringExtra("topicId"));
        Support.clickText(row(list, 3), "最热");
        // "最热" sends order 2. After saving tags, the feed reloads with order 1 (see
        // choosingMyTagsSavesThemAndReloadsTheFeed).
        assertEquals("2", server.last("/api/v1/forummaster/hotornewtopics").fields.get("order"));
        Support.clickRow(list, 4);
        Intent topic = Support.next(main);
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("506", topic.getStringExtra("topicId"));
    }

    @Test
    public void choosingMyTagsSavesThemAndReloadsTheFeed() {
        MainActivity main = circleTab();
        row(feed(main), 3).findViewById(R.id.circleOp_iv_add).performClick();
        MyCircleTagActivity tags = (MyCircleTagActivity) Support.follow(main);
        GridView grid = Support.view(tags, "mcTag_gv");
        ((CompoundButton) row(grid, 5).findViewById(R.id.item_circleOp_bt)).setChecked(true);
        Support.click(tags, "mcTag_tv_finsh");
        assertEquals("1,2,5,6,7,8", server.last("/api/v1/tag/savetags").fields.get("Ids"));
        assertEquals("修改成功！", Support.toast());
        // The tag screen's result, handed back here, makes the main screen reload the feed.
        back(tags, main);
        assertEquals("1", server.last("/api/v1/forummaster/hotornewtopics").fields.get("order"));
    }

    @Test
    public void aDiseaseBoardShowsItsHeaderAndSortsItsTopics() {
        CategoryActivity board = Support.start(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("id", "2"));
        assertEquals("肺腺癌", Support.<TextView>view(board, "category_tv_title").getText().toString());
        ListView list = Support.view(board, "refresh_lv");
        assertTrue(Support.texts(row(list, 0)).contains("肺腺癌"));
        assertEquals(2, ((ListView) row(list, 1).findViewById(R.id.categoryLv_lv_top)).getCount());
        Support.clickText(row(list, 2), "精华");
        // "精华" asks for the board's topics with order 3.
        assertEquals("3", server.last("/api/v1/forummaster/topics").fields.get("order"));
        Support.clickRow(list, 3);
        assertEquals(TopicDetailsActivity.class.getName(), Support.next(board).getComponent().getClassName());
    }

    @Test
    public void theBankuaiTabListsBoardsAndOpensOne() {
        MainActivity main = circleTab();
        Support.click(main, "fg_circle2_bt_bankuai");
        GridView grid = Support.view(main, "bankuai_gv");
        assertEquals(5, grid.getCount());
        Support.clickRow(grid, 0);
        Intent board = Support.next(main);
        assertEquals(CategoryActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("2", board.getStringExtra("id"));
    }

    @Test
    public void writingAPostSendsItWithTopicChipsAPictureAndRemindedFriends() throws IOException {
        // Granted beforehand, so that the picture pick below goes straight to the gallery instead
        // of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = circleTab();
        Support.click(main, "main_iv_note");
        NoteActivity note = (NoteActivity) Support.follow(main);
        assertTrue(Support.<CompoundButton>view(note, "note_bt_big").isChecked());
        Support.clickText(Support.view(note, "note_flowview"), "康复经验");
        Support.click(note, "note_layout_tixing");
        SendtoFriendActivity friends = (SendtoFriendActivity) Support.follow(note);
        Support.clickRow(Support.view(friends, "sendto_lv"), 0);
        Support.click(friends, "sendto_tv_ensure");
        // The friend chosen in row 0 comes back to the post as FriendIds 1002.
        back(friends, note);
        GridView pictures = Support.view(note, "note_gv");
        // Row 0 starts the gallery pick. After the pick the grid has two cells, while the post
        // carries exactly one file.
        Support.clickRow(pictures, 0);
        pickPicture(note);
        assertEquals(2, pictures.getCount());
        Support.type(note, "note_et_title", "化疗第三周期的体会");
        Support.type(note, "note_et_content", "白细胞偏低，打了升白针，胃口慢慢恢复。");
        Support.click(note, "note_tv_send");
        StubServer.Request post = server.last("/api/v1/Topic/PostTopic1");
        assertEquals("2", post.fields.get("CategoryId"));
        assertEquals("2", post.fields.get("tokenIds"));
        assertEquals("1002", post.fields.get("FriendIds"));
        assertEquals(1, post.files.size());
        assertEquals("发帖成功！", Support.toast());
        assertTrue(note.isFinishing());
    }

    @Test
    public void aPostNeedsABoardATitleOfFiveCharactersAndContent() {
        // The stub answers "0" for the user's board, so the first send stops at the board check.
        server.answer("/api/v1/basevalue/categorybyuser", "0");
        NoteActivity note = Support.start(NoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class));
        Support.click(note, "note_tv_send");
        assertEquals("请选择疾病板块", Support.toast());
        // Once a board is chosen, the next send fails on the title.
        Support.click(note, "note_bt_little");
        Support.click(note, "note_tv_send");
        assertEquals("请填写标题", Support.toast());
        Support.type(note, "note_et_title", "求助");
        Support.click(note, "note_tv_send");
        // "求助" has two characters, under the five required; "小细胞肺癌求助" has seven, so it passes and
        // the content check follows.
        assertEquals("标题不能少于5个字", Support.toast());
        Support.type(note, "note_et_title", "小细胞肺癌求助");
        Support.click(note, "note_tv_send");
        assertEquals("请填写内容", Support.toast());
        // No check let a post through, so no request reached the post path.
        assertEquals(null, server.last("/api/v1/Topic/PostTopic1"));
    }

    @Test
    public void aRecordedVideoIsHandedBackToThePost() {
        // Built through a controller so the record screen's answer can later be delivered with
        // newIntent.
        org.robolectric.android.controller.ActivityController<NoteActivity> note =
                Robolectric.buildActivity(NoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)).setup();
        CustomRecordActivity record = Support.start(CustomRecordActivity.class, new Intent(note.get(), CustomRecordActivity.class));
        Support.click(record, "record_tv_start");
        assertEquals("停止", Support.<android.widget.TextView>view(record, "record_tv_start").getText().toString());
        Support.click(record, "record_tv_start");
        // The second click stops recording and starts NoteActivity with the video path, rather
        // than setting a result.
        Intent back = Support.next(record);
        assertEquals(NoteActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getStringExtra("mVideoPath").endsWith(".mp4"));
        assertTrue(record.isFinishing());
        // the device's camera filmed two seconds: the video's middle frame is its thumbnail
        String video = back.getStringExtra("mVideoPath");
        // Registered only once the path is known and before newIntent, which is when the post
        // reads the video.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "96");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "96");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Frame times are in microseconds: 1000000 µs is 1000 ms, half of the 2000 ms duration.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video, 1000000,
                android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888));
        // Reaches the open NoteActivity through onNewIntent. The video then becomes the grid's
        // first item.
        note.newIntent(back);
        assertEquals(back.getStringExtra("mVideoPath"), ((Pic) Support.<GridView>view(note.get(), "note_gv").getAdapter().getItem(0)).getFilePath());
    }

    @Test
    public void remindingFriendsNeedsAChoice() {
        SendtoFriendActivity friends = Support.start(SendtoFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendtoFriendActivity.class).putExtra("userId", "1001"));
        Support.click(friends, "sendto_tv_ensure");
        assertEquals("您还没有选择朋友", Support.toast());
        // With nothing chosen, the screen shows the toast and stays open.
        assertFalse(friends.isFinishing());
    }

    @Test
    public void theCircleFeedLoadsTheNextPageUntilTheLast() {
        ListView list = feed(circleTab());
        // The page size is taken from the first load, so the check below holds whatever the stub's
        // page size is.
        int firstPage = list.getCount();
        scrollToEnd(list);
        // The first scroll to the end asks for page 2 and appends its rows.
        assertEquals("2", server.last("/api/v1/forummaster/hotornewtopics").fields.get("pageIndex"));
        assertTrue(list.getCount() > firstPage);
        scrollToEnd(list);
        // The second scroll gets no further rows, and the app says so with this toast.
        assertEquals("已经是所有内容了", Support.toast());
    }
}
