/*
 * Follows the activities job from the home banner to the activity's page and the apply form. The
 * path runs from the home banner in MainActivity to the banner's web page, whose registered
 * JavaScript object leads to ActivitiesViewActivyty. There the lessons are filtered by type and
 * then by district, and a lesson opens ActivitiseLessonActivity. From a lesson, applying goes
 * either straight to WriteActivitiesApplyInfo or first through ApplyRuleActivity, and a stored
 * application is shown by ApplyResultActivity. Refusals are checked by toast text, together with
 * an empty applies table.
 */
package com.dalbevex.jingtong.org;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.activties.activity.ActivitiesViewActivyty;
import com.dalbevex.jingtong.activties.activity.ActivitiseLessonActivity;
import com.dalbevex.jingtong.activties.activity.ApplyResultActivity;
import com.dalbevex.jingtong.activties.activity.ApplyRuleActivity;
import com.dalbevex.jingtong.activties.activity.WriteActivitiesApplyInfo;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.news.activity.WebViewForRollViewActivity;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: an activity's page from the home banner, its lessons by type and district, applying (then the result), its rules. */
public class ActivitiesTest extends OrgTest {

    /**
     * Opens the form directly for a lesson fid, without going through the lesson page.
     */
    private WriteActivitiesApplyInfo applyForm(String fid) {
        return launch(WriteActivitiesApplyInfo.class, new Intent().putExtra("fid", fid));
    }

    /**
     * Fills the form's four fields; tests pass empty or wrong values to reach each refusal.
     */
    private static void fill(WriteActivitiesApplyInfo a, String name, String age, String phone, String dream) {
        ((EditText) a.findViewById(R.id.ced_name)).setText(name);
        ((EditText) a.findViewById(R.id.ced_age)).setText(age);
        ((EditText) a.findViewById(R.id.ced_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.ed_suggestion)).setText(dream);
    }

