/*
 * Lists the user's fans from /API/Wdsc/wdfs in a pull-to-refresh RecyclerView, ten per page.
 * initData loads page 1 and replaces the list and adapter contents; a pull-down also calls it.
 * loadMore requests the next page and appends it. Both keep fansList as every item loaded so far
 * and compare its size with the server's count to decide whether load-more stays on. page holds
 * the last page requested: loadMore raises it before sending and lowers it again on failure, so a
 * retry asks for the same page.
 */
package com.dalbevex.jingtong.user.activity.mymessage;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.adapter.mymessage.MyFansAdapter;
import com.dalbevex.jingtong.user.domain.MyFansInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */

public class MyFansActivity extends BaseActivity {
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptrRecyclerView;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    private List<MyFansInfo> fansList;
    private TextView tvFooter;
    private int page = 1;
    /**
     * Total number of fans reported by the server. It stays at 0 until the first successful
     * response.
     */
    private Long count = 0L;

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initView() {
        initFindBar();
        tv_title.setText("我的粉丝");
        btn_right.setVisibility(View.GONE);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Falls back to a direct lookup when the binding has not set the field.
        if (ptrRecyclerView == null) {
            ptrRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_recyclerView);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRecyclerView.setLayoutManager(layoutManager);
        ptrRecyclerView.setPullRefreshEnabled(true);
        ptrRecyclerView.setLoadingMoreEnabled(true);
        ptrRecyclerView.displayLastRefreshTime(true);
        ptrRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        //footer
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_for_rec_footer, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        tvFooter.setText("已到底部");
        ptrRecyclerView.addFooterView(footerView);

        ptrRecyclerView.setRefreshLimitHeight(100);//刷新最小高度
        // Starts with an empty adapter, which the load callbacks fill through its add and clear.
        ptrRecyclerView.setAdapter(new MyFansAdapter(new ArrayList<MyFansInfo>(), this));
    }

    @Override
    protected void initData() {
        NetworkTask task = new NetworkTask(this, "/API/Wdsc/wdfs", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<MyFansInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<MyFansInfo>>() {
                });
                if (result.getStatus() == 1) {
                    count = result.getCount();
                    // An empty page leaves the list and the adapter as they were, so a refresh
                    // that returns nothing keeps showing the earlier items.
                    if (!StringUtil.isEmptyList(result.getInfo())) {
                        if (fansList == null) {
                            fansList = new ArrayList<MyFansInfo>();
                        } else {
                            // Clears both the list and the adapter before adding, so a refresh
                            // replaces items instead of repeating them. On the first load only the
                            // list is created.
                            fansList.clear();
                            ((MyFansAdapter) ptrRecyclerView.getAdapter()).clear();
                        }
                        fansList.addAll(result.getInfo());
                        ((MyFansAdapter) ptrRecyclerView.getAdapter()).add(fansList);
                    }
                }
                // The refresh is marked complete even when the status is not 1, so the spinner
                // stops; only a network exception marks it failed.
                ptrRecyclerView.setRefreshComplete();

                //已加载数量达到总数时,关闭继续加载功能
                if (fansList == null || fansList.size() >= count) {
                    tvFooter.setText("已到底部");
                    ptrRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    tvFooter.setText("");
                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                ptrRecyclerView.setRefreshFail();
                showToast("网络异常");
            }
        });
        // page goes back to 1 so that the next loadMore asks for page 2.
        page = 1;
        task.execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId,
                "page", "1", "pagesize", "10");
    }

    private void loadMore() {
        NetworkTask task = new NetworkTask(this, "/API/Wdsc/wdfs", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<MyFansInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<MyFansInfo>>() {
                });
                if (result.getStatus() == 1) {
                    count = result.getCount();
                    if (!StringUtil.isEmptyList(result.getInfo())) {
                        if (fansList == null) {
                            fansList = new ArrayList<MyFansInfo>();
                        }
                        // Only the new page goes to the adapter, while fansList keeps every page
                        // so its size can be checked against count.
                        fansList.addAll(result.getInfo());

                        ((MyFansAdapter) ptrRecyclerView.getAdapter()).add(result.getInfo());
                    }
                } else {
                    // A status other than 1 rolls page back, so the next load-more asks for the
                    // same page number again.
                    page--;
                    ptrRecyclerView.setLoadMoreFail();
                }
                //已加载数量达到总数时,关闭继续加载功能
                if (fansList == null || fansList.size() >= count) {
                    tvFooter.setText("已到底部");
                    ptrRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    tvFooter.setText("");
                }
                ptrRecyclerView.setLoadMoreComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                page--;
                ptrRecyclerView.setLoadMoreFail();
                showToast("网络异常");
            }
        });
        // ++page raises the counter before the request is built, so from page 1 this sends 2; both
        // failure paths undo the increase.
        task.execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId,
                "page", ++page + "", "pagesize", "10");
    }


    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.user_info_img_return)
    public void onReturnClick(View view) {
        finish();
    }

}
