/*
 * Pages a fragment view pager with three fixed tabs, so getCount is 3 and getPageTitle returns the
 * title from the titles array at each index. The constructor keeps the NestedListView passed in,
 * and getItem scrolls it to the requested position when the title there is null.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbevex.jingtong.base.layout.NestedListView;

public class OrganizationViewPageTabAdapter extends FragmentStatePagerAdapter{

    private String[] titles = {"相关课程","详情","名师风采"};

    private NestedListView nested_listview;


    public OrganizationViewPageTabAdapter(FragmentManager fm, NestedListView nested_listview) {
        super(fm);
        this.nested_listview = nested_listview;

    }

    @Override
    public Fragment getItem(int position) {
        if(titles[position]==null){

            nested_listview.smoothScrollToPosition(position);
        }

        return null;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
