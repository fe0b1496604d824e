/*
 * Pages the four order tabs. Each page is a MyOrderFragment made with the request code at the same
 * index as its title, and it is kept in an array, so repeat getItem calls return the same
 * instance.
 */
package com.dalbevex.jingtong.user.adapter.myorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbevex.jingtong.user.fragment.myorder.MyOrderFragment;

/**
 * 我的订单：待付款、已付款、待评价、退款/取消
 */
public class MyOrderFragmentAdaper extends FragmentStatePagerAdapter {

    private String[] tabTitles = new String[]{"待付款", "已付款", "待评价", "退款/取消"};
    /**
     * Parallel to tabTitles: code i selects the order list of tab i. Both arrays must stay the
     * same length.
     */
    private int[] tabRequestCode = new int[]{1, 2, 3, 4};

    private Fragment[] fragments;

    public MyOrderFragmentAdaper(FragmentManager fm) {
        super(fm);
        fragments = new Fragment[tabTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        // Created on first request and cached, so each tab gets one fragment per adapter.
        if (fragments[position] == null)
            fragments[position] = MyOrderFragment.newInstance(tabRequestCode[position]);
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
