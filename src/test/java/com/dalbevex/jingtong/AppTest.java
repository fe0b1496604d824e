package com.dalbevex.jingtong;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the screens of earlier tests stay registered on the default EventBus: each test starts with a new one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets the test's background tasks end (idling the main looper, where some of them wait) before the next test:
     * the AsyncTask pool is the JVM's, and a task left waiting would hold up the next tests' requests.
     */
    @After
    public void settle() throws Exception {
        java.util.concurrent.ThreadPoolExecutor pool =
                (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected PortalServer server() {
        return PortalTestApplication.server;
    }

    /** Runs the main looper, where the network tasks answer, until the condition holds (10 s at most). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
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
}
