/*
 * Clears Glide's memory and disk caches through one shared instance that is created lazily.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Glide缓存清除
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除内存缓存和硬盘缓存
     */
    public void clearImageAllCache(final Context context) {
        // The application context keeps no Activity reachable from the background thread.
        final Context appContext = context.getApplicationContext();
        // Glide's memory clear must run on the main thread. From any other thread only the disk
        // cache is cleared, and the memory cache is left as it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
            //硬盘缓存只能在子线程清除
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }
}
