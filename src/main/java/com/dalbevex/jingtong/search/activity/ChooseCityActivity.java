/*
 * Shows a city picker: a list of all cities with an alphabetic index bar, a top header with the
 * device's located city, and a grid of hot cities fetched from the server. Setup creates the
 * handler, checks permissions and starts location, and shows a loading dialog. The hot-city
 * request then always goes on to read the full city list, from the application cache or the
 * bundled citys.json asset, and posts message 2001 so the handler builds the list views and closes
 * the dialog. Choosing any city stores its name and id in shared preferences and on the
 * application object, posts CHANGE_CITY on EventBus and closes the screen. A location-stop event
 * from EventBus stops the location service and writes the located city into the header.
 */
package com.dalbevex.jingtong.search.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v13.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDAbstractLocationListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.BaiduAbstractEvent;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.GridSpacingItemDecoration;
import com.dalbevex.jingtong.base.layout.MyLoadingDialog;
import com.dalbevex.jingtong.base.layout.indexBar.bean.BaseIndexPinyinBean;
import com.dalbevex.jingtong.base.layout.indexBar.suspension.SuspensionDecoration;
import com.dalbevex.jingtong.base.layout.indexBar.widget.IndexBar;
import com.dalbevex.jingtong.base.listener.BaiduAbstractLocationListener;
import com.dalbevex.jingtong.base.service.LocationService;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.search.adapter.choosecity.CommonAdapter;
import com.dalbevex.jingtong.search.adapter.choosecity.HeaderRecyclerAndFooterWrapperAdapter;
import com.dalbevex.jingtong.search.adapter.choosecity.MeituanAdapter;
import com.dalbevex.jingtong.search.adapter.choosecity.OnItemClickListener;
import com.dalbevex.jingtong.search.adapter.choosecity.ViewHolder;
import com.dalbevex.jingtong.search.domain.choosecity.AddressInfo;
import com.dalbevex.jingtong.search.domain.choosecity.HotCity;
import com.dalbevex.jingtong.search.domain.choosecity.MeiTuanBean;
import com.dalbevex.jingtong.search.domain.choosecity.MeituanHeaderBean;
import com.dalbevex.jingtong.search.domain.choosecity.MeituanTopHeaderBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    private MyLoadingDialog loadingDialog;
    private LinearLayoutManager mManager;
    private MeituanAdapter mAdapter;
    private List<MeituanHeaderBean> mHeaderDatas;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private List<HotCity> hotCityList;
    private List<AddressInfo> cityList;
    private SuspensionDecoration mDecoration;
    private Context mContext;
    private Handler mHandler;
    private ImageView img_refresh;
    private TextView tv_location;
    private RelativeLayout rl_refresh;

    /**
     * Request code for the three-permission location request; onRequestPermissionsResult acts only
     * on this code.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private LocationService locationService;
    /**
     * Handed to the location service when location starts, and removed again when a stop event
     * arrives.
     */
    public BDAbstractLocationListener myListener = new BaiduAbstractLocationListener();
    /**
     * Starts true and turns false only when the permission request is denied. It picks which
     * top-header layout is shown and whether tapping the located city does anything.
     */
    private boolean locationTag = true;// 定位城市显示状态

    /**
     * Display rows for the city list, one per non-null AddressInfo, filled by readAllCityInfo
     * before initCityView runs.
     */
    private List<MeiTuanBean> mBodyDatas;
    /**
     * Shared by the sticky-title decoration and the index bar, and filled from mBodyDatas after
     * sorting, so both see the sorted order.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // Pending messages are dropped: the delayed 1009 that stops the refresh spin, or the 2001
        // that builds the list. This keeps the handler from touching views after the screen is
        // gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Dismissed here in case the city list never finished loading and the handler never closed
        // the dialog.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_choose_city;
    }

    /**
     * Starts location at once only if coarse location, fine location and phone-state permissions
     * are all granted. If any one is missing, all three are requested and the answer arrives in
     * onRequestPermissionsResult.
     */
    public void showContacts() {
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            initBaiduMapLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Only the first result, coarse location, decides. Granted starts location;
                // anything else, including an empty result array, marks location off, which
                // switches the top header to its hint layout on the next bind.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initBaiduMapLocation();
                    locationTag = true;
                } else {
                    locationTag = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * @Description: 定位服务开启
     */
    private void initBaiduMapLocation() {
        // Uses the service held by the application object; registering here is paired with
        // unregistering in onBaiduAbstractEvent. A refresh click can call this again through
        // showContacts.
        locationService = JingTongApplication.instance.locationService;
        //注册监听
        locationService.registerListener(myListener);
        locationService.start();// 定位SDK
    }

    private void initFindBar() {
        // From API 19 up, the top spacer is sized to the status bar height and made visible; on
        // older versions it keeps its layout settings.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 读取城市信息
     */
    private void readAllCityInfo() {
        //判断缓存
        if (JingTongApplication.instance.cityList != null) {
            //赋值
            cityList = JingTongApplication.instance.cityList;
            // A cached list from an earlier visit is reused as is, and only its full names become
            // display rows.
            for (AddressInfo info : cityList) {
                if (info != null) {
                    MeiTuanBean meiTuanBean = new MeiTuanBean();
                    meiTuanBean.setCity(info.getFullname());
                    mBodyDatas.add(meiTuanBean);
                }
            }
        } else {
            // With no cache, the bundled asset is parsed, and the list is cached on the
            // application object only when the parsed info is non-null.
            String result = readJS(this);
            if (!StringUtil.nil(result)) {
                ResultListInfo<AddressInfo> addressInfo = JSON.parseObject(result,
                        new TypeReference<ResultListInfo<AddressInfo>>() {
                        });
                if (cityList == null) {
                    cityList = new ArrayList<>();
                }
                if (addressInfo.getInfo() != null) {
                    cityList.addAll(addressInfo.getInfo());
                    //赋值
                    JingTongApplication.instance.cityList = cityList;
                }
                for (AddressInfo info : addressInfo.getInfo()) {
                    if (info != null) {
                        MeiTuanBean meiTuanBean = new MeiTuanBean();
                        meiTuanBean.setCity(info.getFullname());
                        mBodyDatas.add(meiTuanBean);
                    }
                }
            }
        }
        // Sent on every path, even when nothing was read, so the handler always builds the list
        // view and closes the loading dialog. This needs mHandler and mBodyDatas to have been
        // created by initView first.
        mHandler.sendEmptyMessage(2001);
    }

    /**
     * 读取json文件
     */
    private String readJS(Context context) {
        // Reads the whole asset in one read sized by available() and decodes it as UTF-8. It
        // returns null if opening or reading fails, and the caller checks the result with
        // StringUtil.nil before parsing.
        String str = null;
        try {
            InputStream ins = context.getAssets().open("citys.json");
            int size = ins.available();
            byte[] buffer = new byte[size];
            ins.read(buffer);
            ins.close();
            str = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected void initView() {
        // 注册EventBus
        EventBus.getDefault().register(this);
        initFindBar();
        // The handler must exist before the hot-city request can finish, because readAllCityInfo
        // posts to it.
        initHandler();
        // 定位服务开启
        showContacts();

        // Stays open until the handler's 2001 message builds the list, or until onDestroy.
        loadingDialog = new MyLoadingDialog(this);
        loadingDialog.show();

        // The lists start empty here; the hot-city callback and readAllCityInfo fill them before
        // initCityView reads them.
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        hotCityList = new ArrayList<>();
        mBodyDatas = new ArrayList<>();
        hotCityList = new ArrayList<>();

        imgRight.setVisibility(View.GONE);
        tvTitle.setText("切换城市");
        mContext = this;
    }

    /**
     * 城市视图
     */
    private void initCityView() {
        // Runs only from the handler's 2001 message, after the hot-city request has returned and
        // the city rows are read. The two headers are bound from the located city and hotCityList,
        // and the body from mBodyDatas.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);

        // Header binding is chosen by layout id: the hot-city header gets a nested grid, and the
        // top header gets the located-city row with its tap and refresh actions.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(final ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header://热门城市
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rvCity);
                        // Each hot-city tap saves that city's name and id, sets the application's
                        // current city id, posts CHANGE_CITY and closes the screen.
                        recyclerView.setAdapter(new CommonAdapter<HotCity>(ChooseCityActivity.this.mContext, R.layout.meituan_item_header_item, ChooseCityActivity.this.hotCityList) {
                            @Override
                            public void convert(ViewHolder holder, int position, final HotCity city) {
                                holder.setText(R.id.tvName, city.getName());
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //存储缓存数据——城市名称
                                        SharedPreferenceUtil.SaveData("city", city.getName());
                                        //存储缓存数据——城市ID
                                        SharedPreferenceUtil.SaveData("city_id", city.getId());
                                        JingTongApplication.instance.abstractLocation_City_ID = city.getId();
                                        //通知改变首页内容
                                        EventBus.getDefault().post(EventStatuTag.CHANGE_CITY);
                                        finish();
                                    }
                                });
                            }
                        });
                        // Three columns, with 15 dp spacing converted to pixels by
                        // CommonUtil.dp2px.
                        GridLayoutManager layoutManager = new GridLayoutManager(ChooseCityActivity.this.mContext, 3);
                        recyclerView.setLayoutManager(layoutManager);
                        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, CommonUtil.dp2px(15), false);
                        recyclerView.addItemDecoration(decoration);
                        break;
                    case R.layout.meituan_item_header_top:
                        // With location denied, the city, refresh and current-location views are
                        // hidden and only the hint text is shown.
                        if (!locationTag) {//首次进入 未打开手机定位权限
                            holder.getView(R.id.tv_city).setVisibility(View.GONE);
                            holder.getView(R.id.img_refresh).setVisibility(View.GONE);
                            holder.getView(R.id.rl_refresh).setVisibility(View.GONE);
                            holder.getView(R.id.tvCurrent).setVisibility(View.GONE);
                            holder.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_city, "打开定位");
                        } else {//打开手机定位权限后
                            holder.getView(R.id.tv_city).setVisibility(View.VISIBLE);
                            holder.getView(R.id.img_refresh).setVisibility(View.VISIBLE);
                            holder.getView(R.id.rl_refresh).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tvCurrent).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_tip).setVisibility(View.GONE);
                            //头部当前城市——定位
                            MeituanTopHeaderBean headerBean = (MeituanTopHeaderBean) o;
                            holder.setText(R.id.tv_city, headerBean.getTxt());
                        }
                        //初始化各个子控件
                        tv_location = (TextView) holder.getView(R.id.tvCity);
                        img_refresh = (ImageView) holder.getView(R.id.img_refresh);
                        rl_refresh = (RelativeLayout) holder.getView(R.id.rl_refresh);
                        //点击定位
                        holder.getView(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //定位出来是中文字符——遍历全部数据找到对应的ID和名称（确保数据的唯一性）
                                if (locationTag && !StringUtil.nil(JingTongApplication.instance.abstractLocation_City)) {
                                    //集合遍历，当前定位城市名赋值
                                    for (int i = 0; i < JingTongApplication.instance.cityList.size(); i++) {
                                        AddressInfo addressInfo = JingTongApplication.instance.cityList.get(i);
                                        if (addressInfo.getFullname().equals(JingTongApplication.instance.abstractLocation_City)
                                                || addressInfo.getName().equals(JingTongApplication.instance.abstractLocation_City)) {
                                            //存储缓存数据——城市ID
                                            SharedPreferenceUtil.SaveData("city_id", addressInfo.getId());
                                            JingTongApplication.instance.abstractLocation_City_ID = addressInfo.getId();
                                        }
                                    }
                                    //存储缓存数据——城市名称
                                    SharedPreferenceUtil.SaveData("city", JingTongApplication.instance.abstractLocation_City);
                                    //通知改变首页内容
                                    EventBus.getDefault().post(EventStatuTag.CHANGE_CITY);
                                    finish();
                                }
                            }
                        });
                        //点击刷新
                        rl_refresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The icon spins until message 1009 arrives two seconds later; the
                                // handler is recreated first if it is null.
                                CommonUtil.startRotate(img_refresh);
                                if (mHandler == null) {
                                    initHandler();
                                }
                                mHandler.sendEmptyMessageDelayed(1009, 2000);
                                // Permissions are checked again and location restarts when
                                // granted. The header text is then set at once from the
                                // application's current city value.
                                showContacts();
                                if (locationTag) {
                                    String newText = JingTongApplication.instance.abstractLocation_City;
                                    holder.setText(R.id.tv_city, newText);
                                }
                            }
                        });
                        break;
                }
            }
        };
        //手机没有打开定位权限
        if (StringUtil.nil(JingTongApplication.instance.abstractLocation_City)) {//首次进入 未打开手机定位权限
            // With no located city yet, the top header carries the hint text; otherwise it carries
            // the city name.
            mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_top, new MeituanTopHeaderBean("打开定位"));
        } else {//手机打开了定位权限
            mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_top, new MeituanTopHeaderBean(JingTongApplication.instance.abstractLocation_City));
        }
        // The hot-city header is bound to the same hotCityList instance that the grid adapter
        // reads.
        mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header, hotCityList);

        //绑定头部
        mRv.setAdapter(mHeaderAdapter);

        //使用indexBar
        mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()))
                .setColorTitleBg(CommonUtil.getColor(R.color.choose_city_title_bg))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(CommonUtil.getColor(R.color.text_dark_gray))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        mRv.addItemDecoration(mDecoration);
        tvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        indexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        // cityList goes through the same data-helper sort because the item click below reads
        // cityList by the adapter position of the sorted mBodyDatas rows.
        indexBar.getDataHelper().sortSourceDatas(mBodyDatas);//按照拼音排序
        indexBar.getDataHelper().sortSourceDatas(cityList);
        mAdapter.setDatas(mBodyDatas);//数据更新
        mHeaderAdapter.notifyDataSetChanged();
        // Copied only after sorting, so the index bar and the decoration, which share this list,
        // see the display order.
        mSourceDatas.addAll(mBodyDatas);
        indexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mSourceDatas);

        //点击城市列表
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The clicked position is used directly as an index into cityList. The saved name
                // is the full name, which is the same text shown in the row.
                AddressInfo city = cityList.get(position);
                //存储缓存数据——城市名称
                SharedPreferenceUtil.SaveData("city", city.getFullname());
                //存储缓存数据——城市ID
                SharedPreferenceUtil.SaveData("city_id", city.getId());
                JingTongApplication.instance.abstractLocation_City_ID = city.getId();
                //通知改变首页内容
                EventBus.getDefault().post(EventStatuTag.CHANGE_CITY);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        //请求热门城市数据
        new NetworkTask(this, "/API/Index/hotcity", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                // Both outcomes go on to readAllCityInfo, so the city list appears even when the
                // hot-city request fails. Hot cities are added only for a status of 1 with
                // non-null info.
                ResultListInfo<HotCity> res = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<HotCity>>() {
                        });
                LogUtil.e("TAG", "热门城市数据=" + resultDate);
                if (res.getStatus() == 1 && res.getInfo() != null) {
                    if (hotCityList == null) {
                        hotCityList = new ArrayList<>();
                    }
                    hotCityList.addAll(res.getInfo());
                    // Recreated here if null, because readAllCityInfo posts to it.
                    if (mHandler == null) {
                        initHandler();
                    }
                    readAllCityInfo();
                } else {
                    showToast("热门城市数据获取失败！");
                    readAllCityInfo();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // A network failure still loads the city list, leaving the hot-city grid empty.
                showToast("网络异常");
                readAllCityInfo();
            }
        }).execute();
    }

    @Override
    protected void initEvent() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化Handler
     */
    private void initHandler() {
        // Created with the looper of the thread that calls initHandler, and that is where
        // initCityView and the rotation stop run. Message 1009 stops the refresh spin; 2001 builds
        // the list and closes the loading dialog.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1009) {//停止刷新定位
                    CommonUtil.stopRotate(img_refresh);
                } else if (msg.what == 2001) {
                    //城市数据已读取，初始化视图
                    initCityView();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        };
    }

    /**
     * Delivered on the main thread. It acts only on stop events after location was started here:
     * it removes the listener, stops the service, and writes the located city into the top header
     * if that header has been bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaiduAbstractEvent(BaiduAbstractEvent event) {
        if (event.isStop() && locationService != null) {
            Log.e("百度定位", "停止定位。");
            //注销监听
            locationService.unregisterListener(myListener);
            //停止定位服务
            locationService.stop();
            //定位出来是中文字符——赋值当前定位城市
            if (tv_location != null) {
                tv_location.setText(JingTongApplication.instance.abstractLocation_City);
            }
        }
    }
}
