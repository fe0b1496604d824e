/*
 * Shows one discussion topic: a header with banner images, the starter, an intro and read, post
 * and follow counts, then a paged list of posts and a follow button. Setup builds the dialogs and
 * the pull-to-refresh control from the TopicInfo passed in the intent. A pull down (initData)
 * fetches the header and the first list page, and a pull up appends the next page. Network
 * callbacks store results in fields and post integer messages to mHandler, which onResume creates
 * and hands to the application object: 101 fills the header, 102 redraws the list from
 * discussionList, 103 reloads everything, and 104 refetches page one in the current sort order.
 * Post actions (praise, reply, forward, image preview, open replies) come from the list adapter,
 * and a TRANSIMITESUC event on EventBus refreshes the list.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.topic.TopicDetailLinearLayoutAdapter;
import com.dalbevex.jingtong.aq.fragment.adapter.topic.TopicRollViewPagerAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.SFSCInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.BannerInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfoList;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.BaseCustomPopupWindow;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.ExpandableTextView;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.DisplayUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.domain.AttentionResultInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情页
 */
public class TopicDetailActivity extends BaseActivity {
    /**
     * Set in initView to the most recently created page, so other classes can reach it.
     */
    public static TopicDetailActivity instance = null;
    private final static String TAG = TopicDetailActivity.class.getSimpleName();
    @BindView(R.id.user_info_img_return) ImageView img_return;      //返回按钮
    @BindView(R.id.user_info_btn_right) Button btn_right;           //标题栏右侧按钮
    @BindView(R.id.user_info_tv_title) TextView toolbar_title;      //标题
    @BindView(R.id.empty_head) LinearLayout emptyHead;              //占位头布局

    @BindView(R.id.roll_view_pager) RollPagerView mRollViewPager;    //滚动Viewpager
    @BindView(R.id.civ_headpic) CircleImageView civ_headpic;         //头像
    @BindView(R.id.tv_nickName) TextView tv_nickName;               //昵称
    @BindView(R.id.tv_date) TextView tv_date;                       //发布时间

    @BindView(R.id.expandable_text) ExpandableTextView tv_content;  //简介
    @BindView(R.id.img_sort) ImageView img_sort;                    //排序
    @BindView(R.id.ll_sort) LinearLayout ll_sort;                   //排序按钮

    @BindView(R.id.tv_readNum) TextView tv_readNum;                 //阅读数
    @BindView(R.id.tv_discussionNum) TextView tv_discussionNum;     //跟帖数
    @BindView(R.id.tv_attentionNum) TextView tv_attentionNum;       //关住数

    @BindView(R.id.ed_publish_comment) EditText ed_publish_comment; //发布评论
    @BindView(R.id.btn_attention) Button btn_attention;             //关注按钮

    @BindView(R.id.mll_for_listview) MyLinearLayoutForListView mll_for_listview;    //listview替代品
    @BindView(R.id.ptr_scrollView) PullToRefreshScrollView refreshLayout;           //下拉刷新

    @BindView(R.id.tv_footer) TextView tv_footer;               //脚布局

    /**
     * Shown as soon as initView runs, and closed either by message 101 or by a failed header
     * request.
     */
    MyProgressBarDialog loadingDialog;                          //加载弹窗
    /**
     * Follow state from /API/Wdsc/sfsc: sfsc 0 means not followed, any other value means followed,
     * and its fid is what the cancel request sends. It stays null for logged-out users, and
     * gotoGetAttention then treats it as not followed.
     */
    private SFSCInfo sfscInfo;                                  //是否关注
    /**
     * Every request reads this object's htfid or fid, so it must be non-null.
     */
    private TopicInfo info;                                     //接收上一页传递过来的话题信息对象
    private List<BannerInfo> bannerList;                        //接收banner实体信息
    /**
     * Replaced on each first-page load, appended to by loadMore, and indexed by adapter position
     * in the item callbacks.
     */
    private List<TopicInfo> discussionList;                     //接收话题列表对象（先定义帖子、评论、回复 都共用一个实体）
    TopicDetailLinearLayoutAdapter adapter;                     //listview适配器
    /**
     * Null until the first onResume and again after onDestroy; only some senders check for null
     * before posting.
     */
    private Handler mHandler;                                   //全局handler

