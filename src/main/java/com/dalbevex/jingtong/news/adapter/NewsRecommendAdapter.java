/*
 * Turns a list of NewsListItem records into RecyclerView rows in four layouts: a video row for
 * items of type 9, and one-, two- or three-picture rows chosen by how many Fj attachments an item
 * carries. getItemViewType picks a layout code, onCreateViewHolder inflates the holder for that
 * code, and onBindViewHolder copies the item's fields into that holder's views and attaches click
 * handlers from the base adapter's listener. The rows come from newsList, which the adapter holds
 * by reference. setNewsList and add swap that reference and redraw every row, while clear empties
 * the list object in place.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.Fj;
import com.dalbevex.jingtong.news.domain.NewsListItem;

import java.util.List;

/**
 * 新闻推荐项
 */
public class NewsRecommendAdapter extends RecyclerViewNetworkTaskAdapter<NewsListItem> {

    private Context context;
    /**
     * Backing rows, kept by reference from the constructor, so clear() empties the caller's list
     * object as well.
     */
    private List<NewsListItem> newsList;
    private List<Fj> fjList;

    private boolean autoPlay = false;

    private OnPlayListener onPlayListener;
    public interface OnPlayListener{
        void onPlayListener(String vid, View view);
    }
    /**
     * Stores both arguments as given. A null list is accepted and gives zero rows through
     * getItemCount.
     */
    public NewsRecommendAdapter(Context context, List<NewsListItem> newsList){
        this.context = context;
        this.newsList = newsList;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    private OnItemClickRecyclerViewListener onItemClickRecyclerViewListener;

    public void setOnItemClickRecyclerViewListener(OnItemClickRecyclerViewListener onItemClickRecyclerViewListener) {
        this.onItemClickRecyclerViewListener = onItemClickRecyclerViewListener;
    }

    public List<NewsListItem> getNewsList() {
        return newsList;
    }

    /**
     * Replaces the backing list and redraws every row. The previous list object is left as it was.
     */
    public void setNewsList(List<NewsListItem> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public NewsRecommendAdapter setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Common base of all four row holders. Binding copies the item's fid, title and type into the
     * i_ fields, so code that is handed the holder, such as the click listener, can tell which
     * item the row shows.
     */
    public class MyHolder extends KViewHoder{

        public String i_fid;
        public String i_title;
        public Integer i_type;


        public MyHolder(View itemView) {
            super(itemView);
        }
    }



    /**
     * Layout code per position: 0 for video, otherwise the attachment count capped at 3, or 1 when
     * there are no attachments. For example, 5 attachments give min(5, 3) = 3, a three-picture
     * row; a null or empty attachment list gives 1; a type-9 item gives 0 whatever its
     * attachments.
     */
    @Override
    public int getItemViewType(int position) {
        NewsListItem news = this.newsList.get(position);
        int result = 0;
        // getType() returns an Integer, so the null check must come first to avoid unboxing a
        // null.
        if(news.getType() != null && news.getType().intValue() == 9){   //视频
            result = 0;     //type为0代表视频
        }else{
            List<Fj> fjs = news.getFj();
            result = (fjs != null && fjs.size() > 0)?Math.min(fjs.size(), 3):1;      //按附件图片数量区分
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Codes 2 and 3 return their picture holders at once. Because getItemViewType caps at 3,
        // no other code reaches this branch.
        if(viewType > 1){
            if(viewType == 2){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_news_two_pic, parent, false);
                holder = new TwoPicHolder(view);
                return holder;
            }else if(viewType == 3){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_news_three_pic, parent, false);
                holder = new ThreePicHolder(view);
                return holder;
            }

        }else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_news_one_pic, parent, false);
            holder = new OnePicHolder(view);
        }else{
            // Code 0, the video layout. Only this holder has __enableOnClick__ cleared.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_news_one_pic_vedio, parent, false);
            VideoHolder videoHolder = new VideoHolder(view);
            holder = videoHolder;
            videoHolder.__enableOnClick__ = false;
        }

