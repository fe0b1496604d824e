/*
 * Binds organization list items from a search into a RecyclerView card showing picture, name,
 * description, distance, two certification icons and a grid of type labels. Each bind gives the
 * grid a new OrganizationTypeGridAdapter over the item's type descriptions. Items arrive through
 * add, which appends and refreshes, and clear empties the list.
 */
package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;

import java.util.ArrayList;
import java.util.List;

public class SearchOrganizationRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<OrganizationListItem> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<OrganizationListItem> list;

    public SearchOrganizationRecyclerViewAdapter(Context context, List<OrganizationListItem> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        // Only a non-empty list is cleared and refreshed; a null or empty list leaves the view
        // untouched.
        if (!StringUtil.isEmptyList(list)) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void add(List<OrganizationListItem> addList) {
        // Creates the list when none exists; addList must not be null, because addAll would throw
        // NullPointerException.
        if (list == null) list = new ArrayList<>();
        list.addAll(addList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View root = inflater.inflate(R.layout.item_for_search_organization, parent, false);
        OrganizationHolder holder = new OrganizationHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OrganizationHolder oh = (OrganizationHolder) holder;
        OrganizationListItem item = list.get(position);

        // Text and picture are set on every bind with no empty check, so a recycled card always
        // shows the current item's values.
        ImageUtil.onLoadPic(item.getHeadpic(), oh.img_banner);
        oh.tv_title.setText(item.getNickname());
        oh.tv_descript.setText(item.getDescript());
        // howfar must be a whole-number string for Integer.parseInt; an empty or null value shows
        // the fixed text 未知 instead.
        if (!StringUtil.nil(item.getHowfar())) {
            oh.tv_distance.setText(StringUtil.toFriendDistance(Integer.parseInt(item.getHowfar())));
        } else {
            oh.tv_distance.setText("未知");
        }
        // Each certification icon is set as a background resource in both branches, so a recycled
        // card cannot keep the previous item's icon.
        if (item.getYyzz() == 1) {
            oh.img_business_certification.setBackgroundResource(R.mipmap.icon_business_certification_gray);
        } else {
            oh.img_business_certification.setBackgroundResource(R.mipmap.icon_business_certification_green);
        }

        if (item.getJyxk() == 1) {
            oh.img_jingtong_certification.setBackgroundResource(R.mipmap.icon_jingtong_certification_gray);
        } else {
            oh.img_jingtong_certification.setBackgroundResource(R.mipmap.icon_jingtong_certification_green);
        }

        // An empty or null type list still gets an adapter over a new empty list, which clears a
        // recycled card's grid instead of leaving its old labels.
        if (StringUtil.isEmptyList(item.getTypedescript())) {
            oh.gd_organization_type.setAdapter(new OrganizationTypeGridAdapter(mContext, new ArrayList<String>()));
        } else {
            oh.gd_organization_type.setAdapter(new OrganizationTypeGridAdapter(mContext, item.getTypedescript()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's views, found once when the card is created.
     */
    public class OrganizationHolder extends KViewHoder {

        public ImageView img_banner;
        public ImageView img_business_certification;
        public ImageView img_jingtong_certification;
        public TextView tv_title;
        public TextView tv_descript;
        public TextView tv_distance;
        public GridView gd_organization_type;

        public OrganizationHolder(View itemView) {
            super(itemView);
            img_banner = (ImageView) itemView.findViewById(R.id.img_banner);
            img_business_certification = (ImageView) itemView.findViewById(R.id.img_business_certification);
            img_jingtong_certification = (ImageView) itemView.findViewById(R.id.img_jingtong_certification);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_descript = (TextView) itemView.findViewById(R.id.tv_descript);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            gd_organization_type = (GridView) itemView.findViewById(R.id.gd_organization_type);
        }
    }
}
