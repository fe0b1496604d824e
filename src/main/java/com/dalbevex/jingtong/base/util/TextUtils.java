/*
 * Sets the bold default typeface on each given TextView and skips null entries, so a partly filled
 * array is accepted.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 文字工具
 */
public class TextUtils {

    /**
     * 设置倒计时数字的字体
     */
    public static void setTextType(Context context, TextView[] textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }
}
