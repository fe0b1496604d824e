/*
 * Supplies ViewPager pages that each show one KcinfoBean.PiclistBean picture in a zoomable
 * PhotoView. instantiateItem inflates a fresh page, loads the picture, adds the page to the
 * container and returns the page itself as the key. isViewFromObject compares that key by
 * identity, and destroyItem removes it. A tap on the photo posts EventStatuTag.CLOSEDIALOG on the
 * default EventBus, while a click listener forwards to an optional OnPicClick callback.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KcinfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**  * 
 * @Title: LessonPreviewViewPagerAdapter.java 
 * @Description: 图片预览的列表条目适配器
 */
public class LessonPreviewViewPagerAdapter extends PagerAdapter {

    /**
     * Caller's list held by reference; a null list gives zero pages.
     */
    private List<KcinfoBean.PiclistBean> centerPicInfos ;
    private Context mContext ;
    private OnPicClick onPicClick;

    public OnPicClick getOnPicClick() {
        return onPicClick;
    }

    public List<KcinfoBean.PiclistBean> getCenterPicInfos() {
        return centerPicInfos;
    }

    public void setCenterPicInfos(List<KcinfoBean.PiclistBean> centerPicInfos) {
        this.centerPicInfos = centerPicInfos;
        this.notifyDataSetChanged();
    }

    public void setOnPicClick(OnPicClick onPicClick) {
        this.onPicClick = onPicClick;
    }

    public LessonPreviewViewPagerAdapter(Context context , List<KcinfoBean.PiclistBean> centerPicInfos){
        this.mContext = context;
        this.centerPicInfos = centerPicInfos ;
    }

    @Override
    public int getCount() {
        return centerPicInfos == null ? 0 : centerPicInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated page view as its key.
        return view == object;
    }

    /**
     * Removes the page that instantiateItem added; the key object is that same page view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new layout is inflated for every page; views are not reused between positions.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
        PhotoView img = (PhotoView) view.findViewById(R.id.img_plan);

        ImageUtil.onLoadPic(centerPicInfos.get(position).getPic(),img);

        img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Posted to the subscribers of the default EventBus; what closes in response is
                // decided by them.
                EventBus.getDefault().post(EventStatuTag.CLOSEDIALOG);
            }

            public void onOutsidePhotoTap() {
                EventBus.getDefault().post(EventStatuTag.CLOSEDIALOG);
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onPicClick!=null){
                    onPicClick.onPicClick();
                }
            }
        });
        // The page must be in the container before it is returned, or the pager has nothing to
        // display for this position.
        container.addView(view);
        return view;
    }

    public interface OnPicClick{
        public void onPicClick();
    }
}
