/*
 * Feeds a list of comment picture records to a grid of image cells. Each cell reuses the recycled
 * view when one is given, otherwise inflates the grid-item layout, then loads the record's URL
 * into its image view through ImageUtil. The constructor keeps the caller's list by reference, and
 * setPicInfos refills that same list before asking the grid to redraw.
 */
package com.dalbevex.jingtong.user.adapter.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.lesson.domain.KCCommnetPictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：评论列表界面图片显示的适配器
 */

public class EvaluateitemPicdDisplayAdapter extends BaseAdapter{
    private List<KCCommnetPictureInfo> picInfos;
    private LayoutInflater inflater;
    private Context mContext;

    public EvaluateitemPicdDisplayAdapter(List<KCCommnetPictureInfo> picInfos, Context context) {
        this.picInfos = picInfos;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears and refills the held list instead of swapping in the new one, so the list object
     * first passed to the constructor changes as well. The argument must be non-null because
     * addAll is called on it.
     */
    public void setPicInfos(List<KCCommnetPictureInfo> picInfos) {
        if (this.picInfos == null ) {
            this.picInfos = new ArrayList<>();
        } else {
            this.picInfos.clear();
        }
        this.picInfos.addAll(picInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null by the first layout pass, either from the constructor or from
        // setPicInfos; every count and lookup reads it directly.
        return picInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return picInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KCCommnetPictureInfo item = picInfos.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_create_grid_view, parent, false);
        }
        ImageView img_headpic = (ImageView) convertView.findViewById(R.id.img_gd);
        ImageUtil.onLoadPic(item.getUrl(),img_headpic);
        return convertView;
    }
}
