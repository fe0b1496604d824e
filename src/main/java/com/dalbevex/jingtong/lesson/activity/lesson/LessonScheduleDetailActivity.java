/*
 * Shows the class sessions for one schedule entry, whose id and name arrive as intent extras.
 * initView opens a loading dialog, sets the header, and configures a pull-to-refresh list whose
 * adapter is handed classesList. initData sends bcfid to "/API/Kcmxb/bcxq" and refills classesList
 * from the response. The loading dialog is dismissed on every path, either through handler message
 * 4001 or directly. setFooterView then chooses the footer text from the list size, and onDestroy
 * drops pending handler messages and dismisses the dialog.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.MyLoadingDialog;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.lesson.ClassesScheduleDetailAdapter;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ChooseClassesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表班次详情
 */

public class LessonScheduleDetailActivity extends BaseActivity {
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.ptr_lesson)
    PullToRefreshRecyclerView ptrLesson;
    private MyLoadingDialog loadingDialog;
    /**
     * Sent as the only parameter of each request; if the extra is absent it stays null and is
     * passed on unchanged.
     */
    private String bcfid;
    private int page = 1;
    private int limit = 10;
    private long count = 0;
    /**
     * The same list instance is given to the adapter, so initData clears and refills it in place
     * rather than replacing it.
     */
    private List<ChooseClassesBean> classesList;
    /**
     * Null after onDestroy; the success callbacks rebuild it if they find it null.
     */
    private Handler mHandler;
    private String bcName;
    private TextView tvFooter;

    private void getIntentData() {
        bcfid = getIntent().getStringExtra("bcfid");
        bcName = getIntent().getStringExtra("bcname");
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_lesson_schedule_detail;
    }

    private void initFindBar() {
        // 添加顶部空白与状态栏平齐
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes that emptyHead's parent is a LinearLayout; any other parent would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            // Makes the spacer as tall as the status bar, so the content below starts beneath it.
            // Below KitKat the spacer keeps its layout state unchanged.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 弹窗
     */
    private void initLoadingDialog() {
        loadingDialog = new MyLoadingDialog(this);
        //设置监听器
        loadingDialog.setMyOnKeyListener(new MyLoadingDialog.MyOnKeyListener() {
            @Override
            public void onKeyListener(DialogInterface v, int keyCode, KeyEvent event) {
                // Any key event that the dialog reports closes the whole screen, so leaving during
                // loading exits the activity rather than only hiding the dialog.
                finish();
            }
        });
        // Shown before any request is made, so it stays up until a success or failure path
        // dismisses it.
        loadingDialog.show();
    }

    @Override
    protected void initView() {
        initLoadingDialog();
        initFindBar();
        // Must run before the header text is set, because bcName is read just below.
        getIntentData();
        initHandler();
        // Created before the adapter and setFooterView use it; setFooterView would fail on a null
        // list.
        classesList = new ArrayList<>();
        if (!StringUtil.nil(bcName)) {
            tvClasses.setText(bcName);
        } else {
            // Shown as the fallback header text when StringUtil.nil treats the name as empty.
            tvClasses.setText("班次不详");
        }
        //  设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrLesson.setLayoutManager(layoutManager);
        ptrLesson.setPullRefreshEnabled(true);
        // Load-more is switched off and onLoadMore is empty, so the only way to reload is pulling
        // down, which replaces the whole list.
        ptrLesson.setLoadingMoreEnabled(false);
        ptrLesson.displayLastRefreshTime(true);
        ptrLesson.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        ptrLesson.setRefreshLimitHeight(100);
        //  列表底部提示
        View footerView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.item_for_rec_footer, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        ptrLesson.addFooterView(footerView);
        ClassesScheduleDetailAdapter adapter = new ClassesScheduleDetailAdapter(classesList, this);
        ptrLesson.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        new NetworkTask(this, "/API/Kcmxb/bcxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<ChooseClassesBean> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ChooseClassesBean>>() {
                });
                LogUtil.e("TAG", "------->>" + resultDate);
                // Only status 1 with a non-empty info list counts as data. For example, status 1
                // with an empty list leaves the earlier sessions in place and only dismisses the
                // dialog. The footer shows "暂无班次信息" only if the list was already empty.
                if (result.getStatus() == 1 && !StringUtil.isEmptyList(result.getInfo())) {
                    if (classesList == null) {
                        classesList = new ArrayList<ChooseClassesBean>();
                    } else {
                        classesList.clear();
                    }
                    classesList.addAll(result.getInfo());
                    ((ClassesScheduleDetailAdapter) ptrLesson.getAdapter()).add(classesList);
                    if (mHandler == null) {
                        initHandler();
                    }
                    // On success the dismiss goes through the handler's 4001 case instead of being
                    // called directly.
                    mHandler.sendEmptyMessage(4001);
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                // The refresh indicator is ended and the footer updated on both branches, so a
                // pull-to-refresh never stays spinning after a reply.
                ptrLesson.setRefreshComplete();
                setFooterView();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // A failed request marks the refresh as failed but keeps the current list, so the
                // footer reflects whatever was loaded before.
                showToast("网络异常");
                setFooterView();
                ptrLesson.setRefreshFail();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }).execute("bcfid", bcfid);
    }

    /**
     * Unlike initData, this appends the response to classesList without clearing it, sends the
     * same bcfid with no page value, and leaves the refresh state and footer unchanged.
     */
    private void loadMore() {
        new NetworkTask(this, "/API/Kcmxb/bcxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<ChooseClassesBean> result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ChooseClassesBean>>() {
                });
                if (result.getStatus() == 1 && !StringUtil.isEmptyList(result.getInfo())) {
                    classesList.addAll(result.getInfo());
                    if (mHandler == null) {
                        initHandler();
                    }
                    mHandler.sendEmptyMessage(4001);
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }).execute("bcfid", bcfid);
    }

    private void setFooterView() {
        // A non-empty list shows "已到底部" and an empty one shows "暂无班次信息"; classesList must be
        // non-null here.
        if (classesList.size() > 0) {
            tvFooter.setText("已到底部");
        } else {
            tvFooter.setText("暂无班次信息");
        }
    }

    private void initHandler() {
        // Only message 4001 has an effect, which is to dismiss the loading dialog; any other what
        // value is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4001://数据读取完成
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        break;
                }
            }
        };


    }

    @Override
    protected void initEvent() {
        imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes a queued 4001 so it is not handled after destruction; nulling the field is
            // what makes later callbacks rebuild the handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null) {
            // Dismissed here as well, so a dialog still showing when the screen closes is not left
            // attached to a destroyed window.
            loadingDialog.dismiss();
        }
    }
}
