/*
 * PagerAdapter that shows each CenterPicInfo picture as a zoomable PhotoView page. Taps on a
 * picture are forwarded to an optional OnPicClick listener. The list can be replaced later with
 * setCenterPicInfos, which refreshes the pager.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.lesson.domain.CenterPicInfo;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * @Title: PreviewViewPagerAdapter.java
 * @Description: 机构中心风采图片预览的适配器
 */
public class PreviewViewPagerAdapter extends PagerAdapter {

    private List<CenterPicInfo> centerPicInfos;
    private Context mContext;
    private OnPicClick onPicClick;

    public PreviewViewPagerAdapter(Context context, List<CenterPicInfo> centerPicInfos) {
        this.mContext = context;
        this.centerPicInfos = centerPicInfos;
    }

    public void setCenterPicInfos(List<CenterPicInfo> centerPicInfos) {
        this.centerPicInfos = centerPicInfos;
        // Tells the ViewPager that the count and pages may have changed, so it rebuilds them from
        // the new list.
        this.notifyDataSetChanged();
    }

    public void setOnPicClick(OnPicClick onPicClick) {
        this.onPicClick = onPicClick;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem never indexes into it.
        return centerPicInfos == null ? 0 : centerPicInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, matching the object that instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates a fresh page each time. Pages removed by destroyItem are not reused.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
        PhotoView img = (PhotoView) view.findViewById(R.id.img_plan);
        ImageUtil.onLoadPic(centerPicInfos.get(position).getPic(), img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional. Taps do nothing until setOnPicClick gives one.
                if (onPicClick != null) {
                    onPicClick.onPicClick();
                }
            }
        });
        // The page must be added to the container and then returned, so that isViewFromObject and
        // destroyItem see the same object.
        container.addView(view);
        return view;
    }

    /**
     * Callback for a tap on any page. It is not told which page was tapped.
     */
    public interface OnPicClick {
        void onPicClick();
    }
}
