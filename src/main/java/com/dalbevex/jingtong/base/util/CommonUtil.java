/*
 * Static helpers shared across the app: resolving the application context and the resources,
 * colors, drawables and strings behind it, converting dp to pixels, copying drawables, coloring
 * part of a string, dimming an activity window, running view animations, checking connectivity,
 * reading package and device details, comparing a date with now, and changing file permissions
 * through a shell command. The class keeps no state of its own. Every helper that takes no Context
 * goes through getContext. When getContext returns null, those helpers throw NullPointerException.
 */
package com.dalbevex.jingtong.base.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.dalbevex.jingtong.base.application.JingTongApplication;

import java.util.Date;
import java.util.UUID;

/**
 * 常用工具
 */
public class CommonUtil {

    /**
     * 全局上下文：JingTongApplication.instance，未赋值前（Application.onCreate之初）取当前进程的Application
     */
    public static Context getContext() {
        // The application instance is preferred. It is null only until the application assigns it,
        // so only very early callers reach the reflective fallback.
        if (JingTongApplication.instance != null) {
            return JingTongApplication.instance;
        }
        try {
            // currentApplication is a static method, so invoke gets a null receiver. Any
            // reflection failure is caught and turned into a null return, which getResources,
            // getColor, getDrawable and getString then dereference without a check.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * dp转px
     */
    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5, while at density
        // 2.75 it gives 8.25 + 0.5 = 8.75, so the result is 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 复制一个新的Drawable（同样的大小）
     */
    public static Drawable getNewDrawable(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        // mutate() gives the copy its own state, so later tint or alpha changes on it do not reach
        // other drawables built from the same constant state. Without a constant state, the
        // original object itself is returned and shared.
        Drawable newDrawable = state == null ? drawable : state.newDrawable().mutate();
        // A drawable made from a ConstantState starts with empty bounds, so the source bounds are
        // copied to keep the same drawn size.
        newDrawable.setBounds(drawable.getBounds());
        return newDrawable;
    }

    /**
     * 把字符串的start到end部分改为color颜色
     */
    public static SpannableStringBuilder turnColor(String content, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // start is inclusive and end is exclusive. For "abcdef" with start 1 and end 3, "bc" is
        // colored. EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge uncolored. Indexes
        // outside the content make setSpan throw.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 设置activity背景透明度，弹窗时变暗
     */
    public static void setBgAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Only exactly 1f clears the dim flag. Any other value, including one above 1, turns
        // dimming on. The changed params take effect only through the setAttributes call that
        // follows.
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 旋转图片到指定角度（展开/收起箭头）
     */
    public static void rotateImageView(View view, float rotation) {
        // The animation starts from the view's current rotation, so an expand to 180 followed by a
        // collapse to 0 turns back smoothly instead of jumping. The target is an absolute angle,
        // not an increment.
        ObjectAnimator.ofFloat(view, "rotation", view.getRotation(), rotation).setDuration(300).start();
    }

    /**
     * 渐显动画
     */
    public static void startAnimation(View view) {
        // A view Animation changes drawing only, not visibility. The view shows at full opacity
        // once the fade ends.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * 渐隐动画
     */
    public static void endAnimation(View view) {
        // Without fillAfter, the view snaps back to fully opaque when this 300 ms fade-out ends
        // unless the caller hides it.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * 开始旋转（刷新图标）
     */
    public static void startRotate(View view) {
        // Both pivots are 0.5 relative to the view itself, so it spins around its center. With the
        // linear interpolator and infinite repeats, it turns at a steady one turn per second until
        // stopRotate.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * 停止旋转
     */
    public static void stopRotate(View view) {
        // clearAnimation cancels whatever view animation is running, including the fades above,
        // not only the rotation.
        view.clearAnimation();
    }

    /**
     * 网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes before isConnected.
        return info != null && info.isConnected();
    }

    /**
     * 是否为WiFi连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A connected mobile or other non-WiFi network yields false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 打开网络设置
     */
    public static void OpenNetworkSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws, so the flag is added for service or application contexts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A null return here becomes an empty version name in getVersionName.
            return null;
        }
    }

    /**
     * 当前版本名
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 设备id
     */
    public static String getDeviceID() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 由设备硬件信息和 ANDROID_ID 生成的唯一id（新系统上 Build.SERIAL 都是 unknown）
     */
    public static String getUniquePsuedoID() {
        // The ID is the fixed prefix "35" followed by six digits, each the last digit of a Build
        // field's length. A 12-character BOARD contributes 2, and a 6-character BRAND contributes
        // 6. Devices whose fields have the same lengths share this part.
        String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        // Each 32-bit hashCode widens to a long with sign extension, so a negative hash fills the
        // upper 32 bits with ones. String.valueOf turns a null ANDROID_ID into the text "null"
        // rather than throwing.
        return new UUID(devIDShort.hashCode(), String.valueOf(getDeviceID()).hashCode()).toString();
    }

    /**
     * 设备型号：厂商 + 型号
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 当前时间是否在date之前（还未开始）
     */
    public static boolean isDateBefore(Date date) {
        // Both comparisons are strict, so a date equal to the current millisecond is neither
        // before nor after. A null date throws.
        return new Date().before(date);
    }

    /**
     * 当前时间是否在date之后（已过期）
     */
    public static boolean isDateAfter(Date date) {
        return new Date().after(date);
    }

    /**
     * 修改文件权限（安装apk前）
     */
    public static void setPermission(String path) {
        try {
            // exec(String) splits the command on whitespace, so a path containing spaces becomes
            // several arguments. The process is not waited for, so chmod may still be running when
            // this returns. Failures are only printed.
            Runtime.getRuntime().exec("chmod 777 " + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
