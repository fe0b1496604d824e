/*
 * A screen with a search row and a tab strip over a ViewPager whose pages come from
 * NewsFragmentAdapter. The tabs are rebuilt by hand from the parallel imgs and titles arrays. The
 * selected page index is shared through MainActivity.instance.pagerIndex. The page listener writes
 * it, and onResume reads it back in setPage, so the fragment reopens on the last tab. Any page
 * scroll releases the video held in JingTongApplication. The view is inflated and set up once and
 * then reused, and the static instance field exposes the live fragment.
 */
package com.dalbevex.jingtong.news.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.news.adapter.NewsFragmentAdapter;
import com.dalbevex.jingtong.search.activity.SearchForNewsActivity;

public class NewsFragment1 extends Fragment {

    private static final String TAG = NewsFragment1.class.getSimpleName();
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.news_tab)
    TabLayout newsTab;
    @BindView(R.id.news_viewpager)
    ViewPager newsViewpager;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    private View rootView;
    Unbinder unbinder;
    /**
     * Paired with titles by index, so that tab i gets imgs[i] and titles[i]. The tab loop runs
     * over titles.length, so this array must be at least as long.
     */
    private int[] imgs = new int[]{R.mipmap.remenzixun, R.mipmap.shipin, R.mipmap.yiduoduo, R.mipmap.koudaigushi, R.mipmap.manhuacaihongguo, R.mipmap.guomanji, R.mipmap.nuanshipin_icon,
            R.mipmap.kexueyangzhu, R.mipmap.miaobajieying, R.mipmap.mamisailuban, R.mipmap.xiyouji, R.mipmap.mioaomiaoshuo, R.mipmap.weirenfumu};
    private String[] titles = new String[]{"热门资讯", "视频微教", "艺多多","口袋故事","漫画彩虹国","国漫季", "暖视频", "科学养珠",
            "图文资讯", "妈咪赛鲁班", "嘻游记","苗苗说","为父为母"};
    /**
     * Set in initView to the fragment that built the tabs.
     */
    public static NewsFragment1 instance = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first inflate. Later calls just rebind the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_fragment_1, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            initEvent();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            // On KitKat and later, sizes the empty header to the status bar height so the content
            // starts below it.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the page stored in MainActivity each time the fragment resumes.
        setPage();
    }

    protected void initView() {
        instance = this;
        initFindBar();
        NewsFragmentAdapter adapter = new NewsFragmentAdapter(getFragmentManager());
        newsViewpager.setAdapter(adapter);

        newsTab.setupWithViewPager(newsViewpager);
        // Keeps up to 3 pages on each side of the current one alive.
        newsViewpager.setOffscreenPageLimit(3);
        // setupWithViewPager has already created plain tabs from the adapter. They are removed so
        // each tab can carry an icon, and only the first is added as selected.
        newsTab.removeAllTabs();
        for(int i=0;i<titles.length;i++){
            if (i==0){
                newsTab.addTab(newsTab.newTab().setIcon(imgs[i]).setText(titles[i]),true);
            }else {
                newsTab.addTab(newsTab.newTab().setIcon(imgs[i]).setText(titles[i]),false);
            }
        }
    }

    public void setPage(){
        if (newsViewpager == null) {
            // Falls back to a direct lookup in case the bound field is null.
            newsViewpager = (ViewPager) rootView.findViewById(R.id.news_viewpager);
        }
       // Needs MainActivity.instance to be set. The index must also be within the adapter's page
       // count.
       newsViewpager.setCurrentItem(MainActivity.instance.pagerIndex);
    }


    protected void initEvent() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchForNewsActivity.class);
                startActivity(intent);
            }
        });
        newsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on any scroll movement, even a partial swipe, and clears the shared
                // reference so it runs once per playing video.
                if (JingTongApplication.instance.videoPlaying != null) {
                    JZVideoPlayerStandard.releaseAllVideos();
                    JingTongApplication.instance.videoPlaying = null;
                }
                MainActivity.instance.pagerIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                MainActivity.instance.pagerIndex =position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbound in onDestroy rather than onDestroyView, so the bound fields stay valid while the
        // cached rootView is reused across view recreation.
        unbinder.unbind();
    }
}
