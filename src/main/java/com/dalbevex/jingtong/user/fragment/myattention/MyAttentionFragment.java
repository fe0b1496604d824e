/*
 * Shows the current user's followed users, organizations, questions or topics, chosen by `type`,
 * in a pull-to-refresh list filled from the paged `/API/Wdsc/wdgz` endpoint. `newInstance` stores
 * the request code, and `onCreate` copies it into `type`. `getData` fetches page 1 and replaces
 * the list, `loadMore` fetches the next page and appends to it, and `cancelCollect` calls
 * `/API/Wdsc/qxgz` and rebuilds the list without the removed item. `infoList` mirrors the
 * adapter's items and is what the click handlers index. `page`, `listLength` and `resultInfo` are
 * shared by the network callbacks. `listLength`, compared with the server's count, decides the
 * footer text and whether loading more stays enabled.
 */
package com.dalbevex.jingtong.user.fragment.myattention;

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
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicDetailActivity;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.fragment.BaseFragment;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity;
import com.dalbevex.jingtong.user.adapter.attention.AttentonRecyclerViewAdapter;
import com.dalbevex.jingtong.user.domain.AttentionInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAttentionFragment extends BaseFragment {

    private static final String TAG = MyAttentionFragment.class.getSimpleName();
    /**
     * These three fields are filled by `ButterKnife.bind` in `onCreateView` and set back to null
     * by `unbind` in `onDestroyView`, so async callbacks must null-check them.
     */
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.fragment_attention_recyclerview)
    PullToRefreshRecyclerView recyclerview;
    /**
     * Kept across view recreation; `onCreateView` inflates it only the first time.
     */
    private View rootView;
    /**
     * Holds the last parsed response, shared by `getData` and `loadMore`; its `count` drives the
     * footer.
     */
    private ResultListInfo<AttentionInfo> resultInfo;
    /**
     * Same items in the same order as the adapter; click positions are mapped onto this list.
     */
    private List<AttentionInfo> infoList = new ArrayList<AttentionInfo>();
    /**
     * Holds the last page number requested. `getData` resets it to 1, `loadMore` pre-increments
     * it, and failure paths decrement it.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Sent as the request's `type`; it also picks the empty-list text and the click target (1
     * users, 2 organizations, 5 questions, 6 topics).
     */
    private int type;
    private Unbinder unbinder;

    private AnimationDrawable animationDrawable;
    public int getType() {
        return type;
    }


    /**
     * Size of `infoList` after the last successful load, compared against the server count in
     * `setFooterInfo`.
     */
    private long listLength = 0;
    private TextView tvFooter;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The code is stored in the arguments bundle rather than a field, so it is still there when
     * the system recreates the fragment.
     */
    public static MyAttentionFragment newInstance(int requestCode) {
        MyAttentionFragment fragment = new MyAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // `type` falls back to 1 (users) when the key is absent.
            type = bundle.getInt("requestCode",1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        // A recreated view hierarchy reuses the first inflated view instead of inflating again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_myattention,container,false);

        // This method can run several times while the fragment lives, and unregistering happens
        // only in `onDestroy`, so the guard prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Binding happens on every call, paired with the `unbind` in `onDestroyView`.
        unbinder = ButterKnife.bind(this,rootView);
        // Clears any refresh or load-more indicator left running on a reused view.
        if(recyclerview != null){
            recyclerview.setRefreshComplete();
            recyclerview.setLoadMoreComplete();
        }

        return rootView;
    }

    /**
     * Falls back to `findViewById` when the bound fields are null, then shows the overlay and
     * starts the animation.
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

    private void startAnimator(ImageView imgAnimator) {
        if (ll_loading != null) ll_loading.setVisibility(View.VISIBLE);
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        // The cast requires `refresh_animator_1` to be an animation drawable.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * Null-safe, so it can be called from the destroy callbacks even when no animation was
     * started.
     */
    private void stopAnimator() {
        if (ll_loading != null) ll_loading.setVisibility(View.GONE);
        if (animationDrawable != null) animationDrawable.stop();
    }


    @Override
    protected void initView() {
        // The overlay stays visible until the first response reaches `stopAnimator`.
        initLoadingDialog();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        //下拉刷新
        recyclerview.setPullRefreshEnabled(true);
        //上拉加载
        recyclerview.setLoadingMoreEnabled(true);
        //下拉刷新时是否显示上次刷新的时间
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

        // The footer's text is later set by `setFooterInfo`.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_rec_footer, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);

        recyclerview.addFooterView(footerView);

        // The adapter starts empty; `getData` and `loadMore` fill it. Both cast `getAdapter()` to
        // this type, so this method must run before either of them.
        AttentonRecyclerViewAdapter adapter = new AttentonRecyclerViewAdapter(recyclerview.getContext(),
                new ArrayList<AttentionInfo>());
        recyclerview.setAdapter(adapter);

    }

    /**
     * Requests page 1. On status 1 it replaces `infoList` and the adapter contents with the
     * result, then updates the footer from the server count.
     */
    private void getData() {
        NetworkTask task = new NetworkTask(recyclerview.getContext(), "/API/Wdsc/wdgz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (recyclerview != null) {
                    LogUtil.e(TAG,"---->>"+resultDate);
                    if (resultInfo != null && resultInfo.getInfo() != null && resultInfo.getInfo().size() > 0) {
                        resultInfo.getInfo().clear();
                    }
                    try {
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<AttentionInfo>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "网络请求异常");
                        recyclerview.setRefreshFail();
                        return;
                    }
                    // Any other status leaves the current list as it is, but the refresh still
                    // completes and the footer is recomputed.
                    if (resultInfo.getStatus() == 1) {

                        for(int i = 0;i<resultInfo.getInfo().size();i++){
                            // Each item records which tab it came from.
                            resultInfo.getInfo().get(i).setWhichPage(type);
                        }

                        infoList.clear();
                        infoList.addAll(resultInfo.getInfo());
                        listLength = infoList.size();
                        ((AttentonRecyclerViewAdapter) recyclerview.getAdapter()).clear();
                        ((AttentonRecyclerViewAdapter) recyclerview.getAdapter()).add(resultInfo.getInfo());
                        // Resetting here makes the next `loadMore` ask for page 2.
                        page = 1;
                    }

                    recyclerview.setRefreshComplete();
                    // A null count is treated as 0.
                    setFooterInfo((resultInfo.getCount() == null) ? 0 : resultInfo.getCount());
                    stopAnimator();

                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                if (recyclerview != null) recyclerview.setRefreshFail();
                stopAnimator();
            }
        });

        // Arguments are alternating key/value strings; page is always 1 and `pagesize` is `limit`.
        task.execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId,
                "type",""+type,"page",""+1,"lng1",""+JingTongApplication.instance.abstractLocation_longitude,
                "lat1",""+JingTongApplication.instance.abstractLocation_latitude,"pagesize",""+limit);
    }

    /**
     * Appends the next page to both the adapter and `infoList` and keeps `listLength` equal to the
     * combined size.
     */
    private void loadMore() {

        NetworkTask task = new NetworkTask(recyclerview.getContext(), "/API/Wdsc/wdgz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (recyclerview != null) {
                    try {
                        if (resultInfo != null && resultInfo.getInfo() != null && resultInfo.getInfo().size() > 0) {
                            resultInfo.getInfo().clear();
                        }
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<AttentionInfo>>() {
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "网络请求异常");
                        recyclerview.setLoadMoreFail();
                        // Undoes the pre-increment, so a retry asks for the same page; for
                        // example, page goes 1 → 2 on the request and back to 1 here, and the
                        // retry sends 2 again.
                        page--;
                        return;
                    }
                    if (resultInfo.getStatus() == 1) {
                        if (resultInfo != null) {
                            for(int i = 0;i<resultInfo.getInfo().size();i++){
                                resultInfo.getInfo().get(i).setWhichPage(type);
                            }

                            ((AttentonRecyclerViewAdapter) recyclerview.getAdapter()).add(resultInfo.getInfo());
                            infoList.addAll(resultInfo.getInfo());
                            listLength = infoList.size();
                        } else {
                            page--;
                            ToastUtil.showToast(context, "没有更多了");
                        }
                    } else {
                        // Any status other than 1 is reported to the user as "no more".
                        ToastUtil.showToast(context, "没有更多了");
                    }

                    recyclerview.setLoadMoreComplete();
                    setFooterInfo((resultInfo.getCount() == null) ? 0 : resultInfo.getCount());


                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                if (recyclerview != null) recyclerview.setLoadMoreFail();
                page--;
            }
        });

        // `++page` runs while the arguments are built, so `page` already holds the in-flight page
        // number.
        task.execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId,
                "type",""+type,"page",""+(++page),"lng1",""+JingTongApplication.instance.abstractLocation_longitude,
                "lat1",""+JingTongApplication.instance.abstractLocation_latitude,"pagesize",""+limit);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * When items exist, for example 10 loaded of a count of 25, it shows "pull up to load"; with
     * 25 of 25 it shows "reached the bottom" and disables load-more. With no items it shows the
     * empty text for `type` and disables load-more; a `type` outside 1, 2, 5 and 6 leaves the text
     * unchanged. Only `initView` turns load-more back on.
     */
    private void setFooterInfo(Long count) {
        if (listLength > 0) {
            if (listLength >= count) {
                tvFooter.setText("已到底部");
                recyclerview.setLoadingMoreEnabled(false);
            } else {
                tvFooter.setText("上拉加载");
            }

        } else {

                switch (type){
                    case 1:
                        tvFooter.setText("您还没关注过任何用户");
                        break;
                    case 2:
                        tvFooter.setText("您还没关注过任何机构");
                        break;
                    case 5:
                        tvFooter.setText("您还没关注过任何问题");
                        break;
                    case 6:
                        tvFooter.setText("您还没关注过任何话题");
                        break;
                }

            recyclerview.setLoadingMoreEnabled(false);

        }
    }

    @Override
    protected void initEvent() {
        // A click opens a detail screen that depends on `type`, and a long press cancels the
        // follow.
        recyclerview.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // Click positions run one ahead of `infoList` indexes, so position 1 is the first
                // item.
                AttentionInfo attInfo = infoList.get(position-1);
                if(type == 5)
                {
                    // Copies the fields the question detail screen needs into a new `AQMainInfo`.
                    AQMainInfo hcInfo = new AQMainInfo();
                    hcInfo.setFid(attInfo.getFid());
                    hcInfo.setTitle(attInfo.getTitle());
                    hcInfo.setGzsum(attInfo.getGzrs());
                    hcInfo.setCkcs(attInfo.getCkcs());
                    hcInfo.setContent(attInfo.getContent());
                    hcInfo.setLabeldescript(attInfo.getLabeldescript());


                    Intent intent = new Intent(getContext(), AQDetailsActivity.class);
                    intent.putExtra("AQInfo", hcInfo);
                    startActivity(intent);
                }else if(type == 6){
                    TopicInfo tInfo = new TopicInfo();
                    tInfo.setHtfid(attInfo.getFid());
                    tInfo.setFid(attInfo.getFid());
                    tInfo.setTitle(attInfo.getTitle());
                    // Null counts become "0"; a non-numeric string would make `parseInt` throw
                    // `NumberFormatException`.
                    tInfo.setCkcs(Integer.parseInt(attInfo.getCkcs() == null ? "0":attInfo.getCkcs()));
                    tInfo.setTlsum(Integer.parseInt(attInfo.getTlsl() == null ? "0":attInfo.getTlsl()));
                    tInfo.setBanner(attInfo.getBanner());

                    Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                    intent.putExtra("TopicInfo", tInfo);
                    startActivity(intent);
                }else {

                    switch (type){
                        // Clicking a followed user does nothing.
                        case 1:

                            break;
                        case 2:
                            Intent intent = new Intent(getContext(),OrganizationActivity.class);
                            // Organizations are opened by the item's `userfid`, not its `fid`.
                            intent.putExtra("jgfid",attInfo.getUserfid());
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder vh, int position) {

                // Cancels at once, with no confirmation step.
                cancelCollect(infoList.get(position - 1));
                return false;
            }
        });
    }

    /**
     * Sends the item's `fid` along with the session and user ids. On status 1 it removes the item
     * from `infoList` and refills the adapter from it; on any other status it shows the server
     * message.
     */
    private void cancelCollect(final AttentionInfo item) {

        NetworkTask task = new NetworkTask(recyclerview.getContext(), "/API/Wdsc/qxgz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<AttentionInfo> canResult = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<AttentionInfo>>() {
                });
                if (canResult.getStatus() == 1) {
                    //删除
                    infoList.remove(item);
                    ((AttentonRecyclerViewAdapter) recyclerview.getAdapter()).clear();
                    ((AttentonRecyclerViewAdapter) recyclerview.getAdapter()).add( infoList);
                } else {
                    ToastUtil.showToast(getContext(),canResult.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(getContext(), "网络请求异常");
            }
        });
        task.execute("fid", item.getFid(), "sessionid", JingTongApplication.instance.sessonId,
        "userfid",JingTongApplication.instance.userFid);
    }

    /**
     * Delivered on the main thread; a login-success event asks the list to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(Integer TAG) {

        if (TAG == EventStatuTag.LOGINSUCESS) {
            if (recyclerview != null) {
                recyclerview.onRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * After `unbind` the bound views are null, which is why the network callbacks check
     * `recyclerview`.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopAnimator();
        unbinder.unbind();

    }

    /**
     * Unregistering here rather than in `onDestroyView` matches the single registration guarded in
     * `onCreateView`.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnimator();
        EventBus.getDefault().unregister(this);

    }
}
