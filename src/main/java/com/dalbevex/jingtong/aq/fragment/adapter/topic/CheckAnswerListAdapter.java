/*
 * Backs a RecyclerView with CheckAnswerInfo records, one row per record, inflated from
 * item_for_check_answer_list and filled with title, content and a relative creation time. The list
 * given to the constructor is held directly, so clear and add change the caller's list as well.
 * add appends and redraws at once. clear only empties or replaces the list, so a redraw needs
 * notifyDataChange or a later add.
 */
package com.dalbevex.jingtong.aq.fragment.adapter.topic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.topic.CheckAnswerInfo;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答列表适配器
 */
public class CheckAnswerListAdapter extends RecyclerViewNetworkTaskAdapter<CheckAnswerInfo> {

    /**
     * Read by onBindViewHolder and getItemCount. getItemCount calls size() with no null check, so
     * a null list from the constructor needs clear or add to run before the first layout.
     */
    private List<CheckAnswerInfo> infos;
    private Context mContext;
    private LayoutInflater inflater;


    public CheckAnswerListAdapter(List<CheckAnswerInfo> infos, Context mContext) {
        this.infos = infos;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public void clear() {
        // A null list is replaced by an empty ArrayList so that later size() and addAll calls have
        // a list to work on.
        if (infos != null) {
            this.infos.clear();
        } else {
            infos = new ArrayList<>();
        }

    }

    public void notifyDataChange() {
        notifyDataSetChanged();
    }

    @Override
    public void add(List<CheckAnswerInfo> addList) {

        if (infos == null) {
            infos = new ArrayList<>();
        }
        // A null addList throws here from addAll, before any redraw happens.
        infos.addAll(addList);

        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_for_check_answer_list, parent, false);
        CheckAnswerHolder holder = new CheckAnswerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // RecyclerView passes only positions below getItemCount, which is infos.size().
        final CheckAnswerInfo info = infos.get(position);
        CheckAnswerHolder ch = (CheckAnswerHolder) holder;

        // A missing title shows a fixed placeholder string. Missing content shows empty text.
        ch.tv_title.setText(info.getTitle() == null ? "\u6682\u65e0\u6807\u9898" : info.getTitle());

        ch.tv_answer.setText(info.getContent() != null ? info.getContent() : "");

        // The creation time goes to StringUtil.toFriendyTime as epoch milliseconds. A null time
        // leaves the date blank.
        ch.tv_date.setText(info.getCreatetime() == null ? "" : StringUtil.toFriendyTime(info.getCreatetime().getTime()));

    }


    @Override
    public int getItemCount() {
        return infos.size();
    }


    public class CheckAnswerHolder extends KViewHoder {
        public TextView tv_title, tv_answer;
        public TextView tv_dzcs;
        public TextView tv_date;

        public CheckAnswerHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_answer = (TextView) v.findViewById(R.id.tv_answer);
            tv_dzcs = (TextView) v.findViewById(R.id.tv_dzcs);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
        }
    }
}
