/*
 * Lets the user change their login password. It reads the phone number from the "phone" intent
 * extra and shows it masked. A verification code is requested for that number while the code label
 * counts down from 90, one second per tick. The code and the new password are then checked and
 * sent to the server, with the password as an MD5 hash. The countdown state (mTimer, myTimeTask,
 * recLen and isCancel) is shared by getCode, the timer task and onDestroy, and it decides when a
 * fresh Timer must be built.
 */
package com.dalbevex.jingtong.user.activity.setting;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.LoginResult;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码
 */
public class ChangePSWActivity extends BaseActivity {

    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.change_psw_tv_phone)
    TextView tv_phone;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.change_psw_new_psw_again)
    EditText change_psw_new_psw_again;
    @BindView(R.id.change_psw_new_psw)
    EditText ed_new_psw;
    @BindView(R.id.change_psw_ed_vertify)
    EditText ed_vertify;
    @BindView(R.id.change_psw_getcode)
    TextView tv_getcode;
    private String str_phone;
    /**
     * Set to true once the countdown has run out and cancelled both the timer and its task;
     * getCode reads it to build a new pair, and onDestroy reads it to skip cancelling again.
     */
    private boolean isCancel;
    /**
     * Decremented once per tick on the UI thread and set back to 90 when it drops below 0.
     */
    private int recLen = 90;//计时器计数
    private Timer mTimer;
    private MyTimeTask myTimeTask;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_change_psw;
    }

    /**
     * Creates the first Timer and task pair so that the first call to getCode has something to
     * schedule.
     */
    private void initTimer() {
        mTimer = new Timer();
        myTimeTask = new MyTimeTask();
    }
    private void getIntentData() {
        str_phone = getIntent().getStringExtra("phone");
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        getIntentData();
        initTimer();
        initFindBar();
        btn_right.setVisibility(View.GONE);
        tv_title.setText("修改登陆密码");
        tv_phone.setText(StringUtil.phoneNumEnCryptin(str_phone, 4));
    }

    //自适应4.4状态栏高度的显示
    private void initFindBar() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires emptyHead's layout params to be LinearLayout.LayoutParams,
            // otherwise a ClassCastException is thrown.
            LinearLayout.LayoutParams localObject = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            localObject.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(localObject);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.change_psw_getcode,R.id.change_psw_btn_sure,R.id.user_info_img_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.change_psw_btn_sure://确认修改密码
                toChange();
                break;
            case R.id.change_psw_getcode://获取验证码
            getCode();
                break;
        }
    }
    private void getCode() {
        if(StringUtil.nil(str_phone)){
            showToast("请先输入手机号码");
            return;
        }
        if(!StringUtil.isMobileNO(str_phone)){
            showToast("手机号码格式错误");
            return;
        }
        // A java.util.Timer or TimerTask that has been cancelled cannot be scheduled again (that
        // throws IllegalStateException), so a fresh pair replaces the one cancelled when the last
        // countdown ended.
        if(isCancel){
            mTimer = new Timer();
            myTimeTask = new MyTimeTask();
            isCancel=false;
        }
        // The first tick has no delay, so the label shows 89 at once. It then counts down to 0,
        // and the tick that takes recLen to -1 restores the label text.
        mTimer.schedule(myTimeTask, 0, 1000);
        // Keeps the label disabled while the countdown runs, so the same task cannot be scheduled
        // twice.
        tv_getcode.setEnabled(false);

        // The countdown has already started when this request goes out. It keeps running whatever
        // status the server returns.
        NetworkTask networkTask = new NetworkTask(this, "/API/User/zhuceyz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                BaseResult result = JSON.parseObject(resultDate, BaseResult.class);
                if (result.getStatus() == 1) {
                    showToast("验证码已发送");
                } else {
                    showToast("验证码发送失败:" + result.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {

            }
        });
        networkTask.execute(new String[]{"mobile", str_phone, "xg", "3"});

    }
    private void toChange() {
        final String code = ed_vertify.getText().toString();
        if (StringUtil.nil(code)) {
            showToast("请输入验证码");
            return;
        }
        if(StringUtil.nil(str_phone)){
            showToast("请先手机号码为空");
            return;
        }
        if(!StringUtil.isMobileNO(str_phone)){
            showToast("手机号码格式错误");
            return;
        }
        final String pw=ed_new_psw.getText().toString();
        if(StringUtil.nil(pw)){
            showToast("请输入新密码");
            return;
        }
        // Accepts lengths from 6 to 16 inclusive: a 5-character password is rejected and a
        // 16-character one is accepted.
        if(!(pw.length()>=6&&pw.length()<=16)){
            showToast("输入新密码长度不符合要求");
            return;
        }
        // On a mismatch only the confirmation field is cleared, and the new password stays in its
        // field.
        if(!pw.equals(change_psw_new_psw_again.getText().toString())){
            showToast("两次输入密码不相同");
            change_psw_new_psw_again.setText("");//新密码再次验证置空
            return;
        }
        NetworkTask networkTask = new NetworkTask(this, "/API/User/forgetpwd", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LoginResult result = JSON.parseObject(resultDate, LoginResult.class);
                if (result.getStatus() == 1) {
                    showToast("密码修改成功");
                    // On success the phone number is saved as the account and the stored password
                    // is set to empty.
                    SharedPreferenceUtil.init(ChangePSWActivity.this);
                    SharedPreferenceUtil.SaveData("account", str_phone);
                    SharedPreferenceUtil.SaveData("password", "");
                    finish();
                } else {
                    showToast("密码修改失败："+result.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {

            }
        });
        // The password goes out as its MD5 hash. The session id and fid come from the
        // application's shared instance.
        networkTask.execute(new String[]{"mobile", str_phone, "password", StringUtil.md5(pw),
                "yzm", code, "sessionid", JingTongApplication.instance.sessonId,
                "fid",JingTongApplication.instance. userFid});
    }

    /**
     * Runs on the Timer's own background thread, so every view update and every change to recLen
     * is posted to the UI thread.
     */
    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            /**
             *  要执行的操作
             */
            ChangePSWActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    tv_getcode.setText("" + recLen);
                    if (recLen < 0) {
                        isCancel=true;
                        tv_getcode.setText("获取验证码");
                        recLen = 90;
                        tv_getcode.setEnabled(true);
                        // Stops both the timer and its task, and isCancel, set just above, tells
                        // getCode to build new ones next time.
                        mTimer.cancel();
                        myTimeTask.cancel();
                    }
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only while a countdown is still pending, because once it has finished both
        // objects are already cancelled. Without this the timer thread would keep posting updates
        // after the activity is destroyed.
        if(!isCancel){
            if(mTimer!=null){
                mTimer.cancel();
            }
        }
        if(!isCancel){
            if(myTimeTask!=null){
          myTimeTask.cancel();
            }
        }
    }
}
