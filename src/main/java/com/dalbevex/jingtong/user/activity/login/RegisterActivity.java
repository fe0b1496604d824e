/*
 * Runs the sign-up screen: it checks the phone number, password and SMS code, sends the
 * verification-code and registration requests, and on success stores the returned user data in
 * memory, in shared preferences and through an event. A resend countdown is driven by a
 * java.util.Timer whose task posts each tick to the UI thread and updates the get-code label. The
 * countdown state is shared through recLen, isCancel, mTimer and myTimeTask, and it is saved to
 * preferences under regTime and regTag. This lets a countdown that was running when the user left
 * by the back key or return icon resume when the screen is opened again. initView must find the
 * views before getLastTime runs, because getLastTime may change the label and start the timer.
 */
package com.dalbevex.jingtong.user.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.LoginResult;
import com.dalbevex.jingtong.user.domain.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {



    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    private ImageView iv_return;
    private Button bt_register;
    private EditText et_pw, et_code, et_mobile;
    private TextView tv_getCode;
    private TextView tv_protocol;
    private MyProgressBarDialog loadingDialog;
    /**
     * Lowered by one on each timer tick and set back to 90 when it reaches zero; getLastTime may
     * start it lower to cover time already spent away from the screen.
     */
    private long recLen = 90;// 倒计时 90s
    /**
     * Set to true only after the countdown finishes and has cancelled mTimer and myTimeTask; a
     * cancelled Timer cannot schedule again, so the send handler makes new ones when this is set,
     * and onDestroy skips cancelling.
     */
    private boolean isCancel;
    private Timer mTimer;
    private MyTimeTask myTimeTask;
    //保存当前的系统时间点
    private int saveFlag = 1;// 1保存当前时间点 0不保存


    @Override
    protected int getLayoutRsid() {
        return R.layout.register_activity;
    }

    /**
     * Creates a timer and task ready for the first countdown; nothing is scheduled until a code is
     * sent successfully or getLastTime resumes a countdown.
     */
    private void initTimer() {
        mTimer = new Timer();
        myTimeTask = new MyTimeTask();
    }

    @Override
    protected void initView() {
        initTimer();
        initFindBar();
        initDialog();
        iv_return = (ImageView) findViewById(R.id.iv_return);
        et_mobile = (EditText) findViewById(R.id.mobile);
        et_pw = (EditText) findViewById(R.id.pw);
        et_code = (EditText) findViewById(R.id.code);
        tv_getCode = (TextView) findViewById(R.id.getcode);
        bt_register = (Button) findViewById(R.id.bt_register);
        tv_protocol = (TextView) findViewById(R.id.register_activity_tv_protocol);
        String content = "注册即表示同意《<font color='#02c4a4'>莁童服务协议</font>》";
        tv_protocol.setText(Html.fromHtml(content));
        // Runs after the views are found because it may disable tv_getCode and start a countdown
        // that writes to its text.
        getLastTime();

        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records whether a countdown is running before leaving, so the next visit can
                // resume it.
                saveNowTime(false);
                finish();
            }
        });
        // 获取验证码
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判断手机号码是否有效
                final String mobile = et_mobile.getText().toString();
                if (StringUtil.nil(mobile)) {
                    showToast("请先输入手机号码");
                } else {
                    boolean isMobileNum = StringUtil.isMobileNO(mobile);
                    if (!isMobileNum) {
                        showToast("手机号码格式错误");
                    } else {
                        // Disabled before the request goes out so repeated taps cannot send
                        // several code requests; each failure path below enables it again.
                        tv_getCode.setEnabled(false);
                        //发送验证码
                        NetworkTask task = new NetworkTask(RegisterActivity.this, "/API/User/zhuceyz", new NetworkTask.OnRequestListener() {
                            @Override
                            public void onSuccess(Context context, String resultDate) {
                                BaseResult result = JSON.parseObject(resultDate, BaseResult.class);
                                if (result.getStatus() == 1) {
                                    // Saves the send time and sets regTag to "1"; regTag only
                                    // becomes "0" if the user later leaves through the back key or
                                    // return icon while the countdown is running.
                                    saveNowTime(true);
                                    //倒数1分30秒
                                    if (isCancel) {
                                        mTimer = new Timer();
                                        myTimeTask = new MyTimeTask();
                                        isCancel = false;
                                    }
                                    // A delay of 0 makes the first tick run at once, so the label
                                    // first shows 89 and counts down once per second.
                                    mTimer.schedule(myTimeTask, 0, 1000);
                                    showToast("验证码已发送");
                                } else {
                                    tv_getCode.setEnabled(true);
                                    showToast("验证码发送失败:" + result.getMsg());
                                }
                            }

                            @Override
                            public void onException(Context context, HttpResult result) {
                                tv_getCode.setEnabled(true);
                                // Replaces the timer and task so a later successful send has an
                                // unscheduled task to schedule.
                                mTimer = new Timer();
                                myTimeTask = new MyTimeTask();
                                isCancel = false;
                                tv_getCode.setText("获取验证码");
                            }
                        });
                        task.execute("mobile", mobile);
                    }
                }
            }
        });

        // 注册
        bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断手机号码是否有效
                final String mobile = et_mobile.getText().toString();
                if (StringUtil.nil(mobile)) {
                    showToast("请先输入手机号码");
                } else {
                    boolean isMobileNum = StringUtil.isMobileNO(mobile);
                    if (!isMobileNum) {
                        showToast("手机号码格式错误");
                    } else {
                        //判断密码
                        final String pw = et_pw.getText().toString();
                        if (StringUtil.nil(pw)) {
                            showToast("请先输入密码");
                        } else {
                            // Accepts passwords of 6 to 16 characters inclusive; for example, 5 or
                            // 17 characters are rejected.
                            if (pw.length() < 6 || pw.length() > 16) {
                                showToast("输入的密码长度不符合要求");
                            } else {
                                //判断验证码
                                final String code = et_code.getText().toString();
                                if (StringUtil.nil(code)) {
                                    showToast("请先输入验证码");
                                } else {
                                    // Shown only when it is not already visible, so a second tap
                                    // cannot stack the dialog.
                                    if (loadingDialog != null && !loadingDialog.isShowing()){
                                        loadingDialog.showDialog();
                                    }
                                    bt_register.setEnabled(false);
                                    // 发送注册请求
                                    NetworkTask task = new NetworkTask(RegisterActivity.this, "/API/User/regist", new NetworkTask.OnRequestListener() {
                                        @Override
                                        public void onSuccess(Context context, String resultDate) {
                                            LoginResult result = JSON.parseObject(resultDate, LoginResult.class);
                                            LogUtil.e("TAG","----------注册状态："+result.getStatus());
                                            if (result.getStatus() == 1) {
                                                // Gets the plain password and typed mobile from the
                                                // enclosing scope; only the MD5 of the password is
                                                // sent in the request.
                                                saveInfo(result.getUserinfo(), pw, mobile);
                                                showToast("注册成功");
                                                if (loadingDialog != null && loadingDialog.isShowing()){
                                                    loadingDialog.closeDialog();
                                                }
                                                RegisterActivity.this.finish();
                                            } else {
                                                showToast("注册失败：" + result.getMsg());
                                            }
                                            // Runs on both outcomes, so after a failure the dialog
                                            // closes and the button can be used again for another
                                            // try.
                                            if (loadingDialog != null && loadingDialog.isShowing()){
                                                loadingDialog.closeDialog();
                                            }
                                            bt_register.setEnabled(true);
                                        }

                                        @Override
                                        public void onException(Context context, HttpResult result) {
                                            // A network failure enables the button again so the
                                            // user can retry without reopening the screen.
                                            bt_register.setEnabled(true);
                                            if (loadingDialog != null && loadingDialog.isShowing()){
                                                loadingDialog.closeDialog();
                                            }
                                            showToast("网络异常");
                                            LogUtil.e("TAG","---------->>注册异常信息："+result.getData());
                                        }
                                    });
                                    // The request is sent as key/value pairs: mobile, the
                                    // MD5-hashed password and the code under the key yzm.
                                    task.execute("mobile",mobile,"password", StringUtil.md5(pw),"yzm",code);
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 初始化注册dialog
     */
    private void initDialog() {
        // The dialog is sized to half of width and a fifth of height.
        loadingDialog = new MyProgressBarDialog(this, width / 2, height / 5);
        loadingDialog.setMessage("正在注册，请稍后..");
    }


    /**
     * 保存用户基本信息
     *
     * @param res
     */
    private void saveInfo(UserInfo res, String password, String mobile) {
        // Fills the application-wide login fields first, so any code reading
        // JingTongApplication.instance sees the new user at once.
        JingTongApplication.instance.isLogin = true;
        //保存到内存
        JingTongApplication.instance.userMobile = mobile;
        JingTongApplication.instance.password = password;
        JingTongApplication.instance.userFid = res.getFid();
        JingTongApplication.instance.sessonId = res.getSessionid();
        JingTongApplication.instance.nickName = res.getNickname();
        JingTongApplication.instance.userName = res.getUsername();
        JingTongApplication.instance.avatar = res.getHeadpic();
        JingTongApplication.instance.hasSetPassword = true;

        //保存本地
        if (res.getMobile() != null) {
            SharedPreferenceUtil.SaveData("account", mobile);
        } else {
            SharedPreferenceUtil.SaveData("account", "");
        }
        SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);
        // Null session id or fid values are stored as empty strings, so later reads find the keys
        // present.
        if (res.getSessionid() != null) {
            SharedPreferenceUtil.SaveData("sessionid", res.getSessionid());
        } else {
            SharedPreferenceUtil.SaveData("sessionid", "");
        }
        if (res.getFid() != null) {
            SharedPreferenceUtil.SaveData("userfid", res.getFid());
        } else {
            SharedPreferenceUtil.SaveData("userfid", "");
        }
        // The password preference is cleared; the plain password stays only in the in-memory
        // application field.
        SharedPreferenceUtil.SaveData("password", "");
        SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);
        //发送通知
        EventBus.getDefault().post(EventStatuTag.LOGINSUCESS);
    }

    /**
     * On KitKat and later, the placeholder view above the content is given the status bar's height
     * and made visible, so the layout leaves room for the status bar.
     */
    private void initFindBar() {
        //设置顶部状态栏占位的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Opens the service agreement screen when the agreement text is tapped.
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, ServerprotocolActivity.class);
                startActivity(intent);
            }
        });
    }

    //内部类
    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so every change to the label and to the
            // countdown fields is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (recLen > 0) {
                        recLen--;
                        tv_getCode.setText(recLen + "s后重发");
                    } else {
                        // When recLen reaches 0 (90 ticks after starting at 90), this branch
                        // resets the label, recLen and flags, enables the button and cancels both
                        // timer and task. Because of that, the next send needs the new Timer made
                        // in the send handler.
                        isCancel = true;
                        tv_getCode.setText("获取验证码");
                        recLen = 90;
                        saveFlag = 1;
                        tv_getCode.setEnabled(true);
                        mTimer.cancel();
                        myTimeTask.cancel();
                    }
                }
            });
        }
    }

    /**
     * 倒计时持久化
     *
     * @param tag 验证码发送请求是否成功
     */
    private void saveNowTime(boolean tag) {
        // When tag is true the send succeeded, so the current time is saved and regTag is set to
        // "1". When tag is false, regTag is set to "0" only if recLen is below 90, meaning a
        // countdown was running when the user left; otherwise nothing is written.
        if (tag) {
            SharedPreferenceUtil.SaveData("regTime", System.currentTimeMillis() + "");
            SharedPreferenceUtil.SaveData("regTag", "1");
        } else if (recLen < 90) {
            SharedPreferenceUtil.SaveData("regTag", "0");
        }
    }

    /**
     * 获取上次点击获取注册的时间
     */
    private void getLastTime() {
        // With no saved send time there is nothing to resume. A countdown is resumed only when
        // regTag is "0", so one left by other means is not resumed.
        if (StringUtil.nil(SharedPreferenceUtil.getData("regTime"))) {
            saveFlag = 1;
        } else {
            if (SharedPreferenceUtil.getData("regTag").equals("0")) {
                saveFlag = 0;
                long oldTime = Long.valueOf(SharedPreferenceUtil.getData("regTime"));
                long newTime = System.currentTimeMillis();
                // The elapsed time is counted in whole seconds. For example, opened again 30 s
                // after the send, disT is 30, so recLen becomes 90 - 30 = 60 and the countdown
                // continues from 60. At 95 s the countdown is treated as over and the button is
                // enabled.
                long disT = (newTime - oldTime) / 1000;
                if (disT > 90) {
                    saveFlag = 1;
                    recLen = 90;
                    tv_getCode.setEnabled(true);
                    tv_getCode.setText("获取验证码");
                } else {
                    recLen = 90 - (newTime - oldTime) / 1000;
                    // A new Timer and task are made here instead of reusing the ones from
                    // initTimer, so the task is scheduled only once.
                    mTimer = new Timer();
                    myTimeTask = new MyTimeTask();
                    isCancel = false;
                    mTimer.schedule(myTimeTask, 0, 1000);
                    tv_getCode.setEnabled(false);
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles the back key the same way as the return icon, recording a running countdown
        // before the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveNowTime(false);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When isCancel is true the countdown has already cancelled both mTimer and myTimeTask.
        // Otherwise they are cancelled here so no ticks reach the views after the screen is
        // destroyed.
        if (!isCancel) {
            if (mTimer != null) {
                mTimer.cancel();
            }
        }

        if (!isCancel) {
            if (myTimeTask != null) {
                myTimeTask.cancel();
            }
        }
        // Closes a loading dialog that is still showing, for example when the screen closes while
        // a registration request is in progress.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.closeDialog();
        }
    }
}
