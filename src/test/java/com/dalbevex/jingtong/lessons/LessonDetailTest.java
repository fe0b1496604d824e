/*
 * Tests the lesson pages with Robolectric against the server data. LessonActivity2, opened with a
 * kcfid, shows the lesson, its classes and recommendations, and leads to applying either directly
 * or after choosing a class. For lesson 102 the same button follows and unfollows, which the tests
 * check in the server store's collections table. The older LessonActivity shows the evaluation
 * count and starts a phone consult that the server records. launch, waitFor, text, items, row,
 * next and server come from LessonsTest.
 */
package com.dalbevex.jingtong.lessons;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.lesson.activity.ConsultForLessonActivity;
import com.dalbevex.jingtong.lesson.activity.LessonActivity;
import com.dalbevex.jingtong.lesson.activity.lesson.ChooseClassActivity;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.activity.lesson.WriteApplyInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 1: a lesson's details, its classes and recommended lessons, following it. */
public class LessonDetailTest extends LessonsTest {

    private LessonActivity2 open(String kcfid) throws Exception {
        LessonActivity2 a = launch(LessonActivity2.class, new Intent().putExtra("kcfid", kcfid));
        // A non-empty lesson name is taken as the sign that the detail response has been applied.
        waitFor(() -> text(a, R.id.tv_kc_name).length() > 0);
        return a;
    }

    @Test
    public void showsTheLessonItsClassesAndRecommendationsAndLeadsToApplying() throws Exception {
        LessonActivity2 a = open("101");
        assertEquals("少儿创意美术（春季班）", text(a, R.id.tv_kc_name));
        assertEquals("彩虹美术学校", text(a, R.id.tv_jg_name));
        assertEquals(2, items(a, R.id.slv_classes).getCount());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_kc_recommend)).getAdapter().getItemCount());

        a.findViewById(R.id.btn_apply).performClick();
        Intent next = next(a);
        assertEquals(WriteApplyInfoActivity.class.getName(), next.getComponent().getClassName());
        // The kcfid used to open the page is passed on under the key kcmxfid.
        assertEquals("101", next.getStringExtra("kcmxfid"));
    }

    @Test
    public void aClassesDatesAreShownAndTheClassIsChosenForApplying() throws Exception {
        LessonActivity2 a = open("101");
        // Row 1 is the second class. The same position comes back as the index extra below.
        row(a, R.id.slv_classes, 1).findViewById(R.id.tv_check_schulde).performClick();
        ChooseClassActivity c = launch(ChooseClassActivity.class, next(a));
        waitFor(() -> ((android.widget.ListView) c.findViewById(R.id.lv_classes_info)).getAdapter() != null);
        assertEquals("周日下午班", text(c, R.id.tv_classes));
        assertEquals(1, items(c, R.id.lv_classes_info).getCount());

        c.findViewById(R.id.btn_sure).performClick();
        Intent next = next(c);
        assertEquals(WriteApplyInfoActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so expecting 1 also proves the extra was actually set.
        assertEquals(1, next.getIntExtra("index", 0));
    }

    @Test
    public void beforeApplyingOpensTheLessonIsFollowedAndUnfollowed() throws Exception {
        LessonActivity2 a = open("102");
        // For this lesson the apply button starts as a follow button rather than an apply button.
        assertEquals("收藏", text(a, R.id.btn_apply));

        a.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> text(a, R.id.btn_apply).equals("已收藏"));
        assertEquals(1, server().store().table("collections").size());
        assertEquals("102", server().store().table("collections").get(0).getString("scfid"));
        // A second page opened for the same lesson shows the followed state, so that state is read
        // back from the server rather than held by the first page.
        assertEquals("已收藏", text(open("102"), R.id.btn_apply));// 再打开时记得已收藏

        a.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> text(a, R.id.btn_apply).equals("收藏"));
        assertEquals(0, server().store().table("collections").size());
    }

    /** The older lesson page: the lesson, its evaluations' count, and consulting the organization by phone. */
    @Test
    public void theOlderPageShowsTheEvaluationsAndConsultsByPhone() throws Exception {
        KCInfo info = new KCInfo();
        info.setFid("101");
        // The older page takes a KCInfo under "infos" with only its fid set, and loads the rest
        // itself.
        LessonActivity a = launch(LessonActivity.class, new Intent().putExtra("infos", info));
        waitFor(() -> text(a, R.id.tv_comment_count).equals("(2条)"));
        ListView comments = (ListView) a.findViewById(R.id.lv_comment);
        // Three items means the two evaluations plus the footer row.
        assertEquals(3, comments.getAdapter().getCount());// 两条评价和底部
        assertEquals("教室干净，内容丰富", ((TextView) comments.getAdapter().getView(1, null, comments).findViewById(R.id.tv_content)).getText().toString());
        waitFor(() -> text(a, R.id.tv_title).equals("少儿创意美术（春季班）"));

        a.findViewById(R.id.ll_consult).performClick();
        Intent next = next(a);
        assertEquals(ConsultForLessonActivity.class.getName(), next.getComponent().getClassName());
        ConsultForLessonActivity c = launch(ConsultForLessonActivity.class, next);
        assertEquals("020-88880001", text(c, R.id.alert_tip_title));
        c.findViewById(R.id.alert_tip_btn_sure).performClick();
        // Confirming starts an intent whose data is a tel: URI for the shown number. The call is
        // also logged to the server's calls table.
        assertEquals("tel:020-88880001", next(c).getData().toString());
        waitFor(() -> server().store().table("calls").size() == 1);
    }
}
