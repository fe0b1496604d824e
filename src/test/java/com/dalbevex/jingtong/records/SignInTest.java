/*
 * Checks the daily sign-in screen against the currency records kept in the server's jfmx table.
 * User "1" signs in, and the row count, currency total, button label and enabled state are all
 * checked after the success toast. User "2" already has a record dated now, so the screen loads as
 * already signed and a forced tap is refused without adding a row. The last test only follows the
 * link from the currency screen to its detail screen.
 */
package com.dalbevex.jingtong.records;

import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.user.activity.signin.DetailRainBowCurrencyActivity;
import com.dalbevex.jingtong.user.activity.signin.MyRainBowCurrencyActivity;
import com.dalbevex.jingtong.user.activity.signin.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: signing in once a day adds rainbow currency; the currency's pages. */
public class SignInTest extends RecordsTest {

    @Test
    public void signingInAddsTodaysCurrency() throws Exception {
        signIn("1");
        SignInActivity a = Robolectric.setupActivity(SignInActivity.class);
        // Before signing in there are three records, a total of 27, and the unsigned label.
        RecyclerView list = listOf(a.getWindow().getDecorView(), R.id.sign_in_recyclerview, 3);
        assertEquals("我的彩虹币:27", text(a.getWindow().getDecorView(), R.id.sign_in_tv_rainbow_currency));
        assertEquals("签到", text(a.getWindow().getDecorView(), R.id.tv_sign));

        // One sign-in adds one record and five currency: the rows go from 3 to 4, the total from
        // 27 to 32, and the button changes to 已签到 and is disabled.
        click(a, R.id.sign_in_btn_sign);
        waitForToast("签到成功");
        listOf(a.getWindow().getDecorView(), R.id.sign_in_recyclerview, 4);
        assertEquals("我的彩虹币:32", text(a.getWindow().getDecorView(), R.id.sign_in_tv_rainbow_currency));
        assertEquals("已签到", text(a.getWindow().getDecorView(), R.id.tv_sign));
        assertFalse(a.findViewById(R.id.sign_in_btn_sign).isEnabled());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        signIn("2");
        // The record is stamped with the current time in yyyy-MM-dd HH:mm:ss form, which makes
        // today count as already signed for user "2".
        add("jfmx", "{userfid:'2',type:'1',jfnum:'5',descript:'每日签到',createtime:'"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "'}");
        SignInActivity a = Robolectric.setupActivity(SignInActivity.class);
        listOf(a.getWindow().getDecorView(), R.id.sign_in_recyclerview, 2);
        assertEquals("已签到", text(a.getWindow().getDecorView(), R.id.tv_sign));
        // the button is off; a tap that still comes through is refused by the server
        click(a, R.id.sign_in_btn_sign);
        // The server's refusal reaches the user as a toast.
        waitForToast("今天已签到");
        // User "2" still has two rows, the one from the shared data and the one added above, so
        // the refused tap created none.
        assertEquals(2, server().store().table("jfmx").stream().filter(r -> "2".equals(r.getString("userfid"))).count());
    }

    @Test
    public void myCurrencyOpensItsDetail() throws Exception {
        signIn("1");
        MyRainBowCurrencyActivity a = Robolectric.setupActivity(MyRainBowCurrencyActivity.class);
        click(a, R.id.my_rain_bow_currency_detail);
        assertEquals(DetailRainBowCurrencyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // This only checks that the detail screen can be set up.
        Robolectric.setupActivity(DetailRainBowCurrencyActivity.class);
    }
}
