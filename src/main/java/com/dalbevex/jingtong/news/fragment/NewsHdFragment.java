/*
 * Hosts a tab strip linked to a ViewPager whose pages come from NewsHdFragmentAdapter. The view is
 * inflated once and cached in viewContent. onCreateView rebinds it on every call, and
 * onDestroyView unbinds it.
 */
package com.dalbevex.jingtong.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.news.adapter.NewsHdFragmentAdapter;

public class NewsHdFragment extends Fragment {
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_tab)
    ViewPager vpTab;
    View viewContent;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (viewContent == null) {
            viewContent = inflater.inflate(R.layout.news_hd_fragment, null);
            unbinder = ButterKnife.bind(this, viewContent);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, viewContent);
        }
        return viewContent;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        // The child fragment manager makes the pages children of this fragment.
        NewsHdFragmentAdapter adapter = new NewsHdFragmentAdapter(getChildFragmentManager());
        vpTab.setAdapter(adapter);
        tlTab.setupWithViewPager(vpTab);
        // Keeps up to 3 pages on each side of the current one alive.
        vpTab.setOffscreenPageLimit(3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