        return holder;
    }

    /**
     * Casts to MyHolder, which holds because every holder made in onCreateViewHolder extends it.
     * It then fills the shared identity fields, attaches click handlers and fills the
     * layout-specific views by testing the concrete holder class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsListItem news = this.newsList.get(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.i_fid = news.getFid();
        myHolder.i_title = news.getTitle();
        myHolder.i_type = news.getType();

        // Handlers are attached only when the base adapter has a listener at bind time, and they
        // report the position captured during this bind.
        if (getOnItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOnItemClickListener().onItemClick(holder, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return getOnItemClickListener().onItemLongClick(holder, position);
                }
            });
        }

        // Text is written only when the source value is non-empty. An empty title, summary or
        // count leaves whatever text the view already held.
        if(holder instanceof OnePicHolder){
            OnePicHolder oph = (OnePicHolder) holder;
            if(!StringUtil.nil(news.getTitle())) oph.tv_title.setText(news.getTitle());
            if(!StringUtil.nil(news.getNrjj())) oph.tv_content.setText(news.getNrjj());
            if(!StringUtil.nil(news.getDzcs())) oph.tv_good.setText(news.getDzcs());
            if(!StringUtil.nil(news.getCkcs())) oph.tv_see.setText(news.getCkcs());
            // The Date's millisecond value goes to StringUtil.toFriendyTime2 for display.
            if(news.getCreatetime() != null) oph.tv_date.setText(StringUtil.toFriendyTime2(news.getCreatetime().getTime()));

            // The banner URL is passed on as it is, with the placeholder image as the third
            // argument.
            ImageUtil.onLoadPicAndSave(news.getBanner(), oph.img_banner, R.mipmap.icon_place_holder);
        }else if(holder instanceof TwoPicHolder){
            List<Fj> fjs = news.getFj();
            TwoPicHolder tph = (TwoPicHolder) holder;
            if(!StringUtil.nil(news.getTitle())) tph.tv_title.setText(news.getTitle());
            if(!StringUtil.nil(news.getDzcs())) tph.tv_good.setText(news.getDzcs());
            if(!StringUtil.nil(news.getCkcs())) tph.tv_see.setText(news.getCkcs());
            if(news.getCreatetime() != null) tph.tv_date.setText(StringUtil.toFriendyTime2(news.getCreatetime().getTime()));

            // A two-picture holder only arises from exactly two attachments, since min(size, 3) ==
            // 2, so indexes 0 and 1 exist. Each entry and its URL are still null-checked before
            // loading.
            if(!StringUtil.isEmptyList(fjs)){
                if(fjs.get(0) != null && fjs.get(0).getUrl() != null)ImageUtil.onLoadPicAndSave(fjs.get(0).getUrl(), tph.img_banner_1, R.mipmap.icon_place_holder);
                if(fjs.get(1) != null && fjs.get(1).getUrl() != null)ImageUtil.onLoadPicAndSave(fjs.get(1).getUrl(), tph.img_banner_2, R.mipmap.icon_place_holder);
            }
        }else if(holder instanceof ThreePicHolder){
            List<Fj> fjs = news.getFj();
            ThreePicHolder th = (ThreePicHolder) holder;
            if(!StringUtil.nil(news.getTitle())) th.tv_title.setText(news.getTitle());
            if(!StringUtil.nil(news.getDzcs())) th.tv_good.setText(news.getDzcs());
            if(!StringUtil.nil(news.getCkcs())) th.tv_see.setText(news.getCkcs());
            if(news.getCreatetime() != null) th.tv_date.setText(StringUtil.toFriendyTime2(news.getCreatetime().getTime()));

            // Three-picture rows come from three or more attachments, so indexes 0 to 2 exist. Any
            // attachments after the third are not shown.
            if(!StringUtil.isEmptyList(fjs)){
                if(fjs.get(0) != null && fjs.get(0).getUrl() != null)ImageUtil.onLoadPicAndSave(fjs.get(0).getUrl(), th.img_banner_1, R.mipmap.icon_place_holder);
                if(fjs.get(1) != null && fjs.get(1).getUrl() != null)ImageUtil.onLoadPicAndSave(fjs.get(1).getUrl(), th.img_banner_2, R.mipmap.icon_place_holder);
                if(fjs.get(2) != null && fjs.get(2).getUrl() != null )ImageUtil.onLoadPicAndSave(fjs.get(2).getUrl(), th.img_banner_3, R.mipmap.icon_place_holder);
            }
        }else if(holder instanceof VideoHolder){
            // Video rows show the banner and the text fields but no attachment images.
            VideoHolder vh = (VideoHolder) holder;
            if(!StringUtil.nil(news.getCkcs())) vh.tv_see.setText(news.getCkcs());
            if(!StringUtil.nil(news.getDzcs())) vh.tv_good.setText(news.getDzcs());
            if(!StringUtil.nil(news.getTitle())) vh.tv_title.setText(news.getTitle());
            if(news.getCreatetime() != null) vh.tv_date.setText(StringUtil.toFriendyTime2(news.getCreatetime().getTime()));
            if(!StringUtil.nil(news.getNrjj())) vh.tv_content.setText(news.getNrjj());
            ImageUtil.onLoadPicAndSave(news.getBanner(), vh.img_banner, R.mipmap.icon_place_holder);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null list passed to the constructor yields no rows.
        return this.newsList == null ? 0 : this.newsList.size();
    }

    /**
     * Replaces the backing list with the argument instead of appending to it, then redraws
     * everything. From then on the argument is the list that clear() empties.
     */
    @Override
    public void add(List<NewsListItem> newsItemList) {
        this.newsList = newsItemList;

        notifyDataSetChanged();
    }

    /**
     * Empties the backing list in place, which also empties the caller's list object. No change
     * notification is issued here, so the rows on screen stay until something notifies the
     * adapter.
     */
    @Override
    public void clear() {
        if(this.newsList != null){
            this.newsList.clear();
        }
    }

    /**
     * 一图式
     */
    public class OnePicHolder extends MyHolder{
        public TextView tv_title;   //标题
        public TextView tv_content;     //内容
        public ImageView img_banner;


        public TextView tv_good;      //点赞数
        public TextView tv_see;       //浏览数
        public TextView tv_date;     //日期


        /**
         * Looks up each view once by id in the one-picture layout. An id absent from the layout
         * leaves its field null.
         */
        public OnePicHolder(View v){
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
     * 两图式
     */
    public class TwoPicHolder extends MyHolder{
        public TextView tv_title;   //标题
        public ImageView img_banner_1;
        public ImageView img_banner_2;
        public TextView tv_good;      //点赞数
        public TextView tv_see;       //浏览数
        public TextView tv_date;     //日期


        /**
         * The two banner views receive the first two attachments during binding.
         */
        public TwoPicHolder(View v){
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
     * 三图式
     */
    public class ThreePicHolder extends MyHolder{
        public TextView tv_title;   //标题

        public TextView tv_good;      //点赞数
        public TextView tv_see;       //浏览数
        public TextView tv_date;     //日期

        public ImageView img_banner_1;
        public ImageView img_banner_2;
        public ImageView img_banner_3;

        /**
         * The three banner views receive attachments 0, 1 and 2 during binding.
         */
        public ThreePicHolder(View v){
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
     * 视频式
     */
    public class VideoHolder extends MyHolder{
        public TextView tv_title;   //标题
        public TextView tv_content;     //内容
        public ImageView img_banner;

        public TextView tv_good;      //点赞数
        public TextView tv_see;       //浏览数
        public TextView tv_date;     //日期

        /**
         * The video layout is looked up with the same ids as the one-picture layout, and binding
         * fills the same fields.
         */
        public VideoHolder(View v){
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            img_banner = (ImageView) v.findViewById(R.id.img_banner);

            tv_good = (TextView) v.findViewById(R.id.tv_good);
            tv_see = (TextView) v.findViewById(R.id.tv_see);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
        }
    }


}
