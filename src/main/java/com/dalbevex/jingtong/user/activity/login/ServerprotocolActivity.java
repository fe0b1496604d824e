/*
 * Shows the service agreement page inside an in-app WebView. A progress dialog stays up until the
 * page reports full progress. initView shows the dialog and hides the scroll bars, initData loads
 * the fixed address and sets zoom and layout options, and initEvent wires the back icon and the
 * progress callback that closes the dialog. Links tapped in the page open in the same WebView.
 */
package com.dalbevex.jingtong.user.activity.login;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ServerprotocolActivity extends BaseActivity {

    private String url = "http://www.service.example/API/User/fwxy";
    private MyProgressBarDialog progressBarDialog;
    private int width;

    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;


    @Override
    protected int getLayoutRsid() {
        // Also sets a translucent window pixel format before the returned layout is applied.
        WebView wView = new WebView(this);
        width = wView.getView().getWidth();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_serverprotocol;
    }
    //修改顶部状态栏的颜色
    private void initFindBar() {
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
        progressBarDialog = new MyProgressBarDialog(this);
        progressBarDialog.showDialog();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport with overview mode scales the page so its full width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void initEvent() {
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The dialog closes only when progress reaches 100, so it stays visible through
                // partial loads.
                if (i == 100 && progressBarDialog != null){
                    progressBarDialog.closeDialog();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the dialog when the screen is destroyed.
        if(progressBarDialog != null) {
            progressBarDialog.onDestroyDialog();
        }
    }
}
