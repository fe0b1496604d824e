/*
 * Binds video comments into row views for a linear-layout-based list. The constructor copies the
 * given comments into its own list, and getView builds one row per position, filling in author,
 * time, text, avatar, like count and, when present, a nested reply preview. Clicks on the reply
 * preview, the reply icon and the like area all go to one OnClickItemControlListener, which gets
 * the comment looked up by the row's position at click time. The listener can be set at any time
 * after construction, because each click handler reads the field only when it fires.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.layout.adapter.LinearLayoutBaseAdapter;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.VideoComment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsVideoCommentListViewAdapter extends LinearLayoutBaseAdapter {

    /**
     * Kept for building the nested reply list's layout manager in getView.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The adapter's own copy of the comments, so later changes to the caller's list are not seen
     * here, and clear() empties only this copy.
     */
    private List<VideoComment> list;
    /**
     * Single receiver for every row click; while it is null, clicks do nothing.
     */
    private OnClickItemControlListener onClickItemControlListener;

    @Override
    public List<VideoComment> getList() {
        return list;
    }

    public OnClickItemControlListener getOnClickItemControlListener() {
        return onClickItemControlListener;
    }

    public void setOnClickItemControlListener(OnClickItemControlListener onClickItemControlListener) {
        this.onClickItemControlListener = onClickItemControlListener;
    }

    public NewsVideoCommentListViewAdapter(List<VideoComment> list, Context context) {
        // The caller's list goes to the base class as given, while this class works from its own
        // copy built below; a null list leaves that copy empty.
        super(context, list);
        this.mContext = context;
        this.list = new ArrayList<>();
        if (list != null) {
            this.list.addAll(list);
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties only the local copy, after which getCount returns 0; nothing here asks the views to
     * redraw.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position) {
        Holder hr = null;
        View view = null;
        if (view == null) {
            view = inflater.inflate(R.layout.news_video_comment_item, null);
            hr = new Holder(view);
            view.setTag(hr);
        } else {
            hr = (Holder) view.getTag();
        }
        final VideoComment item = list.get(position);
        hr.username.setText(item.getNickname());
        // A missing comment time leaves the time text as it was inflated.
        if (item.getPjsj() != null) {
            hr.time.setText(StringUtil.toFriendyTime2(item.getPjsj().getTime()));
        }
        hr.comment.setText(item.getPjnr());
        ImageUtil.onLoadPic(item.getHeadpic(), hr.avatar);
        // The reply preview is built only when the reply total is positive and at least one reply
        // came with the comment. Example: hfsum 5 with 3 entries in hflist shows the block, the
        // nested adapter lists the first 2, and the count line shows the total 5.
        if (item.getHfsum() != null && item.getHfsum() > 0 && item.getHflist() != null && item.getHflist().size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            hr.replyRecyclerView.setLayoutManager(layoutManager);
            // A new nested adapter is made on every bind; its item clicks carry no position, so
            // the handler below supplies this row's comment and position.
            hr.replyRecyclerView.setAdapter(new NewsVideoCommentReplyRecyclerViewAdapter(item.getHflist()));
            ((NewsVideoCommentReplyRecyclerViewAdapter) hr.replyRecyclerView.getAdapter()).setOnItemClickListener(new NewsVideoCommentReplyRecyclerViewAdapter.OnMyItemClickListener() {
                @Override
                public void onItemListener() {
                    if (onClickItemControlListener != null) {
                        onClickItemControlListener.onClickReplyList(list.get(position), position);
                    }
                }
            });
            //点击更多加载回复列表
            hr.commentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickItemControlListener != null) {
                        onClickItemControlListener.onClickReplyList(list.get(position), position);
                    }
                }
            });
            if (item.getHfsum() != null) {
                hr.replyCount.setText("共" + item.getHfsum() + "条回复信息 >>");
            } else {
                hr.replyCount.setVisibility(View.GONE);
            }
        } else {
            // With no replies, the whole reply block is hidden.
            hr.commentReply.setVisibility(View.GONE);
        }

        //点赞次数
        if (item.getDzcs() != null) {
            // Adding an empty string turns the Integer count into text.
            hr.tv_dzcs.setText(item.getDzcs() + "");
        } else {
            // A null count shows a fixed label instead of a number.
            hr.tv_dzcs.setText("赞");
        }
        //点击回复发起评论
        hr.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemControlListener != null) {
                    // Only the comment's fid is passed here, unlike the other two callbacks, which
                    // get the whole comment and its position.
                    onClickItemControlListener.onReplyClick(list.get(position).getFid());
                }
            }
        });
        //点赞
        hr.llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemControlListener != null) {
                    onClickItemControlListener.onGoodClick(list.get(position), position);
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's child views, which are looked up once per inflated row.
     */
    private class Holder {
        public TextView username;
        public RoundedImageView avatar;
        public TextView time;
        public TextView comment;

        public LinearLayout commentReply;
        public TextView tv_dzcs;
        public ImageView reply;
        public RecyclerView replyRecyclerView;
        public TextView replyCount;
        public LinearLayout llGood;


        public Holder(View itemView) {
            username = (TextView) itemView.findViewById(R.id.tv_author);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_author);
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
     * Every callback gets the clicked comment as read from this adapter's list at click time.
     */
    public interface OnClickItemControlListener {


        /**
         * Fired both by a tap on a reply preview line and by a tap on the reply block itself.
         */
        void onClickReplyList(VideoComment item, int position);

        //点赞或取消赞
        void onGoodClick(VideoComment item, int position);

        //回复发表评论
        void onReplyClick(String plid);


    }

}
