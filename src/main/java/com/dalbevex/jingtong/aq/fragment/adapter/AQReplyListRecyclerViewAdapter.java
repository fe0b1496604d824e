/*
 * Binds a list of replies into RecyclerView rows, each showing the replier's avatar, nickname, a
 * relative time and a rich-text line addressed to one question author. The replies live in mList.
 * add appends to it and refreshes the whole list, while clear empties it in place. The
 * AQMainListInfo passed at construction supplies the nickname shown in every row.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainListInfo;
import com.dalbevex.jingtong.aq.fragment.domain.ReplyInfo;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类的功能描述：问答详情页显示回复的adapter
 */
public class AQReplyListRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<ReplyInfo> {

    /**
     * Backing list, which may start null, in which case add creates it; getItemCount reads it
     * directly, so it must be non-null before the RecyclerView asks for a count.
     */
    private List<ReplyInfo> mList;
    private LayoutInflater inflater;
    /**
     * Question whose author's nickname heads every reply row.
     */
    private AQMainListInfo hcinfo;

    public List<ReplyInfo> getmList() {
        return mList;
    }

    /**
     * Replaces the reference only; the RecyclerView is not notified here.
     */
    public void setmList(List<ReplyInfo> mList) {
        this.mList = mList;
    }

    public AQReplyListRecyclerViewAdapter(Context context, List<ReplyInfo> list, AQMainListInfo info)
    {
        this.mList = list;
        inflater = LayoutInflater.from(context);
        hcinfo = info;
    }

    @Override
    public void clear() {
        // Empties the caller's list object itself, because the constructor keeps the passed list
        // rather than a copy.
        if(this.mList!=null) {
            this.mList.clear();
        }
    }

    @Override
    public void add(List<ReplyInfo> addList) {
        if(mList==null)
        {
            mList = new ArrayList<>();
        }
        mList.addAll(addList);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_for_aq_reply_list, parent, false);
        MyHolder mh = new MyHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder mh = (MyHolder) holder;
        ReplyInfo info = mList.get(position);
        onLoadImg(mh.civ_headpic, info.getHeadpic());
        mh.tv_nickName.setText(info.getNickname());
        // createtime must be non-null; its millisecond value is turned into a friendly relative
        // time.
        mh.tv_date.setText(StringUtil.toFriendyTime(info.getCreatetime().getTime()));
        // Every row names hcinfo's nickname, the same person for all replies; for example,
        // nickname "A" and content "ok" give "回复A:ok", with "A" in green and ":ok" in grey once
        // Html.fromHtml renders the spans.
        String content = "回复<span style='color:#02c4a4'>" + hcinfo.getNickname() +"</span><span style='color:#666666'>" + ":" + info.getContent() + "</span>";
        mh.tv_content.setText(Html.fromHtml(content));
    }

    public void onLoadImg(ImageView img, String url) {
        ImageUtil.onLoadPicAndSave(url,img, R.mipmap.icon_place_holder);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public ImageView civ_headpic;
        public TextView tv_nickName;
        public TextView tv_date;
        public TextView tv_content;


        public MyHolder(View v) {
            super(v);
            civ_headpic = (ImageView) v.findViewById(R.id.civ_headpic);
            tv_nickName = (TextView) v.findViewById(R.id.tv_nickName);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_content = (TextView) v.findViewById(R.id.tv_content);

        }
    }

}
