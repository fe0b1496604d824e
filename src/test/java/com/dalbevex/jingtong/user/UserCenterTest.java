/*
 * Checks the user centre tab hosted in MainActivity. open() sets up the main screen, switches to
 * the fourth tab and waits for the resumed UserCenterFragment, keeping both in fields that the
 * helpers read. Views are looked up under the fragment's rootView, and started screens are read
 * from the main activity's Robolectric shadow. One test follows the logged-out avatar path to
 * LoginActivity; the other signs in after the tab exists, posts the login event and walks fourteen
 * entries to their screens.
 */
package com.dalbevex.jingtong.user;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TabWidget;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.lesson.activity.lesson.MyLessonScheduleActivity;
import com.dalbevex.jingtong.user.activity.attention.MyAttentionActivity;
import com.dalbevex.jingtong.user.activity.collection.MyCollectionActivity;
import com.dalbevex.jingtong.user.activity.feedback.SuggesttionFeedBackActivity;
import com.dalbevex.jingtong.user.activity.goods.order.GoodsOrderManangmentActivity;
import com.dalbevex.jingtong.user.activity.invite.InviteFriendActivity;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;
import com.dalbevex.jingtong.user.activity.mymessage.MyMessageActivity;
import com.dalbevex.jingtong.user.activity.myquestion.answer.activity.MyQuestionAndAnswerActivity;
import com.dalbevex.jingtong.user.activity.normalproblem.NormalproblemActivity;
import com.dalbevex.jingtong.user.activity.ordermanagement.OrderManagementActivity;
import com.dalbevex.jingtong.user.activity.setting.SettingActivity;
import com.dalbevex.jingtong.user.activity.signin.SignInActivity;
import com.dalbevex.jingtong.user.activity.tuitionticket.TuitionTicketActivity;
import com.dalbevex.jingtong.user.activity.userinfo.UserInformationActivity;
import com.dalbevex.jingtong.user.fragment.UserCenterFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the user centre tab of the main screen, logged out and logged in, and the way into each of its screens. */
public class UserCenterTest extends UserTest {

    private MainActivity main;
    private UserCenterFragment tab;

    /** Opens the main screen and taps its last tab, the user centre. */
    private void open() throws Exception {
        main = Robolectric.setupActivity(MainActivity.class);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        // Polled because the fragment switch need not complete within the click; tab keeps the
        // last resumed UserCenterFragment seen, and the wait ends once one is found.
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserCenterFragment && f.isResumed()) {
                    tab = (UserCenterFragment) f;
                }
            }
            return tab != null;
        });
        // Each call removes one intent, so this empty loop drains whatever MainActivity started
        // during setup; later lookups then see only the intents that the tab's clicks started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen itself started is not the tab's
        }
    }

    private String text(int id) {
        return ((TextView) tab.rootView.findViewById(id)).getText().toString();
    }

    private String clickAndNext(int id) {
        tab.rootView.findViewById(id).performClick();
        // Runs queued main-thread work, so a click handled through a posted task has started its
        // activity before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutTheAvatarLeadsToLogin() throws Exception {
        open();
        assertEquals("点击头像登录/注册", text(R.id.tv_tip));
        // While logged out, the avatar click opens a MaterialDialog; only its positive button
        // leads on to LoginActivity.
        tab.rootView.findViewById(R.id.iv_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInItShowsTheUserAndOpensItsScreens() throws Exception {
        open();
        // Signing in after open() means the tab was built logged out; the assertions rely on the
        // posted LOGINSUCESS event to refresh the name and tip.
        signIn("1");
        EventBus.getDefault().post(EventStatuTag.LOGINSUCESS);
        assertEquals("小明妈妈", text(R.id.tv_username));
        assertEquals("点击头像编辑个人信息", text(R.id.tv_tip));
        // ids and screens are paired by index and must keep the same length and order; for
        // example, ids[2], R.id.iv_message, must open screens[2], MyMessageActivity.
        int[] ids = {R.id.iv_avatar, R.id.iv_qiandao, R.id.iv_message, R.id.ll_attention, R.id.ll_favorite,
                R.id.ll_xuefeiquan, R.id.ll_myLessontable, R.id.ll_qa, R.id.ll_ordermanage, R.id.ll_goods_order,
                R.id.ll_invitefriends, R.id.ll_feedback, R.id.ll_FAQ, R.id.iv_setting};
        Class<?>[] screens = {UserInformationActivity.class, SignInActivity.class, MyMessageActivity.class,
                MyAttentionActivity.class, MyCollectionActivity.class, TuitionTicketActivity.class,
                MyLessonScheduleActivity.class, MyQuestionAndAnswerActivity.class, OrderManagementActivity.class,
                GoodsOrderManangmentActivity.class, InviteFriendActivity.class, SuggesttionFeedBackActivity.class,
                NormalproblemActivity.class, SettingActivity.class};
        // clickAndNext consumes the intent each time, so every assertion sees only the screen its
        // own click started.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), clickAndNext(ids[i]));
        }
    }
}
