/*
 * Shows a paged, pull-to-refresh list of the current user's question-and-answer entries, fetched
 * from one of two server endpoints chosen by requestCode (1 for questions, any other value for the
 * answers endpoint). The view is inflated once and kept in rootView. onVisibleLoad runs the first
 * load and wires item clicks only once, and only after the view exists and the fragment is
 * visible. initData resets to page 1 and replaces the list, while loadMore raises the page and
 * appends to it. Both end in setFooterData, which compares the server's total count with infoList
 * to turn further loading on or off.
 */
package com.dalbevex.jingtong.user.fragment.myquestion.answer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.activity.AQDetailsActivity;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.VisibleFragment;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.activity.myquestion.answer.activity.CheckMyAnswerListActivity;
import com.dalbevex.jingtong.user.activity.myquestion.answer.activity.MyQuestionAndAnswerActivity;
import com.dalbevex.jingtong.user.adapter.myquestion.answer.MyQuestionAndAnswerRecyclerAdapter;
import com.dalbevex.jingtong.user.fragment.myorder.MyOrderFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：问答列表
 */

public class MyQuestionAndAnswerFragment extends VisibleFragment {

    private static final String TAG = MyOrderFragment.class.getSimpleName();
    /**
     * Inflated once and reused when onCreateView runs again, so a recreated view keeps the same
     * adapter, listeners and loaded rows.
     */
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.ptrRecyclerView)
    PullToRefreshRecyclerView ptrRecyclerView;
    private AnimationDrawable animationDrawable;
    private TextView tvFooter;
    private int requestCode = 1;// 1、我的问题   2、我的回答
    /**
     * Set once the view is built; onVisibleLoad returns early until then.
     */
    private boolean isInit = false;
    /**
     * Stays true until the first full onVisibleLoad pass, so later visibility changes do not
     * reload or re-register the click listener.
     */
    private boolean unLoad = true;
    /**
     * 1-based page sent to the server; loadMore raises it before sending and lowers it again when
     * that page yields nothing, fails or arrives after the view is gone.
     */
    private int page = 1;
    private int limit = 10;
    private String Url = null;
    /**
     * Entries shown, in adapter order, so a click position can index it; null until the first
     * refresh with status 1.
     */
    private List<AQMainInfo> infoList;
    /**
     * Total entry count reported by the last refresh with status 1, compared with infoList.size()
     * to decide whether more pages exist; 0 before any such refresh.
     */
    private long dataCount = 0;

    /**
     * requestCode goes into the arguments bundle so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static MyQuestionAndAnswerFragment newInstance(int requestCode) {

        MyQuestionAndAnswerFragment fragment = new MyQuestionAndAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    public MyQuestionAndAnswerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 1 (questions) when the key is absent.
            requestCode = bundle.getInt("requestCode", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates, builds the list and may start loading; later calls only rebind
        // the ButterKnife fields to the kept view, because onDestroyView unbinds them.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_my_question_and_answer, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            // Must be set before onVisibleLoad, which does nothing while isInit is false.
            isInit = true;
            /**初始化的时候去加载数据**/
            onVisibleLoad();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Clears any refresh or load-more indicator left showing when the kept view is attached
        // again.
        if (ptrRecyclerView != null) {
            ptrRecyclerView.setLoadMoreComplete();
            ptrRecyclerView.setRefreshComplete();
        }
        return rootView;
    }

    /**
     * 初始化加载动画
     */
    private void initLoadingDialog() {
        if (ll_loading == null) {
            ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) rootView.findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    /**
     * 开始加载动画
     */
    private void startAnimator(ImageView imgAnimator) {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }
        // Setting the resource again yields the drawable to animate; the cast requires that
        // resource to be an AnimationDrawable.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 停止加载动画
     */
    private void stopAnimator() {
        // Null checks let this run from onDestroy after onDestroyView has cleared the bound views.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {

        if (ptrRecyclerView == null) {
            ptrRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrRecyclerView);
        }
        /**初始化加载动画**/
        initLoadingDialog();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRecyclerView.setLayoutManager(layoutManager);
        ptrRecyclerView.setPullRefreshEnabled(true);
        ptrRecyclerView.setLoadingMoreEnabled(true);
        ptrRecyclerView.displayLastRefreshTime(true);
        // Pull-down reloads from page 1; load-more fetches the next page.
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

        /**初始化Footer**/
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_rec_footer, null);
        // Its text is set only by setFooterData.
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        ptrRecyclerView.addFooterView(footerView);
        ptrRecyclerView.setRefreshLimitHeight(100);

        /**初始化数据适配器**/
        MyQuestionAndAnswerRecyclerAdapter adapter = new MyQuestionAndAnswerRecyclerAdapter(ptrRecyclerView.getContext(), new ArrayList<AQMainInfo>());
        // The adapter starts empty and is filled only by the initData and loadMore callbacks,
        // which cast getAdapter() back to this type.
        adapter.setRequestCode(requestCode);
        ptrRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onVisibleLoad() {
        // Proceeds only once, after initView and while the fragment is visible.
        if (!isInit || !isVisible || !unLoad) {
            return;
        }
        /**初始化数据**/
        initData();
        /**初始化事件**/
        initEvent();
        // Cleared after the load has started, so later calls return at once.
        unLoad = false;
    }

    /**
     * 初始化事件
     **/
    private void initEvent() {
        ptrRecyclerView.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                Intent intent;
                // requestCode 1 opens AQDetailsActivity; any other value opens
                // CheckMyAnswerListActivity.
                if (requestCode == 1) {
                    intent = new Intent(getContext(), AQDetailsActivity.class);
                } else {
                    intent = new Intent(getContext(), CheckMyAnswerListActivity.class);
                }
                // Click positions run one ahead of infoList: position 1 passes infoList.get(0).
                // Nothing opens while StringUtil.isEmptyList reports the list empty.
                if (!StringUtil.isEmptyList(infoList)) {
                    intent.putExtra("AQInfo", (Serializable) infoList.get(position - 1));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder vh, int position) {
                // Long clicks are consumed with no action.
                return true;
            }
        });
    }

    /**
     * 网络请求加载更多数据
     */
    private void loadMore() {
        String url;
        // Same endpoint choice as in initData.
        if (requestCode == 1) {
            url = "/API/Question/myquestion";
        } else {
            url = "/API/Question/wdhd";
        }
        NetworkTask task = new NetworkTask(getContext(), url, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(final Context context, String resultDate) {
                // The view was destroyed before the reply came, so the page raise is undone and
                // the next load asks for the same page.
                if (ptrRecyclerView == null) {
                    page--;// 更新页码
                    return;
                }
                LogUtil.e(TAG, "----->>我的问答=" + resultDate);
                ResultListInfo<AQMainInfo> resultListInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<AQMainInfo>>() {
                });
                // Status 1 with entries appends them to both infoList and the adapter; status 1
                // with null info rolls page back; any other status shows the same toast but leaves
                // page raised.
                if (resultListInfo.getStatus() == 1) {
                    if (resultListInfo.getInfo() != null) {
                        infoList.addAll(resultListInfo.getInfo());
                        ((MyQuestionAndAnswerRecyclerAdapter) ptrRecyclerView.getAdapter()).add(resultListInfo.getInfo());// 设置数据
                    } else {
                        page--;// 更新页码
                        ToastUtil.showToast(getContext(), "没有更多了");
                    }
                } else {
                    ToastUtil.showToast(getContext(), "没有更多了");
                }
                // Recomputes whether load-more stays enabled from dataCount and the grown
                // infoList.
                setFooterData();
                ptrRecyclerView.setLoadMoreComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(getContext(), "网络请求异常");
                // Rolls back the page raise so a retry asks for the same page.
                page--;// 更新页码
                ptrRecyclerView.setLoadMoreFail();
                setFooterData();
            }
        });
        // page is raised before sending: with page 1 shown, the first load-more asks for page 2
        // with pagesize 10.
        task.execute(
                "fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "page", "" + (++page),
                "pagesize", "" + limit
        );
    }

    /**
     * 网络请求初始化数据
     */
    public void initData() {
        // A refresh always restarts at page 1, whatever page loadMore had reached.
        page = 1;
        String url;
        if (requestCode == 1) {// 1、我的问题列表
            url = "/API/Question/myquestion";
        } else {
            url = "/API/Question/wdhd";
        }
        NetworkTask task = new NetworkTask(getContext(), url, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(final Context context, String resultDate) {
                // Replies that arrive after the view was destroyed are dropped.
                if (ptrRecyclerView != null) {
                    LogUtil.e(TAG, "----->>我的问答=" + resultDate);
                    ResultListInfo<AQMainInfo> resultListInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<AQMainInfo>>() {
                    });
                    if (resultListInfo.getStatus() == 1) {
                        // Makes infoList non-null for setFooterData even when info is null; when
                        // info is present, infoList is replaced by the server's list rather than
                        // filled.
                        if (infoList == null) {
                            infoList = new ArrayList<AQMainInfo>();
                        } else {
                            infoList.clear();
                        }
                        if (resultListInfo.getInfo() != null) {
                            infoList = resultListInfo.getInfo();
                            ((MyQuestionAndAnswerRecyclerAdapter) ptrRecyclerView.getAdapter()).clear();
                            ((MyQuestionAndAnswerRecyclerAdapter) ptrRecyclerView.getAdapter()).add(resultListInfo.getInfo());
                        }
                        page = 1;
                        // Total across all pages, e.g. a count of 25 with 10 rows loaded leaves
                        // load-more enabled.
                        dataCount = resultListInfo.getCount();
                        ptrRecyclerView.setRefreshComplete();
                        // Sends message 101 to MyQuestionAndAnswerActivity's static handler one
                        // second later, only when both the activity instance and its handler
                        // exist.
                        if (MyQuestionAndAnswerActivity.instance != null && MyQuestionAndAnswerActivity.instance.handler != null)
                            MyQuestionAndAnswerActivity.instance.handler.sendEmptyMessageDelayed(101, 1000);
                    } else
                        ptrRecyclerView.setRefreshFail();

                    setFooterData();

                    // Hides the first-load animation whatever the status.
                    stopAnimator();

                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(getContext(), "网络请求异常");
                if (ptrRecyclerView != null) {
                    ptrRecyclerView.setRefreshFail();
                }
                // Runs even when the view is gone; the footer and animation methods handle null
                // views.
                setFooterData();
                stopAnimator();
            }
        });
        task.execute(
                "fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "page", "" + page,
                "pagesize", "" + limit
        );
    }

    /**
     * 设置底部提示 规则 1、没有数据 2、无更多了
     */
    private void setFooterData() {
        // A count of 0, including before any refresh with status 1, shows the empty message for
        // the list type and disables load-more; requestCode values other than 1 and 2 leave the
        // footer text as it was.
        if (dataCount <= 0) {
            switch (requestCode) {
                case 1:
                    tvFooter.setText("没有提问过问题");
                    if (ptrRecyclerView != null) {
                        ptrRecyclerView.setLoadingMoreEnabled(false);
                    }
                    break;
                case 2:
                    tvFooter.setText("你没有评论过");
                    if (ptrRecyclerView != null) {
                        ptrRecyclerView.setLoadingMoreEnabled(false);
                    }
                    break;
            }
        } else {
            // Example: a count of 25 with 20 loaded keeps load-more on; once 25 are loaded it is
            // turned off and the footer shows the no-more text.
            if (dataCount > infoList.size()) {
                if (ptrRecyclerView != null) {
                    ptrRecyclerView.setLoadingMoreEnabled(true);
                }
            } else {
                if (ptrRecyclerView != null) {
                    ptrRecyclerView.setLoadingMoreEnabled(false);
                }
                tvFooter.setText("没有更多了");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopAnimator null-checks its views, so it also runs after onDestroyView has cleared
        // them.
        stopAnimator();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; onCreateView binds them again to the kept rootView if the
        // view is recreated.
        unbinder.unbind();
        stopAnimator();
    }

}
