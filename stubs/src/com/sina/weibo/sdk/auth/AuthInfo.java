// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo: the app key, redirect URL and scope given to
// WbSdk.install (nothing signs in to Weibo here).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
