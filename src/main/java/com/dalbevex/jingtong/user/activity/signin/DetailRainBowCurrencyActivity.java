/*
 * Shows a pull-to-refresh list below a status-bar spacer, with a return button that closes the
 * screen. initView sizes the spacer and sets up the list, giving it an adapter built with null and
 * a listener that routes pull-down to getData and pull-up to loadMore. initData also calls
 * getData. Both requests use the same path. On success each one ends its own refresh or load-more
 * indicator; on failure it shows a toast and marks that indicator as failed.
 */
package com.dalbevex.jingtong.user.activity.signin;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.adapter.sign.in.RainBowDetailRecyclerViewAdapter;

public class DetailRainBowCurrencyActivity extends BaseActivity {

    private static final String TAG = DetailRainBowCurrencyActivity.class.getSimpleName();

    private int page = 1;
    private int limit = 2;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @BindView(R.id.detail_rainbow_currency_recyclerview)
    PullToRefreshRecyclerView recyclerview;

    /**
     * 返回资源布局
     */
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_detail_rain_bow_currency;
    }

    @Override
    protected void initView() {
        //初始化标题栏
        initFindBar();
        initRecyclerView();

    }

    /**
     * 初始化标题
     */
    private void initFindBar() {
        // From API level 19 the spacer takes the status bar's height and becomes visible; on older
        // versions it keeps the height and visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams localParams = (LinearLayout.LayoutParams) this.emptyHead
                    .getLayoutParams();
            localParams.height = StatusBarUtil.getStatusBarHeight(this);
            this.emptyHead.setLayoutParams(localParams);
            this.emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // The layout manager gets its context from CommonUtil rather than from this activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommonUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        //设置是否可以下拉刷新
        recyclerview.setPullRefreshEnabled(true);
        //设置是否可以上拉加载更多
        recyclerview.setLoadingMoreEnabled(true);
        //能够监听到显示刷新时间
        recyclerview.displayLastRefreshTime(true);
        //设置刷新与更多监听
        recyclerview.setPullToRefreshListener(new PullToRefreshListener() {
            //刷新
            @Override
            public void onRefresh() {
                // Pull-down and pull-up each lead to a request below, and that request ends the
                // indicator it belongs to through the matching complete or fail call.
                getData();
            }

            //加载更多
            @Override
            public void onLoadMore() {
                loadMore();
            }

        });
        recyclerview.setRefreshLimitHeight(100);
        recyclerview.setAdapter(new RainBowDetailRecyclerViewAdapter(this,null));
    }

    /**
     * 更新数据
     */
    private void getData(){
        // Takes its context from recyclerview, so it can run only after the views are bound.
        new NetworkTask(recyclerview.getContext(), "/API/Jfmxb/qdy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                //数据请求成功
                if (recyclerview!=null){
                    // The null check covers a response that arrives after the bound view field has
                    // been cleared.
                    recyclerview.setRefreshComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult httpResult) {
                // On failure the user sees a toast, and the pull-down indicator is marked failed
                // rather than complete.
                showToast("网络请求异常");
                recyclerview.setRefreshFail();
            }

        });
    }

    /**
     * 加载更多
     */
    private void loadMore(){
        // Same path as getData; only the indicator differs, since this ends the load-more one
        // instead of the refresh one.
        new NetworkTask(recyclerview.getContext(), "/API/Jfmxb/qdy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                //数据请求成功
                if (recyclerview!=null){
                    recyclerview.setLoadMoreComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult httpResult) {
                showToast("网络请求异常");
                recyclerview.setLoadMoreFail();
            }

        });
    }


    @Override
    protected void initData() {
        //获取服务器数据
        getData();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.detail_rainbow_currency_img_return)
    public void onViewClicked(View view) {
        // Only the return button is bound to this handler, so the switch has one case and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.detail_rainbow_currency_img_return:
                finish();
                break;
        }
    }

}
