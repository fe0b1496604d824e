/*
 * Shows one paged list of question entries and uses requestCode to choose the server endpoint, the
 * request parameters and the empty-list text. initData fetches page 1, replaces infos and the
 * adapter content, resets page and hides the loading animation. loadMore pre-increments page,
 * appends the next page to infos and rolls page back when the response is unusable. Both paths
 * share infos, page and count, and both end in setFooter, which compares count with the adapter's
 * list size to decide whether pull-up loading stays on. Taps and the answer button open other
 * activities only when requestCode is below 3.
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
import com.dalbevex.jingtong.aq.fragment.adapter.HotAnswerRecyclerViewAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfoList;
import com.dalbevex.jingtong.base.application.JingTongApplication;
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

/**
 * 显示热门回答问题界面
 * 不同请求码显示不同的界面
 * <p>
 * 1：显示热门回答页面
 * 2：显示推荐页面
 * 3：显示邀请回答页面
 */
public class HotAnswerFragment extends BaseFragment {
    private static final String TAG = HotAnswerFragment.class.getSimpleName();
    @BindView(R.id.fragment_hot_answer_recyclerview)
    PullToRefreshRecyclerView recyclerview;

    // 请求码，用于显示不同的页面;
    private int requestCode;

    // 当前请求的页码
    private int page = 1;

    // 请求的每页的数量
    private int limit = 10;

    // 总记录数
    private Long count = 0L;

    // 适配器
    private HotAnswerRecyclerViewAdapter adapter;
    // 总数据集
    private List<AQMainInfo> infos = new ArrayList<AQMainInfo>();

    /**
     * Kept across view re-creation: onCreateView inflates the layout only the first time, so a
     * fragment that comes back reuses the same view tree and its list state.
     */
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    /**
     * Set by startAnimator and read by stopAnimator, which tolerates it still being null if
     * loading never started.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Text view inside the footer row; setFooter writes the empty-list or end-of-list message into
     * it.
     */
    private TextView tvFooter;

