package com.dalbevex.jingtong.lessons;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.activity.lesson.WriteApplyInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 1: a lesson's details, its classes and recommended lessons, following it. */
public class LessonDetailTest extends LessonsTest {

    private LessonActivity2 open(String kcfid) throws Exception {
        LessonActivity2 a = launch(LessonActivity2.class, new Intent().putExtra("kcfid", kcfid));
        waitFor(() -> text(a, R.id.tv_kc_name).length() > 0);
        return a;
    }

    @Test
    public void showsTheLessonItsClassesAndRecommendationsAndLeadsToApplying() throws Exception {
        LessonActivity2 a = open("101");
        assertEquals("少儿创意美术（春季班）", text(a, R.id.tv_kc_name));
        assertEquals("彩虹美术学校", text(a, R.id.tv_jg_name));
        assertEquals(2, items(a, R.id.slv_classes).getCount());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_kc_recommend)).getAdapter().getItemCount());

        a.findViewById(R.id.btn_apply).performClick();
        Intent next = next(a);
        assertEquals(WriteApplyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("kcmxfid"));
    }

    @Test
    public void beforeApplyingOpensTheLessonIsFollowedAndUnfollowed() throws Exception {
        LessonActivity2 a = open("102");
        assertEquals("收藏", text(a, R.id.btn_apply));

        a.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> text(a, R.id.btn_apply).equals("已收藏"));
        assertEquals(1, server().store().table("collections").size());
        assertEquals("102", server().store().table("collections").get(0).getString("scfid"));

        a.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> text(a, R.id.btn_apply).equals("收藏"));
        assertEquals(0, server().store().table("collections").size());
    }
}
