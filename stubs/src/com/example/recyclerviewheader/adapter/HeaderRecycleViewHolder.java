// Stand-in for recyclerviewheader's com.example.recyclerviewheader.adapter.HeaderRecycleViewHolder:
// a RecyclerView holder that finds (and keeps) its child views by id.
package com.example.recyclerviewheader.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class HeaderRecycleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public HeaderRecycleViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getRootView() {
        return itemView;
    }
}
