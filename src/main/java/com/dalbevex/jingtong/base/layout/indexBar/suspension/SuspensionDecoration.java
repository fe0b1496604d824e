/*
 * Adds group titles to a RecyclerView list and keeps the current group's title pinned at the top.
 * getItemOffsets opens a strip of mTitleHeight above each row where a group starts. onDraw paints
 * the tag into that strip, and onDrawOver paints the first visible row's tag at the list top. All
 * three use dataAt, which subtracts mHeaderViewCount from the layout position to index mDatas, and
 * isGroupFirst, which compares a row's tag with the tag of the row before it. Every setter returns
 * this so calls can be chained.
 */
package com.dalbevex.jingtong.base.layout.indexBar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 分组标题与吸顶：每组第一项上方画出分组标题，列表顶部悬停当前分组的标题
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mColorTitleBg = Color.parseColor("#FFEEEEEE");
    private int mColorTitleFont = Color.parseColor("#FF666666");
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // Both sizes are in dp scaled by density, not scaledDensity, so the title ignores the
        // user's font scale; at density 3 the strip is 90 px and the text 48 px.
        mTitleHeight = (int) (30 * density);
        mPaint.setTextSize(16 * density);
    }

    public SuspensionDecoration setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        this.mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        this.mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * The value goes straight to the Paint, so it is in pixels, unlike the density-scaled default.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    /**
     * 列表位置对应的数据，头部或越界返回null
     */
    private ISuspensionInterface dataAt(int position) {
        // With two header views, positions 0 and 1 give p = -2 and -1 and return null, and
        // position 2 maps to mDatas.get(0).
        int p = position - mHeaderViewCount;
        if (mDatas == null || p < 0 || p >= mDatas.size()) {
            return null;
        }
        return mDatas.get(p);
    }

    /**
     * 该位置是否是一组的第一项
     */
    private boolean isGroupFirst(int position) {
        ISuspensionInterface data = dataAt(position);
        // Headers, rows that opt out through isShowSuspension, and rows with a null tag never get
        // a title strip.
        if (data == null || !data.isShowSuspension() || data.getSuspensionTag() == null) {
            return false;
        }
        ISuspensionInterface prev = dataAt(position - 1);
        // The first data row always starts a group, because the previous position is a header or
        // -1 and dataAt returns null for it; tags "A","A","B" give titles above rows 0 and 2 only.
        return prev == null || !data.getSuspensionTag().equals(prev.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the top inset is set, and it uses the same isGroupFirst test as onDraw, so each
        // drawn title lands in space that layout has reserved.
        outRect.set(0, isGroupFirst(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupFirst(position)) {
                // The strip ends at the child's top minus its top margin, so the title sits
                // directly above the margin, inside the inset from getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, dataAt(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // findFirstVisibleItemPosition returns -1 when nothing is laid out; dataAt(-1) is null, so
        // the early return below covers that case.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        ISuspensionInterface data = dataAt(pos);
        if (data == null || !data.isShowSuspension() || data.getSuspensionTag() == null) {
            return;
        }
        // The first visible row's view is needed to measure how far it has scrolled out of the
        // top.
        View child = parent.findViewHolderForLayoutPosition(pos).itemView;
        int top = parent.getPaddingTop();
        //下一组的标题把当前悬停的标题顶上去
        ISuspensionInterface next = dataAt(pos + 1);
        // The pinned title is pushed only when the next row carries a different tag and the
        // current row's visible bottom (top + height) is above mTitleHeight; with a 90 px title,
        // top -60 and height 120 the bottom is 60, so it is pushed.
        boolean pushed = next != null && next.getSuspensionTag() != null
                && !data.getSuspensionTag().equals(next.getSuspensionTag())
                && child.getHeight() + child.getTop() < mTitleHeight;
        // save and restore keep the translation from affecting anything drawn on the canvas after
        // this.
        c.save();
        if (pushed) {
            // In the example the shift is 120 - 60 - 90 = -30, which puts the pinned title's
            // bottom at the row's bottom, where the next group's title begins.
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + mTitleHeight, data.getSuspensionTag());
        c.restore();
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // Text starts one third of the title height in from the left. The baseline top +
        // (mTitleHeight + textHeight) / 2 roughly centres the glyphs; a 90 px strip with 30 px
        // text gives a baseline 60 px below top. Both callers pass a span of exactly mTitleHeight.
        c.drawText(tag, left + mTitleHeight / 3f, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
