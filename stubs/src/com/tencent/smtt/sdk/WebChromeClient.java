// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient: the progress callback the app overrides;
// X5's WebView calls it from an android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
