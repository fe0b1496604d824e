/*
 * Runs the SMS-code login screen. The user requests a code for a mobile number, then logs in with
 * the number and the code. A java.util.Timer task updates the get-code label on the UI thread
 * every second for a 90-second resend countdown. Exit paths call saveNowTime, so a code sent
 * shortly before leaving resumes its countdown on the next visit through getLastTime, using the
 * preference keys "msgTime" and "msgTag". A successful login fills the application-wide user
 * fields and preferences, posts a login event on EventBus and also closes the password login
 * screen.
 */
package com.dalbevex.jingtong.user.activity.login;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.LoginResult;
import com.dalbevex.jingtong.user.domain.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginByMessageActivity extends BaseActivity {
    private static final String TAG = LoginByMessageActivity.class.getSimpleName();

    @BindView(R.id.ed_input_phone_num)
    EditText phone_num;
    @BindView(R.id.ed_input_code)
    EditText ed_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    private String code;
    private String mobile;
    private Timer mTimer;
    private MyTimeTask myTimeTask;
    /**
     * Set when a countdown ends or a code request fails, since both cancel the timer pair; getCode
     * then builds a new pair, and onDestroy skips cancelling.
     */
    private boolean isCancel;
    private long recLen = 90;
    /**
     * 0 only while a countdown resumed by getLastTime is running; saveNowTime then leaves the
     * stored send time untouched.
     */
    private int saveFlag = 1;//时间记录是否变动
    /**
     * Milliseconds of the last successful code request in this visit; while it is still 0,
     * saveNowTime writes no time.
     */
    private long sendTime;//验证码发送时间

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_login_by_message;
    }

    @Override
    protected void initView() {
        // The timer pair must exist before getLastTime, which may replace it with a resumed
        // countdown.
        initTimer();
        getLastTime();
        initFindBar();
        btn_right.setVisibility(View.GONE);
        tv_title.setText(CommonUtil.getString(R.string.message_login));
    }
    //初始化标题栏高度
    private void initFindBar(){
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    private void initTimer() {
        mTimer = new Timer();
        myTimeTask = new LoginByMessageActivity.MyTimeTask();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * One handler for the three clickable views; like the back key, the return icon records state
     * before closing.
     */
    @OnClick({R.id.tv_getcode, R.id.bt_login, R.id.user_info_img_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.bt_login:
                toLogin();
                break;
            case R.id.user_info_img_return:
                saveNowTime(false);
                finish();
                break;
        }
    }


    //获取验证码
    private void getCode() {
        mobile = phone_num.getText().toString();
        if (StringUtil.nil(mobile)) {
            showToast("请先输入手机号码");
        } else if (!StringUtil.isMobileNO(mobile)) {
            showToast("手机号码格式错误");
        } else {
            // A cancelled Timer cannot be scheduled again, so a fresh pair is made after a
            // finished or failed countdown.
            if (isCancel) {
                mTimer = new Timer();
                myTimeTask = new LoginByMessageActivity.MyTimeTask();
                isCancel = false;
            }
            // Disabled while the request runs; the failure paths re-enable the label and restore
            // its text.
            tv_getcode.setEnabled(false);
            NetworkTask task = new NetworkTask(this, "/API/User/dxyzm", new NetworkTask.OnRequestListener() {

                @Override
                public void onSuccess(Context context, String resultDate) {
                    BaseResult result = JSON.parseObject(resultDate, BaseResult.class);
                    if (result.getStatus() == 1) {
                        showToast("验证码已发送");
                        // Kept in memory only; saveNowTime writes it to "msgTime" on exit.
                        sendTime = System.currentTimeMillis();
                        //启动时间器
                        mTimer.schedule(myTimeTask, 0, 1000);
                    } else {
                        showToast("验证码发送失败:" + result.getMsg());
                        tv_getcode.setEnabled(true);
                        tv_getcode.setText("获取验证码");
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    // A network failure resets the countdown state and cancels the timer pair;
                    // isCancel makes the next request create new ones.
                    isCancel = true;
                    tv_getcode.setText("获取验证码");
                    recLen = 90;
                    saveFlag = 1;
                    tv_getcode.setEnabled(true);
                    mTimer.cancel();
                    myTimeTask.cancel();
                    showToast("网络异常");
                }
            });
            task.execute("mobile", mobile);
        }
    }

    private void toLogin() {
        code = ed_code.getText().toString();
        mobile = phone_num.getText().toString();
        if (StringUtil.nil(mobile)) {
            showToast("请先输入手机号码");
        } else if (!StringUtil.isMobileNO(mobile)) {
            showToast("手机号码格式错误");
        } else if (StringUtil.nil(code)) {
            showToast("请先输入验证码");
        } else {
            // Uses the device ID when CommonUtil returns a non-empty one, and an empty string
            // otherwise. The same value is sent as both "jpushid" and "sbid".
            String jpushId = "";
            if (!StringUtil.nil(CommonUtil.getDeviceID())) {
                jpushId = CommonUtil.getDeviceID();
            }

            NetworkTask task = new NetworkTask(this, "/API/User/dxlog", new NetworkTask.OnRequestListener() {

                @Override
                public void onSuccess(Context context, String resultDate) {
                    // If parsing yields null, both the success handling and the toast are skipped.
                    LoginResult lr = JSON.parseObject(resultDate, new TypeReference<LoginResult>() {
                    });
                    if (lr != null && lr.getStatus() == 1) {
                        saveNowTime(true);
                        saveInfo(lr.getUserinfo(), mobile);
                        // The password login screen is closed too, if its static instance is set,
                        // so the user does not return to it.
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.finish();
                        }
                        finish();
                    }
                    // The server's message is shown whether or not the login succeeded.
                    if (lr != null) {
                        showToast(lr.getMsg());
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络请求异常");
                }
            });
            task.execute("code", code, "mobile", mobile, "jpushid", jpushId, "sbid", jpushId, "sbmodel", CommonUtil.getDeviceModel(), "sblx", "android");
        }

    }

    /**
     * Copies the returned user info into the application singleton and preferences. A message
     * login stores no password, so both password values are set to empty while hasSetPassword is
     * set to true.
     */
    private void saveInfo(UserInfo res, String mobile) {
        JingTongApplication.instance.isLogin = true;
        JingTongApplication.instance.userMobile = mobile;
        JingTongApplication.instance.password = "";
        JingTongApplication.instance.userFid = res.getFid();
        JingTongApplication.instance.sessonId = res.getSessionid();
        JingTongApplication.instance.nickName = res.getNickname();
        JingTongApplication.instance.userName = res.getUsername();
        JingTongApplication.instance.avatar = res.getHeadpic();
        JingTongApplication.instance.hasSetPassword = true;
        // The account is saved as the typed mobile only when the server's user info includes a
        // mobile; otherwise it is cleared.
        if (res.getMobile() != null) {
            SharedPreferenceUtil.SaveData("account", mobile);
        } else {
            SharedPreferenceUtil.SaveData("account", "");
        }
        SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);
        // A null session id or fid is stored as an empty string.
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
        SharedPreferenceUtil.SaveData("password", "");
        SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);
        // Posted last, after the globals and preferences are written, so subscribers see the
        // logged-in state.
        EventBus.getDefault().post(EventStatuTag.LOGINSUCESS);
    }

    //记录指定操作状态的开始时间，changeFlag代表是否是成功状态
    private void saveNowTime(boolean changeFlag) {
        // Example: a code sent at time T in this visit, with saveFlag 1, writes T. A visit that
        // resumed a countdown keeps the earlier stored time, so the 90 s window is not restarted.
        // A visit that sent no code leaves any stored time as it was.
        if (saveFlag == 1 && sendTime > 0) {//只在第一次进入后记录发送时间，否则每次进入都记录，就无法统计90s的功能了
            SharedPreferenceUtil.SaveData("msgTime", "" + sendTime);
        }
        // getLastTime resumes a countdown only when "msgTag" is "0"; a successful login writes
        // "1".
        if (changeFlag) {//保存操作状态，成功为1，否则为0
            SharedPreferenceUtil.SaveData("msgTag", "1");
        } else {
            SharedPreferenceUtil.SaveData("msgTag", "0");
        }
    }

    //获取开始保存的时间，判断退出时是否在90s以内，是则继续计时
    private void getLastTime() {
        // Example: a "msgTime" 40 s old with tag "0" gives recLen 50 and a running countdown with
        // the label disabled; one 91 s old restores the defaults.
        if (StringUtil.nil(SharedPreferenceUtil.getData("msgTime"))) {//若第一次记录，暂不操作
            saveFlag = 1;//置为1，表示时间有变动
        } else if (SharedPreferenceUtil.getData("msgTag").equals("0")) {//未操作成功
            saveFlag = 0;//置为0，时间不记录，表示退出前处于激活状态
            // The stored value is the millisecond string written by saveNowTime; integer division
            // truncates partial seconds.
            long oldTime = Long.valueOf(SharedPreferenceUtil.getData("msgTime"));
            long newTime = System.currentTimeMillis();
            long delayTime = newTime - oldTime;//获取退出时的时间差
            long second = delayTime / 1000;
            if (second > 90) {//超时，全置为默认状态
                saveFlag = 1;
                recLen = 90;
            } else {//计算剩余时间并启动计时器
                recLen = 90 - second;
                // Replaces the unscheduled pair from initTimer with a new pair scheduled right
                // away.
                mTimer = new Timer();
                myTimeTask = new LoginByMessageActivity.MyTimeTask();
                isCancel = false;
                mTimer.schedule(myTimeTask, 0, 1000);
                tv_getcode.setEnabled(false);
            }

        }
    }

    //监听返回键
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key records state; every key is still passed on to the base
        // implementation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                saveNowTime(false);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a live countdown so its ticks do not touch this screen's views after it is
        // destroyed.
        if (!isCancel && mTimer != null) {
            mTimer.cancel();
        }
        if (!isCancel && myTimeTask != null) {
            myTimeTask.cancel();
        }
    }

    /**
     * 内部类，计时器线程
     */
    class MyTimeTask extends TimerTask {
        /**
         * Runs at once and then every 1000 ms. From 90 the label shows 89 on the first tick and 0
         * after 90 ticks; the next tick ends the countdown.
         */
        @Override
        public void run() {
            // Ticks run on the Timer's background thread, so label changes are posted to the UI
            // thread.
            LoginByMessageActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (recLen > 0) {
                        recLen--;
                        tv_getcode.setText(recLen + "s后重发");
                    } else {
                        // Cancels both parts and sets isCancel, so getCode builds a new pair and
                        // onDestroy does not cancel again.
                        isCancel = true;
                        tv_getcode.setText("获取验证码");
                        recLen = 90;
                        saveFlag = 1;
                        tv_getcode.setEnabled(true);
                        mTimer.cancel();
                        myTimeTask.cancel();
                    }
                }
            });
        }
    }
}
