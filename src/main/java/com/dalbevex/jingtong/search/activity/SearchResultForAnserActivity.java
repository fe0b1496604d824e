/*
 * Searches questions and answers by keyword and shows the results in a pull-to-refresh list, ten
 * per page. The keyword comes from the intent extra "keyword", from the search box's IME search
 * action, or from a tap in a drop-down panel. That panel lists local search history, saved in
 * SharedPreferences as a ";"-joined string, and hot search terms fetched from the server. A new
 * keyword triggers the refresh listener, which calls getData for page 1; scrolling calls loadMore,
 * which moves the shared page counter forward and rolls it back on failure. A title popup opens
 * the search screens for other categories, handing over the current keyword.
 */
package com.dalbevex.jingtong.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.activity.AQDetailsActivity;
import com.dalbevex.jingtong.aq.fragment.activity.AnswerQuestionActivity;
import com.dalbevex.jingtong.aq.fragment.adapter.HotAnswerRecyclerViewAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfoList;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MyLinearLayoutManage;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.search.adapter.HotSearchGridViewAdapterForAnswer;
import com.dalbevex.jingtong.search.adapter.SearchHistoryGridViewAdapter;
import com.dalbevex.jingtong.search.domain.HotSearchInfo;
import com.dalbevex.jingtong.search.layout.SearchTypePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResultForAnserActivity extends BaseActivity {
    @BindView(R.id.et_findbar)
    ClearEditText et_findbar;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    /**
     * Drop-down panel built around conditionView. It is shown below emptyHead when the search box
     * is tapped, and its dismiss listener restores full background opacity.
     */
    private CustomPopWindow mCustomPopWindow;
    private GridView gd_history, gd_hot_search;
    private ImageView img_clear_history;
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recyclerView;

    private SearchHistoryGridViewAdapter historyAdapter;
    /**
     * In-memory copy of the saved search history, oldest entry first. It is handed to
     * historyAdapter and is rewritten to SharedPreferences whenever saveSearchHistory or
     * cleanHistory changes it.
     */
    private List<String> historyList;
    private BasePopupWindow conditionPop;
    private TextView tv_history_tip, tv_hot_tip;
    private View conditionView;
    private SearchTypePopupWindow popupWindow;

    /**
     * Filled by getHotSearch; the hot-search grid's click handler indexes it by the tapped grid
     * position.
     */
    private List<HotSearchInfo> hotList;
    private HotSearchGridViewAdapterForAnswer hotAdapter;

    /**
     * Created in onResume and cleared in onDestroy; it carries message 101 so that hotList is
     * given to hotAdapter on the thread that created the handler.
     */
    private Handler mHandler;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    private AnimationDrawable animationDrawable;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_sanjiao)
    ImageView imgSanjiao;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_search)
    RelativeLayout ll_search;

    /**
     * Current search term, sent by both getData and loadMore, so a loaded page always belongs to
     * the keyword that was active when it was requested.
     */
    private String keywords;

    /**
     * Holds every result loaded for the current keyword across pages. The adapter is cleared and
     * refilled from this list after each successful load, and item clicks index into it.
     */
    private List<AQMainInfo> answerList;
    private HotAnswerRecyclerViewAdapter adapter;
    /**
     * page is the last page loaded successfully, apart from the brief moment during a loadMore
     * request; pagesize is sent with every search request.
     */
    private int page = 1, pagesize = 10;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search_result_for_anser;
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            // Makes emptyHead exactly as tall as the status bar, so the content below starts under
            // it, and the drop-down panel anchored to emptyHead opens just beneath the status bar.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(SearchResultForAnserActivity.this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void getLocSearchRecord() {
        historyList = new ArrayList<>();
        // Restores the history saved by saveSearchHistory. A stored "a;b;c" becomes the list [a,
        // b, c], keeping the saved oldest-first order.
        String record = SharedPreferenceUtil.getData("historyRecord");
        if (!StringUtil.nil(record)) {
            String[] array = record.split(";");
            for (String s : array)
                historyList.add(s);
        }
    }

    private void initLoadingDialog() {
        if (ll_loading == null)
            ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        // Shows the loading overlay from the start. It stays visible until getData's callbacks or
        // onDestroy call stopAnimator.
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null)
            img_animator = (ImageView) findViewById(R.id.img_animator);
        startAnimator(img_animator);
    }

    // 开始动画
    private void startAnimator(ImageView imgAnimator) {
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        // The drawable set on the line above is cast to AnimationDrawable, so refresh_animator_1
        // must be a frame animation resource.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        // 开始
        animationDrawable.start();
    }

    // 动画结束
    private void stopAnimator() {
        // Both checks let this run from onDestroy and from each getData callback, including when
        // no animation was ever started.
        if (ll_loading != null)
            ll_loading.setVisibility(View.GONE);
        if (animationDrawable != null)
            animationDrawable.stop();
    }

    @Override
    protected void initView() {
        // History must be loaded before initPopupWindow, because historyAdapter is built from
        // historyList there. The keyword must be read by getBundleData before it is copied into
        // the search box.
        getLocSearchRecord();
        initFindBar();
        tvTitle.setText("问答");
        getBundleData();
        et_findbar.setText(StringUtil.nil(keywords) ? "" : keywords);

        initPopupWindow();
        initLoadingDialog();
        initRecyclerView();
    }

    private void getBundleData() {
        try {
            // Exceptions while reading the extra are caught and logged, and a missing keyword is
            // normalised below, so later requests never send a null keyword from here.
            keywords = getIntent().getStringExtra("keyword");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtil.nil(keywords))
            keywords = "";
    }

    private void initPopupWindow() {
        conditionView = LayoutInflater.from(this).inflate(R.layout.popupwindow_for_search_aq, null);

        // Runs before the builder below, so the grids, adapters and click handlers inside
        // conditionView are all set up before the panel can be shown.
        initConditionPopupWindow();

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(conditionView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableOutsideTouchableDissmiss(true)//是否PopupWindow 以外触摸dissmiss
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        CommonUtil.setBgAlpha((float) 1, SearchResultForAnserActivity.this);
                    }
                })
                .create();

        // Category chooser opened from the title. Choosing a category other than this one starts
        // that category's search activity with the same keyword and then finishes this one.
        popupWindow = new SearchTypePopupWindow(SearchResultForAnserActivity.this, 3);
        popupWindow.setOnItemClickListener(new SearchTypePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://教程
                        Intent i = new Intent(SearchResultForAnserActivity.this, SearchForLessonActivity.class);
                        i.putExtra("keyword", keywords == null ? "" : keywords);
                        startActivity(i);
                        // Each branch resets the arrow rotation before finishing, so the arrow is
                        // not left turned.
                        CommonUtil.rotateImageView(imgSanjiao, (float) 0.0);
                        finish();
                        break;
                    case 1://机构
                        Intent org = new Intent(SearchResultForAnserActivity.this, SearchForOrganizationActivity.class);
                        org.putExtra("keyword", keywords == null ? "" : keywords);
                        startActivity(org);
                        CommonUtil.rotateImageView(imgSanjiao, (float) 0.0);
                        finish();
                        break;
                    case 2://新闻
                        Intent news = new Intent(SearchResultForAnserActivity.this, SearchForNewsActivity.class);
                        news.putExtra("keyword", keywords == null ? "" : keywords);
                        startActivity(news);
                        CommonUtil.rotateImageView(imgSanjiao, (float) 0.0);
                        finish();
                        break;
                    case 3://问答
                        // Position 3 is this activity's own category, so it only resets the title
                        // and arrow and keeps the current results.
                        tvTitle.setText("问答");
                        CommonUtil.rotateImageView(imgSanjiao, (float) 0.0);
                        break;
                    case 4:
                        // Position 4 opens the same lesson search as position 0.
                        Intent n = new Intent(SearchResultForAnserActivity.this, SearchForLessonActivity.class);
                        n.putExtra("keyword", keywords == null ? "" : keywords);
                        startActivity(n);
                        CommonUtil.rotateImageView(imgSanjiao, (float) 0.0);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Configures a BasePopupWindow as full width and content height, shows convertView, and makes
     * it non-focusable and not dismissed by outside touches.
     */
    private void setPopupWindowParam(BasePopupWindow pop, View convertView) {
        pop.setmWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setContentView(convertView);
        pop.setOutsideTouchable(false);
        pop.setFocusable(false);
    }

    private void initConditionPopupWindow() {
        gd_history = (GridView) conditionView.findViewById(R.id.gd_history);
        tv_history_tip = (TextView) conditionView.findViewById(R.id.tv_history_tip);
        img_clear_history = (ImageView) conditionView.findViewById(R.id.img_clear_history);
        historyAdapter = new SearchHistoryGridViewAdapter(SearchResultForAnserActivity.this, historyList);


        gd_hot_search = (GridView) conditionView.findViewById(R.id.gd_hot_search);
        tv_hot_tip = (TextView) conditionView.findViewById(R.id.tv_hot_tip);
        hotAdapter = new HotSearchGridViewAdapterForAnswer(SearchResultForAnserActivity.this, new ArrayList<HotSearchInfo>());
        LinearLayout ll_empty = (LinearLayout) conditionView.findViewById(R.id.ll_empty);

        gd_history.setAdapter(historyAdapter);
        // Sets the history tip and clear button once from the history loaded in initView; the
        // search box's click handler repeats this each time the panel opens.
        isEmptyHistory();
        img_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared first, so isEmptyHistory then shows the empty tip and hides
                // the clear button.
                cleanHistory();
                isEmptyHistory();
            }
        });
        gd_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The keyword is set before onRefresh, so the refresh listener's getData searches
                // for the tapped entry. The entry is not saved again, because it is already in
                // history.
                keywords = historyList.get(pos);
                if (ptr_recyclerView != null)
                    ptr_recyclerView.onRefresh();
                mCustomPopWindow.dissmiss();
                EditorUtil.hideSoftKeyboard(SearchResultForAnserActivity.this, et_findbar);
            }
        });
        gd_hot_search.setAdapter(hotAdapter);
        gd_hot_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Unlike a history tap, a hot term may be new, so saveSearchHistory also records
                // it and writes it into the search box.
                keywords = hotList.get(pos).getLabeldescript();
                if (ptr_recyclerView != null)
                    ptr_recyclerView.onRefresh();
                mCustomPopWindow.dissmiss();
                EditorUtil.hideSoftKeyboard(SearchResultForAnserActivity.this, et_findbar);
                saveSearchHistory();
            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //点击空显示处  隐藏窗口
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                    EditorUtil.hideSoftKeyboard(SearchResultForAnserActivity.this, et_findbar);
                }
            }
        });

    }

    private void cleanHistory() {
        historyList.clear();
        historyAdapter.setmList(historyList);
        historyAdapter.notifyDataSetChanged();
        // The saved record is overwritten as well as the list, so the cleared history does not
        // come back on the next launch.
        SharedPreferenceUtil.SaveData("historyRecord", "");
    }

    private void initRecyclerView() {
        MyLinearLayoutManage manager = new MyLinearLayoutManage(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recyclerView.setLayoutManager(manager);
        ptr_recyclerView.setPullRefreshEnabled(true);
        ptr_recyclerView.setLoadingMoreEnabled(true);
        ptr_recyclerView.displayLastRefreshTime(true);
        // The listener below sends pull-down to getData (page 1) and scroll-to-end to loadMore
        // (next page). Calling onRefresh afterwards runs the first search with the keyword taken
        // from the intent.
        ptr_recyclerView.setRefreshLimitHeight(100);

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
        ptr_recyclerView.onRefresh();
        adapter = new HotAnswerRecyclerViewAdapter(ptr_recyclerView.getContext(), new ArrayList<AQMainInfo>(), 1);
        ptr_recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getHotSearch();
    }

    private void getHotSearch() {
        // Hot search terms are requested once, for page 1. On status 1 hotList is emptied and
        // refilled, and only a non-empty result sends message 101 to update the grid.
        NetworkTask task = new NetworkTask(this, "/API/Question/wdrm", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "热门搜索--->>" + resultDate);
                ResultListInfo<HotSearchInfo> infos
                        = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<HotSearchInfo>>() {
                });
                if (infos.getStatus() == 1) {
                    if (hotList == null)
                        hotList = new ArrayList<>();
                    else
                        hotList.clear();

                    if (!StringUtil.isEmptyList(infos.getInfo())) {
                        hotList.addAll(infos.getInfo());
                        mHandler.sendEmptyMessage(101);
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        task.execute("page", "1");
    }


    private void getData() {
        // Created lazily because getData runs first through onRefresh in initRecyclerView;
        // loadMore then appends to this same list.
        if (answerList == null)
            answerList = new ArrayList<>();
        NetworkTask task = new NetworkTask(this, "/API/Question/qsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                // The old results are dropped before parsing, so every outcome of a refresh starts
                // from an empty list.
                answerList.clear();
                if (ptr_recyclerView != null) {
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate,
                            new TypeReference<AQMainInfoList>() {
                            });
                    if (resultInfo != null) {
                        if (resultInfo.getStatus() == 1) {
                            answerList.addAll(resultInfo.getInfo());
                            adapter.clear();
                            adapter.add(answerList);
                            // A successful refresh resets paging, so the next loadMore asks for
                            // page 2 whatever was loaded before.
                            page = 1;
                        } else { //特殊返回
                            // Any status other than 1 empties the list and shows the server's
                            // message instead of results.
                            adapter.clear();
                            showToast(resultInfo.getMsg());
                        }
                        ptr_recyclerView.setRefreshComplete();
                    } else {
                        adapter.clear();
                        ptr_recyclerView.setRefreshFail();
                    }
                    // Runs for every parsed or unparsed response, so the loading overlay
                    // disappears after the first search whether it succeeded or not.
                    stopAnimator();
                    EditorUtil.hideSoftKeyboard(SearchResultForAnserActivity.this, et_findbar);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                // A network failure also empties the list, so results for an earlier keyword are
                // not left on screen.
                answerList.clear();
                if (ptr_recyclerView != null) {
                    adapter.clear();
                    ptr_recyclerView.setRefreshFail();
                    stopAnimator();
                }
            }
        });
        task.execute("page", "1", "pagesize", "" + pagesize, "keywords", keywords == null ? "" : keywords);
    }

    private void loadMore() {
        NetworkTask task = new NetworkTask(this, "/API/Question/qsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (ptr_recyclerView != null) {
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate,
                            new TypeReference<AQMainInfoList>() {
                            });
                    if (resultInfo != null) {
                        if (resultInfo.getStatus() == 1) {
                            // New items are appended to answerList, then the adapter is rebuilt
                            // from the full list, so it always matches answerList index for index.
                            answerList.addAll(resultInfo.getInfo());
                            adapter.clear();
                            adapter.add(answerList);
                        } else {
                            // Status other than 1 means no more data, and page is stepped back.
                            // Example: after a refresh page is 1, this request sent 2, so page
                            // returns to 1 and the next scroll asks for page 2 again.
                            page--;
                            showToast("没有更多");
                        }
                        ptr_recyclerView.setLoadMoreComplete();
                    } else {
                        page--;
                        ptr_recyclerView.setLoadMoreFail();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                page--;
                ptr_recyclerView.setLoadMoreFail();
            }
        });
        // ++page moves the counter forward before the request, so the value sent is the page being
        // loaded; each failure path above undoes it.
        task.execute("page", "" + (++page), "pagesize", "" + pagesize, "keywords", keywords == null ? "" : keywords);
    }

    @Override
    protected void initEvent() {
        et_findbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomPopWindow != null) {
                    isEmptyHistory();
                    CommonUtil.setBgAlpha((float) 0.7, SearchResultForAnserActivity.this);
                    // Background dimming to 0.7 is undone by the dismiss listener set in
                    // initPopupWindow.
                    mCustomPopWindow.showAsDropDown(emptyHead, 0, 0);
                    EditorUtil.showSoftKeyboard(SearchResultForAnserActivity.this, et_findbar);
                }
            }
        });
        et_findbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The box's text becomes the keyword and is saved to history before the
                    // refresh, so getData searches exactly what was typed.
                    keywords = et_findbar.getText().toString();
                    saveSearchHistory();
                    if (conditionPop != null && conditionPop.isShowing())
                        conditionPop.dismiss();
                    if (ptr_recyclerView != null)
                        ptr_recyclerView.onRefresh();
                    return true;
                }
                // Returning false for other IME actions leaves them to the default handling.
                return false;
            }
        });

        ptr_recyclerView.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent i = new Intent(SearchResultForAnserActivity.this, AQDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The list position is moved down by one before indexing answerList. The chosen
                // item is passed to the details screen as a Serializable under "AQInfo".
                bundle.putSerializable("AQInfo", (Serializable) answerList.get(position - 1));
                i.putExtras(bundle);
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                // A long press does the same as a tap and returns true, so the long click is
                // consumed.
                Intent i = new Intent(SearchResultForAnserActivity.this, AQDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("AQInfo", (Serializable) answerList.get(position - 1));
                i.putExtras(bundle);
                startActivity(i);
                return true;
            }
        });

        if (adapter != null) {
            adapter.setOnAnswerListener(new HotAnswerRecyclerViewAdapter.OnAnswerListener() {
                @Override
                public void onAnswer(int position, AQMainInfo item) {  //跳到回答界面

                    // Answering needs a login. A guest gets the login tip, and a logged-in user
                    // opens the answer screen with the tapped item under "AQInfo".
                    if (!JingTongApplication.instance.isLogin) {
                        new LoginTipUtil(SearchResultForAnserActivity.this);
                    } else {
                        Intent intent = new Intent(SearchResultForAnserActivity.this, AnswerQuestionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AQInfo", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void onDelete(int position, AQMainInfo item) {

                }
            });
        }

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    CommonUtil.rotateImageView(imgSanjiao, (float) 0.0);
                    popupWindow.showDialog(llInput);
                }
            }
        });
    }

    private void isEmptyHistory() {
        // With any history, the tip is hidden and the clear button shown; with none, the reverse.
        if (historyList.size() > 0) {
            tv_history_tip.setVisibility(View.GONE);
            img_clear_history.setVisibility(View.VISIBLE);
        } else {
            tv_history_tip.setVisibility(View.VISIBLE);
            img_clear_history.setVisibility(View.GONE);
        }
    }

    private void saveSearchHistory() { //保存本地搜索记录
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Shows the chosen keyword in the box, for example after a hot-term tap, even when nothing
        // new is saved.
        et_findbar.setText("" + keywords);
        if (!StringUtil.nil(keywords)) {
            // Empty and already-saved keywords are skipped, so entries stay unique and a repeated
            // search keeps its old place.
            if (!historyList.contains(keywords)) {
                historyList.add(keywords);
                // Keeps at most eight entries. Adding a ninth makes the size 9, which removes
                // index 0, the oldest, and leaves 8.
                if (historyList.size() >= 9)
                    historyList.remove(0);
                // Joins the entries as "first;second;…" with no trailing separator, the format
                // that getLocSearchRecord splits on ";".
                String str_history = historyList.get(0);
                for (int i = 1; i < historyList.size(); i++) {
                    str_history += (";" + historyList.get(i));
                }
                SharedPreferenceUtil.SaveData("historyRecord", str_history);
                historyAdapter.setmList(historyList);
                historyAdapter.notifyDataSetChanged();
                isEmptyHistory();
            }
        }
    }

    @OnClick({R.id.img_return})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_return:
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                EditorUtil.hideSoftKeyboard(SearchResultForAnserActivity.this, et_findbar);
                finish();
                break;
        }
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 101 comes from getHotSearch after hotList is refilled, and hands
                    // that list to the hot-search grid adapter.
                    case 101:// 热门搜索
                        hotAdapter.setmList(hotList);
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is made on each resume, replacing any earlier one.
        initHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (conditionPop != null && conditionPop.isShowing())
            conditionPop.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Pending message 101 is removed so hotAdapter is not updated after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (conditionPop != null && conditionPop.isShowing())
            conditionPop.dismiss();
        // The category chooser is closed and the loading animation stopped along with the
        // activity.
        if (popupWindow != null)
            popupWindow.closeDialog();
        stopAnimator();
    }
}
