/*
 * Shows the outcome of a course or goods payment, first from intent extras and then from the
 * server's record. initView reads payResult and goodType from the intent and draws an initial
 * state. initData then shows a loading overlay and, if a yyfid extra is present and the user is
 * logged in, posts it to "/API/Kcyyb/newzfcg". The parsed PayResultBean2 and status code are
 * stored, and message 10001 is sent to mHandler so updateView redraws with the server's details.
 * initData reads yyfid and uses mHandler, both set in initView, so it relies on initView having
 * run first; the buttons route onward and finish WriteApplyInfoActivity or LessonActivity2 through
 * their static instance fields.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.domain.new_lesson.PayResultBean2;
import com.dalbevex.jingtong.search.activity.SearchForLessonActivity;
import com.dalbevex.jingtong.user.activity.goods.order.GoodsOrderManangmentActivity;

import java.text.SimpleDateFormat;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 支付图标
    @BindView(R.id.img_pay)
    ImageView imgPay;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_pay_result_tip)
    TextView tvPayResultTip;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.btn_check_more)
    Button btnCheckMore;
    @BindView(R.id.tv_hym)
    TextView tvHym;
    @BindView(R.id.tv_hym_tip)
    TextView tvHymTip;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;

    /**
     * Replaced in getIntentData, where a missing extra gives 0 (the failure view), not this
     * initial 1; the server status later replaces it only when it is 0, 1 or 3.
     */
    private int payResult = 1;// 支付结果 1-成功 0-失败 3-已退款
    /**
     * Any value other than 1 is treated as a goods order, both in initView and in the btnApply
     * click handler.
     */
    private int goodType = 1;// 课程订单为1，其他为商品订单
    private String sysno;
    /**
     * Sole request parameter; when null, initData returns without any request.
     */
    private String yyfid;

    /**
     * Created in initView and nulled in onDestroy; the success callback checks it for null so a
     * late response sends no message.
     */
    private Handler mHandler;
    private AnimationDrawable animationDrawable;
    /**
     * Set only when the response carries a non-null info; updateView dereferences it, which is why
     * message 10001 is sent only after this assignment.
     */
    private PayResultBean2 payInfo;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        initFindBar();
        initHandler();
        // Must precede the branch below, since it sets payResult and goodType from the intent.
        getIntentData();
        // Only 0, 1 and 3 change the views; any other value leaves the layout's defaults, and the
        // success branch leaves tvPayTip's text as the layout gives it.
        if (payResult == 0) {
            // 支付失败
            imgPay.setImageResource(R.mipmap.icon_pay_fail);
            tvPayTip.setText("支付失败");
            tvHym.setVisibility(View.GONE);
            tvHymTip.setVisibility(View.GONE);
            tvCode.setVisibility(View.GONE);
            tvPayResultTip.setText("订单支付失败，请到会员中心-我的订单里查看");
            btnApply.setVisibility(View.GONE);
            llPayTime.setVisibility(View.GONE);
        } else if (payResult == 1) {
            imgPay.setImageResource(R.mipmap.icon_choose);
            tvHym.setVisibility(View.VISIBLE);
            tvHymTip.setVisibility(View.VISIBLE);
            tvCode.setVisibility(View.VISIBLE);
            tvPayResultTip.setText("");
            btnApply.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
        } else if (payResult == 3) {
            //  3-超员
            imgPay.setImageResource(R.mipmap.icon_choose);
            tvHym.setVisibility(View.GONE);
            tvHymTip.setVisibility(View.GONE);
            tvCode.setVisibility(View.GONE);
            tvPayResultTip.setText("该课程名额已满，正在进行退款");
            btnApply.setVisibility(View.GONE);
            llPayTime.setVisibility(View.VISIBLE);
        }


        // The btnApply click handler tests goodType the same way, so the relabelled button opens
        // the goods order list.
        if (goodType != 1) {// 商品
            btnApply.setText("已购买商品");
            btnCheckMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // 加载dialog
        initLoadingDialog();
        if (yyfid == null) {
            return;
        }
        // Logged-out users get a LoginTipUtil instead of the request.
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            // The parameter name "yyfid" and its value are passed to execute below.
            new NetworkTask(this, "/API/Kcyyb/newzfcg", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    // The anonymous TypeReference keeps the generic argument so fastjson builds
                    // the info field as PayResultBean2 rather than a plain map.
                    ResultInfo<PayResultBean2> info = JSON.parseObject(resultDate, new TypeReference<ResultInfo<PayResultBean2>>() {
                    });
                    LogUtil.e("TAG", "-支付结果-->>" + resultDate);
                    // A status outside 0, 1 and 3 keeps the payResult that came from the intent.
                    if (info.getStatus() == 1) {
                        payResult = 1;
                    } else if (info.getStatus() == 0) {//支付失败
                        payResult = 0;
                    } else if (info.getStatus() == 3) {//已退款
                        payResult = 3;
                    }
                    // The view is redrawn only through this path; for example status 0 with null
                    // info sets payResult to 0 but the screen keeps its initView state.
                    if (info.getInfo() != null) {
                        payInfo = info.getInfo();
                        if (mHandler != null) {
                            // The message makes updateView run on the looper the handler was bound
                            // to in initView rather than directly inside this callback.
                            mHandler.sendEmptyMessage(10001);
                        }
                    }
                    // 结束dialog
                    stopAnimator();
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                    // 结束dialog
                    stopAnimator();
                }
            }).execute("yyfid", yyfid);
        }
    }

    @Override
    protected void initEvent() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both branches finish this screen; when WriteApplyInfoActivity's static instance is set
        // it is finished as well.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WriteApplyInfoActivity.instance != null) {
                    WriteApplyInfoActivity.instance.finish();
                    finish();
                } else {
                    finish();
                }
            }
        });

        // 查看已购买课表
        btnApply.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Course orders open the schedule and also close
                                            // WriteApplyInfoActivity; goods orders open the order
                                            // list; either way this screen finishes.
                                            if (goodType == 1) {
                                                // 关闭立即报名页面
                                                Intent i = new Intent(PayResultActivity.this, MyLessonScheduleActivity.class);
                                                startActivity(i);
                                                if (WriteApplyInfoActivity.instance != null) {
                                                    WriteApplyInfoActivity.instance.finish();
                                                }
                                            } else {
                                                Intent i = new Intent(PayResultActivity.this, GoodsOrderManangmentActivity.class);
                                                startActivity(i);
                                            }
                                            finish();
                                        }
                                    }

        );
        // 查看更多课程
        btnCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭立即报名页面
                if (WriteApplyInfoActivity.instance != null) {
                    WriteApplyInfoActivity.instance.finish();
                }
                // If LessonActivity2 is still held it is finished; only when it is absent is the
                // lesson search opened.
                if (LessonActivity2.instance != null) {
                    LessonActivity2.instance.finish();
                } else {// 再跳到查看更多的专区
                    Intent intent = new Intent(PayResultActivity.this, SearchForLessonActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * Success and failure are chosen by the server's zfzt, but the refund case by payResult from
     * the response status. For example zfzt null with status 3 takes the refund branch, while zfzt
     * 0 with status 3 shows failure. The null tests come first because zfzt is compared with null
     * and then unboxed.
     */
    private void updateView() {
        if (payInfo.getZfzt() != null && payInfo.getZfzt() == 0) {
            tv_reason.setVisibility(View.GONE);
            // 支付失败
            imgPay.setImageResource(R.mipmap.icon_pay_fail);
            tvPayTip.setText("支付失败");
            tvHym.setVisibility(View.GONE);
            tvHymTip.setVisibility(View.GONE);
            tvCode.setVisibility(View.GONE);
            tvPayResultTip.setText("订单支付失败，请到会员中心-我的订单里查看");
            btnApply.setVisibility(View.GONE);
            llPayTime.setVisibility(View.GONE);
        } else if (payInfo.getZfzt() != null && payInfo.getZfzt() == 1) {
            tv_reason.setVisibility(View.GONE);
            imgPay.setImageResource(R.mipmap.icon_choose);
            tvPayTip.setText("支付成功");
            tvHym.setVisibility(View.VISIBLE);
            tvHymTip.setVisibility(View.VISIBLE);
            tvCode.setVisibility(View.VISIBLE);
            tvPayResultTip.setText("");
            //报名成功之后，显示"我的课表"；
            btnApply.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
        } else if (payResult == 3) {// 3-已退款
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(payInfo.getReason());
            tvPayTip.setText("已退款");
            imgPay.setImageResource(R.mipmap.icon_choose);
            tvHym.setVisibility(View.GONE);
            tvHymTip.setVisibility(View.GONE);
            tvCode.setVisibility(View.GONE);
            tvPayResultTip.setText("该订单支付失败，支付金额已退还");
            btnApply.setVisibility(View.GONE);
            llPayTime.setVisibility(View.VISIBLE);
        }
        // Set unconditionally, so the code text is filled even when tvCode has been hidden above.
        tvCode.setText(payInfo.getEwm());
        // Each of these three fields overwrites its view only when StringUtil.nil reports it
        // non-empty; otherwise the layout's text stays.
        if (!StringUtil.nil(payInfo.getZfje())) {
            tvPrice.setText(payInfo.getZfje());
        }
        if (!StringUtil.nil(payInfo.getSysno())) {
            tvOrderNum.setText(payInfo.getSysno());
        }
        if (!StringUtil.nil(payInfo.getZffs())) {
            tvPayType.setText(payInfo.getZffs());
        }
        // SimpleDateFormat.format accepts a Date or a Number of milliseconds and throws
        // IllegalArgumentException for other types; the pattern gives minute precision on a
        // 24-hour clock.
        if (payInfo.getZfsj() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(sdf.format(payInfo.getZfsj()));
        } else {
            tvPayTime.setVisibility(View.GONE);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, which here is initView's
     * thread.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10001:// 更新信息
                        updateView();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void getIntentData() {
        sysno = getIntent().getStringExtra("sysno");
        yyfid = getIntent().getStringExtra("yyfid");
        // Default 0 means a missing extra shows the failure view.
        payResult = getIntent().getIntExtra("payResult", 0);
        // Default 1 means a missing extra is treated as a course order.
        goodType = getIntent().getIntExtra("goodType", 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping queued messages keeps updateView from running after destroy; the null lets
            // the network callback skip sending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 设置状态栏占位高度
     */
    private void initFindBar() {
        // 加入沉浸式状态栏 android 4.4以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes emptyHead sits inside a LinearLayout; its height becomes the status
            // bar height so content starts below the bar.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead
                    .getLayoutParams();
            layoutParams.height = StatusBarUtil
                    .getStatusBarHeight(PayResultActivity.this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载dialog
     */
    private void initLoadingDialog() {
        // Falls back to findViewById when the bound fields are null, so the overlay can still be
        // shown.
        if (ll_loading == null) {
            ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    /**
     * 启动AnimationDrawable
     *
     * @param progressImageView
     */
    private void startAnimator(ImageView progressImageView) {

        // The cast below assumes refresh_animator_1 is an animation-list drawable; any other
        // drawable type would throw ClassCastException.
        progressImageView.setImageResource(R.drawable.refresh_animator_1);
        // 获取加载动画实例
        animationDrawable = (AnimationDrawable) progressImageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * 关闭加载progressDialog
     */
    private void stopAnimator() {
        // Both checks let this run safely from either network callback even if the overlay or
        // animation was never set up.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
