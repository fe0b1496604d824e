/*
 * Wraps Log.e behind a constant DEBUG switch; String.valueOf turns a null message into the text
 * "null".
 */
package com.dalbevex.jingtong.base.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    /**
     * 是否打印日志
     */
    private static final boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
