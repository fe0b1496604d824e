/*
 * Opens the news search and the organization search directly, each with an empty keyword extra.
 * Each test waits for the first page, clicks one entry of the screen's type grid, and checks how
 * many items remain and their titles in order. Before the organization screen is built, the test
 * saves the city, sets up the main screen once, and writes the organization type list into the
 * file cache.
 */
package com.dalbevex.jingtong.search;

import android.content.Intent;
import android.widget.GridView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.application.CacheManager;
import com.dalbevex.jingtong.base.application.FileCacheType;
import com.dalbevex.jingtong.base.util.OKHttpUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.search.activity.SearchForNewsActivity;
import com.dalbevex.jingtong.search.activity.SearchForOrganizationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Job 4: searching news by type, and organizations with their filters. */
public class SearchNewsAndOrganizationTest extends SearchTestSupport {

    @Test
    public void newsByType() throws Exception {
        // The keyword extra is present but empty, so the screen searches all news.
        Intent i = new Intent(RuntimeEnvironment.application, SearchForNewsActivity.class).putExtra("keyword", "");
        SearchForNewsActivity a = Robolectric.buildActivity(SearchForNewsActivity.class, i).setup().get();
        final PullToRefreshRecyclerView list = find(a.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        // The first page is a full page of 10 news items.
        waitFor(() -> count(list) == 10);

        ((GridView) a.findViewById(R.id.gd_type)).performItemClick(null, 13, 13);// 为父为母
        // Only two news items carry the chosen type.
        waitFor(() -> count(list) == 2);
        assertEquals("孩子写作业拖拉，家长该怎么办", itemText(list, 0, R.id.tv_title));
        assertEquals("为父为母：怎样和青春期孩子聊天", itemText(list, 1, R.id.tv_title));// 最后一条按它自己的类型显示
    }

    @Test
    public void organizationsNearestFirstAndByType() throws Exception {
        // The city must be saved before MainActivity is set up.
        SharedPreferenceUtil.SaveData("city", "广州市");
        Robolectric.buildActivity(MainActivity.class).setup();// 机构搜索由主界面进入
        // 机构类型：欢迎页取来存进缓存的那份
        CacheManager.newInstance(RuntimeEnvironment.application).setFileCacheStringData(FileCacheType.OrganizationType,
                OKHttpUtil.formPost(BaseConfig.DOMAIN + "/API/User/jgtype").getData());
        Intent i = new Intent(RuntimeEnvironment.application, SearchForOrganizationActivity.class).putExtra("keyword", "");
        SearchForOrganizationActivity a = Robolectric.buildActivity(SearchForOrganizationActivity.class, i).setup().get();
        final PullToRefreshRecyclerView list = find(a.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        // All six organizations load, with 启航英语 at the top.
        waitFor(() -> count(list) == 6);
        assertEquals("启航英语", itemText(list, 0, R.id.tv_jgname));

        ((GridView) a.findViewById(R.id.gd_type)).performItemClick(null, 2, 2);// 艺术培训
        waitFor(() -> count(list) == 2);
        assertEquals("彩虹美术学校", itemText(list, 0, R.id.tv_jgname));
        // The filtered list keeps the two in this order.
        assertEquals("音悦琴行", itemText(list, 1, R.id.tv_jgname));
    }
}
