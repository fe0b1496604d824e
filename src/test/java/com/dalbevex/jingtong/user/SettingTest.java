/*
 * Covers the settings screens for signed-in user 1 under Robolectric: what SettingActivity shows
 * and which screens it opens, changing the font size, password and phone number, clearing the
 * cache and logging out. Two small helpers read a TextView's text and the target class of the next
 * activity an activity started. Screens reached from settings are built from the intent settings
 * started. The same SettingActivity instance can then be checked afterwards for updated labels
 * such as the font size and the masked phone number.
 */
package com.dalbevex.jingtong.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.layout.CustomProgressBar;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;
import com.dalbevex.jingtong.user.activity.setting.ChangeFontSizeActivity;
import com.dalbevex.jingtong.user.activity.setting.ChangePSWActivity;
import com.dalbevex.jingtong.user.activity.setting.ChangePhoneNumberActivity;
import com.dalbevex.jingtong.user.activity.setting.FinishBindPhoneActivity;
import com.dalbevex.jingtong.user.activity.setting.SettingAboutActivity;
import com.dalbevex.jingtong.user.activity.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: settings — font size, password, phone, about, cache, logging out. */
public class SettingTest extends UserTest {

    /**
     * Reads a view's text on a settings screen, including on the same SettingActivity after
     * another screen has changed a setting.
     */
    private static String text(SettingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes, and so consumes, the next started intent and returns its target class name, so two
     * calls look at two different starts.
     */
    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsThePhoneAndOpensItsScreens() throws Exception {
        signIn("1");
        // Saved before the screen opens, so settings reads textSize 1.2 and labels it 中;
        // changesTheFontSize shows that 1.4 reads as 大.
        SharedPreferenceUtil.SaveData("textSize", "1.2");
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        // The phone is shown masked by phoneNumEnCryptin with argument 4, not in full.
        assertEquals(StringUtil.phoneNumEnCryptin("13800000001", 4), text(a, R.id.setting_tv_phone));
        assertEquals("中", text(a, R.id.setting_tv_font_size));
        click(a, R.id.setting_img_change_psw);
        assertEquals(ChangePSWActivity.class.getName(), next(a));
        click(a, R.id.menu_about);
        assertEquals(SettingAboutActivity.class.getName(), next(a));
        SettingAboutActivity about = Robolectric.setupActivity(SettingAboutActivity.class);
        // The about screen shows a version text beginning with "V " (V and a space).
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("V "));
    }

    @Test
    public void changesTheFontSize() throws Exception {
        signIn("1");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings, R.id.setting_layout_font_size);
        ChangeFontSizeActivity a = Robolectric.buildActivity(ChangeFontSizeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        CustomProgressBar bar = (CustomProgressBar) a.findViewById(R.id.change_font_progressbar);
        // The bar is drawn once into a bitmap of its own size before any touch, so the drag is
        // handled after a draw pass, as on a screen.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // drag the knob from the first step to the last one
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 10, 0));
        // Releasing 40 pixels short of the right edge lands on the last step, which saves textSize
        // 1.4 and updates the settings screen that is still open to 大.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() - 40, 10, 0));
        assertEquals("1.4", SharedPreferenceUtil.getData("textSize"));
        assertEquals("大", text(settings, R.id.setting_tv_font_size));
    }

    @Test
    public void changesThePassword() throws Exception {
        signIn("1");
        // The phone number arrives as an extra, and the code is requested for that number.
        Intent i = new Intent(JingTongApplication.instance, ChangePSWActivity.class).putExtra("phone", "13800000001");
        ChangePSWActivity a = Robolectric.buildActivity(ChangePSWActivity.class, i).setup().get();
        click(a, R.id.change_psw_getcode);
        type(a, R.id.change_psw_ed_vertify, smsCode("13800000001"));
        type(a, R.id.change_psw_new_psw, "secret9");
        // secret9 and secret8 differ, so the first attempt must be refused before the matching
        // retry succeeds.
        type(a, R.id.change_psw_new_psw_again, "secret8");
        click(a, R.id.change_psw_btn_sure);
        waitForToast("两次输入密码不相同");
        type(a, R.id.change_psw_new_psw_again, "secret9");
        click(a, R.id.change_psw_btn_sure);
        waitFor(a::isFinishing);
        assertEquals(StringUtil.md5("secret9"), server().store().get("users", "1").getString("password"));
        assertEquals("", SharedPreferenceUtil.getData("password"));     // 密码明文不留在本机
    }

    @Test
    public void changesThePhone() throws Exception {
        signIn("1");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings, R.id.setting_change_phone);
        ChangePhoneNumberActivity a = Robolectric.buildActivity(ChangePhoneNumberActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Step one proves the current number 13800000001 with its code; the next screen is started
        // asynchronously, hence the wait.
        click(a, R.id.tv_get_code);
        type(a, R.id.clear_ed_code, smsCode("13800000001"));
        click(a, R.id.btn_next);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        FinishBindPhoneActivity b = Robolectric.buildActivity(FinishBindPhoneActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Entering the current number again is refused as a duplicate, with an arbitrary code and
        // before any code is requested for it.
        type(b, R.id.clear_ed_phone, "13800000001");
        type(b, R.id.clear_ed_code, "123456");
        click(b, R.id.btn_next);
        waitForToast("与当前手机号码重复");
        type(b, R.id.clear_ed_phone, "13900000011");
        click(b, R.id.tv_get_code);
        type(b, R.id.clear_ed_code, smsCode("13900000011"));
        click(b, R.id.btn_next);
        // Success updates user 1's mobile and finishes both steps, and settings shows the new
        // number masked.
        waitFor(b::isFinishing);
        assertEquals("13900000011", server().store().get("users", "1").getString("mobile"));
        assertTrue(a.isFinishing());
        assertEquals(StringUtil.phoneNumEnCryptin("13900000011", 4), text(settings, R.id.setting_tv_phone));
    }

    @Test
    public void clearsTheCacheAndLogsOut() throws Exception {
        signIn("1");
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        // Clearing asks for confirmation; after the positive button the main looper runs 4 seconds
        // ahead so delayed main-thread work can finish before the size label reads 0MB.
        click(a, R.id.setting_clear_cache);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("0MB", text(a, R.id.setting_tv_cache));
        // Logging out clears both the in-memory and the saved login flags and opens LoginActivity.
        click(a, R.id.tv_exit);
        assertFalse(JingTongApplication.instance.isLogin);
        assertFalse(SharedPreferenceUtil.getBooleanData("SharedPreferences_user_isLogin"));
        assertEquals(LoginActivity.class.getName(), next(a));
    }
}
