/*
 * Shows one question and its answers. The question passed in the intent identifies which detail
 * and page of answers to request from the server, and the answers are drawn into a custom linear
 * layout, with pull-up loading further pages. Network callbacks update shared fields (mlist,
 * detailInfo, page, count, hasAttention, sfscInfo, isClick) and post numbered messages to
 * mHandler, which applies reloads, re-renders, follow state and header updates on the main thread.
 * The screen also handles follow and unfollow, liking an answer, choosing the sort order from a
 * popup, sharing, and reloading when an EventBus event arrives. mHandler and shareDialog are
 * created in onResume and used by these callbacks and by the forwarded activity results.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.AnswerDetailsLinearLayoutAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainListInfo;
import com.dalbevex.jingtong.aq.fragment.domain.AnswerDetailsInfo;
import com.dalbevex.jingtong.aq.fragment.domain.SFSCInfo;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseCustomPopupWindow;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.ExpandableTextView;
import com.dalbevex.jingtong.base.layout.MyLoadingDialog;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.domain.AttentionResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答 详情
 */
public class AQDetailsActivity extends BaseActivity {
    /**
     * Tag passed to every LogUtil.e call in this activity.
     */
    private static final String TAG = AQDetailsActivity.class.getSimpleName();
    /**
     * Holds the most recently initialized activity, assigned at the start of initView.
     */
    public static AQDetailsActivity instance = null;
    @BindView(R.id.img_spinner)
    ImageView img_spinner;
    /**
     * Placeholder view that initFindBar sizes to the status bar height.
     */
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @BindView(R.id.img_aq_headpic)
    CircleImageView img_aq_headpic;//头像
    @BindView(R.id.tv_aq_author_name)
    TextView tv_aq_author_name;//作者
    @BindView(R.id.tv_aq_title)
    TextView tv_aq_title;//标题

    @BindView(R.id.tv_aq_type)
    TextView tv_aq_type;                //父类型
    @BindView(R.id.tv_aq_type_son)
    TextView tv_aq_type_son;            //子类型

    @BindView(R.id.tv_aq_llrs)
    TextView tv_aq_llrs;//浏览次数
    @BindView(R.id.tv_tv_aq_plrs)
    TextView tv_aq_plrs;//评论次数
    @BindView(R.id.tv_aq_date)
    TextView tv_aq_date;//发布时间
    @BindView(R.id.img_aq_attention)
    ImageView img_aq_attention;//关注
    @BindView(R.id.tv_aq_attention)
    TextView tv_aq_attention;//关注

    /**
     * Scroll container for the whole page; only pull-from-end is used, it triggers loadMore, and
     * setFooterView switches its mode between PULL_FROM_END and DISABLED.
     */
    @BindView(R.id.ptr_scroll_view)
    PullToRefreshScrollView ptr_scroll_view;
    /**
     * Hosts the answer rows; initLinearLayout either gives it a new adapter or calls
     * notifyDataChange on it.
     */
    @BindView(R.id.mll_for_listview)
    MyLinearLayoutForListView mll_for_listview;

    @BindView(R.id.expandable_text)
    ExpandableTextView expandable_text;

    /**
     * Disabled in initView and enabled only when message 104 arrives, which is after the detail
     * load succeeds.
     */
    @BindView(R.id.img_share)
    ImageView img_share;

    /**
     * Shows the total answer count written by initCountData.
     */
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Shows either "已到底部" or "暂无评论", as chosen by setFooterView.
     */
    @BindView(R.id.tv_footer)
    TextView tv_footer;
    /**
     * 1-based page index. loadMore increments it before sending and undoes that on failure, and a
     * successful loadAnswerList resets it to 1. Example: after the first load page is 1, a pull-up
     * sends 2, and a failure sets it back to 1, so the next pull-up asks for 2 again.
     */
    private int page = 1;
    /**
     * Sent as pagesize with every answer request.
     */
    private int limit = 10;
    /**
     * Sort key sent with every answer request: "1" by time, "2" by comments, set by the popup
     * options.
     */
    private String type = "1";//按照时间排序
    /**
     * Follow state as displayed. It picks the endpoint in toAttention and is changed only by
     * handler message 103.
     */
    private boolean hasAttention = false; //关注
    private boolean hasClick = false;
    /**
     * Created in onResume on the main thread and set to null in onDestroy; the network callbacks
     * post their UI work to it.
     */
    private Handler mHandler;
    /**
     * Created only when initLinearLayout runs with isInit true. A later call with isInit false
     * relies on an earlier call having created it.
     */
    private AnswerDetailsLinearLayoutAdapter ll_adapter;

