// Stand-in for the Weibo SDK's com.sina.weibo.sdk.share.WbShareHandler, as where the Weibo app is not installed
// (there is none here): shareMessage opens no Weibo client and sends nothing. doResultIntent reads a share
// result Intent as the SDK does (int extra "_weibo_resp_errcode": 0 success, 1 cancel, 2 fail; none: no answer).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String ERRCODE = "_weibo_resp_errcode";

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w("WbShareHandler", "Weibo is not installed: nothing shared");
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(ERRCODE)) {
            return;
        }
        switch (intent.getIntExtra(ERRCODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
