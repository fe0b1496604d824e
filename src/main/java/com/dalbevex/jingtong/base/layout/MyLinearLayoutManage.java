/*
 * Makes a LinearLayoutManager survive a layout pass that throws IndexOutOfBoundsException; the
 * pass is skipped and the trace is printed.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 刷新数据时列表与适配器数据不一致（Inconsistency detected）不崩溃的LinearLayoutManager
 */
public class MyLinearLayoutManage extends LinearLayoutManager {

    public MyLinearLayoutManage(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only this exception type is caught; any other failure from the layout still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
