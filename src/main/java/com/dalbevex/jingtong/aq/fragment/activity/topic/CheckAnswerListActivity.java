/*
 * Shows one user's answers as a paged list with pull-to-refresh. initView reads a TopicInfo from
 * the intent extra "info" and sets up the list with an empty adapter. initData, which
 * pull-to-refresh also calls, requests page 1 of /API/Question/allhd for that user's fid and
 * replaces the adapter contents; loadMore requests the next page and appends to them. Both share
 * page, count and infoList: count comes from a refresh response and turns off further loading once
 * infoList holds that many items.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.topic.CheckAnswerListAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.topic.CheckAnswerInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.CheckAnswerList;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户所有回复
 */

public class CheckAnswerListActivity extends BaseActivity {

    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recyclerView;
    private TopicInfo info;
    private CheckAnswerList allInfo;
    private List<CheckAnswerInfo> infoList;
    /**
     * Number of items asked for per page, sent as pagesize with every request.
     */
    private int pagesize = 10;
    /**
     * Total number of answers reported by the server, set only by a successful refresh. The title
     * shows it, and both handlers compare it with infoList's size.
     */
    private Long count = 0L;
    /**
     * Last page requested. A refresh resets it to 1; loadMore increments it before sending and
     * decrements it on failure, so it stays on the last page that loaded.
     */
    private int page = 1;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_check_answer_list;
    }

    private void initFindBar(){
        // On API 19 and above, the spacer is sized to the status bar height and shown, so the
        // header leaves room for the status bar. On older versions the spacer keeps its layout
        // values.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(params);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initView() {
        initFindBar();
        // The extra must be present, because both initData and loadMore call info.getUserfid()
        // when they send a request.
        getIntentData();
        btn_right.setVisibility(View.GONE);
        initRecycleView();
    }

    private void getIntentData() {
        info = (TopicInfo) getIntent().getSerializableExtra("info");
    }

    private void initRecycleView() {
        // Falls back to a direct lookup if the field was not bound.
        if(ptr_recyclerView == null) ptr_recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recyclerView.setLayoutManager(layoutManager);
        ptr_recyclerView.setPullRefreshEnabled(true);
        ptr_recyclerView.setLoadingMoreEnabled(true);
        ptr_recyclerView.displayLastRefreshTime(true);
        ptr_recyclerView.setRefreshLimitHeight(100);
        // Starts with an empty adapter. Every later update goes through its clear and add methods,
        // reached by casting getAdapter().
        ptr_recyclerView.setAdapter(new CheckAnswerListAdapter(new ArrayList<CheckAnswerInfo>(),this));
        ptr_recyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    protected void initData() {
        NetworkTask task = new NetworkTask(this, "/API/Question/allhd", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "---->>用户所有回答：" + resultDate);
                // Skips all UI work when the list field is null, as it is after the bindings are
                // cleared.
                if (ptr_recyclerView != null) {
                    ResultInfo<CheckAnswerList> rs = JSON.parseObject(resultDate,
                            new TypeReference<ResultInfo<CheckAnswerList>>() {
                            });
                    if (rs.getStatus() == 1) {
                        // A successful page 1 replaces everything: the old list is emptied, the
                        // server's list becomes infoList, and the adapter is cleared and refilled
                        // from it.
                        if (allInfo != null) allInfo = null;
                        if (!StringUtil.isEmptyList(infoList)) infoList.clear();
                        allInfo = rs.getInfo();
                        infoList = allInfo.getHdlist();
                        // This count is the user's total number of answers, not the size of this
                        // page.
                        count = rs.getCount();
                        toolbar_title.setText("共"+String.valueOf(count)+"条回答");
                        ((CheckAnswerListAdapter) ptr_recyclerView.getAdapter()).clear();
                        ((CheckAnswerListAdapter) ptr_recyclerView.getAdapter()).add(infoList);
                    }
                    ptr_recyclerView.setRefreshComplete();
                    // Example: with count 8 and pagesize 10, page 1 returns all 8 items, and 8 <=
                    // 8 turns load-more off. With count 23 it stays on.
                    if(infoList != null && count <= infoList.size()) ptr_recyclerView.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                ptr_recyclerView.setRefreshFail();
            }
        });
        // Resetting page here makes the next loadMore ask for page 2.
        page = 1;
        task.execute("fid", info.getUserfid(), "page", "1", "pagesize",""+pagesize);
    }

    private void loadMore() {
        NetworkTask task = new NetworkTask(this, "/API/Question/allhd", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "---->>用户所有回答：" + resultDate);
                if (ptr_recyclerView != null) {
                    ResultInfo<CheckAnswerList> rs = JSON.parseObject(resultDate,
                            new TypeReference<ResultInfo<CheckAnswerList>>() {
                            });
                    if (rs.getStatus() == 1) {//加载更多成功
                        // infoList is still null if no refresh has succeeded yet.
                        if (infoList == null) infoList = new ArrayList<CheckAnswerInfo>();
                        List<CheckAnswerInfo> newList = rs.getInfo().getHdlist();
                        infoList.addAll(newList);
                        ((CheckAnswerListAdapter) ptr_recyclerView.getAdapter()).add(newList);
                    } else {//加载更多失败
                        // A status other than 1 is treated as no more data. Undoing the
                        // pre-increment makes the next attempt ask for the same page again.
                        page--;
                        showToast("没有更多了");
                    }

                    // Example with count 23: pages of 10 and then 10 bring infoList to 20, so
                    // loading stays on; a final page of 3 makes 23 <= 23 and turns it off.
                    if(infoList != null && count <= infoList.size()) ptr_recyclerView.setLoadingMoreEnabled(false);
                    ptr_recyclerView.setLoadMoreComplete();
                }
            }
            @Override
            public void onException(Context context, HttpResult result) {
                page--;
                ptr_recyclerView.setLoadMoreFail();
                showToast("网络异常");
            }
        });
        // ++page sends the incremented value, so right after a refresh this asks for page 2.
        task.execute("fid", info.getUserfid(), "page", "" + (++page), "pagesize",""+pagesize);
    }

    @Override
    protected void initEvent() {
        // The return arrow only closes this screen.
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
