/*
 * Checks the message screens while signed in as user "1". One test reads the first and fourth tabs
 * of the message pager, opens the second item of the first tab, and follows that intent into the
 * detail screen. Another test reads the fans list and checks that the direct-message screen
 * starts. The third test replaces the application's session id before the fans screen loads, then
 * waits for a MaterialDialog whose text asks the user to log in again.
 */
package com.dalbevex.jingtong.records;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.user.activity.mymessage.DirectMessageActivity;
import com.dalbevex.jingtong.user.activity.mymessage.MessageDetailActivity;
import com.dalbevex.jingtong.user.activity.mymessage.MyFansActivity;
import com.dalbevex.jingtong.user.activity.mymessage.MyMessageActivity;
import com.dalbevex.jingtong.user.domain.MessageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: my messages by kind, one message in full, my fans and direct messages; a lapsed session asks to log in again. */
public class MessagesTest extends RecordsTest {

    @Test
    public void messagesByKindAndOneInFull() throws Exception {
        signIn("1");
        MyMessageActivity a = Robolectric.setupActivity(MyMessageActivity.class);
        // Pager fragments get their views only after setup, so the wait for page 0's view has to
        // come before its list is looked up.
        waitFor(() -> page(a, R.id.message_vp_tab, 0).getView() != null);
        // The first tab has three items. The first one is the system notice, read through item,
        // which skips the refresh header.
        RecyclerView all = listOf(page(a, R.id.message_vp_tab, 0).getView(), R.id.ptrRecyclerView, 3);
        assertEquals("系统通知", text(item(all, 0), R.id.tv_title));

        ((android.support.v4.view.ViewPager) a.findViewById(R.id.message_vp_tab)).setCurrentItem(3);
        waitFor(() -> page(a, R.id.message_vp_tab, 3).getView() != null);
        listOf(page(a, R.id.message_vp_tab, 3).getView(), R.id.ptrRecyclerView, 1);

        // The click goes to the first tab's list kept in all above, so moving the pager did not
        // change which row is opened.
        item(all, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The message arrives as a serialized MessageInfo under "info". Its fid ties the detail
        // screen to the clicked row.
        assertEquals("802", ((MessageInfo) next.getSerializableExtra("info")).getFid());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertEquals("关注的问题有新回答", text(detail.getWindow().getDecorView(), R.id.user_info_tv_title));
        assertEquals("您关注的问题有了新的回答", text(detail.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void fansListsWhoFollowsMe() throws Exception {
        signIn("1");
        MyFansActivity a = Robolectric.setupActivity(MyFansActivity.class);
        RecyclerView list = listOf(a.getWindow().getDecorView(), R.id.ptr_recyclerView, 2);
        View first = item(list, 0);
        assertEquals("乐乐", text(first, R.id.tv_name));
        assertEquals("家长", text(first, R.id.tv_identify));
        // This only checks that the direct-message screen can be set up without throwing.
        Robolectric.setupActivity(DirectMessageActivity.class);
    }

    @Test
    public void aLapsedSessionAsksToLogInAgain() throws Exception {
        signIn("1");
        // This is set after signIn, so the lapsed value replaces the id that sign-in left and is
        // the one in place when the fans screen loads.
        com.dalbevex.jingtong.base.application.JingTongApplication.instance.sessonId = "lapsed";
        Robolectric.setupActivity(MyFansActivity.class);
        // The dialog is waited for rather than read at once, and its text is read only once it is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getContentView().getText().toString().contains("重新登录"));
    }
}
