/*
 * Shows the user's purchased goods as a pull-to-refresh list, loading pages of ten from
 * "/API/Yxztb/mygoodslist". initData asks for page 1 and replaces the list, while loadMore asks
 * for the next page and appends to it. Both share goodsOrderInfos, count and page, and both finish
 * in setFootText, which sets the footer text, turns further loading on or off and hides the
 * loading animation. The animation starts in initView and also stops on destroy. The callbacks use
 * tvFooter and goodsOrderAdapter, which initRecView creates, so initRecView has to run before any
 * response arrives.
 */
package com.dalbevex.jingtong.user.activity.goods.order;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.MyLinearLayoutManage;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.adapter.goods.order.GoodsOrderAdapter;
import com.dalbevex.jingtong.user.domain.GoodsOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品订单管理Activity
 */
public class GoodsOrderManangmentActivity extends BaseActivity {
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView userInfoImgReturn;
    @BindView(R.id.user_info_tv_title)
    TextView userInfoTvTitle;
    @BindView(R.id.user_info_btn_right)
    Button userInfoBtnRight;
    @BindView(R.id.ptr_rec)
    PullToRefreshRecyclerView ptrRec;
    @BindView(R.id.img_animator)
    ImageView imgAnimator;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * The same instance is handed to the adapter in initRecView; both loaders change it in place
     * and then call notifyDataSetChanged.
     */
    private List<GoodsOrderInfo> goodsOrderInfos = new ArrayList<>();
    private AnimationDrawable animationDrawable;
    private TextView tvFooter;
    private GoodsOrderAdapter goodsOrderAdapter;
    /**
     * Total item count from the latest successful response, or 0 when the server sends none;
     * setFootText compares it with goodsOrderInfos.size() to decide whether more pages exist.
     */
    private long count = 0;
    /**
     * Last page number taken as loaded: initData resets it to 1, and loadMore raises it when
     * sending and lowers it again on failure or an empty page.
     */
    private int page = 1;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_goods_order_manangment;
    }

    /**
     * Falls back to findViewById when the bound fields are null, then shows the loading overlay
     * with its animation.
     */
    private void initLoadingDialog() {
        // 初始化动画
        if (llLoading == null) {
            llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        if (imgAnimator == null) {
            imgAnimator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(imgAnimator);
    }

    private void startAnimator(ImageView imgAnimator) {
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        // The cast only works if refresh_animator_1 is an animation-list drawable; any other
        // drawable type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    private void stopAnimator() {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        // animationDrawable stays null if startAnimator never ran, so it is checked before
        // stopping.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    private void initFindBar() {
        // Only from KitKat on is the spacer given the status bar height and made visible; on older
        // versions it keeps the height and visibility from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initFindBar();
        initLoadingDialog();
        userInfoBtnRight.setVisibility(View.GONE);
        userInfoTvTitle.setText("我的商品");
        initRecView();
    }

    private void initRecView() {
        MyLinearLayoutManage manager = new MyLinearLayoutManage(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRec.setLayoutManager(manager);
        ptrRec.setPullRefreshEnabled(true);
        ptrRec.setLoadingMoreEnabled(true);
        ptrRec.displayLastRefreshTime(true);
        // Pulling down reloads from page 1, and reaching the end requests the next page.
        ptrRec.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        ptrRec.setRefreshLimitHeight(100);
        
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_for_rec_footer, null);
        // Kept in a field so setFootText can change the footer message after each response.
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        ptrRec.addFooterView(footerView);
        goodsOrderAdapter = new GoodsOrderAdapter(goodsOrderInfos, this);
        ptrRec.setAdapter(goodsOrderAdapter);
    }

    @Override
    protected void initData() {
        new NetworkTask(this, "/API/Yxztb/mygoodslist", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<GoodsOrderInfo> res = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<GoodsOrderInfo>>() {
                        });
                // A missing count becomes 0, which setFootText treats as having no data.
                count = res.getCount() == null ? 0 : res.getCount();
                // If status is not 1 or info is empty, the shown items and page are left as they
                // were, so an empty refresh keeps the old list.
                if (res.getStatus() == 1 && !StringUtil.isEmptyList(res.getInfo())) {
                    if (!StringUtil.isEmptyList(goodsOrderInfos))
                        goodsOrderInfos.clear();
                    // Resets paging so that the next loadMore requests page 2.
                    page = 1;
                    goodsOrderInfos.addAll(res.getInfo());
                    goodsOrderAdapter.notifyDataSetChanged();
                }
                ptrRec.setRefreshComplete();
                setFootText();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ptrRec.setRefreshFail();
                showToast("网络异常");
                // setFootText runs on failure too, so the loading overlay is hidden either way.
                setFootText();
            }
        }).execute("userfid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "page", "1", "pagesize", "10");
    }

    private void loadMore() {
        // page is pre-incremented when the execute arguments are built, before any response: with
        // page 1 this sends "2" and page becomes 2.
        new NetworkTask(this, "/API/Yxztb/mygoodslist", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<GoodsOrderInfo> res = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<GoodsOrderInfo>>() {
                        });
                count = res.getCount() == null ? 0 : res.getCount();
                if (res.getStatus() == 1 && !StringUtil.isEmptyList(res.getInfo())) {
                    goodsOrderInfos.addAll(res.getInfo());
                    goodsOrderAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment so that the same page number is sent on the next
                    // attempt.
                    page--;
                }
                ptrRec.setLoadMoreComplete();
                setFootText();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                page--;
                ptrRec.setLoadMoreFail();
                showToast("网络异常");
                setFootText();
            }
        }).execute("userfid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "page", ++page + "", "pagesize", "10");
    }

    /**
     * For example, count 0 or an empty list shows "暂无商品购买信息" and disables loading; count 25 with
     * 20 items blanks the footer and enables loading; count 20 with 20 items shows "已到底部" and
     * disables it. Each call also stops the loading animation.
     */
    private void setFootText() {
        if (count == 0 || StringUtil.isEmptyList(goodsOrderInfos)) {
            tvFooter.setText("暂无商品购买信息");
            ptrRec.setLoadingMoreEnabled(false);
        } else if (count > goodsOrderInfos.size()) {
            tvFooter.setText("");
            ptrRec.setLoadingMoreEnabled(true);
        } else {
            tvFooter.setText("已到底部");
            ptrRec.setLoadingMoreEnabled(false);
        }
        stopAnimator();
    }

    @Override
    protected void initEvent() {
        userInfoImgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the frame animation in case the screen closes before any response has hidden it.
        stopAnimator();
    }
}
