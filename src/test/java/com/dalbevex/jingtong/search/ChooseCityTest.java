/*
 * Tests the city chooser, whose list has two header rows followed by the cities from citys.json.
 * With a saved location and granted permissions, the first header shows that city. Tapping a hot
 * city saves its name and id and closes the screen. With the server stopped, the list still fills
 * and a network-error toast appears. The location header then offers to turn location on, and
 * tapping a city from the lettered list still saves it and finishes.
 */
package com.dalbevex.jingtong.search;

import android.Manifest;
import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.search.activity.ChooseCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: choosing a city — the located city, the hot cities, the lettered city list. */
public class ChooseCityTest extends SearchTestSupport {

    @Test
    public void locatedCityAndHotCityChoice() throws Exception {
        Application app = RuntimeEnvironment.application;
        // The saved location in this preferences file, together with the permissions granted
        // below, is what makes the first header show 广州市.
        app.getSharedPreferences("baidu_location", 0).edit().putString("city", "广州市").putString("district", "天河区")
                .putString("latitude", "23.13").putString("longitude", "113.33").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ChooseCityActivity a = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv);
        waitFor(() -> count(rv) == 2 + 9);// 定位城市、热门城市两个头部 + citys.json 的 9 个城市

        assertEquals("广州市", itemText(rv, 0, R.id.tv_city));
        assertEquals("北京市", itemText(rv, 2, R.id.tvCity));// 按拼音排序
        // The hot cities sit in their own RecyclerView, found inside the bound second header.
        RecyclerView hot = (RecyclerView) bind(rv, 1).itemView.findViewById(R.id.rvCity);
        assertEquals(4, count(hot));
        assertEquals("深圳市", itemText(hot, 1, R.id.tvName));
        // Choosing a hot city stores both its name and its id through SharedPreferenceUtil, then
        // finishes the screen.
        bind(hot, 1).itemView.performClick();
        assertEquals("深圳市", SharedPreferenceUtil.getData("city"));
        assertEquals("440300", SharedPreferenceUtil.getData("city_id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutTheServerTheCityListStillChooses() throws Exception {
        // With the server stopped, the city rows still arrive, so they do not depend on the
        // server. Only the toast and the location header differ.
        server().stop();
        ChooseCityActivity a = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv);
        waitFor(() -> count(rv) == 2 + 9);
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("打开定位", itemText(rv, 0, R.id.tv_city));

        // Position 3 comes after the two headers. Its name is read after the click and must match
        // the value that was saved.
        bind(rv, 3).itemView.performClick();// 列表第二个城市
        String city = itemText(rv, 3, R.id.tvCity);
        assertEquals(city, SharedPreferenceUtil.getData("city"));
        assertTrue(a.isFinishing());
    }
}
