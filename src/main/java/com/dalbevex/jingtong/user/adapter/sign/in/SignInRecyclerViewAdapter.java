/*
 * Turns a list of SignInInfo records into RecyclerView rows, each inflated from the item_sign_in
 * layout and bound to three text views: a "+" amount, a label and a formatted creation time. The
 * constructor keeps the caller's list object itself, so later changes the caller makes to that
 * list show up here. add appends a further page and redraws the whole list. clear empties the list
 * in place. getItemCount and getmListSize both report zero while the list is null, so an adapter
 * built with a null list shows no rows.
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

public class SignInRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<SignInInfo> {
    private Context context;

    //获取消息数据的数量
    public int getmListSize() {
        // Gives the same count as getItemCount, with a null list counted as zero.
        return mList == null ? 0 : mList.size();
    }

    //集合
    private List<SignInInfo> mList;

    /**
     * Recyclerview的适配器
     * @param context
     * @param mList
     */
    public SignInRecyclerViewAdapter(Context context, List<SignInInfo> mList) {
        this.context = context;
        this.mList = mList;
    }



    // 设置Recyclerview的itemview
    @Override
    public int getItemViewType(int position) {
        // All rows share view type 0, so onCreateViewHolder never has to tell types apart.
        return 0;
    }



    // 创建Recyclerview中的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is still passed so the layout's size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in, parent, false);
        RecyclerView.ViewHolder holder = new Holder(view);
        return holder;
    }



    // 为Recyclerview绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        SignInInfo signInInfo = mList.get(position);
        Holder holder = (Holder) holders;

        // An amount that StringUtil.nil rejects is shown as "+0"; otherwise the raw value gets a
        // plus sign, so "5" becomes "+5".
        if (!StringUtil.nil(signInInfo.getJfnum())) {
            holder.tv_currency.setText("+" + signInInfo.getJfnum());
        }else {
            holder.tv_currency.setText("+0");
        }

        // Falls back to the fixed 签到 label when the description is rejected by StringUtil.nil.
        if (!StringUtil.nil(signInInfo.getDescript())) {
            holder.tv_name.setText(signInInfo.getDescript());
        }else {
            holder.tv_name.setText("签到");
        }

        // With no createtime the time view is left as it was, and no date formatting is attempted.
        if (signInInfo.getCreatetime() != null) {
            holder.tv_time.setText(StringUtil.turnDateType(signInInfo.getCreatetime(), 1));
        }

    }



    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * 加载多页
     * @param addlist
     */
    @Override
    public void add(List<SignInInfo> addlist) {
        // Creates the list on first use, so paging works even if the constructor got null.
        if (mList == null) {
            mList = new ArrayList<SignInInfo>();
        }
        // A null page is ignored and triggers no redraw.
        if (null != addlist) {
            mList.addAll(addlist);
            notifyDataSetChanged();
        }
    }


    /**
     * 清空集合中的数值
     */
    @Override
    public void clear() {
        // Nothing to empty while the list is null.
        if (mList != null) {
            mList.clear();
        }
    }



    /**
     * Looks up the three text views once per inflated row so binding does not search the view tree
     * again.
     */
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
