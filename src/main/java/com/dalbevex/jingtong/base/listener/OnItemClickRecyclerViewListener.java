/*
 * Callbacks for a tap and a long press on a RecyclerView row, each given the row's ViewHolder and
 * position; what the long-press boolean means is left to the caller.
 */
package com.dalbevex.jingtong.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView条目点击监听
 */
public interface OnItemClickRecyclerViewListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);

    boolean onItemLongClick(RecyclerView.ViewHolder holder, int position);
}
