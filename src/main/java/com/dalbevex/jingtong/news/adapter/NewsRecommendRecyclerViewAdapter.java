/*
 * Renders NewsListItem records as RecyclerView rows in three layouts: a video row for type 9, a
 * single-banner row for items with zero or one attachment, and a multi-banner row for two or more.
 * getItemViewType returns the raw attachment count, and onCreateViewHolder folds every count above
 * 1 into one multi-banner holder. onBindViewHolder fills the views found by the Holder base first,
 * then those of the concrete subclass. add appends to the backing list rather than replacing it.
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
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.Fj;
import com.dalbevex.jingtong.news.domain.NewsListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsRecommendRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<NewsListItem> {

    private Context context;
    /**
     * Held by reference from the constructor. add and clear change this same object.
     */
    private List<NewsListItem> newsList;

    private boolean autoPlay = false;

    public NewsRecommendRecyclerViewAdapter(Context context, List<NewsListItem> newsList){
        this.context = context;
        this.newsList = newsList;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public NewsRecommendRecyclerViewAdapter setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Base holder for all three layouts. Its lookups run against every layout, so a field can be
     * null where a layout lacks that id, which is why binding null-checks title, author, label,
     * readCount and time.
     */
    public class Holder extends KViewHoder{

        public ImageView imageView;
        public TextView title;
        public TextView author;
        public TextView label;
        public TextView readCount;
        // 时间
        public TextView time;

        public String i_fid;
        public String i_title;
        public Integer i_type;

        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            author = (TextView) itemView.findViewById(R.id.tv_author);
            label = (TextView) itemView.findViewById(R.id.tv_label);
            readCount = (TextView) itemView.findViewById(R.id.tv_readcount);
            time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Adds three banner slots. Binding fills as many of them as there are attachments, up to
     * three.
     */
    public class MoreBannerHolder extends Holder {

        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;

        public MoreBannerHolder(View itemView) {
            super(itemView);
            imageView1 = (ImageView) itemView.findViewById(R.id.iv_banner1);
            imageView2 = (ImageView) itemView.findViewById(R.id.iv_banner2);
            imageView3 = (ImageView) itemView.findViewById(R.id.iv_banner3);
        }
    }

    /**
     * tv_title and tv_time are looked up by the same ids that Holder uses for title and time, so
     * each pair points at the same view in the video layout.
     */
    public class VideoHolder extends Holder {
        public TextView tv_descript;   //描述
        public TextView tv_title;      //标题
        public TextView tv_date;       //日期
        public ImageView img_banner;
        public TextView tv_time;       //时间
        public VideoHolder(View view){
            super(view);
            tv_descript = (TextView) view.findViewById(R.id.tv_descript);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            img_banner = (ImageView) view.findViewById(R.id.img_banner);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }


    /**
     * Returns 0 for type 9, otherwise the attachment count, or 1 when there are none. The count is
     * not capped: 2 attachments give 2 and 7 give 7. RecyclerView keeps a separate recycling pool
     * for each distinct code, even though every code above 1 uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        NewsListItem news = this.newsList.get(position);
        int result = 0;
        if(news.getType() != null && news.getType().intValue() == 9){   //视频
            result = 0;     //type为0代表视频
        }else{
            List<Fj> fjs = news.getFj();
            result = (fjs != null && fjs.size() > 0)?fjs.size():1;
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if(viewType > 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_more_banner_item, parent, false);
            holder = new MoreBannerHolder(view);
        }else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false);
            holder = new Holder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_news_recommend, parent, false);
            holder = new VideoHolder(view);
        }

        return holder;
    }

    /**
     * Fills the fields shared through Holder first, then branches on the concrete class. The
     * subclass tests must come before the plain Holder test, because both subclasses are also
     * instances of Holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder viewHolder = (Holder) holder;

        final NewsListItem news = this.newsList.get(position);

        viewHolder.i_fid = news.getFid();
        viewHolder.i_title = news.getTitle();
        viewHolder.i_type = news.getType();

        if(viewHolder.title != null){
            viewHolder.title.setText(news.getTitle());
        }
        if(viewHolder.author != null){
            viewHolder.author.setText(news.getAuthor());
        }
        if(viewHolder.label != null){
            viewHolder.label.setText(news.getTypedescript());
        }
        if(viewHolder.readCount != null && !StringUtil.nil(news.getCkcs())){
            viewHolder.readCount.setText(news.getCkcs());
        }
        // The date is shown as year, month and day with Chinese unit characters, in the device's
        // default time zone. A missing createtime gives an empty string.
        Date time = news.getCreatetime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String stime = time == null ? "" : sdf.format(time);
        if(viewHolder.time != null){
            viewHolder.time.setText(stime);
        }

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

        if(holder instanceof MoreBannerHolder){

            MoreBannerHolder mbh = (MoreBannerHolder) holder;

            List<Fj> fjs = news.getFj();
            // Each slot loads only when its index exists. One attachment fills imageView1, and
            // three or more fill all three slots; attachments after the third are not shown.
            if(fjs != null && fjs.size() > 0){
                ImageUtil.onLoadPicAndSave(fjs.get(0).getUrl(), mbh.imageView1, R.mipmap.icon_place_holder);
                if(fjs.size() > 1){
                    ImageUtil.onLoadPicAndSave(fjs.get(1).getUrl(), mbh.imageView2, R.mipmap.icon_place_holder);
                    if(fjs.size() > 2){
                        ImageUtil.onLoadPicAndSave(fjs.get(2).getUrl(), mbh.imageView3, R.mipmap.icon_place_holder);
                    }
                }
            }

        }else if(holder instanceof VideoHolder){

            final VideoHolder videoHolder = (VideoHolder) holder;
            List<Fj> fjs = news.getFj();
            // When the first attachment's videotime is non-empty, it replaces the date text
            // written to the shared time view above.
            if(fjs != null && fjs.size() > 0){
                Fj fj = fjs.get(0);
                if(!StringUtil.nil(fj.getVideotime())) videoHolder.tv_time.setText(fj.getVideotime());
            }
            if(news != null){
                videoHolder.tv_descript.setText(news.getTitle() == null ? "" : news.getTitle());
                // tv_title is the same view as Holder.title, so the type description written here
                // replaces the title set earlier. The title itself goes to tv_descript.
                videoHolder.tv_title.setText(news.getTypedescript() == null ? "" : news.getTypedescript());
                // A missing createtime shows a fixed fallback string. Otherwise the millisecond
                // time is formatted by StringUtil.toFriendyTime.
                videoHolder.tv_date.setText(news.getCreatetime() == null ? "未知时间" : StringUtil.toFriendyTime(news.getCreatetime().getTime()));

                // Uses onLoadPic with an empty string in place of a null banner, whereas the other
                // rows use onLoadPicAndSave with a placeholder.
                ImageUtil.onLoadPic(news.getBanner() == null ? "" : news.getBanner(), videoHolder.img_banner);

            }

        }else if(holder instanceof Holder ){

            // Only single-banner rows reach this branch, because both subclasses were tested
            // first.
            ImageUtil.onLoadPicAndSave(news.getBanner(), viewHolder.imageView, R.mipmap.icon_place_holder);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.newsList == null ? 0 : this.newsList.size();
    }

    /**
     * Appends to the existing list, first creating an ArrayList when none was given, then redraws
     * every row.
     */
    @Override
    public void add(List<NewsListItem> newsItemList) {
        if(this.newsList == null){
            this.newsList = new ArrayList<NewsListItem>();
        }
        this.newsList.addAll(newsItemList);

        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place without any change notification, so the rows on screen stay
     * until the adapter is notified.
     */
    @Override
    public void clear() {
        if(this.newsList != null){
            this.newsList.clear();
        }
    }
}
