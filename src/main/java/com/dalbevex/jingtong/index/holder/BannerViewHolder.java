/*
 * Supplies banner pages to the MZBanner view: createView inflates the banner_item layout and keeps
 * its RoundedImageView in a field, and onBind loads the given Banner's picture into that field.
 * Since the view lives in a field, onBind always draws into the view stored by the latest
 * createView on this holder.
 */
package com.dalbevex.jingtong.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class BannerViewHolder implements MZViewHolder<Banner> {
    List<Banner> banners;
    private RoundedImageView mImageView;

    public BannerViewHolder(List<Banner> banners) {
        this.banners = banners;

    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        // The field is overwritten on each call, so one holder instance pairs with one inflated
        // page.
        mImageView = (RoundedImageView) view.findViewById(R.id.img_banner);
        return view;
    }

    /**
     * bind data
     */
    @Override
    public void onBind(Context context, int position, Banner data) {

        // data.getBanner() supplies the image source that ImageUtil loads into the stored view.
        ImageUtil.onLoadPic(data.getBanner(), mImageView);

    }
}
