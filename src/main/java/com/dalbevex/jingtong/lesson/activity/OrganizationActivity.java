/*
 * Shows one organization's detail page, with its lessons, its picture gallery, a share action and
 * a call action. It reads an OrganizationListItem from the launching intent, shows a loading
 * dialog, and starts two requests: one for the organization's lessons and one for its details.
 * Their replies refill the RecyclerView adapter, the share dialog, the phone number and the
 * picture pager. initView fixes the order of these steps: the share dialog must exist before
 * getIntentData sets its info, and infos must be read before either request or any adapter is
 * built. Tapping the phone row opens a confirm dialog whose confirm button checks CALL_PHONE and
 * dials organizationPhoneNum.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.layout.ViewPagerFixed;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.AnimatorUtil;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.OrganizationActivityLinearListAdapter;
import com.dalbevex.jingtong.lesson.adapter.PreviewViewPagerAdapter;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.domain.KCListInfo;
import com.dalbevex.jingtong.lesson.domain.OrganizationDetailInfo;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;

import java.util.ArrayList;
import java.util.List;

public class OrganizationActivity extends BaseActivity {

    private static final String TAG = OrganizationActivity.class.getSimpleName();
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    /**
     * Starts as the item passed in the intent and is replaced by the detail reply's jgxx on
     * success; every request parameter and adapter reads from it.
     */
    private OrganizationListItem infos;
    private ShareDialog shareDialog;
    private BaseAlertDialog callDialog;
    private View callDialogView;
    OrganizationActivityLinearListAdapter adapter;
    MyProgressBarDialog loadingDialog;
    /**
     * Stays null until the lesson reply arrives or initRecView fills it with an empty list, so the
     * adapter always gets a non-null list.
     */
    private List<KCInfo> kcList;
    /**
     * Title view of the call dialog, reused to show the number that will be dialed.
     */
    private TextView call_tv_alter_tip_title;
    @BindView(R.id.rcv_content)
    RecyclerView rcv_content;

    /**
     * Request code handed to requestPermissions when CALL_PHONE is asked for.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Empty until Frmobile or Tel supplies a value; while empty, CallPhone shows a toast instead
     * of dialing.
     */
    private String organizationPhoneNum = "";
    private PreviewViewPagerAdapter picAdapter;
    private BaseAlertDialog picDialog;
    private ViewPagerFixed imgs_viewpager;
    /**
     * Index of the tapped gallery image; 0 until onGridViewClick sets it.
     */
    private int picPosition;
    @BindView(R.id.organization_activity_ll_phone)
    LinearLayout ll_phone;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_organization;
    }

    private void initLoadingDialog() {
        // Shown at once and closed only by getOrganizationDetail's callbacks, on success or on
        // exception; the lesson request never closes it.
        loadingDialog = new MyProgressBarDialog(this);
        loadingDialog.showDialog();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must be created before getIntentData, which calls setInfo on it.
        shareDialog = new ShareDialog(this, null, 3);

        initLoadingDialog();
        // Order matters: infos has to be set before the detail request, the adapter and the
        // dialogs read it.
        getIntentData();
        getOrganizationDetail();
        initRecView();
        initDialog();
    }

    private void initFindBar() {
        // From API 19 up, the spacer view is sized to the status bar height and shown; on older
        // versions its layout is left as inflated.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);//获取当前系统状态栏高度
            this.emptyHead.setLayoutParams(params);//设置透明状态栏的矩形框高度为获取到的系统状态栏高度
            this.emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {

    }

    private void getIntentData() {
        // The launching intent must carry an OrganizationListItem under "infos", since the next
        // line and later steps dereference it.
        infos = (OrganizationListItem) getIntent().getSerializableExtra("infos");

        // Share data from the list item is provisional; a successful detail reply replaces it,
        // using the detail's description in place of jgjj.
        ShareInfo sf=new ShareInfo(infos.getUserfid(),infos.getNickname(),infos.getJgjj(), "/API/User/jgfx",infos.getHeadpic());
        shareDialog.setInfo(sf);
        getLessonListData();
    }

    private void getLessonListData() {
        NetworkTask task = new NetworkTask(this, "/API/User/jgkc", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                // The TypeReference keeps the generic type ResultInfo<KCListInfo>, so fastjson
                // builds the nested KCListInfo instead of a plain map.
                ResultInfo<KCListInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<KCListInfo>>() {
                });
                LogUtil.e(TAG, "----->>机构中所有课程信息：" + resultInfo.toString());
                // Only status 1 updates the list; any other status leaves the current lessons
                // unchanged and shows no message.
                if (resultInfo.getStatus() == 1) {
                    kcList = resultInfo.getInfo().getKclist();
                    // The cast assumes the adapter set in initRecView, and the null check skips
                    // the update when the bound view is missing.
                    if (rcv_content != null) {
                        ((OrganizationActivityLinearListAdapter)(rcv_content.getAdapter())).setKcInfoList(kcList);
                        rcv_content.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        // Parameters go as alternating key and value strings; page 1 with pagesize 100 loads up to
        // 100 lessons in a single request.
        task.execute("fid", infos.getUserfid(), "page", "1", "pagesize", "100");
    }

    private void initDialog() {
        OnCallListener call = new OnCallListener();
        // Frmobile is only a first value; a non-null Tel in the detail reply later overrides it.
        if (infos.getFrmobile() != null) {
            organizationPhoneNum = infos.getFrmobile();
        }
        callDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        callDialogView.findViewById(R.id.alert_tip_btn_cancle).setOnClickListener(call);
        Button call_btn_sure = ((Button) callDialogView.findViewById(R.id.alert_tip_btn_sure));
        call_btn_sure.setOnClickListener(call);
        call_tv_alter_tip_title = (TextView) callDialogView.findViewById(R.id.alert_tip_title);
        call_btn_sure.setText(CommonUtil.getString(R.string.call));
        // Not cancelable, so only its cancel and confirm buttons close it; both paths also restore
        // the background alpha.
        callDialog = new BaseAlertDialog(OrganizationActivity.this) {
            @Override
            public View getPopupView() {
                return callDialogView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };

        // dialog动画自定义
        callDialog.setmShowAnimator(
                AnimatorUtil.bottomToTop(callDialogView, height, 0));
        callDialog.setmExitAnimator(AnimatorUtil.topToBottom(callDialogView, 0, height));

        //相册 Dialog
        final View picView = LayoutInflater.from(this).inflate(R.layout.dialog_image_browse, null);
        imgs_viewpager = (ViewPagerFixed) picView.findViewById(R.id.imgs_viewpager);
        ImageView img_browse_back = (ImageView) picView.findViewById(R.id.img_browse_back);

        // Keeps two pages on each side of the current one alive while swiping.
        imgs_viewpager.setOffscreenPageLimit(2);
        // Starts with the list item's centerpic; the detail reply swaps in its own pictures
        // through setCenterPicInfos.
        picAdapter = new PreviewViewPagerAdapter(this, infos.getCenterpic());
        imgs_viewpager.setAdapter(picAdapter);
        // picPosition is still 0 here; onGridViewClick sets the real index again before each show.
        imgs_viewpager.setCurrentItem(picPosition);
        // Returns true unlike callDialog, and it can also be closed by the back image or by
        // tapping a picture.
        picDialog = new BaseAlertDialog(OrganizationActivity.this) {
            @Override
            public View getPopupView() {
                return picView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };
        picDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        img_browse_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picDialog != null && picDialog.isShowing()) {
                    picDialog.dismiss();
                }
            }
        });

        picAdapter.setOnPicClick(new PreviewViewPagerAdapter.OnPicClick() {
            @Override
            public void onPicClick() {
                if (picDialog != null && picDialog.isShowing()) {
                    picDialog.dismiss();
                }
            }
        });
    }

    /**
     * One listener serves both buttons of the call dialog and tells them apart by view id.
     */
    class OnCallListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.alert_tip_btn_cancle:
                    // Alpha is reset only when a showing dialog is dismissed, matching the 0.5 set
                    // when it opened.
                    if (null != callDialog && callDialog.isShowing()) {
                        callDialog.dismiss();
                        CommonUtil.setBgAlpha(1f, OrganizationActivity.this);
                    }
                    break;
                case R.id.alert_tip_btn_sure:
                    // The dialog closes even when toCall only opens settings or asks for
                    // permission, so the user taps the phone row again after granting.
                    toCall();
                    callDialog.dismiss();
                    CommonUtil.setBgAlpha(1f, OrganizationActivity.this);
                    break;
            }
        }
    }

    @OnClick({R.id.img_return, R.id.img_share, R.id.organization_activity_ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.img_share:
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
                break;
            case R.id.organization_activity_ll_phone:
                if (null != callDialog && !callDialog.isShowing()) {
                    // The title is set on every open, so a Tel that arrives after initDialog is
                    // the number shown.
                    call_tv_alter_tip_title.setText(organizationPhoneNum);
                    callDialog.show();
                    // Dims the window behind the dialog; both button paths put it back to 1f.
                    CommonUtil.setBgAlpha(0.5f, OrganizationActivity.this);
                }
                break;
        }
    }


    /**
     * Has three outcomes: dial now if CALL_PHONE is granted, open this app's settings page when
     * Android reports a rationale should be shown, otherwise ask for the permission with request
     * code 1.
     */
    private void toCall() {
        int result = ContextCompat
                .checkSelfPermission(OrganizationActivity.this,
                        Manifest.permission.CALL_PHONE);
        // CALL_PHONE
        // 权限是否开启（0：已开启；-1：未开启）
        if (result == PackageManager.PERMISSION_GRANTED) {
            CallPhone();
        } else {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    OrganizationActivity.this,
                    Manifest.permission.CALL_PHONE)) {
                showToast("请授权!");
                // 跳转到应用设置界面
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", this.getPackageName(),
                        null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // Reached on the first request and also after a permanent denial, in which case
                // Android answers at once without showing a prompt.
                ActivityCompat
                        .requestPermissions(
                                OrganizationActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        }
    }

    // 拨打电话
    private void CallPhone() {
        // TextUtils.isEmpty covers both null and "", so no tel: URI is built without a number.
        if (TextUtils.isEmpty(organizationPhoneNum)) {
            showToast("号码不能为空！");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL starts the call directly rather than opening the dialer, which is why
            // CALL_PHONE is checked first in toCall.
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + organizationPhoneNum);
            intent.setData(data);
            startActivity(intent);
        }
    }

    private void initRecView() {
        // Item view types handed to the adapter in this order; the tab callbacks below scroll to
        // positions 2 and 1 of this list.
        List<Integer> listType = new ArrayList<>();
        listType.add(0);
        listType.add(2);
        listType.add(1);

        // The lesson request is already running, so its reply may have set kcList before this
        // point; only a null list is replaced.
        if (kcList == null) {
            kcList = new ArrayList<>();
        }
        //设置RecyclerView的布局管理
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_content.setLayoutManager(manager);
        //设置适配器
        adapter = new OrganizationActivityLinearListAdapter(this, listType, infos, kcList);
        rcv_content.setAdapter(adapter);

        adapter.setOnTabClickListener(new OrganizationActivityLinearListAdapter.OnTabClickListener() {
            @Override
            public void onTeacherClick() {

            }

            @Override
            public void onLessonClick() {
                // Lesson tab scrolls to position 2 and the detail tab to position 1.
                moveToPosition(manager, 2);
            }

            @Override
            public void onDetailClick() {
                moveToPosition(manager, 1);
            }

            @Override
            public void onGridViewClick(int position) {
                // Saved first so the pager opens on the tapped image.
                picPosition = position;
                if (picDialog != null && !picDialog.isShowing()) {
                    imgs_viewpager.setCurrentItem(picPosition);
                    picDialog.show();
                }
            }
        });
    }

    public void moveToPosition(LinearLayoutManager manager, int n) {
        // Puts item n 50 pixels below the top of the list; setStackFromEnd(true) stays set on the
        // manager after the call.
        manager.scrollToPositionWithOffset(n, 50);
        manager.setStackFromEnd(true);
    }

    private void getOrganizationDetail() {
        NetworkTask task = new NetworkTask(this, "/API/User/jgym", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<OrganizationDetailInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<OrganizationDetailInfo>>() {
                });
                LogUtil.e(TAG, "机构详情--->>" + resultDate);

                if (resultInfo.getStatus() == 1) {
                    // From here infos is the detail reply's record, and later share data and
                    // requests use it instead of the intent item.
                    infos = null;
                    infos = resultInfo.getInfo().getJgxx();
                    if (infos.getTel() != null) {
                        organizationPhoneNum = infos.getTel();
                    }
                    ShareInfo sf=new ShareInfo(infos.getUserfid(),resultInfo.getInfo().getJgxx().getNickname(),resultInfo.getInfo().getJgxx().getDescript(), "/API/User/jgfx",resultInfo.getInfo().getJgxx().getHeadpic());
                    shareDialog.setInfo(sf);
                    // The list adapter gets the new organization record and the wdsc value, then
                    // redraws every row.
                    adapter.setInfos(resultInfo.getInfo().getJgxx());
                    adapter.setWdsc(resultInfo.getInfo().getWdsc());
                    adapter.notifyDataSetChanged();
                    picAdapter.setCenterPicInfos(resultInfo.getInfo().getJgxx().getCenterpic());
                    infos = resultInfo.getInfo().getJgxx();
                    picAdapter.notifyDataSetChanged();
                }
                // Runs whatever the status is, so the loading dialog closes after any reply.
                if (loadingDialog != null) {
                    loadingDialog.closeDialog();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                if (loadingDialog != null) {
                    loadingDialog.closeDialog();
                }
            }
        });
        // Logged-in users also send sessionid and userfid; both branches send page 1, pagesize 10,
        // and the location as decimal strings.
        if (JingTongApplication.instance.isLogin) {
            task.execute(new String[]{"fid", infos.getUserfid()
                    , "sessionid", JingTongApplication.instance.sessonId
                    , "userfid", JingTongApplication.instance.userFid
                    , "page", 1 + ""
                    , "lng1", JingTongApplication.instance.abstractLocation_longitude + ""
                    , "lat1", JingTongApplication.instance.abstractLocation_latitude + ""
                    , "pagesize", "10"});
        } else {
            task.execute(new String[]{"fid", infos.getUserfid()
                    , "page", 1 + ""
                    , "lng1", JingTongApplication.instance.abstractLocation_longitude + ""
                    , "lat1", JingTongApplication.instance.abstractLocation_latitude + ""
                    , "pagesize", "10"});
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Hands intents other than the ACTION_CALL one to the share dialog.
        super.onNewIntent(intent);
        if (intent.getAction() != Intent.ACTION_CALL) {
            shareDialog.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are not forwarded, so the share dialog only sees results that
        // carry an intent.
        if (data != null && data.getAction() != Intent.ACTION_CALL) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null) {
            // Lets the share dialog release its views when the activity is destroyed.
            shareDialog.onDestroyView();
        }
    }
}
