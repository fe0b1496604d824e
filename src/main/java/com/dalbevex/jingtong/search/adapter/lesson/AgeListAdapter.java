/*
 * Shows a fixed list of age-range filter labels and marks the row at selectIndex with the selected
 * text state and a visible check image. setSelectIndex moves the mark and redraws all rows.
 */
package com.dalbevex.jingtong.search.adapter.lesson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;

public class AgeListAdapter extends BaseAdapter {

    /**
     * Five entries, so valid indexes are 0 to 4, and index 0 means no age limit.
     */
    private String[] sortTypes = {"不限", "幼儿班（1-6岁）", "儿童班（7-9岁）", "少儿班（10-12岁）", "少年班（13岁以上）"};
    /**
     * A value outside 0 to 4 leaves every row unmarked.
     */
    private int selectIndex = 0;

    public AgeListAdapter(int selectIndex){
        this.selectIndex = selectIndex;
    }

    public void setSelectIndex(int selectIndex){
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortTypes.length;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        SortHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_type_list_item, parent, false);
            holder = new SortHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SortHolder) convertView.getTag();
        }
        holder.textView.setText(sortTypes[position]);
        // Both branches set the text state and the image visibility, so a recycled row never keeps
        // the mark from its old position.
        if (selectIndex == position){
            holder.textView.setSelected(true);
            holder.img_choose.setVisibility(View.VISIBLE);
        }else{
            holder.textView.setSelected(false);
            holder.img_choose.setVisibility(View.GONE);
        }
        return convertView;
    }

    class SortHolder{
        public TextView textView;
        public ImageView img_choose;
        public SortHolder(View view){
            textView = (TextView) view.findViewById(R.id.textView);
            img_choose = (ImageView) view.findViewById(R.id.img_choose);
        }
    }
}
