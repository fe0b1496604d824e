/*
 * Gives every app test a fresh start and the helpers it uses to drive screens. Before each test,
 * freshStatics resets library singletons and the app's own static fields by reflection, so no
 * state carries from one test into the next. After each test, settle drains background tasks,
 * waits out the last toast and closes any windows still open. Between the two, a test sets up
 * state (cityChosen, signIn, startInGuangzhou), acts on screens (type, click, pick, bind) and
 * waits on the main looper (waitFor), where network replies arrive. Gallery answers MediaStore
 * queries with whatever file its static path names.
 */
package com.dalbevex.jingtong;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.search.activity.ChooseCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the app runs against the in-process API stand-in (see PortalTestApplication). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * ButterKnife lets one click through per turn of the main looper and turns clicks on again by a message on it;
     * a test that ends right after a click would leave clicks off for the next test, whose looper is new.
     */
    @Before
    public void freshStatics() throws Exception {
        // The flag is a private static, so it is reached by reflection and set to true directly
        // instead of waiting for the message that would turn clicks back on.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the screens of earlier tests stay registered on the default EventBus: each test starts with a new one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // A null instance makes the next EventBus.getDefault() build a new bus, so subscribers
        // that earlier tests registered receive nothing.
        bus.set(null, null);
        // what the app keeps in static fields lives as long as its process: each test is a fresh start of the app
        // (MainActivity.picasso is made the Picasso singleton, so both go)
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // With the singleton null, the next request for the shared Picasso instance builds a new
        // one.
        picasso.set(null, null);
        for (String name : PROCESS_STATICS) {
            // Names are relative to the app's package. If a listed class is renamed or moved,
            // Class.forName throws and every test fails in setup instead of silently keeping old
            // state.
            for (java.lang.reflect.Field f : Class.forName("com.dalbevex.jingtong." + name).getDeclaredFields()) {
                int m = f.getModifiers();
                // Only mutable statics are reset: final fields are not written this way, and array
                // fields are left as they are.
                if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m) && !f.getType().isArray()) {
                    f.setAccessible(true);
                    // Collections are emptied in place, so code that holds the same list sees it
                    // empty. Other fields become null, except ints, which cannot hold null.
                    if (f.get(null) instanceof java.util.Collection) {
                        ((java.util.Collection<?>) f.get(null)).clear();
                    } else {
                        // the two int fields start at -1 (chosen coupon: none) and 0 (schedule tab)
                        f.set(null, f.getType() == int.class ? (Object) (name.endsWith("ChooseDiscountCouponActivity") ? -1 : 0) : null);
                    }
                }
            }
        }
    }

    /** The app's classes with static fields (screens that other screens reach through "instance", caches, the toast). */
    private static final String[] PROCESS_STATICS = {
            "base.application.CacheManager", "base.manager.MyActivityManager", "base.util.ToastUtil",
            "base.util.GlideCacheUtil", "base.util.glide.GlideTool",
            "base.activity.MainActivity", "base.activity.SearchForAllActivity", "index.fragment.IndexFragment2",
            "Welcome.activity.WelcomeActivity", "user.activity.userinfo.UserInformationActivity",
            "user.activity.normalproblem.NormalproblemActivity", "user.activity.setting.ChangePhoneNumberActivity",
            "user.activity.setting.SettingActivity", "user.activity.mymessage.MyMessageActivity",
            "user.activity.myquestion.answer.activity.CheckMyAnswerListActivity",
            "user.activity.myquestion.answer.activity.MyQuestionAndAnswerActivity",
            "user.activity.ordermanagement.OrderManagementActivity", "user.activity.login.LoginActivity",
            "user.fragment.UserCenterFragment", "user.adapter.myschedule.HeaderAdapterOption",
            "search.activity.SearchForIndexActivity2", "activties.activity.ApplyRuleActivity",
            "activties.activity.ActivitiesViewActivyty", "activties.activity.WriteActivitiesApplyInfo",
            "activties.activity.ActivitiseLessonActivity", "news.activity.WebViewForRollViewActivity",
            "news.activity.NewsImagesInfoActivity2", "news.activity.NewsInfoActivity1", "news.fragment.NewsFragment1",
            "aq.fragment.activity.topic.TopicDetailActivity", "aq.fragment.activity.AQDetailsActivity",
            "lesson.activity.BuyLessonActivity", "lesson.activity.lesson.WriteApplyInfoActivity",
            "lesson.activity.lesson.ChooseDiscountCouponActivity", "lesson.activity.lesson.LessonActivity2",
    };

    /**
     * Lets the test's background tasks end (idling the main looper, where some of them wait) before the next test:
     * the AsyncTask pool is the JVM's, and a task left waiting would hold up the next tests' requests.
     */
    @After
    public void settle() throws Exception {
        // The cast relies on the platform executor being a ThreadPoolExecutor, which exposes the
        // active count and the queue that the loop watches.
        java.util.concurrent.ThreadPoolExecutor pool =
                (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        // One 10 s deadline covers both waits below. Once it passes, the test ends anyway, so a
        // stuck task costs at most 10 s instead of hanging the run.
        long end = System.currentTimeMillis() + 10000;
        // The loop idles first and checks afterwards. A looper message may start a new task, and a
        // finishing task may post back to the looper, so the loop repeats until the pool and the
        // looper are quiet at the same time.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end);
        // ToastUtil shows its toast again from a timer thread until the toast's time is up (2 s): a former test's toast
        // must not show up among the next test's toasts
        java.lang.reflect.Field toast = com.dalbevex.jingtong.base.util.ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        // Only the last toast that ToastUtil kept is waited on. The wait ends when that toast is
        // cancelled or the shared deadline passes, and there is no wait when no toast was kept.
        android.widget.Toast last = (android.widget.Toast) toast.get(null);
        while (last != null && !shadowOf(last).isCancelled() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // the test's windows close with it: a screen's timer thread (a code countdown) that still sets a text would
        // otherwise lay out this test's screen while the next test sets up its app
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        // Passing true removes each root view now instead of posting the removal to a looper that
        // the next test would never run.
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /**
     * The city the user chose earlier (saved as ChooseCityActivity saves it) and its districts, fetched as the screens
     * that start the app fetch them (GetAddressInfoUtil); the area filters of the lists read them.
     */
    protected void cityChosen(String cityId) throws Exception {
        // The id has to be saved before the fetch starts. The wait that follows ends only once the
        // application's addressTownList is filled, and fails after 10 s otherwise.
        SharedPreferenceUtil.SaveData("city_id", cityId);
        new GetAddressInfoUtil(RuntimeEnvironment.getApplication());
        waitFor(() -> JingTongApplication.instance.addressTownList != null);
    }

    /** Starts as the app does after a login of the stand-in's user fid: a live session, kept where the app keeps it. */
    protected JSONObject signIn(String fid) {
        // fid must name a user in the server's store. The session id comes from the same server
        // that answers the app's requests.
        JSONObject u = server().store().get("users", fid);
        JingTongApplication app = JingTongApplication.instance;
        app.isLogin = true;
        app.userFid = fid;
        app.sessonId = server().session(fid);
        app.userMobile = u.getString("mobile");
        app.nickName = u.getString("nickname");
        // Both the in-memory fields and the saved preferences are set, so screens that read either
        // place see the same signed-in user.
        SharedPreferenceUtil.SaveData("userfid", fid);
        SharedPreferenceUtil.SaveData("sessionid", app.sessonId);
        SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);
        return u;
    }

    /**
     * Sets the text directly, with no key events and no focus change. If the id is missing from
     * the screen, setText throws a NullPointerException.
     */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run (ButterKnife's click listeners take one click per looper turn). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after every click runs the work the click posted and lets the message that turns
        // clicks back on go through, so two click calls in a row both register.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app as its start leaves it (the home tab has filled the lesson types), after the user chose 广州市 among the
     * hot cities on the home tab, which fetches its districts.
     */
    protected MainActivity startInGuangzhou() throws Exception {
        // setup() creates, starts and resumes the activity and makes it visible, so the home tab
        // starts its requests. typeList being filled marks the end of that start.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> JingTongApplication.instance.typeList != null);
        // The tap is not followed by an idle. Robolectric only records started intents, so the
        // intent is taken from the shadow at once and ChooseCityActivity is built from it by hand.
        main.findViewById(R.id.tv_location_city).performClick();
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView cities = (RecyclerView) choose.findViewById(R.id.rv);
        // More than one item is awaited because position 1 is bound next. Its nested rvCity list
        // holds the hot cities, and that list's entry 0 is the one clicked.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 1);
        bind((RecyclerView) bind(cities, 1).itemView.findViewById(R.id.rvCity), 0).itemView.performClick();
        // The exact size ties the wait to the expected data. Any other count keeps the loop
        // waiting until the 10 s timeout fails the test.
        waitFor(() -> JingTongApplication.instance.addressTown2List != null
                && JingTongApplication.instance.addressTown2List.size() == 4);// 不限 and the three districts
        return main;
    }

    /** Clicks a row of a pop-up list where its adapter listens (the row's view clickId), as a user taps it. */
    protected static void pick(Activity a, int listId, int position, int clickId) {
        ListView list = (ListView) a.findViewById(listId);
        // A new row view is made from the adapter (convertView null) instead of taken from the
        // list, so a row the list never laid out can still be tapped. The click reaches the
        // listener the adapter set on that child.
        list.getAdapter().getView(position, null, list).findViewById(clickId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds and binds a holder outside the list, the way the list would for that position, so a
     * row that was never laid out can still be read or clicked. The holder is not attached to the
     * list. The adapter is a raw type, hence the suppressed warning.
     */
    @SuppressWarnings("unchecked")
    protected static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }


    protected PortalServer server() {
        return PortalTestApplication.server;
    }

    /** Runs the main looper, where the network tasks answer, until the condition holds (10 s at most). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked after each idle, so work posted by a reply is done before the
        // check. It is also checked before the deadline test, so a condition met right at the
        // deadline still passes. With 20 ms sleeps, about 500 rounds fit into 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The gallery hands back one picture: a content provider for MediaStore that knows its file. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static, so a test sets it before the app queries. Every query returns one row with this
         * path in the DATA column, whatever uri or selection is passed.
         */
        public static String path;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return "image/png"; }
        /**
         * Writes change nothing: insert returns null, and delete and update report 0 rows. getType
         * always reports PNG.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}
