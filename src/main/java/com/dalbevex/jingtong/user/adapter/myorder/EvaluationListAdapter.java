/*
 * Builds one row per evaluation: a header that tells a first comment from a follow-up, the date,
 * the text, an optional picture grid and an optional reply block. Rows are recycled through a view
 * holder stored in the view's tag. Each row's pictures get their own
 * EvaluateitemPicdDisplayAdapter, created on every bind from that item's fjlist.
 */
package com.dalbevex.jingtong.user.adapter.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.KCCommnetPictureInfo;
import com.dalbevex.jingtong.user.domain.EvaluationItemInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：评论列表的适配器
 */

public class EvaluationListAdapter extends BaseAdapter{
    private  List<EvaluationItemInfo> list;
    private LayoutInflater inflater;
    private Context context;

    public EvaluationListAdapter(List<EvaluationItemInfo> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        EvaluationItemInfo info = list.get(position);
        EvaluationHolder holder = null;
        if (view == null) {
            // Inflating with a null root leaves the new row unattached and skips layout parameters
            // from the list view. Only fresh rows build a holder; recycled rows recover theirs
            // from the tag.
            view = inflater.inflate(R.layout.item_for_lesson_evaluation,null);
            holder = new EvaluationHolder(view);
            view.setTag(holder);
        } else {
            holder = (EvaluationHolder) view.getTag();
        }
        // A new formatter on each bind gives minute precision, "yyyy-MM-dd HH:mm", with no
        // seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Every branch below sets visibility in both directions because rows are recycled. A row
        // last used for a first comment would otherwise keep its star bar when rebound to a
        // follow-up.
        if (info.getPjlx() == 1) {
            holder.tv_title.setText("首次评论");
            holder.ll_star.setVisibility(View.VISIBLE);
            holder.rb_star.setRating(info.getPjxj());
        } else {
            holder.tv_title.setText("追评");
            holder.ll_star.setVisibility(View.GONE);
        }
        // pjsj is not null-checked here, so every item needs an evaluation time.
        holder.tv_date.setText(format.format(info.getPjsj().getTime()));
        holder.tv_content.setText(info.getPjnr());
        // When StringUtil.isEmptyList reports no attachments, the grid is hidden, so a recycled
        // row does not show the previous item's pictures.
        if (!StringUtil.isEmptyList(info.getFjlist())) {
            holder.gd_pic.setVisibility(View.VISIBLE);
            holder.gd_pic.setAdapter(new EvaluateitemPicdDisplayAdapter(info.getFjlist(),context));
        } else {
            holder.gd_pic.setVisibility(View.GONE);
        }
        // hflist holds a single reply here, not a list. A null value hides the reply block.
        // Otherwise the reply text is shown with the "回复：" prefix, and its hfsj must be non-null
        // for the date line.
        if (info.getHflist() == null) {
            holder.ll_reply.setVisibility(View.GONE);
        } else {
            holder.ll_reply.setVisibility(View.VISIBLE);
            holder.tv_organization.setText(info.getHflist().getHfr());
            holder.tv_reply_date.setText(format.format(info.getHflist().getHfsj().getTime()));
            holder.tv_reply_content.setText("回复："+info.getHflist().getHfnr());
        }
        return view;
    }

    /**
     * Caches the ten child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class EvaluationHolder {
        public TextView tv_title;
        public TextView tv_date;
        public TextView tv_content;
        public GridView gd_pic;
        public LinearLayout ll_star;
        public RatingBar rb_star;
        public LinearLayout ll_reply;
        public TextView tv_organization;
        public TextView tv_reply_date;
        public TextView tv_reply_content;

        public EvaluationHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            gd_pic = (GridView) v.findViewById(R.id.gd_pic);
            ll_star = (LinearLayout) v.findViewById(R.id.ll_star);
            rb_star = (RatingBar) v.findViewById(R.id.rb_star);
            ll_reply = (LinearLayout) v.findViewById(R.id.ll_reply);
            tv_organization = (TextView) v.findViewById(R.id.tv_organization);
            tv_reply_date = (TextView) v.findViewById(R.id.tv_reply_date);
            tv_reply_content = (TextView) v.findViewById(R.id.tv_reply_content);
        }
    }
}
