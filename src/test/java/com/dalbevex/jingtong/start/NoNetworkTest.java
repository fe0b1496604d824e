/*
 * Loads the home once with network, so its data is cached, then waits for all pending home
 * requests to finish. The test then removes the network, empties the server's banner and good
 * lesson tables, and starts again from the welcome screen as a later run. The welcome screen must
 * go straight to MainActivity and finish itself. The home must then still show 3 banners and 2
 * good lessons, which can no longer come from the emptied tables.
 */
package com.dalbevex.jingtong.start;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.Welcome.activity.WelcomeActivity;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start without network: straight to the main screen, whose home tab shows what was cached before. */
public class NoNetworkTest extends StartSupport {

    @Test
    public void noNetworkAtStartShowsCachedHome() throws Exception {
        device("东莞市");
        home();// 有网时看过一次首页：首页数据、聚好课、入驻城市都存进了缓存
        // The home's outstanding requests must answer before the network goes away, or their
        // results would not be cached.
        settle();// 首页还在路上的请求（定位后又取聚好课）都答完，再断网、清空服务端
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Emptying these tables means the banners and good lessons shown later cannot come from
        // the server.
        server().store().table("homebanners").clear();
        server().store().table("goodlessons").clear();

        SharedPreferenceUtil.SaveData("guideTag", "1");// 不是第一次启动
        // Together with guideTag, a saved app version marks this as a later run, so the guide is
        // skipped.
        SharedPreferenceUtil.SaveData("appversion", "1.0.0");
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // next() waits until the welcome screen has started something, then checks that it is the
        // main screen.
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        MainActivity main = home();
        assertEquals(3, count(main, R.id.rec_banner));
        assertEquals(2, count(main, R.id.rv_jhk));
        // News was not cleared, and all 12 items still appear.
        assertEquals(12, count(main, R.id.newsListView));
    }
}
