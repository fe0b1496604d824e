/*
 * Feeds a grid a fixed array of four category labels. Each cell is inflated only when the grid
 * hands back no recycled view.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;

/**
 * 问答主页的问题分类：育儿、升学、艺术三个大类，最后一格是话题
 */
public class QuestionGridViewAdapter extends BaseAdapter {
    /**
     * Array order sets the grid positions, and getItem and getItemId use the same index, so
     * position 3 is always the last label.
     */
    private String[] typeNames = {"育儿", "升学", "艺术", "话题"};
    private LayoutInflater inflater;

    public QuestionGridViewAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return typeNames.length;
    }

    @Override
    public Object getItem(int position) {
        return typeNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_question_gridview, parent, false);
        }
        // The text is set on every bind because a recycled cell still shows the label of whatever
        // position it held before.
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_question_type);
        tv_name.setText(typeNames[position]);
        return convertView;
    }
}
