/*
 * Handles login. Password login validates the phone and password, then posts the phone, the MD5 of
 * the password and device details to the login endpoint. On status 1 it copies the user into
 * JingTongApplication.instance and SharedPreferences and posts LOGINSUCESS on EventBus. QQ, WeChat
 * and Weibo each produce an identifier that toBinderPhone passes with a type code to
 * BinderPhoneActivity. WeChat's result arrives later through EventBus in eventResult, while QQ and
 * Weibo results come back through onActivityResult, which forwards them to their SDK handlers.
 */
package com.dalbevex.jingtong.user.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.LoginResult;
import com.dalbevex.jingtong.user.domain.UserInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号密码登录，QQ、微信、微博登录（授权后去绑定手机号）
 */
public class LoginActivity extends BaseActivity {
    //短信登录、绑定手机成功后用来关闭本界面
    public static LoginActivity instance = null;

    @BindView(R.id.ed_input_phone_num)
    EditText phone_num;
    @BindView(R.id.pw)
    EditText ed_pw;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    /**
     * These hold the values read by the latest toLogin, and the success callback reads them when
     * the response arrives.
     */
    private String mobile;
    private String pw;
    /**
     * This is kept so onActivityResult can hand Tencent the same listener. It stays null until QQ
     * login is tapped.
     */
    private IUiListener qqListener;
    /**
     * This is null until Weibo login is tapped, which is why onActivityResult checks it.
     */
    private SsoHandler ssoHandler;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        instance = this;
        // Registration is paired with unregister in onDestroy. It lets eventResult receive the
        // WeChat result while this screen exists.
        EventBus.getDefault().register(this);
        initFindBar();
        tv_title.setText("登录");
        btn_right.setText("注册");
        // This prefills the phone saved by saveInfo after the last successful password login.
        String account = SharedPreferenceUtil.getData("account");
        if (!StringUtil.nil(account)) {
            phone_num.setText(account);
        }
    }

    //初始化标题栏高度
    private void initFindBar() {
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

    @OnClick({R.id.bt_login, R.id.user_info_img_return, R.id.user_info_btn_right, R.id.login_tv_forget_pw, R.id.login_tv_message_login,
            R.id.login_qq, R.id.login_wx, R.id.login_wb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                toLogin();
                break;
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.user_info_btn_right:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_tv_forget_pw:
                startActivity(new Intent(this, ForgetPwActivity.class));
                break;
            case R.id.login_tv_message_login:
                startActivity(new Intent(this, LoginByMessageActivity.class));
                break;
            case R.id.login_qq:
                loginByQQ();
                break;
            case R.id.login_wx:
                loginByWX();
                break;
            case R.id.login_wb:
                loginByWB();
                break;
        }
    }

    private void toLogin() {
        mobile = phone_num.getText().toString();
        pw = ed_pw.getText().toString();
        // Checks run in order: empty phone, phone format, then empty password. The first failure
        // shows a toast, and no request is sent.
        if (StringUtil.nil(mobile)) {
            showToast("请先输入手机号码");
        } else if (!StringUtil.isMobileNO(mobile)) {
            showToast("手机号码格式错误");
        } else if (StringUtil.nil(pw)) {
            showToast("请先输入密码");
        } else {
            String jpushId = "";
            // The ANDROID_ID is sent as both jpushid and sbid. It stays an empty string when that
            // ID is null or empty.
            if (!StringUtil.nil(CommonUtil.getDeviceID())) {
                jpushId = CommonUtil.getDeviceID();
            }
            NetworkTask task = new NetworkTask(this, "/API/User/login", new NetworkTask.OnRequestListener() {

                @Override
                public void onSuccess(Context context, String resultDate) {
                    LoginResult lr = JSON.parseObject(resultDate, new TypeReference<LoginResult>() {
                    });
                    // Only status 1 saves the user and closes the screen. Any other status still
                    // toasts the server's msg. A null parse result does neither.
                    if (lr != null && lr.getStatus() == 1) {
                        saveInfo(lr.getUserinfo(), mobile, pw);
                        finish();
                    }
                    if (lr != null) {
                        showToast(lr.getMsg());
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络请求异常");
                }
            });
            // Parameters go as alternating name and value pairs. The password is sent only as
            // StringUtil.md5 of what was typed.
            task.execute("mobile", mobile, "password", StringUtil.md5(pw), "jpushid", jpushId, "sbid", jpushId, "sbmodel", CommonUtil.getDeviceModel(), "sblx", "android");
        }
    }

    private void saveInfo(UserInfo res, String mobile, String password) {
        // res must not be null, because its getters are called below. A response with status 1 but
        // no userinfo would throw here.
        JingTongApplication.instance.isLogin = true;
        JingTongApplication.instance.userMobile = mobile;
        JingTongApplication.instance.password = password;
        JingTongApplication.instance.userFid = res.getFid();
        JingTongApplication.instance.sessonId = res.getSessionid();
        JingTongApplication.instance.nickName = res.getNickname();
        JingTongApplication.instance.userName = res.getUsername();
        JingTongApplication.instance.avatar = res.getHeadpic();
        JingTongApplication.instance.hasSetPassword = true;
        SharedPreferenceUtil.SaveData("account", mobile);
        // A null session or fid is stored as an empty string, so a value left over from an earlier
        // login is overwritten either way.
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
        // The event is posted only after the memory and preference state is written, so
        // subscribers see the new session.
        EventBus.getDefault().post(EventStatuTag.LOGINSUCESS);
    }

    //QQ登录：拿到openid后去绑定手机号
    private void loginByQQ() {
        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The response's string form is parsed as JSON. A missing openid passes a null id,
                // with type 0.
                toBinderPhone(JSON.parseObject(String.valueOf(response)).getString("openid"), 0);
            }

            @Override
            public void onError(UiError uiError) {
                showToast("QQ登录失败：" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                showToast("已取消QQ登录");
            }
        };
        // This uses the Tencent instance held by the application, asking for the "all" scope.
        JingTongApplication.instance.mTencent.login(this, "all", qqListener);
    }

    //微信登录：授权结果由 wxapi.WXEntryActivity 通过 EventBus 发回（eventResult）
    private void loginByWX() {
        IWXAPI api = JingTongApplication.instance.api;
        // No request is built when the API object is missing or the WeChat client is not
        // installed.
        if (api == null || !api.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "jingtong_login";
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventResult(WXEventMsg msg) {
        // An errCode of 0 is the SDK's success code. The code forwarded with type 1 is the
        // authorization code from the message, not an openid.
        if (msg.getErrCode() == 0) {
            toBinderPhone(msg.getCode(), 1);
        } else {
            showToast("微信授权失败");
        }
    }

    //微博登录：拿到uid后去绑定手机号
    private void loginByWB() {
        // A new handler replaces any earlier one, so onActivityResult routes the result to the
        // latest authorization.
        ssoHandler = new SsoHandler(this);
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                toBinderPhone(token.getUid(), 2);
            }

            @Override
            public void cancel() {
                showToast("已取消微博登录");
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                showToast("微博登录失败：" + errorMessage.getErrorMessage());
            }
        });
    }

    //type 0 QQ，1 微信，2 微博（BinderPhoneActivity 按它选绑定接口）
    private void toBinderPhone(String id, int type) {
        Intent intent = new Intent(this, BinderPhoneActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every activity result and passes qqListener, which is still null if QQ
        // login was never started.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only a reference still pointing at this activity is cleared, so a newer LoginActivity
        // keeps its instance when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
