/*
 * Drives the Watson service and the treatment-abroad screens under Robolectric against a
 * StubServer, checking what the screens show and which form fields the app sends to each API path.
 * Each test starts its activity through Support, acts on views by id name or visible text, and
 * reads server.last(path) for the latest request to that path, which the assertions expect to be
 * null when no such request was made. setUp runs before every test and creates the server and
 * signs in user 1001. The first test then clears the user so the flow goes through the login
 * screen.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.AbroadCureActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceWebActivity;

import com.fentazo.wsd.kangaibang.ui.ourservice.watson.PayWatsonActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.watson.WatsonActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Watson service and treatment abroad. */
@RunWith(RobolectricTestRunner.class)
public class WatsonAbroadJobsTest {

    /**
     * Tests use this server to queue replies with answer, clear state with reset and read the
     * latest request for a path.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        Support.user("1001");
    }

    @Test
    public void theWatsonServiceLogsInBindsAPhoneJoinsThePrizeAndIsBoughtUnpaid() throws Exception {
        // With an empty user, tapping pay brings up a dialog whose 登录 button leads to the login
        // screen.
        Support.user("");
        Activity watson = Support.start(WatsonActivity.class, new Intent(RuntimeEnvironment.getApplication(), WatsonActivity.class));
        assertTrue(shadowOf(Support.<WebView>view(watson, "watson_wv")).getLastLoadedUrl().contains("/html/watson.html"));
        Support.click(watson, "watson_tv_pay");
        Support.clickText(Support.dialog(), "登录");
        Activity login = Support.follow(watson);
        Support.type(login, "login_et_tel", "13800138000");
        Support.click(login, "login_tv_getCode");
        Support.type(login, "login_et_key", "123456");
        Support.click(login, "login_checkBox");
        Support.click(login, "login_tv_denglu");
        // The intent the login screen sends next is delivered to the Watson activity through
        // onNewIntent, as if the app returned there after login.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(watson, Support.next(login));
        // Queued before the tap, so the phone check reports no bound phone and the app shows the
        // binding popup instead of the pay screen.
        server.answer("/api/v1/basevalue/hasmobilephone", "{\"Success\": false, \"Msg\": \"未绑定手机号\", \"Data\": \"\"}");
        Support.click(watson, "watson_tv_pay");
        assertEquals("1001", server.last("/api/v1/basevalue/hasmobilephone").fields.get("UserId"));
        // The binding form is a PopupWindow, not a dialog, so it is taken from the application's
        // most recent popup.
        View bind = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) bind.findViewById(R.id.popbandtel_et_tel)).setText("13912345678");
        Support.clickText(bind, "确定");
        assertEquals("13912345678", server.last("/api/v1/setting/bingmobilephone").fields.get("MobilePhone"));
        assertEquals("绑定成功", Support.toast());
        // With the not-bound reply cleared, the next pay tap passes the phone check and opens the
        // pay screen.
        server.reset();
        Support.click(watson, "watson_tv_pay");
        Activity pay = Support.follow(watson);
        Support.click(pay, "payWatson_layout_useCoupon");
        Activity coupons = Support.follow(pay);
        // The coupon list is opened with type watson, and choosing its row 0 is what puts CouponId
        // 322 into the pay request checked below.
        assertEquals("watson", coupons.getIntent().getStringExtra("type"));
        Support.clickRow(Support.<ListView>view(coupons, "useCoupon_lv"), 0);
        Support.back(pay, coupons);
        // The WeChat PayReq list is taken before paying so it holds the request that choosing 微信支付
        // sends.
        List<PayReq> wechat = Support.wechat(pay);
        Support.click(pay, "payWatson_checkBox");
        Support.click(pay, "payWatson_tv_ensure");
        Support.clickText(Support.dialog(), "微信支付");
        // Way 2 is the value the app sends for the WeChat choice.
        assertEquals("2", server.last("/api/v1/watson/pay").fields.get("Way"));
        assertEquals("322", server.last("/api/v1/watson/pay").fields.get("CouponId"));
        assertEquals("wx17075055554444333322221111", wechat.get(0).prepayId);
        // Handing the order to WeChat opens no further screen.
        assertNull(Support.next(pay));
        Support.click(watson, "watson_tv_join");
        // The prize button opens the generic WebviewActivity on a page served by the same server.
        Intent prize = Support.next(watson);
        assertEquals(WebviewActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/files/page.html", prize.getStringExtra("url"));
    }

    @Test
    public void theWatsonPayScreenNeedsTheAgreement() {
        Activity pay = Support.start(PayWatsonActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayWatsonActivity.class));
        // The price is on screen before any tap.
        assertTrue(Support.texts(pay).contains("¥1999.00"));
        // The agreement checkbox is left unchecked, so ensure only shows a toast and sends no pay
        // request.
        Support.click(pay, "payWatson_tv_ensure");
        assertEquals("请同意《购买须知及免责声明》条款", Support.toast());
        assertNull(server.last("/api/v1/watson/pay"));
    }

    @Test
    public void treatmentAbroadShowsBannersHospitalsAndQuestions() {
        Activity abroad = Support.start(AbroadCureActivity.class, new Intent(RuntimeEnvironment.getApplication(), AbroadCureActivity.class));
        // The abroad screen asks for its banners with service Id 4.
        assertEquals("4", server.last("/api/v1/service/servicebanner").fields.get("Id"));
        // Tapping the first banner page opens topic 501.
        Support.tap(Support.<ViewPager>view(abroad, "abroadCure_vp_banner").getChildAt(0));
        assertEquals("501", Support.next(abroad).getStringExtra("topicId"));
        ListView groups = Support.view(abroad, "service_lv");
        // Each row of the group list holds a nested hospital list, so the first row's view is
        // built from the adapter and its second hospital is clicked, which loads hospital Id 82.
        Support.clickRow((ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.circleRcl_lv_top), 1);
        Activity hospital = Support.follow(abroad);
        assertEquals("82", server.last("/api/v1/service/morehospital").fields.get("Id"));
        assertTrue(Support.texts(hospital).contains("美国MD安德森癌症中心"));
        assertEquals(server.baseUrl() + "/files/page.html", shadowOf(Support.<WebView>view(hospital, "serviceWeb_wv")).getLastLoadedUrl());
        // The FAQ button loads the questions for Id 1 into the grid. Its first cell opens
        // ServiceWebActivity, titled with that question.
        Support.click(abroad, "abroadCure_bt_faq");
        assertEquals("1", server.last("/api/v1/service/problem").fields.get("Id"));
        Support.clickRow(Support.<GridView>view(abroad, "abroad_faq_gv"), 0);
        Intent answer = Support.next(abroad);
        assertEquals(ServiceWebActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("海外就医需要准备哪些资料？", answer.getStringExtra("name"));
    }

}
