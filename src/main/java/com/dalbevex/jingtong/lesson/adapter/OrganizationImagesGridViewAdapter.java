/*
 * BaseAdapter for a grid of thumbnails whose list items can be CenterPicInfo objects or anything
 * whose String.valueOf is an image address. Each cell loads its picture through
 * ImageUtil.onLoadPic.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.lesson.domain.CenterPicInfo;

import java.util.List;

/**
 * 机构详情里中心风采图片的九宫格适配器（条目为 CenterPicInfo 或图片地址）
 */
public class OrganizationImagesGridViewAdapter extends BaseAdapter {

    private List<? extends Object> images;

    public OrganizationImagesGridViewAdapter(List<? extends Object> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid. getItem and getView are only called for positions below
        // this count.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are inflated only when no recycled convertView is given. Passing parent with
            // false gives correct layout params without attaching the view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_create_grid_view, parent, false);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.img_gd);
        Object item = images.get(position);
        // CenterPicInfo items load from getPic(). Any other item, such as a plain String, is
        // converted with String.valueOf.
        ImageUtil.onLoadPic(item instanceof CenterPicInfo ? ((CenterPicInfo) item).getPic() : String.valueOf(item), img);
        return convertView;
    }
}
