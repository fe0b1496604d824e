/*
 * Shows a paged, pull-to-refresh list of messages for one of four request codes passed in the
 * fragment arguments, and loads the first page lazily once the view exists and the fragment is
 * visible. initData resets to page 1 and replaces the list, while loadMore asks for the next page
 * and appends to it. Both parse the JSON reply with fastjson and then call setFooterInfo, which
 * compares the loaded count with the server total to turn further loading on or off and to pick
 * the footer text. msgList mirrors the adapter's items and is what item clicks index into. A
 * frame-animation overlay shows while data loads and is hidden after every reply and on teardown.
 */
package com.dalbevex.jingtong.user.fragment.mymessage;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.dalbevex.jingtong.user.activity.mymessage.MessageDetailActivity;
import com.dalbevex.jingtong.user.adapter.mymessage.MyMessageRecAdapter;
import com.dalbevex.jingtong.user.domain.MessageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页，requestCode 决定请求的接口、空列表提示以及点击跳转：
 * 1.全部消息
 * 2.关注的消息
 * 3.回复的消息
 * 4.系统记录
 */

public class MyMessageItemFragment extends VisibleFragment {

    private static final String TAG = MyMessageItemFragment.class.getSimpleName();
    /**
     * Selects the endpoint, the empty-list footer text and the click target; stays 4 when no
     * arguments are supplied.
     */
    private int requestCode = 4;//接口（返回的标签记录）
    private PullToRefreshRecyclerView ptrRecyclerView;
    private TextView tvFooter;
    private List<MessageInfo> msgList;
    private View rootView;
    /**
     * Last page requested; loadMore advances it before sending and steps it back when the reply
     * brings no page.
     */
    private int page = 1;
    private int limit = 10;//每页显示的数量

    private boolean isInit = false;
    /**
     * Stays true until the first load has run, so onVisibleLoad fires its load and listener setup
     * only once per fragment instance.
     */
    private boolean unLoad = true;
    private AnimationDrawable animationDrawable;
    //加载
    LinearLayout ll_loading;
    ImageView img_animator;

