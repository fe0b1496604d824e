/*
 * Runs the launch screen. On creation it starts a four-second loading watchdog, asks for storage
 * and location permissions and, when online, sends separate requests for an advertisement,
 * home-page data, question categories and organization categories; parsed results are stored on
 * JingTongApplication and raw JSON in CacheManager. A single Handler serialises control with
 * integer message codes, and the Timer countdown, network callbacks, EventBus events and touch
 * listeners only post those codes to it. A valid advertisement is shown as an image, GIF or
 * proxied video for a three-second countdown, and a tap opens the advertised detail screen. Exits
 * start MainActivity, GuideActivity or a detail screen, finishing directly or through a delayed
 * message.
 */
package com.dalbevex.jingtong.Welcome.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDAbstractLocationListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.Welcome.activity.domain.AdvertisingInfo;
import com.dalbevex.jingtong.aq.fragment.domain.QuestTypeInfo;
import com.dalbevex.jingtong.aq.fragment.domain.QuestionSubclassInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.CacheManager;
import com.dalbevex.jingtong.base.application.FileCacheType;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.BaiduAbstractEvent;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.listener.BaiduAbstractLocationListener;
import com.dalbevex.jingtong.base.service.LocationService;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.DisplayUtil;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.domain.IndexInitInfo;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity;
import com.dalbevex.jingtong.lesson.domain.LessonLabel;
import com.dalbevex.jingtong.lesson.domain.LessonTag;
import com.dalbevex.jingtong.lesson.domain.LessonType;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.search.domain.organization.OrganizationTypeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Video player used only for video-format advertisements; other formats hide it and set the
     * field to null, so later code checks for null before touching it.
     */
    @BindView(R.id.jps_vedio)
    JZVideoPlayerStandard jpsVedio;
    /**
     * Countdown label, made visible in updateViews; tapping it posts message 1 to skip.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    /**
     * Container whose touch listener turns a tap on an image or GIF advertisement into a jump to
     * the advertised screen.
     */
    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;

    /**
     * Created together in updateViews; the cancel paths in the handler and onDestroy assume task
     * is non-null whenever timer is.
     */
    private TimerTask task;
    private Timer timer;
    /**
     * Elapsed countdown ticks, written on the Timer thread and read by message 2 on the main
     * thread.
     */
    private int time = 0;
    /**
     * Stored "guideTag" preference; while it is empty the guide route owns navigation, so messages
     * 1 and 3 skip their navigation and ad display.
     */
    private String guideTag;
    /**
     * Default EventBus, kept so onDestroy can unregister from the same bus.
     */
    private EventBus eventBus;

    /**
     * Layout used by BaseActivity to build this screen.
     */
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_welcome;
    }

    /**
     * Main-thread Handler all asynchronous paths post to. Codes: 1 skip to MainActivity, 2 refresh
     * countdown text, 3 ad data ready, 4 network changed, 5 finish, 6 five-second ad timeout, 7
     * one-second loading watchdog tick.
     */
    private Handler handler;
    /**
     * Advertisement from the network or the cache; null means no usable ad, and updateViews then
     * goes straight to MainActivity.
     */
    private AdvertisingInfo advertisingInfo;
    /**
     * True once write storage permission is known; ad images are read from or saved to local
     * storage only when it is set.
     */
    private boolean hasFilePermission = false;
    /**
     * Checked by updateViews and message 6 so that a second navigation does not start after the
     * guide, the watchdog or an ad tap has already left.
     */
    private boolean hasJump = false; //是否已经跳转
    /**
     * Set when the current touch moved more than 20 dp, turning the gesture into a drag so
     * ACTION_UP does not open the ad target.
     */
    private boolean isMove = false;
    /**
     * Set when ad data came from the network or a non-empty cache; message 6 navigates only while
     * it is still false.
     */
    private boolean hasGetData = false;
    /**
     * Static reference to the latest instance, used by message 4 as the Context for its
     * connectivity check.
     */
    public static WelcomeActivity instance;

    @Override
    protected void initView() {
        instance = this;
        // Drops any earlier registration first, since EventBus throws when the same subscriber
        // registers twice.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        initHandler();
        // Starts the loading watchdog; unless updateViews removes message 7 to show an ad,
        // MainActivity opens after about four seconds.
        handler.sendEmptyMessage(7);
        // Storage is requested before location; the answer arrives in onRequestPermissionsResult
        // with code REQUEST_EXTERNAL_STORAGE.
        getStoragePermission();//获取读写权限
        // Falls back to a direct lookup if view binding has not filled imgBanner.
        if (imgBanner == null) {
            imgBanner = (ImageView) findViewById(R.id.img_banner);
        }

        // Below API 23 permissions are granted at install, so location starts without a prompt.
        if (Build.VERSION.SDK_INT >= 23) { //6.0以上的系统才需要动态获取手机权限
            showContacts();
        } else {
            initBaiduMapLocation();
        }

        // MainActivity is the destination for each early exit in this method.
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        if (hasJump) {
            startActivity(intent);
            finish();
        } else {
            // Offline, the cached ad is loaded and the activity leaves for MainActivity at once,
            // skipping every request and the guide check.
            if (!CommonUtil.isNetworkConnected(this)) {    //说明没有网络
                getCacheData();
                startActivity(intent);
                finish();
                return;
            }

            //根据经纬度获取地理信息
            new GetAddressInfoUtil(this);

            // 根据网络接口判断是否需要显示广告图片等
            getAdvertisingData();

            //首页初始化数据请求
            getIndexData();

            //获取AQ的分类数据
            getAQQuestionClassify();

            //机构分类数据获取
            getOrganizationType();

            // The guide opens when no guideTag is stored, no app version is stored, or the stored
            // version differs from CommonUtil.getVersionName.
            String AppVersion = SharedPreferenceUtil.getData("appversion"); //判断是否需要引导页
            String currentVersion = CommonUtil.getVersionName(this);  //版本号不一样，也需要更新一下引导页
            guideTag = SharedPreferenceUtil.getData("guideTag");
            if (StringUtil.nil(guideTag) || StringUtil.nil(AppVersion) || !AppVersion.equals(currentVersion)) {
                Intent intent2 = new Intent(WelcomeActivity.this, GuideActivity.class);
                startActivity(intent2);
                // Marking hasJump keeps updateViews from showing an ad behind the guide; message 5
                // finishes this activity three seconds later.
                hasJump = true;
                handler.sendEmptyMessageDelayed(5, 3000);
            }
        }
    }

    /**
     * Runs on message 3 once ad data is settled and does nothing after a jump; it either leaves
     * for MainActivity or puts the ad on screen and starts the three-second countdown.
     */
    private void updateViews() {
        if (!hasJump) {
            if (advertisingInfo == null) {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (handler == null) {
                    initHandler();
                }
                // Stops the loading watchdog so it cannot open MainActivity while the ad is shown;
                // from here the countdown decides when to leave.
                handler.removeMessages(7);
                tv_time.setVisibility(View.VISIBLE);
                timer = new Timer();
                initTask();
                // First tick after one second, then one per second; the third tick posts message
                // 1.
                timer.schedule(task, 1000, 1000);

                // Maps the ad's file extension to 0 to 3 via judgeType, which picks one of the
                // branches below.
                int type = judgeType(advertisingInfo.getZytype());
                long nowTime = System.currentTimeMillis();
                // The ad is used only when gxtime is non-null and not later than now; a missing or
                // future gxtime reaches the else branch, which posts message 1 and leaves.
                if (advertisingInfo.getGxtime() != null && advertisingInfo.getGxtime().getTime() <= nowTime) { //判断更新时间，是否超过当前系统时间，超过就没必要往下执行了。
                    // Unrecognised format: only the video is hidden, the countdown keeps running
                    // and message 1 leaves after three ticks.
                    if (type == 0) {
                        if (jpsVedio != null) {
                            jpsVedio.setVisibility(View.GONE);
                            jpsVedio = null;
                        }
                    } else if (type == 1) {
                        //静态图片
                        if (jpsVedio != null) {
                            jpsVedio.setVisibility(View.GONE);
                            jpsVedio = null;
                        }

                        Bitmap bitmap = null;
                        if (hasFilePermission) {
                            // With storage permission a local copy saved under dxfid is tried
                            // before the network.
                            bitmap = ImageUtil.getImageFromSDCard("picture", advertisingInfo.getDxfid());//先尝试读取本地图片
                        }
                        if (bitmap != null) {
                            // A local bitmap is drawn only once sxtime is set and not in the
                            // future; otherwise the banner stays empty for the countdown.
                            if (advertisingInfo.getSxtime() != null && advertisingInfo.getSxtime().getTime() <= nowTime) {
                                imgBanner.setImageBitmap(bitmap);  //控件设置图片
                            }
                        } else {
                            // No local copy: the banner path is loaded from the network if sxtime
                            // has passed, and with storage permission it is also saved under dxfid
                            // so a later launch finds it locally.
                            if (advertisingInfo.getSxtime() != null && advertisingInfo.getSxtime().getTime() <= nowTime) {
                                ImageUtil.onLoadPic(advertisingInfo.getBanner(), imgBanner);
                            }
                            if (hasFilePermission) {
                                ImageUtil.downLoadIMGAndSaveToLocation(advertisingInfo.getBanner(), advertisingInfo.getDxfid());//图片保存到本地
                            }
                        }

                        // Tap detection: ACTION_DOWN records the start and clears isMove, a move
                        // beyond 20 dp on either axis marks a drag, and ACTION_UP without a drag
                        // opens the ad target. Example: if 20 dp is 40 px, down at x=100 and move
                        // to x=130 gives 30, still a tap.
                        ll_banner.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        x1 = (int) event.getX();
                                        y1 = (int) event.getY();
                                        isMove = false;
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        x2 = (int) event.getX();
                                        y2 = (int) event.getY();
                                        if (Math.abs(x1 - x2) > DisplayUtil.dip2px(WelcomeActivity.this, 20) || Math.abs(y1 - y2) > DisplayUtil.dip2px(WelcomeActivity.this, 20)) {
                                            isMove = true;
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        if (!isMove) {
                                            jumpActivity(advertisingInfo.getType());
                                            isMove = false;
                                        }
                                        break;
                                }
                                // Consuming every event keeps the move and up events of the
                                // gesture coming to this listener.
                                return true;
                            }
                        });

                    } else if (type == 2) {
                        //gif动态图
                        if (jpsVedio != null) {
                            jpsVedio.setVisibility(View.GONE);
                            jpsVedio = null;
                        }
                        String gifPath = null;
                        if (hasFilePermission) {
                            // The GIF lookup returns a file path rather than a bitmap; an empty
                            // path means no local copy exists.
                            gifPath = ImageUtil.getGIFLocation(advertisingInfo.getDxfid());//先尝试读取本地图片
                        }
                        if (!StringUtil.nil(gifPath)) {
                            if (advertisingInfo.getSxtime() != null && advertisingInfo.getSxtime().getTime() <= nowTime) {
                                ImageUtil.onLoadPic(gifPath, imgBanner);
                            }
                        } else {
                            if (advertisingInfo.getSxtime() != null && advertisingInfo.getSxtime().getTime() <= nowTime) {
                                ImageUtil.onLoadPic(advertisingInfo.getBanner(), imgBanner);
                            }
                            if (hasFilePermission) {
                                ImageUtil.downLoadGIFSaveToLocation(advertisingInfo.getBanner(), advertisingInfo.getDxfid());//图片保存到本地
                            }
                        }

                        // Same tap rule as the image branch, with the 20 dp threshold converted by
                        // CommonUtil.dp2px.
                        ll_banner.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        x1 = (int) event.getX();
                                        y1 = (int) event.getY();
                                        isMove = false;
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        x2 = (int) event.getX();
                                        y2 = (int) event.getY();
                                        if (Math.abs(x1 - x2) > CommonUtil.dp2px(20) || Math.abs(y1 - y2) > CommonUtil.dp2px(20)) {
                                            isMove = true;
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        if (!isMove) {
                                            jumpActivity(advertisingInfo.getType());
                                            isMove = false;
                                        }
                                        break;
                                }
                                return true;
                            }
                        });

                    } else if (type == 3) {
                        //视频文件
                        if (advertisingInfo.getSxtime() != null && advertisingInfo.getSxtime().getTime() < nowTime) {
                            if (jpsVedio != null) { //判断控件是否为空
                                jpsVedio.setVisibility(View.VISIBLE);

                                // 播放推送视频，以代理的方式播放
                                HttpProxyCacheServer proxy = getProxy();    //这一步有两个对象参与：1、获取proxy对象，2、通过proxy对象获取视频代理播放地址
                                // The player gets the cache proxy's local URL for DOMAIN + "/" +
                                // banner, so the stream passes through HttpProxyCacheServer, which
                                // can serve it from its cache.
                                String proxyUrl = proxy.getProxyUrl(BaseConfig.DOMAIN + "/" + advertisingInfo.getBanner());
                                LogUtil.e("TAG", "--------视频代理地址：" + proxyUrl);
                                // Without this the player could resume from a stored position
                                // instead of the start.
                                JZVideoPlayerStandard.clearSavedProgress(getApplicationContext(), proxyUrl);//清除该地址已保存的播放进度
                                jpsVedio.setUp(proxyUrl, 3, "");
                                jpsVedio.resetProgressAndTime();
                                jpsVedio.startButton.setVisibility(View.GONE);//不用显示按钮
                                // performClick still runs the click listener on a GONE view, so
                                // playback starts while the button stays hidden.
                                jpsVedio.startButton.performClick();//模拟点击开始播放
                                jpsVedio.bottomContainer.removeAllViews(); //移除底部控制栏的子控件
                                jpsVedio.tinyBackImageView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (handler == null) {
                        initHandler();
                    }
                    // Missing or future gxtime: leave through message 1 as if skipped.
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Shared by both touch listeners; each updateViews call installs at most one of them.
     */
    private int x1 = 0, x2 = 0, y1 = 0, y2 = 0;//记录触屏幕(通常为手指点触)的坐标

    /**
     * Proxy comes from JingTongApplication, built from the application context.
     */
    private HttpProxyCacheServer getProxy() {
        return JingTongApplication.getProxy(getApplicationContext());
    }

    /**
     * Watchdog ticks handled by message 7; the jump happens when it reaches 4.
     */
    private int loadingTime = 0;

    /**
     * Opens the screen for the ad's type: 1 and 4 open NewsInfoActivity1 with "type" extras "98"
     * and "9", 2 opens LessonActivity2, 3 opens OrganizationActivity. Each passes dxfid as "fid",
     * cancels the countdown so message 1 never fires, sets hasJump and releases the video. Any
     * other value does nothing and leaves the countdown running; this activity is not finished
     * here.
     */
    private void jumpActivity(int type) {
        switch (type) {
            case 1:
                if (timer != null) {
                    timer.cancel();
                }
                if (task != null) {
                    task.cancel();
                }
                Intent intent = new Intent(WelcomeActivity.this, NewsInfoActivity1.class);
                intent.putExtra("fid", advertisingInfo.getDxfid());
                intent.putExtra("type", "98");
                startActivity(intent);
                hasJump = true;
                if (jpsVedio != null) {
                    jpsVedio.release();
                    jpsVedio = null;
                }
                break;
            case 2:
                if (timer != null) {
                    timer.cancel();
                }
                if (task != null) {
                    task.cancel();
                }
                Intent intent2 = new Intent(this, LessonActivity2.class);
                intent2.putExtra("fid", advertisingInfo.getDxfid());
                startActivity(intent2);
                hasJump = true;
                if (jpsVedio != null) {
                    jpsVedio.release();
                    jpsVedio = null;
                }
                break;
            case 3:
                if (timer != null) {
                    timer.cancel();
                }
                if (task != null) {
                    task.cancel();
                }
                Intent intent3 = new Intent(WelcomeActivity.this, OrganizationActivity.class);
                intent3.putExtra("fid", advertisingInfo.getDxfid());
                startActivity(intent3);
                hasJump = true;
                if (jpsVedio != null) {
                    jpsVedio.release();
                    jpsVedio = null;
                }
                break;
            case 4:
                if (timer != null) {
                    timer.cancel();
                }
                if (task != null) {
                    task.cancel();
                }
                Intent intent4 = new Intent(WelcomeActivity.this, NewsInfoActivity1.class);
                intent4.putExtra("fid", advertisingInfo.getDxfid());
                intent4.putExtra("type", "9");
                startActivity(intent4);
                hasJump = true;
                if (jpsVedio != null) {
                    jpsVedio.release();
                    jpsVedio = null;
                }
                break;
        }
    }


    /**
     * 判断文件的格式
     *
     * @param type
     * @return 0：格式错误，1：jpg等静态图片，2：gif动态图，3：视频
     */
    private int judgeType(String type) {
        // Example: "JPG" lowercases to "jpg" and gives 1, "Gif" gives 2, "RMVB" gives 3, and
        // "webp" or null give 0.
        int i = 0;
        if (type != null) {
            String s = type.toLowerCase();
            if (s.equals("jpeg") || s.equals("jpg") || s.equals("jpe") || s.equals("png")) {
                i = 1;
            } else if (s.equals("gif")) {
                i = 2;
            } else if (s.equals("mp4") || s.equals("flv") || s.equals("avi") || s.equals("rm") || s.equals("rmvb")) {
                i = 3;
            }
        }
        return i;
    }


    @Override
    protected void initData() {
    }


    /***
     * 获取广告数据，拿到了就用它来展示
     */
    private void getAdvertisingData() {
        // Both callbacks post message 3 so updateViews decides what to show; only onSuccess sets
        // hasGetData.
        new NetworkTask(this, "/API/Zxglb/getadd", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<AdvertisingInfo> adInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<AdvertisingInfo>>() {
                });
                LogUtil.e("TAG", "--->>广告数据：" + resultDate);
                // Only status 1 with non-null info sets advertisingInfo and caches the raw JSON
                // for offline launches; otherwise advertisingInfo stays null and updateViews goes
                // to MainActivity.
                if (adInfo.getStatus() == 1 && adInfo.getInfo() != null) {
                    advertisingInfo = adInfo.getInfo();
                    CacheManager.newInstance(WelcomeActivity.this).setFileCacheStringData(FileCacheType.AdvertisingData, resultDate);
                } else {
                    LogUtil.e("TAG", "广告数据获取是失败");
                }
                // Set even when the status is not 1, which stops message 6 from navigating.
                hasGetData = true;
                if (handler == null) {
                    initHandler();
                }
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                LogUtil.e("TAG", "网络异常：" + result.getData());
                if (handler == null) {
                    initHandler();
                }
                handler.sendEmptyMessage(3);
            }
        }).execute();
        if (handler == null) {
            initHandler();
        }
        // Five-second timeout: if no success callback has set hasGetData and no jump happened,
        // message 6 opens MainActivity.
        handler.sendEmptyMessageDelayed(6, 5000);
    }

    /**
     * Last home-page info parsed by getIndexData.
     */
    private IndexInitInfo info;

    /**
     * 首页数据请求
     */
    private void getIndexData() {
        // Fills JingTongApplication with home-page data for later screens and posts
        // HOMEPAGEDATAFINISH on success; it does not drive navigation here.
        NetworkTask networkTask = new NetworkTask(this, "/API/Zxglb/index", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<IndexInitInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<IndexInitInfo>>() {
                });
                LogUtil.e("TAG", "----->>首页数据：" + resultDate);
                if (resultInfo != null && resultInfo.getStatus() == 1) {
                    // hasCacheIndexData becomes true in both the success and the exception path.
                    JingTongApplication.instance.hasCacheIndexData = true;
                    JingTongApplication.instance.indexInfo = resultInfo.getInfo();
                    info = resultInfo.getInfo(); //赋值，数据缓存
                    if (info != null && info.getTypelist() != null) {
                        JingTongApplication.instance.typeList = info.getTypelist();
                        // Synthetic "不限" type with code 0 and no labels; it is inserted at index 0
                        // after the loop so it comes first.
                        LessonType type = new LessonType();
                        type.setType(0);
                        type.setTypedescript("不限");
                        type.setLabellist(new ArrayList<LessonLabel>());
                        if (!StringUtil.isEmptyList(info.getTypelist())) {
                            // One "不限" label, carrying the first type's type and description, is
                            // prepended to the label list of every type that has labels, so those
                            // lists share this one instance.
                            LessonLabel label = new LessonLabel();
                            label.setLabel(0);
                            label.setLabeldescript("不限");
                            label.setType(info.getTypelist().get(0).getType());
                            label.setTypedescript(info.getTypelist().get(0).getTypedescript());
                            label.setTaglist(new ArrayList<LessonTag>());
                            for (LessonType lessonType : JingTongApplication.instance.typeList) {
                                if (StringUtil.isEmptyList(lessonType.getLabellist())) {
                                    continue;
                                }
                                // Built from this type's own first label before the shared label
                                // is prepended at the end of the iteration; the same tag object is
                                // put first in each of this type's labels that already has tags.
                                LessonTag tag = new LessonTag();
                                tag.setTag(0);
                                tag.setTagdescript("不限");
                                tag.setTypedescript(lessonType.getLabellist().get(0).getTypedescript());
                                tag.setLabeldescript(lessonType.getLabellist().get(0).getLabeldescript());
                                tag.setLabel(lessonType.getLabellist().get(0).getLabel());
                                tag.setType(lessonType.getLabellist().get(0).getType());
                                if (!StringUtil.isEmptyList(lessonType.getLabellist())) {
                                    for (LessonLabel lessonLabel : lessonType.getLabellist()) {
                                        if (!StringUtil.isEmptyList(lessonLabel.getTaglist())) {
                                            lessonLabel.getTaglist().add(0, tag);
                                        }
                                    }
                                }
                                if (!StringUtil.isEmptyList(lessonType.getLabellist())) {
                                    lessonType.getLabellist().add(0, label);
                                }
                            }
                        }
                        // Example: [A{labels [L1{tags [t1]}]}, B{no labels}] becomes [不限, A{labels
                        // [不限, L1{tags [不限, t1]}]}, B{no labels}].
                        JingTongApplication.instance.typeList.add(0, type);
                        JingTongApplication.instance.bannerList = info.getBanner();
                    } else {   //当轮播图或着其他数据为空的时候，这些数据都最好有一个明确的返回，便于处理机制
                        JingTongApplication.instance.typeList = new ArrayList<>();
                        JingTongApplication.instance.bannerList = new ArrayList<>();
                    }
                    // Raw JSON is cached so later launches can rebuild this data.
                    CacheManager.newInstance(context).setFileCacheStringData(FileCacheType.IndexData, resultDate);
                    EventBus.getDefault().post(EventStatuTag.HOMEPAGEDATAFINISH);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Set on failure as well, so code checking the flag is not left waiting.
                JingTongApplication.instance.hasCacheIndexData = true;
            }
        });
        networkTask.execute();
    }


    /**
     * 获取AQ问答的分类数据，好决定AQ的 不限、选择那个分类分类弹窗显示数据
     */
    private void getAQQuestionClassify() {
        // Three fixed categories with labels 1 (育儿), 2 (升学) and 3 (艺术); their sub-categories are
        // fetched one request each.
        final List<QuestTypeInfo> questTypeList = new ArrayList<>();
        QuestTypeInfo questInfo = new QuestTypeInfo();
        questInfo.setLabel(1);
        questInfo.setLabeldescript("育儿");
        questTypeList.add(questInfo);

        QuestTypeInfo questInfo1 = new QuestTypeInfo();
        questInfo1.setLabel(2);
        questInfo1.setLabeldescript("升学");
        questTypeList.add(questInfo1);

        QuestTypeInfo questInfo2 = new QuestTypeInfo();
        questInfo2.setLabel(3);
        questInfo2.setLabeldescript("艺术");
        questTypeList.add(questInfo2);

        // Each request sends "type" with the category label; pos is captured so each callback
        // fills its own entry whatever order the responses arrive in.
        for (int i = 0; i < 3; i++) {
            final int pos = i;
            new NetworkTask(this, "/API/Question/wdzl", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultListInfo<QuestionSubclassInfo> infos = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<QuestionSubclassInfo>>() {
                    });
                    if (infos.getStatus().intValue() == 1) {
                        // Server list with a "全部" entry, label 0, prepended.
                        questTypeList.get(pos).setSubclassInfoList(infos.getInfo());
                        QuestionSubclassInfo info = new QuestionSubclassInfo();
                        info.setLabel(0);
                        info.setLabeldescript("全部");
                        questTypeList.get(pos).getSubclassInfoList().add(0, info);
                    } else {
                        questTypeList.get(pos).setSubclassInfoList(new ArrayList<QuestionSubclassInfo>());
                    }
                    // The same list object is published on each successful response, so the
                    // application holds it while later responses still fill entries.
                    JingTongApplication.instance.questTypeInfoList = questTypeList;
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    // Failure gives this entry an empty list but does not publish; the list
                    // reaches the application only through another category's success.
                    questTypeList.get(pos).setSubclassInfoList(new ArrayList<QuestionSubclassInfo>());
                }
            }).execute("type", questTypeList.get(i).getLabel() + "");
        }
    }


    /**
     * 获取机构的分类数据，好决定机构的分类弹窗显示数据
     */
    public void getOrganizationType() {
        // Loads organization categories and puts a "全部" type 0 first for the category picker.
        new NetworkTask(this, "/API/User/jgtype", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "机构分类数据：" + resultDate);
                ResultListInfo<OrganizationTypeInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<OrganizationTypeInfo>>() {
                });
                OrganizationTypeInfo bean = new OrganizationTypeInfo();
                bean.setType(0);
                bean.setTypedescript("全部");
                // Status 1 stores the server list with "全部" first and caches the JSON; any other
                // status stores a list holding only "全部".
                if (resultInfo.getStatus().intValue() == 1) {
                    JingTongApplication.instance.organizationTypeInfos = resultInfo.getInfo();
                    JingTongApplication.instance.organizationTypeInfos.add(0, bean);
                    CacheManager.newInstance(context).setFileCacheStringData(FileCacheType.OrganizationType, resultDate);
                } else {
                    JingTongApplication.instance.organizationTypeInfos = new ArrayList<>(); //获取失败就创建一个只有“全部”的数组。
                    JingTongApplication.instance.organizationTypeInfos.add(0, bean);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // A network failure leaves an empty list with no "全部" entry.
                JingTongApplication.instance.organizationTypeInfos = new ArrayList<>();
            }
        }).execute();
    }

    @Override
    protected void initEvent() {
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // handler is null after onDestroy, so a late tap does nothing.
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 安装应用信息汇报
     */
    private void sendAPKInstanllInfo() {
        // The flag is saved right after the request starts rather than in onSuccess, so the report
        // is attempted once and not retried while the flag stays stored.
        boolean hasInstanllAPK = SharedPreferenceUtil.getBooleanData("hasInstanllAPK");
        if (!hasInstanllAPK) { //防止每次都汇报安装信息
            new NetworkTask(this, "/API/User/Install", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("TAG", "------->>安装返回数据：" + resultDate);
                }

                @Override
                public void onException(Context context, HttpResult result) {

                }
            }).execute(new String[]{"type", "1",
                    "systype", "android",
                    "sysv", CommonUtil.getSystemVersion(),
                    "deviceid", StringUtil.nil(CommonUtil.getUniquePsuedoID()) ? CommonUtil.getDeviceID() : CommonUtil.getUniquePsuedoID(),
                    "devicemodel", CommonUtil.getDeviceModel(),
                    "devicename", CommonUtil.getSystemModel(),
                    "appversion", CommonUtil.getVersionName(this)});

            //修改标识，不再重复发送安装数据
            SharedPreferenceUtil.SaveBooleanData("hasInstanllAPK", true);
        }
    }

    /**
     * Taken from JingTongApplication when location starts; it stays null if location never
     * started.
     */
    private LocationService locationService;
    /**
     * Registered on locationService when location starts and unregistered when a stop event
     * arrives.
     */
    public BDAbstractLocationListener myListener = new BaiduAbstractLocationListener();


    /**
     * With an Object parameter every event posted to the default bus arrives here on the main
     * thread; only BaiduAbstractEvent stop signals and the NETWORK_CHANGE tag are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaiduAbstractEvent(Object obj) {
        if (obj instanceof BaiduAbstractEvent) {
            BaiduAbstractEvent event = (BaiduAbstractEvent) obj;
            // The null check covers the case where location was never started.
            if (event.isStop() && locationService != null) {
                Log.e("百度定位", "停止定位。");
                locationService.unregisterListener(myListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }
        } else if (obj instanceof Integer) {
            Integer tag = (Integer) obj;
            if (tag == EventStatuTag.NETWORK_CHANGE) {
                LogUtil.e("TAG", "------------->>收到了网络连接断开的信息");
                if (handler == null) {
                    initHandler();
                }
                // Message 4 rechecks connectivity and, if offline, loads the cached ad and leaves
                // for MainActivity.
                handler.sendEmptyMessage(4);
            }
        }
    }

    /**
     * 百度定位信息初始化
     */
    private void initBaiduMapLocation() {
        /***
         * 定位服务启动
         */
        locationService = JingTongApplication.instance.locationService;
        //注册监听
        locationService.registerListener(myListener);
        //开始定位
        locationService.start();
    }



    /*************************手机权限申请处理**************************************************/
    public void showContacts() {
        // If any of the three permissions is missing, all three are requested with
        // BAIDU_READ_PHONE_STATE; when all are granted location starts at once.
        if (android.support.v13.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || android.support.v13.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || android.support.v13.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            android.support.v13.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);
        } else {
            // 已有权限，直接开始定位
            initBaiduMapLocation();
        }
    }

    /**
     * Request code for location and phone state, distinct from REQUEST_EXTERNAL_STORAGE (1) so the
     * result handler can tell them apart.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results, as when the dialog is dismissed, start location whichever request it was.
        if (grantResults.length <= 0) {
            // 如果取消弹出手机权限，将直接启动应用执行后面的流程
            initBaiduMapLocation();
        } else {
            switch (requestCode) {
                case REQUEST_EXTERNAL_STORAGE:
                    // Set for any non-empty result of this request without reading the grant
                    // values.
                    hasFilePermission = true;
                    LogUtil.e("TAG", "--------->>取得文件读写权限");
                    break;
                case BAIDU_READ_PHONE_STATE:
                    // Only grantResults[0], the coarse location answer, is checked; location
                    // starts either way, and a denial also shows a toast.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// Permission Granted
                        initBaiduMapLocation();
                    } else {
                        initBaiduMapLocation();
                        Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*************************保存图片，读取手机存储权限申请**************************************************/
    // 判断是否获得读写权限
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write are requested together, while getStoragePermission checks only write.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void getStoragePermission() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    WelcomeActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            hasFilePermission = true;
            LogUtil.e("TAG", "--------->>取得文件读写权限");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // task is created alongside timer, so both are cancelled together.
        if (timer != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
        if (handler != null) {
            // Removing pending messages stops delayed 5, 6 and 7 from acting after destruction; a
            // null handler makes the TimerTask and the skip tap stop posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        eventBus.unregister(this);
        JZVideoPlayer.releaseAllVideos();
    }

    private void initHandler() {
        if (handler == null) {
            // First created in initView, so it uses that thread's looper; later calls return early
            // once it exists.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Message 1: stop the countdown and video, then, only when guideTag is set,
                    // start MainActivity and defer finish by three seconds through message 5.
                    if (msg.what == 1) {
                        if (timer != null) {
                            timer.cancel();
                            task.cancel();
                        }
                        if (jpsVedio != null) {
                            jpsVedio.release();
                            JZVideoPlayer.releaseAllVideos();
                        }
                        if (!StringUtil.nil(guideTag)) {
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            handler.sendEmptyMessageDelayed(5, 3000);
                        }
                    } else if (msg.what == 2) {  //每秒刷新倒计时
                        // Shows 3 minus time plus "s跳过", reading time when the message is handled,
                        // which can be before or after the Timer thread increments it.
                        tv_time.setText(3 - time + "s" + "跳过");
                    } else if (msg.what == 3) {
                        // Ads are displayed only when guideTag is set, leaving the guide route
                        // alone.
                        if (!StringUtil.nil(guideTag)) {
                            updateViews();
                        }
                    } else if (msg.what == 4) {
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        if (!CommonUtil.isNetworkConnected(instance)) {    //说明没有网络
                            getCacheData();
                            startActivity(intent);
                            finish();
                        }
                    } else if (msg.what == 5) {
                        // Delayed finish posted after starting MainActivity or the guide.
                        finish();
                    } else if (msg.what == 6) {
                        // Navigates only if no success callback set hasGetData and no jump
                        // happened; after a network exception hasGetData stays false, so this can
                        // still fire.
                        if (!hasGetData && !hasJump) {
                            if (timer != null) {
                                timer.cancel();
                                task.cancel();
                            }
                            if (jpsVedio != null) {
                                JZVideoPlayer.releaseAllVideos();
                            }
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (msg.what == 7) {
                        // Trace: ticks at about 0, 1, 2 and 3 s raise loadingTime to 4, and the
                        // tick at about 4 s sees 4, opens MainActivity and stops reposting.
                        if (loadingTime >= 4) {
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            hasJump = true;
                            finish();
                            return;
                        }
                        loadingTime++;
                        handler.sendEmptyMessageDelayed(7, 1000);
                    }
                }
            };
        }
    }


    /**
     * Used offline: restores the advertisement saved by getAdvertisingData and posts message 3 so
     * updateViews can use it.
     */
    private void getCacheData() {//读取本地缓存的广告数据
        String resultDate = CacheManager.newInstance(WelcomeActivity.this).getFileCacheStringData(FileCacheType.AdvertisingData);
        // An empty cache posts nothing and leaves hasGetData false.
        if (!StringUtil.nil(resultDate)) {
            ResultInfo<AdvertisingInfo> adInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<AdvertisingInfo>>() {
            });
            LogUtil.e("TAG", "--->>广告数据：" + resultDate);
            if (adInfo.getStatus() == 1 && adInfo.getInfo() != null) {
                advertisingInfo = adInfo.getInfo();
                if (handler == null) {
                    initHandler();
                }
                handler.sendEmptyMessage(3);
                // Writes the same JSON back under AdvertisingData.
                CacheManager.newInstance(WelcomeActivity.this).setFileCacheStringData(FileCacheType.AdvertisingData, resultDate);
            } else {
                LogUtil.e("TAG", "广告数据获取是失败");
                handler.sendEmptyMessage(3);
            }
            hasGetData = true;
        }
    }

    private void initTask() {
        // Runs on the Timer's background thread, so the UI is touched only through messages 2 and
        // 1.
        task = new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
                time += 1;
                // Runs start one second after scheduling, so the third run, at about 3 s, posts
                // message 1.
                if (time == 3) {
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        };
    }
}
