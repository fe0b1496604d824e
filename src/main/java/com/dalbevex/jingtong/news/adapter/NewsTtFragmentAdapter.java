/*
 * Builds the seven headline tabs from parallel title and request-code arrays, creating each tab's
 * NewsTTItemFragment on first request and caching it by position.
 */
package com.dalbevex.jingtong.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbevex.jingtong.news.fragment.newstt.NewsTTItemFragment;

/**
 * 头条：各资讯类型的列表
 */
public class NewsTtFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] tabTitles = new String[]{"热门资讯", "口袋故事", "漫画彩虹国", "妈咪赛鲁班", "嘻游记", "为父为母", "图文资讯"};
    /**
     * Index-aligned with tabTitles: position 0 pairs "热门资讯" with code 98, and positions 1 to 6 use
     * codes 1 to 6. Both arrays must keep equal lengths, because the cache size and the page count
     * are read from different arrays.
     */
    private int[] tabRequestCode = new int[]{98, 1, 2, 3, 4, 5, 6};

    private Fragment[] fragments;

    public NewsTtFragmentAdapter(FragmentManager fm) {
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
