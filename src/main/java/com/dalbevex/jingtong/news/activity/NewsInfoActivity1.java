/*
 * Shows one news article and its reader actions (collect, like, share). initView reads the fid,
 * title and type extras, sends types "9" and "10" on to other activities, and otherwise sets up
 * the share dialog, the recommendation list and the web view. initData fetches the article and, on
 * success, loads recommendations and posts message 106 so that upDateViews fills the header and
 * hands the HTML to MyWebView. The Handler is where the other steps meet: numbered messages stop
 * the loading spinner, switch the collect button, count toward a request timeout and collect image
 * URLs for the preview screen. After a login-success event, initData runs again.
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
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.SFSCInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.htmlspanner.MyImageSpan;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.ScrollLinearLayoutManager;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.task.RecyclerViewNetworkTask;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.base.util.webview.MyWebView;
import com.dalbevex.jingtong.lesson.domain.AttentionResultInfo;
import com.dalbevex.jingtong.news.adapter.NewsRecommendAdapter;
import com.dalbevex.jingtong.news.domain.NewsInfo;
import com.dalbevex.jingtong.news.domain.NewsListItem;
import com.dalbevex.jingtong.news.listener.NewsListItemOnClickListener;
import com.tencent.smtt.sdk.WebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsInfoActivity1 extends BaseActivity {

    private static final String TAG = NewsInfoActivity1.class.getSimpleName();
    @BindView(R.id.empty_head)
    LinearLayout empty_head;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_author)
    ImageView img_author;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_font_num)
    TextView tvFontNum;
    @BindView(R.id.wv_content)
    WebView wbContent;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.rv_news)
    PullToRefreshRecyclerView rvNews;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.srcollview)
    ScrollView srcollview;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * 进入该界面的id
     */
    private String fid;
    /**
     * 进入该界面的栏目
     */
    private String title;
    /**
     * 进入该界面资讯分类
     */
    private String type = "-1";

    private ShareDialog shareDialog;

    private NewsInfo info;
    private MyWebView myWebView;

    private SFSCInfo sfscInfo;
    private boolean hasAttention = false;
    private boolean isClick = false;
    private boolean isClickAttent = false;
    private int timeCount = 0;
    private Handler mHandler;
    /**
     * Set in initView and cleared in onDestroy, so it points at the live screen only between those
     * two calls.
     */
    public static NewsInfoActivity1 instance = null;

    @Override
    protected int getLayoutRsid() {
        // The font scale is applied before the layout is returned, so the views are inflated with
        // it. It is undone by resetFontSize in onPause and onDestroy.
        initFontScale();
        return R.layout.news_info_activity;
    }
    /**
     * Kept so that stopAnimator can stop the same frame animation that startAnimator began.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Shows the loading overlay and starts its spinner. It falls back to findViewById when a bound
     * view is still null.
     */
    private void InitOnLoadDialog() {
        if (ll_loading == null) {
            ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);

    }
    /**
     * On KitKat and later, makes the empty_head spacer as tall as the status bar, so the content
     * starts below the status bar.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) empty_head.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);
            empty_head.setLayoutParams(params);
            empty_head.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Published before any early return, so the static reference is set even when this screen
        // only redirects.
        instance=this;
        // The handler is created before the web view, because onProgressChanged and the network
        // callbacks post messages to it.
        initHandler();
        initWebView();
        EventBus.getDefault().register(this);
        initFindBar();
        InitOnLoadDialog();
        if(getIntent() == null){

        }else {
            fid = getIntent().getStringExtra("fid");
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
            // Type "9" is forwarded with an int type (parseInt gives 9), while type "10" is
            // forwarded as a String inside a Bundle. Both branches finish this screen and return,
            // so the list and the share dialog are never built for them.
            if("9".equals(type)){
                Intent intent=new Intent(this,NewsVideoInfoActivity.class);
                intent.putExtra("fid",fid);
                intent.putExtra("title",title);
                intent.putExtra("type",Integer.parseInt(type));
                startActivity(intent);
                finish();
                return;
            }else if("10".equals(type)){
                Bundle bd=new Bundle();
                bd.putString("fid",fid);
                bd.putString("title",title);
                bd.putString("type",type);
                Intent intent=new Intent(this,NewsImagesInfoActivity2.class);
                intent.putExtras(bd);
                startActivity(intent);
                finish();
                return;
            }
        }

        shareDialog = new ShareDialog(this, null, 1);
        LinearLayoutManager ms = new ScrollLinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        rvNews.setLayoutManager(ms);
        rvNews.setNestedScrollingEnabled(false);
        rvNews.setAdapter(new NewsRecommendAdapter(this, new ArrayList<NewsListItem>()));
        ((NewsRecommendAdapter) rvNews.getAdapter()).setOnItemClickListener(new NewsListItemOnClickListener(this));

        // Must exist before message 1 arrives, because handleMessage adds image URLs to this list
        // without a null check.
        imglist = new ArrayList<>();

    }

    private void initWebView(){

            // Uses R.id.web_view when binding left wbContent null.
            if (wbContent == null) {
                wbContent = (WebView) findViewById(R.id.web_view);
            }

        myWebView = new MyWebView(this, wbContent, new MyWebView.MyWebViewRequest() {
            @Override
            public void onShouldOverrideUrlLoading(WebView webView, String url) {

            }

            @Override
            public void showImageView(ArrayList<String> imgList, int position) {
                Intent intent = new Intent(NewsInfoActivity1.this, ImgPreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("imglist", imgList);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Posting defers the scroll until the current layout pass is done, so the scroll
                // view goes back to the top after the page content has been measured. The inner
                // null check covers views unbound before the runnable runs.
                if (srcollview != null)
                    srcollview.post(new Runnable() {
                        @Override
                        public void run() {
                            if (srcollview != null)
                                srcollview.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Only a full 100 sends message 101, which hides the loading overlay.
                if (i==100){
                    if (mHandler == null) initHandler();
                    mHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    private void startAnimator(ImageView img_animator) {
        // Assumes refresh_animator_1 is an animation-list, because the cast below needs an
        // AnimationDrawable.
        img_animator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) img_animator.getDrawable();
        animationDrawable.start();

    }
    private void stopAnimator() {

       // Both checks allow this to run from onDestroy even when the loading views were never shown
       // or are already unbound.
       if(ll_loading!=null) ll_loading.setVisibility(View.GONE);
       if (animationDrawable != null) animationDrawable.stop();
    }
    @Override
    protected void initData() {
        // Returns early when the intent had no fid or type extra; getStringExtra gives null then,
        // replacing the "-1" default. This method also runs again after a login-success event.
        if (fid == null || type == null) {
            return;
        }
        // Starts the timeout poll: message 404 repeats once a second until it is removed in
        // onSuccess.
        if (mHandler!=null) mHandler.sendEmptyMessage(404);
        NetworkTask task = new NetworkTask(this, "/API/Jgzxb/zxxq", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {

                ResultInfo<NewsInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<NewsInfo>>() {
                });
                LogUtil.e(TAG,"--资讯内容->>" + resultDate);
                if (resultInfo == null) {
                } else if (resultInfo.getStatus() == 1) {
                    // A null tvContent means ButterKnife has already unbound the views, so the
                    // response is dropped instead of updating a destroyed screen.
                    if (tvContent == null) {
                    } else {
                        info = resultInfo.getInfo();
                        // Recommendations are keyed on the article's own type from the response,
                        // not on the type extra.
                        getNewsCommond(""+info.getType());
                        if (mHandler == null) initHandler();
                            // The views are filled through the handler (message 106), so
                            // upDateViews always runs on the main thread.
                            mHandler.sendEmptyMessage(106);
                    }
                }
                // Stops the 404 poll once any successful response arrives, whatever its status.
                if (mHandler!=null) mHandler.removeMessages(404);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        task.execute("fid", fid);
        // Runs beside the detail request; its result sets the collect button through message 102.
        getAttentionInfo();
    }

    //获取推荐
    private void getNewsCommond(String zxtype) {
      // RecyclerViewNetworkTask loads the list and fills rvNews itself, so no callback is needed
      // here.
      RecyclerViewNetworkTask.with(rvNews, NewsListItem.class)
                 .load("/API/Jgzxb/zxtj").params("type", zxtype).params("fid", fid).exe();
    }

    private void upDateViews() {
        // Cleared first so that image URLs from an earlier load don't shift preview positions.
        if (imglist != null) imglist.clear();
        if (info == null) {
            return;
        }
        if (info != null) {
            // Always writes a plain integer string ("0" when null), because onLlGoodClicked parses
            // this text to add one.
            tvGoodCount.setText(info.getDzcs() == null ? "0" : "" + info.getDzcs());
            String contents = info.getContents();
            String shareContent = "";
            if (info.getNrjj() != null) shareContent = info.getNrjj();
            // Each header field is written only when it is non-empty, so blank values leave the
            // layout defaults showing.
            if (!StringUtil.nil(info.getAuthorpic()))
                ImageUtil.onLoadPic(info.getAuthorpic(), img_author);

            if (!StringUtil.nil(info.getAuthor()))
                tvAuthor.setText(info.getAuthor());

            if (!StringUtil.nil(info.getTitle()))
                tvTitle.setText(info.getTitle());

            if (info.getCreatetime() != null) {
                // Formats the date as year, month and day in Chinese notation. A null time shows
                // "未知" instead.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                tvDate.setText(format.format(info.getCreatetime()));
            } else {
                tvDate.setText("未知");
            }
            if (info.getCkcs() != null) {
                tvReadNum.setText("阅读量" + info.getCkcs());
            } else {
                tvReadNum.setText("阅读量0");
            }

            // The share payload uses the summary (nrjj) as its text and the banner as its image;
            // shareContent stays "" when there is no summary.
            ShareInfo sf = new ShareInfo(fid, info.getTitle(), shareContent, "/Wxgzh/H5view/zxxq.html", info.getBanner());
            shareDialog.setStatistical(fid, "", JingTongApplication.instance.userFid);
            shareDialog.setInfo(sf);
            // The word count is the length of the text once every tag is removed. For example,
            // "<p>Hi</p>" becomes "Hi", which shows "字数2". The full contents are used when
            // present, otherwise the summary.
            if (!StringUtil.nil(contents)) {
                String htmlStr = contents;
                String regMatchTag = "<[^>]*>";
                htmlStr = htmlStr.replaceAll(regMatchTag, "");
                tvFontNum.setText("字数" + htmlStr.length());
                if (myWebView != null)
                    myWebView.setWebViewInfo(contents);

            } else if (!StringUtil.nil(info.getNrjj())) {
                String htmlStr = info.getNrjj();
                String regMatchTag = "<[^>]*>";
                htmlStr = htmlStr.replaceAll(regMatchTag, "");
                tvFontNum.setText("字数" + htmlStr.length());
                if (myWebView != null)
                    myWebView.setWebViewInfo(info.getNrjj());

            }
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * The return button closes the screen, and the share button opens the dialog only once
     * initView has built it.
     */
    @OnClick({R.id.iv_return, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.img_share:
                if (shareDialog!=null)
                    shareDialog.showDialog();
                break;
        }
    }

    /**
     * Does nothing for guests. For a logged-in user it asks whether this article (type "3") is
     * collected and keeps the returned record in sfscInfo, whose fid is later needed to cancel.
     */
    private void getAttentionInfo() {
        if (!JingTongApplication.instance.isLogin) {
            return;
        }

        new NetworkTask(this, "/API/Wdsc/sfsc", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "------>>AttentionInfo===>>>" + resultDate);
                ResultInfo<SFSCInfo> scInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<SFSCInfo>>() {
                });
                if (scInfo == null || scInfo.getInfo() == null) return;
                // sfscInfo is stored before message 102 sets hasAttention, so hasAttention is true
                // only when sfscInfo holds a record.
                sfscInfo = scInfo.getInfo();
                if (scInfo.getInfo().getSfsc() == 1) {
                    Message msg = new Message();
                    msg.what = 102;
                    msg.obj = scInfo.getInfo().getSfsc();
                    if (mHandler!=null)
                    mHandler.sendMessage(msg);else initHandler();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        }).execute("fid", fid, "userfid", JingTongApplication.instance.userFid, "type", "3");
    }

    /**
     * Guests get the login prompt. Otherwise a tap collects or cancels, depending on hasAttention.
     */
    @OnClick(R.id.ll_collection)
    public void onLlCollectionClicked() {
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            // isClickAttent blocks a second request while one is in flight. Both callbacks reset
            // it.
            if (isClickAttent) {
                return;
            }
            isClickAttent = true;
            String url;
            if (!hasAttention) {// 关注
                url = "/API/Wdsc/guanzhu";
            } else {
                url = "/API/Wdsc/qxgz";
            }
            NetworkTask task = new NetworkTask(this, url, new NetworkTask.OnRequestListener() {

                @Override
                public void onSuccess(Context context, String resultDate) {
                    AttentionResultInfo info = JSON.parseObject(resultDate,
                            new TypeReference<AttentionResultInfo>() {
                            });
                    LogUtil.e("TAG", "------>>关注数据" + resultDate);
                    if (info.getStatus() == 1) {
                        Message msg = new Message();
                        msg.what = 102;
                        if (!hasAttention) {
                            // The record fid from the collect response is saved so that a later
                            // cancel can send it.
                            if (sfscInfo == null) {
                                sfscInfo = new SFSCInfo();
                            }
                            sfscInfo.setFid(info.getFid());
                            msg.obj = 1;
                            showToast("收藏成功");
                        } else {
                            msg.obj = 0;
                            showToast("已取消收藏");
                        }
                        if (mHandler!=null)
                        mHandler.sendMessage(msg);
                    } else {
                        showToast(info.getMsg());
                    }
                    isClickAttent = false;
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    isClickAttent = false;
                    showToast("网络异常");
                }
            });
            // Collect sends the user fid as "fid" and the article as "scfid". Cancel sends the
            // saved record fid as "fid" and the user as "userfid".
            if (!hasAttention) {
                task.execute("fid", JingTongApplication.instance.userFid, "sessionid",
                        JingTongApplication.instance.sessonId, "type", "3", "scfid", fid);
            } else {
                task.execute("fid", sfscInfo.getFid(), "sessionid", JingTongApplication.instance.sessonId, "userfid",
                        JingTongApplication.instance.userFid);
            }
        }
    }

    /**
     * isClick is set before the request, so repeat taps only show "已点赞过". It is reset only on a
     * network exception, which allows a retry; a non-1 status keeps it set.
     */
    @OnClick(R.id.ll_good)
    public void onLlGoodClicked() {
        if (isClick) {
            showToast("已点赞过");
            return;
        }
        isClick = true;
        NetworkTask task = new NetworkTask(this, "/API/Jgzxb/zxdz", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<String> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<String>>() {
                });
                if (resultInfo != null) {
                    if (resultInfo.getStatus() == 1) {
                        // Adds one to the shown count. For example, "5" becomes "6".
                        tvGoodCount
                                .setText(""
                                        + (Integer.parseInt(tvGoodCount.getText().toString()) + 1));
                        isClick = true;
                        showToast(resultInfo.getMsg());
                    } else {
                        showToast(resultInfo.getMsg());
                    }
                } else {
                    showToast("点赞失败，请稍后再试！");
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("点赞失败，请稍后再试！");
                isClick = false;
            }
        });
        task.execute("zxfid", fid);
    }

    /**
     * 登录成功后重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusNew(Integer TAG) {
        // A null event is ignored. A login-success tag reloads the article and the collect state.
        if (TAG == null) return;
        if (TAG == EventStatuTag.LOGINSUCESS) {
            initData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded so that the share dialog can handle results returned through a new intent.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is not forwarded; every other result goes to the share dialog.
        if (requestCode != 111)
            shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the font scale from getLayoutRsid whenever the screen leaves the foreground.
        resetFontSize();
    }

    /**
     * 获取图片的imgList
     */
    private List<String> imglist;
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes: 101 hides the spinner, 102 sets the collect state, 404 is the timeout
                // tick, 106 fills the views, 1 records an image URL and 2 opens the preview.
                if (msg.what == 101 ){
                    stopAnimator();
               }else if (msg.what == 102) {
                    // msg.obj is unboxed from an Integer. 0 means not collected, and any other
                    // value means collected.
                    int sfsc = (int) msg.obj;
                    if (sfsc == 0) {
                        imgCollection.setSelected(false);
                        tv_collect.setText("未收藏");
                        hasAttention = false;
                    } else {
                        imgCollection.setSelected(true);
                        tv_collect.setText("已收藏");
                        hasAttention = true;
                    }
                } else if (msg.what == 404) {
                    // Starting from 0, each tick adds one and schedules the next a second later.
                    // The tick at about ten seconds, with timeCount at 10, shows "请求超时" and stops
                    // the poll.
                    if (timeCount < 10) {
                        timeCount++;
                        mHandler.sendEmptyMessageDelayed(404, 1000);
                    } else {
                        showToast("请求超时");
                    }
                   }else if(msg.what ==106 ){
                   upDateViews();
                }else if (msg.what == 1) {
                    String url= (String) msg.obj;
                    LogUtil.e("LogUtil","获取图片1111--->>"+url);
                    imglist.add(url);
                    LogUtil.e("TAG","imgList.size="+imglist.size());
                }else if (msg.what ==2){
                    MyImageSpan span= (MyImageSpan) msg.obj;
                    // Searches the list for the tapped span's URL. If it is not found, the preview
                    // opens at position 0.
                    int position=0;
                    for (int i = 0; i <imglist.size() ; i++) {
                        if (span.getUrl().equals(imglist.get(i))){
                            position=i;
                            break;
                        }
                    }
                    Intent intent = new Intent(NewsInfoActivity1.this, ImgPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The cast depends on imglist being the ArrayList made in initView.
                    bundle.putStringArrayList("imglist", (ArrayList<String>) imglist);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }
        };
    }
    @Override
    protected void onDestroy() {
        // resetFontSize runs here as well as in onPause, so the scale is undone even if the screen
        // closes without pausing first.
        super.onDestroy();
        resetFontSize();
        // Unregisters before the views are unbound, so no login event can reach initData on a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        stopAnimator();
        if (unbinder != null) unbinder.unbind();
        if (shareDialog != null)
            shareDialog.onDestroyView();
        if (mHandler != null) {
            // Drops pending messages, including the repeating 404 tick, so that none touches the
            // unbound views.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (instance!=null)
        instance=null;

    }
}
