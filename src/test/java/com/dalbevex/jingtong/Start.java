/*
 * Drives the app from its launcher intent with Robolectric. It follows each activity the app
 * starts until MainActivity appears, then prints the tab labels and the contents of the home-page
 * sections. Permissions and location preferences are set before the first activity is built. On
 * the guide page the loop flips to the last page and clicks the enter button before waiting for
 * the next started intent. section and texts flatten each section's adapter items into text lines.
 */
package com.dalbevex.jingtong;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dalbevex.jingtong.Welcome.activity.GuideActivity;
import com.baidu.location.LocationClient;
import com.dalbevex.jingtong.base.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动命令（见 README）：mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 *
 * 只做宿主的那一份：PortalTestApplication 启动接口替身（stubs/server/data 的数据），把 App 的域名设置指向它，
 * 再让 Robolectric 照清单建出应用（JingTongApplication.onCreate 读这个设置）；这里按清单的启动入口打开 WelcomeActivity，
 * 跟着 App 自己打开的页面走（第一次运行是引导页，点它的“进入”），到 MainActivity 为止，打印主界面的标签和首页的内容。
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // 设备的那一份：用户允许了 App 要的权限，定位（百度定位的替身读这个设置）在东莞市
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // commit writes synchronously, so the city and coordinates are in place before the first
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocationClient.PREFS, 0).edit()
                .putString("city", "东莞市").putString("district", "南城区")
                .putString("latitude", "23.02").putString("longitude", "113.75").commit();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest's launcher entry supplies this intent. If there is no launcher activity it
        // is null, and open would throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        System.out.println("接口替身：" + server().getUrl());
        Activity current = open(intent);
        while (!(current instanceof MainActivity)) {
            // current is reassigned each pass, so the lambdas capture this final copy instead.
            final Activity shown = current;
            if (shown instanceof GuideActivity) {
                final ViewPager pages = (ViewPager) shown.findViewById(R.id.guide_viewpager);
                // The pager's adapter is set by the guide page itself, so the count is read only
                // after it exists.
                waitFor(() -> pages.getAdapter() != null);
                System.out.println("引导页：" + pages.getAdapter().getCount() + " 页，翻到最后一页，点“进入”");
                // The last index is count minus 1, so 3 pages select item 2. The enter button
                // exists only once that page is built, hence the next wait.
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                waitFor(() -> shown.findViewById(R.id.tv_next) != null);
                shown.findViewById(R.id.tv_next).performClick();
            }
            // Peeking leaves the intent queued. getNextStartedActivity then consumes it, so each
            // started activity is opened once.
            waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null);
            current = open(shadowOf(shown).getNextStartedActivity());
        }
        final MainActivity main = (MainActivity) current;
        // Both conditions together mark the home data as loaded: the course section visible and
        // the news list given an adapter.
        waitFor(() -> main.findViewById(R.id.ll_jhk).getVisibility() == View.VISIBLE
                && ((AdapterView<?>) main.findViewById(R.id.newsListView)).getAdapter() != null);

        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab indicator's label is read from its R.id.textview child.
            names.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textview)).getText().toString());
        }
        System.out.println("主界面标签：" + names);
        System.out.println("首页（" + ((TextView) main.findViewById(R.id.tv_location_city)).getText() + "）");
        section(main, "轮播图", R.id.rec_banner);
        section(main, "分类", R.id.clazzGridView);
        section(main, "聚好课", R.id.rv_jhk);
        section(main, "活动", R.id.mzBanner);
        section(main, "趣味节目", R.id.rv_insteret);
        section(main, "推荐资讯", R.id.newsListView);
    }

    private Activity open(Intent intent) throws Exception {
        // The intent must be explicit, because its component's class name is what gets
        // instantiated.
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        System.out.println("打开 " + cls.getSimpleName());
        @SuppressWarnings("unchecked")
        Activity a = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        return a;
    }

    /** 打印首页一块显示的各项（经它自己的适配器做出的项里的文字；只有图的只数项数） */
    private void section(Activity a, String title, int id) {
        View v = a.findViewById(id);
        List<String> items = new ArrayList<>();
        int n = 0;
        // The view is handled in one of three ways: as an AdapterView, as a RecyclerView, or as a
        // group whose first child is a ViewPager, which gives a count only. Any other view leaves
        // n at 0.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            n = adapter.getCount();
            for (int i = 0; i < n; i++) {
                items.add(texts(adapter.getView(i, null, (ViewGroup) v)));
            }
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) v).getAdapter();
            n = adapter.getItemCount();
            for (int i = 0; i < n; i++) {
                // A fresh holder is created and bound for each position without attaching it, so
                // the text comes from the adapter's own binding code.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) v, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                items.add(texts(holder.itemView));
            }
        } else if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewPager) {
            n = ((ViewPager) ((ViewGroup) v).getChildAt(0)).getAdapter().getCount();
        }
        // Only the view and its direct parent are checked. A hidden grandparent still counts as
        // shown.
        boolean shown = v.getVisibility() == View.VISIBLE && ((View) v.getParent()).getVisibility() == View.VISIBLE;
        System.out.println("  " + title + (shown ? "" : "（不显示）") + "：" + n + " 项");
        for (String item : items) {
            // Image-only items give empty strings. They count toward n but print no line.
            if (!item.isEmpty()) System.out.println("    " + item);
        }
    }

    private String texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return String.join(" | ", out);
    }

    private void texts(View v, List<String> out) {
        // The walk is depth first. A TextView with text adds it. A TextView with empty text adds
        // nothing and, not being a group, is not descended into.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
