/*
 * Shows a list of IntegralDetailInfo records in a RecyclerView, one row per record, inflated from
 * item_for_my_encourage. The adapter keeps the caller's list by reference. add and clear change
 * that same list, and getItemCount and onBindViewHolder read from it. add appends the new records
 * and redraws every row. Each bound row shows the points as a signed number, a formatted creation
 * date and the description.
 */
package com.dalbevex.jingtong.user.adapter.invite.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.IntegralDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class MyEncourageRecyclerAdapter extends RecyclerViewNetworkTaskAdapter<IntegralDetailInfo> {
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor, so changes made here are seen by whoever passed the
     * list in; it may be null until add creates it.
     */
    private List<IntegralDetailInfo> mlist;

    public MyEncourageRecyclerAdapter(Context context, List<IntegralDetailInfo> mlist) {
        this.mlist=mlist;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public void clear() {
        if(mlist!=null&&!mlist.isEmpty())
            mlist.clear();
    }

    @Override
    public void add(List<IntegralDetailInfo> list) {
        // A null backing list is created on the first add; the incoming list must not be null,
        // because ArrayList.addAll throws on null.
        if(mlist==null)
            mlist=new ArrayList<>();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view=inflater.inflate(R.layout.item_for_my_encourage,parent,false);
        RecyclerView.ViewHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       MyHolder myHolder= (MyHolder) holder;
        IntegralDetailInfo info=mlist.get(position);
        // A null points value shows as "+0"; a value of 5 shows as "+5".
        myHolder.tv_rainbow_num.setText("+"+(info.getJfnum()==null?0:info.getJfnum().intValue()));
        // Without a creation time the date view is not set and keeps whatever text it already had.
        if(info.getCreatetime()!=null){
            myHolder.tv_date.setText(StringUtil.toFriendyTime2(info.getCreatetime().getTime()));
        }
        myHolder.tv_descript.setText(info.getDescript()==null?"":info.getDescript());
        myHolder.tv_type.setText(info.getDescript()==null?"":info.getDescript());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mlist==null?0:mlist.size();
    }

     class MyHolder extends KViewHoder{
        public TextView tv_descript,tv_rainbow_num,tv_date,tv_type;
         public MyHolder(View view) {
             super(view);
             tv_descript= (TextView) view.findViewById(R.id.tv_descript);
             tv_rainbow_num= (TextView) view.findViewById(R.id.tv_rainbow_num);
             tv_date= (TextView) view.findViewById(R.id.tv_date);
             tv_type= (TextView) view.findViewById(R.id.tv_type);
         }
     }
}
