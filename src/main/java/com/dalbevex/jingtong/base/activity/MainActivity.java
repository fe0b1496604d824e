/*
 * Main tabbed screen of the app. It builds four fragment tabs, asks for location, phone-state and
 * storage permissions, and starts location tracking. It also restores the saved login and checks
 * it with the server, and checks for a newer APK to download and install. Shared state lives in
 * the application object's fields, the static instance and picasso fields, and this activity's
 * download fields. The update path runs getAppUpdateInfo, then a dialog, then initUpdateView and
 * an ACTION_STAERT service start, then ACTION_UPDATE broadcasts into mReciver, and at 100 percent
 * installApk. initView must run before initEvent because initEvent uses mTabHost.
 */
package com.dalbevex.jingtong.base.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDAbstractLocationListener;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.Welcome.activity.WelcomeActivity;
import com.dalbevex.jingtong.aq.fragment.fragment.AQFragment;
import com.dalbevex.jingtong.base.application.CacheManager;
import com.dalbevex.jingtong.base.application.FileCacheType;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.AppUpDateInfo;
import com.dalbevex.jingtong.base.domain.FileInfo;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.BaiduAbstractEvent;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.listener.BaiduAbstractLocationListener;
import com.dalbevex.jingtong.base.manager.MyActivityManager;
import com.dalbevex.jingtong.base.service.DownLoadService;
import com.dalbevex.jingtong.base.service.LocationService;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.ReadSDCard;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.fragment.IndexFragment2;
import com.dalbevex.jingtong.news.fragment.NewsFragment1;
import com.dalbevex.jingtong.search.domain.organization.OrganizationTypeInfo;
import com.dalbevex.jingtong.user.activity.login.SetPasswordActivity;
import com.dalbevex.jingtong.user.domain.UserInfo;
import com.dalbevex.jingtong.user.fragment.UserCenterFragment;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    //  主界面item数
    private Class fragmentArray[] = {IndexFragment2.class, NewsFragment1.class, AQFragment.class, UserCenterFragment.class};
    /**
     * Parallel by index with fragmentArray and mTextviewArray: tab i uses entry i of each.
     * initView loops to fragmentArray.length and getTabItemView indexes the other two, so all
     * three must keep the same length.
     */
    private int mImageViewArray[] = {R.drawable.tab_icon_index, R.drawable.tab_icon_news, R.drawable.tab_icon_answer, R.drawable.tab_icon_usercenter};
    private String mTextviewArray[] = {"首页", "资讯", "问答", "我的"};
    /**
     * Set in initView. Used as the Context for toasts and the progress dialog, and compared with
     * the manager's current activity in onKeyUp.
     */
    public static MainActivity instance = null;
    /**
     * Request code for the combined location and phone-state request made in showContacts;
     * onRequestPermissionsResult switches on it.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Request code for the storage request. The result handler does not switch on it and matches
     * storage results by permission name instead.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    private LocationService locationService;
    private FragmentTabHost mTabHost;
    private LayoutInflater layoutInflater;
    /**
     * Filled by the version response in getAppUpdateInfo. downAgain reads it without a null check,
     * so it may only run after a successful version response.
     */
    private AppUpDateInfo info;//安装包版本信息
    private FileInfo fileInfo;//安装包信息
    /**
     * Last percent received in an ACTION_UPDATE broadcast. downAgain passes it back into FileInfo
     * when restarting the download.
     */
    private int finished = 0;// 文件下载进度
    /**
     * Set true when a download starts from either update dialog, and false again by downAgain.
     */
    public boolean isDown = false;
    private long fileLength;
    /**
     * Built once by initDialog and shown only through JugdeHasGetPassword.
     */
    private BaseAlertDialog pswTipDialog;
    /**
     * Holds whichever update prompt was shown last, or null if none was. Every dismiss path
     * null-checks it.
     */
    private Dialog updateDialog;

    /**
     * Inflates the set-password prompt and wires its three controls. The close icon and the
     * confirm button also restore window alpha to 1f through CommonUtil.setBgAlpha. The cancel
     * button only dismisses.
     */
    private void initDialog() {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_set_password_tip, null);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.img_cancle);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        pswTipDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return view;
            }

            @Override
            public boolean getCancelable() {
                // Returns false so the base dialog is not cancelable; it closes only through its
                // own controls.
                return false;
            }
        };
        pswTipDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pswTipDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pswTipDialog.dismiss();
                CommonUtil.setBgAlpha(1f, MainActivity.this);
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pswTipDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password screen before dismissing, so the prompt goes away as
                // navigation starts.
                Intent i = new Intent(MainActivity.this, SetPasswordActivity.class);
                startActivity(i);
                pswTipDialog.dismiss();
                CommonUtil.setBgAlpha(1f, MainActivity.this);
            }
        });
    }

    /**
     * Checks coarse location, fine location and phone state. If any one is missing, it requests
     * all three and location starts later in onRequestPermissionsResult. If all are granted,
     * location starts immediately.
     */
    public void showContacts() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,}, BAIDU_READ_PHONE_STATE);
        } else {
            initBaiduMapLocation();
            //已授权，处理业务逻辑
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Only grantResults[0] decides, which is coarse location, the first permission
                // requested. Granting coarse location but denying phone state still starts
                // location.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意，执行操作
                    initBaiduMapLocation();
                } else {
                    //用户不同意，向用户展示该权限作用
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs for every result whose permissions include a storage permission, from either
        // request, whether or not it was granted. For a result holding both storage permissions,
        // SDPath is set twice to the same first volume path.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String[] volumePaths = new ReadSDCard(MainActivity.this).getVolumePaths();
                if (volumePaths.length > 0) {
                    JingTongApplication.instance.SDPath = volumePaths[0];
                }
            }
        }
    }

    /**
     * Registers for EventBus here rather than in initView, so onBaiduAbstractEvent only receives
     * events once location has been started. The same myListener object is later unregistered by
     * reference in onBaiduAbstractEvent.
     */
    private void initBaiduMapLocation() {
        //EventBus隔离观察器
        EventBus.getDefault().register(this);
        locationService = JingTongApplication.instance.locationService;
        locationService.registerListener(myListener);
        locationService.start();
        // Takes the first reported volume as the SD path. If no volumes are reported, the previous
        // value stays.
        String[] volumePaths = new ReadSDCard(this).getVolumePaths();
        if (volumePaths.length > 0) {
            JingTongApplication.instance.SDPath = volumePaths[0];
        }
    }

    //  百度监听
    public BDAbstractLocationListener myListener = new BaiduAbstractLocationListener();

    @Override
    protected int getLayoutRsid() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView() {
        // Set before the rest of setup so callbacks and dialogs created below can already use
        // instance as their Context.
        instance = this;
        MyActivityManager.addActivity(this);
        IntentFilter intentFilter = new IntentFilter();
        // The download service reports progress with this action. The receiver is unregistered in
        // onDestroy.
        intentFilter.addAction("ACTION_UPDATE");
        registerReceiver(mReciver, intentFilter);
        initDialog();
        showContacts();
        // Builds the Picasso instance once per process, with an OkHttp disk cache under the
        // external cache directory's picasso folder. Picasso.setSingletonInstance throws if a
        // singleton is already set, so the static null check keeps a recreated activity from
        // calling it again.
        if (picasso == null) {
            String picassoPath = getExternalCacheDir().getAbsolutePath() + "/picasso";
            picasso = new Picasso.Builder(this)
                    .downloader(new OkHttp3Downloader(new File(picassoPath)))
                    .build();
            Picasso.setSingletonInstance(picasso);
        }
        layoutInflater = LayoutInflater.from(this);

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab. Tab content is placed in the realtabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // The label text doubles as the tab tag.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            // getChildAt(i) refers to the indicator added by the addTab call just above.
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(android.R.color.white);
        }
    }

    /**
     * Sub-page index for the target tab's fragment to read after changePage switches tabs.
     */
    public int pagerIndex = 0;

    /**
     * Only acts when the tab really changes. changePage(1, 2) from tab 0 stores pagerIndex 2 and
     * then switches to tab 1. The same call while already on tab 1 does nothing, so pagerIndex
     * keeps its old value.
     */
    public void changePage(int tabIndex, int pagerIndex) {
        if (mTabHost != null && mTabHost.getCurrentTab() != tabIndex) {
            this.pagerIndex = pagerIndex;
            mTabHost.setCurrentTab(tabIndex);
        }
    }

    @Override
    protected void initData() {
        getStoragePermission();
        getAppUpdateInfo();
        initLoginInfo();
    }

    /**
     * Copies the saved session from SharedPreferences into the application object. avatar is
     * cleared until a server check fills it. The server check runs only when the network is
     * connected and the saved login flag is true; in every other case isLogin ends up false.
     */
    public void initLoginInfo() {
        // 登录数据
        JingTongApplication.instance.abstractLocation_City_ID = SharedPreferenceUtil
                .getData("city_id");
        JingTongApplication.instance.userMobile = SharedPreferenceUtil
                .getData("account");
        JingTongApplication.instance.isLogin = SharedPreferenceUtil
                .getBooleanData("SharedPreferences_user_isLogin");
        JingTongApplication.instance.sessonId = SharedPreferenceUtil
                .getData("sessionid");
        JingTongApplication.instance.userFid = SharedPreferenceUtil
                .getData("userfid");
        JingTongApplication.instance.avatar = "";
        //  判断网络状态
        if (CommonUtil.isNetworkConnected(this)) {
            if (JingTongApplication.instance.isLogin) {// 如果登录过
                loginCheck();
            } else {
                JingTongApplication.instance.isLogin = false;
            }
        } else {
            JingTongApplication.instance.isLogin = false;
        }
    }

    /**
     * Sends the stored userfid and sessionid with the device id (as both sbid and jpushid), the
     * device model and the fixed type android. onException is empty, so on a failed request
     * neither event is posted and isLogin keeps the value read from preferences.
     */
    private void loginCheck() {
        String deviceID = CommonUtil.getDeviceID();
        NetworkTask networkTask = new NetworkTask(MainActivity.this, "/API/User/dljc ", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<UserInfo> res = JSON.parseObject(resultDate, new TypeReference<ResultInfo<UserInfo>>() {
                });
                LogUtil.e("TAG", "---------->>登录检测=" + resultDate);
                // Status 0 with user data means the session is valid. It refreshes all user fields
                // from the response and persists the login flag, avatar, account and nickname.
                if (res.getStatus() == 0 && res.getInfo() != null) {
                    JingTongApplication.instance.isLogin = true;
                    JingTongApplication.instance.hasSetPassword = true;
                    JingTongApplication.instance.nickName = res.getInfo().getNickname();
                    JingTongApplication.instance.userName = res.getInfo().getUsername();
                    JingTongApplication.instance.userMobile = res.getInfo().getMobile();
                    JingTongApplication.instance.sessonId = res.getInfo().getSessionid();
                    JingTongApplication.instance.userFid = res.getInfo().getFid();
                    JingTongApplication.instance.avatar = res.getInfo().getHeadpic();
                    //  把登录信息重新复制一遍
                    SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", true);
                    SharedPreferenceUtil.SaveData("headpic", JingTongApplication.instance.avatar);
                    SharedPreferenceUtil.SaveData("account", JingTongApplication.instance.userMobile);
                    // Stores an empty string instead of null, so the saved nickname is never null.
                    if (res.getInfo().getNickname() != null) {
                        SharedPreferenceUtil.SaveData("nickname", res.getInfo().getNickname());
                    } else {
                        SharedPreferenceUtil.SaveData("nickname", "");
                    }
                    //  发送登录完成的EventBus
                    EventBus.getDefault().post(EventStatuTag.LOGINSUCESS);
                } else if (res.getStatus() == 1) {
                    SharedPreferenceUtil.SaveBooleanData("SharedPreferences_user_isLogin", false);
                    SharedPreferenceUtil.SaveData("password", "");
                    JingTongApplication.instance.isLogin = false;
                    JingTongApplication.instance.avatar = "";
                    JingTongApplication.instance.hasSetPassword = false;
                    ToastUtil.showToast(instance, res.getMsg());
                } else if (res.getStatus() == 2) {
                    SharedPreferenceUtil.SaveData("password", "");
                    JingTongApplication.instance.isLogin = true;
                    JingTongApplication.instance.hasSetPassword = false;
                    JingTongApplication.instance.nickName = SharedPreferenceUtil.getData("nickname");
                    JingTongApplication.instance.userName = SharedPreferenceUtil.getData("nickname");
                    JingTongApplication.instance.userMobile = SharedPreferenceUtil.getData("account");
                    JingTongApplication.instance.sessonId = SharedPreferenceUtil.getData("sessionid");
                    JingTongApplication.instance.userFid = SharedPreferenceUtil.getData("userfid");
                    JingTongApplication.instance.avatar = SharedPreferenceUtil.getData("headpic");
                    ToastUtil.showToast(instance, res.getMsg());

                    JugdeHasGetPassword();
                } else if (res.getStatus() == 1000) {
                    SharedPreferenceUtil.SaveData("password", "");
                    JingTongApplication.instance.isLogin = false;
                    JingTongApplication.instance.hasSetPassword = false;
                    JingTongApplication.instance.avatar = "";
                    ToastUtil.showToast(instance, res.getMsg());
                }
                // Posted after every parsed response whatever the status, so LOGINSUCESS is posted
                // twice when the status is 0.
                EventBus.getDefault().post(EventStatuTag.LOGIN_CHECK_FINISH);
                EventBus.getDefault().post(EventStatuTag.LOGINSUCESS);
            }

            @Override
            public void onException(Context context, HttpResult hr) {

            }
        });
        networkTask.execute("userfid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId,
                "sbid", deviceID, "jpushid", CommonUtil.getDeviceID(), "sbmodel", CommonUtil.getDeviceModel(), "sblx", "android");
    }

    //  标记未设置密码，并弹出设置密码的提示框
    private void JugdeHasGetPassword() {
        JingTongApplication.instance.hasSetPassword = false;
        if (pswTipDialog != null && !pswTipDialog.isShowing()) {
            pswTipDialog.show();
        }
    }

    /**
     * Checks only write access but requests both storage permissions. The outcome is handled by
     * the name loop in onRequestPermissionsResult.
     */
    private void getStoragePermission() {
        //获得写SD卡权限
        int permission = ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    MainActivity.this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Prompts only when every check passes: a parsed response, a non-empty appversion, sysversion
     * equal to android ignoring case, a remote version above the local one, a release time that is
     * absent or already past, and a non-empty download address.
     */
    private void getAppUpdateInfo() {
        // 获取版本信息
        NetworkTask networkTask = new NetworkTask(this, "/API/Download/getversion", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "------AppInfo:" + resultDate);
                info = JSON.parseObject(resultDate, new TypeReference<AppUpDateInfo>() {
                });
                if (info != null && !StringUtil.nil(info.getAppversion()) && info.getSysversion().toLowerCase().equals("android")) {
                    // The remote version must be strictly newer; see jugdeCodeVersion for how
                    // parts are compared.
                    if (jugdeCodeVersion(MainActivity.this.info.getAppversion())) {
                        // A future release time (fbtime) suppresses the prompt until that time has
                        // passed.
                        if (info.getFbtime() == null || info.getFbtime().getTime() <= System.currentTimeMillis()) {
                            if (!StringUtil.nil(info.getUpaddress())) {
                                // Starts with zeros in the last two constructor slots. downAgain
                                // passes fileLength and finished there instead.
                                fileInfo = new FileInfo(0, info.getUpaddress(), "样例应用.apk", 0, 0);
                                // sfqzgx 1 is a forced update, where declining closes the app
                                // screens. sfqzgx 2 is optional, where declining only closes the
                                // prompt. Any other value shows nothing.
                                if (info.getSfqzgx() == 1) {// 强制更新
                                    updateDialog = new MaterialDialog.Builder(MainActivity.this)
                                            .title(R.string.soft_update)
                                            .content(info.getMessage())
                                            .canceledOnTouchOutside(false)
                                            .positiveText(R.string.exit_dialog_positive)
                                            .negativeText(R.string.exit_dialog_negative)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Creates the progress dialog before starting the
                                                    // service, because setDownLoadProgress dereferences
                                                    // pd on the first ACTION_UPDATE broadcast.
                                                    initUpdateView(info.getMessage());
                                                    Intent i = new Intent(MainActivity.this, DownLoadService.class);
                                                    i.setAction("ACTION_STAERT");
                                                    i.putExtra("fileInfo", fileInfo);
                                                    startService(i);
                                                    isDown = true;
                                                    if (updateDialog != null && updateDialog.isShowing()) {
                                                        updateDialog.dismiss();
                                                    }
                                                }
                                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    if (WelcomeActivity.instance != null) { //结束启动页面
                                                        WelcomeActivity.instance.finish();
                                                    }
                                                    if (pd != null && pd.isShowing()) {//取消显示进度条
                                                        pd.dismiss();
                                                    }
                                                    if (updateDialog != null && updateDialog.isShowing()) {//结束提示框
                                                        updateDialog.dismiss();
                                                    }
                                                    // Declining a forced update finishes this activity
                                                    // after closing the welcome screen and any open
                                                    // dialogs.
                                                    finish();
                                                }
                                            })
                                            .show();
                                } else if (info.getSfqzgx() == 2) {//可选更新
                                    updateDialog = new MaterialDialog.Builder(MainActivity.this)
                                            .title(R.string.soft_update)
                                            .content(info.getMessage())
                                            .positiveText(R.string.exit_dialog_positive)
                                            .negativeText(R.string.exit_dialog_negative)
                                            .canceledOnTouchOutside(false)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    //开启服务，下载文件
                                                    initUpdateView(info.getMessage());
                                                    Intent i = new Intent(MainActivity.this, DownLoadService.class);
                                                    i.setAction("ACTION_STAERT");
                                                    i.putExtra("fileInfo", fileInfo);
                                                    startService(i);
                                                    isDown = true;
                                                    if (updateDialog != null && updateDialog.isShowing()) {
                                                        updateDialog.dismiss();
                                                    }
                                                }
                                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    if (updateDialog != null && updateDialog.isShowing()) {
                                                        updateDialog.dismiss();
                                                    }
                                                }
                                            }).show();
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult hr) {
                LogUtil.e("TAG", "--------->>获取版本信息失败");
            }
        });
        networkTask.execute("q", "Android");
    }

    /**
     * 判断网络版本是否高于本地版本
     */
    private boolean jugdeCodeVersion(String netVersion) {
        String appVersion = String.valueOf(CommonUtil.getVersionName(this));
        String[] v_net = netVersion.split("\\.");
        String[] v_loc = appVersion.split("\\.");
        List<Integer> v_net_int = new ArrayList<Integer>();
        List<Integer> v_loc_int = new ArrayList<Integer>();
        if (v_loc.length == 0) {
            return false;
        }
        for (int i = 0; i < v_net.length; i++) {
            if (StringUtil.isInteger(v_net[i])) {
                v_net_int.add(Integer.valueOf(v_net[i]));
            } else {
                return false;
            }
        }
        for (int i = 0; i < v_loc.length; i++) {
            if (StringUtil.isInteger(v_loc[i])) {
                v_loc_int.add(Integer.valueOf(v_loc[i]));
            } else {
                return false;
            }
        }
        if (v_loc_int.size() == 0) {
            return false;
        }
        // Pads the shorter list with zeros, so missing trailing parts count as 0 and both lists
        // end up the same length for the loop below.
        while (v_loc_int.size() > v_net_int.size()) {
            v_net_int.add(0);
        }
        while (v_loc_int.size() < v_net_int.size()) {
            v_loc_int.add(0);
        }
        for (int i = 0; i < v_loc_int.size(); i++) {
            if (v_net_int.get(i) > v_loc_int.get(i)) {
                return true;
            }
            if (v_net_int.get(i) < v_loc_int.get(i)) {
                return false;
            }
        }
        return false;
    }

    /**
     * Restarts the download with the current fileLength and finished values in FileInfo. It reuses
     * info, so a version response must already have been parsed.
     */
    public void downAgain() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        fileInfo = new FileInfo(0, info.getUpaddress(), "样例应用.apk", fileLength, finished);
        initUpdateView(info.getMessage());
        Intent i = new Intent(MainActivity.this, DownLoadService.class);
        i.setAction("ACTION_STAERT");
        i.putExtra("fileInfo", fileInfo);
        startService(i);
        isDown = false;
    }

    /**
     * Loads organization types into the application object. Here status 1 means success. An entry
     * with type 0 and the label for all is always inserted at index 0 on a parsed response. The
     * raw response is cached only on success. On a request failure the list is left empty, without
     * that entry.
     */
    public void getOrganizationType() {
        NetworkTask networkTask = new NetworkTask(this, "/API/User/jgtype", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "机构分类数据：" + resultDate);
                ResultListInfo<OrganizationTypeInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<OrganizationTypeInfo>>() {
                });
                OrganizationTypeInfo bean = new OrganizationTypeInfo();
                bean.setType(0);
                bean.setTypedescript("全部");
                if (resultInfo.getStatus() == 1) {
                    JingTongApplication.instance.organizationTypeInfos = resultInfo.getInfo();
                    JingTongApplication.instance.organizationTypeInfos.add(0, bean);
                    //  用缓存工具存储筛选的类型
                    CacheManager.newInstance(context).setFileCacheStringData(FileCacheType.OrganizationType, resultDate);
                } else {
                    JingTongApplication.instance.organizationTypeInfos = new ArrayList<OrganizationTypeInfo>();
                    JingTongApplication.instance.organizationTypeInfos.add(0, bean);
                }
            }

            @Override
            public void onException(Context context, HttpResult hr) {
                JingTongApplication.instance.organizationTypeInfos = new ArrayList<OrganizationTypeInfo>();
            }
        });
        networkTask.execute();
    }

    /**
     * Created lazily by initUpdateView and then reused for later downloads.
     */
    private ProgressDialog pd;
    /**
     * Reads finished as a percent and mirrors it into pd. At exactly 100 it closes the progress
     * and update dialogs and installs the APK from the service's download folder, using fileInfo's
     * file name.
     */
    BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE".equals(intent.getAction())) {
                finished = (int) intent.getIntExtra("finished", 0);
                fileLength = intent.getLongExtra("finished", 0);
                setDownLoadProgress(finished);
                if (finished == 100) {

                    if (pd != null && pd.isShowing()) {//取消显示进度条
                        pd.dismiss();
                    }
                    if (updateDialog != null && updateDialog.isShowing()) {//结束提示框
                        updateDialog.dismiss();
                    }
                    String apkPath = DownLoadService.DOWNLOAD_PATH + fileInfo.getFileName();
                    if (!apkPath.isEmpty()) {
                        // Sets file permissions on the APK before handing it to the installer.
                        CommonUtil.setPermission(apkPath);
                        installApk(apkPath);
                    } else {
                        LogUtil.e("DownloadFinishReceiver", "apkPath is null");
                    }
                }
            }
        }
    };

    /**
     * The first call creates and shows a horizontal dialog with max 100, matching the percent
     * values from the broadcast. Later calls only reset progress to 0; they do not change the
     * message or show the dialog again.
     */
    private void initUpdateView(String message) {
        if (pd == null) {
            pd = new ProgressDialog(instance);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage(message);
            pd.setMax(100);
            pd.setCanceledOnTouchOutside(false);
            pd.show();
            pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Ignores every key except a back key-up, returning false so those events keep
                    // their default handling.
                    if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }
                    pd.dismiss();
                    // Back on the progress dialog sends ACTION_STOP with the current fileInfo, so
                    // the service can stop that download. It then closes the update prompt and
                    // consumes the key.
                    Intent i1 = new Intent(MainActivity.this, DownLoadService.class);
                    i1.setAction("ACTION_STOP");
                    i1.putExtra("fileInfo", fileInfo);
                    startService(i1);
                    updateDialog.dismiss();
                    return true;
                }
            });
        } else {
            pd.setProgress(0);
        }
    }

    /**
     * 安装apk文件
     */
    private void installApk(String apkPath) {
        LogUtil.e("TAG", "包名: " + CommonUtil.getPackageInfo(instance).packageName);
        LogUtil.e("TAG", "开始执行安装: " + apkPath);
        File apkFile = new File(apkPath);
        Intent appintent = new Intent(Intent.ACTION_VIEW);
        appintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri;
            LogUtil.e("TAG", "版本大于 N ，开始使用 fileProvider 进行安装");
            apkUri = FileProvider.getUriForFile(this, CommonUtil.getPackageInfo(instance).packageName, apkFile);
            appintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appintent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            LogUtil.e("TAG", "正常进行安装");
            appintent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(appintent);
    }

    /**
     * Needs pd, so initUpdateView must have run before the first broadcast arrives.
     */
    private void setDownLoadProgress(int progress) {
        pd.setProgress(progress);
    }

    @Override
    protected void initEvent() {
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                //  当切换注销后，手动释放一下正在销毁的视频
                if (JingTongApplication.instance.videoPlaying != null) {
                    JZVideoPlayerStandard.releaseAllVideos();
                    // Clears the reference so the videoPlaying checks in onBackPressed, onKeyUp
                    // and onDestroy see no active video.
                    JingTongApplication.instance.videoPlaying = null;
                }
            }
        });
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextviewArray[index]);

        return view;
    }

    @Override
    public void onBackPressed() {
        //  判断是否有视频播放，如果有的话，则关闭，并销毁所有
        if (JingTongApplication.instance.videoPlaying != null && JZVideoPlayerStandard.backPress()) {
            return;
        }
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按返回键
            //  判断是否有视频播放，如果有的话，则关闭，并销毁所有
            if (JingTongApplication.instance.videoPlaying != null && JZVideoPlayerStandard.backPress()) {
                return true;
            }
            if (MyActivityManager.getCurrentActivity() == instance) {
                new MaterialDialog.Builder(this).title(R.string.exit_dialog_title)
                        .content(R.string.exit_dialog_content)
                        .positiveText(R.string.exit_dialog_positive)
                        .negativeText(R.string.exit_dialog_negative)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (WelcomeActivity.instance != null) { //结束启动页面
                                    WelcomeActivity.instance.finish();
                                }
                                finish();
                            }
                        }).show();
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Releases all videos whenever the screen leaves the foreground.
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 百度监听返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaiduAbstractEvent(Object object) {
        if (object instanceof BaiduAbstractEvent) {
            BaiduAbstractEvent event = (BaiduAbstractEvent) object;
            if (event.isStop()) {
                if (locationService != null) {
                    LogUtil.e("百度定位", "停止定位。");
                    locationService.unregisterListener(myListener); // 注销掉监听
                    locationService.stop();
                    String city = SharedPreferenceUtil.getData("city");
                    if (StringUtil.nil(city)) {
                        city = JingTongApplication.instance.abstractLocation_City;
                    }
                    if (StringUtil.nil(city)) {
                        JingTongApplication.instance.abstractLocation_City = "东莞市";
                    } else {
                        JingTongApplication.instance.city = city;
                    }
                    //发送定位结束
                    EventBus.getDefault().post(EventStatuTag.LOCATION_FINISH);
                }
                // Constructed on every stop event, even when locationService is null; the object
                // itself is not kept.
                new GetAddressInfoUtil(MainActivity.this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtil.isEmptyList(JingTongApplication.instance.cityList)) {
            JingTongApplication.instance.readAllCityInfo();
        }
        if (!JingTongApplication.instance.setJPAlias) {
            JPushInterface.setAlias(this, CommonUtil.getDeviceID(), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    LogUtil.e("TAG", "极光推送-------->>i=" + i + "--设备id=" + s);
                    // Success is judged by a non-empty alias returned in s, not by the result code
                    // i.
                    if (!StringUtil.nil(s)) {
                        JingTongApplication.instance.setJPAlias = true;
                    } else {
                        JingTongApplication.instance.setJPAlias = false;
                    }
                }
            });
        }
    }


    /**
     * Static so the single Picasso instance outlives each activity instance and initView builds it
     * only once.
     */
    public static Picasso picasso = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mReciver != null) {
            unregisterReceiver(mReciver);
        }
        //  当切换注销后，手动释放一下正在销毁的视频
        if (JingTongApplication.instance.videoPlaying != null) {
            JZVideoPlayerStandard.releaseAllVideos();
            JingTongApplication.instance.videoPlaying = null;
        }
        if (WelcomeActivity.instance != null && !WelcomeActivity.instance.isFinishing()) {
            WelcomeActivity.instance.finish();
        }
        if (pswTipDialog != null && pswTipDialog.isShowing()) {
            pswTipDialog.dismiss();
            CommonUtil.setBgAlpha(1f, MainActivity.this);
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        MyActivityManager.removeActivity(this);
    }
}
