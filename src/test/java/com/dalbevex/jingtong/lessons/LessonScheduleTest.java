/*
 * Opens MyLessonScheduleActivity and checks that it lists two enrolled lessons and a tip. It then
 * follows the first lesson's schedule icon to LessonScheduleDetailActivity, with bcfid 301, and
 * checks the class name and that at least three dates load.
 */
package com.dalbevex.jingtong.lessons;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonScheduleDetailActivity;
import com.dalbevex.jingtong.lesson.activity.lesson.MyLessonScheduleActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 3: my lesson schedule and a class's dates. */
public class LessonScheduleTest extends LessonsTest {

    @Test
    public void showsMyLessonsAndAClassesDates() throws Exception {
        MyLessonScheduleActivity a = launch(MyLessonScheduleActivity.class, new Intent());
        waitFor(() -> items(a, R.id.slv_lesson).getCount() == 2);
        assertEquals("已报名2个课程，请安排好自己的时间，以免缺席。", text(a, R.id.tv_tip));

        // The click goes to the img_schedule icon inside row 0, not to the row itself.
        row(a, R.id.slv_lesson, 0).findViewById(R.id.img_schedule).performClick();
        Intent next = next(a);
        assertEquals("301", next.getStringExtra("bcfid"));
        LessonScheduleDetailActivity d = launch(LessonScheduleDetailActivity.class, next);
        assertEquals("周六上午班", text(d, R.id.tv_classes));
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.ptr_lesson);
        // The dates load after launch, so their count is waited for rather than asserted at once.
        waitFor(() -> rv.getAdapter().getItemCount() >= 3);
    }
}
