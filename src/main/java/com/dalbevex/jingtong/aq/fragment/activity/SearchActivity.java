/*
 * Runs a search screen with two modes: a panel of hot words and local search history, and a paged
 * result list. Hot words come from /API/Question/wdrm in initData; history is read from and
 * written back to the "searchRecord" preference as one joined string. Searching from the keyboard,
 * a hot word or a history entry stores the term in keywords, hides the panel and calls getData,
 * which loads page 1 of /API/Question/qsearch into infos and the adapter. Scrolling to the end
 * calls loadMore, which appends later pages using the same keywords and the shared page counter.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.HotAnswerRecyclerViewAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfoList;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.search.adapter.SearchHistoryGridViewAdapter;
import com.dalbevex.jingtong.search.adapter.SearchHotGridViewAdapter;
import com.dalbevex.jingtong.search.domain.HotSearchInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.et_findbar)
    ClearEditText et_findbar;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.img_clear_history)
    ImageView img_clear_history;
    @BindView(R.id.gd_hot_search)
    GridView gd_hot_search;
    @BindView(R.id.gd_history)
    GridView gd_history;
    @BindView(R.id.ll_hot_search_and_history)
    LinearLayout ll_hot_search_and_history;
    @BindView(R.id.ptr_search_recView)
    PullToRefreshRecyclerView ptr_recView;
    @BindView(R.id.tv_history_tip)
    TextView tv_history_tip;

    /**
     * Number of the last result page loaded. getData resets it to 1 on success; loadMore
     * increments it before sending and decrements it on any failure. So after a search it is 1, a
     * successful load-more makes it 2, and a failed one leaves it at 1 for the retry.
     */
    private int page = 1;
    /**
     * Page size sent as pagesize on every qsearch request.
     */
    private int limit = 10;

    /**
     * Results currently listed; item clicks index into it, so it must stay in step with what the
     * adapter shows. getData replaces it and loadMore appends to it.
     */
    private List<AQMainInfo> infos;
    private HotAnswerRecyclerViewAdapter adapter;
    /**
     * True from a search until cancel is tapped; it decides whether cancel goes back to the panel
     * or closes the activity.
     */
    private boolean isSearch;
    /**
     * Term of the current search, reused by loadMore so later pages belong to the same query.
     */
    private String keywords;
    private List<HotSearchInfo> hotList;
    private List<String> historyList;
    private BaseAlertDialog clearDialog;
    private SearchHotGridViewAdapter searchAdapter;
    private SearchHistoryGridViewAdapter historyAdapter;
    /**
     * Created in onResume and released in onDestroy; its only message code pushes hotList into the
     * hot-word grid.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        initFindBar();

        // Must run before initGridView, which hands historyList to the history adapter and reads
        // its size in isEmptyHistory; with the list still null that would throw.
        getLocSearchRecord();

        initGridView();

        initRecyclerView();

        initDialog();
    }

    private void getLocSearchRecord() {
        historyList = new ArrayList<>();
        // search history is stored as a single ';'-separated string
        String record = SharedPreferenceUtil.getData("searchRecord");
        if (!StringUtil.nil(record)) {
            // For example the record "a;b" gives the list [a, b]; when StringUtil.nil reports the
            // record as absent the list stays empty.
            for (String s : record.split(";")) {
                historyList.add(s);
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recView.setLayoutManager(manager);
        // Pull-to-refresh is off, which is why onRefresh in initEvent does nothing; only load-more
        // sends further requests.
        ptr_recView.setPullRefreshEnabled(false);
        ptr_recView.setLoadingMoreEnabled(true);
        ptr_recView.displayLastRefreshTime(false);
        ptr_recView.setRefreshLimitHeight(100);
        adapter = new HotAnswerRecyclerViewAdapter(ptr_recView.getContext(), new ArrayList<AQMainInfo>(), 1);
        ptr_recView.setAdapter(adapter);
    }

    private void initDialog() {
        final View dView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        final TextView tip_title = (TextView) dView.findViewById(R.id.alert_tip_title);
        final Button btn_cancle = (Button) dView.findViewById(R.id.alert_tip_btn_cancle);
        final Button btn_sure = (Button) dView.findViewById(R.id.alert_tip_btn_sure);

        // Built once here and reused; getCancelable returns false, and the two buttons below
        // dismiss it.
        clearDialog = new BaseAlertDialog(this) {

            @Override
            public View getPopupView() {
                return dView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        tip_title.setText(CommonUtil.getString(R.string.sure_to_clear));

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog.dismiss();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the in-memory list, the grid and the stored record together.
                // isEmptyHistory runs only after that, so it sees size 0 and shows the empty tip
                // instead of the clear icon.
                historyList.clear();
                historyAdapter.setmList(historyList);
                historyAdapter.notifyDataSetChanged();

                SharedPreferenceUtil.SaveData("searchRecord", "");
                isEmptyHistory();
                clearDialog.dismiss();
            }
        });
    }

    private void initFindBar() {
        // On API 19 and above the empty_head spacer takes the status bar's height and becomes
        // visible; the cast needs its parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void initGridView() {
        hotList = new ArrayList<>();
        searchAdapter = new SearchHotGridViewAdapter(this, hotList);
        historyAdapter = new SearchHistoryGridViewAdapter(this, historyList);
        gd_hot_search.setAdapter(searchAdapter);
        gd_history.setAdapter(historyAdapter);
        isEmptyHistory();
    }

    /**
     * Toggles the history header: with at least one entry the tip is hidden and the clear icon
     * shown, with none the reverse. Call it after each change to historyList so the two stay
     * consistent.
     */
    private void isEmptyHistory() {
        if (historyList.size() > 0) {
            tv_history_tip.setVisibility(View.GONE);
            img_clear_history.setVisibility(View.VISIBLE);
        } else {
            tv_history_tip.setVisibility(View.VISIBLE);
            img_clear_history.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        initHotWord();
    }

    private void initHotWord() {
        // Asks for the first page of ten hot words. On status 1 with a non-null list, hotList is
        // replaced by the returned list and given to the grid's adapter, so the hot-word click
        // handler reads the list the grid was last given. Any other status or a null list keeps
        // the previous words, and a network error only shows a toast.
        new NetworkTask(this, "/API/Question/wdrm", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<HotSearchInfo> hotInfo = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<HotSearchInfo>>() {
                        });
                LogUtil.e(TAG, "--->>\u70ed\u8bcd" + resultDate);
                if (hotInfo.getStatus() == 1 && hotInfo.getInfo() != null) {
                    if (hotList == null) {
                        hotList = new ArrayList<>();
                    } else {
                        hotList.clear();
                    }
                    hotList = hotInfo.getInfo();
                    ((SearchHotGridViewAdapter) gd_hot_search.getAdapter()).setmList(hotList);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u6682\u65e0\u70ed\u8bcd\u4fe1\u606f");
            }
        }).execute("page", "" + 1, "pagesize", "" + 10);
    }

    private void getData() {
        // Starts a fresh search for keywords: the old results are cleared and the list is shown
        // before the request goes out, and page 1 is always requested.
        adapter.clear();
        adapter.notifyDataSetChanged();
        ptr_recView.setVisibility(View.VISIBLE);
        NetworkTask task = new NetworkTask(this, "/API/Question/qsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                // Nothing is done if the list view reference is gone when the response arrives.
                if (ptr_recView != null) {
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate, new TypeReference<AQMainInfoList>() {
                    });
                    if (resultInfo != null) {
                        // On status 1 the returned list replaces infos and refills the adapter,
                        // and page is reset to 1 so the next loadMore asks for page 2. Any other
                        // status shows the server's message, and an unparsable body marks the
                        // refresh as failed.
                        if (resultInfo.getStatus() == 1) {
                            if (!(infos == null || infos.isEmpty())) {
                                infos.clear();
                            }
                            infos = resultInfo.getInfo();
                            adapter.clear();
                            adapter.add(infos);
                            page = 1;
                        } else {
                            showToast(resultInfo.getMsg());
                        }
                        ptr_recView.setRefreshComplete();
                    } else {
                        ptr_recView.setRefreshFail();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38");
                if (ptr_recView != null) {
                    ptr_recView.setRefreshFail();
                }
            }
        });
        task.execute("page", "1", "pagesize", "" + limit, "keywords", keywords);
    }

    @Override
    protected void initEvent() {

        et_findbar.setOnCleanListener(new ClearEditText.OnCleanListener() {
            @Override
            public void onClean() {
                ll_hot_search_and_history.setVisibility(View.VISIBLE);
                ptr_recView.setVisibility(View.GONE);
                if (!(infos == null || infos.isEmpty())) {
                    infos.clear();
                    adapter.add(infos);
                }
            }
        });

        et_findbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled, and it is consumed by returning
                // true; any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    EditorUtil.hideSoftKeyboard(SearchActivity.this, et_findbar);
                    ll_hot_search_and_history.setVisibility(View.GONE);
                    keywords = v.getText().toString();
                    // A term is added to history only when it is not already there, so the list
                    // keeps each term once in first-use order. The join can start from index 0
                    // because the list has just gained an entry; for example [java, kotlin] plus
                    // swift is saved as java;kotlin;swift.
                    if (!historyList.contains(keywords)) {
                        historyList.add(keywords);
                        String str_history = historyList.get(0);
                        for (int i = 1; i < historyList.size(); i++) {
                            str_history += ";" + historyList.get(i);
                        }
                        isEmptyHistory();
                        SharedPreferenceUtil.SaveData("searchRecord", str_history);
                    }
                    getData();
                    isSearch = true;
                    return true;
                }
                return false;
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorUtil.hideSoftKeyboard(SearchActivity.this, et_findbar);
                // In result mode cancel returns to the panel instead of closing.
                // notifyDataSetChanged is needed because searches append to historyList without
                // notifying the history adapter, and isEmptyHistory updates the header after a
                // hot-word search, which does not call it.
                if (isSearch) {
                    historyAdapter.notifyDataSetChanged();

                    ll_hot_search_and_history.setVisibility(View.VISIBLE);
                    ptr_recView.setVisibility(View.GONE);
                    if (!(infos == null || infos.isEmpty())) {
                        infos.clear();
                        adapter.add(infos);
                    }
                    isSearch = false;
                    isEmptyHistory();
                } else {
                    finish();
                }
            }
        });

        img_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation only when there is history to clear and the dialog is not
                // already showing, so repeated taps do not stack it.
                if (clearDialog != null && !clearDialog.isShowing() && historyList.size() > 0) {
                    clearDialog.show();
                }
            }
        });

        if (ptr_recView != null) {
            ptr_recView.setPullToRefreshListener(new PullToRefreshListener() {
                // Empty because pull-to-refresh is disabled in initRecyclerView.
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLoadMore() {
                    loadMore();
                }
            });
        }

        ptr_recView.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent i = new Intent(SearchActivity.this, AQDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The clicked position is one higher than the index in infos, so a tap at position
                // 1 opens infos[0]; the item goes to AQDetailsActivity as a Serializable extra
                // under "AQInfo".
                bundle.putSerializable("AQInfo", (Serializable) infos.get(position - 1));
                i.putExtras(bundle);
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        adapter.setOnAnswerListener(new HotAnswerRecyclerViewAdapter.OnAnswerListener() {
            @Override
            public void onAnswer(int position, AQMainInfo item) {
                Intent intent = new Intent(SearchActivity.this, AnswerQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("AQInfo", item);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onDelete(int position, AQMainInfo item) {
            }
        });

        gd_hot_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The hot word's labeldescript becomes the search term, read from hotList, the
                // list last handed to this grid's adapter. History is extended and saved as in the
                // keyboard search.
                keywords = hotList.get(position).getLabeldescript();

                ll_hot_search_and_history.setVisibility(View.GONE);
                if (!historyList.contains(keywords)) {
                    historyList.add(keywords);
                    String str_history = historyList.get(0);

                    for (int i = 1; i < historyList.size(); i++) {
                        str_history += ";" + historyList.get(i);
                    }
                    SharedPreferenceUtil.SaveData("searchRecord", str_history);

                }
                isSearch = true;
                getData();
            }
        });

        gd_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reruns the search for the tapped history entry; isSearch is set before getData,
                // just as for hot words.
                keywords = historyList.get(position);
                ll_hot_search_and_history.setVisibility(View.GONE);
                if (!historyList.contains(keywords)) {
                    historyList.add(keywords);
                    String str_history = historyList.get(0);

                    for (int i = 1; i < historyList.size(); i++) {
                        str_history += ";" + historyList.get(i);
                    }
                    SharedPreferenceUtil.SaveData("searchRecord", str_history);
                }
                isSearch = true;
                getData();
            }
        });
    }

    /**
     * Fetches the next page for the current keywords and appends it to infos, then reloads the
     * whole list into the adapter.
     */
    private void loadMore() {
        NetworkTask task = new NetworkTask(this, "/API/Question/qsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (ptr_recView != null) {
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate, new TypeReference<AQMainInfoList>() {
                    });
                    if (resultInfo != null) {
                        if (resultInfo.getStatus() == 1) {
                            if (infos == null) {
                                infos = new ArrayList<>();
                            }
                            if (resultInfo.getInfo() != null) {
                                for (AQMainInfo hotContentInfo : resultInfo.getInfo()) {
                                    infos.add(hotContentInfo);
                                }
                            }
                            adapter.clear();
                            adapter.add(infos);
                        } else {
                            // A non-1 status or an unparsable body undoes the increment, so the
                            // next load-more asks for the same page again.
                            page--;
                            showToast(resultInfo.getMsg());
                        }
                        ptr_recView.setLoadMoreComplete();
                    } else {
                        page--;
                        ptr_recView.setLoadMoreFail();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38");
                page--;
                ptr_recView.setLoadMoreFail();
            }
        });
        // ++page increments the counter before it is sent, so with page at 1 the request asks for
        // page 2; each failure path above decrements it back.
        task.execute("page", "" + ++page, "pagesize", "" + limit, "keywords", keywords);
    }


    private void initHandler() {
        // The no-argument Handler attaches to the looper of the calling thread, here the main
        // thread via onResume, so handleMessage may touch the grid. Each onResume replaces the
        // previous handler.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == EventStatuTag.REFRESHHOTWORDLIST) {
                    ((SearchHotGridViewAdapter) gd_hot_search.getAdapter()).setmList(hotList);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message, so nothing queued runs
            // after the activity is destroyed; clearing the field then drops the handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
