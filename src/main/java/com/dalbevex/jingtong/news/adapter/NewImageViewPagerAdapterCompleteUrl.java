/*
 * Pages through a list of full image URLs, with one zoomable PhotoView per page loaded by Glide.
 * ViewPager calls instantiateItem to build a page and destroyItem to drop it, and matches the two
 * by identity in isViewFromObject, so each page's view is itself the key object. A tap on any
 * image is forwarded to an optional listener so the preview can be left.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalbevex.jingtong.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览的适配器：图片地址是完整的网址
 */
public class NewImageViewPagerAdapterCompleteUrl extends PagerAdapter {

    private Context mContext;
    private List<String> imgList;
    private OnImageClickListener onImageClickListener;

    public NewImageViewPagerAdapterCompleteUrl(Context context, List<String> imgList) {
        this.mContext = context;
        this.imgList = imgList;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the very view it adds to the container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page inflates its own layout, so pages share no views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
        PhotoView img = (PhotoView) view.findViewById(R.id.img_plan);
        // The string goes to Glide unchanged, so each entry must already be a complete address.
        Glide.with(mContext).load(imgList.get(position)).into(img);
        //点击图片返回
        img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The listener is read at tap time, so one set after pages exist still receives
                // taps; with none set, a tap does nothing.
                if (onImageClickListener != null) {
                    onImageClickListener.onReturnBackClick();
                }
            }
        });
        // The page must be in the container before returning, or ViewPager would have no view to
        // show for this position.
        container.addView(view);
        return view;
    }

    public interface OnImageClickListener {
        void onReturnBackClick();
    }
}