    /** The lessons' names that the activity page's list shows. */
    private static String names(ScrollListView list) {
        // Joins the tv_name texts of rows that the adapter builds fresh, separated by commas; two
        // rows give "A,B", and an empty list gives "".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(i == 0 ? "" : ",").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText());
        }
        return b.toString();
    }

    @Test
    public void activityPageFromTheHomeBannerFiltersItsLessonsAndOpensOne() throws Exception {
        MainActivity main = startInGuangzhou();
        // The MZBannerView's first child is its ViewPager, and the page's children are the banner
        // views.
        final ViewPager banner = (ViewPager) ((MZBannerView) main.findViewById(R.id.mzBanner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();// 暑期少儿艺术节
        WebViewForRollViewActivity page = launch(WebViewForRollViewActivity.class, next(main));
        // the activity's web page calls the app back when its button is tapped
        Object js = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web_view)).getView())
                .getJavascriptInterface("jsCallJavaObj");
        Method clickResult = js.getClass().getMethod("clickResult");
        clickResult.setAccessible(true);
        // Fetches the object registered as jsCallJavaObj and calls clickResult by reflection, as
        // the page's script would. setAccessible lets the call through even if the object's class
        // is not public.
        clickResult.invoke(js);
        ActivitiesViewActivyty a = launch(ActivitiesViewActivyty.class, next(page));
        final ScrollListView list = (ScrollListView) a.findViewById(R.id.slv_activities_list);
        // The page title and both of the activity's lessons must load before the filters are used.
        waitFor(() -> "暑期少儿艺术节".equals(text(a, R.id.tv_title)) && list.getAdapter().getCount() == 2);

        click(a, R.id.ll_classify);
        pick(a, R.id.lv_type, 3, R.id.ll);// 语言
        pick(a, R.id.lv_label, 1, R.id.textView);// 英语
        waitFor(() -> "少儿英语口语体验".equals(names(list)));
        click(a, R.id.ll_classify);
        pick(a, R.id.lv_type, 0, R.id.ll);// 不限
        // Picking position 0 of lv_type clears the type filter and brings both lessons back before
        // the area filter is tried.
        waitFor(() -> list.getAdapter().getCount() == 2);
        click(a, R.id.ll_area);
        pick(a, R.id.lv_town, 1, R.id.textView);// 天河区
        pick(a, R.id.lv_area, 1, R.id.textView);// 石牌
        waitFor(() -> "创意美术体验课".equals(names(list)));

        // Clicking row 0 opens ActivitiseLessonActivity for lesson fid 301.
        list.performItemClick(list, 0, 0);
        Intent lesson = next(a);
        assertEquals(ActivitiseLessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("301", lesson.getStringExtra("fid"));
    }

    @Test
    public void applyingForAnActivityLessonStoresTheApplicationAndShowsTheCode() throws Exception {
        signIn();
        ActivitiseLessonActivity lesson = launch(ActivitiseLessonActivity.class, new Intent().putExtra("fid", "301"));
        waitFor(() -> "创意美术体验课".equals(text(lesson, R.id.tv_lesson_name)));
        lesson.findViewById(R.id.btn_apply).performClick();
        Intent form = next(lesson);
        assertEquals(WriteActivitiesApplyInfo.class.getName(), form.getComponent().getClassName());

        WriteActivitiesApplyInfo a = launch(WriteActivitiesApplyInfo.class, form);
        fill(a, "王小明", "8", "13800000001", "当一名画家");
        a.findViewById(R.id.btn_sure).performClick();
        // Waits for either a started screen or a stored row, then reads the stored row.
        waitFor(() -> next(a) != null || !server().store().table("applies").isEmpty());
        JSONObject stored = server().store().table("applies").get(0);
        assertEquals("王小明", stored.getString("name"));
        assertEquals("1", stored.getString("userfid"));
        // After the application, the kcmx row for lesson 301 reads syme 2.
        assertEquals(2, server().store().find("kcmx", "fid", "301").getIntValue("syme"));

        // The result screen is given the stored row's fid as yyfid and shows that row's hym as the
        // code.
        ApplyResultActivity result = launch(ApplyResultActivity.class, new Intent().putExtra("yyfid", stored.getString("fid")));
        waitFor(() -> "报名成功".equals(text(result, R.id.tv_result_tip)));
        assertEquals(stored.getString("hym"), text(result, R.id.tv_code));
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedBeforeSending() throws Exception {
        signIn();
        WriteActivitiesApplyInfo a = applyForm("301");
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "请输入学员姓名".equals(ShadowToast.getTextOfLatestToast()));
        // A five-digit phone is refused with the wrong-number toast, even when the name and age
        // are filled.
        fill(a, "王小明", "8", "12345", "当一名画家");
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        fill(a, "王小明", "8", "13800000001", "");
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "请写入您的梦想".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three refused submits stored a row.
        assertTrue(server().store().table("applies").isEmpty());
    }

    @Test
    public void aLessonWithNoSeatsLeftRefusesTheApplication() throws Exception {
        signIn();
        // Setting syme to 0 on lesson 301 makes the submit fail with the full-quota toast, and no
        // row is stored.
        server().store().set("kcmx", "301", "syme", 0);
        WriteActivitiesApplyInfo a = applyForm("301");
        fill(a, "王小明", "8", "13800000001", "当一名画家");
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "名额已满".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().store().table("applies").isEmpty());
    }

    @Test
    public void anUnknownApplicationShowsFailure() throws Exception {
        signIn();
        // A yyfid that matches no stored row shows the failure tip.
        ApplyResultActivity result = launch(ApplyResultActivity.class, new Intent().putExtra("yyfid", "nope"));
        waitFor(() -> "报名失败".equals(text(result, R.id.tv_result_tip)));
    }

    @Test
    public void theRulesMustBeAgreedBeforeApplying() throws Exception {
        signIn();
        // Lesson 302 leads to the rules page instead of going straight to the form.
        ActivitiseLessonActivity lesson = launch(ActivitiseLessonActivity.class, new Intent().putExtra("fid", "302"));
        waitFor(() -> "少儿英语口语体验".equals(text(lesson, R.id.tv_lesson_name)));
        lesson.findViewById(R.id.btn_apply).performClick();
        Intent rules = next(lesson);
        assertEquals(ApplyRuleActivity.class.getName(), rules.getComponent().getClassName());

        ApplyRuleActivity r = launch(ApplyRuleActivity.class, rules);
        // btn_next starts out disabled; clicking img_choose and idling the looper enables it.
        assertFalse(r.findViewById(R.id.btn_next).isEnabled());
        r.findViewById(R.id.img_choose).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(r.findViewById(R.id.btn_next).isEnabled());
        r.findViewById(R.id.btn_next).performClick();
        Intent form = next(r);
        assertEquals(WriteActivitiesApplyInfo.class.getName(), form.getComponent().getClassName());
        // The rules page passes the lesson's fid, 302, on to the form.
        assertEquals("302", form.getStringExtra("fid"));
    }
}
