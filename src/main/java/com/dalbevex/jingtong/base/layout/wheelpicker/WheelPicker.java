/*
 * Implements a vertical wheel whose state is a selected position plus a pixel offset left by
 * dragging. onDraw lays the rows out around the centre line, shifted by that offset. onTouchEvent
 * adds each drag to the offset and steps the selection whenever the offset passes half a row. On
 * release, the offset is cleared, the position is reduced to a data index and the listener is
 * told. In cyclic mode positions wrap through indexOf; otherwise the selection stops at the first
 * and last items.
 */
package com.dalbevex.jingtong.base.layout.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动滚轮，松手后停在最近的一项并回调选中位置；可循环滚动
 */
public class WheelPicker extends View {
    /**
     * These are the values passed to onWheelScrollStateChanged: DRAGGING on touch down, IDLE on
     * release or cancel.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    //可见的条目数
    private static final int VISIBLE_ITEM_COUNT = 5;

    /**
     * onWheelScrolled receives the current drag offset truncated to whole pixels; onWheelSelected
     * is called only on release.
     */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List<?> mData = new ArrayList<>();
    private boolean isCyclic;
    /**
     * While a cyclic drag is in progress this can leave [0, size); indexOf maps it back for
     * drawing, and release normalises it.
     */
    private int mSelectedPosition = 0;
    //拖动产生的偏移（像素）
    private float mScrollOffset = 0;
    private float mLastY;
    private OnWheelChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(16 * sp);
        mPaint.setColor(Color.parseColor("#FF999999"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setTextSize(18 * sp);
        mSelectedPaint.setColor(Color.parseColor("#FF333333"));
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        // A null list becomes an empty one; a selection past the new end resets to 0, and any
        // partial drag offset is dropped.
        mData = data == null ? new ArrayList<>() : data;
        if (mSelectedPosition >= mData.size()) {
            mSelectedPosition = 0;
        }
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        // With empty data this clamps to -1 first and then to 0.
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollOffset = 0;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // A row is twice the selected text size; at 18 sp and scaledDensity 3 the text is 54 px,
        // so each row is 108 px.
        return mSelectedPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five 108 px rows give 540 px plus padding as the natural height for wrap_content.
        int height = (int) (itemHeight() * VISIBLE_ITEM_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * 位置对应的数据下标，非循环时越界返回-1
     */
    private int indexOf(int position) {
        int size = mData.size();
        if (size == 0) {
            return -1;
        }
        if (isCyclic) {
            // The double modulo keeps negative positions in range: with size 5, -1 maps to 4 and 7
            // maps to 2.
            return ((position % size) + size) % size;
        }
        // Out-of-range positions return -1, and onDraw skips those rows at the ends of a
        // non-cyclic wheel.
        return position < 0 || position >= size ? -1 : position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // half is 3, so one extra row is painted above and below the five visible rows, covering
        // rows that slide in during a drag.
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = indexOf(mSelectedPosition + i);
            if (index < 0) {
                continue;
            }
            // y is the vertical centre of row i, moved by the live drag offset.
            float y = centerY + i * h + mScrollOffset;
            // Only the row whose centre lies within half a row of the view's centre uses the
            // larger, darker selected paint.
            Paint paint = Math.abs(y - centerY) < h / 2 ? mSelectedPaint : mPaint;
            // Subtracting the average of ascent and descent centres the glyphs on y; the metrics
            // come from mPaint even when the row uses the larger selected paint.
            canvas.drawText(String.valueOf(mData.get(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on empty data declines the gesture, so no later events of it arrive
        // here.
        if (mData.isEmpty()) {
            return false;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // This stops a scrolling parent from intercepting the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down makes the offset positive, which moves the rows down and brings
                // earlier items toward the centre.
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                //偏移超过一项的高度时换到上/下一项
                while (mScrollOffset >= h / 2 && (isCyclic || mSelectedPosition > 0)) {
                    mSelectedPosition--;
                    mScrollOffset -= h;
                }
                while (mScrollOffset <= -h / 2 && (isCyclic || mSelectedPosition < mData.size() - 1)) {
                    mSelectedPosition++;
                    mScrollOffset += h;
                }
                if (mListener != null) {
                    mListener.onWheelScrolled((int) mScrollOffset);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight to the selected row; in cyclic mode indexOf turns the
                // wrapped position into a real data index.
                mScrollOffset = 0;
                mSelectedPosition = indexOf(mSelectedPosition);
                invalidate();
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                    // Selection is reported on every release, even when the position did not
                    // change.
                    mListener.onWheelSelected(mSelectedPosition);
                }
                break;
        }
        // Every event reaching this point is consumed, including actions the switch does not
        // handle.
        return true;
    }
}
