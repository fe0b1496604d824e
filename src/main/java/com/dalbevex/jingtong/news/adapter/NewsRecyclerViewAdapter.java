/*
 * Binds a list of news items to a RecyclerView using three row layouts: a video row, a
 * single-image row and a multi-image row. getItemViewType maps each item to a view type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the text fields every
 * holder shares through the Holder base class, then branches on the holder subclass for images or
 * the video player. The adapter keeps the caller's list object itself, so setNewsList, add and
 * clear all act on a list the caller may also hold.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.news.domain.Fj;
import com.dalbevex.jingtong.news.domain.NewsListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are drawn straight from newsList, so edits made to the caller's list show up once the
 * adapter is notified.
 */
public class NewsRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<NewsListItem> {
    private Context context;
    private List<NewsListItem> newsList;

    public NewsRecyclerViewAdapter(Context context, List<NewsListItem> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public List<NewsListItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListItem> newsList) {
        this.newsList = newsList;
        this.notifyDataSetChanged();
    }

    /**
     * When true, the video row at position 0 starts playing as soon as it is bound; the setter
     * returns the adapter so it can be chained after construction.
     */
    private boolean autoPlay = false;

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public NewsRecyclerViewAdapter setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Item type 9 gives view type 0, whatever its attachments. Otherwise the attachment count
        // is used, so three attachments give 3. One attachment gives 1, the same as none, so
        // one-image items use the plain row.
        NewsListItem item = newsList.get(position);
        int type;
        if(item.getType() != null && item.getType() == 9) {
            return 0;
        }
        List<Fj> attachmentList = item.getFj();
        if(attachmentList != null && attachmentList.size()>0) {
            type = attachmentList.size();
        } else {
            return 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any count above 1 uses the multi-image layout, so 2, 3 or more attachments all share it.
        if(viewType > 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_more_banner_item, parent, false);
            holder = new MoreBannerHolder(itemView);
        } else if(viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false);
            holder = new Holder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_listview_item, parent, false);
            VideoHolder videoHolder = new VideoHolder(itemView);
            holder = videoHolder;
            videoHolder.__enableOnClick__ = false;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // This cast works for every row because MoreBannerHolder and VideoHolder both extend
        // Holder.
        Holder viewHolder = (Holder)holder;
        // Click callbacks report the position the row had when it was bound.
        final int pos = position;
        final Holder h = (Holder)holder;
        NewsListItem item = newsList.get(position);
        // These copies let the video click listener read the item this holder currently shows,
        // without going back to the list.
        viewHolder.i_fid = item.getFid();
        viewHolder.i_title = item.getTitle();
        viewHolder.i_type = item.getType();
        viewHolder.title.setText(item.getTitle());
        // The author view is null-checked here, so a layout without tv_author is skipped instead
        // of written to.
        if(viewHolder.author != null)
            viewHolder.author.setText(item.getAuthor());
        // The category text is wrapped in hashes, so "news" is shown as "#news#".
        viewHolder.label.setText("#"+item.getTypedescript()+"#");
        if(!StringUtil.nil(item.getCkcs())) {
            viewHolder.readCount.setText(item.getCkcs()+"阅读");
        }

        Date time = item.getCreatetime();
        if(time != null) {
            viewHolder.time.setText(StringUtil.toFriendyTime2(time.getTime()));
        } else {
            viewHolder.time.setText("");
        }

        // Listeners are attached only when one is registered, and each rebind replaces the
        // previous ones.
        if(this.getOnItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnItemClickListener().onItemClick(holder, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return getOnItemClickListener().onItemLongClick(holder, pos);
                }
            });
        }


        // The two subclasses must be tested before Holder, because an instanceof Holder check also
        // matches them.
        if(holder instanceof MoreBannerHolder) {
            MoreBannerHolder mbh = (MoreBannerHolder)holder;
            List<Fj> attachmentList = item.getFj();
            // Images are filled in order and the unused slots are hidden. For two attachments,
            // slots 1 and 2 load and slot 3 is hidden. This row is chosen only for two or more
            // attachments, so at least two slots load.
            if(attachmentList != null && attachmentList.size() > 0) {
                ImageUtil.onLoadPicAndSave(attachmentList.get(0).getUrl(), mbh.imageView1, R.mipmap.icon_place_holder);
                if(attachmentList.size() > 1) {
                    ImageUtil.onLoadPicAndSave(attachmentList.get(1).getUrl(), mbh.imageView2, R.mipmap.icon_place_holder);
                    if(attachmentList.size() > 2) {
                        ImageUtil.onLoadPicAndSave(attachmentList.get(2).getUrl(), mbh.imageView3, R.mipmap.icon_place_holder);
                    } else {
                        mbh.imageView3.setVisibility(View.GONE);
                    }
                } else {
                    mbh.imageView2.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof VideoHolder) {
            final VideoHolder videoHolder = (VideoHolder)holder;
            String videoUrl;
            List<Fj> attachmentList = item.getFj();
            // The first attachment's URL is preferred. If that URL is blank, or there are no
            // attachments, the item's own URL is used.
            if(attachmentList != null && attachmentList.size() > 0) {
                Fj attachment = attachmentList.get(0);
                if(!StringUtil.nil(attachment.getVideotime())) {
                    videoHolder.videoTime.setText(attachment.getVideotime());
                }
                if(!StringUtil.nil(attachment.getUrl())) {
                    videoUrl = attachment.getUrl();
                } else {
                    videoUrl = item.getUrl();
                }
            } else {
                videoUrl = item.getUrl();
            }
            // Video rows label the count as viewers, overwriting the read-count text set above.
            if(!StringUtil.nil(item.getCkcs())) {
                videoHolder.readCount.setText(item.getCkcs()+"人观看");
            }
            if(item.getPjsum() != null) {
                videoHolder.commentCount.setText(item.getPjsum()+"条评论");
            }
            if(!StringUtil.nil(item.getAuthorpic())) {
                ImageUtil.onLoadPicAndSave(item.getAuthorpic(), videoHolder.authorpic, R.mipmap.icon_place_holder);
            }

            // The stored URL is relative and is joined to BaseConfig.DOMAIN with a slash; e.g.
            // "v/a.mp4" becomes DOMAIN + "/v/a.mp4".
            videoHolder.videoPlayer.setUp(BaseConfig.DOMAIN+"/"+videoUrl, 0, "");
            ImageUtil.onLoadPicAndSave(item.getBanner(), videoHolder.videoPlayer.thumbImageView, R.mipmap.icon_place_holder);
            // These ratio fields are set to 16 and 9 on every bind.
            videoHolder.videoPlayer.widthRatio = 16;
            videoHolder.videoPlayer.heightRatio = 9;
            // Auto-play is tried only for the first position, so scrolling to later video rows
            // never starts them.
            if(position == 0 && autoPlay) {
                videoHolder.videoPlayer.startButton.performClick();
            }
            // The application keeps a single player reference, so each video bind replaces it with
            // the most recently bound player.
            JingTongApplication.instance.videoPlaying = videoHolder.videoPlayer;
            // One listener serves both the top and bottom areas. It reads the holder fields when
            // clicked, so it sends the id, title and type of whatever item the holder was last
            // bound to; the type goes as a string.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(videoHolder.itemView.getContext(), NewsInfoActivity1.class);
                    intent.putExtra("fid", h.i_fid);
                    intent.putExtra("title", h.i_title);
                    intent.putExtra("type", String.valueOf(h.i_type));
                    videoHolder.itemView.getContext().startActivity(intent);
                }
            };
            videoHolder.top.setOnClickListener(onClickListener);
            videoHolder.bottom.setOnClickListener(onClickListener);
        } else if (holder instanceof Holder){
            ImageUtil.onLoadPicAndSave(item.getBanner(), viewHolder.imageView, R.mipmap.icon_place_holder);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public void add(List<NewsListItem> newsItemList) {
        // A null list is replaced with a new ArrayList; after that, rows are appended and the
        // whole list is redrawn.
        if(newsList == null) {
            newsList = new ArrayList<>();
        }
        newsList.addAll(newsItemList);
        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // This empties the shared list object in place. Unlike add and setNewsList, it does not
        // notify the view.
        if(newsList != null) {
            newsList.clear();
        }
    }

    /**
     * Adds three image slots to the base holder fields for rows with two or more attachments.
     */
    public class MoreBannerHolder extends Holder {
        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;
        public MoreBannerHolder(View itemView) {
            super(itemView);
            imageView1 = (ImageView)itemView.findViewById(R.id.iv_banner1);
            imageView2 = (ImageView)itemView.findViewById(R.id.iv_banner2);
            imageView3 = (ImageView)itemView.findViewById(R.id.iv_banner3);
        }
    }

    /**
     * Holds the embedded player plus its labels. The top and bottom areas are the parts that open
     * the detail screen.
     */
    public class VideoHolder extends Holder {
        public JZVideoPlayerStandard videoPlayer;
        public TextView videoTime;
        public TextView commentCount;
        public ImageView authorpic;
        public View top;
        public View bottom;
        public VideoHolder(View itemView) {
            super(itemView);
            videoPlayer = (JZVideoPlayerStandard)itemView.findViewById(R.id.videoplayer);
            videoTime = (TextView)itemView.findViewById(R.id.tv_videoTime);
            commentCount = (TextView)itemView.findViewById(R.id.tv_commentCount);
            authorpic = (ImageView)itemView.findViewById(R.id.iv_author);
            top = itemView.findViewById(R.id.top);
            bottom = itemView.findViewById(R.id.bottom);
        }
    }

    /**
     * Base holder for all three layouts. The i_ fields keep the bound item's fid, title and type
     * for the click handlers; the views are looked up by id in whichever layout was inflated.
     */
    public class Holder extends KViewHoder {
        public String i_fid;
        public String i_title;
        public Integer i_type;
        public ImageView imageView;
        public TextView title;
        public TextView author;
        public TextView label;
        public TextView readCount;
        public TextView time;
        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.iv_banner);
            title = (TextView)itemView.findViewById(R.id.tv_title);
            author = (TextView)itemView.findViewById(R.id.tv_author);
            label = (TextView)itemView.findViewById(R.id.tv_label);
            readCount = (TextView)itemView.findViewById(R.id.tv_readcount);
            time = (TextView)itemView.findViewById(R.id.tv_time);
        }
    }
}
