/*
 * Lists the courses of one activity, which arrives in the launching intent as hdInfo, in a
 * pull-to-refresh RecyclerView. getData and loadMoreData each fetch 10 rows from
 * /API/Groupb/hdkclist through NetworkTask. A refresh requests page 1 and replaces the rows; a
 * load-more requests the next page, appends it, and rolls the page counter back if it fails. The
 * search box, area pop-up and sort pop-up set the shared filter fields keyWord, str_area and pxid.
 * The sort list posts a SearchSelectEvent over EventBus, and onSelectEvent applies it, closes the
 * open pop-up and refreshes. Tapping a row converts it to KCInfo and opens LessonActivity.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.AddressTown;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.RecyclerViewDivider;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.ActivityRecyclerviewAdapter;
import com.dalbevex.jingtong.lesson.adapter.SortTypeListAdapter;
import com.dalbevex.jingtong.lesson.domain.ActivityInfo;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.search.adapter.ActivityChooseAreaListAdapter;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityLIstActivity extends BaseActivity {


    /**
     * Sort id sent as the pxid request parameter; it starts at 1, seeds the sort adapter, and is
     * replaced by the sort type of each SearchSelectEvent.
     */
    private int pxid = 1;//排序方式

    private static final String TAG = ActivityLIstActivity.class.getSimpleName();
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    ImageView btn_right;
    @BindView(R.id.ed_search)
    ClearEditText ed_search;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recyclerView;//拖动刷新recyclerview控件
    /**
     * showPop holds whichever pop-up onViewClicked last opened, so onSelectEvent can close it
     * after a choice.
     */
    private BasePopupWindow areaPop, sortPop, showPop;//区域筛选排序筛选
    private View areaView, sortView;//区域筛选排序筛选 view
    private String keyWord;//搜索关键字
    /**
     * Last page requested: getData resets it to 1, loadMoreData pre-increments it and decrements
     * it again when a load-more fails.
     */
    private int page = 1;
    private ShareDialog shareDialog;//分享
    /**
     * Rows backing item clicks, kept alongside lessonAdapter; it stays null until the first
     * successful refresh.
     */
    private List<ActivityInfo> lessonList;//课程列表数据
    private ActivityRecyclerviewAdapter lessonAdapter;//课程适配器
    private SortTypeListAdapter sortAdapter;//排序筛选适配器
    private ActivityInfo hdInfo;//活动
    /**
     * Server total from the last successful refresh, compared with lessonList's size to decide
     * whether load-more stays on.
     */
    private Long count = 0l;//课程总数据
    /**
     * str_area is sent as the town parameter; an empty or null value sends an empty town.
     */
    private String str_area,str_sort;//区域 排序


    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_list;
    }

    /**
     * 状态栏沉栈设置
     */
    private void initFindBar() {
        // From API 19 the empty header view is given the status bar's height, so content starts
        // below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            // 将布局文件中预先留出空间view设置为状态栏的高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取前一界面传来的数据
     */
    private void getBundleData() {
        // The intent must carry a serializable ActivityInfo under hdInfo, since the next line and
        // the later requests read it. shareDialog is only created in onResume, which sets this
        // same info again.
        hdInfo = (ActivityInfo) getIntent().getSerializableExtra("hdInfo");
        ShareInfo shareInfo = new ShareInfo(hdInfo.getHdfid(), hdInfo.getTitle(), hdInfo.getNrjj(), "", hdInfo.getBanner());
        if (shareDialog != null) {
            shareDialog.setInfo(shareInfo);
        }

    }

    @Override
    protected void initView() {
        // Unregistered in onDestroy; this registration is what lets onSelectEvent receive the
        // events posted from the sort list.
        EventBus.getDefault().register(this);
        initFindBar();
        // Must run before the title is set and before any request, because both read hdInfo.
        getBundleData();
        /*初始化分享*/
        initShare();
        /*初始化popupWindow*/
        initPopWindow();
        /*初始化dialog*/
        initDialog();
        /*设置标题 活动名称*/
        tv_title.setText(hdInfo.getTitle());
        /*初始化ptr_recyclerView*/
        initRecyclerView();
    }

    /**
     * 初始化分享
     */
    private void initShare() {

    }


    /**
     * 初始化popupWindow
     */
    private void initPopWindow() {
        areaPop = new BasePopupWindow(this);
        sortPop = new BasePopupWindow(this);
        areaView = LayoutInflater.from(this).inflate(R.layout.popupwindow_for_activitylist_area, null);
        sortView = LayoutInflater.from(this).inflate(R.layout.dialog_search_sort_type_popup, null);
        // Both pop-ups get the same full-width, wrap-content, outside-dismissable setup.
        setPopupWindowParam(areaPop, areaView);
        setPopupWindowParam(sortPop, sortView);
        initAreaPop();
        initSortPop();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
    }

    /**
     * 初始化排序 PopupWindow
     */
    private void initSortPop() {
        ListView lv_sort = (ListView) sortView.findViewById(R.id.lv_sort);
        lv_sort.setDivider(null);
        lv_sort.setDividerHeight(0);
        // The adapter receives the current pxid, and setSearchType(3) configures it for this
        // screen's sort options.
        sortAdapter = new SortTypeListAdapter(pxid);
        sortAdapter.setSearchType(3);
        lv_sort.setAdapter(sortAdapter);
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchSelectEvent event = new SearchSelectEvent();
                // The item id becomes the sort type and the item itself the label. Posting the
                // event instead of applying the choice here sends it through onSelectEvent, which
                // also closes the pop-up and refreshes.
                event.setSortType((int) lv_sort.getAdapter().getItemId(position));
                event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 初始化区域 PopupWindow
     */
    private void initAreaPop() {
        ListView lv_area = (ListView) areaView.findViewById(R.id.lv_area);
        List<String> areaList = new ArrayList<>();
        // JingTongApplication.instance.addressTownList must be non-null; each town name becomes
        // one row, in list order.
        for (AddressTown townInfo : JingTongApplication.instance.addressTownList) {
            areaList.add(townInfo.getTown());
        }
        ActivityChooseAreaListAdapter areaAdapter = new ActivityChooseAreaListAdapter(this, areaList);
        lv_area.setAdapter(areaAdapter);
    }


    /**
     * 设置popupWindow基本参数
     */
    private void setPopupWindowParam(BasePopupWindow pop, View view) {
        pop.setmWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setmHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setContentView(view);
        // A background drawable, even a transparent one, together with outside touch and focus
        // lets a tap outside close the window.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    /**
     * 初始化ptr_recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);//线性布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);//recyclerview 方向
        ptr_recyclerView.setLayoutManager(manager);
        ptr_recyclerView.setPullRefreshEnabled(true);//下拉刷新 设置为 true
        ptr_recyclerView.setLoadingMoreEnabled(true);//上拉加载更多 设置为 true
        ptr_recyclerView.displayLastRefreshTime(true);//设置显示上次刷新的时间
        ptr_recyclerView.setRefreshLimitHeight(100);//设置下拉刷新的最大限制高度
        ptr_recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayout.VERTICAL, CommonUtil.dp2px(20), CommonUtil.getColor(R.color.transparent)));//设置分隔线
        ptr_recyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // Starts the first load through the refresh path; lessonAdapter, created just below, is
        // read only inside the request callbacks.
        ptr_recyclerView.onRefresh();//自动刷新
        lessonAdapter = new ActivityRecyclerviewAdapter(this, new ArrayList<ActivityInfo>());//适配器
        ptr_recyclerView.setAdapter(lessonAdapter);//设置recyclerview适配器

    }

    /**
     * 下拉刷新 获取 数据
     */
    private void getData() {
        // Same endpoint as loadMoreData; the two differ only in the page sent and in whether rows
        // replace or extend the list.
        String path = "/API/Groupb/hdkclist";
        NetworkTask task = new NetworkTask(CommonUtil.getContext(),path, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {

                //解析返回基本JSON数据
                ResultListInfo<ActivityInfo> mInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ActivityInfo>>() {
                });
                LogUtil.e(TAG, "---活动数据-->>" + resultDate);
                // Only status 1 counts as success; any other status empties the adapter.
                if (mInfo.getStatus() == 1) {//状态正常 判断list是否为null

                    count = mInfo.getCount();

                    // The list is created on first use; on later refreshes the list and the
                    // adapter are both cleared, so the new page replaces the old rows instead of
                    // being added after them.
                    if (lessonList == null) {//list 为空 创建list
                        lessonList = new ArrayList<>();
                    } else if (!StringUtil.isEmptyList(lessonList)) {//list 存在 清空数据
                        lessonList.clear();
                        lessonAdapter.clear();
                    }

                    //list数据赋值
                    lessonList.addAll(mInfo.getInfo());
                    // After a refresh the adapter receives the whole list, which now holds just
                    // the first page.
                    lessonAdapter.add(lessonList);
                    page = 1;

                } else {
                    lessonAdapter.clear();
                    lessonAdapter.notifyDataSetChanged();
                }
                //结束刷新
                ptr_recyclerView.setRefreshComplete();
                // Load-more stays enabled only while the server total exceeds the rows held.
                // Example: count 25 with 10 loaded enables it, while count 10 with 10 loaded, or
                // count 0, disables it.
                if (count == 0 || count <= lessonList.size()) {
                    ptr_recyclerView.setLoadingMoreEnabled(false);
                } else {
                    ptr_recyclerView.setLoadingMoreEnabled(true);
                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                //结束刷新
                ptr_recyclerView.setRefreshFail();

            }


        });
        // 刷新总是从第一页开始
        page = 1;
        // Every refresh sends page 1 with size 10 and the current keyword, town, sort and fid.
        // Latitude and longitude are sent only when positive, and as empty strings otherwise.
        task.execute(
                "keywords", keyWord == null ? "" : keyWord,
                "page", page + "",
                "pagesize", "10",
                "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City,
                "town", str_area == null ? "" : str_area,
                "area", "",
                "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_longitude + "",
                "fid", hdInfo.getFid(),
                "pxid", pxid + ""
        );
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        String path = "/API/Groupb/hdkclist";
        NetworkTask task = new NetworkTask(CommonUtil.getContext(),path, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {

                //解析返回基本JSON数据
                ResultListInfo<ActivityInfo> mInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ActivityInfo>>() {
                });
                LogUtil.e(TAG, "---活动数据-->>" + resultDate);
                // On success the new rows extend lessonList instead of replacing it.
                if (mInfo.getStatus() == 1) {//状态正常 判断list是否为null

                    if (lessonList == null) {//list 为空 创建list
                        lessonList = new ArrayList<>();
                    }
                    //list数据赋值
                    lessonList.addAll(mInfo.getInfo());
                    // Only the new rows go to the adapter, appended after those already shown.
                    lessonAdapter.add(mInfo.getInfo());

                } else {
                    // A non-success status is treated as the end of the data, and the counter is
                    // rolled back so the next load-more asks for the same page again.
                    showToast("没有更多");
                    --page;
                }
                //结束刷新
                ptr_recyclerView.setLoadMoreComplete();
                // Uses the same end check as refresh, but never turns load-more back on; only
                // getData can do that.
                if (count == 0 || count <= lessonList.size()) {
                    ptr_recyclerView.setLoadingMoreEnabled(false);
                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                //结束刷新
                ptr_recyclerView.setLoadMoreFail();
                // Undoes the pre-increment made in execute below, so a retry requests the same
                // page.
                --page;
            }


        });
        // (++page) raises the counter before the request is sent: after a refresh leaves page at
        // 1, the first load-more asks for page 2.
        task.execute(
                "keywords", keyWord == null ? "" : keyWord,
                "page", (++page) + "",
                "pagesize", "10",
                "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City,
                "town", str_area == null ? "" : str_area,
                "area", "",
                "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_latitude + "",
                "lng1", JingTongApplication.instance.abstractLocation_longitude <= 0 ? "" : JingTongApplication.instance.abstractLocation_longitude + "",
                "fid", hdInfo.getFid(),
                "pxid", pxid + ""

        );
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the keyboard's search action is handled. The field text becomes keyWord for
                // all later requests, the list refreshes from page 1, scrolls to the top, and the
                // keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = ed_search.getText().toString();
                    ptr_recyclerView.onRefresh();
                    ptr_recyclerView.smoothScrollToPosition(0);
                    handled = true;
                    EditorUtil.hideSoftKeyboard(ActivityLIstActivity.this, ed_search);
                }
                return handled;
            }
        });
        ptr_recyclerView.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // Positions from this listener run one ahead of lessonList indices, so position 1
                // maps to the first course.
                ActivityInfo acInfo = lessonList.get(position - 1);
                String str_info = JSON.toJSONString(acInfo);
                // A JSON round trip turns the ActivityInfo into a KCInfo, carrying over fields
                // whose JSON names match; the parent activity is then attached as hdxx.
                KCInfo kcInfo = JSON.parseObject(str_info, new TypeReference<KCInfo>() {});
                kcInfo.setHdxx(hdInfo);
                Intent intent = new Intent(ActivityLIstActivity.this, LessonActivity.class);
                intent.putExtra("infos", kcInfo);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.user_info_btn_right, R.id.ll_address, R.id.ll_sort, R.id.user_info_img_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address://区域筛选
                // A pop-up that is already showing is not shown again; the open one is remembered
                // in showPop so it can be closed after a choice.
                if (areaPop != null && !areaPop.isShowing()) {
                    areaPop.showAsDropDown(ll_choose);
                    showPop = areaPop;
                }
                break;
            case R.id.ll_sort://排序筛选
                if (sortPop != null && !sortPop.isShowing()) {
                    sortPop.showAsDropDown(ll_choose);
                    showPop = sortPop;
                }
                break;
            case R.id.user_info_img_return://返回按钮
                finish();
                break;
            case R.id.user_info_btn_right://分享按钮
                // shareDialog exists once onResume has run; the check skips the tap before that.
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
                break;

        }
    }

    /**
     * Runs on the main thread, so views can be updated directly. Each non-null part of the event
     * updates its filter; every event then closes the open pop-up and refreshes from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SearchSelectEvent event) {
        if (event.getSortTypeInfo() != null) {
            tv_sort.setText(event.getSortTypeInfo());
        }
        if (event.getSortType() != null) {
            pxid = event.getSortType();
        }
        // The area field only gates this branch; the town is what is shown and sent, and the town
        // "全部" (all) clears the filter to an empty string.
        if (event.getArea() != null) {
            tv_address.setText(event.getTown());
            if(event.getTown().equals("全部")){
                str_area = "";
            }else{
                str_area = event.getTown();
            }
        }

        if(showPop != null && showPop.isShowing()){
            showPop.dismiss();
        }
        // Refreshing requests page 1 with the updated filters, replacing the current rows.
        ptr_recyclerView.onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is rebuilt on every resume with the activity's share info, so the share
        // button and the result callbacks use the dialog from the latest resume.
        shareDialog = new ShareDialog(this, null, 5);
        shareDialog.setInfo(new ShareInfo(hdInfo.getHdfid(), hdInfo.getTitle(), hdInfo.getNrjj(), "", hdInfo.getBanner()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed activity stops receiving
        // SearchSelectEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the intent on to the dialog created in the most recent onResume.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to the share dialog, which handles those from the share flow it started.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }


}