    private BaseAlertDialog picDialog;                          //图片弹窗
    private ImageView img_pic_for_dialog;                       //显示图片弹窗里的图片控件
    /**
     * Set only when the header request returns status 1; fillContent and the item click both read
     * its title.
     */
    private TopicInfo tempInfo;                                 //联网获取的话题详情对象

    //是否get请求的时候排序： 1 热门 2 最新 3 回复最多
    private int type = 1;                           //默认进来显示热门数据
    /**
     * Last page requested. onLoadDiscussionInfo resets it to 1, and loadMore increments it before
     * asking and rolls it back on failure so the same page is tried again.
     */
    private int page = 1;                           //分页页数
    /**
     * Sent as pagesize on every list request.
     */
    private int limit = 10;                         //每页展示数据数
    /**
     * Set before a praise request and cleared in both of its callbacks, so a second tap while one
     * is in flight is ignored.
     */
    private boolean isClickGood = false;            //是否正在点击赞

    private BaseCustomPopupWindow sortpop;          //排序弹窗
    private TextView tv_hot,tv_time,tv_reply;   //排序（默认热门）
    /**
     * Filled by getLocationOnScreen with the sort button's x and y in screen pixels.
     */
    private int[] location;                     //控件一些位置属性
    /**
     * Status bar height in pixels if initFindBar ran on KitKat or later, otherwise 0; subtracted
     * when measuring the room below the sort button.
     */
    private int headHeight = 0;                 //头布局高度
    private int popupWidth,popupHeight;

    /**
     * Position of the post last forwarded or opened. It is -1 until then, and EventBusResult
     * refreshes only once it is 0 or more.
     */
    private int transimitIndex = -1;           //转发或回复 某条tab位置
    /**
     * Total number of posts the server reports; setFooterView compares it with
     * discussionList.size() to decide whether more pages exist.
     */
    private long count = 0;      //listview列表数据总数量

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView() {
        instance = this;
        // Registers for integer events in EventBusResult until onDestroy unregisters. The loading
        // dialog is already showing while the intent data, dialogs and refresh control are
        // prepared.
        EventBus.getDefault().register(this);
        initLoadingDialog();
        getBundleData();
        initFindBar();            //状态栏占位处理
        initShowPicDialog();      //图片弹窗
        initSortDialog();         //排序弹窗
        initRefreshLayout();      //下拉刷新控件初始化
    }

