/*
 * Draws a column of index letters that divides its height into equal slots and scrolls a list when
 * the user touches it. Down and move events turn the touch Y into a slot index. When the index
 * changes, onIndexPressed shows the letter in the optional TextView and scrolls mLayoutManager to
 * the first source item whose tag matches. Any other action hides the TextView and clears the
 * pressed state. setNeedRealIndex must be called before setmSourceDatas, because the letter list
 * is rebuilt only inside setmSourceDatas.
 */
package com.dalbevex.jingtong.base.layout.indexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.jingtong.base.layout.indexBar.bean.BaseIndexPinyinBean;
import com.dalbevex.jingtong.base.layout.indexBar.helper.IIndexBarDataHelper;
import com.dalbevex.jingtong.base.layout.indexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧字母索引条：按下或滑过字母时显示提示，并把列表滚到该字母分组的第一项
 */
public class IndexBar extends View {
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};
    //是否只显示数据中实际有的索引
    private boolean isNeedRealIndex;
    /**
     * The default is the full A–Z plus "#" list, copied into an ArrayList that the view owns.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private final IIndexBarDataHelper mDataHelper = new IndexBarDataHelperImpl();
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.parseColor("#FF666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IIndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * 设置（已排序的）数据，需要真实索引时只显示数据中出现的字母
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        // When real indexing is off, the current letter list is kept as it is and only the source
        // data changes.
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            // A fresh empty list is passed in, and the helper fills it with the letters it derives
            // from the source data.
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
        }
        requestLayout();
        return this;
    }

    private float itemHeight() {
        // The minimum of 1 prevents a division by zero when the list is empty; onDraw then has
        // nothing to draw.
        int count = Math.max(1, mIndexDatas.size());
        // For example, a 540 px view with no padding and the 27 default letters gives 20 px per
        // slot.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // This centres each letter vertically in its slot, since fm.top is negative; with h =
            // 20, top = -14 and bottom = 4, the baseline falls 15 px below the slot's top.
            float baseline = getPaddingTop() + h * i + (h - fm.bottom - fm.top) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // At Y = 105 with 20 px slots the index is 5, which is "F" in the default list;
                // the clamp below maps touches above or below the bar to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                // Firing only on a changed index keeps moves within one slot from scrolling again;
                // the isEmpty check covers the clamp result of -1 for an empty list.
                if (index != mPressedIndex && !mIndexDatas.isEmpty()) {
                    mPressedIndex = index;
                    onIndexPressed(mIndexDatas.get(index));
                }
                // Returning true for down keeps the move events of the gesture coming to this
                // view.
                return true;
            default:
                // Up, cancel and every other action reset the index to -1, so the next press on
                // the same letter fires again.
                mPressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    /**
     * 显示按下的字母，列表滚动到该分组
     */
    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // This is a linear scan that stops at the first matching tag, so on sorted data it lands
        // on the group's first item; if no tag matches, the list does not scroll.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (text.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // Adding the header count converts the data index to an adapter position, and
                // offset 0 aligns the item with the top of the list.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}
