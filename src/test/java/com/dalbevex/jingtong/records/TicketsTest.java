/*
 * Reads the first ticket fragment's list for user "1" and checks the price and days-left text of
 * its first ticket, then follows the rules button to the rules screen.
 */
package com.dalbevex.jingtong.records;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.user.activity.tuitionticket.TuitionTicketActivity;
import com.dalbevex.jingtong.user.activity.tuitionticket.TuitionTicketUseRule;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: my tuition tickets by kind and their rules. */
public class TicketsTest extends RecordsTest {

    @Test
    public void ticketsOfTheUserAndTheRules() throws Exception {
        signIn("1");
        TuitionTicketActivity a = Robolectric.setupActivity(TuitionTicketActivity.class);
        // The fragment is taken from the fragment manager, not through a pager, and only once it
        // has a view.
        waitFor(() -> !a.getSupportFragmentManager().getFragments().isEmpty()
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        Fragment common = a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = listOf(common.getView(), R.id.fragment_tuition_recyclerview, 2);
        assertEquals("100", text(item(list, 0), R.id.item_ticket_tv_price));
        // The expected count runs from today's date to the ticket's fixed end date, so the
        // assertion holds on whatever day the test runs.
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.of(2030, 12, 31));
        assertEquals("还有" + days + "天过期", text(item(list, 0), R.id.item_ticket_tv_yxsj));

        click(a, R.id.user_info_btn_right);
        assertEquals(TuitionTicketUseRule.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Robolectric.setupActivity(TuitionTicketUseRule.class);
    }
}
