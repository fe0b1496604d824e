/*
 * Lets a user who signed in with an external account attach a mobile number. The user enters a
 * number, requests an SMS code (which starts a 90-second resend countdown on a Timer), then taps
 * login to post the saved openId, number, code and device details to one of three endpoints chosen
 * by loginType. On success the returned profile is copied into JingTongApplication.instance and
 * SharedPreferences and LoginActivity is closed. The user then either sees a notice that a
 * password already exists or a non-cancelable dialog that leads to SetPasswordActivity. The Timer
 * thread and the UI share recLen and isCancel, and isCancel tells getCode whether a fresh Timer
 * must be built.
 */
package com.dalbevex.jingtong.user.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.domain.ResultInfo2;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class BinderPhoneActivity extends BaseActivity {
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @BindView(R.id.ed_input_phone_num)
    EditText phone_num;

    @BindView(R.id.ed_input_code)
    EditText ed_code;

    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    /**
     * Filled from the launching intent's "id" extra and sent as the id parameter of the bind
     * request.
     */
    private String openId;
    /**
     * 0, 1 or 2 selects the bind endpoint and its id parameter name; getIntentData falls back to
     * -1 when the "type" extra is absent, and then finishBinder builds the task but executes
     * nothing.
     */
    private int loginType = 0;
    private Timer mTimer;
    private MyTimeTask myTimeTask;
    /**
     * Seconds left on the resend countdown: starting at 90, the first tick shows "89s", the
     * ninetieth shows "0s", and the next tick resets it to 90.
     */
    private long recLen = 90;
    /**
     * Set once the countdown has cancelled mTimer and myTimeTask; a cancelled java.util.Timer
     * cannot be scheduled again, so getCode builds new ones while this is true.
     */
    private boolean isCancel;
    private String code;
    /**
     * Set in getCode and reused by finishBinder, so the number bound is the one the code was last
     * requested for.
     */
    private String mobile;
    private BaseAlertDialog pswTipDialog;

    /**
     * On KitKat and later, gives the emptyHead spacer the status bar's height and shows it, so the
     * content below starts under the status bar.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead
                    .getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);

            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_binder_phone;
    }

    @Override
    protected void initView() {
        // Must run before any getCode success, because that callback schedules myTimeTask on
        // mTimer.
        initTimer();
        initFindBar();
        initDialog();
        getIntentData();

        btn_right.setVisibility(View.GONE);
        tv_title.setText("绑定手机");
    }

    private void initDialog() {
        // Inflated without a parent, so the popup's size comes from the setWidth and setHeight
        // calls below.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_password_tip, null);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.img_cancle);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);

        // Because getCancelable returns false, the popup is left only through its three buttons,
        // and each of them finishes this activity.
        pswTipDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return view;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        pswTipDialog.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pswTipDialog.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        CommonUtil.getString(R.string.internet_tip);

        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pswTipDialog.dismiss();
                finish();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pswTipDialog.dismiss();
                finish();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果当前手机已经设置过密码就直接关闭，否则才跳转到设置密码界面
                if (JingTongApplication.instance.hasSetPassword) {
                    showToast("该手机已经设置过密码了");
                    finish();
                } else {
                    // Finishing right after starting SetPasswordActivity keeps this screen out of
                    // the back stack.
                    Intent i = new Intent(BinderPhoneActivity.this, SetPasswordActivity.class);
                    startActivity(i);
                    finish();
                    pswTipDialog.dismiss();

                    finish();
                }


            }
        });

    }

    private void getIntentData() {
        openId = getIntent().getStringExtra("id");
        loginType = getIntent().getIntExtra("type", -1);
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
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    /**
     * Checks for an empty number first and then its format; only a valid number disables
     * tv_getcode, so at most one request runs until a failure or the end of the countdown enables
     * it again.
     */
    private void getCode() {
        mobile = phone_num.getText().toString();
        if (StringUtil.nil(mobile)) {
            showToast("请先输入手机号码");
        } else if (!StringUtil.isMobileNO(mobile)) {
            showToast("手机号码格式错误");
        } else {
            // Needed for a second request after a finished countdown: both the old Timer and the
            // old TimerTask were cancelled and cannot be reused.
            if (isCancel) {
                mTimer = new Timer();
                myTimeTask = new MyTimeTask();
                isCancel = false;
            }
            tv_getcode.setEnabled(false);
            NetworkTask task = new NetworkTask(this, "/API/User/zhuceyz",
                    new NetworkTask.OnRequestListener() {

                        @Override
                        public void onSuccess(Context context, String resultDate) {
                            BaseResult result = JSON.parseObject(resultDate,
                                    BaseResult.class);
                            if (result.getStatus() == 1) {
                                showToast("验证码已发送");
                                // Zero delay and a 1000 ms period, so the label changes to "89s"
                                // at once and then once per second.
                                mTimer.schedule(myTimeTask, 0, 1000);
                            } else {
                                showToast("验证码发送失败:" + result.getMsg());
                                tv_getcode.setEnabled(true);
                            }
                        }

                        @Override
                        public void onException(Context context, HttpResult result) {
                            showToast("网络异常");
                            tv_getcode.setEnabled(true);
                        }
                    });

            // The arrays passed to execute list parameter names and values in pairs.
            task.execute(new String[]{"mobile", mobile, "xg", "4"});
        }
    }

    /**
     * Each run happens on the Timer's background thread, so the work is posted to the UI thread;
     * recLen, isCancel and tv_getcode are changed only there.
     */
    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (recLen > 0) {
                        recLen--;
                        tv_getcode.setText(recLen + "s后重发");
                    } else {
                        tv_getcode.setText("获取验证码");
                        recLen = 90;
                        isCancel = true;
                        tv_getcode.setEnabled(true);
                        // Stops the Timer thread once the count reaches zero; isCancel, set just
                        // above, makes the next getCode create replacements.
                        mTimer.cancel();
                        myTimeTask.cancel();
                    }
                }
            });
        }
    }

    @OnClick(R.id.user_info_img_return)
    public void onReturnClick(View v) {
        finish();
    }

    @OnClick(R.id.bt_login)
    public void onLoginClick(View v) {
        finishBinder();
    }

    /**
     * Reads the typed code and picks the endpoint from loginType, then sends the request; the
     * response decides between the password notice and pswTipDialog.
     */
    private void finishBinder() {
        code = ed_code.getText().toString();
        NetworkTask task;
        String url = "";
        if (loginType == 0) {
            url = "/API/User/qqbdsj";
        } else if (loginType == 1) {
            url = "/API/User/wxbdsj";
        } else if (loginType == 2) {
            url = "/API/User/wbbdsj";
        }
        LogUtil.e("TAG", "--------->>url" + url);

        task = new NetworkTask(this, url, new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                // The same JSON is parsed twice: ResultInfo2 supplies the user info and BaseResult
                // supplies status and msg.
                ResultInfo2 result = null;
                result = JSON.parseObject(resultDate,
                        new TypeReference<ResultInfo2>() {
                        });
                BaseResult baseResult = JSON.parseObject(resultDate,
                        BaseResult.class);
                // A missing result or any status other than 1 shows the server message and stops,
                // so nothing is stored and no dialog appears.
                if (baseResult == null || baseResult.getStatus() != 1) {
                    showToast("绑定失败:" + (baseResult == null ? "" : baseResult.getMsg()));
                    return;
                }
                LogUtil.e("TAG", "--->>绑定手机号返回的个人信息");
                // Stores the number as typed; setPersonInfo later overwrites the account and
                // userMobile with the server's copy when user info is present.
                SharedPreferenceUtil.SaveData("account", mobile);
                JingTongApplication.instance.userMobile = mobile;
                if (result.getUserinfo() != null) {
                    // A value of 0 means no password yet; any other value sets hasSetPassword,
                    // which picks the branch below and also what the popup's confirm button does.
                    if (result.getUserinfo().getSfszmm() == 0) {
                        JingTongApplication.instance.hasSetPassword = false;
                    } else {
                        JingTongApplication.instance.hasSetPassword = true;
                    }
                    setPersonInfo(result.getUserinfo());
                }
                // Closes the login screen so that backing out after binding does not return to it.
                if (LoginActivity.instance != null) {
                    LoginActivity.instance.finish();
                }

                // When a password exists, only the positive button closes this screen; otherwise
                // the password popup offers SetPasswordActivity.
                if (JingTongApplication.instance.hasSetPassword) {
                    new MaterialDialog.Builder(BinderPhoneActivity.this)
                            .title("密码设置提示")
                            .content("该手机已设置过密码")
                            .positiveText(R.string.exit_dialog_positive)
                            .negativeText(R.string.exit_dialog_negative)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    finish();
                                }
                            }).show();
                } else {
                    // The isShowing check stops a second tap on login from showing the popup
                    // twice.
                    if (pswTipDialog != null && !pswTipDialog.isShowing()) {
                        pswTipDialog.show();
                    }
                }


            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                LogUtil.e("TAG", "网络异常" + result.getData());
            }
        });
        // Stays empty when CommonUtil.getDeviceID returns nothing; the same value is sent as both
        // jpushid and sbid.
        String deviceID = "";
        if (!StringUtil.nil(CommonUtil.getDeviceID())) {
            deviceID = CommonUtil.getDeviceID();
        }

        // The three branches differ only in the name of the id parameter and the position of code
        // and mobile.
        if (loginType == 0) {
            task.execute(new String[]{"qqopenid", openId, "code", code,
                    "mobile", mobile, "jpushid", deviceID, "sbid", deviceID, "sbmodel", CommonUtil.getDeviceModel(), "sblx", "android"});
        } else if (loginType == 1) {
            task.execute(new String[]{"unionid", openId, "mobile", mobile,
                    "code", code, "jpushid", deviceID, "sbid", deviceID, "sbmodel", CommonUtil.getDeviceModel(), "sblx", "android"});
        } else if (loginType == 2) {
            task.execute(new String[]{"wbopenid", openId, "mobile", mobile,
                    "code", code, "jpushid", deviceID, "sbid", deviceID, "sbmodel", CommonUtil.getDeviceModel(), "sblx", "android"});
        }
    }

    /**
     * 保存个人信息
     *
     * @param res
     */
    private void setPersonInfo(UserInfo res) {
        // Does nothing for null; otherwise marks the app as logged in, copies profile fields into
        // JingTongApplication.instance and clears the stored password in memory and in
        // preferences.
        if (res != null) {

            JingTongApplication.instance.isLogin = true;

            JingTongApplication.instance.userMobile = res.getMobile();
            JingTongApplication.instance.password = "";

            JingTongApplication.instance.userFid = res.getFid();
            JingTongApplication.instance.sessonId = res.getSessionid();
            JingTongApplication.instance.nickName = res.getNickname();
            JingTongApplication.instance.userName = res.getUsername();
            JingTongApplication.instance.avatar = res.getHeadpic();

            // A null mobile, session id or fid is saved as an empty string, so preferences never
            // hold a missing value for these keys.
            if (res.getMobile() != null) {
                SharedPreferenceUtil.SaveData("account", res.getMobile());
            } else {
                SharedPreferenceUtil.SaveData("account", "");
            }

            SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);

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
            // The message goes only to a handler that is registered; the EventBus post below runs
            // either way.
            if (JingTongApplication.instance.getInstanceHandler() != null) {
                JingTongApplication.instance.getInstanceHandler()
                        .sendEmptyMessage(123456);
            }
            //EventBus通知登陆成功了
            EventBus.getDefault().post(EventStatuTag.LOGINSUCESS);
        }
    }

    /**
     * Cancels the Timer and its task only while the countdown has not already cancelled them, and
     * dismisses the popup so its window is not left attached to a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isCancel && mTimer != null) {
            mTimer.cancel();
        }
        if (!isCancel && myTimeTask != null) {
            myTimeTask.cancel();
        }
        if (pswTipDialog != null && pswTipDialog.isShowing()) {
            pswTipDialog.dismiss();
        }
    }


}
