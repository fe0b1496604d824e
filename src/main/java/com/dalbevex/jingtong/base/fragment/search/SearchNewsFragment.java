/*
 * Shows a paged, pull-to-refresh list of news search results for the keywords held by the hosting
 * SearchForAllActivity, with five filter tabs that narrow the results by category. Results come in
 * two ways: a raw JSON string pushed in through setmResultData, which is parsed and shown through
 * two chained Handler messages, or the zxsearch endpoint, called by getData for a fresh page and
 * by loadMore for the next page. Both ways share resultInfo as the list behind the adapter, and
 * page and type as request state, and both tag each item as a file or ordinary item before
 * refilling the adapter. A tab click maps the tab to a server type, reloads through getData and
 * posts that type on EventBus. Tearing down the view or fragment drops pending Handler messages
 * and stops video playback.
 */
package com.dalbevex.jingtong.base.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.SearchForAllActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.SearchNewsSelectEvent;
import com.dalbevex.jingtong.base.fragment.BaseFragment;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.search.adapter.SearchNewsRecyclerViewAdapter;
import com.dalbevex.jingtong.search.domain.SearchNewsInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索资讯列表
 */
public class SearchNewsFragment extends BaseFragment {
    /**
     * Kept across onCreateView calls, so a recreated view reuses the layout already inflated
     * instead of inflating it again.
     */
    private View rootView;
    /**
     * Page of results last shown. loadMore raises it before its request and lowers it again on
     * failure, and a successful getData or pushed result resets it to 1.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Filter value sent to the server, set only through setBtnChangeState to 0, 98, 9 or 12. Zero
     * or less is sent as an empty string.
     */
    private int type = 0;
    /**
     * Last accepted response. Its info list holds every item on screen, and each fill path clears
     * the adapter and adds this whole list.
     */
    private ResultListInfo<SearchNewsInfo> resultInfo;
    /**
     * Raw JSON handed in by setmResultData and read later by message 101.
     */
    private String mResultData;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_tt)
    TextView tv_tt;
    @BindView(R.id.tv_wj)
    TextView tv_wj;
    @BindView(R.id.tv_activity)
    TextView tv_activity;
    /**
     * Tabs in the same order as the btnIndex values used by setBtnChangeState, so index 3 is
     * tv_wj.
     */
    private List<TextView> views;
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recyclerView;
    private int requestCode;
    private Unbinder unbinder;

    /**
     * Stores the JSON, builds a fresh Handler and posts 101, so parsing and display run later on
     * the looper of the calling thread, which therefore needs a Looper.
     */
    public void setmResultData(String resultData) {
        this.mResultData = resultData;
        initHandler();
        mHandler.sendEmptyMessage(101);
    }

    private Handler mHandler;

    private void initHandler() {
        // Message 101 parses and tags the pushed result, then posts 102. Message 102 fills the
        // adapter, or waits while the list view is not bound.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        try {
                            if (resultInfo != null) {
                                resultInfo = new ResultListInfo<>();
                            }
                            // A parse exception is logged and swallowed, so the checks below run
                            // on whatever resultInfo then holds.
                            resultInfo = JSON.parseObject(mResultData, new
                                    TypeReference<ResultListInfo<SearchNewsInfo>>() {
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("WBAgent", "--->>" + "资讯数据解析异常");
                        }
                        // A null parse result ends the message here, with no toast and no change
                        // to the list.
                        if (resultInfo == null) {
                            break;
                        }
                        if (resultInfo.getStatus() == 1) { //成功
                            if (resultInfo.getInfo() == null) {
                                resultInfo.setInfo(new ArrayList<SearchNewsInfo>());
                            }
                            // Server type 9 becomes newsType 2 (file item) and every other type
                            // becomes 1. For example, types 9, 3 and 12 give 2, 1 and 1. getData
                            // and loadMore apply the same rule.
                            for (SearchNewsInfo searchNewsInfo : resultInfo.getInfo()) {
                                if (searchNewsInfo.getType() == 9) {
                                    searchNewsInfo.setNewsType(2); //文件资讯
                                } else {
                                    searchNewsInfo.setNewsType(1); //普通资讯
                                }
                            }
                            // Resetting to 1 makes the next loadMore ask for page 2.
                            page = 1;
                            mHandler.sendEmptyMessage(102);
                        } else {
                            // On a failed status only the server message is shown; 102 is not
                            // posted, so the list keeps its old content.
                            Toast.makeText(getContext(), resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 102:
                        // While the list is unbound, the message reposts itself every 300 ms until
                        // the view is bound or the message is removed in onDestroyView or
                        // onDestroy.
                        if (ptr_recyclerView != null) {
                            if (resultInfo.getStatus() == 1) { //成功
                                ((SearchNewsRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                                ((SearchNewsRecyclerViewAdapter) ptr_recyclerView.getAdapter()).add(resultInfo.getInfo());
                            } else {
                                ((SearchNewsRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                                ((SearchNewsRecyclerViewAdapter) ptr_recyclerView.getAdapter()).notifyDataSetChanged();
                                Toast.makeText(getContext(), resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            //视图尚未绑定时稍后重试
                            mHandler.sendEmptyMessageDelayed(102, 300);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SearchNewsFragment.
     */
    public static SearchNewsFragment newInstance(int param1) {
        // The argument goes into the Bundle under "requestCode" so it survives fragment
        // recreation; onCreate reads it back.
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_news, container,
                    false);
        }
        // Binding runs on every call because onDestroyView unbinds, and ButterKnife's unbind
        // clears the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Clears any refresh or load-more indicator still showing on the reused list.
        if (ptr_recyclerView != null) {
            ptr_recyclerView.setRefreshComplete();
            ptr_recyclerView.setLoadMoreComplete();
        }
        return rootView;
    }

    @Override
    protected void initView() {
        // Order here defines btnIndex: 0 all, 1 hot, 2 tt, 3 wj, 4 activity.
        views = new ArrayList<>();
        views.add(tv_all);
        views.add(tv_hot);
        views.add(tv_tt);
        views.add(tv_wj);
        views.add(tv_activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recyclerView.setLayoutManager(layoutManager);
        //是否可以下拉刷新
        ptr_recyclerView.setPullRefreshEnabled(true);
        //是否可以上拉自动加载
        ptr_recyclerView.setLoadingMoreEnabled(true);
        // 显示最后一次刷新时间
        ptr_recyclerView.displayLastRefreshTime(true);

        // Pulling down reloads through getData. Pulling up past the end fetches the next page
        // through loadMore.
        ptr_recyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        ptr_recyclerView.setRefreshLimitHeight(100);
        // The adapter starts empty and is only filled by clearing it and adding the whole
        // resultInfo list.
        SearchNewsRecyclerViewAdapter adapter = new SearchNewsRecyclerViewAdapter(ptr_recyclerView
                .getContext(), new ArrayList<SearchNewsInfo>());
        ptr_recyclerView.setAdapter(adapter);
    }

    /**
     * 下拉刷新数据
     */
    private void getData() {
        // Requests the page held in page, with the current keywords and filter. On success it
        // replaces the list contents and resets page to 1.
        NetworkTask task = new NetworkTask(getContext(), "/API/Jgzxb/zxsearch", new NetworkTask
                .OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchNewsInfo> info = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<SearchNewsInfo>>() {
                        });
                LogUtil.e("WBAgent", "--->>" + resultDate);
                if (info.getStatus() == 1) { //成功
                    // Builds the holder and its list on the first success, so the code below
                    // always has a list to fill.
                    if (resultInfo == null) {
                        resultInfo = new ResultListInfo<>();
                    }
                    if (resultInfo.getInfo() == null) {
                        resultInfo.setInfo(new ArrayList<SearchNewsInfo>());
                    }
                    if (resultInfo != null && resultInfo.getInfo() != null) {
                        // The existing list is emptied and refilled rather than replaced, so the
                        // list object stays the same.
                        resultInfo.getInfo().clear();
                        if (info.getInfo() != null) {
                            resultInfo.getInfo().addAll(info.getInfo());
                        }
                        for (SearchNewsInfo searchNewsInfo : resultInfo.getInfo()) {
                            if (searchNewsInfo.getType() == 9) {
                                searchNewsInfo.setNewsType(2); //文件资讯
                            } else {
                                searchNewsInfo.setNewsType(1); //普通资讯
                            }
                        }
                        // The response can arrive after the view is gone; the adapter is then
                        // skipped, but resultInfo is still updated.
                        if (ptr_recyclerView != null) {
                            ((SearchNewsRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                            ((SearchNewsRecyclerViewAdapter) ptr_recyclerView.getAdapter()).add(resultInfo.getInfo());
                        }
                    }
                    page = 1;
                } else {
                    Toast.makeText(getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // The refresh spinner stops after any parsed response, success or not. A network
                // failure calls setRefreshFail in onException instead.
                if (ptr_recyclerView != null) {
                    ptr_recyclerView.setRefreshComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                Toast.makeText(getContext(), "网络请求异常", Toast.LENGTH_SHORT).show();
                if (ptr_recyclerView != null) {
                    ptr_recyclerView.setRefreshFail();
                }
            }
        });
        // The host must be a SearchForAllActivity, since its keywords field is read through this
        // cast. With type 98 the request sends "98"; with type 0 it sends "".
        task.execute(
                "keywords", ((SearchForAllActivity) getContext()).keywords,
                "page", "" + page,
                "pagesize", "" + pagesize,
                "type", type <= 0 ? "" : "" + type
        );
    }

    /**
     * 上拉加载数据
     */
    private void loadMore() {
        // Appends the next page to resultInfo and redraws the whole list. Any failure undoes the
        // page increment made when the request was sent.
        NetworkTask task = new NetworkTask(getContext(), "/API/Jgzxb/zxsearch", new NetworkTask
                .OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchNewsInfo> info = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<SearchNewsInfo>>() {
                        });
                LogUtil.e("WBAgent", "--->>" + resultDate);
                if (info.getStatus() == 1) { //成功
                    // New items are kept only when resultInfo already holds a list from an earlier
                    // success; otherwise nothing is added, but the load-more indicator is still
                    // cleared.
                    if (resultInfo != null && resultInfo.getInfo() != null) {
                        if (resultInfo.getInfo() == null) {
                            List<SearchNewsInfo> mList = new ArrayList<>();
                            mList.addAll(info.getInfo());
                            resultInfo.setInfo(mList);
                        }
                        if (info.getInfo() != null) {
                            resultInfo.getInfo().addAll(info.getInfo());
                        }
                        // Every item, older pages included, is tagged again by the same type 9
                        // rule.
                        for (SearchNewsInfo searchNewsInfo : resultInfo.getInfo()) {
                            if (searchNewsInfo.getType() == 9) {
                                searchNewsInfo.setNewsType(2); //文件资讯
                            } else {
                                searchNewsInfo.setNewsType(1); //普通资讯
                            }
                        }
                        // The adapter is cleared and given the whole accumulated list, not just
                        // the new page.
                        if (ptr_recyclerView != null) {
                            ((SearchNewsRecyclerViewAdapter) ptr_recyclerView.getAdapter())
                                    .clear();
                            ((SearchNewsRecyclerViewAdapter) ptr_recyclerView.getAdapter())
                                    .add(resultInfo.getInfo());
                        }
                    }
                } else {
                    // Undoes the ++page made when the request was sent, so the same page is asked
                    // for again next time.
                    page--;
                    Toast.makeText(getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (ptr_recyclerView != null) {
                    ptr_recyclerView.setLoadMoreComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                page--;
                Toast.makeText(getContext(), "网络请求异常", Toast.LENGTH_SHORT).show();
                if (ptr_recyclerView != null) {
                    ptr_recyclerView.setLoadMoreFail();
                }
            }
        });
        // The pre-increment raises page before it is turned into text: from page 1 the request
        // sends "2" and page becomes 2.
        task.execute(
                "keywords", ((SearchForAllActivity) getContext()).keywords,
                "page", "" + ++page,
                "pagesize", "" + pagesize,
                "type", type <= 0 ? "" : "" + type
        );
    }

    @Override
    protected void initData() {
        // Stops any refresh indicator left over once the data step runs.
        ptr_recyclerView.setRefreshComplete();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The type set in each case is replaced by setBtnChangeState, which sets the value actually
     * sent.
     */
    @OnClick({R.id.tv_all, R.id.tv_hot, R.id.tv_tt, R.id.tv_wj, R.id.tv_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                type = 0;
                setBtnChangeState(0);
                break;
            case R.id.tv_hot:
                type = 1;
                setBtnChangeState(1);
                break;
            case R.id.tv_tt:
                type = 2;
                setBtnChangeState(2);
                break;
            case R.id.tv_wj:
                type = 3;
                setBtnChangeState(3);
                break;
            case R.id.tv_activity:
                type = 4;
                setBtnChangeState(4);
                break;
        }
    }

    /**
     * Maps the tab index to the server filter: 0 to 0, 1 to 98, 2 to 0, 3 to 9, 4 to 12. For
     * example, tapping tv_wj sets type to 3 in onViewClicked, then 9 here, and the request sends
     * "9". It then reloads, recolors the tabs and posts the type.
     */
    private void setBtnChangeState(int btnIndex) {
        if (btnIndex == 0) {
            type = 0;
        } else if (btnIndex == 1) {
            type = 98;
        } else if (btnIndex == 2) {
            type = 0;
        } else if (btnIndex == 3) {
            type = 9;
        } else if (btnIndex == 4) {
            type = 12;
        }
        getData();
        // Only the tab at btnIndex gets the theme color; all the others go back to black.
        for (int i = 0; i < views.size(); i++) {
            if (i != btnIndex) {
                views.get(i).setTextColor(CommonUtil.getColor(R.color.text_black));
            } else {
                views.get(i).setTextColor(CommonUtil.getColor(R.color.theme_text_color));
            }
        }
        // Other subscribers get the mapped server value, such as 98 for the hot tab, not the tab
        // index.
        SearchNewsSelectEvent event = new SearchNewsSelectEvent();
        event.setType(type);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroy() {
        // Removes every queued message so no pending 101 or 102 runs after the fragment is
        // destroyed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is not visible, any video is released and the application's
        // playing-video reference is cleared.
        if (!getUserVisibleHint()) {
            JZVideoPlayer.releaseAllVideos();
            JingTongApplication.instance.videoPlaying = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Queued messages are dropped before unbinding, so a 102 retry does not keep rescheduling
        // itself against views that are no longer bound.
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        unbinder.unbind();
        JZVideoPlayer.releaseAllVideos();
        JingTongApplication.instance.videoPlaying = null;
    }
}
