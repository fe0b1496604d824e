/*
 * Shows the detail screen for one lesson. It reads a KCInfo from the launching intent, then
 * requests the lesson details and the first page of comments with NetworkTask. Each reply is
 * rendered on the main thread once the Handler gets message 101 (details) or 102 (comments). The
 * detail reply replaces the intent's KCInfo but keeps its startType, and it sets up the price and
 * enrollment countdown, the activity banner, the collection state, the teachers, the HTML content,
 * the image carousel and the phone dialog. Clicks go through onViewClicked, where isRefresh holds
 * back the actions that need the loaded details, and an EventBus CANCLEPAY tag reloads both
 * requests.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jude.rollviewpager.RollPagerView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.layout.ScrollListView;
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
import com.dalbevex.jingtong.index.domain.NavigationInfo;
import com.dalbevex.jingtong.lesson.adapter.LessonCommentScrollListView;
import com.dalbevex.jingtong.lesson.adapter.LessonRollViewPagerAdapter;
import com.dalbevex.jingtong.lesson.adapter.TeacherListScrollListViewAdapter;
import com.dalbevex.jingtong.lesson.domain.AttentionResultInfo;
import com.dalbevex.jingtong.lesson.domain.BannerListInfo;
import com.dalbevex.jingtong.lesson.domain.CommentAllInfo;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.domain.LessonInfo;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;
import com.dalbevex.jingtong.lesson.domain.TeacherInfo;
import com.dalbevex.jingtong.lesson.domain.Wdsc;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonCommentInfo;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout comes from getLayoutRsid, and the base activity presumably binds the ButterKnife
 * views and then calls initView and initData. Fields declared further down (info, resultInfo, the
 * dial fields and shareDialog) are shared by the network callbacks, the Handler and the click
 * handlers.
 */
