/*
 * Shows the user's enrolled lessons as a pull-to-refresh list, fetched from one server path in
 * pages of 10 into a single list shared with the adapter. Pull-down calls initData, which reloads
 * page 1 and replaces the list contents. Pull-up calls loadMore, which asks for the next page and
 * appends it. Both requests end by stopping the refresh animation and calling setFooterView, which
 * compares the server's total with the list size to decide whether pull-up stays enabled. Tapping
 * a row's phone icon stores its position in index, and toCall checks the CALL_PHONE permission
 * before CallPhone dials and reports the call using that index.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.MyLoadingDialog;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.adapter.lesson.MyLessonScheduleAdapter;
import com.dalbevex.jingtong.lesson.domain.new_lesson.LessonScheduleInfo;
import com.dalbevex.jingtong.lesson.util.CountCallPhoneNum;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程表
 */
public class MyLessonScheduleActivity extends BaseActivity {

    /**
     * Views below are assigned by MyLessonScheduleActivity_ViewBinding from these layout ids, and
     * stay null until that binding has run.
     */
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.ptr_view)
    PullToRefreshScrollView ptrView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.slv_lesson)
    ScrollListView slvLesson;

    /**
     * Same instance handed to the adapter; it is only cleared and refilled in place, never
     * reassigned, so the adapter always sees current rows.
     */
    private List<LessonScheduleInfo> scheduleInfoList;
    private MyLessonScheduleAdapter adapter;

    private MyLoadingDialog loadingDialog;

    /**
     * Last page requested: loadMore pre-increments it before sending, rolls it back on failure,
     * and a successful initData resets it to 1.
     */
    private int page = 1;
    private View footerView;
    private TextView tvFooter;
    /**
     * True until the first initData response, success or failure, dismisses the loading dialog, so
     * later refreshes leave the dialog alone.
     */
    private boolean isShow = true;
    /**
     * Server total; setFooterView compares it with the list size.
     */
    private long count = 0;     //总条数
    //打电话所需的变量
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Read later by CallPhone to pick the lesson's fid and jgfid for the call count, so it must be
     * set before toCall.
     */
    private int index = 0;   //记录下标，拨打电话时用于统计

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_my_lesson_schedule;
    }

    /**
     * 适配标题栏，留一个状态栏高度
     */
    private void initFindBar() {
        // Below KitKat the spacer keeps its layout height and visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new MyLoadingDialog(this);
        // Any key event the dialog passes on closes the whole activity, not just the dialog.
        loadingDialog.setMyOnKeyListener(new MyLoadingDialog.MyOnKeyListener() {
            @Override
            public void onKeyListener(DialogInterface dialog, int keyCode, KeyEvent event) {
                finish();
            }
        });
        loadingDialog.show();
    }

    @Override
    protected void initView() {
        initFindBar();
        initLoadingDialog();
        // Pull-up is allowed until setFooterView knows the total.
        ptrView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });

        scheduleInfoList = new ArrayList<>();
        adapter = new MyLessonScheduleAdapter(MyLessonScheduleActivity.this, scheduleInfoList);
        slvLesson.setAdapter(adapter);

        // Footer text is filled in by setFooterView.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_for_rec_footer, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        slvLesson.addFooterView(footerView);
    }

    @Override
    protected void initData() {
        // Always asks for page 1 with pagesize 10, using the session and user id held by the
        // application.
        new NetworkTask(this, "/API/Kcmxb/mykc", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (isShow && loadingDialog != null) {
                    loadingDialog.dismiss();
                    isShow = false;
                }
                ResultListInfo<LessonScheduleInfo> result = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<LessonScheduleInfo>>() {
                        });
                LogUtil.e("TAG","---课程数据-->" + resultDate);
                // Only status 1 updates count, page and the list; any other status shows the
                // server message and keeps the previous values.
                if (result.getStatus() == 1) {
                    // A null count is treated as 0, which setFooterView shows as "no lessons".
                    count = result.getCount() != null ? result.getCount() : 0;
                    // 第一页已重新加载，分页从头计算
                    page = 1;
                    // A non-empty result replaces the rows; an empty or null info list clears
                    // them, so rows from an earlier refresh disappear.
                    if (!StringUtil.isEmptyList(result.getInfo())) {
                        if (StringUtil.isEmptyList(scheduleInfoList)){
                            scheduleInfoList.addAll(result.getInfo());
                        } else {
                            scheduleInfoList.clear();
                            scheduleInfoList.addAll(result.getInfo());
                        }

                        adapter.notifyListDateChange();
                    } else {
                        scheduleInfoList.clear();
                        adapter.notifyListDateChange();
                    }
                    // For example, a count of 3 shows the tip with "3"; a null or 0 count hides
                    // it.
                    if (result.getCount() != null && result.getCount() > 0){
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText("已报名" + result.getCount() + "个课程，请安排好自己的时间，以免缺席。");
                    } else {
                        tvTip.setVisibility(View.GONE);
                    }
                } else {
                    showToast(result.getMsg());
                }
                // Runs for both status outcomes, so the spinner stops and the footer and mode
                // match the current count.
                ptrView.onRefreshComplete();
                setFooterView();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // The failure path also dismisses the first loading dialog so it does not stay on
                // screen.
                if (isShow && loadingDialog != null) {
                    loadingDialog.dismiss();
                    isShow = false;
                }
                showToast("网络异常");
                ptrView.onRefreshComplete();
                setFooterView();
            }
        }).execute("sessionid", JingTongApplication.instance.sessonId,
                "userfid", JingTongApplication.instance.userFid,
                "page", "1", "pagesize", "10");
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page argument is ++page, evaluated when the request is built: page 1 sends page 2
        // and leaves page at 2 before any reply.
        new NetworkTask(this, "/API/Kcmxb/mykc", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<LessonScheduleInfo> result = JSON.parseObject(resultDate,
                        new TypeReference<ResultListInfo<LessonScheduleInfo>>() {
                        });
                if (result.getStatus() == 1) {
                    // An empty page appends nothing but keeps page advanced.
                    if (!StringUtil.isEmptyList(result.getInfo())) {
                        scheduleInfoList.addAll(result.getInfo());
                        adapter.notifyListDateChange();
                    }
                } else {
                    // Undo the pre-increment so the next pull-up asks for the same page again.
                    page--;
                    showToast(result.getMsg());
                }
                ptrView.onRefreshComplete();
                setFooterView();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                page--;
                ptrView.onRefreshComplete();
                setFooterView();
            }
        }).execute("sessionid", JingTongApplication.instance.sessonId,
                "userfid", JingTongApplication.instance.userFid,
                "page", "" + (++page),
                "pagesize", "10");
    }

    /**
     * 根据总条数的大小，设置footerView
     */
    private void setFooterView() {
        // Example: count 0 shows "暂无课程" and disables pull-up; count 12 with 10 rows keeps BOTH;
        // after 2 more rows are appended, 12 ≤ 12 shows "已到底部". The last branch leaves the footer
        // text unchanged.
        if (count == 0) {
            tvFooter.setText("暂无课程");
            ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (count <= scheduleInfoList.size()) {
            tvFooter.setText("已到底部");
            ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            ptrView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    protected void initEvent() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back also closes WriteApplyInfoActivity through its static instance, when
                // one is set.
                if (WriteApplyInfoActivity.instance != null) {
                    WriteApplyInfoActivity.instance.finish();
                }
                finish();
            }
        });
        imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the tip's animation before hiding the tip and this icon.
                CommonUtil.endAnimation(tvTip);
                tvTip.setVisibility(View.GONE);
                imgCancle.setVisibility(View.GONE);
            }
        });
        adapter.setOnIconClickListener(new MyLessonScheduleAdapter.OnIconClickListener() {
            @Override
            public void onPhoneClick(int position, LessonScheduleInfo bean) {
                // An empty number shows a toast and leaves index unchanged.
                if (StringUtil.nil(bean.getTel())) {
                    showToast("机构电话号码为空！");
                } else {
                    index = position;
                    toCall(bean.getTel());
                }
            }

            @Override
            public void onScheduleClick(int position, LessonScheduleInfo bean) {
                // The detail screen receives the row's bcfid, and its nickname under the key
                // "bcname".
                Intent i = new Intent(MyLessonScheduleActivity.this, LessonScheduleDetailActivity.class);
                i.putExtra("bcfid", bean.getBcfid());
                i.putExtra("bcname", bean.getNickname());
                startActivity(i);
            }

            @Override
            public void onLessonClick(int position, LessonScheduleInfo bean) {
                Intent i = new Intent(MyLessonScheduleActivity.this, LessonActivity2.class);
                i.putExtra("kcfid", bean.getFid());
                startActivity(i);
            }
        });
    }

    /**
     * Without the permission no call is placed on this tap: if the system says to show a
     * rationale, the app's settings page opens; otherwise the permission is requested with code 1.
     * Only an already granted permission reaches CallPhone.
     */
    private void toCall(String phoneNum) {
        //检查通话权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {      //如果app之前请求过该权限,被用户拒绝, 这个方法就会返回true.
                showToast("请授权!");
                // 跳转到系统设置权限页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI with this app's package name makes the settings screen open
                // this app's details.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 申请授权。
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            //该方法里实现拨打电话功能
            CallPhone(phoneNum);
        }
    }

    /**
     * 拨打电话并统计拨打次数
     *
     * @param phoneNum 所要拨打的电话
     */
    private void CallPhone(String phoneNum) {
        // A second empty check, since CallPhone takes any string.
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("号码不能为空！");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL dials at once rather than opening the dialer, which is why toCall checks
            // CALL_PHONE first.
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            // After starting the call, CountCallPhoneNum is given the fid and jgfid of the row at
            // index plus the dialed number.
            startActivity(intent);
            //统计
            new CountCallPhoneNum(this, scheduleInfoList.get(index).getFid(), phoneNum, scheduleInfoList.get(index).getJgfid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here too, in case the first response never arrived.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
