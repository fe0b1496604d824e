/*
 * Tests the two home-page search screens. Both load five hot words into a GridView. Tapping a word
 * appends it to the search record, and the record's entries feed the history grid. The first
 * screen then opens lesson results with the word as the keyword, and those results are checked by
 * title and organization. The second screen passes the word to lesson search instead.
 */
package com.dalbevex.jingtong.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.search.activity.SearchForIndexActivity;
import com.dalbevex.jingtong.search.activity.SearchForIndexActivity2;
import com.dalbevex.jingtong.search.activity.SearchForLessonActivity;
import com.dalbevex.jingtong.search.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: searching from the home page, with the search history and the hot words. */
public class SearchFromIndexTest extends SearchTestSupport {

    @Test
    public void hotWordSearchesLessonsAndIsRemembered() throws Exception {
        // One saved record before the screen opens gives the history grid one entry.
        SharedPreferenceUtil.SaveData("searchRecord", "英语");
        SearchForIndexActivity a = Robolectric.buildActivity(SearchForIndexActivity.class).setup().get();
        final GridView hot = (GridView) a.findViewById(R.id.gd_hot_search);
        GridView history = (GridView) a.findViewById(R.id.gd_history);
        waitFor(() -> hot.getAdapter().getCount() == 5);
        assertEquals(1, history.getAdapter().getCount());

        // The tapped word is appended after a semicolon, so 英语 becomes 英语;钢琴 and the history grid
        // grows from 1 entry to 2.
        hot.performItemClick(null, 1, 1);// 钢琴
        assertEquals("英语;钢琴", SharedPreferenceUtil.getData("searchRecord"));
        assertEquals(2, history.getAdapter().getCount());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("钢琴", next.getStringExtra("keyword"));

        // The results screen is built from the started intent and lists two lessons. The first is
        // read for its title and organization.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) result.findViewById(R.id.ptr_recyclerView);
        waitFor(() -> count(list) == 2);
        assertEquals("钢琴启蒙一对一", itemText(list, 0, R.id.tv_title));
        assertEquals("音悦琴行", itemText(list, 0, R.id.tv_name));
    }

    @Test
    public void homeSearchBarTakesTheKeywordToLessonSearch() throws Exception {
        // No record is saved beforehand, so afterwards the record holds only the tapped word.
        SearchForIndexActivity2 a = Robolectric.buildActivity(SearchForIndexActivity2.class).setup().get();
        final GridView hot = (GridView) a.findViewById(R.id.gd_hot_search);
        waitFor(() -> hot.getAdapter().getCount() == 5);

        hot.performItemClick(null, 3, 3);// 数学（小学）
        // The grid shows 数学（小学）, but only 数学 is saved and passed on, so the bracketed part is
        // dropped from both.
        assertEquals("数学", SharedPreferenceUtil.getData("searchRecord"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchForLessonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("数学", next.getStringExtra("keyword"));
    }
}
