/*
 * Supplies a fixed set of 13 news column pages, each built lazily from its position and then
 * cached.
 */
package com.dalbevex.jingtong.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbevex.jingtong.news.fragment.all_news.NewsFragmentForAll;

/**
 * 资讯页各栏目：栏目的位置就是 NewsFragmentForAll 的请求码
 */
public class NewsFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Length 13 fixes the page count; index i holds the fragment for position i once created.
     */
    private Fragment[] fragments = new Fragment[13];

    public NewsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment is created only on the first request for a position; later calls return the
        // same instance, e.g. position 4 always yields the result of
        // NewsFragmentForAll.newInstance(4).
        if (fragments[position] == null)
            fragments[position] = NewsFragmentForAll.newInstance(position);
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
