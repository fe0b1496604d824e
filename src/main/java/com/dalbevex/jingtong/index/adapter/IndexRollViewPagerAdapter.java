/*
 * Supplies the home page's rotating banner pager. Each page is a freshly created ImageView that
 * loads one Banner's image and shows a placeholder until the image arrives. Taps report the page
 * position to an optional OnRollViewClickListener. The listener is read at tap time, so it may be
 * set after the pages exist.
 */
package com.dalbevex.jingtong.index.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.base.util.ImageUtil;

import java.util.List;

/**
 * 主界面viewPager的adapter
 */

public class IndexRollViewPagerAdapter extends StaticPagerAdapter {

    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        // Swaps the reference only, without notifying the pager.
        this.banners = banners;
    }

    public IndexRollViewPagerAdapter(List<Banner> imgList) {
        this.banners = imgList;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Creates a new view on every call and does not reuse earlier pages.
        ImageView view = new ImageView(container.getContext());
        ImageUtil.onLoadPicAndSave(banners.get(position).getBanner(), view, R.mipmap.icon_place_holder);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRollViewClickListener != null) {
                    onRollViewClickListener.onRollViewClickListener(position);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, because size() is called on it directly.
        return banners.size();
    }

    public OnRollViewClickListener getOnRollViewClickListener() {
        return onRollViewClickListener;
    }

    public void setOnRollViewClickListener(OnRollViewClickListener onRollViewClickListener) {
        this.onRollViewClickListener = onRollViewClickListener;
    }

    private OnRollViewClickListener onRollViewClickListener;

    public interface OnRollViewClickListener {
        void onRollViewClickListener(int position);
    }

}
