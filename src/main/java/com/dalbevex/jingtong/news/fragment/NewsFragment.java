/*
 * A news home screen made of a search bar, three shortcut rows, a banner carousel and a
 * pull-to-refresh list. initData fetches page 1 of "/API/Jgzxb/zxsy" and replaces the list.
 * loadMore advances the page field, fetches the next page and appends it. Both also reload the
 * banners through loadBannerInfo. The dataCount total from the server response is compared with
 * the adapter size after each load, and load-more is switched off once the list holds that many
 * items. The inflated view is cached in rootView and one-time setup is guarded by fisrtStart,
 * while the shared video player in JingTongApplication is backed out of on pause and released when
 * the view is destroyed.
 */
package com.dalbevex.jingtong.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.jude.rollviewpager.RollPagerView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.activity.NewsActivity;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.news.adapter.NewsRecyclerViewAdapter;
import com.dalbevex.jingtong.news.adapter.NewsRollViewPagerAdapter;
import com.dalbevex.jingtong.news.domain.NewsBannerInfo;
import com.dalbevex.jingtong.news.domain.NewsBannerList;
import com.dalbevex.jingtong.news.domain.NewsListItem;
import com.dalbevex.jingtong.news.listener.NewsListItemOnClickListener;
import com.dalbevex.jingtong.search.activity.SearchForNewsActivity;

import java.util.LinkedList;

public class NewsFragment extends Fragment {

