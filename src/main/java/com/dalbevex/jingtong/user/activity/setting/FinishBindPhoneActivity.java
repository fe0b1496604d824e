/*
 * Second step of the number change: the user types a new number, requests an SMS code for it, and
 * submits the number plus the code to /API/User/xgmobile with status 2. The old number arrives in
 * the "phone" extra and is used only to reject an unchanged number. On success the new number goes
 * into the application object and shared preferences, the settings screen is refreshed, and both
 * this screen and ChangePhoneNumberActivity are finished. The countdown on the get-code view works
 * as in the first step, with the Timer and task rebuilt after each finished run.
 */
package com.dalbevex.jingtong.user.activity.setting;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.Timer;
import java.util.TimerTask;

public class FinishBindPhoneActivity extends BaseActivity {


    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.clear_ed_phone)
    ClearEditText clearEdPhone;//手机号码
    @BindView(R.id.clear_ed_code)
    ClearEditText clearEdCode;//验证码
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;//获取验证码
    private Timer mTimer;
    /**
     * Countdown value. The first tick shows 89, and the value is reset to 90 after the tick that
     * reaches -1.
     */
    private int recLen = 90;
    private MyTimeTask myTimeTask;
    /**
     * Set when the countdown ends and has cancelled both timer objects. getCode then rebuilds
     * them, and onDestroy skips cancelling.
     */
    private boolean isCancel;//记录计时器是否已取消

    /**
     * Number from the previous step. Both getCode and toFinishPhoneNum compare the typed number
     * against it before sending anything.
     */
    private String oldPhoneNum;



    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_finish_bind_phone;
    }

    /**
     * Creates the Timer and task that the first getCode schedules directly.
     */
    private void initTimer() {
        mTimer = new Timer();
        myTimeTask = new MyTimeTask();

    }

    /**
     * 设置沉浸式标题栏
     */
    private void initFindBar() {
        // 4.4版本及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above, emptyHead is given the status bar height and shown, so the
            // layout leaves room for the status bar.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            param.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(param);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    private void getIntentData() {

        // If the extra is missing, this stays null, and the equals checks against it never match.
        oldPhoneNum=getIntent().getStringExtra("phone");

    }
    @Override
    protected void initView() {
        initFindBar();
        getIntentData();
        initTimer();
        btn_right.setVisibility(View.GONE);
        tv_title.setText("手机号码绑定");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * next submits the new number, the back icon closes the screen, and the get-code view requests
     * an SMS for the typed number.
     */
    @OnClick({R.id.btn_next, R.id.user_info_img_return, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                toFinishPhoneNum();
                break;
            case R.id.user_info_img_return:
                this.finish();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode()
    {
        // Read at click time, so the code is sent to whatever number is typed at that moment. The
        // checks run in order: empty, then format, then equal to the old number.
        String str_phone=clearEdPhone.getText().toString();
        if(StringUtil.nil(str_phone))
        {
            showToast("请先输入手机号码");
        }
        else if(!StringUtil.isMobileNO(str_phone))
        {
            showToast("手机号码格式错误");
        }
        else if(str_phone.equals(oldPhoneNum))
        {
            showToast("与当前手机号码重复");
        }
        else {

            // A finished countdown has cancelled the old Timer and task, which cannot be
            // rescheduled, so fresh ones are made.
            if (isCancel) {
                mTimer = new Timer();
                myTimeTask = new MyTimeTask();
                isCancel = false;
            }
            // The first tick fires immediately and then every 1000 ms, so the label shows 89 down
            // to 0.
            mTimer.schedule(myTimeTask, 0, 1000);//90秒倒计时
            // Disabled while counting so a second click cannot schedule the running task again;
            // the last tick re-enables it.
            tvGetCode.setEnabled(false);
            NetworkTask task = new NetworkTask(this, "/API/User/zhuceyz", new NetworkTask.OnRequestListener() {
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
                    showToast("网络异常");
                }
            });
            // Same endpoint and xg value as in the first step, but sent with the typed new number.
            task.execute("mobile", str_phone,
                    "xg", "2");
        }

    }
    /**
     * Each tick hops to the UI thread, so the counter, the flag and the view are changed only on
     * that thread.
     */
    class MyTimeTask extends TimerTask {

        @Override
        public void run() {
            // 更新UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    tvGetCode.setText(recLen + "");
                    // Past zero, the label and the count of 90 are restored, the view is
                    // re-enabled, and both timer objects are cancelled with isCancel marking that.
                    if (recLen < 0) {
                        isCancel = true;
                        tvGetCode.setText("获取验证码");
                        recLen = 90;
                        tvGetCode.setEnabled(true);
                        mTimer.cancel();
                        myTimeTask.cancel();
                    }
                }
            });
        }
    }

    /**
     * 完成设置
     */
    private void toFinishPhoneNum() {
        // Unlike getCode, the code is checked first, then the number's presence, format and
        // difference from the old number. The number sent is the one typed at submit time.
        String str_vertify = clearEdCode.getText().toString();
        String str_phone = clearEdPhone.getText().toString();
        if (StringUtil.nil(str_vertify)) {
            showToast("请输入验证码");
        } else if (StringUtil.nil(str_phone)) {
            showToast("请输入手机号");
        } else if (!StringUtil.isMobileNO(str_phone)) {
            showToast("请填写正确的手机号");
        }else if (str_phone.equals(oldPhoneNum)) {
            showToast("与当前手机号码重复");
        }
         else {
            NetworkTask task = new NetworkTask(this, "/API/User/xgmobile", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    BaseResult result = JSON.parseObject(resultDate, BaseResult.class);
                    // On status 1, userMobile and the saved "account" value take the new number,
                    // and SettingActivity.activity.initData() refreshes the settings screen.
                    if (result.getStatus() == 1) {
                        showToast(result.getMsg());
                        JingTongApplication.instance.userMobile=str_phone;
                        SharedPreferenceUtil.SaveData("account", str_phone);
                        SettingActivity.activity.initData();//刷新设置页面
                        // The null and isFinishing checks skip the first-step screen when it is
                        // already gone or closing; this screen then finishes itself.
                        if(ChangePhoneNumberActivity.instance!=null&&!ChangePhoneNumberActivity.instance.isFinishing())
                        {
                            ChangePhoneNumberActivity.instance.finish();//关闭老手机绑定页面
                        }
                        FinishBindPhoneActivity.this.finish();
                    } else {
                        showToast(result.getMsg());
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                }
            });
            // status "2" separates this submission from the first step's status "1", and no type
            // parameter is sent here.
            task.execute("fid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "mobile",str_phone,
                    "yzm", str_vertify,
                    "status","2");
        }
    }
    /**
     * Cancels a countdown still in progress so its thread and UI updates stop with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isCancel) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (myTimeTask != null) {
                myTimeTask.cancel();
            }
        }
    }

}
