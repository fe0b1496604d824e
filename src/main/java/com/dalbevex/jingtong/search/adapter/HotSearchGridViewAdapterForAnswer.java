/*
 * Feeds a grid of hot search terms. Each cell shows a rank badge and the term's label description.
 * The list is replaced through setmList, which copies it and notifies the grid. getView colors the
 * badge by rank and numbers it from 1.
 */
package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.search.domain.HotSearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答热门搜索适配器（显示搜索标签描述）
 */
public class HotSearchGridViewAdapterForAnswer extends BaseAdapter {
    private LayoutInflater inflater;
    private List<HotSearchInfo> mList;

    /**
     * The given list is kept by reference, not copied.
     */
    public HotSearchGridViewAdapterForAnswer(Context context, List<HotSearchInfo> list) {
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    public void setmList(List<HotSearchInfo> list) {
        // The copy is taken before clear, so passing this adapter's own list still works instead
        // of emptying it.
        List<HotSearchInfo> data = new ArrayList<HotSearchInfo>(list);
        if (mList == null)
            mList = new ArrayList<HotSearchInfo>();
        else
            mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; their views are looked up again and every field is reset
        // below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_for_hot_search_gd, parent, false);

        TextView tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
        TextView tv_project = (TextView) convertView.findViewById(R.id.tv_project);

        // Positions 0, 1 and 2 get red, orange and yellow badges; all others get gray. Every
        // branch sets a background, so recycled cells never keep an old color.
        switch (position) {
            case 0:
                tv_sort.setBackground(CommonUtil.getDrawable(R.drawable.btn_red_r4));
                break;
            case 1:
                tv_sort.setBackground(CommonUtil.getDrawable(R.drawable.btn_orange_r4));
                break;
            case 2:
                tv_sort.setBackground(CommonUtil.getDrawable(R.drawable.btn_yellow_r4));
                break;
            default:
                tv_sort.setBackground(CommonUtil.getDrawable(R.drawable.btn_gray_r4));
                break;
        }
        // The rank is position + 1; for example, position 0 shows "1".
        tv_sort.setText(String.valueOf(position + 1));
        tv_project.setText(mList.get(position).getLabeldescript());
        return convertView;
    }
}
