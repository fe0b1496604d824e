/*
 * Runs the order screen for one lesson. It reads a KCInfo from the launching intent, fetches the
 * lesson details from /API/Kcmxb/kcxq, and fills the form when mHandler receives message 101.
 * Quantity, student age, tuition ticket and payment method are chosen through dialogs and a popup
 * that initD_P builds once; these handlers share buySum, orderPrice, ticketId, phoneNum and
 * pay_index. Pressing pay either opens the redemption-code dialog, which posts to
 * /API/Kcyyb/promotionpay, or creates an order through /API/Kcyyb/scxdd and hands it to Alipay or
 * WeChat. Outcomes arrive as mHandler messages 102 and 103, or open PaySuccessActivity directly.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.AlipayOrderInfo;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.TicketOrderInfo;
import com.dalbevex.jingtong.base.domain.WXPayInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.pay.AliPayUtil;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.TuitionTicketRecycleViewAdapter;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.domain.LessonInfo;
import com.dalbevex.jingtong.user.domain.TicketInfo;
import com.dalbevex.jingtong.user.domain.TicketListInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BuyLessonActivity extends BaseActivity {

    private static final String TAG = BuyLessonActivity.class.getSimpleName();

    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.tv_title)
    TextView tv_kcname;
    @BindView(R.id.tv_descript)
    TextView tv_descript;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    @BindView(R.id.tv_ticket)
    TextView tv_ticket;
    @BindView(R.id.tv_tip3)
    TextView tv_tip3;
    @BindView(R.id.tv_buy_sum)
    TextView tv_buy_sum;
    @BindView(R.id.tv_price_count)
    TextView tv_price_count;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    /**
     * Payment-method chooser built in initD_P. Its options write pay_index and the tv_pay_way
     * label.
     */
    private BaseAlertDialog payDialog;
    /**
     * Age picker built in initD_P. The chosen text goes into tv_age, which must be non-empty
     * before paying or choosing a payment method.
     */
    private BaseAlertDialog ageDialog;

    /**
     * Lesson passed in through the "infos" intent extra. Its getFid() is sent with every request,
     * and its getKcjg() is the unit amount used when the quantity changes or a ticket is picked.
     */
    private KCInfo info;
    /**
     * Lesson details returned by kcxq. Set before message 101 is sent, then read by updataView and
     * by the ticket popup's cancel button.
     */
    private KCInfo tempInfo;
    /**
     * Shown from initView until the lesson details arrive. It is closed by message 101 or by any
     * failure path of getLessonData.
     */
    MyProgressBarDialog loadingDialog;

    private BasePopupWindow ticketPw;
    private PullToRefreshRecyclerView ptr_recyclerView;
    /**
     * Stays null until the first ticket fetch returns a non-empty list. Entry i matches recycler
     * position i + 1 in the item click listener.
     */
    private List<TicketInfo> ticketList;
    private String phoneNum;
    /**
     * Payment method. The click handlers set 1 for Alipay, 2 for WeChat and 4 for redemption code,
     * and the value is sent as "zffs". toCreateOrder branches on 1, 2 and 3.
     */
    private int pay_index = 1;
    private int buySum = 1;//购买数量
    private int maxSum = 1;//限购数量
    public String sysno;
    public String yyfid;
    /**
     * Static handle to the most recently initialised instance, assigned in initView.
     */
    public static BuyLessonActivity instance;
    /**
     * Inclusive bounds of the numeric entries in the age list built by initD_P.
     */
    private int minAge = 3;
    private int maxAge = 18;
    private MyProgressBarDialog payWait;
    /**
     * Running total shown in tv_price_count. updataView, the quantity buttons and the ticket
     * selection recompute it, but it is not among the parameters sent by toCreateOrder.
     */
    private double orderPrice = 0;
    /**
     * Query values for the ticket list. page is reset to 1 by getTicketData and pre-incremented by
     * getMoreTicketData.
     */
    private int ticketType = 1;
    private int page = 1;
    private int pagesize = 10;
    private Handler mHandler;
    private BaseAlertDialog coinVertificateDialog;
    /**
     * Makes the ticket popup fetch its list automatically only the first time it opens. After
     * that, the list refreshes only through pull-to-refresh.
     */
    private boolean hasShow = false;
    /**
     * Sent as "jpushid" with order and redemption requests. It stays an empty string when
     * CommonUtil.getDeviceID() is nil.
     */
    private String deviceID = "";
    private String code;
    /**
     * Fid of the selected tuition ticket. Null means no ticket and is sent as an empty "xfjfid".
     */
    private String ticketId;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_buy_lesson_2;
    }

    @Override
    protected void initView() {
        // The empty default is kept when StringUtil.nil reports the device ID as nil.
        if (!StringUtil.nil(CommonUtil.getDeviceID())) {
            deviceID = CommonUtil.getDeviceID();
        }
        instance = this;
        // The loading dialog is created and shown first, so it covers the screen while
        // getBundleData starts the detail request. initD_P then builds the dialogs, with pay_index
        // still 1.
        initLoadingDialog();
        getBundleData();
        initFindBar();
        initD_P();
    }

    private void initLoadingDialog() {
        loadingDialog = new MyProgressBarDialog(this);
        // payWait covers order creation: btn_pay shows it, and both toCreateOrder callbacks close
        // it.
        payWait = new MyProgressBarDialog(this);
        payWait.setMessage("订单提交中..");
        loadingDialog.showDialog();
    }

    /**
     * Runs only from message 101, after tempInfo has been filled from the server response.
     */
    private void updataView() {
        btn_right.setVisibility(View.GONE);
        tv_title.setText("提交订单");
        ImageUtil.onLoadPic(tempInfo.getBanner(), img_banner);
        tv_kcname.setText(tempInfo.getKcname());
        tv_descript.setText(tempInfo.getLabeldescript());
        // The amount is rounded to cents through an integer. For example, 19.999 * 100 = 1999.9
        // rounds to 2000, and 2000 * 0.01 gives 20.0.
        tv_price.setText(String.valueOf(Math.round(tempInfo.getKcjg() * 100) * 0.01));
        // The total starts at one unit, which matches buySum's starting value of 1.
        orderPrice = Math.round(tempInfo.getKcjg() * 100) * 0.01;
        tv_price_count.setText("￥" + orderPrice);
        ll_discount.setVisibility(View.GONE);
        if (!StringUtil.nil(JingTongApplication.instance.userMobile)) {
            String str = JingTongApplication.instance.userMobile;
            ed_phone.setText(str);
        }
        // Passes the tip text, the fixed range 9 to 39 and a red colour to CommonUtil.turnColor.
        // The offsets are tied to the wording of the layout text.
        tv_tip1.setText(CommonUtil.turnColor(tv_tip1.getText().toString(), CommonUtil.getColor(R.color.liji_material_red_500), 9, 39));
        // Same colouring for the second tip, from character 8 to the end of its text.
        tv_tip2.setText(CommonUtil.turnColor(tv_tip2.getText().toString(), CommonUtil.getColor(R.color.liji_material_red_500), 8, tv_tip2.getText().toString().length()));
        if (!StringUtil.nil(tempInfo.getGmsl())) {
            // The purchase limit comes from getGmsl(). For example, "3" makes the add button stop
            // at buySum 3. Non-numeric text makes Integer.parseInt throw NumberFormatException.
            maxSum = Integer.parseInt(tempInfo.getGmsl() == null ? "1" : tempInfo.getGmsl());
        } else {
            maxSum = 1;
        }

        // A zfzt of 0 labels the button as pending payment, and any other value uses the plain pay
        // label. Null leaves the label from the layout.
        if (tempInfo.getZfzt() != null) {
            switch (tempInfo.getZfzt()) {
                case 0:
                    btn_pay.setText("待支付");
                    break;
                default:
                    btn_pay.setText("支付");
                    break;
            }
        }

    }

    /**
     * 初始化标题栏
     */
    private void initFindBar() {
        // From API 19 on, the empty header is sized to StatusBarUtil's status bar height and made
        // visible, so the page content starts below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initData() {

    }

    /**
     * 获取intent中的数据
     */
    private void getBundleData() {
        // Requires the "infos" extra. getLessonData dereferences info immediately.
        info = (KCInfo) getIntent().getSerializableExtra("infos");
        getLessonData();
    }

    /**
     * 获取课程信息
     */
    private void getLessonData() {
        // On status 1 with a non-null info, stores getKcinfo() and sends message 101. On any other
        // status it closes the loading dialog and shows the server message.
        NetworkTask task = new NetworkTask(this, "/API/Kcmxb/kcxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (resultDate != null) {
                    ResultInfo<LessonInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<LessonInfo>>() {
                    });
                    LogUtil.e(TAG, "----->>课程详细信息" + resultDate);
                    if (resultInfo.getStatus() == 1) {
                        try {
                            if (resultInfo.getInfo() != null) {
                                tempInfo = resultInfo.getInfo().getKcinfo();
                                // updataView runs inside mHandler's handling of 101, which
                                // onResume assigns. The handler therefore has to exist by the time
                                // this response arrives.
                                mHandler.sendEmptyMessage(101);
                            }
                        } catch (Exception e) {
                            // An exception while reading the response closes the loading dialog so
                            // the screen is not left blocked.
                            if (loadingDialog != null) {
                                loadingDialog.closeDialog();
                            }
                            e.printStackTrace();
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.closeDialog();
                        }
                        showToast(resultInfo.getMsg());
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                //请求异常
                if (loadingDialog != null) {
                    loadingDialog.closeDialog();
                }
                showToast("网络异常");
            }
        });
        // A missing user fid is sent as an empty string, so lesson details still load without a
        // logged-in user.
        task.execute("kcfid", info.getFid(), "userfid", JingTongApplication.instance.userFid == null ? "" : JingTongApplication.instance.userFid);

    }

    /**
     * 初始化pop窗口和dialog
     */
    private void initD_P() {


        //支付方式弹窗
        final View payView = LayoutInflater.from(this).inflate(R.layout.dialog_for_pay_way, null);
        //辅导券弹窗
        final View pwView = LayoutInflater.from(this).inflate(R.layout.dialog_for_tuitor_ticket, null);
        //年龄选择器窗口
        View ageView = LayoutInflater.from(this).inflate(R.layout.dialog_for_choose_age, null);
        //兑换券弹窗
        View coinVertificateView = LayoutInflater.from(this).inflate(R.layout.dialog_for_input_ticket_num, null);

        //支付方式弹窗
        payDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return payView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };
        // Each of the three dialogs and the popup wraps one of the views inflated above and is
        // built once. Their listeners write the activity fields that onViewClicked and the request
        // methods read later.
        payDialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_zhifubao = (LinearLayout) payView.findViewById(R.id.ll_zhifubao);
        final LinearLayout ll_weixin = (LinearLayout) payView.findViewById(R.id.ll_weixin);
        LinearLayout ll_code = (LinearLayout) payView.findViewById(R.id.ll_code);
        final ImageView img_choose_zfb = (ImageView) payView.findViewById(R.id.img_choose_zfb);
        final ImageView img_choose_wx = (ImageView) payView.findViewById(R.id.img_choose_wx);
        final ImageView img_choose_code = (ImageView) payView.findViewById(R.id.img_choose_code);
        // Only the option matching pay_index at build time gets the ticked icon. On first build
        // this is 1, Alipay.
        switch (pay_index) {
            case 1:
                img_choose_zfb.setBackgroundResource(R.mipmap.icon_choose);
                break;
            case 2:
                img_choose_wx.setBackgroundResource(R.mipmap.icon_choose);
                break;
            case 3:
                img_choose_code.setBackgroundResource(R.mipmap.icon_choose);
                break;
            default:
                break;
        }

        // Alipay choice. It ticks this option, unticks the others and sets pay_index 1. Its phone
        // check uses the last phoneNum stored elsewhere and does not re-read ed_phone.
        ll_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_choose_zfb.setBackgroundResource(R.mipmap.icon_choose);
                img_choose_wx.setBackgroundResource(R.mipmap.icon_no_choose);
                img_choose_code.setBackgroundResource(R.mipmap.icon_no_choose);
                pay_index = 1;
                tv_pay_way.setText("支付宝支付");

                if (payDialog.isShowing()) {
                    payDialog.dismiss();
                    if (StringUtil.nil(phoneNum)) {
                        showToast("请输入手机号码");
                    }
                }
            }
        });
        // WeChat choice. It re-reads ed_phone after closing the dialog, so the phone warning
        // reflects the current input.
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_choose_zfb.setBackgroundResource(R.mipmap.icon_no_choose);
                img_choose_wx.setBackgroundResource(R.mipmap.icon_choose);
                img_choose_code.setBackgroundResource(R.mipmap.icon_no_choose);
                pay_index = 2;
                tv_pay_way.setText("微信支付");
                if (payDialog.isShowing()) {
                    payDialog.dismiss();
                    phoneNum = ed_phone.getText().toString();
                    if (StringUtil.nil(phoneNum)) {
                        showToast("请输入手机号码");
                    }
                }
            }
        });
        // Redemption-code choice. It sets pay_index 4, and when a phone number is present it opens
        // coinVertificateDialog straight away, so choosing this method leads directly to code
        // entry.
        ll_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_choose_zfb.setBackgroundResource(R.mipmap.icon_no_choose);
                img_choose_wx.setBackgroundResource(R.mipmap.icon_no_choose);
                img_choose_code.setBackgroundResource(R.mipmap.icon_choose);
                pay_index = 4;
                tv_pay_way.setText("兑换码支付");
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                    phoneNum = ed_phone.getText().toString();
                    if (StringUtil.nil(phoneNum)) {
                        showToast("请输入手机号码");
                    } else {
                        if (coinVertificateDialog != null && !coinVertificateDialog.isShowing()) {
                            coinVertificateDialog.show();
                        }
                    }
                }

            }
        });


        //年龄选择器
        ageDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return ageView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };
        ageDialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView ageLV = (ListView) ageView.findViewById(R.id.lv_age);
        List<Map<String, String>> ageList = new ArrayList<Map<String, String>>();
        // Builds one entry per age from minAge to maxAge inclusive: 3 through 18 gives 16 entries.
        // The "18+" entry added after them makes 17.
        for (int i = minAge; i <= maxAge; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("age", i + "岁");
            ageList.add(map);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("age", "18+");
        ageList.add(map);
        SimpleAdapter ageAdapter = new SimpleAdapter(this, ageList, R.layout.item_for_age, new String[]{"age"}, new int[]{R.id.item_tv_age});
        ageLV.setAdapter(ageAdapter);
        ageLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int posiotion, long l) {
                // The tapped row's text is copied into tv_age. pay_way and btn_pay check that
                // field for emptiness.
                tv_age.setText(ageList.get(posiotion).get("age"));
                ageDialog.dismiss();
            }
        });