    /**
     * The code is stored in the arguments Bundle rather than a field, so onCreate can read it back
     * after the system recreates the fragment.
     */
    public static MyMessageItemFragment newInstance(int code) {
        MyMessageItemFragment fragment = new MyMessageItemFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // A Bundle without the key also falls back to 4.
            requestCode = bundle.getInt("requestCode", 4);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //使用缓存的rootView，对布局进行重用，防止重新创建，浪费资源
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_message, container, false);
            initView();
            //由于是异步加载和开启，所以需要判断是否已经初始化好控件，
            isInit = true;
            //调用懒加载，进行数据的加载
            onVisibleLoad();
        }
        // On a reused view a pull gesture may still be marked as running, so both indicators are
        // reset before the view is shown again.
        if (null != ptrRecyclerView) {
            ptrRecyclerView.setLoadMoreComplete();
            ptrRecyclerView.setRefreshComplete();
        }
        return rootView;

    }

    @Override
    protected void onVisibleLoad() {
        // All three conditions are needed: views built, fragment visible, nothing loaded yet.
        if (!isInit || !isVisible || !unLoad) {
            return;
        }
        //开始加载数据
        initData();
        initEvent();
        unLoad = false;
    }


    private void initLoadingDialog() {
        if (null == ll_loading)
            ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        ll_loading.setVisibility(View.VISIBLE);
        //初始化数据读取动画
        if (null == img_animator)
            img_animator = (ImageView) rootView.findViewById(R.id.img_animator);
        startAnimator(img_animator);
    }

    /**
     * 开启动画
     *
     * @param imgAnimator
     */
    private void startAnimator(ImageView imgAnimator) {
        if (null != ll_loading)
            ll_loading.setVisibility(View.VISIBLE);
        // The resource must be an animation-list drawable, or the cast on the next line throws
        // ClassCastException.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        this.animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 停止动画
     */
    private void stopAnimator() {
        if (null != ll_loading)
            ll_loading.setVisibility(View.GONE);
        if (null != animationDrawable)
            animationDrawable.stop();
    }

    private void initView() {
        if (null == ptrRecyclerView)
            ptrRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrRecyclerView);
        img_animator = (ImageView) rootView.findViewById(R.id.img_animator);
        ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        // The overlay starts before the adapter is set, so it is already showing when the first
        // request goes out.
        initLoadingDialog();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRecyclerView.setLayoutManager(linearLayoutManager);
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
        ptrRecyclerView.setRefreshLimitHeight(100);
        //footer 提示文字
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_rec_footer, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        ptrRecyclerView.addFooterView(footerView);
        // The adapter starts empty and keeps its own item list; the callbacks below always add to
        // msgList and the adapter together so click positions stay in line.
        ptrRecyclerView.setAdapter(new MyMessageRecAdapter(ptrRecyclerView.getContext(), new ArrayList<MessageInfo>(), requestCode));
    }

    private void initData() {
        // A refresh always restarts paging, so a following loadMore asks for page 2.
        page = 1;
        if (null == ptrRecyclerView) {
            ptrRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrRecyclerView);
        }
        if (null == msgList)
            msgList = new ArrayList<>();
        String httpUrl = null;
        switch (requestCode) {
            case 1:
                httpUrl = "/API/Wdxx/wdqb";
                break;
            case 2:
                httpUrl = "/API/Wdxx/gzwd";
                break;
            case 3:
                httpUrl = "/API/Wdxx/hfwd";
                break;
            case 4:
                httpUrl = "/API/Wdxx/wdqt";
                break;

            default:
                break;
        }
        NetworkTask getTask = new NetworkTask(getContext(), httpUrl, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "----->>message=" + resultDate);
                JSONObject jobj= (JSONObject) JSON.parse(resultDate);
                // A null or boolean info field is taken as no list in the reply; the current items
                // stay and the footer is judged against a total of 0.
                if (null==jobj.get("info")){
                    ptrRecyclerView.setRefreshComplete();
                    setFooterInfo(0l);
                    stopAnimator();
                }else if (jobj.get("info") instanceof Boolean){
                    ptrRecyclerView.setRefreshComplete();
                    setFooterInfo(0l);
                    stopAnimator();
                } else {
                    ResultListInfo<MessageInfo> infos = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<MessageInfo>>() {
                    });
                    // The old items are dropped only when the new reply has status 1 and a
                    // non-empty list, so a failed or empty refresh keeps what was already shown.
                    if (1 == infos.getStatus() && !StringUtil.isEmptyList(infos.getInfo())) {
                        // 数据请求成功 并且有值
                        if (!StringUtil.isEmptyList(msgList)) {
                            msgList.clear();
                            ((MyMessageRecAdapter) ptrRecyclerView.getAdapter()).clear();
                        }
                        msgList.addAll(infos.getInfo());
                        //添加
                        ((MyMessageRecAdapter) ptrRecyclerView.getAdapter()).add(infos.getInfo());
                    }
                    // A missing count is treated as 0; see setFooterInfo for how this total drives
                    // paging.
                    setFooterInfo(infos.getCount() == null ? 0l : infos.getCount());
                    ptrRecyclerView.setRefreshComplete();
                    stopAnimator();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Only the refresh indicator is marked failed here; page stays at 1 and the list
                // is left as it was.
                ptrRecyclerView.setRefreshFail();
                ToastUtil.showToast(getContext(), "网络异常");
                LogUtil.e("TAG", "-----消息加载出错--->>" + result.getData());
                stopAnimator();
            }
        });
        // Paired name/value strings sent with the request; the session values are read from the
        // application object at call time.
        getTask.execute("fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "page", "" + page,
                "pagesize", "10");
    }

    private void loadMore() {
        String httpUrl = null;
        switch (requestCode) {
            case 1:
                httpUrl = "/API/Wdxx/wdqb";
                break;
            case 2:
                httpUrl = "/API/Wdxx/gzwd";
                break;
            case 3:
                httpUrl = "/API/Wdxx/hfwd";
                break;
            case 4:
                httpUrl = "/API/Wdxx/wdqt";
                break;

            default:
                break;
        }
        NetworkTask getTask = new NetworkTask(getContext(), httpUrl, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "----->>message=" + resultDate);
                JSONObject jobj= (JSONObject) JSON.parse(resultDate);
                // The page was incremented when the request was sent, so it is stepped back here
                // and the next pull asks for the same page again; the boolean branch below leaves
                // page as it is.
                if (null==jobj.get("info")){
                    page--;
                    ptrRecyclerView.setLoadMoreComplete();
                    stopAnimator();
                }else if (jobj.get("info") instanceof Boolean){
                    ptrRecyclerView.setLoadMoreComplete();
                    stopAnimator();
                } else {
                    ResultListInfo<MessageInfo> infos = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<MessageInfo>>() {
                    });
                    // With status 1 but an empty list, page keeps its new value and nothing is
                    // appended.
                    if (1 == infos.getStatus()) {
                        // 数据请求成功 并且有值
                        if (!StringUtil.isEmptyList(infos.getInfo())) {
                            msgList.addAll(infos.getInfo());
                            ((MyMessageRecAdapter) ptrRecyclerView.getAdapter()).add(infos.getInfo());
                        }
                    } else {
                        // Example: page 2 was sent, status is not 1, page returns to 1, and the
                        // next loadMore sends page 2 again.
                        page--;
                    }
                    setFooterInfo(infos.getCount() == null ? 0l : infos.getCount());
                    ptrRecyclerView.setLoadMoreComplete();
                    stopAnimator();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Network failure also rolls back the pre-incremented page so the same page can be
                // retried.
                page--;
                ptrRecyclerView.setLoadMoreFail();
                ToastUtil.showToast(getContext(), "网络异常");
                LogUtil.e("TAG", "-----消息加载出错--->>" + result.getData());
                stopAnimator();
            }
        });
        getTask.execute("fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "page", "" + ++page,
                "pagesize", "10");
    }

    /**
     * 设置页脚弹性文字说明
     */
    private void setFooterInfo(Long count) {
        // count is the server's total; the list size is compared with it after unboxing. Example:
        // total 25 with 20 loaded leaves the footer blank and loading on; at 25 it shows the
        // bottom text and stops loading more.
        if (msgList.size() > 0) {
            // Any non-empty list with a total of 0, as passed for empty or failed replies, also
            // counts as having reached the bottom.
            if (msgList.size() >= count) {
                tvFooter.setText("已到底部");
                ptrRecyclerView.setLoadingMoreEnabled(false);
            } else {
                tvFooter.setText("");
                ptrRecyclerView.setLoadingMoreEnabled(true);
            }
        } else {
            // An empty list turns load-more off and shows an empty message chosen by requestCode.
            ptrRecyclerView.setLoadingMoreEnabled(false);
            switch (requestCode) {
                case 1:
                    tvFooter.setText("一条消息都没有");
                    break;
                case 2:
                    tvFooter.setText("没有关注的消息");
                    break;
                case 3:
                    tvFooter.setText("没有回复的消息");
                    break;
                case 4:
                    tvFooter.setText("您还没有系统记录");
                    break;

                default:
                    break;
            }
        }

    }

    private void initEvent() {
        ptrRecyclerView.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The clicked position is mapped to msgList index position - 1, so position 1
                // opens the first message.
                if (requestCode == 1 || requestCode == 4) {
                    Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                    // The MessageInfo object must be Serializable at runtime for this cast and
                    // extra to work.
                    intent.putExtra("info", (Serializable) msgList.get(position - 1));//应该传回一个info
                    startActivity(intent);
                } else if (requestCode == 2) {

                } else if (requestCode == 3) {
                    // The message's fields are copied into an AQMainInfo so the details screen
                    // gets the object type it reads from the "AQInfo" extra.
                    Intent intent = new Intent(getContext(), AQDetailsActivity.class);
                    AQMainInfo aqInfo = new AQMainInfo();
                    aqInfo.setFid(msgList.get(position - 1).getFid());
                    aqInfo.setUserfid(msgList.get(position - 1).getUserfid());
                    aqInfo.setTitle(msgList.get(position - 1).getTitle());
                    aqInfo.setContent(msgList.get(position - 1).getContent());
                    aqInfo.setCreatetime(msgList.get(position - 1).getCreatetime());
                    // A null sfnm is sent as the string "0"; any other value goes through
                    // String.valueOf.
                    aqInfo.setSfnm(String.valueOf(msgList.get(position - 1).getSfnm() == null ? "0" : msgList.get(position - 1).getSfnm()));
                    intent.putExtra("AQInfo", aqInfo);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder vh, int position) {
                // Returning false leaves long presses unconsumed.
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
        // Hides the loading overlay and stops the animation when the view is torn down, even if a
        // reply never arrived.
        stopAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also runs at final destroy; the null checks in stopAnimator make this second call
        // harmless.
        stopAnimator();
    }
}
