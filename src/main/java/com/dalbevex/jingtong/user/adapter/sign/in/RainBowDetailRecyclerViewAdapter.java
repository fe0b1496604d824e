/*
 * Lists rainbow-coin detail rows, each showing the amount gained with a leading plus sign, a
 * description, and the creation time. As a RecyclerViewNetworkTaskAdapter it implements add and
 * clear, so paged results are appended to the same list. add creates the list on demand and
 * refreshes the view, while clear only empties the list.
 */
package com.dalbevex.jingtong.user.adapter.sign.in;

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
import com.dalbevex.jingtong.user.domain.SignInInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩虹币明细列表的适配器
 */
public class RainBowDetailRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<SignInInfo> {
    private Context context;
    private List<SignInInfo> mList;

    public RainBowDetailRecyclerViewAdapter(Context context, List<SignInInfo> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        SignInInfo info = mList.get(position);
        Holder holder = (Holder) holders;
        // A nil jfnum shows as +0 and a nil description as 签到; for example, a jfnum of "5" shows
        // as +5.
        holder.tv_currency.setText("+" + (StringUtil.nil(info.getJfnum()) ? "0" : info.getJfnum()));
        holder.tv_name.setText(StringUtil.nil(info.getDescript()) ? "签到" : info.getDescript());
        // The time is formatted with StringUtil.turnDateType style 1, and only when a creation
        // time is present.
        if (info.getCreatetime() != null) {
            holder.tv_time.setText(StringUtil.turnDateType(info.getCreatetime(), 1));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void add(List<SignInInfo> addlist) {
        // A null list is replaced so appends work when the adapter was built without data. A null
        // addlist changes nothing and skips the refresh.
        if (mList == null) {
            mList = new ArrayList<SignInInfo>();
        }
        if (null != addlist) {
            mList.addAll(addlist);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        // No notifyDataSetChanged here; the shown rows update on the next add or on an explicit
        // notify.
        if (mList != null) {
            mList.clear();
        }
    }

    public class Holder extends KViewHoder {
        public TextView tv_name, tv_currency, tv_time;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.item_sign_tv_name);
            tv_currency = (TextView) itemView.findViewById(R.id.item_sign_tv_currency);
            tv_time = (TextView) itemView.findViewById(R.id.item_sign_tv_time);
        }
    }
}
