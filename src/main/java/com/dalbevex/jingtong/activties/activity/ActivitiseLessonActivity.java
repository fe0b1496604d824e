/*
 * Shows the detail page of one course, identified by the "fid" extra, and lets the user apply,
 * phone the organizer, open the organization or a map, view pictures and share. initView prepares
 * the status-bar spacer, the loading animation, the call dialog, the share dialog and the banner
 * sizes. initData then posts the course id, plus user id and location, to the server; its success
 * handler stores lessonData and calls upDataView, which fills every view and loads the HTML
 * content. The loading animation stops once that page finishes or when there is no content. The
 * click handlers and the call flow read the shared fields lessonData, popUrl and phoneNum that
 * upDataView filled.
 */
package com.dalbevex.jingtong.activties.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.ScrollViewOnScrollChanged;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.AnimatorUtil;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.DisplayUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.base.util.webview.MyWebView;
import com.dalbevex.jingtong.index.domain.NavigationInfo;
import com.dalbevex.jingtong.lesson.activity.BaiduNavigationActivity;
import com.dalbevex.jingtong.lesson.activity.ImgPreviewActivityURLUnComplete;
import com.dalbevex.jingtong.lesson.activity.lesson.WriteApplyInfoActivity;
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity;
import com.dalbevex.jingtong.lesson.adapter.lesson.CenterPicAdapterForLesson;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KcinfoBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.MyLessonBean;
import com.dalbevex.jingtong.lesson.util.CountCallPhoneNum;
import com.dalbevex.jingtong.news.activity.ImgPreviewActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import info.hoang8f.widget.FButton;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 课程详情
 */
