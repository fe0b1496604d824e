package com.dalbevex.jingtong.user;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;

import org.robolectric.shadows.ShadowToast;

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

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for the SMS code that the stand-in made for this phone. */
    protected String smsCode(final String mobile) throws Exception {
        waitFor(() -> server().smsCode(mobile) != null);
        return server().smsCode(mobile);
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
