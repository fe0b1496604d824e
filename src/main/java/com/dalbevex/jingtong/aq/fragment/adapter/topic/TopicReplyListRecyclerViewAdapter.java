/*
 * Lists replies to a topic through a BaseAdapter. Each row shows avatar, nickname, relative date,
 * and the reply text after a colored reference to the nickname of the TopicInfo given at
 * construction. Views are recycled through convertView, with a MyHolder stored as the view's tag.
 * add appends and redraws; clear empties the list without redrawing. Avatars load through Glide
 * from BaseConfig.DOMAIN joined to the relative path.
 */
package com.dalbevex.jingtong.aq.fragment.adapter.topic;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicReplyInfo;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题 回复列表
 */

public class TopicReplyListRecyclerViewAdapter extends BaseAdapter {
    private List<TopicReplyInfo> mList;
    private LayoutInflater inflater;
    private TopicInfo hcinfo;

    public TopicReplyListRecyclerViewAdapter(Context context,List<TopicReplyInfo> list,TopicInfo info){
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
        this.hcinfo = info;
    }

    public void clear(){
        // A null list stays null here. getCount treats it as zero, and add creates a new list.
        if(mList != null)  {

            this.mList.clear();
        }
    }
    public void  add(List<TopicReplyInfo> addList){
        if(mList == null){
            mList = new ArrayList<>();
        }
        mList.addAll(addList);
        notifyDataSetChanged();
    }

    public void onLoadImg(ImageView img, String url) {
        // Example: url "a/b.png" loads DOMAIN + "/a/b.png". A failed load shows
        // user_avatar_default, and centerCrop fills the view.
        Glide.with(img.getContext()).load(BaseConfig.DOMAIN + "/" + url)
                .error(R.drawable.user_avatar_default)
                .centerCrop()
                .into(img);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return  mList == null? 0: mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder mh;
        // On first use the row is inflated and its holder stored as the tag. Recycled views fetch
        // the holder back, so findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_aq_reply_list, parent, false);
            mh = new MyHolder(convertView);
            convertView.setTag(mh);
        }else{
            mh = (MyHolder) convertView.getTag();
        }
        TopicReplyInfo info = mList.get(position);
        onLoadImg(mh.civ_headpic,info.getHeadpic());
        mh.tv_nickName.setText(info.getNickname());
        mh.tv_date.setText(info.getCreatetime()==null?
                "时间不详":StringUtil.toFriendyTime(info.getCreatetime().getTime()));
        // The string is parsed by Html.fromHtml. The hcinfo nickname is shown in one color, then
        // ":" and the reply content in grey.
        String content = "回复<font color='#02c4a4'>"+hcinfo.getNickname()+
                "<font color='#666666'>:"+
        info.getContent();
        mh.tv_content.setText(Html.fromHtml(content));
        return convertView;
    }
    public class MyHolder{
        public ImageView civ_headpic;
        public TextView tv_nickName;
        public TextView tv_date;
        public TextView tv_content;
        public MyHolder(View v){
            civ_headpic = (ImageView) v.findViewById(R.id.civ_headpic);
            tv_nickName = (TextView) v.findViewById(R.id.tv_nickName);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
        }
    }
}
