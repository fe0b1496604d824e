/*
 * Shows a news item's detail page, with HTML content in a web view inside a scroll view and a
 * loading overlay until the page finishes. initView reads the fid, title and type extras and
 * builds the handler, web view wrapper and share dialog, and initData posts fid to a network
 * endpoint and parses the JSON reply into a NewsInfo. The single Handler drives each later step:
 * filling the share data and web view, hiding the loading overlay, counting a request timeout and
 * opening image previews. A login-success event from EventBus reruns the request.
 */
package com.dalbevex.jingtong.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.htmlspanner.MyImageSpan;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.base.util.webview.MyWebView;
import com.dalbevex.jingtong.news.domain.NewsInfo;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsImagesInfoActivity2 extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout empty_head;//占位空隙
    @BindView(R.id.srcollview)
    ScrollView srcollview;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;//loading
    @BindView(R.id.img_animator)
    ImageView img_animator;//loading图片
    @BindView(R.id.wv_content)
    WebView wbContent;//加载H5内容的控件

    private Handler mHandler;

    private static final String TAG = NewsImagesInfoActivity2.class.getSimpleName();
    /**
     * Static reference to the live activity, set in initView and cleared in onDestroy.
     */
    public static NewsImagesInfoActivity2 instance = null;
    private String title;
    private String fid;
    /**
     * Overwritten in initView by the "type" extra, so a missing extra leaves it null and initData
     * then skips the request.
     */
    private String type = "-1";
    private NewsInfo info;//详细信息里面的实体类
    private ShareDialog shareDialog;
    /**
     * Image URLs collected through handler message 1; message 2 looks up a tapped image's index
     * here.
     */
    private List<String> imglist;//获取webview中图片的list

    @Override
    protected int getLayoutRsid() {
        initFontScale();
        return R.layout.news_image_activity2;
    }

    /**
     * Shows the overlay and starts the frame animation, looking the views up directly if the bound
     * fields are still null.
     */
    private void InitOnLoadDialog() {
        if (ll_loading == null) {
            ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);//开始动画
    }


    private void initFindBar() {
        // On API 19 and above the placeholder header is sized to the status bar height so content
        // starts below a see-through status bar; on older versions it keeps its layout size.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) empty_head.getLayoutParams();
            param.height = StatusBarUtil.getStatusBarHeight(this);
            empty_head.setLayoutParams(param);
            empty_head.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        instance = this;//赋值自己
        // The handler must exist before the web view is set up, because its progress callback
        // posts message 101.
        initHandler();
        initWebView();
        EventBus.getDefault().register(this);
        //透明状态栏
        initFindBar();
        InitOnLoadDialog();
        // getStringExtra returns null for an absent key, and a null fid or type makes initData
        // send nothing.
        if (getIntent() != null) {
            fid = getIntent().getStringExtra("fid");
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
        }

        // Built empty here; upDateViews gives it its ShareInfo once the data arrives.
        shareDialog = new ShareDialog(this, null, 1);//分享
        imglist = new ArrayList<>();
    }

    private MyWebView myWebView;

    private void initWebView(){
        if(wbContent==null){
            wbContent = (WebView) findViewById(R.id.web_view);
        }
        myWebView = new MyWebView(this, wbContent, new MyWebView.MyWebViewRequest() {
            @Override
            public void onShouldOverrideUrlLoading(WebView webView, String url) {

            }

            @Override
            public void showImageView(ArrayList<String> imgList, int position) {
                Intent intent = new Intent(NewsImagesInfoActivity2.this,ImgPreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("imglist", imgList);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (srcollview != null) {
                    // post defers the scroll until after layout; the inner null check covers
                    // unbind having cleared srcollview before the runnable runs.
                    srcollview.post(new Runnable() {
                        @Override
                        public void run() {
                            if(srcollview!=null){
                                srcollview.fullScroll(View.FOCUS_UP);
                            }
                        }
                    });
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Only full progress hides the loading overlay; the handler is rebuilt if
                // onDestroy has already cleared it.
                if (i == 100) {
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    /**
     * 开始动画
     *
     * @param img_animator
     */
    private void startAnimator(ImageView img_animator) {
        img_animator.setImageResource(R.drawable.refresh_animator_1);
        // The cast needs the drawable resource to be an animation list, or it throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) img_animator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 结束动画
     */
    private void stopAnimator() {
        // Null checks let onDestroy call this even when the animation never started.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void initData() {
        if (fid != null && type != null) {
            if (mHandler != null) {
                // Starts the timeout countdown in the handler; a reply cancels it by removing
                // pending 404 messages.
                mHandler.sendEmptyMessage(404);
            }
            NetworkTask task = new NetworkTask(this, "/API/Jgzxb/zxxq", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context mContext, String resultDate) {
                    // TypeReference keeps the generic NewsInfo type so getInfo returns a NewsInfo
                    // rather than a raw JSON object.
                    ResultInfo<NewsInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<NewsInfo>>() {
                    });
                    LogUtil.e(TAG, "--资讯内容->>" + resultDate);
                    // Only status 1 stores the info and posts 106, but any parsed reply, even a
                    // failed status, stops the countdown below.
                    if (resultInfo != null && resultInfo.getStatus() == 1) {
                        NewsImagesInfoActivity2.this.info = resultInfo.getInfo();
                        if (mHandler == null) {
                            initHandler();
                        }
                        mHandler.sendEmptyMessage(106);
                    }
                    if (mHandler != null) {
                        mHandler.removeMessages(404);
                    }
                }

                @Override
                public void onException(Context mContext, HttpResult result) {
                    showToast("网络异常");
                }
            });
            task.execute("fid", fid);
        }
    }

    private void upDateViews() {
        // Cleared so URLs from an earlier load don't shift the index found for a tapped image.
        if (imglist != null) {
            imglist.clear();
        }
        if (info != null) {
            String shareContent;//分享的内容
            String contents = info.getContents();
            // A null summary becomes an empty share description.
            if (info.getNrjj() != null) {
                shareContent = info.getNrjj();
            } else {
                shareContent = "";
            }
            ShareInfo sf = new ShareInfo(fid,
                    info.getTitle(),
                    shareContent,
                    "/Wxgzh/H5view/zxxq.html",
                    info.getBanner());

            shareDialog.setStatistical(fid,"", JingTongApplication.instance.userFid);
            shareDialog.setInfo(sf);
            if (myWebView != null) {
                // Content priority: the full contents, then the summary if non-empty; with both
                // empty the web view is left as it was.
                if (!StringUtil.nil(contents)) {//初始化数据
                    myWebView.setWebViewInfo(contents);
                } else {
                    if (!StringUtil.nil(info.getNrjj())) {
                        myWebView.setWebViewInfo(info.getNrjj());
                    }
                }
            }
        }
    }


    private int timeCount = 0;

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.iv_return, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return: {
                finish();
                break;
            }
            case R.id.img_share: {//分享
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
                break;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusNew(Integer send) {
        if (send != null) {
            // Refetches after login, since the reply may differ for a logged-in user.
            if (send == EventStatuTag.LOGINSUCESS) {
                initData();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 111 are not forwarded to the share dialog; any other code is.
        if (requestCode != 111) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resetFontSize();
    }


    private AnimationDrawable animationDrawable;


    private void initHandler() {
        // Built with no Looper argument, so messages run on the looper of the thread that calls
        // initHandler.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 101) {
                    stopAnimator();//结束动画
                } else if (msg.what == 404) {
                    // The first 404 runs at once and each later one 1000 ms after: deliveries 1 to
                    // 10 raise timeCount from 0 to 10, and the 11th, about 10 s in, shows the
                    // timeout toast.
                    if (timeCount < 10) {
                        timeCount++;
                        mHandler.sendEmptyMessageDelayed(404, 1000);
                    } else {
                        showToast("请求超时");
                    }
                } else if (msg.what == 106) {
                    upDateViews();
                } else if (msg.what == 1) {//获取图片
                    String imgUrl = (String) msg.obj;
                    LogUtil.e("LogUtil", "获取图片1111--->>" + imgUrl);
                    imglist.add(imgUrl);
                    LogUtil.e("TAG", "imgList.size=" + imglist.size());
                } else if (msg.what == 2) {//点击图片
                    MyImageSpan myImageSpan= (MyImageSpan) msg.obj;
                    String url= myImageSpan.getUrl();
                    int position = 0;
                    // Takes the first matching URL, and an unmatched URL leaves position 0; for
                    // list [a, b, c] a tap on b gives 1.
                    for (int i=0;i<imglist.size();i++){
                        if (url.equals(imglist.get(i))){
                            position=i;
                            break;
                        }
                    }
                    Intent intent = new Intent(NewsImagesInfoActivity2.this, ImgPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The cast holds because initView creates imglist as an ArrayList.
                    bundle.putStringArrayList("imglist", (ArrayList<String>) imglist);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetFontSize();
        // Unregistering first stops a late login event from rerunning initData during teardown.
        EventBus.getDefault().unregister(this);
        // Runs before unbind so ll_loading is still bound when it is hidden.
        stopAnimator();//结束动画
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }

        if (mHandler != null) {//释放Handler

            // Dropping every pending message also stops the 404 countdown, so no timeout toast
            // appears after the screen closes.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (instance != null) {
            instance = null;
        }


    }
}
