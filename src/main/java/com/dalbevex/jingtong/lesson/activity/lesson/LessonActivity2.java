/*
 * Shows one course's detail page, using the id passed in the "kcfid" extra. initView prepares the
 * lists, layout managers, status-bar spacer and dialogs. initData shows a looping loading
 * animation and posts a detail request. A successful reply stores lessonData and wdsc, then sends
 * message 301 to mHandler. The handler runs updateView, which fills every section, sets hasGetData
 * and decides buyStatue. The click handlers read hasGetData, buyStatue and hasCollect to choose
 * between the call dialog, navigation, favoriting, registration and class or organization pages. A
 * login-success event fetches the data again.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.ScrollListView;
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
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity;
import com.dalbevex.jingtong.lesson.adapter.lesson.CenterPicAdapterForLesson;
import com.dalbevex.jingtong.lesson.adapter.lesson.ClassesDetailAdapter;
import com.dalbevex.jingtong.lesson.adapter.lesson.LessonPreviewViewPagerAdapter;
import com.dalbevex.jingtong.lesson.adapter.lesson.RecommendLessonAdapter;
import com.dalbevex.jingtong.lesson.domain.AttentionResultInfo;
import com.dalbevex.jingtong.lesson.domain.Wdsc;
import com.dalbevex.jingtong.lesson.domain.new_lesson.BcxqBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KcinfoBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KctjBean;
import com.dalbevex.jingtong.lesson.domain.new_lesson.MyLessonBean;
import com.dalbevex.jingtong.lesson.util.CountCallPhoneNum;
import com.dalbevex.jingtong.news.activity.ImgPreviewActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonActivity2 extends BaseActivity {

    private static final String TAG = LessonActivity2.class.getSimpleName();

    /**
     * Assigned to the current activity in initView. This class never resets it.
     */
    public static LessonActivity2 instance;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.img_call_phone)
    ImageView imgCallPhone;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.tv_kc_name)
    TextView tvKcName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_jg_type)
    TextView tvJgType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_howfar)
    TextView tvHowfar;
    @BindView(R.id.img_headpic)
    RoundedImageView imgHeadpic;
    @BindView(R.id.tv_jg_name)
    TextView tvJgName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ll_lesson_num)
    LinearLayout ll_lesson_num;

    @BindView(R.id.ll_simple_time)
    LinearLayout ll_simple_time;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.wv_introduction)
    WebView wvIntroduction;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.rv_center_pic)
    RecyclerView rvCenterPic;

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @BindView(R.id.img_goto_jg)
    ImageView imgGotoJg;

    @BindView(R.id.ll_organization)
    LinearLayout llOrganization;

    private LessonPreviewViewPagerAdapter picAdapter;
    private ShareDialog shareDialog;
    private CenterPicAdapterForLesson centerPicAdapterForLesson;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private BaseAlertDialog callDialog;
    private View callDialogView;
    private AnimationDrawable animationDrawable;
    private Handler mHandler;
    private MyWebView myWebView;
    private MyLessonBean lessonData;
    //是否 加载完数据
    private boolean hasGetData = false;
    private TextView call_tv_alter_tip_title;
    /**
     * Starts at 2 and changes only in updateView. It becomes 0 when the registration deadline has
     * passed, or 1 when registration has not opened yet. The apply button reads it to choose
     * between favoriting, a closed notice and registration. ChooseClassActivity receives it too.
     */
    private int buyStatue = 2;  //报名状态 0报名截止、1收藏、2可以报名
    /**
     * Set by updateView from wdsc, then flipped by toAttention and toCancleAttention when the
     * server reports status 1. It is set to true only at points where wdsc is non-null, which
     * toCancleAttention depends on.
     */
    private boolean hasCollect = false;
    /**
     * Comes from the detail reply's kcinfo, or is created in toAttention when that is null.
     * toCancleAttention sends its scfid as the favorite id.
     */
    private Wdsc wdsc;
    private int picPosition;
    private List<KcinfoBean.PiclistBean> piclist;
    private String phoneNum;
    private List<String> imgList;
    private String kcFid;
    private RecommendLessonAdapter recommendLessonAdapter;
    private List<KctjBean> kctjBeanList;

    @BindView(R.id.tv_activityLesson_tip)
    TextView tv_activityLesson_tip;//活动课程提示

    @BindView(R.id.tv_syme)
    TextView tv_syme;

    @BindView(R.id.ll_syme)
    LinearLayout ll_syme;

    @BindView(R.id.ll_open_introduction)
    LinearLayout llOpenIntroduction;
    @BindView(R.id.tv_open_introduction)
    TextView tvOpenIntroduction;
    @BindView(R.id.img_open_introduction)
    ImageView imgOpenIntroduction;
    @BindView(R.id.tv_lesson_introduction)
    TextView tvLessonIntroduction;
    @BindView(R.id.rv_kc_recommend)
    RecyclerView rvKcRecommend;
    @BindView(R.id.tv_kc_recommend)
    TextView tv_kc_recommend;
    @BindView(R.id.ll_open_lesson_tip)
    LinearLayout llOpenLessonTip;
    @BindView(R.id.tv_open_lesson_tip)
    TextView tvOpenLessonTip;


    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.tv_open_time)
    TextView tv_open_time; //开始时间
    private List<BcxqBean> bcxqBeanList;

    @BindView(R.id.slv_classes)
    ScrollListView slvClasses;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    @BindView(R.id.tv_kcbc)
    TextView tvKcbc; //课程班次

    @BindView(R.id.ll_bmxz)
    LinearLayout ll_bmxz;

    @BindView(R.id.view_kcbc)
    View viewKcbc;

    private ClassesDetailAdapter classesDetailAdapter;

    @BindView(R.id.tv_apply_must_know)
    TextView tvApplyMustKnow;

    //获取图片
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        // Downloads the image with a blocking stream from the URL. Any exception, including a bad
        // URL, makes it return null. The display width is the smaller of the inherited width minus
        // 28 and wh[0]. The height keeps the image's aspect ratio using integer math. Example:
        // width 1080 and wh[0] 1080 give 1052; an 800x600 image then gets 1052 * 600 / 800 = 789.
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");     //获取网路图片
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // wh is treated as width in wh[0] and height in wh[1]. Both entries are overwritten
            // before use.
            int[] wh = DisplayUtil.getScreenSize(LessonActivity2.this);
            int screenWith = width - 28;
            if (screenWith < wh[0]) {
                wh[0] = screenWith;
            }
            wh[1] = wh[0] * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();

            drawable.setBounds(0, 0, wh[0], wh[1]);     //设置图片在html文本中的大小
            return drawable;
        }
    };

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_lesson2;
    }

    /**
     * 获取传递过来的值
     */
    private void getIntentData() {
        // Android returns null when the extra is absent. The null is then sent as kcmxfid and
        // scfid in requests, and passed to the call counter.
        kcFid = getIntent().getStringExtra("kcfid");
    }

    /**
     * 根据手机版本设置导航栏高度
     */
    private void initFindBar() {
        // 只有在Android4.4以上版本才能使用沉浸式

        if (Build.VERSION.SDK_INT >= 19) {

            // 获取线性布局实例
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();

            // 获取系统状态栏高度
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            // 将沉浸式状态栏 高度设为 系统状态栏高度
            layoutParams.height = statusBarHeight;
            // Sizing the spacer to the status bar height pushes the page content below the
            // immersive status bar. Below API 19 the spacer keeps its layout-defined size and
            // visibility.
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化loading Dialog
     */
    private void initLoadingDialog() {
        // Looks the views up again if binding left them null, because the animation must have a
        // view to run on.
        if (ll_loading == null) {
            ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        // On success the overlay is hidden by the web view callbacks in initWebView; only message
        // 302 hides it directly.
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    private void startAnimator(ImageView imgAnimator) {
        // The resource must be an animation-list so the cast succeeds. The drawable is kept in a
        // field so stopAnimator can stop it later.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1); //通过设置这个资源文件
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    private void stopAnimator() {
        // Both null checks let this run from onDestroy or on a failed request, even before any
        // animation has started.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void initView() {
        // EventBus registration is paired with the unregister in onDestroy.
        instance = this;
        EventBus.getDefault().register(this);
        initFindBar();
        // The handler must exist before initData posts its request, because the network callbacks
        // send messages to it.
        initHandler();
        getIntentData();
        // The lists are created once here. updateView clears and refills them, so a reload after
        // login does not duplicate entries.
        bcxqBeanList = new ArrayList<>();
        piclist = new ArrayList<>();
        kctjBeanList = new ArrayList<>();
        imgList = new ArrayList<>();
        //设置图片 长宽比例
        setBannerSize();

        //初始化中间滑动图
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCenterPic.setLayoutManager(manager);

        //推荐课程
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvKcRecommend.setLayoutManager(manager2);
        //初始化dialog
        intiDialog();

    }

    /**
     * 设置图片大小
     */
    private void setBannerSize() {

        ViewGroup.LayoutParams lp = imgBanner.getLayoutParams();
        // Sets a 16:9 banner based on the inherited width, with integer division. Example: a width
        // of 1080 gives 1080 * 9 / 16 = 607.
        lp.width = width;
        lp.height = width * 9 / 16;
        imgBanner.setLayoutParams(lp);
    }

    private void intiDialog() {
        //分享dialog
        shareDialog = new ShareDialog(LessonActivity2.this, null, 2);
        //电话dialog
        OnCallListener call = new OnCallListener();
        // Inflated with no parent because BaseAlertDialog hosts the view through getPopupView. One
        // OnCallListener serves both the cancel and call buttons.
        callDialogView = LayoutInflater.from(LessonActivity2.this).inflate(R.layout.dialog_alert_tip, null);
        callDialogView.findViewById(R.id.alert_tip_btn_cancle).setOnClickListener(call);
        Button call_btn_sure = (Button) callDialogView.findViewById(R.id.alert_tip_btn_sure);
        call_btn_sure.setOnClickListener(call);
        // The title view is kept so the call button's handler can show the current phoneNum each
        // time the dialog opens.
        call_tv_alter_tip_title = (TextView) callDialogView.findViewById(R.id.alert_tip_title);
        call_btn_sure.setText(CommonUtil.getString(R.string.call));
        callDialog = new BaseAlertDialog(LessonActivity2.this) {
            @Override
            public View getPopupView() {
                return callDialogView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };
        // The dialog slides up from the inherited height to 0 on show and back down to height on
        // exit.
        callDialog.setmShowAnimator(AnimatorUtil.bottomToTop(callDialogView, height, 0));
        callDialog.setmExitAnimator(AnimatorUtil.topToBottom(callDialogView, 0, height));

    }

    @Override
    protected void initData() {
        //显示loading框 imgAnimator
        initLoadingDialog();
        // The reply must deserialize into ResultInfo<MyLessonBean>. Only status 1 with a non-null
        // info counts as success; anything else sends 302, which only stops the loading animation.
        NetworkTask task = new NetworkTask(LessonActivity2.this, "/API/Kcmxb/newkcxqy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "------->>课程详情：" + resultDate);
                ResultInfo<MyLessonBean> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<MyLessonBean>>() {
                });
                if (result.getInfo() != null && result.getStatus() == 1) {
                    lessonData = result.getInfo();
                    wdsc = result.getInfo().getKcinfo().getWdsc();
                    // The UI update goes through mHandler so updateView runs on the thread that
                    // created the handler in initView, not inside the network callback.
                    mHandler.sendEmptyMessage(301);
                } else {
                    mHandler.sendEmptyMessage(302);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                mHandler.sendEmptyMessage(302);
            }
        });
        //判断是否已经登录
        if (JingTongApplication.instance.isLogin) {
            //页面数据要显示距离，还要传经纬度
            task.execute("kcmxfid", kcFid, "userfid", JingTongApplication.instance.userFid,
                    "lat1", JingTongApplication.instance.abstractLocation_latitude + "",
                    "lng1", JingTongApplication.instance.abstractLocation_longitude + "");
        } else {
            // The request omits userfid here, so no user-specific favorite state can come back.
            task.execute("kcmxfid", kcFid, "lat1", JingTongApplication.instance.abstractLocation_latitude + "",
                    "lng1", JingTongApplication.instance.abstractLocation_longitude + "");
        }
    }


    @Override
    protected void initEvent() {
        //返回
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //电话
        imgCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows phoneNum only after updateView has run; before that the user
                // just gets a "loading" toast. The background dims to 0.5 and is set back to 1.0
                // when the dialog is dismissed by cancel or after dialing.
                if (hasGetData) {
                    if (callDialog != null && !callDialog.isShowing()) {
                        call_tv_alter_tip_title.setText(phoneNum);
                        callDialog.show();
                        CommonUtil.setBgAlpha(0.5f, LessonActivity2.this);
                    }
                } else {
                    showToast("数据获取中..");
                }
            }
        });

        //地址导航
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasGetData) {
                    KcinfoBean kcInfo = lessonData.getKcinfo();
                    if (kcInfo == null) {
                        showToast("地址信息为空！");
                    } else {
                        Intent navIntent = new Intent(LessonActivity2.this, BaiduNavigationActivity.class);
                        String jd, s;
                        // Empty longitude (jd) or latitude (wd) values fall back to "0" before
                        // Double.valueOf, so a course without coordinates still opens navigation
                        // at 0,0. Note the argument order: jd before wd.
                        if (StringUtil.nil(kcInfo.getJd())) {
                            jd = "0";
                        } else {
                            jd = kcInfo.getJd();
                        }
                        if (StringUtil.nil(kcInfo.getWd())) {
                            s = "0";
                        } else {
                            s = kcInfo.getWd();
                        }
                        NavigationInfo navInfo = new NavigationInfo(kcInfo.getNickname(), kcInfo.getAddress(),
                                kcInfo.getHowfar(), Double.valueOf(jd), Double.valueOf(s));
                        navIntent.putExtra("info", navInfo);
                        navIntent.putExtra("type", "0");
                        startActivity(navIntent);
                    }
                } else {
                    showToast("数据获取中..");
                }
            }
        });

        //分享
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
            }
        });

        //按钮申请
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: login first, then collect mode (1), closed (0),
                // and finally the remaining-seats check and registration. If data has not loaded
                // and buyStatue is still 2, a click does nothing.
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(LessonActivity2.this);
                } else {
                    //收藏
                    if (buyStatue == 1) {
                        if (hasCollect) {
                            //取消收藏
                            toCancleAttention();
                        } else {
                            toAttention();
                        }//报名截止
                    } else if (buyStatue == 0) {
                        showToast("报名已截止");
                        //报名
                    } else if (hasGetData && lessonData.getKcinfo().getSyme() <= 0) {
                        //余名额不足
                        showToast("剩余名额为0");
                    } else if (hasGetData) {
                        Intent intent = new Intent(LessonActivity2.this, WriteApplyInfoActivity.class);
                        intent.putExtra("kcmxfid", lessonData.getKcinfo().getFid());
                        startActivity(intent);
                    }

                }
            }
        });

        //去机构
        llOrganization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks lessonData rather than hasGetData. lessonData is set in the network
                // callback, before the handler runs updateView.
                if (lessonData != null) {
                    Intent i = new Intent(LessonActivity2.this, OrganizationActivity.class);
                    i.putExtra("jgfid", lessonData.getKcinfo().getJgfid());
                    startActivity(i);
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void toAttention() {
        // Favorites this course with type "4" and the course id as scfid. A status-1 reply fills
        // wdsc from the server's fid. That fid becomes the scfid that toCancleAttention later
        // sends, and the reply message becomes the button label. The toast shows the server
        // message whatever the status.
        NetworkTask task = new NetworkTask(LessonActivity2.this, "/API/Wdsc/guanzhu", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>() {
                });
                if (info.getStatus() == 1) {
                    if (wdsc == null) {
                        wdsc = new Wdsc();
                    }
                    wdsc.setFid(info.getFid());
                    wdsc.setGuanzhu(info.getMsg());
                    wdsc.setScfid(info.getFid());
                    hasCollect = true;
                    btnApply.setText("已收藏");
                }
                showToast(info.getMsg());
                btnApply.setEnabled(true);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                btnApply.setEnabled(true);
            }
        });
