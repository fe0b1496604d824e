/*
 * Shows organization search results for a keyword and lets the user narrow them by category, area
 * and sort order through three filter tabs. The result list, the loading overlay and the filter
 * panels all sit inside frames supplied by a FramePopupWindow wrapped around llContainer. Filter
 * choices arrive either directly (the category grid) or as SearchSelectEvent posts on EventBus.
 * Each choice updates shared filter fields (type, town, area, pxid), closes the panel and reruns
 * the page-1 request through gotoSearch and initData. Pull-down refresh replaces the list, pull-up
 * appends the next page, and setFooterView uses the server's total count to decide whether more
 * pages can load.
 */
package com.dalbevex.jingtong.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.CacheManager;
import com.dalbevex.jingtong.base.application.FileCacheType;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MyLinearLayoutManage;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.popupwindow.FramePopupWindow;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity;
import com.dalbevex.jingtong.search.adapter.Organization.OrganizationTypeGDAdapter;
import com.dalbevex.jingtong.search.adapter.Organization.SearchOrganizationAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.SortTypeListAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.TownListAdapter;
import com.dalbevex.jingtong.search.domain.organization.OrganizationTypeInfo;
import com.dalbevex.jingtong.search.domain.organization.SearchOrganizationBean;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;
import com.dalbevex.jingtong.search.layout.SearchTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchForOrganizationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_sanjiao)
    ImageView imgSanjiao;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ed_input)
    ClearEditText edInput;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private Context mContext;
    private Handler mhandler;
    private SearchTypePopupWindow popupWindow;
    private InputMethodManager mInputMethodManager;
    private String keyword;
    private FramePopupWindow popWindow;
    private FrameLayout contentView;
    private FrameLayout tabView;
    private FrameLayout popView;
    /**
     * Which filter panel is open: 1 is the category grid, 2 the area list, 3 the sort list and -1
     * none; onClick, changCoditionList and changArrowsD all switch on these same values.
     */
    private int currentPos = -1;
    private String sortInfo;
    private String area;
    private String town;
    private List<OrganizationTypeInfo> typeInfos;
    /**
     * Category id sent as the "type" parameter; it starts from the "type" intent extra (0 when
     * absent) and is replaced when a grid item is tapped.
     */
    private int type = 0;
    private String typeInfo = "";
    private OrganizationTypeGDAdapter typyAdapter;
    private TextView tvClassify;
    private TextView tvArea;
    private TextView tvSort;
    private ImageView imgClassify;
    private ImageView imgArea;
    private ImageView imgSort;
    private View viewPopType;
    private View viewPopAddress;
    private View viewPopSort;
    private View viewTab;
    private GridView gdType;
    private PullToRefreshRecyclerView ptrContent;
    private List<SearchOrganizationBean> organizationBeanList;
    private SearchOrganizationAdapter organizationAdapter;
    private SortTypeListAdapter sortAdapter;
    /**
     * Sort id sent as "pxid"; a sort row choice replaces it with the matching value from
     * sortType2_pixd.
     */
    private int pxid = 2;//排序
    private int label = 0;//标签
    private int tag = 0;//特征
    private ListView lv_town;
    private String[] sortAge = new String[]{"幼儿班", "儿童班", "少儿班", "少年班"};
    private int age = -1;//年龄
    private AnimationDrawable animationDrawable;
    ImageView img_animator;
    /**
     * Page number of the latest request: getData resets it to 1, and loadMore increments it before
     * sending and steps it back when the reply is empty.
     */
    private int page = 1;
    /**
     * Total result count from the last page-1 reply, forced to 0 when that reply is empty;
     * setFooterView compares it with the list size.
     */
    private Long count = 0L;
    private View viewFlooter;
    private TextView tvFooter;
    /**
     * Maps a sort list row to its pxid: row 0 gives 1, row 1 gives 2.
     */
    private Integer[] sortType2_pixd = new Integer[]{1, 2};
    private ListView lv_sort;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search_for_organization;
    }

    /**
     * On KitKat and later, sets the emptyHead spacer to the status bar height and shows it, so the
     * header sits below the status bar; it also sets up the input method manager.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
        initUtil();
    }

    private void initUtil() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Reads the keyword, type and typeDectript extras, then takes the organization types from the
     * application; if that list is empty it asks MainActivity to fetch the types and, if the list
     * is still empty, reads the file cache.
     */
    private void getIntentDate() {
        keyword = getIntent().getStringExtra("keyword");
        type = getIntent().getIntExtra("type", 0);
        typeInfo = getIntent().getStringExtra("typeDectript");
        typeInfos = JingTongApplication.instance.organizationTypeInfos;
        if (StringUtil.isEmptyList(typeInfos)) {
            MainActivity.instance.getOrganizationType();
        }
        if (StringUtil.isEmptyList(typeInfos)) {//没有数据再次获取缓存
            getTypeCache();
        }
    }

    /**
     * Parses the cached type JSON and uses it only when its status is 1 and it has info. For
     * example, three cached types become a four-entry list, with the added entry at index 0.
     */
    private void getTypeCache() {
        String typeData = CacheManager.newInstance(this).getFileCacheStringData(FileCacheType.OrganizationType);
        if (!StringUtil.nil(typeData)) {
            ResultListInfo<OrganizationTypeInfo> result = JSON.parseObject(typeData, new TypeReference<ResultListInfo<OrganizationTypeInfo>>() {
            });
            if (result.getStatus() == 1 && result.getInfo() != null) {
                OrganizationTypeInfo bean = new OrganizationTypeInfo();
                bean.setType(0);
                bean.setTypedescript("全部");
                typeInfos = result.getInfo();
                // The inserted entry has type 0, which equals the default "type" extra, so
                // initPopType selects it when no category was passed in.
                typeInfos.add(0, bean);
            }
        }
    }

    View ll_loading;

    /**
     * Inflates the loading overlay only once. Later calls reuse the same view and just restart the
     * animation.
     */
    private void initLoadingDialog() {
        if (ll_loading == null) {
            ll_loading = LayoutInflater.from(this).inflate(R.layout.loading_animator, null);//添加菜板布局
            // Appending it as the last child draws it above the children added earlier, including
            // the result list.
            contentView.addView(ll_loading, contentView.getChildCount());

        }
        if (img_animator == null) {
            img_animator = (ImageView) ll_loading.findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    /**
     * Sets refresh_animator_1 again on each call and casts the drawable, so that resource must be
     * an animation drawable or the cast throws.
     */
    private void startAnimator(ImageView imgAnimator) {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    //停止动画
    private void stopAnimator() {
        // Called from both request callbacks and from onDestroy; the null checks make it do
        // nothing if initLoadingDialog never ran.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * The order of calls here matters: intent data must be read before initPopView builds the
     * category grid from typeInfos and type.
     */
    @Override
    protected void initView() {
        // Registering this early means events can arrive before ptrContent exists; gotoSearch
        // checks for that, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        getIntentDate();
        // Must be set before initPopView, because initPopAddress passes mContext to
        // TownListAdapter.
        mContext = this;
        organizationBeanList = new ArrayList<>();
        initFindBar();
        if (mhandler == null) {
            initHandler();
        }
        tvTitle.setText("机构");
        edInput.setText(StringUtil.nil(keyword) ? "" : keyword);
        // contentView only exists after this call, and the list is added to it further down.
        initPopView();
        ptrContent = new PullToRefreshRecyclerView(this);
        MyLinearLayoutManage layoutManager = new MyLinearLayoutManage(CommonUtil.getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        ptrContent.setLayoutManager(layoutManager);
        ptrContent.setPullRefreshEnabled(true);
        ptrContent.setLoadingMoreEnabled(true);
        ptrContent.displayLastRefreshTime(true);
        // Pull-down runs getData, which replaces the list with page 1; pull-up runs loadMore,
        // which appends the next page.
        ptrContent.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        ptrContent.setRefreshLimitHeight(100);
        // A single footer serves for both the no-results text and the end-of-list text;
        // setFooterView picks the text and the visibility.
        viewFlooter = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.item, null);
        tvFooter = (TextView) viewFlooter.findViewById(R.id.text_view);
        tvFooter.setText("暂无搜索结果");
        tvFooter.setTextSize(14);
        tvFooter.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
        ptrContent.addFooterView(viewFlooter);
        contentView.addView(ptrContent);
        organizationAdapter = new SearchOrganizationAdapter(this, organizationBeanList);
        ptrContent.setAdapter(organizationAdapter);
    }

    /**
     * Gets the content, tab and popup frames from the popup window, stacks the three filter panels
     * in the popup frame with all of them hidden, and adds the tab bar.
     */
    private void initPopView() {
        popWindow = new FramePopupWindow(this, llContainer);
        contentView = popWindow.getContentView();
        tabView = popWindow.getTabView();
        popView = popWindow.getPopupView();
        viewPopType = LayoutInflater.from(this).inflate(R.layout.pop__for_search_news_type, null);
        viewPopAddress = LayoutInflater.from(this).inflate(R.layout.item_pop_view_area, null);
        viewPopSort = LayoutInflater.from(this).inflate(R.layout.item_pop_view_sort, null);
        viewTab = LayoutInflater.from(this).inflate(R.layout.item_tab_view_for_organization, null);

        popView.addView(viewPopType);
        popView.addView(viewPopAddress);
        popView.addView(viewPopSort);
        viewPopType.setVisibility(View.GONE);
        viewPopAddress.setVisibility(View.GONE);
        viewPopSort.setVisibility(View.GONE);

        tabView.addView(viewTab);
        // Must run before getPopData, because initPopType writes the selected category name into
        // tvClassify.
        initTabView(tabView);
        getPopData();
    }

    private void initTabView(FrameLayout tabView) {
        tvClassify = tabView.findViewById(R.id.tv_classify);
        tvArea = tabView.findViewById(R.id.tv_area);
        tvSort = tabView.findViewById(R.id.tv_sort);
        imgClassify = tabView.findViewById(R.id.img_classify);
        imgArea = tabView.findViewById(R.id.img_area);
        imgSort = tabView.findViewById(R.id.img_sort);
        imgReturn.setOnClickListener(this);
        tvClassify.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvSort.setOnClickListener(this);
    }

    /**
     * Fills the three filter panels and creates the title drop-down that switches to the other
     * search screens.
     */
    private void getPopData() {
        initPopType(viewPopType);
        initPopAddress(viewPopAddress);
        initPopSort(viewPopSort);
        popupWindow = new SearchTypePopupWindow(this, 1);
        popupWindow.setOnItemClickListener(new SearchTypePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0 and 4 open lesson search, 2 opens news search and 3 opens answer
                // search, each passing the keyword (empty if null) and closing this screen;
                // position 1 keeps this screen and only resets the title arrow.
                switch (position) {
                    case 0:
                        Intent i = new Intent(SearchForOrganizationActivity.this, SearchForLessonActivity.class);
                        i.putExtra("keyword", keyword == null ? "" : keyword);
                        startActivity(i);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        finish();
                        break;
                    case 1:
                        tvTitle.setText("机构");
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        break;
                    case 2:
                        Intent intent2 = new Intent(SearchForOrganizationActivity.this, SearchForNewsActivity.class);
                        intent2.putExtra("keyword", keyword == null ? "" : keyword);
                        startActivity(intent2);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        finish();
                        break;
                    case 3:
                        Intent i1 = new Intent(SearchForOrganizationActivity.this, SearchResultForAnserActivity.class);
                        i1.putExtra("keyword", keyword == null ? "" : keyword);
                        startActivity(i1);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        finish();
                        break;
                    case 4:
                        Intent intent3 = new Intent(SearchForOrganizationActivity.this, SearchForLessonActivity.class);
                        intent3.putExtra("keyword", keyword == null ? "" : keyword);
                        startActivity(intent3);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Sort rows do not search directly: each tap posts a SearchSelectEvent carrying the mapped
     * pxid and the row text, and marks the row as selected.
     */
    private void initPopSort(View viewPopSort) {
        ListView lv_sort = viewPopSort.findViewById(R.id.lv_sort);
        sortAdapter = new SortTypeListAdapter(pxid);
        sortAdapter.setSearchType(2);
        lv_sort.setAdapter(sortAdapter);
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchSelectEvent event = new SearchSelectEvent();
                event.setSortType(sortType2_pixd[position]);
                event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                // eventBusResult receives this on the main thread, sets tvSort and pxid, and
                // reruns the search.
                EventBus.getDefault().post(event);
                sortAdapter.setSelectIndex(position);
            }
        });
    }

    /**
     * If the town list is not loaded yet, this starts loading it; when the ADDRESS_LOADING_FINISH
     * tag arrives, eventBusResult refreshes this adapter.
     */
    private void initPopAddress(View viewPopAddress) {
        lv_town = (ListView) viewPopAddress.findViewById(R.id.lv_town);
        if (JingTongApplication.instance.addressTown2List == null || JingTongApplication.instance.addressTown2List.size() < 1) {
            new GetAddressInfoUtil(this);
        }
        lv_town.setAdapter(new TownListAdapter(mContext, viewPopAddress, JingTongApplication.instance.addressTown2List));
    }

    /**
     * Marks the type whose id equals type as selected and shows its name on the tab, clearing
     * every other flag. With type -1 the existing flags are left as they are. If typeInfos is
     * null, the grid gets no adapter.
     */
    private void initPopType(View viewPopType) {
        gdType = (GridView) viewPopType.findViewById(R.id.gd_type);
        if (typeInfos != null) {
            if (type != -1) {
                for (int i = 0; i < typeInfos.size(); i++) {
                    if (typeInfos.get(i).getType().intValue() == type) {
                        typeInfos.get(i).setSelect(true);
                        tvClassify.setText(typeInfos.get(i).getTypedescript());
                    } else {
                        typeInfos.get(i).setSelect(false);
                    }
                }
            }
            typyAdapter = new OrganizationTypeGDAdapter(this, typeInfos);
            gdType.setAdapter(typyAdapter);
        }
    }

    /**
     * Shows the loading overlay and requests page 1; gotoSearch also calls this to rerun a search
     * after a filter change.
     */
    @Override
    protected void initData() {
        initLoadingDialog();
        getData();
    }

    /**
     * Always requests page 1 and resets page to match, so a refresh or filter change starts paging
     * again from the start.
     */
    private void getData() {
        page = 1;
        // The city saved in preferences takes priority; the located city is used only when none is
        // saved.
        String city = SharedPreferenceUtil.getData("city");
        if (StringUtil.nil(city)) {
            city = JingTongApplication.instance.abstractLocation_City;
        }
        // Sends the keyword, page 1, a page size of 10, city, town and area (empty when null), the
        // located latitude and longitude, and the type, label, tag and pxid filters.
        new NetworkTask(this, "/API/User/newsearchjg", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "机构搜索数据------>>" + resultDate);
                ResultListInfo<SearchOrganizationBean> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SearchOrganizationBean>>() {
                });
                // A missing count is treated as 0, and that disables loading more in
                // setFooterView.
                count = result.getCount() == null ? 0 : result.getCount().longValue();
                // Only a status of 1 with a non-empty list counts as results; anything else clears
                // the list and sets count to 0, so the footer shows the no-results text.
                if (result.getStatus() == 1 && result.getInfo() != null && !StringUtil.isEmptyList(result.getInfo())) {
                    organizationAdapter.clear();
                    organizationBeanList.addAll(result.getInfo());
                    organizationAdapter.add(organizationBeanList);
                } else {
                    count = 0L;
                    organizationAdapter.clear();
                    organizationAdapter.notifyDataSetChanged();
                }
                // Runs after both branches so the footer, the pull state and the overlay are
                // always settled.
                setFooterView();
                ptrContent.setRefreshComplete();
                stopAnimator();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ptrContent.setRefreshFail();
                showToast("网络异常");
                setFooterView();
                stopAnimator();
            }
        }).execute("keywords", StringUtil.nil(keyword) ? "" : keyword, "page", 1 + "", "pagesize", 10 + "", "city", city +
                "", "town", town == null ? "" : town, "area", area == null ? "" : area, "lat1", JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude + "", "type", type + "", "label", label + "", "tag", tag + "", "pxid", pxid + "");
    }

    /**
     * Requests the next page with the same filters as getData. page is incremented as the
     * arguments are built, so from page 1 the request asks for page 2.
     */
    private void loadMore() {
        String city = SharedPreferenceUtil.getData("city");
        if (StringUtil.nil(city)) {
            city = JingTongApplication.instance.abstractLocation_City;
        }
        new NetworkTask(this, "/API/User/newsearchjg", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "-------->>机构搜索数据：" + resultDate);
                ResultListInfo<SearchOrganizationBean> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SearchOrganizationBean>>() {
                });
                // New rows are appended to the same list the adapter shows, then the adapter is
                // notified.
                if (result.getStatus() == 1 && result.getInfo() != null && !StringUtil.isEmptyList(result.getInfo())) {
                    organizationBeanList.addAll(result.getInfo());
                    organizationAdapter.notifyDataSetChanged();
                } else {
                    // An empty or failed-status reply steps page back, for example from 2 to 1, so
                    // the next pull asks for page 2 again.
                    page--;
                }
                setFooterView();
                ptrContent.setLoadMoreComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ptrContent.setLoadMoreFail();
                showToast("网络异常");
                setFooterView();
            }
        }).execute("keywords", StringUtil.nil(keyword) ? "" : keyword, "page", "" + ++page, "pagesize", 10 + "", "city", city +
                "", "town", town == null ? "" : town, "area", area == null ? "" : area, "lat1", JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude + "", "type", type + "", "label", label + "", "tag", tag + "", "pxid", pxid + "");
    }

    /**
     * Enables loading more only while the server count is above the rows shown. For example, count
     * 25 with 20 rows hides the footer, count 25 with 25 rows shows the end-of-list text, and
     * count 0 shows the no-results text and disables loading more.
     */
    private void setFooterView() {
        if (count > 0 && count > organizationBeanList.size()) {
            ptrContent.setLoadingMoreEnabled(true);
            viewFlooter.setVisibility(View.GONE);
        } else {
            viewFlooter.setVisibility(View.VISIBLE);
            if (count <= 0) {
                tvFooter.setText("暂无相关搜索");
            }
            if (count > 0 && organizationBeanList.size() >= count) {
                tvFooter.setText("已到底部");
            }
            ptrContent.setLoadingMoreEnabled(false);
        }
    }

    /**
     * Uses gdType and organizationAdapter, which initView creates, so this must run after it.
     */
    @Override
    protected void initEvent() {
        if (popWindow != null) {
            // When the popup closes by any route, resets the open panel to none and resets the
            // arrows, so the next tab tap reopens it.
            popWindow.setOnDismissListener(new FramePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentPos = -1;
                    changCoditionList();
                }
            });
        }
        // A tap on an organization opens OrganizationActivity with its fid as jgfid; a tap on one
        // of its lessons opens LessonActivity2 with that lesson's fid as kcfid.
        organizationAdapter.setOnOrganizationItemClickListener(new SearchOrganizationAdapter.OnOrganizationItemClickListener() {
            @Override
            public void onItemClickListener(int position, SearchOrganizationBean bean) {
                Intent i = new Intent(CommonUtil.getContext(), OrganizationActivity.class);
                i.putExtra("jgfid", bean.getFid());
                startActivity(i);
            }

            @Override
            public void onLessonItemCLickListener(int position, SearchOrganizationBean.KclistBean bean) {
                Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                i.putExtra("kcfid", bean.getFid());
                startActivity(i);
            }
        });
        // Turns the title arrow and shows the search-type drop-down under the input bar; the
        // drop-down handler turns the arrow back.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    CommonUtil.rotateImageView(imgSanjiao, 180);
                    popupWindow.showDialog(llInput);
                }
            }
        });
        // The search action makes the field non-focusable, so a tap makes it focusable again
        // before requesting focus and showing the keyboard.
        edInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edInput.setFocusable(true);
                edInput.setFocusableInTouchMode(true);
                edInput.requestFocus();
                edInput.findFocus();
                mInputMethodManager.showSoftInput(edInput, InputMethodManager.RESULT_SHOWN);
            }
        });
        // On the keyboard's search action, stores the typed keyword, saves it to history when
        // SearchForIndexActivity2 has an instance, drops focus, hides the keyboard and asks the
        // list to refresh.
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edInput.getText().toString();
                    if (SearchForIndexActivity2.instance != null) {
                        SearchForIndexActivity2.instance.saveSearchHistory(keyword);
                    }
                    edInput.setFocusable(false);
                    if (mInputMethodManager.isActive()) {
                        mInputMethodManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
                    }
                    if (ptrContent != null) {
                        ptrContent.onRefresh();
                    }
                }
                // Returning false reports the action as not consumed, so the default handling
                // still runs.
                return false;
            }
        });
        // Selects only the tapped category, stores its type and name, shows the name on the tab
        // and reruns the search.
        gdType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < typeInfos.size(); i++) {
                    if (i == position) {
                        typeInfos.get(i).setSelect(true);
                    } else {
                        typeInfos.get(i).setSelect(false);
                    }
                }
                typyAdapter.notifyDataSetChanged();
                type = typeInfos.get(position).getType();
                typeInfo = typeInfos.get(position).getTypedescript();
                tvClassify.setText(typeInfo);
                gotoSearch();
            }
        });
    }

    /**
     * Each filter tab follows one rule: if the popup is hidden, open it on that tab; if it is open
     * on another tab, switch to this one; if it is open on this tab, close it. For example,
     * tapping Sort twice opens the sort panel and then closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_sort:
                if (popWindow != null) {
                    if (!popWindow.isShow()) {
                        currentPos = 3;
                        popWindow.show();
                    } else if (currentPos != 3) {
                        currentPos = 3;
                    } else {
                        currentPos = -1;
                        popWindow.dismiss();
                    }
                    changCoditionList();
                }
                break;
            case R.id.tv_classify:
                if (popWindow != null) {
                    if (!popWindow.isShow()) {
                        currentPos = 1;
                        popWindow.show();
                    } else if (currentPos != 1) {
                        currentPos = 1;
                    } else {
                        currentPos = -1;
                        popWindow.dismiss();
                    }
                    changCoditionList();
                }
                break;
            case R.id.tv_area:
                if (popWindow != null) {
                    if (!popWindow.isShow()) {
                        currentPos = 2;
                        popWindow.show();
                    } else if (currentPos != 2) {
                        currentPos = 2;
                    } else {
                        currentPos = -1;
                        popWindow.dismiss();
                    }
                    changCoditionList();
                }
                break;
        }
    }

    /**
     * Shows only the panel that matches currentPos, or hides all three for -1, after updating the
     * arrows.
     */
    private void changCoditionList() {
        changArrowsD();
        switch (currentPos) {
            case -1:
                viewPopType.setVisibility(View.GONE);
                viewPopAddress.setVisibility(View.GONE);
                viewPopSort.setVisibility(View.GONE);
                break;
            case 1:
                viewPopType.setVisibility(View.VISIBLE);
                viewPopAddress.setVisibility(View.GONE);
                viewPopSort.setVisibility(View.GONE);
                break;
            case 2:
                viewPopType.setVisibility(View.GONE);
                viewPopAddress.setVisibility(View.VISIBLE);
                viewPopSort.setVisibility(View.GONE);
                break;
            case 3:
                viewPopType.setVisibility(View.GONE);
                viewPopAddress.setVisibility(View.GONE);
                viewPopSort.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Turns the arrow of the open tab by 180 degrees and resets the others to 0; -1 resets all
     * three.
     */
    private void changArrowsD() {
        switch (currentPos) {
            case -1:
                CommonUtil.rotateImageView(imgClassify, 0);
                CommonUtil.rotateImageView(imgArea, 0);
                CommonUtil.rotateImageView(imgSort, 0);
                break;
            case 1:
                CommonUtil.rotateImageView(imgClassify, 180);
                CommonUtil.rotateImageView(imgArea, 0);
                CommonUtil.rotateImageView(imgSort, 0);
                break;
            case 2:
                CommonUtil.rotateImageView(imgClassify, 0);
                CommonUtil.rotateImageView(imgArea, 180);
                CommonUtil.rotateImageView(imgSort, 0);
                break;
            case 3:
                CommonUtil.rotateImageView(imgClassify, 0);
                CommonUtil.rotateImageView(imgArea, 0);
                CommonUtil.rotateImageView(imgSort, 180);
                break;
        }
    }

    /**
     * Handles filter choices posted by the panels and the address-loaded tag. A single event can
     * carry several fields, and each non-empty field is applied in turn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusResult(Object obj) {
        if (obj instanceof SearchSelectEvent) {
            SearchSelectEvent event = (SearchSelectEvent) obj;
            // A finish tag on its own closes the panel and reruns the search with the current
            // filters.
            if (event.isFinishTag()) {
                gotoSearch();
            }
            // Choosing a town stores it and shows it on the tab. The 不限 choice clears both town
            // and area and searches at once, while any other town waits for a street choice.
            if (!StringUtil.nil(event.getTown())) {//地址定位
                town = event.getTown();
                if (town.equals("不限")) {
                    tvArea.setText(town);
                    town = "";
                    area = "";
                    gotoSearch();
                } else {
                    tvArea.setText(town);
                }
            }
            // A street choice stores the area and searches. 不限 clears the area and shows the town
            // name on the tab instead.
            if (!StringUtil.nil(event.getArea())) {//地址确定（街道）
                area = event.getArea();
                if (area.equals("不限")) {
                    tvArea.setText(town);
                    area = "";
                    gotoSearch();
                } else {
                    tvArea.setText(area);
                }
                gotoSearch();
            }
            // The sort text always updates the tab label, and pxid changes only when the event
            // carries a sort type.
            if (!StringUtil.nil(event.getSortTypeInfo())) {
                sortInfo = event.getSortTypeInfo();
                tvSort.setText(sortInfo);
                if (event.getSortType() != null) {
                    pxid = event.getSortType();
                }
                gotoSearch();
            }
        } else if (obj instanceof Integer) {
            // An Integer event is checked against the address-loaded tag, which refreshes the town
            // list once its data has been filled.
            Integer tag = (Integer) obj;
            if (tag == EventStatuTag.ADDRESS_LOADING_FINISH) {
                TownListAdapter adapter = (TownListAdapter) lv_town.getAdapter();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes the popup and hides the panels before reloading. The reload is skipped when
     * ptrContent does not exist yet, for example when an event arrives during initView.
     */
    private void gotoSearch() {
        currentPos = -1;
        popWindow.dismiss();
        changCoditionList();
        if (ptrContent != null) {
            initData();
        }
        keyword = edInput.getText().toString();
    }

    /**
     * Builds a main-looper handler whose message handling only calls the base class; it exists so
     * onDestroy has a handler whose queue it can clear.
     */
    private void initHandler() {
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Replaces the handler on every resume, so the handler created in initView is overwritten on
     * the first resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initHandler();
    }

    /**
     * Clears pending handler messages, closes the search-type drop-down, stops the loading
     * animation and unregisters from EventBus to match the registration in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
        if (popupWindow != null) {
            popupWindow.closeDialog();
        }
        stopAnimator();
        EventBus.getDefault().unregister(this);
    }
}
