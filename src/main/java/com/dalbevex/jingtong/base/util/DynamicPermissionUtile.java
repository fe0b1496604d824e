/*
 * Checks whether the app holds the camera permission and, if not, asks the user for it. The answer
 * arrives asynchronously in the activity's permission callback with request code 1.
 */
package com.dalbevex.jingtong.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 动态获取权限工具类
 */

public class DynamicPermissionUtile {
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * 检查拍照权限，未授权时发起请求
     */
    public static String takePhoto(Context context) {
        String tempPicName = "";
        int checkCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            // The context is cast to Activity, so callers must pass an Activity, not an
            // application context.
            ActivityCompat.requestPermissions(((Activity)context),new String[]{Manifest.permission.CAMERA},TAKE_PHOTO_REQUEST_CODE);
        }
        // The returned string is the same empty value whether or not permission was granted; it
        // does not reflect the user's answer.
        return tempPicName;
    }
}
