/*
 * Shows the online customer-service web page inside a WebView. initView sizes a spacer to the
 * status-bar height. initData enables JavaScript and DOM storage, keeps navigation inside the
 * WebView and loads the fixed page. The return button walks back through the page history before
 * closing the activity.
 */
package com.dalbevex.jingtong.user.activity.feedback;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.StatusBarUtil;

/**
 * 在线客服：网页客服
 */
public class OnLineServiceActivity extends BaseActivity {

    /**
     * This is the fixed page loaded by initData. The callback's url parameter shadows this field,
     * so links load their own address.
     */
    private String url = "https://www.helpdesk.example/API/User/zxkf";

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.webView)
    WebView mWebview;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_on_line_service;
    }

    private void initFindBar() {
        // On older versions the spacer keeps its layout defaults, because only from this version
        // on is its height set and it is made visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initFindBar();
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every navigation here and returning true keeps links inside this WebView
                // instead of handing them to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        mWebview.loadUrl(url);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.img_return)
    public void onReturn(View view) {
        // Back steps through the web history first. The activity finishes only once the first page
        // is reached.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }
}
