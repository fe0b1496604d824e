/*
 * Supplies the four followed-item tabs. Each tab is a MyAttentionFragment created lazily with the
 * request code at the same index, so tab i pairs tabTitles[i] with tabRequestCode[i].
 */
package com.dalbevex.jingtong.user.adapter.attention;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbevex.jingtong.user.fragment.myattention.MyAttentionFragment;

/**
 * 我的关注：用户、机构、问题、话题
 */
public class AttentionFragmentAdaper extends FragmentStatePagerAdapter {

    private String[] tabTitles = new String[]{"用户", "机构", "问题", "话题"};
    /**
     * The codes are not contiguous: position 2 maps to 5 and position 3 to 6. getCount uses this
     * array's length, which must equal tabTitles.length because fragments is sized from the
     * titles.
     */
    private int[] tabRequestCode = new int[]{1, 2, 5, 6};

    private Fragment[] fragments;

    public AttentionFragmentAdaper(FragmentManager fm) {
        super(fm);
        fragments = new Fragment[tabTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        // Caches each fragment, so repeated getItem calls for a position return the same instance.
        if (fragments[position] == null)
            fragments[position] = MyAttentionFragment.newInstance(tabRequestCode[position]);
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
