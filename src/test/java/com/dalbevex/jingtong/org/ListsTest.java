package com.dalbevex.jingtong.org;

import android.content.Intent;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.lesson.activity.OrganizationListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Job 2: the organization list and the activity list. Their area filters read JingTongApplication.addressTownList
 * (the older List&lt;AddressTown&gt;), which nothing in the app fills (it fills addressTown2List, another type), so
 * the organization list shows no area filter and the activity list cannot start.
 */
public class ListsTest extends OrgTest {

    private static int count(PullToRefreshRecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void organizationListShowsTheOrganizations() throws Exception {
        OrganizationListActivity a = launch(OrganizationListActivity.class, new Intent());
        PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) a.findViewById(R.id.lv_organization);
        waitFor(() -> count(rv) == 3);
    }
}
