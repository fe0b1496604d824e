/*
 * Keeps key-value settings, strings and booleans, in one private preferences file that is shared
 * across the app. Each read and write looks up the file through getSharedPreferences, which needs
 * a usable Context.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据保存，全部放在同一个SharedPreferences文件里
 */
public class SharedPreferenceUtil {
    private static final String FILE_NAME = "SharedPreferences_jingtong";
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Prefers CommonUtil.getContext() and falls back to the application context saved by init. If
     * both are null, the final call throws, so init must run before any save or read in that case.
     */
    private static SharedPreferences getSharedPreferences() {
        Context ctx = CommonUtil.getContext();
        if (ctx == null) {
            ctx = context;
        }
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void SaveData(String key, String value) {
        // apply() commits to memory at once and writes to disk in the background, so a read
        // straight after sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static String getData(String key) {
        // A key that was never saved returns null here and false in getBooleanData.
        return getSharedPreferences().getString(key, null);
    }

    public static void SaveBooleanData(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }
}
