/*
 * Drives a password reset screen: the user enters a mobile number, requests an SMS verification
 * code, then submits the code with a new password typed twice. Tapping the code label validates
 * the number, disables the label and posts to the code endpoint; on success a timer task counts
 * down once per second on the UI thread and re-enables the label when the countdown ends.
 * Submitting checks the number and that both password entries match, then posts the MD5 of the
 * password with the code, session id and fid. A successful reply updates the shared application
 * fields and stored preferences, marks the user as logged in and closes the screen. The timer, its
 * task and the isCancel flag are shared by the request callbacks, the countdown and onDestroy.
 */
package com.dalbevex.jingtong.user.activity.login;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.Timer;
import java.util.TimerTask;

public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.ed_pw)
    EditText edPw;
    @BindView(R.id.ed_suer_psw)
    EditText edSuerPsw;
    @BindView(R.id.bt_commit)
    Button btCommit;
    private String mobile;
    private String password;
    private String passwordAgain;
    private String code;
    /**
     * Seconds left in the resend countdown; it drops by one on each tick and is reset to 90 when
     * it reaches zero.
     */
    private long recLen = 90;
    private Timer mTimer;
    private MyTimeTask myTimeTask;
    /**
     * Set to true by the countdown after it cancels mTimer and myTimeTask. getCode then creates
     * new ones, because a cancelled Timer or TimerTask cannot be scheduled again, and onDestroy
     * skips cancelling them.
     */
    private boolean isCancel;

    private void initFindBar() {
        // On API 19 and later the placeholder header is given the status bar height and shown, so
        // the content sits below the status bar area.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initView() {
        initFindBar();
        // Prefills the mobile field when the application already holds a number.
        if (!StringUtil.nil(JingTongApplication.instance.userMobile)) {
            edMobile.setText(JingTongApplication.instance.userMobile);
        }
        // Creates the timer and task up front so the first getCode call can schedule without a
        // null check.
        initTimer();
    }

    private void initTimer() {
        mTimer = new Timer();
        myTimeTask = new MyTimeTask();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPswToBg();
            }
        });
    }

    /**
     * 修改找回密码
     */
    private void setPswToBg() {
        mobile = edMobile.getText().toString();
        password = edPw.getText().toString();
        passwordAgain = edSuerPsw.getText().toString();
        code = edCode.getText().toString();

        if (StringUtil.nil(mobile)) {
            showToast("请先输入手机号码");
        } else if (!StringUtil.isMobileNO(mobile)) {
            showToast("手机号码格式错误");
        } else if (!passwordAgain.equals(password)) {
            showToast("前后两次输入的密码不同");
        } else {
            LogUtil.e("TAG", "------>>userfid=" + JingTongApplication.instance.userFid);

            NetworkTask task = new NetworkTask(this, "/API/User/forgetpwd", new NetworkTask.OnRequestListener() {

                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultInfo res = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                    });
                    if (res.getStatus() == 1) {
                        showToast(res.getMsg());
                        // On status 1 the new credentials become the in-memory account; the
                        // account number is saved, while the stored password preference is set to
                        // an empty string.
                        JingTongApplication.instance.userMobile = mobile;
                        JingTongApplication.instance.password = password;
                        SharedPreferenceUtil.SaveData("account", mobile);
                        SharedPreferenceUtil.SaveData("password", "");
                        JingTongApplication.instance.isLogin = true;
                        JingTongApplication.instance.hasSetPassword = true;
                        SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);
                        finish();
                    } else {
                        showToast(res.getMsg());
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                    LogUtil.e("TAG", "网络异常" + result.getData());
                }
            });

            // Arguments are given as name, value pairs; the password is sent as its MD5 hash,
            // while the plain text stays in the field for the success handler.
            task.execute("mobile", mobile, "password", StringUtil.md5(password), "yzm", code, "sessionid", JingTongApplication.instance.sessonId, "fid", JingTongApplication.instance.userFid);

        }
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        mobile = edMobile.getText().toString();
        if (StringUtil.nil(mobile)) {
            showToast("请先输入手机号码");
        } else if (!StringUtil.isMobileNO(mobile)) {
            showToast("手机号码格式错误");
        } else {
            if (isCancel) {
                mTimer = new Timer();
                myTimeTask = new MyTimeTask();
                isCancel = false;
            }
            // Disabled before the request so repeated taps cannot send a second one; it is
            // re-enabled on a failed status or an exception, or by the countdown after a success.
            tvGetcode.setEnabled(false); //disable Button
            NetworkTask task = new NetworkTask(this, "/API/User/zhuceyz", new NetworkTask.OnRequestListener() {

                @Override
                public void onSuccess(Context context, String resultDate) {
                    BaseResult result = JSON.parseObject(resultDate, BaseResult.class);
                    if (result.getStatus() == 1) {
                        showToast("验证码已发送");
                        // With delay 0 and period 1000 ms the first tick runs at once, so the
                        // label shows 89s immediately and 0s after about 89 seconds, and the label
                        // is restored on the next tick, about 90 seconds in all.
                        mTimer.schedule(myTimeTask, 0, 1000);
                    } else {
                        showToast("验证码发送失败:" + result.getMsg());
                        tvGetcode.setEnabled(true);
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                    tvGetcode.setEnabled(true);
                }
            });
            task.execute("mobile", mobile, "xg", "5");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only while a countdown may still be pending; once it has finished, both the
        // timer and the task were already cancelled.
        if (!isCancel && mTimer != null) {
            mTimer.cancel();
        }
        if (!isCancel && myTimeTask != null) {
            myTimeTask.cancel();
        }

    }

    /**
     * Runs on the Timer's background thread, so each tick posts its view updates to the main
     * thread through runOnUiThread.
     */
    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            SetPasswordActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (recLen > 0) {
                        recLen--;
                        tvGetcode.setText(recLen + "s后重发");
                    } else {
                        tvGetcode.setText("获取验证码");
                        // Resetting the count and setting the flag make the next getCode build a
                        // fresh Timer and task before scheduling.
                        recLen = 90;
                        isCancel = true;
                        tvGetcode.setEnabled(true);
                        mTimer.cancel();
                        myTimeTask.cancel();
                    }
                }
            });
        }
    }
}