//		fid    用户 id
//		sessionid
//		type    4   课程
//		scfid   被关注者 id  
        task.execute("fid", JingTongApplication.instance.userFid, "sessionid"
                , JingTongApplication.instance.sessonId, "type", "4", "scfid", kcFid);
    }

    /**
     * 取消关注
     */
    private void toCancleAttention() {
        //fid        收藏 id
        //sessionid
        NetworkTask task = new NetworkTask(LessonActivity2.this, "/API/Wdsc/qxgz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>() {
                });
                if (info.getStatus() == 1) {
                    hasCollect = false;
                    btnApply.setText("收藏");
                }
                showToast(info.getMsg());
                btnApply.setEnabled(true);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                btnApply.setEnabled(true);
            }
        });
        // Sends the stored favorite id, not the course id. A status-1 reply resets the button to
        // the plain favorite label.
        task.execute("fid", wdsc.getScfid(), "sessionid"
                , JingTongApplication.instance.sessonId, "userfid", JingTongApplication.instance.userFid);
    }

    /**
     * 拨打电话
     */
    private void toCall() {
        //检测是否有拨打电话权限
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // Without the permission, there are two paths. If the system wants a rationale shown, the
        // user is sent to this app's settings page to grant it by hand. Otherwise the runtime
        // permission is requested with request code 1.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                showToast("请授权!");
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            // Dials only when the permission is already granted.
            CallPhone();
        }
    }

    //calling phone
    private void CallPhone() {
        // With no number the dialog stays open and only a toast appears.
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("号码不能为空！");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // ACTION_CALL dials at once instead of opening the dialer, which is why CALL_PHONE is
            // checked first.
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
            // Records the call with the course id, the number and the organization id from kcinfo.
            // The dialog is then closed and the background dimming removed.
            new CountCallPhoneNum(this, kcFid, phoneNum, lessonData.getKcinfo().getJgfid());
            callDialog.dismiss();
            CommonUtil.setBgAlpha(1.0f, LessonActivity2.this);
        }
    }

    //	获得课程数据
    private void updateView() {

        // Set first, so the click handlers unlock as soon as the page is filled, even when kcinfo
        // turns out to be null.
        hasGetData = true;
        bcxqBeanList.clear();
        piclist.clear();
        imgList.clear();
        kctjBeanList.clear();
        KcinfoBean kcinfo = lessonData.getKcinfo();
        if (kcinfo != null) {

            //html
            initWebView(kcinfo);

            //课程封面图
            if (!StringUtil.nil(kcinfo.getBanner())) {
                ImageUtil.onLoadPicAndSave(kcinfo.getBanner(), imgBanner, R.mipmap.icon_place_holder);
            }

            //课程名称
            if (!StringUtil.nil(kcinfo.getKcname())) {
                tvKcName.setText(kcinfo.getKcname());
            }

            //适龄段
            if (!StringUtil.nil(kcinfo.getSynld())) {
                tvAge.setText(kcinfo.getSynld());
            }

            // Course type 1 shows lesson count, schedule and remaining seats. Type 2 hides the
            // lesson count. Type 3 hides all three. Any other value leaves their visibility as it
            // was.
            if (kcinfo.getKclx() == 1) {
                ll_lesson_num.setVisibility(View.VISIBLE);
                ll_simple_time.setVisibility(View.VISIBLE);
                ll_syme.setVisibility(View.VISIBLE);
                tv_syme.setText(kcinfo.getSyme() + "名"); // 课程余名额
            } else if (kcinfo.getKclx() == 2) {
                ll_lesson_num.setVisibility(View.GONE);
                ll_simple_time.setVisibility(View.VISIBLE);
                ll_syme.setVisibility(View.VISIBLE);
                tv_syme.setText(kcinfo.getSyme() + "名"); //余名额
            } else if (kcinfo.getKclx() == 3) {
                ll_lesson_num.setVisibility(View.GONE);
                ll_simple_time.setVisibility(View.GONE);
                ll_syme.setVisibility(View.GONE);
            }

            //课程类型
            if (!StringUtil.nil(kcinfo.getSkxs())) {
                tvType.setText(kcinfo.getSkxs());
            }

            //总课数
            tvNum.setText(kcinfo.getKssum() + "节");

            //每次课时长
            if (!StringUtil.nil(kcinfo.getKssc())) {
                tvTime.setText(kcinfo.getKssc() + "分钟");
            }

            //课程适用时间
            if (kcinfo.getFirstkstime() != null && kcinfo.getLastjstime() != null) {
                // Both course dates are formatted with the year-month-day pattern and joined with
                // a dash.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                String startTime = sdf.format(kcinfo.getFirstkstime());
                String endTime = sdf.format(kcinfo.getLastjstime());

                tvDate.setText(startTime + "-" + endTime);
            }

            //课程地址
            if (!StringUtil.nil(kcinfo.getAddress())) {
                tvAddress.setText(kcinfo.getAddress());
            }
            // The address TextView must be selected for its marquee scrolling to run.
            tvAddress.setSelected(true); //跑马灯效果

            //课程距离
            if (!StringUtil.nil(kcinfo.getHowfar())) {
                // howfar must be an integer string. It is converted to a readable distance by
                // StringUtil.toFriendDistance.
                int howfar = Integer.parseInt(kcinfo.getHowfar());
                tvHowfar.setText(StringUtil.toFriendDistance(howfar));

            }

            //机构头像
            if (!StringUtil.nil(kcinfo.getHeadpic())) {
                ImageUtil.onLoadPic(kcinfo.getHeadpic(), imgHeadpic);
            }

            //机构名称
            if (!StringUtil.nil(kcinfo.getNickname())) {
                tvJgName.setText(kcinfo.getNickname());
            }

            //机构类型
            if (!StringUtil.nil(kcinfo.getTypedescript())) {
                tvJgType.setText(kcinfo.getTypedescript());
            }
            tv_activityLesson_tip.setText("本班次最低满" + kcinfo.getZdcbrs() + "人开班，如报名截止仍不满开班条件，则班次取消。已支出的报名费在截止后两个工作日内原路退回。");

            // A time difference of "-1" for the registration end marks registration as closed.
            // buyStatue becomes 0 and the button is faded to half opacity.
            if (lessonData.getKcinfo().getBmjssj() != null
                    && StringUtil.caculateTimeDifference(lessonData.getKcinfo().getBmjssj()).equals("-1")) {
                buyStatue = 0;
                btnApply.setAlpha(0.5f);
            }

            // A positive difference for the registration start means registration has not opened.
            // This block runs after the deadline check, so it overrides a 0 with 1. The button
            // switches to favorite mode, labelled from wdsc.getGuanzhu(), and the opening time is
            // shown. Nothing here sets buyStatue back to 2, so a value from an earlier load
            // remains after a reload.
            if (lessonData.getKcinfo().getBmkssj() != null
                    && (Double.valueOf(StringUtil.caculateTimeDifference(lessonData.getKcinfo().getBmkssj())) > 0)) {
                if (wdsc != null) {
                    if (wdsc.getSfgz() == 1) {
                        hasCollect = true;
                    } else {
                        hasCollect = false;
                    }
                    btnApply.setText(wdsc.getGuanzhu());
                } else {
                    btnApply.setText("收藏");
                }
                tv_open_time.setVisibility(View.VISIBLE);
                String timeCut = StringUtil.caculateTimeDifference(lessonData.getKcinfo().getBmkssj());
                // The difference string is parsed as a long and formatted by
                // StringUtil.TimeDistance before " 开放报名" is appended.
                timeCut = StringUtil.TimeDistance(Long.valueOf(timeCut));
                //设置开放报名时间
                tv_open_time.setText(timeCut + "开放报名");
                buyStatue = 1;
                btnApply.setEnabled(true);
            } else {
                tv_open_time.setVisibility(View.GONE);
            }

            //添加班次
            if (StringUtil.isEmptyList(lessonData.getBcxq())) {
                ll_bmxz.setVisibility(View.GONE);
                slvClasses.setVisibility(View.GONE);
                tvKcbc.setVisibility(View.GONE); //课程班次
                viewKcbc.setVisibility(View.GONE);
            } else {
                slvClasses.setVisibility(View.VISIBLE);
                tvKcbc.setVisibility(View.VISIBLE); //课程班次
                viewKcbc.setVisibility(View.VISIBLE);
                ll_bmxz.setVisibility(View.GONE);
                bcxqBeanList.addAll(lessonData.getBcxq());
                classesDetailAdapter = new ClassesDetailAdapter(bcxqBeanList, this);
                slvClasses.setAdapter(classesDetailAdapter);
                // buyStatue is read when the class is clicked, so the chooser gets the current
                // registration state. The class's position is sent as "index".
                classesDetailAdapter.setOnTextViewClickListener(new ClassesDetailAdapter.OnTextViewClickListener() {
                    @Override
                    public void onTextViewClick(BcxqBean info, int position) {
                        Intent intent = new Intent(LessonActivity2.this, ChooseClassActivity.class);
                        intent.putExtra("info", info);
                        intent.putExtra("buyStatue", buyStatue);
                        intent.putExtra("kcmxfid", kcinfo.getFid());
                        intent.putExtra("index", position);
                        startActivity(intent);
                    }
                });
            }
            tvOpenLessonTip.setText("本班次最低满" + kcinfo.getZdcbrs() + "人开班，如报名截止仍不满开班条件，则班次取消。已支出"
                    + "的报名费在截止后两个工作日内原路退回。");

            //设置图片
            if (!StringUtil.isEmptyList(kcinfo.getPiclist()) && kcinfo.getPiclist().size() > 1) {
                piclist.addAll(kcinfo.getPiclist());
                for (int i = 0; i < piclist.size(); i++) {
                    imgList.add(piclist.get(i).getPic());
                }
                centerPicAdapterForLesson = new CenterPicAdapterForLesson(piclist, this);
                rvCenterPic.setAdapter(centerPicAdapterForLesson);
                // A tap opens ImgPreviewActivityURLUnComplete and a long press opens
                // ImgPreviewActivity. Both receive the full URL list and the clicked position.
                centerPicAdapterForLesson.setOnItemClickViewListener(new OnItemClickRecyclerViewListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                        picPosition = position;
                        Intent intent = new Intent(LessonActivity2.this, ImgPreviewActivityURLUnComplete.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("imglist", (ArrayList) imgList);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                        picPosition = position;
                        Intent intent = new Intent(LessonActivity2.this, ImgPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("imglist", (ArrayList) imgList);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        return false;
                    }
                });

            } else {
                rvCenterPic.setVisibility(View.GONE);
            }

            //课程推荐
            if (!StringUtil.isEmptyList(lessonData.getKctj())) {
                tv_kc_recommend.setVisibility(View.VISIBLE);
                rvKcRecommend.setVisibility(View.VISIBLE);
                kctjBeanList.addAll(lessonData.getKctj());
                recommendLessonAdapter = new RecommendLessonAdapter(kctjBeanList, this);
                rvKcRecommend.setAdapter(recommendLessonAdapter);
                // Tapping or long-pressing a recommendation opens a new LessonActivity2 for that
                // course and finishes this one, so the back stack does not grow.
                recommendLessonAdapter.setOnItemClickViewListener(new OnItemClickRecyclerViewListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                        Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                        i.putExtra("kcfid", kctjBeanList.get(position).getFid());
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                        Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                        i.putExtra("kcfid", kctjBeanList.get(position).getFid());
                        startActivity(i);
                        finish();
                        return false;
                    }
                });

            } else {
                tv_kc_recommend.setVisibility(View.GONE);
                rvKcRecommend.setVisibility(View.GONE);
            }

            //给机构电话赋值
            phoneNum = kcinfo.getTel();
            if (!StringUtil.nil(kcinfo.getKcjg())) {
                tvPrice.setText(kcinfo.getKcjg());
            } else {
                // An empty price is shown as "0".
                tvPrice.setText("0");
            }
        }

    }

    //初始化webView
    private void initWebView(final KcinfoBean kcinfo) {
        //html
        if (!StringUtil.nil(kcinfo.getContent())) {
            // Builds the web view only when the course has HTML content. Without content, neither
            // callback below runs, so neither of them hides the loading overlay.
            myWebView = new MyWebView(this, wvIntroduction, new MyWebView.MyWebViewRequest() {
                @Override
                public void onShouldOverrideUrlLoading(WebView webView, String s) {

                }

                @Override
                public void showImageView(ArrayList<String> imgList, int position) {
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    //webview加载完成后恢复到顶部
                    if (scrollView != null) {
                        // Posted to the ScrollView so the scroll to the top happens after the new
                        // content has been laid out. scrollView is checked again inside the
                        // Runnable because it runs later.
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
                public void onProgressChanged(WebView webView, int i) {
                    // Reaching 100% progress does the same reset as onPageFinished, whichever
                    // comes first. Running it twice only scrolls to the top again.
                    if (i == 100) {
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

            myWebView.setWebViewInfo(kcinfo.getContent());
            // Once the text is extracted from the HTML, it becomes the share description alongside
            // the course id, name and banner. It also sets the share statistics to the course id
            // and the current userFid.
            myWebView.setGetWebTxt(new MyWebView.GetWebTxt() {
                @Override
                public void getWebText(String txt) {
                    //title 属于 share的title
                    ShareInfo sf = new ShareInfo(kcinfo.getFid(), kcinfo.getKcname(), txt, "", kcinfo.getBanner());
                    //统计使用  ID  类型  用户id
                    shareDialog.setStatistical(kcinfo.getFid(), "", JingTongApplication.instance.userFid);
                    shareDialog.setInfo(sf);
                }
            });
        }
    }


    class OnCallListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Chooses the action by button id. Cancel closes the dialog and restores the
            // background; the call button goes through the permission check in toCall.
            switch (v.getId()) {
                case R.id.alert_tip_btn_cancle://取消拨打电话
                    if (callDialog != null && callDialog.isShowing()) {
                        callDialog.dismiss();
                        CommonUtil.setBgAlpha(1f, LessonActivity2.this);
                    }
                    break;
                case R.id.alert_tip_btn_sure://确定拨打电话
                    toCall();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusResult(Integer tag) {
        // Only a login-success tag reloads the page. The reload repeats initData, so the request
        // now includes userfid and the favorite state.
        if (tag != null && tag == EventStatuTag.LOGINSUCESS) {
            initData();
        }
    }

    //handler更新数据
    private void initHandler() {
        if (mHandler == null) {
            // Created only once. 301 runs updateView after a successful load, 302 hides the
            // loading overlay after a failure, and other codes are ignored.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 301:
                            updateView();
                            break;
                        case 302:
                            stopAnimator();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded unchanged so the share dialog receives the new intent.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded unchanged so the share dialog receives every activity result.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //及时销毁Handler
        if (mHandler != null) {
            // Removes any pending 301 or 302 so updateView or stopAnimator does not run after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }
        // Stops the loading animation in case the page is closed while it is still running.
        stopAnimator();
    }
}
