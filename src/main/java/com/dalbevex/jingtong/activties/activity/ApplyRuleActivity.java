/*
 * Shows the rules page of an activity in a web view, with a loading animation that stays up until
 * the page finishes. The address comes from ActivitiseLessonActivity.instance.popUrl, read in the
 * constructor, or from a fixed default, so popUrl must be set before this screen is created. The
 * user must tick the agreement toggle to enable the next button. Next opens WriteApplyInfoActivity
 * when payway is 1 and WriteActivitiesApplyInfo otherwise, passing fid under a different extra key
 * for each. The static instance lets ApplyResultActivity close this screen later.
 */
package com.dalbevex.jingtong.activties.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.activity.lesson.WriteApplyInfoActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ApplyRuleActivity extends BaseActivity{
    /**
     * Assigned in initView; ApplyResultActivity reads it to finish this screen at the end of the
     * flow.
     */
    public static ApplyRuleActivity instance;

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;

    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.img_choose)
    ImageView imgChoose;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    private AnimationDrawable animationDrawable;

    private String url;
    private String fid;
    private int payway;//支付方式，1、线下课程 2、活动

    /**
     * Agreement toggle state. It starts false, matching the disabled, half-transparent next button
     * set up in initView.
     */
    private boolean hasChoose;
    ImageView imgAnimator;

    /**
     * Runs before any lifecycle method. If the lesson activity has no instance, or its popUrl is
     * rejected by StringUtil.nil, the fixed default address is used. payway starts at 1 and is
     * overwritten from the intent in initView.
     */
    public ApplyRuleActivity() {
        this.url = ActivitiseLessonActivity.instance == null || StringUtil.nil(ActivitiseLessonActivity.instance.popUrl) ? "http://www.baidu.com" : ActivitiseLessonActivity.instance.popUrl;
        this.payway = 1;
    }

    /**
     * Besides returning the layout id, this writes the inherited width field from a newly created
     * WebView and sets the window's pixel format to TRANSLUCENT.
     */
    @Override
    protected int getLayoutRsid() {
        WebView wView = new WebView(this);
        width = wView.getView().getWidth();
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_apply_rule;
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        instance = this;
        initFindBar();
        initLoadingDialog();
        fid = getIntent().getStringExtra("fid");
        // Defaults to 1 when the extra is absent, the same value the constructor set.
        payway = getIntent().getIntExtra("payway",1);
        // Next stays disabled and at 0.5 alpha until the agreement toggle is ticked in
        // onViewClicked.
        btnNext.setEnabled(false);
        btnNext.setAlpha(0.5f);
        tvTitle.setText("活动规则");
        imgRight.setVisibility(View.GONE);
        initWebView();
    }

    /**
     * Unlike ApplyResultActivity's version, this one leaves showing the loading panel to
     * startAnimator.
     */
    private void initLoadingDialog() {
        if (llLoading == null) {
            llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        if (imgAnimator == null) {
            imgAnimator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(imgAnimator);
    }

    private void startAnimator(ImageView imgAnimator) {
        if (llLoading != null)
            llLoading.setVisibility(View.VISIBLE);
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    private void stopAnimator() {
        if (llLoading != null)
            llLoading.setVisibility(View.GONE);

        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    private void initWebView() {
        wvContent.loadUrl(url);
        //打开js支持
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Maps density to a default zoom. 240 gives FAR, 160 gives MEDIUM and 120 gives CLOSE.
        // DENSITY_XHIGH (320) and DENSITY_TV (213) give FAR. Any other value, for example 480,
        // falls to MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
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
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(wvContent, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //隐藏顶部、底部bar
                if (url != null) {
                    // Two loads are needed: this string only defines hideOther in the page, and
                    // the next call runs it to hide the elements with ids mynavbar and
                    // mybottombtnbar.
                    String fun = "javascript:function hideOther() {"
                            + "document.getElementById('mynavbar').style.display='none';"
                            + "document.getElementById('mybottombtnbar').style.display='none'"
                            + "}";
                    webView.loadUrl(fun);
                    webView.loadUrl("javascript:hideOther();");
                }

                // Both this callback and onProgressChanged at 100 call stopAnimator. Whichever
                // comes first hides the panel, and the second call only repeats GONE and stop.
                stopAnimator();
            }
        });
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (newProgress == 100) {
                    stopAnimator();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.img_return, R.id.img_choose, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.img_choose:
                // Each tap flips hasChoose and keeps the next button's enabled state and alpha in
                // step with it.
                if(hasChoose){
                    hasChoose = false;
                    imgChoose.setImageResource(R.mipmap.weitonyi);
                    btnNext.setEnabled(false);
                    btnNext.setAlpha(0.5f);
                }else{
                    hasChoose = true;
                    imgChoose.setImageResource(R.mipmap.tongyi);
                    btnNext.setEnabled(true);
                    btnNext.setAlpha(1.0f);
                }

                break;
            case R.id.btn_next:
                // payway 1 opens WriteApplyInfoActivity with fid under "kcmxfid". Any other value,
                // for example 2, opens WriteActivitiesApplyInfo with fid under "fid", which that
                // screen reads in initView. This screen is not finished here; ApplyResultActivity
                // closes it through instance.
                if(payway == 1){
                    Intent intent = new Intent(this,WriteApplyInfoActivity.class);
                    intent.putExtra("kcmxfid",fid);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(this,WriteActivitiesApplyInfo.class);
                    intent.putExtra("fid",fid);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web view has history, back closes the whole screen instead of going back a
        // page; otherwise the default key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvContent.canGoBack()) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimator();
    }
}
