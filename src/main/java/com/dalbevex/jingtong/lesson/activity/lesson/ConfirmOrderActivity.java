/*
 * Shows the order confirmation for a course purchase and submits the order. initView reads the
 * serialized apply info, student count and chosen class index from the launching Intent and fills
 * in course, class, unit price, subtotal, selected students and payable amount. initData loads the
 * first page of tuition vouchers into discountList; tapping the voucher row hands that list to
 * ChooseDiscountCouponActivity, whose choice comes back through EventBus and is applied to the
 * payable amount by the Handler. The pay button posts the order and, by the returned status, opens
 * the pay-way screen, the pay result screen, or shows the server message.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo2;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.lesson.ConfirmOrderStudentAdapter;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ApplyInfoBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.BcxqBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ChooseDiscountEventBusResult;
import com.dalbevex.jingtong.lesson.domain.new_lesson.DiscountTicketInfo;
import com.dalbevex.jingtong.lesson.domain.new_lesson.PayOrderInfo;
import com.dalbevex.jingtong.lesson.domain.new_lesson.XyxxBean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_kcName)
    TextView tvKcName;
    @BindView(R.id.ll_bc)
    LinearLayout ll_bc;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_kc_price)
    TextView tvKcPrice;
    @BindView(R.id.tv_kcNum)
    TextView tvKcNum;
    @BindView(R.id.tv_kc_account)
    TextView tvKcAccount;
    @BindView(R.id.slv_student)
    ScrollListView slvStudent;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_discount_num)
    TextView tvDiscountNum;
    @BindView(R.id.tv_discount_tip)
    TextView tvDiscountTip;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.btn_pay)
    Button btnPay;

    private ApplyInfoBean applyInfoBean;                        //申请信息
    private List<XyxxBean> studentInfos = new ArrayList<>();    //选中学员信息
    private BcxqBean bcxqBean;                                  //班次信息
    private int studentNum = 0;                                 //学员数量
    private double accountPrice = 0;                            //支付金额
    /**
     * Formats amounts with two fixed decimals and at least one integer digit, e.g. 240 becomes
     * 240.00 and 0.5 becomes 0.50.
     */
    private DecimalFormat df;
    /**
     * Passed on to ChoosePayWayActicity; stays null when the course name is empty.
     */
    private String kcName;
    /**
     * Created in initView before EventBus registration; its pending messages are removed in
     * onDestroy.
     */
    private Handler mHandler;
    private List<DiscountTicketInfo> discountList;              //学费券集合
    private String discountFid;                                 //学费券
    private int selectClass;                                    //选择班次

    /**
     * On API 19 and above, sizes the empty header to the status bar height and shows it, reserving
     * that space above the title bar.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        initFindBar();
        initHandler();
        EventBus.getDefault().register(this);
        getIntentData();

        df = new DecimalFormat("######0.00");

        tvTitle.setText("确认订单");
        imgRight.setVisibility(View.GONE);

        updateView();
    }

    /**
     * Missing extras fall back to 1 student and class index 0; a missing info extra leaves
     * applyInfoBean null and updateView then changes nothing.
     */
    private void getIntentData() {
        applyInfoBean = (ApplyInfoBean) getIntent().getSerializableExtra("info");
        studentNum = getIntent().getIntExtra("studentNum", 1);
        selectClass = getIntent().getIntExtra("selectClass",0);
    }

    private void updateView() {
        if (applyInfoBean != null) {

            if (!StringUtil.nil(applyInfoBean.getKcinfo().getKcname())) {
                tvKcName.setText(applyInfoBean.getKcinfo().getKcname());
                kcName = applyInfoBean.getKcinfo().getKcname();
            }

            // Guards the index: with selectClass 2 and a list of two classes, bcxqBean stays null,
            // the class row is hidden and no bcfid is sent with the order.
            if (!StringUtil.isEmptyList(applyInfoBean.getBcxq()) && applyInfoBean.getBcxq().size() > selectClass) {
                bcxqBean = applyInfoBean.getBcxq().get(selectClass);
            }

            if (bcxqBean != null && !StringUtil.nil(bcxqBean.getBcname())) {
                ll_bc.setVisibility(View.VISIBLE);
                tvClassify.setText(bcxqBean.getBcname());
            } else {
                ll_bc.setVisibility(View.GONE);
            }

            if (!StringUtil.nil(applyInfoBean.getKcinfo().getKcjg()))
                tvKcPrice.setText("￥" + applyInfoBean.getKcinfo().getKcjg());

            tvKcNum.setText(studentNum + "");

            // The price text must be numeric; e.g. price 120 with 2 students gives 240, shown as
            // ￥240.00. With an empty price, accountPrice stays 0.
            if (!StringUtil.nil(applyInfoBean.getKcinfo().getKcjg())) {
                double price = Double.valueOf(applyInfoBean.getKcinfo().getKcjg());
                accountPrice = studentNum * price;
                tvKcAccount.setText("￥" + df.format(accountPrice));
            }

            // Keeps only students with isClick set; the list is replaced, and when xyxx is empty
            // no adapter is set and studentInfos stays empty.
            if (!StringUtil.isEmptyList(applyInfoBean.getXyxx())) {
                studentInfos = new ArrayList<>();
                for (XyxxBean xyxxBean : applyInfoBean.getXyxx()) {
                    if (xyxxBean.isClick())
                        studentInfos.add(xyxxBean);
                }
                slvStudent.setAdapter(new ConfirmOrderStudentAdapter(studentInfos, this));
            }

            // Before any voucher the payable amount equals the subtotal.
            tvPayAccount.setText(df.format(accountPrice));
        }
    }

    @Override
    protected void initData() {
        //查询学费券
        NetworkTask task = new NetworkTask(this, "/API/Kcyyb/ksyyhq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo2<DiscountTicketInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo2<DiscountTicketInfo>>() {
                });

                LogUtil.e("TAG", "学费券------>>" + resultDate);

                if (discountList == null)
                    discountList = new ArrayList<>();

                if (resultInfo.getStatus() == 1 && !StringUtil.isEmptyList(resultInfo.getList())) {
                    discountList.addAll(resultInfo.getList());
                }
                if(!StringUtil.isEmptyList(discountList)) {
                    ll_discount.setVisibility(View.VISIBLE);
                    tvDiscountNum.setText(resultInfo.getCount() + "张可用");
                }else{
                    ll_discount.setVisibility(View.VISIBLE);
                    tvDiscountNum.setText("暂无");
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        // Requests page 1 with up to 10 vouchers, using the session and user ids held by the
        // application instance.
        task.execute("page", "1"
                , "sessionid", JingTongApplication.instance.sessonId
                , "userfid", JingTongApplication.instance.userFid
                ,"pagesize","10");
    }

    @Override
    protected void initEvent() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择学费券
        ll_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // discountList is passed as a Serializable extra and is still null if the voucher
                // request has not answered yet.
                Intent i = new Intent(ConfirmOrderActivity.this, ChooseDiscountCouponActivity.class);
                i.putExtra("discountList", (Serializable) discountList);
                startActivity(i);
            }
        });

        //支付
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToCreateOrder();
            }
        });
    }

    /**
     * 支付
     */
    private void ToCreateOrder() {
        // Joins the selected student fids with commas, e.g. a, b, c become "a,b,c"; with no
        // selected students the string is empty.
        String studentfids = "";
        for (int i = 0; i < studentInfos.size(); i++) {
            if (i < studentInfos.size() - 1)
                studentfids += studentInfos.get(i).getFid() + ",";
            else
                studentfids += studentInfos.get(i).getFid();
        }

        NetworkTask task = new NetworkTask(ConfirmOrderActivity.this, "/API/Kcyyb/newscorder", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "提交订单返回数据----->>" + resultDate);
                ResultInfo<PayOrderInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<PayOrderInfo>>() {
                });
                // Status 1 with order info opens ChoosePayWayActicity with the order and course
                // name, then finishes so Back does not return to this screen.
                if (result.getStatus() == 1 && result.getInfo() != null) {
                    Intent i = new Intent(ConfirmOrderActivity.this, ChoosePayWayActicity.class);
                    i.putExtra("orderInfo", result.getInfo());
                    i.putExtra("kcname", kcName);
                    startActivity(i);
                    finish();
                } else if (result.getStatus() == 175) {
                    //调用PayResult页面
                    Intent intent = new Intent(ConfirmOrderActivity.this, PayResultActivity.class);
                    // Status 175 opens PayResultActivity with sysno and yyfid read from the
                    // returned info, and also finishes this screen.
                    intent.putExtra("sysno", result.getInfo().getSysno());
                    intent.putExtra("yyfid", result.getInfo().getYyfid());
                    startActivity(intent);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        // Four request variants share the same base parameters: bcfid is added only when a class
        // was resolved, xfjfid only when a voucher is chosen.
        if(StringUtil.nil(discountFid)) {
            if(bcxqBean == null)
                task.execute("sessionid", JingTongApplication.instance.sessonId
                        , "userfid", JingTongApplication.instance.userFid
                        , "kcmxfid", applyInfoBean.getKcinfo().getFid()
                        , "gmsl", "" + studentNum
                        , "xyfid", studentfids);
            else
                task.execute("sessionid", JingTongApplication.instance.sessonId
                        , "userfid", JingTongApplication.instance.userFid
                        , "kcmxfid", applyInfoBean.getKcinfo().getFid()
                        , "bcfid",bcxqBean.getFid()
                        , "gmsl", "" + studentNum
                        , "xyfid", studentfids);
        }else{
            if(bcxqBean == null)
                task.execute("sessionid", JingTongApplication.instance.sessonId
                        , "userfid", JingTongApplication.instance.userFid
                        , "kcmxfid", applyInfoBean.getKcinfo().getFid()
                        , "gmsl", "" + studentNum
                        , "xyfid", studentfids
                        , "xfjfid", discountFid);
            else
                task.execute("sessionid", JingTongApplication.instance.sessonId
                        , "userfid", JingTongApplication.instance.userFid
                        , "kcmxfid", applyInfoBean.getKcinfo().getFid()
                        , "gmsl", "" + studentNum
                        , "bcfid",bcxqBean.getFid()
                        , "xyfid", studentfids
                        , "xfjfid", discountFid);
        }
    }

    /**
     * 初始化 Handler
     */
    private void initHandler() {
        // Message 30001 applies the voucher named by discountFid; 30002 restores the undiscounted
        // total and clears the tip. Both read the current fields when the message runs on the main
        // thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 30001) {
                    // Finds the first ticket whose wdxfjfid equals discountFid and subtracts its
                    // cost from price times students, e.g. 2 × 120 − 50 = 190.00. If no ticket
                    // matches, the display is left unchanged.
                    for (DiscountTicketInfo ticketInfo : discountList) {
                        if (ticketInfo.getWdxfjfid().equals(discountFid)) {
                            double cost = Double.valueOf(ticketInfo.getCost());
                            accountPrice = studentNum * Double.valueOf(applyInfoBean.getKcinfo().getKcjg()) - cost;
                            // Floors at zero, so a 300 voucher against a 240 total shows 0.00.
                            if (accountPrice < 0)
                                accountPrice = 0;
                            tvDiscountTip.setText("优惠" + cost + "元");
                            tvPayAccount.setText(df.format(accountPrice));
                            return;
                        }
                    }
                } else if (msg.what == 30002) {//未选择学费券
                    double price = Double.valueOf(applyInfoBean.getKcinfo().getKcjg());
                    tvDiscountTip.setText("");
                    accountPrice = price * studentNum;
                    tvPayAccount.setText(df.format(accountPrice));
                }
            }
        };
    }

    /**
     * 接受选择学费券后传递回来的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusResult(ChooseDiscountEventBusResult eventBusResult) {
        // discountFid is stored before the message is sent, so both the Handler and a later
        // ToCreateOrder use the chosen voucher; an empty id means none was chosen.
        if (eventBusResult != null) {
            discountFid = eventBusResult.getDiscountFid();
            if (!StringUtil.nil(discountFid)) {
                if (mHandler != null)
                    mHandler.sendEmptyMessage(30001);
            } else {
                if (mHandler != null)
                    mHandler.sendEmptyMessage(30002);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering to a destroyed activity, and removing
        // messages keeps the Handler from touching its views afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }
}
