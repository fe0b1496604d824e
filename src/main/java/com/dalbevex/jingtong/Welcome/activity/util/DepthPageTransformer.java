/*
 * Gives ViewPager pages a depth effect. Pages at or left of centre move normally. A page coming in
 * from the right is held in place by a counter-translation, and it fades and shrinks toward
 * MIN_SCALE the further right it sits.
 */
package com.dalbevex.jingtong.Welcome.activity.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页翻页效果：向左翻出的页照常移动，向右的页留在原处淡出并缩小，像往深处退去
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    //较小页面的缩小比例
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            // 已移出屏幕左边
            page.setAlpha(0);
        } else if (position <= 0) {
            // 向左滑动：默认的移动
            page.setAlpha(1);
            // All four properties are reset because a page that moves back from the right branch
            // still carries the alpha, offset and scale it got there.
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) {
            // 向右滑动：淡出，抵消默认的移动，缩小
            page.setAlpha(1 - position);
            // This cancels the pager's own scroll of position * width, so the page stays put on
            // screen while it fades.
            page.setTranslationX(pageWidth * -position);
            // Scale falls linearly from 1 at position 0 to MIN_SCALE at position 1. For example,
            // position 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // 已移出屏幕右边
            page.setAlpha(0);
        }
    }
}
