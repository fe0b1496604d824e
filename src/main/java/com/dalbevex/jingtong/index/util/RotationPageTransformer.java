/*
 * Gives ViewPager pages a 3D turn based on their offset from the centre page. Rotation about the Y
 * axis grows by 50 degrees per page of offset: it is positive for pages left of centre and
 * negative for pages at or right of it. Scale is also computed, but MIN_SCALE keeps it at 1.0.
 */
package com.dalbevex.jingtong.index.util;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotationPageTransformer implements ViewPager.PageTransformer {

    //较小页面的缩小比例
    private static final float MIN_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        // 1 - |position| never exceeds 1, so taking the max with MIN_SCALE of 1.0 yields 1.0 for
        // every position.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // Example: position -0.5 gives 25 degrees, and a page one full step away (position ±1)
        // gives 50.
        float rotate = 50 * Math.abs(position);
        page.setVisibility(View.VISIBLE);
        if (position <= -1.0F) {

            page.setScaleX(1.0f);
            page.setScaleY(1.0f);
            // 视图旋转到左手边
            page.setRotationY(rotate);

        } else if (position < 0.0F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            // 视图旋转到左手边
            page.setRotationY(rotate);
        } else if (position >= 0.0F && position < 1.0F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            // 视图旋转到右手边
            page.setRotationY(-rotate);
        } else if (position >= 1.0F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            // 视图旋转到右手边
            page.setRotationY(-rotate);
        }
    }
}
