/*
 * Shows attachment images from a list of BannerInfo in a grid. Each cell's picture is loaded from
 * its url through ImageUtil.onLoadPic, and the cells use the same layout and ImageView id as
 * CreateTopicGridViewAdapter.
 */
package com.dalbevex.jingtong.aq.fragment.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.topic.BannerInfo;
import com.dalbevex.jingtong.base.util.ImageUtil;

import java.util.List;

/**
 * 话题讨论条目里的附件图片
 */
public class TopicDetailItemGridViewAdapter extends BaseAdapter {
    private List<BannerInfo> mList;
    private LayoutInflater inflater;

    public TopicDetailItemGridViewAdapter(Context context, List<BannerInfo> list) {
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and the list is never indexed.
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
        // This runs on every bind, recycled cells included, so each cell is asked to load the url
        // of its current position rather than keep an earlier one.
        ImageUtil.onLoadPic(mList.get(position).getUrl(), img);
        return convertView;
    }
}
