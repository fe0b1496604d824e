/*
 * Checks the user information screens for user "1". It covers loading the profile from the
 * server's users record, editing and saving name, sex, city, district and street, the dialog a
 * lapsed session gets, and uploading an avatar from ChoiceAvatarActivity. Edits are checked in
 * server().store() once waitFor sees the record change. The area dialog's pickers are driven
 * through turn(), which moves a NumberPicker the way scrolling does, so its listener runs.
 */
package com.dalbevex.jingtong.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.user.activity.userinfo.ChoiceAvatarActivity;
import com.dalbevex.jingtong.user.activity.userinfo.UserInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the user's info — shown from the stand-in, edited (another city and district too) and saved, and a new avatar uploaded. */
public class UserInfoTest extends UserTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Turns a picker of the area dialog to the value, as scrolling it there does: its listener hears of it. */
    private static void turn(NumberPicker p, String value) throws Exception {
        // setValueInternal is private in NumberPicker; called with notify true, it calls the
        // OnValueChangeListener, which the public setValue does not.
        java.lang.reflect.Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        m.setAccessible(true);
        // The index of the text among the displayed values is passed as the value, which lines up
        // only while the picker's minimum is 0; for example, with displayed values 广州市, 深圳市, the
        // text 深圳市 gives 1.
        m.invoke(p, java.util.Arrays.asList(p.getDisplayedValues()).indexOf(value), true);
    }

    @Test
    public void showsEditsAndSavesTheInfo() throws Exception {
        signIn("1");
        UserInformationActivity a = Robolectric.setupActivity(UserInformationActivity.class);
        // The profile arrives from the server after setup, so the name is polled before the other
        // fields are read.
        waitFor(() -> "小明妈妈".equals(text(a, R.id.ed_name)));
        assertEquals("广东省", text(a, R.id.tv_province));
        assertEquals("广东省广州市天河区石牌路1号", text(a, R.id.tv_address));
        // The first click on btn_edit switches the form to editing; the second click on it below
        // saves.
        click(a, R.id.btn_edit);
        type(a, R.id.ed_name, "明明妈");
        click(a, R.id.rb_man);
        click(a, R.id.ll_city);
        // The dialog's content holds a container whose second child groups the province, city and
        // district pickers in that order; only city and district are turned, so the province stays
        // 广东省.
        ViewGroup pickers = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        pickers = (ViewGroup) ((ViewGroup) pickers.getChildAt(0)).getChildAt(1);// 省、市、区
        turn((NumberPicker) pickers.getChildAt(1), "深圳市");
        turn((NumberPicker) pickers.getChildAt(2), "南山区");
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found in the dialog window by its text 确定.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        type(a, R.id.ed_detail_address, "体育西路2号");
        click(a, R.id.btn_edit);
        // The nickname is polled as the sign that the save reached the server; the other fields
        // are then read from the same record, with sex "1" for the man button.
        waitFor(() -> "明明妈".equals(server().store().get("users", "1").getString("nickname")));
        assertEquals("1", server().store().get("users", "1").getString("sex"));
        assertEquals("体育西路2号", server().store().get("users", "1").getString("addressdescript"));
        assertEquals("深圳市", server().store().get("users", "1").getString("city"));
        assertEquals("南山区", server().store().get("users", "1").getString("town"));
    }

    @Test
    public void aLapsedSessionAsksToLogInAgain() throws Exception {
        signIn("1");
        // Replaces the session id that signIn set with one the server did not issue, so the
        // screen's first request is refused and the relogin dialog is shown.
        JingTongApplication.instance.sessonId = "lapsed";
        Robolectric.setupActivity(UserInformationActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("登录已失效，请重新登录",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void uploadsANewAvatar() throws Exception {
        signIn("1");
        Robolectric.setupActivity(UserInformationActivity.class);
        ChoiceAvatarActivity a = Robolectric.setupActivity(ChoiceAvatarActivity.class);
        click(a, R.id.choice_avatar_btn_take_photo);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ShadowActivity s = shadowOf(a);
        // Two activity-for-result requests are answered in turn with the same 8×8 bitmap under
        // "data": first the one the take-photo click started, then the one the first answer leads
        // to.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, photo);
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, photo);
        waitFor(a::isFinishing);
        String url = server().store().get("users", "1").getString("headpic");
        // The stored headpic must be a URL under the server's /upload/ path, where uploaded files
        // are kept, and the application must hold the same URL.
        assertTrue(url, url.startsWith(server().getUrl() + "/upload/"));
        assertEquals(url, JingTongApplication.instance.avatar);
    }
}
