/*
 * Binds news search results into a RecyclerView with two row kinds chosen by each item's news
 * type: an article row with banner, title, type tag, date and read count, and a video row with an
 * embedded JZVideoPlayerStandard. The list grows through add and is emptied through clear, and
 * both refresh the whole view. Every holder also records the item's fid, title and type as plain
 * fields. When autoPlay is set, binding a video row at position 0 starts its playback.
 */
package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.Fj;
import com.dalbevex.jingtong.search.domain.SearchNewsInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<SearchNewsInfo> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<SearchNewsInfo> list;
    /**
     * Read only when binding position 0; changing it later does not affect rows already bound.
     */
    private boolean autoPlay = false;

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SearchNewsRecyclerViewAdapter setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public SearchNewsRecyclerViewAdapter(Context context, List<SearchNewsInfo> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        // Emptying keeps the same list object and always notifies, even when the list was already
        // empty.
        if (list != null && !list.isEmpty()) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void add(List<SearchNewsInfo> addList) {
        // Starts a new list when none was given, then appends; a null addList only triggers the
        // refresh.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (addList != null) {
            this.list.addAll(addList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The news type is used directly as the view type: 1 selects the article layout and 2 the
        // video layout in onCreateViewHolder.
        return list.get(position).getNewsType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = null;
        View root;
        if (viewType == 1) {
            root = inflater.inflate(R.layout.item_for_search_news_tt, parent, false);
            holder = new TtHolder(root);
        } else if (viewType == 2) {
            root = inflater.inflate(R.layout.item_for_search_news_video, parent, false);
            holder = new VideoHolder(root);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchNewsInfo item = list.get(position);
        MyHolder mh = (MyHolder) holder;
        // These fields are stored on every bind, so a recycled holder always carries the current
        // item's values.
        mh.i_fid = item.getFid();
        mh.i_title = item.getTitle();
        mh.i_type = item.getType();
        if (holder instanceof TtHolder) {
            TtHolder th = (TtHolder) holder;
            ImageUtil.onLoadPic(item.getBanner(), th.img_banner);
            th.tv_title.setText(item.getTitle());
            th.tv_type.setText("#" + item.getTypedescript() + "#");
            // The creation time passes through getTime() and StringUtil.toFriendyTime to become
            // display text.
            th.tv_date.setText(StringUtil.toFriendyTime(item.getCreatetime().getTime()));
            th.tv_readNum.setText(item.getCkcs() + "阅读");
        } else if (holder instanceof VideoHolder) {
            VideoHolder vh = (VideoHolder) holder;
            List<Fj> fjList = item.getFj();
            String videoUrl;
            // The video source is the first entry of getFj() when that entry's url is non-empty,
            // otherwise the item's own url, which is also used when there are no entries; the
            // duration text falls back to 0'00" when the first entry has none.
            if (fjList != null && fjList.size() > 0) {
                Fj fj = fjList.get(0);
                if (!StringUtil.nil(fj.getVideotime())) {
                    vh.tv_videoTime.setText(fj.getVideotime());
                } else {
                    vh.tv_videoTime.setText("0'00\"");
                }
                if (!StringUtil.nil(fj.getUrl())) {
                    videoUrl = fj.getUrl();
                } else {
                    videoUrl = item.getUrl();
                }
            } else {
                videoUrl = item.getUrl();
            }
            ImageUtil.onLoadPic(item.getAuthorpic(), vh.iv_author);
            vh.tv_title.setText(item.getTitle());
            vh.tv_date.setText(StringUtil.toFriendyTime(item.getCreatetime().getTime()));
            vh.tv_readcount.setText(item.getCkcs() + " 观看");
            vh.tv_commentCount.setText(item.getTop() + " 评论");
            vh.tv_label.setText("#" + item.getTypedescript() + "#");
            // Both the video and its thumbnail are addressed as BaseConfig.DOMAIN plus a slash
            // plus the relative path, so a videoUrl of v/a.mp4 becomes DOMAIN/v/a.mp4.
            vh.videoPlayer.setUp(BaseConfig.DOMAIN + "/" + videoUrl, 1, "");
            Glide.with(vh.videoPlayer.thumbImageView.getContext()).load(BaseConfig.DOMAIN + "/" + item.getBanner()).centerCrop().into(vh.videoPlayer.thumbImageView);
            // Fixes the player's aspect at 16 by 9.
            vh.videoPlayer.widthRatio = 16;
            vh.videoPlayer.heightRatio = 9;
            // Playback is started by performing a click on the player's start button, the same
            // path as a user tap, and only for a video row at position 0.
            if (position == 0 && autoPlay) {
                vh.videoPlayer.startButton.performClick();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Common base for both row holders; onBindViewHolder casts every holder to it, so any new row
     * kind must extend it.
     */
    class MyHolder extends KViewHoder {

        public String i_fid;
        public String i_title;
        public Integer i_type;

        public MyHolder(View itemView) {
            super(itemView);
        }

    }

    public class TtHolder extends MyHolder {

        public ImageView img_banner;
        public TextView tv_title;
        public TextView tv_type;
        public TextView tv_date;
        public TextView tv_readNum;

        public TtHolder(View itemView) {
            super(itemView);
            img_banner = (ImageView) itemView.findViewById(R.id.img_banner);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_readNum = (TextView) itemView.findViewById(R.id.tv_readNum);
        }
    }

    public class VideoHolder extends MyHolder {

        public ImageView iv_author;
        public TextView tv_title;
        public TextView tv_date;
        public JZVideoPlayerStandard videoPlayer;
        public TextView tv_videoTime;
        public TextView tv_readcount;
        public TextView tv_commentCount;
        public TextView tv_label;
        public View top;
        public View bottom;

        public VideoHolder(View itemView) {
            super(itemView);
            iv_author = (ImageView) itemView.findViewById(R.id.iv_author);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            videoPlayer = (JZVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            tv_videoTime = (TextView) itemView.findViewById(R.id.tv_videoTime);
            tv_readcount = (TextView) itemView.findViewById(R.id.tv_readcount);
            tv_commentCount = (TextView) itemView.findViewById(R.id.tv_commentCount);
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            top = itemView.findViewById(R.id.top);
            bottom = itemView.findViewById(R.id.bottom);
        }
    }
}
