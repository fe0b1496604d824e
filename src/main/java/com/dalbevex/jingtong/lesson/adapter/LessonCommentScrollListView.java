/*
 * Shows lesson comments as list rows built from item_for_lesson_comment, using a holder stored in
 * each row's tag. Each bind sets or hides every optional part of the row: the author, the date,
 * the reply and the picture grid. This keeps a reused row from showing values left over from its
 * previous comment. add replaces the whole list rather than appending, while clear empties the
 * current list in place.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.KCCommnetPictureInfo;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonCommentInfo;
import com.dalbevex.jingtong.user.adapter.myorder.EvaluateitemPicdDisplayAdapter;

import java.util.ArrayList;
import java.util.List;

public class LessonCommentScrollListView extends BaseAdapter {
    private LayoutInflater inflater;
    private List<OrganizationLessonCommentInfo.CommentBean> commentList;
    private Context mContext;

    public LessonCommentScrollListView(Context context, List<OrganizationLessonCommentInfo.CommentBean> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        commentList = list;
    }

    /**
     * Only a non-empty list is cleared and redrawn, so an already empty list causes no redraw.
     */
    public void clear() {
        if (!StringUtil.isEmptyList(commentList)) {
            commentList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The given list becomes the adapter's list itself, replacing the old one, so a later clear
     * empties the caller's list.
     */
    public void add(List<OrganizationLessonCommentInfo.CommentBean> list) {
        commentList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        OrganizationLessonCommentInfo.CommentBean item = commentList.get(position);
        CommentHolder holder;
        // The row is inflated and its holder created only when no recycled view is offered;
        // otherwise the holder is read back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_for_lesson_comment, null);
            holder = new CommentHolder(view);
            view.setTag(holder);
        } else {
            holder = (CommentHolder) view.getTag();
        }
        // An sfnm value of 1 shows a fixed name meaning "anonymous user" and the default avatar
        // instead of the author's own. Any other value loads the nickname and head picture.
        if (item.getSfnm() == 1) {
            holder.tv_name.setText("匿名用户");
            holder.civ_headpic.setImageResource(R.mipmap.avatar);
        } else {
            holder.tv_name.setText(item.getNickname());
            ImageUtil.onLoadPic(item.getHeadpic(), holder.civ_headpic);
        }
        // The star rating is taken directly from pjxj.
        holder.ratingBar.setRating(item.getPjxj());
        // The comment time is turned from milliseconds into friendly text; with no time, the date
        // view is removed from the layout rather than left blank.
        if (item.getPjsj() != null) {
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_date.setText(StringUtil.toFriendyTime(item.getPjsj().getTime()));
        } else {
            holder.tv_date.setVisibility(View.GONE);
        }
        holder.tv_content.setText(item.getPjnr());
        if (item.getHfnr() != null) {
            holder.tv_comment.setVisibility(View.VISIBLE);
            // A reply is shown behind a prefix meaning "Reply:"; without one, the view is hidden.
            holder.tv_comment.setText("回复:" + item.getHfnr());
        } else {
            holder.tv_comment.setVisibility(View.GONE);
        }
        // Each attachment's url and fid are copied into a KCCommnetPictureInfo, and the grid gets
        // a new display adapter on every bind. For example, two attachments give a two-picture
        // grid, while a null or empty list hides the grid.
        if (item.getFjlist() != null && item.getFjlist().size() > 0) {
            holder.gd_pic.setVisibility(View.VISIBLE);
            List<KCCommnetPictureInfo> picInfo = new ArrayList<>();
            for (OrganizationLessonCommentInfo.CommentBean.FjlistBean fjlistBean : item.getFjlist()) {
                KCCommnetPictureInfo bean = new KCCommnetPictureInfo();
                bean.setUrl(fjlistBean.getUrl());
                bean.setFid(fjlistBean.getFid());
                picInfo.add(bean);
            }
            holder.gd_pic.setAdapter(new EvaluateitemPicdDisplayAdapter(picInfo, mContext));
        } else {
            holder.gd_pic.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the row's views once per inflated row, and is kept in that row's tag for reuse.
     */
    class CommentHolder {
        public CircleImageView civ_headpic;
        public TextView tv_name, tv_date, tv_content, tv_comment;
        public RatingBar ratingBar;
        public GridView gd_pic;

        public CommentHolder(View v) {
            civ_headpic = (CircleImageView) v.findViewById(R.id.civ_headpic);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            tv_comment = (TextView) v.findViewById(R.id.tv_comment);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
            gd_pic = (GridView) v.findViewById(R.id.gd_pic);
        }
    }
}
