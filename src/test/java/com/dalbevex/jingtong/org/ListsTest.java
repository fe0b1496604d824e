/*
 * Drives the organization list and the activity list screens under Robolectric. Each test checks
 * that the list first shows every fixture row, then narrows to one row after an area is picked
 * from the filter popup. Both tests use pick, which reads the most recent popup window, so each
 * pick has to follow the click that opened that popup.
 */
package com.dalbevex.jingtong.org;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.lesson.activity.ActivityLIstActivity;
import com.dalbevex.jingtong.lesson.activity.OrganizationListActivity;
import com.dalbevex.jingtong.lesson.domain.ActivityInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the organization list and the activity list, with their area filters (the chosen city's districts). */
public class ListsTest extends OrgTest {

    /**
     * Runs before each test so both screens' area filters list the districts of the city chosen
     * here.
     */
    @Before
    public void guangzhou() throws Exception {
        cityChosen("440100");
    }

    /**
     * Reads the adapter's current row count; it is called inside the waitFor conditions below, not
     * once up front.
     */
    private static int count(PullToRefreshRecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Clicks row i of the list in the filter popup the screen has just shown. */
    private static void pick(int listId, int i) {
        // Only the newest popup window is searched, so listId is found only while the popup opened
        // by the preceding click is the latest one.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
        // Builds row i straight from the adapter, so the row need not be laid out on screen; the
        // click goes to its R.id.textView child rather than to the row itself.
        View row = list.getAdapter().getView(i, null, list);
        row.findViewById(R.id.textView).performClick();
    }

    @Test
    public void organizationListShowsTheOrganizationsAndFiltersByArea() throws Exception {
        OrganizationListActivity a = launch(OrganizationListActivity.class, new Intent());
        PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) a.findViewById(R.id.lv_organization);
        // Three organizations are listed before any filter is applied.
        waitFor(() -> count(rv) == 3);

        a.findViewById(R.id.ll_address).performClick();
        pick(R.id.lv_address_town, 0);      // 天河区 → its streets
        pick(R.id.lv_address_area, 0);      // 石牌
        // After the first street is chosen, one organization is left and the address label shows
        // that street; both checks sit in one condition, so a count from before the filter cannot
        // pass.
        waitFor(() -> count(rv) == 1 && "石牌".equals(text(a, R.id.tv_address)));
    }

    @Test
    public void activityListShowsTheActivityLessonsAndFiltersByArea() throws Exception {
        ActivityInfo hd = new ActivityInfo();
        hd.setFid("g1");
        hd.setTitle("暑期少儿艺术节");
        // The ActivityInfo passed as hdInfo supplies the title, which is asserted right after
        // launch without waiting, while the rows arrive later.
        ActivityLIstActivity a = launch(ActivityLIstActivity.class, new Intent().putExtra("hdInfo", hd));
        assertEquals("暑期少儿艺术节", text(a, R.id.user_info_tv_title));
        PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) a.findViewById(R.id.ptr_recyclerView);
        waitFor(() -> count(rv) == 2);

        a.findViewById(R.id.ll_address).performClick();
        // This screen filters in one step from the single lv_area list; index 1 is the second
        // district in that list.
        pick(R.id.lv_area, 1);              // 越秀区
        waitFor(() -> count(rv) == 1 && "越秀区".equals(text(a, R.id.tv_address)));
    }
}
