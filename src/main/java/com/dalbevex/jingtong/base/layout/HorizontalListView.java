/*
 * Shows adapter items in one row and scrolls them with horizontal drags. Measuring creates one
 * child per item through fillChildren. Layout places the children left to right, shifted by
 * mOffsetX, and computes mMaxOffsetX. Drags move the children in place through scrollByOffset,
 * within 0 to mMaxOffsetX. Adapter changes only request a new layout, which rebuilds the children.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列的列表：各项从左到右依次排开，左右拖动滚动，点击条目回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Pixels the row is shifted left, kept between 0 and mMaxOffsetX.
     */
    private int mOffsetX = 0;
    /**
     * Scroll limit that onLayout sets from the total child width; it is 0 when everything fits.
     */
    private int mMaxOffsetX = 0;
    private final GestureDetector mGesture;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data starts again at the left edge; onChanged keeps the offset, and
            // onLayout then clamps it.
            mOffsetX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes dispatchTouchEvent report it handled, so
                // the rest of the gesture keeps coming here.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the items left.
                scrollByOffset((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // Child i is adapter item i, because fillChildren keeps them in the same
                        // order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mOffsetX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillChildren();
        int maxHeight = 0;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with no limit on either axis, so it takes its own size.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // An exact height is used as given; otherwise the view takes the tallest child plus
        // vertical padding.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * 为适配器的每一项生成（复用）子视图
     */
    private void fillChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The view already at index i is passed to getView for reuse; if a different view
            // comes back, it replaces the old one at the same index.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(child, i, lp, true);
            }
        }
        // Drops trailing children when the adapter now has fewer items.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            x += getChildAt(i).getMeasuredWidth();
        }
        // E.g. no padding, three children 200 wide and a view 500 wide: the total is 600, so
        // mMaxOffsetX is 100 and any larger offset is cut back to it.
        mMaxOffsetX = Math.max(0, x + getPaddingRight() - (right - left));
        mOffsetX = Math.min(mOffsetX, mMaxOffsetX);
        x = getPaddingLeft() - mOffsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void scrollByOffset(int dx) {
        int newOffset = Math.max(0, Math.min(mMaxOffsetX, mOffsetX + dx));
        if (newOffset != mOffsetX) {
            // Children move by the opposite of the offset change, e.g. offset 0 and dx 30 give 30
            // and move them 30 left, with no new layout.
            int delta = mOffsetX - newOffset;
            mOffsetX = newOffset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(delta);
            }
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super.dispatchTouchEvent is not called, so child views get no touches, and item taps
        // arrive only through performItemClick.
        boolean handled = mGesture.onTouchEvent(ev);
        // While the row can scroll, a drag asks the parent not to take over the touch stream.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mMaxOffsetX > 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }
}
