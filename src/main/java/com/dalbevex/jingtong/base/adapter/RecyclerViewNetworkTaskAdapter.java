/*
 * Abstract RecyclerView adapter base that holds one item-click listener, which callers set and
 * read back, and requires subclasses to provide add, taking a list of items, and clear.
 */
package com.dalbevex.jingtong.base.adapter;

import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;

import java.util.List;

public abstract class RecyclerViewNetworkTaskAdapter<T> extends RecyclerView.Adapter {
    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickRecyclerViewListener onItemClickRecyclerViewListener;

    public OnItemClickRecyclerViewListener getOnItemClickListener() {
        return onItemClickRecyclerViewListener;
    }

    public void setOnItemClickListener(OnItemClickRecyclerViewListener onItemClickListener) {
        this.onItemClickRecyclerViewListener = onItemClickListener;
    }

    public abstract void add(List<T> datas);

    public abstract void clear();
}
