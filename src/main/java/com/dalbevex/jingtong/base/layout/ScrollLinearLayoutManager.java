/*
 * Linear layout manager with auto-measure and vertical scrolling off, so a RecyclerView inside a
 * ScrollView grows to hold all its items and the outer view does the scrolling.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在ScrollView中的列表用：自己不纵向滚动，随外层ScrollView一起滚动，高度包含全部条目
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
