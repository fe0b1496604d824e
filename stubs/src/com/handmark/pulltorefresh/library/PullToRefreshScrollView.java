// Stand-in for handmark's com.handmark.pulltorefresh.library.PullToRefreshScrollView (the app's variant with an
// OnScrollListener and setLoadMoreRefreshing): a ScrollView that calls the refresh listener when pulled down at
// its top or up at its bottom, reports scrolls to the OnScrollListener, and loads more on setLoadMoreRefreshing(true).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface OnScrollListener {
        void onScrollListenner(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                               int maxOverScrollX, int maxOverScrollY, boolean touchEvent,
                               boolean isScrolledToTop, boolean isTouchEvent);

        void onScrollToTop();

        void onScrollToBottom();
    }

    private OnScrollListener onScrollListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /** 上拉加载更多 */
    public void setLoadMoreRefreshing(boolean loadMore) {
        if (loadMore) {
            pulled(false);
        }
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new InnerScrollView(context);
        scrollView.setFillViewport(true);
        return scrollView;
    }

    private class InnerScrollView extends ScrollView {
        private final int pullDistance = (int) (48 * getResources().getDisplayMetrics().density);
        private float downY;

        InnerScrollView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dy = ev.getY() - downY;
                    // A pull here is only finger travel of more than 48dp between down and up
                    // while the view sits at that end, unlike the library, which drags a header
                    // along and refreshes when it is released past that header's height.
                    if (dy > pullDistance && !canScrollVertically(-1)) {
                        pulled(true);
                    } else if (dy < -pullDistance && !canScrollVertically(1)) {
                        pulled(false);
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            if (onScrollListener != null) {
                onScrollListener.onScrollListenner(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent, scrollY + deltaY <= 0, isTouchEvent);
            }
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (onScrollListener == null || t == oldt) {
                return;
            }
            if (t == 0) {
                onScrollListener.onScrollToTop();
            } else if (!canScrollVertically(1)) {
                onScrollListener.onScrollToBottom();
            }
        }
    }
}
