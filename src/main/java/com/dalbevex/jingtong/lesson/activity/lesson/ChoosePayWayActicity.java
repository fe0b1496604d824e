/*
 * Runs a timed checkout screen for the order passed in the intent: it shows the price and name,
 * counts down a payment window, and lets the user pay through one of three routes chosen by
 * payType. The window's start time is stored in shared preferences under the order's yyfid, so
 * reopening the screen resumes the remaining seconds; a Timer ticks on the UI thread and sets
 * isTimeOut at zero, which blocks the pay button. Routes 1 and 2 post to /API/Kcyyb/newpay and
 * hand the reply to AliPayUtil or a PayReq, while route 3 opens a code dialog that posts to
 * /API/Kcyyb/newdhkc. Payment outcomes from the AliPayUtil callback and from EventBus become
 * mHandler messages, which open PayResultActivity with sysno, yyfid and payStatue and close this
 * screen.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.AlipayOrderInfo;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.TicketOrderInfo;
import com.dalbevex.jingtong.base.domain.WXPayInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.pay.AliPayUtil;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.domain.new_lesson.PayOrderInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择支付方式页面
 * */
public class ChoosePayWayActicity extends BaseActivity {


    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    //兑换码
    @BindView(R.id.rl_dhm)
    RelativeLayout rlDhm;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_choose_zfb)
    ImageView imgChooseZfb;
    @BindView(R.id.img_choose_wx)
    ImageView imgChooseWx;
    @BindView(R.id.img_choose_dhm)
    ImageView imgChooseDhm;
    @BindView(R.id.tv_kcname)
    TextView tvKcname;
    //更多支付方式布局
    @BindView(R.id.ll_more_pay)
    LinearLayout llMorePay;
    @BindView(R.id.tv_good_type)
    TextView tvGoodType;

    private String kcname;
    private PayOrderInfo orderInfo;
    //计时器
    @BindView(R.id.tv_time)
    TextView tvTime;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left in the payment window, starting at 300 (five minutes); getLastTime may shorten
     * it and each timer tick takes one off.
     */
    private long recLen = 300;
    /**
     * minute and second are recomputed from recLen on every tick and only feed the countdown text;
     * 5 and 0 match the initial 300 seconds.
     */
    private int minute = 5;
    private int second = 0;
    /**
     * Set to 1, 2 or 3 by the three row listeners, with 1 as the default; it is sent as zffs and
     * also decides which response type onSuccess parses.
     */
    private int payType = 1;
    /**订单号*/
    public String sysno;
    /**缴费计划**/
    public String yyfid;
    /**支付状态*/
    public int payStatue = 0;
    /**判断是否支付超时*/
    private boolean isTimeOut = false;
    /**
     * Receives 101 from EventBusResult, 102 on a cancel reported by AliPayUtil and 103 on a
     * non-cancel result; built in initView and rebuilt in EventBusResult if null.
     */
    private Handler mHandler;
    /**是否保存当前时间*/
    private int saveTag = 1;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.img_zhifubao)
    ImageView imgZhifubao;
    @BindView(R.id.img_code)
    ImageView imgCode;
    private ClearEditText ed_inputCode;
    //兑换码弹窗
    private BaseAlertDialog coinVertificateDialog;
    // 兑换码
    private String code;
    private TextView tvTip;
    /**
     * Read from the intent with default 1; 1 labels the name as a course, anything else as goods,
     * and only the 103 handler path forwards it to PayResultActivity.
     */
    private int goodType = 1;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_choose_pay_way_acticity;
    }


    /**设置空白部分与状态栏的高度*/
    private void initFindBar() {
        // Below API 19 the empty header is left as the layout defines it.
        if (Build.VERSION.SDK_INT < 19) {
            //4.4以下没有沉浸式效果，不用设置

        } else {
            //获取相应高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            // The header takes the status bar height so the content starts below a translucent
            // status bar.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }


    private void getIntentData() {
        // The orderInfo extra must be present, since getLastTime and initView call its getters
        // without a null check.
        orderInfo = (PayOrderInfo)getIntent().getSerializableExtra("orderInfo");
        //课程名称
        kcname = getIntent().getStringExtra("kcname");
        // Falls back to 1 when the extra is absent.
        goodType = getIntent().getIntExtra("goodType",1);
    }
    /**获取上次时间*/
    private void getLastTime(){
        // The preference key is the order's yyfid, so each order keeps its own start time; an
        // empty value means this order has no saved window yet.
        if (StringUtil.nil(SharedPreferenceUtil.getData(orderInfo.getYyfid()))){
            //没有保存过时间
            saveTag = 1;
        }else{
            saveTag = 0;
            //获取上次保存的时间
            long oldTime = Long.valueOf(SharedPreferenceUtil.getData(orderInfo.getYyfid()));
            //获取当前时间
            long newTime = System.currentTimeMillis();
            LogUtil.e("TAG","oldtime="+ oldTime+"------newtime=" + newTime);
            //比较时间差，超出倒计时所给时间，重新计时
            long off = (newTime - oldTime) / 1000;
            if (off > recLen){
                recLen = 300;
                saveTag = 1;
            }else{
                recLen = recLen - (newTime - oldTime)/1000;
            }
        }
    }


    @Override
    protected void initView() {
        // Registered first so EventBusResult can receive pay results; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        getIntentData();
        //获取上次倒计时时间
        getLastTime();
        initTask();
        initHandler();
        tvTitle.setText("选择支付方式");
        timer = new Timer();
        //每秒跑秒
        timer.schedule(task,1000,1000);
        initFindBar();

        // 隐藏右侧图标
        imgRight.setVisibility(View.GONE);



        /**课程信息*/
        //设置订单金额
        initDialog();
        if (!StringUtil.nil(orderInfo.getZfje())){
            //转化为double类型
            double price = Double.valueOf(orderInfo.getZfje());
            tvPrice.setText("￥" + price);
        }else{
            tvPrice.setText("￥0.00");
        }
        //课程名称
        if (!StringUtil.nil(kcname)){
            // The label is set only when kcname is non-empty; otherwise both text views keep their
            // layout text.
            if(goodType==1){
                tvGoodType.setText("课程名称：");
            }else{
                tvGoodType.setText("商品名称：");
            }
            tvKcname.setText(kcname);
        }
    }

    private void initTask(){
        task = new TimerTask() {
            @Override
            public void run() {
                // The tick is moved to the main thread because it updates tvTime and reads and
                // writes recLen, which the click handlers also read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (recLen > 0){
                            recLen--;
                            // Example: recLen 126 is decremented to 125, giving minute 2 and
                            // second 5 and the text 00:02:05; since recLen never exceeds 300 and
                            // is decremented first, minute stays at most 4, which the fixed "00:0"
                            // prefix relies on.
                            minute = (int)( recLen / 60);
                            second = (int)(recLen % 60);
                            if (second >= 10){
                                tvTime.setText( "00:0" + minute + ":" + second);
                            }else{
                                tvTime.setText( "00:0" + minute + ":" + "0"+ second);
                            }
                        }else{
                            //支付倒计时结束
                            saveTag = 1;
                            isTimeOut = true;
                            timer.cancel();
                        }
                    }
                });
            }
        };
    }


    /*************************************************兑换码相关处理*****************************************************/
    private void initDialog() {
        // Inflated once, so text typed into the dialog is kept between shows.
        View coinVertificateView = LayoutInflater.from(this).inflate(R.layout.dialog_for_input_ticket_num, null);
        coinVertificateDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return coinVertificateView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };
        // Dialog width is 80 percent of the inherited width value.
        coinVertificateDialog.setWidth((int) (width * 0.8));
        coinVertificateDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        coinVertificateDialog.setGravity(Gravity.CENTER);
        ed_inputCode = (ClearEditText) coinVertificateView
                .findViewById(R.id.ced_input_code);
        final Button btn_suer = (Button) coinVertificateView
                .findViewById(R.id.btn_sure);
        tvTip = (TextView) coinVertificateView
                .findViewById(R.id.tv_tip);
        //设置输入文字监听
        MaxLengthWatcher watcher = new MaxLengthWatcher(100, ed_inputCode);
        ed_inputCode.addTextChangedListener(watcher);
        watcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // Alpha is only a visual hint; the click handler does its own empty check, so the
                // button still works at 0.5.
                if (textNum > 0){
                    btn_suer.setAlpha(1.0f);
                }else {
                    btn_suer.setAlpha(0.5f);
                    // Clearing the text restores the gray border, removing the red error border a
                    // failed redemption sets.
                    ed_inputCode.setBackground(CommonUtil.getDrawable(R.drawable.btn_gray_with_gray_border_r4));
                }
            }
        });
        btn_suer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code gets a toast and sends no request.
                code = ed_inputCode.getText().toString();
                if (StringUtil.nil(code)) {
                    showToast("请输入兑换码");
                } else {
                    checkCoinCertificate(code);
                }
            }
        });
        // 关闭弹窗确保按钮出现
        coinVertificateDialog.setOnDialogDismissListener(new BaseAlertDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                btnPay.setVisibility(View.VISIBLE);
            }
        });
        //关闭按键接口监听
        ed_inputCode.setOnCleanListener(new ClearEditText.OnCleanListener() {
            @Override
            public void onClean() {
                ed_inputCode.setBackground(CommonUtil.getDrawable(R.drawable.btn_gray_with_gray_border_r4));
            }
        });
    }

    /**
     * 兑换码支付
     */
    private void checkCoinCertificate(String coinCertificate) {
        /**
         * 1.兑换课程，接口路径为/API/Kcyyb/newdhkc
         * 2.@param sessionid用户sessionid
         * 3.@param userfid用户fid
         * 4.@param yyfid预约fid
         * 5.@param dhm兑换码
         */
        NetworkTask networkTask = new NetworkTask(ChoosePayWayActicity.this, "/API/Kcyyb/newdhkc", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "兑换券支付结果-------->>" + resultDate);
                ResultInfo<TicketOrderInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TicketOrderInfo>>() {});
                if (resultInfo.getStatus() == 1 && resultInfo.getInfo()!=null) {
                    // A null sysno becomes an empty string so the extra passed on is never null.
                    sysno = resultInfo.getInfo().getSysno() == null ? "" : resultInfo.getInfo().getSysno();
                    yyfid = resultInfo.getInfo().getYyfid();
                    payStatue = resultInfo.getInfo().getZfzt();
                    // Unlike the handler paths, this result screen gets no payResult extra.
                    Intent intent = new Intent(ChoosePayWayActicity.this, PayResultActivity.class);
                    intent.putExtra("sysno", sysno);
                    intent.putExtra("yyfid",yyfid);
                    startActivity(intent);
                    // The tip is hidden and the dialog closed before finish so nothing stays
                    // attached to the closing screen.
                    tvTip.setVisibility(View.INVISIBLE);
                    if (coinVertificateDialog != null){
                        coinVertificateDialog.dismiss();
                        btnPay.setVisibility(View.VISIBLE);
                    }
                    finish();
                } else {
                    // On a rejected code the field turns red and the tip shows, with the dialog
                    // left open for another try.
                    ed_inputCode.setBackground(CommonUtil.getDrawable(R.drawable.btn_red_with_red_border_r4));
                    tvTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Network failure only shows a toast; the dialog stays open.
                showToast("网络异常");
            }
        });
        networkTask.execute(
                "sessionid", JingTongApplication.instance.sessonId,
                "userfid", JingTongApplication.instance.userFid,
                "yyfid", orderInfo.getYyfid(),
                "dhm", coinCertificate);
    }
    /*******************************************************************************************************/

    @Override
    protected void initData() {

    }

    /**
     * Writes only while saveTag is nonzero; the millisecond string is what getLastTime reads on
     * the next open.
     */
    private void saveNowTime(){
        if (saveTag != 0){
            //获取当前时间
            String time = String.valueOf(System.currentTimeMillis());
            //保存
            SharedPreferenceUtil.SaveData(orderInfo.getYyfid(),time);
        }
    }

    @Override
    protected void initEvent() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否保存
                if (recLen > 0){
                    saveNowTime();
                }
                finish();
            }
        });

        rlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three rows act as a radio group: each marks itself chosen, clears the other
                // two and sets payType.
                imgChooseZfb.setImageResource(R.mipmap.icon_choose);
                imgChooseWx.setImageResource(R.mipmap.icon_no_choose);
                imgChooseDhm.setImageResource(R.mipmap.icon_no_choose);
                payType = 1;
            }
        });
        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgChooseZfb.setImageResource(R.mipmap.icon_no_choose);
                imgChooseWx.setImageResource(R.mipmap.icon_choose);
                imgChooseDhm.setImageResource(R.mipmap.icon_no_choose);
                payType = 2;
            }
        });
        rlDhm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgChooseZfb.setImageResource(R.mipmap.icon_no_choose);
                imgChooseWx.setImageResource(R.mipmap.icon_no_choose);
                imgChooseDhm.setImageResource(R.mipmap.icon_choose);
                payType = 3;
                // 弹出兑换码填写框
                if (coinVertificateDialog!=null&&!coinVertificateDialog.isShowing()){
                    btnPay.setVisibility(View.GONE);
                    coinVertificateDialog.show();
                }

            }
        });
        llMorePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the choices: the other two rows appear with an animation and the
                // more-pay row goes away.
                CommonUtil.endAnimation(llMorePay);
                rlWx.setVisibility(View.VISIBLE);
                rlDhm.setVisibility(View.VISIBLE);
                CommonUtil.startAnimation(rlWx);
                CommonUtil.startAnimation(rlDhm);
                llMorePay.setVisibility(View.GONE);
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据是否超时执行，判断点击事件
                if (isTimeOut){
                    showToast("支付超时！请重新生成订单。");
                }else{
                    getPayInfoFromBg();
                }
            }
        });

    }

    private void getPayInfoFromBg(){
        // Without a login, LoginTipUtil is shown and no request is made.
        if(!JingTongApplication.instance.isLogin){
            new LoginTipUtil(this);
        }else{
            //判空
            if (orderInfo == null){
                showToast("订单信息为空！");
            }else {
                // Both pay routes share this endpoint; onSuccess reads payType when the reply
                // arrives to pick the response type.
                NetworkTask networkTask = new NetworkTask(ChoosePayWayActicity.this, "/API/Kcyyb/newpay", new NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context context, String resultDate) {
                        LogUtil.e("TAG", "------>>" + resultDate);
                        //解析返回数据
                        if (payType == 1){
                            ResultInfo<AlipayOrderInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<AlipayOrderInfo>>() {});
                            if (resultInfo.getStatus() == 1){
                                //判断订单号是否为空
                                sysno = resultInfo.getInfo().getSysno() == null ? "" : resultInfo.getInfo().getSysno();
                                yyfid = resultInfo.getInfo().getYyfid();
                                if (resultInfo.getInfo().getZfzt() == null){
                                    resultInfo.getInfo().setZfzt(0);
                                }
                                payStatue = resultInfo.getInfo().getZfzt();
                                //调起支付宝支付
                                AliPayUtil alipayUtil = new AliPayUtil(ChoosePayWayActicity.this, new AliPayUtil.OnPaySuccessful() {
                                    @Override
                                    public void onPaySuccessful(Handler handler,boolean isCancle) {
                                        // AliPayUtil reports only a cancel flag, so any result
                                        // that is not a cancel goes to the handler as 103 with obj
                                        // 1.
                                        if (isCancle){
                                            //支付取消
                                            showToast("支付已取消");
                                            btnPay.setText("待支付");
                                            if (mHandler!=null){
                                                mHandler.sendEmptyMessage(102);
                                            }
                                        }else{
                                            //支付成功
                                            if (mHandler!=null){
                                                //未取消即默认支付成功
                                                Message msg = new Message();
                                                msg.what = 103;
                                                msg.obj = 1;
                                                mHandler.sendMessage(msg);
                                            }
                                        }
                                        //调取销毁handler方法
                                        toDestoryHandler(handler);
                                    }
                                });
                                // The server-built orderinfo string is handed unchanged to
                                // AliPayUtil.
                                alipayUtil.toPay(resultInfo.getInfo().getOrderinfo());
                            }else{
                                showToast(resultInfo.getMsg());
                            }
                        }else if(payType == 2){
                            ResultInfo<WXPayInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<WXPayInfo>>() {});
                            if (resultInfo.getStatus() == 1){
                                sysno = resultInfo.getInfo().getSysno();
                                //判断yyfid是否为空
                                if (StringUtil.nil(yyfid)){
                                    yyfid = resultInfo.getInfo().getYyfid();
                                }

                                payStatue = resultInfo.getInfo().getZfzt();

                                //调起微信支付
                                weiXinPay(resultInfo.getInfo());
                            }else{
                                showToast(resultInfo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onException(Context context, HttpResult result) {
                        showToast("网络异常");
                        LogUtil.e("TAG","---->>支付异常信息：" + result.getData());
                    }
                });
                // Parameters go as name-value pairs; zffs carries payType as text, e.g. "2".
                networkTask.execute("yyfid", orderInfo.getYyfid(),"sessionid", JingTongApplication.instance.sessonId,
                        "userfid", JingTongApplication.instance.userFid,
                        "zffs", payType + "");
            }
        }
    }
    /**
     * 微信支付方法
     * */
    private void weiXinPay(WXPayInfo resultInfo) {
        // With a null orderinfo nothing is sent and no result event follows, so the user stays on
        // this screen.
        final WXPayInfo.OrderInfo info = resultInfo.getOrderinfo();
        // sendReq runs on a new background thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (info != null){
                    PayReq payReq = new PayReq();
                    payReq.appId = info.getAppid();
                    payReq.partnerId = info.getMch_id();
                    payReq.prepayId = info.getPrepay_id();
                    payReq.packageValue = info.getPackage();
                    payReq.nonceStr = info.getNonce_str();
                    payReq.timeStamp = info.getTimestamp();
                    payReq.sign = info.getSign();
                    // The PayReq fields are copied one for one from the server's order info and
                    // sent through the api object held by the application.
                    JingTongApplication.instance.api.sendReq(payReq);
                }
            }
        }).start();
    }

    /**
     * 通过EventBus接收微信支付结果
     * @param tag 支付结果标记
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void EventBusResult(Integer tag){
        //将tag 传递给mHandler
        Message msg = new Message();
        //判空
        if (tag != null && tag == EventStatuTag.WECHATPAYSUC){
            // Success and failure tags both post 101, with obj 1 or 0; any other tag, or null, is
            // ignored.
            if(mHandler == null){
                initHandler();
            }
            LogUtil.e("TAG","微信支付成功");
            msg.what = 101;
            msg.obj = 1;
            mHandler.sendMessage(msg);
        }else if(tag!=null && tag == EventStatuTag.WECHATPAYFAIL){
            if(mHandler == null){
                initHandler();
            }
            LogUtil.e("TAG","微信支付失败");
            msg.what = 101;
            msg.obj = 0;
            mHandler.sendMessage(msg);
        }
    }

    /**
     *初始化Handler
     */

    private void initHandler(){
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // in both callers, so messages may touch views.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 101: {
                        // 101: a failure (obj 0) saves the time so the window resumes later; both
                        // outcomes then open the result screen with payStatue unless sysno and
                        // yyfid are both empty, in which case a toast is shown and the screen
                        // stays.
                        int payResult = (int)msg.obj;
                        if (payResult == 0){
                            saveNowTime();
                        }
                        //判空
                        if (StringUtil.nil(sysno) && StringUtil.nil(yyfid)){
                            showToast("订单号为空");
                            break;
                        }
                        Intent intent = new Intent(ChoosePayWayActicity.this, PayResultActivity.class);
                        intent.putExtra("sysno",sysno);
                        intent.putExtra("yyfid",yyfid);
                        intent.putExtra("payResult",payStatue);
                        startActivity(intent);
                        finish();
                        break;
                    }
                    // 102 is a cancel: the button text resets and the time is saved, and the user
                    // stays here to retry.
                    case 102:
                        btnPay.setText("待支付");
                        //取消支付了也保存当前时间
                        saveNowTime();
                        break;
                    // 103 mirrors the 101 success branch but also forwards goodType and saves no
                    // time.
                    case 103:
                        //判空
                        if (StringUtil.nil(sysno) && StringUtil.nil(yyfid)){
                            showToast("订单号为空");
                        }else{
                            Intent intent = new Intent(ChoosePayWayActicity.this, PayResultActivity.class);
                            intent.putExtra("sysno",sysno);
                            intent.putExtra("yyfid",yyfid);
                            intent.putExtra("payResult",payStatue);
                            intent.putExtra("goodType",goodType);
                            startActivity(intent);
                            finish();
                        }
                        break;
                }
            }
        };
    }
    /**
     * 释放Handler的方法*/
    public void toDestoryHandler( Handler handler){
        // A null token removes every pending callback and message on that handler.
        if (handler != null ){
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key saves the time no matter what recLen is; saveTag still decides whether
        // anything is written.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            //执行保存当前时间操作
            saveNowTime();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop EventBus delivery, cancel the timer and task so no tick touches
        // views after destroy, close the dialog, then drop queued messages and clear mHandler.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (task != null){
            task.cancel();
            task = null;
        }
        if (coinVertificateDialog != null && coinVertificateDialog.isShowing()) {
            coinVertificateDialog.dismiss();
        }
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
