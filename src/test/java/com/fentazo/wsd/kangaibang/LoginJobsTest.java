/*
 * Tests the login, password reset, registration and social binding screens under Robolectric
 * against a StubServer, driving views by their resource id names through the Support helpers.
 * Every test starts from the state setUp builds: a stub server, an empty stored user id and a
 * running LoginActivity. Each test then types and clicks, and checks the toast shown, the fields
 * of the last request recorded for an API path, or the Intent the screen launched. Validation
 * tests end by asserting that no request reached the matching path, so they fail if a rejected
 * form still submits. openFromLogin, chooseDiseaseAndStage and assertMain hold the navigation
 * steps that several flows share.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.ui.login.BoundTelActivity;
import com.fentazo.wsd.kangaibang.ui.login.ChooseFeiaiActivity;
import com.fentazo.wsd.kangaibang.ui.login.ForgetPasswordActivity;
import com.fentazo.wsd.kangaibang.ui.login.KeyLoginActivity;
import com.fentazo.wsd.kangaibang.ui.login.LoginActivity;
import com.fentazo.wsd.kangaibang.ui.login.RegisterActivity;
import com.fentazo.wsd.kangaibang.ui.login.UserNicknameActivity;
import com.fentazo.wsd.kangaibang.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in by SMS code, password or a social account, resetting the password, registering, the policy pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Tests read what the app sent through last(path) and script replies with answer(path, body);
     * the assertNull checks rely on no earlier request to that path having been recorded.
     */
    private StubServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = Support.server(true);
        // Clears the stored user id, so Utils.getUserId() reads empty until a login succeeds;
        // thePasswordLoginChecksItsInput asserts it is still empty at its end.
        Support.user("");
        // The extra is put as an explicit null String, so LoginActivity finds the "start" key
        // present but with no value.
        login = Support.start(LoginActivity.class, new Intent().putExtra("start", (String) null));
    }

    @Test
    public void anSmsCodeLogsIn() {
        Support.type(login, "login_et_tel", "13800138000");
        Support.click(login, "login_tv_getCode");
        // The send-code endpoint is shared: here state is 4, the reset form sends 3 and
        // registration sends 1, and in these tests only this field tells the three flows apart.
        assertEquals("4", server.last("/api/v1/account/sendmsg4").fields.get("state"));
        // After a send the button becomes a countdown; the pattern accepts 重新获取(50) through (59),
        // so the check passes however many seconds ticked since the click, up to nine.
        assertTrue(Support.<TextView>view(login, "login_tv_getCode").getText().toString().matches("重新获取\\(5\\d\\)"));
        Support.type(login, "login_et_key", "123456");
        // The agreement box has to be ticked before the login button goes further;
        // theSmsLoginChecksItsInput shows the toast given otherwise.
        Support.click(login, "login_checkBox");
        Support.click(login, "login_tv_denglu");
        assertEquals("13800138000", server.last("/api/v1/account/msglogin").fields.get("Mobile"));
        // The stub's login answer yields user id 1001, and the password login stores the same id.
        assertEquals("1001", Utils.getUserId());
        // Both SMS and password login open MainActivity with type 12, while the registration flows
        // pass 11.
        assertMain(login, 12);
    }

    @Test
    public void theSmsLoginChecksItsInput() {
        // Each click trips exactly one check, so the order of the toasts shows the order of the
        // checks: for the code button the empty number comes before the format, and for login the
        // agreement comes before the number.
        Support.click(login, "login_tv_getCode");
        Support.assertToast("手机号不能为空");
        Support.type(login, "login_et_tel", "1380013");
        Support.click(login, "login_tv_getCode");
        Support.assertToast("手机号格式错误");
        Support.click(login, "login_tv_denglu");
        Support.assertToast("请阅读并同意用户协议及隐私政策！");
        // The WeChat button is held back by the same agreement check as the login button.
        Support.click(login, "login_iv_wechat");
        Support.assertToast("请阅读并同意用户协议及隐私政策！");
        Support.click(login, "login_checkBox");
        // With the box ticked, the login button reaches its own phone and code checks, which the
        // number cleared here brings back out.
        Support.type(login, "login_et_tel", "");
        Support.click(login, "login_tv_denglu");
        Support.assertToast("请输入手机号");
        Support.type(login, "login_et_tel", "13800138000");
        Support.click(login, "login_tv_denglu");
        Support.assertToast("请输入验证码");
        // A code is requested for a valid number, then 654321 is turned down before any msglogin
        // request is made, as the two final assertions show.
        Support.click(login, "login_tv_getCode");
        Support.type(login, "login_et_key", "654321");
        Support.click(login, "login_tv_denglu");
        Support.assertToast("验证码不正确");
        assertNull(server.last("/api/v1/account/msglogin"));
        assertNull(server.last("/api/v1/account/sociallogin"));
    }

    @Test
    public void aPasswordLogsIn() {
        Activity keyLogin = openFromLogin("login_tv_keyLogin", KeyLoginActivity.class);
        Support.type(keyLogin, "keylogin_et_tel", "13800138000");
        Support.type(keyLogin, "keylogin_et_key", "abc123");
        Support.click(keyLogin, "keylogin_checkBox");
        Support.click(keyLogin, "keylogin_tv_denglu");
        // The Password field holds a fixed 32-digit hex string rather than the typed text, so the
        // password is transformed before it is sent.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", server.last("/api/v1/account/login").fields.get("Password"));
        assertEquals("1001", Utils.getUserId());
        assertMain(keyLogin, 12);
    }

    @Test
    public void thePasswordLoginChecksItsInput() {
        Activity keyLogin = openFromLogin("login_tv_keyLogin", KeyLoginActivity.class);
        // On this form the agreement is checked before any field is looked at.
        Support.click(keyLogin, "keylogin_tv_denglu");
        Support.assertToast("请阅读并同意用户协议及隐私政策！");
        Support.click(keyLogin, "keylogin_checkBox");
        // A 10-digit number, and later an empty password, both get the same generic
        // wrong-credentials toast rather than a message for the field.
        Support.type(keyLogin, "keylogin_et_tel", "1380013800");
        Support.type(keyLogin, "keylogin_et_key", "abc123");
        Support.click(keyLogin, "keylogin_tv_denglu");
        Support.assertToast("用户名或密码错误");
        Support.type(keyLogin, "keylogin_et_tel", "13800138000");
        Support.type(keyLogin, "keylogin_et_key", "");
        Support.click(keyLogin, "keylogin_tv_denglu");
        Support.assertToast("用户名或密码错误");
        // The stub is scripted to refuse the login; the toast then shows the server's Msg text as
        // it came, and the user id stays empty.
        server.answer("/api/v1/account/login", "{\"Success\": false, \"Msg\": \"账号或密码不正确\"}");
        Support.type(keyLogin, "keylogin_et_key", "wrong1");
        Support.click(keyLogin, "keylogin_tv_denglu");
        Support.assertToast("账号或密码不正确");
        assertEquals("", Utils.getUserId());
    }

    @Test
    public void aForgottenPasswordIsReset() {
        Activity keyLogin = openFromLogin("login_tv_keyLogin", KeyLoginActivity.class);
        Support.click(keyLogin, "keylogin_tv_wangjimima");
        Activity forget = Support.follow(keyLogin);
        assertTrue(forget instanceof ForgetPasswordActivity);
        Support.type(forget, "forget_tv_tel", "13800138000");
        Support.click(forget, "forget_tv_getCode");
        // State 3 marks the reset flow's code request, unlike 4 on the SMS login.
        assertEquals("3", server.last("/api/v1/account/sendmsg4").fields.get("state"));
        Support.assertToast("验证码已发送，请注意查收");
        Support.type(forget, "forget_tv_code", "123456");
        Support.type(forget, "forget_tv_newKey", "newpass1");
        Support.type(forget, "forget_tv_newKeyAgain", "newpass1");
        Support.click(forget, "forget_tv_ensure");
        // The new password is compared with Utils.getMD5 of the typed value, so the reset sends it
        // in that form and not as typed.
        assertEquals(Utils.getMD5("newpass1"), server.last("/api/v1/account/retrievepassword").fields.get("Password"));
        Support.assertToast("密码修改成功");
        // A successful reset closes the form.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void theForgottenPasswordFormChecksItsInput() {
        // Started directly with an empty Intent, without passing through the login screen.
        Activity forget = Support.start(ForgetPasswordActivity.class, new Intent());
        Support.click(forget, "forget_tv_getCode");
        Support.assertToast("手机号码不能为空");
        Support.type(forget, "forget_tv_tel", "138001380");
        Support.click(forget, "forget_tv_getCode");
        Support.assertToast("手机号格式错误");
        // With the code, password and number not all valid, ensure gives one combined error
        // instead of naming the field at fault.
        Support.click(forget, "forget_tv_ensure");
        Support.assertToast("您输入的信息有误，请检查后重新输入");
        Support.type(forget, "forget_tv_tel", "13800138000");
        Support.type(forget, "forget_tv_newKey", "newpass1");
        // Passwords that differ (newpass1 and newpass2) get that same combined error, and the
        // assertNull below confirms nothing was sent.
        Support.type(forget, "forget_tv_newKeyAgain", "newpass2");
        Support.click(forget, "forget_tv_ensure");
        Support.assertToast("您输入的信息有误，请检查后重新输入");
        assertNull(server.last("/api/v1/account/retrievepassword"));
    }

    @Test
    public void aNewUserRegistersWithPhoneAndPassword() {
        Activity register = openFromLogin("login_tv_zhuce", RegisterActivity.class);
        Support.type(register, "register_et_tel", "13800138000");
        Support.click(register, "register_tv_huoqu");
        // State 1 marks the registration code request.
        assertEquals("1", server.last("/api/v1/account/sendmsg4").fields.get("state"));
        Support.type(register, "register_et_code", "123456");
        Support.type(register, "register_et_key", "abc123");
        Support.click(register, "register_checkBox");
        // The registernew request checked below carries values from the register, disease and
        // nickname screens together.
        Support.click(register, "register_tv_zhuce");
        Activity nickname = chooseDiseaseAndStage(Support.follow(register));
        Support.type(nickname, "userNickname_et_nickName", "晴天");
        Support.click(nickname, "userNickname_tv_finish");
        StubServer.Request sent = server.last("/api/v1/account/registernew");
        // Joining the five fields makes a failure report them all at once; DiseaseId 1 and
        // DiagnosisMolds 5 follow from picking 肺腺癌 and IV期 in chooseDiseaseAndStage.
        assertEquals("13800138000 " + Utils.getMD5("abc123") + " 晴天 1 5", sent.fields.get("Mobile") + " " + sent.fields.get("Password")
                + " " + sent.fields.get("NickName") + " " + sent.fields.get("DiseaseId") + " " + sent.fields.get("DiagnosisMolds"));
        Support.assertToast("注册成功！正在登录……");
        // Registration lands on MainActivity with type 11 and a couponName extra.
        assertEquals("新用户专享券", assertMain(nickname, 11).getStringExtra("couponName"));
    }

    @Test
    public void theRegisterFormChecksItsInput() {
        Activity register = Support.start(RegisterActivity.class, new Intent());
        // The code button checks the number first and uses its own wording for the error.
        Support.click(register, "register_tv_huoqu");
        Support.assertToast("您输入的电话号码有误");
        // Each click below clears one more check and so shows their order: number, password,
        // agreement, code, password length, code value, then number format.
        Support.click(register, "register_tv_zhuce");
        Support.assertToast("请输入手机号");
        Support.type(register, "register_et_tel", "13800138000");
        Support.click(register, "register_tv_zhuce");
        Support.assertToast("请输入密码");
        Support.type(register, "register_et_key", "abc");
        Support.click(register, "register_tv_zhuce");
        Support.assertToast("请仔细阅读用户协议！");
        Support.click(register, "register_checkBox");
        Support.click(register, "register_tv_zhuce");
        Support.assertToast("请输入验证码");
        Support.type(register, "register_et_code", "123456");
        Support.click(register, "register_tv_zhuce");
        // abc has 3 characters, below the 6-character minimum.
        Support.assertToast("密码为6-20位");
        Support.type(register, "register_et_key", "abc123");
        Support.click(register, "register_tv_zhuce");
        Support.assertToast("验证码错误");
        // A 10-digit number got past the empty check earlier but fails here, once the code and
        // password are valid.
        Support.type(register, "register_et_tel", "1380013800");
        Support.click(register, "register_tv_zhuce");
        Support.assertToast("您输入的信息有误，请重新输入");
        // Unticking the agreement hides the register button entirely instead of disabling it.
        Support.click(register, "register_checkBox");
        assertEquals(View.GONE, Support.view(register, "register_tv_zhuce").getVisibility());
    }

    @Test
    public void theDiseaseAndNicknameScreensCheckTheirInput() {
        // Started directly with the mobile extra that the register screen would pass on.
        Activity choose = Support.start(ChooseFeiaiActivity.class, new Intent().putExtra("mobile", "13800138000"));
        Support.click(choose, "chooseFeiai_tv_next");
        Support.assertToast("请选择疾病");
        Support.clickText(Support.view(choose, "chooseFeiai_flowView_disease"), "肺腺癌");
        Support.click(choose, "chooseFeiai_tv_next");
        // For 肺腺癌 a disease alone is not enough; a stage is also required.
        Support.assertToast("请选择期型");
        // Switching to 其他肺癌 lets next go on without a stage, and the launched Intent carries
        // diseaseId 6.
        Support.clickText(Support.view(choose, "chooseFeiai_flowView_disease"), "其他肺癌");
        Support.click(choose, "chooseFeiai_tv_next");
        assertEquals(6, Support.next(choose).getIntExtra("diseaseId", 0));
        // The same screen is reused: chooseDiseaseAndStage picks 肺腺癌 again, adds a stage and
        // follows on to the nickname screen.
        Activity nickname = chooseDiseaseAndStage(choose);
        // This test grants no storage permission, so tapping the avatar brings up a dialog that
        // points to the settings.
        Support.click(nickname, "userNickname_cv_icon");
        assertTrue(Support.texts(Support.dialog()).contains("您未允许获取储存权限，无法选择头像，需前往设置-应用和服务-权限管理中打开储存权限。"));
        Support.click(nickname, "userNickname_tv_finish");
        Support.assertToast("请输入昵称");
        // A space inside the nickname is refused, even between two valid characters.
        Support.type(nickname, "userNickname_et_nickName", "晴 天");
        Support.click(nickname, "userNickname_tv_finish");
        Support.assertToast("昵称不能有空格");
        // Sixteen characters are refused under a 30-character limit, so these characters count as
        // more than one each; at two apiece 16 makes 32.
        Support.type(nickname, "userNickname_et_nickName", "一二三四五六七八九十一二三四五六");
        Support.click(nickname, "userNickname_tv_finish");
        Support.assertToast("昵称不能大于30个字符");
        assertNull(server.last("/api/v1/account/registernew"));
    }

    @Test
    public void aNewQqUserBindsAPhoneAndRegisters() {
        // QQ login sits behind the agreement check too, so the box is ticked first.
        Support.click(login, "login_checkBox");
        Support.click(login, "login_iv_qq");
        // The openId from the QQ login is sent to sociallogin, and the answer leads to
        // BoundTelActivity, as the check below shows.
        assertEquals("qq-standin-1002", server.last("/api/v1/account/sociallogin").fields.get("openId"));
        Activity bind = Support.follow(login);
        assertTrue(bind instanceof BoundTelActivity);
        Support.type(bind, "boundTel_et_tel", "13800138000");
        Support.click(bind, "boundTel_tv_getCode");
        Support.type(bind, "boundTel_et_code", "123456");
        Support.click(bind, "boundTel_tv_ensure");
        Activity nickname = chooseDiseaseAndStage(Support.follow(bind));
        // In this social flow the nickname field comes prefilled with QQ用户; the test then
        // overwrites it.
        assertEquals("QQ用户", Support.<TextView>view(nickname, "userNickname_et_nickName").getText().toString());
        Support.type(nickname, "userNickname_et_nickName", "QQ晴天");
        Support.click(nickname, "userNickname_tv_finish");
        StubServer.Request sent = server.last("/api/v1/account/register2new");
        // Social registration uses register2new and sends the social account's UserId with the
        // bound number and an Avatar URL.
        assertEquals("1002 13800138000 http://thirdparty.example/qq/avatar/100", sent.fields.get("UserId") + " "
                + sent.fields.get("Mobile") + " " + sent.fields.get("Avatar"));
        assertMain(nickname, 11);
    }

    @Test
    public void theBindingScreenChecksItsInput() {
        // Started directly with the userId and molds extras that the social flow provides.
        Activity bind = Support.start(BoundTelActivity.class, new Intent().putExtra("userId", "1002").putExtra("molds", 2));
        Support.click(bind, "boundTel_tv_ensure");
        Support.assertToast("请输入手机号");
        Support.type(bind, "boundTel_et_tel", "1380013800");
        Support.click(bind, "boundTel_tv_getCode");
        Support.assertToast("手机号格式错误");
        Support.type(bind, "boundTel_et_tel", "13800138000");
        Support.click(bind, "boundTel_tv_ensure");
        Support.assertToast("请输入验证码");
        Support.type(bind, "boundTel_et_code", "111111");
        Support.click(bind, "boundTel_tv_ensure");
        Support.assertToast("验证码有误，请重新输入");
        // A wrong code starts no next screen.
        assertNull(Support.next(bind));
    }

    @Test
    public void thePolicyAndAgreementPagesOpenFromTheLogin() {
        Support.click(login, "login_privacy");
        Activity policy = Support.follow(login);
        assertEquals("肺癌帮隐私政策", Support.<TextView>view(policy, "web_tv_title").getText().toString());
        // Robolectric's WebView shadow reports the last URL the page screen loaded, which shows
        // which document each link opens.
        assertEquals("http://www.service.example/privacy.html", shadowOf(Support.<WebView>view(policy, "web_wv")).getLastLoadedUrl());
        // Both pages open from the same login instance, each one picked up by its own follow call.
        Support.click(login, "login_protocol");
        Activity agreement = Support.follow(login);
        assertEquals("肺癌帮服务协议", Support.<TextView>view(agreement, "web_tv_title").getText().toString());
        assertEquals("http://m.service.example/Acccount/Protocol", shadowOf(Support.<WebView>view(agreement, "web_wv")).getLastLoadedUrl());
    }

    /**
     * Clicks the named view on the login screen, takes the screen it opened, checks its class and
     * hands it back for the caller to drive.
     */
    private Activity openFromLogin(String idName, Class<? extends Activity> cls) {
        Support.click(login, idName);
        Activity next = Support.follow(login);
        assertTrue(cls.isInstance(next));
        return next;
    }

    /** Picks 肺腺癌, IV期 on ChooseFeiaiActivity and goes on to UserNicknameActivity. */
    private static Activity chooseDiseaseAndStage(Activity choose) {
        // Fails at once if the step before did not land on the disease screen.
        assertTrue(choose instanceof ChooseFeiaiActivity);
        Support.clickText(Support.view(choose, "chooseFeiai_flowView_disease"), "肺腺癌");
        // A stage must be picked along with 肺腺癌; theDiseaseAndNicknameScreensCheckTheirInput shows
        // the toast given otherwise.
        Support.clickText(Support.view(choose, "chooseFeiai_flowView_stage"), "IV期");
        Support.click(choose, "chooseFeiai_tv_next");
        Activity nickname = Support.follow(choose);
        assertTrue(nickname instanceof UserNicknameActivity);
        return nickname;
    }

    /**
     * Asserts that from launched MainActivity with the given type extra (read as 0 when missing)
     * and returns the Intent so callers can check further extras.
     */
    private static Intent assertMain(Activity from, int type) {
        Intent main = Support.next(from);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(type, main.getIntExtra("type", 0));
        return main;
    }
}
