/*
 * Supplies three tabs whose titles and request codes pair by index; for example, tab 0 "推荐" gets
 * code 2. Each HotAnswerFragment is created on first request and reused from the array afterward.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbevex.jingtong.aq.fragment.fragment.HotAnswerFragment;

public class HotAnswerFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] tabTitles = new String[]{"推荐", "热门", "邀请"};
    private int[] tabRequestCode = new int[]{2, 1, 3};

    private Fragment[] fragments;
    public HotAnswerFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragments = new Fragment[tabTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        if(fragments[position] == null)
            fragments[position] = HotAnswerFragment.newInstance(tabRequestCode[position]);
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The count comes from the code array, so both arrays must stay the same length.
        return tabRequestCode.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
