/*
 * Shows at most the first two replies of one comment, each as a single styled line made of the
 * replier's name and the reply text, and reports any tap on a line through a callback that carries
 * no position.
 */
package com.dalbevex.jingtong.news.adapter;

import android.support.annotation.MainThread;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.news.domain.VideoCommentReply;

import java.util.List;

class NewsVideoCommentReplyRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; null gives no rows.
     */
    private List<VideoCommentReply> list;
    private OnMyItemClickListener onItemClickListener;

    public List<VideoCommentReply> getList() {
        return list;
    }

    public void setList(List<VideoCommentReply> list) {
        this.list = list;
    }

    public OnMyItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public NewsVideoCommentReplyRecyclerViewAdapter(List<VideoCommentReply> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_comment_reply_item, parent, false);
        RecyclerView.ViewHolder holder = new Holder(itemView);
        // Attached once per created holder, and it reads onItemClickListener only when tapped, so
        // a listener set after the adapter is made, as both comment adapters do, still takes
        // effect.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemListener();
                }
            }
        });
        return holder;
    }

    @MainThread
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder hd = (Holder) holder;
        VideoCommentReply item = list.get(position);
        // The name and the text are wrapped in two font tags with different colours and joined by
        // a full-width colon; Html.fromHtml then turns those tags into colour spans.
        String str = "<font color=\"#3f6599\">" + item.getPjr() + "</font>" + "：" + "<font color=\"#666666\">" + item.getPjnr() + "</font>";
        hd.content.setText(Html.fromHtml(str));
    }

    @Override
    public int getItemCount() {
        // Caps the row count at two: size 0 gives 0, size 1 gives 1, size 5 gives 2. The parent
        // row's count line shows the full total.
        return list == null ? 0 : (list.size() <= 2 ? list.size() : 2);
    }

    private class Holder extends RecyclerView.ViewHolder {
        public TextView content;

        public Holder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnMyItemClickListener {

        void onItemListener();


    }

}
