/*
 * Keeps a static list of activities in which the most recently added one counts as current.
 */
package com.dalbevex.jingtong.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，最后加入的为当前Activity
 */
public class MyActivityManager {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Removing before adding moves an already listed activity to the end, so it becomes
        // current again without appearing twice.
        activities.remove(activity);
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getCurrentActivity() {
        // Returns null when no activity is registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
