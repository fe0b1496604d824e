/*
 * Runs the search entry screen: the user picks one of four search categories, then types a
 * keyword, taps a stored history entry or taps a server-supplied hot keyword, and is sent to a
 * result screen for that category. History lives in historyList, is mirrored into shared
 * preferences under "searchRecord" as one ";"-joined string, and is shown through historyAdapter.
 * Every path that opens results writes keyWord, then calls saveSearchHistory, then gotoSearch. Hot
 * keywords are fetched by getHotSearch and reach their grid through mHandler message 101. The
 * activity registers with EventBus in initView and unregisters in onDestroy, where pending handler
 * messages are also dropped.
 */
package com.dalbevex.jingtong.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新首页搜索栏
 */
public class SearchForIndexActivity extends BaseActivity {

    /**
     * Bound by ButterKnife to ids in the layout returned by getLayoutRsid.
     */
    @BindView(R.id.et_findbar)
    ClearEditText et_findbar;
    @BindView(R.id.tv_lesson)
    TextView tv_lesson;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.tv_aq)
    TextView tv_aq;
    /**
     * Item positions in this grid and the hot grid are used directly as indexes into historyList
     * and hotList by the click listeners.
     */
    @BindView(R.id.gd_history)
    ScrollGridView gd_history;
    @BindView(R.id.gd_hot_search)
    ScrollGridView gd_hot_search;
    /**
     * Spacer whose height is set to the status bar height in initFindBar.
     */
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_clear_history)
    ImageView img_clear_history;//清空搜索记录
    @BindView(R.id.img_search)
    ImageView img_search;//搜索
    @BindView(R.id.tv_history_tip)
    TextView tv_history_tip;//没有搜索记录提示
    @BindView(R.id.tv_hot_tip)
    TextView tv_hot_tip;//没有热门搜索
    /**
     * Shows "搜" followed by the selected category label, as set by setBtnState.
     */
    @BindView(R.id.tv_choose_type)
    TextView tv_choose_type;


    /**
     * Set in onViewClicked. gotoSearch sends 1 to 3 to SearchResultActivity and 4 to the answer
     * search screen. The default of 1 matches the lesson highlight applied in initView.
     */
    private int searchType = 1;// 搜索的类型:1课程，2机构，3资讯，4答疑
    /**
     * Written by each search trigger just before saveSearchHistory and gotoSearch read it.
     */
    private String keyWord;

    /**
     * Kept in insertion order with the oldest entry at index 0. The same instance is cleared and
     * refilled rather than replaced.
     */
    private List<String> historyList;// 历史搜索记录
    private SearchHistoryGridViewAdapter historyAdapter;
    /**
     * Null until the first successful hot search response; after that it is cleared and refilled
     * in place.
     */
    private List<HotSearchInfo> hotList;// 热门搜索
    private SearchHotGridViewAdapter hotAdapter;
    private Integer type;// 搜索类型
    private String typeDestrcipt;// 搜索类型描述


    /**
     * Recreated on every onResume and cleared in onDestroy; getHotSearch posts message 101 to it.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search_for_index;
    }

    private void initFindBar() {
        // On KitKat and later the spacer is given the status bar height and made visible; below
        // that it keeps its layout settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            LinearLayout.LayoutParams head_param = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            head_param.height = StatusBarUtil.getStatusBarHeight(SearchForIndexActivity.this);
            emptyHead.setLayoutParams(head_param);
            emptyHead.setVisibility(View.VISIBLE);
        }
        // 关闭软键盘
        EditorUtil.hideSoftKeyboard(SearchForIndexActivity.this, et_findbar);
        // A TextView holds a single editor-action listener, so this one and the one set in
        // initEvent replace each other, and only the later one handles the search key. Returning
        // true for IME_ACTION_SEARCH marks the action as consumed.
        et_findbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean doSomething = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditorUtil.hideSoftKeyboard(SearchForIndexActivity.this, et_findbar);
                    // 搜索
                    doSomething = true;
                }
                return doSomething;
            }
        });
    }

    /**
     * Loads stored history before initHistory builds its adapter on historyList, then prepares the
     * hot grid. Finally it highlights the lesson tab to match searchType's default of 1.
     */
    @Override
    protected void initView() {
        // 注册订阅者
        EventBus.getDefault().register(this);

        getLocSearchRecord();

        initFindBar();

        initHistory();

        initHot();

        // 添加默认值:课程
        setBtnState(0, tv_lesson.getText().toString());
    }

    /**
     * Rebuilds historyList from the preference string. For example, "java;python" gives ["java",
     * "python"]; with no stored record the list is left empty.
     */
    private void getLocSearchRecord() {
        //历史搜索
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            // Clearing instead of creating a new list keeps existing references to this instance
            // valid.
            historyList.clear();
        }
        //历史搜索
        String record = SharedPreferenceUtil.getData("searchRecord");
        if (!StringUtil.nil(record)) {
            String[] recordArray = record.split(";");
            for (String str : recordArray) {
                historyList.add(str);
            }
        }
    }

    /**
     * Creates the history adapter over historyList and sets the empty-state views from the list's
     * size.
     */
    private void initHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyAdapter = new SearchHistoryGridViewAdapter(this, historyList);
        gd_history.setAdapter(historyAdapter);
        isEmptyHistory();
    }

    /**
     * 初始化热门搜索列表
     */
    private void initHot() {
        // The hot adapter starts on an empty list; data arrives later through the message-101
        // handler.
        hotAdapter = new SearchHotGridViewAdapter(this, new ArrayList<HotSearchInfo>());
        gd_hot_search.setAdapter(hotAdapter);

        // Shows the no-hot-search tip while hotList is null or empty.
        if (StringUtil.isEmptyList(hotList)) {
            tv_hot_tip.setVisibility(View.VISIBLE);
        } else {
            tv_hot_tip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Only the network load happens here; history was already read from preferences in
        // initView.
        getHotSearch();
    }

    /**
     * 获取热门搜索
     */
    private void getHotSearch() {
        // Requests the hot keyword list and parses the JSON reply into ResultListInfo of
        // HotSearchInfo through a fastjson TypeReference, which keeps the generic element type.
        new NetworkTask(SearchForIndexActivity.this, "/API/Jgkcb/kcss",
                new NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context mContext, String resultDate) {
                        LogUtil.e("TAG", "热门搜索--->>" + resultDate);
                        ResultListInfo<HotSearchInfo> hotInfo = JSON.parseObject(resultDate,
                                new TypeReference<ResultListInfo<HotSearchInfo>>() {
                                });
                        // Status 1 is handled as success; any other status shows the server
                        // message as a toast.
                        if (hotInfo.getStatus() == 1) {
                            if (hotList == null) {
                                hotList = new ArrayList<>();
                            } else {
                                hotList.clear();
                            }
                            // An empty info list leaves hotList cleared and posts no message.
                            if (!StringUtil.isEmptyList(hotInfo.getInfo())) {
                                hotList.addAll(hotInfo.getInfo());
                                // With a handler present, message 101 updates the grid through
                                // handleMessage. When the handler is null, it is only created and
                                // no message is sent in this call.
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(101);
                                } else {
                                    initHandler();
                                }

                            }
                        } else {
                            showToast(hotInfo.getMsg());
                        }
                    }

                    @Override
                    public void onException(Context mContext, HttpResult result) {
                        // Any request failure shows a generic network-error toast and leaves
                        // hotList unchanged.
                        showToast("网络异常");
                    }
                }).execute();
    }

    @Override
    protected void initEvent() {
        // Pressing the keyboard search key reads the field text as the keyword, records it and
        // opens the results screen.
        et_findbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean doSomething = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = et_findbar.getText().toString();
                    saveSearchHistory();
                    gotoSearch();
                    // 直接搜索
                    doSomething = true;
                }
                return doSomething;
            }
        });
        // 历史搜索点击
        gd_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Searching again with a stored keyword does not move it, because
                // saveSearchHistory skips keywords already present.
                keyWord = historyList.get(position);
                saveSearchHistory();
                gotoSearch();
            }
        });
        // 热门搜索点击
        gd_hot_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The hot keyword's description becomes the search text; its type fields are
                // copied into type and typeDestrcipt.
                keyWord = hotList.get(position).getLabeldescript();

                type = hotList.get(position).getType();
                typeDestrcipt = hotList.get(position).getTypedescript();
                saveSearchHistory();
                gotoSearch();
            }

        });

    }

    /**
     * A single handler covers the back button, the four category tabs, the clear-history icon and
     * the search icon.
     */
    @OnClick({R.id.img_return, R.id.tv_lesson, R.id.tv_organization, R.id.tv_news,
            R.id.tv_aq, R.id.img_clear_history, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_return:
                finish();
                break;
            //课程
            case R.id.tv_lesson:
                // searchType values 1 to 4 pair with setBtnState indexes 0 to 3.
                searchType = 1;
                setBtnState(0, tv_lesson.getText().toString());
                break;
            //机构
            case R.id.tv_organization:
                searchType = 2;
                setBtnState(1, tv_organization.getText().toString());
                break;
            //资讯
            case R.id.tv_news:
                searchType = 3;
                setBtnState(2, tv_news.getText().toString());
                break;
            //答疑
            case R.id.tv_aq:
                searchType = 4;
                setBtnState(3, tv_aq.getText().toString());
                break;
            //清楚搜索记录
            case R.id.img_clear_history:
                // Clears memory, the adapter and the preference together, so a later
                // getLocSearchRecord does not bring the entries back.
                historyList.clear();
                historyAdapter.setmList(historyList);
                historyAdapter.notifyDataSetChanged();
                SharedPreferenceUtil.SaveData("searchRecord", "");

                isEmptyHistory();
                break;
            //搜索图标
            case R.id.img_search:
                // Follows the same path as the keyboard search key.
                keyWord = et_findbar.getText().toString();
                saveSearchHistory();
                gotoSearch();
                break;
        }
    }

    /**
     * 跳转搜索结果页
     */
    private void gotoSearch() {
        // Hides the keyboard and empties the field, replacing the text that saveSearchHistory put
        // there.
        EditorUtil.hideSoftKeyboard(SearchForIndexActivity.this, et_findbar);
        et_findbar.setText("");

        // Categories 1 to 3 share SearchResultActivity, which gets "type" 0 and the category in
        // "searchType". Category 4 goes to SearchResultForAnserActivity with only the keyword.
        if (searchType < 4) {
            Intent intent = new Intent(this, SearchResultActivity.class);
            // When the keyword is empty, no "keyword" extra is put into the intent.
            if (!StringUtil.nil(keyWord)) {
                intent.putExtra("keyword", keyWord);
            }
            intent.putExtra("type", 0);
            intent.putExtra("searchType", searchType);
            startActivity(intent);
        } else {// 答疑
            Intent sintent = new Intent(this, SearchResultForAnserActivity.class);
            if (!StringUtil.nil(keyWord)) {
                sintent.putExtra("keyword", keyWord == null ? "" : keyWord);
            }
            startActivity(sintent);
        }
    }

    /**
     * 保存历史搜索记录
     */
    private void saveSearchHistory() {
        // Only non-empty keywords are recorded, and only when they are not already in historyList.
        // Otherwise the list, the preference and the field all stay as they are.
        if (!StringUtil.nil(keyWord)) {
            // 查看存储的列表中是否已经含有该字符串
            if (!historyList.contains(keyWord)){
            if (historyList.contains(keyWord)) {//如果有，删除原位置，替换开头
                historyList.remove(keyWord);
                if (historyList.size()>0){
                    historyList.set(0, keyWord);
                }else{
                    historyList.add(keyWord);
                }
            } else {// 如果没有
                // New keywords are appended at the end, so index 0 holds the oldest entry.
                historyList.add(keyWord);
            }
            // Puts the keyword into the field; gotoSearch clears it right after.
            et_findbar.setText(keyWord);

            // 达到上限时删除最早的一条
            if (historyList.size() >= 9) {
                // Caps history at 8 entries: adding a ninth makes the size 9, so index 0, the
                // oldest, is dropped.
                historyList.remove(0);
            }
            // Joins the entries with ";", so ["a", "b", "c"] becomes "a;b;c". The list cannot be
            // empty here because a keyword was just added.
            String str_history = historyList.get(0);
            for (int i = 1; i < historyList.size(); i++) {
                str_history = str_history + ";" + historyList.get(i);
            }

            // getLocSearchRecord splits this stored string on the next load or refresh event.
            SharedPreferenceUtil.SaveData("searchRecord", str_history);
            historyAdapter.setmList(historyList);
            historyAdapter.notifyDataSetChanged();

            isEmptyHistory();
        }
        }
    }

    /**
     * 是否存在历史纪录
     */
    private void isEmptyHistory() {
        // An empty history shows the tip and hides the clear icon; a non-empty one does the
        // reverse.
        if (historyList.size() > 0) {
            tv_history_tip.setVisibility(View.GONE);
            img_clear_history.setVisibility(View.VISIBLE);
        } else {
            tv_history_tip.setVisibility(View.VISIBLE);
            img_clear_history.setVisibility(View.GONE);

        }
    }

    /**
     * 设置按钮的选中状态
     *
     * @param index 选中位置 0,课程；1，机构；2，资讯；3，答疑。
     * @param text  按钮显示的文字
     */
    private void setBtnState(int index, String text) {
        // The label becomes "搜" plus the tapped tab's text.
        tv_choose_type.setText("搜" + text);
        // The selected tab gets white text on btn_circle_green and the others get black text on
        // transparent. An index outside 0 to 3 falls to default, which un-highlights all four
        // tabs.
        switch (index) {
            case 0://课程
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.white));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_news.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_lesson.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tv_organization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_news.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_aq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
            case 1://机构
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.white));
                tv_news.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_lesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_organization.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tv_news.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_aq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
            case 2://资讯
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_news.setTextColor(CommonUtil.getColor(R.color.white));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_lesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_organization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_news.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tv_aq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
            case 3://答疑
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_news.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.white));
                tv_lesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_organization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_news.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_aq.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                break;

            default:// 默认，需要恢复所有状态
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_news.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_lesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_organization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_news.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_aq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
        }

    }

    /**
     * 收到刷新事件后重新读取历史搜索记录
     *
     * @param integer 事件标记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHistoryList(Integer integer) {
        // Reacts only to the REFRESHHISTORYLIST tag, and ThreadMode.MAIN delivers it on the main
        // thread. Other Integer events posted on the bus are ignored.
        if (integer != null && integer == EventStatuTag.REFRESHHISTORYLIST) {
            getLocSearchRecord();
            // Hands the reloaded list to the history adapter.
            historyAdapter.setmList(historyList);
        }
    }

    @Override
    protected void onResume() {
        // A new handler replaces mHandler on every resume, before super.onResume runs.
        initHandler();
        super.onResume();
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        // The no-argument Handler binds to the calling thread's looper; it is built from onResume,
        // so handleMessage runs where views can be touched.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101: {// 获取热门搜索成功
                        // The tip follows the emptiness of hotList, and the adapter only receives
                        // hotList when it has entries.
                        if (StringUtil.isEmptyList(hotList)) {
                            tv_hot_tip.setVisibility(View.VISIBLE);
                        } else {
                            tv_hot_tip.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isEmptyList(hotList)) {
                            hotAdapter.setmList(hotList);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against an unbound view before hiding the keyboard.
        if (et_findbar!=null){
             EditorUtil.hideSoftKeyboard(SearchForIndexActivity.this, et_findbar);
        }

        // 解绑定
        EventBus.getDefault().unregister(this);

        // Removes any queued message 101 and drops the reference, so a network reply that arrives
        // later finds mHandler null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
