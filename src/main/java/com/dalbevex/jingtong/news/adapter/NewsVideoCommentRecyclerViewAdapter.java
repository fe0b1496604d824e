/*
 * Binds video comments to RecyclerView rows, using the same row layout as the list-view adapter
 * and filling in author, friendly time, text, avatar, like count and a nested reply preview. Data
 * comes in through the constructor, setList or add; add appends and calls notifyDataSetChanged,
 * while clear empties the list without notifying. Clicks go to two listeners that are set
 * separately. OnClickGoodListener gets the whole comment list for reply-preview taps, and the like
 * view plus the comment's fid for likes. OnCommentReplyClickListener gets the fid when the reply
 * icon is tapped.
 */
package com.dalbevex.jingtong.news.adapter;

import android.support.annotation.MainThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.VideoComment;

import java.util.ArrayList;
import java.util.List;

public class NewsVideoCommentRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<VideoComment> {

    /**
     * Held by reference, not copied, so clear() and add() also change the caller's list; it may be
     * null until add() creates one.
     */
    private List<VideoComment> list;
    private OnClickGoodListener onClickGoodListener;
    private OnCommentReplyClickListener onCommentReplyClickListener;

    /**
     * Null is accepted: getItemCount then reports 0, and add() replaces it with a new list.
     */
    public NewsVideoCommentRecyclerViewAdapter(List<VideoComment> list) {
        this.list = list;
    }

    public List<VideoComment> getList() {
        return list;
    }

    public void setList(List<VideoComment> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_comment_item, parent, false);
        RecyclerView.ViewHolder holder = new Holder(itemView);



        return holder;
    }

    @MainThread
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Holder hr = (Holder) holder;

        final VideoComment item = list.get(position);

        hr.username.setText(item.getNickname());
        // Uses toFriendyTime, whereas the list-view adapter uses toFriendyTime2.
        if (item.getPjsj() != null) {
            hr.time.setText(StringUtil.toFriendyTime(item.getPjsj().getTime()));
        }
        hr.comment.setText(item.getPjnr());
        ImageUtil.onLoadPic(item.getHeadpic(), hr.avatar);

        if (item.getDzcs() != null) {
            hr.tv_dzcs.setText(item.getDzcs() + "");
        } else {
            // Cleared explicitly so a recycled row does not keep the previous comment's count.
            hr.tv_dzcs.setText("");
        }

        // Same test as the list-view adapter: hfsum must be positive and hflist non-empty.
        // Example: hfsum 0 with a non-empty hflist still hides the block.
        if (item.getHfsum() != null && item.getHfsum() > 0 && item.getHflist() != null && item.getHflist().size() > 0) {
            // Set back to visible because a recycled holder may have been hidden earlier for a
            // comment without replies.
            hr.commentReply.setVisibility(View.VISIBLE);
            // The context comes from the row itself, since this adapter holds none.
            LinearLayoutManager layoutManager = new LinearLayoutManager(hr.itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            hr.replyRecyclerView.setLayoutManager(layoutManager);
            hr.replyRecyclerView.setAdapter(new NewsVideoCommentReplyRecyclerViewAdapter(item.getHflist()));
            ((NewsVideoCommentReplyRecyclerViewAdapter) hr.replyRecyclerView.getAdapter()).setOnItemClickListener(new NewsVideoCommentReplyRecyclerViewAdapter.OnMyItemClickListener() {
                @Override
                public void onItemListener() {
                    if (onClickGoodListener != null) {
                        // The whole list is passed, not the tapped comment, so the receiver cannot
                        // tell from this call which row was tapped.
                        onClickGoodListener.onClickReplyList(list);
                    }
                }
            });
            //点击更多加载回复列表
            hr.commentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickGoodListener != null) {
                        onClickGoodListener.onClickReplyList(list);
                    }
                }
            });

            if (item.getHfsum() != null) {
                hr.replyCount.setText("共" + item.getHfsum() + "条回复信息 >>");
            } else {
                hr.replyCount.setVisibility(View.GONE);
            }
        } else {
            hr.commentReply.setVisibility(View.GONE);
        }


        //点击回复发起评论
        hr.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommentReplyClickListener != null) {
                    // position is the value captured when this row was bound, and it is looked up
                    // in list only when the tap happens.
                    onCommentReplyClickListener.onClick(list.get(position).getFid());
                }
            }
        });


        //点赞
        hr.llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickGoodListener != null) {
                    // Passes back the like view, so the receiver can change it directly, together
                    // with the comment's fid.
                    onClickGoodListener.onClick(((Holder) holder).llGood, list.get(position).getFid());
                }
            }
        });
    }

    public NewsVideoCommentRecyclerViewAdapter.OnCommentReplyClickListener getOnCommentReplyClickListener() {
        return onCommentReplyClickListener;
    }

    public void setOnCommentReplyClickListener(NewsVideoCommentRecyclerViewAdapter.OnCommentReplyClickListener onCommentReplyClickListener) {
        this.onCommentReplyClickListener = onCommentReplyClickListener;
    }


    public OnClickGoodListener getOnClickGoodListener() {
        return onClickGoodListener;
    }

    public void setOnClickGoodListener(OnClickGoodListener onClickGoodListener) {
        this.onClickGoodListener = onClickGoodListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public void clear() {
        // Empties the shared list without notifying, so the rows redraw only on a later
        // notification, such as the one add() sends.
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public void add(List<VideoComment> data) {
        // Created on demand so that add() works after construction with null; data itself must not
        // be null, or addAll throws.
        if (list == null) {
            list = new ArrayList<VideoComment>();
        }

        list.addAll(data);

        // Logs every item in the whole list after each append, not just the new ones.
        for (VideoComment item : list) {
            LogUtil.e("TAG", item.toString());
        }
        // Redraws all rows, since no changed range is tracked.
        notifyDataSetChanged();
    }

    /**
     * Looks up the same view ids as the list-view row holder, but casts the avatar to
     * CircleImageView.
     */
    private class Holder extends RecyclerView.ViewHolder {
        public TextView username;
        public CircleImageView avatar;
        public TextView time;
        public TextView comment;

        public LinearLayout commentReply;
        public TextView tv_dzcs;
        public ImageView reply;
        public RecyclerView replyRecyclerView;
        public TextView replyCount;
        public LinearLayout llGood;


        public Holder(View itemView) {
            super(itemView);
            username = (TextView) itemView.findViewById(R.id.tv_author);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_author);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            comment = (TextView) itemView.findViewById(R.id.tv_comment);

            commentReply = (LinearLayout) itemView.findViewById(R.id.ll_comment_reply);
            reply = (ImageView) itemView.findViewById(R.id.iv_reply);
            replyRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_reply);
            replyCount = (TextView) itemView.findViewById(R.id.tv_reply_count);
            llGood = (LinearLayout) itemView.findViewById(R.id.ll_good);
            tv_dzcs = (TextView) itemView.findViewById(R.id.tv_dzcs);

        }


    }


    /**
     * Carries both the reply-preview tap and the like action.
     */
    public interface OnClickGoodListener {

        void onClickReplyList(List<VideoComment> list);

        //点赞或取消赞
        void onClick(View view, String fid);

    }

    public interface OnCommentReplyClickListener {
        //回复发起评论
        void onClick(String fid);

    }
}
