/*
 * Shows search history strings in a grid, one text cell per entry, from a list that can be
 * replaced.
 */
package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.dalbevex.jingtong.R;

/**
 * 搜索历史适配器
 */
public class SearchHistoryGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> mList;

    public SearchHistoryGridViewAdapter(Context context, List<String> list) {
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; the grid shows the new entries once the caller calls
     * notifyDataSetChanged.
     */
    public void setmList(List<String> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_for_search_history_gd, parent, false);
        TextView tv_history = (TextView) convertView.findViewById(R.id.tv_history);
        tv_history.setText(mList.get(position));
        return convertView;
    }
}
