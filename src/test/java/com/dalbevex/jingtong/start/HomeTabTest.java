/*
 * Checks the home tab and the screens it opens. home() waits until good lessons, fun and news all
 * have adapters, and count() reads item counts from either a RecyclerView or an AdapterView. Every
 * test but the news list first locates the device in 东莞市. The city test then starts in Guangzhou
 * and waits for the label and good lessons to switch. The stage test puts the application into a
 * logged-in state by setting its fields. It checks the server record and the saved preference,
 * then feeds the stage screen's result back to the choice screen.
 */
package com.dalbevex.jingtong.start;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.index.activity.AllClassifyActivity;
import com.dalbevex.jingtong.index.activity.IndexCityAndStageChoiceActivity;
import com.dalbevex.jingtong.index.activity.IndexStageChoiceActivity;
import com.dalbevex.jingtong.index.activity.NewsListForIndexActivity;
import com.dalbevex.jingtong.search.activity.SearchForLessonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, choosing the city and the stage, all classes, the news list. */
public class HomeTabTest extends StartSupport {

    /**
     * Only a cast; every caller reads getText from the result.
     */
    private static TextView text(View item, int id) {
        return (TextView) item.findViewById(id);
    }

    /** The home tab shows the stand-in's banners, classes, good lessons of the city, activities, fun and news. */
    @Test
    public void homeShowsItsItemsAndAllClasses() throws Exception {
        // The location the device reports decides which city's good lessons the home loads.
        device("东莞市");
        MainActivity main = home();
        assertEquals("东莞市", ((TextView) main.findViewById(R.id.tv_location_city)).getText().toString());
        // Counts are read from each list's adapter, not from visible children.
        assertEquals(3, count(main, R.id.rec_banner));
        assertEquals(10, count(main, R.id.clazzGridView));
        assertEquals(2, count(main, R.id.rv_jhk));// 东莞市的两门好课
        assertEquals("少儿创意美术（春季班）",
                text(bind((RecyclerView) main.findViewById(R.id.rv_jhk), 0).itemView, R.id.tv_name).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mzBanner).getVisibility());// 两个活动
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_more_wonderful).getVisibility());// 五张“更多精彩”
        assertEquals(2, count(main, R.id.rv_insteret));
        // The home shows every row of the server's news table, so adding a news row changes this
        // expectation.
        assertEquals(server().store().table("news").size(), count(main, R.id.newsListView));

        // 分类的最后一格“更多”打开全部分类，点“英语”去搜课程
        AdapterView<?> classes = (AdapterView<?>) main.findViewById(R.id.clazzGridView);
        // Position 9 is the tenth and last cell of the 10-cell class grid.
        classes.performItemClick(null, 9, 9);
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(AllClassifyActivity.class.getName(), all.getComponent().getClassName());
        AllClassifyActivity a = open(AllClassifyActivity.class, all);
        GridView grid = (GridView) a.findViewById(R.id.gd_classify);
        // The full class grid has 16 entries.
        assertEquals(16, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchForLessonActivity.class.getName(), search.getComponent().getClassName());
        // The type extra is sent as a String and the label as an int, so each must be read with
        // the matching getter; getIntExtra's default of 0 is not 1, so a missing label extra fails
        // the check.
        assertEquals("3", search.getStringExtra("type"));
        assertEquals(1, search.getIntExtra("label", 0));
    }

    /** Choosing another city (a hot city) reloads the home's good lessons for it. */
    @Test
    public void choosingCityReloadsGoodLessons() throws Exception {
        device("东莞市");
        // startInGuangzhou overrides the Dongguan location, and the home reloads its good lessons
        // for the new city.
        final MainActivity main = startInGuangzhou();
        final TextView city = (TextView) main.findViewById(R.id.tv_location_city);
        final RecyclerView lessons = (RecyclerView) main.findViewById(R.id.rv_jhk);
        // The test waits until both the city label and the first good lesson have switched, since
        // they update separately.
        waitFor(() -> "广州市".equals(city.getText().toString())
                && "小学英语自然拼读".equals(text(bind(lessons, 0).itemView, R.id.tv_name).getText().toString()));
        // Guangzhou also has exactly two good lessons on the home.
        assertEquals(2, lessons.getAdapter().getItemCount());
    }

    /** City and stage: the stage page (学前·中班) saves the choice on the server and hands it back. */
    @Test
    public void choosingStageSavesItForTheUser() throws Exception {
        device("东莞市");
        JingTongApplication app = JingTongApplication.instance;
        // Login state is set directly on the application fields, and the session comes from the
        // server for user 1, so the stage save can be credited to that user.
        app.isLogin = true;
        app.userFid = "1";
        app.sessonId = server().session("1");
        ActivityController<IndexCityAndStageChoiceActivity> c =
                Robolectric.buildActivity(IndexCityAndStageChoiceActivity.class).setup();
        IndexCityAndStageChoiceActivity choice = c.get();
        GridView cities = (GridView) choice.findViewById(R.id.gv_city);
        // Only one city is offered in the choice grid.
        assertEquals(1, cities.getAdapter().getCount());
        choice.findViewById(R.id.rl_stage).performClick();
        Intent stageIntent = shadowOf(choice).getNextStartedActivity();
        IndexStageChoiceActivity stage = open(IndexStageChoiceActivity.class, stageIntent);
        // This button selects the 中班 grade under 学前.
        stage.findViewById(R.id.xq_g2).performClick();
        stage.findViewById(R.id.tv_commit).performClick();
        // The save reaches the server asynchronously, so the test polls the user's nianji field.
        waitFor(() -> "中班".equals(server().store().get("users", "1").getString("nianji")));
        assertEquals("学前", server().store().get("users", "1").getString("xxjd"));
        // The stage is also kept locally in shared preferences.
        assertEquals("学前", SharedPreferenceUtil.getData("stage"));

        // Delivering the stage screen's result intent to the choice screen is what makes it update
        // its label.
        shadowOf(choice).receiveResult(stageIntent, android.app.Activity.RESULT_OK, shadowOf(stage).getResultIntent());
        // The label joins stage and grade with a middle dot (U+00B7).
        assertEquals("学前\u00B7中班", ((TextView) choice.findViewById(R.id.tv_stage)).getText().toString());
    }

    /** The news list of one kind (为父为母). */
    @Test
    public void newsListOfOneKind() throws Exception {
        // All four extras are Strings; fid is empty and type "5" selects the news kind.
        Intent intent = new Intent().putExtra("fid", "").putExtra("title", "为父为母").putExtra("type", "5")
                .putExtra("label", "0");
        final NewsListForIndexActivity a = open(NewsListForIndexActivity.class, intent);
        // The loading view being GONE marks the first load as finished, so the count is read only
        // after that.
        waitFor(() -> a.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.ptr_news_list);
        assertEquals(2, list.getAdapter().getItemCount());// 为父为母的两篇
        assertEquals("孩子写作业拖拉，家长该怎么办", text(bind(list, 0).itemView, R.id.tv_title).getText().toString());
        assertEquals("为父为母：怎样和青春期孩子聊天", text(bind(list, 1).itemView, R.id.tv_title).getText().toString());
    }
}
