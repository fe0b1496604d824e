/*
 * Item decoration that gives every item the same spacing on all four sides and adds extras before
 * the first row and after the last one, or before the first and after the last column when the
 * layout is horizontal.
 */
package com.dalbevex.jingtong.base.layout.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距：每个条目四边留left/top/right/bottom，列表首尾一行（列）再多留extras
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int extras, left, top, right, bottom;

    public SpacesItemDecoration(int extras, int left, int top, int right, int bottom) {
        this.extras = extras;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int spanCount = 1;
        // Stays vertical with one span when the layout manager is not a LinearLayoutManager; a
        // GridLayoutManager is one, so it supplies both values.
        int orientation = LinearLayoutManager.VERTICAL;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }
        boolean first = position < spanCount;
        // Matches items in the last row, which may be short: with 10 items and 3 spans, (9 % 3) +
        // 1 = 1, so only position 9; with 9 items, positions 6 to 8.
        boolean last = count > 0 && position >= count - ((count - 1) % spanCount + 1);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (first) outRect.left += extras;
            if (last) outRect.right += extras;
        } else {
            if (first) outRect.top += extras;
            if (last) outRect.bottom += extras;
        }
    }
}
