/*
 * Checks the similar-patients tab that MainActivity shows on start and the more-statistics screen
 * behind it, against a StubServer with user 1001 signed in. Filters are chosen in popups and
 * checked through the fields of the index2 and search3 requests. Rows and icons are checked
 * through the intents they start.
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
import com.fentazo.wsd.kangaibang.ui.circle.friend.FriendCureActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycase.MyCaseActivity;
import com.fentazo.wsd.kangaibang.ui.similar.NewMoreDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

/** Similar patients, the default tab, and the statistics behind it. */
@RunWith(RobolectricTestRunner.class)
public class SimilarJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        Support.user("1001");
    }

    @Test
    public void findingSimilarPatientsFiltersTheListAndOpensAPatient() {
        // With no intent, the main screen shows the similar-patients list, including 向阳花开, without
        // any tab tap.
        MainActivity main = Support.start(MainActivity.class, null);
        assertTrue(Support.texts(main.getWindow().getDecorView()).contains("向阳花开"));
        Support.click(main, "newSimilar_bt_sort");
        // The sort option ALK is sent as GeneMutationId 2 to index2 and by name to search3.
        Support.clickText(Support.popup(), "ALK");
        assertEquals("2", server.last("/api/v1/similarity/index2").fields.get("GeneMutationId"));
        assertEquals("ALK", server.last("/api/v1/similarity/search3").fields.get("GeneMutation"));
        Support.click(main, "newSimilar_bt_filtrate");
        Support.clickText(Support.popup(), "靶向治疗");
        // Filter choices are confirmed with 确定, and 靶向治疗 is sent as TreatmentMolds 4.
        Support.clickText(Support.popup(), "确定");
        assertEquals("4", server.last("/api/v1/similarity/index2").fields.get("TreatmentMolds"));
        ListView list = Support.view(main, "refresh_lv");
        // Row 2 opens that patient's treatment record with postUserId 10238.
        Support.clickRow(list, 2);
        Intent cure = Support.next(main);
        assertEquals(FriendCureActivity.class.getName(), cure.getComponent().getClassName());
        assertEquals("10238", cure.getStringExtra("postUserId"));
        // Row 3 is rendered through the adapter, and the icon inside it is clicked directly. The
        // icon opens a screen with userId 10457.
        list.getAdapter().getView(3, null, list).findViewById(R.id.item_similar_cv_icon).performClick();
        assertEquals("10457", Support.next(main).getStringExtra("userId"));
    }

    @Test
    public void moreStatisticsOpenABarsChartsAndAskForACaseWithoutOne() throws Exception {
        MainActivity main = Support.start(MainActivity.class, null);
        // 更多 is found by its text anywhere in the main screen's views.
        Support.clickText(main.getWindow().getDecorView(), "更多");
        Activity more = Support.follow(main);
        assertEquals("1001", server.last("/api/v1/similarity/morechart2").fields.get("UserId"));
        ListView charts = Support.view(more, "newMoreData_lv");
        // Item 2 of the chart list is the bar chart block. It holds its own inner list of bars,
        // each with a look icon.
        View bars = charts.getAdapter().getView(2, null, charts);
        assertTrue(Support.texts(bars).contains("靶向药物疗效"));
        ListView barList = bars.findViewById(R.id.normal_lv);
        // Row 1's look icon opens a chart detail, requested with Id 302, that lists 吉非替尼.
        barList.getAdapter().getView(1, null, barList).findViewById(R.id.clickBar_iv_look).performClick();
        Activity chart = Support.follow(more);
        assertEquals("302", server.last("/api/v1/mycasehistory/chartdetail").fields.get("Id"));
        assertTrue(Support.texts(chart.getWindow().getDecorView()).contains("吉非替尼"));

        // With HasTreatment false and no charts, the more screen is restarted from the intent main
        // fired. Its upCase link then opens MyCaseActivity.
        server.answer("/api/v1/similarity/morechart2", "{\"HasTreatment\": false, \"Charts\": []}");
        more = Support.start(NewMoreDataActivity.class, Support.next(main));
        Support.click(more, "newMoreData_tv_upCase");
        assertEquals(MyCaseActivity.class.getName(), Support.next(more).getComponent().getClassName());
    }

    @Test
    public void filtersWaitForTheirOptions() {
        // search3 is answered with null, and each of the four filter buttons then shows the
        // please-wait toast.
        server.answer("/api/v1/similarity/search3", null);
        MainActivity main = Support.start(MainActivity.class, null);
        for (String filter : new String[]{"newSimilar_bt_disease", "newSimilar_bt_province", "newSimilar_bt_sort", "newSimilar_bt_filtrate"}) {
            // Toasts are reset before each click, so the check reads the toast from that click and
            // not an earlier one.
            ShadowToast.reset();
            Support.click(main, filter);
            assertEquals("正在加载数据，请稍后再试", Support.toast());
        }
    }

}
