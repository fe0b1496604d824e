/*
 * Shows the comments posted under one answer and lets the logged-in user add one. The answer
 * arrives as a serialized intent extra, which initView stores before building the adapter, and
 * initData then fetches a page from "/API/Question/plxqy". A pull-down calls initData again and
 * replaces the rows, while load-more calls loadMoreData, which requests the next page and appends
 * it. resultInfo, count and page are shared by all these callbacks. After each response
 * setFooterView reads them to pick the footer text and decide whether loading more stays enabled.
 * The keyboard's send action goes through sendComment, which posts the text, inserts the new
 * comment locally and then reloads.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.AQReplyListRecyclerViewAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainListInfo;
import com.dalbevex.jingtong.aq.fragment.domain.ReplyInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AQReplyListActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recView;
    private AQReplyListRecyclerViewAdapter adapter;
    @BindView(R.id.ed_publish_comment)
    EditText ed_publish_comment;
    private View footerView;
    private TextView tv_footer;
    /**
     * Last parsed list response. Its list is the local copy of every loaded comment, and a refresh
     * clears and replaces it.
     */
    private ResultListInfo<ReplyInfo> resultInfo;
    private AQMainListInfo info;
    /**
     * Page last requested. loadMoreData raises it before sending and lowers it again on a
     * non-success status, and a successful refresh sets it back to 1.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Set after one successful comment. From then on, for the rest of this activity's life, the
     * send action only shows a toast.
     */
    private boolean hasComment = false;
    /**
     * Total comment count reported by the server. setFooterView compares it with the loaded list
     * size to decide whether more pages exist.
     */
    private Long count = 0L;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_aq_reply_list;
    }

    @Override
    protected void initView() {
        initFindBar();
        // Must run before initRecyclerView, because the adapter is built with info.
        getBundleData();
        toolbar_title.setText(CommonUtil.getString(R.string.comment));
        btn_right.setVisibility(View.GONE);
        initRecyclerView();
    }

    private void getBundleData() {
        // initData, loadMoreData and sendComment all read info.getFid(), so this extra is expected
        // to be present.
        info = (AQMainListInfo) getIntent().getSerializableExtra("AQMainInfo");
    }

    private void initRecyclerView() {
        //RecyclerView初始化
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recView.setLayoutManager(manager);
        //开关下拉刷新
        ptr_recView.setPullRefreshEnabled(true);
        //开关自动加载更多,这里我们用自定义的FooterView代替
        ptr_recView.setLoadingMoreEnabled(false);
        //开关刷新时间显示
        ptr_recView.displayLastRefreshTime(true);
        //设置超过多少后松开刷新
        ptr_recView.setRefreshLimitHeight(100);
        //设置footerView
        footerView = LayoutInflater.from(this).inflate(R.layout.item_for_rec_footer, null);
        // This TextView is the single place for the end-of-list and no-comment messages, and
        // setFooterView writes it.
        tv_footer = (TextView) footerView.findViewById(R.id.tv_footer);
        ptr_recView.addFooterView(footerView);
        // Starts empty; the first successful initData fills it.
        adapter = new AQReplyListRecyclerViewAdapter(this, new ArrayList<ReplyInfo>(), info);
        ptr_recView.setAdapter(adapter);
    }

    private void initFindBar() {
        // Only from API 19 up is the spacer sized to the status bar height and made visible, so
        // the toolbar sits below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //将顶部占位视图高度设为状态栏高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The request carries the current page value; only a successful response resets page to 1.
        NetworkTask task = new NetworkTask(this, "/API/Question/plxqy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                //刷新成功
                if (ptr_recView != null) {
                    //清空旧数据
                    if (resultInfo != null && resultInfo.getInfo() != null && resultInfo.getInfo().size() > 0) {
                        resultInfo.getInfo().clear();
                    }
                    try {
                        // On a parse failure the refresh is marked failed, and the method returns
                        // before the footer is updated.
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ReplyInfo>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("网络请求异常");
                        ptr_recView.setRefreshFail();
                        return;
                    }
                    // With any other status the adapter keeps its rows and page is unchanged, but
                    // the refresh still completes.
                    if (resultInfo.getStatus() == 1) {
                        count = resultInfo.getCount();
                        ((AQReplyListRecyclerViewAdapter) ptr_recView.getAdapter()).clear();
                        ((AQReplyListRecyclerViewAdapter) ptr_recView.getAdapter()).add(resultInfo.getInfo());
                        // For example, after pages 2 and 3 were loaded, a successful refresh sets
                        // page to 1, so the next load-more requests page 2.
                        page = 1;
                    }
                    //刷新完成的时候调用，恢复初始状态
                    ptr_recView.setRefreshComplete();
                    //设置footerView提示语句
                    setFooterView();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                //刷新失败，恢复初始状态
                ptr_recView.setRefreshFail();
                //设置footerView提示语句
                setFooterView();
            }
        });
        // Arguments are name/value pairs, with page and pagesize sent as decimal strings.
        task.execute("fid", info.getFid(), "page", "" + page, "pagesize", "" + pagesize);
    }

    private void loadMoreData() {
        NetworkTask task = new NetworkTask(this, "/API/Question/plxqy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                //加载更多成功
                if (ptr_recView != null) {
                    // Parsed into a local variable, so a failed page never replaces resultInfo.
                    ResultListInfo<ReplyInfo> newResult;
                    try {
                        newResult = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<ReplyInfo>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("网络请求异常");
                        ptr_recView.setLoadMoreFail();
                        return;
                    }
                    if (newResult.getStatus() == 1) {
                        //填充新增的记录到adapter数据源
                        resultInfo.getInfo().addAll(newResult.getInfo());
                        ((AQReplyListRecyclerViewAdapter) ptr_recView.getAdapter()).add(resultInfo.getInfo());
                    } else {
                        //page-1
                        page--;
                        // Follows the rollback of the increment made when the request was sent, so
                        // the same page is asked for next time.
                        showToast(newResult.getMsg());
                    }
                    //加载完成的时候调用，恢复初始状态
                    ptr_recView.setLoadMoreComplete();
                    //设置footerView提示语句
                    setFooterView();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                //加载失败，恢复初始状态
                ptr_recView.setLoadMoreFail();
                //设置footerView提示语句
                setFooterView();
            }
        });
        // ++page increments before the value is read: with page at 1 this sends "2" and leaves
        // page at 2.
        task.execute("fid", info.getFid(), "page", "" + (++page), "pagesize", "" + pagesize);
    }


    /**
     * The branches are tested in order. For example, with count 25 and 10 rows loaded, the last
     * branch clears the text and enables load-more, and once 25 or more are loaded the first shows
     * the bottom message. Count 0 with an empty list also takes the first branch (0 >= 0). A null
     * response or list shows the no-comment message.
     */
    private void setFooterView() {
        if (resultInfo != null && resultInfo.getInfo() != null) {
            if (resultInfo.getInfo().size() >= count) {
                tv_footer.setText("已到底部");
                ptr_recView.setLoadingMoreEnabled(false);
            } else if (count <= 0) {
                tv_footer.setText("暂无评论");
                ptr_recView.setLoadingMoreEnabled(false);
            } else if (count > resultInfo.getInfo().size()) {
                tv_footer.setText("");
                ptr_recView.setLoadingMoreEnabled(true);
            }
        } else {
            tv_footer.setText("暂无评论");
            ptr_recView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    protected void initEvent() {
        //添加上下拉刷新监听
        ptr_recView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads through the same request as the initial load.
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        //回复键盘事件
        ed_publish_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send IME action is handled. Returning false means the event is not
                // consumed, so the editor's default handling still runs.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    if (hasComment) {
                        showToast("您刚刚已评论过！");
                    } else {
                        // The text comes from the editor that fired the action, which is
                        // ed_publish_comment.
                        sendComment(v.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    /**
     * 发表对回答的评论
     */
    private void sendComment(String content) {
        // When logged out, LoginTipUtil is constructed for its side effect and nothing is sent.
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            // The input is cleared before the request, so from here on the text lives only in
            // content.
            ed_publish_comment.setText("");
            NetworkTask task = new NetworkTask(this, "/API/Question/wdplhf", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultInfo rs = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                    });
                    if (rs != null && rs.getStatus() == 1) {
                        showToast(rs.getMsg());
                        Date now = new Date();
                        // Builds a local comment from the application's user fields and the
                        // current time, and puts it at index 0 so it shows above the loaded ones
                        // at once.
                        ReplyInfo ri = new ReplyInfo(info.getFid(), JingTongApplication.instance.userFid, info.getHffid(), now,
                                content, JingTongApplication.instance.nickName, JingTongApplication.instance.avatar, 0, 0);
                        if (resultInfo != null && resultInfo.getInfo() != null) {
                            resultInfo.getInfo().add(0, ri);
                            ((AQReplyListRecyclerViewAdapter) ptr_recView.getAdapter()).clear();
                            ((AQReplyListRecyclerViewAdapter) ptr_recView.getAdapter()).add(resultInfo.getInfo());
                        }
                        hasComment = true;
                        // Tells other subscribers to refresh, then initData reloads this list so
                        // server data replaces the local insert.
                        EventBus.getDefault().post(EventStatuTag.REFRESHORDER);
                        initData();
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络请求异常");
                }
            });
            // The answer's fid is sent as anfid, together with the user fid and session id held on
            // the application instance.
            task.execute("userfid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId,
                    "anfid", info.getFid(), "content", content);
        }
    }

    /**
     * Only the back image is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.user_info_img_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
        }
    }
}
