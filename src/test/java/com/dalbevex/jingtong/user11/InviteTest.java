package com.dalbevex.jingtong.user11;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.activity.invite.InviteFriendActivity;
import com.dalbevex.jingtong.user.activity.invite.MyEncourageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: inviting friends leads to my rewards of the month: how many were invited and what they brought. */
public class InviteTest extends U11Test {

    @Test
    public void inviteLeadsToThisMonthsRewards() throws Exception {
        signIn("1");
        String month = StringUtil.getYear() + Integer.parseInt(StringUtil.getMonth());
        add("jfmx", "{userfid:'1',type:'5',yq:1,jfnum:'20',descript:'邀请好友注册',date:'" + month + "',createtime:'2018-06-01 10:00:00'}");
        add("jfmx", "{userfid:'1',type:'5',yq:1,jfnum:'20',descript:'邀请好友注册',date:'" + month + "',createtime:'2018-06-02 10:00:00'}");
        InviteFriendActivity invite = Robolectric.setupActivity(InviteFriendActivity.class);
        click(invite, R.id.ll_my_encourage);
        Intent next = shadowOf(invite).getNextStartedActivity();
        assertEquals(MyEncourageActivity.class.getName(), next.getComponent().getClassName());

        MyEncourageActivity a = Robolectric.buildActivity(MyEncourageActivity.class, next).setup().get();
        RecyclerView list = listOf(a.getWindow().getDecorView(), R.id.my_encourage_recycler, 2);
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.tv_invite_friend));
        assertEquals("40", text(a.getWindow().getDecorView(), R.id.tv_rainbow_currency));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
