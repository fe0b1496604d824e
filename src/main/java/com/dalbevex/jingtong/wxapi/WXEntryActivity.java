/*
 * Receives the WeChat callback intent, lets the SDK parse it through the application's shared api
 * object, and forwards authorization results over EventBus before closing.
 */
package com.dalbevex.jingtong.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.user.activity.login.WXEventMsg;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调界面：把微信授权登录的结果发给登录界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent routes the intent to onReq or onResp below, and both of those call finish.
        JingTongApplication.instance.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a SendAuth.Resp is forwarded, with its errCode and code; any other response type
        // just closes the screen.
        if (baseResp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WXEventMsg(baseResp.errCode, ((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
