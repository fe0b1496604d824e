/*
 * Adapts a list of TopicInfo to a grid. Each cell, from item_for_topic_gdview, shows "#" plus the
 * title and the banner loaded through ImageUtil. A given convertView is reused, which skips only
 * the inflate; both child views are looked up again on each call. getItem and getItemId both
 * return the position rather than the TopicInfo.
 */
package com.dalbevex.jingtong.aq.fragment.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.base.util.ImageUtil;

import java.util.List;

/**
 *
 * 话题 适配器
 */

public class TopicGridViewAdapter extends BaseAdapter {
    private List<TopicInfo> mList;
    private LayoutInflater inflater;

    public List<TopicInfo> getmList() {
        return mList;
    }

    /**
     * Swapping the list does not redraw by itself; BaseAdapter's notifyDataSetChanged is needed
     * afterwards.
     */
    public void setmList(List<TopicInfo> mList) {
        this.mList = mList;
    }

    public TopicGridViewAdapter(Context context, List<TopicInfo> list) {
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null. An empty list yields an empty grid.
        return mList.size();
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

        TopicInfo item = mList.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_topic_gdview, parent, false);
        }

        TextView tv_titple = (TextView) convertView.findViewById(R.id.tv_topic);
        tv_titple.setText("#" + item.getTitle());

        ImageView img_headpic = (ImageView) convertView.findViewById(R.id.img_topic);
        ImageUtil.onLoadPic(item.getBanner(), img_headpic);

        return convertView;
    }
}
