/*
 * Wraps an SDK WebView so a screen can load HTML and hear about navigation, progress, finished
 * pages, image taps and the page's text. The constructor stores the view and the listener and
 * configures the view at once, installing clients that forward to MyWebViewRequest. When a page
 * finishes, injected JavaScript sends the HTML to java_obj and the body text to jsCallJavaObj. A
 * second script makes every img clickable, so a tap reports its index and all image URLs. imglist
 * is replaced by each tap and by setWebViewInfo.
 */
package com.dalbevex.jingtong.base.util.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyWebView {
    private Context context;
    private WebView webView;
    private MyWebViewRequest myWebViewRequest;
    private WebSettings settings;

    private boolean needRequestFocus = false;

    private GetWebTxt getWebTxt;
    /**
     * Image URLs of the current content. It starts as an empty list, then holds the list parsed in
     * setWebViewInfo or the list sent by the last image tap.
     */
    private List<String> imglist;

    public void setGetWebTxt(GetWebTxt getWebTxt) {
        this.getWebTxt = getWebTxt;
    }

    /**
     * Null when the constructor got a null view, since settings are only read in initWebView.
     */
    public WebSettings getSettings() {
        return settings;
    }

    public MyWebView(Context context, WebView webView, MyWebViewRequest myWebViewRequest) {
        this.context = context;
        this.webView = webView;
        this.myWebViewRequest = myWebViewRequest;
        initWebView();
    }

    public boolean isNeedRequestFocus() {
        return needRequestFocus;
    }

    public void setNeedRequestFocus(boolean needRequestFocus) {
        this.needRequestFocus = needRequestFocus;
        if (webView != null) {
            webView.requestFocus();
        }
    }

    public interface GetWebTxt {
        void getWebText(String txt);
    }

    public interface MyWebViewRequest {
        void onPageFinished(WebView view, String url);

        void onProgressChanged(WebView view, int newProgress);

        void showImageView(ArrayList<String> list, int index);

        void onShouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * 初始化相关属性
     */
    private void initWebView() {
        if (webView != null) {
            imglist = new ArrayList<>();
            settings = webView.getSettings();
            // JavaScript must be on for the injected scripts and both bridge objects to work.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadWithOverviewMode(true);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (myWebViewRequest != null) {
                        myWebViewRequest.onShouldOverrideUrlLoading(view, url);
                    }
                    // Returns the default result, so the listener is only notified and cannot stop
                    // or redirect the load.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The script calls the bridges by the names registered below, java_obj and
                    // jsCallJavaObj; renaming either side stops those calls from reaching Java.
                    view.loadUrl("javascript:window.java_obj.getSource(document.getElementsByTagName('html')[0].innerHTML); window.jsCallJavaObj.resize(document.body.getBoundingClientRect().height); window.jsCallJavaObj.getTxt(document.body.innerText)");
                    super.onPageFinished(view, url);
                    // Click handlers are attached after the page is done, so every img in the
                    // loaded DOM gets one.
                    setWebImageClick(view);
                    if (myWebViewRequest != null) {
                        myWebViewRequest.onPageFinished(view, url);
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (myWebViewRequest != null) {
                        myWebViewRequest.onProgressChanged(view, newProgress);
                    }
                }
            });

            webView.addJavascriptInterface(new JsCallJavaObj()
            {
                @JavascriptInterface
                public void showBigImg(int index, String[] imgs)
                {
                    // Copying into a new ArrayList is what makes the cast on the next call hold.
                    imglist = new ArrayList<>(Arrays.asList(imgs));
                    if (myWebViewRequest != null) {
                        myWebViewRequest.showImageView((ArrayList<String>) imglist, index);
                    }
                }

                @JavascriptInterface
                public void resize(final float height)
                {
                    ((Activity) context).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run() {
                        }
                    });
                }

                @JavascriptInterface
                public void getTxt(String txt)
                {
                    // The page text is forwarded only when a GetWebTxt listener was set; otherwise
                    // it is dropped.
                    if (getWebTxt != null) {
                        getWebTxt.getWebText(txt);
                    }
                }

            }, "jsCallJavaObj");

            //通过addJavascriptInterface()将Java对象映射到JS对象
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        }
    }

    //点击事件
    private void setWebImageClick(WebView view) {
        // The script first copies every img src into srcs, then gives each image its position and
        // an onclick that sends that position with the whole array. With three images, tapping the
        // second sends index 1 and all three URLs.
        String jsCode = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "var srcs = new Array(imgs.length);" +
                "for(var i=0;i<imgs.length;i++){" +
                "srcs[i]=imgs[i].src;" +
                "};" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].imgIndex=i;" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.imgIndex,srcs);" +
                "}" +
                "}" +
                "})()";
        // Loading a javascript: URL runs the script in the current page instead of navigating.
        view.loadUrl(jsCode);
    }

    //定义JS需要调用的方法
    private interface JsCallJavaObj {
        void showBigImg(int index, String[] imgs);

        void resize(final float height);

        void getTxt(String txt);
    }

    /**
     * Receives the page HTML from the finished-page script and only logs it.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            LogUtil.e("html=", html);
        }
    }

    /**
     * 设置webViewInfo
     */
    public void setWebViewInfo(String special_content) {
        // Wrapping in a div gives the fragment one root element; the null base URL means relative
        // links have no base to resolve against.
        String info = "<div>" + special_content + "</div>";
        webView.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
        if (info != null) {
            // Parses image paths from the same HTML the view was given, so imglist matches the
            // content until a tap replaces it.
            imglist = StringUtil.getImagesPath(info);
        }
    }

}
