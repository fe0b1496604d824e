/*
 * A ScrollView that records on each scroll change whether it sits exactly at its top or bottom
 * edge, for callers to poll. Until the first scroll it reports top true and bottom false.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tracks whether it is scrolled to the top or to the bottom.
 */
public class TBScrollView extends ScrollView {


    private boolean isToBottom = false;

    private boolean isToTop = true;

    public TBScrollView(Context context) {
        super(context);
    }

    public TBScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);


        if (t == 0) {
            isToTop = true;
        } else {
            isToTop = false;
        }


        // Uses the last child, which is a ScrollView's single content child. For example, a child
        // bottom of 1500, height 500 and scrollY 1000 give d = 0, which counts as bottom. Only an
        // exact 0 counts.
        View view = (View) getChildAt(getChildCount() - 1);
        int d = view.getBottom();
        d -= (getHeight() + getScrollY());
        if (d == 0) {
            isToBottom = true;
        } else {
            isToBottom = false;
        }
    }

    public boolean isToBottom() {
        return isToBottom;
    }

    public boolean isToTop() {
        return isToTop;
    }

}
