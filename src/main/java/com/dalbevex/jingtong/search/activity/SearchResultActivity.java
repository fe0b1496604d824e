/*
 * Shows search results for courses, organizations or news, choosing the server endpoint by
 * searchType (1, 2 or 3). Intent extras seed the keyword, type and type description; initView then
 * builds four drop-down filter popups and the pull-to-refresh list, and starts a first refresh. A
 * refresh asks for page 1 and replaces the current list, while load-more asks for the next page
 * and appends to it; both share the page, dataCount and filter fields. Filter choices arrive as
 * SearchSelectEvent over EventBus, including events this activity posts itself, and onSelectEvent
 * applies them and reruns the search. Submitted keywords are saved to SharedPreferences as a
 * ';'-joined record.
 */
package com.dalbevex.jingtong.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.activity.LessonActivity;
import com.dalbevex.jingtong.lesson.activity.OrganizationActivity;
import com.dalbevex.jingtong.lesson.adapter.AddressTownListAdapter;
import com.dalbevex.jingtong.lesson.adapter.LessonTypeListAdapter;
import com.dalbevex.jingtong.lesson.adapter.SortTypeListAdapter;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.domain.LessonLabel;
import com.dalbevex.jingtong.lesson.domain.LessonTag;
import com.dalbevex.jingtong.lesson.domain.LessonType;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.search.adapter.SearchLessonRecyclerViewAdapter;
import com.dalbevex.jingtong.search.adapter.SearchNewsRecyclerViewAdapter;
import com.dalbevex.jingtong.search.adapter.SearchOrganizationRecyclerViewAdapter;
import com.dalbevex.jingtong.search.domain.SearchLessonInfo;
import com.dalbevex.jingtong.search.domain.SearchNewsInfo;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All search state lives in instance fields: there is one result list and one adapter for each
 * search type, and only the pair that matches the current searchType is read or updated at any
 * moment.
 */
