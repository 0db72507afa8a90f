/*
 * Drives the shared case report screens under Robolectric against a StubServer and checks what
 * each screen sends and where it goes next. Each test starts a screen through Support and taps
 * views looked up by resource name. It then reads the last request recorded for an API path and
 * the intent the screen started. setUp signs in user 1001, so fields such as UserId, PostUserId
 * and BuyUserId expect 1001 throughout. The payment tests end by asserting that Support.next
 * returns null for the pay screen.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import android.widget.ListView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.ImageViewActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceWebActivity;

import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UseCouponActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UserCaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Shared case reports, one report, buying one, and viewing and downloading a bought one. */
@RunWith(RobolectricTestRunner.class)
public class ShareCaseJobsTest {

    /**
     * The stub backend for the current test. setUp reassigns it, and the tests use it through
     * last, answer and baseUrl.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        // The signed-in user must be set before any screen starts, because every request checked
        // below carries this id.
        Support.user("1001");
    }

    @Test
    public void sharedReportsFilterByDiseaseAndOpenAReport() {
        Activity share = Support.start(ShareCureActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareCureActivity.class));
        // Starting the screen alone issues the list request, so the request can be checked before
        // any tap.
        assertEquals("1001", server.last("/api/v1/service/sharecasehistorys").fields.get("UserId"));
        ListView list = Support.view(share, "shareCure_lv");
        assertEquals(5, list.getAdapter().getCount());
        Support.click(share, "shareCure_bt_disease1");
        // The disease choices show in a popup window, so the click is made inside the latest
        // popup's content view rather than in the activity.
        Support.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "肺鳞癌");
        // Choosing 肺鳞癌 reloads the list with diseaseId 2, and the button then shows the chosen
        // name.
        assertEquals("2", server.last("/api/v1/service/sharecasehistorys").fields.get("diseaseId"));
        assertEquals("肺鳞癌", Support.<TextView>view(share, "shareCure_bt_disease1").getText().toString());
        // The first row opens UserCaseActivity with that row's owner, 1003, rather than the
        // signed-in user.
        Support.clickRow(list, 0);
        Intent report = Support.next(share);
        assertEquals(UserCaseActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1003", report.getStringExtra("userId"));
        // The how-to link leads to the web screen, not to another report.
        Support.click(share, "shareCure_tv_how");
        assertEquals(ServiceWebActivity.class.getName(), Support.next(share).getComponent().getClassName());
    }

    @Test
    public void aSharedReportShowsItsOwnerAndOtherReports() {
        Activity report = Support.start(UserCaseActivity.class, report("1002"));
        // This single-report path is the list path without its trailing s. The request pairs the
        // report's owner as UserId with the viewer as PostUserId.
        StubServer.Request asked = server.last("/api/v1/service/sharecasehistory");
        assertEquals("1002", asked.fields.get("UserId"));
        assertEquals("1001", asked.fields.get("PostUserId"));
        assertTrue(Support.texts(report).containsAll(Arrays.asList("向日葵妈妈病历", "￥19.9", "肺腺癌  IV期", "中山大学肿瘤防治中心", "奥希替尼", "立即购买")));
        // The owner's icon passes the owner id 1002 on. A row in the other-reports list passes
        // that row's owner, 1004.
        Support.click(report, "serviceUser_cv_icon");
        assertEquals("1002", Support.next(report).getStringExtra("userId"));
        Support.clickRow(Support.<ListView>view(report, "userCase_lv"), 0);
        assertEquals("1004", Support.next(report).getStringExtra("userId"));
        Support.click(report, "userCase_tv_more");
        assertEquals(ShareCureActivity.class.getName(), Support.next(report).getComponent().getClassName());
    }

    @Test
    public void buyingAReportWithACouponHandsWeChatAPayRequestAndEndsUnpaid() throws Exception {
        Activity report = Support.start(UserCaseActivity.class, report("1002"));
        Support.click(report, "userCase_tv_buy");
        Activity pay = Support.follow(report);
        // Before any coupon, the pay screen shows the owner's name, the count of usable coupons
        // and the full price of ¥19.90.
        assertTrue(Support.texts(pay).containsAll(Arrays.asList("向日葵妈妈", "3张可用", "¥19.90")));
        Support.click(pay, "paycase_layout_useCoupon");
        Intent pick = Support.next(pay);
        // The coupon picker is started by hand from the intent the pay screen fired. Its result is
        // then fed back through receiveResult, so the pay screen handles it as a returning picker.
        Activity coupons = Support.start(UseCouponActivity.class, pick);
        // The picker asks for coupons that apply to this report's owner.
        assertEquals("1002", server.last("/api/v1/coupon/myreport2").fields.get("ReportUserId"));
        Support.clickRow(Support.<ListView>view(coupons, "useCoupon_lv"), 0);
        shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Lets queued work run so the pay screen redraws the price. With the first coupon, ¥19.90
        // becomes ¥14.90, which is 5.00 off.
        Support.idle(1);
        assertTrue(Support.texts(pay).contains("¥14.90"));
        // The list of WeChat pay requests is fetched before paying and read only afterwards, so
        // the test expects the payment to be added to it.
        List<PayReq> wechat = Support.wechat(pay);
        // The agreement box is ticked first; without it, 确定 stops at a toast, as the next test
        // shows.
        Support.click(pay, "paycase_checkBox");
        Support.click(pay, "paycase_tv_ensure");
        Support.clickText(Support.dialog(), "微信支付");
        StubServer.Request sent = server.last("/api/v1/service/pay");
        // Way 2 goes with 微信支付 (the Alipay case below sends 1). CouponId 315 is the coupon picked
        // from the first row.
        assertEquals(Arrays.asList("1001", "1002", "2", "315"), Arrays.asList(sent.fields.get("BuyUserId"),
                sent.fields.get("ReportUserId"), sent.fields.get("Way"), sent.fields.get("CouponId")));
        // The prepay id in the request handed to WeChat comes from the server's pay answer.
        assertEquals("wx17075098765432109876543210", wechat.get(0).prepayId);
        // No screen follows: the payment is handed to WeChat but never confirmed, so the report
        // ends unpaid.
        assertNull(Support.next(pay));
    }

    @Test
    public void theReportPayScreenNeedsTheAgreementAndShowsRefusedPayments() {
        Activity report = Support.start(UserCaseActivity.class, report("1002"));
        Support.click(report, "userCase_tv_buy");
        Activity pay = Support.follow(report);
        // With the agreement unticked, 确定 only shows the toast checked next.
        Support.click(pay, "paycase_tv_ensure");
        assertEquals("请同意《购买须知及免责声明》条款", Support.toast());
        Support.click(pay, "paycase_checkBox");
        // answer overrides the reply for this path. FAIL leads to the invalid-report toast, and
        // EXISTS below leads to the already-paid toast.
        server.answer("/api/v1/service/pay", "FAIL");
        Support.click(pay, "paycase_tv_ensure");
        Support.clickText(Support.dialog(), "微信支付");
        assertEquals("无效的共享病历", Support.toast());
        server.answer("/api/v1/service/pay", "EXISTS");
        Support.click(pay, "paycase_tv_ensure");
        Support.clickText(Support.dialog(), "支付宝支付");
        // Choosing 支付宝支付 sends Way 1.
        assertEquals("1", server.last("/api/v1/service/pay").fields.get("Way"));
        assertEquals("已经付款,不需要重复支付", Support.toast());
        assertNull(Support.next(pay));
    }

    @Test
    public void aBoughtReportIsViewedAndDownloaded() throws Exception {
        // Starts from the canned unpaid report for owner 1004 and flips HasPurchase to true. The
        // replace matches only that exact spacing; if it misses, the report stays unpaid and the
        // asserts below fail.
        String unpaid = Support.data("/api/v1/service/sharecasehistory@UserId=1004");
        server.answer("/api/v1/service/sharecasehistory", unpaid.replace("\"HasPurchase\": false", "\"HasPurchase\": true"));
        Activity report = Support.start(UserCaseActivity.class, report("1004"));
        TextView buy = Support.view(report, "userCase_tv_buy");
        // A bought report turns the buy button into a disabled 购买完成 label.
        assertEquals("购买完成", buy.getText().toString());
        assertFalse(buy.isEnabled());
        Support.click(report, "userCase_iv_lookE");
        Intent image = Support.next(report);
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        // The expected image link is built on the stub server's base URL with the report's owner
        // in its query.
        assertEquals(server.baseUrl() + "/files/placeholder.png?report=1004&lang=en", image.getStringExtra("image"));
        Support.click(report, "userCase_tv_downC");
        // The download finishes asynchronously, so up to ten idle steps are allowed for the 下载完成！
        // toast before the final assert.
        for (int i = 0; i < 10 && !"下载完成！".equals(Support.toast()); i++) {
            Support.idle(1);
        }
        assertEquals("下载完成！", Support.toast());
        // The saved file goes under Pictures in external storage and is named after the report
        // owner, 1004.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/translateFile1004.png").length() > 0);
    }

    /**
     * Builds the intent that opens one owner's report. userId is the only extra it sets.
     */
    private static Intent report(String userId) {
        return new Intent(RuntimeEnvironment.getApplication(), UserCaseActivity.class).putExtra("userId", userId);
    }

}
