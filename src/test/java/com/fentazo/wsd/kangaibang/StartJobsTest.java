package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.wsd.kangaibang.fragment.circle.MainCircleFragment;
import com.fentazo.wsd.kangaibang.fragment.knowledge.KnowledgeFragment;
import com.fentazo.wsd.kangaibang.fragment.person.NewPersonFragment;
import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.ImageVpActivity;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.StartActivity;
import com.fentazo.wsd.kangaibang.ui.WebviewActivity;
import com.fentazo.wsd.kangaibang.ui.login.LoginActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.ServiceListActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.serviceproduct.ServiceProductActivity;
import com.fentazo.wsd.kangaibang.ui.ourservice.sharecure.ShareCureActivity;
import com.fentazo.wsd.kangaibang.ui.person.CouponActivity;
import com.fentazo.wsd.kangaibang.ui.person.setting.ChangeTelActivity;
import com.fentazo.wsd.kangaibang.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** The start, the privacy consent, the main tabs and what every screen shares (update, images, share, call, chat). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Held across the test for server.last and server.answer; the same started server is handed
     * back by Support.server in every test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Resetting drops the requests and answers kept from the previous test, so a null from
        // server.last can only mean this test never made that request.
        server = Support.server(true);
    }

    @Test
    public void agreeingToThePrivacyPolicyCountsDownIntoMainActivity() {
        // No user is saved here, so the start screen opens with the privacy dialog, which
        // getLatestDialog picks up.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Support.tap(dialog.findViewById(R.id.dialogYinsi_tv_right));
        // Eight seconds of app time is what this test allows for the loading request and the
        // countdown to reach MainActivity.
        Support.idle(8);
        assertNotNull(server.last("/api/v1/basevalue/loading"));
        Intent main = Support.next(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void thePrivacyTermsOpenThePolicyPageAndDecliningClosesTheApp() {
        // The controller is kept so the start screen can be paused and stopped while the policy
        // page is in front, then restarted and resumed, as Android would do.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        Support.clickText(Support.dialog(), "《用户协议》和《隐私政策》");
        Activity policy = Support.follow(start);
        controller.pause().stop();
        assertEquals("肺癌帮隐私政策", Support.<TextView>view(policy, "web_tv_title").getText().toString());
        // Once back in front, the privacy dialog is still the latest one, so "disagree" is clicked
        // on the same dialog.
        controller.restart().resume();
        Support.clickText(Support.dialog(), "不同意");
        assertTrue(start.isFinishing());
        controller.pause().stop().destroy();
        // Declining must end the app before the loading request; the reset in setUp makes this
        // null specific to this test.
        assertNull(server.last("/api/v1/basevalue/loading"));
    }

    @Test
    public void tappingTheSplashImageOpensThePromotedArticle() {
        Support.user("1001");
        // This first start is let run out to MainActivity; only the second start below has its
        // splash tapped.
        StartActivity first = Support.start(StartActivity.class, new Intent());
        Support.idle(8);
        assertEquals(MainActivity.class.getName(), Support.next(first).getComponent().getClassName());
        StartActivity start = Support.start(StartActivity.class, new Intent());
        // A down and then an up at the same point (100, 400) form a tap that the start screen gets
        // through dispatchTouchEvent.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            start.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 400, 0));
        }
        Activity article = Support.follow(start);
        assertTrue(start.isFinishing());
        assertEquals("资讯详情", Support.<TextView>view(article, "web_tv_title").getText().toString());
        assertEquals("http://m.app-host.example/news/appdetail/1024", shadowOf(Support.<WebView>view(article, "web_wv")).getLastLoadedUrl());
        // The splash already finished, so back from the article leads on to MainActivity instead
        // of returning to it.
        back(article);
        assertEquals(MainActivity.class.getName(), Support.next(article).getComponent().getClassName());
    }

    @Test
    public void twoBacksLeaveTheAppFromTheSplashOrTheMainScreen() {
        Support.user("1001");
        StartActivity start = Support.start(StartActivity.class, new Intent());
        assertTwoBacksLeave(start);
        // After the two backs, eight seconds of app time must not start MainActivity: the
        // countdown must not outlive the splash.
        Support.idle(8);
        assertNull(Support.next(start));
        assertTwoBacksLeave(Support.start(MainActivity.class, new Intent()));
    }

    @Test
    public void theTabsSwitchAndTheFourthButtonOpensGeneTesting() {
        Support.user("1001");
        // A message count of 3 is what makes the red point show; opening the person tab hides it
        // again.
        server.answer("/api/v1/message/allcount", "3");
        MainActivity main = Support.start(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, Support.view(main, "main_iv_redPoint").getVisibility());
        assertEquals(View.VISIBLE, Support.view(main, "main_iv_shadow").getVisibility());
        // The overlay needs two taps before it is gone.
        Support.click(main, "main_iv_shadow");
        Support.click(main, "main_iv_shadow");
        assertEquals(View.GONE, Support.view(main, "main_iv_shadow").getVisibility());
        assertNotNull(server.last("/api/v1/coupon/coupontips"));
        Support.click(main, "main_bt_circle");
        assertTrue(shown(main, MainCircleFragment.class));
        Support.click(main, "main_bt_knowledge");
        assertTrue(shown(main, KnowledgeFragment.class));
        Support.click(main, "main_bt_person");
        assertTrue(shown(main, NewPersonFragment.class));
        assertEquals(View.GONE, Support.view(main, "main_iv_redPoint").getVisibility());
        assertFalse(shown(main, KnowledgeFragment.class));
        Support.click(main, "main_bt_msg");
        Intent list = Support.next(main);
        assertEquals(ServiceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("基因检测", list.getStringExtra("title"));
    }

    @Test
    public void theCouponPopupsShowAndLeadToTheCoupons() {
        Support.user("1001");
        SPUtils.setSimilarFirst(false);
        server.answer("/api/v1/coupon/coupontips", "true");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The activity is built directly, not through Support.start, so the two seconds are waited
        // here for the coupon answer to arrive.
        Support.idle(2);
        assertTrue(Support.texts(main.getWindow().getDecorView()).contains("您有优惠券尚未使用"));
        Support.click(main, "main_tv_remindUse");
        assertEquals(ShareCureActivity.class.getName(), Support.next(main).getComponent().getClassName());
        assertEquals("1001", server.last("/api/v1/coupon/readcoupontips").fields.get("userId"));
        // newIntent hands a second intent to the running activity; its type 11 and sendCoupon
        // extras bring up the coupon layout without a restart.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("type", 11).putExtra("sendCoupon", true)
                .putExtra("couponName", "新用户专享券").putExtra("effectiveDate", "2027-01-16").putExtra("amount", "50"));
        assertTrue(Support.texts(Support.view(main, "main_layout_coupon")).contains("新用户专享券"));
        Support.click(main, "main_iv_use");
        assertEquals(CouponActivity.class.getName(), Support.next(main).getComponent().getClassName());
        assertEquals(View.GONE, Support.view(main, "main_layout_coupon").getVisibility());
    }

    @Test
    public void anUnboundPhoneOpensTheBindingScreenWhichCanBeSkipped() {
        Support.user("1001");
        // A body with Success false makes MainActivity open the phone-binding screen right after
        // it starts.
        server.answer("/api/v1/basevalue/hasmobilephone", "{\"Success\": false, \"Msg\": \"未绑定手机号\"}");
        MainActivity main = Support.start(MainActivity.class, new Intent());
        assertEquals("1001", server.last("/api/v1/basevalue/hasmobilephone").fields.get("UserId"));
        Activity bind = Support.follow(main);
        assertTrue(bind instanceof ChangeTelActivity);
        assertEquals("绑定手机号", Support.<TextView>view(bind, "changeTel_tv_title").getText().toString());
        Support.click(bind, "changeTel_tv_jump");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() {
        Support.user("1001");
        Support.start(MainActivity.class, new Intent());
        assertNotNull(server.last("/api/v1/basevalue/version"));
        // Under the default version answer no dialog may offer an update.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(Support.texts(shown.getWindow().getDecorView()).contains("检测到新版本"));
        }
        server.answer("/api/v1/basevalue/version", "{\"Version\": \"2.6.0\", \"Path\": \"{server}/files/update.apk\", \"Desc\": \"1. 新增基因检测<br>2. 修复已知问题\"}");
        Support.start(MainActivity.class, new Intent());
        // Without storage permission the first "update" ends in a prompt dialog instead of a
        // download.
        Support.clickText(Support.dialog(), "更新");
        idleUntil(() -> Support.texts(Support.dialog()).contains("提示"));
        assertTrue(Support.texts(Support.dialog()).contains("您未允许获取储存权限，无法下载安装包，需前往设置-应用和服务-权限管理中打开储存权限。"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the permission granted, a fresh MainActivity offers the update again, and this time
        // the download is asked for.
        Support.start(MainActivity.class, new Intent());
        assertTrue(Support.texts(Support.dialog()).contains("检测到新版本"));
        Support.clickText(Support.dialog(), "更新");
        // The download runs on its own thread, so the test waits for its toast instead of a fixed
        // time.
        idleUntil(() -> Support.toast() != null);
        assertNotNull(server.last("/files/update.apk"));
        assertEquals("安装包校验失败", Support.toast());
    }

    @Test
    public void aPictureShowsFullScreenAndIsSaved() {
        Support.user("1001");
        // position 1 selects the second of the two comma-separated paths, the PNG, which is what
        // gets downloaded on save.
        ImageVpActivity images = Support.start(ImageVpActivity.class, new Intent().putExtra("position", 1)
                .putExtra("paths", "[" + server.baseUrl() + "/files/update.apk, " + server.baseUrl() + "/files/placeholder.png]"));
        assertEquals("图片详情", Support.<TextView>view(images, "title_tv_title").getText().toString());
        ViewPager pager = Support.view(images, "imagevp_vp");
        assertEquals(1, pager.getCurrentItem());
        // Tapping the page brings up the download bar that holds "save picture".
        Support.tap(pager.getChildAt(0));
        assertEquals(View.VISIBLE, Support.view(images, "imageVp_layout_down").getVisibility());
        Support.clickText(images.getWindow().getDecorView(), "保存图片");
        answerPermission(images, true);
        idleUntil(() -> Support.toast() != null);
        assertNotNull(server.last("/files/placeholder.png"));
        assertEquals("下载完成！", Support.toast());
    }

    @Test
    public void anArticleIsSharedWithTheAppSource() {
        Support.user("1001");
        WebviewActivity article = Support.start(WebviewActivity.class, new Intent().putExtra("type", "1")
                .putExtra("contentId", "1024").putExtra("title", "肺癌患者化疗期间的饮食指南"));
        Support.click(article, "web_iv_share");
        // OnekeyShare keeps the last shared URL and title in static fields, so the share can be
        // checked without a real share sheet.
        assertEquals("http://m.app-host.example/news/appdetail/1024?source=androidapp", OnekeyShare.lastUrl);
        assertEquals("肺癌患者化疗期间的饮食指南", OnekeyShare.lastTitle);
    }

    @Test
    public void theHotlineIsCalledFromThePersonTabOnceTheUserAllowsCalls() {
        Support.user("1001");
        MainActivity main = Support.start(MainActivity.class, new Intent());
        Support.click(main, "main_bt_person");
        Support.click(main, "newPer_tv_tel");
        assertTrue(Support.texts(Support.dialog()).contains("400-555-0100"));
        Support.clickText(Support.dialog(), "拨打");
        // After a denial the app only shows a toast; the second try asks again and, when allowed,
        // places the call.
        answerPermission(main, false);
        assertEquals("您已拒绝权限", Support.toast());
        Support.click(main, "newPer_tv_tel");
        Support.clickText(Support.dialog(), "拨打");
        answerPermission(main, true);
        Intent call = Support.next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4005550100", call.getDataString());
    }

    @Test
    public void customerServiceAsksALoggedOutUserToLogIn() {
        // No Support.user call here, so no user id is saved and the app treats the user as logged
        // out.
        ServiceProductActivity product = Support.start(ServiceProductActivity.class, new Intent()
                .putExtra("proName", "肺癌基因检测套餐").putExtra("groupId", "12"));
        Support.click(product, "serPro_layout_kefu");
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        Support.clickText(Support.dialog(), "登录");
        assertEquals(LoginActivity.class.getName(), Support.next(product).getComponent().getClassName());
    }

    /** Lets an app thread (a download) finish: up to 15 s of app time, until what it shows is there. */
    private static void idleUntil(BooleanSupplier shown) {
        // 75 slices of 0.2 s give 15 s at most. The loop stops early once the condition holds and
        // never fails by itself; the caller's next assertion does that.
        for (int i = 0; i < 75 && !shown.getAsBoolean(); i++) {
            Support.idle(0.2);
        }
    }

    /** The user's answer to the permission request the app made last, handed back as the device does. */
    private static void answerPermission(Activity activity, boolean allow) {
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS, so it is read back like any other next intent.
        Intent asked = Support.next(activity);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The permissions must be granted in the shadow application as well; otherwise a later
        // permission check in the app would still report them as denied.
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // The answer comes back as an activity result carrying the names and their grant codes,
        // the same path Android uses to reach onRequestPermissionsResult.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        Support.idle(0.5);
    }

    private static void assertTwoBacksLeave(Activity screen) {
        // Clearing earlier toasts ensures the exit hint read below comes from this first back
        // press.
        ShadowToast.reset();
        back(screen);
        assertEquals("再按一次退出程序", Support.toast());
        assertFalse(screen.isFinishing());
        back(screen);
        assertTrue(screen.isFinishing());
    }

    private static void back(Activity activity) {
        // A down and an up are both sent, as a real key press makes, so the screen sees a whole
        // back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Support.idle(0.5);
    }

    private static boolean shown(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Only the first fragment of the class is looked at; the result is false when no such
        // fragment has been added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.isVisible();
            }
        }
        return false;
    }
}
