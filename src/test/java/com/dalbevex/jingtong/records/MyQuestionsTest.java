/*
 * Walks the question-and-answer screens backed by MyPagerAdapter. The first test, signed in as
 * user "2", reads the question page. The second test, signed in as user "1", opens an answer's
 * comments from the answer page and adds a reply through AddAnswerActivity. It then checks both
 * the reply stored on the server and the comments list, which has grown.
 */
package com.dalbevex.jingtong.records;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.user.activity.myquestion.answer.activity.AddAnswerActivity;
import com.dalbevex.jingtong.user.activity.myquestion.answer.activity.CheckMyAnswerListActivity;
import com.dalbevex.jingtong.user.activity.myquestion.answer.activity.MyQuestionAndAnswerActivity;
import com.dalbevex.jingtong.user.adapter.MyPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: my questions, my answers, the comments on one answer and adding one. */
public class MyQuestionsTest extends RecordsTest {

    /**
     * Takes the fragment from the adapter's getItem instead of the pager's child views. Its view
     * stays null until the fragment is created, so callers wait on it.
     */
    private static android.view.View pageView(MyQuestionAndAnswerActivity a, int i) {
        android.support.v4.app.Fragment f = ((MyPagerAdapter) ((ViewPager) a.findViewById(R.id.my_qa_vp)).getAdapter()).getItem(i);
        return f.getView();
    }

    @Test
    public void myQuestionsShowTheFirstPage() throws Exception {
        signIn("2");
        MyQuestionAndAnswerActivity a = Robolectric.setupActivity(MyQuestionAndAnswerActivity.class);
        waitFor(() -> pageView(a, 0) != null);
        // User "2" has ten questions on the first page. The count is checked once through listOf's
        // wait and again directly against the adapter.
        RecyclerView list = listOf(pageView(a, 0), R.id.ptrRecyclerView, 10);
        assertEquals("我的提问", ((android.support.design.widget.TabLayout) a.findViewById(R.id.my_qa_tl)).getTabAt(0).getText());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void myAnswersOpenTheirCommentsAndACommentIsAdded() throws Exception {
        signIn("1");
        MyQuestionAndAnswerActivity a = Robolectric.setupActivity(MyQuestionAndAnswerActivity.class);
        ((ViewPager) a.findViewById(R.id.my_qa_vp)).setCurrentItem(1);
        waitFor(() -> pageView(a, 1) != null);
        RecyclerView answers = listOf(pageView(a, 1), R.id.ptrRecyclerView, 2);
        item(answers, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckMyAnswerListActivity.class.getName(), next.getComponent().getClassName());
        // The answer travels as a serialized AQMainInfo under "AQInfo". Fid "201" is the answer
        // that the comments screen and the new reply belong to.
        assertEquals("201", ((AQMainInfo) next.getSerializableExtra("AQInfo")).getFid());

        CheckMyAnswerListActivity comments = Robolectric.buildActivity(CheckMyAnswerListActivity.class, next).setup().get();
        listOf(comments.getWindow().getDecorView(), R.id.ptr_rec, 2);
        click(comments, R.id.user_info_btn_right);
        // The add screen's intent comes from the comments activity, not from the first screen.
        Intent add = shadowOf(comments).getNextStartedActivity();
        AddAnswerActivity adding = Robolectric.buildActivity(AddAnswerActivity.class, add).setup().get();
        type(adding, R.id.ed_answer, "谢谢大家的建议");
        click(adding, R.id.user_info_btn_right);
        // The reply is found in the answerreplies table by its text, and its anfid must point back
        // at answer 201.
        waitFor(() -> server().store().find("answerreplies", "content", "谢谢大家的建议") != null);
        assertEquals("201", server().store().find("answerreplies", "content", "谢谢大家的建议").getString("anfid"));
        // The comments screen is still alive, so its list must grow from two items to three once
        // the reply is added.
        listOf(comments.getWindow().getDecorView(), R.id.ptr_rec, 3);
    }
}
