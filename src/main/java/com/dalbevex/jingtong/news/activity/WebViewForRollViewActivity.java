/*
 * Shows the page a banner points to in a WebView, with a loading animation, a back button that
 * steps back through web history, and a share button. initView reads the Banner from the intent
 * before initData loads its URL, sets up the WebView, and registers a script bridge. initEvent
 * wires the buttons, so banner must already be set when either of those runs. The loading overlay
 * starts in initView and is hidden by whichever comes first: page finish, progress 100 or destroy.
 * The static instance is what the ad filter receives when it checks each request.
 */
package com.dalbevex.jingtong.news.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.activties.activity.ActivitiesViewActivyty;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.util.ADFilterTool;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 轮播图Fragment跳转的相应页面的展示
 */
public class WebViewForRollViewActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    ImageView btn_right;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Set in initView; shouldInterceptRequest passes it to ADFilterTool as the context for every
     * request check.
     */
    public static WebViewForRollViewActivity instance = null;
    @BindView(R.id.img_animator)
    ImageView imgAnimator;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    /**
     * Frame animation started in startAnimator; stays null until the first start.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Created on the first share click and reused afterwards, so it keeps the ShareInfo built on
     * that first click.
     */
    private ShareDialog shareDialog;

    // 屏幕宽
    private int width;
    /**
     * Must be supplied as a Serializable extra named "banner"; initView, initData, the share
     * button and the script bridge all read it.
     */
    private Banner banner;

    @Override
    protected int getLayoutRsid() {
        WebView wView = new WebView(this);
        width = wView.getView().getWidth();
        // Besides returning the layout id, this switches the window to a translucent pixel format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_web_view_for_roll_view;
    }

    private void initFindBar() {
        //设置browser为透明 设置沉浸状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        banner = (Banner) intent.getSerializableExtra("banner");
    }

    @Override
    protected void initView() {
        // Order matters: the overlay starts before the intent is read, and banner must be read
        // before the title is set from it.
        instance = this;
        initLoadingDialog();
        initFindBar();
        getIntentData();
        LogUtil.e("TAG--->>", banner.toString());
        tv_title.setText(banner.getTitle());
    }

    private void initLoadingDialog() {
        // Fallback lookups if the bound fields are still null when this runs.
        if (llLoading == null) {
            llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        if (imgAnimator == null) {
            imgAnimator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(imgAnimator);
    }

    private void startAnimator(ImageView imgAnimator) {
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }
        // The cast assumes refresh_animator_1 is an animation drawable; any other drawable type
        // would throw a ClassCastException here.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    private void stopAnimator() {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        // This can run several times (page finished, progress 100, destroy); the null check covers
        // a stop before any start.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void initData() {
        //加载需要显示的网页
        webView.loadUrl(StringUtil.nil(banner.getHdxcurl()) ? banner.getUrl() : banner.getHdxcurl());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //设置js交互
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过Js打开新窗口
        webSettings.setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setDisplayZoomControls(false);//隐藏原生缩放控件
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // 设置网页适配
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;  //屏幕密度（dpi）
        // 240 dpi, DENSITY_XHIGH (320) and DENSITY_TV (213) get FAR, 160 gets MEDIUM, and 120 gets
        // CLOSE. Any other density, such as 480, falls to the else branch and gets MEDIUM.
        if (mDensity == 240) {   //  不同屏幕密度显示的网页的大小
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置布局

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Defers every URL to the default handling, passing the activity's own WebView.
                return super.shouldOverrideUrlLoading(WebViewForRollViewActivity.this.webView, s);
            }

            // 页面加载完成之后调用
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (s != null) {
                    //设置页面不含有导航栏
                    String fun = "javascript:function hideOther() {document.getElementById('mynavbar').style.display='none'}";
                    webView.loadUrl(fun);
                    webView.loadUrl("javascript:hideOther();");
                }
                // 设置页面的 openadto_args 标记
                setWebImageClick(webView);
                stopAnimator();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // The URL is lowercased before the ad check, so ADFilterTool always sees lowercase
                // text. A match returns an empty response with null mime type, encoding and data
                // instead of the real resource.
                s = s.toLowerCase();
                boolean ad;
                ad = ADFilterTool.hasAd(WebViewForRollViewActivity.instance, s);
                if (!ad)
                    return super.shouldInterceptRequest(webView, s);
                else
                    return new WebResourceResponse(null, null, null);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Whichever of this and onPageFinished fires first hides the overlay; the second
                // call changes nothing visible.
                if (i == 100) {  // 页面加载完成
                    stopAnimator();
                }
            }
        });

        // Page script reaches this object as jsCallJavaObj; clickResult opens
        // ActivitiesViewActivyty with the banner's fid and the same URL choice used for the
        // initial load.
        webView.addJavascriptInterface(new JsCallJavaObj() {
            @JavascriptInterface
            @Override
            public void clickResult() {
                Intent intent = new Intent(WebViewForRollViewActivity.this, ActivitiesViewActivyty.class);
                intent.putExtra("fid", banner.getFid());
                intent.putExtra("url", StringUtil.nil(banner.getHdxcurl()) ? banner.getUrl() : banner.getHdxcurl());
                startActivity(intent);
            }
        }, "jsCallJavaObj");
    }

    /**
     * Declares the single method the bridge object exposes to page script.
     */
    private interface JsCallJavaObj {
        void clickResult();
    }

    /**
     * 在webview页面中将 window.openadto_args 设为 0
     *
     * @param webView 要执行脚本的webview
     */
    private void setWebImageClick(WebView webView) {
        // A "javascript:" URL runs the script in the current page instead of navigating away.
        String jsCode = "javascript: window.openadto_args=0;" ;
        webView.loadUrl(jsCode);
    }

    @Override
    protected void initEvent() {
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through web history while possible, and only finishes the activity
                // when there is none left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each wxfx field falls back when nil: title to the banner title, summary to an
                // empty string, image to the banner image, and the link follows the hdxcurl-or-url
                // rule.
                ShareInfo shareInfo = new ShareInfo(banner.getFid()
                        , StringUtil.nil(banner.getWxfxtitle()) ? banner.getTitle() : banner.getWxfxtitle()
                        , StringUtil.nil(banner.getWxfxjj()) ? "" : banner.getWxfxjj()
                        , StringUtil.nil(banner.getHdxcurl()) ? banner.getUrl() : banner.getHdxcurl()
                        , StringUtil.nil(banner.getWxfxpic()) ? banner.getBanner() : banner.getWxfxpic());
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(WebViewForRollViewActivity.this, shareInfo, 5);
                }
                // Statistics are set on every click, even when the dialog is reused from an
                // earlier click.
                shareDialog.setStatistical(banner.getFid()
                        , StringUtil.nil(banner.getHdxcurl()) ? banner.getUrl() : banner.getHdxcurl()
                        , JingTongApplication.instance.userFid);
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // shareDialog exists only after the share button has been clicked once; intents are
        // forwarded so the dialog can handle them.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returned to this activity are passed on to the share dialog, which likewise
        // exists only after a share click.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value = false;
        // The back key is consumed when web history can go back; otherwise default handling
        // applies, which finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            value = true;
        } else {
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the frame animation when the activity is destroyed, in case the page never
        // finished loading.
        stopAnimator();
    }
}
