package com.dalbevex.jingtong;

import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the app runs against the in-process API stand-in (see PortalTestApplication). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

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
