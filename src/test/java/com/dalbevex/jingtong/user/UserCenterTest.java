package com.dalbevex.jingtong.user;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;
import com.dalbevex.jingtong.user.activity.setting.SettingActivity;
import com.dalbevex.jingtong.user.activity.userinfo.UserInformationActivity;
import com.dalbevex.jingtong.user.fragment.UserCenterFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the user centre tab, logged out and logged in, and the way into its screens. */
public class UserCenterTest extends UserTest {

    private FragmentActivity host;
    private UserCenterFragment fragment;

    private void show() {
        host = Robolectric.setupActivity(FragmentActivity.class);
        fragment = new UserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String text(int id) {
        return ((TextView) fragment.rootView.findViewById(id)).getText().toString();
    }

    private String clickAndNext(int id) {
        fragment.rootView.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutTheAvatarLeadsToLogin() throws Exception {
        show();
        assertEquals("点击头像登录/注册", text(R.id.tv_tip));
        fragment.rootView.findViewById(R.id.iv_avatar).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInItShowsTheUserAndOpensItsScreens() throws Exception {
        show();
        signIn("1");
        EventBus.getDefault().post(EventStatuTag.LOGINSUCESS);
        assertEquals("小明妈妈", text(R.id.tv_username));
        assertEquals("点击头像编辑个人信息", text(R.id.tv_tip));
        assertEquals(UserInformationActivity.class.getName(), clickAndNext(R.id.iv_avatar));
        assertEquals(SettingActivity.class.getName(), clickAndNext(R.id.iv_setting));
    }
}
