/*
 * Shows the detail screen for a limited-quota course offer and lets a logged-in user create an
 * order for it. initView sets up the status-bar spacer, the loading animation, the handler, the
 * horizontal recommendation list, the share dialog and the order progress dialog. initData posts
 * the intent's "fid" to the goodsinfo endpoint; on success it fills goodsInfo and kctjBeans and
 * sends message 101, so upDataViews fills the banner, quota progress, notice, price, HTML detail
 * and recommendations. The apply button either builds a LoginTipUtil or calls toOrder, which posts
 * to the order endpoint and, on status 1, sends message 102 to open the pay-way screen with the
 * parsed order.
 */
package com.dalbevex.jingtong.special.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.layout.progress.LoadingCustomView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.base.util.webview.MyWebView;
import com.dalbevex.jingtong.lesson.activity.lesson.ChoosePayWayActicity;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.adapter.lesson.RecommendLessonAdapter;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KctjBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.PayOrderInfo;
import com.dalbevex.jingtong.search.activity.SearchForLessonActivity;
import com.dalbevex.jingtong.special.domain.SpecialGoodsInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class SpecialLessonActivity extends BaseActivity {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_title_bg)
    ImageView viewTitleBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_last_card)
    TextView tvLastCard;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.loading_view)
    LoadingCustomView loadingView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.img_banner_bg)
    ImageView imgBannerBg;
    @BindView(R.id.img_banner_front)
    RoundedImageView imgBannerFront;
    @BindView(R.id.tv_must_know)
    TextView tvMustKnow;
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rec_lesson)
    RecyclerView recLesson;
    @BindView(R.id.ll_lesson_recommend)
    LinearLayout llLessonRecommend;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.img_animator)
    ImageView imgAnimator;

    /**
     * Created by initHandler with no Looper argument, so it is tied to the thread that builds it;
     * both network callbacks rebuild it if null before sending, and onDestroy drops anything still
     * queued.
     */
    private Handler mHandler;
    /**
     * Read from the intent extra "fid"; it is both the detail request parameter and the id put
     * into the share info, while ordering uses goodsInfo's own fid instead.
     */
    private String fid;
    //分享弹框的对象
    private ShareDialog shareDialog;
    //webView的管理对象
    private MyWebView myWebView;
    //课程详情的对象
    private SpecialGoodsInfo.GoodsInfo goodsInfo;
    //推荐课程的集合
    private List<KctjBean> kctjBeans = new ArrayList<>();
    //推荐课程的适配器
    private RecommendLessonAdapter recommendLessonAdapter;
    //生成订单对象
    private PayOrderInfo orderInfo;
    //进度条对话框
    private MyProgressBarDialog progressBarDialog;
    //动画控件
    private AnimationDrawable animationDrawable;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_special_lesson;
    }

    /**
     * 设置状态栏
     */
    private void initFindBar() {
        // Only on KitKat and later is the spacer sized to the status bar height; width is not
        // declared here, so it comes from BaseActivity.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //构建对象
            ViewGroup.LayoutParams layoutParams = viewTitleBg.getLayoutParams();
            //设置高度
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            //设置宽度
            layoutParams.width = width;
            //设置参数
            viewTitleBg.setLayoutParams(layoutParams);
        }
    }

    /**
     * 加载动画
     */
    private void initLoadingDialog() {
        // Falls back to findViewById when the bound field is still null, so the animation can
        // start even if binding has not filled these views.
        if (llLoading == null)
            llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        llLoading.setVisibility(View.VISIBLE);
        if (imgAnimator == null)
            imgAnimator = (ImageView) findViewById(R.id.img_animator);
        startAnimator(imgAnimator);
    }

    /**
     * 开启动画
     */
    private void startAnimator(ImageView imgAnimator) {
        // The resource must be an animation-list drawable, otherwise the cast below throws
        // ClassCastException; the drawable is kept in a field so stopAnimator can stop it later.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);   //加载动画资源
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 关闭动画
     */
    private void stopAnimator() {
        // Can be called any number of times: it runs on empty content, on page finish, at progress
        // 100 and in onDestroy, and the null checks cover the case where the loading views were
        // never set up.
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void initView() {
        //初始化头部标题栏
        initFindBar();
        //初始化加载动画
        initLoadingDialog();
        //消息集管理对象
        initHandler();
        //获得传递过来的id
        fid = getIntent().getStringExtra("fid");
        //布局管理器
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        //布局管理器设置水平
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recLesson.setLayoutManager(manager2);
        //实例化分享
        shareDialog = new ShareDialog(this, null, 7);
        //订单弹框
        if (progressBarDialog == null) {
            // Built once because of the null check, sized half the inherited screen width by a
            // fifth of its height.
            progressBarDialog = new MyProgressBarDialog(this, width / 2, height / 5);
            progressBarDialog.setMessage("订单生成中..");
        }

    }

    /**
     * 初始化webView
     */
    private void initWebView(SpecialGoodsInfo.GoodsInfo kcinfo) {
        //判断内容是否为空
        if (StringUtil.nil(kcinfo.getContent())) {
            // With no HTML content no page will ever finish loading, so the animation must be
            // stopped here or it would stay on screen; the share dialog keeps whatever info it was
            // built with.
            stopAnimator();
        } else {
            // Only the page-finished and progress callbacks do anything; link overrides and image
            // taps are ignored.
            myWebView = new MyWebView(this, wvDetail, new MyWebView.MyWebViewRequest() {
                @Override
                public void onShouldOverrideUrlLoading(WebView webView, String url) {

                }

                @Override
                public void showImageView(ArrayList<String> imgList, int position) {

                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    //页面加载完毕，将scrollView的位置设置为0
                    if (scrollView != null) {
                        // Posting runs the reset later on the UI thread instead of inside the web
                        // view callback; the inner null check covers scrollView being gone by the
                        // time the runnable runs.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (scrollView != null) {
                                    scrollView.scrollTo(0, 0);
                                    stopAnimator();
                                }
                            }
                        });

                    }
                }

                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    // Both this and onPageFinished can fire for one load; each only scrolls to the
                    // top and stops the animation, so running it twice changes nothing further.
                    if (progress == 100) {
                        //页面加载完毕，将scrollView的位置设置为0
                        if (scrollView != null) {
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (scrollView != null) {
                                        scrollView.scrollTo(0, 0);
                                        stopAnimator();
                                    }
                                }
                            });

                        }
                    }
                }
            });
            //设置webView的内容
            myWebView.setWebViewInfo(kcinfo.getContent());
            // Text taken from the loaded page becomes the share description, so sharing only gets
            // course details once the page has produced its text.
            myWebView.setGetWebTxt(new MyWebView.GetWebTxt() {
                @Override
                public void getWebText(String txt) {
                    //如果txt为空，则为""
                    String txtContent = "";
                    // A null or empty text is turned into "" so ShareInfo never gets null; the
                    // fields are read from goodsInfo, which is the same object passed in as
                    // kcinfo.
                    if (StringUtil.nil(txt)) {
                        txtContent = "";
                    } else {
                        txtContent = txt;
                    }
                    //构建分享信息
                    ShareInfo shareInfo = new ShareInfo(fid, goodsInfo.getKcname(), txtContent, goodsInfo.getFxurl(), goodsInfo.getBanner());
                    //设置分享信息
                    shareDialog.setInfo(shareInfo);
                }
            });

        }
    }

    @Override
    protected void initData() {
        //启动请求
        new NetworkTask(this, "/API/Yxztb/goodsinfo", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "--->>商品详情：" + resultDate);
                // The TypeReference keeps the generic type, so getInfo returns a SpecialGoodsInfo
                // rather than a plain JSON object.
                ResultInfo<SpecialGoodsInfo> res = JSON.parseObject(resultDate, new TypeReference<ResultInfo<SpecialGoodsInfo>>() {
                });
                // Any status other than 1, or a missing info block, does nothing here and leaves
                // the loading animation showing; kctjBeans is appended to, not replaced.
                if (res.getStatus() == 1 && res.getInfo() != null) {
                    //将kcxq的信息给到课程详情
                    if (res.getInfo().getKcxq() != null)
                        goodsInfo = res.getInfo().getKcxq();
                    //将推荐的课程放入到集合
                    if (res.getInfo().getKctj() != null)
                        kctjBeans.addAll(res.getInfo().getKctj());
                    if (mHandler == null)
                        initHandler();
                    // The view update goes through the handler as message 101 instead of being
                    // done directly in the callback.
                    mHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Only a toast is shown; the loading layer is not hidden on failure.
                showToast("网络异常");
            }
        }).execute("fid", fid);
    }

    /**
     * 设置view
     */
    private void upDataViews() {
        // goodsInfo stays null when the response had no kcxq block, in which case only the
        // recommendation part below runs.
        if (goodsInfo != null) {
            ImageUtil.onLoadPicWithTransform(goodsInfo.getBanner(), imgBannerBg);
            ImageUtil.onLoadPic(goodsInfo.getBanner(), imgBannerFront);
            if (goodsInfo.getKcname() != null)
                tvName.setText(goodsInfo.getKcname());
            else
                tvName.setText("");

            //剩余数量为0
            if (goodsInfo.getSyme() == 0) {
                tvProgress.setText("剩0%");
                loadingView.setProgress(100);
            }
            //限定数量与剩余数量相等
            else if (goodsInfo.getXdme() == goodsInfo.getSyme()) {
                tvProgress.setText("剩100%");
                loadingView.setProgress(0);
            }
            //按剩余数量占限定数量的比例计算
            else {
                //计算进度
                int progress = 100 - ((int) ((((float) (goodsInfo.getXdme() - goodsInfo.getSyme()) / (float) (goodsInfo.getXdme()))) * 100));
                //设置进度
                loadingView.setProgress(progress);
                //设置文字内容
                tvProgress.setText("剩" + progress + "%");
            }

            //剩余张数
            tvLastCard.setText("剩余" + goodsInfo.getSyme() + "张");

            //购买学员须知
            if (goodsInfo.getGmxz() != null)
                tvMustKnow.setText(goodsInfo.getGmxz());

            //设置课程的详情
            initWebView(goodsInfo);
            //设置售价
            if (!StringUtil.nil(goodsInfo.getKcjg()))
                tvPrice.setText(goodsInfo.getKcjg());
        }
        //判断是否有推荐的课程
        if (!StringUtil.isEmptyList(kctjBeans)) {
            llLessonRecommend.setVisibility(View.VISIBLE);
            recommendLessonAdapter = new RecommendLessonAdapter(kctjBeans, this);
            recLesson.setAdapter(recommendLessonAdapter);
            recommendLessonAdapter.setOnItemClickViewListener(new OnItemClickRecyclerViewListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                    //跳转到详情页面
                    Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                    // position indexes kctjBeans, the same list handed to the adapter, so the item
                    // opens with its own fid.
                    i.putExtra("kcfid", kctjBeans.get(position).getFid());
                    startActivity(i);
                }

                @Override
                public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                    Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                    i.putExtra("kcfid", kctjBeans.get(position).getFid());
                    startActivity(i);
                    // Long press opens the same page as a tap, and returning false does not mark
                    // the event consumed.
                    return false;
                }
            });

        } else
            llLessonRecommend.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {

        //返回按钮
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //分享按钮
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
            }
        });

        //按钮绑定点击
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转搜索界面
                Intent intent = new Intent(SpecialLessonActivity.this, SearchForLessonActivity.class);
                // An empty keyword opens the search screen without a preset search term.
                intent.putExtra("keyword", "");
                startActivity(intent);
            }
        });

        //申请
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state comes from the application-wide instance; when logged out,
                // constructing LoginTipUtil with this activity is the whole path and no order
                // request is made.
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(SpecialLessonActivity.this);
                } else {
                    //订单
                    toOrder();
                }
            }
        });

    }

    /**
     * 订单
     */
    private void toOrder() {
        // goodsInfo is null until the detail response arrives, so pressing apply before that does
        // nothing.
        if (goodsInfo == null)
            return;
        //显示进度条
        if (progressBarDialog != null && !progressBarDialog.isShowing()) {
            progressBarDialog.showDialog();
        }
        //启动订单的请求
        new NetworkTask(this, "/API/Yxztb/scdd", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                //解析数据
                orderInfo = JSON.parseObject(resultDate, new TypeReference<PayOrderInfo>() {
                });
                LogUtil.e("TAG", "----->>订单详情" + resultDate);
                //判断为空,以及结果值
                if (orderInfo != null && orderInfo.getStatus() == 1) {
                    if (mHandler == null)
                        initHandler();
                    // The progress dialog is left open here; message 102 closes it just before
                    // opening the pay screen.
                    mHandler.sendEmptyMessage(102);
                } else {
                    // On a failed status the server message is shown if parsing gave an object,
                    // and the dialog is closed either way.
                    if (orderInfo != null)
                        showToast(orderInfo.getMsg());
                    //进度条关闭
                    if (progressBarDialog != null) {
                        progressBarDialog.closeDialog();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                //进度条关闭
                if (progressBarDialog != null) {
                    progressBarDialog.closeDialog();
                }
            }
        }).execute("sessionid", JingTongApplication.instance.sessonId, "userfid", JingTongApplication.instance.userFid, "kcmxfid", goodsInfo.getFid());
    }

    /**
     * 消息集管理
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:   //刷新界面
                        upDataViews();
                        break;
                    // Reads goodsInfo without a null check; it is only sent from toOrder, which
                    // returns early when goodsInfo is null.
                    case 102://跳转至付款界面
                        //进度条关闭
                        if (progressBarDialog != null) {
                            progressBarDialog.closeDialog();
                        }
                        Intent intent = new Intent(SpecialLessonActivity.this, ChoosePayWayActicity.class);
                        intent.putExtra("kcname", goodsInfo.getKcname());
                        // putExtra with an object only compiles if PayOrderInfo is Serializable or
                        // Parcelable, so the order is passed along as a whole.
                        intent.putExtra("orderInfo", orderInfo);
                        intent.putExtra("goodType", 2);//商品类型
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded so the share dialog receives intents coming back to this activity; shareDialog
        // is created in initView.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share dialog as well.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //动画关闭
        stopAnimator();
        //消息集置空
        if (mHandler != null) {
            // A null token removes every pending message and callback, so a late 101 or 102 cannot
            // update views or start screens after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (progressBarDialog != null && progressBarDialog.isShowing()) {
            // Closing a still-visible dialog here keeps it from outliving its activity window.
            progressBarDialog.closeDialog();
        }

    }
}
