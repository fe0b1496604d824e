/*
 * Shows a paged, pull-to-refresh list of news search results for a keyword taken from the
 * launching intent. A tab row over a frame popup offers a category grid; picking one sets type and
 * label and reloads the list. A second drop-down, opened from the title, switches to other search
 * screens, passing the keyword along and finishing this one. initData replaces the list, loadMore
 * appends the next page, and both share keyword, type, label, page and dataCount, with
 * setFooterView using dataCount to decide whether pull-up stays enabled. initEvent attaches
 * listeners to popWindow, newsAdapter and ptrContent, which initView creates, so initView must run
 * first.
 */
package com.dalbevex.jingtong.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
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
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MyLinearLayoutManage;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.popupwindow.FramePopupWindow;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.search.adapter.news.NewsTypeGDAdapter;
import com.dalbevex.jingtong.search.adapter.news.SearchNewsRecyclerViewAdapter2;
import com.dalbevex.jingtong.search.domain.SearchNewsInfo;
import com.dalbevex.jingtong.search.domain.news.NewsTypeInfo;
import com.dalbevex.jingtong.search.layout.SearchTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SearchForNewsActivity extends BaseActivity {

    @BindView(R.id.ed_input)
    ClearEditText edInput;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.img_sanjiao)
    ImageView imgSanjiao;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.img_return)
    ImageView imgReturn;

    /**
     * Frame popup built in initPopWindow; its content, tab and popup containers are kept in the
     * three fields below.
     */
    private FramePopupWindow popWindow;
    /**
     * Hosts the result list and the loading overlay, both added in code rather than from the
     * layout.
     */
    private FrameLayout contentView; //装载各个界面的容器视图
    private FrameLayout tabView;//菜单列表视图
    private FrameLayout popView;    //弹出视图

    private LinearLayout llClassify;
    private GridView gd_type;
    private ImageView imgClassify;
    private TextView tvClassify;

    /**
     * popType is the category grid layout placed in popView; viewTab is the tab row placed in
     * tabView.
     */
    private View popType;
    private View viewTab;

    private PullToRefreshRecyclerView ptrContent;
    private View viewFlooter;
    private TextView tvFooter;
    private List<SearchNewsInfo> newsList;
    private SearchNewsRecyclerViewAdapter2 newsAdapter;
    private NewsTypeGDAdapter gdAdapter;

    private String keyword;//搜索关键字
    /**
     * Title drop-down used to switch search kind; it is separate from popWindow, which holds the
     * category grid.
     */
    private SearchTypePopupWindow popupWindow;
    /**
     * Category code sent as the "type" parameter; 0 until a grid item is chosen.
     */
    private int type = 0;
    /**
     * Null until a grid item is chosen; while StringUtil.nil reports it empty, requests leave out
     * the label parameter.
     */
    private String label;
    private String typeInfo = "";
    /**
     * Total result count from the last successful refresh; only initData sets it, and
     * setFooterView compares newsList size against it.
     */
    private Long dataCount = 0l;
    /**
     * Page number of the last page requested; loadMore raises it before sending and lowers it
     * again on failure or a non-1 status, so the next pull-up retries the same page.
     */
    private int page = 1;
    /**
     * 软键盘管理类
     */
    private InputMethodManager mInputMethodManager;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search_for_news;
    }

    /**
     * 初始化statusbar
     */
    private void initFindBar() {
        // On API 19 and above the empty header is given the status bar height and shown, so
        // content starts below the bar; on older versions it keeps its layout settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
        // Fills mInputMethodManager, which the focus and search listeners in initEvent dereference
        // without a null check.
        initUtil();
    }

    //初始化工具类
    private void initUtil() {
        //初始化软键盘管理类
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    //接受首页搜索Intent传递的参数
    private void getIntentDate() {
        // May be null when the extra is absent, so every request and intent below substitutes ""
        // for null.
        keyword = getIntent().getStringExtra("keyword");
    }

    //图片dialog
    View ll_loading;
    ImageView img_animator;
    private AnimationDrawable animationDrawable;

    private void initLoadingDialog() {
        // Inflated only once and appended as the last child of contentView, so it draws over the
        // list added before it; later calls only re-show it and restart the animation.
        if (ll_loading == null) {
            ll_loading = LayoutInflater.from(this).inflate(R.layout.loading_animator, null);
            contentView.addView(ll_loading, contentView.getChildCount());
        }
        if (img_animator == null) {
            img_animator = (ImageView) ll_loading.findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    private void startAnimator(ImageView imgAnimator) {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }
        // Setting the resource each time gives a fresh drawable to start; the cast requires that
        // resource to be an AnimationDrawable, otherwise it throws ClassCastException.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * Both steps are null-guarded, so this is callable from onDestroy even if the overlay was
     * never created.
     */
    private void stopAnimator() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void initView() {
        initFindBar();
        getIntentDate();


        /**************************** 初始化基本视图 ****************************************************************************************/
        tvTitle.setText("资讯");
        //设置输入框内容
        edInput.setText(StringUtil.nil(keyword) ? "" : keyword);
        // Must come before any use of contentView, because contentView is only assigned inside
        // initPopWindow.
        initPopWindow();
        newsList = new ArrayList<>();
        ptrContent = new PullToRefreshRecyclerView(this);
        MyLinearLayoutManage layoutManager = new MyLinearLayoutManage(CommonUtil.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ptrContent.setLayoutManager(layoutManager);
        ptrContent.setPullRefreshEnabled(true);
        ptrContent.setLoadingMoreEnabled(true);
        ptrContent.displayLastRefreshTime(true);
        // Pull-down calls initData to reload and replace the list; pull-up calls loadMore to fetch
        // and append the next page.
        ptrContent.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        ptrContent.setRefreshLimitHeight(100);

        //设置上拉加载中的样式
        this.viewFlooter = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.item, null);
        tvFooter = (TextView) viewFlooter.findViewById(R.id.text_view);

        /**
         * 添加listView的footerView视图
         */
        tvFooter.setText("暂无搜索结果");
        tvFooter.setTextSize(14);
        tvFooter.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
        ptrContent.addFooterView(viewFlooter);


        contentView.addView(ptrContent);
        /******************** 适配器生成 *****************************************/
        newsAdapter = new SearchNewsRecyclerViewAdapter2(this,newsList);
        ptrContent.setAdapter(newsAdapter);

        /*菊花*/
        initLoadingDialog();

    }

    /**
     * description:初始化弹框视图
     **/
    private void initPopWindow() {
        popWindow = new FramePopupWindow(this, llContainer);
        contentView = popWindow.getContentView();
        tabView = popWindow.getTabView();
        popView = popWindow.getPopupView();

        popType = LayoutInflater.from(this).inflate(R.layout.pop__for_search_news_type, null);
        popView.addView(popType);

        viewTab = LayoutInflater.from(this).inflate(R.layout.item_tab_view_for_news, null);
        tabView.addView(viewTab);

        // The listener below is driven by the position chosen in this drop-down.
        popupWindow = new SearchTypePopupWindow(this, 2);
        popupWindow.setOnItemClickListener(new SearchTypePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every branch except 2 opens another search activity with the current keyword (or
                // "" when null), resets the arrow and finishes this screen; branch 2 stays here
                // and only restores the title and arrow.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(SearchForNewsActivity.this, SearchForLessonActivity.class);
                        intent.putExtra("keyword", SearchForNewsActivity.this.keyword == null ? "" : SearchForNewsActivity.this.keyword);
                        SearchForNewsActivity.this.startActivity(intent);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        SearchForNewsActivity.this.finish();
                        break;
                    case 1://转至搜索机构
                        intent = new Intent(SearchForNewsActivity.this, SearchForOrganizationActivity.class);
                        intent.putExtra("keyword", SearchForNewsActivity.this.keyword == null ? "" : SearchForNewsActivity.this.keyword);
                        SearchForNewsActivity.this.startActivity(intent);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        SearchForNewsActivity.this.finish();
                        break;
                    case 2://留在当前页面
                        tvTitle.setText("资讯");
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        break;
                    case 3://转至问答
                        intent = new Intent(SearchForNewsActivity.this, SearchResultForAnserActivity.class);
                        intent.putExtra("keyword", SearchForNewsActivity.this.keyword == null ? "" : SearchForNewsActivity.this.keyword);
                        SearchForNewsActivity.this.startActivity(intent);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        SearchForNewsActivity.this.finish();
                        break;
                    case 4://转至课程
                        intent = new Intent(SearchForNewsActivity.this, SearchForLessonActivity.class);
                        intent.putExtra("keyword", SearchForNewsActivity.this.keyword == null ? "" : SearchForNewsActivity.this.keyword);
                        SearchForNewsActivity.this.startActivity(intent);
                        CommonUtil.rotateImageView(imgSanjiao, 0);
                        SearchForNewsActivity.this.finish();
                        break;
                }
            }
        });

        // Both helpers read views inflated just above: getPopData needs popType and initTab needs
        // viewTab.
        getPopData();
        initTab();
    }

    /**
     * description:初始化tab选项卡视图
     **/
    private void initTab() {
        llClassify = (LinearLayout) viewTab.findViewById(R.id.ll_classify);
        tvClassify = (TextView) viewTab.findViewById(R.id.tv_classify);
        imgClassify = (ImageView) viewTab.findViewById(R.id.img_classify);
        // Toggles the category popup and rotates the arrow to 180 when opening and 0 when closing,
        // so the arrow follows isShow.
        llClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    if (!popWindow.isShow()) {
                        popWindow.show();
                        CommonUtil.rotateImageView(imgClassify, 180);
                    } else {
                        popWindow.dismiss();
                        CommonUtil.rotateImageView(imgClassify, 0);
                    }
                }
            }
        });
    }

    /**
     * description:配置好弹框的数据源
     **/
    private void getPopData() {
        // This local shadows the typeInfo field; the grid adapter and the click handler share this
        // one instance, so flags changed in the handler show after notifyDataSetChanged.
        NewsTypeInfo typeInfo = new NewsTypeInfo();
        gd_type = (GridView) popType.findViewById(R.id.gd_type);
        gdAdapter = new NewsTypeGDAdapter(this, typeInfo);
        gd_type.setAdapter(gdAdapter);
        gd_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leaves exactly one selection flag true, the clicked one; the isSelect, typeName,
                // type and label arrays are all indexed by the same grid position.
                for (int i = 0; i < typeInfo.getIsSelect().length; i++) {
                    if (i == position) {
                        typeInfo.getIsSelect()[i] = true;
                    } else {
                        typeInfo.getIsSelect()[i] = false;
                    }
                }
                gdAdapter.notifyDataSetChanged();
                if (popupWindow != null) {
                    if (popWindow.isShow()) {
                        popWindow.dismiss();
                        CommonUtil.rotateImageView(imgClassify, 0);
                    }
                }
                // For example, clicking position 2 shows typeName[2] in the tab, sets type to
                // type[2] and label to the string form of label[2].
                tvClassify.setText(typeInfo.getTypeName()[position]);
                type = typeInfo.getType()[position];
                label = String.valueOf(typeInfo.getLabel()[position]);
                initLoadingDialog();
                // Shows the loading overlay first, then starts a list refresh so results are
                // fetched with the new type and label.
                ptrContent.onRefresh();
            }
        });
    }

    /*获取分页数据*/
    @Override
    protected void initData() {
        NetworkTask ask = new NetworkTask(CommonUtil.getContext(), "/API/Jgzxb/zxsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "-------->>资讯搜索数据="+resultDate);
                ResultListInfo<SearchNewsInfo> info = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<SearchNewsInfo>>() {
                        });
                // The list is cleared in place rather than replaced, keeping the instance the
                // adapter and the click handlers read.
                if (newsList == null) {
                    newsList = new ArrayList<>();
                } else {
                    if (!StringUtil.isEmptyList(newsList)) {
                        newsList.clear();
                    }
                }
                // A missing count becomes 0, which makes setFooterView show the no-result text and
                // turn off pull-up.
                dataCount = info.getCount() == null ? 0L : info.getCount().longValue();
                // Status 1 means results were returned; any other status empties the adapter, and
                // newsList is already empty by this point.
                if (info.getStatus() == 1) {
                    newsList.addAll(info.getInfo());
                    //遍历列表，对type为9的按照图片新闻处理，其他的按照普通资讯处理
                    for (SearchNewsInfo searchNewsInfo : newsList) {
                        if (searchNewsInfo.getType() == 9) {
                            searchNewsInfo.setNewsType(2);
                        } else {
                            searchNewsInfo.setNewsType(1);
                        }
                    }
                    newsAdapter.add(newsList);
                    // page goes back to 1 only after a successful refresh; a failed or non-1
                    // response leaves it unchanged.
                    page = 1;
                } else {
                    newsAdapter.clear();
                }
                // The refresh indicator is ended before setFooterView re-enables or disables
                // pull-up from the new counts.
                ptrContent.setRefreshComplete();
                setFooterView();
                if (newsList == null) {//如果没有数据，则禁用ptrContent的上拉加载功能
                    ptrContent.setLoadingMoreEnabled(false);
                }
                stopAnimator();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                ptrContent.setRefreshFail();
                setFooterView();
                stopAnimator();
            }
        });
        // Arguments alternate parameter name and value; the label pair is sent only once a
        // category label is set, page is the current field value and pagesize is fixed at 10.
        if (StringUtil.nil(label)) {
            ask.execute("keywords", keyword == null ? "" : keyword, "page", "" + page, "pagesize", "10", "type", "" + type);
        } else {
            ask.execute("keywords", keyword == null ? "" : keyword, "label", label, "page", "" + page, "pagesize", "10", "type", "" + type);
        }
    }

    /**
     * description:加载更多
     **/
    private void loadMore() {
        NetworkTask net = new NetworkTask(CommonUtil.getContext(), "/API/Jgzxb/zxsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchNewsInfo> info = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<SearchNewsInfo>>() {
                        });
                LogUtil.e("TAG", "--->>" + resultDate);
                // A non-1 status is treated as no more data: the page increment is undone and a
                // toast is shown.
                if (info.getStatus() == 1) {
                    // A successful reply with an empty list appends nothing and keeps the
                    // incremented page.
                    if (!StringUtil.isEmptyList(info.getInfo())) {
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                        }
                        newsList.addAll(info.getInfo());
                        //遍历列表，对type为9的按照图片新闻处理，其他的按照普通资讯处理
                        for (SearchNewsInfo searchNewsInfo : newsList) {
                            if (searchNewsInfo.getType() == 9) {
                                searchNewsInfo.setNewsType(2);
                            } else {
                                searchNewsInfo.setNewsType(1);
                            }
                        }
                        newsAdapter.add(newsList);
                    }
                } else {
                    page--;
                    showToast("没有更多");
                }
                ptrContent.setLoadMoreComplete();
                setFooterView();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // The increment is undone so the next pull-up asks for the same page again.
                page--;
                showToast("网络请求异常");
                ptrContent.setLoadMoreFail();
                setFooterView();
            }
        });
        if (StringUtil.nil(label)) {
            // Pre-increment: with page 1 the request sends "2" and page is already 2 while the
            // request runs.
            net.execute("keywords", keyword == null ? "" : keyword, "page", "" + ++page, "pagesize", "10", "type", "" + type);
        } else {
            net.execute("keywords", keyword == null ? "" : keyword, "page", "" + ++page, "pagesize", "10", "label", label, "type", "" + type);
        }

    }

    /**
     * description:列表为空或已加载全部数据时禁用加载更多
     **/
    private void judgeCanLoadMore(List list) {
        // Turns pull-up off when the list is null or already holds dataCount items or more.
        if (list == null) {
            ptrContent.setLoadingMoreEnabled(false);
        } else if (list.size() >= dataCount) {
            ptrContent.setLoadingMoreEnabled(false);
        }
    }

    /**
     * description:更改footerView视图
     **/
    private void setFooterView(){
        // Pull-up stays on only while 0 < size < dataCount. Example: dataCount 25 and 20 rows, so
        // it stays on and the footer is hidden; with 25 rows the footer shows the end text; with
        // dataCount 0 it shows the no-result text.
        if (newsList.size() > 0 && newsList.size() < dataCount) {//有数据，且数据量不足够，说明还可以继续加载
            ptrContent.setLoadingMoreEnabled(true);
            viewFlooter.setVisibility(View.GONE);
        } else {//数据量不够，禁用ptrContent的加载更多功能
            viewFlooter.setVisibility(View.VISIBLE);//显示脚部视图
            if(dataCount<=0){//展现没有数据提示文字
                tvFooter.setText("暂无相关搜索");
            }
            if (dataCount > 0 && newsList.size() >= dataCount) {//已经到达底部
                tvFooter.setText("已到底部");
            }
            ptrContent.setLoadingMoreEnabled(false);

        }
    }

    @Override
    protected void initEvent() {
        /**
         * 点击顶部title弹出框
         */
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    // The arrow is turned before the drop-down opens below llInput; the
                    // drop-down's item listener turns it back to 0.
                    CommonUtil.rotateImageView(imgSanjiao, 180);
                    popupWindow.showDialog(llInput);
                }
            }
        });

        // Closing the category popup also takes focus off the input and hides the soft keyboard.
        popWindow.setOnDismissListener(new FramePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                edInput.setFocusable(false);
                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
                }
            }
        });

        edInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is turned back on here because dismissing the popup and running a search
                // both turn it off; focus is requested before the keyboard is forced open.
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
                // Reacts only to the IME search action; it closes the popup, records the keyword
                // in the index screen's history when that screen's static instance exists, hides
                // the keyboard and reloads.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (popWindow != null && popWindow.isShow()) {
                        popWindow.dismiss();
                    }
                    keyword = edInput.getText().toString();
                    if (SearchForIndexActivity2.instance != null) {
                        SearchForIndexActivity2.instance.saveSearchHistory(keyword);
                    }
                    edInput.setFocusable(false);
                    if (mInputMethodManager.isActive()) {
                        mInputMethodManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
                    }
                    ptrContent.onRefresh();
                }
                // Returning false leaves the key event for default handling.
                return false;
            }
        });

        edInput.setOnCleanListener(new ClearEditText.OnCleanListener() {
            @Override
            public void onClean() {
                // Clearing the box clears the keyword and reloads with an empty keyword.
                keyword = "";
                ptrContent.onRefresh();
            }
        });

        // Adapter clicks index newsList directly with the position; the ptrContent listener below
        // subtracts one first. Both pass fid, title and type (as a string) to the detail screen.
        newsAdapter.setOnItemClickRecyclerViewListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(SearchForNewsActivity.this, NewsInfoActivity1.class);
                intent.putExtra("fid", newsList.get(position).getFid());
                intent.putExtra("title", newsList.get(position).getTitle());
                intent.putExtra("type", String.valueOf(newsList.get(position).getType()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        ptrContent.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(SearchForNewsActivity.this, NewsInfoActivity1.class);
                intent.putExtra("fid", newsList.get(position - 1).getFid());
                intent.putExtra("title", newsList.get(position - 1).getTitle());
                intent.putExtra("type", String.valueOf(newsList.get(position - 1).getType()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        //返回键
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 子视图加载完成后的监听
         */
        ptrContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            //子视图加载完成后的回调
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Only rows containing the jps_vedio view are handed to the video player's attach
                // handling.
                if (view.findViewById(R.id.jps_vedio) != null) {
                    JZVideoPlayer.onChildViewAttachedToWindow(view, R.id.jps_vedio);
                }
            }

            //子视图移除后的监听回调
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // On detach, rows that contain jps_vedio pass their rl_video view to the player's
                // detach handling.
                if (view.findViewById(R.id.jps_vedio) != null) {
                    JZVideoPlayer.onChildViewDetachedFromWindow(view.findViewById(R.id.rl_video));
                }
            }
        });

        // The adapter reports a play with the item fid and the view showing its play count.
        newsAdapter.setOnPlayListener(new SearchNewsRecyclerViewAdapter2.OnPlayListener() {
            @Override
            public void onPlayListener(String fid, View viewSee) {
                //播放统计
                statisticalMagnitude(viewSee, fid);
            }
        });
    }

    /**
     * description:播放统计
     **/
    private void statisticalMagnitude(final View viewSee, final String fid) {
        // Posts the news fid to the play-count endpoint; on status 1 the number shown in viewSee
        // goes up by one. viewSee must be a TextView with integer text, and network errors are
        // ignored.
        NetworkTask networkTask = new NetworkTask(CommonUtil.getContext(), "/API/Jgzxb/bfcs", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo result = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                if (result.getStatus() == 1) {
                    Integer num = Integer.valueOf(((TextView) viewSee).getText().toString());
                    num++;
                    ((TextView) viewSee).setText(num + "");
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {

            }
        });
        networkTask.execute("zxfid", fid);
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, this screen stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every playing video is released whenever the screen goes to the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the title drop-down and hides the loading overlay as the screen is destroyed.
        if (popupWindow != null) {
            popupWindow.closeDialog();
        }
        stopAnimator();
    }
}