public class ActivitiseLessonActivity extends BaseActivity {
    /**
     * Parsed server payload; stays null until a successful response with status 1, and the click
     * handlers treat null as "not loaded yet".
     */
    private MyLessonBean lessonData;
    /**
     * Picture URLs in the same order as piclist, so an adapter position indexes both lists and can
     * be passed straight to the preview screens.
     */
    private List<String> imgList;
    private List<KcinfoBean.PiclistBean> piclist;
    /**
     * Organizer phone number from the course; CallPhone refuses to dial when it is empty.
     */
    private String phoneNum;
    /**
     * Sign-up notice address; once non-empty, both apply buttons route through ApplyRuleActivity
     * instead of the sign-up form.
     */
    public String popUrl;
    /**
     * Last tapped picture position, written by both click callbacks.
     */
    private int picPosition;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.img_headpic)
    RoundedImageView imgHeadpic;
    @BindView(R.id.img_call_phone)
    ImageView imgCallPhone;
    @BindView(R.id.tv_jg_name)
    TextView tvJgName;
    @BindView(R.id.tv_jg_type)
    TextView tvJgType;
    @BindView(R.id.ll_organization)
    LinearLayout llOrganization;
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(R.id.view_scroll)
    View viewScroll;
    @BindView(R.id.rimg_banner)
    RoundedImageView rimgBanner;
    @BindView(R.id.tv_fit_age)
    TextView tvFitAge;
    @BindView(R.id.tv_lesson_type)
    TextView tvLessonType;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.tv_single_time)
    TextView tvSingleTime;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.btn_apply)
    FButton btnApply;
    @BindView(R.id.btn_apply2)
    Button btnApply2;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.rv_center_pic)
    RecyclerView rvCenterPic;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_howfar)
    TextView tvHowfar;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_lesson_introduction)
    TextView tvLessonIntroduction;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ty_last_position)
    TextView tyLastPosition;
    /**
     * 拨打电话
     */
    private View callDialogView;
    private BaseAlertDialog callDialog;
    @BindView(R.id.view_mask2)
    ImageView viewMask2;
    @BindView(R.id.view_mask)
    ImageView viewMask;
    @BindView(R.id.img_top_banner)
    ImageView imgTopBanner;
    @BindView(R.id.srcollview)
    ScrollViewOnScrollChanged scrollview;
    @BindView(R.id.ll_bmxz)
    LinearLayout llBmxz;
    @BindView(R.id.rl_bmxz)
    RelativeLayout rlBmxz;
    @BindView(R.id.ll_bottom2)
    LinearLayout llBottom2;
    @BindView(R.id.ll_time_count)
    LinearLayout llTimeCount;
    @BindView(R.id.rl_top_title)
    RelativeLayout rlTopTitle;
    @BindView(R.id.rl_context)
    RelativeLayout rlContext;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * 分享
     */
    private ShareDialog shareDialog;
    /**
     * Last created instance of this screen, assigned in initView.
     */
    public static ActivitiseLessonActivity instance;

    /**
     * Title view inside the call dialog, reused by upDataView to show the phone number before the
     * dialog opens.
     */
    private TextView call_tv_alter_tip_title;
    @BindView(R.id.view_bar)
    View viewBar;
    //键
    private String fid;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    public String themeColor;

    private boolean isTop = true;//当前状态是否在顶部
    private CenterPicAdapterForLesson centerPicAdapterForLesson;
    /**
     * Scroll distance over which the colored mask fades in; computed in initTopImageView and read
     * by the scroll listener.
     */
    private int maskHeight = 0;
    private MyWebView myWebView;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_activitise_lesson;
    }

    /**
     * 初始化顶部条
     */
    private void initFindBar() {

        // The spacer takes the status bar's height only on KitKat and later; below that it keeps
        // its layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams vlp = viewBar.getLayoutParams();
            vlp.height = StatusBarUtil.getStatusBarHeight(this);
            viewBar.setLayoutParams(vlp);
            viewBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // intiDialog must run before any data arrives, because upDataView writes into
        // call_tv_alter_tip_title, which it creates.
        initFindBar();
        initOnLoadDialog();
        intiDialog();
        instance = this;
        tvTitle.setText("课程详情");

        imgList = new ArrayList<>();
        piclist = new ArrayList<>();

        // Created here so the getWebText callback in initWebView can fill in share info later; the
        // share dialog has no course details until that callback runs.
        shareDialog = new ShareDialog(this, null, 2);

        fid = getIntent().getStringExtra("fid");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCenterPic.setLayoutManager(manager);
        // Sizes the banner and masks now, so maskHeight is known before any scroll event arrives.
        initTopImageView();
    }

    /**
     * 轮播区域宽高
     */
    private void initTopImageView() {
        ViewGroup.LayoutParams lp = imgTopBanner.getLayoutParams();
        lp.width = DisplayUtil.getScreenSize(ActivitiseLessonActivity.this)[0];
        // Keeps a 360:269 aspect ratio at full screen width; e.g. a 1080 px wide screen at density
        // 3 gives 1080 * 807 / 1080 = 807 px high.
        lp.height = lp.width * CommonUtil.dp2px(269) / CommonUtil.dp2px(360);
        imgTopBanner.setLayoutParams(lp);

        ViewGroup.LayoutParams m1 = viewMask.getLayoutParams();
        m1.width = lp.width;
        m1.height = lp.height;
        viewMask.setLayoutParams(m1);

        ViewGroup.LayoutParams m2 = viewMask2.getLayoutParams();
        m2.width = lp.width;
        // The lower mask is 130 dp shorter than the banner; with the numbers above that is 807 -
        // 390 = 417 px, which becomes maskHeight.
        m2.height = lp.height - CommonUtil.dp2px(130);//先固定
        maskHeight = m2.height;
        viewMask2.setLayoutParams(m2);
    }

    /**
     * 初始化加载进度条
     */
    private void initOnLoadDialog() {
        // Falls back to findViewById when the bound fields are still null at this point.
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
     * 设置加载动画
     *
     * @param imgAnimator 动画控件
     */
    private void startAnimator(ImageView imgAnimator) {
        //设置动画
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        //获取动画
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        //启动动画
        animationDrawable.start();
    }

    /**
     * Hides the loading overlay and stops the frame animation; safe to call more than once, as
     * onDestroy does after the page load.
     */
    private void stopAnimator() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * 加载课程详情
     *
     * @param kcInfo 课程实体
     */
    private void initWebView(final KcinfoBean kcInfo) {
        // With no course content there is no page load to wait for, so the loading overlay is
        // removed right away.
        if (StringUtil.nil(kcInfo.getContent())) {
            stopAnimator();
            return;
        }
        if (kcInfo.getContent() == null) {
            if (scrollview != null) {
                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollview != null) {
                            scrollview.fullScroll(View.FOCUS_UP);
                            stopAnimator();
                        }
                    }
                });
            }
        } else {
            //初始化设置
            wvContent.setBackgroundColor(0);//设置透明
            // The WebView is fully transparent so the theme color set on rlContext shows through
            // behind the course text.
            wvContent.getBackground().setAlpha(0);
            myWebView = new MyWebView(ActivitiseLessonActivity.this, wvContent, new MyWebView.MyWebViewRequest() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    // Posting the scroll lets it run after the layout grows to fit the loaded
                    // page; the page scrolls back to the top before the loading overlay
                    // disappears.
                    if (scrollview != null) {
                        scrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                if (scrollview != null) {
                                    scrollview.scrollTo(0, 0);
                                    stopAnimator();
                                }
                            }
                        });
                    }

                }

                @Override
                public void onProgressChanged(WebView webView, int position) {

                }

                @Override
                public void onShouldOverrideUrlLoading(WebView webView, String url) {

                }

                @Override
                public void showImageView(ArrayList<String> imgList, int position) {

                }
            });

            // SINGLE_COLUMN makes the HTML content fit the screen width.
            myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //内容
            myWebView.setWebViewInfo(kcInfo.getContent());

            // Share info is only built once the text of the content is extracted; the share dialog
            // then gets the course id, name, that text and the banner image.
            myWebView.setGetWebTxt(new MyWebView.GetWebTxt() {
                @Override
                public void getWebText(String s) {
                    ShareInfo sf = new ShareInfo(kcInfo.getFid(), kcInfo.getKcname(), s, "", kcInfo.getBanner());
                    //设置数据统计
                    shareDialog.setStatistical(kcInfo.getFid(), "", JingTongApplication.instance.userFid);
                    //设置分享信息
                    shareDialog.setInfo(sf);
                }
            });


        }
    }

    @Override
    protected void initData() {
        // The success handler runs upDataView whether or not parsing succeeded. The exception
        // handler only shows a toast.
        NetworkTask task = new NetworkTask(this, "/API/Kcmxb/newkcxqy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "------->>课程详情：" + resultDate);
                ResultInfo<MyLessonBean> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<MyLessonBean>>() {
                });

                // Course data is kept only when status is 1 and info is present; otherwise the
                // server message is shown and lessonData stays as it was.
                if (result.getInfo() != null && result.getStatus() == 1) {
                    lessonData = result.getInfo();
                } else {
                    showToast(result.getMsg());
                }
                upDataView();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        // Logged-in users also send their user id; both branches send the course id and the
        // current coordinates as strings.
        if (JingTongApplication.instance.isLogin) {
            task.execute(
                    "kcmxfid", fid,
                    "userfid", JingTongApplication.instance.userFid,
                    "lat1", JingTongApplication.instance.abstractLocation_latitude + "",
                    "lng1", JingTongApplication.instance.abstractLocation_longitude + ""
            );
        } else {
            task.execute("kcmxfid", fid,
                    "lat1", JingTongApplication.instance.abstractLocation_latitude + "",
                    "lng1", JingTongApplication.instance.abstractLocation_longitude + "");
        }
    }

    private void upDataView() {
        viewMask2.requestFocus();
        // Without course data nothing is filled in, and the loading overlay keeps running.
        if (lessonData == null) {
            return;
        }
        final KcinfoBean kcInfo = lessonData.getKcinfo();
        if (kcInfo != null) {
            //加载课程详情
            initWebView(kcInfo);
            phoneNum = kcInfo.getTel();
            // The dialog title shows the number the user is about to call.
            call_tv_alter_tip_title.setText(phoneNum);
            //报名须知
            if (!StringUtil.nil(kcInfo.getBmxy())) {
                popUrl = kcInfo.getBmxy();
            }
            // A zflc of 1 selects the online-payment layout: the second bottom bar and the sign-up
            // notice sections are shown, and the first bar is hidden. Any other value does the
            // reverse.
            if (kcInfo.getZflc() == 1) {
                //线上支付
                llBottom.setVisibility(View.GONE);
                llBottom2.setVisibility(View.VISIBLE);

                rlBmxz.setVisibility(View.VISIBLE);
                llBmxz.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                llBottom2.setVisibility(View.GONE);

                rlBmxz.setVisibility(View.GONE);
                llBmxz.setVisibility(View.GONE);
            }

            if (!StringUtil.nil(kcInfo.getKcjg())) {
                tvPrice.setText(kcInfo.getKcjg());
            } else {
                // A missing price is shown as 0.00.
                tvPrice.setText("0.00");
            }

            phoneNum = kcInfo.getTel();

            //设置主题色
            if (!StringUtil.nil(kcInfo.getLbbjcolor())) {
                themeColor = kcInfo.getLbbjcolor();

                // The color string must be in a format Color.parseColor accepts, such as #RRGGBB;
                // otherwise it throws IllegalArgumentException. The same color goes on the scroll
                // background, the content area and the fading mask.
                viewScroll.setBackgroundColor(Color.parseColor(kcInfo.getLbbjcolor()));
                rlContext.setBackgroundColor(Color.parseColor(kcInfo.getLbbjcolor()));
                viewMask.setBackgroundColor(Color.parseColor(kcInfo.getLbbjcolor()));
            }
            //顶部banner
            ImageUtil.onLoadPic(kcInfo.getHdbanner(), imgTopBanner);
            //课程banner
            ImageUtil.onLoadPic(kcInfo.getBanner(), rimgBanner);
            if (kcInfo.getKcname() != null) {
                tvLessonName.setText(kcInfo.getKcname());
            }
            if (kcInfo.getSynld() != null) {
                tvFitAge.setText(kcInfo.getSynld());
            }
            if (kcInfo.getSkxs() != null) {
                tvLessonType.setText(kcInfo.getSkxs());
            }

            // A lesson count of 0 hides the row; the text below is still set, so it reads "0节" if
            // the row is shown again.
            if (kcInfo.getKssum() == 0) {
                llTimeCount.setVisibility(View.GONE);
            } else {
                llTimeCount.setVisibility(View.VISIBLE);
            }
            tvTimeCount.setText("" + kcInfo.getKssum() + "节");
            tvSingleTime.setText("" + kcInfo.getKssc() + "分钟");
            // The date range is shown only when both first-start and last-end times are present;
            // e.g. a start on 3 March and an end on 15 April show as 03月03日-04月15日.
            if (kcInfo.getFirstkstime() != null && kcInfo.getLastjstime() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                String str_start = sdf.format(kcInfo.getFirstkstime());
                String str_end = sdf.format(kcInfo.getLastjstime());
                tvStartTime.setText(str_start + "-" + str_end);
            }

            tvAddress.setText(kcInfo.getAddress());

            int howfar = 0;
            if (kcInfo.getHowfar() != null) {
                // The distance string must be a plain integer, or parseInt throws
                // NumberFormatException; a null distance is shown as 0.
                howfar = Integer.parseInt(kcInfo.getHowfar());
            }
            tvHowfar.setText(StringUtil.toFriendDistance(howfar));
            //机构头像
            ImageUtil.onLoadPic(kcInfo.getHeadpic(), imgHeadpic);
            if (kcInfo.getNickname() != null) {
                tvJgName.setText(kcInfo.getNickname());
            }
            if (kcInfo.getTypedescript() != null) {
                tvJgType.setText(kcInfo.getTypedescript());
            }

            //剩余学位
            tyLastPosition.setText("" + kcInfo.getSyme());

            //侧边图片
            if (!StringUtil.isEmptyList(kcInfo.getPiclist()) && kcInfo.getPiclist().size() > 1) {
                // Both lists are appended to rather than replaced, so they hold one page's
                // pictures only while upDataView runs once per screen.
                piclist.addAll(kcInfo.getPiclist());
                for (int i = 0; i < piclist.size(); i++) {
                    imgList.add(piclist.get(i).getPic());
                }
                centerPicAdapterForLesson = new CenterPicAdapterForLesson(piclist, this);
                rvCenterPic.setAdapter(centerPicAdapterForLesson);
                centerPicAdapterForLesson.setOnItemClickViewListener(new OnItemClickRecyclerViewListener() {
                    // A tap opens ImgPreviewActivityURLUnComplete and a long press opens
                    // ImgPreviewActivity. Both pass the tapped index and the whole URL list in a
                    // bundle.
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        picPosition = position;
                        Intent intent = new Intent(ActivitiseLessonActivity.this, ImgPreviewActivityURLUnComplete.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("imglist", (ArrayList<String>) imgList);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                        picPosition = position;

                        Intent intent = new Intent(ActivitiseLessonActivity.this, ImgPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("imglist", (ArrayList<String>) imgList);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        // Returning false reports the long press as unconsumed to the listener's
                        // caller.
                        return false;
                    }
                });

            } else {
                rvCenterPic.setVisibility(View.GONE);
            }

            //判断是否可以报名,分别设置其透明度
            String start = StringUtil.caculateTimeDifference(kcInfo.getBmkssj());
            String end = StringUtil.caculateTimeDifference(kcInfo.getBmjssj());
            // If either time comes back as "-1", both apply buttons are drawn at half opacity.
            // They stay clickable, and onViewClicked repeats its own checks.
            if (start.equals("-1") || end.equals("-1")) {
                btnApply.setAlpha(0.5f);
                btnApply2.setAlpha(0.5f);
            }
        }

    }


    @Override
    protected void initEvent() {
        scrollview.setOnScollChangedListener(new ScrollViewOnScrollChanged.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ScrollViewOnScrollChanged who, int l, int t, int oldl, int oldt) {
                //根据滚动的y坐标设置遮罩透明度
                if (t <= maskHeight) {
                    double alp = (double) t / maskHeight;
                    viewMask.setAlpha((float) alp);
                }

                if (t > 0 && isTop) {
                    isTop = false;
                } else if (t == 0) {
                    isTop = true;
                }

            }
        });
    }

    @OnClick({R.id.img_return, R.id.ll_address, R.id.btn_apply, R.id.btn_apply2, R.id.img_call_phone, R.id.img_right, R.id.ll_organization})
    public void onViewClicked(View view) {
        // These four targets need loaded course data; until it arrives their taps are ignored,
        // while return, share and call still work.
        if ((view.getId() == R.id.ll_organization || view.getId() == R.id.ll_address || view.getId() == R.id.btn_apply || view.getId() == R.id.btn_apply2)
                && (lessonData == null || lessonData.getKcinfo() == null)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.img_right:
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
                break;
            case R.id.btn_apply:
                //线下报名
                if (!JingTongApplication.instance.isLogin) {
                    // Only a LoginTipUtil is constructed here; no sign-up screen is opened for a
                    // guest.
                    LoginTipUtil loginTip = new LoginTipUtil(this);
                } else {
                    //判断是否可以报名
                    if (!StringUtil.caculateTimeDifference(lessonData.getKcinfo().getBmkssj()).equals("-1")) {
                        showToast("活动尚未开始");
                    } else if (lessonData.getKcinfo().getBmjssj() == null || !StringUtil.caculateTimeDifference(lessonData.getKcinfo().getBmjssj()).equals("-1")) {
                        if (lessonData.getKcinfo().getSyme() > 0) {

                            // Checks run in this order: started, deadline open, seats left, then
                            // the route. An empty popUrl goes straight to a form, picked by
                            // payment mode. A notice address goes to ApplyRuleActivity with the
                            // payment mode as "payway".
                            if (StringUtil.nil(popUrl)) {
                                if (lessonData.getKcinfo().getZflc() == 1) {
                                    //在线支付
                                    Intent intent = new Intent(this, WriteApplyInfoActivity.class);
                                    // The online-payment form receives the course id under
                                    // "kcmxfid", while the other two screens receive it under
                                    // "fid".
                                    intent.putExtra("kcmxfid", lessonData.getKcinfo().getFid());
                                    startActivity(intent);
                                } else {
                                    Intent i = new Intent(this, WriteActivitiesApplyInfo.class);
                                    i.putExtra("fid", lessonData.getKcinfo().getFid());
                                    startActivity(i);
                                }
                            } else {
                                Intent i = new Intent(this, ApplyRuleActivity.class);
                                i.putExtra("fid", lessonData.getKcinfo().getFid());
                                i.putExtra("payway", lessonData.getKcinfo().getZflc());
                                startActivity(i);
                            }

                        } else {
                            showToast("剩余学位为0，请选择其他课程");
                        }
                    } else {
                        showToast("报名已截止，请选择其他课程");
                    }
                }
                break;
            case R.id.btn_apply2:
                //线上报名
                if (!JingTongApplication.instance.isLogin) {
                    LoginTipUtil loginTip = new LoginTipUtil(this);
                } else {
                    //判断是否可以报名
                    if (!StringUtil.caculateTimeDifference(lessonData.getKcinfo().getBmkssj()).equals("-1")) {
                        showToast("活动尚未开始");
                    } else {
                        // Same outcomes as btn_apply, but seats are checked before the deadline. A
                        // course that is both closed and full says "full" here and "closed" on the
                        // other button.
                        if (lessonData.getKcinfo().getSyme() > 0) {
                            if (lessonData.getKcinfo().getBmjssj() == null || !StringUtil.caculateTimeDifference(lessonData.getKcinfo().getBmjssj()).equals("-1")) {
                                if (StringUtil.nil(popUrl)) {
                                    if (lessonData.getKcinfo().getZflc() == 1) {
                                        //在线支付
                                        Intent intent = new Intent(this, WriteApplyInfoActivity.class);
                                        intent.putExtra("kcmxfid", lessonData.getKcinfo().getFid());
                                        startActivity(intent);
                                    } else {
                                        Intent i = new Intent(this, WriteActivitiesApplyInfo.class);
                                        i.putExtra("fid", lessonData.getKcinfo().getFid());
                                        startActivity(i);
                                    }
                                } else {
                                    Intent i = new Intent(this, ApplyRuleActivity.class);
                                    i.putExtra("fid", lessonData.getKcinfo().getFid());
                                    i.putExtra("payway", lessonData.getKcinfo().getZflc());
                                    startActivity(i);
                                }
                            } else {
                                showToast("报名已截止，请选择其他课程");
                            }
                        } else {
                            showToast("剩余学位为0，请选择其他课程");
                        }

                    }
                }
                break;
            case R.id.img_call_phone:
                //拨打电话
                if (callDialog != null && !callDialog.isShowing()) {
                    callDialog.show();
                }
                break;
            case R.id.ll_organization:
                //机构详情
                Intent i = new Intent(this, OrganizationActivity.class);
                // The organization screen is opened even when jgfid is null, just without that
                // extra.
                if (lessonData.getKcinfo().getJgfid() != null) {
                    i.putExtra("jgfid", lessonData.getKcinfo().getJgfid());
                }
                startActivity(i);
                break;

            case R.id.ll_address:
                //跳转地图
                Intent intent = new Intent(ActivitiseLessonActivity.this, BaiduNavigationActivity.class);

                String jd, s;
                // Missing coordinates default to "0"; non-empty values must parse as doubles or
                // Double.valueOf throws NumberFormatException.
                if (StringUtil.nil(lessonData.getKcinfo().getJd())) {
                    jd = "0";
                } else {
                    jd = lessonData.getKcinfo().getJd();
                }

                if (StringUtil.nil(lessonData.getKcinfo().getWd())) {
                    s = "0";
                } else {
                    s = lessonData.getKcinfo().getWd();
                }


                // The map screen gets the organizer name, address, distance string and the two
                // coordinates, with type "0".
                NavigationInfo navInfo = new NavigationInfo(lessonData.getKcinfo().getNickname(), lessonData.getKcinfo().getAddress(), lessonData.getKcinfo().getHowfar(), Double.valueOf(jd), Double.valueOf(s));


                intent.putExtra("info", navInfo);
                intent.putExtra("type", "0");
                startActivity(intent);

                break;
        }

    }

    /**
     * 拨打电话对话框按钮回调
     */
    class OnCallListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Cancel only closes the dialog and restores full background opacity; confirm starts
            // the permission check before dialing.
            switch (v.getId()) {

                case R.id.alert_tip_btn_cancle:
                    if (callDialog != null && callDialog.isShowing()) {
                        callDialog.dismiss();
                        CommonUtil.setBgAlpha(1f, ActivitiseLessonActivity.this);
                    }
                    break;

                case R.id.alert_tip_btn_sure:
                    toCall();
                    break;
            }
        }
    }

    private void intiDialog() {
        OnCallListener call = new OnCallListener();
        // The inflated view is owned by the dialog below and returned from getPopupView each time
        // it is shown.
        callDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        callDialogView.findViewById(R.id.alert_tip_btn_cancle).setOnClickListener(call);

        Button call_btn_sure = (Button) callDialogView.findViewById(R.id.alert_tip_btn_sure);
        call_btn_sure.setOnClickListener(call);
        call_tv_alter_tip_title = (TextView) callDialogView.findViewById(R.id.alert_tip_title);
        call_btn_sure.setText(CommonUtil.getString(R.string.call));
        // 拨打电话对话框
        callDialog = new BaseAlertDialog(this) {

            @Override
            public View getPopupView() {
                return callDialogView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };
        // The dialog slides in from an offset of height to 0 and slides back out the same way.
        callDialog.setmShowAnimator(AnimatorUtil.bottomToTop(callDialogView, height, 0));
        callDialog.setmExitAnimator(AnimatorUtil.topToBottom(callDialogView, 0, height));
    }

    private void toCall() {
        //检查是否有拨打电话权限
        if (ContextCompat.checkSelfPermission(ActivitiseLessonActivity.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is true after an earlier denial. Then the app's
            // settings page is opened instead of asking again; otherwise the system prompt is
            // shown with request code 1.
            if (ActivityCompat.shouldShowRequestPermissionRationale(ActivitiseLessonActivity.this,
                    Manifest.permission.CALL_PHONE)) {
                // ① 一般情况下如果用户之前拒绝过权限申请，会走到这儿
                showToast("请授权!");
                //打开应用设置界面
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);
            } else {
                // ② 申请权限
                ActivityCompat.requestPermissions(ActivitiseLessonActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            //直接拨打电话
            CallPhone();
        }
    }

    private void CallPhone() {
        // An empty number is rejected before any call intent is built.
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("号码不能为空！");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL dials at once without a dialer confirmation, which is why toCall checks
            // CALL_PHONE first.
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);

            //拨打次数
            CountCallPhoneNum cp = new CountCallPhoneNum(ActivitiseLessonActivity.this, fid, phoneNum, lessonData.getKcinfo().getJgfid());
            callDialog.dismiss();
            CommonUtil.setBgAlpha(1f, ActivitiseLessonActivity.this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that reach this screen again are passed on to the share dialog so it can handle
        // share results.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share dialog as well, after the base handling.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }
        // Also stops the loading animation in case the page never finished loading.
        stopAnimator();
    }

    /**
     * Html.ImageGetter callback that loads each image source synchronously from its URL and scales
     * it to fit the text width; it returns null if the URL cannot be parsed or read.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            //适应手机屏幕
            int[] wh = DisplayUtil.getScreenSize(ActivitiseLessonActivity.this);
            // The target width is the smaller of the screen width and width minus 28.
            int screenWith = width - 28;
            if (screenWith < wh[0]) {
                wh[0] = screenWith;
            }
            // Height keeps the image's aspect ratio; e.g. a 600x400 image at a target width of
            // 1052 gets 1052 * 400 / 600 = 701.
            wh[1] = (wh[0] * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, wh[0], wh[1]);

            return drawable;
        }
    };
}
