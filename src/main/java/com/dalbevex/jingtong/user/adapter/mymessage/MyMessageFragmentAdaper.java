/*
 * Pages the four message tabs. Each page is a MyMessageItemFragment made with the request code at
 * the same index as its title, and it is kept in an array, so repeat getItem calls return the same
 * instance.
 */
package com.dalbevex.jingtong.user.adapter.mymessage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbevex.jingtong.user.fragment.mymessage.MyMessageItemFragment;

/**
 * 我的消息：全部、关注、回复、系统
 */
public class MyMessageFragmentAdaper extends FragmentStatePagerAdapter {

    private String[] tabTitles = new String[]{"全部", "关注", "回复", "系统"};
    /**
     * Parallel to tabTitles: index i pairs title i with code i. Both arrays must stay the same
     * length.
     */
    private int[] tabRequestCode = new int[]{1, 2, 3, 4};

    private Fragment[] fragments;

    public MyMessageFragmentAdaper(FragmentManager fm) {
        super(fm);
        fragments = new Fragment[tabTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        // Created on first request and cached, so each tab gets one fragment per adapter.
        if (fragments[position] == null)
            fragments[position] = MyMessageItemFragment.newInstance(tabRequestCode[position]);
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The count comes from the codes, while titles and the cache use tabTitles.length, so the
        // two must match.
        return tabRequestCode.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