public class SearchResultActivity extends BaseActivity {
    private static final String TAG = SearchResultActivity.class.getSimpleName();
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.et_findbar)
    ClearEditText et_findbar;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recyclerView;
    @BindView(R.id.tv_choose_type)
    TextView tv_choose_type;
    @BindView(R.id.tv_no_message_tip)
    TextView tv_no_message_tip;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Footer row built in initRec; setRecFooterView attaches it only when a refresh returns no
     * rows.
     */
    private TextView tvFooter;
    private View viewFlooter;
    /**
     * The four drop-down filter popups are each built once in initPopupWindow and reused, not
     * recreated, on every tap.
     */
    private BasePopupWindow searchTypePopupWindow;
    private BasePopupWindow classifyPopupWindow;
    private BasePopupWindow addressPopupWindow;
    private BasePopupWindow sortPopupWindow;
    /**
     * Holds the popup shown last, so that the back button, the search button, onSelectEvent and
     * each popup's outer area can dismiss it without knowing which one is open.
     */
    private BasePopupWindow showedPopupWindow;//展示中的popupwindow
    private ListView lv_lesson_type, lv_town, lv_sort;
    private View searchTypeView, classifyView, addressView, sortView;
    private SearchLessonRecyclerViewAdapter lessonAdapter;
    private SearchOrganizationRecyclerViewAdapter organizationAdapter;
    private SearchNewsRecyclerViewAdapter newsAdapter;
    private SortTypeListAdapter sortAdapter;
    private String keyWord;

    /**
     * Sort id, sent as "pxid" to the course and organization endpoints; a value of zero or below
     * is sent as an empty string, and onSelectEvent falls back to 2, the value it starts with.
     */
    public int pxid = 2;
    /**
     * Stays -1 when the intent carries no "type" extra, and initClassifyData reads -1 as "no type
     * given". It is sent as text to all three endpoints, so -1 goes out as "-1".
     */
    public int type;//搜索类型
    /**
     * label and tag are set only by onSelectEvent, which puts them back to 0 when an event brings
     * a type but no label or tag.
     */
    public int label;//搜索标签
    public int tag;//搜索标签
    /**
     * An empty town or area means no filter. onSelectEvent stores the "全部" and "全城" choices as
     * empty strings, and the requests send null as "" as well.
     */
    public String town;//镇街
    public String area;//区域
    public String city;//城市
    /**
     * Number of the last page loaded. A successful refresh sets it to 1, each load-more raises it
     * before sending, and a load-more that gets a non-1 status lowers it again.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Total row count reported by the server on the last successful refresh; load-more is switched
     * off once the shown list reaches it.
     */
    private Long dataCount = 0L;
    /**
     * Description of the chosen type, shown on the classify bar and in the no-result tip;
     * onSelectEvent stores "全部" as empty.
     */
    private String typeInfo;
    private String sortInfo;
    /**
     * View id of the filter bar tapped last, or 0 when none is open; onViewClicked uses it so that
     * a second tap on the same bar closes its popup.
     */
    private int clickIndex = 0;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search_result;
    }

    /**
     * On API 19 and above, the empty header view is resized to the status bar height and shown;
     * below that it keeps its layout height. The soft keyboard is hidden in both cases.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            linearParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(linearParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
        EditorUtil.hideSoftKeyboard(this, et_findbar);
    }

    /**
     * Search history, loaded from preferences the first time getLocSearchRecord runs and kept in
     * memory after that; saveSearchHistory writes it back.
     */
    private List<String> historyList;

    /**
     * Runs only while historyList is null, so the stored record is read once per activity
     * instance. An empty record leaves the list empty; otherwise each ';'-separated part becomes
     * one entry, so "a;b" gives two entries.
     */
    private void getLocSearchRecord() {
        if (historyList == null) {
            historyList = new ArrayList<>();
            String record = SharedPreferenceUtil.getData("searchRecord");
            if (!StringUtil.nil(record)) {
                for (String s : record.split(";")) {
                    historyList.add(s);
                }
            }
        }
    }

    /**
     * activity的主要处理
     */
    @Override
    protected void initView() {
        // The order matters: getBundleData must run before initPopupWindow, because
        // initClassifyData there reads type and typeInfo and may replace keyWord. setSearchText
        // runs last so the search field shows that final keyWord. EventBus registration comes
        // before anything that can post a SearchSelectEvent.
        getLocSearchRecord();
        EventBus.getDefault().register(this);
        getBundleData();
        initFindBar();
        initPopupWindow();
        initRec();
        setSearchText();
    }

    /**
     * Copies keyWord into the search field and sets the type labels and filter bars to match
     * searchType. An empty but non-null keyWord clears the field, which the type-switch handlers
     * rely on.
     */
    private void setSearchText() {
        if (keyWord != null) {
            et_findbar.setText(keyWord);
        }
        switch (searchType) {
            case 1:
                tv_type.setText("搜课程");
                tv_choose_type.setText("搜课程");
                ll_classify.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.VISIBLE);
                ll_sort.setVisibility(View.VISIBLE);
                tv_sort.setText("离我最近");
                break;
            case 2:
                tv_type.setText("搜机构");
                tv_choose_type.setText("搜机构");
                ll_classify.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.VISIBLE);
                ll_sort.setVisibility(View.VISIBLE);
                tv_sort.setText("离我最近");
                break;
            // News search hides the sort and address bars, since the news requests send neither a
            // sort id nor location fields. The classify bar keeps whatever visibility it had
            // before.
            case 3:
                tv_type.setText("搜资讯");
                tv_choose_type.setText("搜资讯");
                ll_sort.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Each extra is read inside its own try block, so a failure on one is logged and the others
     * are still read. keyWord keeps its current value when the "keyword" extra is missing.
     */
    private void getBundleData() {
        try {
            if (getIntent().getStringExtra("keyword") != null) {
                keyWord = getIntent().getStringExtra("keyword");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e.toString());
        }
        try {
            type = getIntent().getIntExtra("type", -1);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e.toString());
        }
        try {
            typeInfo = getIntent().getStringExtra("typeDectript");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e.toString());
        }
        // Defaults to course search (1) when the caller gives no searchType.
        searchType = getIntent().getIntExtra("searchType", 1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the four popups and their content views, applies the shared settings, then fills each
     * list. The background set below is replaced by the transparent ColorDrawable that
     * setPopupWindowParam applies next, because that call comes later.
     */
    private void initPopupWindow() {
        searchTypePopupWindow = new BasePopupWindow(this);
        classifyPopupWindow = new BasePopupWindow(this);
        addressPopupWindow = new BasePopupWindow(this);
        sortPopupWindow = new BasePopupWindow(this);
        searchTypeView = LayoutInflater.from(this).inflate(R.layout.popupwindow_for_search_type, null);
        classifyView = LayoutInflater.from(this).inflate(R.layout.lesson_type_popup, null);
        addressView = LayoutInflater.from(this).inflate(R.layout.address_popup, null);
        sortView = LayoutInflater.from(this).inflate(R.layout.dialog_search_sort_type_popup, null);

        searchTypePopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(R.drawable.pop_window_bg));
        classifyPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(R.drawable.pop_window_bg));
        addressPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(R.drawable.pop_window_bg));
        sortPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(R.drawable.pop_window_bg));
        setPopupWindowParam(searchTypePopupWindow, searchTypeView);
        setPopupWindowParam(classifyPopupWindow, classifyView);
        setPopupWindowParam(addressPopupWindow, addressView);
        setPopupWindowParam(sortPopupWindow, sortView);
        initSearchTypeData();
        initClassifyData();
        initAddressData();
        initSortData();
    }

    /**
     * Wires the three search-type choices. All three handlers follow the same steps and differ
     * only in the searchType they set; the current choice is marked once at build time.
     */
    private void initSearchTypeData() {
        final TextView tv_search_lesson = (TextView) searchTypeView.findViewById(R.id.tv_search_lesson);
        final TextView tv_search_organization = (TextView) searchTypeView.findViewById(R.id.tv_search_organization);
        final TextView tv_search_news = (TextView) searchTypeView.findViewById(R.id.tv_search_news);
        SetTypeSelect(tv_search_lesson, tv_search_organization, tv_search_news);
        tv_search_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching type clears the keyword and resets the address and sort labels.
                // initRec then builds an adapter for the new type and refreshes. The event posted
                // next comes back to onSelectEvent on this same activity, which reapplies type and
                // typeInfo when typeInfo is set, puts label and tag back to 0, and refreshes
                // again.
                searchType = 1;
                keyWord = "";
                SearchSelectEvent event = new SearchSelectEvent();
                if (!StringUtil.nil(typeInfo)) {
                    event.setTagInfo(typeInfo);
                    event.setType(type);
                }
                tv_address.setText("全城");
                tv_sort.setText("离我最近");
                initRec();
                EventBus.getDefault().post(event);
                setSearchText();
                SetTypeSelect(tv_search_lesson, tv_search_organization, tv_search_news);
            }
        });
        tv_search_organization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType = 2;
                keyWord = "";
                SearchSelectEvent event = new SearchSelectEvent();
                if (!StringUtil.nil(typeInfo)) {
                    event.setTagInfo(typeInfo);
                    event.setType(type);
                }
                tv_address.setText("全城");
                tv_sort.setText("离我最近");
                initRec();
                EventBus.getDefault().post(event);
                setSearchText();
                SetTypeSelect(tv_search_lesson, tv_search_organization, tv_search_news);
            }
        });
        tv_search_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType = 3;
                keyWord = "";
                SearchSelectEvent event = new SearchSelectEvent();
                if (!StringUtil.nil(typeInfo)) {
                    event.setTagInfo(typeInfo);
                    event.setType(type);
                }
                tv_address.setText("全城");
                tv_sort.setText("离我最近");
                initRec();
                EventBus.getDefault().post(event);
                setSearchText();
                SetTypeSelect(tv_search_lesson, tv_search_organization, tv_search_news);

            }
        });
    }

    /**
     * Marks exactly one of the three views as selected to match searchType. A searchType outside 1
     * to 3 leaves every selection as it was.
     */
    private void SetTypeSelect(TextView tv1, TextView tv2, TextView tv3) {
        if (searchType == 1) {
            tv1.setSelected(true);
            tv2.setSelected(false);
            tv3.setSelected(false);
        } else if (searchType == 2) {
            tv1.setSelected(false);
            tv2.setSelected(true);
            tv3.setSelected(false);
        } else if (searchType == 3) {
            tv1.setSelected(false);
            tv2.setSelected(false);
            tv3.setSelected(true);
        }
    }

    /**
     * The sort adapter starts on the current pxid. Its search type is fixed here for the first
     * time and set again each time the sort popup opens, because searchType can change after this
     * runs.
     */
    private void initSortData() {
        final ListView lv_sort = (ListView) sortView.findViewById(R.id.lv_sort);
        sortAdapter = new SortTypeListAdapter(pxid);
        if (searchType == 1) {
            sortAdapter.setSearchType(1);

        } else {
            sortAdapter.setSearchType(2);
        }
        lv_sort.setAdapter(sortAdapter);
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchSelectEvent event = new SearchSelectEvent();
                // The row's item id is used as the sort id and the row's item as its label. The
                // event goes to onSelectEvent, which updates pxid and the sort label and
                // refreshes.
                event.setSortType((int) lv_sort.getAdapter().getItemId(position));
                event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * Attaches the town adapter only when the application-wide town list has at least one entry;
     * with a null or empty list, lv_town is left without an adapter.
     */
    private void initAddressData() {
        lv_town = (ListView) addressView.findViewById(R.id.lv_address_town);
        if (JingTongApplication.instance.addressTownList != null && JingTongApplication.instance.addressTownList.size() >= 1) {
            lv_town.setAdapter(new AddressTownListAdapter(addressView, JingTongApplication.instance.addressTownList));
        } else {
            if (JingTongApplication.instance.addressTownList != null && JingTongApplication.instance.addressTownList.size() >= 1) {
                lv_town.setAdapter(new AddressTownListAdapter(addressView, JingTongApplication.instance.addressTownList));
            }
        }
    }


    /**
     * Works only when the application-wide type list has loaded. When a type was passed in, it
     * marks the matching entry as selected and clears every other one. This list is shared by the
     * whole app, which is why onDestroy clears these flags again.
     */
    private void initClassifyData() {
        if (JingTongApplication.instance.typeList != null) {
            boolean isExist = false;
            if (type != -1) {
                for (int i = 0; i < JingTongApplication.instance.typeList.size(); i++) {
                    if (JingTongApplication.instance.typeList.get(i).getType() == type) {
                        JingTongApplication.instance.typeList.get(i).setSelect(true);
                        isExist = true;
                    } else {
                        JingTongApplication.instance.typeList.get(i).setSelect(false);
                    }
                }
            }
            // With no type passed (-1), the description becomes the search keyword instead. For
            // example, "typeDectript" = X with no "type" extra sets keyWord to X, leaves type at
            // -1, and the bar shows "全部分类".
            if (!isExist && type == -1) {
                keyWord = typeInfo;
            }
            // An empty description sets type to 0 even when a type was passed, so the request no
            // longer filters on that type.
            if (StringUtil.nil(typeInfo)) {
                type = 0;
            }
            if (!StringUtil.nil(typeInfo) && type != -1) {
                tv_classify.setText(typeInfo);
            } else {
                tv_classify.setText("全部分类");
            }
            lv_lesson_type = (ListView) classifyView.findViewById(R.id.lv_lesson_type);
            lv_lesson_type.setAdapter(new LessonTypeListAdapter(classifyView, JingTongApplication.instance.typeList));
        }
    }

    /**
     * Every layout passed in must contain ll_other, because its click listener is set with no null
     * check. Tapping that area dismisses whichever popup is currently showing.
     */
    private void setPopupWindowParam(BasePopupWindow pop, View convertView) {
        final LinearLayout ll_other = (LinearLayout) convertView.findViewById(R.id.ll_other);//PopupWindow内边距
        pop.setmWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
        pop.setmHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度
        pop.setContentView(convertView);//设置显示内容
        ll_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                    showedPopupWindow.dismiss();
                }

            }
        });
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setFocusable(false);//设置菜单是否可以获得用户焦点
        pop.setOutsideTouchable(true);//设置菜单外其他地方是否可点击
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRec() {
        // Runs on start and again on every search-type switch. Each run rebuilds the layout
        // manager, the refresh listener, the adapter and the footer, then starts a refresh. The
        // listener sends pull-to-refresh to getData and load-more to loadMore.
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommonUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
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
        ptr_recyclerView.setRefreshLimitHeight(100);
        // Only the adapter for the current searchType is created and attached. The adapters of the
        // other types keep whatever they held before, and the fetch handlers use the adapter field
        // that matches their type.
        if (searchType == 1)//搜课程
        {
            lessonAdapter = new SearchLessonRecyclerViewAdapter(ptr_recyclerView.getContext(), new ArrayList<SearchLessonInfo>());
            ptr_recyclerView.setAdapter(lessonAdapter);

        } else if (searchType == 2)//搜机构
        {
            organizationAdapter = new SearchOrganizationRecyclerViewAdapter(ptr_recyclerView.getContext(), new ArrayList<OrganizationListItem>());
            ptr_recyclerView.setAdapter(organizationAdapter);
        } else if (searchType == 3)//搜资讯
        {
            newsAdapter = new SearchNewsRecyclerViewAdapter(ptr_recyclerView.getContext(), new ArrayList<SearchNewsInfo>());
            ptr_recyclerView.setAdapter(newsAdapter);
        }
        // The footer view is rebuilt here each time. setRecFooterView adds this newest instance
        // when a refresh returns nothing.
        viewFlooter = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.item, null, false);
        tvFooter = (TextView) viewFlooter.findViewById(R.id.text_view);
        tvFooter.setText("暂无搜索结果");
        tvFooter.setTextSize(CommonUtil.dp2px(12));
        // Starts the first search with the filters as they are now; every later search also runs
        // through ptr_recyclerView.onRefresh.
        ptr_recyclerView.onRefresh();
    }


    private int searchType = 1;

    /**
     * Routes a refresh to the fetch for the current searchType; any other value does nothing.
     */
    private void getData() {
        switch (searchType) {
            case 1:
                initLessonData();
                break;
            case 2:
                initOrganizationData();
                break;
            case 3:
                initNewsData();
                break;
        }
    }

    /**
     * Shows the tip when the list for the current type is empty or has never been created, and
     * hides it otherwise. The text names the keyword when there is one; failing that it names
     * typeInfo, and failing both it shows a general message.
     */
    private void displayNoMessageTip() {
        switch (searchType) {
            case 1:
                if (StringUtil.isEmptyList(lessonList)) {
                    tv_no_message_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_no_message_tip.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (StringUtil.isEmptyList(organizationList)) {
                    tv_no_message_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_no_message_tip.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (StringUtil.isEmptyList(newsList)) {
                    tv_no_message_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_no_message_tip.setVisibility(View.GONE);
                }
                break;
        }
        if (!StringUtil.nil(keyWord)) {
            tv_no_message_tip.setText("未搜索到相关" + keyWord);
        } else {
            if (StringUtil.nil(typeInfo)) {
                tv_no_message_tip.setText("未搜索到相关信息");
            } else {
                tv_no_message_tip.setText("未搜索到相关信息" + typeInfo);
            }
        }
    }

    /**
     * Adds the "no result" footer when isAdd is true. Otherwise it removes all footers, but only
     * if at least one is attached.
     */
    private void setRecFooterView(boolean isAdd) {
        if (ptr_recyclerView != null) {
            if (isAdd) {
                ptr_recyclerView.addFooterView(viewFlooter);
            } else {
                if (ptr_recyclerView.getFooterViews().size() > 0) {
                    ptr_recyclerView.removeAllFooterViews();
                }
            }
        }
    }

    /**
     * These lists are created on the first successful response for their type. displayNoMessageTip
     * treats a list that is still null the same as an empty one.
     */
    private List<SearchLessonInfo> lessonList;
    private List<OrganizationListItem> organizationList;
    private List<SearchNewsInfo> newsList;

    /**
     * 获取课程列表list
     */
    private void initLessonData() {
        // Refresh fetch for courses. It always asks for page 1 and replaces the list with what the
        // server sends.
        NetworkTask networkTask = new NetworkTask(CommonUtil.getContext(), "/API/Zxglb/search", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchLessonInfo> mInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SearchLessonInfo>>() {

                });
                LogUtil.e(TAG, "------>>lessonData=" + resultDate.toString());
                // The old rows are dropped from both the list and the adapter before the new page
                // is added, so a refresh never appends to earlier results.
                if (lessonList == null) {
                    lessonList = new ArrayList<>();
                } else if (!StringUtil.isEmptyList(lessonList)) {
                    lessonList.clear();
                    lessonAdapter.clear();
                }
                // Only status 1 updates dataCount, fills the list and resets page to 1. On any
                // other status, dataCount keeps the value from the last successful refresh.
                if (mInfo.getStatus() == 1) {
                    dataCount = mInfo.getCount();
                    lessonList.addAll(mInfo.getInfo());
                    lessonAdapter.add(lessonList);
                    page = 1;
                    if (StringUtil.isEmptyList(lessonList)) {
                        setRecFooterView(true);
                    } else {
                        setRecFooterView(false);
                    }
                } else {
                    lessonAdapter.notifyDataSetChanged();
                }
                ptr_recyclerView.setRefreshComplete();
                // Load-more stays on while fewer rows are shown than the server total. For
                // example, 10 rows of 35 keeps it on, while 10 rows of 10 turns it off.
                if (lessonList != null && lessonList.size() >= dataCount) {
                    ptr_recyclerView.setLoadingMoreEnabled(false);
                } else {
                    ptr_recyclerView.setLoadingMoreEnabled(true);
                }
                displayNoMessageTip();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                ptr_recyclerView.setRefreshFail();
            }
        });
        // The parameters are sent as name/value pairs. A latitude or longitude of zero or below is
        // sent as an empty string, as is any null text field.
        networkTask.execute(
                "keywords", keyWord == null ? "" : keyWord,
                "page", "1",
                "pagesize", "" + pagesize,
                "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City,
                "town", town == null ? "" : town,
                "area", area == null ? "" : area,
                "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_longitude + "",
                "type", type + "",
                "label", label + "",
                "tag", tag + "",
                "pxid", pxid <= 0 ? "" : pxid + ""
        );

    }

    /**
     * 获取机构列表list
     */
    private void initOrganizationData() {
        // Refresh fetch for organizations, following the same flow as initLessonData. The
        // difference is that a non-1 status also clears the adapter here.
        NetworkTask networkTask = new NetworkTask(CommonUtil.getContext(), "/API/User/jgsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<OrganizationListItem> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<OrganizationListItem>>() {

                });
                if (organizationList == null) {
                    organizationList = new ArrayList<OrganizationListItem>();
                } else if (!StringUtil.isEmptyList(organizationList)) {
                    organizationList.clear();
                    organizationAdapter.clear();
                }
                if (info.getStatus() == 1) {
                    dataCount = info.getCount();
                    organizationList.addAll(info.getInfo());
                    organizationAdapter.add(organizationList);
                    page = 1;
                    if (StringUtil.isEmptyList(organizationList)) {
                        setRecFooterView(true);
                    } else {
                        setRecFooterView(false);
                    }
                } else {
                    organizationAdapter.clear();
                }
                ptr_recyclerView.setRefreshComplete();
                if (organizationList != null && organizationList.size() >= dataCount) {
                    ptr_recyclerView.setLoadingMoreEnabled(false);
                } else {
                    ptr_recyclerView.setLoadingMoreEnabled(true);
                }

                displayNoMessageTip();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                ptr_recyclerView.setRefreshFail();
            }
        });
        networkTask.execute(
                "keywords", keyWord == null ? "" : keyWord,
                "page", "1",
                "pagesize", pagesize + "",
                "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City,
                "town", town == null ? "" : town,
                "area", area == null ? "" : area,
                "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_longitude + "",
                "type", type + "",
                "label", label + "",
                "tag", tag + "",
                "pxid", pxid <= 0 ? "" : pxid + ""
        );
    }


    /**
     * 获取资讯列表list
     */
    private void initNewsData() {
        // Refresh fetch for news, following the same flow as the other two. It sends only the
        // keyword, paging and type, with no location or sort fields.
        NetworkTask networkTask = new NetworkTask(CommonUtil.getContext(), "/API/Jgzxb/zxsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchNewsInfo> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SearchNewsInfo>>() {

                });
                if (newsList == null) {
                    newsList = new ArrayList<SearchNewsInfo>();
                } else if (!StringUtil.isEmptyList(newsList)) {
                    // Removing the list from itself empties it, just as clear() does in the other
                    // two handlers.
                    newsList.removeAll(newsList);
                    newsAdapter.clear();
                }
                if (info.getStatus() == 1) {
                    dataCount = info.getCount();
                    newsList.addAll(info.getInfo());
                    // Every entry whose type equals 9 is given news type 2, and every other entry
                    // is given news type 1. This is set before the list is passed to newsAdapter.
                    for (SearchNewsInfo searchNewsInfo : newsList) {
                        if (searchNewsInfo.getType() == 9) {
                            searchNewsInfo.setNewsType(2);
                        } else {
                            searchNewsInfo.setNewsType(1);
                        }
                    }
                    newsAdapter.add(newsList);
                    page = 1;
                    if (StringUtil.isEmptyList(newsList)) {
                        setRecFooterView(true);
                    } else {
                        setRecFooterView(false);
                    }
                } else {
                    newsAdapter.clear();
                }
                ptr_recyclerView.setRefreshComplete();
                // Here load-more is switched off only when newsList is null; unlike the other two
                // handlers, the list size is not compared with dataCount.
                if (newsList == null) {
                    ptr_recyclerView.setLoadingMoreEnabled(false);
                }
                displayNoMessageTip();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                ptr_recyclerView.setRefreshFail();
            }
        });
        networkTask.execute(
                "keywords", keyWord == null ? "" : keyWord,
                "page", "1",
                "pagesize", pagesize + "",
                "type", type + ""
        );
    }

    /**
     * Routes a load-more request to the fetch for the current searchType.
     */
    private void loadMore() {
        switch (searchType) {
            case 1:
                loadMoreLesson();
                break;
            case 2:
                loadMoreOrganization();
                break;
            case 3:
                loadMoreNews();
                break;
        }
    }

    /**
     * 加载搜索课程更多
     */
    private void loadMoreLesson() {
        // Next-page fetch for courses. page is raised before the request is built, so after a
        // refresh (page 1) the first load-more asks for page 2.
        NetworkTask networkTask = new NetworkTask(CommonUtil.getContext(), "/API/Zxglb/search", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchLessonInfo> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SearchLessonInfo>>() {
                });
                // Status 1 with an empty page adds nothing and leaves page at its raised value.
                // Status 1 with rows appends them to lessonList.
                if (info.getStatus() == 1) {
                    if (!StringUtil.isEmptyList(info.getInfo())) {
                        if (lessonList == null) {
                            lessonList = new ArrayList<SearchLessonInfo>();
                        }
                        lessonList.addAll(info.getInfo());
                        // The adapter is cleared and given the whole list again, not just the new
                        // rows, so the adapter keeps the same rows as lessonList.
                        lessonAdapter.clear();
                        lessonAdapter.add(lessonList);
                    }
                } else {
                    // On a non-1 status, page goes back down, so the next load-more asks for the
                    // same page number again.
                    page--;
                    showToast("没有更多");
                }
                ptr_recyclerView.setLoadMoreComplete();
                judgeCanLoadMore(lessonList);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                ptr_recyclerView.setLoadMoreFail();
            }
        });
        networkTask.execute(
                "keywords", keyWord == null ? "" : keyWord,
                "page", ++page + "",
                "pagesize", pagesize + "",
                "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City,
                "town", town == null ? "" : town,
                "area", area == null ? "" : area,
                "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_longitude + "",
                "type", type + "",
                "label", label + "",
                "tag", tag + "",
                "pxid", pxid <= 0 ? "" : pxid + ""
        );
    }

    /**
     * 加载更多机构
     */
    private void loadMoreOrganization() {
        // Next-page fetch for organizations, using the same paging, append and roll-back steps as
        // loadMoreLesson.
        NetworkTask networkTask = new NetworkTask(CommonUtil.getContext(), "/API/User/jgsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<OrganizationListItem> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<OrganizationListItem>>() {
                });
                if (info.getStatus() == 1) {
                    if (!StringUtil.isEmptyList(info.getInfo())) {
                        if (organizationList == null) {
                            organizationList = new ArrayList<OrganizationListItem>();
                        }
                        organizationList.addAll(info.getInfo());
                        organizationAdapter.clear();
                        organizationAdapter.add(organizationList);
                    }
                } else {
                    page--;
                    showToast("没有更多");
                    Toast.makeText(SearchResultActivity.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
                ptr_recyclerView.setLoadMoreComplete();
                judgeCanLoadMore(organizationList);

            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                ptr_recyclerView.setLoadMoreFail();
            }
        });
        networkTask.execute(
                "keywords", keyWord == null ? "" : keyWord,
                "page", ++page + "",
                "pagesize", pagesize + "",
                "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City,
                "town", town == null ? "" : town,
                "area", area == null ? "" : area,
                "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_longitude + "",
                "type", type + "",
                "label", label + "",
                "tag", tag + "",
                "pxid", pxid <= 0 ? "" : pxid + ""
        );
    }

    /**
     * 加载搜索资讯更多
     */
    private void loadMoreNews() {
        // Next-page fetch for news, using the same paging steps. The type-9 mapping runs again
        // over the whole list after the new rows are appended.
        NetworkTask networkTask = new NetworkTask(CommonUtil.getContext(), "/API/Jgzxb/zxsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchNewsInfo> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SearchNewsInfo>>() {
                });
                LogUtil.e(TAG, "--->>" + resultDate);
                if (info.getStatus() == 1) {
                    if (!StringUtil.isEmptyList(info.getInfo())) {
                        if (newsList == null) {
                            newsList = new ArrayList<SearchNewsInfo>();
                        }
                        newsList.addAll(info.getInfo());
                        for (SearchNewsInfo searchNewsInfo : newsList) {
                            if (searchNewsInfo.getType() == 9) {
                                searchNewsInfo.setNewsType(2);
                            } else {
                                searchNewsInfo.setNewsType(1);
                            }
                        }
                        newsAdapter.clear();
                        newsAdapter.add(newsList);
                    }
                } else {
                    page--;
                    showToast("没有更多");
                }
                ptr_recyclerView.setLoadMoreComplete();
                judgeCanLoadMore(newsList);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                ptr_recyclerView.setLoadMoreFail();
            }
        });
        networkTask.execute(
                "keywords", keyWord == null ? "" : keyWord,
                "page", ++page + "",
                "pagesize", pagesize + "",
                "type", type + ""
        );
    }

    /**
     * Only ever switches load-more off; the refresh handlers are what switch it back on. For
     * example, with dataCount 23 and pages of 10, the list grows to 10, then 20, then 23, and at
     * 23 load-more is turned off.
     */
    private void judgeCanLoadMore(List list) {
        if (list == null) {
            ptr_recyclerView.setLoadingMoreEnabled(false);
        } else if (list.size() >= dataCount) {
            ptr_recyclerView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    protected void initEvent() {
        // Clearing the field also clears keyWord, but no new search starts until the user submits.
        et_findbar.setOnCleanListener(new ClearEditText.OnCleanListener() {
            @Override
            public void onClean() {
                keyWord = "";
            }
        });

        et_findbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action saves the typed keyword to history and starts a refresh.
                // Returning true tells the editor the action was handled; any other action returns
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = et_findbar.getText().toString();
                    EditorUtil.hideSoftKeyboard(SearchResultActivity.this, et_findbar);
                    saveSearchHistory();
                    ptr_recyclerView.onRefresh();
                    return true;
                }
                return false;
            }
        });
        // position is one higher than the list index, so position 1 opens entry 0 of the list for
        // the current type.
        ptr_recyclerView.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = null;
                if (searchType == 1)//搜课程
                {
                    // Converts the course result into KCInfo by writing it to JSON and reading it
                    // back, so only fields whose names match carry over. Start type 2 is set
                    // before the result is handed to LessonActivity.
                    JSONObject jsonObj = (JSONObject) JSON.toJSON(lessonList.get(position - 1));
                    String lessonData = JSON.toJSONString(jsonObj);
                    LogUtil.e(TAG, "turn=" + lessonData);
                    KCInfo kcInfo = JSONObject.parseObject(lessonData, new TypeReference<KCInfo>() {
                    });
                    kcInfo.setStartType(2);
                    intent = new Intent(SearchResultActivity.this, LessonActivity.class);
                    intent.putExtra("infos", kcInfo);
                } else if (searchType == 2)//搜机构
                {
                    intent = new Intent(SearchResultActivity.this, OrganizationActivity.class);
                    intent.putExtra("infos", organizationList.get(position - 1));
                } else if (searchType == 3)//搜资讯
                {
                    intent = new Intent(SearchResultActivity.this, NewsInfoActivity1.class);
                    // A news entry is opened by its fid, title and numeric type, and the type is
                    // passed as a String.
                    intent.putExtra("fid", newsList.get(position - 1).getFid());
                    intent.putExtra("title", newsList.get(position - 1).getTitle());
                    intent.putExtra("type", String.valueOf(newsList.get(position - 1).getType()));
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Each filter bar works as a toggle through clickIndex. A first tap on a bar opens its popup
     * below ll_search; a second tap on the same bar dismisses the popup shown last and resets
     * clickIndex to 0 without opening anything.
     */
    @OnClick({R.id.img_return, R.id.ll_type, R.id.ll_classify, R.id.ll_address, R.id.img_search, R.id.ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                    showedPopupWindow.dismiss();
                }
                finish();
                break;
            case R.id.ll_type:
                // When a popup is closed by its outer area, clickIndex is not reset. The next tap
                // on that same bar then only resets clickIndex, and a further tap is needed to
                // open it again.
                if (clickIndex == R.id.ll_type) {
                    if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                        showedPopupWindow.dismiss();
                    }
                    clickIndex = 0;
                    break;
                } else {
                    clickIndex = R.id.ll_type;
                }
                EditorUtil.hideSoftKeyboard(SearchResultActivity.this, et_findbar);
                if (searchTypePopupWindow != null && !searchTypePopupWindow.isShowing()) {
                    searchTypePopupWindow.showAsDropDown(ll_search);
                    CommonUtil.setBgAlpha(1.0f, this);
                    showedPopupWindow = searchTypePopupWindow;
                }
                break;
            case R.id.ll_classify:
                if (clickIndex == R.id.ll_classify) {
                    if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                        showedPopupWindow.dismiss();
                    }
                    clickIndex = 0;
                    break;
                } else {
                    clickIndex = R.id.ll_classify;
                }
                EditorUtil.hideSoftKeyboard(SearchResultActivity.this, et_findbar);
                if (classifyPopupWindow != null && !classifyPopupWindow.isShowing()) {
                    classifyPopupWindow.showAsDropDown(ll_search);
                    CommonUtil.setBgAlpha(1.0f, this);
                    showedPopupWindow = classifyPopupWindow;
                }
                break;
            case R.id.ll_address:
                if (clickIndex == R.id.ll_address) {
                    if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                        showedPopupWindow.dismiss();
                    }
                    clickIndex = 0;
                    break;
                } else {
                    clickIndex = R.id.ll_address;
                }
                EditorUtil.hideSoftKeyboard(SearchResultActivity.this, et_findbar);
                if (addressPopupWindow != null && !addressPopupWindow.isShowing()) {
                    addressPopupWindow.showAsDropDown(ll_search);
                    CommonUtil.setBgAlpha(1.0f, this);
                    showedPopupWindow = addressPopupWindow;
                }
                break;
            case R.id.ll_sort:
                if (clickIndex == R.id.ll_sort) {
                    if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                        showedPopupWindow.dismiss();
                    }
                    clickIndex = 0;
                    break;
                } else {
                    clickIndex = R.id.ll_sort;
                }
                EditorUtil.hideSoftKeyboard(SearchResultActivity.this, et_findbar);
                if (sortPopupWindow != null && !sortPopupWindow.isShowing()) {
                    // The sort list is switched to match the current searchType and redrawn each
                    // time it opens, because the user may have changed the search type since it
                    // was built.
                    if (searchType == 1) {
                        sortAdapter.setSearchType(1);
                    } else {
                        sortAdapter.setSearchType(2);
                    }
                    sortAdapter.notifyDataSetChanged();
                    sortPopupWindow.showAsDropDown(ll_search);
                    CommonUtil.setBgAlpha(1.0f, this);
                    showedPopupWindow = sortPopupWindow;
                }
                break;
            case R.id.img_search:
                if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
                    showedPopupWindow.dismiss();
                }
                // The search button closes any open popup and takes the keyword from the field. It
                // refreshes first and saves to history after, which is the reverse of the IME
                // path.
                keyWord = et_findbar.getText().toString();
                EditorUtil.hideSoftKeyboard(SearchResultActivity.this, et_findbar);
                ptr_recyclerView.onRefresh();
                saveSearchHistory();
                break;
        }
    }

    /**
     * Does something only for a non-empty keyword that is not already in historyList, which it
     * appends to the end. It then builds the ';'-joined record that getLocSearchRecord splits,
     * saves it and posts a history-refresh event.
     */
    private void saveSearchHistory() {
        if (!StringUtil.nil(keyWord) && !historyList.contains(keyWord)) {
            if (historyList.contains(keyWord)) {
                //如果列表里有相同的搜索记录的话，就删除它，并且将其添加到列表的最前面
                historyList.remove(keyWord);
                if (historyList.size() > 0) {
                    historyList.set(0, keyWord);//放到第一位的位置
                } else {
                    historyList.add(keyWord);
                }
            } else {
                historyList.add(keyWord);
            }
            // Puts the submitted keyword back into the search field.
            et_findbar.setText(keyWord);
            String str_history = historyList.get(0);
            // Once the list holds nine or more entries, the oldest one at index 0 is removed. The
            // first part of the record is read before that removal happens.
            if (historyList.size() >= 9) {
                historyList.remove(0);
            }
            for (int i = 1; i < historyList.size(); i++) {
                str_history += ";" + historyList.get(i);
            }
            SharedPreferenceUtil.SaveData("searchRecord", str_history);
            EventBus.getDefault().post(EventStatuTag.REFRESHHISTORYLIST);
        }
    }

    /**
     * Applies a filter change on the main thread and restarts the search from page 1. It receives
     * events posted by this activity's own type and sort lists as well as any others posted to the
     * default bus, and each field changes only when the event carries a value for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SearchSelectEvent event) {

        // getType, getLabel, getTag and getSortType return boxed values, where null means "not in
        // this event". A new type with no label or tag puts those two back to 0, so older
        // sub-filters do not carry over to the new type.
        if (event.getType() != null) {
            type = event.getType();
        }

        if (event.getLabel() != null) {
            label = event.getLabel();
        } else if (event.getType() != null) {
            label = 0;
        }
        if (event.getTag() != null) {
            tag = event.getTag();
        } else if (event.getType() != null) {
            tag = 0;
        }
        // Empty or null town and area values leave the current filter unchanged. The "全部" and "全城"
        // choices clear it.
        if (!StringUtil.nil(event.getTown())) {
            town = event.getTown();
            if (town.equals("全部")) {
                town = "";
            }
        }
        if (!StringUtil.nil(event.getArea())) {
            area = event.getArea();
            if (area.equals("全城")) {
                area = "";
            }
        }
        if (event.getSortType() != null) {
            pxid = event.getSortType();
        }
        // The sort list's selection follows pxid after every event, including events that only
        // change other filters.
        sortAdapter.setSelectIndex(pxid);

        if (!StringUtil.nil(event.getTagInfo())) {
            typeInfo = event.getTagInfo();
            if (typeInfo.equals("全部")) {
                typeInfo = "";
            }
        }
        if (!StringUtil.nil(event.getSortTypeInfo())) {
            sortInfo = event.getSortTypeInfo();
        }

        // Updates the three bar labels from the merged state. Each bar falls back to its default
        // text when its value is empty, and the classify bar also does so while type is -1.
        if (!StringUtil.nil(typeInfo) && type != -1) {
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
            tv_sort.setText("离我最近");
        }
        // A sort id of zero or below is replaced by 2 before the refresh below uses it in the
        // request.
        if (pxid <= 0) {
            pxid = 2;//离我最近
        }
        // page is set back to 1 before the refresh; the dismissal below comes after
        // ptr_recyclerView.onRefresh is called.
        page = 1;
        ptr_recyclerView.onRefresh();
        if (showedPopupWindow != null && showedPopupWindow.isShowing()) {
            showedPopupWindow.dismiss();
        }
    }

    /**
     * Clears the selection flags on the application-wide type, label and tag tree. That tree
     * outlives this activity, and initClassifyData marks selections on it.
     */
    private void clearSearchCondition() {
        List<LessonType> lessonTypes = JingTongApplication.instance.typeList;
        if (lessonTypes == null) {
            return;
        }
        for (LessonType lessonType : lessonTypes) {
            lessonType.setSelect(false);
            if (lessonType.getLabellist() != null) {
                for (LessonLabel lessonLabel : lessonType.getLabellist()) {
                    lessonLabel.setSelect(false);
                    if (lessonLabel.getTaglist() != null) {
                        for (LessonTag lessonTag : lessonLabel.getTaglist()) {
                            lessonTag.setSelect(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters from EventBus to balance the registration in initView, so events are not
     * delivered to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSearchCondition();
        EventBus.getDefault().unregister(this);
        ImageUtil.releaseImage(this);
    }
}
