/*
 * Pages through a list of fragments supplied by the caller, returning them in list order; a null
 * list gives zero pages. As a FragmentPagerAdapter it keeps each page's fragment in the
 * FragmentManager. It provides no page titles, so callers label the tabs themselves.
 */
package com.dalbevex.jingtong.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 个人中心里按页卡切换的fragment（我的收藏、我的学费券）
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> listFragment;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> listFragment) {
        super(fm);
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment == null ? 0 : listFragment.size();
    }
}
