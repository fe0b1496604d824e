/*
 * Supplies the pages of a rolling banner pager from a list of NewsBannerInfo. getCount follows the
 * list set through setBannerList, which also redraws the pager. getView builds a new ImageView for
 * each page, loads that entry's banner into it and reports taps to the OnRollViewClickListener
 * with the page position.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.news.domain.NewsBannerInfo;

import java.util.List;

public class NewsRollViewPagerAdapter extends StaticPagerAdapter {
    private int[] imgs = {
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
    };

    public OnRollViewClickListener getOnRollViewClickListener() {
        return onRollViewClickListener;
    }

    public void setOnRollViewClickListener(OnRollViewClickListener onRollViewClickListener) {
        this.onRollViewClickListener = onRollViewClickListener;
    }

    private OnRollViewClickListener onRollViewClickListener;
    private List<NewsBannerInfo> bannerList;

    public List<NewsBannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<NewsBannerInfo> bannerList) {
        this.bannerList = bannerList;
        this.notifyDataSetChanged();
    }
    Context context;

    /**
     * The no-argument constructor leaves context null; getView takes its context from the
     * container, so neither constructor needs it.
     */
    public NewsRollViewPagerAdapter(Context context) {
        this.context = context;
    }

    public NewsRollViewPagerAdapter(){
        super();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        // Relies on getCount having been non-zero, so bannerList is set and position falls within
        // it.
        ImageUtil.onLoadPic(bannerList.get(position).getBanner(), view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onRollViewClickListener!=null){
                    onRollViewClickListener.onRollViewClick(position);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // Zero pages until a banner list is set.
        return bannerList == null ? 0 : bannerList.size();
    }

    public static interface OnRollViewClickListener {
        void onRollViewClick(int position);
    }

}
