/*
 * Builds the three activity tabs from two parallel arrays: the title and request code at the same
 * index describe one tab, and each tab's NewsTTItemFragment is created on first request and cached
 * by position.
 */
package com.dalbevex.jingtong.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbevex.jingtong.news.fragment.newstt.NewsTTItemFragment;

/**
 * 活动：活动资讯、图集、视频的列表
 */
public class NewsHdFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] tabTitles = new String[]{"活动资讯", "图集", "视频"};
    /**
     * Must stay the same length as tabTitles, since the page count comes from this array while the
     * cache is sized by tabTitles.
     */
    private int[] tabRequestCode = new int[]{7, 10, 9};

    private Fragment[] fragments;

    public NewsHdFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragments = new Fragment[tabTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null)
            fragments[position] = NewsTTItemFragment.newInstance(tabRequestCode[position]);
        return fragments[position];
    }

    @Override
    public int getCount() {
        return tabRequestCode.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