public class LessonActivity extends BaseActivity {
    private static final String TAG = LessonActivity.class.getSimpleName();
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.roll_view_pager)
    RollPagerView rollViewPager;
    @BindView(R.id.img_activity)
    ImageView img_activity;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.img_lesson_detail_open)
    ImageView img_lesson_detail_open;
    @BindView(R.id.img_open_teacherlist)
    ImageView img_open_teacherlist;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.tv_lesson_num)
    TextView tvLessonNum;
    @BindView(R.id.tv_time_offline)
    TextView tvTimeOffline;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descript)
    TextView tvDescript;
    @BindView(R.id.tv_teacher_num)
    TextView tvTeacherNum;
    @BindView(R.id.lv_teacher)
    ScrollListView lvTeacher;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_buy_lesson)
    LinearLayout ll_buy_lesson;
    @BindView(R.id.tv_buy_lesson)
    TextView tv_buy_lesson;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
	@BindView(R.id.ll_activity)
	LinearLayout ll_activity;
	@BindView(R.id.ll_lesson_info)
	LinearLayout ll_lesson_info;
	@BindView(R.id.ll_comment_score)
	LinearLayout ll_comment_score;
	@BindView(R.id.ll_comment)
	LinearLayout ll_comment;
	@BindView(R.id.ll_other)
	LinearLayout ll_other;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_activity)
    TextView tv_activity;
    @BindView(R.id.tv_activity_tip)
    TextView tv_activity_tip;
    /**
     * Holds the adapter with the full teacher list, so the teacher toggle can swap in an empty
     * adapter and later restore this one.
     */
    TeacherListScrollListViewAdapter teacherAdaper;
    /**
     * Not read or assigned anywhere in this class.
     */
    BasePopupWindow bpw;
    /**
     * Filled only when a detail reply carries a non-empty teacher list, so after a reload a
     * previous list stays in place if the new one is empty.
     */
    private List<TeacherInfo> listTeacher;
    /*---------------评价-------------*/
    @BindView(R.id.tv_comment_all)
    TextView tvCommentAll;
    @BindView(R.id.tv_comment_good)
    TextView tvCommentGood;
    @BindView(R.id.tv_comment_middle)
    TextView tvCommentMiddle;
    @BindView(R.id.tv_comment_bad)
    TextView tvCommentBad;
    /**
     * Built in onLoadCommentView, and reattached by the comment toggle on every second tap.
     */
    LessonCommentScrollListView commentAdapter;
    @BindView(R.id.lv_comment)
    ScrollListView lvComment;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    /**
     * Footer row under the comment list: it shows "还没有人评论过" until comments arrive, then "已到底部"
     * when the list has entries.
     */
    private TextView tvFooter;
    @BindView(R.id.img_buy_lesson)
    ImageView img_buy_lesson;
    /**
     * Becomes true only after message 101 has run onLoadView, and is never reset here. The
     * address, collection and buy actions do nothing, or show a toast, until it is set.
     */
    private boolean isRefresh;
    /**
     * True while the teacher list shows an empty adapter, meaning it is collapsed; false while it
     * shows the full one.
     */
    private boolean teacherFlag = false;
    /**
     * The comment toggle flips this flag. Only a tap made while it is true reattaches
     * commentAdapter.
     */
    private boolean commandFlag = false;
    /**
     * Mirrors the max line count given to tvContent: 0 when collapsed, 65535 when expanded.
     */
    private int infoLines = 0;
    /**
     * Created in onResume, or lazily by the comment callback if that reply arrives first.
     * onDestroy clears it and sets it to null.
     */
    private Handler mHandler;
    MyProgressBarDialog loadingDialog;
    /**
     * Request code passed to requestPermissions for CALL_PHONE.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//拨打电话的返回结果码
    /**
     * Collection record from the detail reply. Its scfid is sent when cancelling, and a successful
     * collect stores the returned fid in it.
     */
    private Wdsc wdsc;
    private CommentAllInfo commentAllInfo;
    /**
     * Mirrors the server's collection state. It starts from wdsc status (0 means false) and flips
     * only after a successful collect or cancel reply.
     */
    private boolean isCollect = false;//是否已收藏
    /**
     * Checked together with isRefresh before a collect request, and set back to false at the end
     * of a successful reply.
     */
    private boolean isClick = false;


    @Override
    protected int getLayoutRsid() {
        return R.layout.lesson_activity;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        getBundleData();
        // The share dialog starts with a null ShareInfo. onLoadView supplies the real one after
        // the details load.
        shareDialog = new ShareDialog(this, null, 2);
        tvCommentAll.setSelected(true);
        // The footer view is inflated once and added before any adapter is set, so it stays under
        // the list across adapter swaps.
        View footet = LayoutInflater.from(this).inflate(R.layout.item, null);
        tvFooter = (TextView) footet.findViewById(R.id.text_view);
        tvFooter.setText("还没有人评论过");
        lvComment.addFooterView(footet);
    }


    /**
     * Shows a blocking progress dialog while the detail request runs. It is closed on message 101,
     * on a non-1 status, on a parse exception or on a network exception.
     */
    private void initLoadingDialog() {
        loadingDialog = new MyProgressBarDialog(this);
        loadingDialog.showDialog();
    }

    //kcinfo
    private KCInfo info;
    /**
     * Last parsed detail reply. onLoadView and initRollViewPager both read it, so it must be set
     * before message 101 is sent.
     */
    private ResultInfo<LessonInfo> resultInfo;

    /**
     * 拨打电话
     */
    private String organizationPhoneNum;
    private View callDialogView;
    private BaseAlertDialog callDialog;
    private TextView call_tv_alter_tip_title;
    private TextView tv_tel2;
    private ShareDialog shareDialog;

    /**
     * Must run after info has been replaced by the detail KCInfo, which onLoadView does first.
     * Example: tel "123" with tel2 empty gives title "123", hides the second row and presets
     * "123". With both numbers present, both rows are shown and no number is preset.
     */
    private void initCallDialog() {
        OnCallListener call = new OnCallListener();
        callDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        callDialogView.findViewById(R.id.alert_tip_btn_cancle).setOnClickListener(call);
        Button call_btn_sure = (Button) callDialogView.findViewById(R.id.alert_tip_btn_sure);
        call_btn_sure.setOnClickListener(call);
        call_tv_alter_tip_title = (TextView) callDialogView.findViewById(R.id.alert_tip_title);
        tv_tel2 = (TextView) callDialogView.findViewById(R.id.tv_tel2);
        if (!StringUtil.nil(info.getTel())) {
            call_tv_alter_tip_title.setText(info.getTel());
        } else if (!StringUtil.nil(info.getTel2())) {
            call_tv_alter_tip_title.setText(info.getTel2());
        } else {
            call_tv_alter_tip_title.setText("该机构没有留下联系方式");
        }
        if (!StringUtil.nil(info.getTel()) && !StringUtil.nil(info.getTel2())) {
            tv_tel2.setText(info.getTel2());
        } else {
            tv_tel2.setVisibility(View.GONE);
        }

        if (!StringUtil.nil(info.getTel()) && StringUtil.nil(info.getTel2())) {
            organizationPhoneNum = info.getTel();
        } else if (StringUtil.nil(info.getTel()) && !StringUtil.nil(info.getTel2())) {
            organizationPhoneNum = info.getTel2();
        }

        call_btn_sure.setText(CommonUtil.getString(R.string.call));
        // The dialog is not cancelable, so only its cancel or confirm buttons close it, and both
        // go through OnCallListener.
        callDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return callDialogView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        // Tapping a number makes it the dial target and highlights it with the theme color, while
        // the other number returns to transparent and dark gray.
        call_tv_alter_tip_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                organizationPhoneNum = call_tv_alter_tip_title.getText().toString();
                call_tv_alter_tip_title.setBackgroundColor(CommonUtil.getColor(R.color.theme_color));
                call_tv_alter_tip_title.setTextColor(CommonUtil.getColor(R.color.white));
                tv_tel2.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_tel2.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
            }
        });

        tv_tel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                organizationPhoneNum = tv_tel2.getText().toString();
                call_tv_alter_tip_title.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                call_tv_alter_tip_title.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
                tv_tel2.setBackgroundColor(CommonUtil.getColor(R.color.theme_color));
                tv_tel2.setTextColor(CommonUtil.getColor(R.color.white));
            }
        });
        // The dialog view slides up from an offset of height to 0 when shown, and back down to
        // height on exit.
        callDialog.setmShowAnimator(AnimatorUtil.bottomToTop(callDialogView, height, 0));
        callDialog.setmExitAnimator(AnimatorUtil.topToBottom(callDialogView, 0, height));
    }


    /**
     * 拨打电话
     */
    private void CallPhone() {
        // Falls back to the title text when no number was chosen. With both numbers present and no
        // tap, the title's tel is dialed.
        if (TextUtils.isEmpty(organizationPhoneNum)) {
            organizationPhoneNum = call_tv_alter_tip_title.getText().toString();
        }

        // isDigitsOnly rejects any non-digit character. A number such as "010-1234", or the
        // title's no-contact message, ends in the "该号码异常" toast instead of a call.
        if (TextUtils.isEmpty(organizationPhoneNum)) {
            showToast("号码不能为空");
        } else if (TextUtils.isDigitsOnly(organizationPhoneNum)) {
            Intent intent = new Intent();
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // toCall checks the CALL_PHONE permission before calling this.
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + organizationPhoneNum);
            intent.setData(data);
            startActivity(intent);
        } else {
            showToast("该号码异常");
        }
    }

    /**
     * 获取跳转过来的数据
     */
    private void getBundleData() {
        // The launching intent must carry a Serializable KCInfo under "infos". Its fid keys both
        // requests in getData.
        info = (KCInfo) getIntent().getSerializableExtra("infos");
    }

    // 为状态栏预留高度
    private void initFindBar() {
        // On API 19 and later, sizes the emptyHead spacer to the status bar height and shows it,
        // so content starts below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initData() {
        // The loading dialog is shown before the requests start, so a fast failure still finds a
        // dialog to close.
        initLoadingDialog();
        getData();
    }

    private void getData() {
        /*---获取课程详细接口--*/
        new NetworkTask(this, "/API/Kcmxb/kcxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (resultDate != null) {
                    // The reply is parsed into ResultInfo<LessonInfo> and stored in the field so
                    // that onLoadView can read it later on the Handler.
                    resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<LessonInfo>>() {
                    });
                    LogUtil.e(TAG, "----->>课程详细信息" + resultDate);
                    // A status of 1 means success. Any other status only closes the loading dialog
                    // and leaves the screen unfilled.
                    if (resultInfo.getStatus() == 1) {
                        try {
                            // The teacher list is copied out here, before rendering, because
                            // onLoadView reads listTeacher rather than the reply.
                            if (resultInfo != null && resultInfo.getInfo().getKcinfo() != null) {
                                if (!StringUtil.isEmptyList(resultInfo.getInfo().getKcinfo().getTeacherlist()))
                                    listTeacher = resultInfo.getInfo().getKcinfo().getTeacherlist();
                            }
                            if (resultInfo.getInfo() != null) {
                                // Rendering is handed to the Handler as message 101, which runs
                                // onLoadView, sets isRefresh and closes the loading dialog.
                                mHandler.sendEmptyMessage(101);
                            }
                        } catch (Exception e) {
                            // If reading the reply throws, the dialog is closed so it does not
                            // stay on screen, and the page stays empty.
                            if (loadingDialog != null)
                                loadingDialog.closeDialog();
                            e.printStackTrace();
                        }
                    } else if (loadingDialog != null) {
                        loadingDialog.closeDialog();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // On a network failure a toast is shown and the dialog is closed, and isRefresh
                // stays false.
                showToast("网络异常");
                if (loadingDialog != null)
                    loadingDialog.closeDialog();
            }
        }).execute("kcfid", info.getFid(), "userfid", JingTongApplication.instance.userFid == null ? "" : JingTongApplication.instance.userFid,"lng1", JingTongApplication.instance.abstractLocation_longitude + "", "lat1", JingTongApplication.instance.abstractLocation_latitude + "");

        /*--课程评价--*/
        new NetworkTask(this, "/API/Kcmxb/kcxqpj", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "---->>评价内容=" + resultDate);
                ResultInfo<CommentAllInfo> commentInfos = JSON.parseObject(resultDate, new TypeReference<ResultInfo<CommentAllInfo>>() {
                });
                if (commentInfos.getStatus() == 1 && commentInfos.getInfo() != null) {
                    // The previous comment data is dropped and replaced by the new reply, which
                    // matters when getData runs again after a CANCLEPAY event.
                    if (commentAllInfo != null) {
                        commentAllInfo = null;
                    }
                    commentAllInfo = commentInfos.getInfo();
                    // This reply can arrive before onResume has created the Handler, so it is
                    // created here on demand.
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        }).execute("kcfid", info.getFid(), "page", "1", "pagesize", "10");
    }

    private void onLoadView() {
        // The detail KCInfo becomes the working info. Share data uses the fid from the launching
        // info plus the new name, description and banner.
        KCInfo newInfo = resultInfo.getInfo().getKcinfo();
        ShareInfo sf = new ShareInfo(info.getFid(), newInfo.getKcname(), newInfo.getNrjj(), "/API/Kcmxb/kcfx", newInfo.getBanner());
        shareDialog.setInfo(sf);
        wdsc = resultInfo.getInfo().getWdsc();
        // startType exists only on the launching info, so it is saved and copied onto the
        // replacement. The organization click depends on it.
        int startType = info.getStartType();
        info = newInfo;
        info.setStartType(startType);
        // The phone dialog is rebuilt from the new info, since it reads tel and tel2 from it.
        initCallDialog();
        // When sfsf is 0, the price, time, score, lesson info and comment sections are hidden and
        // the bottom button becomes "电话咨询" with a phone icon. Any other value goes down the
        // purchase path.
        if (Integer.parseInt(info.getSfsf()) == 0) {
            tvPrice.setVisibility(View.GONE);
			tvTime.setVisibility(View.GONE);
            ll_comment_score.setVisibility(View.GONE);
			ll_lesson_info.setVisibility(View.GONE);
			ll_comment.setVisibility(View.GONE);
            ll_buy_lesson.setBackgroundResource(R.color.theme_color);
            img_buy_lesson.setImageResource(R.mipmap.icon_phone_white);
            tv_buy_lesson.setText("电话咨询");
            tv_buy_lesson.setTextColor(CommonUtil.getColor(R.color.white));

        } else {
			ll_comment.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + info.getKcjg());
            if (info.getBmjssj() != null) {
                // caculateTimeDifference returns "-1" once the signup deadline has passed. That
                // case disables the buy button, grays it and shows "报名已截止".
                if (StringUtil.caculateTimeDifference(info.getBmjssj()).equals("-1")) {
                    tvTime.setText("报名已截止");
                    ll_buy_lesson.setBackgroundResource(R.color.border_gray);
                    ll_buy_lesson.setEnabled(false);
                } else {
                    if (info != null && info.getBmjssj() != null) {
                        ll_buy_lesson.setBackgroundResource(R.color.theme_color);
                        ll_buy_lesson.setEnabled(true);
                        tv_buy_lesson.setTextColor(CommonUtil.getColor(R.color.white));
                        // Any other result is parsed as a long and used as the number of
                        // milliseconds left for the countdown timer.
                        long time = Long.valueOf(StringUtil.caculateTimeDifference(info.getBmjssj()));
                        countDownTime(time);
                    }
                    // A zfzt of 0 labels the button "待支付" and hides its icon. A null zfzt, or any
                    // other value, shows "课程购买".
                    if (info.getZfzt() != null) {
                        if (info.getZfzt() == 0) {
                            img_buy_lesson.setVisibility(View.GONE);
                            tv_buy_lesson.setText("待支付");
                        } else {
                            tv_buy_lesson.setText("课程购买");
                        }
                    } else {
                        tv_buy_lesson.setText("课程购买");
                    }
                }
            }
            // When syme is null, the remaining count shows "0".
            tvCount.setText(String.valueOf(info.getSyme() == null ? "0" : info.getSyme()));
            if (info.getGmme() != null)
                tvApplyNum.setText(info.getGmme() == null ? "0" : info.getGmme());
            // Both dates are shown as month.day, joined with a hyphen. The count of lessons comes
            // from kssum.
            SimpleDateFormat format = new SimpleDateFormat("MM.dd");
            tvTimeOffline.setText(format.format(newInfo.getFirstkstime()) + "-" + format.format(newInfo.getLastjstime()));
            tvLessonNum.setText(String.valueOf(newInfo.getKssum()));
        }
        tv_address.setText(info.getAddress());
        // howfar is a numeric string parsed to an int for toFriendDistance. When it is null, the
        // distance shows "未知".
        if (info.getHowfar() != null)
            tv_distance.setText(StringUtil.toFriendDistance(Integer.parseInt(info.getHowfar())));
        else
            tv_distance.setText("未知");

        // An hdxx value shows the activity title and tip and loads its zhd image. Without it, the
        // activity row, image and tip are hidden.
        if (info.getHdxx() != null) {
			tv_activity.setVisibility(View.VISIBLE);
			tv_activity_tip.setVisibility(View.VISIBLE);
            tv_activity.setText(info.getHdxx().getTitle());
			ll_activity.setVisibility(View.GONE);
            img_activity.setVisibility(View.VISIBLE);
			ll_activity.setVisibility(View.VISIBLE);
            ImageUtil.onLoadPic(info.getHdxx().getZhd(), img_activity);
        } else {
			ll_activity.setVisibility(View.GONE);
            img_activity.setVisibility(View.GONE);
			tv_activity_tip.setVisibility(View.GONE);
        }
        info.setPjxj(newInfo.getPjxj());
        info.setFirstkstime(newInfo.getFirstkstime());
        info.setLastjstime(newInfo.getLastjstime());
        info.setKssum(newInfo.getKssum());
        // The old compound drawables are cleared because the icon is embedded through the HTML img
        // tag set below instead.
        tv_collection.setCompoundDrawables(null, null, null, null);
        // A wdsc status of 0 shows the not-collected icon and sets isCollect to false. The img src
        // text is parsed as an int and loaded as a drawable resource at its intrinsic size.
        if (resultInfo.getInfo().getWdsc().getStatus() == 0) {
            String collectHtml = "<img src='2130903213'>收藏";
            tv_collection.setText(Html.fromHtml(collectHtml, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {

                    int id = Integer.parseInt(source);
                    Drawable drawable = getResources().getDrawable(id);
                    // 设置图片的宽高等属性
                    drawable.setBounds(0, 0,
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null));
            isCollect = false;
        } else {
            String collectHtml = "<img src='2130903214'>收藏";
            tv_collection.setText(Html.fromHtml(collectHtml, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    Drawable drawable = getResources().getDrawable(id);
                    // 设置图片的宽高等属性
                    drawable.setBounds(0, 0,
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null));
            isCollect = true;
        }

        tvTitle.setText(info.getKcname());
        tvDescript.setText(info.getDescript());
        // The teacher count and list are shown only when listTeacher is non-empty.
        if (!StringUtil.isEmptyList(listTeacher)) {
            tvTeacherNum.setText("(" + listTeacher.size() + ")");
            teacherAdaper = new TeacherListScrollListViewAdapter(listTeacher, this);
            lvTeacher.setAdapter(teacherAdaper);
        }
        // The HTML content is parsed on a background thread because imgGetter opens a network
        // stream for each image. The Spanned result is set back on the main thread, and only if
        // the view is still bound.
        if (!StringUtil.nil(newInfo.getContents())) {
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            AsyncTask<String, Integer, Spanned> asyncTask = new AsyncTask<String, Integer, Spanned>() {
                @Override
                protected Spanned doInBackground(String... params) {
                    return Html.fromHtml(params[0], imgGetter, null);
                }

                @Override
                protected void onPostExecute(Spanned text) {
                    if (tvContent != null)
                        tvContent.setText(text);
                }
            };
            asyncTask.execute(newInfo.getContents());
        }
        info.setContents(newInfo.getContents());
        // The carousel is built last, from the reply's picfj list.
        initRollViewPager();
    }

    /**
     * Requires commentAllInfo to be set, which the comment callback does before sending message
     * 102. The comment section is hidden when the list is empty.
     */
    private void onLoadCommentView() {
        if (StringUtil.isEmptyList(commentAllInfo.getPjxxlist()))
            ll_comment.setVisibility(View.GONE);
        else
            ll_comment.setVisibility(View.VISIBLE);
        // The total feeds both labels. For example, a count of 12 gives "(12条)" and "全部(12)". The
        // good, middle and bad counts are shown only when ztpj is present.
        tv_comment_count.setText("(" + commentAllInfo.getCount() + "条)");
        tvCommentAll.setText("全部(" + commentAllInfo.getCount() + ")");
        if (commentAllInfo.getZtpj() != null) {
            tvCommentGood.setText("好评(" + commentAllInfo.getZtpj().getGood() + ")");
            tvCommentMiddle.setText("中评(" + commentAllInfo.getZtpj().getSoso() + ")");
            tvCommentBad.setText("差评(" + commentAllInfo.getZtpj().getBad() + ")");
        }
        // An empty or null list is replaced with an empty ArrayList, so the adapter and the size
        // check below never see null.
        if (StringUtil.isEmptyList(commentAllInfo.getPjxxlist()))
            commentAllInfo.setPjxxlist(new ArrayList<>());
        // The comments are copied into a new ArrayList, so the adapter keeps its own list apart
        // from commentAllInfo.
        commentAdapter = new LessonCommentScrollListView(this, new ArrayList<OrganizationLessonCommentInfo.CommentBean>(commentAllInfo.getPjxxlist()));
        lvComment.setAdapter(commentAdapter);
        if (commentAllInfo.getPjxxlist().size() <= 0) {
            tvFooter.setText("还没有人评论过");
        } else {
            tvFooter.setText("已到底部");
        }
    }

    /*CountDownTimer 实现倒计时*/
    private void countDownTime(long time) {
        // Ticks every 1000 ms. For example, 90061000 ms left gives total 90061 s, so day 1, hour
        // 1, minute 1 and second 1, shown as "截止时间1天 1:1:1" without zero padding.
        new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long total = millisUntilFinished / 1000;
                int day = (int) (total / (60 * 60 * 24));
                int hour = (int) (total - day * (60 * 60 * 24)) / (3600);
                int minte = (int) ((total - day * (60 * 60 * 24) - hour * 3600) / 60);
                int second = (int) (total - day * (60 * 60 * 24) - hour * 3600 - minte * 60);
                tvTime.setText("截止时间" + day + "天 " + hour + ":" + minte + ":" + second);
            }

            @Override
            public void onFinish() {
                tvTime.setText("报名已截止");
                ll_buy_lesson.setBackgroundResource(R.color.border_gray);
                ll_buy_lesson.setEnabled(false);
            }
        }.start();
    }

    /**
     * Called from doInBackground, so loading the URL stream here stays off the main thread. It
     * returns null when the URL or stream fails, leaving the image out.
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

            // The image is scaled to the screen width with its aspect ratio kept. For example, a
            // 1080 px screen and a 540x300 image give bounds of 1080x600.
            int[] size = DisplayUtil.getScreenSize(LessonActivity.this);
            size[1] = size[0] * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, size[0], size[1]);
            return drawable;
        }
    };


    /**
     * Reads picfj from the stored detail reply. A null list leaves the carousel unconfigured.
     */
    private void initRollViewPager() {
        initRollViewPager(resultInfo.getInfo().getKcinfo().getPicfj());
    }

    private void initRollViewPager(List<BannerListInfo> banner) {
        if (banner != null) {
            // The pager advances every 3000 ms with a 500 ms transition, and its page indicator is
            // removed.
            rollViewPager.setPlayDelay(3000);
            rollViewPager.setAnimationDurtion(500);
            rollViewPager.setAdapter(new LessonRollViewPagerAdapter(this, banner));
            rollViewPager.setHintView(null);
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * New intents and activity results are forwarded so the share dialog can finish share flows
     * that return to this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_return, R.id.ll_organization, R.id.img_share, R.id.ll_collection, R.id.img_lesson_detail_open,
            R.id.img_open_teacherlist, R.id.img_open_command, R.id.tv_comment_all, R.id.tv_comment_good, R.id.tv_comment_middle,
            R.id.tv_comment_bad, R.id.ll_consult, R.id.ll_buy_lesson, R.id.ll_address})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                if (shareDialog != null)
                    shareDialog.showDialog();//分享
                break;
            case R.id.img_return:
                finish();
                break;
            case R.id.ll_organization:
                // A startType of 1 closes this screen instead of opening the organization page
                // again. Any other value opens OrganizationActivity with the organization fid and
                // name.
                if (info.getStartType() == 1) {
                    this.finish();
                    return;
                }
                OrganizationListItem infos = new OrganizationListItem();
                infos.setUserfid(info.getJgfid());
                infos.setFullname(info.getJgmc());
                infos.setNickname(info.getJgmc());
                Intent intent2 = new Intent(this, OrganizationActivity.class);
                intent2.putExtra("infos", infos);
                startActivity(intent2);
                break;
            case R.id.ll_address:
                // Navigation needs the loaded address and coordinates, so before the details
                // arrive it only shows a toast.
                if (isRefresh) {
                    Intent intent = new Intent(this, BaiduNavigationActivity.class);
                    NavigationInfo info1 = new NavigationInfo(info.getJgmc(), info.getAddress(), info.getHowfar(), info.getJd(), info.getWd());
                    intent.putExtra("info", info1);
                    startActivity(intent);
                } else
                    showToast("数据获取中..");
                break;

            case R.id.ll_collection:
                // Ignored until the details have loaded, which sets wdsc, or while isClick is set.
                if (!isRefresh || isClick) {
                    return;
                }
                toCollect();
                break;

            case R.id.img_lesson_detail_open:
                // Toggles the content between 0 lines and 65535 lines, and keeps infoLines in
                // sync.
                if (infoLines == 0) {
                    tvContent.setMaxLines(65535);
                    infoLines = 65535;
                } else {
                    tvContent.setMaxLines(0);
                    infoLines = 0;
                }
                break;

            case R.id.img_open_teacherlist:
                if (teacherAdaper != null) {
                    // Collapses the teacher list by attaching an empty adapter, and restores the
                    // full adapter on the next tap. Nothing happens when there were no teachers.
                    if (!teacherFlag) {
                        TeacherListScrollListViewAdapter adapter = new TeacherListScrollListViewAdapter(new ArrayList<TeacherInfo>(), this);
                        lvTeacher.setAdapter(adapter);
                        teacherFlag = true;
                    } else {
                        lvTeacher.setAdapter(teacherAdaper);
                        teacherAdaper.notifyDataSetChanged();
                        teacherFlag = false;
                    }
                }
                break;

            case R.id.img_open_command:
                // The first tap only sets the flag. The next tap reattaches commentAdapter and
                // clears it.
                if (commentAdapter != null) {
                    if (!commandFlag) {
                        commandFlag = true;
                    } else {
                        lvComment.setAdapter(commentAdapter);
                        commentAdapter.notifyDataSetChanged();
                        commandFlag = false;
                    }
                }
                break;

            // The four tabs change only which tab looks selected. They do not filter the comment
            // list.
            case R.id.tv_comment_all:
                setSelectBtn(0);
                if (commentAllInfo != null)
                    break;
                break;

            case R.id.tv_comment_good:
                setSelectBtn(1);
                if (commentAllInfo != null)
                    break;
                break;

            case R.id.tv_comment_middle:
                setSelectBtn(2);
                if (commentAllInfo != null)
                    break;
                break;

            case R.id.tv_comment_bad:
                setSelectBtn(3);
                if (commentAllInfo != null)
                    break;
                break;

            case R.id.ll_consult:
				// Consulting requires a login. Otherwise it opens ConsultForLessonActivity with
				// the current info.
				if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(this);
                } else {
                    Intent intent1 = new Intent(this, ConsultForLessonActivity.class);
                    intent1.putExtra("infos", info);
                    startActivity(intent1);
				}
                break;

            case R.id.ll_buy_lesson:
                // When sfsf is 1, a logged-out user gets a login prompt and a logged-in user goes
                // to BuyLessonActivity. Any other value opens the call dialog if it is not already
                // showing.
                if (!isRefresh)
                    return;
                if (Integer.parseInt(info.getSfsf()) == 1) {
                    if (!JingTongApplication.instance.isLogin) {
                        new MaterialDialog.Builder(this).title(R.string.warm_tip).content(R.string.login_tip_content).positiveText(R.string.login_sure).negativeText(R.string.login_cancle).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent i = new Intent(LessonActivity.this, LoginActivity.class);
                                startActivity(i);
                            }
                        }).show();
                    } else {
                        Intent i = new Intent(this, BuyLessonActivity.class);
                        i.putExtra("infos", info);
                        startActivity(i);
                    }
                } else {
                    if (callDialog != null && !callDialog.isShowing()) {
                        callDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Marks exactly one of the four tabs as selected for index 0 to 3. Any other index changes
     * nothing.
     */
    private void setSelectBtn(int index) {
        if (index == 0) {
            tvCommentAll.setSelected(true);
            tvCommentGood.setSelected(false);
            tvCommentMiddle.setSelected(false);
            tvCommentBad.setSelected(false);
        } else if (index == 1) {
            tvCommentAll.setSelected(false);
            tvCommentGood.setSelected(true);
            tvCommentMiddle.setSelected(false);
            tvCommentBad.setSelected(false);
        } else if (index == 2) {
            tvCommentAll.setSelected(false);
            tvCommentGood.setSelected(false);
            tvCommentMiddle.setSelected(true);
            tvCommentBad.setSelected(false);
        } else if (index == 3) {
            tvCommentAll.setSelected(false);
            tvCommentGood.setSelected(false);
            tvCommentMiddle.setSelected(false);
            tvCommentBad.setSelected(true);
        }
    }

    /**
     * The endpoint and the HTML are chosen from the current state. When already collected, the
     * cancel endpoint is used and the not-collected icon is prepared; otherwise the collect
     * endpoint and the collected icon. The prepared HTML is applied only after a successful reply.
     */
    private void toCollect() {
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            String url;
            String collectHtml;
            if (isCollect) {
                url = "/API/Wdsc/qxgz";
                collectHtml = "<img src='2130903213'>收藏";
            } else {
                url = "/API/Wdsc/guanzhu";
                collectHtml = "<img src='2130903214'>收藏";
            }
            final String html = collectHtml;
            NetworkTask task = new NetworkTask(this, url, new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    // Inside this callback, info is the AttentionResultInfo reply, which hides the
                    // lesson field of the same name.
                    AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>() {
                    });
                    LogUtil.e(TAG, "----->>wdsc===>>" + resultDate);
                    // A status of 1 shows a toast for the action just taken, then swaps the icon
                    // and flips isCollect. Other statuses show only a failure toast.
                    if (info.getStatus() == 1) {
                        if (!isCollect)
                            showToast("收藏成功");
                        else
                            showToast("已取消收藏");
                        if (isCollect) {
                            tv_collection.setText(Html.fromHtml(html, new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    int id = Integer.parseInt(source);
                                    Drawable drawable = getResources().getDrawable(id);
                                    // 设置图片的宽高等属性
                                    drawable.setBounds(0, 0,
                                            drawable.getIntrinsicWidth(),
                                            drawable.getIntrinsicHeight());
                                    return drawable;
                                }
                            }, null));
                            isCollect = false;
                        } else {
                            // After a successful collect, the returned fid is stored in wdsc so
                            // that a later cancel can send it as fid.
                            wdsc.setScfid(info.getFid());
                            tv_collection.setText(Html.fromHtml(html, new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    int id = Integer.parseInt(source);
                                    Drawable drawable = getResources().getDrawable(id);
                                    // 设置图片的宽高等属性
                                    drawable.setBounds(0, 0,
                                            drawable.getIntrinsicWidth(),
                                            drawable.getIntrinsicHeight());
                                    return drawable;
                                }
                            }, null));
                            isCollect = true;
                        }
                    } else {
                        if (!isCollect)
                            showToast("收藏失败");
                        else
                            showToast("取消收藏失败");
                    }
                    isClick = false;
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                }
            });
            // A cancel sends the stored scfid with the session and user. A collect sends the user
            // fid, the session, type "4" and the lesson fid as scfid.
            if (isCollect)
                task.execute("fid", wdsc.getScfid(), "sessionid", JingTongApplication.instance.sessonId, "userfid",
                        JingTongApplication.instance.userFid);
            else
                task.execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId
                        , "type", "4", "scfid", info.getFid());
        }
    }

    private void initHandler() {
        // The Handler is created on the thread calling initHandler, which is the main thread when
        // called from onResume, so its messages can touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        // isRefresh is set only after onLoadView has finished, so the gated clicks
                        // never see a half-filled info.
                        onLoadView();
                        isRefresh = true;
                        if (loadingDialog != null)
                            loadingDialog.closeDialog();
                        break;

                    case 102:
                        onLoadCommentView();
                        break;
                }
            }
        };
    }


    /**
     * Cancel dismisses the call dialog only if it is showing, and restores the window alpha to
     * 1.0. Confirm starts the permission check and call, then dismisses the dialog.
     */
    class OnCallListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.alert_tip_btn_cancle:
                    if (callDialog != null && callDialog.isShowing()) {
                        callDialog.dismiss();
                        CommonUtil.setBgAlpha(1.0f, LessonActivity.this);
                    }
                    break;
                case R.id.alert_tip_btn_sure:
                    toCall();
                    callDialog.dismiss();
                    CommonUtil.setBgAlpha(1.0f, LessonActivity.this);
                    break;
            }
        }
    }

    /**
     * Runs on the main thread. Only the CANCLEPAY tag reloads the details and comments, and the
     * loading dialog is not shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(Integer Tag) {
        LogUtil.e(TAG, "------>>" + Tag);
        if (Tag == EventStatuTag.CANCLEPAY) {
            getData();
        }
    }

    //安卓原生sdk拨打电话的方式
    private void toCall() {
        // Without CALL_PHONE, either the app's settings page opens after a "请授权！" toast, or the
        // permission is requested with request code 1. The call happens only when the permission
        // is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                showToast("请授权！");
                //这里开始自己拟定的提示用户权限的操作
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            //上面已经写好的拨号方法
            CallPhone();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Handler is created on every resume, replacing the reference to the previous one.
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to match the register call in initView, so events stop
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Removes any pending 101 or 102 messages so they do not render into the destroyed
            // views.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (shareDialog != null)
            shareDialog.onDestroyView();
    }
}
