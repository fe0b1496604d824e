/*
 * Shows the user's tuition tickets of one type in a pull-to-refresh list, fetched page by page
 * from the "/API/Wdxfjb/wdxfj" endpoint. initView sets up the loading overlay, the list, its
 * footer and an empty adapter, and initData starts the first request through getData. A pull-down
 * runs getData again to replace everything with page 1, and a pull-up runs loadMore to append the
 * next page. Both callbacks share list, page and count, and stop further loading once the list
 * holds count items. type should be set before any request, since it is sent with every request
 * and stamped on every ticket.
 */
package com.dalbevex.jingtong.user.fragment.mytuitionticket;

import android.content.Context;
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
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.fragment.BaseFragment;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.adapter.tuition.TuitionRecyclerViewAdapter;
import com.dalbevex.jingtong.user.domain.TicketInfo;
import com.dalbevex.jingtong.user.domain.TicketListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学费券
 */
public class MyTuitionTicketFragment extends BaseFragment {

    private static final String TAG = MyTuitionTicketFragment.class.getSimpleName();

    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    /**
     * Footer label inflated in initView; the callbacks switch it to the empty-list text or the
     * end-of-list text.
     */
    private TextView tv_footer;

    /**
     * Sent as the "type" request parameter and copied onto every loaded ticket.
     */
    private int type;
    /**
     * Last page asked for. getData resets it to 1 after a response, and loadMore raises it before
     * sending. A loadMore that fails lowers it again, so after a refresh a failed page-2 request
     * leaves it at 1 and the next try asks for page 2 again.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Total reported by the server on the last successful refresh; loadMore never updates it. With
     * count 25 and limit 10, loading stops after the third page, when the list holds 25.
     */
    private Long count = 0l;

    @BindView(R.id.fragment_tuition_recyclerview)
    PullToRefreshRecyclerView recyclerview;

    /**
     * Null until the first successful response, then holds every ticket loaded so far, in the
     * order added to the adapter.
     */
    private List<TicketInfo> list;

    private Unbinder unbinder;

    private AnimationDrawable animationDrawable;

    /**
     * Kept across onCreateView calls so the layout is inflated once and reused when the fragment's
     * view is recreated.
     */
    private View rootView;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation is skipped on reuse; binding is redone every time because onDestroyView
        // unbinds.
        if (rootView == null)
            //1、加载视图
            rootView = inflater.inflate(R.layout.fragment_my_tuition_ticket, container, false);
        //2、绑定视图到框架
        unbinder = ButterKnife.bind(this, rootView);

        //3、重置recyclerview的刷新状态
        if (recyclerview != null) {
            // Clears any refresh or load-more indicator the reused view may still show.
            recyclerview.setLoadMoreComplete();
            recyclerview.setRefreshComplete();
        }

