/*
 * Shows one activity's detail page: a header with a start-time countdown, a filterable and paged
 * list of its lessons, a share dialog and a side drawer of filter panels. initView builds the
 * views and the Handler, then initData sends two requests: the activity details and page one of
 * the lessons. Both replies post message 103, and the first time both have arrived, upDataView
 * fills the header, tab row, filter panels and countdown. After that, 103 only refreshes the list
 * adapter. Filter panels post SearchSelectEvent through EventBus; eventBusResult updates the
 * shared filter fields and calls gotoSearch, which reloads page one, while pull-up or reaching the
 * bottom appends the next page.
 */
package com.dalbevex.jingtong.activties.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.activties.adapter.ActivitiesListAdapter;
import com.dalbevex.jingtong.activties.domain.ActivitiesInfo;
import com.dalbevex.jingtong.activties.domain.ActivitiesInfoVo;
import com.dalbevex.jingtong.activties.domain.ActivitiesLessonInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.layout.popupwindow.FramePopupWindow;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.TextUtils;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.search.adapter.lesson.AgeListAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.SortTypeListAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.TownListAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.TypeListAdapter;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitiesViewActivyty extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the current activity in initView so other code can reach this screen statically.
     */
    public static ActivitiesViewActivyty instance;

    @BindView(R.id.view_title_bg)
    View viewTitleBg;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_out)
    ImageView imgOut;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    @BindView(R.id.tv_time_day_1)
    TextView tvTimeDay1;
    @BindView(R.id.tv_time_day_2)
    TextView tvTimeDay2;
    @BindView(R.id.tv_time_hour_1)
    TextView tvTimeHour1;
    @BindView(R.id.tv_time_hour_2)
    TextView tvTimeHour2;
    @BindView(R.id.tv_time_min_1)
    TextView tvTimeMin1;
    @BindView(R.id.tv_time_min_2)
    TextView tvTimeMin2;
    @BindView(R.id.tv_time_second_1)
    TextView tvTimeSecond1;
    @BindView(R.id.tv_time_second_2)
    TextView tvTimeSecond2;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.slv_activities_list)
    ScrollListView slvActivitiesList;
    @BindView(R.id.tv_footer)
    TextView tvFooter;
    @BindView(R.id.pts_content)
    PullToRefreshScrollView ptsContent;
    @BindView(R.id.img_animator)
    ImageView imgAnimator;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_allBg)
    LinearLayout llAllBg;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.rl_top)
    RelativeLayout reTop;

    @BindView(R.id.ll_classes)
    LinearLayout llClasses;

    private ListView lv_type;
    private ListView lv_age;
    private ListView lv_town;
    private ListView lv_sort;

    private View viewPopType;
    private View viewPopAge;
    private View viewPopAddress;
    private View viewPopSort;
    private View viewTab;

    private FrameLayout tabView;
    private FrameLayout popView;
    private FramePopupWindow popWindow;
    private AgeListAdapter ageAdapter;
    private SortTypeListAdapter sortAdapter;
    private ActivitiesListAdapter listAdapter;

    /**
     * Lessons shown in the list; getLesonData clears and refills it, getMoreData appends to it,
     * and it stays null until the first lesson reply arrives.
     */
    private List<ActivitiesLessonInfo> lessonList;
    /**
     * Activity details from the info request; only set on a status 1 reply, and upDataView,
     * initPopSort and its click listener all read it.
     */
    private ActivitiesInfo actInfo;

    private TextView tvClassify;
    private TextView tvAge;
    private TextView tvArea;
    private TextView tvSort;

    private ImageView imgClassify;
    private ImageView imgAge;
    private ImageView imgArea;
    private ImageView imgSort;

    /**
     * Total lesson count reported by the server; setFooterView compares it with the list size to
     * decide whether more pages exist.
     */
    private long count = 0;
    /**
     * Last page requested; reset to 1 by a fresh load, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Set once the info request has finished, whether it succeeded or failed, so message 103 knows
     * both requests are done.
     */
    private boolean hasGetInfo = false;
    private boolean hasGetListData = false;
    /**
     * Cleared by upDataView so the one-time header setup runs once; later 103 messages only
     * refresh the list.
     */
    private boolean isFirst = true;

    private ShareDialog shareDialog;
    /**
     * Server's current time taken from the info reply; the countdown is computed against it rather
     * than the device clock.
     */
    private long serviceTime;
    private Handler mHandler;
    private Timer timer;
    private TimerTask task;
    /**
     * Countdown as four fields that setTVTime shows as day, hour, minute and second, in that
     * order; the timer task counts it down in place.
     */
    private int time[];
    /**
     * Town and area filters; empty or null means no filter, and they are sent as empty strings in
     * that case.
     */
    private String town;
    private String area;

    private AnimationDrawable animationDrawable;

    private boolean isDrawerOpen = false;
    /**
     * Status bar height applied to the spacer views; it stays 0 below KitKat, where no spacer is
     * shown.
     */
    private int topBarHeight = 0;
    /**
     * Activity id and share link read from the launching intent; fid is sent as groupid with every
     * request.
     */
    private String fid;
    private String url;

    /**
     * Category filter: type 0 selects the request form without type, label or tag parameters, and
     * label or tag 0 means none was chosen.
     */
    private int type = 0;
    private String typeInfo;
    private int label = 0;
    private int tag = 0;

    private String sortInfo;
    /**
     * Which filter panel is open: 1 category, 2 age, 3 area, 4 sort, and -1 none;
     * changCoditionList and changArrowsD switch on it.
     */
    private int currentPos = -1;
    /**
     * Index into sortAge chosen in the age panel; index 0 is the no-limit entry.
     */
    private int age = 0;
    /**
     * Age class names sent as the synld parameter, indexed by the age panel position; the first
     * entry is treated as no filter.
     */
    private String sortAge[] = new String[]{"不限", "幼儿班", "儿童班", "少儿班", "少年班"};
    /**
     * Sort ids sent as pxid, indexed by the sort panel row when the activity's zflc equals 1; for
     * example row 1 gives pxid 5.
     */
    private Integer sortType2_pixd[] = new Integer[]{2, 5, 6, 4};
    /**
     * Sort ids used for any other zflc value; here row 1 gives pxid 4.
     */
    private Integer sortType_pixd[] = new Integer[]{2, 4};
    /**
     * Current sort id sent as pxid; it starts at 2, the first entry of both arrays above.
     */
    private int pxid = 2;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_activities_view_activyty;
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener;

    /**
     * Finds the loading views if view binding left them unset, then starts the spinner, so the
     * page loads behind the animation.
     */
    private void initLoadingDialog() {
        if (llLoading == null) {
            llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        if (imgAnimator == null) {
            imgAnimator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(imgAnimator);
    }

    /**
     * Reloads the animation frames each time and shows the loading overlay; stopAnimator keeps the
     * drawable to stop it later.
     */
    private void startAnimator(ImageView imgAnimator) {
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * Hides the overlay and stops the running animation; safe to call before any animation has
     * started, since both are null-checked.
     */
    private void stopAnimator() {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    private void initFindBar() {
        // Only from KitKat on does the layout draw under the status bar, so only then does the
        // spacer get that height; initView reuses the recorded height for tvTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //动态的为状态栏设置空白控件的高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            topBarHeight = layoutParams.height;
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // The EventBus registration here is balanced by the unregister in onDestroy; until it
        // runs, filter events posted by the panels are not received.
        instance = this;
        EventBus.getDefault().register(this);
        fid = getIntent().getStringExtra("fid");
        url = getIntent().getStringExtra("url");
        // Countdown views stay hidden until upDataView finds whole minutes, hours or days left.
        llTime.setVisibility(View.GONE);
        tvTimeTip.setVisibility(View.GONE);
        viewMask.setVisibility(View.GONE);
        initFindBar();
        // The Handler must exist before initData sends requests, because the reply callbacks drop
        // their 103 message when mHandler is null.
        initHandle();
        initLoadingDialog();
        TextUtils.setTextType(this, new TextView[]{tvTimeDay1, tvTimeDay2,
                tvTimeHour1, tvTimeHour2, tvTimeMin1, tvTimeMin2,
                tvTimeSecond1, tvTimeSecond2});
        // The list adapter is created here with lessonList still null; setList later supplies the
        // data.
        initPtrScrollView();
        initClassesWindow();
        // Must run after initFindBar, which sets topBarHeight that tvTop takes as its height.
        ViewGroup.LayoutParams lp = tvTop.getLayoutParams();
        lp.height = topBarHeight;
        tvTop.setLayoutParams(lp);
    }

    /**
     * Wraps llClasses in a FramePopupWindow and uses only its tab and popup containers, hiding its
     * own mask and content view.
     */
    private void initClassesWindow() {
        popWindow = new FramePopupWindow(this, llClasses);
        tabView = popWindow.getTabView();
        popView = popWindow.getPopupView();
        popWindow.getMask().setVisibility(View.GONE);
        popWindow.getContentView().setVisibility(View.GONE);
        // The panel container fills its parent so each filter list can use the full drawer height.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) popView.getLayoutParams();
        flp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        popView.setLayoutParams(flp);
        viewPopType = LayoutInflater.from(this).inflate(R.layout.item_pop_view_type2, null);
        viewPopAge = LayoutInflater.from(this).inflate(R.layout.item_pop_view_age2, null);
        viewPopAddress = LayoutInflater.from(this).inflate(R.layout.item_pop_view_area2, null);
        viewPopSort = LayoutInflater.from(this).inflate(R.layout.item_pop_view_sort2, null);
        viewTab = LayoutInflater.from(this).inflate(R.layout.item_tab_view_for_lesson, null);
        // The four panels are stacked in one FrameLayout, and changCoditionList shows one of them
        // at a time by visibility.
        popView.addView(viewPopType);
        popView.addView(viewPopAge);
        popView.addView(viewPopAddress);
        popView.addView(viewPopSort);
        viewPopType.setVisibility(View.VISIBLE);
        viewPopAge.setVisibility(View.GONE);
        viewPopAddress.setVisibility(View.GONE);
        viewPopSort.setVisibility(View.GONE);
        tabView.addView(viewTab);
        viewPopType.setVisibility(View.VISIBLE);
        popView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from upDataView, not initView, because the panels it sets up read actInfo and
     * tvClassify, which exist only after the details load.
     */
    private void initTabView(FrameLayout tabView) {

        tvClassify = (TextView) tabView.findViewById(R.id.tv_classify);
        tvAge = (TextView) tabView.findViewById(R.id.tv_age);
        tvArea = (TextView) tabView.findViewById(R.id.tv_area);
        tvSort = (TextView) tabView.findViewById(R.id.tv_sort);

        imgClassify = (ImageView) tabView.findViewById(R.id.img_classify);
        imgAge = (ImageView) tabView.findViewById(R.id.img_age);
        imgArea = (ImageView) tabView.findViewById(R.id.img_area);
        imgSort = (ImageView) tabView.findViewById(R.id.img_sort);

        tabView.findViewById(R.id.ll_classify).setOnClickListener(this);
        tabView.findViewById(R.id.ll_age).setOnClickListener(this);
        tabView.findViewById(R.id.ll_area).setOnClickListener(this);
        tabView.findViewById(R.id.ll_sort).setOnClickListener(this);

        imgReturn.setOnClickListener(this);
        // The tab TextViews must be found first, since initPopType writes to tvClassify.
        setPopViewData();
    }

    private void setPopViewData() {
        initPopType(viewPopType);
        initPopAge(viewPopAge);
        initPopAddress(viewPopAddress);
        initPopSort(viewPopSort);
    }

    /**
     * The sort choices depend on actInfo's zflc: value 1 uses search type 1 and the four-entry
     * pxid table, and any other value uses search type 3 and the two-entry table.
     */
    private void initPopSort(View viewPopSort) {
        ListView lv_sort = (ListView) viewPopSort.findViewById(R.id.lv_sort);
        sortAdapter = new SortTypeListAdapter(0);
        if (actInfo.getZflc() == 1) {
            sortAdapter.setSearchType(1);
        } else {
            sortAdapter.setSearchType(3);
        }
        lv_sort.setAdapter(sortAdapter);
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (actInfo.getZflc() == 1) {
                    SearchSelectEvent event = new SearchSelectEvent();
                    event.setSortType(sortType2_pixd[position]);
                    event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                    EventBus.getDefault().post(event);
                } else {
                    SearchSelectEvent event = new SearchSelectEvent();
                    event.setSortType(sortType_pixd[position]);
                    event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                    EventBus.getDefault().post(event);
                }
                sortAdapter.setSelectIndex(position);
            }
        });
    }

    /**
     * The town list is shared through the application object; when it is empty, a
     * GetAddressInfoUtil is built with this activity, and the adapter gets whatever list exists at
     * that moment.
     */
    private void initPopAddress(View viewPopAddress) {
        lv_town = (ListView) viewPopAddress.findViewById(R.id.lv_town);

        if (JingTongApplication.instance.addressTown2List == null || JingTongApplication.instance.addressTown2List.size() < 1) {
            new GetAddressInfoUtil(this);
        }
        lv_town.setAdapter(new TownListAdapter(this, viewPopAddress, JingTongApplication.instance.addressTown2List));
    }

    private void initPopAge(View viewPopAge) {
        ListView lv_age = (ListView) viewPopAge.findViewById(R.id.lv_age);
        ageAdapter = new AgeListAdapter(0);
        lv_age.setAdapter(ageAdapter);
        lv_age.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchSelectEvent event = new SearchSelectEvent();
                event.setAge(position);
                EventBus.getDefault().post(event);
                ageAdapter.setSelectIndex(position);
            }
        });

    }

    /**
     * Without the shared type tree, the category filter is reset and the panel gets no adapter.
     */
    private void initPopType(View viewPopType) {
        lv_type = (ListView) viewPopType.findViewById(R.id.lv_type);

        if (JingTongApplication.instance.typeList == null) {
            type = 0;
            label = 0;
        } else {
            // The type tree is shared app-wide, so every type, label and tag flag is cleared
            // first; otherwise marks from an earlier screen would appear as selected here.
            tvClassify.setText("分类");
            for (int i = 0; i < JingTongApplication.instance.typeList.size(); i++) {
                JingTongApplication.instance.typeList.get(i).setSelect(false);
                if (!StringUtil.isEmptyList(JingTongApplication.instance.typeList.get(i).getLabellist())) {
                    for (int i1 = 0; i1 < JingTongApplication.instance.typeList.get(i).getLabellist().size(); i1++) {
                        JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).setSelect(false);
                        if (!StringUtil.isEmptyList(JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).getTaglist())) {
                            for (int i2 = 0; i2 < JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).getTaglist().size(); i2++) {
                                JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).getTaglist().get(i2).setSelect(false);
                            }
                        }

                    }
                }
            }
            lv_type.setAdapter(new TypeListAdapter(viewPopType, JingTongApplication.instance.typeList));
        }

    }

    private void initPtrScrollView() {
        // Only pull-up is enabled, which loads the next page; setFooterView switches the mode off
        // once every lesson is loaded.
        ptsContent.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshListener = new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getLesonData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getMoreData();
            }
        };
        ptsContent.setOnRefreshListener(refreshListener);
        listAdapter = new ActivitiesListAdapter(lessonList, this, 1);
        slvActivitiesList.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        getActivityData();
        getLesonData();
    }

    /**
     * Runs once, after both requests have finished; if the details failed, actInfo is null, and
     * clearing isFirst still sends later updates to the list-only path.
     */
    private void upDataView() {
        isFirst = false;
        if (actInfo != null) {
            JingTongApplication.instance.activitiesTitle = actInfo.getTitle();
            initTabView(tabView);
            // The colour string must be one Color.parseColor accepts, such as #RRGGBB, or it
            // throws IllegalArgumentException.
            if (!StringUtil.nil(actInfo.getLbbjcolor())) {
                ptsContent.setBackgroundColor(Color.parseColor(actInfo.getLbbjcolor()));
                llAllBg.setBackgroundColor(Color.parseColor(actInfo.getLbbjcolor()));
            }
            stopAnimator();
            // The share dialog exists only from here on; onNewIntent and onActivityResult forward
            // to it, so they depend on the details having loaded.
            ShareInfo sf = new ShareInfo(fid, actInfo.getWxfxtitle(), actInfo.getWxfxjj(), url, actInfo.getWxfxpic());
            shareDialog = new ShareDialog(this, sf, 5);
            shareDialog.setStatistical(fid, url, JingTongApplication.instance.userFid);

            // The countdown is measured from the server time, not the phone clock, so a wrong
            // device time does not shift it.
            time = StringUtil.getTimeWithSerivceTime(actInfo.getJzcyhdkssj().getTime(), serviceTime);
            // The seconds field is not checked, so with {0,0,0,45} left, the countdown stays
            // hidden while the timer still ticks.
            if (time[0] > 0 || time[1] > 0 || time[2] > 0) {
                llTime.setVisibility(View.VISIBLE);
                tvTimeTip.setVisibility(View.VISIBLE);
                viewMask.setVisibility(View.VISIBLE);
            }
            // The first tick comes one second after scheduling, then one per second, on the
            // Timer's background thread.
            timer = new Timer();
            initTimeTask();
            timer.schedule(task, 1000, 1000);
            tvTitle.setText(actInfo.getTitle());
            listAdapter.setSfsf(actInfo.getZflc());
            listAdapter.setList(lessonList);
            if (StringUtil.nil(actInfo.getHdzypic())) {
                imgLogo.setVisibility(View.GONE);
            } else {
                ImageUtil.onLoadPic(actInfo.getHdzypic(), imgLogo);
            }
            ImageUtil.onLoadPic(actInfo.getLbybjpic(), imgTopBg);
        }
    }

    /**
     * Sends groupid=fid; the server time is kept from any parsed reply, but actInfo is only set
     * when the status is 1 and info is present.
     */
    private void getActivityData() {
        new NetworkTask(this, "/API/Groupb/newhdxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ActivitiesInfoVo<ActivitiesInfo> res = JSON.parseObject(resultDate, new TypeReference<ActivitiesInfoVo<ActivitiesInfo>>() {
                });
                LogUtil.e("TAG", "活动数据--->" + resultDate);
                if (res != null) {
                    serviceTime = res.getCurrentbjtime().getTime();
                }
                if (res != null && res.getStatus() == 1 && res.getInfo() != null) {
                    actInfo = res.getInfo();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(103);
                    }
                } else if (res != null) {
                    showToast(res.getMsg());
                }
                // Set on success or failure alike, so a failed details request does not stop
                // message 103 from releasing the first update.
                hasGetInfo = true;
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                hasGetInfo = true;
            }
        }).execute(new String[]{"groupid", fid});
    }

    /**
     * Reloads from page 1 with the current filters and replaces the list contents, so it serves
     * both the first load and each filter change.
     */
    private void getLesonData() {
        NetworkTask task = new NetworkTask(this, "/API/Groupb/hdkclb", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<ActivitiesLessonInfo> res = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ActivitiesLessonInfo>>() {
                });
                LogUtil.e("TAG", "-------->>" + resultDate);
                // A missing count is read as 0, which setFooterView treats as no lessons.
                count = res.getCount() == null ? 0 : res.getCount();
                page = 1;
                LogUtil.e("TAG", "------->>count=" + count);
                // An empty or failed reply still clears the old lessons, so a filter with no
                // matches shows an empty list, not stale rows.
                if (res.getStatus() == 1 && !StringUtil.isEmptyList(res.getInfo())) {
                    if (lessonList == null) {
                        lessonList = new ArrayList<ActivitiesLessonInfo>();
                    } else {
                        lessonList.clear();
                    }
                    lessonList.addAll(res.getInfo());
                } else {
                    if (lessonList == null) {
                        lessonList = new ArrayList<ActivitiesLessonInfo>();
                    } else {
                        lessonList.clear();
                    }
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(103);
                }
                hasGetListData = true;
                setFooterView();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                hasGetListData = true;
                setFooterView();
            }
        });

        // With no category chosen, the type, label and tag parameters are left out; a no-limit age
        // is sent as an empty synld.
        if (type == 0) {
            task.execute(new String[]{"groupid", fid, "lat1", "" + JingTongApplication.instance.abstractLocation_latitude, "lng1", "" + JingTongApplication.instance.abstractLocation_longitude, "pxid", "" + pxid, "page", "" + 1, "synld", sortAge[age].equals("不限") ? "" : sortAge[age], "town", StringUtil.nil(town) ? "" : town, "area", StringUtil.nil(area) ? "" : area, "city", JingTongApplication.instance.abstractLocation_City, "pagesize", "10"});
        } else {
            task.execute(new String[]{"groupid", fid, "lat1", "" + JingTongApplication.instance.abstractLocation_latitude, "lng1", "" + JingTongApplication.instance.abstractLocation_longitude, "page", "" + 1, "type", "" + type, "label", label == 0 ? "" : "" + label, "tag", tag == 0 ? "" : "" + tag, "pxid", "" + pxid, "synld", StringUtil.nil(sortAge[age]) ? "" : sortAge[age], "town", StringUtil.nil(town) ? "" : town, "area", StringUtil.nil(area) ? "" : area, "city", JingTongApplication.instance.abstractLocation_City, "pagesize", "10"});
        }
    }

    /**
     * Asks for page+1 with the same filters and appends the results; a non-1 status or a network
     * error moves page back, so the next try asks for the same page.
     */
    private void getMoreData() {
        NetworkTask task = new NetworkTask(this, "/API/Groupb/hdkclb", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<ActivitiesLessonInfo> res = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ActivitiesLessonInfo>>() {
                });
                count = res.getCount() == null ? 0 : res.getCount();
                // A status 1 reply with no rows leaves page raised and posts nothing, so the list
                // stays as it was.
                if (res.getStatus() == 1) {
                    if (!StringUtil.isEmptyList(res.getInfo())) {
                        if (lessonList == null) {
                            lessonList = new ArrayList<ActivitiesLessonInfo>();
                        }
                        lessonList.addAll(res.getInfo());
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(103);
                        }
                    }
                } else {
                    page--;
                }
                setFooterView();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                page--;
                setFooterView();
            }
        });

        // The page counter is raised inside the parameter list, so it changes as the request is
        // built; for example, page 1 becomes 2 and page 2 is requested.
        if (type == 0) {
            task.execute(new String[]{"groupid", fid, "lat1", "" + JingTongApplication.instance.abstractLocation_latitude, "lng1", "" + JingTongApplication.instance.abstractLocation_longitude, "pxid", "" + pxid, "page", "" + (++page), "synld", sortAge[age].equals("不限") ? "" : sortAge[age], "town", StringUtil.nil(town) ? "" : town, "area", StringUtil.nil(area) ? "" : area, "city", JingTongApplication.instance.abstractLocation_City, "pagesize", "10"});
        } else {
            task.execute(new String[]{"groupid", fid, "lat1", "" + JingTongApplication.instance.abstractLocation_latitude, "lng1", "" + JingTongApplication.instance.abstractLocation_longitude, "page", "" + (++page), "type", "" + type, "label", "" + label, "tag", "" + tag, "pxid", "" + pxid, "synld", StringUtil.nil(sortAge[age]) ? "" : sortAge[age], "town", StringUtil.nil(town) ? "" : town, "area", StringUtil.nil(area) ? "" : area, "city", JingTongApplication.instance.abstractLocation_City, "pagesize", "10"});
        }
    }

    /**
     * Ends the pull state and the spinner, then chooses the footer from the list size and count;
     * for example, 10 of 25 lessons keeps pull-up on, while 25 of 25 shows 已到底部 and disables
     * pulling.
     */
    private void setFooterView() {
        ptsContent.onRefreshComplete();
        stopAnimator();
        // No reply has built the list yet, so only the text changes and the footer keeps its
        // current visibility.
        if (lessonList == null) {
            tvFooter.setText("暂无课程");
        } else if (lessonList.size() > 0 && lessonList.size() < count) {
            ptsContent.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            tvFooter.setVisibility(View.GONE);
        } else {
            tvFooter.setVisibility(View.VISIBLE);
            // An empty list with a positive count matches neither text below, so the footer keeps
            // its previous text.
            if (count <= 0) {
                tvFooter.setText("暂无课程");
            }
            if (count > 0 && lessonList.size() >= count) {
                tvFooter.setText("已到底部");
            }
            ptsContent.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void initEvent() {
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
                currentPos = 1;
                changCoditionList();
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Tracked so the back key closes an open drawer instead of leaving the screen.
                isDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });

        ptsContent.setOnScrollListener(new PullToRefreshScrollView.OnScrollListener() {
            @Override
            public void onScrollListenner(int deltaX, int deltaY, int scrollX, int scrollY,
                                          int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                          int maxOverScrollY, boolean touchEvent,
                                          boolean isScrolledToTop, boolean isTouchEvent) {
            }

            @Override
            public void onScrollToTop() {

            }

            @Override
            public void onScrollToBottom() {
                //设置上拉加载更多
                ptsContent.setLoadMoreRefreshing(true);
            }
        });

        listAdapter.setOnItemControllerClick(new ActivitiesListAdapter.OnItemControllerClick() {
            @Override
            public void onItemControllerclick(ActivitiesLessonInfo bean) {
                // The join control needs a signed-in user; without one, a login prompt is shown
                // and no lesson screen opens.
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(ActivitiesViewActivyty.this);
                } else {
                    Intent i = new Intent(ActivitiesViewActivyty.this, ActivitiseLessonActivity.class);
                    i.putExtra("fid", bean.getFid());
                    startActivity(i);
                }
            }
        });

        // A plain row tap opens the lesson with no login check; the position indexes lessonList,
        // the same list the adapter shows.
        slvActivitiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ActivitiesViewActivyty.this, ActivitiseLessonActivity.class);
                i.putExtra("fid", lessonList.get(position).getFid());
                startActivity(i);
            }
        });

        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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

        imgOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    private void initTimeTask() {
        // Each tick borrows down through the fields: {1,0,0,0} becomes {0,23,59,59}, and {0,0,1,0}
        // becomes {0,0,0,59}.
        task = new TimerTask() {
            @Override
            public void run() {
                // An all-zero countdown posts 102 to stop the timer; the tick then falls through
                // and still posts 101, which shows zeros.
                if (time[0] == 0 && time[1] == 0 && time[2] == 0 && time[3] == 0) {
                    mHandler.sendEmptyMessage(102);
                }
                if (time[3] > 0) {
                    time[3]--;
                } else {
                    if (time[2] > 0) {
                        time[2]--;
                        time[3] = 59;
                    } else {
                        if (time[1] > 0) {
                            time[1]--;
                            time[2] = 59;
                            time[3] = 59;
                        } else {
                            if (time[0] > 0) {
                                time[0]--;
                                time[1] = 23;
                                time[2] = 59;
                                time[3] = 59;
                            }
                        }
                    }
                }
                // The UI is updated through the Handler because the task runs on the Timer thread.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(101);
                }
            }
        };
    }

    private void initHandle() {
        if (mHandler == null) {
            // The no-argument Handler binds to the looper of the thread that calls initHandle; 101
            // redraws the digits, 102 ends the countdown, and 103 handles a data reply.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 101:
                            setTVTime(time[0], time[1], time[2], time[3]);
                            break;
                        case 102:
                            // Both the timer and the task are cancelled and cleared, so no later
                            // tick can post another message.
                            if (timer != null) {
                                timer.cancel();
                                task.cancel();
                                timer = null;
                                task = null;
                            }
                            llTime.setVisibility(View.GONE);
                            tvTimeTip.setVisibility(View.GONE);
                            viewMask.setVisibility(View.GONE);
                            break;
                        case 103:
                            // Only the first 103 after both requests have finished builds the
                            // whole page; every other 103 just pushes lessonList into the adapter.
                            if (hasGetInfo && hasGetListData && isFirst) {
                                upDataView();
                            } else {
                                listAdapter.setList(lessonList);
                            }
                            break;
                    }
                }
            };
        }
    }

    /**
     * Splits each value into a tens digit and a units digit for the two TextViews of its field: 37
     * gives "3","7", 5 gives "0","5", and 123 days gives "12","3".
     */
    private void setTVTime(int day, int hour, int minute, int second) {

        String str_day[] = new String[]{"0", "0"};
        String str_hour[] = new String[]{"0", "0"};
        String str_minute[] = new String[]{"0", "0"};
        String str_second[] = new String[]{"0", "0"};
        if (day > 9) {
            str_day[0] = "" + day / 10;
            str_day[1] = "" + day % 10;
        } else {
            str_day[0] = "0";
            str_day[1] = String.valueOf(day);
        }
        if (hour > 9) {
            str_hour[0] = "" + hour / 10;
            str_hour[1] = "" + hour % 10;
        } else {
            str_hour[0] = "0";
            str_hour[1] = String.valueOf(hour);
        }
        if (minute > 9) {
            str_minute[0] = "" + minute / 10;
            str_minute[1] = "" + minute % 10;
        } else {
            str_minute[0] = "0";
            str_minute[1] = String.valueOf(minute);
        }
        if (second > 9) {
            str_second[0] = "" + second / 10;
            str_second[1] = "" + second % 10;
        } else {
            str_second[0] = "0";
            str_second[1] = String.valueOf(second);
        }
        tvTimeDay1.setText(str_day[0]);
        tvTimeDay2.setText(str_day[1]);
        tvTimeHour1.setText(str_hour[0]);
        tvTimeHour2.setText(str_hour[1]);
        tvTimeMin1.setText(str_minute[0]);
        tvTimeMin2.setText(str_minute[1]);
        tvTimeSecond1.setText(str_second[0]);
        tvTimeSecond2.setText(str_second[1]);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // shareDialog is assigned in upDataView, so this forward depends on the details having
        // loaded first.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 111 are kept from the share dialog; every other code is passed
        // on.
        if (requestCode != 111) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Each filter tab sets which panel to show; the panel posts its choice, and eventBusResult
        // reloads the list.
        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.ll_classify:
                //（课程分类）
                currentPos = 1;
                changCoditionList();
                break;
            case R.id.ll_age:
                currentPos = 2;
                changCoditionList();
                break;
            case R.id.ll_area:
                currentPos = 3;
                changCoditionList();
                break;
            case R.id.ll_sort:
                currentPos = 4;
                changCoditionList();
                break;
        }
    }

    //更改筛选条件列表
    private void changCoditionList() {
        // The arrows are updated first, so the open tab's arrow points up and the rest reset,
        // before the matching panel is shown.
        changArrowsD();
        switch (currentPos) {
            case -1:
                viewPopType.setVisibility(View.GONE);
                viewPopAge.setVisibility(View.GONE);
                viewPopAddress.setVisibility(View.GONE);
                viewPopSort.setVisibility(View.GONE);
                break;
            case 1:
                viewPopType.setVisibility(View.VISIBLE);
                viewPopAge.setVisibility(View.GONE);
                viewPopAddress.setVisibility(View.GONE);
                viewPopSort.setVisibility(View.GONE);
                break;
            case 2:
                viewPopType.setVisibility(View.GONE);
                viewPopAge.setVisibility(View.VISIBLE);
                viewPopAddress.setVisibility(View.GONE);
                viewPopSort.setVisibility(View.GONE);
                break;
            case 3:
                viewPopType.setVisibility(View.GONE);
                viewPopAge.setVisibility(View.GONE);
                viewPopAddress.setVisibility(View.VISIBLE);
                viewPopSort.setVisibility(View.GONE);
                break;
            case 4:
                viewPopType.setVisibility(View.GONE);
                viewPopAge.setVisibility(View.GONE);
                viewPopAddress.setVisibility(View.GONE);
                viewPopSort.setVisibility(View.VISIBLE);
                break;
        }
    }

    //更改筛选条件的箭头
    private void changArrowsD() {
        // The tab whose panel is open gets its arrow turned 180 degrees and every other tab is set
        // back to 0; -1 resets all four.
        switch (currentPos) {
            case -1:
                CommonUtil.rotateImageView(imgClassify, 0f);
                CommonUtil.rotateImageView(imgAge, 0f);
                CommonUtil.rotateImageView(imgArea, 0f);
                CommonUtil.rotateImageView(imgSort, 0f);
                break;
            case 1:
                CommonUtil.rotateImageView(imgClassify, 180f);
                CommonUtil.rotateImageView(imgAge, 0f);
                CommonUtil.rotateImageView(imgArea, 0f);
                CommonUtil.rotateImageView(imgSort, 0f);
                break;
            case 2:
                CommonUtil.rotateImageView(imgClassify, 0f);
                CommonUtil.rotateImageView(imgAge, 180f);
                CommonUtil.rotateImageView(imgArea, 0f);
                CommonUtil.rotateImageView(imgSort, 0f);
                break;
            case 3:
                CommonUtil.rotateImageView(imgClassify, 0f);
                CommonUtil.rotateImageView(imgAge, 0f);
                CommonUtil.rotateImageView(imgArea, 180);
                CommonUtil.rotateImageView(imgSort, 0f);
                break;
            case 4:
                CommonUtil.rotateImageView(imgClassify, 0f);
                CommonUtil.rotateImageView(imgAge, 0f);
                CommonUtil.rotateImageView(imgArea, 0f);
                CommonUtil.rotateImageView(imgSort, 180f);
                break;
        }
    }

    //搜索框选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusResult(Object obj) {
        // Every posted object reaches this method, so anything other than a SearchSelectEvent is
        // ignored; one event may fill several fields, and each filled field is handled in turn.
        if (obj instanceof SearchSelectEvent) {
            SearchSelectEvent event = (SearchSelectEvent) obj;
            if (!StringUtil.nil(event.getTypeInfo())) {
                if (event.getType() != null) {
                    type = event.getType();
                }
                typeInfo = event.getTypeInfo();
                // Choosing 不限 for the category clears the label and tag and reloads at once; other
                // categories wait for a label or tag choice.
                if (typeInfo.equals("不限")) {
                    label = 0;
                    tag = 0;
                    gotoSearch();
                }
                tvClassify.setText(typeInfo);
            }
            if (!StringUtil.nil(event.getLabelInfo())) {
                if (event.getLabel() != null) {
                    // A new label makes the old tag meaningless, so tag is cleared.
                    label = event.getLabel();
                    tag = 0;// 换了标签，上一个标签的小类不再适用
                }
                if (event.getLabelInfo().equals("不限")) {
                    tag = 0;
                    gotoSearch();
                    tvClassify.setText(typeInfo);
                } else {
                    tvClassify.setText(event.getLabelInfo());
                }
            }
            if (!StringUtil.nil(event.getTagInfo())) {
                // A tag choice always reloads; the tab shows the tag name unless it is 不限, in
                // which case the earlier text stays.
                if (event.getTag() != null) {
                    tag = event.getTag();
                    if (!event.getTagInfo().equals("不限")) {
                        tvClassify.setText(event.getTagInfo());
                    }
                }
                gotoSearch();
            }
            if (!StringUtil.nil(event.getTown())) {
                town = event.getTown();
                // 不限 for the town clears both town and area, because an area belongs to a town.
                if (town.equals("不限")) {
                    tvArea.setText(town);
                    town = "";
                    area = "";
                    gotoSearch();
                } else {
                    tvArea.setText(town);
                }
            }
            if (!StringUtil.nil(event.getArea())) {
                area = event.getArea();
                // 不限 for the area keeps the town filter and shows the town name on the tab.
                if (area.equals("不限")) {
                    tvArea.setText(town);
                    area = "";
                    gotoSearch();
                } else {
                    tvArea.setText(area);
                }
                gotoSearch();
            }
            if (!StringUtil.nil(event.getSortTypeInfo())) {
                sortInfo = event.getSortTypeInfo();
                tvSort.setText(sortInfo);
                if (event.getSortType() != null) {
                    // The sort row already arrives as a pxid from the sort panel's tables.
                    pxid = event.getSortType();
                }
                gotoSearch();
            }
            if (event.getAge() != null) {
                age = event.getAge();
                // The age index picks both the tab label and the synld value sent by the next
                // request.
                tvAge.setText(sortAge[age]);
                gotoSearch();
            }
            if (event.isFinishTag()) {
                gotoSearch();
            }
        }
    }

    //计入搜搜逻辑
    private void gotoSearch() {
        // Closes every panel and the drawer and resets the arrows before reloading page one behind
        // the loading animation.
        currentPos = -1;
        drawerLayout.closeDrawers();
        changCoditionList();
        startAnimator(imgAnimator);
        getLesonData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no filter event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        stopAnimator();
        // The Timer thread keeps running until it is cancelled, so it is stopped here to end the
        // per-second ticks to the Handler.
        if (timer != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the drawer if it is open and otherwise ends the screen; true is returned for
        // every key, so all key-up events are consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrawerOpen) {
                drawerLayout.closeDrawers();
            } else {
                finish();
            }
        }
        return true;
    }
}
