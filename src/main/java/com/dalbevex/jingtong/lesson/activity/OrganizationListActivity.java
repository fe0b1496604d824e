/*
 * Shows a pull-to-refresh list of organizations loaded page by page from "/API/User/jgsearch",
 * filtered by keyword, category, town/area and sort order. The filter values live in fields and
 * are sent in full with every request: initData fetches page 1 and replaces the list, and loadMore
 * fetches the next page and appends it. Three drop-down popups sit under the filter bar, and
 * showedPopupWindow keeps at most one of them open. The sort popup posts
 * OrganizationConditionSelectEvent on EventBus. onSelectEvent merges any such event into the
 * fields, refreshes the bar labels and reloads page 1. infos mirrors the adapter's rows so that a
 * tapped row opens OrganizationActivity with its item.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.AddressTownListAdapter;
import com.dalbevex.jingtong.lesson.adapter.LessonTypeListAdapter;
import com.dalbevex.jingtong.lesson.adapter.OrganizationListAdapter;
import com.dalbevex.jingtong.lesson.adapter.SortTypeListAdapter;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;
import com.dalbevex.jingtong.lesson.event.OrganizationConditionSelectEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationListActivity extends BaseActivity
{

    private static final String TAG = OrganizationListActivity.class.getSimpleName();

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.et_findbar)
    EditText etFindbar;
    @BindView(R.id.ll_lesson_type)
    LinearLayout llLessonType;
    @BindView(R.id.lv_organization)
    PullToRefreshRecyclerView rvOrganization;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_sort_type)
    LinearLayout llSortType;
    @BindView(R.id.tv_lesson_type)
    TextView    tvLessonType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    /**
     * Number of the last page whose rows were appended. initData resets it to 1, and loadMore
     * raises it before sending, then lowers it again on any failure or empty reply.
     */
    private int page=1;
    /**
     * Page size sent unchanged with both the refresh and the load-more request.
     */
    private int pagesize=10;
    //全部分类
    private PopupWindow lessonTypePopupWindow;
    private PopupWindow addressPopupWindow;
    private PopupWindow sortTypePopupWindow;
    /**
     * Whichever of the three popups was shown last. A filter tap dismisses it first, so opening
     * one drop-down closes the others.
     */
    private PopupWindow showedPopupWindow;
    /**
     * Holds the same items, in the same order, as the adapter. Row clicks index into it, so every
     * adapter add or clear is matched here.
     */
    private List<OrganizationListItem> infos;
    /**
     * A value of -1 here, in label and in tag means no filter. Requests send an empty string for
     * any negative value instead of the number.
     */
    private int type = -1;//小分类
    private int label = -1;//大分类
    private int tag = -1;//一级分类
    private String tagInfo;
    /**
     * Starts empty. It can be set from the launching intent's "keyword" extra or from a selection
     * event with a non-empty keyword.
     */
    private String keywords="";//提交的关键字
    /**
     * Starts at 2. onSelectEvent sets it back to 2 whenever an event carries no sort type.
     */
    private int sortType=2;//提交的排序类型
    private String sortTypeInfo;//排序类型内容【默认离我最近】
    /**
     * Both town and area start empty, and they are sent as empty parameters until an event
     * supplies non-empty values.
     */
    private String town="";//提交的镇级地址ID

    private String area="";
    private View lessonTypePopupView;//展示一级分类的布局
    private View addressPopupView;//展示镇级地址级联的布局
    private View  sortTypePopupView;//展示排序类型的布局

    @Override
    protected int getLayoutRsid() {
        return R.layout.organization_list_activity;
    }

    @Override
    protected void initView() {

        // The keyword is read before anything else here, so requests built later by initData or
        // loadMore include it.
        getBundleData();
        infos = new ArrayList<>();
        // Registration is needed for onSelectEvent to receive filter events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        initFindBar();

        initLessonPopupView();

        initAddressPopupView();

        initSortTypePopupView();

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(OrganizationListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrganization.setLayoutManager(layoutManager);
        rvOrganization.setPullRefreshEnabled(true);
        rvOrganization.setLoadingMoreEnabled(true);
        rvOrganization.displayLastRefreshTime(true);
        rvOrganization.setRefreshLimitHeight(100);

        // A pull-down calls initData, which reloads page 1 and replaces the rows. Reaching the end
        // calls loadMore, which appends the next page.
        rvOrganization.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // The adapter starts empty. Both request callbacks cast getAdapter() to
        // OrganizationListAdapter, so it must stay that type.
        rvOrganization.setAdapter(new OrganizationListAdapter(new ArrayList<OrganizationListItem>()));
        rvOrganization.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(OrganizationListActivity.this,OrganizationActivity.class);
                // The clicked position is reduced by one before indexing infos, so position 1
                // opens infos[0]. The item is passed through the intent as a Serializable extra.
                intent.putExtra("infos",(Serializable) infos.get(position-1));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                new MaterialDialog.Builder(OrganizationListActivity.this)
                        .title(R.string.organization_longclick_dialog_title)
                        .content(R.string.organization_longclick_dialog_content)
                        .positiveText(R.string.organization_longclick_dialog_positive)
                        .negativeText(R.string.organization_longclick_dialog_negative)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                showToast("功能开发中...");
                            }
                        })
                        .show();
                // Returning false reports the long click as not consumed, even though the dialog
                // has already been shown.
                return false;
            }
        });

    }


    /**
     * 接收获取bunder中的数据
     */
    private void getBundleData() {
        try {
            // When the extra is absent, keywords keeps its initial empty string.
            if(getIntent().getStringExtra("keyword")!=null)
            {
                keywords=getIntent().getStringExtra("keyword");
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.e(TAG,e.toString());
        }
    }
    /**
     * 初始化顶部
     */
    private void initFindBar() {
        // From KitKat on, the empty header is given the status bar's height and made visible, so
        // the search bar starts below the status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {

            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height= StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
        etFindbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandledEvent=false;
                // Only action id 3 is handled: it toasts the typed text and hides the keyboard.
                // Any other action returns false and is left to default handling.
                if(actionId==3)
                {
                    showToast(v.getText().toString());
                    isHandledEvent=true;
                    EditorUtil.hideSoftKeyboard(OrganizationListActivity.this, etFindbar);
                }
                return isHandledEvent;
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the first page with the current filters. On a status of 1 it replaces both
        // infos and the adapter contents. Any other outcome toasts an error and marks the refresh
        // as failed.
        NetworkTask task = new NetworkTask(OrganizationListActivity.this, "/API/User/jgsearch",
                new NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context ctx, String resultDate) {

                        try {
                            ResultListInfo<OrganizationListItem> result = JSON.parseObject(resultDate,
                                    new TypeReference<ResultListInfo<OrganizationListItem>>() {
                                    });
                            LogUtil.e(TAG,"------->>机构信息"+resultDate);
                            // A status of 1 is treated as success. A null result or any other
                            // status reaches the else branch.
                            if (result != null&& result.getStatus()==1) {

                                // infos is cleared and the adapter is emptied before the new rows
                                // go in, so a refresh never mixes old and new pages. A null info
                                // list leaves both empty.
                                infos.clear();
                                if(result.getInfo()!=null)
                                {
                                    infos.addAll(result.getInfo());
                                }
                                ((OrganizationListAdapter)rvOrganization.getAdapter()).clear();
                                ((OrganizationListAdapter)rvOrganization.getAdapter()).add(infos);//adapter赋值
                                // Resetting page to 1 makes the next loadMore ask for page 2.
                                page=1;

                                rvOrganization.setRefreshComplete();
                            } else {
                                // Throwing here sends a bad status through the same catch as a
                                // parse failure, giving one error toast and setRefreshFail.
                                throw new Exception("请求结果异常。");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("网络请求异常");
                            rvOrganization.setRefreshFail();
                        }

                    }

                    @Override
                    public void onException(Context ctx, HttpResult result) {
                        showToast("网络请求异常");
                        rvOrganization.setRefreshFail();
                    }
                });

        // "page" is always 1 here. Negative filter ids become empty strings: type -1 gives "",
        // type 5 gives "5". A null city, or a latitude or longitude of zero or below, is also sent
        // as "". "pxid" carries sortType.
        task.execute("page", "" + 1,
                "pagesize", "" + pagesize,
                "keywords", keywords,
                "city",JingTongApplication.instance.abstractLocation_City==null?"":JingTongApplication.instance.abstractLocation_City,
                "town",town,
                "area",area,
                "lat1", JingTongApplication.instance.abstractLocation_latitude<=0?"":""+JingTongApplication.instance.abstractLocation_latitude,
                "lng1", JingTongApplication.instance.abstractLocation_longitude<=0?"":""+JingTongApplication.instance.abstractLocation_longitude,
                "type", ""+(type<0?"":type),
                "label", ""+(label<0?"":label),
                "tag", ""+(tag<0?"":tag),
                "pxid", ""+sortType
        );


    }

    @Override
    protected void initEvent() {

    }
    /**
     *
     * 查询更多
     */
    private void loadMore()
    {
        // Fetches the next page with the same parameters as initData. Rows are appended on
        // success. Every failure path lowers page again, so a retry asks for the same page number.
        NetworkTask task = new NetworkTask(OrganizationListActivity.this, "/API/User/jgsearch",
                new NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context ctx, String resultDate) {
                        try {
                            Log.e("result", resultDate);
                            ResultListInfo<OrganizationListItem> result = JSON.parseObject(resultDate,
                                    new TypeReference<ResultListInfo<OrganizationListItem>>() {
                                    });
                            if (result != null &&result.getStatus()==1) {

                                if(result.getInfo()!=null)
                                {
                                    ((OrganizationListAdapter)rvOrganization.getAdapter()).add(result.getInfo());
                                    // The adapter and infos are appended in the same call, which
                                    // keeps click positions aligned with infos.
                                    infos.addAll(result.getInfo());
                                }
                                else
                                {
                                    // A null info list means there is no more data. page is
                                    // stepped back, so the next load-more asks for the same page
                                    // again.
                                    page--;
                                    showToast("没有更多");
                                }
                                rvOrganization.setLoadMoreComplete();

                            }
                            else
                            {
                                // A non-1 status throws the server message. The catch below uses
                                // that message to choose its toast.
                                throw new Exception(result.getMsg());
                            }

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            page--;
                            // With no message, a generic toast is shown and load-more is marked
                            // failed. Otherwise the server message is shown and load-more is
                            // marked complete. Both branches first lower page.
                            if(StringUtil.nil(e.getMessage()))
                            {
                                showToast("网络请求异常");
                                rvOrganization.setLoadMoreFail();
                            }
                            else
                            {
                                showToast(e.getMessage());
                                rvOrganization.setLoadMoreComplete();
                            }

                        }

                    }

                    @Override
                    public void onException(Context ctx, HttpResult result) {
                        // A transport failure also undoes the page increment made when the request
                        // was sent.
                        page--;
                        showToast("网络请求异常");
                        rvOrganization.setLoadMoreFail();
                    }
                });

        // ++page is evaluated while the arguments are built, before any reply arrives. With page 1
        // the request asks for page 2, and a failure brings page back to 1.
        task.execute("page", ""+(++page),
                "pagesize", "" + pagesize,
                "keywords", keywords,
                "city",JingTongApplication.instance.abstractLocation_City==null?"":JingTongApplication.instance.abstractLocation_City,
                "town",town,
                "area",area,
                "lat1", JingTongApplication.instance.abstractLocation_latitude<=0?"":""+JingTongApplication.instance.abstractLocation_latitude,
                "lng1", JingTongApplication.instance.abstractLocation_longitude<=0?"":""+JingTongApplication.instance.abstractLocation_longitude,
                "type", ""+(type<0?"":type),
                "label", ""+(label<0?"":label),
                "tag", ""+(tag<0?"":tag),
                "pxid", ""+sortType
                );
    }
    /**
     * 初始化一级分类的POP窗口
     */
    private void initLessonPopupView()
    {
        //全部分类弹出层
        lessonTypePopupView = getLayoutInflater().inflate(R.layout.lesson_type_popup, null);

        ListView lv_type  = (ListView) lessonTypePopupView.findViewById(R.id.lv_lesson_type);
        // Any exception while building the category adapter is only logged. The popup and its
        // toggle are still set up, with the list left without an adapter.
        try {
            lv_type.setAdapter(new LessonTypeListAdapter(lessonTypePopupView,JingTongApplication.instance.typeList));
        }
        catch (Exception e)
        { LogUtil.e(TAG,"---->>typeList is bug"); }

        LinearLayout otherView = (LinearLayout) lessonTypePopupView.findViewById(R.id.ll_other);
        lessonTypePopupWindow = new PopupWindow(lessonTypePopupView);
        lessonTypePopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        lessonTypePopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        lessonTypePopupWindow.setAnimationStyle(R.style.lesson_type_popup_window_anim);
        lessonTypePopupWindow.setBackgroundDrawable(null);
        lessonTypePopupWindow.setFocusable(false);
        // Tapping the category bar toggles its popup. Before showing it, whatever popup
        // showedPopupWindow holds is dismissed, and this one is recorded as shown.
        llLessonType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lessonTypePopupWindow.isShowing())
                {
                    lessonTypePopupWindow.dismiss();
                }
                else
                {
                    if(showedPopupWindow!=null&&showedPopupWindow.isShowing())
                    showedPopupWindow.dismiss();
                    lessonTypePopupWindow.update();
                    lessonTypePopupWindow.showAsDropDown(llLessonType);
                    showedPopupWindow=lessonTypePopupWindow;
                }
            }
        });
        // ll_other inside the popup acts as a tap target that closes the popup.
        otherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lessonTypePopupWindow!=null&&lessonTypePopupWindow.isShowing())
                {
                    lessonTypePopupWindow.dismiss();
                }

            }
        });
    }
    /**
     *  初始化地址下拉PopupView
     */
    private void initAddressPopupView()
    {
        // Both sides of the || test the same thing, so the popup and the llAddress tap handler are
        // set up only when the town list is non-null and non-empty. Otherwise addressPopupWindow
        // stays null and this class gives llAddress no click handler.
        if(JingTongApplication.instance.addressTownList!=null&&
                JingTongApplication.instance.addressTownList.size()>=1||
                JingTongApplication.instance.addressTownList!=null&&JingTongApplication.instance.addressTownList.size()>=1)
        {
            addressPopupView = getLayoutInflater().inflate(R.layout.address_popup, null);

            ListView lv_town  = (ListView) addressPopupView.findViewById(R.id.lv_address_town);
            lv_town.setAdapter(new AddressTownListAdapter(addressPopupView,JingTongApplication.instance.addressTownList));

            LinearLayout otherView = (LinearLayout) addressPopupView.findViewById(R.id.ll_other);
            addressPopupWindow = new PopupWindow(addressPopupView);
            addressPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            addressPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            addressPopupWindow.setAnimationStyle(R.style.lesson_type_popup_window_anim);
            addressPopupWindow.setBackgroundDrawable(null);
            addressPopupWindow.setFocusable(false);
            // Same toggle rule as the category bar: close it if open; otherwise close the recorded
            // popup, show this one under llAddress and record it.
            llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addressPopupWindow.isShowing())
                    {
                        addressPopupWindow.dismiss();
                    }
                    else
                    {
                        if(showedPopupWindow!=null&&showedPopupWindow.isShowing())
                            showedPopupWindow.dismiss();
                        addressPopupWindow.update();
                        addressPopupWindow.showAsDropDown(llAddress);
                        showedPopupWindow=addressPopupWindow;
                    }
                }
            });
            otherView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addressPopupWindow!=null&&addressPopupWindow.isShowing())
                    {
                        addressPopupWindow.dismiss();
                    }

                }
            });
        }

    }

    /**
     * 初始化筛选排序POPwindow
     */
    private void initSortTypePopupView() {
        sortTypePopupView = getLayoutInflater().inflate(R.layout.sort_type_popup, null);

        ListView lv_sort  = (ListView) sortTypePopupView.findViewById(R.id.lv_sort);
        // The adapter is given the sort type current at setup, which is 2 unless something has
        // changed it first.
        lv_sort.setAdapter(new SortTypeListAdapter(sortType));
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrganizationConditionSelectEvent event = new OrganizationConditionSelectEvent();
                // The row id becomes the sort type and the row item its label. The event is
                // handled by onSelectEvent, which applies it, closes the popup and reloads.
                event.setSortType((int) lv_sort.getAdapter().getItemId(position));
                event.setSortTypeInfo((String) lv_sort.getAdapter().getItem(position));
                EventBus.getDefault().post(event);
            }
        });
        LinearLayout otherView = (LinearLayout) sortTypePopupView.findViewById(R.id.ll_other);
        sortTypePopupWindow = new PopupWindow(sortTypePopupView);
        sortTypePopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        sortTypePopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        sortTypePopupWindow.setAnimationStyle(R.style.lesson_type_popup_window_anim);
        sortTypePopupWindow.setBackgroundDrawable(null);
        sortTypePopupWindow.setFocusable(false);
        // Same toggle rule as the other two bars, anchored under llSortType.
        llSortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sortTypePopupWindow.isShowing())
                {
                    sortTypePopupWindow.dismiss();
                }
                else
                {
                    if(showedPopupWindow!=null&&showedPopupWindow.isShowing())
                        showedPopupWindow.dismiss();
                    sortTypePopupWindow.update();
                    sortTypePopupWindow.showAsDropDown(llSortType);
                    showedPopupWindow=sortTypePopupWindow;
                }
            }
        });
        // Tapping ll_other closes the sort popup without changing the sort type.
        otherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sortTypePopupWindow!=null&&sortTypePopupWindow.isShowing())
                {
                    sortTypePopupWindow.dismiss();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in initView. Only the category popup is checked
        // here and dismissed if it is still showing.
        super.onDestroy();
        //解除事件总线
        EventBus.getDefault().unregister(this);
        //销毁弹窗
        if(lessonTypePopupWindow!=null&&lessonTypePopupWindow.isShowing())
        {
            lessonTypePopupWindow.dismiss();
        }

    }
    /**
     *
     * 监听筛选事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(OrganizationConditionSelectEvent event)
    {
        // Each criterion is merged only when the event carries it, null or empty values keep the
        // current one, so an event carrying only a town leaves the category and keyword as they
        // were.
        if(event.getType()!=null)
        {
            type=event.getType();
        }
        if(event.getLabel()!=null)
        {
            label=event.getLabel();
        }
        if(event.getTag()!=null)
        {
            tag=event.getTag();
        }

        if(!StringUtil.nil(event.getTagInfo()))
        {
            tagInfo=event.getTagInfo();
        }

        if(!StringUtil.nil(event.getTown()))
        {
            town=event.getTown();
        }
        if(!StringUtil.nil(event.getArea()))
        {
            area=event.getArea();
        }


        // Unlike the other fields, a missing sort type is not kept: it resets sortType to 2.
        if(event.getSortType()!=null)
        {
            sortType=event.getSortType();
        }
        else
        {
            sortType=2;//默认离我最近
        }

        if(!StringUtil.nil(event.getSortTypeInfo()))
        {
            sortTypeInfo=event.getSortTypeInfo();
        }


        // Each bar label shows its stored text, or its default when that text is empty. Because
        // area and sortTypeInfo only change when an event supplies them, the labels keep the last
        // non-empty choice.
        if(!StringUtil.nil(tagInfo))
        {
            tvLessonType.setText(tagInfo);
        }
        else
        {
            tvLessonType.setText("全部分类");
        }

        if(!StringUtil.nil(area))
        {
            tvAddress.setText(area);
        }
        else
        {
            tvAddress.setText("全城");
        }

        if(!StringUtil.nil(sortTypeInfo))
        {
            tvSortType.setText(sortTypeInfo);
        }
        else
        {
            tvSortType.setText("离我最近");
        }
        // An empty keyword in the event keeps the current one, so the search text survives filter
        // changes.
        if (!StringUtil.nil(event.getKeyword())) {
            keywords = event.getKeyword();
        }
        LogUtil.e(TAG, "-->>keyword=" + event.getKeyword());

        // The open drop-down is closed before reloading, so the user sees the refreshed list.
        if(showedPopupWindow!=null&&showedPopupWindow.isShowing())
            showedPopupWindow.dismiss();

        // Every handled event reloads page 1 with the merged filters. This replaces the list and
        // resets page to 1.
        initData();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // The back button simply finishes the activity, and onDestroy then does the cleanup.
        finish();
    }
}
