/*
 * Shows a paged news list in a pull-to-refresh RecyclerView, fed from the "/API/Jgzxb/zxsy"
 * endpoint with a category code taken from the fragment arguments. onCreateView inflates the
 * layout once, wires the list through initView, then calls onVisibleLoad, which runs initData the
 * first time the fragment is both set up and visible. initData (also run on pull-down) replaces
 * the list with page 1. loadMore (run on pull-up) raises page before its request and lowers it
 * again on any failure or empty result, so the next pull asks for the same page. newsList tracks
 * the same items as the adapter.
 */
package com.dalbevex.jingtong.news.fragment.newstt;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.VisibleFragment;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.adapter.NewsRecyclerViewAdapter;
import com.dalbevex.jingtong.news.domain.NewsListItem;
import com.dalbevex.jingtong.news.listener.NewsListItemOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表页
 */
public class NewsTTItemFragment extends VisibleFragment {

    PullToRefreshRecyclerView ptrRecyclerView;//下拉刷新，上拉加载的recyclerview
    private View rootView;
    /**
     * Category code sent as the "type" request parameter; 98 applies when no argument supplies
     * one.
     */
    private int requestCode = 98;
    /**
     * Number of the last page shown; loadMore pre-increments it to build the next request.
     */
    private int page = 1;
    private int limit = 10;
    private List<NewsListItem> newsList;
    private boolean isInit = false;
    /**
     * One-shot flag so the automatic first load happens only once; later refreshes come from
     * pull-down instead.
     */
    private boolean unLoad = true;


    public static NewsTTItemFragment newInstance(int requestCode) {
        NewsTTItemFragment newFragment = new NewsTTItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to the same 98 as the field default when the key is absent.
            requestCode = bundle.getInt("requestCode", 98);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, wiring and the first load happen
        // only once; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_tt_list_fragment, container, false);
            initView();
            isInit = true;
            onVisibleLoad();
        }
        // Clears any refresh or load-more indicator still showing when the existing view is handed
        // back, for example after a request finished while it was detached.
        if (ptrRecyclerView != null) {
            ptrRecyclerView.setLoadMoreComplete();
            ptrRecyclerView.setRefreshComplete();
        }
        return rootView;
    }

    @Override
    protected void onVisibleLoad() {
        // isInit guarantees the views exist, isVisible defers the request until shown, and unLoad
        // stops repeat loads on later visibility changes.
        if (isInit && isVisible && unLoad) {
            initData();
            unLoad = false;
        }
    }

    /**
     * 加载页面
     */
    private void initView() {
        if (ptrRecyclerView == null) {

            ptrRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrRecyclerView);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRecyclerView.setLayoutManager(layoutManager);

        ptrRecyclerView.setPullRefreshEnabled(true);
        ptrRecyclerView.setLoadingMoreEnabled(true);
        ptrRecyclerView.displayLastRefreshTime(true);
        ptrRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                initData();
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                loadMore();
            }
        });
        ptrRecyclerView.setRefreshLimitHeight(100);
        // Sets an empty adapter only when none exists, so items already loaded survive a second
        // call.
        if (ptrRecyclerView.getAdapter() == null) {
            ptrRecyclerView.setAdapter(new NewsRecyclerViewAdapter(getContext(), new ArrayList<NewsListItem>()));
        }

        ptrRecyclerView.setOnItemClickListener(new NewsListItemOnClickListener(getContext()));
    }

    /**
     * 加载第一页数据
     */
    private void initData() {
        // Looks the list up again in case it is not assigned yet, since every later step in this
        // method dereferences it.
        if (ptrRecyclerView == null) {
            ptrRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrRecyclerView);
        }
        //网络接口对接
        NetworkTask task = new NetworkTask(ptrRecyclerView.getContext(), "/API/Jgzxb/zxsy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (ptrRecyclerView != null) {
                    ResultListInfo<NewsListItem> resultInfo;
                    try {
                        // Unparseable responses mark the refresh as failed and leave the current
                        // items untouched.
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<NewsListItem>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "网络请求异常");
                        ptrRecyclerView.setRefreshFail();
                        return;
                    }

                    // Only status 1 replaces the contents; any other status just ends the refresh
                    // and keeps the old list.
                    if (resultInfo.getStatus() == 1) {
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                        } else {
                            newsList.clear();
                        }
                        if (resultInfo.getInfo() != null) {
                            newsList.addAll(resultInfo.getInfo());
                        }
                        ((NewsRecyclerViewAdapter) ptrRecyclerView.getAdapter()).clear();
                        ((NewsRecyclerViewAdapter) ptrRecyclerView.getAdapter()).add(newsList);
                        // Resetting to 1 makes the next pull-up request page 2, whatever page had
                        // been reached before.
                        page = 1;
                    }
                    ptrRecyclerView.setRefreshComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                ptrRecyclerView.setRefreshFail();
            }
        });
        // Always asks for page 1 with limit items; arguments go as alternating key/value pairs.
        task.execute("type", "" + requestCode, "page", "1", "pagesize", "" + limit);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        //网络接口对接
        NetworkTask task = new NetworkTask(ptrRecyclerView.getContext(), "/API/Jgzxb/zxsy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (ptrRecyclerView != null) {
                    ResultListInfo<NewsListItem> resultInfo;
                    try {
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<NewsListItem>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "网络请求异常");
                        // Undoes the ++page made when the request was built, so the failed page is
                        // requested again.
                        page--;
                        ptrRecyclerView.setLoadMoreFail();
                        return;
                    }
                    if (resultInfo.getStatus() == 1) {
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                        }
                        if (resultInfo.getInfo() != null) {
                            newsList.addAll(resultInfo.getInfo());
                            ((NewsRecyclerViewAdapter) ptrRecyclerView.getAdapter()).add(resultInfo.getInfo());
                        } else {
                            // A null info list is treated as the end of the data; rolling page
                            // back means a later pull retries the same page number.
                            page--;
                            ToastUtil.showToast(context, "没有更多了");
                        }
                    } else {
                        // A non-1 status also rolls page back and shows the server's msg text.
                        page--;
                        Toast.makeText(rootView.getContext(), resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    ptrRecyclerView.setLoadMoreComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Network errors likewise restore page, so the next attempt repeats the same page.
                page--;
                ToastUtil.showToast(context, "没有更多了");
                ptrRecyclerView.setLoadMoreFail();
            }
        });
        // ++page is evaluated before sending: with page at 1 this requests page 2 and leaves page
        // at 2, or back at 1 if the request fails.
        task.execute("type", "" + requestCode, "page", "" + (++page), "pagesize", "" + limit);
    }

}
