/*
 * Settings screen that shows account rows depending on login state, restores the push and
 * non-Wi-Fi reminder switches from shared preferences, shows the cache size, and lets the user
 * clear the cache, call the service line, open font, password, phone and about screens, or log
 * out. initView registers with EventBus, reads the stored switch flags and builds the dialogs;
 * initData and initEvent use the fields and buttons set there, so they need initView to run first.
 * Switching either toggle off opens one shared confirmation dialog, and whickSw tells its buttons
 * which toggle it belongs to. Cache clearing passes through Handler messages 100 and 101, and
 * onDestroy drops pending messages and unregisters from EventBus.
 */
package com.dalbevex.jingtong.user.activity.setting;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.util.CleanMessageUtil;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.GlideCacheUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//设置界面
public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.setting_service_tel_num)
    TextView tv_tel_num;
    @BindView(R.id.setting_switch_wifi_tip)
    Switch sw_wifi_tip;
    @BindView(R.id.setting_switch_news)
    Switch sw_news;
    @BindView(R.id.setting_tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.img_bind_phone)
    ImageView imgBindPhone;
    @BindView(R.id.setting_tv_font_size)
    TextView tv_font_size;
    @BindView(R.id.setting_tv_cache)
    TextView tv_cafche;
    @BindView(R.id.setting_img_change_psw)
    RelativeLayout img_change_password;
    @BindView(R.id.menu_about)
    RelativeLayout menuAbout;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    /**
     * dialog is shared by both switches and has its title rewritten on each use; callDialog only
     * shows the formatted service number with a call button.
     */
    private BaseAlertDialog dialog, callDialog;
    private View dialogView, callDialogView;
    private TextView tv_alter_tip_title, btn_cancle, btn_sure;
    private TextView call_tv_alter_tip_title, call_btn_cancle, call_btn_sure;
    /**
     * Both flags use 1 for on and 0 for off, and default to 1 when nothing is stored.
     */
    private int wifiCheck;
    private int newsCheck;
    /**
     * 0 means the push switch and 1 means the Wi-Fi reminder switch; onCheckedChange sets it just
     * before showing dialog, and the dialog buttons read it.
     */
    private int whickSw;
    private String str_phone;
    private String telNum = "4001234567";
    /**
     * Index into this array chooses the label in initData: 0 is 小, 1 is 标准, 2 is 中, 3 is 大.
     */
    private float[] fontSize = {0.8f, 1.0f, 1.2f, 1.4f};
    private ProgressDialog pd;
    public static SettingActivity activity;

    /**
     * Runs on the main thread: message 100 clears the Glide and app data, then queues 101 three
     * seconds later, which reports success, closes the spinner, restores full background alpha and
     * sets the label to 0MB.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    GlideCacheUtil.getInstance().clearImageAllCache(activity);//清除glide内存以及硬盘缓存
                    // Target directory is the external storage root plus "/AsyncTaskDownload/".
                    CleanMessageUtil.cleanApplicationData(activity, Environment.getExternalStorageDirectory().toString() + "/AsyncTaskDownload/");//清除应用数据及下载目录
                    //这里模拟一个耗时操作
                    handler.sendEmptyMessageDelayed(101, 3000);
                    break;
                case 101:
                    showToast("清除缓存成功！");
                    // Alpha is restored only if the spinner is still up, so a spinner that is
                    // already closed is left alone.
                    if (pd.isShowing()) {
                        pd.dismiss();
                        CommonUtil.setBgAlpha(1f, SettingActivity.this);
                    }
                    try {
                        tv_cafche.setText("0MB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutRsid() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        activity = this;
        // The bind-phone icon is hidden when logged in and shown otherwise; onEventBusResult
        // applies the same rule after a login.
        if (JingTongApplication.instance.isLogin == true) {
            imgBindPhone.setVisibility(View.GONE);
        } else {
            imgBindPhone.setVisibility(View.VISIBLE);
        }
        //处理电话格式化
        tv_tel_num.setText(telNum.substring(0, 3) + "-" + telNum.substring(3, 6) + "-" + telNum.substring(6, telNum.length()));
        initFindBar();//空头部
        getLocalData();//获取本地存储的数据
        initDialog();//初始化弹窗
    }

    private void initFindBar() {
        //设置 view 样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the empty header is made exactly as tall as the status bar and
            // shown; on older versions its layout is left unchanged.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * SharedPreferenceUtil must be initialised before the first read; a missing or empty value
     * counts as on (1), and a stored value has to be an integer string such as "0" or "1".
     */
    private void getLocalData() {
        //初始化sharedPreferences
        SharedPreferenceUtil.init(this);
        String str_news = SharedPreferenceUtil.getData("newsCheck");
        String str_wifi = SharedPreferenceUtil.getData("wifiCheck");
        if (!StringUtil.nil(str_news)) {
            newsCheck = Integer.valueOf(str_news);
        } else {
            newsCheck = 1;
        }
        if (!StringUtil.nil(str_wifi)) {
            wifiCheck = Integer.valueOf(str_wifi);
        } else {
            wifiCheck = 1;
        }
    }

    private void initDialog() {
        // pd is created here because both the clear-cache callback and message 101 use it.
        pd = new ProgressDialog(this);
        try {
            // If reading the cache size throws, the trace is printed and the label keeps its
            // layout text.
            tv_cafche.setText(CleanMessageUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same layout is inflated twice so that each dialog owns its own view tree, as a view
        // can have only one parent.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        callDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        tv_alter_tip_title = (TextView) dialogView.findViewById(R.id.alert_tip_title);
        btn_cancle = (Button) dialogView.findViewById(R.id.alert_tip_btn_cancle);
        btn_sure = (Button) dialogView.findViewById(R.id.alert_tip_btn_sure);
        call_tv_alter_tip_title = (TextView) callDialogView.findViewById(R.id.alert_tip_title);
        call_btn_cancle = (Button) callDialogView.findViewById(R.id.alert_tip_btn_cancle);
        call_btn_sure = (Button) callDialogView.findViewById(R.id.alert_tip_btn_sure);
        //设置弹窗
        call_tv_alter_tip_title.setText(telNum.substring(0, 3) + "-" + telNum.substring(3, 6) + "-" + telNum.substring(6, telNum.length()));
        call_btn_sure.setText(CommonUtil.getString(R.string.call));
        // Neither dialog can be cancelled, so they close only through their buttons, and those
        // also restore the background alpha.
        dialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return SettingActivity.this.dialogView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        callDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return SettingActivity.this.callDialogView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
    }

    private void showDialog() {//设置进度条参数
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle(R.string.setting_clean_cache);
        pd.setMessage(getResources().getString(R.string.is_clear));
        pd.show();
    }

    @Override
    protected void initData() {
        // Logged in shows the masked number and the exit row; logged out clears the number and
        // hides exit.
        str_phone = JingTongApplication.instance.userMobile;
        if (JingTongApplication.instance.isLogin) {//当前是登录状态
            tv_phone.setText(StringUtil.phoneNumEnCryptin(str_phone, 4));
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tv_phone.setText("");
            tvExit.setVisibility(View.GONE);
        }
        // Puts the stored push flag on the switch and also stops or resumes JPush to match.
        if (newsCheck == 0) {
            sw_news.setChecked(false);
            JPushInterface.stopPush(getApplicationContext());
        } else {
            sw_news.setChecked(true);
            JPushInterface.resumePush(getApplicationContext());
        }
        if (wifiCheck==0){
            sw_wifi_tip.setChecked(false);
        }else {
            sw_wifi_tip.setChecked(true);
        }
        // The stored size is compared exactly with each fontSize entry: "1.2" matches index 2 and
        // shows 中; when nothing matches, the label is left unchanged. The return ends initData, so
        // this block must stay last.
        if (SharedPreferenceUtil.getData("textSize") != null && SharedPreferenceUtil.getData("textSize").length() > 0) {
            float LocSize = Float.parseFloat(SharedPreferenceUtil.getData("textSize"));
            for (int i = 0; i < fontSize.length; i++) {
                if (LocSize == fontSize[i]) {
                    if (i == 0) {
                        tv_font_size.setText("小");
                    } else if (i == 1) {
                        tv_font_size.setText("标准");
                    } else if (i == 2) {
                        tv_font_size.setText("中");
                    } else if (i == 3) {
                        tv_font_size.setText("大");
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void initEvent() {
        //弹出窗口点击确定
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming saves "0" for the switch recorded in whickSw; only the push switch
                // also stops JPush.
                if (whickSw == 0) { // 消息推送开关
                    SharedPreferenceUtil.SaveData("newsCheck", "0");
                    JPushInterface.stopPush(getApplicationContext());
                } else { // 非WI-FI播放提醒开关
                    SharedPreferenceUtil.SaveData("wifiCheck", "0");
                }
                dialog.dismiss();
                CommonUtil.setBgAlpha(1f, SettingActivity.this);
            }
        });
        //弹出窗口点击取消
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonUtil.setBgAlpha(1f, SettingActivity.this);
                // Cancelling turns the switch back on; through the checked-change binding, that
                // saves "1" again and, for push, resumes JPush.
                if (whickSw == 0) {
                    sw_news.setChecked(true);
                } else {
                    sw_wifi_tip.setChecked(true);
                }
            }
        });
        //点击拨打客服电话
        call_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请权限
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    // 第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true
                    // 向用户解释为什么需要这个权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            Manifest.permission.CALL_PHONE)) {
                        showToast("请授权！");
                        // 跳转到应用设置界面
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);//注意就是"package",不用改成自己的包名
                        i.setData(uri);
                        startActivity(i);
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }

                } else {
                    //有权限，直接拨打电话
                    CallPhone();
                }
                // The call dialog closes on every path, whether the call started, was requested or
                // was sent to settings.
                callDialog.dismiss();
                CommonUtil.setBgAlpha(1f, SettingActivity.this);
            }
        });
        //弹出窗口点击取消
        call_btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
                CommonUtil.setBgAlpha(1f, SettingActivity.this);
            }
        });


    }

    /**
     * menu_about is listed here but has no case, so this method does nothing for it;
     * onMenuAboutClicked opens the about screen.
     */
    @OnClick({R.id.iv_return, R.id.menu_about, R.id.setting_img_change_psw, R.id.setting_change_phone, R.id.setting_layout_font_size, R.id.setting_clear_cache,
            R.id.setting_service_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return://返回按钮
                finish();
                break;

            case R.id.setting_img_change_psw://修改密码
                // Both account actions need a login: without one LoginTipUtil is shown, and with
                // one the target screen receives the current number as "phone".
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(SettingActivity.this);
                } else {
                    Intent intent = new Intent(this, ChangePSWActivity.class);
                    intent.putExtra("phone", str_phone);
                    startActivity(intent);
                }
                break;
            case R.id.setting_change_phone://修改手机号
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(SettingActivity.this);
                } else {
                    Intent intent = new Intent(this, ChangePhoneNumberActivity.class);
                    intent.putExtra("phone", str_phone);
                    startActivity(intent);
                }
                break;
            case R.id.setting_layout_font_size://字号设置
                Intent intent = new Intent(this, ChangeFontSizeActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_clear_cache:
                // Confirmation comes first; on the positive button, message 100 is queued after
                // 300 ms and, unless pd is already up, the spinner is shown over a background
                // dimmed to 0.5.
                new MaterialDialog.Builder(SettingActivity.this)
                        .title("清除缓存")
                        .content("是否清除缓存数据？")
                        .positiveText(R.string.exit_dialog_positive)
                        .negativeText(R.string.exit_dialog_negative)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //耗时操作
                                handler.sendEmptyMessageDelayed(100, 300);
                                if (pd != null && !pd.isShowing()) {
                                    showDialog();
                                    CommonUtil.setBgAlpha(0.5f, SettingActivity.this);
                                }
                            }
                        }).show();
                break;
            case R.id.setting_service_tel:
                // The isShowing check keeps a second tap from showing the dialog again and dimming
                // twice.
                if (callDialog != null && !callDialog.isShowing()) {
                    callDialog.show();
                    CommonUtil.setBgAlpha(0.5f, this);
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.setting_switch_news, R.id.setting_switch_wifi_tip})
    public void onCheckedChange(CompoundButton view, boolean isChecked) {
        // Turning a switch off only asks for confirmation and saves nothing until the dialog's
        // sure button; turning it on saves "1" at once.
        switch (view.getId()) {
            case R.id.setting_switch_news: // 消息推送开关
                tv_alter_tip_title.setText(CommonUtil.getString(R.string.use_news_tip));
                whickSw = 0;
                if (!isChecked) {
                    dialog.show();
                    CommonUtil.setBgAlpha(0.5f, this);
                } else {
                    SharedPreferenceUtil.SaveData("newsCheck", "1");
                    JPushInterface.resumePush(getApplicationContext());
                }
                break;
            case R.id.setting_switch_wifi_tip: // 非WI-FI播放提醒开关
                tv_alter_tip_title.setText(CommonUtil.getString(R.string.use_network_tip));
                whickSw = 1;
                if (!isChecked) {
                    dialog.show();
                    CommonUtil.setBgAlpha(0.5f, this);
                } else {
                    SharedPreferenceUtil.SaveData("wifiCheck", "1");
                }
                break;
        }
    }

    @OnClick(R.id.menu_about)
    public void onMenuAboutClicked() {
        Intent intent = new Intent(this, SettingAboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_exit)
    public void onViewClicked() {
        // Logging out clears the stored password, avatar path and login flag and the session
        // fields held by the application, posts LOGINFAIL to subscribers, opens LoginActivity and
        // closes this screen.
        SharedPreferenceUtil.SaveData("password", "");
        JingTongApplication.instance.isLogin = false;
        JingTongApplication.instance.userFid = null;
        JingTongApplication.instance.nickName = null;
        JingTongApplication.instance.sessonId = null;
        JingTongApplication.instance.password = null;
        JingTongApplication.instance.avatar = null;
        SharedPreferenceUtil.SaveData("headpic", "");
        SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", false);
        EventBus.getDefault().post(EventStatuTag.LOGINFAIL);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // Only CALL_PHONE is requested, so the first result decides; an empty result array
                // is treated as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请成功，拨打电话
                    CallPhone();

                } else {
                    showToast("授权失败！");
                }
                return;
        }
    }

    //拨打电话
    private void CallPhone() {
        // ACTION_CALL dials straight away instead of opening the dialer, which is why both callers
        // check CALL_PHONE first.
        if (TextUtils.isEmpty(telNum)) {
            showToast("号码不能为空！");
            return;
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + telNum);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusResult(Integer TAG) {
        // Only LOGINSUCESS is handled, and the rows are rebuilt from the application's login
        // state; ThreadMode.MAIN lets the views be updated here.
        if (TAG != null && TAG == EventStatuTag.LOGINSUCESS) { //收到登录成功的消息，
            if (JingTongApplication.instance.isLogin == true) {
                str_phone = JingTongApplication.instance.userMobile;
                tv_phone.setText(StringUtil.phoneNumEnCryptin(str_phone, 4));
                tvExit.setVisibility(View.VISIBLE);
                imgBindPhone.setVisibility(View.GONE);
            } else {
                tv_phone.setText("");
                tvExit.setVisibility(View.GONE);
                imgBindPhone.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued message stops a pending 100 or 101 from clearing the cache or
        // touching views after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);// 取消尚未执行的延时消息, 避免内存泄漏
            handler = null;
        }
        // This pairs with the register call in initView, so the destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
