/*
 * Shows lesson search results in a RecyclerView, one item_for_search_lesson row per
 * SearchLessonInfo. clear and add edit the list the caller handed in, and add then refreshes the
 * view. onBindViewHolder fills a LessonHolder from the item at the row's position: banner image,
 * title, description, an offer or level tag, price and remaining-count text, name, and distance.
 * Every row uses the same layout, so a single holder type serves all positions.
 */
package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.search.domain.SearchLessonInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchLessonRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<SearchLessonInfo> {
    private Context mContext;
    private List<SearchLessonInfo> list;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list object; clear and add change that same object.
     */
    public SearchLessonRecyclerViewAdapter(Context context, List<SearchLessonInfo> list){
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear(){
        if(list != null && !list.isEmpty())
            list.clear();
    }

    @Override
    public void add(List<SearchLessonInfo> List) {
        if(list == null)
            list = new ArrayList<>();
        list.addAll(List);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_for_search_lesson, parent, false);
        // Every view type gets the same layout and holder, so the cast in onBindViewHolder always
        // matches.
        LessonHolder holder = new LessonHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LessonHolder lh = (LessonHolder)holder;
        // Both branches below set the offer badge, the teach-type view, the price view and the
        // tips view, so a recycled holder shows nothing left over from its previous item in those
        // views.
        SearchLessonInfo item = list.get(position);
        ImageUtil.onLoadPic(item.getBanner(),lh.img_banner);
        lh.tv_title.setText(item.getKcname());
        lh.tv_descript.setText(item.getNrjj());
        // Without getHdxx, the offer badge is hidden and the teach-type view shows
        // getLeveldescript on a transparent background. With it, the badge shows 惠 and the
        // teach-type view shows the offer title on the green drawable.
        if(item.getHdxx() == null){
            lh.tv_favourable.setVisibility(View.GONE);
            lh.tv_teach_type.setBackgroundResource(R.color.transparent);
            lh.tv_teach_type.setText(item.getLeveldescript());
            lh.tv_teach_type.setBackgroundResource(R.color.transparent);
        }else if(item.getHdxx() != null){
            lh.tv_favourable.setVisibility(View.VISIBLE);
            lh.tv_favourable.setText("惠");
            lh.tv_teach_type.setText(item.getHdxx().getTitle());
            lh.tv_teach_type.setBackground(CommonUtil.getDrawable(R.drawable.btn_green_r2));
        }
        // Price and tips appear only when getSfsf equals 1; for example, getSysum 3 gives the text
        // 还剩3个名额. Any other value hides both views.
        if(item.getSfsf() == 1){
            lh.tv_price.setVisibility(View.VISIBLE);
            lh.tv_price.setText(item.getKcjg());
            lh.tv_tips.setVisibility(View.VISIBLE);
            lh.tv_tips.setText("还剩" + item.getSysum() + "个名额");
        }else{
            lh.tv_price.setVisibility(View.GONE);
            lh.tv_tips.setVisibility(View.GONE);
        }
        lh.tv_name.setText(item.getJgmc());

        // getHowfar must hold digits, because Integer.parseInt throws NumberFormatException on
        // other text. StringUtil.toFriendDistance turns the parsed integer into the text that is
        // shown.
        if(!StringUtil.nil(item.getHowfar()))
            lh.tv_distance.setText(StringUtil.toFriendDistance(Integer.parseInt(item.getHowfar())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's child views once per holder, so each bind only sets content.
     */
    public class LessonHolder extends KViewHoder {
        public RoundedImageView img_banner;
        public TextView tv_favourable;
        public TextView tv_title;
        public TextView tv_descript;
        public TextView tv_teach_type;
        public TextView tv_price;
        public TextView tv_address;
        public TextView tv_name;
        public TextView tv_distance;
        public TextView tv_tips;

        public LessonHolder(View itemView) {
            super(itemView);
            img_banner = (RoundedImageView) itemView.findViewById(R.id.img_banner);
            tv_favourable = (TextView) itemView.findViewById(R.id.tv_favourable);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_descript = (TextView) itemView.findViewById(R.id.tv_descript);
            tv_teach_type = (TextView) itemView.findViewById(R.id.tv_teach_type);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_tips = (TextView) itemView.findViewById(R.id.tv_tips);
        }
    }
}
