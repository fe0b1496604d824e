/*
 * Shows a web page inside an in-app WebView under a title bar, taking the page address and title
 * from the launching intent's "url" and "title" extras. initView sizes the status-bar spacer,
 * reads the extras and sets the title. initData then loads the address, so it depends on initView
 * having run first. Links tapped in the page load in the same view, and the back key walks back
 * through page history before leaving the activity.
 */
package com.dalbevex.jingtong.user.activity.normalproblem;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NormalProblemDetailActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.web_view)
    WebView webView;
    private int width;
    private String url;
    private String title;
    @Override
    protected int getLayoutRsid() {
        WebView myWebView=new WebView(this);
        width = myWebView.getView().getWidth();
        // Sets a translucent window pixel format before the layout id is handed back for
        // inflation.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_normal_problem_detail;
    }
    /**
     * Hides the right title-bar button and fills url and title; missing extras get defaults, so
     * the later loadUrl and setText calls never receive null.
     */
    private void  getIntentData(){
        btn_right.setVisibility(View.GONE);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if(url==null){
            url = "http://www.baidu.com";
        }

        if(title==null){
            title = "";
        }
    }
    /**
     * On KitKat and later, gives the empty header the status bar height and makes it visible; on
     * older versions the header keeps its layout settings.
     */
    private void initFindBar(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initView() {
        initFindBar();
        getIntentData();
        tv_title.setText(title);
    }

    @Override
    protected void initData() {
        // Relies on url having been set by getIntentData during initView.
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Loading the address here and returning true keeps followed links inside this WebView
        // instead of passing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });

    }

    @Override
    protected void initEvent() {
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps to the previous page; only when no history is left does the default
        // handling run, which normally closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