        return rootView;
    }

    /**
     * Looks the views up by id if the bindings are null, then shows the overlay and starts its
     * animation.
     */
    private void initLoadingDialog() {
        if (ll_loading == null)
            ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null)
            img_animator = (ImageView) rootView.findViewById(R.id.img_animator);

        startAnimator(img_animator);
    }

    private void startAnimator(ImageView imgAnimator) {
        if (ll_loading != null)
            ll_loading.setVisibility(View.VISIBLE);
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        // The drawable must be a frame animation, or this cast throws a ClassCastException.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * Null checks let this run from onDestroyView and onDestroy even after unbinding or before any
     * animation started.
     */
    private void stopAnimator() {
        if (ll_loading != null)
            ll_loading.setVisibility(View.GONE);
        if (animationDrawable != null)
            animationDrawable.stop();
    }

    @Override
    protected void initView() {
        // The overlay stays up until the first getData callback calls stopAnimator.
        initLoadingDialog();
        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        //下拉刷新
        recyclerview.setPullRefreshEnabled(true);
        recyclerview.setLoadingMoreEnabled(true);

        recyclerview.displayLastRefreshTime(true);
        //添加刷新的监听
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
        //设置刷新的限制高度
        recyclerview.setRefreshLimitHeight(100);
        //添加底部布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_for_rec_footer, null);
        // Kept in a field so the network callbacks can change the footer text later.
        tv_footer = (TextView) view.findViewById(R.id.tv_footer);
        recyclerview.addFooterView(view);
        //创建适配器，并且设置
        TuitionRecyclerViewAdapter adapter = new TuitionRecyclerViewAdapter(recyclerview.getContext(), new ArrayList<TicketInfo>());
        recyclerview.setAdapter(adapter);

    }

    /**
     * Requests page 1 and replaces the list and adapter contents with the result.
     */
    private void getData() {
        NetworkTask task = new NetworkTask(recyclerview.getContext(), "/API/Wdxfjb/wdxfj", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                // The response can arrive after onDestroyView has unbound the views, which sets
                // recyclerview to null; it is then ignored.
                if (recyclerview != null) {
                    ResultInfo<TicketListInfo> resultInfo = null;
                    try {
                        //解析json的数据
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TicketListInfo>>() {
                        });
                    } catch (Exception e) {
                        // On unparsable JSON it shows a toast, marks the refresh failed and
                        // returns, leaving page, count and the overlay unchanged.
                        e.printStackTrace();
                        ToastUtil.showToast(getContext(), "网络请求异常");
                        recyclerview.setRefreshFail();
                        return;
                    }

                    LogUtil.e(TAG, "--->>学费券：" + resultDate);
                    // Only status 1 replaces the data; any other status still ends the refresh and
                    // hides the overlay below.
                    if (resultInfo != null && resultInfo.getStatus() == 1) {
                        count = resultInfo.getInfo().getCount();
                        if (resultInfo != null) {
                            //1、清空数据
                            if (list == null) {
                                list = new ArrayList<TicketInfo>();
                            } else {
                                ((TuitionRecyclerViewAdapter) recyclerview.getAdapter()).clear();
                                list.clear();
                            }
                            //2、添加数据
                            list.addAll(resultInfo.getInfo().getList());

                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setType(type);
                            }

                            ((TuitionRecyclerViewAdapter) recyclerview.getAdapter()).add(list);
                        }
                    }

                    //当前页
                    page = 1;
                    // After this the next loadMore asks for page 2.
                    recyclerview.setRefreshComplete();
                    stopAnimator();

                    // A count of 0 shows the empty text, and a count no larger than the list size
                    // shows the end text; both turn load-more off. With count 25 and 10 tickets
                    // neither applies, so pull-up stays on.
                    if (count == 0) {
                        //说明为空
                        tv_footer.setText("暂无学费券");
                        recyclerview.setLoadingMoreEnabled(false);
                    } else if (count <= list.size()){
                        //说明加载完毕
                        tv_footer.setText("已到底部");
                        recyclerview.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Ends the refresh as failed and hides the overlay; list, page and count stay as
                // they were.
                ToastUtil.showToast(getContext(), "网络请求异常");
                tv_footer.setText("已到底部");
                if (recyclerview != null)
                    recyclerview.setRefreshFail();
                stopAnimator();
            }
        });

        // Parameters go as alternating name and value strings; the page is fixed at "1" here.
        task.execute("fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "type", "" + type,
                "page", "1",
                "pagesize", "" + limit);
    }

    /**
     * Requests the page after the current one and appends it to the list and the adapter.
     */
    private void loadMore() {
        //一、 网络异步更新数据
        NetworkTask task = new NetworkTask(recyclerview.getContext(), "/API/Wdxfjb/wdxfj", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (recyclerview != null) {
                    ResultInfo<TicketListInfo> resultInfo = null;
                    try {
                        //解析json的数据
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TicketListInfo>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getContext(),"网络请求异常");
                        recyclerview.setLoadMoreFail();
                        return;
                    }

                    if (resultInfo.getStatus() == 1) {
                        if (resultInfo != null) {
                            if (list == null)
                                list = new ArrayList<TicketInfo>();
                            // The list collects every page, while only the new page's items are
                            // handed to the adapter, so both grow by the same tickets.
                            list.addAll(resultInfo.getInfo().getList());

                            // Re-stamps type on every ticket, earlier pages included.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setType(type);
                            }

                            ((TuitionRecyclerViewAdapter) recyclerview.getAdapter()).add(resultInfo.getInfo().getList());
                        } else {
                            page--;
                            ToastUtil.showToast(getContext(), "没有更多了");
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "没有更多了");
                    }

                    // The load-more indicator is completed whatever the status was.
                    recyclerview.setLoadMoreComplete();

                    // Same end check as getData, using the count from the last refresh.
                    if (count == 0) {
                        //说明为空
                        tv_footer.setText("暂无学费券");
                        recyclerview.setLoadingMoreEnabled(false);
                    } else if (count <= list.size()){
                        //说明加载完毕
                        tv_footer.setText("已到底部");
                        recyclerview.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(getContext(),"网络请求异常");
                // Undoes the pre-increment done when the request was sent, so the next pull-up
                // asks for the same page again.
                page--;
                recyclerview.setLoadMoreFail();
            }
        });

        // ++page changes the field before the request string is built, so the first pull-up after
        // a refresh sends "2".
        task.execute("fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "type", "" + type,
                "page", "" + ++page,
                "pagesize", "" + limit);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initEvent() {

        // Item clicks do nothing, and the long-click handler returns false so the event is not
        // consumed.
        recyclerview.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is stopped before unbind while ll_loading is still set. In onDestroy the
        // bindings are already null, so only the drawable is stopped.
        stopAnimator();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnimator();
    }
}