//        辅导券弹窗
        ticketPw = new BasePopupWindow(this);
        ticketPw.setmWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ticketPw.setmHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ticketPw.setContentView(pwView);
        // A fully transparent background drawable is set, so the popup draws only its own content
        // view.
        ticketPw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ticketPw.setAnimationStyle(R.style.Animation);
        // Focusable and not closable by outside touches. The popup closes through btn_pay, the
        // cancel button or other dismiss paths.
        ticketPw.setOutsideTouchable(false);
        ticketPw.setFocusable(true);
        ticketPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Opening the popup relabels btn_pay as a confirm button (see the tv_ticket case), so
            // any dismissal restores the pay label.
            @Override
            public void onDismiss() {
                btn_pay.setText("支付");
            }
        });

        ptr_recyclerView = (PullToRefreshRecyclerView) pwView.findViewById(R.id.ptr_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommonUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recyclerView.setLayoutManager(layoutManager);
        ptr_recyclerView.setPullRefreshEnabled(true);
        ptr_recyclerView.setLoadingMoreEnabled(true);
        ptr_recyclerView.displayLastRefreshTime(true);//显示最后一次刷新的时间
        // Pull-down reloads page 1 through getTicketData, and pull-up appends the next page
        // through getMoreTicketData.
        ptr_recyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getTicketData();
            }

            @Override
            public void onLoadMore() {
                getMoreTicketData();
            }
        });
        ptr_recyclerView.setRefreshLimitHeight(100);//触发刷新时滑动的距离
        // The adapter starts empty. The two ticket fetch methods fill it and keep it in step with
        // ticketList.
        final TuitionTicketRecycleViewAdapter adapter = new TuitionTicketRecycleViewAdapter(ptr_recyclerView.getContext(), new ArrayList<TicketInfo>());
        ptr_recyclerView.setAdapter(adapter);
        ptr_recyclerView.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // Click positions are offset by one from ticketList indexes: position 1 maps to
                // index 0. Tapping a ticket stores its fid in ticketId.
                double cos = Double.valueOf(ticketList.get(position - 1).getCost());
                ticketId = ticketList.get(position - 1).getFid();
                // The discount is applied to the unit amount times buySum, not to the current
                // orderPrice, so picking a second ticket replaces the first ticket's discount
                // instead of stacking it.
                double oldPrice = Double.valueOf(info.getKcjg()) * buySum;
                // For example, unit 100, buySum 2 and cost 30 give oldPrice 200 and tempPrice
                // 170.0. A cost of 250 gives -50, so the else branch shows the whole 200 as the
                // discount and the total as 0.
                double tempPrice = Math.round((oldPrice - cos) * 100) * 0.01;
                if (tempPrice >= 0) {
                    tv_price_count.setText("￥" + tempPrice);
                    ll_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText("-￥" + cos);
                    orderPrice = tempPrice;
                } else {
                    tv_discount.setText("-￥" + oldPrice);
                    tv_price_count.setText("￥0.0");
                    orderPrice = 0;
                }

                // Marks only the tapped ticket as checked, so at most one ticket shows as
                // selected.
                for (int i = 0; i < ticketList.size(); i++) {
                    if (position - 1 == i) {
                        ticketList.get(i).setCheck(true);
                    } else {
                        ticketList.get(i).setCheck(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        Button btn_cancle = (Button) pwView.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears every check mark and ticketId, then recomputes the total from
                // tempInfo. For example, unit 50 and buySum 3 give 150.0.
                if (ticketList != null) {
                    for (int i = 0; i < ticketList.size(); i++) {
                        ticketList.get(i).setCheck(false);
                    }
                }

                adapter.notifyDataSetChanged();
                ticketId = null;
                tv_discount.setText("￥0");
                orderPrice = Math.round(tempInfo.getKcjg() * buySum * 100) * 0.01;
                tv_price_count.setText("￥" + orderPrice);
                if (ticketPw != null && ticketPw.isShowing()) {
                    ticketPw.dismiss();
                }
            }
        });


        //兑换券弹窗
        coinVertificateDialog = new BaseAlertDialog(this) {
            // Not cancelable, so only img_cancle or a submitted code closes this dialog.
            @Override
            public View getPopupView() {
                return coinVertificateView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };

        final ClearEditText ed_inputCode = (ClearEditText) coinVertificateView.findViewById(R.id.ced_input_code);
        Button btn_suer = (Button) coinVertificateView.findViewById(R.id.btn_sure);
        ImageView img_cancle = (ImageView) coinVertificateView.findViewById(R.id.img_cancle);

        btn_suer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code only shows a toast. Otherwise the redemption request starts and
                // the dialog closes at once, without waiting for the response.
                code = ed_inputCode.getText().toString();
                if (StringUtil.nil(code)) {
                    showToast("请输入兑换码");
                } else {
                    checkCoinCertificate(code);//兑换券支付

                    if (coinVertificateDialog != null && coinVertificateDialog.isShowing()) {
                        coinVertificateDialog.dismiss();
                    }
                }
            }
        });

        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coinVertificateDialog != null && coinVertificateDialog.isShowing()) {
                    coinVertificateDialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.tv_age, R.id.tv_pay_way, R.id.tv_ticket, R.id.tv_delete, R.id.tv_add, R.id.btn_pay, R.id.user_info_img_return})
    public void onViewClicked(View view) {
        // Formats with two decimals, so 170.5 displays as "170.50". Only the quantity buttons use
        // it; other paths concatenate the double directly.
        DecimalFormat df = new DecimalFormat("0.00");
        switch (view.getId()) {
            case R.id.tv_delete://购买数量减少
                // Lowering the quantity subtracts one unit and keeps any ticket discount. For
                // example, unit 100, buySum 2 and a 30 ticket give 170, and minus gives 70. The
                // total never goes below 0.
                if (buySum > 1) {
                    tv_buy_sum.setText(String.valueOf(--buySum));
                    orderPrice -= Float.valueOf(info.getKcjg());
                    if (orderPrice <= 0) {
                        orderPrice = 0;
                    }
                    tv_price_count.setText("￥" + df.format(orderPrice));
                }
                break;
            case R.id.tv_add://购买课程数量增加
                // Raising the quantity adds one unit up to maxSum. At the limit, a toast names the
                // limit instead.
                if (buySum < maxSum) {
                    tv_buy_sum.setText(String.valueOf(++buySum));
                    orderPrice += Float.valueOf(info.getKcjg());
                    tv_price_count.setText("￥" + df.format(orderPrice));
                } else {
                    showToast("本课程最大单次只能购买" + maxSum + "个名额");
                }
                break;
            // Opening the age picker also stores the current phone input and re-applies the Alipay
            // label when pay_index is 1.
            case R.id.tv_age://学员年龄选择
                if (ageDialog != null && !ageDialog.isShowing()) {
                    if (pay_index == 1) {
                        tv_pay_way.setText("支付宝支付");
                    }
                    phoneNum = ed_phone.getText().toString();
                    ageDialog.show();
                }
                break;
            case R.id.tv_pay_way://支付方式弹窗
                // The payment-method dialog opens only after a phone number and an age are
                // present, in that order of checks.
                phoneNum = ed_phone.getText().toString();
                if (StringUtil.nil(phoneNum)) {
                    showToast("请输入手机号码");
                } else {
                    if (StringUtil.nil(tv_age.getText().toString())) {
                        showToast("请选择年龄");
                    } else {
                        if (payDialog != null && !payDialog.isShowing()) {
                            payDialog.show();
                        }
                    }
                }


                break;
            case R.id.tv_ticket://辅导券弹窗
                // The ticket list is fetched only on the first opening. btn_pay is relabelled with
                // exit_dialog_positive while the popup is shown, anchored to the bottom with a
                // 48dp offset.
                if (ticketPw != null && !ticketPw.isShowing()) {
                    if (!hasShow) {
                        getTicketData();
                    }
                    hasShow = true;
                    btn_pay.setText(getString(R.string.exit_dialog_positive));
                    ticketPw.showAtLocation(btn_pay, Gravity.BOTTOM, 0, CommonUtil.dp2px(48));
                }
                break;
            case R.id.btn_pay://支付按钮
                // The pay button checks the phone, then the age. While the ticket popup is open it
                // only confirms and closes it; otherwise it opens code entry for pay_index 4 or
                // creates an order.
                phoneNum = ed_phone.getText().toString();
                if (StringUtil.nil(phoneNum)) {
                    showToast("请输入手机号码");
                } else {
                    if (StringUtil.nil(tv_age.getText().toString())) {
                        showToast("请选择年龄");
                    } else {
                        if (ticketPw != null && ticketPw.isShowing()) {
                            btn_pay.setText("支付");
                            ticketPw.dismiss();
                        } else {
                            //兑换券支付
                            if (pay_index == 4) {
                                phoneNum = ed_phone.getText().toString();
                                if (coinVertificateDialog != null && !coinVertificateDialog.isShowing()) {
                                    coinVertificateDialog.show();
                                }
                            } else {
                                // Disabled and covered by payWait until toCreateOrder's success or
                                // exception callback re-enables it, which blocks duplicate order
                                // requests.
                                btn_pay.setEnabled(false);
                                if (payWait != null && !payWait.isShowing()) {
                                    payWait.showDialog();
                                }
                                toCreateOrder();
                            }
                        }
                    }
                }
                break;
            case R.id.user_info_img_return:
                // Posts CANCLEPAY on the default EventBus before closing the screen.
                EventBus.getDefault().post(EventStatuTag.CANCLEPAY);
                finish();
                break;

        }
    }

    /**
     * 去支付,生成订单
     */
    private void toCreateOrder() {
        NetworkTask task = new NetworkTask(this, "/API/Kcyyb/scxdd", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "生成订单信息：" + resultDate);
                // The response is parsed by the pay_index value current when it arrives. Alipay
                // needs status 1; sysno defaults to "" and a null zfzt is set to 1.
                if (pay_index == 1) { //支付宝支付
                    ResultInfo<AlipayOrderInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<AlipayOrderInfo>>() {
                    });
                    if (resultInfo.getStatus() == 1) {
                        sysno = resultInfo.getInfo().getSysno() == null ? "" : resultInfo.getInfo().getSysno();
                        yyfid = resultInfo.getInfo().getYyfid();
                        if (resultInfo.getInfo().getZfzt() == null) {
                            resultInfo.getInfo().setZfzt(1);
                        }
                        // A cancelled Alipay payment sends 102 (notice dialog) and a completed one
                        // sends 103 (success screen). Either way, the handler AliPayUtil passes
                        // back is cleared.
                        AliPayUtil alipayUtil = new AliPayUtil(BuyLessonActivity.this, new AliPayUtil.OnPaySuccessful() {
                            @Override
                            public void onPaySuccessful(Handler handler, boolean isCancle) {
                                if (isCancle) {
                                    showToast("支付已取消");
                                    btn_pay.setText("待支付");
                                    if (mHandler != null)
                                        mHandler.sendEmptyMessage(102);
                                } else {
                                    if (mHandler != null)
                                        mHandler.sendEmptyMessage(103);
                                }
                                toDestoryHandler(handler);
                            }
                        });
                        alipayUtil.toPay(resultInfo.getInfo().getOrderinfo());
                    } else {
                        showToast(resultInfo.getMsg());
                    }

                } else if (pay_index == 2) { //微信支付
                    // WeChat keeps an existing yyfid and takes the response's value only when none
                    // is stored. It sends the payment request and marks the button as pending;
                    // this path sends no handler message.
                    ResultInfo<WXPayInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<WXPayInfo>>() {
                    });
                    if (resultInfo.getStatus() == 1) {
                        sysno = resultInfo.getInfo().getSysno();
                        if (StringUtil.nil(yyfid)) {
                            yyfid = resultInfo.getInfo().getYyfid();
                        }
                        weiXinPay(resultInfo.getInfo());
                        btn_pay.setText("待支付");
                    } else {
                        showToast(resultInfo.getMsg());
                    }
                } else if (pay_index == 3) {
                    // For pay_index 3, status 1 stores the ids and opens PaySuccessActivity
                    // directly. The server message is toasted whatever the status.
                    ResultInfo<TicketOrderInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TicketOrderInfo>>() {
                    });
                    if (resultInfo.getStatus() == 1) {
                        sysno = resultInfo.getInfo().getSysno() == null ? "" : resultInfo.getInfo().getSysno();
                        yyfid = resultInfo.getInfo().getYyfid();
                        Intent intent = new Intent(BuyLessonActivity.this, PaySuccessActivity.class);
                        intent.putExtra("sysno", sysno);
                        intent.putExtra("yyfid", yyfid);
                        startActivity(intent);
                        finish();
                    }
                    showToast(resultInfo.getMsg());
                }
                // Runs after every branch, including a pay_index none of the branches match, so
                // the button and payWait are always restored.
                btn_pay.setEnabled(true);
                if (payWait != null && payWait.isShowing()) {
                    payWait.closeDialog();
                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                btn_pay.setEnabled(true);
                if (payWait != null && payWait.isShowing()) {
                    payWait.closeDialog();
                }
            }
        });
        // Parameters are sent as key-value pairs. The quantity goes as "gmsl", the method as
        // "zffs", and no ticket as an empty "xfjfid".
        task.execute(
                "userfid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "xfjfid", ticketId == null ? "" : ticketId,
                "kcmxfid", info.getFid(),
                "mobile", phoneNum,
                "gmsl", "" + buySum,
                "jpushid", deviceID,
                "zffs", pay_index + "",
                "sblx", "android");
    }


    /**
     * 兑换券支付
     *
     * @param coinCertificate
     */
    private void checkCoinCertificate(String coinCertificate) {
        // Redeems a code for the lesson. On status 1 it stores sysno only when present, sets yyfid
        // to "" when absent, and opens PaySuccessActivity. Otherwise it toasts the server message.
        NetworkTask task = new NetworkTask(this, "/API/Kcyyb/promotionpay", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<TicketOrderInfo> resultInfo = JSONObject.parseObject(
                        resultDate, new TypeReference<ResultInfo<TicketOrderInfo>>() {
                        });
                LogUtil.e(TAG, "---->>兑换支付=" + resultDate);
                if (resultInfo.getStatus() == 1) {
                    if (loadingDialog != null) {
                        loadingDialog.closeDialog();
                    }
                    if (resultInfo.getInfo() != null) {
                        if (resultInfo.getInfo().getSysno() != null) {
                            sysno = resultInfo.getInfo().getSysno();
                        }
                        if (resultInfo.getInfo().getYyfid() != null) {
                            yyfid = resultInfo.getInfo().getYyfid();
                        } else {
                            yyfid = "";
                        }
                    } else {
                        yyfid = "";
                    }

                    Intent intent = new Intent(BuyLessonActivity.this, PaySuccessActivity.class);
                    intent.putExtra("sysno", sysno);
                    intent.putExtra("yyfid", yyfid);
                    startActivity(intent);
                    finish();
                } else {
                    showToast(resultInfo.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");

            }
        });
        task.execute("userfid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "kcmxfid", info.getFid(),
                "sblx", "android",
                "mobile", phoneNum,
                "jpushid", deviceID,
                "dhm", coinCertificate);
    }


    /**
     * 获取辅导券数据
     */
    private void getTicketData() {
        // Reloads the first page. A successful non-empty result replaces both the adapter contents
        // and ticketList; any other result leaves them as they were. page is reset to 1 so the
        // next load-more asks for page 2.
        NetworkTask task = new NetworkTask(this, "/API/Wdxfjb/wdxfj", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (ptr_recyclerView != null) {
                    ResultInfo<TicketListInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TicketListInfo>>() {
                    });
                    LogUtil.e(TAG, "学费券：" + resultDate);
                    if (resultInfo.getStatus() == 1 && !StringUtil.isEmptyList(resultInfo.getInfo().getList())) {
                        if (!StringUtil.isEmptyList(ticketList)) {
                            ((TuitionTicketRecycleViewAdapter) ptr_recyclerView.getAdapter()).clear();
                            ticketList.clear();
                        } else {
                            ticketList = new ArrayList<TicketInfo>();
                        }
                        ticketList.addAll(resultInfo.getInfo().getList());
                        ((TuitionTicketRecycleViewAdapter) ptr_recyclerView.getAdapter()).add(ticketList);
                    }
                    ptr_recyclerView.setRefreshComplete();
                    page = 1;
                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                ptr_recyclerView.setRefreshFail();
                showToast("网络异常");
            }
        });
        task.execute(
                "fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "type", "" + ticketType,
                "page", "1",
                "pagesize", "" + pagesize);
    }


    /**
     * 获取更多辅导券数据
     */
    private void getMoreTicketData() {
        // Appends the next page. The page is pre-incremented in the request, so from page 1 it
        // sends page 2. A non-1 status steps page back to 1 and shows a "no more" toast.
        NetworkTask task = new NetworkTask(this, "/API/Wdxfjb/wdxfj", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<TicketListInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TicketListInfo>>() {
                });
                if (resultInfo.getStatus() == 1) {
                    if (!StringUtil.isEmptyList(resultInfo.getInfo().getList())) {
                        if (StringUtil.isEmptyList(ticketList)) {
                            ticketList = new ArrayList<TicketInfo>();
                        }
                        // New items are appended to ticketList and the adapter together, which
                        // keeps the position-minus-one lookup in the click listener aligned.
                        ticketList.addAll(resultInfo.getInfo().getList());
                        ((TuitionTicketRecycleViewAdapter) ptr_recyclerView.getAdapter()).add(resultInfo.getInfo().getList());
                    }
                } else {
                    page--;
                    showToast("没有更多");
                }
                ptr_recyclerView.setLoadMoreComplete();

            }

            @Override
            public void onException(Context context, HttpResult result) {
                ptr_recyclerView.setLoadMoreFail();
                showToast("网络异常");
            }
        });
        task.execute(
                "fid", JingTongApplication.instance.userFid,
                "sessionid", JingTongApplication.instance.sessonId,
                "type", "" + ticketType,
                "page", ++page + "",
                "pagesize", "" + pagesize);

    }

    /**
     * 微信支付
     *
     * @param resultInfo
     */
    private void weiXinPay(WXPayInfo resultInfo) {
        // Copies the order fields into a PayReq and sends it through the application's api object
        // on a new background thread.
        final WXPayInfo.OrderInfo info = resultInfo.getOrderinfo();
        new Thread(new Runnable() {
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = info.getAppid();
                payReq.partnerId = info.getMch_id();
                payReq.prepayId = info.getPrepay_id();
                payReq.packageValue = info.getPackage();
                payReq.nonceStr = info.getNonce_str();
                payReq.timeStamp = info.getTimestamp();
                payReq.sign = info.getSign();
                JingTongApplication.instance.api.sendReq(payReq);
            }
        }).start();
    }


    @Override
    protected void onResume() {
        // A new handler is created on every resume and replaces the previous one. Message 101 from
        // the lesson-detail request relies on it.
        super.onResume();
        initHandler();
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Closes and destroys the loading dialog, then fills the form from tempInfo.
                    case 101:
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.closeDialog();
                            loadingDialog.onDestroyDialog();
                        }
                        updataView();
                        break;
                    case 102:
                        // Shows a notice with the cancel tip and a positive button. The empty
                        // negative text leaves only that button labelled.
                        new MaterialDialog.Builder(BuyLessonActivity.this)
                                .title(R.string.warm_tip)
                                .content(R.string.pay_cancle_tip)
                                .positiveText(R.string.exit_dialog_positive)
                                .negativeText("").show();
                        break;
                    case 103:
                        // The success screen opens when either sysno or yyfid is non-empty. Only
                        // when both are empty is an empty-order-number toast shown.
                        if (!StringUtil.nil(sysno) || !StringUtil.nil(yyfid)) {
                            Intent intent = new Intent(BuyLessonActivity.this, PaySuccessActivity.class);
                            intent.putExtra("sysno", sysno);
                            intent.putExtra("yyfid", yyfid);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast("订单号为空");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 销毁Handler
     *
     * @param handler
     */
    public void toDestoryHandler(Handler handler) {
        // Removes every pending callback and message from the given handler. A null handler is
        // ignored.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus.
        EventBus.getDefault().unregister(this);
        // Each progress dialog is closed and released only if it is still showing when the
        // activity is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.closeDialog();
            loadingDialog = null;
        }
        if (payWait != null && payWait.isShowing()) {
            payWait.closeDialog();
            payWait = null;
        }
    }
}
