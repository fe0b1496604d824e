/*
 * Shows lesson search results and lets the user narrow them with four filter panels: category,
 * age, area and sort. initView reads the Intent extras and builds the FramePopupWindow with its
 * panels, the title menu and the PullToRefreshRecyclerView. It has to run first, because it
 * creates contentView and ptrContent, which initLoadingDialog, initEvent and getData all use.
 * Filter picks come back as SearchSelectEvent objects over EventBus. eventBusResult copies them
 * into the shared search fields (type, label, tag, age, town, area, pxid) and calls gotoSearch,
 * which closes the panel and reloads page 1 through initData and getData. loadMore appends later
 * pages using the same parameters.
 */
package com.dalbevex.jingtong.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MyLinearLayoutManage;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.popupwindow.FramePopupWindow;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.search.adapter.lesson.AgeListAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.SearchLessonAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.SortTypeListAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.TownListAdapter;
import com.dalbevex.jingtong.search.adapter.lesson.TypeListAdapter;
import com.dalbevex.jingtong.search.domain.lesson.SearchLessonBean;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;
import com.dalbevex.jingtong.search.layout.SearchTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the four filter tabs and the return image; every tab click is
 * routed through onClick.
 */
public class SearchForLessonActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = SearchForLessonActivity.class.getSimpleName();
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_input)
    ClearEditText edInput;
    @BindView(R.id.img_sanjiao)
    ImageView imgSanjiao;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    private Context mContext;
    /**
     * Which panel is open. -1 means none, 1 category, 2 age, 3 area and 4 sort; changCoditionList
     * and changArrowsD both switch on these same values.
     */
    private int currentPos = -1;//当前pop界面的位置
    
    
    
    /*popwindow资源控件*/
    private FrameLayout contentView;
    /**
     * These three layouts are handed out by FramePopupWindow. popView stacks all four panels, and
     * only the one matching currentPos is made visible.
     */
    private FrameLayout popView;
    private FrameLayout tabView;
    private View viewPopType;
    private View viewPopAge;
    private View viewPopAddress;
    private View viewPopSort;
    private View viewTab;
    
    
    /*tabView资源控件*/
    private TextView tvClassify;
    private TextView tvAge;
    private TextView tvArea;
    private TextView tvSort;
    private ImageView imgClassify;
    private ImageView imgAge;
    private ImageView imgArea;
    private ImageView imgSort;
    
    private FramePopupWindow popWindow;
    private PullToRefreshRecyclerView ptrContent;
    private ListView lv_type;
    private ListView lv_town;
    
    private Handler mhandler;
    private InputMethodManager mInputMethodManager;
    private View viewFlooter;
    private TextView tvFooter;
    
    
    /*搜索参数相关资源文件*/
    private String keyword;
    private String sortInfo;
    private String town;
    private String area;
    /**
     * Total hit count reported by the server. setFooterView compares lessonBeanList.size() with it
     * to decide whether more pages can be loaded. getData sets it to 0 when a response is empty or
     * has no count.
     */
    private Long count=0L;
    private ListView lv_sort;
    private ListView lv_age;

    /**
     * -1 means the Intent gave no type, and -2 selects the 聚好课 mode. initPopType turns both into 0
     * before any request is sent, so the server never receives a negative type.
     */
    private int type = -1;
    private String typeInfo;
    private int label = 0;
    private int tag = 0;
    /**
     * Captions indexed by the age value, which is the row position in the age panel; 0 maps to 不限.
     * A position above 4 would throw at the tvAge.setText lookup.
     */
    private String[] sortAge = {"不限", "幼儿班", "儿童班", "少儿班", "少年班"};
    /**
     * Maps a row of the sort panel to the pxid sent as a request parameter: row 0 sends 2 and row
     * 3 sends 4. pxid starts from row 0.
     */
    private Integer[] sortType2_pixd = {2, 5, 6, 4};
    
    private int pxid=sortType2_pixd[0];
    private int age = 0;
    /**
     * Last page requested. getData resets it to 1, and loadMore increments it before sending and
     * decrements it again on failure or an empty page.
     */
    private int page = 1;
    /**
     * Sent as sfjhk. It is 1 when the Intent type was -2 or when item 4 of the title menu was
     * picked, and 0 otherwise; it also decides the title text.
     */
    private int isJHK = 0;
    private SearchLessonAdapter lessonAdapter;
    private List<SearchLessonBean> lessonBeanList;
    private SortTypeListAdapter sortAdapter;
    private AgeListAdapter ageAdapter;
    private SearchTypePopupWindow popupWindow;


    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search_for_lesson;
    }


    /**
     * From API 19 on, sizes the emptyHead spacer to the status bar height, so the page content
     * starts below the status bar. It also fetches the InputMethodManager that the edit-text
     * listeners rely on.
     */
    private void initFindBar() {
        //判断手机API版本号
        if(Build.VERSION.SDK_INT >= 19){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height=StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }

        // 工具类
        initUtil();


    }

    /**
     * Reads the search keyword, the type (carried as a String) and the label. Integer.valueOf
     * throws NumberFormatException for a non-numeric type. A missing label becomes -1, which
     * initPopType reads as "type chosen, no label". For example, type "3" with no label selects
     * type 3 and sets label to 0.
     */
    private void getIntentData() {
        keyword = getIntent().getStringExtra("keyword");
        String str_type = getIntent().getStringExtra("type");
        typeInfo = getIntent().getStringExtra("typeDectript");
        label = getIntent().getIntExtra("label", -1);
        if (StringUtil.nil(str_type)) {
            type = -1;
        } else {
            type = Integer.valueOf(str_type);
        }
        // Only the reserved type -2 switches on 聚好课 mode; every other value, including -1, leaves
        // it off.
        if (type == -2) {
            isJHK = 1;
        } else {
            isJHK = 0;
        }

        LogUtil.e("TAG", "------->>key=" + keyword + "---->>type" + type + "------->>typeInfo=" + typeInfo + "--------->>label=" + label);
    }

    
    
    
    private void initUtil() {
        mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    }

    private View ll_loading;
    private ImageView img_animator;
    private AnimationDrawable animationDrawable;

    /**
     * Inflates the loading overlay only once and adds it at the end of contentView's children, so
     * it is drawn above the list. Later calls, for example from every initData, only show it again
     * and restart the animation.
     */
    private void initLoadingDialog() {
        if (ll_loading == null) {
            ll_loading = LayoutInflater.from(this).inflate(R.layout.loading_animator, null);
            contentView.addView(ll_loading, contentView.getChildCount());
        }
        if (img_animator == null) {
            img_animator = (ImageView) ll_loading.findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    /**
     * Sets the animation resource again on each call and starts it. The cast needs that resource
     * to produce an AnimationDrawable.
     */
    private void startAnimator(ImageView imgAnimator) {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * Hides the overlay and stops the frame animation. Both null checks let this run from
     * onDestroy or a network callback even when loading never started.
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
     * The order matters. EventBus is registered before the panels exist, so their selection events
     * reach eventBusResult. The Intent extras are read before initPopView, because initPopType
     * consumes type and label. The list is created after initPopView, because contentView comes
     * from popWindow.
     */
    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; events are received only between the two calls.
        EventBus.getDefault().register(this);
        mContext = this;
        lessonBeanList = new ArrayList<>();
        initFindBar();
        getIntentData();
        if (mhandler == null) {
            initHandler();
        }
        
        /*初始化标题*/
        if (isJHK == 0) {
            tvTitle.setText("课程");
        } else {
            tvTitle.setText("聚好课");
        }
        edInput.setText(StringUtil.nil(keyword) ? "" : keyword);
        
        
        /*初始化PopView相关控件*/
        initPopView();
        
        
        
        /*初始化PullToRefreshRecyclerView相关控件*/
        ptrContent = new PullToRefreshRecyclerView(this);
        // Vertical list. A pull-down refresh calls getData (page 1), and loading more calls
        // loadMore (the next page).
        MyLinearLayoutManage layoutManager = new MyLinearLayoutManage(CommonUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrContent.setLayoutManager(layoutManager);

        ptrContent.setPullRefreshEnabled(true);
        ptrContent.setLoadingMoreEnabled(true);
        ptrContent.displayLastRefreshTime(true);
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
        // Footer row under the results. It starts with empty text; setFooterView later hides it or
        // shows either the no-results text or the end-of-list text.
        viewFlooter = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.item, null);
        tvFooter = (TextView) viewFlooter.findViewById(R.id.text_view);
        tvFooter.setText("");
        tvFooter.setTextSize(14);
        tvFooter.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
        ptrContent.addFooterView(viewFlooter);
        contentView.addView(ptrContent);
        lessonAdapter = new SearchLessonAdapter(lessonBeanList, mContext);
        ptrContent.setAdapter(lessonAdapter);
        // Called after ptrContent was added to contentView, so the overlay is stacked on top of
        // the list.
        initLoadingDialog();
        
    }

    /**
     * Puts the four panels into popView, all GONE, and the tab row into tabView. initTabView must
     * run before getPopData, because initPopType writes the category caption into tvClassify.
     */
    private void initPopView() {
        popWindow = new FramePopupWindow(this, llContainer);
        contentView = popWindow.getContentView();
        tabView = popWindow.getTabView();
        popView = popWindow.getPopupView();
        
        viewPopType = LayoutInflater.from(this).inflate(R.layout.item_pop_view_type, null);
        viewPopAge = LayoutInflater.from(this).inflate(R.layout.item_pop_view_age, null);
        viewPopAddress = LayoutInflater.from(this).inflate(R.layout.item_pop_view_area, null);
        viewPopSort = LayoutInflater.from(this).inflate(R.layout.item_pop_view_sort, null);
        viewTab = LayoutInflater.from(this).inflate(R.layout.item_tab_view_for_lesson, null);
        popView.addView(viewPopType);
        popView.addView(viewPopAge);
        popView.addView(viewPopAddress);
        popView.addView(viewPopSort);
        viewPopType.setVisibility(View.GONE);
        viewPopAge.setVisibility(View.GONE);
        viewPopAddress.setVisibility(View.GONE);
        viewPopSort.setVisibility(View.GONE);
        tabView.addView(viewTab);
        initTabView(tabView);
        getPopData();
        
    }

    /**
     * Fills the four panels and builds the title menu. Menu items 0 and 4 stay on this screen,
     * switch isJHK and search again. Items 1 to 3 open another search activity with the current
     * keyword and finish this one. Each branch turns the title arrow back to 0 degrees.
     */
    private void getPopData() {
        initPopType(viewPopType);
        initPopAge(viewPopAge);
        initPopAddress(viewPopAddress);
        initPopSort(viewPopSort);

        // Preselects menu item 4 in 聚好课 mode and item 0 otherwise, matching the title set in
        // initView.
        if (isJHK == 1) {
            popupWindow = new SearchTypePopupWindow(this, 4);//设置点击弹窗时选中第4个菜单
        } else {
            popupWindow = new SearchTypePopupWindow(this, 0);//设置点击弹窗时选中第0个菜单
        }
        popupWindow.setOnItemClickListener(new SearchTypePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        tvTitle.setText("课程");
                        isJHK = 0;
                        popupWindow.setSelect(0);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        gotoSearch();
                        break;
                    case 1:
                        Intent i = new Intent(SearchForLessonActivity.this, SearchForOrganizationActivity.class);
                        i.putExtra("keyword", keyword == null ? "" : keyword);
                        startActivity(i);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        finish();
                        break;
                    case 2:
                        Intent i2 = new Intent(SearchForLessonActivity.this, SearchForNewsActivity.class);
                        i2.putExtra("keyword", keyword == null ? "" : keyword);
                        startActivity(i2);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        finish();
                        break;
                    case 3:
                        Intent i3 = new Intent(SearchForLessonActivity.this, SearchResultForAnserActivity.class);
                        i3.putExtra("keyword", keyword == null ? "" : keyword);
                        startActivity(i3);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        finish();
                        break;
                    case 4:
                        tvTitle.setText("聚好课");
                        popupWindow.setSelect(4);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        isJHK = 1;
                        gotoSearch();
                        break;

                }
            }
        });
    }

    /**
     * The adapter starts from the current pxid with row 0 marked. A click posts a
     * SearchSelectEvent carrying the mapped pxid and the row text. eventBusResult receives it,
     * updates tvSort and pxid and searches again. Row positions index sortType2_pixd, so the rows
     * correspond one to one with its four entries.
     */
    private void initPopSort(View viewPopSort) {
        ListView lv_sort = (ListView)viewPopSort.findViewById(R.id.lv_sort);
        sortAdapter = new SortTypeListAdapter(pxid);
        sortAdapter.setSearchType(1);
        sortAdapter.setSelectIndex(0);
        lv_sort.setAdapter(sortAdapter);
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchSelectEvent event=new SearchSelectEvent();
                event.setSortType(sortType2_pixd[position]);
                event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                EventBus.getDefault().post(event);
                sortAdapter.setSelectIndex(position);
            }
        });
    }

    /**
     * If the application's town list is missing or empty, a GetAddressInfoUtil is created. The
     * adapter is built on whatever list exists at that moment, and eventBusResult calls
     * notifyDataSetChanged on it when an ADDRESS_LOADING_FINISH Integer event arrives.
     */
    private void initPopAddress(View viewPopAddress) {
        lv_town = (ListView)viewPopAddress.findViewById(R.id.lv_town);
        if (JingTongApplication.instance.addressTown2List == null || JingTongApplication.instance.addressTown2List.size() < 1) {
            new GetAddressInfoUtil(this);
        }
        lv_town.setAdapter(new TownListAdapter(mContext,viewPopAddress, JingTongApplication.instance.addressTown2List));

    }

    /**
     * A click posts the row position as the age. eventBusResult stores it, shows sortAge[position]
     * and searches again.
     */
    private void initPopAge(View viewPopAge) {
        ListView lv_age = (ListView)viewPopAge.findViewById(R.id.lv_age);
        ageAdapter = new AgeListAdapter(0);
        lv_age.setAdapter(ageAdapter);
        lv_age.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchSelectEvent event=new SearchSelectEvent();
                event.setAge(position);
                EventBus.getDefault().post(event);
                ageAdapter.setSelectIndex(position);
            }
        });

    }

    /**
     * Syncs the select flags of the type→label→tag tree in JingTongApplication.instance.typeList
     * with the incoming type and label, and sets the category caption. The flags are changed in
     * place on that shared list, so any other code reading it sees them too. The adapter is set
     * only when the list exists.
     */
    private void initPopType(View viewPopType) {
        lv_type = (ListView)viewPopType.findViewById(R.id.lv_type);

        // With no type list loaded, the search falls back to type 0 and label 0, and lv_type gets
        // no adapter.
        if (JingTongApplication.instance.typeList == null) {
            type = 0;
            label = 0;
        } else {
            // No type given: every type, label and tag flag is cleared and the caption shows the
            // generic 分类.
            if (type == -1) {
                type = 0;
                label = 0;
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
            } else if (type == -2) {
                // 聚好课 mode searches without a type or label filter and leaves the existing flags
                // untouched.
                type = 0;
                label = 0;
            } else if (label == -1) {
                // Type given without a label: only the type whose getType() matches is selected
                // and its typedescript becomes the caption, while all labels and tags are cleared.
                // For example, type 3 selects that type's row and is sent with label 0.
                for (int i = 0; i < JingTongApplication.instance.typeList.size(); i++) {
                    if (JingTongApplication.instance.typeList.get(i).getType() == type) {
                        JingTongApplication.instance.typeList.get(i).setSelect(true);
                        tvClassify.setText(JingTongApplication.instance.typeList.get(i).getTypedescript());
                    } else {
                        JingTongApplication.instance.typeList.get(i).setSelect(false);
                    }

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
                // Sets -1 back to 0 so the request sends label=0 rather than a negative value.
                label = 0;

            } else {
                // Type and label both given: the matching type and the label inside it are
                // selected, the label's descript becomes the caption, and every tag flag is
                // cleared. All other types are fully cleared.
                for (int i = 0; i < JingTongApplication.instance.typeList.size(); i++) {
                    if (JingTongApplication.instance.typeList.get(i).getType() == type) {
                        JingTongApplication.instance.typeList.get(i).setSelect(true);
                        if (!StringUtil.isEmptyList(JingTongApplication.instance.typeList.get(i).getLabellist())) {
                            for (int i1 = 0; i1 < JingTongApplication.instance.typeList.get(i).getLabellist().size(); i1++) {
                                if (JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).getLabel() == label) {
                                    JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).setSelect(true);
                                    tvClassify.setText(JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).getLabeldescript());
                                } else {
                                    JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).setSelect(false);
                                }
                                if (!StringUtil.isEmptyList(JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).getTaglist())) {
                                    for (int i2 = 0; i2 < JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).getTaglist().size(); i2++) {
                                        JingTongApplication.instance.typeList.get(i).getLabellist().get(i1).getTaglist().get(i2).setSelect(false);
                                    }
                                }
                            }
                        }
                    } else {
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
                }
            }
            // TypeListAdapter receives the panel view along with the shared list whose flags were
            // just set above.
            TypeListAdapter typeListAdapter = new TypeListAdapter(viewPopType, JingTongApplication.instance.typeList);
            lv_type.setAdapter(typeListAdapter);

        }


    }

    /**
     * Looks up the caption and arrow views of the four tabs. Tab clicks and the return image are
     * handled by onClick.
     */
    private void initTabView(FrameLayout tabView) {
        tvClassify =(TextView)tabView.findViewById(R.id.tv_classify);
        tvAge =(TextView)tabView.findViewById(R.id.tv_age);
        tvArea =(TextView)tabView.findViewById(R.id.tv_area);
        tvSort =(TextView)tabView.findViewById(R.id.tv_sort);
        
        imgClassify =(ImageView)tabView.findViewById(R.id.img_classify);
        imgAge =(ImageView)tabView.findViewById(R.id.img_age);
        imgArea =(ImageView)tabView.findViewById(R.id.img_area);
        imgSort =(ImageView)tabView.findViewById(R.id.img_sort);


        tabView.findViewById(R.id.ll_classify).setOnClickListener(this);
        tabView.findViewById(R.id.ll_age).setOnClickListener(this);
        tabView.findViewById(R.id.ll_area).setOnClickListener(this);
        tabView.findViewById(R.id.ll_sort).setOnClickListener(this);
        imgReturn.setOnClickListener(this);
    }

    /**
     * Shows the loading overlay, then reloads page 1. gotoSearch comes through here after every
     * filter change.
     */
    @Override
    protected void initData() {
        initLoadingDialog();
        getData();
    }

    /**
     * Resets page to 1. The city comes from SharedPreferences, falling back to the application's
     * located city when that is blank. Every 类 character is removed from the keyword, so "X类" is
     * sent as "X". Null town and area go out as empty strings, with a page size of 10.
     */
    private void getData() {
        page = 1;
        String str_key = null;
        String city = SharedPreferenceUtil.getData("city");
        if(StringUtil.nil(city)){
            city=JingTongApplication.instance.abstractLocation_City;
        }
        if (keyword == null) {
            str_key = "";
        } else if (keyword.contains("类")) {
            str_key = keyword.replace("类", "");
        } else {
            str_key = keyword;
        }
        new NetworkTask(mContext, "/API/Kcmxb/kcsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchLessonBean> result;
                result=JSON.parseObject(resultDate,new TypeReference<ResultListInfo<SearchLessonBean>>(){});
                LogUtil.e("TAG","--------->>课程搜索数据="+resultDate);
                // The count is taken before the status check, and the else branch below sets it to
                // 0 anyway for empty or failed results.
                count=result.getCount()==null?0:result.getCount();

                // A status of 1 with a non-empty info list replaces the shown results. Any other
                // response zeroes count, so setFooterView shows 暂无相关搜索 and turns off load-more.
                if (result.getStatus()==1&&result.getInfo()!=null&&!StringUtil.isEmptyList(result.getInfo())) {
                    lessonAdapter.clear();
                    lessonBeanList.addAll(result.getInfo());
                    lessonAdapter.add(lessonBeanList);
                } else {
                    count= 0L;
                    lessonAdapter.clear();
                    lessonAdapter.notifyDataSetChanged();
                }
                // The overlay is stopped and the footer updated before the pull-refresh header is
                // told it has finished.
                stopAnimator();
                setFooterView();
                LogUtil.e("tag","setRefreshComplete");
                ptrContent.setRefreshComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // On a network failure, count and the list keep their old values, so the footer
                // still reflects the previous results.
                ptrContent.setRefreshFail();
                LogUtil.e("TAG","---->>网络异常="+result.getData()+"---->>code="+result.getCode());
                showToast("网络异常");
                setFooterView();
                stopAnimator();
            }
        }).execute("keywords", str_key, "page", "1", "pagesize", "10", "city", ""+city, "town", town == null ? "" : town, "area", area == null ? "" : area
                , "lat1", "" + JingTongApplication.instance.abstractLocation_latitude, "lng1", "" + JingTongApplication.instance.abstractLocation_longitude
                , "type", "" + type, "label", "" + label, "tag", "" + tag, "nld", "" + age, "pxid", "" + pxid, "sfjhk", "" + isJHK);
    }

    /**
     * ++page inside the execute arguments means the request asks for the page after the last one.
     * For example, page 1 sends "2" and page becomes 2. On an empty page or an exception page
     * drops back to 1, so the next attempt asks for 2 again. count is updated only from a
     * non-empty page with a count present.
     */
    private void loadMore() {
        String str_key = null;
        String city = SharedPreferenceUtil.getData("city");
        if(StringUtil.nil(city)){
            city=JingTongApplication.instance.abstractLocation_City;
        }
        if (keyword == null) {
            str_key = "";
        } else if (keyword.contains("类")) {
            str_key = keyword.replace("类", "");
        } else {
            str_key = keyword;
        }
        new NetworkTask(mContext, "/API/Kcmxb/kcsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {

                LogUtil.e(TAG,"-------->>课程搜索数据："+resultDate);
                ResultListInfo<SearchLessonBean> result;
                result=JSON.parseObject(resultDate,new TypeReference<ResultListInfo<SearchLessonBean>>(){});

                if (result.getStatus()==1&&result.getInfo()!=null&&!StringUtil.isEmptyList(result.getInfo())) {
                    count=result.getCount()==null?count:result.getCount();
                    lessonBeanList.addAll(result.getInfo());
                    lessonAdapter.notifyDataSetChanged();
                } else {
                    page--;
                }
                setFooterView();
                ptrContent.setLoadMoreComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ptrContent.setLoadMoreFail();
                page--;
                showToast("网络异常");
                setFooterView();
            }
        }).execute("keywords", str_key, "page", "" + (++page), "pagesize", "10", "city", ""+city, "town", town == null ? "" : town, "area", area == null ? "" : area
                , "lat1", "" + JingTongApplication.instance.abstractLocation_latitude, "lng1", "" + JingTongApplication.instance.abstractLocation_longitude
                , "type", "" + type, "label", "" + label, "tag", "" + tag, "nld", "" + age, "pxid", "" + pxid, "sfjhk", "" + isJHK);
    }

    /**
     * For example, with count 25, 20 loaded rows enable load-more and hide the footer, while 25
     * rows show 已到底部 and disable it. A count of 0 shows 暂无相关搜索. An empty list with a positive
     * count leaves the footer visible with whatever text it had before.
     */
    private void setFooterView() {
        if (lessonBeanList.size() > 0&&lessonBeanList.size()<count) {
            ptrContent.setLoadingMoreEnabled(true);
            viewFlooter.setVisibility(View.GONE);

        } else {
            viewFlooter.setVisibility(View.VISIBLE);
            if (count <= 0) {
                tvFooter.setText("暂无相关搜索");
            }
            if (count > 0&&lessonBeanList.size()>=count) {
                tvFooter.setText("已到底部");
            }
            ptrContent.setLoadingMoreEnabled(false);

        }
    }

    @Override
    protected void initEvent() {
        // Closing the popup by any route resets currentPos to -1 and hides every panel and arrow
        // through changCoditionList.
        if(popWindow!=null){
            popWindow.setOnDismissListener(new FramePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentPos=-1;
                    changCoditionList();
                }
            });
        }
        ptrContent.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                // Subtracts one from the click position to index lessonBeanList, so the first
                // lesson is expected at position 1. The lesson's fid is passed as kcfid.
                i.putExtra("kcfid", lessonBeanList.get(position-1).getFid());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent i = new Intent(CommonUtil.getContext(), LessonActivity2.class);
                i.putExtra("kcfid", lessonBeanList.get(position-1).getFid());
                startActivity(i);
                return false;
            }
        });

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the title arrow to 180 degrees and shows the mode menu anchored on
                // llInput. Each menu branch turns the arrow back.
                if (popupWindow != null) {
                    CommonUtil.rotateImageView(imgSanjiao, 180);
                    popupWindow.showDialog(llInput);
                }
            }
        });
        edInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search action below makes edInput unfocusable. A tap makes it focusable
                // again, takes focus and forces the soft keyboard open.
                edInput.setFocusable(true);
                edInput.setFocusableInTouchMode(true);
                edInput.requestFocus();
                edInput.findFocus();
                mInputMethodManager.showSoftInput(edInput, InputMethodManager.SHOW_FORCED);
            }
        });

        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search. The keyword is stored, added to
                // SearchForIndexActivity2's history when that instance exists, and the keyboard is
                // hidden before ptrContent refreshes. Returning false leaves the event unconsumed.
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

                return false;
            }
        });
        
    }


    /**
     * Each tab toggles its own panel. If the popup is hidden, it opens on that tab. If it is open
     * on another tab, only the panel switches. Tapping the same tab again closes it. For example,
     * category → age → age gives currentPos 1, then 2, then -1 with the popup dismissed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_return:
                finish();
                break;

               
          
            case R.id.ll_sort:
                if (popWindow != null) {
                    if (!popWindow.isShow()) {
                        currentPos=4;
                        popWindow.show();
                    } else {
                        if (currentPos != 4) {
                            currentPos=4;
                        } else {
                            currentPos=-1;
                            popWindow.dismiss();
                        }
                    }
                    changCoditionList();
                }
                break;
            case R.id.ll_classify:
                if (popWindow != null) {
                    if (!popWindow.isShow()) {
                        currentPos=1;
                        popWindow.show();
                    } else {
                        if (currentPos != 1) {
                            currentPos=1;
                        } else {
                            currentPos=-1;
                            popWindow.dismiss();
                        }
                    }
                    changCoditionList();

                }
                break;
            case R.id.ll_age:
                if (popWindow != null) {
                    if (!popWindow.isShow()) {
                        currentPos=2;
                        popWindow.show();
                    } else {
                        if (currentPos != 2) {
                            currentPos=2;
                        } else {
                            currentPos=-1;
                            popWindow.dismiss();
                        }
                    }
                    changCoditionList();
                }
                break;
            case R.id.ll_area:
                if (popWindow != null) {
                    if (!popWindow.isShow()) {
                        currentPos=3;
                        popWindow.show();
                    } else {
                        if (currentPos != 3) {
                            currentPos=3;
                        } else {
                            currentPos=-1;
                            popWindow.dismiss();
                        }
                    }
                    changCoditionList();
                }
                break;
        }
    }

    /**
     * Shows only the panel matching currentPos and sets the arrows first. Any value outside -1 to
     * 4 leaves both the panels and the arrows as they were.
     */
    private void changCoditionList() {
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

            default:
                break;
        }
    }

    /**
     * Turns the open tab's arrow to 180 degrees and all the others to 0. With -1 every arrow
     * points back down to 0.
     */
    private void changArrowsD() {
        
        switch (currentPos) {
            case -1:
                CommonUtil.rotateImageView(imgClassify,0);
                CommonUtil.rotateImageView(imgAge,0);
                CommonUtil.rotateImageView(imgArea,0);
                CommonUtil.rotateImageView(imgSort,0);
                break;
            case 1:
                CommonUtil.rotateImageView(imgClassify,180);
                CommonUtil.rotateImageView(imgAge,0);
                CommonUtil.rotateImageView(imgArea,0);
                CommonUtil.rotateImageView(imgSort,0);
                break;
            case 2:
                CommonUtil.rotateImageView(imgClassify,0);
                CommonUtil.rotateImageView(imgAge,180);
                CommonUtil.rotateImageView(imgArea,0);
                CommonUtil.rotateImageView(imgSort,0);
                break;
            case 3:
                CommonUtil.rotateImageView(imgClassify,0);
                CommonUtil.rotateImageView(imgAge,0);
                CommonUtil.rotateImageView(imgArea,180);
                CommonUtil.rotateImageView(imgSort,0);
                break;
            case 4:
                CommonUtil.rotateImageView(imgClassify,0);
                CommonUtil.rotateImageView(imgAge,0);
                CommonUtil.rotateImageView(imgArea,0);
                CommonUtil.rotateImageView(imgSort,180);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread. A SearchSelectEvent is checked field by field in this order: type,
     * label, tag, town, area, sort, age, finish flag. Several branches can fire for one event, and
     * each can call gotoSearch, so one event may start more than one request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusResult(Object obj) {
        if (obj instanceof SearchSelectEvent) {
            SearchSelectEvent event = (SearchSelectEvent) obj;
            // A type pick updates the caption. Only 不限 also clears label and tag and searches; any
            // other type waits for a label or tag pick.
            if (!StringUtil.nil(event.getTypeInfo())) {
                if (event.getType() != null) {
                    type = event.getType();
                }
                typeInfo = event.getTypeInfo();
                if (typeInfo.equals("不限")) {
                    label = 0;
                    tag = 0;
                    gotoSearch();
                }
                tvClassify.setText(typeInfo);
            }
            if (!StringUtil.nil(event.getLabelInfo())) {
                // A new label clears tag, because tags belong to a single label. 不限 searches and
                // restores the type caption; any other label only changes the caption.
                if (event.getLabel() != null) {
                    label = event.getLabel();
                    tag = 0;// 换了标签，上一个标签的小类不再适用
                }
                if (event.getLabelInfo().equals("不限")) {
                    tag = 0;
                    gotoSearch();
                    tvClassify.setText(typeInfo);//先把下级标签还原不限
                } else {
                    tvClassify.setText(event.getLabelInfo());
                }

            }
            if (!StringUtil.nil(event.getTagInfo())) {
                // A tag pick always searches. A 不限 tag keeps the caption from the level above.
                if (event.getTag() != null) {
                    tag = event.getTag();
                    if (!event.getTagInfo().equals("不限")) {
                        tvClassify.setText(event.getTagInfo());
                    }
                }
                gotoSearch();
            }
            if (!StringUtil.nil(event.getTown())) {
                // 不限 clears both town and area and searches. Any other town only updates the
                // caption and waits for an area pick.
                town = event.getTown();
                if (town.equals("不限")) {
                    tvArea.setText(town);
                    town = "";
                    area = "";
                    gotoSearch();//县区先恢复不限
                } else {
                    tvArea.setText(town);
                }

            }
            if (!StringUtil.nil(event.getArea())) {
                // 不限 shows the town caption and clears area. The gotoSearch after the branch runs
                // for every area value, so 不限 starts two searches.
                area = event.getArea();
                if (area.equals("不限")) {
                    tvArea.setText(town);
                    area = "";
                    gotoSearch();//县区先恢复不限
                } else {
                    tvArea.setText(area);
                }
                gotoSearch();
            }
            if (!StringUtil.nil(event.getSortTypeInfo())) {
                // pxid changes only when the event carries a sort type, but the caption and the
                // new search happen whenever sort text is present.
                sortInfo = event.getSortTypeInfo();
                tvSort.setText(sortInfo);
                if (event.getSortType() != null) {
                    pxid = event.getSortType();
                }
                gotoSearch();
            }
            if (event.getAge() != null) {
                // The age is used directly as an index into sortAge, so it must be between 0 and
                // 4.
                age = event.getAge();
                tvAge.setText(sortAge[age]);
                gotoSearch();
            }
            if(event.isFinishTag()){
                gotoSearch();
            }
        } else if (obj instanceof Integer) {
            // This local Integer hides the tag field inside this branch; the comparison unboxes it
            // against the int constant.
            Integer tag = (Integer) obj;
            if (tag == EventStatuTag.ADDRESS_LOADING_FINISH) {
                TownListAdapter adapter =(TownListAdapter) lv_town.getAdapter();
                adapter.notifyDataSetChanged();
            }

            
        }
    }
    
    /**
     * Closes the popup, resets the panels and arrows, and takes the keyword from the edit text, so
     * typed but unsubmitted text is included. The reload is skipped until ptrContent exists.
     */
    private void gotoSearch() {
        currentPos=-1;
        popWindow.dismiss();
        changCoditionList();
        keyword = edInput.getText().toString() == null ? "" : edInput.getText().toString();
        if (ptrContent != null) {
            initData();
        }
    }



    /**
     * Creates a Handler that only uses the default message handling. onResume replaces it each
     * time, and onDestroy clears its pending messages.
     */
    private void initHandler() {
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        initHandler();
    }

    @Override
    protected void onDestroy() {
        // Closes the title menu if it exists, stops the loading animation and unregisters from
        // EventBus, so no events reach the destroyed views.
        super.onDestroy();
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler=null;
        }
        if(popupWindow!=null){
            popupWindow.closeDialog();
        }
        stopAnimator();
        EventBus.getDefault().unregister(this);

    }
}
