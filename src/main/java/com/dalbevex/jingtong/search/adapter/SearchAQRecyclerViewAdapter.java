/*
 * Adapter for a search list that shows either question rows or topic rows; one layout is chosen
 * for the whole list by the requestCode given at construction. getItemViewType returns that code
 * for every position, so onCreateViewHolder inflates item_for_search_aq with AQHolder for 1, or
 * item_for_search_aq_topic with TopicHolder for 2. clear and add work on the list object the
 * caller passed in, and getItemCount reads that list directly. Both holder types extend MyHolder.
 */
package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.KViewHoder;

import java.util.ArrayList;
import java.util.List;

public class SearchAQRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<Object> {
    private Context mContext;
    private List<Object> list;
    private LayoutInflater inflater;
    /**
     * Selects the row layout, 1 for question rows and 2 for topic rows, and stays fixed for the
     * adapter's lifetime.
     */
    private int requestCode;

    public SearchAQRecyclerViewAdapter(Context context, List<Object> list,int requestCode){
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.requestCode = requestCode;
    }

    @Override
    public void clear(){
        // Empties the shared list in place, so the caller's list object is emptied as well.
        if(list != null && !list.isEmpty())
            list.clear();
    }

    @Override
    public void add(List<Object> addList) {
        // A null list is replaced by a new one before adding, so add works even if the adapter was
        // built with null.
        if(list == null)
            list = new ArrayList<>();
        list.addAll(addList);
        // Refreshes every row once the items are appended.
        notifyDataSetChanged();
    }

    /**
     * Every position reports the same type, so RecyclerView keeps a single pool of holders of that
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return requestCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Example: requestCode 2 reaches the second branch, and every row gets a TopicHolder. For
        // any other value, holder stays null.
        if(viewType == 1) {
            View root = inflater.inflate(R.layout.item_for_search_aq, parent, false);
            holder = new AQHolder(root);
        }else if(viewType == 2) {
            View root = inflater.inflate(R.layout.item_for_search_aq_topic, parent, false);
            holder = new TopicHolder(root);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Counts the same list that add appends to and clear empties, so the count always matches
        // that list.
        return list.size();
    }

    /**
     * Shared base for both row holders; it adds nothing to KViewHoder.
     */
    class MyHolder extends KViewHoder{
        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for question rows, created only when requestCode is 1. It finds each child view once,
     * so binding can reuse the references.
     */
    public class AQHolder extends MyHolder {
        public CircleImageView civ_headpic;
        public ImageView img_more;
        public TextView tv_title;
        public TextView tv_type;
        public TextView tv_comment;
        public TextView tv_agreeNum;
        public TextView tv_commentNum;
        public TextView tv_attention;

        public AQHolder(View itemView) {
            super(itemView);
            civ_headpic = (CircleImageView) itemView.findViewById(R.id.civ_headpic);
            img_more = (ImageView) itemView.findViewById(R.id.img_more);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            tv_agreeNum = (TextView) itemView.findViewById(R.id.tv_agreeNum);
            tv_commentNum = (TextView) itemView.findViewById(R.id.tv_commentNum);
            tv_attention = (TextView) itemView.findViewById(R.id.tv_attention);
        }
    }

    /**
     * Holder for topic rows, created only when requestCode is 2.
     */
    public class TopicHolder extends MyHolder {
        public ImageView img_banner;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_talkNum;
        public TextView tv_readNum;

        public TopicHolder(View itemView) {
            super(itemView);
            img_banner = (ImageView) itemView.findViewById(R.id.img_banner);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_title);
            tv_talkNum = (TextView) itemView.findViewById(R.id.tv_title);
            tv_readNum = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
