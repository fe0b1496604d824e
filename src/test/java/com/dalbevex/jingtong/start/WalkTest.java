/*
 * Walks the app from its first screen through the guide, the home tabs and sign-in, checking each
 * screen's layout at the size set by @Config with native graphics. Every step is delivered to the
 * window as touch events (tap, swipeLeft), and opens builds the screen a tap starts from the
 * intent that tap recorded. After each step, usable walks the view tree and collects faults: a
 * control or text with zero size, one lying outside the window, or a clickable one hidden under
 * another view that would take the tap (topAt, reaches). firstItem finds a visible list row to tap
 * through to its detail screen.
 */
package com.dalbevex.jingtong.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.Welcome.activity.GuideActivity;
import com.dalbevex.jingtong.Welcome.activity.WelcomeActivity;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.search.activity.ChooseCityActivity;
import com.dalbevex.jingtong.search.activity.SearchForIndexActivity2;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens on a phone of 360 x 740 dp, drawn as the device draws them, walked by touch from the launcher: on each,
 * every control and every text that shows has room, lies on the screen (or in what scrolls) and is not covered; each
 * step is a finger's tap at the middle of what the user taps.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest extends StartSupport {

    @Test
    public void theScreensFromTheStartAreUsableByTouch() throws Exception {
        device("东莞市");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The guide is built from the intent the welcome screen started during its setup.
        final GuideActivity guide = open(GuideActivity.class, next(welcome.get()));
        // 欢迎页开了引导页，三秒后自己关掉，系统随后销毁它
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(welcome.get().isFinishing());
        // isFinishing only marks the activity, so pause, stop and destroy are driven here to take
        // it out of its lifecycle as the system would.
        welcome.pause().stop().destroy();
        final ViewPager pages = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        waitFor(() -> pages.getAdapter() != null);
        // Swipes until the last page. Each swipe must move exactly one page or the assertion
        // fails, so the loop cannot spin on a swipe that does nothing.
        while (pages.getCurrentItem() < pages.getAdapter().getCount() - 1) {
            int page = pages.getCurrentItem();
            swipeLeft(pages);
            assertEquals(page + 1, pages.getCurrentItem());
        }
        usable(guide);

        // The tap on img_age_7_9 must start MainActivity. ll_jhk becoming visible is taken as the
        // sign that the home tab has loaded.
        final MainActivity main = (MainActivity) opens(guide.findViewById(R.id.img_age_7_9));
        waitFor(() -> main.findViewById(R.id.ll_jhk).getVisibility() == View.VISIBLE);
        usable(main);
        // Each opens call builds the target screen and checks it too. The opened screens are not
        // closed, and the walk carries on from main.
        assertTrue(opens(main.findViewById(R.id.tv_location_city)) instanceof ChooseCityActivity);
        assertTrue(opens(main.findViewById(R.id.ll_search)) instanceof SearchForIndexActivity2);
        assertTrue(opens(firstItem(main.findViewById(R.id.rv_jhk))) instanceof LessonActivity2);
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        // Only tabs 1 to 3 are walked, since tab 0 is the home tab already checked. The row is
        // found before usable(main) and opened after it, so main is checked with the tab as it
        // shows. Tab 3 has no list to open.
        for (int i = 1; i < 4; i++) {
            tap(tabs.getChildTabViewAt(i));
            assertEquals(i, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
            View item = i < 3 ? firstItem(main.findViewById(R.id.realtabcontent)) : null;
            usable(main);
            if (item != null) {
                opens(item);
            }
        }
        // 没登录时点头像：提示登录的对话框，去登录，用密码登录
        tap(main.findViewById(R.id.iv_avatar));
        // The latest dialog is taken to be the one this tap showed. Its decor view is checked like
        // a screen, and its positive button must start LoginActivity.
        MaterialDialog tip = (MaterialDialog) ShadowDialog.getLatestDialog();
        usable(tip.getWindow().getDecorView());
        final LoginActivity login = (LoginActivity) opens(tip.getActionButton(DialogAction.POSITIVE));
        // Phone and password are typed straight into the fields. If the login does not finish,
        // waitFor fails after 10 s.
        type(login, R.id.ed_input_phone_num, "13800000001");
        type(login, R.id.pw, "123456");
        tap(login.findViewById(R.id.bt_login));
        waitFor(login::isFinishing);
        assertTrue(JingTongApplication.instance.isLogin);
        // main is checked again, now in its signed-in state.
        usable(main);
    }

    /** Taps the view and opens the screen that the tap starts, as the device does; that screen must be usable too. */
    private Activity opens(View v) throws Exception {
        // getNextStartedActivity removes each intent it returns, so this empty loop drains the
        // queue. Only an intent recorded after the tap is left for the lookup below.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started before this tap are not its doing
        }
        tap(v);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap opens nothing", intent);
        @SuppressWarnings("unchecked")
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()),
                intent).setup().get();
        usable(a);
        return a;
    }

    private void usable(Activity a) {
        usable(a.getWindow().getDecorView());
    }

    /** A finger's tap at the middle of the view, given to its window as the device gives it. */
    private void tap(View v) {
        // Idling first lets pending layout run, so the location and size read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // For a 200 × 48 px view at (40, 300) in its window, the tap lands at (140, 324).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so the pair is a tap and not a long press. Both go to
        // the root view, so normal touch routing, including any covering view, decides which view
        // gets them.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        // a list takes the tap once its row has shown as pressed for a moment
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** A finger's swipe from right to left across the view. */
    private void swipeLeft(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x moves from 90% of the width to 10% in 8% steps over 100 ms. For a 1000 px pager at
            // x 0 that is 900, 820, … 100 px, a fast leftward drag.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, at[0] + v.getWidth() * (0.9f - 0.08f * i), y, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        for (int frame = 0; frame < 60; frame++) {// the pager settles frame by frame, as it is drawn
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            // computeScroll moves the pager's scroll forward after each 16 ms frame.
            v.computeScroll();
        }
    }

    /** The first row of the first list that shows under the view. */
    private View firstItem(View v) throws Exception {
        // The search is repeated on every round because rows appear only after data arrives. The
        // first list in child order whose first child lies on the screen wins.
        List<View> lists = new ArrayList<>();
        waitFor(() -> {
            lists.clear();
            collect(v, lists);
            return !lists.isEmpty();
        });
        ViewGroup list = (ViewGroup) lists.get(0);
        // Returns the first child that has a height, skipping rows still at 0 px, and null when no
        // child has a height yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getHeight() > 0) return list.getChildAt(i);
        }
        return null;
    }

    private static void collect(View v, List<View> lists) {
        // Hidden subtrees are skipped. A list counts only once a child of it is on the screen;
        // otherwise its children are searched, so a list nested inside an empty or off-screen list
        // can still be found.
        if (!v.isShown()) return;
        if ((v instanceof AbsListView || v instanceof RecyclerView) && ((ViewGroup) v).getChildCount() > 0
                && onScreen(((ViewGroup) v).getChildAt(0))) {
            lists.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), lists);
        }
    }

    /** Each control and each text of the app that shows: its size, its place and whether a tap at its middle reaches it. */
    private void usable(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        check(root, root, faults);
        assertEquals("[]", faults.toString());
    }

    private static void check(View root, View v, List<String> faults) {
        if (!v.isShown()) return;
        // A view counts as a control if it has a click listener or shows non-empty text.
        boolean control = v.hasOnClickListeners() || v instanceof TextView && ((TextView) v).getText().length() > 0;
        // Only ids whose top byte is 0x7f, the app's own resources, are checked. Views with no id
        // (-1, top byte 0xff) or with android's own ids (top byte 0x01) are skipped, and
        // getResourceEntryName needs a real resource id.
        if (control && (v.getId() >>> 24) == 0x7f) {
            String name = v.getResources().getResourceEntryName(v.getId());
            // Views inside anything that scrolls or pages are checked only for size, since they
            // may lie outside the window until scrolled to.
            boolean fixed = !scrolls(v);
            // The checks run in order, so each view reports at most one fault: first size, then
            // place, then cover.
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                faults.add(name + " is 0 px");
            } else if (fixed && !onScreen(v)) {
                faults.add(name + " is off the screen");
            } else if (fixed && v.hasOnClickListeners() && !reaches(root, v)) {
                faults.add(name + " is covered");
            }
        }
        // Children are checked even when the parent is itself a control, so a clickable row and
        // the texts inside it each count.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), faults);
        }
    }

    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof ViewPager || p instanceof WebView
                    || p instanceof android.support.v4.widget.NestedScrollView) return true;
        }
        return false;
    }

    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        // The view's window bounds must fit inside the root's size, so a view that reaches one
        // pixel past the right edge fails.
        return at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight();
    }

    /** Whether the topmost view that takes touches at the view's middle is the view, or holds it, or lies in it. */
    private static boolean reaches(View root, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View top = topAt(root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
        // Nothing clickable at the middle counts as reachable. The view itself, a clickable child
        // of it, or a clickable parent holding it all reach it; only an unrelated clickable view
        // on top counts as covering.
        return top == null || holds(v, top) || holds(top, v);
    }

    private static boolean holds(View outer, View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) return true;
        }
        return false;
    }

    /**
     * Children are walked from last to first, so the child drawn last, which lies on top, is tried
     * first, and the first clickable hit wins. A group that no child claims is returned only if it
     * is clickable itself. The bounds test is half-open, so an x equal to the right edge misses.
     */
    private static View topAt(View v, int x, int y) {
        if (!v.isShown()) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = topAt(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return v.isClickable() ? v : null;
    }
}
