/*
 * Feeds a RollViewPager StaticPagerAdapter with one banner page per string in banners. Each page
 * is inflated from item_img_for_banner, and its image is loaded through ImageUtil.onLoadPic. The
 * page count is the list size, so banners must be non-null.
 */
package com.dalbevex.jingtong.aq.fragment.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;

import java.util.List;

/**
 * 广告趣味图
 */

public class TopicRollViewPagerAdapter extends StaticPagerAdapter {
    private final static String TAG = TopicRollViewPagerAdapter.class.getSimpleName();
    private List<String> banners;
    private Context context;


    public TopicRollViewPagerAdapter(List<String> banners,Context context){
        this.banners = banners;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // This inflates with a null parent, so the container supplied by the pager is not used for
        // layout params.
        View root = LayoutInflater.from(context).inflate(R.layout.item_img_for_banner, null);
        ImageView img = (ImageView) root.findViewById(R.id.img_for_banner);
        ImageUtil.onLoadPic(banners.get(position), img);
        return root;
    }

    @Override
    public int getCount() {
        return banners.size();
    }


}
