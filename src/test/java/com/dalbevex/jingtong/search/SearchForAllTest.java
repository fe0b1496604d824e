/*
 * Runs the all-in-one search screen and the question results screen. A keyword search waits for
 * four lessons, checks that the keyword is saved as the search record, and checks that the hot and
 * history block is hidden. Switching to the organization tab adds a second fragment whose list
 * holds one organization. An empty search shows the results area but saves nothing. The question
 * screen takes its keyword from an intent extra and lists one match.
 */
package com.dalbevex.jingtong.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.SearchForAllActivity;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.search.activity.SearchResultForAnserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Job 1: searching everything — lessons, organizations, news, Q&A — and the Q&A result screen. */
public class SearchForAllTest extends SearchTestSupport {

    @Test
    public void lessonsThenOrganizationsForOneKeyword() throws Exception {
        // A city id is chosen before the screen opens, ahead of the search below.
        cityChosen("440100");
        SearchForAllActivity a = Robolectric.buildActivity(SearchForAllActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_findbar)).setText("美术");
        a.findViewById(R.id.img_search).performClick();
        View results = a.findViewById(R.id.search_fragment);
        // The results list is found by its type under search_fragment. The test waits until it
        // holds exactly four lessons for 美术.
        waitFor(() -> find(results, PullToRefreshRecyclerView.class) != null
                && count(find(results, PullToRefreshRecyclerView.class)) == 4);
        assertEquals("美术", SharedPreferenceUtil.getData("searchRecord"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_hot_search_and_history).getVisibility());

        a.findViewById(R.id.tv_organization).performClick();
        // The organization tab adds a second fragment. Its list is found the same way and must
        // hold one organization.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        final RecyclerView orgs = find(a.getSupportFragmentManager().getFragments().get(1).getView(),
                PullToRefreshRecyclerView.class);
        waitFor(() -> count(orgs) == 1);
    }

    @Test
    public void emptyKeywordIsNotRemembered() throws Exception {
        SearchForAllActivity a = Robolectric.buildActivity(SearchForAllActivity.class).setup().get();
        a.findViewById(R.id.img_search).performClick();
        waitFor(() -> a.findViewById(R.id.search_fragment).getVisibility() == View.VISIBLE);
        // A null record is treated as empty, so this passes whether nothing was ever saved or an
        // empty string was saved.
        assertEquals("", SharedPreferenceUtil.getData("searchRecord") == null ? "" : SharedPreferenceUtil.getData("searchRecord"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_history_tip).getVisibility());
    }

    @Test
    public void questionResults() throws Exception {
        // The keyword reaches the screen only as the "keyword" extra, and exactly one question
        // matches it.
        Intent i = new Intent(RuntimeEnvironment.application, SearchResultForAnserActivity.class).putExtra("keyword", "作业");
        SearchResultForAnserActivity a = Robolectric.buildActivity(SearchResultForAnserActivity.class, i).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.ptr_recyclerView);
        waitFor(() -> count(list) == 1);
    }
}
