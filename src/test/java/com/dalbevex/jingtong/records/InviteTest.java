/*
 * Drives the path from the invite screen to the rewards screen under Robolectric. A tap on the
 * encourage row must start MyEncourageActivity, and that screen is then built from the very intent
 * that was recorded. Its list starts with no rows. The month dialog's two wheels are turned
 * through choose and then confirmed, after which the list holds one row and the invited count and
 * currency total are read off the screen.
 */
package com.dalbevex.jingtong.records;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.wheelpicker.WheelPicker;
import com.dalbevex.jingtong.user.activity.invite.InviteFriendActivity;
import com.dalbevex.jingtong.user.activity.invite.MyEncourageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: inviting friends leads to my rewards of a month chosen in the dialog: how many were invited and what they brought. */
public class InviteTest extends RecordsTest {

    /** Lets go of the wheel at position p, as a user who turned it there does. */
    private static void choose(Dialog d, int wheelId, int p) {
        WheelPicker wheel = (WheelPicker) d.findViewById(wheelId);
        wheel.setSelectedItemPosition(p);
        // Setting the position alone does not stand in for a user's choice here. The down and up
        // touches at the origin play the release that follows a turn, so the wheel acts on the
        // position just set.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void inviteLeadsToTheRewardsOfTheChosenMonth() throws Exception {
        signIn("1");
        InviteFriendActivity invite = Robolectric.setupActivity(InviteFriendActivity.class);
        click(invite, R.id.ll_my_encourage);
        // The intent recorded by the click is kept and passed on below, so the rewards screen
        // starts with the same extras.
        Intent next = shadowOf(invite).getNextStartedActivity();
        assertEquals(MyEncourageActivity.class.getName(), next.getComponent().getClassName());

        MyEncourageActivity a = Robolectric.buildActivity(MyEncourageActivity.class, next).setup().get();
        View root = a.getWindow().getDecorView();
        // The zero is an exact count, so leftover rows from another month would stop this wait
        // from being met.
        listOf(root, R.id.my_encourage_recycler, 0);// 这个月没有奖励
        click(a, R.id.ll_choose_date);
        Dialog months = ShadowDialog.getLatestDialog();
        choose(months, R.id.dialog_choose_date_wheel_year, 19);// 2018年（年份从 1999 年起）
        choose(months, R.id.dialog_choose_date_wheel_month, 4);// 05月
        // The confirm button in the dialog is what starts the reload. The wait below then looks
        // for exactly one row, so a list that stays empty or grows past one does not pass.
        months.findViewById(R.id.setTime_tvBtnRight).performClick();
        listOf(root, R.id.my_encourage_recycler, 1);
        assertEquals("1", text(root, R.id.tv_invite_friend));
        assertEquals("20", text(root, R.id.tv_rainbow_currency));
    }
}
