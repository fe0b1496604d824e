/*
 * Fills a ListView with video rows, each holding a JZVideoPlayerStandard player, a rounded avatar
 * and fixed title, time, duration, comment-count and tag texts. The row count comes from urlList,
 * which the constructor fills with seven copies of one video address; only the player's source
 * changes with position. Rows are reused through the view tag, and the row at position 0 starts
 * playing as soon as it is bound.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.transform.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class NewsWjVideoListViewAdapter extends BaseAdapter {
    Context context;
    /**
     * Source of both getCount and each player's URL.
     */
    List<String> urlList = null;

    public NewsWjVideoListViewAdapter(Context context) {
        this.context = context;
        urlList = new ArrayList<String>();
        urlList.add("http://192.168.1.15/Uploads/video/BigBuckBunny.mp4");
        urlList.add("http://192.168.1.15/Uploads/video/BigBuckBunny.mp4");
        urlList.add("http://192.168.1.15/Uploads/video/BigBuckBunny.mp4");
        urlList.add("http://192.168.1.15/Uploads/video/BigBuckBunny.mp4");
        urlList.add("http://192.168.1.15/Uploads/video/BigBuckBunny.mp4");
        urlList.add("http://192.168.1.15/Uploads/video/BigBuckBunny.mp4");
        urlList.add("http://192.168.1.15/Uploads/video/BigBuckBunny.mp4");
    }

    @Override
    public int getCount() {
        return urlList!=null ?urlList.size() :0;
    }

    @Override
    public Object getItem(int i) {
        return urlList!=null ?urlList.get(i) :null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A null convertView means a new row: inflate it, look up its children once and store the
        // holder in the tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.news_video_listview_item, viewGroup, false);
            holder = new Holder();
            holder.videoPlayer = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.videoTime = (TextView) view.findViewById(R.id.tv_videoTime);
            holder.commentCount = (TextView) view.findViewById(R.id.tv_commentCount);
            holder.label = (TextView) view.findViewById(R.id.tv_label);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // 加载圆角头像
        Glide.with(holder.avatar.getContext())
                .load(R.drawable.img1)
                .transform(new GlideRoundTransform(holder.avatar.getContext(), 33, 33, 33))
                .into(holder.avatar);

        // The same fixed texts are set on every row, overwriting whatever a reused row showed
        // before.
        holder.title.setText("健健康康成长记");
        holder.time.setText("45分钟前");
        holder.videoTime.setText("42'39\"");
        // watchCount is not looked up in the holder setup above, so this guard keeps the call from
        // running on null.
        if (holder.watchCount != null) {
            holder.watchCount.setText("900人观看");
        }
        holder.commentCount.setText("250条评论");
        holder.label.setText("#育儿#");

        // Gives the player this row's URL and a fixed title, with 0 as the middle argument.
        holder.videoPlayer.setUp(urlList.get(i), 0, "动物世界");
        // glide加载封面图片
        Glide.with(holder.videoPlayer.thumbImageView.getContext())
                .load(R.drawable.img1)
                .centerCrop()
                .into(holder.videoPlayer.thumbImageView);

        // 设置宽高比16:9
        holder.videoPlayer.widthRatio = 16;
        holder.videoPlayer.heightRatio = 9;

        // 设置自动播放
        if (i == 0) {
            // Clicking the start button in code starts playback; this runs every time row 0 is
            // bound, including when it scrolls back into view.
            holder.videoPlayer.startButton.performClick();
        }

        return view;
    }


    /**
     * Reused through the row's tag, so the child lookups happen once per inflated row.
     */
    class Holder {
        public JZVideoPlayerStandard videoPlayer;
        public ImageView avatar;
        public TextView title;
        public TextView time;
        public TextView videoTime;
        public TextView watchCount;
        public TextView commentCount;
        public TextView label;
    }
}
