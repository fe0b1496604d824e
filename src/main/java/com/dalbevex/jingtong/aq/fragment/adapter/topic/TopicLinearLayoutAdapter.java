/*
 * Turns each TopicInfo into a row for a LinearLayoutBaseAdapter. It inflates item_for_aq_topic on
 * every call and fills in the banner, "#title#", the content and two counters. The constructor's
 * list is cast to List<TopicInfo> and also passed to the base class. setmList replaces the list
 * that getView reads.
 */
package com.dalbevex.jingtong.aq.fragment.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.aq.fragment.layout.adapter.LinearLayoutBaseAdapter;
import com.dalbevex.jingtong.base.util.ImageUtil;

import java.util.List;

/**
 * 话题
 */
public class TopicLinearLayoutAdapter extends LinearLayoutBaseAdapter {
    private List<TopicInfo> mList;
    private Context context;
    private LayoutInflater inflater;

    public List<TopicInfo> getmList() {
        return mList;
    }

    public void setmList(List<TopicInfo> mList) {
        this.mList = mList;
    }

    public TopicLinearLayoutAdapter(Context context, List<? extends Object> list) {
        super(context, list);
        // Unchecked cast: every element must be a TopicInfo, or mList.get in getView fails.
        this.mList = (List<TopicInfo>) list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position) {

        TopicInfo item = mList.get(position);
        TopicHolder holder = null;
        // Inflating with a null parent means the layout params of the XML root are not applied. No
        // view is reused between calls.
        View view = inflater.inflate(R.layout.item_for_aq_topic, null);
        if (holder == null) {
            holder = new TopicHolder(view);
        }

        ImageUtil.onLoadPic(item.getBanner(), holder.item_topic_img);
        holder.item_topic_title.setText("#" + item.getTitle() + "#");
        holder.item_topic_content.setText(item.getContent());
        // Each count is concatenated ahead of a fixed suffix string. For example, a getTlsum of 12
        // shows as "12" followed by the suffix.
        holder.item_topic_tlrs.setText(item.getTlsum() + "\u8ba8\u8bba");
        holder.item_topic_ydrs.setText(item.getCkcs() + "\u9605\u8bfb");


        return view;
    }


    public class TopicHolder {
        public ImageView item_topic_img;
        public TextView item_topic_title, item_topic_content, item_topic_tlrs, item_topic_ydrs;

        public TopicHolder(View v) {
            item_topic_img = (ImageView) v.findViewById(R.id.item_topic_img);
            item_topic_title = (TextView) v.findViewById(R.id.item_topic_title);
            item_topic_content = (TextView) v.findViewById(R.id.item_topic_content);
            item_topic_tlrs = (TextView) v.findViewById(R.id.item_topic_tlrs);
            item_topic_ydrs = (TextView) v.findViewById(R.id.item_topic_ydrs);


        }
    }
}
