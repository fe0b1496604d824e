/*
 * Shows ActivityInfo entries as rows in a RecyclerView, one row from item_for_activity_list per
 * entry. The constructor stores the caller's list by reference, so clear and add change that same
 * list and then ask for a full redraw. onCreateViewHolder builds an ActivityHolder that caches the
 * row's views, and onBindViewHolder fills them from the entry at the given position.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecyclerviewAdapter extends RecyclerViewNetworkTaskAdapter<ActivityInfo> {
    private Context context;
    private List<ActivityInfo> list;
    private LayoutInflater inflater;

    public ActivityRecyclerviewAdapter(Context context, List<ActivityInfo> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so it reflects every change made through
        // clear and add.
        return list.size();
    }

    @Override
    public void clear() {
        // With no list there is nothing to remove, so no redraw is requested either.
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void add(List<ActivityInfo> addList) {
        // A list is created only if none was given; new entries are appended after existing ones,
        // never replacing them.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(addList);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.item_for_activity_list, parent, false);
        ActivityHolder holder = new ActivityHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityHolder ah = (ActivityHolder) holder;
        ActivityInfo item = list.get(position);
        ImageUtil.onLoadPic(item.getBanner(), ah.img_banner);
        // Wraps the remaining-places count from getSysum in fixed text meaning "N places left".
        ah.tv_people_num.setText("还剩" + item.getSysum() + "个名额");
        ah.tv_kcname.setText(item.getKcname());
        ah.tv_descript.setText(item.getNrjj());
        ah.tv_price.setText(String.valueOf(item.getKcjg()));
        ah.tv_address.setText(item.getArea());
        // A non-empty howfar is parsed as an integer and turned into readable distance text; a
        // value that is not a whole number makes parseInt throw NumberFormatException. An empty
        // value shows the fixed text meaning "unknown".
        if (!StringUtil.nil(item.getHowfar())) {
            ah.tv_distance.setText(StringUtil.toFriendDistance(Integer.parseInt(item.getHowfar())));
        } else {
            ah.tv_distance.setText("未知");
        }

    }


    /**
     * Caches the row's views at creation so that binding does not repeat the findViewById lookups.
     */
    class ActivityHolder extends KViewHoder {
        public ImageView img_banner;
        public TextView tv_people_num, tv_kcname, tv_descript, tv_price;
        public Button btn_apply;
        public TextView tv_address;
        public TextView tv_distance;

        public ActivityHolder(View view) {
            super(view);
            img_banner = (ImageView) view.findViewById(R.id.img_banner);
            tv_people_num = (TextView) view.findViewById(R.id.tv_people_num);
            tv_kcname = (TextView) view.findViewById(R.id.tv_kcname);
            tv_descript = (TextView) view.findViewById(R.id.tv_descript);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            btn_apply = (Button) view.findViewById(R.id.btn_apply);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        }
    }
}
