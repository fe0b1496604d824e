/*
 * Exercises account entry under Robolectric against the test server inherited from UserTest:
 * registering, password and SMS login, the third-party login hand-off, phone binding, and
 * resetting or setting a password. Tests fill fields with type(), press buttons with click() and
 * read the code the server issued for a number with smsCode(). They then wait for the screen to
 * finish or for a toast. Outcomes are checked in the server's users store, in SharedPreferenceUtil
 * and in the login state held by JingTongApplication.instance. Stored passwords are compared as
 * StringUtil.md5 of the typed text, and each successful password path checks that no plain
 * password is left in preferences.
 */
package com.dalbevex.jingtong.user;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.activity.login.BinderPhoneActivity;
import com.dalbevex.jingtong.user.activity.login.ForgetPwActivity;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;
import com.dalbevex.jingtong.user.activity.login.LoginByMessageActivity;
import com.dalbevex.jingtong.user.activity.login.RegisterActivity;
import com.dalbevex.jingtong.user.activity.login.ServerprotocolActivity;
import com.dalbevex.jingtong.user.activity.login.SetPasswordActivity;
import com.dalbevex.jingtong.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: registering, logging in (password, SMS, QQ/WeChat/Weibo with a bound phone), passwords. */
public class LoginTest extends UserTest {

    @Test
    public void registersWithPhoneAndSmsCode() throws Exception {
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        // The protocol link starts ServerprotocolActivity, and that screen is built from the
        // captured intent to check which page its web view loads.
        click(a, R.id.register_activity_tv_protocol);
        Intent terms = shadowOf(a).getNextStartedActivity();
        assertEquals(ServerprotocolActivity.class.getName(), terms.getComponent().getClassName());
        ServerprotocolActivity p = Robolectric.buildActivity(ServerprotocolActivity.class, terms).setup().get();
        // The view is the com.tencent.smtt WebView wrapper; getView() yields the Android WebView
        // whose Robolectric shadow reports the last loaded URL.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) p.findViewById(R.id.web_view)).getView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/API/User/fwxy"));
        type(a, R.id.mobile, "13900000009");
        click(a, R.id.getcode);
        // getcode is clicked first so that smsCode has a code issued for this number to return.
        type(a, R.id.code, smsCode("13900000009"));
        type(a, R.id.pw, "abc123");
        click(a, R.id.bt_register);
        // Registration ends by finishing the screen and leaving the new user logged in, with the
        // store's fid saved as userfid.
        waitFor(a::isFinishing);
        JSONObject u = server().store().find("users", "mobile", "13900000009");
        assertEquals(StringUtil.md5("abc123"), u.getString("password"));
        assertEquals("", SharedPreferenceUtil.getData("password"));     // 密码明文不留在本机
        assertTrue(JingTongApplication.instance.isLogin);
        assertEquals(u.getString("fid"), SharedPreferenceUtil.getData("userfid"));
    }

    @Test
    public void registerRefusesAWrongCode() throws Exception {
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        type(a, R.id.mobile, "13900000009");
        click(a, R.id.getcode);
        // Picks a code sure to differ from the real one: if the issued code happens to be 000000,
        // 111111 is typed instead.
        type(a, R.id.code, smsCode("13900000009").equals("000000") ? "111111" : "000000");
        type(a, R.id.pw, "abc123");
        click(a, R.id.bt_register);
        waitForToast("注册失败：验证码错误");
        // A refused registration must create no user for the number.
        assertNull(server().store().find("users", "mobile", "13900000009"));
    }

    @Test
    public void logsInWithPassword() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // User 1 logs in with 13800000001 and 123456; afterwards the app holds its nickname and
        // keeps the server's current sessionid in preferences.
        type(a, R.id.ed_input_phone_num, "13800000001");
        type(a, R.id.pw, "123456");
        click(a, R.id.bt_login);
        waitFor(a::isFinishing);
        assertEquals("小明妈妈", JingTongApplication.instance.nickName);
        assertEquals(server().store().get("users", "1").getString("sessionid"), SharedPreferenceUtil.getData("sessionid"));
        assertEquals("", SharedPreferenceUtil.getData("password"));     // 密码明文不留在本机
        assertTrue(SharedPreferenceUtil.getBooleanData("SharedPreferences_user_isLogin"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.ed_input_phone_num, "13800000001");
        type(a, R.id.pw, "654321");
        // 654321 is wrong for user 1, so login must fail with the password-error toast, leave
        // isLogin false and keep the screen open.
        click(a, R.id.bt_login);
        waitForToast("密码错误");
        assertFalse(JingTongApplication.instance.isLogin);
        assertFalse(a.isFinishing());
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        // SMS login needs no password: the code sent to 13800000002 signs in user 2.
        LoginByMessageActivity a = Robolectric.setupActivity(LoginByMessageActivity.class);
        type(a, R.id.ed_input_phone_num, "13800000002");
        click(a, R.id.tv_getcode);
        type(a, R.id.ed_input_code, smsCode("13800000002"));
        click(a, R.id.bt_login);
        waitFor(a::isFinishing);
        assertEquals("乐乐", JingTongApplication.instance.nickName);
        assertEquals("2", JingTongApplication.instance.userFid);
    }

