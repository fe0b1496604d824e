package com.dalbevex.jingtong.search;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.search.activity.SearchForLessonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Job 3: searching lessons in the chosen city, narrowed by age and sorted by price. */
public class SearchLessonTest extends SearchTestSupport {

    private SearchForLessonActivity open(String keyword) {
        Intent i = new Intent(RuntimeEnvironment.application, SearchForLessonActivity.class).putExtra("keyword", keyword);
        return Robolectric.buildActivity(SearchForLessonActivity.class, i).setup().get();
    }

    @Test
    public void ageFilterAndPriceSort() throws Exception {
        SharedPreferenceUtil.SaveData("city", "广州市");
        SearchForLessonActivity a = open("");
        final PullToRefreshRecyclerView list = find(a.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        waitFor(() -> count(list) == 10);// 广州的 12 门课，第一页 10 门

        ((ListView) a.findViewById(R.id.lv_age)).performItemClick(null, 1, 1);// 幼儿班
        waitFor(() -> count(list) == 2);
        ((ListView) a.findViewById(R.id.lv_sort)).performItemClick(null, 1, 1);// 价格由高到低
        waitFor(() -> "钢琴启蒙一对一".equals(itemText(list, 0, R.id.tv_name)));
        assertEquals("幼儿美术涂鸦课", itemText(list, 1, R.id.tv_name));
        ((ListView) a.findViewById(R.id.lv_sort)).performItemClick(null, 2, 2);// 价格由低到高
        waitFor(() -> "幼儿美术涂鸦课".equals(itemText(list, 0, R.id.tv_name)));
    }

    @Test
    public void keywordOfAnotherCityFindsNothing() throws Exception {
        SharedPreferenceUtil.SaveData("city", "广州市");
        SearchForLessonActivity a = open("国画");// 只在深圳开课
        final PullToRefreshRecyclerView list = find(a.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        final TextView footer = (TextView) list.getFooterViews().get(0).findViewById(R.id.text_view);
        waitFor(() -> "暂无相关搜索".equals(footer.getText().toString()));
        assertEquals(0, count(list));
    }
}
