/*
 * Follows the start of the app from WelcomeActivity. On a first run, the guide opens; its third
 * page, the age choice, saves the age and continues to the main screen. The test then clicks each
 * of the four tabs and checks the fragment shown under that tab's name. On a later run, guideTag
 * and appversion are saved before launch, so the welcome screen counts down and opens the main
 * screen by itself. Question types load in the background, with 全部 placed ahead of the first real
 * subclass.
 */
package com.dalbevex.jingtong.start;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.Welcome.activity.GuideActivity;
import com.dalbevex.jingtong.Welcome.activity.WelcomeActivity;
import com.dalbevex.jingtong.aq.fragment.domain.QuestionSubclassInfo;
import com.dalbevex.jingtong.aq.fragment.fragment.AQFragment;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.index.fragment.IndexFragment2;
import com.dalbevex.jingtong.news.fragment.NewsFragment1;
import com.dalbevex.jingtong.user.fragment.UserCenterFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher to the main screen and its four tabs. */
public class StartTest extends StartSupport {

    /** First run: the welcome screen opens the guide; its last page (age choice) goes on to the main screen. */
    @Test
    public void firstRunGuideThenMainScreenWithItsFourTabs() throws Exception {
        device("东莞市");
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // With no guideTag saved, the welcome screen starts the guide.
        Intent guideIntent = next(welcome);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        final GuideActivity guide = open(GuideActivity.class, guideIntent);
        final ViewPager pages = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // The pager's adapter is set asynchronously, so the test waits for it before counting
        // pages.
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(2 + 1, pages.getAdapter().getCount());// 两张引导图 + 选年龄的最后一页
        // Opening the guide reports the install to the server exactly once.
        assertEquals(1, server().store().table("installs").size());// 安装汇报一次
        // Page index 2 is the last of the three pages, where the age buttons are.
        pages.setCurrentItem(2);
        guide.findViewById(R.id.img_age_7_9).performClick();
        // Clicking an age saves its label under "age" at once.
        assertEquals("7-9岁", SharedPreferenceUtil.getData("age"));

        // The age click also starts the main screen, which the test follows.
        MainActivity main = open(MainActivity.class, next(guide));
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        String[] names = {"首页", "资讯", "问答", "我的"};
        Class<?>[] fragments = {IndexFragment2.class, NewsFragment1.class, AQFragment.class, UserCenterFragment.class};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textview)).getText());
            tabs.getChildTabViewAt(i).performClick();
            // Idling the main looper lets the tab switch's fragment transaction run before the
            // lookup.
            shadowOf(main.getMainLooper()).idle();
            // Each tab's fragment is tagged with the tab's name.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(names[i]);
            assertTrue(fragments[i].isInstance(shown) && shown.isVisible());
        }
    }

    /** A later run: the advert picture with its 3-second countdown, then the main screen by itself. */
    @Test
    public void laterRunAdvertCountdownThenMainScreen() throws Exception {
        device("东莞市");
        SharedPreferenceUtil.SaveData("guideTag", "1");
        SharedPreferenceUtil.SaveData("appversion", "1.0.0");
        final WelcomeActivity welcome = open(WelcomeActivity.class, null);
        final TextView time = (TextView) welcome.findViewById(R.id.tv_time);
        // The two waits in sequence make the countdown pass 2s before 1s.
        waitFor(() -> time.getText().toString().equals("2s跳过"));
        waitFor(() -> time.getText().toString().equals("1s跳过"));
        // After the countdown the welcome screen starts MainActivity by itself.
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        // The question types load asynchronously, and their subclass lists are filled separately,
        // so both must be non-null before reading.
        waitFor(() -> JingTongApplication.instance.questTypeInfoList != null
                && JingTongApplication.instance.questTypeInfoList.get(0).getSubclassInfoList() != null);
        java.util.List<QuestionSubclassInfo> firstType = JingTongApplication.instance.questTypeInfoList.get(0).getSubclassInfoList();
        assertEquals("全部", firstType.get(0).getLabeldescript());
        assertEquals("习惯养成", firstType.get(1).getLabeldescript());    // “全部”加在前面，不顶掉第一个分类
    }
}
