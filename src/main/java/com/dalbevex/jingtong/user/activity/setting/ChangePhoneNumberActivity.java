/*
 * Confirms the currently bound phone number with an SMS code before a new number is bound. It
 * receives the number in the "phone" extra and shows it masked. The user can request a code, which
 * starts a 90-step countdown on the get-code view, and then submit the number plus the code to
 * /API/User/xgmobile with status 1. On success it opens FinishBindPhoneActivity with the same
 * number, and the static instance field lets that screen close this one once the new number is
 * saved.
 */
package com.dalbevex.jingtong.user.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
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
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneNumberActivity extends BaseActivity {


    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;//手机号码
    @BindView(R.id.clear_ed_code)
    ClearEditText clearEdCode;//验证码
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;//倒计时

    /**
     * Remaining seconds shown on tvGetCode. It is decremented before display, so the first tick
     * shows 89; the tick that reaches -1 restores the label and resets the value to 90.
     */
    private int recLen = 90;
    private Timer mTimer;
    private MyTimeTask myTimeTask;
    /**
     * Set by the countdown when it finishes and cancels both timer objects. getCode then builds
     * fresh ones, and onDestroy skips cancelling them.
     */
    private boolean isCancel;//记录计时器是否已取消
    private String mPhoneNum;

    /**
     * Set in initView so FinishBindPhoneActivity can finish this screen after the new number has
     * been saved.
     */
    public static ChangePhoneNumberActivity instance;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_change_phone_number;
    }

    private void initTimer() {
        mTimer = new Timer();
        myTimeTask = new MyTimeTask();

    }

    /**
     * The masked text from phoneNumEnCryptin(…, 4) is only for display; mPhoneNum keeps the raw
     * number used in both requests. If the view is not bound, mPhoneNum stays null, and the empty
     * checks in getCode and toVertifyPhoneNum report it.
     */
    private void getIntentData() {
        String  str_phone= getIntent().getStringExtra("phone");
        if(tvPhoneNum!=null)
        {
            tvPhoneNum.setText(StringUtil.phoneNumEnCryptin(str_phone,4));
            mPhoneNum=str_phone;
        }
    }

    @Override
    protected void initView() {
        instance=this;
        initFindBar();
        getIntentData();
        // The timer must exist before the first getCode, which schedules on mTimer without
        // creating it unless a countdown has already finished.
        initTimer();
        btn_right.setVisibility(View.GONE);
        tv_title.setText("手机号码绑定");
    }

    /**
     * 设置沉浸式标题栏
     */
    private void initFindBar() {
        // 4.4版本及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above, the emptyHead placeholder is sized to the status bar height and
            // made visible, so the layout leaves room for the status bar.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            param.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(param);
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
     * A single handler serves three views: next submits the code, the back icon closes the screen,
     * and the get-code view requests an SMS.
     */
    @OnClick({R.id.user_info_img_return, R.id.btn_next, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                toVertifyPhoneNum();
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
     * 验证手机号的验证码
     */
    private void toVertifyPhoneNum()
    {
        // The checks run in order, bound number first and then an empty code. Only when both pass
        // is a request sent.
        String str_vertify=clearEdCode.getText().toString();
        if(StringUtil.nil(mPhoneNum))
        {
            showToast("手机号码为空");
        }
        else if(StringUtil.nil(str_vertify))
        {
            showToast("请输入验证码");
        }
        else {
            NetworkTask task = new NetworkTask(this, "/API/User/xgmobile", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("tag--->>", resultDate);
                    BaseResult resultInfo = JSON.parseObject(resultDate, new TypeReference<BaseResult>() {
                    });
                    // On status 1 the server message is shown and the next step opens with the
                    // same number. This screen stays open underneath until FinishBindPhoneActivity
                    // finishes it through instance.
                    if (resultInfo.getStatus() == 1) {
                        showToast(resultInfo.getMsg());
                        Intent itent=new Intent(ChangePhoneNumberActivity.this, FinishBindPhoneActivity.class);
                        itent.putExtra("phone",mPhoneNum);
                        startActivity(itent);
                    } else {
                        showToast(resultInfo.getMsg());
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                }
            });
            // Parameters are alternating name/value pairs. fid and sessionid come from the
            // application-wide session, and status "1" marks this step; FinishBindPhoneActivity
            // sends status "2" to the same endpoint.
            task.execute("fid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "mobile",mPhoneNum,
                    "yzm",str_vertify,
                    "status","1",
                    "type", "1");
        }
    }

    /**
     * 获取验证码
     */
    private void getCode()
    {
        if(StringUtil.nil(mPhoneNum))
        {
            showToast("请先输入手机号码");
        }
        else if(!StringUtil.isMobileNO(mPhoneNum))
        {
            showToast("手机号码格式错误");
        }
        else {

            // A cancelled Timer or TimerTask cannot be scheduled again, so new ones are built
            // after a finished countdown.
            if (isCancel) {
                mTimer = new Timer();
                myTimeTask = new MyTimeTask();
                isCancel = false;
            }
            // With no delay and a 1000 ms period, the first tick runs at once and shows 89, and
            // the label returns about 90 seconds later.
            mTimer.schedule(myTimeTask, 0, 1000);//90秒倒计时
            // Disabling the view stops a second click from scheduling the same task while it runs;
            // MyTimeTask re-enables it at the end.
            tvGetCode.setEnabled(false);
            // The countdown is already running before this request, and it keeps running whatever
            // the response is.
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

                }
            });
            task.execute("mobile", mPhoneNum,
                    "xg", "2");
        }

    }

    /**
     * Runs on the Timer thread but moves every state change to the UI thread, so recLen, isCancel
     * and the view are only touched there.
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
                    // Once the count drops below zero, the label text is restored, the count is
                    // reset to 90 and the view re-enabled. Both timer objects are cancelled, and
                    // isCancel is set so getCode rebuilds them.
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
     * Stops a running countdown so its thread and pending UI updates do not outlive the screen.
     * When isCancel is set, both objects were already cancelled.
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
