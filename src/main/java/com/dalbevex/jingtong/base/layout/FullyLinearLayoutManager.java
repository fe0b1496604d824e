/*
 * Linear layout manager with auto-measure turned on, so a wrap-content RecyclerView is sized from
 * its laid-out items.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 按全部子项测量高度的LinearLayoutManager：RecyclerView放在ScrollView中时完整显示所有条目
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
