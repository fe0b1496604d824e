/*
 * Wraps an inner RecyclerView adapter and puts header rows before its items. Headers live in two
 * SparseArrayCompat maps keyed alike, one for layout ids and one for data; the first N adapter
 * positions are headers, taken in ascending key order, and later positions shift down by N into
 * the inner adapter. A header's layout id doubles as its view type, which is how holder creation
 * tells header rows from inner ones.
 */
package com.dalbevex.jingtong.search.adapter.choosecity;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 给RecyclerView适配器加上头部：头部的布局id即其viewType，头部数据交给onBindHeaderHolder绑定
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mInnerAdapter;
    private SparseArrayCompat<Integer> mHeaderLayouts = new SparseArrayCompat<>();//位置 -> 头部布局id
    private SparseArrayCompat<Object> mHeaderDatas = new SparseArrayCompat<>();//位置 -> 头部数据

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * 绑定头部数据
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    /**
     * 设置（或替换）某个位置的头部
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        // An existing key replaces that header; a new key adds one and shifts every inner item
        // down one position.
        mHeaderLayouts.put(headerPos, layoutId);
        mHeaderDatas.put(headerPos, data);
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    /**
     * Headers occupy positions 0 to count-1 whatever key values were used.
     */
    private boolean isHeaderPos(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPos(position)) {
            // valueAt takes the index in sorted key order, so headers stored at keys 0 and 5
            // appear at positions 0 and 1.
            return mHeaderLayouts.valueAt(position);
        }
        // E.g. with 2 headers, adapter position 5 maps to inner position 3.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (int i = 0; i < mHeaderLayouts.size(); i++) {
            // Any view type equal to a header layout id gets a header holder, so inner view types
            // must not coincide with those ids.
            if (mHeaderLayouts.valueAt(i) == viewType) {
                return ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
            }
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPos(position)) {
            // The cast holds because header holders are built with this package's ViewHolder in
            // onCreateViewHolder.
            onBindHeaderHolder((ViewHolder) holder, position, mHeaderLayouts.valueAt(position), mHeaderDatas.valueAt(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        // E.g. 1 header plus 10 inner items gives 11 rows.
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
