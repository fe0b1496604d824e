/*
 * Runs the app's home screen: an auto-advancing banner carousel, an activity banner with a
 * one-time pop-up, a class grid, a news list, a two-row lesson strip, an interest list and five
 * fixed picture slots. Each section has its own loader that reads from a NetworkTask request or
 * from a CacheManager file cache, stores the result in a field and posts a numbered message to
 * mHandler, whose handleMessage does the view work. Three finish flags are shared by the lesson,
 * interest and five-slot loaders, and message 108 hides the loading overlay only once all three
 * are true. EventBus tags for city, location, network and home-data changes feed back into the
 * same handler, and much state lives in JingTongApplication.instance.
 */
package com.dalbevex.jingtong.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.azoft.carousellayoutmanager.DefaultChildSelectionListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.activity.AskQuestActivity;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.CacheManager;
import com.dalbevex.jingtong.base.application.FileCacheType;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.layout.decoration.SpacesItemDecoration;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.DisplayUtil;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.activity.AllClassifyActivity;
import com.dalbevex.jingtong.index.adapter.IndexClazzGridViewAdapter;
import com.dalbevex.jingtong.index.adapter.IndexGalleryAdapter;
import com.dalbevex.jingtong.index.adapter.IndexGoodLessonAdapter;
import com.dalbevex.jingtong.index.adapter.InsteretAdapter;
import com.dalbevex.jingtong.index.adapter.MoreWonderfulInfo;
import com.dalbevex.jingtong.index.domain.Advertising;
import com.dalbevex.jingtong.index.domain.GoodLessonInfo;
import com.dalbevex.jingtong.index.domain.IndexInitInfo;
import com.dalbevex.jingtong.index.domain.InsteretInfo;
import com.dalbevex.jingtong.index.holder.BannerViewHolder;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.domain.LessonLabel;
import com.dalbevex.jingtong.lesson.domain.LessonTag;
import com.dalbevex.jingtong.lesson.domain.LessonType;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.news.activity.WebViewForRollViewActivity;
import com.dalbevex.jingtong.news.adapter.IndexNewsListViewAdapter;
import com.dalbevex.jingtong.news.domain.NewsListItem;
import com.dalbevex.jingtong.search.activity.ChooseCityActivity;
import com.dalbevex.jingtong.search.activity.SearchForIndexActivity2;
import com.dalbevex.jingtong.search.activity.SearchForLessonActivity;
import com.dalbevex.jingtong.search.domain.choosecity.HotCity;
import com.dalbevex.jingtong.special.activity.SpecialActivity;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;
import com.dalbevex.jingtong.user.activity.mymessage.MyMessageActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps one inflated rootView for its whole life and publishes itself through the static instance
 * field between initView and onDestroy.
 */
@SuppressWarnings("ALL")
public class IndexFragment2 extends Fragment {

