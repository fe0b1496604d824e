/*
 * Renders message rows from item_for_my_message. requestCode is fixed when the adapter is built
 * and decides how each MessageInfo fills the title, date and tip views. Codes 1 and 4 show the
 * type description and the content parsed as HTML. Code 2 shows the raw content and hides the
 * forward arrow. Code 3 titles the row with the sender's nickname and puts a reply label before
 * the content. The adapter keeps the caller's list by reference; add, and clear when the list has
 * entries, change it and then redraw.
 */
package com.dalbevex.jingtong.user.adapter.mymessage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信数据适配器
 */

public class MyMessageRecAdapter extends RecyclerViewNetworkTaskAdapter<MessageInfo> {

    private List<MessageInfo> list;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Set once by the caller; for codes outside 1 to 4, binding only makes the arrow visible and
     * sets no text.
     */
    private int requestCode;

    public MyMessageRecAdapter(Context context,List<MessageInfo> list,int requestCode){
        this.mContext=context;
        this.list=list;
        this.requestCode=requestCode;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        // Skips both the clear and the redraw when StringUtil.isEmptyList reports the list as
        // empty.
        if(!StringUtil.isEmptyList(list)){
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void add(List<MessageInfo> addList) {
        if(list==null){
            list=new ArrayList<>();
        }
        list.addAll(addList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= inflater.inflate(R.layout.item_for_my_message,parent,false);
        MessageHolder mh=new MessageHolder(itemView);
        return mh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageHolder mh= (MessageHolder) holder;
        MessageInfo item=list.get(position);
        // Visible by default on each bind; only the code 2 branch hides it again.
        mh.img_next.setVisibility(View.VISIBLE);
        if(requestCode==1){
            mh.tvTitle.setText(item.getTypedescript()==null?"暂无标题":item.getTypedescript());
            // A missing time shows a no-time placeholder; a present one passes its epoch
            // milliseconds to StringUtil.toFriendyTime.
            mh.tvDate.setText(item.getCreatetime()==null?"暂无时间": StringUtil.toFriendyTime(item.getCreatetime().getTime()));
            if(item.getContent()!=null){
                //通知内容
                String content=item.getContent();
                // Html.fromHtml turns markup in the content into styled text, so tags are rendered
                // rather than shown as literal text.
                mh.tvTip.setText(Html.fromHtml(content));
            }else{
                mh.tvTip.setText("暂无内容");
            }

        }else if(requestCode==2){
            mh.tvTitle.setText(item.getTypedescript());
            mh.tvDate.setText(item.getCreatetime()==null?"暂无时间": StringUtil.toFriendyTime(item.getCreatetime().getTime()));
            mh.tvTip.setText(""+item.getContent());
            mh.img_next.setVisibility(View.GONE);
        }
        else if(requestCode==3){
            // A nickname "abc" gives the title "用户-abc"; without a nickname the title is just the
            // user label.
            if(item.getNickname()!=null)
                mh.tvTitle.setText("用户-"+item.getNickname());
            else
                mh.tvTitle.setText("用户");
            mh.tvDate.setText(item.getCreatetime()==null?"暂无时间": StringUtil.toFriendyTime(item.getCreatetime().getTime()));
            if(item.getContent()!=null){
                //通知内容
                String content="回复："+item.getContent();
                mh.tvTip.setText(Html.fromHtml(content));
            }else{
                mh.tvTip.setText("回复："+"暂无内容");
            }
        }else if(requestCode==4){
            mh.tvTitle.setText(item.getTypedescript()==null?"暂无标题":item.getTypedescript());
            mh.tvDate.setText(item.getCreatetime()==null?"暂无时间": StringUtil.toFriendyTime(item.getCreatetime().getTime()));
            if(item.getContent()!=null){
                //通知内容
                String content=item.getContent();
                mh.tvTip.setText(Html.fromHtml(content));
            }else{
                mh.tvTip.setText("暂无内容");
            }

        }
    }

    /**
     * Public holder that keeps the title, date, tip and arrow views so they can be reused across
     * binds.
     */
    public class MessageHolder extends KViewHoder{
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvTip;
        public ImageView img_next;
        public MessageHolder(View v){
            super(v);
            tvTitle= (TextView) v.findViewById(R.id.tv_title);
            tvDate=(TextView)v.findViewById(R.id.tv_date);
            tvTip=(TextView)v.findViewById(R.id.tv_tip);
            img_next= (ImageView) v.findViewById(R.id.img_next);
        }
    }
}
