/*
 * Lists discount coupons in a pull-to-refresh list and reports the chosen coupon by posting a
 * ChooseDiscountEventBusResult on the default EventBus. The list starts from the "discountList"
 * extra and is shared with the adapter. Refresh reloads page 1 and load-more asks for the next
 * page of 10 from the same endpoint, and both append into that list. count is the total from the
 * last good refresh and decides whether load-more stays on. Nothing is fetched at start, because
 * initData is empty.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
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
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.lesson.ChooseDiscountCouponAdapter;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ChooseDiscountEventBusResult;
import com.dalbevex.jingtong.lesson.domain.new_lesson.DiscountTicketInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseDiscountCouponActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ptr_discount)
    PullToRefreshRecyclerView ptrDiscount;

    private List<DiscountTicketInfo> discountList;
    private ChooseDiscountCouponAdapter discountAdapter;
    /**
     * Static, so the last chosen position outlives this activity instance. It is only written, in
     * the click handler.
     */
    private static int chooseIndex = -1;
    /**
     * Total coupon count from the last successful refresh. It stays 0 until then, so any list size
     * counts as complete in the checks below.
     */
    private Long count = 0L;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_choose_discount_coupon;
    }

    private void initFindBar() {
        int curVersion = android.os.Build.VERSION.SDK_INT;
        if (curVersion >= 19) {
            // Android 4.4 及以上
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            ll.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(ll);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentDate() {
        // Unchecked cast of the serialized extra. It is null when the extra is absent.
        discountList = (List<DiscountTicketInfo>) getIntent().getSerializableExtra("discountList");

    }

    @Override
    protected void initView() {
        initFindBar();
        getIntentDate();
        tvTitle.setText("优惠券");
        imgRight.setVisibility(View.GONE);

        // The adapter gets discountList itself, so later addAll calls show after
        // notifyDataSetChanged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommonUtil.getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        ptrDiscount.setLayoutManager(layoutManager);

        ptrDiscount.setPullRefreshEnabled(true);
        ptrDiscount.setLoadingMoreEnabled(true);
        ptrDiscount.displayLastRefreshTime(true);
        ptrDiscount.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getTicketData();
            }

            @Override
            public void onLoadMore() {
                getMoreTicketData();
            }
        });
        ptrDiscount.setRefreshLimitHeight(100);
        discountAdapter = new ChooseDiscountCouponAdapter(discountList,this);
        ptrDiscount.setAdapter(discountAdapter);
        // An item that is not chosen at click time posts an empty fid to clear the choice and
        // keeps the screen open. A chosen item posts its wdxfjfid, stores the position and closes.
        discountAdapter.setOnItemClickListener(new ChooseDiscountCouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<DiscountTicketInfo> discountList) {
                if (!discountList.get(position).isChoose()) {
                    ChooseDiscountEventBusResult event = new ChooseDiscountEventBusResult();
                    event.setDiscountFid("");
                    EventBus.getDefault().post(event);
                } else {
                    chooseIndex = position;
                    ChooseDiscountEventBusResult event = new ChooseDiscountEventBusResult();
                    event.setDiscountFid(discountList.get(position).getWdxfjfid());
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }

    /**
     * Always requests page 1 with pagesize 10, using the session id and user fid from the
     * application. On status 1 it stores count and, only when items come back, calls clear on the
     * adapter before appending. An empty page leaves the old items in place.
     */
    private void getTicketData() {
        new NetworkTask(this, "/API/Kcyyb/ksyyhq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<DiscountTicketInfo> resultInfo = JSON.parseObject(resultDate,new TypeReference<ResultListInfo<DiscountTicketInfo>>(){});
                LogUtil.e("TAG","------>>" + resultDate);
                if (resultInfo.getStatus() == 1 ) {
                    count = resultInfo.getCount();
                    if (!StringUtil.isEmptyList(resultInfo.getInfo())) {
                        discountAdapter.clear();
                        discountList.addAll(resultInfo.getInfo());
                        discountAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultInfo.getMsg());
                }
                // Example: count 23 and 10 items keep load-more on; at 23 items it turns off. On a
                // status other than 1, count keeps its old value.
                if (discountList.size() >= count) {
                    ptrDiscount.setLoadingMoreEnabled(false);
                } else {
                    ptrDiscount.setLoadingMoreEnabled(true);
                }
                ptrDiscount.setRefreshComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                ptrDiscount.setRefreshFail();
            }
        }).execute("page", "1", "sessionid", JingTongApplication.instance.sessonId,
                "userfid", JingTongApplication.instance.userFid, "pagesize", "10");
    }

    /**
     * A null or empty list is replaced with a new ArrayList before requesting.
     */
    private void getMoreTicketData() {
        if (StringUtil.isEmptyList(discountList)) {
            discountList = new ArrayList<DiscountTicketInfo>();
        }
        new NetworkTask(this, "/API/Kcyyb/ksyyhq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<DiscountTicketInfo> resultInfo = JSON.parseObject(resultDate,new TypeReference<ResultListInfo<DiscountTicketInfo>>(){});
                LogUtil.e("TAG","学费券------>>" + resultDate);
                if (resultInfo.getStatus() == 1 ) {
                    if (!StringUtil.isEmptyList(resultInfo.getInfo())) {
                        discountList.addAll(resultInfo.getInfo());
                        discountAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any status other than 1 is shown as "没有更多了".
                    showToast("没有更多了");
                }
                if (discountList.size() >= count) {
                    ptrDiscount.setLoadingMoreEnabled(false);
                } else {
                    ptrDiscount.setLoadingMoreEnabled(true);
                }
                ptrDiscount.setLoadMoreComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                ptrDiscount.setLoadMoreFail();
            }
        }).execute("page", String.valueOf(discountList.size() / 10 + 1), "sessionid", JingTongApplication.instance.sessonId,
                "userfid", JingTongApplication.instance.userFid, "pagesize", "10");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
