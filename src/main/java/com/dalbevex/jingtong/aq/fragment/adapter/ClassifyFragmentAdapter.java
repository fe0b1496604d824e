/*
 * Pages a supplied list of fragments, with tab titles taken from one of three question categories
 * held by the application, chosen by a state of 1, 2 or 3. The page count and titles follow the
 * chosen category's subclass list. getItem reads the fragment list at the same position, so that
 * list needs at least as many fragments as the category has subclasses.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dalbevex.jingtong.aq.fragment.domain.QuestionSubclassInfo;
import com.dalbevex.jingtong.base.application.JingTongApplication;

import java.util.List;

public class ClassifyFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Read at construction from the first three entries of questTypeInfoList, so that list must
     * already hold at least three categories when this adapter is built.
     */
    private List<QuestionSubclassInfo> tabTitles1 = JingTongApplication.instance.questTypeInfoList.get(0).getSubclassInfoList();

    private List<QuestionSubclassInfo> tabTitles2 = JingTongApplication.instance.questTypeInfoList.get(1).getSubclassInfoList();

    private List<QuestionSubclassInfo> tabTitles3 = JingTongApplication.instance.questTypeInfoList.get(2).getSubclassInfoList();

    private Fragment[] fragments;
    private int mState;
    private List<Fragment> fragmentList;

    public ClassifyFragmentAdapter(FragmentManager fm, int state,List<Fragment> mlist) {
        super(fm);
        mState = state;
        fragmentList = mlist;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        int count = 0;
        // Any state other than 1, 2 or 3 leaves the count at 0, so no pages show.
        switch (mState){
            case 1:
                count = tabTitles1.size();
                break;
            case 2:
                count = tabTitles2.size();
                break;
            case 3:
                count = tabTitles3.size();
                break;
        }
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = null;
        // For any other state the title stays null.
        switch (mState){
            case 1:
                name = tabTitles1.get(position).getLabeldescript();
                break;
            case 2:
                name = tabTitles2.get(position).getLabeldescript();
                break;
            case 3:
                name = tabTitles3.get(position).getLabeldescript();
                break;
        }
        return name;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