    /**
     * 排序弹窗
     */
    private void initSortDialog() {
        View sortView = LayoutInflater.from(this).inflate(R.layout.popup_window_for_topic_sort,null);
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the popup content reports its
        // natural size before it is shown; showPopupWindow uses popupHeight to choose above or
        // below.
        sortView.measure(0, 0);
        popupWidth = sortView.getMeasuredWidth();
        popupHeight = sortView.getMeasuredHeight();
        location = new int[2];
        sortpop = new BaseCustomPopupWindow(this, sortView);

        tv_hot = sortView.findViewById(R.id.tv_hot);
        tv_time = sortView.findViewById(R.id.tv_time);
        tv_reply = sortView.findViewById(R.id.tv_reply);
        setSortSelect();
        // Each of the three options sets type (1 hot, 2 newest, 3 most replies), moves the
        // highlight, closes the popup and posts 104 to refetch page one in the new order. Nothing
        // is posted before onResume has created mHandler.
        tv_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                setSortSelect();
                sortpop.dismiss();
                if (mHandler != null) mHandler.sendEmptyMessage(104);
            }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                setSortSelect();
                sortpop.dismiss();
                if (mHandler != null) mHandler.sendEmptyMessage(104);
            }
        });
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                setSortSelect();
                sortpop.dismiss();
                if (mHandler != null) mHandler.sendEmptyMessage(104);
            }
        });
    }

    /**
     * 显示排序弹窗
     */
    private void showPopupWindow(View v) {
        v.getLocationOnScreen(location);
        // Compares the space below the button with the popup height. Example: height 1920, button
        // y 1500, headHeight 72 and dp2px(54) giving 162 leave 1920-1500-72-162 = 186; a 300 px
        // popup does not fit, so it opens above.
        if (height - location[1] - headHeight - CommonUtil.dp2px(54) > popupHeight) {
            // On API 24 and later the y offset passed is the button's absolute screen y; on older
            // versions it is a fixed 12 dp.
            if (Build.VERSION.SDK_INT >= 24) {
                sortpop.showBottom(v, Gravity.RIGHT | Gravity.TOP, 0, location[1]);
            } else {
                sortpop.showBottom(v, Gravity.RIGHT | Gravity.TOP,0, CommonUtil.dp2px(12));
            }
        } else {
            // Places the popup above the button. With the numbers above, and dp2px(30) giving 90,
            // y = 1500 - 90 - 300 = 1110.
            sortpop.showFullScreen(v,0,location[1] - CommonUtil.dp2px(30) - popupHeight);
        }
    }

    /**
     * 设置排序当前选中项
     */
    private void setSortSelect() {
        // Exactly one option is selected for types 1 to 3; any other value leaves the previous
        // highlight as it was.
        switch (type) {
            case 1:
                tv_hot.setSelected(true);
                tv_time.setSelected(false);
                tv_reply.setSelected(false);
                break;
            case 2:
                tv_hot.setSelected(false);
                tv_time.setSelected(true);
                tv_reply.setSelected(false);
                break;
            case 3:
                tv_hot.setSelected(false);
                tv_time.setSelected(false);
                tv_reply.setSelected(true);
                break;
        }
    }

    /**
     * 显示图片弹窗
     */
    private void initShowPicDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_show_picture, null);
        // Anonymous dialog around the inflated picture layout that reports itself cancelable; it
        // is sized to the inherited width and height.
        picDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return dialogView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };

        picDialog.setWidth(width);
        picDialog.setHeight(height);
        img_pic_for_dialog = dialogView.findViewById(R.id.img_pic);
        // Tapping the enlarged image closes the dialog.
        img_pic_for_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picDialog.isShowing()) {
                    picDialog.dismiss();
                }
            }
        });
    }

    /**
     * 填充详情里的文本显示内容
     */
    private void fillContent() {
        // Needs tempInfo and its create time to be non-null; message 101 checks tempInfo before
        // calling. The title is wrapped in hashes, so "Travel" shows as "#Travel#".
        toolbar_title.setText("#" + tempInfo.getTitle() + "#");
        btn_right.setVisibility(View.GONE);

        //设置头像
        ImageUtil.onLoadPic(tempInfo.getHeadpic(),civ_headpic);

        tv_nickName.setText("发起人：" + tempInfo.getNickname());   //昵称
        // getTime gives milliseconds since the epoch, which StringUtil.toFriendyTime turns into
        // the display text.
        tv_date.setText(StringUtil.toFriendyTime(tempInfo.getCreatetime().getTime()));  //发布时间
        tv_content.setText("导语：" + tempInfo.getContent());        //简介

        tv_readNum.setText(String.valueOf(tempInfo.getCkcs()));           //阅读数
        tv_discussionNum.setText(String.valueOf(tempInfo.getTlsum()));    //跟帖数
        tv_attentionNum.setText(String.valueOf(tempInfo.getGzsum()));     //关注数
    }

    /**
     * 设置状态栏占位头布局高度
     */
    private void initFindBar() {
        // On KitKat and later the placeholder grows to the status bar height and becomes visible;
        // on older versions it keeps its layout size and headHeight stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            headHeight = layoutParams.height;
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取上个界面传递过来的数据对象
     */
    private void getBundleData(){
        // Null when the caller attached no "TopicInfo" extra, yet later requests dereference info.
        info = (TopicInfo) getIntent().getSerializableExtra("TopicInfo");
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setVerticalFadingEdgeEnabled(false);
        refreshLayout.setHorizontalFadingEdgeEnabled(false);
        // Starts with both directions; setFooterView narrows this to PULL_FROM_START once every
        // post is loaded or none exist.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull down reloads the header and the first page; pull up fetches the next page.
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });
    }

    /**
     * The header and list requests run side by side. The list is emptied before the first-page
     * request, so discussionList holds nothing until it answers, while the rows on screen stay
     * until initLinearLayout rebuilds them.
     */
    @Override
    protected void initData() {
        //联网获取banner图、阅读数、跟帖数、关注数、简介(由于这些数据是一个结构里的，所以请求一次即可)
        onLoadBaseInfo();
        //之后联网获取话题讨论列表
        if (discussionList != null) discussionList.clear();

        onLoadDiscussionInfo(true);
    }

    /**
     * 联网获取banner图、阅读数、跟帖数、关注数、简介
     */
    private void onLoadBaseInfo() {
        NetworkTask task = new NetworkTask(this, "/API/Htb/htxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<TopicInfo> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TopicInfo>>() {});

                LogUtil.e(TAG, "---->>话题详情数据：" + resultDate);
                // Only status 1 replaces the header data and banners. On every success the refresh
                // indicator stops and 101 is posted; 101 fills the header only if tempInfo was
                // ever set, and it always closes the loading dialog.
                if (result != null &&  result.getStatus() == 1) {
                    //banner图
                    bannerList = result.getInfo().getFjlist();
                    tempInfo = result.getInfo();
                    initRollViewPager(bannerList);
                }
                refreshLayout.onRefreshComplete();
                if (mHandler != null) mHandler.sendEmptyMessage(101);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                refreshLayout.onRefreshComplete();
                if (loadingDialog != null) loadingDialog.closeDialog();
            }
        });
        // When the passed TopicInfo has no htfid, its fid is sent instead; both list requests use
        // the same rule. The follow-state check then starts alongside.
        task.execute("htfid", info.getHtfid() == null ? info.getFid() : info.getHtfid());
        //联网判断是否关注过
        getAttentionInfo();
    }

    /**
     * 联网判断是否已关注
     */
    private void getAttentionInfo(){
        // Logged-out users only get the label, and sfscInfo stays null.
        if (!JingTongApplication.instance.isLogin) {
            btn_attention.setText("关注");
        } else {
            // Disabled while the request is pending so a tap cannot act on unknown state;
            // onSuccess enables it again.
            btn_attention.setEnabled(false);
            NetworkTask task = new NetworkTask(this, "/API/Wdsc/sfsc", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("TAG", "------>>AttentionInfo===>>>" + resultDate);
                    ResultInfo<SFSCInfo> scInfo = JSON.parseObject(resultDate,new TypeReference<ResultInfo<SFSCInfo>>(){});
                    sfscInfo = scInfo.getInfo();
                    if (sfscInfo != null) {
                        // sfsc 0 gives the green "关注" button and any other value the grey "已关注"
                        // one. A response without info leaves the look unchanged but still enables
                        // the button.
                        if (sfscInfo.getSfsc() == 0) {
                            btn_attention.setText("关注");
                            btn_attention.setTextColor(CommonUtil.getColor(R.color.white));
                            btn_attention.setBackground(CommonUtil.getDrawable(R.drawable.green_button));
                        } else {
                            btn_attention.setText("已关注");
                            btn_attention.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
                            btn_attention.setBackground(CommonUtil.getDrawable(R.drawable.btn_gray_r4));
                        }
                    }
                    btn_attention.setEnabled(true);
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                }
            });
            // Sends the topic fid, the user fid and type "6", the same type gotoGetAttention sends
            // when following.
            task.execute("fid", info.getFid(), "userfid", JingTongApplication.instance.userFid, "type", "6");
        }
    }

    /**
     * 联网获取话题讨论列表
     * @param isInit 是否初始化
     */
    private void onLoadDiscussionInfo(final boolean isInit) {
        //重新获取第一页，加载更多从第一页往后算
        page = 1;
        // Always asks for page "1" with the current sort type and page size; isInit is passed on
        // to initLinearLayout.
        NetworkTask task = new NetworkTask(this, "/API/Htb/htxqlb", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (refreshLayout != null) {
                    ResultInfo<TopicInfoList> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TopicInfoList>>() {});

                    //话题讨论列表
                    LogUtil.e(TAG, "-->>讨论列表数据：" + resultDate);
                    if (result != null) {
                        // count comes from any parsed response even when status is not 1, but the
                        // list is replaced only on status 1.
                        count = result.getCount();
                        if (result.getStatus() == 1) {
                            discussionList = result.getInfo().getList();
                            initLinearLayout(isInit);
                        }
                    }

                    // The footer is updated after both success and failure, so its text and pull
                    // mode follow the latest list.
                    setFooterView();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                setFooterView();
            }
        });
        task.execute("htfid", info.getHtfid() == null ? info.getFid() : info.getHtfid(),"page","1","type","" + type,"pagesize","" + limit);
    }

    /**
     * 填充话题讨论列表
     * @param isInit 是否初始化
     */
    private void initLinearLayout(boolean isInit) {
        // With isInit, old rows are removed and a new adapter wraps discussionList and the topic;
        // otherwise the existing view gets the new list. The listeners below are attached again on
        // every call because the adapter may be new.
        if (isInit) {
            if (mll_for_listview != null && mll_for_listview.getChildCount() > 0) mll_for_listview.removeAllViews();

            adapter = new TopicDetailLinearLayoutAdapter(this,discussionList,info);
            mll_for_listview.setAdapter(adapter);
        } else {
            mll_for_listview.notifyDataChange(discussionList);
        }

        //点赞、回复、转发、点击图片事件相应
        adapter.setOnItemClickListener(new TopicDetailLinearLayoutAdapter.OnItemClickListener() {
            @Override
            public void onPraise(TopicInfo item, final int pos) {
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(TopicDetailActivity.this);
                } else {
                    // Ignores taps while a praise request is pending.
                    if (!isClickGood) {
                        isClickGood = true;
                        toPraise(item.getFid(),pos);
                    }
                }
            }

            @Override
            public void onAnswer(TopicInfo item, int pos) {
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(TopicDetailActivity.this);
                } else {
                    Intent intent = new Intent(TopicDetailActivity.this,CommonReplyActivity.class);
                    // Passes the post at pos from discussionList, which is the same row as item.
                    intent.putExtra("TopicInfo", (Serializable) discussionList.get(pos));
                    startActivity(intent);
                }
            }

            @Override
            public void onTransmit(TopicInfo item,  int pos) {
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(TopicDetailActivity.this);
                } else {
                    transimitIndex = pos;
                    // Writes the topic's title into the post object itself before it goes to the
                    // forward screen.
                    item.setTitle(info.getTitle());
                    Intent intent = new Intent(TopicDetailActivity.this, TopicTransimitActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TopicInfo",item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onPicture(String banner, int pos) {
                // banner is the tapped image's address; it loads into the full-screen dialog
                // before the dialog opens.
                if (img_pic_for_dialog != null) ImageUtil.onLoadPic(banner,img_pic_for_dialog);
                if (picDialog != null) picDialog.show();
            }
        });

        //点击条目响应
        mll_for_listview.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Object obj, int pos) {
                // Ignored while the list is empty. Setting transimitIndex lets a later
                // TRANSIMITESUC event refresh the list, and the title comes from tempInfo, so the
                // header must have loaded.
                if (!StringUtil.isEmptyList(discussionList)) {
                    transimitIndex = pos;
                    Intent intent = new Intent(TopicDetailActivity.this,TopicReplyListActivity.class);
                    intent.putExtra("TopicInfo", (Serializable) discussionList.get(pos));
                    intent.putExtra("title",tempInfo.getTitle());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void toPraise(String fid, final int pos) {
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            NetworkTask task = new NetworkTask(this, "/API/Htb/plzfdz", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultInfo info = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {});
                    // The server toggles the praise: status 1 adds one, so a count of 5 becomes 6,
                    // and status 2 removes one. Either way 102 redraws the whole list; any other
                    // status shows the server message.
                    if (info.getStatus() == 1) {
                        discussionList.get(pos).setDzcs(discussionList.get(pos).getDzcs() + 1);
                        mHandler.sendEmptyMessage(102);
                    } else if (info.getStatus() == 2) {
                        discussionList.get(pos).setDzcs(discussionList.get(pos).getDzcs() - 1);
                        mHandler.sendEmptyMessage(102);
                    } else {
                        showToast(info.getMsg());
                    }

                    // Cleared on every outcome so the next tap can send a new request.
                    isClickGood = false;
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络请求异常");
                    isClickGood = false;
                }
            });
            // Sends the post fid as dxfid together with the session id and the user fid.
            task.execute("dxfid", fid,"sessionid",JingTongApplication.instance.sessonId,"userfid",JingTongApplication.instance.userFid);
        }
    }

    /**
     * 设置脚布局文字
     */
    private void setFooterView() {
        // Example: count 25 with 20 posts loaded hides the footer and keeps both pulls; with 25
        // loaded it shows "已到底部" and allows only pull down. A count of 0 or an empty list shows
        // "暂无评论".
        if (count > 0 && !StringUtil.isEmptyList(discussionList)) {
            if (count > discussionList.size()) {
                tv_footer.setVisibility(View.GONE);
                refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
            } else if (count <= discussionList.size()) {
                tv_footer.setVisibility(View.VISIBLE);
                tv_footer.setText("已到底部");
                refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            tv_footer.setVisibility(View.VISIBLE);
            tv_footer.setText("暂无评论");
            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * 填充banner图
     */
    private void initRollViewPager(List<BannerInfo> banners) {
        // Collects the image URLs; a null banner list leaves the pager untouched.
        List<String> myBanners = new ArrayList<>();
        if (banners != null) {
            for (BannerInfo banner : banners) {
                myBanners.add(banner.getUrl());
            }
            ViewGroup.LayoutParams lp = mRollViewPager.getLayoutParams();
            lp.width = DisplayUtil.getScreenSize(this)[0];
            // Integer division keeps a 24:10 ratio. Width 1080 gives 1080/24 = 45, times 10 = 450
            // px, and width 1000 rounds down to 41 first, giving 410.
            lp.height = lp.width/24*10;
            mRollViewPager.setLayoutParams(lp);
            // Advances every 3000 ms with a 500 ms transition, and sets no hint view.
            mRollViewPager.setPlayDelay(3000);
            mRollViewPager.setAnimationDurtion(500);
            mRollViewPager.setAdapter(new TopicRollViewPagerAdapter(myBanners,this));
            mRollViewPager.setHintView(null);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore(){
        NetworkTask task = new NetworkTask(this, "/API/Htb/htxqlb", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (refreshLayout != null) {
                    ResultInfo<TopicInfoList> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TopicInfoList>>() {});

                    if (result != null) {
                        if (result.getStatus() == 1) {
                            // The list may still be null if no first page has succeeded. New posts
                            // are appended in order, and 102 then rebuilds every row from
                            // discussionList.
                            if (discussionList == null) discussionList = new ArrayList<>();

                            for (TopicInfo topicInfo : result.getInfo().getList()) {
                                discussionList.add(topicInfo);
                            }
                            mHandler.sendEmptyMessage(102);
                        } else {
                            // Undoes the increment so the next pull up asks for the same page
                            // again. Example: page 1 becomes 2 for the request; on failure it
                            // returns to 1, and the next pull asks for 2 again.
                            page--;
                        }
                    }
                    refreshLayout.onRefreshComplete();
                    setFooterView();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                page--;
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                    setFooterView();
                }
            }
        });
        // ++page runs before the request is sent, so page holds the number being asked for.
        task.execute("htfid", info.getHtfid() == null ? info.getFid() : info.getHtfid(),"page","" + (++page),"type","" + type,"pagesize","" + limit);
    }

    @Override
    protected void initEvent() {
        //关闭
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //前往发布评论
        ed_publish_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment screen receives the topic from the intent, not tempInfo.
                Intent intent = new Intent(TopicDetailActivity.this,TopicCommentActivity.class);
                Bundle bundle= new Bundle();
                bundle.putSerializable("TopicInfo",info);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //关注或取消关注话题
        btn_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoGetAttention();
            }
        });

        //排序按钮
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sort popup only when it is not already visible.
                if (sortpop != null && !sortpop.isShowing()) {
                    showPopupWindow(ll_sort);
                }
            }
        });
    }

    /**
     * 关注或取消
     */
    private void gotoGetAttention( ){
        // When the state is unknown (logged out, or the check has not answered), the topic is
        // treated as not followed and the first tap sends a follow request.
        if (sfscInfo == null) {
            sfscInfo =  new SFSCInfo();
            sfscInfo.setSfsc(0);
        }

        String url;
        // Followed (1) uses the cancel endpoint; any other value uses the follow endpoint.
        if (sfscInfo.getSfsc() == 1) {
            url = "/API/Wdsc/qxgz";
        } else {
            url = "/API/Wdsc/guanzhu";
        }
        NetworkTask task = new NetworkTask(this, url, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, final String resultDate) {
                // This local info is the response and hides the topic field inside the callback.
                AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>(){});

                LogUtil.e(TAG,"----->>wdsc===>>" + resultDate);
                if (info.getStatus() == 1){
                    showToast(info.getMsg());
                    // On status 1 the stored state flips. A cancel goes back to the green button
                    // and 0; a follow stores the returned fid, which a later cancel sends, and
                    // sets 1.
                    if (sfscInfo.getSfsc() == 1 ) {
                        btn_attention.setText("关注");
                        btn_attention.setTextColor(CommonUtil.getColor(R.color.white));
                        btn_attention.setBackground(CommonUtil.getDrawable(R.drawable.green_button));
                        sfscInfo.setSfsc(0);
                    } else  {
                        sfscInfo.setFid(info.getFid());
                        btn_attention.setText("已关注");
                        btn_attention.setTextColor(CommonUtil.getColor(R.color.text_dark_gray));
                        btn_attention.setBackground(CommonUtil.getDrawable(R.drawable.btn_gray_r4));
                        sfscInfo.setSfsc(1);
                    }
                } else {
                    showToast(info.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        // Read before any response, so it matches the url chosen above. Cancel sends the follow
        // record's fid; follow sends the user fid as fid, type 6 and the topic fid as scfid.
        if (sfscInfo.getSfsc() == 1) {
            task.execute("fid",sfscInfo.getFid(),"sessionid",JingTongApplication.instance.sessonId,"userfid",JingTongApplication.instance.userFid);
        } else{
            task.execute("fid",JingTongApplication.instance.userFid,"sessionid", JingTongApplication.instance.sessonId,"type","6","scfid",info.getFid());
        }
    }

    /**
     * Called on every onResume, so each resume makes a new handler. Codes 101 to 104 are the only
     * messages acted on.
     */
    private void initHandler() {
        mHandler =  new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        if (tempInfo != null) fillContent();
                        if (loadingDialog != null) loadingDialog.closeDialog();
                        break;
                    case 102:
                        // Removes the current rows when posts exist; initLinearLayout(true) then
                        // builds a new adapter and clears any rows left.
                        if (discussionList != null && !discussionList.isEmpty()) {
                            mll_for_listview.removeAllViews();
                        }
                        initLinearLayout(true);
                        break;
                    // Not posted from this class; it runs initData for a full reload.
                    case 103:
                        initData();
                        break;
                    case 104:
                        onLoadDiscussionInfo(true);
                        break;
                }
            }
        };
    }

    /**
     * 数据回传
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusResult(Integer  tag) {
        // Runs on the main thread. It reacts only to TRANSIMITESUC after a post was forwarded or
        // opened and only while the list holds posts; the refresh goes through 104, so the chosen
        // sort order is kept.
        if (tag != null && tag == EventStatuTag.TRANSIMITESUC && transimitIndex >= 0) {
            if (!StringUtil.isEmptyList(discussionList)) {
                mHandler.sendEmptyMessage(104);
            }
        }
    }

    /**
     * 网络请求加载弹窗
     */
    private void initLoadingDialog() {
        loadingDialog = new MyProgressBarDialog(this);
        // Shown at once and stays up until message 101 or a failed header request closes it.
        loadingDialog.showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces mHandler on each resume and gives it to the application object so other code
        // can post to this page.
        initHandler();
        JingTongApplication.instance.setInstanceHandler(mHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes queued messages, so no pending 101–104 runs after
        // destroy; the application also drops its handler reference.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            JingTongApplication.instance.removeHandler();
        }
    }
}
