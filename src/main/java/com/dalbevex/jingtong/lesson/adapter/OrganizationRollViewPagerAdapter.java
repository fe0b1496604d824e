/*
 * Feeds banner images to a rolling view pager. Each page inflates a small layout holding one
 * ImageView and hands the banner's URL to ImageUtil to load into it. The page count follows the
 * size of the banner list given at construction, which is kept by reference.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.base.util.ImageUtil;

import java.util.List;

public class OrganizationRollViewPagerAdapter extends StaticPagerAdapter {

    private List<Banner> banners;


    public OrganizationRollViewPagerAdapter(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.item_for_roll_view, null);

        ImageView img = (ImageView) root.findViewById(R.id.img_roll);
        ImageUtil.onLoadPic(banners.get(position).getUrl(), img);

        return root;
    }

    @Override
    public int getCount() {
        return banners.size();
    }
}
