package com.dalbevex.jingtong.user;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;

import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the user-area tests share: a signed-in user, typing, and the last toast. */
abstract class UserTest extends AppTest {

    /** Starts as the app does after a login of the stand-in's user fid: a live session, kept where the app keeps it. */
    protected JSONObject signIn(String fid) {
        JSONObject u = server().store().get("users", fid);
        JingTongApplication app = JingTongApplication.instance;
        app.isLogin = true;
        app.userFid = fid;
        app.sessonId = server().session(fid);
        app.userMobile = u.getString("mobile");
        app.nickName = u.getString("nickname");
        SharedPreferenceUtil.SaveData("userfid", fid);
        SharedPreferenceUtil.SaveData("sessionid", app.sessonId);
        SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);
        return u;
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run (ButterKnife's click listeners take one click per looper turn). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to say the code was sent, and reads the code that the stand-in made for this phone. */
    protected String smsCode(final String mobile) throws Exception {
        waitForToast("验证码已发送");
        waitFor(() -> server().smsCode(mobile) != null);
        return server().smsCode(mobile);
    }

    /**
     * Waits for a toast with this text. ToastUtil shows each toast again from a timer thread for up to 2 s, so an
     * earlier toast (even a former test's) can come back after this one: the latest toast is not enough.
     */
    protected void waitForToast(final String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }
}
