/*
 * Converts dp to pixels and reports the screen size in pixels, both from the given Context's
 * display metrics.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 1.5dp at density 3 is 4.5, giving 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 屏幕宽高
     *
     * @return {宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
