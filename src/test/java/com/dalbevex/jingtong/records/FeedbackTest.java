/*
 * Tests feedback with Robolectric. An empty submission is refused with a toast, a signed-in
 * submission is stored with the user's fid and thanked, and a logged-out one gets a dialog instead
 * of a request. The last test opens a common-problem detail and the online-service page from their
 * menus. Server rows are checked through server().store() from RecordsTest.
 */
package com.dalbevex.jingtong.records;

import android.content.Intent;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.user.activity.feedback.OnLineServiceActivity;
import com.dalbevex.jingtong.user.activity.feedback.SuggestionFeedBackSuccessActivity;
import com.dalbevex.jingtong.user.activity.feedback.SuggesttionFeedBackActivity;
import com.dalbevex.jingtong.user.activity.normalproblem.NormalProblemDetailActivity;
import com.dalbevex.jingtong.user.activity.normalproblem.NormalproblemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: feedback (an empty one refused, a logged-out user asked to log in), common problems, online service. */
public class FeedbackTest extends RecordsTest {

    @Test
    public void feedbackIsStoredAndThanked() throws Exception {
        // Signing in as "1" is what makes the stored userfid equal "1" further down.
        signIn("1");
        SuggesttionFeedBackActivity a = Robolectric.setupActivity(SuggesttionFeedBackActivity.class);
        click(a, R.id.btn_commit_suggestion);
        waitForToast("随便写点嘛~");
        // The refusal happens before any request, so the feedbacks table stays empty.
        assertTrue(server().store().table("feedbacks").isEmpty());

        type(a, R.id.clear_ed, "希望多一些周末的课程");
        click(a, R.id.btn_commit_suggestion);
        // A successful submit finishes this screen after starting the success page.
        waitFor(() -> a.isFinishing());
        assertEquals(SuggestionFeedBackSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", server().store().find("feedbacks", "content", "希望多一些周末的课程").getString("userfid"));
        // This only checks that the success page can be created and shown without throwing.
        Robolectric.setupActivity(SuggestionFeedBackSuccessActivity.class);
    }

    @Test
    public void loggedOutFeedbackAsksToLogIn() throws Exception {
        SuggesttionFeedBackActivity a = Robolectric.setupActivity(SuggesttionFeedBackActivity.class);
        type(a, R.id.clear_ed, "建议");
        click(a, R.id.btn_commit_suggestion);
        // A logged-out user sees a dialog, and nothing reaches the feedbacks table.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(server().store().table("feedbacks").isEmpty());
    }

    @Test
    public void commonProblemsAndOnlineService() throws Exception {
        NormalproblemActivity a = Robolectric.setupActivity(NormalproblemActivity.class);
        click(a, R.id.ll_order);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NormalProblemDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("订单问题", next.getStringExtra("title"));
        // buildActivity receives the captured intent, so the detail page gets the "title" extra it
        // shows.
        NormalProblemDetailActivity detail = Robolectric.buildActivity(NormalProblemDetailActivity.class, next).setup().get();
        assertEquals("订单问题", text(detail.getWindow().getDecorView(), R.id.user_info_tv_title));

        SuggesttionFeedBackActivity feedback = Robolectric.setupActivity(SuggesttionFeedBackActivity.class);
        click(feedback, R.id.ll_online_service);
        Intent online = shadowOf(feedback).getNextStartedActivity();
        assertEquals(OnLineServiceActivity.class.getName(), online.getComponent().getClassName());
        OnLineServiceActivity service = Robolectric.buildActivity(OnLineServiceActivity.class, online).setup().get();
        // The WebView shadow records the last URL loaded. Only the scheme and the /zxkf ending are
        // checked.
        String page = shadowOf((android.webkit.WebView) service.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page.startsWith("https://") && page.endsWith("/zxkf"));
    }
}