    private static final String TAG = IndexFragment2.class.getSimpleName();
    /**
     * Set to this in initView and reset to null in onDestroy.
     */
    public static IndexFragment2 instance = null;

    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_more_good_lesson)
    ImageView imgMoreGoodLesson;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    /**
     * initLoadingDialog looks this view and ll_loading up in the hosting activity if binding left
     * them null.
     */
    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.ll_clazz)
    LinearLayout ll_clazz;
    @BindView(R.id.ll_jhk)
    LinearLayout ll_jhk;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.ll_more_wonderful)
    LinearLayout llMoreWonderful;
    @BindView(R.id.ll_refresh_jhk)
    LinearLayout llRefreshJhk;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * The activity carousel; dealActivitiesView fills it, onPause pauses it and onResume restarts
     * it when it holds more than one page.
     */
    @BindView(R.id.mzBanner)
    MZBannerView mzBannerView;
    @BindView(R.id.newsListView)
    ScrollListView newsListView;
    /**
     * The main banner carousel, driven by CarouselLayoutManager and by handler message 104.
     */
    @BindView(R.id.rec_banner)
    RecyclerView recBanner;
    /**
     * Pull-to-refresh container; its spinner is stopped by getIndexData's callbacks and by
     * upDateView.
     */
    @BindView(R.id.refreshLayout)
    PullToRefreshScrollView refreshLayout;
    /**
     * rimg1 to rimg5 show wonderfulInfos entries 0 to 4 in order; setWonderfulData loads them and
     * the initEvent listeners read the same indices.
     */
    @BindView(R.id.rimg_1)
    RoundedImageView rimg1;
    @BindView(R.id.rimg_2)
    RoundedImageView rimg2;
    @BindView(R.id.rimg_3)
    RoundedImageView rimg3;
    @BindView(R.id.rimg_4)
    RoundedImageView rimg4;
    @BindView(R.id.rimg_5)
    RoundedImageView rimg5;
    @BindView(R.id.rv_jhk)
    RecyclerView rvJhk;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.view_msg)
    View viewMsg;
    /**
     * Class grid; positions 0 to 8 open a filtered lesson search and any higher position opens the
     * full class list.
     */
    @BindView(R.id.clazzGridView)
    ScrollGridView clazzGridView;
    @BindView(R.id.rv_insteret)
    RecyclerView rvInsteret;
    @BindView(R.id.ll_hot_news)
    LinearLayout llHotNews;
    @BindView(R.id.ll_insteret)
    LinearLayout llInsteret;

    /**
     * Picture inside the activity dialog, created in initActivityDialog and filled by
     * dealActivitiesView.
     */
    private ImageView img_act_dialogPic;
    /**
     * Becomes true the first time message 101 shows the activity dialog, and nothing in this class
     * sets it back, so the dialog appears at most once per fragment instance.
     */
    private boolean isShow = false;
    private List<Advertising> adlist;
    /**
     * Taken from the index response's getWenda(); getIndexData puts an empty AQMainInfo here when
     * the response has none.
     */
    private AQMainInfo aqInfo;
    /**
     * Backing list of the main carousel; initViewPager points this field and the adapter at the
     * same list, and both message 104 and the centre-click listener index into it.
     */
    private List<Banner> banners;
    /**
     * Non-cancelable dialog that advertises activityInfo; it is built once in initActivityDialog.
     */
    private BaseAlertDialog activtyDialog;
    /**
     * After a successful index load this is the same list object as
     * JingTongApplication.instance.typeList.
     */
    private List<LessonType> typeList;
    private AnimationDrawable animationDrawable;
    /**
     * Server time sent with the activity response; dealActivitiesView checks activity windows
     * against it instead of the device clock.
     */
    private Date activitiesServiceTime;
    /**
     * All activities from the last successful activity response; dealActivitiesView filters it
     * into actInfoDisplay.
     */
    private List<Banner> activityInfos;
    /**
     * Built by initHandler with the no-argument Handler constructor, which binds it to the looper
     * of the calling thread; most loaders recreate it when it is null, and onDestroy empties its
     * queue and drops it.
     */
    private Handler mHandler;
    private String stage = null;
    private IndexGalleryAdapter galleryAdapter;
    private InsteretAdapter insteretAdapter;
    @SuppressWarnings("FieldCanBeLocal")
    private String address = null;
    /**
     * Adapter position of the centred carousel item, kept current by the layout manager's
     * selection listener and used by message 104 to pick the next item.
     */
    private int currentPosition = 0;
    //当前手指是否操作轮播
    private boolean userFlag = false;

    private Unbinder unbinder;
    /**
     * Inflated only once, so initView, initData and initEvent run once per fragment instance even
     * when the view is recreated.
     */
    private View rootView;

    /**
     * The last entry of the activity list whose getSftc() is 1; it is the subject of the dialog
     * picture, its click target and the time-window check.
     */
    private Banner activityInfo;
    /**
     * Lessons for the strip, refilled in place by getLessonData from the network or from the
     * GoodLessonData cache.
     */
    private List<GoodLessonInfo> mList;
    /**
     * Entries for the five picture slots; the section is shown only when exactly five are present.
     */
    private List<MoreWonderfulInfo> wonderfulInfos;
    private IndexGoodLessonAdapter lessonAdapter;
    /**
     * These three flags are set when their sections finish, whether or not they succeed, and
     * nothing in this class clears them again.
     */
    private boolean loadLessonDataFinish = false;
    private boolean loadWonderfulDataFinish = false;
    private boolean loadInsteretDataFinish = false;
    private List<InsteretInfo> insteretInfoList;
    /**
     * types and labels are read as pairs by index. Entry i matches an item when getZxtype() equals
     * types[i] and getZxlabel() is null or equals labels[i]. The first match sends MainActivity to
     * changePage(1, i). Example: type 9 with label 5 passes i = 1 and i = 2 (labels 0 and 1) and
     * stops at i = 5; type 9 with a null label stops at i = 1.
     */
    private int[] types = {98, 9, 9, 1, 2, 9, 9, 9, 9, 3, 4, 9, 5};
    /**
     * Same length as types; an item whose pair appears nowhere in the two arrays triggers no page
     * change.
     */
    private int[] labels = {0, 0, 1, 0, 0, 5, 6, 2, 3, 0, 0, 4, 0};
    /**
     * Cities from the entercity response; message 106 shows the lesson and class sections only
     * when the current city's name is in this list.
     */
    private List<HotCity> enterCityList;
    /**
     * The entries of activityInfos whose getSfsyxs() is 1; it is handed to mzBannerView.setPages
     * and indexed by its page click listener.
     */
    private List<Banner> actInfoDisplay;

    /**
     * The first call inflates the layout and runs initView, initData and initEvent in that order.
     * initView must run first because it creates the handler, the lists and the carousel adapter
     * that initData's callbacks write to. Later calls, after the view was destroyed, return the
     * same rootView and only rebind the fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the container.
            rootView = inflater.inflate(R.layout.fragment_index_2, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            initData();
            initEvent();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A single activity page is paused; zero pages or two or more go through start().
        if (!StringUtil.isEmptyList(actInfoDisplay) && actInfoDisplay.size() < 2) {
            mzBannerView.pause();
        } else {
            mzBannerView.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Teardown order: unbind the views, clear the static instance, unregister from EventBus
     * (registered in initView), then remove every queued message, including the delayed 103 and
     * 104, so none is handled after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        instance = null;
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mzBannerView.pause();
    }

    /**
     * On KitKat and later, sets the empty_head spacer to the status bar's height and shows it,
     * which moves the content below it down by that amount.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout emptyHead = (LinearLayout) rootView.findViewById(R.id.empty_head);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化views
     */
    protected void initView() {
        // Step order matters. The lists are created before any loader can add to them, and
        // initHandler runs before initRecView, which posts the first 104 only when mHandler
        // already exists.
        instance = this;
        // The root starts disabled; in this class only the dialog's close button enables it again.
        this.rootView.setEnabled(false);
        // Paired with unregister in onDestroy; events arrive at onEvenBusReq.
        EventBus.getDefault().register(this);

        typeList = new ArrayList<>();
        banners = new ArrayList<>();
        actInfoDisplay = new ArrayList<>();
        activityInfos = new ArrayList<>();

        // Shows the loading overlay, sets the message dot, and hides the lesson and class sections
        // until message 106 confirms that the city is an entered one.
        initLoadingDialog();
        setMegTag();
        displayOrNot(false);

        //设置城市
        String chooseCity = SharedPreferenceUtil.getData("city");
        // City priority is the saved preference, then the located city in JingTongApplication,
        // then the fixed default. A saved choice is also written into abstractLocation_City, which
        // getLessonData falls back to.
        if (StringUtil.nil(chooseCity)) {
            if (StringUtil.nil(JingTongApplication.instance.abstractLocation_City)) {
                tvLocationCity.setText("东莞市");
            } else {
                tvLocationCity.setText(JingTongApplication.instance.abstractLocation_City);
            }
        } else {
            JingTongApplication.instance.abstractLocation_City = chooseCity;
            tvLocationCity.setText(chooseCity);
        }

        GetAddressInfoUtil util = new GetAddressInfoUtil(getContext());

        initHandler();
        initActivityDialog();
        initFindBar();
        initRefreshLayout();
        initRecView();
        initClazzGrid();

    }

    /**
     * Shows the overlay and starts its frame animation; stopAnimator reverses both.
     */
    private void initLoadingDialog() {
        if (ll_loading == null) {
            ll_loading = (LinearLayout) getActivity().findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) getActivity().findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    /**
     * Casts the view's drawable to AnimationDrawable and keeps it in a field, so stopAnimator can
     * stop the instance that was started.
     */
    private void startAnimator(ImageView imgAnimator) {
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * Both steps are null-checked, so it can run before the overlay was ever started.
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
     * Shows or hides the unread dot from the application-wide JPMsgTAG flag; it is public and does
     * nothing when viewMsg is not bound.
     */
    public void setMegTag() {
        if (viewMsg != null) {
            if (JingTongApplication.instance.JPMsgTAG) {
                viewMsg.setVisibility(View.VISIBLE);
            } else {
                viewMsg.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasStartBannerHandler = false;

    /**
     * Creates the carousel with the still-empty banners list, which initViewPager later replaces,
     * and schedules the first auto-scroll 3 s out. The touch listener sets userFlag while a finger
     * is down; message 104 will not repost itself then. ACTION_UP removes any pending 104 and
     * posts one fresh 3 s message, so a single auto-scroll message stays queued.
     */
    private void initRecView() {
        BannerAdapter adapter = new BannerAdapter(getContext(), banners);
        initRecyclerView(recBanner, new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true), adapter);
        if (mHandler != null) {
            hasStartBannerHandler = true;
            mHandler.sendEmptyMessageDelayed(104, 3000);
        }
        recBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //表示用户正在操作
                        userFlag = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        userFlag = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        userFlag = false;
                        if (mHandler != null) {
                            mHandler.removeMessages(104);
                            mHandler.sendEmptyMessageDelayed(104, 3000);
                        }
                        break;
                }
                // Returning false leaves the touch to the RecyclerView, so swiping still moves the
                // carousel.
                return false;
            }
        });
    }

    private void initClazzGrid() {
        // Click handling is attached separately in classGridOnClick.
        clazzGridView.setAdapter(new IndexClazzGridViewAdapter(getContext(), 0));
        classGridOnClick();
    }

    /**
     * 初始化聚好课
     */
    private void initRVLesson() {
        // The strip is shown only when mList exists and holds at least two lessons; a null, empty
        // or single-lesson list hides it.
        if (mList != null && (mList==null || mList.size() >= 2)) {
            ll_jhk.setVisibility(View.VISIBLE);
        } else {
            ll_jhk.setVisibility(View.GONE);
        }
        // The first call sets a horizontal GridLayoutManager with span 2, which lays lessons in
        // columns of two rows, and adds the spacing decoration. Later calls only clean the
        // adapter, give it the current list and redraw everything, so the decoration is added only
        // once.
        if (lessonAdapter == null) {
            GridLayoutManager gm = new GridLayoutManager(getContext(), 2);
            gm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvJhk.setLayoutManager(gm);
            rvJhk.setHasFixedSize(true);
            lessonAdapter = new IndexGoodLessonAdapter(mList, getContext());
            rvJhk.setAdapter(lessonAdapter);
            rvJhk.addItemDecoration(new SpacesItemDecoration(
                    getResources().getDimensionPixelSize(R.dimen.extras),
                    getResources().getDimensionPixelSize(R.dimen.space_left),
                    0, 0,
                    getResources().getDimensionPixelSize(R.dimen.space_bottom)));
        } else {
            if (lessonAdapter != null) {
                lessonAdapter.clean();
            }
            lessonAdapter.setmList(mList);
            lessonAdapter.notifyDataSetChanged();
        }

        // The listener is set again on every call. Tap and long press both open LessonActivity2
        // with the lesson's fid under "kcfid", and both read mList at the moment of the click.
        lessonAdapter.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            /*
            * 单击事件
            */
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent i = new Intent(getContext(), LessonActivity2.class);
                i.putExtra("kcfid", mList.get(position).getFid());
                startActivity(i);
            }


            /**
             * 长按事件
             */
            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent i = new Intent(getContext(), LessonActivity2.class);
                i.putExtra("kcfid", mList.get(position).getFid());
                startActivity(i);
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        // A pull calls getData and reloads every section.
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });
    }

    /**
     * 初始化趣味看点的Rec
     */
    private void initInsteretRec() {
        // Builds the horizontal list on the first call; later calls hand the adapter the current
        // insteretInfoList.
        if (insteretAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvInsteret.setLayoutManager(manager);
            insteretAdapter = new InsteretAdapter(getContext(), insteretInfoList);
            rvInsteret.setAdapter(insteretAdapter);
        } else {
            insteretAdapter.setList(insteretInfoList);
        }
        // A tap finds the item's first types/labels match and switches MainActivity to page 1 at
        // that index; with no match the tap does nothing.
        insteretAdapter.setOnMyItemClickListener(new InsteretAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InsteretInfo item = insteretInfoList.get(position);
                for (int i = 0; i < types.length; i++) {
                    if (item.getZxtype() == types[i]) {
                        if (item.getZxlabel() == null) {
                            MainActivity.instance.changePage(1, i);
                            return;
                        }
                        if (item.getZxlabel() == labels[i]) {
                            MainActivity.instance.changePage(1, i);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取Index所有数据
     */
    private void getData() {
        // Starts every section loader one after another. Each reports through its own callback and
        // the handler, so the loading overlay waits on the three finish flags and message 108
        // rather than on this call returning.
        getActivityData();
        getLessonData();
        getEnterCity();
        getIndexData();
        getInsteretData();
        getMoreWonderfulData();
    }

    /**
     * 获取主页面的所有数据
     */
    private void getIndexData() {
        // On status 1 it flags the index as cached for the whole app, stores the info, builds the
        // type list, fills the carousel and news, stops the refresh spinner and saves the raw
        // response to the IndexData cache that initData reads. Any other status changes nothing
        // here.
        NetworkTask task = new NetworkTask(getContext(), "/API/Zxglb/index", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "--->indexData=" + resultDate);
                // ButterKnife's unbind sets the bound fields to null, so a null here means the
                // views are gone and the response is dropped.
                if (refreshLayout == null) {
                    return;
                }
                ResultInfo<IndexInitInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<IndexInitInfo>>() {
                });
                if (resultInfo.getStatus() == 1) {
                    JingTongApplication.instance.hasCacheIndexData = true;
                    JingTongApplication.instance.indexInfo = resultInfo.getInfo();
                    IndexInitInfo info = resultInfo.getInfo();
                    if (info != null && info.getTypelist() != null) {
                        // A plain assignment, so the "不限" insertions below also change the list
                        // held inside info and indexInfo.
                        JingTongApplication.instance.typeList = info.getTypelist();
                        //在每一个类型前面加上分类不限
                        LessonType type = new LessonType();
                        type.setType(0);
                        type.setTypedescript("不限");
                        type.setLabellist(new ArrayList<LessonLabel>());

                        // Adds the "不限" entries. One LessonLabel (label 0, carrying the first
                        // type's type and description) goes at index 0 of each type's non-empty
                        // label list. For each type with labels, a LessonTag (tag 0) built from
                        // that type's first label goes at index 0 of each label's non-empty tag
                        // list. Example: [A(labels a1 with tags [t], a2 with no tags), B(no
                        // labels)] becomes [any, A(labels [label0, a1 with tags [tag0, t], a2]),
                        // B].
                        if (!StringUtil.isEmptyList(info.getTypelist())) {
                            LessonLabel label = new LessonLabel();
                            label.setLabel(0);
                            label.setLabeldescript("不限");
                            label.setType(info.getTypelist().get(0).getType());
                            label.setTypedescript(info.getTypelist().get(0).getTypedescript());
                            label.setTaglist(new ArrayList<LessonTag>());
                            for (LessonType lessonType : JingTongApplication.instance.typeList) {
                                // A type without labels gets neither the tag nor the label entry.
                                if (StringUtil.isEmptyList(lessonType.getLabellist())) {
                                    continue;
                                }
                                LessonTag tag = new LessonTag();
                                tag.setTag(0);
                                tag.setTagdescript("不限");
                                tag.setTypedescript(lessonType.getLabellist().get(0).getTypedescript());
                                tag.setLabeldescript(lessonType.getLabellist().get(0).getLabeldescript());
                                tag.setLabel(lessonType.getLabellist().get(0).getLabel());
                                tag.setType(lessonType.getLabellist().get(0).getLabel());
                                // The tag is placed into the existing labels first, before the
                                // shared "不限" label is inserted below, so that label gets no tag
                                // added by this loop.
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

                        // Inserted after the loop so the loop never visits the "不限" type itself.
                        JingTongApplication.instance.typeList.add(0, type);
                        JingTongApplication.instance.bannerList = info.getBanner();
                    } else {
                        // With no info or no type list, both application lists become empty rather
                        // than null, so classGridOnClick's null check stops showing its wait
                        // toast.
                        JingTongApplication.instance.typeList = new ArrayList<>();
                        JingTongApplication.instance.bannerList = new ArrayList<>();
                    }
                    // A missing wenda section becomes an empty AQMainInfo, so aqInfo is non-null
                    // after every status-1 response.
                    aqInfo = info != null ? info.getWenda() : null;
                    if (aqInfo == null) {
                        aqInfo = new AQMainInfo();
                    }
                    typeList = JingTongApplication.instance.typeList;

                    // A null info still clears the carousel and news by passing empty lists.
                    initViewPager(info != null ? info.getBanner() : new ArrayList<Banner>());
                    initNews(info != null ? info.getTuijian() : new ArrayList<NewsListItem>());
                    refreshLayout.onRefreshComplete();
                    CacheManager.newInstance(getContext()).setFileCacheStringData(FileCacheType.IndexData, resultDate);
                }
            }

            @Override
            public void onException(Context context, HttpResult resultDate) {
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                    ToastUtil.showToast(context, "网络请求异常");
                }
            }
        });
        task.execute();
    }

    /**
     * Offline, the section is hidden and marked finished, and no cache is read. Online, it is
     * shown first and then setWonderfulData decides. On a status other than 1, the earlier
     * wonderfulInfos is kept and drawn again.
     */
    private void getMoreWonderfulData() {
        if (!CommonUtil.isNetworkConnected(getContext())) {
            llMoreWonderful.setVisibility(View.GONE);
            loadWonderfulDataFinish = true;
            if (mHandler == null) {
                initHandler();
            }
            mHandler.sendEmptyMessage(108);
        } else {
            llMoreWonderful.setVisibility(View.VISIBLE);
            NetworkTask task = new NetworkTask(getContext(), "/API/Zxglb/gdjcnr", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultListInfo<MoreWonderfulInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<MoreWonderfulInfo>>() {
                    });
                    LogUtil.e("TAG", "-更多精彩内容--->>" + resultDate);
                    if (result.getStatus().intValue() == 1) {
                        if (wonderfulInfos == null) {
                            wonderfulInfos = new ArrayList<>();
                        } else {
                            wonderfulInfos.clear();
                        }
                        if (!StringUtil.isEmptyList(result.getInfo()))
                            wonderfulInfos.addAll(result.getInfo());
                    }
                    setWonderfulData();
                }

                @Override
                public void onException(Context context, HttpResult resultDate) {
                    loadWonderfulDataFinish = true;
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessage(108);
                }
            });
            task.execute();
        }
    }

    /**
     * Only a list of exactly five is shown, with entry k in slot k+1; a null entry leaves that
     * slot's image as it was. Four or six entries hide the whole section. The section counts as
     * finished in every case, and 108 is posted.
     */
    private void setWonderfulData() {
        if (wonderfulInfos == null || wonderfulInfos.size() != 5) {
            llMoreWonderful.setVisibility(View.GONE);
        } else {
            llMoreWonderful.setVisibility(View.VISIBLE);
            if (wonderfulInfos.get(0) != null)
                ImageUtil.onLoadPicAndSave(wonderfulInfos.get(0).getBanner(), rimg1, R.mipmap.icon_place_holder_2);
            if (wonderfulInfos.get(1) != null)
                ImageUtil.onLoadPicAndSave(wonderfulInfos.get(1).getBanner(), rimg2, R.mipmap.icon_place_holder_2);
            if (wonderfulInfos.get(2) != null)
                ImageUtil.onLoadPicAndSave(wonderfulInfos.get(2).getBanner(), rimg3, R.mipmap.icon_place_holder_2);
            if (wonderfulInfos.get(3) != null)
                ImageUtil.onLoadPicAndSave(wonderfulInfos.get(3).getBanner(), rimg4, R.mipmap.icon_place_holder_2);
            if (wonderfulInfos.get(4) != null)
                ImageUtil.onLoadPicAndSave(wonderfulInfos.get(4).getBanner(), rimg5, R.mipmap.icon_place_holder_2);
        }
        loadWonderfulDataFinish = true;
        if (mHandler == null) {
            initHandler();
        }
        mHandler.sendEmptyMessage(108);
    }

    /**
     * Online, status 1 replaces the list and caches the raw response; with any status, message 105
     * builds the view and marks the section finished. A failed request marks it finished and
     * updates visibility. Offline, the InsteretingData cache is replayed the same way; with no
     * cache, only the finished flag and 108 are set.
     */
    private void getInsteretData() {
        if (CommonUtil.isNetworkConnected(getContext())) {
            NetworkTask task = new NetworkTask(getContext(), "/API/Zxglb/qwjm", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultListInfo<InsteretInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<InsteretInfo>>() {
                    });
                    LogUtil.e("TAG", "-趣味节目数据-->>" + resultDate);
                    if (result.getStatus().intValue() == 1) {
                        if (insteretInfoList == null) {
                            insteretInfoList = new ArrayList<>();
                        } else {
                            insteretInfoList.clear();
                        }
                        if (result.getInfo() != null)
                            insteretInfoList.addAll(result.getInfo());
                        CacheManager.newInstance(getContext()).setFileCacheStringData(FileCacheType.InsteretingData, resultDate);
                    }
                    if (mHandler == null)
                        initHandler();
                    mHandler.sendEmptyMessage(105);
                    // setInsteretData runs right away, while the queued 105 builds the adapter on
                    // a later handler turn, so visibility changes first and the items follow.
                    setInsteretData();
                }

                @Override
                public void onException(Context context, HttpResult resultDate) {
                    ToastUtil.showToast(getContext(), "获取趣味节目数据异常");
                    loadInsteretDataFinish = true;
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessage(108);
                    setInsteretData();
                }
            });
            task.execute();
        } else {
            String resultDate = CacheManager.newInstance(getContext()).getFileCacheStringData(FileCacheType.InsteretingData);
            if (StringUtil.nil(resultDate)) {
                loadInsteretDataFinish = true;
                if (mHandler == null) {
                    initHandler();
                }
                mHandler.sendEmptyMessage(108);
                return;
            }
            ResultListInfo<InsteretInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<InsteretInfo>>() {
            });
            LogUtil.e("TAG", "-趣味节目数据-->>" + resultDate);
            if (result.getStatus().intValue() == 1) {
                if (insteretInfoList == null) {
                    insteretInfoList = new ArrayList<>();
                } else {
                    insteretInfoList.clear();
                }
                if (result.getInfo() != null)
                    insteretInfoList.addAll(result.getInfo());
            }
            if (mHandler == null)
                initHandler();
            mHandler.sendEmptyMessage(105);
            setInsteretData();
        }
    }

    private void setInsteretData() {
        // Hides the section whenever StringUtil.isEmptyList reports the list empty.
        if (StringUtil.isEmptyList(insteretInfoList)) {
            llInsteret.setVisibility(View.GONE);
        } else {
            llInsteret.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The city is the saved one, or else the located one, and it is sent with the located latitude
     * and longitude. Status 1 with a list replaces mList, caches the response, posts 102 (rebuild
     * the strip, mark finished) and 103 one second later. Any other outcome posts only the delayed
     * 103. Offline, the GoodLessonData cache is replayed the same way, but with no cache the
     * method returns without posting anything.
     */
    private void getLessonData() {
        String city = SharedPreferenceUtil.getData("city");
        if (StringUtil.nil(city)) {
            city = JingTongApplication.instance.abstractLocation_City;
        }
        if (CommonUtil.isNetworkConnected(getContext())) {
            NetworkTask task = new NetworkTask(getContext(), "/API/Zxglb/jhk", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultListInfo<GoodLessonInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<GoodLessonInfo>>() {
                    });
                    LogUtil.e("TAG", "------>>聚好课数据=" + resultDate);
                    if (result.getInfo() == null || result.getStatus().intValue() != 1) {
                        if (mHandler == null) {
                            initHandler();
                        }
                        // 103 also marks the lesson section finished, so a failed load still lets
                        // the overlay go.
                        mHandler.sendEmptyMessageDelayed(103, 1000);
                    } else {
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else {
                            mList.clear();
                        }
                        mList.addAll(result.getInfo());
                        if (mHandler == null) {
                            initHandler();
                        }
                        mHandler.sendEmptyMessage(102);
                        //停止动画
                        mHandler.sendEmptyMessageDelayed(103, 1000);
                        CacheManager.newInstance(getContext()).setFileCacheStringData(FileCacheType.GoodLessonData, resultDate);
                    }
                }

                @Override
                public void onException(Context context, HttpResult resultDate) {
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessageDelayed(103, 1000);
                    ToastUtil.showToast(getContext(), "获取聚好课数据网络异常");
                }
            });

            // Request parameters are passed as name, value, name, value strings.
            task.execute("city", city + "",
                    "lat1", "" + JingTongApplication.instance.abstractLocation_latitude,
                    "lng1", "" + JingTongApplication.instance.abstractLocation_longitude);

        } else {
            String resultDate = CacheManager.newInstance(getContext()).getFileCacheStringData(FileCacheType.GoodLessonData);
            if (StringUtil.nil(resultDate)) {
                return;
            }
            ResultListInfo<GoodLessonInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<GoodLessonInfo>>() {
            });
            if (result.getInfo() == null || result.getStatus().intValue() != 1) {
                if (mHandler == null) {
                    initHandler();
                }
                mHandler.sendEmptyMessageDelayed(103, 1000);
            } else {
                if (mList == null) {
                    mList = new ArrayList<>();
                } else {
                    mList.clear();
                }
                mList.addAll(result.getInfo());
                if (mHandler == null) {
                    initHandler();
                }
                mHandler.sendEmptyMessage(102);
                //停止动画
                mHandler.sendEmptyMessageDelayed(103, 1000);
            }
        }
    }

    /**
     * 加载新闻
     *
     * @param newsItems
     */
    private void initNews(List<NewsListItem> newsItems) {
        // Each call sets a fresh adapter, and the listener reads the item back from whichever
        // adapter is current, so clicks follow the latest list. Items whose fid StringUtil.nil
        // reports empty open nothing; the type is sent as a String.
        newsListView.setAdapter(new IndexNewsListViewAdapter(getContext(), newsItems));
        newsListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsListItem item = (NewsListItem) newsListView.getAdapter().getItem(position);
                if (item != null) {
                    if (!StringUtil.nil(item.getFid())) {
                        Intent intent = new Intent(getActivity(), NewsInfoActivity1.class);
                        intent.putExtra("fid", item.getFid());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("type", String.valueOf(item.getType()));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void classGridOnClick() {
        clazzGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Offline, a tap opens the network settings. Online but before any index load has
                // set the application typeList, it only shows a wait toast.
                if (!CommonUtil.isNetworkConnected(getContext())) {
                    CommonUtil.OpenNetworkSetting(getContext());
                } else {
                    if (JingTongApplication.instance.typeList == null) {
                        ToastUtil.showToast(getContext(), "数据获取中..");
                        return;
                    }
                    //跳转到搜索页面
                    if (position <= 8) {
                        int type = IndexClazzGridViewAdapter.typeList1[position];
                        String typeDectript = IndexClazzGridViewAdapter.clazzNames[position];
                        int label = IndexClazzGridViewAdapter.labelList1[position];
                        Intent intent = new Intent(getActivity(), SearchForLessonActivity.class);
                        if (type == -1) {
                            intent.putExtra("keyword", IndexClazzGridViewAdapter.clazzNames[position]);
                        }
                        intent.putExtra("typeDectript", typeDectript);
                        intent.putExtra("type", "" + type);
                        intent.putExtra("label", label);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), AllClassifyActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Built once with an inflated layout that the anonymous dialog returns as its view. The
     * picture is filled later by dealActivitiesView. Tapping the picture closes the dialog and
     * opens activityInfo in WebViewForRollViewActivity. Tapping the close icon closes it and
     * enables rootView again.
     */
    private void initActivityDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_index_activty, null);
        activtyDialog = new BaseAlertDialog(getContext()) {
            @Override
            public View getPopupView() {
                return view;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        activtyDialog.setWidth(-1);
        activtyDialog.setGravity(Gravity.CENTER);

        img_act_dialogPic = (ImageView) view.findViewById(R.id.img_activity);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.img_cancle);

        img_act_dialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activtyDialog != null && activtyDialog.isShowing()) {
                    activtyDialog.dismiss();
                }
                //跳转到活动的详情页
                Intent intent = new Intent(getContext(), WebViewForRollViewActivity.class);
                intent.putExtra("banner", activityInfo);
                startActivity(intent);
            }
        });

        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activtyDialog != null && activtyDialog.isShowing()) {
                    activtyDialog.dismiss();
                    // rootView is enabled only when the dialog was showing at the time of the tap.
                    rootView.setEnabled(true);
                }
            }
        });
    }

    protected void initData() {
        // The network path runs only while the app has no cached index and is online. Otherwise
        // the IndexData cache feeds the carousel and news, and an empty cache returns at once,
        // skipping the section loads below. Message 107 calls this again after a network change.
        if (!JingTongApplication.instance.hasCacheIndexData && CommonUtil.isNetworkConnected(getContext())) {
            getData();
        } else {
            String data = CacheManager.newInstance(getContext()).getFileCacheStringData(FileCacheType.IndexData);
            LogUtil.e("TAG", "-------->>读取缓存数据=" + data);
            if (StringUtil.nil(data)) {
                return;
            }
            ResultInfo<IndexInitInfo> resultInfo = JSON.parseObject(data, new TypeReference<ResultInfo<IndexInitInfo>>() {
            });
            IndexInitInfo info = resultInfo.getInfo();

            JingTongApplication.instance.indexInfo = info;
            // The cached info is used without a null check.
            initViewPager(info.getBanner());
            initNews(info.getTuijian());
        }
        getEnterCity();
        getActivityData();
        getLessonData();
        getInsteretData();
        getMoreWonderfulData();
    }

    /**
     * 得到入驻城市
     *
     */
    private void getEnterCity() {
        // Cache first. A cached EnterCity response with status 1 and a list is written back,
        // copied into enterCityList and announced with 106. The entercity endpoint is requested
        // only when no cache exists, and its good response is cached the same way, so later calls
        // use the cache while it holds data. A failed request is only logged.
        String data = CacheManager.newInstance(getContext()).getFileCacheStringData(FileCacheType.EnterCity);
        if (!StringUtil.nil(data)) {
            ResultListInfo<HotCity> res = JSON.parseObject(data, new TypeReference<ResultListInfo<HotCity>>() {
            });
            LogUtil.e("TAG", "----->>入驻城市=" + data);
            if (res.getStatus() == 1 && res.getInfo() != null) {
                CacheManager.newInstance(getContext()).setFileCacheStringData(FileCacheType.EnterCity, data);
                if (enterCityList == null) {
                    enterCityList = new ArrayList<>();
                } else {
                    enterCityList.clear();
                }
                enterCityList.addAll(res.getInfo());
                if (mHandler == null) {
                    initHandler();
                }
                mHandler.sendEmptyMessage(106);
            }
        } else {
            NetworkTask task = new NetworkTask(getContext(), "/API/Index/entercity", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultListInfo<HotCity> res = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<HotCity>>() {
                    });
                    LogUtil.e("TAG", "----->>入驻城市=" + resultDate);
                    if (res.getStatus() == 1 && res.getInfo() != null) {
                        CacheManager.newInstance(getContext()).setFileCacheStringData(FileCacheType.EnterCity, resultDate);
                        if (enterCityList == null) {
                            enterCityList = new ArrayList<>();
                        } else {
                            enterCityList.clear();
                        }
                        enterCityList.addAll(res.getInfo());
                        if (mHandler == null) {
                            initHandler();
                        }
                        mHandler.sendEmptyMessage(106);
                    }
                }

                @Override
                public void onException(Context context, HttpResult resultDate) {
                    LogUtil.e("TAG", "网络异常");
                }
            });
            task.execute();
        }
    }

    /**
     * Redraws the news, carousel and spinner from the application's indexInfo when a
     * HOMEPAGEDATAFINISH event arrives; without stored info it does nothing.
     */
    private void upDateView() {
        if (JingTongApplication.instance.indexInfo != null) {
            IndexInitInfo indexInfo = JingTongApplication.instance.indexInfo;
            aqInfo = indexInfo.getWenda();
            typeList = JingTongApplication.instance.typeList;
            initNews(indexInfo.getTuijian());
            initViewPager(indexInfo.getBanner());
            refreshLayout.onRefreshComplete();
        }
    }

    private void initViewPager(List<Banner> banners) {
        // The field and the adapter get the same list reference, so message 104 and the
        // centre-click listener index the same data the adapter shows.
        this.banners = banners;
        ((BannerAdapter) recBanner.getAdapter()).setBanners(banners);
    }

    /**
     * Holds the rounded image of one carousel item.
     */
    private static class BannerHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img_banner;

        public BannerHolder(View v) {
            super(v);
            img_banner = (RoundedImageView) v.findViewById(R.id.img_banner);
        }
    }

    /**
     * Keeps its own reference to the banner list; setBanners swaps it and redraws every item.
     */
    private class BannerAdapter extends RecyclerView.Adapter<BannerHolder> {

        private Context context;
        private List<Banner> banners;

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
            notifyDataSetChanged();
        }

        public BannerAdapter(Context context, List<Banner> banners) {
            this.context = context;
            this.banners = banners;
        }

        @Override
        public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_for_index_banner, parent, false);
            BannerHolder bh = new BannerHolder(v);
            return bh;
        }

        @Override
        public void onBindViewHolder(BannerHolder holder, int position) {
            // Width is the first value of DisplayUtil.getScreenSize minus 68 dp, and height is
            // width × 352 / 720 in integer math. Example: a 1080 px screen with dp2px(68) = 204
            // gives 876 px by 876 × 352 / 720 = 428 px (428.27 truncated).
            ViewGroup.LayoutParams lp = holder.img_banner.getLayoutParams();
            lp.width = DisplayUtil.getScreenSize(getContext())[0] - CommonUtil.dp2px(68);
            lp.height = lp.width * 352 / 720;
            holder.img_banner.setLayoutParams(lp);


            ImageUtil.onLoadPicAndSave(banners.get(position).getBanner(), holder.img_banner, R.mipmap.icon_place_holder_2);
        }

        @Override
        public int getItemCount() {
            // A null list reports zero items.
            return banners == null ? 0 : banners.size();
        }
    }

    /**
     * Sets up the carousel: zoom effect, one visible item, centring after scrolls, a centre-item
     * click router, and a selection listener that keeps currentPosition current for message 104.
     */
    private void initRecyclerView(RecyclerView recyclerView, CarouselLayoutManager layoutManager, BannerAdapter adapter) {
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        layoutManager.setMaxVisibleItems(1);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CenterScrollListener());
        DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v) {
                int position = recyclerView.getChildLayoutPosition(v);
                // Checked against the fragment's banners field, which initViewPager keeps equal to
                // the adapter's list.
                if (position < banners.size()) {
                    // Routing by the type string. For "14", the text after the first '=' in the
                    // url becomes the fid, and the web view opens only if such text exists. For
                    // "15", the whole url is sent as fid to SpecialActivity. Anything else opens
                    // NewsInfoActivity1 with fid, title and type. Example: url "page?id=abc"
                    // splits into ["page?id", "abc"], so the fid is "abc".
                    if (banners.get(position).getType().equals("14")) {
                        String[] str = banners.get(position).getUrl().split("=");
                        if (str.length >= 2) {
                            // The banner in the list is changed in place before it is put into the
                            // intent.
                            banners.get(position).setFid(str[1]);
                            Intent intent = new Intent(getContext(), WebViewForRollViewActivity.class);
                            intent.putExtra("banner", banners.get(position));
                            startActivity(intent);
                        }
                    } else if (banners.get(position).getType().equals("15")) {
                        Intent i = new Intent(getContext(), SpecialActivity.class);
                        i.putExtra("fid", banners.get(position).getUrl());
                        startActivity(i);
                    } else {
                        Intent intent = new Intent(getContext(), NewsInfoActivity1.class);
                        intent.putExtra("fid", banners.get(position).getFid());
                        intent.putExtra("title", banners.get(position).getTitle());
                        intent.putExtra("type", banners.get(position).getType());
                        startActivity(intent);
                    }
                }

            }
        }, recyclerView, layoutManager);
        layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(int adapterPosition) {
                // Only the stored position changes; the auto-scroll message reads it the next time
                // it runs.
                currentPosition = adapterPosition;
            }
        });
    }

    /**
     * 初始化点击事件
     */
    protected void initEvent() {
        // Logged-in users go straight to AskQuestActivity. Others see a dialog whose positive
        // button opens LoginActivity; the negative button has no callback attached.
        tvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JingTongApplication.instance.isLogin) {
                    Intent i = new Intent(getContext(), AskQuestActivity.class);
                    startActivity(i);
                } else {
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.warm_tip)
                            .content(R.string.login_tip_content)
                            .positiveText(R.string.login_sure)
                            .negativeText(R.string.login_cancle)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent i = new Intent(getContext(), LoginActivity.class);
                                    startActivity(i);
                                }
                            }).show();
                }
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转到搜索页面
                Intent i = new Intent(getContext(), SearchForIndexActivity2.class);
                startActivity(i);
            }
        });

        tvLocationCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ChooseCityActivity.class);
                startActivity(i);
            }
        });

        imgMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without login, it only constructs a LoginTipUtil for the context.
                if (JingTongApplication.instance.isLogin) {
                    // "我的消息"
                    Intent intent = new Intent(getContext(), MyMessageActivity.class);
                    startActivity(intent);
                } else {
                    new LoginTipUtil(getContext());
                }
            }
        });

        llRefreshJhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation started here is stopped by the delayed 103 that getLessonData posts
                // after its request ends.
                CommonUtil.startRotate(imgRefresh);
                getLessonData();
            }
        });

        imgMoreGoodLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchForLessonActivity.class);
                intent.putExtra("type", "-2");
                startActivity(intent);
            }
        });

        llHotNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance.changePage(1, 0);
            }
        });

        /**
         * 更多精彩
         */
        rimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the five slots repeats this lookup for its own index, 0 to 4. The first
                // types/labels match opens MainActivity page 1 at that index, and no match does
                // nothing. Only a null list shows the no-data toast.
                if (wonderfulInfos == null) {
                    ToastUtil.showToast(getContext(), "暂无数据");
                } else {
                    for (int i = 0; i < types.length; i++) {
                        if (wonderfulInfos.get(0).getZxtype() == types[i]) {
                            if (wonderfulInfos.get(0).getZxlabel() == null) {
                                MainActivity.instance.changePage(1, i);
                                return;
                            }
                            if (wonderfulInfos.get(0).getZxlabel() == labels[i]) {
                                MainActivity.instance.changePage(1, i);
                                return;
                            }
                        }
                    }
                }
            }
        });

        rimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as the first slot, for entry 1.
                if (wonderfulInfos == null) {
                    ToastUtil.showToast(getContext(), "暂无数据");
                } else {
                    for (int i = 0; i < types.length; i++) {
                        if (wonderfulInfos.get(1).getZxtype() == types[i]) {
                            if (wonderfulInfos.get(1).getZxlabel() == null) {
                                MainActivity.instance.changePage(1, i);
                                return;
                            }
                            if (wonderfulInfos.get(1).getZxlabel() == labels[i]) {
                                MainActivity.instance.changePage(1, i);
                                return;
                            }
                        }
                    }
                }
            }
        });
        rimg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup, for entry 2.
                if (wonderfulInfos == null) {
                    ToastUtil.showToast(getContext(), "暂无数据");
                } else {
                    for (int i = 0; i < types.length; i++) {
                        if (wonderfulInfos.get(2).getZxtype() == types[i]) {
                            if (wonderfulInfos.get(2).getZxlabel() == null) {
                                MainActivity.instance.changePage(1, i);
                                return;
                            }
                            if (wonderfulInfos.get(2).getZxlabel() == labels[i]) {
                                MainActivity.instance.changePage(1, i);
                                return;
                            }
                        }
                    }
                }
            }
        });
        rimg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup, for entry 3.
                if (wonderfulInfos == null) {
                    ToastUtil.showToast(getContext(), "暂无数据");
                } else {
                    for (int i = 0; i < types.length; i++) {
                        if (wonderfulInfos.get(3).getZxtype() == types[i]) {
                            if (wonderfulInfos.get(3).getZxlabel() == null) {
                                MainActivity.instance.changePage(1, i);
                                return;
                            }
                            if (wonderfulInfos.get(3).getZxlabel() == labels[i]) {
                                MainActivity.instance.changePage(1, i);
                                return;
                            }
                        }
                    }
                }
            }
        });
        rimg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup, for entry 4, returning early when there is no data.
                if (wonderfulInfos == null) {
                    ToastUtil.showToast(getContext(), "暂无数据");
                    return;
                }
                for (int i = 0; i < types.length; i++) {
                    if (wonderfulInfos.get(4).getZxtype() == types[i]) {
                        if (wonderfulInfos.get(4).getZxlabel() == null) {
                            MainActivity.instance.changePage(1, i);
                            return;
                        }
                        if (wonderfulInfos.get(4).getZxlabel() == labels[i]) {
                            MainActivity.instance.changePage(1, i);
                            return;
                        }
                    }
                }
            }
        });
        tvAppName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                //跳转到活动的详情页
                Intent intent = new Intent(getContext(), WebViewForRollViewActivity.class);
                // Page index i indexes actInfoDisplay, the same list passed to setPages.
                intent.putExtra("banner", actInfoDisplay.get(i));
                startActivity(intent);

            }
        });
    }

    private void getActivityData() {
        // On status 1 it records the server time, refills activityInfos and posts 109. Any other
        // status empties both activity lists without redrawing. With status 1 but a null list,
        // only the server time changes. If no entry has getSftc() == 1, activityInfo keeps its
        // earlier value.
        NetworkTask task = new NetworkTask(getContext(), "/API/Groupb/hd", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<Banner> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<Banner>>() {
                });
                LogUtil.e(TAG, "-------->>活动数据" + resultDate);
                if (info.getStatus().intValue() == 1) {
                    activitiesServiceTime = info.getCurrentbjtime();
                    if (info.getInfo() != null) {
                        if (activityInfos != null && activityInfos.size() > 0) {
                            activityInfos.clear();
                        }
                        activityInfos.addAll(info.getInfo());
                        // The last match wins; getSftc() values [1, 0, 1] leave activityInfo as
                        // the third entry. Index i is valid in info.getInfo() too, because
                        // activityInfos was just refilled from it.
                        for (int i = 0; i < activityInfos.size(); i++) {
                            if (activityInfos.get(i).getSftc() == 1) {
                                activityInfo = info.getInfo().get(i);
                            }
                        }
                        // Unlike the other loaders, this one does not recreate a missing handler,
                        // so with mHandler null the view is not rebuilt.
                        if (mHandler != null)
                            mHandler.sendEmptyMessage(109);
                    }
                } else {
                    //没有活动数据，清空一下数据
                    if (activityInfos != null && activityInfos.size() > 0) {
                        activityInfos.clear();
                    }
                    if (actInfoDisplay != null && actInfoDisplay.size() > 0) {
                        actInfoDisplay.clear();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult resultDate) {
                ToastUtil.showToast(getContext(), "获取活动数据网络异常");
            }
        });
        task.execute();
    }


    /**
     * Runs on message 109. It rebuilds actInfoDisplay from activityInfos, shows it in mzBannerView
     * when non-empty, and auto-scrolls only with two or more pages; otherwise it hides the view.
     * The dialog is considered only when at least one activity is displayed.
     */
    private void dealActivitiesView() {
        if (actInfoDisplay != null) {
            actInfoDisplay.clear();
        }
        //对数据进行处理，判断哪些活动需要显示
        for (int i = 0; i < activityInfos.size(); i++) {
            if (activityInfos.get(i).getSfsyxs() == 1) {
                actInfoDisplay.add(activityInfos.get(i));
            }
        }
        //如果有活动，则初始化，否则不初始化
        if (actInfoDisplay != null && actInfoDisplay.size() > 0) {
            //初始化活动轮播
            mzBannerView.setVisibility(View.VISIBLE);
            mzBannerView.setIndicatorVisible(false);//不显示指示器
            mzBannerView.setPages(actInfoDisplay, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder(actInfoDisplay);
                }
            });

            //开始或者暂停轮播
            if (!StringUtil.isEmptyList(actInfoDisplay) && actInfoDisplay.size() < 2) {
                mzBannerView.pause();//暂停轮播
            } else {
                mzBannerView.start();//开始轮播
            }


            // The dialog picture comes from a copy saved under the activity's fid; if there is
            // none, getBigbanner() is loaded into the view and also downloaded to that location.
            if (activityInfo != null) {
                Bitmap bitmap = ImageUtil.getImageFromSDCard("picture", activityInfo.getFid());
                if (bitmap != null) {
                    img_act_dialogPic.setImageBitmap(bitmap);
                } else {
                    ImageUtil.onLoadPic(activityInfo.getBigbanner(), img_act_dialogPic);
                    ImageUtil.downLoadIMGAndSaveToLocation(activityInfo.getBigbanner(), activityInfo.getFid());
                }

                if (mHandler == null) {
                    initHandler();
                }
                long nowTime = activitiesServiceTime.getTime();//最新的服务器时间
                // The window starts as 0 to 0. It takes getKssj/getJssj, and
                // getHdcyrkkfsj/getHdcyrkjssj override them when set.
                long kssj = 0;
                long jssj = 0;
                //排除调查问卷的时间，非调查问卷判断开始时间和结束时间
                if (activityInfo.getKssj() != null) {
                    kssj = activityInfo.getKssj().getTime();//开始时间
                }
                if (activityInfo.getJssj() != null) {
                    jssj = activityInfo.getJssj().getTime();
                }

                //调查问卷判断开始时间和结束时间
                if (activityInfo.getHdcyrkkfsj() != null) {
                    kssj = activityInfo.getHdcyrkkfsj().getTime();//开始时间
                }
                if (activityInfo.getHdcyrkjssj() != null) {
                    jssj = activityInfo.getHdcyrkjssj().getTime();//结束时间
                }

                // The dialog is requested only when server time is inside the window, ends
                // included, and getSftc() is 1. Example: with only a start time set, the end stays
                // 0, so nowTime <= 0 fails and no dialog is shown.
                if (nowTime >= kssj && nowTime <= jssj) {
                    if (activityInfo.getSftc() == 1) {
                        mHandler.sendEmptyMessage(101);
                    }
                }
            }
        } else {
            mzBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Handler
     */
    private void initHandler() {
        // Message codes: 101 shows the activity dialog once; 102 and 105 build the lesson and
        // interest views and mark them finished; 103 marks lessons finished and stops the refresh
        // rotation; 104 advances the carousel; 106 checks the city; 107 reloads through initData;
        // 108 hides the overlay once all flags are true; 109 rebuilds the activity banner.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 101) {
                    if (!isShow) {
                        if (activtyDialog != null) {
                            activtyDialog.show();
                            isShow = true;
                        }
                    }
                } else if (msg.what == 102) {
                    //刷新聚好课的View
                    initRVLesson();
                    loadLessonDataFinish = true;
                    // Each branch that marks a section finished posts 108, so the overlay check
                    // runs after every completion.
                    mHandler.sendEmptyMessage(108);
                } else if (msg.what == 103) {
                    loadLessonDataFinish = true;
                    //停止聚好课的刷新动画
                    CommonUtil.stopRotate(imgRefresh);
                    mHandler.sendEmptyMessage(108);
                } else if (msg.what == 104) {
                    //自动滚动轮播
                    if (!StringUtil.isEmptyList(banners)) {
                        // Example: with 3 banners and currentPosition 2, it scrolls to (2 + 1) % 3
                        // = 0, back to the first. An empty list posts nothing, and the loop waits
                        // for the next ACTION_UP.
                        recBanner.smoothScrollToPosition((currentPosition + 1) % banners.size());
                        if (!userFlag) {
                            mHandler.sendEmptyMessageDelayed(104, 3000);
                        }
                    }
                } else if (msg.what == 105) {
                    //初始化兴趣的View
                    initInsteretRec();
                    loadInsteretDataFinish = true;
                    mHandler.sendEmptyMessage(108);
                } else if (msg.what == 106) {
                    //设置聚好课和课程分类是否显示
                    String str_city = SharedPreferenceUtil.getData("city");
                    onLoadAreaData();
                    if (StringUtil.nil(str_city)) {
                        str_city = JingTongApplication.instance.abstractLocation_City;
                        if (StringUtil.nil(str_city)) {
                            str_city = "东莞市";
                        }
                    }
                    if (enterCityList == null) {
                        displayOrNot(false);
                    }
                    if (enterCityList != null) {
                        for (HotCity city : enterCityList) {
                            if (city.getName().equals(str_city)) {
                                getLessonData();//获取课程数据，默认显示聚好课
                                displayOrNot(true);
                                return;
                            } else {
                                displayOrNot(false);
                            }
                        }
                    }
                } else if (msg.what == 107) {
                    // Restarts the loading animation and reruns initData, which reloads each
                    // section from the network or from cache.
                    startAnimator(img_animator);
                    initData();
                } else if (msg.what == 108) {
                    /**
                     * 这里不能同时显示和消失该控件，所以给每个事件进行初始化设定，那么这里判断这些参数，如果都是true，那么就隐藏
                     */
                    if (loadInsteretDataFinish && loadLessonDataFinish && loadWonderfulDataFinish) {
                        stopAnimator();
                    }
                } else if (msg.what == 109) {
                    dealActivitiesView();
                }
            }
        };
    }

    /**
     * 是否显示聚好课
     *
     * @param flag 是否显示
     */
    private void displayOrNot(boolean flag) {
        // True shows the class grid, and shows the lesson strip only with two or more loaded
        // lessons; false hides both.
        if (flag) {
            if (mList != null && (mList==null || mList.size() >= 2)) {
                ll_jhk.setVisibility(View.VISIBLE);
            } else {
                ll_jhk.setVisibility(View.GONE);
            }
            ll_clazz.setVisibility(View.VISIBLE);
        } else {
            ll_jhk.setVisibility(View.GONE);
            ll_clazz.setVisibility(View.GONE);
        }
    }

    /**
     * 获取和加载地区的数据
     */
    private void onLoadAreaData() {
        JingTongApplication.instance.initAddressInfo();
    }

    /**
     * Tags arrive on the main thread and are checked by separate ifs. HOMEPAGEDATAFINISH redraws
     * from the stored index data. CHANGE_CITY shows the saved city and reruns the city check
     * (106). LOCATION_FINISH shows the application's located city and does the same.
     * NETWORK_CHANGE posts 107 to reload everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenBusReq(Integer tag) {
        if (tag != null && tag == EventStatuTag.HOMEPAGEDATAFINISH) {
            upDateView();
        }
        if (tag != null && tag == EventStatuTag.CHANGE_CITY) {
            String city = SharedPreferenceUtil.getData("city");
            tvLocationCity.setText("" + city);
            if (mHandler == null) {
                initHandler();
            }
            mHandler.sendEmptyMessage(106);
        }
        if (tag != null && tag == EventStatuTag.LOCATION_FINISH) {
            tvLocationCity.setText(JingTongApplication.instance.city);
            if (mHandler == null) {
                initHandler();
            }
            mHandler.sendEmptyMessage(106);
        }
        if (tag != null && tag == EventStatuTag.NETWORK_CHANGE) {
            if (mHandler == null) {
                initHandler();
            }
            mHandler.sendEmptyMessage(107);
        }
    }
}
