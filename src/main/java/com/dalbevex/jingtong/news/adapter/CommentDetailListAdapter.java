/*
 * Supplies a RecyclerView with the reply rows of a comment detail list, backed by a list that the
 * adapter owns. The constructor copies the given replies into that list, add appends more and
 * redraws, and clear empties it. onCreateViewHolder inflates one row into a ReplyHolder, and
 * onBindViewHolder fills it from the reply at the same position. getItemCount reads the same list,
 * so every change to the list must go through these methods.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.VideoCommentReply;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailListAdapter extends RecyclerViewNetworkTaskAdapter<VideoCommentReply> {
    /**
     * This list is separate from any list passed in, and only this adapter adds to it or clears
     * it.
     */
    private List<VideoCommentReply> replies;
    private LayoutInflater inflater;

    public CommentDetailListAdapter(List<VideoCommentReply> replies, Context context) {
        this.inflater = LayoutInflater.from(context);
        // The field has no initializer, so this check always creates the list here, and a null
        // argument then throws in addAll.
        if (this.replies == null) {
            this.replies = new ArrayList<VideoCommentReply>();
        }
        this.replies.addAll(replies);
    }

    @Override
    public void clear() {
        // Empties the list without notifying, so the view keeps showing the old rows until a later
        // notify, such as the one in add.
        if (this.replies == null) {
            this.replies = new ArrayList<VideoCommentReply>();
        }
        this.replies.clear();
    }

    @Override
    public void add(List<VideoCommentReply> replies) {
        if (this.replies == null) {
            this.replies = new ArrayList<VideoCommentReply>();
        }
        this.replies.addAll(replies);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_for_comment_detail_list, parent, false);
        ReplyHolder rp = new ReplyHolder(view);
        return rp;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ReplyHolder.
        ReplyHolder rh = (ReplyHolder) holder;
        VideoCommentReply item = this.replies.get(position);
        ImageUtil.onLoadPicAndSave(item.getHeadpic(), rh.img_headpic, R.mipmap.icon_place_holder);
        // A missing name becomes empty text, while time and content below are written only when
        // present, so otherwise those views keep their current text.
        rh.tv_name.setText(item.getPjr()==null? "": item.getPjr());
        if (item.getPjsj()!=null) {
            // StringUtil.toFriendyTime formats the timestamp's getTime() value.
            rh.tv_time.setText(StringUtil.toFriendyTime(item.getPjsj().getTime()));
        }
        if (item.getPjnr()!=null) {
            rh.tv_content.setText(item.getPjnr());
        }
    }

    @Override
    public int getItemCount() {
        return this.replies.size();
    }

    class ReplyHolder extends KViewHoder {
        private CircleImageView img_headpic;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        public ReplyHolder(View v) {
            super(v);
            // Each child view is looked up once per inflated row, so binding only has to set
            // values.
            img_headpic = (CircleImageView) v.findViewById(R.id.img_headpic);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
        }
    }
}
