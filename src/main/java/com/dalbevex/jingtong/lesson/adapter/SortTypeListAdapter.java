/*
 * Supplies the text rows of a sort-choice list whose options depend on searchType: 1 gives four
 * options, 3 gives two others, and any other value gives the default two. The selected row is kept
 * as a zero-based position, while callers pass one-based numbers and getItemId returns them.
 * getView marks the matching row selected.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;

/**
 * 排序方式列表适配器
 */

public class SortTypeListAdapter  extends BaseAdapter {

    private String[] sortTypes = {"智能排序", "离我最近"};
    private String[] sortType2 = {"智能排序", "离我最近", "体验课优先", "人气最高"};
    private String[] sortType3 = {"距离", "销量"};

    // 传入的index从1开始，内部保存为从0开始的位置
    private int selectIndex = 1;
    /**
     * Picks which option array getCount, getItem and getView read. Set it before the list next
     * asks for rows, since the setter does not refresh the list.
     */
    private int searchType;


    public SortTypeListAdapter(int index) {
        this.selectIndex = index - 1;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Takes a one-based index like the constructor. setSelectIndex(2) stores 1, so the second row
     * (离我最近 in the default set) is shown selected. getSelectIndex returns the stored zero-based
     * value, not the number passed in.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex - 1;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public int getCount() {
        if (searchType == 1)
            return sortType2.length;
        if (searchType == 3)
            return sortType3.length;
        return sortTypes.length;
    }

    @Override
    public Object getItem(int position) {
        if (searchType == 1)
            return sortType2[position];
        if (searchType == 3)
            return sortType3[position];
        return sortTypes[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are one-based, matching the numbers the constructor and setSelectIndex take:
        // position 0 has id 1.
        return position + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView textView;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_type_list_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(textView);
        } else {

            textView = (TextView) convertView.getTag();
        }

        if (searchType == 1)
            textView.setText(sortType2[position]);
        else if (searchType == 3) {
            textView.setText(sortType3[position]);
        } else
            textView.setText(sortTypes[position]);

        // Both branches set the state because rows are reused; without the else, a recycled row
        // could stay highlighted.
        if (selectIndex == position) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

        return convertView;
    }


}
