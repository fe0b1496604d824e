/*
 * Shows a pull-to-refresh list of organizations that match a search keyword, filtered by address,
 * course type and sort order picked from three drop-down popups. Data comes in two ways:
 * setmResultData passes in a JSON string that a Handler parses and pushes into the adapter, while
 * getData and loadMore call /API/User/jgsearch, the first replacing the list from page 1 and the
 * second appending the next page. A click in a popup list posts an
 * OrganizationConditionSelectEvent through EventBus, and onSelectEvent copies its filled fields
 * into the filter fields, relabels the headers and reloads. Both request builders read keywords
 * from the hosting SearchForAllActivity, so the fragment must live in that activity. page is
 * shared state: it is set to 1 after a fresh load, raised before each load-more request and
 * lowered again when that request fails.
 */
package com.dalbevex.jingtong.base.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.AddressTownListAdapter;
import com.dalbevex.jingtong.lesson.adapter.LessonTypeListAdapter;
import com.dalbevex.jingtong.lesson.adapter.SortTypeListAdapter;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;
import com.dalbevex.jingtong.lesson.event.OrganizationConditionSelectEvent;
import com.dalbevex.jingtong.search.adapter.SearchOrganizationRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchOrganizationFragment extends BaseFragment {
    private View rootView;
    private Unbinder unbinder;
    private Handler mHandler;
    /**
     * Raw JSON handed in by setmResultData; it is read only when the Handler processes message
     * 101, not at the moment it is set.
     */
    private String mResultData;
    //page 和 pageSize 是用于分页的参数
    private int page;
    /**
     * pagesize is sent unchanged with every request; page starts at 0 and becomes 1 only after a
     * successful first load from either path.
     */
    private int pagesize = 10;

    //页面请求的类型
    private int requestCode;

    //城市
    public String city;
    //区域
    public String town;
    /**
     * town and area go out as request parameters, with null sent as an empty string; they change
     * only when a selection event carries non-empty text, so a value persists across later events.
     */
    public String area;

    private BasePopupWindow classifyPopupWindow;//课程类型popupWindow
    private View classifyView;//课程类型popupWindow对应布局
    private BasePopupWindow sortPopupWindow;//排序popupWindow
    private View sortView;//排序类型popupWindow对应布局

    private LinearLayout ll_other_sort;//排序popupWindow，该布局下属控件为除列表以外的其他控件
    private LinearLayout ll_other_address;//地址popupWindow，该布局下属控件为除列表以外的其他控件
    private ListView lv_lesson_type;//课程类型列表
    private ListView lv_sort;//排序列表
    private ListView lv_town;//区域筛选列表

    /**
     * Both labels persist across events because onSelectEvent overwrites them only with non-empty
     * text; while empty, the headers show default captions instead.
     */
    private String sortInfo;//字符串形式的排序、距离等条件
    private String typeInfo;//字符串形式的课程类型
    /**
     * Replaced by getData and by Handler message 101, but extended in place by loadMore, which
     * appends each new page to its info list.
     */
    private ResultListInfo<OrganizationListItem> resultInfo;//机构列表对应的resultInfo

    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;

    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recyclerView;

    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;

    //地址选择框
    private View addressView;
    private BasePopupWindow addressPopupWindow;

    /**
     * Remembers the last popup opened from a header, so opening another one can dismiss it first
     * and at most one is shown that way.
     */
    private BasePopupWindow showedPopupWindow;//当前显示的popupWindow

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.tv_sort)
    TextView tv_sort;

    /**
     * Filter codes sent with each request; any value of 0 or less is sent as an empty string. pxid
     * starts at 1 and is reset to 1 whenever an event has no sort type or a non-positive one.
     */
    public int type;
    public int label;
    public int tag;
    public int pxid = 1;

    /**
     * Builds a fresh Handler on each call and queues message 101, so parsing runs later on the
     * calling thread's looper; messages already queued on an earlier Handler still run.
     */
    public void setmResultData(String mResultData) {
        this.mResultData = mResultData;
        initHandler();
        mHandler.sendEmptyMessage(101);
    }

    //用于处理该界面下载到的数据的Handler
    private void initHandler() {
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // Parses mResultData into resultInfo; on a parse exception the case breaks
                    // without posting 102, so the list is left as it was. With status 1 it resets
                    // page to 1 and posts 102; any other status only shows the server message.
                    case 101://开始用mResultData填充页面数据
                        if(mResultData != null){
                            try{
                                if(resultInfo != null){
                                    resultInfo = new ResultListInfo<OrganizationListItem>();//若之前设置过则先清空

                                }
                                resultInfo = JSON.parseObject(mResultData, new TypeReference<ResultListInfo<OrganizationListItem>>() {});//变更resultInfo引用，绑定至新下载到的数据上
                            }catch (Exception e){
                                e.printStackTrace();
                                LogUtil.e("WBAgent","--->>课程数据解析异常");
                                break;
                            }
                            if(resultInfo.getStatus() == 1){//resultInfo的status为1，继续
                                page = 1;
                                mHandler.sendEmptyMessage(102);
                            }else {
                                Toast.makeText(getContext(), resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        break;
                    // Fills the adapter from resultInfo. If the views are not bound yet, for
                    // example when data arrives before onCreateView, it re-posts itself every 300
                    // ms: data that arrives 500 ms early is retried at 300 ms and again at 600 ms.
                    case 102:
                        if(ptr_recyclerView != null){
                            if(resultInfo.getStatus() == 1){
                                ((SearchOrganizationRecyclerViewAdapter)ptr_recyclerView.getAdapter()).clear();
                                ((SearchOrganizationRecyclerViewAdapter)ptr_recyclerView.getAdapter()).add(resultInfo.getInfo());
                            }else {
                                ((SearchOrganizationRecyclerViewAdapter)ptr_recyclerView.getAdapter()).clear();
                                ((SearchOrganizationRecyclerViewAdapter)ptr_recyclerView.getAdapter()).notifyDataSetChanged();
                                Toast.makeText(getContext(), resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            mHandler.sendEmptyMessageDelayed(102,300);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * requestCode goes into the arguments bundle and is read back in onCreate, so it survives when
     * the system recreates the fragment.
     */
    public static SearchOrganizationFragment newInstance(int requestCode) {
        SearchOrganizationFragment	fragment = new SearchOrganizationFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept and reused when the view is created again, and ButterKnife
        // rebinds the fields to it each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_lesson,container,false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Stops any refresh or load-more indicator still running on a reused view.
        if(ptr_recyclerView != null){
            ptr_recyclerView.setRefreshComplete();
            ptr_recyclerView.setLoadMoreComplete();
        }
        return rootView;
    }

    @Override
    protected void initView() {
        // Registration pairs with the unregister in onDestroyView; without it, selection events
        // from the popups would never reach onSelectEvent.
        EventBus.getDefault().register(this);
        initPopupWindow();
        initRecView();
    }


    /**
     * Sets up a vertical list where pulling down calls getData and reaching the end calls
     * loadMore. The adapter starts empty, and every later cast to
     * SearchOrganizationRecyclerViewAdapter depends on this being the adapter installed.
     */
    private void initRecView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recyclerView.setLayoutManager(layoutManager);
        ptr_recyclerView.setPullRefreshEnabled(true);
        ptr_recyclerView.setLoadingMoreEnabled(true);
        ptr_recyclerView.displayLastRefreshTime(true);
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
        ptr_recyclerView.setRefreshLimitHeight(100);//至少下拉100后才算刷新
        SearchOrganizationRecyclerViewAdapter adapter = new SearchOrganizationRecyclerViewAdapter(ptr_recyclerView.getContext(), new ArrayList<OrganizationListItem>());
        ptr_recyclerView.setAdapter(adapter);

    }

    /**
     * Always requests page 1. On status 1 it replaces both the list and resultInfo and sets page
     * to 1, so the next loadMore asks for page 2; any other status empties the list and shows the
     * server message. A network exception leaves the list as it was and marks the refresh as
     * failed. lat1 and lng1 are sent empty when the stored coordinate is 0 or less, so such a
     * location counts as absent.
     */
    private void getData() {
        //该AsyncTask用于完成获取网络数据的任务
        NetworkTask task = new NetworkTask(getContext(), "/API/User/jgsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context activity, String resultDate) {
                //将josn格式转为resultInfo
                ResultListInfo<OrganizationListItem> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<OrganizationListItem>>(){});
                LogUtil.e("WBAgent", "------>>" + resultDate);
                // The parsed items are copied into a new ArrayList owned by resultInfo, which is
                // the list loadMore later extends with addAll.
                if(info.getStatus() == 1){
                    resultInfo = new ResultListInfo<OrganizationListItem>();
                    List<OrganizationListItem> list = new ArrayList<OrganizationListItem>();
                    list.addAll(info.getInfo());
                    resultInfo.setInfo(list);
                    ((SearchOrganizationRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                    ((SearchOrganizationRecyclerViewAdapter)ptr_recyclerView.getAdapter()).add(resultInfo.getInfo());
                    page = 1;
                }else {
                    ((SearchOrganizationRecyclerViewAdapter) ptr_recyclerView.getAdapter()).clear();
                    ((SearchOrganizationRecyclerViewAdapter)ptr_recyclerView.getAdapter()).notifyDataSetChanged();
                    Toast.makeText(getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Ends the refresh indicator on both status branches, so a rejected search still
                // stops the spinner.
                ptr_recyclerView.setRefreshComplete();
            }

            @Override
            public void onException(Context activity, HttpResult result) {
                Toast.makeText(getContext(), "网络请求异常", Toast.LENGTH_SHORT).show();
                ptr_recyclerView.setRefreshFail();
            }
        });
        /**
         * 网络请求参数如下：
         area
         city
         town
         lat1
         lng1
         type
         tag
         label
         pxid
         keywords
         page
         pagesize
         */
        task.execute("keywords",((SearchForAllActivity)getContext()).keywords == null ? "":((SearchForAllActivity)getContext()).keywords,
                "page", "1" + "",
                "pagesize", "" + pagesize,
                "city", JingTongApplication.instance.abstractLocation_City == null ? "": JingTongApplication.instance.abstractLocation_City,
                "town", "" + (town == null ? "" : town),
                "area", "" + (area == null ? "" : area),
                "lat1", (JingTongApplication.instance.abstractLocation_latitude <= 0 ? "": JingTongApplication.instance.abstractLocation_latitude + ""),
                "lng1", (JingTongApplication.instance.abstractLocation_longitude <= 0 ? "": JingTongApplication.instance.abstractLocation_longitude + ""),
                "type", (type <= 0 ? "": type + ""),
                "label", (label <= 0 ? "": label + ""),
                "tag", (tag <= 0 ? "": tag + ""),
                "pxid", (pxid <= 0 ? "":pxid + ""));
    }

    /**
     * Sends the same filters as getData, but with ++page, so page is raised before the request
     * goes out: from page 1 it sends 2 and page becomes 2. On success the new items are added to
     * resultInfo's list, which is then handed to the adapter.
     */
    private void loadMore() {
        NetworkTask task = new NetworkTask(getContext(), "/API/User/jgsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context activity, String resultDate) {
                ResultListInfo<OrganizationListItem> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<OrganizationListItem>>(){});
                LogUtil.e("WBAgent", "----getData()-->>" + resultDate);
                if(info.getStatus() == 1){
                    // When no earlier load has set a list, for example when loading more before
                    // any refresh succeeded, a new list is built from this page alone.
                    if(resultInfo != null && resultInfo.getInfo() != null){
                        resultInfo.getInfo().addAll(info.getInfo());
                    }else {
                        if(resultInfo == null){
                            resultInfo = new ResultListInfo<OrganizationListItem>();
                        }
                        List<OrganizationListItem> list = new ArrayList<OrganizationListItem>();
                        list.addAll(info.getInfo());
                        resultInfo.setInfo(list);
                    }
                    ((SearchOrganizationRecyclerViewAdapter)ptr_recyclerView.getAdapter()).add(resultInfo.getInfo());
                }else {
                    // Undoes the ++page from the request, so the next attempt asks for the same
                    // page again: page 2 fails, page drops back to 1, and the retry sends 2.
                    page-- ;
                    Toast.makeText(getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
                }
                ptr_recyclerView.setLoadMoreComplete();
            }

            @Override
            public void onException(Context activity, HttpResult result) {
                // Same rollback for a network failure, followed by marking the load-more as failed
                // rather than complete.
                page--;
                Toast.makeText(getContext(), "网络请求异常", Toast.LENGTH_SHORT).show();
                ptr_recyclerView.setLoadMoreFail();
            }
        });
        /**
         * 网络请求参数如下：
         area
         city
         town
         lat1
         lng1
         type
         tag
         label
         pxid
         keywords
         page
         pagesize
         */
        task.execute("keywords", ((SearchForAllActivity)getContext()).keywords == null ? "":((SearchForAllActivity)getContext()).keywords,
                "page", (++page) + "",
                "pagesize", pagesize + "",
                "city", JingTongApplication.instance.abstractLocation_City == null ? "": JingTongApplication.instance.abstractLocation_City,
                "town", "" + (town == null ? "" : town),
                "area", "" + (area == null ? "" : area),
                "lat1", (JingTongApplication.instance.abstractLocation_latitude <= 0 ? "": JingTongApplication.instance.abstractLocation_latitude + ""),
                "lng1", (JingTongApplication.instance.abstractLocation_longitude <= 0 ? "": JingTongApplication.instance.abstractLocation_longitude + ""),
                "type", (type <= 0 ? "": type + ""),
                "label", (label <= 0 ? "": label + ""),
                "tag", (tag <= 0 ? "": tag + ""),
                "pxid", (pxid <= 0 ? "":pxid + ""));
    }

    /**
     * Builds the three popups with identical window settings, inflates each content layout without
     * a parent, and then fills each one's list. Needs getContext to be non-null, because every
     * inflation and adapter uses it.
     */
    private void initPopupWindow() {
        //初始化popupWindow控件项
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

    //初始化排序PopupWindow中的数据
    private void initSortData() {
        // The sort layout's area outside the list; tapping it closes the sort popup.
        ll_other_sort = (LinearLayout) sortView.findViewById(R.id.ll_other);
        //排序列表
        final ListView lv_sort = (ListView) sortView.findViewById(R.id.lv_sort);
        // The sort adapter receives pxid as it stands at setup time, which is 1 unless changed
        // earlier.
        lv_sort.setAdapter(new SortTypeListAdapter(pxid));
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The event carries only the sort fields: the sort type is the item id plus one,
                // so item id 0 gives pxid 1. All other fields stay null, so onSelectEvent keeps
                // the current type, label, tag, town and area.
                OrganizationConditionSelectEvent event = new OrganizationConditionSelectEvent();
                //更改排序
                event.setSortType((int) lv_sort.getAdapter().getItemId(position) + 1);
                event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                EventBus.getDefault().post(event);
            }
        });

        // With outside touches disabled on the popup, this area is one of the ways the sort popup
        // gets dismissed.
        ll_other_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sortPopupWindow != null && sortPopupWindow.isShowing()){
                    sortPopupWindow.dismiss();
                }
            }
        });
    }

    //初始化位置筛选列表中的数据
    private void initAddressData() {
        // The town list is backed by the application-wide addressTownList and shows whatever that
        // list holds when the adapter is created.
        lv_town = (ListView) addressView.findViewById(R.id.lv_address_town);

        // When the shared town list is missing or empty, a GetAddressInfoUtil is constructed with
        // this context before the adapter is created.
        if(JingTongApplication.instance.addressTownList == null || JingTongApplication.instance.addressTownList.size() < 1){
            GetAddressInfoUtil util = new GetAddressInfoUtil(getContext());
        }
        lv_town.setAdapter(new AddressTownListAdapter(addressView,JingTongApplication.instance.addressTownList));
    }

    //初始化课程类型列表中的数据
    private void initClassifyData() {
        // The course-type list is backed by the application-wide typeList.
        lv_lesson_type = (ListView) classifyView.findViewById(R.id.lv_lesson_type);
        lv_lesson_type.setAdapter(new LessonTypeListAdapter(classifyView, JingTongApplication.instance.typeList));
    }

    /**
     * Each popup fills the screen width and wraps its content height, is focusable, and ignores
     * outside touches. In this class it is closed by its header toggle, by a selection event, or
     * for the sort popup by its outer area.
     */
    private void setPopupWindowParam(BasePopupWindow pop, View convertView) {
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setContentView(convertView);
        pop.setBackgroundDrawable(null);
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
    }

    @Override
    protected void initData() {
        // Only stops the refresh indicator and sends no request; the first list comes from
        // setmResultData or a pull to refresh.
        ptr_recyclerView.setRefreshComplete();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Each header toggles its own popup. Opening one first dismisses whichever popup is showing,
     * then refreshes the window and anchors it below the header that was tapped.
     */
    @OnClick({R.id.ll_address,R.id.ll_sort, R.id.ll_classify})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                if(addressPopupWindow.isShowing()){
                    addressPopupWindow.dismiss();
                }else {
                    if(showedPopupWindow != null && showedPopupWindow.isShowing()){
                        showedPopupWindow.dismiss();
                    }
                    addressPopupWindow.update();
                    addressPopupWindow.showAsDropDown(ll_address);
                    showedPopupWindow = addressPopupWindow;
                }
                break;
            case R.id.ll_sort:
                if(sortPopupWindow.isShowing()){
                    sortPopupWindow.dismiss();
                }else {
                    if(showedPopupWindow != null && showedPopupWindow.isShowing()){
                        showedPopupWindow.dismiss();
                    }
                    sortPopupWindow.update();
                    sortPopupWindow.showAsDropDown(ll_sort);
                    showedPopupWindow = sortPopupWindow;
                }
                break;
            case R.id.ll_classify:
                if(classifyPopupWindow.isShowing()){
                    classifyPopupWindow.dismiss();
                }else {
                    if(showedPopupWindow != null && showedPopupWindow.isShowing()){
                        showedPopupWindow.dismiss();
                    }
                    classifyPopupWindow.update();
                    classifyPopupWindow.showAsDropDown(ll_classify);
                    showedPopupWindow = classifyPopupWindow;
                }
                break;
        }
    }

    //用于监测popupWindow中的点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(OrganizationConditionSelectEvent event) {
        // Runs on the main thread. A null or empty field keeps its previous value, so each popup
        // can change one filter alone. The sort type is the exception: an address event with area
        // X and no sort type sets area to X and resets pxid from, say, 3 back to 1.
        if(event.getType() != null){
            type = event.getType();
        }
        if(event.getLabel() != null){
            label = event.getLabel();
        }

        if(event.getTag() != null){
            tag = event.getTag();
        }

        if(!StringUtil.nil(event.getTown())){
            town = event.getTown();
        }

        if(!StringUtil.nil(event.getArea())){
            area = event.getArea();
        }
        if(event.getSortType() != null){
            pxid = event.getSortType();
        }else {
            pxid = 1;
        }

        if(!StringUtil.nil(event.getTagInfo())){
            typeInfo = event.getTagInfo();
        }

        if(!StringUtil.nil(event.getSortTypeInfo())){
            sortInfo = event.getSortTypeInfo();
        }

        if(!StringUtil.nil(event.getArea())){
            area = event.getArea();
        }

        // Each header shows the chosen text, or a default caption when nothing has been chosen
        // yet.
        if(!StringUtil.nil(typeInfo)){
            tv_classify.setText(typeInfo);
        }else {
            tv_classify.setText("全部分类");
        }

        // The address header shows only area, even when the event also set town.
        if(!StringUtil.nil(area)){
            tv_address.setText(area);
        }else {
            tv_address.setText("全城");
        }

        if(!StringUtil.nil(sortInfo)){
            tv_sort.setText(sortInfo);
        }else {
            tv_sort.setText("智能排序");
        }

        // Stops a non-positive sort type from being sent, because the request would send an empty
        // pxid for any value of 0 or less.
        if(pxid <= 0){
            pxid = 1;
        }
        // Reloads from page 1 with the new filters, then closes whichever popup the selection came
        // from.
        getData();
        if(showedPopupWindow != null && showedPopupWindow.isShowing()){
            showedPopupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, events no longer arrive here, so onSelectEvent cannot write
        // to the unbound header TextViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending 101 and 102 messages, including the 300 ms retry loop, so none of them
        // runs after the fragment is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
