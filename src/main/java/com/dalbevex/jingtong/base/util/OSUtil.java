/*
 * Finds a process name by pid. It looks first in ActivityManager's running app processes and, if
 * the pid is not there, reads /proc/<pid>/cmdline. It returns null when neither source gives a
 * name.
 */
package com.dalbevex.jingtong.base.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * 系统工具
 */
public class OSUtil {

    /**
     * 根据进程id获取进程名
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list skips straight to the file fallback.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        //读取/proc/pid/cmdline
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments; trim strips NULs at the ends, because it
            // removes characters at or below space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String name = reader.readLine();
            return name == null ? null : name.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed in finally so the reader is released on both the success and the failure
            // path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
