// Stand-in for the carousel layout manager's com.azoft.carousellayoutmanager.CarouselLayoutManager:
// a horizontal RecyclerView LayoutManager that keeps one item in the centre with its neighbours beside it,
// scrolls/snaps item by item, hands each laid-out child to a PostLayoutListener, and reports the centre item.
package com.azoft.carousellayoutmanager;

import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = 0;

    /** 布局后对每个子 View 的变换（缩放等） */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final int orientation;
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private int scrollOffset;
    private int itemWidth;
    private int centerItem = RecyclerView.NO_POSITION;

    /** circleLayout: the stand-in lays the items out once, from first to last, without looping */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        setAutoMeasureEnabled(true);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        itemWidth = 0;
        scrollOffset = 0;
        removeAllViews();
    }

    /**
     * Only HORIZONTAL orientation scrolls in this stub: canScrollVertically is not overridden, so
     * a vertical carousel never scrolls. The library's CarouselLayoutManager, by contrast, also
     * scrolls and lays out items vertically when built with its VERTICAL orientation.
     */
    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset(state.getItemCount())));
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || state.getItemCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dx, maxOffset(state.getItemCount())));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (itemWidth > 0) {
            scrollOffset = position * itemWidth;
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return -(getPosition(view) * itemWidth - scrollOffset);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int direction = Integer.signum(targetPosition * itemWidth - scrollOffset);
        return new PointF(direction, 0);
    }

    /** 当前位于中心的 item 位置 */
    int getCenterItemPosition() {
        return centerItem;
    }

    /** 把最近的 item 移到中心还需滚动的距离 */
    int getOffsetToCenter() {
        return itemWidth == 0 ? 0 : Math.round((float) scrollOffset / itemWidth) * itemWidth - scrollOffset;
    }

    private int maxOffset(int itemCount) {
        return Math.max(0, (itemCount - 1) * itemWidth);
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        if (itemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = Math.max(1, getDecoratedMeasuredWidth(first));
            detachAndScrapView(first, recycler);
        }
        float center = (float) scrollOffset / itemWidth;
        int from = Math.max(0, (int) Math.floor(center) - maxVisibleItems);
        int to = Math.min(itemCount - 1, (int) Math.ceil(center) + maxVisibleItems);
        int parentCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        for (int i = from; i <= to; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int left = parentCenter - w / 2 + i * itemWidth - scrollOffset;
            int top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2);
            layoutDecorated(child, left, top, left + w, top + h);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, i - center, orientation);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        int newCenter = Math.round(center);
        if (newCenter != centerItem) {
            centerItem = newCenter;
            for (OnCenterItemSelectionListener listener : selectionListeners) {
                listener.onCenterItemChanged(newCenter);
            }
        }
    }
}
