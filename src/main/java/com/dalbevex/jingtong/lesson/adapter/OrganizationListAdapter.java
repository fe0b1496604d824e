/*
 * Shows a scrolling list of organizations in a RecyclerView. onCreateViewHolder inflates one row
 * layout and caches its child views in Holder, and onBindViewHolder fills them from the
 * OrganizationListItem at the same index. The adapter keeps the list it was given by reference.
 * add and clear change that same list in place and then redraw every row, so the caller's list and
 * the adapter stay in step.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.transform.GlideRoundTransform;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;

import java.util.List;

public class OrganizationListAdapter extends RecyclerView.Adapter {

    List<OrganizationListItem> dataList;

    public OrganizationListAdapter(List<OrganizationListItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.organization_list_view_item,parent,false);

        RecyclerView.ViewHolder holder = new Holder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Holder mholder = (Holder) holder;
        OrganizationListItem item = dataList.get(position);
        // The picture address is the configured domain, a slash and the item's head picture path;
        // it is loaded with rounded corners of radius 3 into the banner view.
        Glide.with(mholder.iv_banner.getContext()).load(BaseConfig.DOMAIN +"/" +item.getHeadpic()).transform(new GlideRoundTransform(mholder.iv_banner.getContext(), 3)).into(mholder.iv_banner);
        mholder.tv_title.setText(item.getNickname());
        mholder.tv_descript.setText(item.getJgjj());
        // The same level value feeds both the star bar and the score text, which gets 分 appended.
        mholder.ratingBar.setRating(item.getLevel());
        mholder.tv_star.setText(item.getLevel() +"分");

        // The distance is parsed as a whole number and divided by 1000 to two decimals, so "1500"
        // shows as "<1.50km". A null distance shows 未知 instead, and text that is not an integer
        // makes parseInt throw a NumberFormatException.
        if(item.getHowfar() !=null) {
            String far = String.format("<%.2fkm", Integer.parseInt(item.getHowfar())/1000f);
            mholder.tv_distance.setText(far);
        }else{
            mholder.tv_distance.setText("未知");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each child view once, when the row is created; onBindViewHolder only reads these
     * fields.
     */
    class Holder extends KViewHoder{

        ImageView iv_banner;
        TextView tv_title;
        TextView tv_descript;
        RatingBar ratingBar;
        TextView tv_star;
        TextView tv_distance;

        public Holder(View itemView) {
            super(itemView);

            iv_banner = (ImageView) itemView.findViewById(R.id.iv_banner);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_descript = (TextView) itemView.findViewById(R.id.tv_descript);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            tv_star = (TextView) itemView.findViewById(R.id.tv_star);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);


        }
    }

    public void add(List<OrganizationListItem> info){
        // Appends to the list held since construction and rebinds all rows; clear below empties
        // that same list.
        dataList.addAll(info);
        notifyDataSetChanged();
    }

    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }
}
