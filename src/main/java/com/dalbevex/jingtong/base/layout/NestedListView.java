/*
 * List view that turns nested scrolling on when built, so its scrolls are offered to a
 * nested-scrolling parent such as CoordinatorLayout.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 支持嵌套滚动的ListView：放在CoordinatorLayout中时与AppBarLayout联动
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        this(context, null);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }
}