    @Test
    public void aBadPhoneGetsNoCode() throws Exception {
        LoginByMessageActivity a = Robolectric.setupActivity(LoginByMessageActivity.class);
        // A 7-digit number fails the format check, and the server records no code for it.
        type(a, R.id.ed_input_phone_num, "1380000");
        click(a, R.id.tv_getcode);
        waitForToast("手机号码格式错误");
        assertNull(server().smsCode("1380000"));
    }

    @Test
    public void thirdPartySignInLeadsToBindingAPhone() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // QQ and Weibo logins fail because their apps are absent on the test device, and WeChat is
        // reported absent too, yet its reply can still be delivered.
        click(a, R.id.login_qq);
        waitForToast("QQ登录失败：未安装手机QQ");
        click(a, R.id.login_wb);
        waitForToast("微博登录失败：未安装微博客户端");
        click(a, R.id.login_wx);
        waitForToast("您还未安装微信客户端");
        // WeChat hands its authorization back to the app's callback screen
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = 0;
        auth.code = "wx-union-1";
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(auth);
        // The app then opens BinderPhoneActivity with type 1 for WeChat (the QQ test below passes
        // type 0) and the auth code as id.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BinderPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals("wx-union-1", next.getStringExtra("id"));
    }

    @Test
    public void bindsAPhoneToAQQAccount() throws Exception {
        // Opened as after a QQ sign-in: id carries the QQ open id and type 0 selects QQ.
        Intent i = new Intent(JingTongApplication.instance, BinderPhoneActivity.class)
                .putExtra("id", "qq-open-1").putExtra("type", 0);
        BinderPhoneActivity a = Robolectric.buildActivity(BinderPhoneActivity.class, i).setup().get();
        type(a, R.id.ed_input_phone_num, "13900000010");
        click(a, R.id.tv_getcode);
        // A wrong code must neither bind nor log in; the toast is awaited by polling ShadowToast
        // directly.
        type(a, R.id.ed_input_code, "000000");
        click(a, R.id.bt_login);
        waitFor(() -> "绑定失败:验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(JingTongApplication.instance.isLogin);     // 验证码错了不绑定，也不登录
        // With the real code, a user is created for the new number holding the QQ open id and
        // becomes the logged-in user, with hasSetPassword still false.
        type(a, R.id.ed_input_code, smsCode("13900000010"));
        click(a, R.id.bt_login);
        waitFor(() -> JingTongApplication.instance.isLogin);
        JSONObject u = server().store().find("users", "mobile", "13900000010");
        assertEquals("qq-open-1", u.getString("qqopenid"));
        assertEquals(u.getString("fid"), JingTongApplication.instance.userFid);
        assertFalse(JingTongApplication.instance.hasSetPassword);
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        ForgetPwActivity a = Robolectric.setupActivity(ForgetPwActivity.class);
        // Resetting uses the same field ids as registration, and success replaces user 1's stored
        // hash with md5 of the new password.
        type(a, R.id.mobile, "13800000001");
        click(a, R.id.getcode);
        type(a, R.id.code, smsCode("13800000001"));
        type(a, R.id.pw, "newpass1");
        click(a, R.id.bt_register);
        waitFor(a::isFinishing);
        assertEquals(StringUtil.md5("newpass1"), server().store().get("users", "1").getString("password"));
        assertEquals("", SharedPreferenceUtil.getData("password"));     // 密码明文不留在本机
    }

    @Test
    public void setsAPasswordForABoundAccount() throws Exception {
        // The code goes to signed-in user 3's number, 13800000003, which is never typed on this
        // screen.
        signIn("3");
        SetPasswordActivity a = Robolectric.setupActivity(SetPasswordActivity.class);
        click(a, R.id.tv_getcode);
        type(a, R.id.ed_code, smsCode("13800000003"));
        type(a, R.id.ed_pw, "pass123");
        // The confirmation is one character short, so the first commit is refused; retyping it to
        // match lets the commit finish and sets hasSetPassword.
        type(a, R.id.ed_suer_psw, "pass12");
        click(a, R.id.bt_commit);
        waitForToast("前后两次输入的密码不同");
        type(a, R.id.ed_suer_psw, "pass123");
        click(a, R.id.bt_commit);
        waitFor(a::isFinishing);
        assertEquals(StringUtil.md5("pass123"), server().store().get("users", "3").getString("password"));
        assertEquals("", SharedPreferenceUtil.getData("password"));     // 密码明文不留在本机
        assertTrue(JingTongApplication.instance.hasSetPassword);
    }
}
