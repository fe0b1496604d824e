/*
 * Shows the details of a paid order: initView registers for event-bus posts, reads yyfid and sysno
 * from the launching intent, starts a query for the order's payment result and then sets up the
 * title bar. A successful reply stores the parsed PayResultInfo in payResultInfo and posts message
 * 101 to mHandler, which onResume creates, and the handler fills the detail views from it through
 * onReFreshView. A login-success event re-runs the query. Tapping the organization phone number
 * places a call once CALL_PHONE is held, asking for it or opening the app settings otherwise, and
 * destroying the screen also finishes a live BuyLessonActivity.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.domain.PayResultInfo;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付成功界面
 */

public class PaySuccessActivity extends BaseActivity {

    private static final String TAG = PaySuccessActivity.class.getSimpleName();
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_pay_count)
    TextView tv_pay_count;
    @BindView(R.id.tv_kcname)
    TextView tv_kcname;
    @BindView(R.id.tv_kctime)
    TextView tv_kctime;
    @BindView(R.id.tv_jgname)
    TextView tv_jgname;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.tv_jg_phone_num)
    TextView tv_jg_phone_num;
    @BindView(R.id.tv_lesson_num)
    TextView tv_lesson_num;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.tv_buy_num)
    TextView tv_buy_num;
    @BindView(R.id.img_lesson_num)
    ImageView img_lesson_num;
    @BindView(R.id.tv_lesson_num_title)
    TextView tv_lesson_num_title;
    /**
     * Both come from the intent extras of the same names; only yyfid is sent with the query.
     */
    private String sysno, yyfid;


    //拨打电话权限码标识
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    //电话
    private String phoneNum;
    //通知刷新UI
    private Handler mHandler;
    //支付信息
    private PayResultInfo payResultInfo;

    @Override
    protected int getLayoutRsid() {
        // The layout named here must contain every id used by the @BindView fields above, because
        // the binding class looks each one up as required.
        return R.layout.activity_pay_success;
    }



    /**
     * 控制findbar的显示（4.4以上显示状态栏后需要设置一个空的view占据位置，保持页面整体的完整性）
     */
    private void initFindBar() {
        // Only API 19 and above get the spacer; on older versions emptyHead keeps whatever height
        // and visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 大于等于Android4.4
            // 改变状态栏高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            // The spacer takes exactly the status-bar height, so the content below is pushed down
            // by that amount.
            int statuHeight = StatusBarUtil.getStatusBarHeight(this);
            params.height = statuHeight;// 设置当前控件布局的高度
            emptyHead.setLayoutParams(params);// 将设置好的布局参数应用到控件中
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Matched by the unregister in onDestroy; onEventBusResult receives events only between
        // the two calls.
        EventBus.getDefault().register(this);
        getBundleData();
        initFindBar();
        tv_title.setText("订单详情");
        btn_right.setVisibility(View.GONE);
    }

    /**
     * 获得传递过来的数据
     */
    private void getBundleData() {
        // A missing extra leaves the field null, and checkTheOrder, called at the end of this
        // method, then passes null as yyfid.
        sysno = getIntent().getStringExtra("sysno");
        yyfid = getIntent().getStringExtra("yyfid");
        checkTheOrder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        //返回
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySuccessActivity.this.finish();
            }
        });
        //确认
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    PaySuccessActivity.this.finish();
                }
        });
    }

    /**
     * 查询支付是否成功
     */
    private void checkTheOrder() {
        // Queries /API/Kcyyb/zfcg; the listener receives either the response text or a failure
        // result.
        NetworkTask task = new NetworkTask(PaySuccessActivity.this, "/API/Kcyyb/zfcg", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "--->支付结果查询：" + resultDate);
                // The TypeReference keeps the generic type, so fastjson builds info as a
                // PayResultInfo rather than a plain JSON object.
                ResultInfo<PayResultInfo> payInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<PayResultInfo>>() {
                });
                // Only status 1 with a non-null info updates the screen; any other reply is logged
                // and otherwise ignored, leaving the views as the layout set them.
                if (payInfo.getStatus() == 1 && payInfo.getInfo() != null) {
                    payResultInfo = payInfo.getInfo();
                    // The view update is handed to mHandler with code 101 rather than done here;
                    // the handler runs it on the main thread because onResume creates it there.
                    mHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        // Besides yyfid, the request carries the user id and session id held by
        // JingTongApplication.instance, read afresh on each call.
        task.execute("yyfid", yyfid, "userfid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId);

    }

    /**
     * 当支付成功的是刷新界面
     */
    private void onReFreshView() {
        // Every getter below is called on info, so getZfxx must return non-null; it is final so
        // the phone click listener can read it later.
        final PayResultInfo.PayDetail info = payResultInfo.getZfxx();
        //支付方式
        if (!StringUtil.nil(info.getZffs())) {
            tv_pay_way.setText(info.getZffs());
        } else {
            tv_pay_way.setText("支付方式不详");
        }
        //支付金额
        tv_pay_count.setText(info.getZfje() == null ? "支付金额不详" : info.getZfje());
        //课程名称
        tv_kcname.setText(info.getKcname() == null ? "课程名称不详" : info.getKcname());
        //开课时间
        if (info.getFirstkstime() == null) {
            tv_kctime.setText("开课时间不详");
        } else {
            // A new formatter per call; only the date part is shown, in year-month-day order, with
            // a suffix appended.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(info.getFirstkstime());
            tv_kctime.setText(time + "开课");
        }
        //机构名称
        tv_jgname.setText(info.getNickname() == null?"机构名称不详":info.getNickname());
        //地址
        tv_address_detail.setText(info.getAddress() == null ? "地址不详" : info.getAddress());
        //课程数量
        if (info.getKclx() == 1) {
            img_lesson_num.setVisibility(View.VISIBLE);
            tv_lesson_num_title.setVisibility(View.VISIBLE);
            tv_lesson_num.setVisibility(View.VISIBLE);
        } else if (info.getKclx() == 2) {
            img_lesson_num.setVisibility(View.INVISIBLE);
            tv_lesson_num_title.setVisibility(View.INVISIBLE);
            tv_lesson_num.setVisibility(View.INVISIBLE);
        }
        // The count text is set whatever Kclx is: Kssum 5 gives 共5节, null gives 共0节.
        tv_lesson_num.setText("共" + (info.getKssum() == null ? "0" : info.getKssum()) + "节");
        //合计
        tv_count.setText(info.getZfje() == null ? "0.0" : (info.getZfje() + "元"));
        //交易单号
        tv_order_id.setText(info.getSysno() == null ? "交易单号不详" : info.getSysno());
        //交易时间
        if (info.getYysj() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String data = sdf.format(info.getYysj());
            tv_order_time.setText(data);
        } else {
            tv_order_time.setText("交易时间不详");
        }
        //购买数量
        tv_buy_num.setText(info.getGmsl() == null?"":"购买数量：X"+info.getGmsl());
        //机构联系方式
        if (info.getTel() != null) {
            tv_jg_phone_num.setText(info.getTel());
        } else if (info.getTel2() != null) {
            tv_jg_phone_num.setText(info.getTel2());
        } else {
            tv_jg_phone_num.setText("暂无机构联系方式");
        }
        // The listener repeats the Tel then Tel2 choice at click time, but with neither it dials
        // the fixed fallback number rather than the placeholder shown.
        tv_jg_phone_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getTel() != null) {
                    phoneNum = info.getTel();
                } else if (info.getTel2() != null) {
                    phoneNum = info.getTel2();
                } else {
                    phoneNum = "4000000000";
                }
                // phoneNum is kept in a field so that onRequestPermissionsResult can dial the same
                // number after the permission is granted.
                toCallPhone();
            }
        });
    }

    /**
     * Delivered on the main thread whatever thread posted the event; only LOGINSUCESS triggers a
     * new query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusResult(Integer tag) {
        if (tag == EventStatuTag.LOGINSUCESS) {//登录成功
            checkTheOrder();
        }
    }

    /**
     * 拨打电话
     */
    private void toCallPhone() {
        // Without CALL_PHONE, a user who has already declined once is sent to this app's details
        // settings page while others get the system permission dialog; the call itself is placed
        // only when the permission is held.
        if (ContextCompat.checkSelfPermission(PaySuccessActivity.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(PaySuccessActivity.this,
                    Manifest.permission.CALL_PHONE)) {
                showToast("请授权！");
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);
            } else {
                ActivityCompat.requestPermissions(PaySuccessActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            // With the permission held, an empty number only shows a toast; ACTION_CALL dials at
            // once rather than opening the dialer.
            if (TextUtils.isEmpty(phoneNum)) {
                showToast("号码不能为空！");
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }

    /**
     * 初始化handle
     */
    private void initHandle() {
        // Created without a Looper argument, so it binds to the looper of the thread running
        // onResume, the main thread, and 101 is processed there; other codes are ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 101) {
                    onReFreshView();
                }
            }
        };

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults means the request was interrupted and counts as a refusal;
                // on grant, toCallPhone runs again and now reaches the dialing branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toCallPhone();
                } else {
                    showToast("授权失败！");
                }
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces mHandler; a message already queued stays with the old handler,
        // which still calls onReFreshView.
        initHandle();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closing this screen also finishes the activity held in BuyLessonActivity.instance and
        // clears that static reference.
        if (BuyLessonActivity.instance != null) {
            BuyLessonActivity.instance.finish();
            BuyLessonActivity.instance = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
