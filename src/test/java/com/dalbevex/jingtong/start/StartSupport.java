package com.dalbevex.jingtong.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.LocationClient;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What the start's tests share: the device (permissions granted, located in a city) and following the screens. */
abstract class StartSupport extends AppTest {

    /** The user allowed what the app asks for; the location stand-in reports this city. */
    void device(String city) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RuntimeEnvironment.getApplication().getSharedPreferences(LocationClient.PREFS, 0).edit()
                .putString("city", city).putString("latitude", "23.02").putString("longitude", "113.75").commit();
    }

    /** The activity that a screen started next (its intent), after it did so. */
    Intent next(final Activity from) throws Exception {
        // peek leaves the intent in place while polling; the get that follows takes it, so a later
        // call sees the next one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent gives the activity Robolectric's default one.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen with its home tab loaded (good lessons shown, fun shown, news listed). */
    MainActivity home() throws Exception {
        final MainActivity main = open(MainActivity.class, null);
        // The three views fill at different times; all three must be ready before the screen is
        // returned.
        waitFor(() -> main.findViewById(R.id.ll_jhk).getVisibility() == View.VISIBLE
                && ((RecyclerView) main.findViewById(R.id.rv_insteret)).getAdapter() != null
                && ((AdapterView<?>) main.findViewById(R.id.newsListView)).getAdapter() != null);
        return main;
    }

    /**
     * Only a RecyclerView or an AdapterView with its adapter set; anything else throws.
     */
    static int count(Activity a, int listId) {
        View v = a.findViewById(listId);
        return v instanceof RecyclerView ? ((RecyclerView) v).getAdapter().getItemCount()
                : ((AdapterView<?>) v).getAdapter().getCount();
    }
}
