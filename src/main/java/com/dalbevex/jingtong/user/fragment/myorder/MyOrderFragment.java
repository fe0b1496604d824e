/*
 * Shows one tab of the user's course orders (awaiting payment, paid, awaiting review, or
 * refund/cancel, chosen by requestCode) as a pull-to-refresh list. initData fetches page 1 and
 * replaces the contents, and loadMore fetches the next page and appends to it. Both keep the
 * shared field list in step with the adapter, and setFooterView then compares list against the
 * server's total count to enable or stop paging. Row callbacks read list by adapter position to
 * open payment, review, refund and lesson screens or to delete orders and reviews. The fragment
 * also refreshes when EventBus posts a refresh-order or login-success Integer.
 */
package com.dalbevex.jingtong.user.fragment.myorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.fragment.BaseFragment;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.MyLinearLayoutManage;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.activity.PaySuccessActivity;
import com.dalbevex.jingtong.lesson.activity.lesson.ChoosePayWayActicity;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.domain.new_lesson.PayOrderInfo;
import com.dalbevex.jingtong.user.activity.ordermanagement.AlterEvaluationActivity;
import com.dalbevex.jingtong.user.activity.ordermanagement.DrawBackApplicationActivity;
import com.dalbevex.jingtong.user.activity.ordermanagement.LessonEvaluationActivity;
import com.dalbevex.jingtong.user.adapter.myorder.MyOrderRecyclerViewAdapter;
import com.dalbevex.jingtong.user.domain.OrderInfo;
import com.dalbevex.jingtong.user.domain.OrderListResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment {
    private View rootView;
    @BindView(R.id.ptrRecyclerView) PullToRefreshRecyclerView ptrRecyclerView;
    private Unbinder unbinder;
    private EventBus eventBus;
    //一进页面数据 1 代付款    2 已付款    3 待评论 4 退款/取消
    private int requestCode = 1;
    //点击评论时出现的popupwindow
    private BasePopupWindow popupWindow;
    /**
     * Text view inside the footer row added to the list; setFooterView writes the end-of-list or
     * empty-tab message into it.
     */
    private TextView tvFooter;
    /**
     * page is the last page fetched. initData resets it to 1, and loadMore pre-increments it
     * before sending. limit is the page size sent as pagesize on every request.
     */
    private int page = 1,limit = 10;
    /**
     * Endpoint path for the current tab, picked from requestCode in both initData and loadMore. If
     * requestCode is outside 1 to 4, it keeps its previous value.
     */
    private String Url = null;// 1.代付款
    // 2.已付款
    // 3.待评论
    // 4.退款/取消
    private long dataLength = 0;

    /**
     * Lazily fetched "add review" label inside the popup. onMoreClick switches its text depending
     * on whether the row has already been reviewed.
     */
    private TextView tv_add;
    /**
     * Adapter position of the row whose "more" button opened the popup. The popup's three buttons
     * read list.get(index), so it must be set before any of them is tapped.
     */
    private int index;
    @BindView(R.id.img_animator) ImageView img_animator;
    @BindView(R.id.ll_loading) LinearLayout ll_loading;
    private AnimationDrawable animationDrawable;
    /**
     * Last parsed list response, overwritten by each initData or loadMore success.
     */
    private ResultInfo<OrderListResult> resultInfo;
    /**
     * Orders currently shown. Indexes line up with adapter positions, so every removal or addition
     * here is mirrored on the adapter at the same position.
     */
    List<OrderInfo> list;

    private static final String TAG = MyOrderFragment.class.getSimpleName();

    /**
     * Factory that stores requestCode in the arguments bundle, so the tab kind survives fragment
     * re-creation; onCreate reads it back.
     */
    public static MyOrderFragment newInstance(int requestCode){
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode",requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 (awaiting payment) when the argument is absent.
        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode",1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //防止多次重影
        if(null==rootView){
            // Inflates only once. On later calls the same rootView is reused, so the view and its
            // state come back as they were instead of being drawn twice.
            rootView = inflater.inflate(R.layout.fragment_my_order, container, false);
        }
        // Binding runs on every call because onDestroyView unbinds. The fields are rebound to
        // rootView's existing children.
        unbinder = ButterKnife.bind(this,rootView);
        // Resets any refresh or load-more spinner left running when a reused view comes back.
        if(ptrRecyclerView!=null){
            ptrRecyclerView.setLoadMoreComplete();
            ptrRecyclerView.setRefreshComplete();
        }
        //防止多次注册
        if(null == eventBus || !eventBus.isRegistered(this)){
            // Registers only if not already registered, since onCreateView can run several times
            // per instance; onDestroyView unregisters.
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        }
        return rootView;
    }

    /**
     * Shows the loading overlay and starts its frame animation. Views are looked up by id if the
     * binding has not filled them yet.
     */
    private void initLoadingDialog() {
        if(ll_loading == null) {
            ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) rootView.findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    /**
     * Sets the animation list as the image, then starts the AnimationDrawable taken from it. The
     * field is kept so stopAnimator can stop that same drawable.
     */
    private void startAnimator(ImageView img_animator) {
        if(ll_loading!=null){
            ll_loading.setVisibility(View.VISIBLE);
        }
        img_animator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) img_animator.getDrawable();
        animationDrawable.start();

    }
    /**
     * Hides the overlay and stops the animation. It is null-safe, so it can run from the network
     * callbacks, onDestroyView and onDestroy in any order.
     */
    private void stopAnimator() {
        if(ll_loading!=null){
            ll_loading.setVisibility(View.GONE);
        }

        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * The loading overlay comes first so it shows while the first request runs. The popup is built
     * before the list because the list's "more" callback shows it.
     */
    @Override
    protected void initView() {
        initLoadingDialog();
        initPopupWindow();
        initRecyclerView();
    }

    /**
     * 初始化popupwindow
     */
    private void initPopupWindow(){
        //实例化 popupwindow
        popupWindow = new BasePopupWindow(getContext());
        // One popup is reused for all rows. Its three buttons act on list.get(index), with index
        // set by onMoreClick.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_for_item_evaluation,null);
        popupWindow.setContentView(v);
        popupWindow.setOutsideTouchable(true);
        TextView tv_add = (TextView) v.findViewById(R.id.tv_add);
        TextView tv_delete = (TextView) v.findViewById(R.id.tv_delete);
        TextView tv_alter = (TextView) v.findViewById(R.id.tv_alter);
        // Width wraps the content, so the popup is only as wide as its three buttons.
        popupWindow.setmWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加评
                popupWindow.dismiss();
                // Add or view review: passes the whole order to the review screen under "infos".
                OrderInfo orderInfo = list.get(index);
                Intent evaluateIntent = new Intent(getContext(), LessonEvaluationActivity.class);
                evaluateIntent.putExtra("infos",orderInfo);
                startActivity(evaluateIntent);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除评价
                popupWindow.dismiss();
                // Deletion runs only after the user confirms; cancel just closes the dialog.
                new MaterialDialog.Builder(getContext())
                        .title(R.string.warm_tip)
                        .content("确定删除此订单吗？")
                        .positiveText(R.string.exit_dialog_positive)
                        .negativeText(R.string.exit_dialog_negative)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // index is read when confirm is tapped, so it is whatever row last
                                // opened the popup.
                                deleteEvaluation(index);
                            }
                        }).show();

            }
        });
        tv_alter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改评价
                popupWindow.dismiss();
                Intent i = new Intent(getContext(),AlterEvaluationActivity.class);
                // Edit review: passes the order under "info".
                i.putExtra("info",list.get(index));
                startActivity(i);
            }
        });
    }

    /**
     * Sets up the vertical list with pull-to-refresh and load-more. Pulling calls initData (page
     * 1) and scrolling to the end calls loadMore (next page).
     */
    private void initRecyclerView(){
        if(null== ptrRecyclerView){
            ptrRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrRecyclerView);
        }
        MyLinearLayoutManage layoutManager = new MyLinearLayoutManage(getContext());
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
        ptrRecyclerView.setRefreshLimitHeight(100);
        // The footer row is added once. setFooterView only changes its text and whether more
        // loading is allowed.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_rec_footer,null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        ptrRecyclerView.addFooterView(footerView);
        // The adapter starts empty; initData and loadMore fill it. It is final so the delete
        // callback can hand it to deleteOrder.
        final MyOrderRecyclerViewAdapter adapter = new MyOrderRecyclerViewAdapter(ptrRecyclerView.getContext(), new ArrayList<OrderInfo>());
        ptrRecyclerView.setAdapter(adapter);
        //设置content里控件被点击后的回调
        adapter.setOnItemContentClickListener(new MyOrderRecyclerViewAdapter.OnItemContentClickListener() {

            @Override
            public void onConentClick(int position) {
                // Tapping a row's content opens the lesson screen for that order's course id
                // (kcmxfid), passed as "kcfid".
                OrderInfo orderInfo = list.get(position);
                KCInfo kcInfo = new KCInfo();
                kcInfo.setFid(orderInfo.getKcmxfid());
                Intent lessonIntent = new Intent(getContext(),LessonActivity2.class);
                lessonIntent.putExtra("kcfid",orderInfo.getKcmxfid());
                startActivity(lessonIntent);
            }

            @Override
            public void onButtonClick(int position, int type) {
                // type 1: 去支付, 其他: 去评价
                OrderInfo orderInfo = list.get(position);
                KCInfo kcInfo = new KCInfo();
                kcInfo.setFid(orderInfo.getKcmxfid());
                // Type 1 means pay. Any other type opens the review screen with the full order.
                if(type == 1){
                    // Payment needs only the order id (yyfid) and amount (zfje), wrapped in a
                    // PayOrderInfo, plus the course name for display.
                    PayOrderInfo payOrderInfo = new PayOrderInfo();
                    payOrderInfo.setYyfid(orderInfo.getYyfid());
                    payOrderInfo.setZfje(orderInfo.getZfje());
                    Intent buyIntent = new Intent(getContext(),ChoosePayWayActicity.class);
                    buyIntent.putExtra("orderInfo",payOrderInfo);
                    buyIntent.putExtra("kcname",orderInfo.getKcname());
                    startActivity(buyIntent);
                }else {
                    Intent evaluateIntent = new Intent(getContext(), LessonEvaluationActivity.class);
                    evaluateIntent.putExtra("infos",orderInfo);
                    startActivity(evaluateIntent);
                }
            }

            @Override
            public void onTextViewControl(final int position,boolean deleteOrNot) {
                //若删除，提示用户是否删除点击确定后请求数据
                //点击取消则不做处理
                if(!JingTongApplication.instance.isLogin){
                    // A user who is not logged in gets the login prompt instead of either action.
                    new LoginTipUtil(getContext());
                }else if(!deleteOrNot){
                    // With deleteOrNot false, the order's sysno and yyfid are passed to the
                    // payment-success screen.
                    OrderInfo orderInfo = list.get(position);
                    Intent paySIntent = new Intent(getContext(),PaySuccessActivity.class);
                    paySIntent.putExtra("sysno",orderInfo.getSysno());
                    paySIntent.putExtra("yyfid",orderInfo.getYyfid());
                    startActivity(paySIntent);
                }else{
                    // With deleteOrNot true, the order is deleted only after the user confirms.
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.warm_tip)
                            .content("确定删除此订单吗？")
                            .positiveText(R.string.exit_dialog_positive)
                            .negativeText(R.string.exit_dialog_negative)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // position is captured as final, so the confirm tap deletes
                                    // the row the user tapped even if other taps happen meanwhile.
                                    deleteOrder(position,adapter);
                                }
                            }).show();
                }
            }

            @Override
            public void onDrawBackClick(int position) {
                //退款
                Intent drawbackIntent = new Intent(getContext(), DrawBackApplicationActivity.class);
                // Refund: passes the full order under "info" to the refund application screen.
                drawbackIntent.putExtra("info",list.get(position));
                startActivity(drawbackIntent);
            }
            @Override
            public void onMoreClick(int position,View v,boolean sfzp) {
                //点击了更多
                //控制popupwindow显示
                if(popupWindow!=null&&!popupWindow.isShowing()){
                    // Tapping "more" while the popup is already open does nothing. The label is
                    // looked up from the popup's own content view, because the local in
                    // initPopupWindow is not the field.
                    if(tv_add == null){
                        tv_add = (TextView) popupWindow.getContentView().findViewById(R.id.tv_add);
                    }
                    // sfzp true switches the first button to "view" (查看); otherwise it reads "add
                    // review" (加评). Its click handler opens the same review screen either way.
                    if(sfzp){
                        tv_add.setText("查看");
                    }else{
                        tv_add.setText("加评");
                    }
                    //当评论过之后调传入一个值将加评改成查看
                    popupWindow.showAsDropDown(v,-v.getWidth()-20,20);
                    // The popup drops below v, shifted left by v's width plus 20 px and down 20
                    // px; a 60 px wide button gives an x offset of -80. index is saved so the
                    // popup's buttons act on this row.
                    index = position;
                }
            }
        });
    }

    /**
     * Sends a request to delete the review for the course (kcmxfid) at position. On any response
     * that reaches onSuccess, it removes that row and shows the server's message.
     */
    private void deleteEvaluation(final int position) {
        new NetworkTask(getContext(), "/API/Pjxxb/delddpl", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG,"--->>删除评价："+resultDate);
                BaseResult result = JSON.parseObject(resultDate, new TypeReference<BaseResult>() {
                });
                // The row is removed from list and from the adapter at the same position, keeping
                // both aligned, before the footer is recomputed.
                list.remove(list.get(position));
                ((MyOrderRecyclerViewAdapter)ptrRecyclerView.getAdapter()).deleteItem(position);
                setFooterView();
                ToastUtil.showToast(getContext(),result.getMsg());
            }

            @Override
            public void onException(Context context, HttpResult result) {
                LogUtil.e(TAG,"网络异常");
            }
        }).execute("userfid", JingTongApplication.instance.userFid,
                "sessionid",JingTongApplication.instance.sessonId,
                "fid",list.get(position).getKcmxfid());
    }

    /**
     * Sends a request to delete the order (yyfid) at position. The row is removed only when the
     * returned status is 1, and the server's message is shown either way.
     */
    private void deleteOrder(final int position, final MyOrderRecyclerViewAdapter adapter) {
        //删除订单
        new NetworkTask(getContext(), "/API/Kcyyb/scdd", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG,"----->>删除订单数据"+resultDate);
                BaseResult result = JSON.parseObject(resultDate, new TypeReference<BaseResult>() {
                });
                // Status 1 means the server deleted it. Any other status leaves the list unchanged
                // but still shows the message.
                if(result.getStatus() == 1){
                    //删除成功
                    list.remove(list.get(position));
                    ((MyOrderRecyclerViewAdapter)ptrRecyclerView.getAdapter()).deleteItem(position);
                    setFooterView();
                }
                ToastUtil.showToast(getContext(),result.getMsg());
            }

            @Override
            public void onException(Context context, HttpResult result) {
                LogUtil.e(TAG,"网络异常");

            }
        }).execute("userfid", JingTongApplication.instance.userFid,
                "sessionid",JingTongApplication.instance.sessonId,
                "yyfid",list.get(position).getYyfid());
    }

    /**
     * Fetches the next page for the current tab and appends it to list. It then hands the whole
     * list back to the adapter, so the adapter always mirrors list.
     */
    private void loadMore() {
        switch (requestCode){
            case 1:
                Url = "/API/Order/myorderdfk";// 1.代付款
                break;
            case 2:
                Url = "/API/Order/myorderyfk";// 2.已付款
                break;
            case 3:
                Url = "/API/Order/myorderdpj";// 3.待评论
                break;
            case 4:
                Url = "/API/Order/myordertk";// 4.退款/取消
                break;
            default:
                break;
        }
        // The URL is read when the task is built, so the switch above must run first.
        NetworkTask task = new NetworkTask(ptrRecyclerView.getContext(), Url, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if(ptrRecyclerView!=null) {
                    resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrderListResult>>() {
                    });
                    // Status 1 means data came back. Any other status steps page back, so the next
                    // scroll asks for the same page again.
                    if (resultInfo.getStatus() == 1) {
                        if(!StringUtil.isEmptyList(resultInfo.getInfo().getOrderlist())) {
                            list.addAll(resultInfo.getInfo().getOrderlist());
                        }
                        // Every row, old and new, is tagged with requestCode so the adapter can
                        // choose which buttons to show for this tab.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(requestCode);
                        }
                        ((MyOrderRecyclerViewAdapter) ptrRecyclerView.getAdapter()).clear();
                        ((MyOrderRecyclerViewAdapter) ptrRecyclerView.getAdapter()).add(list);
                    }else{
                        //返回的数据异常加载失败
                        page--;
                    }
                    //无论是否成功都调用这个
                    setFooterView();
                    // Always ends the load-more spinner after a response. setFooterView may
                    // already have turned further loading off.
                    ptrRecyclerView.setLoadMoreComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(getContext(),"网络请求异常");
                ptrRecyclerView.setLoadMoreFail();
            }
        });
        // ++page runs before sending, so right after a refresh (page 1) the first scroll asks for
        // page 2, then 3, and so on.
        task.execute("fid", JingTongApplication.instance.userFid,
                "sessionid",JingTongApplication.instance.sessonId,
                "page",""+(++page),
                "pagesize",""+limit);

    }

    /**
     * Reloads page 1 for the current tab and replaces list and the adapter's contents. It runs
     * both on pull-to-refresh and through onRefreshPage.
     */
    @Override
    protected void initData() {
        switch (requestCode){
            case 1:
                Url = "/API/Order/myorderdfk";// 1.代付款
                break;
            case 2:
                Url = "/API/Order/myorderyfk";// 2.已付款
                break;
            case 3:
                Url = "/API/Order/myorderdpj";// 3.待评论
                break;
            case 4:
                Url = "/API/Order/myordertk";// 4.退款/取消
                break;
            default:
                break;
        }
        NetworkTask task = new NetworkTask(ptrRecyclerView.getContext(), Url, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG,"-----我的订单数据-->>"+resultDate);
                // The response is ignored if the view is already unbound (ptrRecyclerView null
                // after onDestroyView).
                if(ptrRecyclerView!=null) {
                    // list is created here on the first page-1 response.
                    if(list==null){
                        list = new ArrayList<>();
                    }
                    // Status 1 means data came back. Otherwise the adapter is emptied while list
                    // keeps its previous rows.
                    resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrderListResult>>() {
                    });
                    if (resultInfo.getStatus() == 1) {
                        // 刷新时重新从第一页开始
                        list.clear();
                        // dataLength holds the server's total order count. A missing count keeps
                        // the previous value.
                        if (resultInfo.getInfo().getCount() != null) {
                            dataLength = resultInfo.getInfo().getCount();
                        }
                        // An empty or null order list leaves list empty after the clear, so
                        // setFooterView shows this tab's "no data" text.
                        if(!StringUtil.isEmptyList(resultInfo.getInfo().getOrderlist())){
                            list.addAll(resultInfo.getInfo().getOrderlist());
                            for(int i = 0;i<list.size();i++){
                                list.get(i).setType(requestCode);
                            }
                        }
                        //如果此时的页面不为空且数据为空bug
                        if (resultInfo.getInfo() == null && resultInfo.getInfo().getOrderlist() == null) {
                            return;
                        }
                        ((MyOrderRecyclerViewAdapter) ptrRecyclerView.getAdapter()).clear();
                        ((MyOrderRecyclerViewAdapter) ptrRecyclerView.getAdapter()).add(resultInfo.getInfo().getOrderlist());
                        // Paging restarts: the next loadMore will ask for page 2.
                        page = 1;
                    }else{
                        ((MyOrderRecyclerViewAdapter) ptrRecyclerView.getAdapter()).clear();
                    }
                    // The footer is recomputed and the spinner stopped whatever the status, so the
                    // loading overlay never stays up after a response.
                    setFooterView();
                    stopAnimator();
                    ptrRecyclerView.setRefreshComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(getContext(),"网络请求异常");
                ptrRecyclerView.setRefreshFail();
                stopAnimator();
            }
        });
        // The first page is always requested as "1", whatever page holds.
        task.execute("fid", JingTongApplication.instance.userFid,
                "sessionid",JingTongApplication.instance.sessonId,
                "page","1",
                "pagesize",""+limit);
    }

    /**
     * Decides from dataLength (server total) and list.size() whether more pages exist. For
     * example, with a total of 25 and limit 10, sizes 10 and 20 leave loading on, and size 25
     * shows the end-of-list text and turns loading off.
     */
    private void setFooterView() {
        switch (requestCode) {
            case 1:
                // A zero total or empty list shows the tab-specific "no data" text instead and
                // disables loading more.
                if (dataLength > 0&& !StringUtil.isEmptyList(list)) {
                    // Loading stays on while the server reports more orders than are loaded. Once
                    // the loaded count reaches the total, the footer marks the end.
                    if (dataLength > 0 && dataLength > list.size()) {
                        ptrRecyclerView.setLoadingMoreEnabled(true);
                    }else if (dataLength <= list.size()) {
                        tvFooter.setText("已到底部");
                        ptrRecyclerView.setLoadingMoreEnabled(false);
                    }
                }else {
                    // The four cases differ only in this empty-tab message.
                    tvFooter.setText("暂无待付款信息");
                    ptrRecyclerView.setLoadingMoreEnabled(false);
                }
                break;
            case 2:
                if (dataLength > 0&& !StringUtil.isEmptyList(list)) {
                    if (dataLength > 0 && dataLength > list.size()) {
                        ptrRecyclerView.setLoadingMoreEnabled(true);
                    }else if (dataLength <= list.size()) {
                        tvFooter.setText("已到底部");
                        ptrRecyclerView.setLoadingMoreEnabled(false);
                    }
                }else {
                    tvFooter.setText("暂无付款信息");
                    ptrRecyclerView.setLoadingMoreEnabled(false);
                }
                break;
            case 3:
                if (dataLength > 0&& !StringUtil.isEmptyList(list)) {
                    if (dataLength > 0 && dataLength > list.size()) {
                        ptrRecyclerView.setLoadingMoreEnabled(true);
                    }else if (dataLength <= list.size()) {
                        tvFooter.setText("已到底部");
                        ptrRecyclerView.setLoadingMoreEnabled(false);                    }
                }else {
                    tvFooter.setText("暂无评论信息");
                    ptrRecyclerView.setLoadingMoreEnabled(false);
                }
                break;
            case 4:
                if (dataLength > 0&& !StringUtil.isEmptyList(list)) {
                    if (dataLength > 0 && dataLength > list.size()) {
                        ptrRecyclerView.setLoadingMoreEnabled(true);
                    }else if (dataLength <= list.size()) {
                        tvFooter.setText("已到底部");
                        ptrRecyclerView.setLoadingMoreEnabled(false);                    }
                }else {
                    tvFooter.setText("暂无退款信息");
                    ptrRecyclerView.setLoadingMoreEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Receives Integer events posted on EventBus and handles them on the main thread. Only
     * refresh-order and login-success trigger a reload, and only while the view is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(Integer event){
        if((event==EventStatuTag.REFRESHORDER||event == EventStatuTag.LOGINSUCESS)&&ptrRecyclerView!=null){
            // Sets a fresh empty adapter if none is attached, since the load callbacks cast and
            // fill the current adapter.
            if (ptrRecyclerView.getAdapter() == null) {
                final MyOrderRecyclerViewAdapter adapter = new MyOrderRecyclerViewAdapter(ptrRecyclerView.getContext(), new ArrayList<OrderInfo>());
                ptrRecyclerView.setAdapter(adapter);
            }
            // Starts the list's refresh, the same path a user pull takes.
            ptrRecyclerView.onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Undoes onCreateView: it releases ButterKnife bindings and unregisters from EventBus, so the
     * register check there passes again if the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        eventBus.unregister(this);
        stopAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loading animation again; stopAnimator is null-safe, so repeating it after
        // onDestroyView does no harm.
        stopAnimator();
    }
}