    /**
     * requestCode travels in the arguments bundle so that a fragment re-created by the system gets
     * it back in onCreate.
     */
    public static HotAnswerFragment newInstance(int requestCode) {
        HotAnswerFragment fragment = new HotAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取传递进来的请求码，默认为 1
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The default 1 applies only when the bundle lacks the key. Without any arguments
            // requestCode stays at 0, which still takes every "< 3" branch but gets no empty-list
            // text in setFooter.
            requestCode = args.getInt("requestCode", 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hot_answer, container, false);

        }
        // Binding runs on every call, even when rootView is reused, so the annotated fields are
        // set again each time the view is handed out.
        unbinder = ButterKnife.bind(this, rootView);
        if (recyclerview != null) {
            // Clears any refresh or load-more indicator that may still be showing on a reused
            // view.
            recyclerview.setRefreshComplete();
            recyclerview.setLoadMoreComplete();
        }
        return rootView;
    }

    // 初始化加载图片
    private void initLoadingDialog() {
        // Falls back to a manual lookup when binding has not filled the field; either way rootView
        // must already exist, so this works only after onCreateView.
        if (ll_loading == null) {
            ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) rootView.findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    // 开始动画
    private void startAnimator(ImageView imgAnimator) {
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        // The cast requires refresh_animator_1 to be a frame-animation drawable; the instance is
        // kept so that stopAnimator stops this exact drawable.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    // 停止动画
    private void stopAnimator() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void initView() {
        // The loading overlay is shown before the list is set up and stays visible until
        // initData's success or error callback calls stopAnimator.
        initLoadingDialog();
        // 布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setPullRefreshEnabled(true);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.displayLastRefreshTime(true);
        // Pull-down reruns the first-page request, which replaces everything loaded so far;
        // pull-up appends the next page.
        recyclerview.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recyclerview.setRefreshLimitHeight(100);
        // 适配器，先设置一个空的，后面再赋值
        // 设置不同的请求码在显示不同的界面
        adapter = new HotAnswerRecyclerViewAdapter(recyclerview.getContext(), new ArrayList<AQMainInfo>(), requestCode);
        // The adapter starts empty; both request callbacks fill it by clearing it and adding the
        // whole infos list.
        recyclerview.setAdapter(adapter);

        // 脚部加载
        View viewFlooter = LayoutInflater.from(getContext()).inflate(R.layout.item, null);
        tvFooter = (TextView) viewFlooter.findViewById(R.id.text_view);
        // The footer is added once here; initData may remove it on the invitation page, and
        // nothing in this class adds it back.
        recyclerview.addFooterView(viewFlooter);
    }

    // 获取更多的数据
    private void loadMore() {
        // 请求的URL 不同标签请求不同的URL
        String URL;
        // Codes 1 and 2 share one endpoint and differ only in the type parameter; code 3 uses the
        // other endpoint and identifies the user with the application's fid and session id.
        if (requestCode < 3) {
            URL = "/API/Question/wdrmsy";
        } else {
            URL = "/API/Question/syqw";
        }

        NetworkTask task = new NetworkTask(recyclerview.getContext(), URL, new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                /*
                 获取数据成功
                  */
                if (recyclerview != null) {
                    // 把服务器返回的数据，转换为 AQMainInfoList 对象
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate, new TypeReference<AQMainInfoList>() {
                    });
                    if (resultInfo != null) {
                        if (resultInfo.getStatus() == 1) {
                            // Appends the new page to the shared list; the adapter is then rebuilt
                            // from the whole list rather than from the new items alone.
                            for (AQMainInfo hotContentInfo : resultInfo.getInfo()) {
                                infos.add(hotContentInfo);
                            }
                            // 清空原来的，在加入全部的
                            adapter.clear();
                            adapter.add(infos);
                        } else {
                            // A response whose status is not 1 undoes the pre-increment, so the
                            // next pull-up asks for the same page again; loading is still reported
                            // as complete, not failed.
                            page--;
                        }
                        recyclerview.setLoadMoreComplete();
                    } else {
                        // A null parse result also undoes the pre-increment, but this path reports
                        // a failed load.
                        page--;
                        recyclerview.setLoadMoreFail();
                    }

                    setFooter();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                // Rolling back keeps page equal to the last page actually shown. For example,
                // after page 2 has loaded, a failed request for page 3 leaves page at 2.
                page--;
                recyclerview.setLoadMoreFail();
            }
        });

        // ++page runs while the arguments are built, before the request goes out. After a refresh
        // page is 1, so this call asks for page 2, and page already holds 2 while that request is
        // pending.
        if (requestCode < 3) {
            task.execute(
                    "page", "" + (++page),
                    "pagesize", "" + limit,
                    "type", "" + requestCode
            );
        } else {
            task.execute(
                    "userfid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "type", "1",
                    "page", "" + (++page),
                    "pagesize", "" + limit
            );
        }

    }

    // 用于获取热门回答数据的方法
    @Override
    protected void initData() {
        // 请求的URL 不同标签请求不同的URL
        String URL;
        if (requestCode < 3) {
            URL = "/API/Question/wdrmsy";
        } else {
            URL = "/API/Question/syqw";
        }

        NetworkTask task = new NetworkTask(getContext(), URL, new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                /*
                获取数据成功
                 */
                if (recyclerview != null) {
                    // 把服务器返回的数据，转换为 AQMainInfoList 对象
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate, new TypeReference<AQMainInfoList>() {
                    });

                    LogUtil.e(TAG, "---->>" + resultDate);
                    if (resultInfo != null) {

                        // count is updated from every parsed response, even one whose status is
                        // not 1, and a missing count becomes 0, which setFooter treats as an empty
                        // list.
                        count = resultInfo.getCount() == null ? 0 : resultInfo.getCount();

                        if (resultInfo.getStatus() == 1) {

                            if (infos != null && !infos.isEmpty()) {
                                infos.clear();
                            }
                            // infos now refers to the list parsed from this response, so later
                            // loadMore calls append to that list; page goes back to 1, so the next
                            // pull-up requests page 2.
                            infos = resultInfo.getInfo();
                            // 清空原来的，在加入全部的
                            adapter.clear();
                            adapter.add(infos);
                            page = 1;
                        }

                        // On the invitation page the footer is removed as soon as there are items;
                        // setFooter still updates the detached footer's text and the load-more
                        // switch.
                        if (!StringUtil.isEmptyList(infos) && requestCode == 3) {
                            recyclerview.removeAllFooterViews();
                        }
                        recyclerview.setRefreshComplete();
                    } else {
                        recyclerview.setRefreshFail();
                    }

                    setFooter();
                    // 停止动画
                    stopAnimator();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                if (recyclerview != null) {
                    recyclerview.setRefreshFail();
                    // 停止动画
                    stopAnimator();
                }
            }
        });
        // A refresh always asks for page 1 with the same parameter sets as loadMore, so the two
        // requests differ only in the page number.
        if (requestCode < 3) {
            task.execute(
                    "page", "1",
                    "pagesize", "" + limit,
                    "type", "" + requestCode
            );
        } else {
            task.execute(
                    "userfid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "type", "1",
                    "page", "1",
                    "pagesize", "" + limit
            );
        }
    }

    // 设置页脚
    private void setFooter() {

        // 没有数据时不能上拉加载
        if (count == 0) {

            // Each code has its own empty-list message; with any other code the footer text is
            // left unchanged, but loading more is switched off all the same.
            if (requestCode == 1) {
                tvFooter.setText("暂无热门内容");
            } else if (requestCode == 2) {
                tvFooter.setText("暂无推荐内容");
            } else if (requestCode == 3) {
                tvFooter.setText("还没有人邀请您回答问题");
            }
            recyclerview.setLoadingMoreEnabled(false);
        } else if (count <= adapter.getMlist().size()) {
            // Loading more stops once the adapter holds at least count items. With count 25 and
            // limit 10, the list holds 10 after the refresh and 20 after the first pull-up, so
            // loading stays on; it reaches 25 after the second pull-up, which ends loading.
            tvFooter.setText("已到底部");
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }

    }

    @Override
    protected void initEvent() {
        // 热门回答点击事件跳转到详情界面
        recyclerview.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

                // Only codes 1 and 2 open the detail screen; for code 3 a tap does nothing.
                if (requestCode < 3) {
                    // 跳转到问题详情界面
                    Intent i = new Intent(getContext(), AQDetailsActivity.class);

                    Bundle bundle = new Bundle();
                    // The listener's position is one higher than the matching index in infos,
                    // hence the subtraction before the lookup.
                    bundle.putSerializable("AQInfo", infos.get(position - 1));
                    i.putExtras(bundle);
                    startActivity(i);
                }

            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // 回答按钮跳转到回答问题界面
        adapter.setOnAnswerListener(new HotAnswerRecyclerViewAdapter.OnAnswerListener() {
            @Override
            public void onAnswer(int position, AQMainInfo item) {

                // As with taps, the answer button opens the answer screen only for codes 1 and 2;
                // here the item comes straight from the adapter rather than from infos.
                if (requestCode < 3) {
                    Intent intent = new Intent(getContext(), AnswerQuestionActivity.class);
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
}
