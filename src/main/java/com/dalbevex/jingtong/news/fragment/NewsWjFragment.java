/*
 * Shows a pull-to-refresh vertical list of news items requested from /API/Jgzxb/zxsy with type 9
 * and ten items per page, and stops video players that are no longer fully on screen. initData
 * replaces the list with page 1 and loadMore appends the next page; both share the page counter,
 * the newsList copy and the adapter. When scrolling stops on Wi-Fi, autoPlayVideo checks whether
 * any player view is fully visible. Hiding the fragment or destroying its view releases all
 * players and clears the application-wide videoPlaying reference.
 */
package com.dalbevex.jingtong.news.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.adapter.NewsRecyclerViewAdapter;
import com.dalbevex.jingtong.news.domain.NewsListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频
 */

public class NewsWjFragment extends Fragment {

    //第一个可见的item
    public int firstVisible = 0;

    //判断能看到的视频item数量
    public int visibleCount = 0;

    //判断包括看到和没看到的视频总数量
    public int totalCount = 0;

    @BindView(R.id.rv_video)
    PullToRefreshRecyclerView rvVideo;

    /**
     * Last page loaded; loadMore raises it before sending and lowers it again on failure or an
     * empty result, so a failed page is requested again next time.
     */
    private int page = 1;

    private int limit = 10;

    /**
     * Copy of the items shown, kept alongside the adapter's own contents and created by whichever
     * request succeeds first.
     */
    private List<NewsListItem> newsList;
    private View rootView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the list and its data survive; only
        // the ButterKnife binding is redone, because onDestroyView unbinds it and sets rvVideo to
        // null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_wj_fragment, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            initData();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//控制item水平显示还是垂直显示
        rvVideo.setLayoutManager(layoutManager);
        rvVideo.setFocusable(true);
        rvVideo.setRefreshLimitHeight(100);
        // Starts with no items until initData fills it; the request callbacks cast the adapter
        // back to this type.
        rvVideo.setAdapter(new NewsRecyclerViewAdapter(getContext(), null).setAutoPlay(false));
        rvVideo.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        //此处为自动播放
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //停止滑动状态
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        // Player checks run only when scrolling stops on Wi-Fi; otherwise players
                        // are left as they are.
                        if (CommonUtil.isWifiConnected(getContext()))
                            autoPlayVideo(recyclerView);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        NetworkTask task1 = new NetworkTask(getContext(), "/API/Jgzxb/zxsy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                // rvVideo is null once onDestroyView has unbound the view, so a response that
                // arrives later is dropped.
                if (rvVideo != null) {
                    Log.e("news", resultDate);
                    ResultListInfo<NewsListItem> resultInfo;
                    try {
                        // A parse failure marks the refresh as failed and leaves the current items
                        // untouched.
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<NewsListItem>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "网络请求异常");
                        rvVideo.setRefreshFail();
                        return;
                    }
                    // Only status 1 replaces the contents: newsList and the adapter are cleared
                    // and refilled, and page returns to 1 so the next loadMore asks for page 2; a
                    // null info leaves both empty.
                    if (resultInfo.getStatus() == 1) {
                        //获取到最新数据
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                        } else {
                            newsList.clear();
                        }
                        if (resultInfo.getInfo() != null) newsList.addAll(resultInfo.getInfo());
                        ((NewsRecyclerViewAdapter) rvVideo.getAdapter()).clear();
                        ((NewsRecyclerViewAdapter) rvVideo.getAdapter()).add(newsList);
                        page = 1;
                    } else {
                        // Any other status keeps the current items and page, yet still ends the
                        // refresh normally below.
                        ToastUtil.showToast(context, "暂无数据");
                    }
                    rvVideo.setRefreshComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                if (rvVideo != null) {
                    rvVideo.setRefreshFail();
                }
            }
        });
        // Always asks for page 1, whatever the page field holds.
        task1.execute(
                "type", "9",//
                "page", "1",//
                "pagesize", "" + limit);
    }

    private void loadMore() {
        NetworkTask task1 = new NetworkTask(getContext(), "/API/Jgzxb/zxsy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (rvVideo != null) {
                    ResultListInfo<NewsListItem> resultInfo;
                    try {
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<NewsListItem>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "网络请求异常");
                        rvVideo.setLoadMoreFail();
                        // Undoes the increment made when the request was sent.
                        page--;
                        return;
                    }
                    // With status 1 and items, they are appended to both newsList and the adapter;
                    // a null info or any other status counts as no more data and rolls page back.
                    if (resultInfo.getStatus() == 1) {
                        //获取到最新数据
                        if (resultInfo.getInfo() != null) {
                            if (newsList == null) {
                                newsList = new ArrayList<>();
                            }
                            newsList.addAll(resultInfo.getInfo());
                            ((NewsRecyclerViewAdapter) rvVideo.getAdapter()).add(resultInfo.getInfo());
                        } else {
                            page--;
                            ToastUtil.showToast(context, "没有更多了");
                        }
                    } else {
                        page--;
                        ToastUtil.showToast(context, "没有更多了");
                    }
                    rvVideo.setLoadMoreComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                page--;
                if (rvVideo != null) {
                    rvVideo.setLoadMoreFail();
                }
            }
        });
        // page is raised before it is sent: from 1 this requests page 2, and any failure brings it
        // back to 1.
        task1.execute(
                "type", "9",//
                "page", "" + (++page),//
                "pagesize", "" + limit);
    }

    /**
     * 列表自动播放
     *
     * @param rv
     */
    private void autoPlayVideo(RecyclerView rv) {
        // Runs up to the adapter's item count but reads attached children by index, and getChildAt
        // gives null past the last attached child, so those indexes are skipped. For each child
        // holding a player, the first one that is fully visible ends the method with nothing
        // released; every other one triggers backPress and the loop goes on.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv != null && rv.getChildAt(i) != null && rv.getChildAt(i).findViewById(R.id.videoplayer) != null) {
                JZVideoPlayerStandard jzvd = (JZVideoPlayerStandard) rv.getChildAt(i).findViewById(R.id.videoplayer);
                Rect rect = new Rect();
                View view = rv.getChildAt(i);
                view.getLocalVisibleRect(rect);
                int videoheight = view.getHeight();
                // Fully visible means the local visible rect spans the whole view, e.g. top 0 and
                // bottom 600 for a 600-pixel item; an item cut off at the top gives a top above 0.
                if (rect.top == 0 && rect.bottom == videoheight) {
                    //「全部可见」的时候保持当前状态
                    if (jzvd.currentState != 0 && jzvd.currentState == 7) {
                        return;
                    }
                    return;
                }
                JZVideoPlayerStandard.backPress();
            }
        }
        // Reached only when no player view is fully on screen, so every player is released and the
        // global reference cleared.
        JZVideoPlayer.releaseAllVideos();
        JingTongApplication.instance.videoPlaying = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on every visibility change; only the hidden case releases players.
        if (!getUserVisibleHint()) {
            JZVideoPlayer.releaseAllVideos();
            JingTongApplication.instance.videoPlaying = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvVideo to null, which the request callbacks check before touching the
        // list.
        unbinder.unbind();
        JZVideoPlayer.releaseAllVideos();
        JingTongApplication.instance.videoPlaying = null;
    }
}