    /**
     * Answers gathered across pages. It is created on the first successful load, cleared on a
     * reload and appended to by loadMore, and the adapter is given this same list reference.
     */
    private List<AQMainListInfo> mlist;
    /**
     * Question detail taken from the wtxq field of the latest full load; upDateView reads it to
     * fill the header and the share data.
     */
    private AQMainInfo detailInfo;
    /**
     * Question received under the "AQInfo" extra; its fid is sent with every request, so it must
     * be set before any request runs.
     */
    private AQMainInfo info;
    /**
     * Result of the follow-status query. Its fid is what an unfollow request sends, and a
     * successful follow fills it in.
     */
    SFSCInfo sfscInfo;

    private ShareDialog shareDialog;
    private TextView tv_according_time;
    private TextView tv_according_comment;

    /**
     * Follow and like share this flag, so while either request is running the other is ignored,
     * until that request's callback resets it.
     */
    private boolean isClick = false;//关注或点赞请求是否进行中
    private MyLoadingDialog loadingDialog;
    /**
     * Total answer count from the last full load; setFooterView compares it with mlist.size() and
     * checks it for null.
     */
    private Long count = 0L;


    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_aqdetails;
    }


    /**
     * On KitKat and newer, makes the placeholder exactly as tall as the status bar and shows it;
     * on older versions the placeholder is left as the layout defines it.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs setup in a fixed order: it registers with EventBus, disables sharing, shows the loading
     * dialog, reads the intent and builds the sort popup, then sets the pull mode.
     */
    @Override
    protected void initView() {
        instance = this;
        EventBus.getDefault().register(this);//注册EventBus
        img_share.setEnabled(false);
        loadingDialog = new MyLoadingDialog(this);
        // Any key event that reaches the loading dialog finishes the activity, so leaving during
        // the first load closes the screen.
        loadingDialog.setMyOnKeyListener(new MyLoadingDialog.MyOnKeyListener() {
            @Override
            public void onKeyListener(DialogInterface v, int keyCode, KeyEvent event) {
                finish();
            }
        });
        loadingDialog.show();
        initFindBar();
        // Must run before any request is made, because loadAnswerList, loadMore and
        // getAttentionInfo all read info.getFid().
        getBundleData();
        initDialog();
        // initEvent attaches listeners to the two sort options only if these views exist, so the
        // popup has to be built here first.
        initPopupWindow();
        ptr_scroll_view.setVerticalFadingEdgeEnabled(false);
        ptr_scroll_view.setHorizontalFadingEdgeEnabled(false);
        // Only pulling from the end is allowed; setFooterView may later switch this off once every
        // answer is loaded.
        ptr_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private BaseCustomPopupWindow bpw;


    /**
     * Inflates the sort popup and keeps its two option views for initEvent and showPopupWindow to
     * color and wire up.
     */
    private void initPopupWindow() {
        View pwView = LayoutInflater.from(this).inflate(R.layout.popup_window_layout, null);
        bpw = new BaseCustomPopupWindow(this, pwView);

        tv_according_time = (TextView) pwView.findViewById(R.id.tv_according_time);
        tv_according_comment = (TextView) pwView.findViewById(R.id.tv_according_comment);
    }


    private void initDialog() {
    }

    /**
     * Builds the main-thread handler. Each message code selects one UI step, so callbacks from any
     * thread only send a code, and the handler does the view work.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 101 is a full reload: it clears the list and the rows, then requests the
                    // current page with the current sort type and rebuilds the adapter.
                    case 101:
                        if (mlist != null && !mlist.isEmpty()) {
                            mlist.clear();
                            mll_for_listview.removeAllViews();
                        }
                        loadAnswerList(true);
                        break;
                    // 102 re-renders the existing mlist with a fresh adapter; toPraise sends it
                    // after changing a like count.
                    case 102:
                        if (mlist != null && !mlist.isEmpty()) {
                            mll_for_listview.removeAllViews();
                        }
                        initLinearLayout(mlist, true);
                        break;
                    // 103 carries an Integer follow flag. 0 shows the "关注" state; any other value,
                    // for example 1, sets hasAttention to true and shows "取消关注".
                    case 103:
                        int sfsc = (Integer) msg.obj;
                        if (sfsc == 0) {
                            hasAttention = false;
                            img_aq_attention.setImageResource(R.mipmap.icon_attention);
                            tv_aq_attention.setText("关注");
                            tv_aq_attention.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                        } else {
                            hasAttention = true;
                            img_aq_attention.setImageResource(R.mipmap.icon_no_attention);
                            tv_aq_attention.setText("取消关注");
                            tv_aq_attention.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
                        }
                        break;
                    // 104 follows a successful detail load: it enables sharing and fills the
                    // header from detailInfo.
                    case 104:
                        img_share.setEnabled(true);
                        upDateView();
                        break;
                    // Asks the server for the follow status again.
                    case 123456:
                        getAttentionInfo();//关注状态获取1.是否关注
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Reads the serializable "AQInfo" extra; if the extra is missing, info is null.
     */
    private void getBundleData() {
        info = (AQMainInfo) getIntent().getSerializableExtra("AQInfo");
    }


    /**
     * Starts the first page load with a full rebuild and the follow-status query. Both callbacks
     * post to mHandler, so it must exist by the time their responses arrive.
     */
    @Override
    protected void initData() {
        loadAnswerList(true);//请求列表数据
        getAttentionInfo();//关注状态获取
    }

    /**
     * Fills the share dialog and the header views from detailInfo, and does nothing while
     * detailInfo is null.
     */
    private void upDateView() {
        if (detailInfo != null) {
            // The share content is made from the question's fid, title and content, an empty
            // string, and the application's aqBanner.
            ShareInfo shareInfo = new ShareInfo(detailInfo.getFid(), detailInfo.getTitle(), detailInfo.getContent(), "", JingTongApplication.instance.aqBanner);
            shareDialog.setStatistical(detailInfo.getFid(), "", JingTongApplication.instance.userFid);
            shareDialog.setInfo(shareInfo);
            // An empty type description hides the parent type label; the child label is shown or
            // hidden the same way below.
            if (!StringUtil.nil(detailInfo.getTypedescript())) {
                tv_aq_type.setText(detailInfo.getTypedescript());
            } else {
                tv_aq_type.setVisibility(View.GONE);
            }
            if (!StringUtil.nil(detailInfo.getLabeldescript())) {
                tv_aq_type_son.setVisibility(View.VISIBLE);
                tv_aq_type_son.setText(detailInfo.getLabeldescript());
            } else {
                tv_aq_type_son.setVisibility(View.GONE);
            }
            // The title is drawn with the ask icon in front of it (see setHtmlText).
            setHtmlText(detailInfo.getTitle(), R.mipmap.icon_aq_ask);
            expandable_text.setText(detailInfo.getContent());
            onLoadImg(detailInfo.getHeadpic());
            // getSfnm must be a numeric string, or parseInt throws NumberFormatException. 0 shows
            // the nickname and any other number shows "匿名用户".
            if (Integer.parseInt(detailInfo.getSfnm()) == 0) {
                tv_aq_author_name.setText(detailInfo.getNickname());
            } else {
                tv_aq_author_name.setText("匿名用户");
            }
            // A null count shows a bare "0"; otherwise the suffix is added, so "12" becomes "12浏览"
            // (and "12评论" on the next line).
            tv_aq_llrs.setText(detailInfo.getCkcs() == null ? "0" : detailInfo.getCkcs() + "浏览");
            tv_aq_plrs.setText(detailInfo.getHfsum() == null ? "0" : detailInfo.getHfsum() + "评论");
            /**
             * 时间显示
             */
            tv_aq_date.setText(detailInfo.getCreatetime() == null ? "时间不详" : StringUtil.toFriendyTime(detailInfo.getCreatetime().getTime()));
        }
    }


    /**
     * 获取我的关注信息
     */
    private void getAttentionInfo() {
        // Runs only for logged-in users; otherwise the view keeps its default not-followed state.
        if (JingTongApplication.instance.isLogin) {
            new NetworkTask(AQDetailsActivity.this, "/API/Wdsc/sfsc", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e(TAG, "------>>AttentionInfo===>>>" + resultDate);
                    ResultInfo<SFSCInfo> scInfo = JSON.parseObject(resultDate,
                            new TypeReference<ResultInfo<SFSCInfo>>() {
                            });
                    // Cleared before each result is applied, so an fid from an earlier query is
                    // never used for an unfollow.
                    sfscInfo = null;
                    if (scInfo.getInfo() != null) {
                        sfscInfo = scInfo.getInfo();
                        // Only sfsc == 1 posts message 103. Any other value leaves the view in its
                        // current state.
                        if (scInfo.getInfo().getSfsc() == 1) {
                            //需要处理是否关注
                            Message msg = new Message();
                            msg.what = 103;
                            msg.obj = scInfo.getInfo().getSfsc();
                            mHandler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    // A network failure only shows a toast, and the follow state is left
                    // unchanged.
                    showToast("网络异常");
                }
            }).execute("fid", info.getFid(), "userfid", JingTongApplication.instance.userFid, "type", "5");
        }
    }


    /**
     * Requests the page after the current one with the same sort type and appends its answers to
     * mlist.
     */
    private void loadMore() {
        NetworkTask task = new NetworkTask(ptr_scroll_view.getContext(), "/API/Question/questionxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "---我的问答==>>" + resultDate);
                // When the scroll view reference is null, the whole response is ignored.
                if (ptr_scroll_view != null) {
                    //返回值
                    ResultInfo<AnswerDetailsInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<AnswerDetailsInfo>>() {
                    });
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            // A typed AnswerDetailsInfo with a non-empty hdlist is appended and
                            // rendered with isInit false, which keeps the current adapter.
                            if (result.getInfo() instanceof AnswerDetailsInfo) {
                                if (result.getInfo() != null && !(StringUtil.isEmptyList(result.getInfo().getHdlist()))) {
                                    mlist.addAll(result.getInfo().getHdlist());
                                    initLinearLayout(mlist, false);
                                }
                            } else if (result.getInfo() instanceof AnswerDetailsInfo) {
                                AnswerDetailsInfo info = ((JSONObject)(Object)result.getInfo()).toJavaObject(AnswerDetailsInfo.class);
                                if (info.getHdlist() != null) mlist.addAll(info.getHdlist());
                            } else if (result.getInfo() != null) {
                                AnswerDetailsInfo info = ((JSONObject)(Object)result.getInfo()).toJavaObject(AnswerDetailsInfo.class);
                                if (info.getHdlist() != null) mlist.addAll(info.getHdlist());
                            }
                            ptr_scroll_view.onRefreshComplete();
                        } else {
                            // A non-success status undoes the earlier increment, so the same page
                            // is requested on the next pull.
                            page--;//当前页数减1
                            showToast(result.getMsg());
                        }
                        // The footer is recomputed whether or not the page loaded, which may
                        // switch pull-up on or off.
                        setFooterView();//确认加载下一页的结果显示底部文本提示
                        ptr_scroll_view.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                // Same rollback as a failed status: the page number is decremented so the next
                // pull asks for this page again.
                page--;//当前页数减1
                ptr_scroll_view.onRefreshComplete();
                setFooterView();//异常后，无论如何也得让文本提示消失
            }
        });
        // The pre-increment happens while the argument is built, so with page at 1 the request
        // sends "2" and page stays 2.
        task.execute("wtfid", info.getFid(), "type", type, "page", "" + ++page, "pagesize", "" + limit);
    }


    /**
     * Requests the current page together with the question detail and replaces mlist with the
     * result. isInit decides whether the rows get a new adapter or are only notified of the
     * change.
     */
    private void loadAnswerList(final boolean isInit) {
        NetworkTask task = new NetworkTask(AQDetailsActivity.this, "/API/Question/questionxq", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                if (ptr_scroll_view != null) {
                    //返回值
                    LogUtil.e(TAG, "--->>回答数据：" + resultDate);
                    ResultInfo<AnswerDetailsInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<AnswerDetailsInfo>>() {
                    });
                    if (result != null) {
                        // The count is taken from any parsed response, even one whose status is
                        // not 1.
                        count = result.getCount();
                        if (result.getStatus() == 1) {
                            try {
                                if (result.getInfo() != null) {
                                    // The list is created on first use and cleared on later loads,
                                    // so a reload replaces the answers instead of adding to them.
                                    if (mlist == null) {
                                        mlist = new ArrayList<>();
                                    } else {
                                        mlist.clear();
                                    }
                                    if (result.getInfo() instanceof AnswerDetailsInfo) {
                                        if (result.getInfo().getHdlist() != null)
                                            mlist.addAll(result.getInfo().getHdlist());
                                        detailInfo = null;
                                        detailInfo = result.getInfo().getWtxq();
                                    } else if (result.getInfo() instanceof AnswerDetailsInfo) {
                                        AnswerDetailsInfo info = ((JSONObject)(Object)result.getInfo()).toJavaObject(AnswerDetailsInfo.class);
                                        if (info.getHdlist() != null) mlist.addAll(info.getHdlist());

                                        detailInfo = null;
                                        detailInfo = info.getWtxq();
                                    } else {
                                        AnswerDetailsInfo info = ((JSONObject)(Object)result.getInfo()).toJavaObject(AnswerDetailsInfo.class);
                                        if (info.getHdlist() != null) mlist.addAll(info.getHdlist());

                                        detailInfo = null;
                                        detailInfo = info.getWtxq();
                                    }
                                }
                                // Posted whenever the status is 1; upDateView then uses whatever
                                // detailInfo holds at that point.
                                mHandler.sendEmptyMessage(104);//发送获取数据消息

                                initCountData(result.getCount());

                                initLinearLayout(mlist, isInit);

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e(TAG, "----->excption" + e.toString());
                            }
                            ptr_scroll_view.onRefreshComplete();
                            // After a full load, page is 1, so the next pull-up requests page 2.
                            page = 1;//重置当前页数
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                    ptr_scroll_view.onRefreshComplete();
                    setFooterView();//确认加载下一页的结果显示底部文本提示
                    // The first-load dialog is dismissed after any parsed response, whether it
                    // succeeded or not.
                    if (loadingDialog != null) loadingDialog.dismiss();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // On a network failure the loading dialog is still dismissed, and the footer is
                // updated if the scroll view is present.
                Toast.makeText(context, "网络请求异常", Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) loadingDialog.dismiss();
                if (ptr_scroll_view != null) {
                    ptr_scroll_view.onRefreshComplete();
                    setFooterView();//异常后，无论如何也得让文本提示消失
                }
            }
        });
        task.execute("wtfid", info.getFid(), "type", type, "page", "" + page, "pagesize", "" + limit);
    }


    /**
     * 底部文本处理
     */
    private void setFooterView() {
        // Example: count 25 with 10 answers loaded hides the footer and keeps pull-up; with 25
        // loaded it shows "已到底部" and disables pulling. A null or zero count, or an empty list,
        // shows "暂无评论" and disables pulling.
        if (count != null && count > 0 && !(StringUtil.isEmptyList(mlist))) {
            if (mlist.size() >= count) {
                tv_footer.setVisibility(View.VISIBLE);
                ptr_scroll_view.setMode(PullToRefreshBase.Mode.DISABLED);
                tv_footer.setText("已到底部");
            } else if (count > mlist.size()) {
                tv_footer.setVisibility(View.GONE);
                ptr_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            tv_footer.setText("暂无评论");
            tv_footer.setVisibility(View.VISIBLE);
            ptr_scroll_view.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * 是否关注
     */
    private void toAttention(final int attentFlag) {
        // Follows the question when it is not followed yet, and unfollows it otherwise, based on
        // hasAttention at the time of the call.
        String url = "";
        if (!hasAttention) {
            url = "/API/Wdsc/guanzhu";
        } else {
            url = "/API/Wdsc/qxgz";
        }
        NetworkTask task = new NetworkTask(this, url, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "------>" + resultDate);
                AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>() {
                });
                // On success it posts 103 with 1 after a follow (storing the returned fid for a
                // later unfollow) or with 0 after an unfollow.
                if (info.getStatus() == 1) {
                    showToast(info.getMsg());
                    Message msg = new Message();
                    msg.what = 103;
                    if (!hasAttention) {
                        if (sfscInfo == null) sfscInfo = new SFSCInfo();
                        sfscInfo.setFid(info.getFid());
                        msg.obj = 1;
                    } else {
                        msg.obj = 0;
                    }
                    mHandler.sendMessage(msg);
                    showToast(info.getMsg());
                } else {
                    showToast(info.getMsg());
                }
                // Resetting the flag in every outcome lets the follow and like actions be tapped
                // again.
                isClick = false;
            }

            @Override
            public void onException(Context context, HttpResult result) {
                Toast.makeText(AQDetailsActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
                showToast("网络请求异常");
                isClick = false;
            }
        });
        // A follow sends the user fid, session id, type "5" and the question fid as scfid. An
        // unfollow sends sfscInfo's fid, which is set whenever hasAttention has become true.
        if (!hasAttention) {//关注操作
            task.execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId, "type", "5", "scfid", info.getFid());
        } else {//取消关注操作
            task.execute("fid", sfscInfo.getFid(), "sessionid", JingTongApplication.instance.sessonId, "userfid", JingTongApplication.instance.userFid);
        }
    }


    //处理全部回答个数数据变化
    private void initCountData(final long num) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_count.setText("全部回答(" + String.valueOf(num) + ")");//总的回答数
            }
        });
    }


    //处理回答列表数据
    private void initLinearLayout(List<AQMainListInfo> mlist, final boolean isInit) {
        // The list parameter hides the field of the same name, and it is this list that the new
        // adapter or notifyDataChange receives.
        if (isInit) {
            ll_adapter = new AnswerDetailsLinearLayoutAdapter(AQDetailsActivity.this, mlist);
            mll_for_listview.setAdapter(ll_adapter);
        } else {//上拉加载更多时
            mll_for_listview.notifyDataChange(mlist);
        }
        // The listener is attached again on every render, so the current adapter always calls back
        // into this activity.
        ll_adapter.setMlistener(new AnswerDetailsLinearLayoutAdapter.OnAnswerListener() {
            @Override
            public void onAnswer(final int position, final AQMainListInfo item) {
                // Opening the replies needs a login; otherwise LoginTipUtil is shown. The tapped
                // answer is passed under the "AQMainInfo" key.
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(AQDetailsActivity.this);
                } else {
                    Intent i = new Intent(AQDetailsActivity.this, AQReplyListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AQMainInfo", item);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            }

            @Override
            public void onPraise(final int pos, final AQMainListInfo item) {
                // An answer already liked only shows a toast. Otherwise a tap is ignored while a
                // follow or like request is in flight.
                if (item.isClick()) {
                    showToast("您已经点赞过！");
                } else {
                    if (!isClick) {
                        isClick = true;
                        toPraise(item, pos);
                    }
                }
            }
        });
    }

    //点赞执行
    private void toPraise(final AQMainListInfo item, final int pos) {
        // On success it adds one to the like count at pos, marks the item as liked and posts 102
        // to redraw. This assumes pos indexes the same answer as item in mlist.
        NetworkTask task = new NetworkTask(this, "/API/Question/wddz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo info = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                if (info.getStatus() == 1) {
                    mlist.get(pos).setDzcs(mlist.get(pos).getDzcs() + 1);
                    item.setClick(true);
                    mHandler.sendEmptyMessage(102);
                } else {
                    showToast(info.getMsg());
                }
                isClick = false;
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                isClick = false;
            }
        });
        // The like request sends only the answer's fid.
        task.execute("fid", item.getFid());
    }


    /**
     * Puts a placeholder character in front of the title and replaces it with the icon through an
     * ImageSpan over index 0 to 1.
     */
    private void setHtmlText(String Text, int resId) {
        tv_aq_title.setText("");
        SpannableString spanText = new SpannableString("图" + Text);
        Drawable d = getResources().getDrawable(resId);
        //图片边界：左/上/右/下，按行间距上移
        d.setBounds(0, (int) -tv_aq_title.getLineSpacingExtra(), d.getIntrinsicWidth(), (int) (d.getIntrinsicHeight() - tv_aq_title.getLineSpacingExtra()));
        spanText.setSpan(new ImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_aq_title.setText(spanText);
    }


    /**
     * Passes the avatar URL to ImageUtil to load into the header avatar.
     */
    public void onLoadImg(String url) {
        ImageUtil.onLoadPic(url, img_aq_headpic);
    }

    @Override
    protected void initEvent() {
        // Pull-down does nothing; pull-up loads the next page.
        ptr_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();//加载更多
            }
        });
        //按时间
        if (tv_according_time != null) {
            tv_according_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a sort option sets type, highlights that option, closes the popup
                    // and posts 101, which reloads from the first page with the new sort.
                    type = "1";
                    tv_according_time.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                    tv_according_comment.setTextColor(CommonUtil.getColor(R.color.text_black));
                    bpw.dismiss();
                    mHandler.sendEmptyMessage(101);
                }
            });
        }
        if (tv_according_comment != null) {//按评论
            tv_according_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "2";
                    tv_according_comment.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                    tv_according_time.setTextColor(CommonUtil.getColor(R.color.text_black));
                    bpw.dismiss();
                    mHandler.sendEmptyMessage(101);
                }
            });
        }
        // Expanding or collapsing the question text triggers no extra work.
        expandable_text.setListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {

            }
        });
    }


    @OnClick({R.id.ll_aq_detail, R.id.img_share, R.id.ll_aq_attention, R.id.ll_aq_invite_answer, R.id.ll_aq_answer, R.id.img_return})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_return://返回
                finish();
                break;
            case R.id.ll_aq_answer://回答
                // Answering needs a login; the question from the intent is passed on to the answer
                // screen.
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(this);
                } else {
                    Intent intent = new Intent(this, AnswerQuestionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AQInfo", info);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.ll_aq_invite_answer://邀请回答
                // The invite screen is opened without any extras.
                Intent intent = new Intent(this, AQInviteToAnswerQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_aq_attention://关注
                // isClick is set before the request and cleared in its callback, so repeated taps
                // send only one request.
                if (!isClick) {//关注是否被点击过
                    isClick = true;
                    if (hasAttention) {//关注状态--
                        toAttention(1);
                    } else {//关注状态++
                        toAttention(0);
                    }
                }
                break;
            case R.id.img_share://分享
                // The dialog is created in onResume, and the button stays disabled until the
                // detail has loaded.
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }

                break;
            case R.id.ll_aq_detail:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the sort popup. When it opens, the active sort option is highlighted and the popup
     * is placed at the toolbar, with a 48dp offset on Android N and newer.
     */
    private void showPopupWindow() {
        if ((bpw != null) && (!bpw.isShowing())) {
            if (type.equals("1")) {//按时间排序
                tv_according_time.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                tv_according_comment.setTextColor(CommonUtil.getColor(R.color.text_black));
            } else {
                tv_according_time.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_according_comment.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                bpw.showBottom(rl_toolbar, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.dp2px(48));
            else
                bpw.showBottom(rl_toolbar, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (bpw != null) bpw.dismiss();
        }
    }


    /***
     * 是否刷新数据
     *
     * @param tag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshNews(Integer tag) {
        if (tag == EventStatuTag.REFRESHORDER) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(101);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is built on every resume. Messages already queued on the previous handler
        // are still delivered to that handler.
        initHandler();
        if (shareDialog == null) shareDialog = new ShareDialog(this, null, 4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null) loadingDialog.dismiss();
        EventBus.getDefault().unregister(this);//注销EventBus
    }
}
