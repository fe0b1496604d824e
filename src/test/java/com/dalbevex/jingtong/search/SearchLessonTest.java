/*
 * Drives lesson search end to end from the main screen in Guangzhou, and checks which lesson names
 * the result list binds after each filter or sort. The list is opened one of two ways: through the
 * home's class grid, or through the search box's index screen. Each hop clicks on the current
 * screen, takes the intent that click started with getNextStartedActivity, and builds the next
 * activity from it. names() joins the bound names of all counted items, so each waitFor compares
 * the whole list, in order, as one string.
 */
package com.dalbevex.jingtong.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.search.activity.SearchForIndexActivity2;
import com.dalbevex.jingtong.search.activity.SearchForLessonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: searching lessons in the chosen city, narrowed by type, label, tag, district, age, and sorted by price. */
public class SearchLessonTest extends SearchTestSupport {

    /** The home's search box: a keyword typed and searched as lessons. */
    private SearchForLessonActivity search(String keyword) throws Exception {
        // Starting in Guangzhou fixes the city, so the searches below only see Guangzhou's
        // lessons.
        MainActivity main = startInGuangzhou();
        main.findViewById(R.id.ll_search).performClick();
        // getNextStartedActivity removes the intent the search-box click recorded; building from
        // it hands the index screen the same extras the app sent.
        SearchForIndexActivity2 index = Robolectric.buildActivity(SearchForIndexActivity2.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The keyword goes into the box first, because the search action that follows reads it
        // from there.
        type(index, R.id.ced_search, keyword);
        ((TextView) index.findViewById(R.id.ced_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent i = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(SearchForLessonActivity.class, i).setup().get();
    }

    /**
     * Returns the bound names joined by commas with no spaces, e.g. "A,B,C" for three items, and
     * "" for an empty list, since the loop never runs.
     */
    private static String names(PullToRefreshRecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            // bind makes the app's own adapter create and fill the item view at position i.
            View item = bind(list, i).itemView;// 班课 or 活动课 (tv_name_2)
            // Item layouts differ, so the name view is tv_name when the item has one and falls
            // back to tv_name_2 otherwise.
            TextView name = (TextView) item.findViewById(item.findViewById(R.id.tv_name) != null ? R.id.tv_name : R.id.tv_name_2);
            b.append(i == 0 ? "" : ",").append(name.getText());
        }
        return b.toString();
    }

    @Test
    public void typeLabelTagAndDistrictEachNarrowTheList() throws Exception {
        MainActivity main = startInGuangzhou();
        ((AdapterView<?>) main.findViewById(R.id.clazzGridView)).performItemClick(null, 2, 2);// 美术
        SearchForLessonActivity a = Robolectric.buildActivity(SearchForLessonActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final PullToRefreshRecyclerView list = find(a.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        // Results load asynchronously, so the test polls until the exact ordered list appears.
        waitFor(() -> "少儿创意美术（春季班）,少儿素描基础,幼儿美术涂鸦课".equals(names(list)));

        click(a, R.id.ll_classify);
        // Choosing a type fills the label list; the label must be picked afterwards.
        pick(a, R.id.lv_type, 2, R.id.ll);// 艺术培训
        pick(a, R.id.lv_label, 2, R.id.textView);// 美术, whose tags show
        // After the tag pick the list narrows to the one lesson matching type, label and tag.
        pick(a, R.id.lv_tag, 1, R.id.textView);// 素描
        waitFor(() -> "少儿素描基础".equals(names(list)));

        click(a, R.id.ll_classify);
        pick(a, R.id.lv_type, 2, R.id.ll);
        // Unlike the previous label, this one has no tags, so picking it alone triggers the
        // search.
        pick(a, R.id.lv_label, 3, R.id.textView);// 音乐, no tags: searched at once
        waitFor(() -> "钢琴启蒙一对一,钢琴考级冲刺班".equals(names(list)));

        click(a, R.id.ll_classify);
        pick(a, R.id.lv_type, 0, R.id.ll);// 不限
        // With no type restriction the list returns to a full first page of 10.
        waitFor(() -> count(list) == 10);
        click(a, R.id.ll_area);
        pick(a, R.id.lv_town, 2, R.id.textView);// 越秀区, whose streets show
        // District and street together narrow the list to the two lessons listed next.
        pick(a, R.id.lv_area, 1, R.id.textView);// 北京街
        waitFor(() -> "少儿编程Scratch入门,Python少年编程".equals(names(list)));
    }

    @Test
    public void ageFilterAndPriceSort() throws Exception {
        SearchForLessonActivity a = search("");
        final PullToRefreshRecyclerView list = find(a.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        // The empty keyword applies no text narrowing, so the first page fills completely.
        waitFor(() -> count(list) == 10);// 广州的 12 门课，第一页 10 门

        ((ListView) a.findViewById(R.id.lv_age)).performItemClick(null, 1, 1);// 幼儿班
        // Only two of the city's lessons fall in this age group.
        waitFor(() -> count(list) == 2);
        ((ListView) a.findViewById(R.id.lv_sort)).performItemClick(null, 1, 1);// 价格由高到低
        // Sorting keeps the age filter: the same two lessons, with the pricier one first.
        waitFor(() -> "钢琴启蒙一对一".equals(itemText(list, 0, R.id.tv_name)));
        assertEquals("幼儿美术涂鸦课", itemText(list, 1, R.id.tv_name));
        ((ListView) a.findViewById(R.id.lv_sort)).performItemClick(null, 2, 2);// 价格由低到高
        // Reversing the sort swaps the two, so the cheaper lesson is now first.
        waitFor(() -> "幼儿美术涂鸦课".equals(itemText(list, 0, R.id.tv_name)));
    }

    @Test
    public void keywordOfAnotherCityFindsNothing() throws Exception {
        // The keyword matches a lesson held only in another city, so a search scoped to Guangzhou
        // returns nothing.
        SearchForLessonActivity a = search("国画");// 只在深圳开课
        final PullToRefreshRecyclerView list = find(a.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        // The empty-result message is shown in the list's first footer view, not as an item.
        final TextView footer = (TextView) list.getFooterViews().get(0).findViewById(R.id.text_view);
        waitFor(() -> "暂无相关搜索".equals(footer.getText().toString()));
        // The adapter still reports zero items once the footer shows the message.
        assertEquals(0, count(list));
    }
}
