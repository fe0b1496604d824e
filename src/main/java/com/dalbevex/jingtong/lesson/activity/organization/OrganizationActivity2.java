/*
 * Shows one organization's profile page: the organization id arrives in the launching intent, and
 * initData fires two independent network requests, one for the profile and one for the first page
 * of its lessons. Each successful response stores its result in a field and posts message 10001 to
 * mHandler, whose handler calls updateViews. Whichever response lands first, updateViews does
 * nothing until the profile exists, builds the header and adapter once, and on later calls only
 * refreshes the lesson list. A collapsing app bar shrinks the avatar and swaps two introduction
 * panels. The page also offers a picture browser, a call dialog with a CALL_PHONE permission flow,
 * a share dialog and a route to a navigation screen.
 */
package com.dalbevex.jingtong.lesson.activity.organization;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalbevex.jingtong.base.layout.MyLoadingDialog;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.layout.ViewPagerFixed;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.AnimatorUtil;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.domain.NavigationInfo;
import com.dalbevex.jingtong.lesson.activity.BaiduNavigationActivity;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.adapter.lesson.LessonPreviewViewPagerAdapter;
import com.dalbevex.jingtong.lesson.adapter.organization.OrganizationAdapter;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KcinfoBean;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationInfo;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonInfo;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonInfoResult;
import com.dalbevex.jingtong.search.domain.lesson.SearchLessonBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationActivity2 extends BaseActivity {
    @BindView(R.id.ll_introduction)
    LinearLayout ll_introduction;
    @BindView(R.id.ll_introduction_1)
    LinearLayout ll_introduction_1;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.img_jingtong_certification)
    ImageView imgJingtongCertification;
    @BindView(R.id.img_business_certification)
    ImageView imgBusinessCertification;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_descript)
    TextView tvDescript;
    @BindView(R.id.img_jingtong_certification_1)
    ImageView imgJingtongCertification1;
    @BindView(R.id.img_business_certification_1)
    ImageView imgBusinessCertification1;
    @BindView(R.id.img_phone_1)
    ImageView imgPhone1;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.nLv)
    ScrollListView nLv;
    @BindView(R.id.ll_expain_content)
    LinearLayout llExpainContent;
    @BindView(R.id.rl_name)
    LinearLayout rlName;

    private ShareDialog shareDialog;
    /**
     * Null until the profile request succeeds, and updateViews returns early while it is null, so
     * lesson results that arrive first are only stored.
     */
    private OrganizationInfo organizationInfo;
    private OrganizationAdapter adapter;
    /**
     * Stays null if the lesson request fails or returns an empty list; the adapter is then given
     * null.
     */
    private List<OrganizationLessonInfo> lessonInfoList;
    /*记录平移相关的状态*/
    private boolean isIn = false;
    /**
     * Together with isIn, ensures each panel animation runs once per crossing of the 80dp avatar
     * size instead of on every offset callback; both start false, so the first callback at full
     * size takes the collapse-to-expanded branch.
     */
    private boolean isOut = false;
    /**
     * Sent as-is to both requests; null when the intent has no "jgfid" extra.
     */
    private String fid;
    /**
     * Created in initView and nulled in onDestroy; the response callbacks recreate it if it is
     * null before posting.
     */
    private Handler mHandler;
    private BaseAlertDialog picDialog;
    private ViewPagerFixed imgs_viewpager;
    private LessonPreviewViewPagerAdapter picAdapter;
    /**
     * One list shared by reference with picAdapter, so pictures appended in updateViews show up in
     * the browser.
     */
    private List<KcinfoBean.PiclistBean> picInfoList;
    /**
     * Read only when initPicDialog builds the pager, so it must be set before that call.
     */
    private int picPosition;
    private BaseAlertDialog callDialog;
    private MyLoadingDialog loadingDialog;
    private TextView call_tv_alter_tip_title;
    private View callDialogView;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private String phoneNum;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_organization2;
    }

    /**
     * On KitKat and later, makes the empty header view exactly as tall as the status bar so the
     * toolbar content starts below it; older versions leave the view as laid out.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentDate() {
        Intent intent = getIntent();
        fid = intent.getStringExtra("jgfid");
    }

    /**
     * Shown immediately and dismissed by either outcome of the profile request; any key event
     * while it is up, for example back, closes the whole activity rather than just the dialog.
     */
    private void initLoadingDialog() {
        loadingDialog = new MyLoadingDialog(this);
        loadingDialog.setMyOnKeyListener(new MyLoadingDialog.MyOnKeyListener() {
            @Override
            public void onKeyListener(DialogInterface v, int keyCode, KeyEvent event) {
                finish();
            }
        });
        loadingDialog.show();
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);

        initLoadingDialog();

        initFindBar();

        getIntentDate();

        initHandler();

        // Must exist before initPicDialog, which hands this same list to the picture adapter.
        picInfoList = new ArrayList<>();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                //获取到头像相关属性
                ViewGroup.LayoutParams lp = titleImage.getLayoutParams();
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, in pixels. On a screen where 1dp is 3px, dp2px(110) is 330, so an
                // offset of -90 gives 240px, which is 80dp.
                lp.width = CommonUtil.dp2px(110) + verticalOffset;
                lp.height = CommonUtil.dp2px(110) + verticalOffset;

                //头像动画
                if (!isIn && lp.height <= CommonUtil.dp2px(80)) {
                    ll_introduction.setVisibility(View.VISIBLE);
                    CommonUtil.startAnimation(ll_introduction);
                    CommonUtil.endAnimation(ll_introduction_1);
                    isIn = true;
                    isOut = false;
                } else if (!isOut && lp.height > CommonUtil.dp2px(80)) {
                    CommonUtil.endAnimation(ll_introduction);
                    CommonUtil.startAnimation(ll_introduction_1);
                    ll_introduction.setVisibility(View.GONE);
                    isIn = false;
                    isOut = true;
                }
                //对高度进行限制
                if (lp.height >= CommonUtil.dp2px(110)) {
                    lp.width = CommonUtil.dp2px(110);
                    lp.height = CommonUtil.dp2px(110);
                    titleImage.setLayoutParams(lp);
                    ll_introduction.setVisibility(View.GONE);
                } else if (lp.height <= CommonUtil.dp2px(70)) {
                    lp.width = CommonUtil.dp2px(70);
                    lp.height = CommonUtil.dp2px(70);
                    titleImage.setLayoutParams(lp);
                    ll_introduction.setVisibility(View.VISIBLE);
                } else {
                    titleImage.setLayoutParams(lp);
                }

            }
        });

        // initPicDialog relies on picInfoList created above.
        initPicDialog();

        intiDialog();
    }

    private void intiDialog() {
        // Created without share content; updateViews supplies it through setInfo once the profile
        // has loaded.
        shareDialog = new ShareDialog(this, null, 2);

        OnCallListener call = new OnCallListener();

        // Inflated once; both buttons share one OnCallListener that tells them apart by view id.
        callDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        callDialogView.findViewById(R.id.alert_tip_btn_cancle).setOnClickListener(call);
        Button call_btn_sure = (Button) callDialogView.findViewById(R.id.alert_tip_btn_sure);
        call_btn_sure.setOnClickListener(call);
        call_tv_alter_tip_title = (TextView) callDialogView.findViewById(R.id.alert_tip_title);
        call_btn_sure.setText(CommonUtil.getString(R.string.call));

        // Not cancelable, so it closes only through its own buttons.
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
        // Slides in from and out to a distance of height, a field not declared in this class, so
        // it is inherited from BaseActivity.
        callDialog.setmShowAnimator(AnimatorUtil.bottomToTop(callDialogView, height, 0));
        callDialog.setmExitAnimator(AnimatorUtil.topToBottom(callDialogView, 0, height));
    }

    /**
     * Three paths: permission already granted places the call; a previously refused permission
     * opens this app's system settings page with a toast; otherwise the system prompt is requested
     * and no call is placed here.
     */
    private void toCall() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission was refused before: send the user to the app settings
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {

                showToast("请授权!");
                Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI makes the settings screen open on this app rather than the
                // general app list.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);

            } else {

                // The request code identifies this prompt's result; the call itself is not retried
                // from this method.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
            //调用方法
        }
    }

    /**
     * ACTION_CALL dials straight away without showing the dialer, which is why toCall checks
     * CALL_PHONE first; an empty or null number only shows a toast.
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
        }
    }

    /**
     * Each call builds a fresh pager, adapter and dialog and replaces the picDialog and picAdapter
     * fields, so the pager starts on whatever picPosition holds at that moment.
     */
    private void initPicDialog() {
        final View picView = LayoutInflater.from(this).inflate(R.layout.dialog_image_browse, null);
        imgs_viewpager = (ViewPagerFixed) picView.findViewById(R.id.imgs_viewpager);
        ImageView img_browse_back = (ImageView) picView.findViewById(R.id.img_browse_back);

        // Keeps two pages on each side of the current one alive while swiping.
        imgs_viewpager.setOffscreenPageLimit(2);
        picAdapter = new LessonPreviewViewPagerAdapter(this, picInfoList);
        imgs_viewpager.setAdapter(picAdapter);
        imgs_viewpager.setCurrentItem(picPosition);

        picDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return picView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };
        picDialog.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        img_browse_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picDialog != null && picDialog.isShowing()) {
                    picDialog.dismiss();
                }
            }
        });

        // Tapping an image closes the browser, the same as the back arrow.
        picAdapter.setOnPicClick(new LessonPreviewViewPagerAdapter.OnPicClick() {
            @Override
            public void onPicClick() {
                if (picDialog != null && picDialog.isShowing()) {
                    picDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Profile request; a logged-in user's id is sent along with the organization id, otherwise
        // only the organization id.
        NetworkTask task = new NetworkTask(this, "/API/User/newjgxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<OrganizationInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrganizationInfo>>() {
                });
                LogUtil.e("TAG", "机构信息------->>" + resultDate);
                // Only status 1 with a non-null info counts as success; any other response shows
                // the server message and leaves organizationInfo unchanged.
                if (result.getStatus() == 1 && result.getInfo() != null) {

                    organizationInfo = result.getInfo();

                    if (mHandler == null) {
                        initHandler();
                    }
                    // Goes through the handler instead of calling updateViews directly, so the
                    // update runs on the looper of the thread that ran initHandler.
                    mHandler.sendEmptyMessage(10001);
                } else {
                    showToast(result.getMsg());
                }

                // Runs after both the success and the failure branch, so the loading dialog never
                // stays up after a response.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("获取机构信息异常");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        if (!JingTongApplication.instance.isLogin) {
            task.execute("jgfid", fid);
        } else {
            task.execute("jgfid", fid, "userfid", JingTongApplication.instance.userFid);
        }


        // Lesson request for page 1 only; no further pages are requested here.
        NetworkTask task2 = new NetworkTask(this, "/API/User/newkcjg", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<OrganizationLessonInfoResult> lessonResult = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrganizationLessonInfoResult>>() {
                });
                LogUtil.e("TAG", "机构课程信息------->>" + resultDate);
                // An empty list posts no update, leaving lessonInfoList as it was.
                if (lessonResult.getStatus() == 1 && !StringUtil.isEmptyList(lessonResult.getInfo().getKclist())) {
                    lessonInfoList = lessonResult.getInfo().getKclist();

                    if (mHandler == null) {
                        initHandler();
                    }
                    // Same message as the profile response; updateViews itself handles the two
                    // arrival orders.
                    mHandler.sendEmptyMessage(10001);

                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("获取机构课程异常");
            }
        });
        task2.execute("fid", fid, "page", "1");
    }

    /**
     * Both responses end here. The first call after the profile exists builds the adapter, share
     * info, pictures and header fields; every later call only pushes the current lesson list into
     * the adapter.
     */
    private void updateViews() {

        if (organizationInfo == null) {
            return;
        }
        OrganizationInfo.JgxxBean jgInfo = organizationInfo.getJgxx();

        // Once the adapter exists, header views and pictures are not rebuilt, so a profile reload
        // would not refresh them.
        if (adapter != null) {
            adapter.setLessonInfos(lessonInfoList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new OrganizationAdapter(organizationInfo, this);
            adapter.setLessonInfos(lessonInfoList);
            adapter.setOnItemViewsClickListener(new OrganizationAdapter.OnItemViewsClickListener() {

                @Override
                public void onLessonClick(int position, SearchLessonBean bean) {
                    // Opens the lesson screen with the tapped lesson's fid as "kcfid".
                    Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                    i.putExtra("kcfid", bean.getFid());
                    startActivity(i);
                }

                @Override
                public void onTextExplainClick(int position) {

                }

                @Override
                public void onCenterPicClick(int position, OrganizationInfo.JgxxBean.PiclistBean bean) {
                    // The position is stored first because initPicDialog reads it to choose the
                    // starting page.
                    picPosition = position;
                    initPicDialog();
                    picDialog.show();
                }
            });

            //分享对话框
            ShareInfo sf = new ShareInfo(jgInfo.getFid(), jgInfo.getFullname(), jgInfo.getJgjs(), "/API/User/jgfx", jgInfo.getHeadpic());
            shareDialog.setInfo(sf);
            // Each picture URL becomes both the full image and the thumbnail of a browser entry,
            // appended to the list the picture adapter already holds.
            if (jgInfo.getPiclist() != null) {
                for (OrganizationInfo.JgxxBean.PiclistBean bean : jgInfo.getPiclist()) {
                    KcinfoBean.PiclistBean picBean = new KcinfoBean.PiclistBean();
                    picBean.setPic(bean.getUrl());
                    picBean.setThumb(bean.getUrl());
                    picInfoList.add(picBean);
                }
            }

            picAdapter.setCenterPicInfos(picInfoList);

            ImageUtil.onLoadPic(jgInfo.getHeadpic(), titleImage);

            // The nickname is preferred for both name views; the full name is used when the
            // nickname is empty.
            if (!StringUtil.nil(jgInfo.getNickname())) {
                tvName.setText(jgInfo.getNickname());
                tvName2.setText(jgInfo.getNickname());
            } else {
                tvName.setText(jgInfo.getFullname());
                tvName2.setText(jgInfo.getFullname());
            }

            // The null check comes first because comparing a null Integer with 1 would unbox it
            // and throw; null or any value other than 1 hides both badges.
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

            // An empty description leaves the view with whatever text the layout gave it.
            if (!StringUtil.nil(jgInfo.getDescript())) {
                tvDescript.setText(jgInfo.getDescript());
            }

            // An empty address shows a fixed placeholder text instead.
            if (!StringUtil.nil(jgInfo.getAddress())) {
                tvAddress.setText(jgInfo.getAddress());
            } else {
                tvAddress.setText("暂无地址信息");
            }
        }
    }

    @Override
    protected void initEvent() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Does nothing until the profile has loaded. Empty coordinate strings become "0" before
        // parsing; any other text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (organizationInfo == null) {
                    return;
                }
                Intent it = new Intent(OrganizationActivity2.this, BaiduNavigationActivity.class);
                NavigationInfo nInfo = new NavigationInfo();
                nInfo.setOrganizationName(organizationInfo.getJgxx().getFullname());
                nInfo.setAddress(organizationInfo.getJgxx().getAddress());
                nInfo.setHowfar(organizationInfo.getJgxx().getHowfar());
                nInfo.setJd(Double.valueOf(StringUtil.nil(organizationInfo.getJgxx().getJd()) ? "0" : organizationInfo.getJgxx().getJd()));
                nInfo.setWd(Double.valueOf(StringUtil.nil(organizationInfo.getJgxx().getWd()) ? "0" : organizationInfo.getJgxx().getWd()));
                it.putExtra("info", nInfo);
                startActivity(it);
            }
        });
    }

    /**
     * Delivered on the main thread for any Integer posted to the default bus; only CLOSEDIALOG has
     * an effect, closing the picture browser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusResult(Integer tag) {
        if (tag != null && tag == EventStatuTag.CLOSEDIALOG) {
            if (picDialog != null) {
                picDialog.dismiss();
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread; only message 10001 is
     * acted on and any other what value is ignored.
     */
    private void initHandler() {
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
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
        // Forwarded so the share dialog can handle results that come back through a new intent.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share dialog can receive results returned to this activity.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Drops any pending 10001 message so updateViews cannot run after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (picDialog != null && picDialog.isShowing()) {
            picDialog.dismiss();
            picDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }
        if (picDialog != null && picDialog.isShowing()) {
            picDialog.dismiss();
            picDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }
    }


    /**
     * Confirm attempts the call and then always closes the dialog, even when only the permission
     * prompt or settings page was shown; cancel closes it only if it is showing. Both restore full
     * background alpha.
     */
    class OnCallListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.alert_tip_btn_cancle:
                    if (callDialog != null && callDialog.isShowing()) {
                        callDialog.dismiss();
                        CommonUtil.setBgAlpha(1.0f, OrganizationActivity2.this);
                    }
                    break;
                case R.id.alert_tip_btn_sure:
                    toCall();
                    callDialog.dismiss();
                    CommonUtil.setBgAlpha(1.0f, OrganizationActivity2.this);
                    break;
            }
        }
    }

}
