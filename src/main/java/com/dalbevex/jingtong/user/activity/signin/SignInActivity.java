/*
 * Shows a sign-in page made of a pull-to-refresh list of sign-in records, a balance label, a daily
 * sign-in button, and two slide-in dialogs for today's tasks and the rules. initView builds the
 * dialogs and the list, and initData starts the first refresh. The list's refresh callback calls
 * getData, which reloads page 1, and its load-more callback calls loadMore, which fetches the next
 * page. Both share the page counter, the page size limit and the total count from the last
 * refresh, and setFooter compares the adapter's size with that count to switch load-more on or
 * off. toSignIn posts to a separate endpoint and on success reloads page 1 so changeView can
 * redraw the button.
 */
package com.dalbevex.jingtong.user.activity.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.AnimatorUtil;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.adapter.sign.in.SignInRecyclerViewAdapter;
import com.dalbevex.jingtong.user.domain.SignInListResultInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The type Sign in activity.     签到页面
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The Dialog.     任务界面
     */
    private BaseAlertDialog dialog;
    /**
     * The Rule dialog.     规则界面
     */
    private BaseAlertDialog ruleDialog;
    /**
     * The Recyclerview.    签到数据列表
     */
    @BindView(R.id.sign_in_recyclerview)
    PullToRefreshRecyclerView recyclerview;

    /**
     * Footer appended below the list; setFooter only rewrites the text of tvFooter and never
     * replaces the view.
     */
    private View footer;
    private TextView tvFooter;

    /**
     * The Tv rainbow currency.     我的彩虹币
     */
    @BindView(R.id.sign_in_tv_rainbow_currency)
    TextView tv_rainbow_currency;
    /**
     * The Tv sign.     签到
     */
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    /**
     * The Btn sign.     是否有签到过，有效控件
     */
    @BindView(R.id.sign_in_btn_sign)
    LinearLayout btn_sign;
    /**
     * The Sign in not sign.     是否有签到过，隐藏背景控件
     */
    @BindView(R.id.sign_in_no_sign)
    RelativeLayout sign_in_no_sign;

    /**
     * The M current page.      当前页
     */
    private int page = 1;
    /**
     * The M limit.             每页显示内容
     */
    private int limit = 5;

    /**
     * Total number of records reported by the last successful refresh. Only getData writes it, so
     * until then it stays 0 and setFooter shows the empty-state text and disables loading more.
     */
    private long count = 0;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView() {
        initDialog();
        // setFlags replaces every paint flag with the underline flag, so antialiasing has to be
        // turned back on by the next line.
        tv_rainbow_currency.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_rainbow_currency.getPaint().setAntiAlias(true);
        // 初始化签到列表
        initRecyclerView();
    }

    /**
     * Init recycler view.
     * 初始化签到列表
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommonUtil
                .getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // All list setup is skipped when the bound view is null; the callbacks later dereference
        // recyclerview without this check.
        if (recyclerview != null) {
            recyclerview.setLayoutManager(layoutManager);
            //开启下拉刷新
            recyclerview.setPullRefreshEnabled(true);
            //开启即将到底部自动加载
            recyclerview.setLoadingMoreEnabled(true);
            //显示最后一次刷新时间
            recyclerview.displayLastRefreshTime(true);
            // Pulling down reloads from page 1 through getData, and nearing the bottom fetches the
            // next page through loadMore.
            recyclerview.setPullToRefreshListener(new PullToRefreshListener() {
                @Override
                public void onRefresh() {
                    getData();
                }

                @Override
                public void onLoadMore() {
                    loadMore();
                }
            });
            //设置刷新界面的高度
            recyclerview.setRefreshLimitHeight((100));

            footer = LayoutInflater.from(this).inflate(R.layout.item_for_rec_footer, null);
            tvFooter = (TextView) footer.findViewById(R.id.tv_footer);
            // The footer is added before the adapter is set.
            recyclerview.addFooterView(footer);

            // The adapter starts empty. getData, loadMore and the footer updates cast getAdapter()
            // back to SignInRecyclerViewAdapter, so another adapter type here would make those
            // casts fail.
            SignInRecyclerViewAdapter adapter = new SignInRecyclerViewAdapter(CommonUtil
                    .getContext(), new ArrayList<>());
            recyclerview.setAdapter(adapter);
        }
    }

    /**
     * Init dialog.
     * 弹出框加载
     */
    private void initDialog() {
        View taskView = LayoutInflater.from(this).inflate(R.layout.dialog_today_task, null);
        // getCancelable returns false for both dialogs, so closing is meant to go through the
        // buttons wired to onClick below.
        dialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return taskView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        dialog.setGravity(Gravity.RIGHT);
        // Slides in from the right edge by animating taskView from the inherited width to 0, and
        // slides out the reverse way.
        dialog.setmShowAnimator(AnimatorUtil.rightToLeft(taskView, width, 0F));
        dialog.setmExitAnimator(AnimatorUtil.leftToRight(taskView, 0F, width));
        // The task dialog's return button and rule row report to this activity's onClick, not to
        // onViewClicked.
        dialog.findViewById(R.id.dialog_today_task_return).setOnClickListener(this);
        dialog.findViewById(R.id.today_task_layout_task_rule).setOnClickListener(this);

        View ruleView = LayoutInflater.from(this).inflate(R.layout.dialog_sign_in_rule, null);
        ruleDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return ruleView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        // The rule dialog rises from the bottom, moving from the inherited height to 0, and sinks
        // back on exit.
        ruleDialog.setmShowAnimator(AnimatorUtil.bottomToTop(ruleView, height, 0F));
        ruleDialog.setmExitAnimator(AnimatorUtil.topToBottom(ruleView, 0F, height));
        ruleDialog.findViewById(R.id.dialog_sign_in_btn_know).setOnClickListener(this);
    }

    /**
     * Gets data.
     * 获取签到数据
     */
    private void getData() {
        // Always asks for page 1 regardless of the page field; page is then reset to 1 so the next
        // loadMore requests page 2.
        NetworkTask task = new NetworkTask(recyclerview.getContext(), "/API/Jfmxb/qdy", new
                NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context context, String resultDate) {
                        LogUtil.e("TAG", "-------->>签到数据=" + resultDate);
                        ResultInfo<SignInListResultInfo> resultInfo = JSON.parseObject(resultDate,
                                new TypeReference<ResultInfo<SignInListResultInfo>>() {
                                });
                        // Status 1 is success; any other status shows the server's message and
                        // leaves the current rows as they are.
                        if (resultInfo.getStatus() == 1) {
                            if (resultInfo.getInfo() != null && resultInfo.getInfo()
                                    .getList() != null) {
                                // The list is cleared before the new rows are added, so a refresh
                                // replaces the rows instead of appending duplicates.
                                count = resultInfo.getInfo().getCount();
                                ((SignInRecyclerViewAdapter) recyclerview.getAdapter()).clear();
                                ((SignInRecyclerViewAdapter) recyclerview.getAdapter()).add
                                        (resultInfo.getInfo().getList());
                                tv_rainbow_currency.setText(CommonUtil.getString(R.string
                                        .my_currency) + ":" + resultInfo.getInfo()
                                        .getJfnum());
                                // changeView redraws the sign-in button from the server's flag, so
                                // the button state follows each refresh.
                                changeView(resultInfo.getInfo());
                            }
                            // Reset even when info or its list is null, as long as the status is
                            // 1.
                            page = 1;
                        } else {
                            showToast(resultInfo.getMsg());
                        }
                        // Runs for both status outcomes. It must use count from this response, so
                        // it comes after count is assigned.
                        setFooter(((SignInRecyclerViewAdapter) recyclerview.getAdapter()).getmListSize());
                        recyclerview.setRefreshComplete();
                    }

                    @Override
                    public void onException(Context context, HttpResult result) {
                        showToast("网络请求异常");
                        setFooter(((SignInRecyclerViewAdapter) recyclerview.getAdapter()).getmListSize());
                        // On a network failure the old rows, count and page are all kept.
                        recyclerview.setRefreshFail();
                    }
                });
        // Parameters are passed as alternating key and value strings: fid, sessionid, page and
        // pagesize.
        task.execute(new String[]{"fid", JingTongApplication.instance.userFid, "sessionid",
                JingTongApplication.instance.sessonId, "page", "" + 1, "pagesize", "" +
                limit});
    }

    /**
     * Deal what have done.
     * 保存不同的签到方式条数，需要在我的界面显示：   签到处理
     *
     * @param resultInfo the result info   请求数据集合
     */
    private void dealWhatHaveDone(SignInListResultInfo resultInfo) {
        // Counts only the records in the list it is given, per type code, and stores each count as
        // a string in shared preferences together with a timestamp.
        int signNum = 0;          // 签到
        int shareNum = 0;         // 分享有礼
        int questNum = 0;         // 提问
        int answerNum = 0;        // 回答问题
        int inviteNum = 0;       // 邀请注册
        int experienceNum = 0;    // 彩虹币体验券购买

        // 循环判断不同的签到方式条数
        for (int i = 0; i < resultInfo.getList().size(); i++) {
            // The type must be a numeric string, or parseInt throws. Codes outside 1 to 6 are
            // ignored. For example, types "1", "1", "3", "9" give signNum 2, questNum 1 and 0 for
            // the rest.
            switch (Integer.parseInt(resultInfo.getList().get(i).getType())) {
                case 1:
                    signNum++;
                    break;
                case 2:
                    shareNum++;
                    break;
                case 3:
                    questNum++;
                    break;
                case 4:
                    answerNum++;
                    break;
                case 5:
                    inviteNum++;
                    break;
                case 6:
                    experienceNum++;
                    break;
            }
        }

        // 把数据保存到 sp 中
        SharedPreferenceUtil.SaveData("signNum", "" + signNum);
        SharedPreferenceUtil.SaveData("shareNum", "" + shareNum);
        SharedPreferenceUtil.SaveData("questNum", "" + questNum);
        SharedPreferenceUtil.SaveData("answerNum", "" + answerNum);
        SharedPreferenceUtil.SaveData("inviteNum", "" + inviteNum);
        SharedPreferenceUtil.SaveData("experienceNum", "" + experienceNum);

        // 获取当前时间
        Date date = new Date();
        // Minute precision, formatted in the device's default locale and time zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat
                ("yyyy-MM-dd HH:mm");
        String str_date = format.format(date);
        // 把时间存入 sp
        SharedPreferenceUtil.SaveData("date", str_date);
    }

    /**
     * 加载更多数据，参数：page，limit默认值为1，5.记得page必须+1
     */
    private void loadMore() {
        // Uses the same endpoint and parameters as getData, but appends the returned rows instead
        // of replacing them.
        NetworkTask task = new NetworkTask(recyclerview.getContext(), "/API/Jfmxb/qdy",
                new NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context context, String resultDate) {
                        // Skips all handling when the list view is gone, and then neither
                        // load-more completion nor the footer is updated.
                        if (recyclerview != null) {
                            ResultInfo<SignInListResultInfo> resultInfo = JSON.parseObject(resultDate, new
                                    TypeReference<ResultInfo<SignInListResultInfo>>() {
                                    });
                            if (resultInfo.getStatus() == 1) {
                                if (resultInfo.getInfo() != null && resultInfo.getInfo().getList() != null) {
                                    ((SignInRecyclerViewAdapter) recyclerview.getAdapter()).add
                                            (resultInfo.getInfo().getList());
                                } else {
                                    // An empty page rolls back the increment made when the request
                                    // was sent, so page again names the last page that loaded.
                                    page--;
                                    showToast("没有更多");
                                }
                            } else {
                                showToast(resultInfo.getMsg());
                            }
                            // count is not refreshed here, so the footer compares the grown list
                            // with the total from the last refresh.
                            recyclerview.setLoadMoreComplete();
                            setFooter(((SignInRecyclerViewAdapter) recyclerview.getAdapter()).getmListSize());
                        }
                    }

                    @Override
                    public void onException(Context context, HttpResult result) {
                        // Rolls back the pre-increment, so a retry asks for the same page again.
                        // For example, page 1 is sent as 2 and restored to 1 on failure.
                        page--;
                        showToast("网络请求异常");
                        setFooter(((SignInRecyclerViewAdapter) recyclerview.getAdapter()).getmListSize());
                        recyclerview.setLoadMoreFail();
                    }
                });
        // Pre-increment: page becomes the number that is sent. After a refresh sets it to 1, the
        // first load-more sends 2.
        task.execute(new String[]{"fid", JingTongApplication.instance.userFid, "sessionid",
                JingTongApplication.instance.sessonId, "page", "" + (++page), "pagesize", "" +
                limit});
    }

    @Override
    protected void initData() {
        if (recyclerview != null) {
            // Starts a refresh on the list once data setup runs; the null check matches the one in
            // initRecyclerView.
            recyclerview.onRefresh();
        }
    }

    @Override
    protected void initEvent() {
        // Taps on rows do nothing, and a long press returns false so it is not consumed.
        recyclerview.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // 不做处理
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder vh, int position) {
                return false;
            }
        });
    }

    /**
     * On view clicked.        控件点击事件
     *
     * @param view the view    控件
     */
    @OnClick({R.id.sign_in_img_return, R.id.sign_in_img_today_task, R.id
            .sign_in_tv_rainbow_store, R.id.sign_in_btn_sign, R.id.sign_in_tv_rainbow_currency,
            2131755605})
    public void onViewClicked(View view) {
        // Any listed id without a case here, including the raw numeric id in the annotation, falls
        // through to default and does nothing.
        switch (view.getId()) {
            case R.id.sign_in_img_return:           // 返回
                finish();
                break;
            case R.id.sign_in_img_today_task:       // 签到任务展示
                // Opens only if it is not already showing, and dims the window to alpha 0.5. The
                // alpha goes back to 1 when a dialog is closed through onClick.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                    // 设置背景阴影
                    CommonUtil.setBgAlpha(0.5F, this);
                }
                break;
            case R.id.sign_in_tv_rainbow_store:     // 彩虹币商城
                showToast("敬请期待");
                break;
            case R.id.sign_in_btn_sign:             // 每日签到
                toSignIn();
                break;
            case R.id.sign_in_tv_rainbow_currency:  // 我的彩虹币
                break;
            default:
                break;
        }
    }

    /**
     * To sign in.
     * 签到
     */
    private void toSignIn() {
        // Disabled so repeated taps cannot send several sign-in requests while one is pending. The
        // parse-failure, success and exception paths turn it back on.
        btn_sign.setEnabled(false);
        NetworkTask task = new NetworkTask(this, "/API/Jfmxb/qd", new NetworkTask
                .OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (recyclerview != null) {
                    Log.e("TAG", "------->>>签到：" + resultDate);
                    SignInListResultInfo resultInfo;
                    try {
                        // This response is parsed as a SignInListResultInfo directly, without the
                        // ResultInfo wrapper used for the list, and its status and msg are read
                        // from it.
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<SignInListResultInfo>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("网络请求异常");
                        btn_sign.setEnabled(true);
                        return;
                    }

                    // Re-enabled first. On status 1 the grey background is set and getData
                    // reloads, and that refresh's changeView then sets the final enabled state
                    // from the server flag.
                    btn_sign.setEnabled(true);
                    if (resultInfo != null && resultInfo.getStatus() == 1) {
                        btn_sign.setBackground(CommonUtil.getDrawable(R.drawable
                                .circular_view_gray));
                        getData();
                    }
                    // The server message is shown for every parsed response, whether the sign-in
                    // succeeded or not.
                    if (resultInfo != null) {
                        showToast(resultInfo.getMsg());
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                btn_sign.setEnabled(true);
            }
        });
        // Signing in sends only the user id and session, with no paging parameters.
        task.execute(new String[]{"fid", JingTongApplication.instance.userFid, "sessionid",
                JingTongApplication.instance.sessonId});
    }

    /**
     * Change view.
     * 修改视图
     *
     * @param info the info
     */
    private void changeView(SignInListResultInfo info) {
        // A flag of 0 gives an enabled orange "签到" button; any other value gives a disabled grey
        // "已签到" one.
        if (info.getSfqd() == 0) {
            btn_sign.setEnabled(true);
            tv_sign.setText("签到");
            btn_sign.setBackground(CommonUtil.getDrawable(R.drawable.circular_view_orange));
        } else {
            btn_sign.setEnabled(false);
            tv_sign.setText("已签到");
            btn_sign.setBackground(CommonUtil.getDrawable(R.drawable.circular_view_gray));
        }
    }

    /**
     * Decides whether loading more is allowed. With count 12, a list of 5 enables it and shows
     * "上拉加载更多", while a list of 12 or more disables it and shows "已到底部". With count 0 or less it
     * shows "暂无签到记录" whatever the list size.
     */
    private void setFooter(int listSize) {
        if(count <= 0){
            tvFooter.setText("暂无签到记录");
            recyclerview.setLoadingMoreEnabled(false);
        }else{
            if(listSize < count){
                recyclerview.setLoadingMoreEnabled(true);
                tvFooter.setText("上拉加载更多");
            }else{
                recyclerview.setLoadingMoreEnabled(false);
                tvFooter.setText("已到底部");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles buttons inside the two dialogs, which were wired with setOnClickListener in
        // initDialog rather than bound by the @OnClick annotation.
        switch (view.getId()) {
            case R.id.dialog_today_task_return:         // 返回
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // 设置背景阴影
                    CommonUtil.setBgAlpha(1F, this);
                }
                break;
            case R.id.today_task_layout_task_rule:      // 规则显示
                // Switching to the rules dismisses the task dialog without restoring alpha, so the
                // window stays dimmed until the rules' confirm button sets it back to 1.
                if (ruleDialog != null && !ruleDialog.isShowing()) {
                    ruleDialog.show();
                    dialog.dismiss();
                }
                break;
            case R.id.dialog_sign_in_btn_know:          // 规则隐藏
                // Dismisses only if the rules are showing, then undoes the dimming left from the
                // task dialog.
                if (ruleDialog != null && ruleDialog.isShowing()) {
                    ruleDialog.dismiss();
                    // 设置背景阴影
                    CommonUtil.setBgAlpha(1F, this);
                }
                break;
            default:
                break;
        }
    }
}
