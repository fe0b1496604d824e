package com.dalbevex.jingtong.org;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.base.application.JingTongApplication;

import org.robolectric.Robolectric;


import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the organization, activity and special-topic tests. */
abstract class OrgTest extends AppTest {

    /**
     * Lets the screens' background tasks end before the next test: AsyncTask's serial executor outlives a test, and a
     * task waiting on the main looper (ShareDialog's Glide get()) would block every later test's network tasks.
     */
    void signIn() {
        // Sets the signed-in state directly with a session the server issued for user "1". Stored
        // rows then carry userfid "1".
        JingTongApplication app = JingTongApplication.instance;
        app.isLogin = true;
        app.userFid = "1";
        app.sessonId = server().session("1");
    }

    /**
     * setup() takes the activity through create, start and resume, so the returned screen has
     * already sent its first requests.
     */
    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the queue, so each intent is seen once. Returns null when
     * nothing was started.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
