/*
 * Shows the paged comment list for one question item and lets the user reply to it. The item
 * arrives as an AQMainInfo under the intent key "AQInfo", and its fid goes with every request to
 * /API/Question/plxqy along with the page number. getData reloads from page 1 and replaces the
 * list, while loadMore asks for the next page and appends to it. Both keep mListInfos and the
 * adapter holding the same items, then setFooterData picks the footer text from the item count and
 * the server total. The reply button passes the same item to AddAnswerActivity, which refreshes
 * this list through the static instance after a successful post.
 */
package com.dalbevex.jingtong.user.activity.myquestion.answer.activity;

import android.content.Context;
import android.content.Intent;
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
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.adapter.myquestion.answer.CheckMyAnswerListRecAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckMyAnswerListActivity extends BaseActivity {

    /**
     * Static handle assigned in initView; AddAnswerActivity reads it to reach ptrRec.
     */
    public static CheckMyAnswerListActivity instance;

    @BindView(R.id.ptr_rec)
    PullToRefreshRecyclerView ptrRec;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    /**
     * Holds the same items as the adapter and supplies the count for the footer; it stays null
     * until the first successful response.
     */
    private List<AQMainInfo> mListInfos;
    private AQMainInfo info;

    /**
     * Page of the last request. getData resets it to 1, and loadMore increments it before sending
     * and decrements it when the request fails.
     */
    private int page = 1;
    private TextView tvFooter;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_check_my_answer_list;
    }

    private void initFindBar() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentData() {
        info = (AQMainInfo) getIntent().getSerializableExtra("AQInfo");
    }

    @Override
    protected void initView() {
        instance = this;
        initFindBar();
        // Every request reads info, so it is loaded before initRec starts the first refresh.
        getIntentData();
        tv_title.setText("评论");
        btn_right.setText("回复");
        btn_right.setTextSize(18);
        btn_right.setTextColor(CommonUtil.getColor(R.color.text_black));
        initRec();
    }

    private void initRec() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRec.setLayoutManager(layoutManager);
        ptrRec.setPullRefreshEnabled(true);
        ptrRec.setLoadingMoreEnabled(true);
        ptrRec.displayLastRefreshTime(true);
        ptrRec.setPullToRefreshListener(new PullToRefreshListener() {// 下拉刷新
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // tvFooter, taken from this footer, is the only view setFooterData writes to.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_for_rec_footer, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        ptrRec.addFooterView(footerView);
        ptrRec.setRefreshLimitHeight(100);
        // Starts the first load before the adapter is set. The success callbacks cast getAdapter()
        // to CheckMyAnswerListRecAdapter, so setAdapter below must have run before any response is
        // handled. AddAnswerActivity uses the same call to reload this list.
        ptrRec.onRefresh();
        // The adapter starts empty; items reach it only through the add and clear calls in the
        // request callbacks.
        CheckMyAnswerListRecAdapter adapter = new CheckMyAnswerListRecAdapter(this, new ArrayList<AQMainInfo>());
        ptrRec.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    private void getData() {
        // Reset before the request so a later loadMore continues from page 2.
        page = 1;
        NetworkTask reqcommend = new NetworkTask(CheckMyAnswerListActivity.this, "/API/Question/plxqy", new NetworkTask.OnRequestListener() {

            // A status other than 1 leaves the list unchanged, but the refresh is still marked
            // complete and the footer still uses the count from the response.
            @Override
            public void onSuccess(Context context, String resultDate) {
                // 获取success
                ResultListInfo<AQMainInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<AQMainInfo>>() { //创建集合的类型

                });
                // 判断请求成功后
                if (result.getStatus() == 1) {
                    //第几页老数据
                    if (!StringUtil.isEmptyList(mListInfos)) {
                        // The list and the adapter are cleared together so they keep the same
                        // items. A null or empty list is replaced by a new one instead, which also
                        // covers the first load.
                        mListInfos.clear();
                        ((CheckMyAnswerListRecAdapter)ptrRec.getAdapter()).clear();
                    } else {
                        mListInfos = new ArrayList<>();
                    }
                    // 添加数据
                    if (!StringUtil.isEmptyList(result.getInfo())) {
                        // 获取成功后返回的list以及list的总数
                        mListInfos.addAll(result.getInfo());
                        ((CheckMyAnswerListRecAdapter)ptrRec.getAdapter()).add(result.getInfo());//这里添加recycler
                    }
                }
                // 调用刷新刷新完成
                ptrRec.setRefreshComplete();
                // 是否还有数据,并且设置页脚显示内容
                setFooterData(result.getCount());
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                // 是否还有数据,并且设置页脚显示内容
                setFooterData(0L);
                // With count 0 the footer shows the empty text if no items are held, and the
                // no-more text otherwise, since any size is at least 0.
                ptrRec.setRefreshFail();
            }
        });
        reqcommend.execute(new String[]{"fid", info.getFid(), "page", page + ""});
    }

    /**
     * Requests the page after the last one and appends its items. When the server rejects the
     * request or the network fails, the page number is rolled back so the next pull asks for the
     * same page again.
     */
    private void loadMore() {
        NetworkTask reqcommend = new NetworkTask(CheckMyAnswerListActivity.this, "/API/Question/plxqy",
                new NetworkTask.OnRequestListener() {

                    @Override
                    public void onSuccess(Context context, String resultDate) {
                        // 获取success
                        ResultListInfo<AQMainInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<AQMainInfo>>() { //创建集合的类型

                        });
                        // 判断请求成功后
                        if (result.getStatus() == 1) {
                            // 判断请求成功后
                            if (result.getStatus() == 1) {
                                //第几页老数据
                                if (mListInfos == null) {
                                    // Covers a load-more response that arrives before any
                                    // successful refresh has created the list.
                                    mListInfos = new ArrayList<>();
                                }
                                // 添加数据
                                if (!StringUtil.isEmptyList(result.getInfo())) {
                                    // 获取成功后返回的list以及list的总数
                                    mListInfos.addAll(result.getInfo());
                                    ((CheckMyAnswerListRecAdapter)ptrRec.getAdapter()).add(result.getInfo());//这里添加recycler
                                }
                            } else {
                                // 没有更多状态
                                showToast("没有更多");
                            }
                            // On an accepted page both setRefreshComplete and setLoadMoreComplete
                            // run; on a rejected status only setLoadMoreComplete does.
                            ptrRec.setRefreshComplete();
                        } else {
                            // Undoes the increment made before sending, because this page was not
                            // accepted.
                            page--;
                            showToast("没有更多");
                        }
                        ptrRec.setLoadMoreComplete();
                        // 是否还有数据,并且设置页脚显示内容
                        setFooterData(result.getCount());
                    }

                    @Override
                    public void onException(Context context, HttpResult result) {
                        // 请求失败，回退页码
                        page--;
                        showToast("网络异常");
                        // 是否还有数据,并且设置页脚显示内容
                        setFooterData(0L);
                        // A network failure also rolls the page back. Calling setFooterData(0L)
                        // gives the no-more text whenever items are already shown.
                        ptrRec.setLoadMoreFail();
                    }
                });
        // Example: after page 2 has loaded, page becomes 3 and 3 is sent; if that request fails,
        // page goes back to 2.
        page++;
        reqcommend.execute(new String[]{"fid", info.getFid(), "page", page + ""});
    }

    /**
     * 设置底部显示的内容
     * @param count：资料总数量
     */
    private void setFooterData(Long count) {
        // 是否还有数据
        if (StringUtil.isEmptyList(mListInfos)) {
            // An empty or null list takes priority over count, so the empty text shows even when
            // the server reported items.
            tvFooter.setText("暂无评论");
        } else if (mListInfos.size() >= count) {
            // Example: 20 items held with count 20 gives this text; with count 35 the else branch
            // shows the pull-up prompt instead.
            tvFooter.setText("无更多评论");
        } else {
            tvFooter.setText("上拉加载");
        }
    }

    @Override
    protected void initEvent() {
        // Passes on the same item this screen was opened with, under the key "info", which
        // AddAnswerActivity reads for the anfid it posts.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckMyAnswerListActivity.this, AddAnswerActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
            }
        });
    }

    /**
     * Wired by the view binding class to the return view; finishing is its only action.
     */
    @OnClick({R.id.user_info_img_return})
    public void onReturnClick(View view) {
        finish();
    }
}
