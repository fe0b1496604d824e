/*
 * Fragment that calls onVisibleLoad when it is visible to the user and its view exists. It is
 * called from setUserVisibleHint if the view is already there, otherwise from onActivityCreated.
 * It runs again each time the fragment becomes visible with a view.
 */
package com.dalbevex.jingtong.base.layout;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 懒加载的Fragment：在ViewPager中对用户可见时回调onVisibleLoad()
 */
public abstract class VisibleFragment extends Fragment {
    //当前是否对用户可见
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            onVisibleLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isVisible) {
            onVisibleLoad();
        }
    }

    /**
     * 可见时加载
     */
    protected abstract void onVisibleLoad();
}
