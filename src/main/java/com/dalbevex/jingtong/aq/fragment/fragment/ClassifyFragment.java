/*
 * Shows a paged, pull-to-refresh list of questions for one label and type pair, fetched from
 * "/API/Question/wdlby". The factory stores the label (requestCode) and type (mState) as
 * arguments, onCreate reads them back, and each view creation posts them on the EventBus. initView
 * builds the list, adapter, footer and loading animation; getData loads page 1 and replaces the
 * list, while loadMore requests the next page and appends. Both requests end in setFooterView,
 * which compares the server's total count with the accumulated infos to decide whether more pages
 * can load.
 */
package com.dalbevex.jingtong.aq.fragment.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dalbevex.jingtong.aq.fragment.activity.AnswerQuestionActivity;
import com.dalbevex.jingtong.aq.fragment.adapter.ClassifyRecyclerViewAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfoList;
import com.dalbevex.jingtong.aq.fragment.event.EventMsg;
import com.dalbevex.jingtong.base.fragment.BaseFragment;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifyFragment extends BaseFragment {
    private static final String TAG = ClassifyFragment.class.getSimpleName();
    @BindView(R.id.fragment_classify_recyclerview)
    PullToRefreshRecyclerView recyclerview;
    private Unbinder unbinder;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    //动画
    @BindView(R.id.img_animator)
    ImageView img_animator;
    private AnimationDrawable animationDrawable;
    /**
     * Sent as the "label" request parameter and the event label; falls back to 1 when the argument
     * is missing.
     */
    private int requestCode;//标签值
    private ClassifyRecyclerViewAdapter adapter;
    private List<AQMainInfo> infos;
    private View rootView;
    /**
     * Total item count reported by the server; only getData updates it, and setFooterView compares
     * it with infos.size().
     */
    private Long count = 0L; // 总条数
    /**
     * Number of the last page loaded; getData resets it to 1, loadMore pre-increments it and
     * decrements it again when a load fails, so a retry asks for the same page.
     */
    private int page = 1;
    private int limit = 10;  //分页条数
    private View FooterView;
    private TextView tvFooter;
    /**
     * Sent as the "type" request parameter; defaults to 1 like requestCode.
     */
    private int mState;

    /**
     * Passes the values through setArguments rather than fields, because Android keeps fragment
     * arguments when it recreates the fragment.
     */
    public static ClassifyFragment newInstance(int requestCode, int state) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            requestCode = args.getInt("requestCode", 1);
            mState = args.getInt("state", 1);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Posted on every onCreateView, not only the first, so subscribers hear about this label
        // and type again whenever the view is rebuilt.
        EventMsg classifyEvent = new EventMsg();
        classifyEvent.setType(mState);
        classifyEvent.setLabel(requestCode);
        EventBus.getDefault().post(classifyEvent);
        // The inflated view is cached and reused on later onCreateView calls, so loaded rows
        // survive, but ButterKnife must bind the fields again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classify, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Clears any refresh or load-more indicator left running when the earlier view was torn
        // down mid-request.
        if (recyclerview != null) {
            recyclerview.setRefreshComplete();
            recyclerview.setLoadMoreComplete();
        }
        return rootView;
    }

    /**
     * 初始化加载框
     */
    private void initLoadingDialog() {
        // The bound fields can be null after unbind, so the views are looked up directly in the
        // cached root.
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
     * 开启动画
     */
    private void startAnimator(ImageView imgAnimator) {
        // The cast assumes refresh_animator_1 is a frame animation; the drawable is kept so
        // stopAnimator can stop it later.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 关闭动画
     */
    private void stopAnimator() {
        // Both checks let stopAnimator run even when the loading overlay was never set up.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void initView() {
        // The overlay stays visible until the first getData response or failure calls
        // stopAnimator.
        initLoadingDialog();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setPullRefreshEnabled(true);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.displayLastRefreshTime(true);
        recyclerview.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recyclerview.setRefreshLimitHeight(100);
        // The adapter starts empty; getData and loadMore fill it by clearing it and adding the
        // whole infos list.
        adapter = new ClassifyRecyclerViewAdapter(recyclerview.getContext(), new ArrayList<AQMainInfo>());
        recyclerview.setAdapter(adapter);
        // Footer text starts blank and is set by setFooterView after each request.
        FooterView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_rec_footer, null);
        tvFooter = (TextView) FooterView.findViewById(R.id.tv_footer);
        recyclerview.addFooterView(FooterView);
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        NetworkTask task = new NetworkTask(recyclerview.getContext(), "/API/Question/wdlby", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (recyclerview != null) {
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate, new TypeReference<AQMainInfoList>() {
                    });
                    if (resultInfo != null) {
                        if (resultInfo.getStatus() == 1) {
                            // infos is still null if the first getData never succeeded.
                            if (infos == null) {
                                infos = new ArrayList<AQMainInfo>();
                            }
                            for (AQMainInfo hotContentInfo : resultInfo.getInfo()) {
                                infos.add(hotContentInfo);
                            }
                            // The adapter is refilled with the whole accumulated list rather than
                            // only the new page.
                            adapter.clear();
                            adapter.add(infos);
                        } else {
                            // Undoes the ++page done when the request was sent, so the next
                            // attempt asks for the same page.
                            page--;
                            ToastUtil.showToast(context, resultInfo.getMsg());
                        }
                        recyclerview.setLoadMoreComplete();
                    } else {
                        page--;
                        recyclerview.setLoadMoreFail();
                    }
                    setFooterView();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                page--;
                ToastUtil.showToast(context, "网络请求异常");
                recyclerview.setLoadMoreFail();
                setFooterView();
            }
        });
        // The page number is raised before sending: right after a refresh page is 1, so this
        // requests page 2 and leaves page at 2 on success.
        task.execute("page", "" + (++page), "pagesize", "" + limit, "type", "" + mState, "label", "" + requestCode);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        new NetworkTask(getContext(), "/API/Question/wdlby", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                // The response can arrive after the view was unbound, so nothing is touched then.
                if (recyclerview != null) {
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate, new TypeReference<AQMainInfoList>() {
                    });
                    LogUtil.e(TAG, "---->>" + resultDate);
                    if (resultInfo != null) {
                        // count is taken from every parsed response, even one whose status is not
                        // 1.
                        count = resultInfo.getCount();
                        if (resultInfo.getStatus() == 1) {
                            if (infos != null && !infos.isEmpty()) {
                                infos.clear();
                            }
                            // The response list becomes infos, and page goes back to 1 so the next
                            // loadMore asks for page 2.
                            infos = resultInfo.getInfo();
                            adapter.clear();
                            adapter.add(infos);
                            page = 1;
                        } else {
                            ToastUtil.showToast(context, resultInfo.getMsg());
                        }
                        recyclerview.setRefreshComplete();
                    } else {
                        recyclerview.setRefreshFail();
                    }
                    setFooterView();
                    stopAnimator();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // The toast is shown even when the view is gone; the list updates are not.
                ToastUtil.showToast(context, "网络请求异常");
                if (recyclerview != null) {
                    recyclerview.setRefreshFail();
                    setFooterView();
                    stopAnimator();
                }
            }
        }).execute("page", "1", "pagesize", "" + limit, "type", "" + mState, "label", "" + requestCode);
    }

    /**
     * 设置底部视图
     */
    private void setFooterView() {
        // Example: count 25 with 20 rows leaves the footer blank and load-more on; 25 with 25
        // shows "已到底部" and turns it off; a zero count or empty list shows "暂无内容".
        if (count > 0 && !StringUtil.isEmptyList(infos)) {
            if (count > infos.size()) {
                tvFooter.setText("");
                recyclerview.setLoadingMoreEnabled(true);
            } else if (count <= infos.size()) {
                tvFooter.setText("已到底部");
                recyclerview.setLoadingMoreEnabled(false);
            }
        } else {
            tvFooter.setText("暂无内容");
            recyclerview.setLoadingMoreEnabled(false);
        }
    }

    @Override
    protected void initEvent() {
        recyclerview.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent i = new Intent(getContext(), AQDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The click position is one ahead of the infos index, so position 1 opens
                // infos.get(0).
                bundle.putSerializable("AQInfo", infos.get(position - 1));
                i.putExtras(bundle);
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // The answer button passes its row's item straight to the answer screen, without looking
        // it up in infos.
        adapter.setOnAnswerListener(new ClassifyRecyclerViewAdapter.OnAnswerListener() {
            @Override
            public void onAnswer(int position, AQMainInfo item) {
                Intent intent = new Intent(getContext(), AnswerQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("AQInfo", item);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
