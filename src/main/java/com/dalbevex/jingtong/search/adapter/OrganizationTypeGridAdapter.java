/*
 * Supplies a grid with one text cell per string in the list it was given, styling the first three
 * cells differently. getCount sizes the grid from the list. getView reuses or inflates a cell and
 * sets its text. For positions 0 to 2 it also applies a fixed pair of text colour and background
 * drawable.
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

import java.util.List;

/**
 * 搜索机构标签gridview的适配器
 */
public class OrganizationTypeGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to this list show on the next getView, after
     * the grid is refreshed.
     */
    private List<String> typeList;

    public OrganizationTypeGridAdapter(Context context, List<String> List){
        typeList = List;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when the grid passes no view to reuse.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.item_for_organization_type,null);

        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        tv_type.setText(typeList.get(position));

        // Example: with types [a, b, c, d], a gets the theme colour on the green drawable, b light
        // blue on the blue drawable, and c light orange on the purple drawable. d gets no colour
        // change here.
        if(position == 0){
            tv_type.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
            tv_type.setBackground(CommonUtil.getDrawable(R.drawable.type_bg_green));
        }else if(position == 1){
            tv_type.setTextColor(CommonUtil.getColor(R.color.light_blue));
            tv_type.setBackground(CommonUtil.getDrawable(R.drawable.type_bg_bule));
        }else if(position == 2){
            tv_type.setTextColor(CommonUtil.getColor(R.color.light_orange2));
            tv_type.setBackground(CommonUtil.getDrawable(R.drawable.type_bg_purple));
        }

        return convertView;
    }
}
