/*
 * Shared base for the lesson tests. Before each test it marks the application as signed in as user
 * 1, with a session from server(). It also gives static helpers that build activities through
 * Robolectric, read text views, unwrap list adapters, build list and recycler rows, fetch the
 * latest dialog, advance the main looper and take the next started intent. The helpers cast the
 * view they find, so each one expects the id to name a view of that type.
 */
package com.dalbevex.jingtong.lessons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the lesson tests: a signed-in user 1 and a few ways to reach the screen's views. */
abstract class LessonsTest extends AppTest {

    /**
     * Runs before each subclass test and sets static fields on JingTongApplication.instance, so
     * the sign-in holds for the whole test.
     */
    @Before
    public void signIn() {
        JingTongApplication app = JingTongApplication.instance;
        app.isLogin = true;
        app.userFid = "1";
        app.sessonId = server().session("1");
        com.dalbevex.jingtong.lesson.activity.lesson.WriteApplyInfoActivity.instance = null;   // 上个测试的页面没有销毁
    }

    /**
     * setup() takes the activity through create, start and resume until it is visible, so its
     * views exist when it is returned.
     */
    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The list's adapter without its header and footer views. */
    static ListAdapter items(Activity a, int id) {
        ListAdapter ad = ((ListView) a.findViewById(id)).getAdapter();
        // A list with header or footer views wraps its adapter in a HeaderViewListAdapter whose
        // count includes them; unwrapping it means the counts in the tests are of data rows only.
        return ad instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    /** The row the list would show at this position, as the user sees and clicks it. */
    static View row(Activity a, int id, int position) {
        ListView lv = a.findViewById(id);
        // Idling first lets pending layout run, so the list has its child views.
        shadowOf(Looper.getMainLooper()).idle();
        // The child index is the data position plus the header count minus the first visible
        // position; for example, one header, first visible 0 and position 2 give child 3. When
        // that child is not laid out, the adapter builds a fresh view, which is not attached to
        // the list.
        View shown = lv.getChildAt(position + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
        return shown != null ? shown : items(a, id).getView(position, null, lv);
    }

    static View recyclerRow(RecyclerView rv, int position) {
        RecyclerView.Adapter ad = rv.getAdapter();
        // Creates and binds a new holder for the position instead of finding the one on screen, so
        // a click runs whatever listener the adapter sets during binding.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        return h.itemView;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the handlers' delayed messages run. */
    static void later() {
        // Advances the main looper's clock by 1100 ms, which runs every message that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the
        // following intent or null; peekNextStartedActivity is used where the intent must be kept.
        return shadowOf(a).getNextStartedActivity();
    }
}
