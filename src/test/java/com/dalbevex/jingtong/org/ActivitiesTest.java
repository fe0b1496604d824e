package com.dalbevex.jingtong.org;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.activties.activity.ActivitiesViewActivyty;
import com.dalbevex.jingtong.activties.activity.ActivitiseLessonActivity;
import com.dalbevex.jingtong.activties.activity.ApplyResultActivity;
import com.dalbevex.jingtong.activties.activity.ApplyRuleActivity;
import com.dalbevex.jingtong.activties.activity.WriteActivitiesApplyInfo;
import com.dalbevex.jingtong.base.layout.ScrollListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: an activity's page, its lessons, applying (then the result), its rules. */
public class ActivitiesTest extends OrgTest {

    private WriteActivitiesApplyInfo applyForm(String fid) {
        return launch(WriteActivitiesApplyInfo.class, new Intent().putExtra("fid", fid));
    }

    private static void fill(WriteActivitiesApplyInfo a, String name, String age, String phone, String dream) {
        ((EditText) a.findViewById(R.id.ced_name)).setText(name);
        ((EditText) a.findViewById(R.id.ced_age)).setText(age);
        ((EditText) a.findViewById(R.id.ced_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.ed_suggestion)).setText(dream);
    }

    @Test
    public void activityPageShowsItsLessonsAndOpensOne() throws Exception {
        ActivitiesViewActivyty a = launch(ActivitiesViewActivyty.class, new Intent().putExtra("fid", "g1"));
        ScrollListView list = (ScrollListView) a.findViewById(R.id.slv_activities_list);
        waitFor(() -> "暑期少儿艺术节".equals(text(a, R.id.tv_title)) && list.getAdapter().getCount() == 2);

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
        waitFor(() -> next(a) != null || !server().store().table("applies").isEmpty());
        JSONObject stored = server().store().table("applies").get(0);
        assertEquals("王小明", stored.getString("name"));
        assertEquals("1", stored.getString("userfid"));
        assertEquals(2, server().store().find("kcmx", "fid", "301").getIntValue("syme"));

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
        fill(a, "王小明", "8", "12345", "当一名画家");
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        fill(a, "王小明", "8", "13800000001", "");
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "请写入您的梦想".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().store().table("applies").isEmpty());
    }

    @Test
    public void aLessonWithNoSeatsLeftRefusesTheApplication() throws Exception {
        signIn();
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
        ApplyResultActivity result = launch(ApplyResultActivity.class, new Intent().putExtra("yyfid", "nope"));
        waitFor(() -> "报名失败".equals(text(result, R.id.tv_result_tip)));
    }

    @Test
    public void theRulesMustBeAgreedBeforeApplying() throws Exception {
        signIn();
        ActivitiseLessonActivity lesson = launch(ActivitiseLessonActivity.class, new Intent().putExtra("fid", "302"));
        waitFor(() -> "少儿英语口语体验".equals(text(lesson, R.id.tv_lesson_name)));
        lesson.findViewById(R.id.btn_apply).performClick();
        Intent rules = next(lesson);
        assertEquals(ApplyRuleActivity.class.getName(), rules.getComponent().getClassName());

        ApplyRuleActivity r = launch(ApplyRuleActivity.class, rules);
        assertFalse(r.findViewById(R.id.btn_next).isEnabled());
        r.findViewById(R.id.img_choose).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(r.findViewById(R.id.btn_next).isEnabled());
        r.findViewById(R.id.btn_next).performClick();
        Intent form = next(r);
        assertEquals(WriteActivitiesApplyInfo.class.getName(), form.getComponent().getClassName());
        assertEquals("302", form.getStringExtra("fid"));
    }
}
