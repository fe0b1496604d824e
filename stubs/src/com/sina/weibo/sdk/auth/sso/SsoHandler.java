// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (sign-in with Weibo), as where the Weibo app
// is not installed (there is none here): authorize answers the listener's onFailure ("未安装微博客户端").
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        if (listener != null) {
            listener.onFailure(new WbConnectErrorMessage("-1", "未安装微博客户端"));
        }
    }

    /**
     * Ignores everything here; the SDK reads the sign-in result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