    private static final String TAG = NewsFragment.class.getSimpleName();
    @BindView(R.id.ll_news_hot)
    LinearLayout llNewsHot;
    @BindView(R.id.ll_news_wj)
    LinearLayout llNewsWj;
    @BindView(R.id.ll_news_activity)
    LinearLayout llNewsActivity;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ptr_rv_hotnews)
    PullToRefreshRecyclerView ptrRvHotnews;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.roll_view_pager)
    RollPagerView rollViewPager;
    /**
     * Not bound by ButterKnife: initView assigns it only when the SDK is KitKat or later, and
     * initEvent then sets its click listener.
     */
    LinearLayout findBar;
    NewsRollViewPagerAdapter rollAdapter;

    private View rootView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the list, adapter and banners
        // survive when the fragment is shown again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_fragment, null);
        }
        // The view is bound again on every call because onDestroyView unbinds it, and unbinding
        // nulls the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Runs setup once per fragment instance. On later calls the cached rootView already
        // carries its adapters and listeners.
        if (fisrtStart) {
            initView();
            initData();
            initRollView();
            initEvent();
            fisrtStart = false;
        }
        // Clears any refresh or load-more indicator that was left active when the view was last
        // torn down.
        if (ptrRvHotnews != null) {
            ptrRvHotnews.setRefreshComplete();
            ptrRvHotnews.setLoadMoreComplete();
        }
        return rootView;
    }

    private boolean fisrtStart = true;
    /**
     * Number of the last page loaded. initData resets it to 1, and loadMore raises it before each
     * request and lowers it again on failure.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Sent as the "type" request parameter, with limit sent as "pagesize".
     */
    private int requestType = 99;
    /**
     * Total item count reported by the last successful first-page load. It stays 0 until then, so
     * the size check disables load-more right away if no load has succeeded yet.
     */
    private Long dataCount = 0L;

    private void initView() {
        // On KitKat and later, adds the status bar height to the search bar's top margin so the
        // bar sits below the status bar, then shows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findBar = (LinearLayout) rootView.findViewById(R.id.ll_findbar);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findBar.getLayoutParams();
            layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(getContext());
            findBar.setLayoutParams(layoutParams);
            findBar.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRvHotnews.setLayoutManager(layoutManager);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.news_list_head, ptrRvHotnews, false);
        ptrRvHotnews.addHeaderView(headView);
        ptrRvHotnews.setPullRefreshEnabled(true);
        ptrRvHotnews.setLoadingMoreEnabled(true);
        ptrRvHotnews.displayLastRefreshTime(true);
        ptrRvHotnews.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        ptrRvHotnews.setRefreshLimitHeight(100);
        // The list starts empty and is filled by initData. Every callback casts getAdapter() to
        // NewsRecyclerViewAdapter, so the adapter must stay that type.
        ptrRvHotnews.setAdapter(new NewsRecyclerViewAdapter(getContext(), new LinkedList<NewsListItem>()));
        ptrRvHotnews.setOnItemClickListener(new NewsListItemOnClickListener(getContext()));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (ptrRvHotnews != null) {
                    // pull-to-refresh only while the app bar is fully expanded
                    ptrRvHotnews.setPullRefreshEnabled(verticalOffset >= 0);
                }
            }
        });
    }

    //绑定数据
    private void initData() {
        // The arguments to execute below are name/value string pairs. This request always asks for
        // page "1".
        NetworkTask task = new NetworkTask(getContext(), "/API/Jgzxb/zxsy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "--->>" + resultDate);
                // The response can arrive after onDestroyView has unbound the fields, and then the
                // list is null and the response is ignored.
                if(ptrRvHotnews!=null){
                ResultListInfo<NewsListItem> resultInfo = null;
                try {
                    resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<NewsListItem>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "网络请求异常");
                    ptrRvHotnews.setRefreshFail();
                    return;
                }
                // Status 1 replaces the whole list, stores the new total and resets paging. Any
                // other status leaves the list unchanged but still ends the refresh.
                if (resultInfo.getStatus() == 1) {
                    dataCount = resultInfo.getCount();
                    ((NewsRecyclerViewAdapter) ptrRvHotnews.getAdapter()).clear();
                    ((NewsRecyclerViewAdapter) ptrRvHotnews.getAdapter()).add(resultInfo.getInfo());
                    page = 1;
                    ptrRvHotnews.setLoadingMoreEnabled(true);
                }
                    ptrRvHotnews.setRefreshComplete();
                    // For example, with dataCount 25 and a first page of 10 items, 10 < 25, so
                    // load-more stays enabled. With dataCount 8 it is disabled immediately.
                    if (((NewsRecyclerViewAdapter) ptrRvHotnews.getAdapter()).getNewsList().size() >= dataCount) {
                        ToastUtil.showToast(context, "没有更多");
                        ptrRvHotnews.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                if(ptrRvHotnews!=null){
                ptrRvHotnews.setRefreshFail();
                }
            }
        });
        task.execute("type", requestType + "", "page", "1", "pagesize", limit + "");

        // The banners are refetched on every refresh, in parallel with the list request.
        loadBannerInfo();
    }

    /**
     * Parse failures are dropped without a toast. With status 1, the carousel is replaced only if
     * the banner list is non-empty, so an empty list keeps the old banners. Any other status shows
     * a toast.
     */
    private void loadBannerInfo() {
        NetworkTask request = new NetworkTask(getContext(), "/API/Jgzxb/zxbanner", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<NewsBannerList> bannerInfo;
                try {
                    bannerInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<NewsBannerList>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                LogUtil.e(TAG, "---->bannerInfo=" + resultDate);
                if (bannerInfo != null && bannerInfo.getStatus() == 1) {
                    if (bannerInfo.getInfo() != null && !StringUtil.isEmptyList(bannerInfo.getInfo().getBannerlist())) {
                        rollAdapter.setBannerList(bannerInfo.getInfo().getBannerlist());
                    }
                } else {
                    ToastUtil.showToast(context, "暂无轮播图");
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络异常");
            }
        });
        request.execute();
    }

    //加载更多
    private void loadMore() {
        // Appends the next page to the list. The page field is raised when execute is called, so
        // each failure path lowers it again and the next attempt asks for the same page.
        NetworkTask task = new NetworkTask(getContext(), "/API/Jgzxb/zxsy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if(ptrRvHotnews!=null){
                ResultListInfo<NewsListItem> resultInfo = null;
                try {
                    resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<NewsListItem>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rolls back the increment made in the execute call, so that, for example, a
                    // failed page 3 leaves page at 2.
                    page--;
                    ToastUtil.showToast(context, "网络异常");
                    ptrRvHotnews.setLoadMoreFail();
                    return;
                }
                // With status 1, a null info list adds nothing and page keeps its increment. With
                // any other status, the increment is rolled back.
                if (resultInfo.getStatus() == 1) {
                    if (resultInfo.getInfo() != null) {
                        ((NewsRecyclerViewAdapter) ptrRvHotnews.getAdapter()).add(resultInfo.getInfo());
                    } else {
                        ToastUtil.showToast(context, "没有更多了");
                    }
                } else {
                    page--;
                    ToastUtil.showToast(context, "没有更多了");
                }
                    ptrRvHotnews.setLoadMoreComplete();
                    // For example, with dataCount 25 and pages of 10, the sizes go 10, 20, 25, and
                    // the third load-more reaches 25 >= 25 and disables further loading.
                    if (((NewsRecyclerViewAdapter) ptrRvHotnews.getAdapter()).getNewsList().size() >= dataCount) {
                        ToastUtil.showToast(context, "没有更多");
                        ptrRvHotnews.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                page--;
                ToastUtil.showToast(context, "网络请求异常");
                if (ptrRvHotnews != null) {
                    ptrRvHotnews.setLoadMoreFail();
                }
            }
        });
        // The pre-increment updates the field before the string is built, so the request carries
        // the new page number: page 1 sends "2".
        task.execute("type", requestType + "", "page", ++page + "", "pagesize", limit + "");
        // Like initData, every load-more also refreshes the banners.
        loadBannerInfo();
    }

    private void initRollView() {
        rollViewPager.setPlayDelay(3000);
        rollViewPager.setAnimationDurtion(500);
        rollAdapter = new NewsRollViewPagerAdapter();
        rollViewPager.setAdapter(rollAdapter);
        rollViewPager.setHintView(null);
        rollAdapter.setOnRollViewClickListener(new NewsRollViewPagerAdapter.OnRollViewClickListener() {
            @Override
            public void onRollViewClick(int position) {
                Intent intent = new Intent(getContext(), NewsInfoActivity1.class);
                // The position indexes the adapter's current banner list, so it follows whatever
                // list loadBannerInfo last set. The fid and type are passed as strings with an
                // empty title.
                NewsBannerInfo bannerInfo = rollAdapter.getBannerList().get(position);
                intent.putExtra("fid", String.valueOf(bannerInfo.getFid()));
                intent.putExtra("title", "");
                intent.putExtra("type", String.valueOf(bannerInfo.getType()));
                startActivity(intent);
            }
        });
    }

    private void initEvent() {
        findBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), SearchForNewsActivity.class);
                // searchType 3 is passed so SearchForNewsActivity knows which kind of search was
                // opened from here.
                i.putExtra("searchType", 3);
                startActivity(i);
            }
        });
    }

    /**
     * Each of the three shortcut rows opens NewsActivity, with fragment_flag set to 0, 1 or 2
     * respectively.
     */
    @OnClick({R.id.ll_news_hot, R.id.ll_news_wj, R.id.ll_news_activity})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        switch (view.getId()) {
            case R.id.ll_news_hot: {
                intent.putExtra("fragment_flag", 0);
                startActivity(intent);
                break;
            }
            case R.id.ll_news_wj:
                intent.putExtra("fragment_flag", 1);
                startActivity(intent);
                break;
            case R.id.ll_news_activity:
                intent.putExtra("fragment_flag", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // state 3: video currently playing
        if (JingTongApplication.instance.videoPlaying != null
                && JingTongApplication.instance.videoPlaying.currentState == 3) {
            // The player is shared through the application instance, so a video started from this
            // list is stopped here when the fragment pauses.
            JZVideoPlayer.backPress();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared player with the view. The application field itself is left set.
        if (JingTongApplication.instance.videoPlaying != null) {
            JingTongApplication.instance.videoPlaying.release();
        }
        // Unbinding last nulls the bound fields, which the network callbacks check before touching
        // the list.
        unbinder.unbind();
    }

}
