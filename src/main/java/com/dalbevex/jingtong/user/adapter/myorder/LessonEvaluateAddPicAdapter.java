/*
 * Shows the bitmaps the user has picked for an evaluation as grid cells, one image view per
 * bitmap. Each cell reuses the recycled view when given, otherwise inflates the shared grid-item
 * layout. setBitmaps refills the list held from the constructor before requesting a redraw.
 */
package com.dalbevex.jingtong.user.adapter.myorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbevex.jingtong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：评论界面添加图片的适配器
 */

public class LessonEvaluateAddPicAdapter extends BaseAdapter {
    private List<Bitmap> bitmaps;
    private LayoutInflater inflater;
    private Context mContext;

    public LessonEvaluateAddPicAdapter(List<Bitmap> bitmaps, Context context) {
        this.bitmaps = bitmaps;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Mutates the list object passed to the constructor rather than replacing it. The argument
     * must be non-null for addAll.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        if (this.bitmaps == null ) {
            this.bitmaps = new ArrayList<>();
        } else {
            this.bitmaps.clear();
        }
        this.bitmaps.addAll(bitmaps);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Bitmap item = bitmaps.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_create_grid_view, parent, false);
        }
        ImageView img_headpic = (ImageView) convertView.findViewById(R.id.img_gd);
        // Sets the bitmap directly with no loader, so the adapter needs no URLs, only bitmaps
        // already in memory.
        img_headpic.setImageBitmap(item);
        return convertView;
    }
}
