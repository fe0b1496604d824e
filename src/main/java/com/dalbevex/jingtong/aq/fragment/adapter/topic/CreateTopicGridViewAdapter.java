/*
 * Shows a list of Bitmaps in a grid, with one ImageView cell per bitmap, reusing recycled cells
 * where the grid supplies them.
 */
package com.dalbevex.jingtong.aq.fragment.adapter.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbevex.jingtong.R;

import java.util.List;

/**
 * 创建话题、评论、转发时选的图片（最后一格是添加按钮）
 */
public class CreateTopicGridViewAdapter extends BaseAdapter {
    private List<Bitmap> mList;
    private LayoutInflater inflater;

    public CreateTopicGridViewAdapter(Context context, List<Bitmap> list) {
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only the list reference is swapped. Nothing here triggers a redraw, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setmList(List<Bitmap> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getItem and getView are not reached.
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_create_grid_view, parent, false);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.img_gd);
        // The bitmap is set on every bind, replacing whatever a recycled cell last showed.
        img.setImageBitmap(mList.get(position));
        return convertView;
    }
}
