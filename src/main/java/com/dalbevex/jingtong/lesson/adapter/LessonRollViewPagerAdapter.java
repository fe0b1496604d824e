/*
 * Supplies one image page per banner to a rolling pager, loading each banner's picture into a
 * freshly inflated item view through ImageUtil.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.lesson.domain.BannerListInfo;

import java.util.List;

public class LessonRollViewPagerAdapter extends StaticPagerAdapter {
    private Context context;

    private List<BannerListInfo> bannerList;

    public LessonRollViewPagerAdapter(Context context, List<BannerListInfo> bannerList) {
        this.context = context;
        // The list is held by reference, not copied, so the page count is its current size.
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new view is inflated on each page request; no views are reused here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_for_roll_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_roll);
        ImageUtil.onLoadPic(bannerList.get(position).getPic(), imageView);
        return view;
    }
}
