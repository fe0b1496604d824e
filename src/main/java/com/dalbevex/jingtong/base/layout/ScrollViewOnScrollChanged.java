/*
 * Scroll view that passes each scroll position change to one optional listener after the base
 * class has handled it.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置变化的ScrollView
 */
public class ScrollViewOnScrollChanged extends ScrollView {
    private OnScollChangedListener onScollChangedListener;

    public interface OnScollChangedListener {
        /**
         * x and y are the new scroll offsets and oldx and oldy the previous ones, all in pixels.
         */
        void onScrollChanged(ScrollViewOnScrollChanged scrollView, int x, int y, int oldx, int oldy);
    }

    public ScrollViewOnScrollChanged(Context context) {
        super(context);
    }

    public ScrollViewOnScrollChanged(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewOnScrollChanged(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScollChangedListener(OnScollChangedListener onScollChangedListener) {
        this.onScollChangedListener = onScollChangedListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the view's own scroll handling is done before the listener sees the
        // new position.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScollChangedListener != null) {
            onScollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
