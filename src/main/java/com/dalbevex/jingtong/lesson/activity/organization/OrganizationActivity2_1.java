/*
 * Shows an organization's detail page: a collapsing header with logo, name, rating, certification
 * badges, address and follow count, above a list of introduction, courses and paged reviews.
 * initData sends three independent requests (details, first page of courses, first page of
 * reviews); each success stores its result in a field and posts message 10001 to mHandler, whose
 * handleMessage calls updateViews. updateViews pushes the latest lists into the adapter and, on
 * the first call that has organization data, fills the header and wires its listeners. Review
 * paging runs through loadMoreComment, page and count, with setCanLoadMore deciding whether more
 * may load. The phone, share and follow buttons drive a call dialog behind a runtime permission
 * check, a share dialog, and follow/unfollow requests.
 */
package com.dalbevex.jingtong.lesson.activity.organization;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.RoundImageView;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.AnimatorUtil;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.domain.NavigationInfo;
import com.dalbevex.jingtong.lesson.activity.BaiduNavigationActivity;
import com.dalbevex.jingtong.lesson.activity.ImgPreviewActivityURLUnComplete;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.adapter.lesson.LessonPreviewViewPagerAdapter;
import com.dalbevex.jingtong.lesson.adapter.organization.OrganizationAdapter;
import com.dalbevex.jingtong.lesson.domain.AttentionResultInfo;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KcinfoBean;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationInfo;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonCommentInfo;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonInfo;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonInfoResult;
import com.dalbevex.jingtong.lesson.util.CountCallPhoneNum;
import com.dalbevex.jingtong.search.domain.lesson.SearchLessonBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationActivity2_1 extends BaseActivity {
    /**
     * Request code passed to requestPermissions for CALL_PHONE; onActivityResult uses the same
     * value to keep these results away from the share dialog.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Organization id read from the "jgfid" extra and sent as the key in every request here,
     * including the call counter; it is null if the extra is absent.
     */
    private String fid;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.title_image)
    RoundImageView titleImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rb_pf_1)
    RatingBar rbScrol1;
    @BindView(R.id.rb_pf_2)
    RatingBar rbScrol2;
    @BindView(R.id.tv_scrol)
    TextView tvScrol2;
    @BindView(R.id.img_jingtong_certification)
    ImageView imgJingtongCertification;
    @BindView(R.id.img_jingtong_certification_1)
    ImageView imgJingtongCertification1;
    @BindView(R.id.img_business_certification)
    ImageView imgBusinessCertification;
    @BindView(R.id.img_business_certification_1)
    ImageView imgBusinessCertification1;
    @BindView(R.id.tv_lesson)
    TextView tvLesson;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_phone_1)
    ImageView imgPhone1;
    @BindView(R.id.rl_pj)
    RelativeLayout rlPj;
    @BindView(R.id.rl_js)
    RelativeLayout rlJs;
    @BindView(R.id.rl_lesson)
    RelativeLayout rlLesson;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.ptr_rec)
    PullToRefreshRecyclerView ptrRec;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.tv_descript)
    TextView tvDescript;
    @BindView(R.id.ll_introduction)
    LinearLayout ll_introduction;
    @BindView(R.id.ll_introduction_1)
    LinearLayout ll_introduction_1;
    @BindView(R.id.head_bg)
    View headBg;
    @BindView(R.id.ll_expain_content)
    LinearLayout llExpainContent;
    @BindView(R.id.line_bg)
    View lineBg;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_collectNum)
    TextView tvCollectNum;
    @BindView(R.id.img_kb)
    ImageView img_bk;
    @BindView(R.id.img_kb2)
    ImageView img_bk2;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_collect_1)
    ImageView imgCollect1;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_collection)
    LinearLayout llCollecttion;
    @BindView(R.id.rl_name)
    LinearLayout rlName;
    /**
     * Vertical manager for ptrRec; the tab clicks cast ptrRec's manager back to
     * LinearLayoutManager, so it must stay a LinearLayoutManager.
     */
    private LinearLayoutManager layoutManager;
    private ShareDialog shareDialog;//分享dialog
    /**
     * isIn and isOut record which side of the 60dp logo-size threshold the header was last
     * animated for, so each start/end animation pair runs once per crossing rather than on every
     * offset callback.
     */
    private boolean isIn = false;
    private boolean isOut = false;
    /**
     * Result of the details request; updateViews does nothing until this is set, even when course
     * or review data has already arrived.
     */
    private OrganizationInfo organizationInfo;
    private Handler mHandler;
    private List<OrganizationLessonInfo> lessonInfoList;
    /**
     * Reviews shown in the list; replaced by the first page and extended by loadMoreComment, and
     * compared with count to decide whether more can load.
     */
    private List<OrganizationLessonCommentInfo.CommentBean> pjxxlist;
    /**
     * Pictures copied from the organization's picture list in updateViews; imgList holds the same
     * URLs as plain strings for the image preview screen.
     */
    private List<KcinfoBean.PiclistBean> picInfoList;
    private List<String> imgList;
    /**
     * Last review page requested; loadMoreComment increments it before sending and steps it back
     * when the server returns no more or the request fails.
     */
    private int page = 1;
    private AnimationDrawable animationDrawable;
    private OrganizationAdapter adapter;
    /**
     * Follow state shown by the collect icons; set from attentionInfo on the first updateViews.
     */
    private boolean isCollect = false;
    private String phoneNum;
    private BaseAlertDialog callDialog;
    private View callDialogView;
    private TextView call_tv_alter_tip_title;
    private LessonPreviewViewPagerAdapter picAdapter;
    /**
     * Follow record from the details response, or one created by toAttention; its status (1 =
     * followed) picks follow versus unfollow, and its scfid is the id sent to unfollow.
     */
    private OrganizationInfo.WdgzBean attentionInfo;
    private int picPosition;
    /**
     * Total number of reviews reported by the review request; 0 disables loading more.
     */
    private long count = 0;

    @Override
    protected int getLayoutRsid() {
        // Layout resource supplying the views bound by the @BindView fields above.
        return R.layout.activity_organization2_1;
    }

    private void initFindBar() {

    }

    private void getIntentDate() {
        // Reads the organization id passed by the caller under "jgfid".
        fid = getIntent().getStringExtra("jgfid");
    }

    /**
     * Shows the loading overlay and starts its frame animation; stopAnimator hides it again once
     * the details request succeeds.
     */
    private void initLoadingDialog() {
        // Falls back to a direct lookup when the bound field is still null, so the overlay can be
        // shown regardless of binding state.
        if (ll_loading == null) {
            ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    private void startAnimator(ImageView imgAnimator) {
        // The refresh_animator drawable must be an animation list, because the next line casts the
        // image's drawable to AnimationDrawable.
        imgAnimator.setImageResource(R.drawable.refresh_animator);
        // Kept in a field so stopAnimator and onDestroy can stop the same animation.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    private void stopAnimator() {
        // Both null checks let this run from onDestroy even if the overlay was never started.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the @Subscribe method below only receives
        // events while registered.
        EventBus.getDefault().register(this);
        initLoadingDialog();
        getIntentDate();
        // Created early so responses that arrive before any other setup can still post their
        // refresh message; the network callbacks also recreate it if it is null.
        initHandler();
        picInfoList = new ArrayList<>();
        pjxxlist = new ArrayList<>();
        imgList = new ArrayList<>();
        // picAdapter shares the picInfoList instance, so pictures added in updateViews are the
        // same list the adapter holds.
        picAdapter = new LessonPreviewViewPagerAdapter(this, picInfoList);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Resizes the logo and swaps the header styling as the app bar collapses, driven by
        // verticalOffset (0 when fully expanded, negative while collapsing).
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // lp is the view's own layout params object, mutated in place and then reapplied
                // with setLayoutParams.
                ViewGroup.LayoutParams lp = titleImage.getLayoutParams();
                // Logo side shrinks one pixel per pixel of collapse: for an offset of -30dp it
                // becomes 80dp, for -52dp it reaches 58dp.
                lp.width = CommonUtil.dp2px(110) + verticalOffset;
                lp.height = CommonUtil.dp2px(110) + verticalOffset;
                // Crossing below 60dp shows the compact introduction row and animates it in while
                // the expanded one animates out; the flags keep this from repeating until the size
                // rises above 60dp again.
                if (!isIn) {
                    if (lp.height <= CommonUtil.dp2px(60)) {
                        ll_introduction.setVisibility(View.VISIBLE);
                        CommonUtil.startAnimation(ll_introduction);
                        CommonUtil.endAnimation(ll_introduction_1);
                        isIn = true;
                        isOut = false;
                    }
                }
                // Crossing back above 60dp reverses the animations and hides the compact row.
                if (!isOut) {
                    if (lp.height > CommonUtil.dp2px(60)) {
                        CommonUtil.endAnimation(ll_introduction);
                        CommonUtil.startAnimation(ll_introduction_1);
                        ll_introduction.setVisibility(View.GONE);
                        isIn = false;
                        isOut = true;
                    }
                }
                // Fully expanded (offset 0): clamps the logo to 110dp with a 20dp corner radius
                // and applies the expanded header background, lines and hidden follow bar.
                if (lp.height >= CommonUtil.dp2px(110)) {
                    titleImage.setCurrRound(CommonUtil.dp2px(20));
                    lp.width = CommonUtil.dp2px(110);
                    lp.height = CommonUtil.dp2px(110);
                    titleImage.setLayoutParams(lp);
                    ll_introduction.setVisibility(View.GONE);
                    //背景
                    titleImage.setBackground(null);
                    llExpainContent.setBackgroundResource(R.mipmap.bg_organization_head_2);
                    headBg.setVisibility(View.GONE);
                    lineBg.setVisibility(View.VISIBLE);
                    viewRight.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    llCollecttion.setVisibility(View.GONE);
                } else if (lp.height <= CommonUtil.dp2px(58)) {
                    titleImage.setCurrRound(CommonUtil.dp2px(4));
                    lp.width = CommonUtil.dp2px(58);
                    lp.height = CommonUtil.dp2px(58);
                    titleImage.setLayoutParams(lp);
                    ll_introduction.setVisibility(View.VISIBLE);
                    //背景
                    llExpainContent.setBackgroundResource(R.color.transparent);
                    headBg.setVisibility(View.VISIBLE);
                    lineBg.setVisibility(View.GONE);
                    viewRight.setVisibility(View.GONE);
                    viewTop.setVisibility(View.GONE);
                    titleImage.setBackground(CommonUtil.getDrawable(R.drawable.rectangle_transparent_with_gray_border_r4));
                    llCollecttion.setVisibility(View.VISIBLE);
                } else {
                    titleImage.setLayoutParams(lp);
                }
            }
        });
        // The list, dialogs and listeners are set up after the offset listener; the listener
        // itself only touches bound views.
        initRec();
        initPicDialog();
        intiDialog();
    }


    private void initRec() {
        layoutManager = new LinearLayoutManager(CommonUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRec.setLayoutManager(layoutManager);
        // Pull-to-refresh is disabled, so onRefresh below is never meant to fire; only load-more
        // is used.
        ptrRec.setPullRefreshEnabled(false);
        ptrRec.setLoadingMoreEnabled(true);
        ptrRec.displayLastRefreshTime(true);
        ptrRec.setPullToRefreshListener(new PullToRefreshListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Fetches the next review page when the user reaches the bottom of the list.
                loadMoreComment();
            }
        });
        ptrRec.setRefreshLimitHeight(100);
        // Load-more starts off regardless of the earlier call; setCanLoadMore enables it once the
        // review count and first page are known.
        ptrRec.setLoadingMoreEnabled(false);
    }

    private void intiDialog() {
        // Share dialog is created without content; updateViews later fills it with the
        // organization's id, name, introduction and logo.
        shareDialog = new ShareDialog(this, null, 3);
        OnCallListener call = new OnCallListener();
        // Builds the call confirmation dialog from a generic tip layout: the title shows the phone
        // number and the confirm button is relabelled as the call action.
        callDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        callDialogView.findViewById(R.id.alert_tip_btn_cancle).setOnClickListener(call);
        Button call_btn_sure = (Button) callDialogView.findViewById(R.id.alert_tip_btn_sure);
        call_btn_sure.setOnClickListener(call);
        call_tv_alter_tip_title = (TextView) callDialogView.findViewById(R.id.alert_tip_title);
        call_btn_sure.setText(CommonUtil.getString(R.string.call));
        // Cancelable pop-up whose content is the inflated tip view.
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
        callDialog.setmShowAnimator(AnimatorUtil.bottomToTop(callDialogView, height, 0));
        callDialog.setmExitAnimator(AnimatorUtil.topToBottom(callDialogView, 0, height));
    }


    /**
     * Handles both buttons of the call dialog by view id.
     */
    class OnCallListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.alert_tip_btn_cancle:
                    if (callDialog != null && callDialog.isShowing()) {
                        callDialog.dismiss();
                        // Restores full window alpha after dismissing, since the dim is not undone
                        // by dismiss alone.
                        CommonUtil.setBgAlpha(1.0f, OrganizationActivity2_1.this);
                    }
                    break;
                case R.id.alert_tip_btn_sure:
                    toCall();
                    break;

            }
        }
    }

    /**
     * Calls only when CALL_PHONE is granted; otherwise either requests it or, if the system says a
     * rationale should be shown (the user declined before), toasts and opens this app's settings
     * page so the permission can be granted there.
     */
    private void toCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                showToast("请授权!");
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);
            } else {
                // The outcome arrives through the permission result callback with request code 1;
                // the call itself is not placed from this branch.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
        }
    }

    /**
     * Places the call directly with ACTION_CALL and a "tel:" URI, which needs the CALL_PHONE
     * permission checked in toCall; an empty or null number only shows a toast.
     */
    private void CallPhone() {
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("号码不能为空！");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
            // Reports the call with the number and organization id through CountCallPhoneNum
            // before closing the dialog and restoring window alpha.
            new CountCallPhoneNum(this, null, phoneNum, fid);
            callDialog.dismiss();
            CommonUtil.setBgAlpha(1.0f, this);
        }
    }


    private void initPicDialog() {
    }


    @Override
    protected void initData() {
        // Organization details; logged-in users also send userfid so the response can carry their
        // follow state, and both variants send the stored latitude and longitude.
        NetworkTask task = new NetworkTask(this, "/API/User/newjgxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<OrganizationInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrganizationInfo>>() {
                });
                LogUtil.e("TAG", "机构信息------->>" + resultDate);
                // Only status 1 with a non-null payload stores the details and triggers a view
                // refresh; any other result shows the server message.
                if (result.getStatus() == 1 && result.getInfo() != null) {
                    organizationInfo = result.getInfo();
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessage(10001);
                } else {
                    showToast(result.getMsg());
                }
                // The loading overlay is hidden after any successful response, whether or not the
                // status was 1.
                stopAnimator();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("获取机构信息异常");
            }
        });
        if (!JingTongApplication.instance.isLogin) {
            task.execute("jgfid", fid, "lat1", JingTongApplication.instance.abstractLocation_latitude + "", "lng1", JingTongApplication.instance.abstractLocation_longitude + "");
        } else {
            task.execute("jgfid", fid, "userfid", JingTongApplication.instance.userFid, "lat1", JingTongApplication.instance.abstractLocation_latitude + "", "lng1", JingTongApplication.instance.abstractLocation_longitude + "");
        }


        // First page of the organization's courses; an empty list returns without refreshing,
        // leaving lessonInfoList as it was.
        new NetworkTask(this, "/API/User/newkcjg", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<OrganizationLessonInfoResult> lessonResult = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrganizationLessonInfoResult>>() {
                });
                LogUtil.e("TAG", "机构课程信息------->>" + resultDate);
                if (lessonResult.getStatus() == 1) {
                    if (StringUtil.isEmptyList(lessonResult.getInfo().getKclist())) {
                        return;
                    } else {
                        lessonInfoList = lessonResult.getInfo().getKclist();
                        if (mHandler == null) {
                            initHandler();
                        }
                        mHandler.sendEmptyMessage(10001);
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("获取机构课程异常");
            }
        }).execute("fid", fid, "page", "1");

        // First page of reviews, 10 per page; the total count is stored before the status check so
        // setCanLoadMore can compare it with the list size.
        new NetworkTask(this, "/API/User/jgzypj", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<OrganizationLessonCommentInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrganizationLessonCommentInfo>>() {
                });
                count = resultInfo.getCount();
                // Adapter may not exist yet if this response beats the details one; updateViews
                // passes the list later, but the count only reaches an existing adapter.
                if (adapter != null) {
                    adapter.setCount(resultInfo.getCount());
                }
                if (resultInfo.getStatus() == 1) {
                    if (resultInfo != null) {
                        if (!StringUtil.isEmptyList(resultInfo.getInfo().getPjxxlist())) {
                            pjxxlist = resultInfo.getInfo().getPjxxlist();
                        }
                    }
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessage(10001);
                }
                // Load-more availability is recomputed on success and on failure, so a failed
                // first page leaves it disabled.
                setCanLoadMore();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                setCanLoadMore();
            }
        }).execute("jgfid", fid, "page", "1", "pagesize", "10");
    }

    /**
     * Appends the next review page to pjxxlist and refreshes through the handler; the page number
     * is incremented before the request is sent.
     */
    private void loadMoreComment() {
        new NetworkTask(this, "/API/User/jgzypj", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<OrganizationLessonCommentInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrganizationLessonCommentInfo>>() {
                });
                if (resultInfo.getStatus() == 1) {
                    if (resultInfo != null) {
                        if (!StringUtil.isEmptyList(resultInfo.getInfo().getPjxxlist())) {
                            pjxxlist.addAll(resultInfo.getInfo().getPjxxlist());
                        }
                    }
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessage(10001);
                } else {
                    // A non-1 status means no further page, so the counter steps back; with page 1
                    // requested as page 2 it returns to 1 and the next attempt asks for page 2
                    // again.
                    page--;
                    showToast("没有更多评论");
                }
                // Ends the list's loading footer before recomputing whether further pages remain.
                ptrRec.setLoadMoreComplete();
                setCanLoadMore();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("获取机构课程评价失败");
                ptrRec.setLoadMoreFail();
                setCanLoadMore();
                // Steps the page back after a failed request so a retry asks for the same page,
                // never going below 0.
                if (page > 0) {
                    page--;
                }
            }
        }).execute("jgfid", fid, "page", "" + ++page, "pagesize", "10");
    }

    /**
     * Enables load-more only when the server count exceeds the reviews held: count 25 with 10 held
     * enables it, count 10 with 10 held disables it, and count 0 or an empty list always disables
     * it.
     */
    private void setCanLoadMore() {
        if (count != 0 && !StringUtil.isEmptyList(pjxxlist)) {
            if (count > pjxxlist.size()) {
                ptrRec.setLoadingMoreEnabled(true);
            } else {
                ptrRec.setLoadingMoreEnabled(false);
            }
        } else {
            ptrRec.setLoadingMoreEnabled(false);
        }
    }

    /**
     * Refreshes the list every time, but builds the adapter, header and click handlers only on the
     * first call with organization data; later calls just swap in the latest course and review
     * lists.
     */
    private void updateViews() {
        if (organizationInfo != null) {
            final OrganizationInfo.JgxxBean jgInfo = organizationInfo.getJgxx();
            attentionInfo = organizationInfo.getWdgz();
            if (adapter != null) {
                adapter.setLessonInfos(lessonInfoList);
                adapter.setLessonCommentInfos(pjxxlist);
                adapter.notifyDataSetChanged();
            } else {
                // Adapter keeps the organization object it was built with; later calls only update
                // its course and review lists.
                adapter = new OrganizationAdapter(organizationInfo, this);
                adapter.setLessonInfos(lessonInfoList);
                adapter.setLessonCommentInfos(pjxxlist);
                ptrRec.setAdapter(adapter);
                adapter.setOnItemViewsClickListener(new OrganizationAdapter.OnItemViewsClickListener() {
                    @Override
                    public void onCenterPicClick(int position, OrganizationInfo.JgxxBean.PiclistBean bean) {
                        picPosition = position;
                        Intent intent = new Intent(OrganizationActivity2_1.this, ImgPreviewActivityURLUnComplete.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        // The cast works because imgList is created as an ArrayList in initView.
                        bundle.putStringArrayList("imglist", (ArrayList<String>) imgList);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onLessonClick(int position, SearchLessonBean bean) {
                        Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                        i.putExtra("kcfid", bean.getFid());
                        startActivity(i);
                    }

                    @Override
                    public void onTextExplainClick(int position) {
                        // Used by the adapter's "explain" text to scroll the list to the given
                        // row.
                        ptrRec.smoothScrollToPosition(position);
                    }
                });
                //初始化分享dialog
                ShareInfo sf = new ShareInfo(jgInfo.getFid(), jgInfo.getFullname(), jgInfo.getJgjs(), "", jgInfo.getHeadpic());
                shareDialog.setInfo(sf);
                //传递打电话数据
                phoneNum = jgInfo.getTel();
                //传送图片数据
                if (jgInfo.getPiclist() != null) {
                    // Each organization picture becomes one preview entry with its URL used as
                    // both full image and thumbnail.
                    for (OrganizationInfo.JgxxBean.PiclistBean bean : jgInfo.getPiclist()) {
                        KcinfoBean.PiclistBean picBean = new KcinfoBean.PiclistBean();
                        picBean.setPic(bean.getUrl());
                        picBean.setThumb(bean.getUrl());
                        picInfoList.add(picBean);
                    }
                }
                // Runs only on this first setup, so imgList gets each URL once.
                for (int i = 0; i < picInfoList.size(); i++) {
                    imgList.add(picInfoList.get(i).getPic());
                }
                picAdapter.setCenterPicInfos(picInfoList);

                //收藏信息更新
                if (attentionInfo != null) {
                    if (attentionInfo.getStatus() == 1) {
                        isCollect = true;
                        imgCollect.setImageResource(R.mipmap.icon_organization_collect_full);
                        imgCollect1.setImageResource(R.mipmap.icon_organization_collect_top_full);
                    } else {
                        isCollect = false;
                        imgCollect.setImageResource(R.mipmap.icon_organization_collect_empty);
                        imgCollect1.setImageResource(R.mipmap.icon_organization_collect_top_empty);
                    }
                } else {
                    isCollect = false;
                    imgCollect.setImageResource(R.mipmap.icon_organization_collect_empty);
                    imgCollect1.setImageResource(R.mipmap.icon_organization_collect_top_empty);
                }
                String headPic = jgInfo.getHeadpic();
                ImageUtil.onLoadPic(headPic, titleImage);
                // Follow count is written as plain digits; toAttention and toCancleAttention parse
                // this text back with Integer.valueOf to adjust it.
                tvCollectNum.setText("" + jgInfo.getGzsum());
                // The first badge is always hidden; the second shows only when kbjg is 1.
                if (jgInfo.getKbjg() == 1) {
                    img_bk.setVisibility(View.GONE);
                    img_bk2.setVisibility(View.VISIBLE);
                } else {
                    img_bk.setVisibility(View.GONE);
                    img_bk2.setVisibility(View.GONE);
                }
                // Nickname is preferred; the full name is used when the nickname is empty.
                if (!StringUtil.nil(jgInfo.getNickname())) {
                    tvName.setText(jgInfo.getNickname());
                    tvName2.setText(jgInfo.getNickname());
                } else {
                    tvName.setText(jgInfo.getFullname());
                    tvName2.setText(jgInfo.getFullname());
                }
                // A missing rating shows 0 on both rating bars and in the score text.
                if (jgInfo.getPjxj() != null) {
                    rbScrol1.setRating(jgInfo.getPjxj());
                    rbScrol2.setRating(jgInfo.getPjxj());
                    tvScrol2.setText("" + jgInfo.getPjxj());
                } else {
                    rbScrol1.setRating(0);
                    rbScrol2.setRating(0);
                    tvScrol2.setText("0");
                }
                // Each certification badge shows only when its flag is exactly 1; null counts as
                // absent.
                if (jgInfo.getJyxk() != null && jgInfo.getJyxk() == 1) {
                    imgJingtongCertification.setVisibility(View.VISIBLE);
                    imgJingtongCertification1.setVisibility(View.VISIBLE);
                } else {
                    imgJingtongCertification.setVisibility(View.GONE);
                    imgJingtongCertification1.setVisibility(View.GONE);
                }
                if (jgInfo.getYyzz() != null && jgInfo.getYyzz() == 1) {
                    imgBusinessCertification.setVisibility(View.VISIBLE);
                    imgBusinessCertification1.setVisibility(View.VISIBLE);
                } else {
                    imgBusinessCertification.setVisibility(View.GONE);
                    imgBusinessCertification1.setVisibility(View.GONE);
                }
                if (!StringUtil.nil(jgInfo.getDescript())) {
                    tvDescript.setText(jgInfo.getDescript());
                }
                if (!StringUtil.nil(jgInfo.getAddress())) {
                    tvAddress.setText(jgInfo.getAddress());
                } else {
                    tvAddress.setText("暂无地址信息");
                }
                // Opens the navigation screen with the organization's name, address, distance and
                // coordinates.
                llAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(OrganizationActivity2_1.this, BaiduNavigationActivity.class);
                        String jd;
                        // A null longitude or latitude becomes "0"; Double.valueOf throws
                        // NumberFormatException for any value that is not numeric text.
                        if (jgInfo.getJd() == null)
                            jd = "0";
                        else
                            jd = jgInfo.getJd();
                        String s;
                        if (jgInfo.getWd() == null)
                            s = "0";
                        else
                            s = jgInfo.getWd();
                        NavigationInfo nInfo = new NavigationInfo(jgInfo.getFullname(), jgInfo.getAddress(), jgInfo.getHowfar(),
                                Double.valueOf(jd), Double.valueOf(s));
                        it.putExtra("info", nInfo);
                        it.putExtra("type", "1");
                        startActivity(it);
                    }
                });
            }
        }
    }

    @Override
    protected void initEvent() {
        // Re-evaluates the active tab when scrolling stops or when the user drags; automatic
        // settling is ignored.
        ptrRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://静止
                        changeText(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://正在被外部拖拽,一般为用户正在用手指滚动
                        changeText(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://自动滚动开始
                        break;
                }
            }
        });
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tab highlights itself, then scrolls the list: introduction to row 1, courses to row
        // 2, reviews to row 3.
        rlJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(0);
                moveToPosition((LinearLayoutManager) (ptrRec.getLayoutManager()), 1);
                setLine(0);
            }
        });
        rlLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(1);
                moveToPosition((LinearLayoutManager) (ptrRec.getLayoutManager()), 2);
                setLine(1);
            }
        });
        rlPj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(2);
                moveToPosition((LinearLayoutManager) (ptrRec.getLayoutManager()), 3);
                setLine(2);
            }
        });
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
            }
        });
        imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the confirmation dialog with the number as its title, only if it is not
                // already showing.
                if (callDialog != null) {
                    if (!callDialog.isShowing()) {
                        call_tv_alter_tip_title.setText(phoneNum);
                        callDialog.show();
                    }
                }
            }
        });
        imgPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null) {
                    if (!callDialog.isShowing()) {
                        call_tv_alter_tip_title.setText(phoneNum);
                        callDialog.show();
                    }
                }
            }
        });
        // Guests get a login prompt; otherwise the icon is disabled until the request finishes,
        // and the current follow status selects unfollow or follow.
        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(OrganizationActivity2_1.this);
                    return;
                } else {
                    imgCollect.setEnabled(false);
                    if (attentionInfo != null) {
                        if (attentionInfo.getStatus() == 1) {
                            toCancleAttention();
                        } else {
                            toAttention();
                        }
                    } else {
                        toAttention();
                    }
                }
            }
        });
        // Same follow toggle as the icon, for the follow bar shown when the header is collapsed.
        llCollecttion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(OrganizationActivity2_1.this);
                    return;
                } else {
                    imgCollect.setEnabled(false);
                    if (attentionInfo != null) {
                        if (attentionInfo.getStatus() == 1) {
                            toCancleAttention();
                        } else {
                            toAttention();
                        }
                    } else {
                        toAttention();
                    }
                }
            }
        });
    }

    //改变text颜色和下划线
    private void changeText(RecyclerView view) {
        // Finds the first attached child whose local visible rectangle spans its full height and
        // highlights the tab with the same index; indexes above 2 change nothing in setTextColor
        // or setLine.
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            if (view != null && view.getChildAt(i) != null) {
                Rect rect = new Rect();
                View itemView = view.getChildAt(i);
                itemView.getLocalVisibleRect(rect);
                int itemViewHeight = itemView.getHeight();//得到高度
                if (rect.top == 0 && rect.bottom == itemViewHeight) {
                    setTextColor(i);
                    setLine(i);
                    return;
                }
            }
        }
    }

    /**
     * Flag 0, 1 or 2 highlights introduction, courses or reviews and greys the other two; other
     * values leave colours unchanged.
     */
    private void setTextColor(int flag) {
        if (flag == 0) {
            tvJs.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
            tvLesson.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
            tvPj.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
        } else if (flag == 1) {
            tvJs.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
            tvLesson.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
            tvPj.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
        } else if (flag == 2) {
            tvJs.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
            tvLesson.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
            tvPj.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
        }
    }


    //收藏
    private void toAttention() {
        // Without details there is no organization id to follow, so the icon is re-enabled and
        // nothing is sent.
        if (organizationInfo == null) {
            imgCollect.setEnabled(true);
            return;
        }
        NetworkTask task = new NetworkTask(this, "/API/Wdsc/guanzhu", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>() {
                });
                // On success keeps the returned record id as scfid for a later unfollow, marks the
                // status as followed and adds one to the displayed count.
                if (info.getStatus() == 1) {
                    if (attentionInfo == null) {
                        attentionInfo = new OrganizationInfo.WdgzBean();
                    }
                    attentionInfo.setScfid(info.getFid());
                    ToastUtil.showToast(OrganizationActivity2_1.this, info.getMsg());
                    imgCollect.setImageResource(R.mipmap.icon_organization_collect_full);
                    imgCollect1.setImageResource(R.mipmap.icon_organization_collect_top_full);
                    attentionInfo.setStatus(1);
                    int dzcs = Integer.valueOf(tvCollectNum.getText().toString()) + 1;
                    tvCollectNum.setText("" + dzcs);
                }
                ToastUtil.showToast(OrganizationActivity2_1.this, info.getMsg());
                imgCollect.setEnabled(true);
                imgCollect.setEnabled(true);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(OrganizationActivity2_1.this, "网络请求异常");
                imgCollect.setEnabled(true);
                imgCollect.setEnabled(true);
            }
        });
        // Sends the user id and session with type "2" and the organization's userfid as the
        // followed id.
        task.execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId, "type", "2", "scfid", organizationInfo.getJgxx().getUserfid());
    }

    //取消收藏
    private void toCancleAttention() {
        // Unfollows using the scfid saved from the details response or from toAttention, then
        // clears the icons, sets status 0 and subtracts one from the displayed count.
        NetworkTask task = new NetworkTask(this, "/API/Wdsc/qxgz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>() {
                });
                if (info.getStatus() == 1) {
                    ToastUtil.showToast(OrganizationActivity2_1.this, info.getMsg());
                    imgCollect.setImageResource(R.mipmap.icon_organization_collect_empty);
                    imgCollect1.setImageResource(R.mipmap.icon_organization_collect_top_empty);
                    attentionInfo.setStatus(0);
                    int dzcs = Integer.valueOf(tvCollectNum.getText().toString()) - 1;
                    tvCollectNum.setText("" + dzcs);
                }
                ToastUtil.showToast(OrganizationActivity2_1.this, info.getMsg());
                imgCollect.setEnabled(true);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(OrganizationActivity2_1.this, "网络请求异常");
                imgCollect.setEnabled(true);
            }
        });
        task.execute("fid", attentionInfo.getScfid(), "sessionid", JingTongApplication.instance.sessonId, "userfid", JingTongApplication.instance.userFid);
    }

    /**
     * Shows the underline under the selected tab only; values other than 0, 1 and 2 leave the
     * lines unchanged.
     */
    private void setLine(int position) {
        LogUtil.e("TAG", "---------position=" + position);
        switch (position) {
            case 0:
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                break;
            case 1:
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.GONE);
                break;
            case 2:
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                viewLine3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param manager   设置RecyclerView对应的manager
     * @param n         要跳转的位置
     */
    public void moveToPosition(LinearLayoutManager manager, int n) {
        // Puts row n 50 pixels from the top of the list, then sets stack-from-end on the manager.
        manager.scrollToPositionWithOffset(n, 50);
        manager.setStackFromEnd(true);
    }

    /**
     * Receives Integer events from the default EventBus on the main thread while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusResult(Integer tag) {
        if (tag != null) {
            if (tag == EventStatuTag.CLOSEDIALOG) {
            }
        }
    }

    private void initHandler() {
        // No-argument Handler binds to the looper of the thread creating it, here the main thread,
        // so updateViews runs where views may be changed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 10001 is the refresh signal posted by every successful data request
                    // in this class.
                    case 10001:
                        updateViews();
                        break;

                }
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Call intents are skipped; other new intents are forwarded to the share dialog.
        if (!Intent.ACTION_CALL.equals(intent.getAction())) {
            shareDialog.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for the call permission request code are kept away from the share dialog; all
        // others are forwarded to it.
        if (requestCode != MY_PERMISSIONS_REQUEST_CALL_PHONE)
            shareDialog.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Drops queued refresh messages so updateViews cannot run after the activity is
            // destroyed; network callbacks that arrive later would create a fresh handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        stopAnimator();
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }

        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }
    }
}
