/*
 * View pager that catches IllegalArgumentException from its own touch handling, as with several
 * pointers on a zoomed image, and drops that event.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 修复图片缩放（多点触控）时ViewPager抛出pointerIndex out of range的问题
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // The event is reported as not consumed instead of crashing the app.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Returning false leaves the event to the child, such as the zoomed image.
            return false;
        }
    }
}
