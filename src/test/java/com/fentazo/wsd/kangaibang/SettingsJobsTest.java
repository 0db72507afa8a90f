/*
 * Drives the personal settings screen under Robolectric against the stub server: the cache size
 * and clearing it, the bound phone, the privacy consent switch, changing the password and the
 * phone, logging out and cancelling the account. setUp writes a cache file and reaches settings
 * through the main screen's person tab, keeping both screens so tests can follow what settings
 * starts. Changes are checked through the last request the server got and through toasts, and
 * assertLoggedOut checks the state both exits must leave.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.person.setting.ChangeKeyActivity;
import com.fentazo.wsd.kangaibang.ui.person.setting.ChangeTelActivity;
import com.fentazo.wsd.kangaibang.ui.person.setting.PersonSettingActivity;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings, changing the password or the phone, logging out and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private StubServer server;
    /**
     * Kept so tests can act on the screens setUp opened; assertLoggedOut reads the next intent
     * from settings.
     */
    private MainActivity main;
    private PersonSettingActivity settings;

    @Before
    public void setUp() throws IOException {
        // Runs before every test, so each starts from the server Support returns and user 1001,
        // the UserId the settings requests carry.
        server = Support.server(true);
        Support.user("1001");
        // A 2048-byte file in the app's cache dir gives the settings screen a cache size above
        // "0B" to show and then clear.
        try (FileOutputStream cached = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.cache"))) {
            cached.write(new byte[2048]);
        }
        // Reaches settings through the person tab and its settings icon, so every test starts on a
        // settings screen launched from main.
        main = Support.start(MainActivity.class, new Intent());
        Support.click(main, "main_bt_person");
        Support.click(main, "newPer_iv_setting");
        settings = (PersonSettingActivity) Support.follow(main);
    }

    @Test
    public void theSettingsShowAndClearTheCacheShowThePhoneAndSwitchThePrivacyConsent() {
        // The cache shows a size above zero and reads "0B" once cleared.
        assertNotEquals("0B", Support.text(settings, "personSet_tv_cache"));
        Support.click(settings, "personSet_layout_clear_cache");
        assertEquals("0B", Support.text(settings, "personSet_tv_cache"));
        // The phone is shown masked as the hasmobilephone answer gives it, and that request
        // carries UserId 1001.
        assertEquals("138****6721", Support.text(settings, "personSet_tv_tel"));
        assertEquals("1001", server.last("/api/v1/basevalue/hasmobilephone").fields.get("UserId"));
        // The consent switch starts on: the first click stores false in SPUtils and the second
        // stores true.
        Support.click(settings, "personSet_switch");
        assertFalse(SPUtils.getYinsiAgree());
        Support.click(settings, "personSet_switch");
        assertTrue(SPUtils.getYinsiAgree());
        // The privacy link opens the page for type "45" with the policy title.
        Support.click(settings, "personSet_tv_yinsi");
        Intent policy = Support.next(settings);
        assertEquals("45", policy.getStringExtra("type"));
        assertEquals("肺癌帮隐私政策", policy.getStringExtra("title"));
    }

    @Test
    public void thePasswordIsChanged() {
        Support.click(settings, "personSet_layout_change");
        Activity change = Support.follow(settings);
        assertTrue(change instanceof ChangeKeyActivity);
        // The old password and the new one with its confirmation are typed, then confirmed.
        Support.type(change, "changeKey_et_oldKey", "abc123");
        Support.type(change, "changeKey_et_newKey", "newpass1");
        Support.type(change, "changeKey_et_ensureNewKey", "newpass1");
        Support.click(change, "changeKey_tv_ensure");
        StubServer.Request sent = server.last("/api/v1/member/changepassword");
        assertEquals("1001", sent.fields.get("UserId"));
        // Both passwords are sent as Utils.getMD5 of the typed text, not as typed.
        assertEquals(Utils.getMD5("abc123"), sent.fields.get("OriginPassword"));
        assertEquals(Utils.getMD5("newpass1"), sent.fields.get("Password"));
        // The success toast is shown and the screen finishes.
        Support.assertToast("密码修改成功");
        assertTrue(change.isFinishing());
    }

    @Test
    public void thePasswordFormChecksItsInput() {
        // Started directly with an empty intent, so all three fields begin empty.
        Activity change = Support.start(ChangeKeyActivity.class, new Intent());
        Support.click(change, "changeKey_tv_ensure");
        Support.assertToast("内容不能为空");
        // With the old password still empty, new passwords that differ give the mismatch toast.
        Support.type(change, "changeKey_et_newKey", "newpass1");
        Support.type(change, "changeKey_et_ensureNewKey", "newpass2");
        Support.click(change, "changeKey_tv_ensure");
        Support.assertToast("新密码与确认密码不一致");
        // Neither refused form reached the change-password path.
        assertNull(server.last("/api/v1/member/changepassword"));
    }

    @Test
    public void thePhoneIsChangedAndTheSettingsShowTheNewOne() {
        Support.click(settings, "personSet_layout_changeTel");
        Activity change = Support.follow(settings);
        // Reached from settings, the screen is titled for changing the phone and its jump link is
        // hidden.
        assertEquals("修改手机号", Support.text(change, "changeTel_tv_title"));
        assertEquals(View.GONE, Support.view(change, "changeTel_tv_jump").getVisibility());
        Support.type(change, "changeTel_et_tel", "13900139000");
        // Asking for a code sends state 5 to the sendmsg4 path.
        Support.click(change, "changeTel_tv_getCode");
        assertEquals("5", server.last("/api/v1/account/sendmsg4").fields.get("state"));
        Support.type(change, "changeTel_et_code", "123456");
        // Replacing the phone-check answer before confirming lets settings show the new masked
        // number once it reloads after the result.
        server.answer("/api/v1/basevalue/hasmobilephone", "{\"Success\": true, \"Msg\": \"已绑定手机号\", \"Data\": \"139****9000\"}");
        Support.click(change, "changeTel_tv_ensure");
        StubServer.Request sent = server.last("/api/v1/setting/bingmobilephone2");
        // The bind request carries user id, new phone and code, joined with spaces to compare in
        // one check.
        assertEquals("1001 13900139000 123456", sent.fields.get("UserId") + " " + sent.fields.get("MobilePhone") + " " + sent.fields.get("Code"));
        Support.assertToast("手机号绑定成功");
        assertTrue(change.isFinishing());
        // The result is handed back by hand with the change screen's result code and intent, since
        // Robolectric does not deliver it by itself; settings then shows the new number.
        shadowOf(settings).receiveResult(new Intent(settings, ChangeTelActivity.class), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        Support.idle(1);
        assertEquals("139****9000", Support.text(settings, "personSet_tv_tel"));
    }

    @Test
    public void thePhoneFormChecksItsInput() {
        Activity change = Support.start(ChangeTelActivity.class, new Intent());
        // Confirm checks in order: an empty phone, a ten-digit phone, an empty code, then a wrong
        // code.
        Support.click(change, "changeTel_tv_ensure");
        Support.assertToast("手机号不能为空");
        Support.type(change, "changeTel_et_tel", "1390013900");
        Support.click(change, "changeTel_tv_ensure");
        Support.assertToast("手机号格式不正确");
        Support.type(change, "changeTel_et_tel", "13900139000");
        Support.click(change, "changeTel_tv_ensure");
        Support.assertToast("验证码不能为空");
        // No code was asked for in this test, and 123456 is refused, while the same code passes
        // after getCode in the test above.
        Support.type(change, "changeTel_et_code", "123456");
        Support.click(change, "changeTel_tv_ensure");
        Support.assertToast("验证码不正确");
        // None of the refused forms reached the bind path.
        assertNull(server.last("/api/v1/setting/bingmobilephone2"));
    }

    @Test
    public void loggingOutLeavesTheAppLoggedOut() {
        Support.click(settings, "personSet_tv_exit");
        assertLoggedOut();
    }

    @Test
    public void cancellingTheAccountAsksThreeTimesAndLogsOut() {
        // Each of the three dialogs names which attempt it is, "第i次" with i from 1 to 3, and is
        // confirmed in turn.
        Support.click(settings, "personSet_tv_zhuxiao");
        for (int i = 1; i <= 3; i++) {
            assertTrue(Support.text(Support.dialog(), "dialogMsg_tv_content").contains("本次为第" + i + "次"));
            Support.clickText(Support.dialog(), "注销");
        }
        // After the third confirmation the logout request carries userId 1001.
        assertEquals("1001", server.last("/api/v1/account/logout").fields.get("userId"));
        assertLoggedOut();
    }

    /** The app's state after logging out: no stored user, MainActivity(type 13) with a blank person tab that asks to log in. */
    private void assertLoggedOut() {
        // Logging out leaves an empty stored user id and starts MainActivity with int type 13;
        // started from that intent, the person tab shows not-logged-in and a dialog asks the user
        // to log in.
        assertEquals("", Utils.getUserId());
        Intent next = Support.next(settings);
        assertEquals(13, next.getIntExtra("type", 0));
        MainActivity after = Support.start(MainActivity.class, next);
        Support.click(after, "main_bt_person");
        assertEquals("未登录", Support.text(after, "newPer_tv_name"));
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
    }
}
