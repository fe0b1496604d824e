/*
 * Password-reset screen: it checks a mobile number, asks the server for an SMS verification code,
 * then sends the new password with that code to reset it. After a code is sent successfully, a
 * 90-second countdown keeps the code button disabled. The send time is kept in shared preferences
 * under "forgetTime" and a result flag under "changeTag", so that reopening the screen within 90
 * seconds resumes the countdown. The fields recLen, saveFlag, isCancel, mTimer and myTimeTask are
 * shared by the click handlers, the timer task, saveNowTime and getLastTime.
 */
package com.dalbevex.jingtong.user.activity.login;

import android.content.Context;
import android.os.Build;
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
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.LoginResult;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwActivity extends BaseActivity {
    private EditText et_mobile, et_pw, et_code;
    private ImageView iv_return;
    private Button bt_register;
    private TextView tv_getCode;
    private Timer mTimer;
    private ForgetPwActivity.MyTimeTask myTimeTask;
    /**
     * True once the countdown has finished and cancelled its Timer and task. A cancelled
     * java.util.Timer cannot schedule again, so a new pair must be built before the next
     * countdown.
     */
    private boolean isCancel;
    /**
     * Seconds left in the countdown. It is reset to 90 when the countdown ends or when a saved
     * countdown has already expired.
     */
    private long recLen = 90;
    /**
     * 1 means no countdown is running, 0 means one is running. saveNowTime reads it to decide
     * whether to keep the stored send time.
     */
    private int saveFlag = 1;//时间记录是否变动
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @Override
    protected int getLayoutRsid() {
        return R.layout.forgetpw_activity;
    }

    private void initTimer() {
        mTimer = new Timer();
        myTimeTask = new ForgetPwActivity.MyTimeTask();
    }

    @Override
    protected void initView() {
        // The timer must exist before getLastTime runs, though getLastTime builds a fresh one when
        // it resumes a countdown.
        initTimer();
        initFindBar();
        iv_return = (ImageView) findViewById(R.id.iv_return);
        et_mobile = (EditText) findViewById(R.id.mobile);
        et_pw = (EditText) findViewById(R.id.pw);
        et_code = (EditText) findViewById(R.id.code);
        tv_getCode = (TextView) findViewById(R.id.getcode);
        bt_register = (Button) findViewById(R.id.bt_register);
        // Runs after tv_getCode is found, because resuming a countdown disables that view.
        getLastTime();
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an unsuccessful exit, so a countdown still in progress can resume when
                // the screen reopens.
                saveNowTime(false);
                finish();
            }
        });
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = et_mobile.getText().toString();
                if (StringUtil.nil(mobile)) {
                    showToast("请先输入手机号码");
                } else if (!StringUtil.isMobileNO(mobile)) {
                    showToast("手机号码格式错误");
                } else {
                    // The previous countdown cancelled its Timer, so a new Timer and task replace
                    // it.
                    if (isCancel) {
                        mTimer = new Timer();
                        myTimeTask = new ForgetPwActivity.MyTimeTask();
                        isCancel = false;
                    }
                    // Disabled before the request to block repeat taps; it is re-enabled only on
                    // failure or when the countdown ends.
                    tv_getCode.setEnabled(false);
                    NetworkTask task = new NetworkTask(ForgetPwActivity.this, "/API/User/zhuceyz", new NetworkTask.OnRequestListener() {

                        @Override
                        public void onSuccess(Context context, String resultDate) {
                            BaseResult result = JSON.parseObject(resultDate, BaseResult.class);
                            if (result.getStatus() == 1) {
                                showToast("验证码已发送");
                                // The send time in milliseconds lets getLastTime work out how many
                                // seconds have passed after a restart.
                                SharedPreferenceUtil.SaveData("forgetTime", "" + System.currentTimeMillis());
                                saveFlag = 0;
                                //启动时间器
                                mTimer.schedule(myTimeTask, 0, 1000);
                            } else {
                                showToast("验证码发送失败" + result.getMsg());
                                tv_getCode.setEnabled(true);
                            }
                        }

                        @Override
                        public void onException(Context context, HttpResult result) {
                            tv_getCode.setEnabled(true);

                        }
                    });
                    task.execute("mobile", mobile, "xg", "3");
                }
            }
        });
        bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = et_mobile.getText().toString();
                if (StringUtil.nil(mobile)) {
                    showToast("请先输入手机号码");
                } else if (!StringUtil.isMobileNO(mobile)) {
                    showToast("手机号码格式错误");
                } else {
                    final String pw = et_pw.getText().toString();
                    if (StringUtil.nil(pw)) {
                        showToast("请先输入密码");
                    } else if (pw.length() < 6 || pw.length() > 16) {
                        showToast("输入的密码长度不符合要求");
                    } else {
                        String code = et_code.getText().toString();
                        if (StringUtil.nil(code)) {
                            showToast("请先输入验证码");
                        } else {
                            NetworkTask task = new NetworkTask(ForgetPwActivity.this, "/API/User/forgetpwd", new NetworkTask.OnRequestListener() {

                                @Override
                                public void onSuccess(Context context, String resultDate) {
                                    LoginResult result = JSON.parseObject(resultDate, LoginResult.class);
                                    if (result.getStatus() == 1) {
                                        // Stores changeTag "1", so getLastTime will not resume a
                                        // countdown on the next visit.
                                        saveNowTime(true);
                                        showToast("密码修改成功");
                                        SharedPreferenceUtil.init(ForgetPwActivity.this);
                                        SharedPreferenceUtil.SaveData("account", mobile);
                                        // The account is remembered as the mobile number, but the
                                        // stored password is cleared because it no longer matches.
                                        SharedPreferenceUtil.SaveData("password", "");
                                        finish();
                                    } else {
                                        showToast("密码修改失败：" + result.getMsg());
                                    }
                                }

                                @Override

                                public void onException(Context context, HttpResult result) {

                                }
                            });
                            // The password is sent as an MD5 hash, never as plain text, along with
                            // the entered code under "yzm".
                            task.execute("mobile", mobile, "password", StringUtil.md5(pw), "yzm", code);
                        }
                    }
                }
            }
        });
    }
    //初始化标题栏高度
    private void initFindBar(){
        // On API 19 and above, the empty header gets the status bar's height and is made visible.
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

    @Override
    protected void initEvent() {

    }


    /**
     * 内部类，计时器线程
     */
    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            ForgetPwActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counts down one second per tick. At 0 it restores the button, sets saveFlag
                    // back to idle and cancels both the Timer and the task, which ends the
                    // scheduling.
                    if (recLen > 0) {
                        recLen--;
                        tv_getCode.setText(recLen + "s后重发");
                    } else {
                        isCancel = true;
                        tv_getCode.setText("获取验证码");
                        recLen = 90;
                        tv_getCode.setEnabled(true);
                        saveFlag = 1;
                        mTimer.cancel();
                        myTimeTask.cancel();
                    }
                }
            });
        }
    }

    //记录指定操作状态的开始时间，changeFlag代表是否是成功状态
    private void saveNowTime(boolean changeFlag) {
        // While a countdown runs (saveFlag 0), the stored send time is kept so the 90 seconds can
        // continue. Otherwise it is cleared.
        if (saveFlag == 1) {//未在计时中则清除记录的时间，计时中保留发送验证码时记录的时间，用于统计90s
            SharedPreferenceUtil.SaveData("forgetTime", "");
        }
        if (changeFlag) {//保存操作状态，成功为1，否则为0
            SharedPreferenceUtil.SaveData("changeTag", "1");
        } else {
            SharedPreferenceUtil.SaveData("changeTag", "0");
        }
    }

    //获取开始保存的时间，判断退出时是否在90s以内，是则继续计时
    private void getLastTime() {
        // An empty send time means no countdown was saved, so the screen starts idle.
        if (StringUtil.nil(SharedPreferenceUtil.getData("forgetTime"))) {//若第一次记录，暂不操作
            saveFlag = 1;//置为1，表示时间有变动
        } else if (SharedPreferenceUtil.getData("changeTag").equals("0")) {//未操作成功
            saveFlag = 0;//置为0，时间不记录，表示退出前处于激活状态
            long oldTime = Long.valueOf(SharedPreferenceUtil.getData("forgetTime"));
            long newTime = System.currentTimeMillis();
            long delayTime = newTime - oldTime;//获取退出时的时间差
            // Integer division drops the fraction, so 30.9 seconds counts as 30. After 30 seconds,
            // recLen becomes 60 and the countdown resumes from there.
            long second = delayTime / 1000;
            if (second > 90) {//超时，全置为默认状态
                saveFlag = 1;
                recLen = 90;
            } else {//计算剩余时间并启动计时器
                // When exactly 90 seconds have passed, recLen is 0 and the first tick at once
                // resets the button.
                recLen = 90 - second;
                mTimer = new Timer();
                myTimeTask = new ForgetPwActivity.MyTimeTask();
                isCancel = false;
                mTimer.schedule(myTimeTask, 0, 1000);
                tv_getCode.setEnabled(false);
            }

        }
    }

    //监听返回键
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key records an unsuccessful exit, as the return icon does, before the
                // default handling runs.
                saveNowTime(false);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only if the countdown has not already cancelled itself, so no timer thread keeps
        // posting to a destroyed activity.
        if (!isCancel && mTimer != null) {
            mTimer.cancel();
        }
        if (!isCancel && myTimeTask != null) {
            myTimeTask.cancel();
        }
    }

}
