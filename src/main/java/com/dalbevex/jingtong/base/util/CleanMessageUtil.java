/*
 * Measures and deletes the app's cache. getTotalCacheSize walks the internal cache directory, and
 * the external one when storage is mounted, summing file lengths, then formats the byte count.
 * cleanApplicationData empties the same directories plus any extra paths it is given.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存的统计与清除
 */
public class CleanMessageUtil {

    /**
     * 缓存大小（内部缓存和外部缓存）
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is counted only when the storage state is exactly MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除应用缓存及指定目录
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        // A null varargs array is skipped; each extra path is emptied the same way as the cache
        // directories.
        if (filepath != null) {
            for (String path : filepath) {
                deleteDir(new File(path));
            }
        }
    }

    /**
     * Removes the contents of dir recursively but leaves dir itself in place; a null or missing
     * dir does nothing.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                // Runs after the recursive call, so a subdirectory is already empty when it is
                // deleted; a failed delete is ignored.
                child.delete();
            }
        }
    }

    /**
     * Recursively sums file lengths, where a directory adds only its contents. A null dir, or one
     * whose listFiles returns null, counts as 0.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小：KB、MB、GB
     */
    private static String getFormatSize(double size) {
        // Below 1 KB the result is "0MB"; otherwise the largest unit with a value of at least 1 is
        // used, rounded half-up to two decimals. Example: 1,572,864 bytes is 1536 KB, which is 1.5
        // MB, giving "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0MB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
