/*
 * Shows lesson search results in a pull-to-refresh list and lets the user narrow them with three
 * drop-down popups for category, area and sort order. Results arrive in one of two ways. A raw
 * JSON string can be pushed in through setmResultData, which is parsed and drawn on a Handler.
 * Otherwise getData fetches page one from "/API/Zxglb/search" and loadMore fetches the next page.
 * Filter state lives in the public fields type, label, tag, town, area and pxid; onSelectEvent
 * updates them from EventBus events and then reloads page one. Every drawing path casts
 * ptr_recyclerView.getAdapter(), so initRecView must have set the adapter before any result is
 * shown.
 */
package com.dalbevex.jingtong.base.fragment.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.SearchForAllActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.fragment.BaseFragment;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.RecyclerViewDivider;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.AddressTownListAdapter;
import com.dalbevex.jingtong.lesson.adapter.LessonTypeListAdapter;
import com.dalbevex.jingtong.lesson.adapter.SortTypeListAdapter;
import com.dalbevex.jingtong.lesson.event.OrganizationConditionSelectEvent;
import com.dalbevex.jingtong.search.adapter.SearchLessonRecyclerViewAdapter;
import com.dalbevex.jingtong.search.domain.SearchLessonInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchLessonFragment extends BaseFragment {

    private static final String TAG = SearchLessonFragment.class.getSimpleName();
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recyclerView;
    /**
     * Value passed to newInstance, read back from the fragment arguments in onCreate.
     */
    private int requestCode;
    private View rootView;
    private Unbinder unbinder;
    /**
     * The list currently on screen. getData and message 101 replace it, and loadMore appends to
     * its info list.
     */
    private ResultListInfo<SearchLessonInfo> resultInfo;
    private Handler mHandler;
    /**
     * Raw JSON handed in through setmResultData and parsed by message 101.
     */
    private String mResultData;
    /**
     * Items asked for per request; sent as the pagesize parameter by both getData and loadMore.
     */
    private int pagesize = 10;
    /**
     * Last page requested. It is set to 1 after a first-page load, pre-incremented by loadMore and
     * decremented back when that request fails. Example: page 1, loadMore sends page=2, and an
     * error returns it to 1.
     */
    private int page;
    private String sortInfo;
    /**
     * Sort type sent as pxid with every request. It starts at 1, and onSelectEvent resets it to 1
     * when an event has no sort type or a value of 0 or less.
     */
    public int pxid = 1;
    /**
     * type, label and tag are filter ids. A value of 0 or less is sent as an empty string, so 0
     * means the filter is not applied.
     */
    public int type;
    public int label;
    public int tag;
    public String town;
    public String area;
    public String city;
    /**
     * Header label for the chosen category. Like sortInfo, it is only replaced when an event
     * carries non-empty text.
     */
    private String typeInfo;

    /**
     * Stores the JSON, builds a fresh Handler on the calling thread's Looper and posts message
     * 101, so parsing and drawing happen in a later message rather than inside this call.
     */
    public void setmResultData(String mResultData) {
        this.mResultData = mResultData;
        // 处理搜索到的数据
        initHandler();
        mHandler.sendEmptyMessage(101);
    }

    /**
     * Message 101 parses mResultData; on status 1 it resets page to 1 and posts 102. Message 102
     * redraws the list from resultInfo and keeps reposting itself until the view exists.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        if (mResultData != null) {
                            try {
                                if (resultInfo != null) {
                                    resultInfo = new ResultListInfo<>();
                                }
                                // On a parse failure the method logs and returns, so the list
                                // already on screen stays unchanged.
                                resultInfo = JSON.parseObject(mResultData,
                                        new TypeReference<ResultListInfo<SearchLessonInfo>>() {
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e(TAG, "--->>课程数据解析异常");
                                return;
                            }
                            // Status 1 means success. Any other status shows the server's message
                            // as a toast and draws nothing.
                            if (resultInfo.getStatus() == 1) {
                                page = 1;
                                mHandler.sendEmptyMessage(102);
                            } else {
                                Toast.makeText(getContext(), resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 102:
                        // ptr_recyclerView is null until ButterKnife binds it in onCreateView.
                        // Until then the message reposts itself every 300 ms, and
                        // removeCallbacksAndMessages in onDestroyView or onDestroy ends that loop.
                        if (ptr_recyclerView != null) {
                            // Clearing and then adding replaces the whole adapter content with the
                            // parsed list.
                            if (resultInfo.getStatus() == 1) {
                                ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                                ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter())
                                        .add(resultInfo.getInfo());
                            } else {
                                ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                                ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter())
                                        .notifyDataSetChanged();
                                Toast.makeText(getContext(), resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // 视图尚未创建，稍后重试
                            mHandler.sendEmptyMessageDelayed(102, 300);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public SearchLessonFragment() {
        // Required empty public constructor
    }

    /**
     * The parameter goes into the arguments Bundle rather than a field, so it is still there when
     * Android recreates the fragment.
     */
    public static SearchLessonFragment newInstance(int param) {
        SearchLessonFragment fragment = new SearchLessonFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout is kept across view recreation, and ButterKnife rebinds the fields
        // to the same views each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_lesson, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // On a reused view, stops any refresh or load-more indicator left running from the
        // previous binding.
        if (ptr_recyclerView != null) {
            ptr_recyclerView.setRefreshComplete();
            ptr_recyclerView.setLoadMoreComplete();
        }
        return rootView;
    }


    @Override
    protected void initView() {
        // Unregistered in onDestroyView. EventBus throws if the same subscriber registers twice,
        // so each initView needs a matching view destruction before it runs again.
        EventBus.getDefault().register(this);
        initPopupWindow();
        initRecView();
    }

    private void initRecView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recyclerView.setLayoutManager(layoutManager);
        ptr_recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                10, CommonUtil.getColor(R.color.border_gray)));
        ptr_recyclerView.setPullRefreshEnabled(true);
        ptr_recyclerView.setLoadingMoreEnabled(true);
        ptr_recyclerView.displayLastRefreshTime(true);
        // Pulling down reloads page one through getData, and pulling up fetches the next page
        // through loadMore.
        ptr_recyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        ptr_recyclerView.setRefreshLimitHeight(100);
        // The adapter starts empty. Every later draw casts getAdapter() back to
        // SearchLessonRecyclerViewAdapter.
        SearchLessonRecyclerViewAdapter adapter = new SearchLessonRecyclerViewAdapter(ptr_recyclerView.getContext(),
                new ArrayList<>());
        ptr_recyclerView.setAdapter(adapter);
    }

    /**
     * Requests page one with the current keywords, location and filters, then replaces the list.
     * This runs on pull-down and after every filter change.
     */
    private void getData() {
        NetworkTask task = new NetworkTask(getContext(), "/API/Zxglb/search", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchLessonInfo> mInfo = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<SearchLessonInfo>>() {
                        });
                LogUtil.e(TAG, "------>>" + resultDate);
                if (mInfo.getStatus() == 1) {
                    // Copies the parsed items into a new list owned by this fragment, which
                    // loadMore later appends to.
                    resultInfo = new ResultListInfo<>();
                    List<SearchLessonInfo> list = new ArrayList<>();
                    list.addAll(mInfo.getInfo());
                    resultInfo.setInfo(list);
                    ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                    ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter())
                            .add(resultInfo.getInfo());
                    // Resetting page to 1 makes the next loadMore ask for page 2.
                    page = 1;
                } else {
                    ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                    ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter())
                            .notifyDataSetChanged();
                    Toast.makeText(getContext(), mInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Ends the refresh indicator on both status branches. A network failure ends it
                // through setRefreshFail instead.
                ptr_recyclerView.setRefreshComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                Toast.makeText(getContext(), "网络请求异常", Toast.LENGTH_SHORT).show();
                ptr_recyclerView.setRefreshFail();
            }
        });
        // Parameters go as alternating key/value strings. Null strings and non-positive numbers
        // become empty strings: a latitude of 0.0 sends lat1="" while 31.2 sends "31.2". The
        // keywords are read from the host activity, so this fragment must be attached to a
        // SearchForAllActivity or the cast fails.
        task.execute(
                "keywords", ((SearchForAllActivity) getContext()).keywords == null ? "" : ((SearchForAllActivity) getContext()).keywords,
                "page", 1 + "",
                "pagesize", pagesize + "",
                "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City,
                "town", town == null ? "" : town,
                "area", area == null ? "" : area,
                "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0.0 ? "" : JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude <= 0.0 ? "" : JingTongApplication.instance.abstractLocation_longitude + "",
                "type", type <= 0 ? "" : type + "",
                "label", label <= 0 ? "" : label + "",
                "tag", tag <= 0 ? "" : tag + "",
                "pxid", pxid <= 0 ? "" : pxid + "");
    }

    /**
     * Requests the page after page, appends the items to resultInfo and redraws the whole
     * accumulated list.
     */
    private void loadMore() {
        NetworkTask task = new NetworkTask(getContext(), "/API/Zxglb/search", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchLessonInfo> info = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<SearchLessonInfo>>() {
                        });
                if (info.getStatus() == 1) {
                    // If no list exists yet, for example when load-more runs before any first-page
                    // load, this page starts a new list.
                    if (resultInfo != null && resultInfo.getInfo() != null) {
                        resultInfo.getInfo().addAll(info.getInfo());
                    } else {
                        List<SearchLessonInfo> list = new ArrayList<>();
                        list.addAll(info.getInfo());
                        if (resultInfo == null) {
                            resultInfo = new ResultListInfo<>();
                        }
                        resultInfo.setInfo(list);
                    }

                    ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                    ((SearchLessonRecyclerViewAdapter) ptr_recyclerView.getAdapter())
                            .add(resultInfo.getInfo());
                } else {
                    // Undoes the pre-increment from the request, so the next load-more asks for
                    // the same page again.
                    page--;
                    Toast.makeText(getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Ends the load-more indicator whether or not the server reported success.
                ptr_recyclerView.setLoadMoreComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                page--;
                Toast.makeText(getContext(), "网络请求异常", Toast.LENGTH_SHORT).show();
                ptr_recyclerView.setLoadMoreFail();
            }
        });
        // ++page increments before the request is built: with page 1 the request sends "2" and
        // page becomes 2, which onSuccess or onException then keeps or rolls back.
        task.execute(
                "keywords", ((SearchForAllActivity) getContext()).keywords == null ? "" : ((SearchForAllActivity) getContext()).keywords,
                "page", ++page + "",
                "pagesize", pagesize + "",
                "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City,
                "town", town == null ? "" : town,
                "area", area == null ? "" : area,
                "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0.0 ? "" : JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude <= 0.0 ? "" : JingTongApplication.instance.abstractLocation_longitude + "",
                "type", type <= 0 ? "" : type + "",
                "label", label <= 0 ? "" : label + "",
                "tag", tag <= 0 ? "" : tag + "",
                "pxid", pxid <= 0 ? "" : pxid + "");
    }

    private LinearLayout ll_other_address;
    private LinearLayout ll_other_sort;
    private BasePopupWindow classifyPopupWindow;
    private BasePopupWindow addressPopupWindow;
    private BasePopupWindow sortPopupWindow;
    private ListView lv_lesson_type;
    private ListView lv_town;
    private View classifyView;
    private View addressView;
    private View sortView;
    private ListView lv_sort;

    /**
     * Builds the three popups with identical window settings, inflating each content view with no
     * parent, then fills each popup's list.
     */
    private void initPopupWindow() {
        classifyPopupWindow = new BasePopupWindow(getContext());
        addressPopupWindow = new BasePopupWindow(getContext());
        sortPopupWindow = new BasePopupWindow(getContext());
        classifyView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_type_popup, null);
        addressView = LayoutInflater.from(getContext()).inflate(R.layout.address_popup, null);
        sortView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_search_sort_type_popup, null);
        setPopupWindowParam(classifyPopupWindow, classifyView);
        setPopupWindowParam(addressPopupWindow, addressView);
        setPopupWindowParam(sortPopupWindow, sortView);
        initClassifyData();
        initAddressData();
        initSortData();
    }

    /**
     * Tapping a sort row posts an OrganizationConditionSelectEvent carrying only the sort fields.
     * This fragment receives it in onSelectEvent, which reloads and closes the popup.
     */
    private void initSortData() {
        ll_other_sort = (LinearLayout) sortView.findViewById(R.id.ll_other);
        ListView lv_sort = (ListView) sortView.findViewById(R.id.lv_sort);
        lv_sort.setAdapter(new SortTypeListAdapter(pxid));
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrganizationConditionSelectEvent event = new OrganizationConditionSelectEvent();
                // The sort type is the item id plus one: id 0 gives 1 and id 2 gives 3.
                event.setSortType((int) lv_sort.getAdapter().getItemId(position) + 1);
                event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                EventBus.getDefault().post(event);
            }
        });
        // Tapping the ll_other area of the sort popup closes the popup without posting an event.
        ll_other_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortPopupWindow != null) {
                    if (sortPopupWindow.isShowing()) {
                        sortPopupWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * The town list gets an adapter only when the application holds at least one town; otherwise
     * the list has no adapter.
     */
    private void initAddressData() {
        lv_town = (ListView) addressView.findViewById(R.id.lv_address_town);
        if ((JingTongApplication.instance.addressTownList != null &&
                JingTongApplication.instance.addressTownList.size() >= 1) ||
                (JingTongApplication.instance.addressTownList != null &&
                        JingTongApplication.instance.addressTownList.size() >= 1)) {
            lv_town.setAdapter(new AddressTownListAdapter(addressView,
                    JingTongApplication.instance.addressTownList));
        }
    }

    /**
     * Fills the category list from the application's shared typeList.
     */
    private void initClassifyData() {
        lv_lesson_type = (ListView) classifyView.findViewById(R.id.lv_lesson_type);
        lv_lesson_type.setAdapter(new LessonTypeListAdapter(classifyView,
                JingTongApplication.instance.typeList));
    }

    /**
     * The popup is full width and as tall as its content, with a transparent ColorDrawable(0)
     * background. Focusable true lets the popup take input such as the back key.
     */
    private void setPopupWindowParam(BasePopupWindow pop, View convertView) {
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setContentView(convertView);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * The last popup opened. The header clicks use it to close one popup before showing another,
     * so at most one is open at a time.
     */
    private BasePopupWindow showedPopupWindow;

    /**
     * Each header toggles its own popup. If that popup is open it closes; otherwise any other open
     * popup is closed first and this one drops down below its header.
     */
    @OnClick({R.id.ll_classify, R.id.ll_address, R.id.ll_sort})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_classify:
                if (classifyPopupWindow.isShowing()) {
                    classifyPopupWindow.dismiss();
                } else {
                    if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                        showedPopupWindow.dismiss();
                    }
                    classifyPopupWindow.update();
                    classifyPopupWindow.showAsDropDown(ll_classify);
                    showedPopupWindow = classifyPopupWindow;
                }
                break;
            case R.id.ll_address:
                if (addressPopupWindow.isShowing()) {
                    addressPopupWindow.dismiss();
                } else {
                    if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                        showedPopupWindow.dismiss();
                    }
                    addressPopupWindow.update();
                    addressPopupWindow.showAsDropDown(ll_address);
                    showedPopupWindow = addressPopupWindow;
                }
                break;
            case R.id.ll_sort:
                if (sortPopupWindow.isShowing()) {
                    sortPopupWindow.dismiss();
                } else {
                    if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                        showedPopupWindow.dismiss();
                    }
                    sortPopupWindow.update();
                    sortPopupWindow.showAsDropDown(ll_sort);
                    showedPopupWindow = sortPopupWindow;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Merges the event into the filter state. A null or empty field keeps the previous value,
     * except the sort type, which falls back to 1 when absent. Example: an event with type 3 and
     * no sort type sets type to 3 and pxid to 1, keeps town and area, then reloads page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(OrganizationConditionSelectEvent event) {
        if (event.getType() != null) {
            type = event.getType();
        }
        if (event.getLabel() != null) {
            label = event.getLabel();
        }
        if (event.getTag() != null) {
            tag = event.getTag();
        }
        if (!StringUtil.nil(event.getTown())) {
            town = event.getTown();
        }
        if (!StringUtil.nil(event.getArea())) {
            area = event.getArea();
        }
        if (event.getSortType() != null) {
            pxid = event.getSortType();
        } else {
            pxid = 1;
        }
        if (!StringUtil.nil(event.getTagInfo())) {
            typeInfo = event.getTagInfo();
        }
        if (!StringUtil.nil(event.getSortTypeInfo())) {
            sortInfo = event.getSortTypeInfo();
        }
        if (!StringUtil.nil(event.getArea())) {
            area = event.getArea();
        }
        // Each header shows the chosen label, or fixed default text when none has been chosen.
        if (!StringUtil.nil(typeInfo)) {
            tv_classify.setText(typeInfo);
        } else {
            tv_classify.setText("全部分类");
        }
        if (!StringUtil.nil(area)) {
            tv_address.setText(area);
        } else {
            tv_address.setText("全城");
        }
        if (!StringUtil.nil(sortInfo)) {
            tv_sort.setText(sortInfo);
        } else {
            tv_sort.setText("智能排序");
        }
        // Keeps pxid at 1 or above, so a sort type of 0 or less from an event is never sent.
        if(pxid<=0){
            pxid =1;
        }
        // Reloads page one with the new filters, then closes whichever popup was open.
        getData();
        if (showedPopupWindow != null) {
            if (showedPopupWindow.isShowing()) {
                showedPopupWindow.dismiss();
            }
        }
    }

    /**
     * Removing queued messages stops a pending 102 retry from drawing after the view is gone.
     * Unregistering here pairs with the register call in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears any Handler that a setmResultData call created after onDestroyView had already
     * cleared the previous one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
