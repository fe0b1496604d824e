/*
 * Shows tuition tickets in a RecyclerView and implements the base network-task adapter's clear and
 * add for replacing and appending data. Each row shows the ticket's type text, a check icon
 * reflecting isCheck, the description and, when present, a formatted expiry date. The list given
 * at construction is kept by reference and may be null. clear and add create an empty list in that
 * case, so later calls have one to use.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.TicketInfo;

import java.util.ArrayList;
import java.util.List;

public class TuitionTicketRecycleViewAdapter extends RecyclerViewNetworkTaskAdapter<TicketInfo> {

    private Context context;

    private List<TicketInfo> mList;

    private LayoutInflater inflater;

    public TuitionTicketRecycleViewAdapter(Context context, List<TicketInfo> list) {
        this.context = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public void clear() {

        // An existing list is emptied in place and every row redrawn; a null list is replaced by a
        // new empty one without notifying.
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        } else {
            mList = new ArrayList<>();
        }


    }

    @Override
    public void add(List<TicketInfo> addList) {

        if (mList == null) {
            mList = new ArrayList<>();
        }

        // A list that StringUtil.isEmptyList reports as empty changes nothing and triggers no
        // redraw.
        if (!StringUtil.isEmptyList(addList)) {
            mList.addAll(addList);
            notifyDataSetChanged();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_for_tuitor_ticket, parent, false);

        TicketHolder holder = new TicketHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TicketHolder th = (TicketHolder) holder;

        th.tv_title.setText(mList.get(position).getTypedescript());

        // The icon is set in both branches, so a recycled row does not keep the previous ticket's
        // check state.
        if (mList.get(position).isCheck()) {
            th.img_check.setBackgroundResource(R.mipmap.icon_choose);
        } else {
            th.img_check.setBackgroundResource(R.mipmap.icon_no_choose);
        }
        th.tv_descript.setText(mList.get(position).getDescript());

        // The date text is set only when getYxjssj is non-null; it is formatted by
        // StringUtil.changeTimeFormat and prefixed with 有效期：. Otherwise the view is left as it is.
        if (mList.get(position).getYxjssj() !=null) th.tv_date.setText("有效期：" + StringUtil.changeTimeFormat(mList.get(position).getYxjssj()));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class TicketHolder extends KViewHoder {

        public TextView tv_title;
        public ImageView img_check;
        public TextView tv_descript;
        public TextView tv_date;


        public TicketHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            img_check = (ImageView) itemView.findViewById(R.id.img_check);
            tv_descript = (TextView) itemView.findViewById(R.id.tv_descript);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);

        }
    }

}
