/*
 * Feeds a news list into a RecyclerView and picks one of four row layouts for each item: video,
 * one picture, two pictures or three pictures. getItemViewType maps each NewsListItem to a code
 * from 0 to 3, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills the holder after testing its class. Every holder extends MyHolder, which keeps the item's
 * fid, title and type for click listeners. Video rows also wire their own start button and tap
 * areas, report to the OnPlayListener and OnItemClickRecyclerViewListener set from outside, and
 * store the started player in the application instance.
 */
package com.dalbevex.jingtong.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.Fj;
import com.dalbevex.jingtong.news.domain.NewsListItem;

import java.util.List;

public class NewsRecyclerViewAdapter2 extends RecyclerViewNetworkTaskAdapter<NewsListItem> {


    /**
     * The list that every count, type and bind lookup reads; setNewsList and add replace it with
     * the caller's list object.
     */
    private List<NewsListItem> newsList;
    private Context context;
    private List<Fj> fjList;

    /**
     * Keeps the caller's list object as it is; the context is later used to inflate each row
     * layout.
     */
    public NewsRecyclerViewAdapter2(Context context, List<NewsListItem> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    /**
     * Told when a video row starts playback; if it stays null the video still starts, but tv_time
     * stays visible.
     */
    private OnPlayListener onPlayListener;

    public void setOnItemClickRecyclerViewListener(OnItemClickRecyclerViewListener onItemClickRecyclerViewListener) {
        this.onItemClickRecyclerViewListener = onItemClickRecyclerViewListener;
    }

    /**
     * Receives taps on a video row's top and bottom areas; when it is null those taps do nothing.
     */
    private OnItemClickRecyclerViewListener onItemClickRecyclerViewListener;

    public List<NewsListItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListItem> newsList) {
        this.newsList = newsList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Assumes position is below getItemCount, so the list is non-null here.
        NewsListItem info = newsList.get(position);
        int firtPage = 0;
        // Type 9 yields code 0, the video layout, whatever attachments the item has; the null
        // check avoids unboxing a missing type.
        if (info.getType() != null && info.getType() == 9) {//判断是否为视频类型
            return firtPage;
        } else {
            List<Fj> fjList = info.getFj();
            if (fjList != null && fjList.size() > 0) {
                // Other items get their attachment count capped at 3: two attachments give 2, five
                // give 3, and one gives 1, the same code as no attachments.
                return Math.min(fjList.size(), 3);
            } else {
                return 1;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Codes are only 0 to 3, so one branch below always sets holder: 2 and 3 pick the
        // multi-picture layouts, 1 the single-picture one and 0 the video one.
        if (viewType > 1) {
            if (viewType == 2) {//两幅图片
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_for_news_two_pic, parent, false);
                holder = new TwoPicHolder(itemView);
            } else if (viewType == 3) {//三副图片
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_for_news_three_pic, parent, false);
                holder = new ThreePicHolder(itemView);
            }
        } else if (viewType == 1) {//单幅图片
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_for_news_one_pic, parent, false);
            holder = new OnePicHolder(itemView);
        } else {//视频
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_for_news_vedio, parent, false);
            VideoHolder videoHolder = new VideoHolder(itemView);
            // Clears the inherited __enableOnClick__ flag for video rows only; their taps are
            // wired in onBindViewHolder to rl_top and ll_bottom instead.
            videoHolder.__enableOnClick__ = false;
            holder = videoHolder;
        }
        return holder;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final NewsListItem item = newsList.get(position);

        // Every holder built in onCreateViewHolder extends MyHolder, so this cast holds; copying
        // fid, title and type lets a click listener that is given the holder identify the item.
        MyHolder mh = (MyHolder) holder;
        mh.i_fid = item.getFid();
        mh.i_title = item.getTitle();
        mh.i_type = item.getType();

        // The branch follows the holder class, which follows the view-type code, so each item is
        // bound to the layout chosen for it.
        if (holder instanceof OnePicHolder) {

            OnePicHolder oph = (OnePicHolder) holder;
            // Each text is set only when StringUtil.nil reports it non-empty; the date is shown
            // only when createtime exists, and it is formatted from its millisecond time.
            if (!StringUtil.nil(item.getTitle())) {
                oph.tv_title.setText(item.getTitle());
            }
            if (!StringUtil.nil(item.getNrjj()))
                oph.tv_content.setText(item.getNrjj());
            if (!StringUtil.nil(item.getDzcs()))
                oph.tv_good.setText(item.getDzcs());
            if (!StringUtil.nil(item.getCkcs()))
                oph.tv_see.setText(item.getCkcs());
            if (item.getCreatetime() != null) {
                oph.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
            }


            // The single-picture row shows the item's banner rather than an attachment, with the
            // placeholder drawable while it loads.
            ImageUtil.onLoadPicAndSave(item.getBanner(), oph.img_banner, R.mipmap.icon_place_holder);

        } else if (holder instanceof TwoPicHolder) {
            List<Fj> fjList = item.getFj();
            TwoPicHolder tph = (TwoPicHolder) holder;
            if (!StringUtil.nil(item.getTitle())) {
                tph.tv_title.setText(item.getTitle());
            }
            if (!StringUtil.nil(item.getDzcs()))
                tph.tv_good.setText(item.getDzcs());
            if (!StringUtil.nil(item.getCkcs()))
                tph.tv_see.setText(item.getCkcs());
            if (item.getCreatetime() != null) {
                tph.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
            }


            // Code 2 means the item had exactly two attachments, so indexes 0 and 1 exist; each is
            // loaded only when the entry and its url are non-null.
            if (!StringUtil.isEmptyList(fjList)) {
                if (fjList.get(0) != null && fjList.get(0).getUrl() != null) {
                    ImageUtil.onLoadPicAndSave(fjList.get(0).getUrl(), tph.img_banner_1, R.mipmap.icon_place_holder);
                }
                if (fjList.get(1) != null && fjList.get(1).getUrl() != null) {
                    ImageUtil.onLoadPicAndSave(fjList.get(1).getUrl(), tph.img_banner_2, R.mipmap.icon_place_holder);

                }
            }

        } else if (holder instanceof ThreePicHolder) {
            List<Fj> fjList = item.getFj();

            ThreePicHolder th = (ThreePicHolder) holder;
            if (!StringUtil.nil(item.getTitle())) {
                th.tv_title.setText(item.getTitle());
            }
            if (!StringUtil.nil(item.getDzcs()))
                th.tv_good.setText(item.getDzcs());
            if (!StringUtil.nil(item.getCkcs()))
                th.tv_see.setText(item.getCkcs());
            if (item.getCreatetime() != null) {
                th.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
            }

            // Code 3 means at least three attachments; only the first three are shown and any
            // further ones are ignored.
            if (!StringUtil.isEmptyList(fjList)) {
                if (fjList.get(0) != null && fjList.get(0).getUrl() != null) {
                    ImageUtil.onLoadPicAndSave(fjList.get(0).getUrl(), th.img_banner_1, R.mipmap.icon_place_holder);

                }
                if (fjList.get(1) != null && fjList.get(1).getUrl() != null) {
                    ImageUtil.onLoadPicAndSave(fjList.get(1).getUrl(), th.img_banner_2, R.mipmap.icon_place_holder);
                }
                if (fjList.get(2) != null && fjList.get(2).getUrl() != null) {


                    ImageUtil.onLoadPicAndSave(fjList.get(2).getUrl(), th.img_banner_3, R.mipmap.icon_place_holder);
                }
            }

        } else if (holder instanceof VideoHolder) {
            final VideoHolder vh = (VideoHolder) holder;
            List<Fj> fjList = item.getFj();
            // The video path comes from the first attachment's url when that is non-empty, else
            // from the item's own url; for example, an attachment url of a/b.mp4 wins over the
            // item url.
            String videoUrl = "";
            if (fjList != null && fjList.size() > 0) {
                Fj fj = fjList.get(0);
                // The first attachment also supplies the duration text for tv_time when it has
                // one.
                if (!StringUtil.nil(fj.getVideotime())) {

                    vh.tv_time.setText(fj.getVideotime());
                }
                if (!StringUtil.nil(fj.getUrl())) {

                    videoUrl = fj.getUrl();
                } else {
                    videoUrl = item.getUrl();
                }
            } else {
                videoUrl = item.getUrl();
            }


            if (!StringUtil.nil(item.getCkcs()))
                vh.tv_see.setText(item.getCkcs());
            if (!StringUtil.nil(item.getDzcs()))

                vh.tv_good.setText(item.getDzcs());

            if (!StringUtil.nil(item.getTitle())) {
                vh.tv_title.setText(item.getTitle());
            }

            if (item.getCreatetime() != null) {
                vh.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
            }
            // The chosen path is appended to a fixed base address; the thumbnail is the item's
            // banner, cropped to fill, and the player is sized to a 16 by 9 ratio.
            vh.jps_vedio.setUp("http://res.newsapp.example/res/" + videoUrl, 1, "");
            vh.jps_vedio.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.onLoadPicAndSave(item.getBanner(), vh.jps_vedio.thumbImageView, R.mipmap.icon_place_holder);
            vh.jps_vedio.widthRatio = 16;
            vh.jps_vedio.heightRatio = 9;
            vh.jps_vedio.tinyBackImageView.setVisibility(View.GONE);
            // Replaces the start button's handler, so the tap's effect in a list row depends on
            // the player's currentState.
            vh.jps_vedio.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At state 3 the tap shows the duration again and releases every player
                    // through the library's static call.
                    if(vh.jps_vedio.currentState==3){

                        vh.tv_time.setVisibility(View.VISIBLE);
                        JZVideoPlayerStandard.releaseAllVideos();
                    }

                    else if (vh.jps_vedio.currentState == 0
                            || vh.jps_vedio.currentState == 7) {
                        // At state 0 or 7 the tap starts this player and stores it in the
                        // application instance's videoPlaying field; in any other state the tap
                        // has no effect.
                        vh.jps_vedio.startVideo();
                        JingTongApplication.instance.videoPlaying = vh.jps_vedio;


                        // The listener gets the item's fid, the row's view-count text view, the
                        // player and the position captured at bind time; tv_time is hidden only
                        // when a listener is present.
                        if (onPlayListener != null) {
                            onPlayListener.onPlayListener(item.getFid(), vh.tv_see, vh.jps_vedio,position);
                            vh.tv_time.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // The top and bottom areas both report the same holder and the position captured when
            // this row was bound.
            vh.rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickRecyclerViewListener != null) {
                        onItemClickRecyclerViewListener.onItemClick(holder, position);
                    }
                }
            });

            vh.ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickRecyclerViewListener != null) {
                        onItemClickRecyclerViewListener.onItemClick(holder, position);
                    }
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are not called
        // before a list is set.
        return newsList == null ? 0 : newsList.size();
    }


    @Override
    public void add(List<NewsListItem> newsItemList) {
        // Replaces the held list with the given one instead of appending to it, then redraws all
        // rows.
        this.newsList = newsItemList;
        notifyDataSetChanged();
    }


    @Override
    public void clear() {
        // Empties the held list object in place, so any caller holding the same list sees it
        // emptied; a null list is left alone.
        if (newsList != null)
            newsList.clear();
    }

    /**
     * Base of all four row holders; the i_ fields are refilled at every bind, so they describe the
     * item last bound to the row.
     */
    public class MyHolder extends KViewHoder {
        public String i_fid;
        public String i_title;
        public Integer i_type;

        public MyHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Views of the single-picture layout, looked up once when the holder is built and reused on
     * every bind.
     */
    public class OnePicHolder extends MyHolder {
        public TextView tv_title, tv_content, tv_good, tv_see, tv_date;
        public ImageView img_banner;


        public OnePicHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);

            img_banner = (ImageView) v.findViewById(R.id.img_banner);
            tv_good = (TextView) v.findViewById(R.id.tv_good);
            tv_see = (TextView) v.findViewById(R.id.tv_see);
            tv_date = (TextView) v.findViewById(R.id.tv_date);

        }

    }

    /**
     * Views of the two-picture layout; unlike the single-picture one it has no summary text.
     */
    public class TwoPicHolder extends MyHolder {
        public TextView tv_title, tv_good, tv_see, tv_date;
        public ImageView img_banner_1, img_banner_2;


        public TwoPicHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);

            tv_good = (TextView) v.findViewById(R.id.tv_good);
            tv_see = (TextView) v.findViewById(R.id.tv_see);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            img_banner_1 = (ImageView) v.findViewById(R.id.img_banner_1);
            img_banner_2 = (ImageView) v.findViewById(R.id.img_banner_2);

        }

    }

    /**
     * Views of the three-picture layout, also without summary text.
     */
    public class ThreePicHolder extends MyHolder {
        public TextView tv_title,  tv_good, tv_see, tv_date;
        public ImageView img_banner_1, img_banner_2, img_banner_3;

        public ThreePicHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);

            tv_good = (TextView) v.findViewById(R.id.tv_good);
            tv_see = (TextView) v.findViewById(R.id.tv_see);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            img_banner_1 = (ImageView) v.findViewById(R.id.img_banner_1);
            img_banner_2 = (ImageView) v.findViewById(R.id.img_banner_2);
            img_banner_3 = (ImageView) v.findViewById(R.id.img_banner_3);

        }
    }

    /**
     * Views of the video layout: the player, tv_time for the duration, and rl_top and ll_bottom as
     * the tap areas that report the item.
     */
    public class VideoHolder extends MyHolder {
        public TextView tv_title, tv_good, tv_see, tv_date, tv_time;
        public JZVideoPlayerStandard jps_vedio;
        public RelativeLayout rl_top;
        public LinearLayout ll_bottom;

        public VideoHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            jps_vedio = (JZVideoPlayerStandard) v.findViewById(R.id.jps_vedio);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_good = (TextView) v.findViewById(R.id.tv_good);
            tv_see = (TextView) v.findViewById(R.id.tv_see);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            rl_top = (RelativeLayout) v.findViewById(R.id.rl_top);
            ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);


        }

    }


    /**
     * Callback for a started video; view is the row's view-count text view.
     */
    public interface OnPlayListener {
        void onPlayListener(String fid, View view, JZVideoPlayerStandard jzVedio,int position);
    }

}
