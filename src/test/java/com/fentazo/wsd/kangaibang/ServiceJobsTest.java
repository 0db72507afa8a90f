/*
 * Drives the service product screens under Robolectric against the stub server: the product list
 * reached from the main screen, a product's specs, comments and recommendations, posting a
 * comment, and the pay screen with coupons and payment choices. Each test starts a screen, acts
 * through Support and then checks the last request the server got on a path, the texts shown, or
 * the intent the screen fired. product builds the intent shared by most tests for group 201. Where
 * the app starts another screen for a result, the test starts it by hand and delivers the result
 * back with receiveResult.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.PaySerproActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.UseCouponActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Product categories, a product, its comments and buying it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Stub server from Support; tests read its last request per path and swap the pay answer to
     * reach refused payments.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each starts from the server Support returns and user 1001,
        // the UserId a comment is sent with.
        server = Support.server(true);
        Support.user("1001");
    }

    @Test
    public void theFourthButtonListsGeneTestsAndOpensOne() {
        // MainActivity is started with a null intent; its msg button opens the product list, which
        // asks for type 3.
        MainActivity main = Support.start(MainActivity.class, null);
        Support.click(main, "main_bt_msg");
        Activity list = Support.follow(main);
        assertEquals("3", server.last("/api/v1/serviceproduct/index").fields.get("type"));
        assertTrue(Support.texts(list).contains("基因检测"));
        assertTrue(Support.texts(list).contains("EGFR/ALK/ROS1三基因检测"));
        // The second row (index 1) is the gene-test group and opens the product screen with
        // groupId 202.
        Support.clickRow(Support.<ListView>view(list, "refresh_lv"), 1);
        Intent product = Support.next(list);
        assertEquals(ServiceProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("202", product.getStringExtra("groupId"));
    }

    @Test
    public void aProductShowsItsSpecsCommentsAndRecommendations() {
        Activity product = Support.start(ServiceProductActivity.class, product());
        // The first spec shows 6800; picking the blood-sample spec by its text reloads the detail
        // with specId 2202 and the price becomes 5800.
        assertTrue(Support.texts(product).contains("¥6800"));
        Support.clickText(product.getWindow().getDecorView(), "血液样本");
        assertEquals("2202", server.last("/api/v1/serviceproduct/detail").fields.get("specId"));
        assertTrue(Support.texts(product).contains("¥5800"));
        // From a count of 1, add twice and minus once: 1 + 1 + 1 - 1 = 2.
        Support.click(product, "serPro_tv_add");
        Support.click(product, "serPro_tv_add");
        Support.click(product, "serPro_tv_minus");
        assertEquals("2", Support.<TextView>view(product, "serPro_tv_nummid").getText().toString());
        // Buy opens the pay screen with the chosen spec and its price written with two decimals.
        Support.click(product, "serPro_layout_goumai");
        assertTrue(Support.texts(Support.follow(product)).containsAll(Arrays.asList("血液样本", "¥5800.00")));
        ListView comments = Support.view(product, "serPro_lv_common");
        // The avatar in the first comment opens the page of user 1002.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.item_sercom_cv_icon).performClick();
        assertEquals("1002", Support.next(product).getStringExtra("userId"));
        // A recommended product row opens its group, 202.
        Support.clickRow(Support.<ListView>view(product, "serPro_lv_product"), 0);
        assertEquals("202", Support.next(product).getStringExtra("groupId"));
        Support.click(product, "serPro_tv_addmore");
        // Loading more comments asks the detail path for pageIndex 2.
        assertEquals("2", server.last("/api/v1/serviceproduct/detail").fields.get("pageIndex"));
        Support.clickText(product.getWindow().getDecorView(), "详情");
        // The detail tab reloads with specId 0, and the WebView loads a page under the stub
        // server's base URL rather than a fixed address.
        assertEquals("0", server.last("/api/v1/serviceproduct/detail").fields.get("specId"));
        WebView detail = Support.view(product, "serDet_wv_detial");
        assertEquals(server.baseUrl() + "/files/page.html", shadowOf(detail).getLastLoadedUrl());
    }

    @Test
    public void commentingOnAProductSendsItAndReloads() {
        Activity product = Support.start(ServiceProductActivity.class, product());
        // A comment is sent with its text, product id 2101 and user 1001; after the success toast
        // the input is cleared.
        Support.type(product, "serPro_et_common", "取样很方便，报告解读也清楚。");
        Support.click(product, "serPro_tv_tijiao");
        StubServer.Request sent = server.last("/api/v1/serviceproduct/commentproduct");
        assertEquals("取样很方便，报告解读也清楚。", sent.fields.get("Content"));
        assertEquals("2101", sent.fields.get("ProductId"));
        assertEquals("1001", sent.fields.get("UserId"));
        assertEquals("评价成功", Support.toast());
        assertEquals("", Support.<EditText>view(product, "serPro_et_common").getText().toString());
    }

    @Test
    public void aCommentMustBeGivenAndAtMost500Characters() {
        Activity product = Support.start(ServiceProductActivity.class, product());
        Support.click(product, "serPro_tv_tijiao");
        assertEquals("评论不能为空", Support.toast());
        // A char array of 501 starts as all '\0'; replacing those gives 501 copies of one
        // character, one over the 500 limit.
        Support.type(product, "serPro_et_common", new String(new char[501]).replace('\0', '好'));
        Support.click(product, "serPro_tv_tijiao");
        assertEquals("评论不能超过500字", Support.toast());
        // Neither refused comment reached the comment path.
        assertNull(server.last("/api/v1/serviceproduct/commentproduct"));
    }

    @Test
    public void buyingAProductWithACouponHandsWeChatAPayRequestAndEndsUnpaid() throws Exception {
        Activity product = Support.start(ServiceProductActivity.class, product());
        // One add from 1 makes 2, the quantity sent when buying.
        Support.click(product, "serPro_tv_add");
        Support.click(product, "serPro_layout_goumai");
        assertEquals("2", server.last("/api/v1/serviceproduct/quantityproduct").fields.get("quantity"));
        Activity pay = Support.follow(product);
        // The pay screen shows the default spec, its price and two usable coupons.
        assertTrue(Support.texts(pay).containsAll(Arrays.asList("组织样本", "¥6800.00", "2张可用")));
        Support.click(pay, "paySerpro_layout_useCoupon");
        // The coupon picker asks for type "pro"; it is started by hand from that intent and its
        // result handed back to the pay screen with receiveResult, since Robolectric does not run
        // the started activity by itself.
        Intent pick = Support.next(pay);
        assertEquals("pro", pick.getStringExtra("type"));
        Activity coupons = Support.start(UseCouponActivity.class, pick);
        Support.clickRow(Support.<ListView>view(coupons, "useCoupon_lv"), 0);
        shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        Support.idle(1);
        // Coupon 330 is applied through the usecoupon path and the shown total becomes 6780.00.
        assertEquals("330", server.last("/api/v1/serviceproduct/usecoupon").fields.get("couponId"));
        assertTrue(Support.texts(pay).contains("¥6780.00"));
        // The list is fetched before paying and read after, so it holds what the app handed to
        // WeChat during the payment.
        List<PayReq> wechat = Support.wechat(pay);
        Support.click(pay, "paySerpro_tv_ensure");
        // Choosing WeChat in the dialog sends Way 2 along with the chosen coupon id.
        Support.clickText(Support.dialog(), "微信支付");
        StubServer.Request sent = server.last("/api/v1/serviceproduct/pay");
        assertEquals("2", sent.fields.get("Way"));
        assertEquals("330", sent.fields.get("CouponId"));
        // The prepay id from the pay answer reaches the PayReq, and no activity follows because
        // the payment is never completed.
        assertEquals("wx17075012345678901234567890", wechat.get(0).prepayId);
        assertNull(Support.next(pay));
    }

    @Test
    public void thePayScreenNeedsTheAgreementAndShowsRefusedPayments() {
        // Started directly with product id, name and count, without going through the product
        // screen.
        Activity pay = Support.start(PaySerproActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaySerproActivity.class)
                .putExtra("productId", "2101").putExtra("name", "肺癌全基因检测套餐（组织+血液）").putExtra("num", "1"));
        // The disclaimer link opens the page for type "45".
        Support.click(pay, "paySerpro_tv_mianze");
        assertEquals("45", Support.next(pay).getStringExtra("type"));
        // The agreement box starts checked, so one click unchecks it and confirming is refused
        // with a toast.
        Support.click(pay, "paySerpro_cb");
        Support.click(pay, "paySerpro_tv_ensure");
        assertEquals("请同意《购买须知及免责声明》", Support.toast());
        Support.click(pay, "paySerpro_cb");
        // A FAIL answer from the pay path ends in the invalid-product toast.
        server.answer("/api/v1/serviceproduct/pay", "FAIL");
        Support.click(pay, "paySerpro_tv_ensure");
        Support.clickText(Support.dialog(), "微信支付");
        assertEquals("无效的服务产品", Support.toast());
        // An EXISTS answer ends in the already-paid toast; the other payment choice sends Way 1.
        server.answer("/api/v1/serviceproduct/pay", "EXISTS");
        Support.click(pay, "paySerpro_tv_ensure");
        Support.clickText(Support.dialog(), "支付宝支付");
        assertEquals("1", server.last("/api/v1/serviceproduct/pay").fields.get("Way"));
        assertEquals("已经付款,不需要重复支付", Support.toast());
        // No refused payment moves on to another screen.
        assertNull(Support.next(pay));
    }

    private static Intent product() {
        // Intent for the product screen of group 201 with its display name, shared by the product
        // and comment tests.
        return new Intent(RuntimeEnvironment.getApplication(), ServiceProductActivity.class)
                .putExtra("proName", "肺癌全基因检测套餐（组织+血液）").putExtra("groupId", "201");
    }

}
