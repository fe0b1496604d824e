/*
 * Builds one freshly inflated row per TopicInfo for a LinearLayoutBaseAdapter, showing posts under
 * the topic baseInfo: avatar, date, text prefixed with the topic title, attachment pictures and
 * counters. Rows whose type is not 1 are shown as forwarded posts, with the earlier post from
 * getOldxx and its own picture grid. Clicks on the three counters and on pictures go to the
 * OnItemClickListener. That listener is read at click time, so it may be set after the rows exist.
 * baseInfo is shared by all rows and supplies missing banners, the title prefix and the mention
 * text.
 */
package com.dalbevex.jingtong.aq.fragment.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.aq.fragment.layout.adapter.LinearLayoutBaseAdapter;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.ExpandableTextView;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.List;

public class TopicDetailLinearLayoutAdapter extends LinearLayoutBaseAdapter {
    private List<TopicInfo> mList;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Must be non-null, because getView reads its banner, title and nickname for every row.
     */
    private TopicInfo baseInfo;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<TopicInfo> getmList() {
        return mList;
    }

    public void setmList(List<TopicInfo> mList) {
        this.mList = mList;
    }

    /**
     * The list is cast unchecked to List<TopicInfo>, so every element must be a TopicInfo or
     * getView fails when reading it. The same list is also handed to the base class.
     */
    public TopicDetailLinearLayoutAdapter(Context context, List<? extends Object> list, TopicInfo baseInfo) {
        super(context, list);
        this.mList = (List<TopicInfo>) list;
        this.context = context;
        this.baseInfo = baseInfo;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position) {

        final TopicInfo item = mList.get(position);

        // This writes baseInfo's banner into the item object itself, so the item keeps the topic
        // banner after the row is built.
        if (item.getBanner() == null) {
            item.setBanner(baseInfo.getBanner());
        }

        TopicDetailListHolder holder = null;
        // A new view and holder are made on every call, so each set of listeners captures this
        // call's item and position.
        View view = inflater.inflate(R.layout.item_for_top_detal_list, null);
        if (holder == null) {
            holder = new TopicDetailListHolder(view);
            holder.tv_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onPraise(item, position);
                    }

                }
            });
            holder.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAnswer(item, position);
                    }

                }
            });
            holder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onTransmit(item, position);
                    }

                }
            });


            holder.gd_pic_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                    if (onItemClickListener != null) {
                        // i1 is the tapped cell's index. It picks the matching attachment URL from
                        // the item's own getFjlist, the same list given to gd_pic_1's adapter.
                        onItemClickListener.onPicture(item.getFjlist().get(i1).getUrl(), position);
                    }
                }
            });
            holder.gd_pic_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                    if (onItemClickListener != null) {
                        // For the second grid, the URL comes from the forwarded post's getFjlist,
                        // matching the adapter set on gd_pic_2 below.
                        onItemClickListener.onPicture(item.getOldxx().getFjlist().get(i1).getUrl(), position);
                    }
                }
            });
        }

        ImageUtil.onLoadPic(item.getHeadpic(), holder.civ_headpic);
        if (item.getCreatetime() != null) {
            holder.tv_date.setText(StringUtil.toFriendyTime(item.getCreatetime().getTime()));
        } else {
            holder.tv_date.setText("\u65f6\u95f4\u4e0d\u8be6");
        }



        String content = item.getContent() == null ? "" : item.getContent();
        // Example: title "News" and content "hi" give "#News#hi". The colored span then runs from
        // 0 to 8 - 2 = 6, which covers "#News#".
        String str_content = "#" + baseInfo.getTitle() + "#" + content;
        holder.expandable_text.setText(str_content.toString(), CommonUtil.getColor(R.color.light_blue), 0, str_content.length() - content.length());


        if (item.getFjlist() != null) {
            TopicDetailItemGridViewAdapter adapter = new TopicDetailItemGridViewAdapter(context, item.getFjlist());
            holder.gd_pic_1.setAdapter(adapter);
        } else {
            holder.gd_pic_1.setVisibility(View.GONE);
        }
        holder.tv_dianzan.setText(String.valueOf(item.getDzcs()));
        // A null getPlcs shows 0. getDzcs and getZfcs are shown through String.valueOf.
        holder.tv_comment.setText(item.getPlcs() == null ? "0" : item.getPlcs() + "");
        holder.tv_share.setText(String.valueOf(item.getZfcs()));

        // type 1 is a plain post. Any other value is treated as forwarded, and then getOldxx must
        // be non-null.
        if (item.getType() == 1) {
            holder.tv_nickName.setText(item.getNickname());
            holder.ll_transmit_content.setVisibility(View.GONE);
        } else {
            holder.tv_nickName.setText(item.getNickname() + " \u8f6c\u53d1\uff1a");
            holder.ll_transmit_content.setVisibility(View.VISIBLE);

            String content_old = item.getOldxx().getContent() == null ? "" : item.getOldxx().getContent();
            // Only the "@" mention is colored. For example, nickname "abc" gives "@abc " of length
            // 5 ahead of the old content, so the span is 0 to 5.
            String str_content_old = "@" + baseInfo.getNickname() + " " + content_old;
            holder.tv_content_old.setText(CommonUtil.turnColor(str_content_old,CommonUtil.getColor(R.color.light_blue),0,str_content_old.length()-content_old.length()));


            if (item.getOldxx().getFjlist() != null) {
                TopicDetailItemGridViewAdapter adapter = new TopicDetailItemGridViewAdapter(context, item.getOldxx().getFjlist());
                holder.gd_pic_2.setAdapter(adapter);
            } else {
                holder.gd_pic_2.setVisibility(View.GONE);
            }

        }


        return view;
    }


    /**
     * Callbacks receive the row's TopicInfo and its index in mList. onPicture receives the
     * attachment URL string exactly as stored.
     */
    public interface OnItemClickListener {
        void onPraise(TopicInfo info, int pos);

        void onAnswer(TopicInfo info, int pos);

        void onTransmit(TopicInfo info, int pos);

        void onPicture(String url, int pos);
    }


    public class TopicDetailListHolder {
        public CircleImageView civ_headpic;
        public TextView tv_nickName, tv_date;
        public ExpandableTextView expandable_text;
        public ScrollGridView gd_pic_1;


        public LinearLayout ll_transmit_content;
        public TextView tv_content_old;
        public ScrollGridView gd_pic_2;

        public TextView tv_dianzan, tv_comment, tv_share;

        public TopicDetailListHolder(View v) {
            civ_headpic = (CircleImageView) v.findViewById(R.id.civ_headpic);
            tv_nickName = (TextView) v.findViewById(R.id.tv_nickName);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            expandable_text = (ExpandableTextView) v.findViewById(R.id.expandable_text);
            gd_pic_1 = (ScrollGridView) v.findViewById(R.id.gd_pic_1);

            ll_transmit_content = (LinearLayout) v.findViewById(R.id.ll_transmit_content);
            tv_content_old = (TextView) v.findViewById(R.id.tv_content_old);
            gd_pic_2 = (ScrollGridView) v.findViewById(R.id.gd_pic_2);

            tv_dianzan = (TextView) v.findViewById(R.id.tv_dianzan);
            tv_comment = (TextView) v.findViewById(R.id.tv_comment);
            tv_share = (TextView) v.findViewById(R.id.tv_share);
        }
    }
}
