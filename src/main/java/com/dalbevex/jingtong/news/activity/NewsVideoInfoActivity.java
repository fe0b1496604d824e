/*
 * Shows one video news item and lets the user play, like, comment on, collect and share it.
 * initView reads fid, title and type from the launching Intent, and initData fetches the detail
 * record, fills the header views and starts the player, then loads related items into rvNews and
 * the first page of comments. A Handler built by initHandler drives shared UI state by message
 * code: 101 sets the collect icon and hasAttention, 103 hides the loading animation, 104 reports a
 * play, and 404 ticks a timeout counter. Comments page through pull-up on the scroll view, with
 * page and commentList shared between getHotCommentData, which resets to page 1, and loadMore,
 * which appends. A login event from EventBus runs initData again, so collect state loads once the
 * user signs in.
 */
package com.dalbevex.jingtong.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.SFSCInfo;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.FullyLinearLayoutManager;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.task.RecyclerViewNetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.domain.AttentionResultInfo;
import com.dalbevex.jingtong.news.adapter.NewsRecommendAdapter;
import com.dalbevex.jingtong.news.adapter.NewsVideoCommentListViewAdapter;
import com.dalbevex.jingtong.news.domain.NewsInfo;
import com.dalbevex.jingtong.news.domain.NewsListItem;
import com.dalbevex.jingtong.news.domain.VideoComment;
import com.dalbevex.jingtong.news.listener.NewsListItemOnClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields marked with BindView are filled from news_video_info_activity; the unbinder released in
 * onDestroy is inherited from BaseActivity.
 */
public class NewsVideoInfoActivity extends BaseActivity {
    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    @BindView(R.id.iv_author)//作者头像
    CircleImageView ivAuthor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.img_expansion)//展开
    ImageView img_expansion;
    @BindView(R.id.iv_good)
    ImageView iv_good;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_plcs)//评论次数
    TextView tvPlcs;

    @BindView(R.id.tv_dzcs)//点赞次数
    TextView tvDzcs;

    /**
     * Request code for CommentReplyActivity. The literal 10001 passed to startActivityForResult
     * has the same value, so a reply result reloads the comments and is kept away from
     * shareDialog.
     */
    public final static int CommentReplyRequestCode = 10001;
    @BindView(R.id.tv_no_comment_tip)//评论提示
    TextView tvNoCommentTip;
    @BindView(R.id.tv_label)
    TextView tvLabel;//标签
    @BindView(R.id.tv_author)
    TextView tvAuthor;

    @BindView(R.id.tv_play_sum)
    TextView tvPlaySum;//播放量
    /**
     * Current max line count of tvInfo, either 2 (collapsed) or 65535 (expanded); the expand
     * handler tests for exactly 2 to decide which way to toggle.
     */
    private int infoLines = 2;
    /**
     * Collect record whose fid is sent when collecting is cancelled; set from getAttentionInfo or
     * created after a successful collect.
     */
    SFSCInfo sfscInfo;
    /**
     * Changed only by handler message 101; chooses between the guanzhu and qxgz endpoints in
     * onCollectClicked.
     */
    private boolean hasAttention = false;
    /**
     * Blocks a second comment-like request while one is in flight; both callbacks of
     * setLikeForCommnet clear it.
     */
    private boolean isClickGood = false;
    /**
     * Parsed from the stored wifiCheck preference in initView; stays 1 when the entry is absent or
     * fails to parse.
     */
    private int wifiCheck = 1;
    /**
     * Set only after the news item is liked successfully; from then on onIvGoodClicked refuses
     * further likes for this activity instance.
     */
    private boolean isClick = false;
    /**
     * Last request code seen in onActivityResult; onNewIntent uses it to decide whether
     * shareDialog gets the intent.
     */
    private int requestCode = 0;
    private ShareDialog shareDialog;
    private String fid;
    private String title;
    private Integer type;
    /**
     * Number of 404 ticks handled so far; once it reaches 10 the handler stops rescheduling and
     * shows a timeout toast.
     */
    private int timeCount = 0;
    /**
     * Last comment page loaded. getHotCommentData sets it to 1, and loadMore pre-increments it and
     * rolls it back when a page comes back empty.
     */
    private int page = 1;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.img_animator)
    ImageView img_animator;//动画
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.ptr_scrollview)
    PullToRefreshScrollView refreshLayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lv_commnet)
    MyLinearLayoutForListView lv_commnet;
    /**
     * List behind the comment adapter, shared by both comment loaders and the like callback; each
     * loader creates it if it is still null.
     */
    private List<VideoComment> commentList;//热门评论
    private NewsVideoCommentListViewAdapter commentListAdapter;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * calls initHandler.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutRsid() {
        return R.layout.news_video_info_activity;
    }

    @Override
    protected void initView() {
        // Registers for eventBusNew login events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Shows the loading animation before any request starts; message 103 or a failed detail
        // request hides it.
        InitOnLoadDialog();
        initRefreshLayout();
        // A non-numeric stored value throws NumberFormatException, which is caught here, so
        // wifiCheck keeps its default of 1.
        try {
            if (SharedPreferenceUtil.getData("wifiCheck") == null) {
                wifiCheck = 1;
            } else {
                wifiCheck = Integer.parseInt(SharedPreferenceUtil.getData("wifiCheck"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initDialog();
        if (getIntent() != null) {
            fid = getIntent().getStringExtra("fid");
            title = getIntent().getStringExtra("title");
            // A missing type extra gives -1, which makes initData return before any request is
            // sent.
            type = getIntent().getIntExtra("type", -1);
        }

        infoLines = 2;
        tvInfo.setMaxLines(2);

        // Nested scrolling is turned off so the outer PullToRefreshScrollView scrolls the related
        // list together with the rest of the page.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNews.setLayoutManager(linearLayoutManager);
        rvNews.setNestedScrollingEnabled(false);
        // The adapter starts empty; initData passes rvNews to RecyclerViewNetworkTask for the
        // related items.
        NewsRecommendAdapter newsLibAdapter = new NewsRecommendAdapter(this, new ArrayList<>());
        rvNews.setAdapter(newsLibAdapter);
        newsLibAdapter.setOnItemClickListener(new NewsListItemOnClickListener(this));
        // Falls back to a lookup by R.id.lv_comment when the bound comment container field is
        // still null.
        if (lv_commnet == null) {
            lv_commnet = (MyLinearLayoutForListView) findViewById(R.id.lv_comment);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setVerticalFadingEdgeEnabled(false);
        refreshLayout.setHorizontalFadingEdgeEnabled(false);
        // Only pull-from-end is enabled, so only onPullUpToRefresh fires and calls loadMore; the
        // pull-down callback is left empty.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                loadMore();

            }

        });
    }

    //初始化动画ll_loading
    private void InitOnLoadDialog() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
            startAnimator(img_animator);
        }
    }

    //开始加载动画
    private void startAnimator(ImageView view) {
        // getDrawable is cast to AnimationDrawable, so refresh_animator_1 must be an
        // animation-list drawable or the cast throws ClassCastException.
        view.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) view.getDrawable();
        animationDrawable.start();
    }

    //停止动画
    private void stopAnimator() {
        // Works when called repeatedly or before startAnimator; callers are message 103, a failed
        // detail request and onDestroy.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Builds a fresh adapter from the whole of commentList each time the list changes, after
     * removing the old child rows from the container. Both comment loaders and the comment-like
     * callback call it.
     */
    private void InitListView() {
        if (commentListAdapter != null && lv_commnet.getChildCount() > 0) {
            lv_commnet.removeAllViews();
        }
        commentListAdapter = new NewsVideoCommentListViewAdapter(commentList, this);
        lv_commnet.setAdapter(commentListAdapter);
        commentListAdapter.setOnClickItemControlListener(new NewsVideoCommentListViewAdapter.OnClickItemControlListener() {
            @Override
            public void onReplyClick(String fid) {
                // Replying needs a login: when logged in it opens CommentReplyActivity for a
                // result with the comment's fid as replyId, otherwise it constructs LoginTipUtil.
                if (JingTongApplication.instance.isLogin) {
                    //弹出框
                    Intent intent = new Intent(NewsVideoInfoActivity.this, CommentReplyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("replyId", fid);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10001);
                } else {
                    LoginTipUtil tipUtil = new LoginTipUtil(NewsVideoInfoActivity.this);
                }
            }

            @Override
            public void onGoodClick(VideoComment bean, int position) {
                // Reads the flag from commentList at the clicked position; a comment already liked
                // only gets a toast, and isClickGood drops clicks while a request is pending.
                if (commentList.get(position).isFlag()) {
                    showToast("您已点赞过了");
                } else {
                    if (!isClickGood) {
                        isClickGood = true;
                        setLikeForCommnet(bean, position);
                    }
                }
            }

            @Override
            public void onClickReplyList(VideoComment bean, int position) {
                // Passes the whole VideoComment as the comment extra, so VideoComment must be
                // storable in an Intent.
                Intent intent = new Intent(NewsVideoInfoActivity.this, CommentDetailListActivity.class);
                intent.putExtra("comment",bean);
                startActivity(intent);
            }
        });
    }

    //产品公用库点赞接口
    private void setLikeForCommnet(final VideoComment bean, final int position) {
        // On status 1 the comment is marked as liked and its dzcs goes up by one (4 becomes 5),
        // then the list is rebuilt to show it. isClickGood is cleared on every outcome so another
        // comment can be liked.
        NetworkTask task = new NetworkTask(NewsVideoInfoActivity.this, "/API/Pjxxb/pldz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                if (resultInfo.getStatus() == 1) {
                    showToast("点赞成功！");
                    commentList.get(position).setFlag(true);
                    commentList.get(position).setDzcs(commentList.get(position).getDzcs() + 1);
                    InitListView();
                } else {
                    showToast(resultInfo.getMsg());
                }
                isClickGood = false;
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                isClickGood = false;
            }
        });
        // Sends the comment's own fid, not the news item's fid.
        task.execute("fid", bean.getFid());
    }

    private void initDialog() {
        // Built early because onActivityResult and onNewIntent forward to it; its ShareInfo is set
        // only after the detail response arrives.
        shareDialog = new ShareDialog(this, null, 1);
    }

    @Override
    protected void initData() {
        // Needs a non-empty fid and a type of 0 or more from the Intent. eventBusNew runs this
        // method again after a login.
        if (fid == null || fid.length() == 0 || type == null || type < 0) {
            return;
        }
        if (JingTongApplication.instance.isLogin) {
            getAttentionInfo();
        }
        // Starts the 1-second 404 timeout ticker only when a handler already exists; a completed
        // detail response removes the pending 404 tick.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(404);
        }
        NetworkTask task = new NetworkTask(this, "/API/Jgzxb/zxxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo<NewsInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<NewsInfo>>() {
                });
                LogUtil.e("TAG", "--->>资讯详情：" + resultDate);
                // Views are filled only for status 1 with a non-null info. Counters whose values
                // are null keep their previous text.
                if (resultInfo != null && resultInfo.getStatus() == 1) {
                    NewsInfo info = resultInfo.getInfo();
                    if (info != null) {
                        String src = BaseConfig.DOMAIN + "/" + info.getAuthorpic();
                        if (ivAuthor != null) {
                            ImageUtil.onLoadPic(info.getAuthorpic(), ivAuthor);
                        }
                        if (tvPlaySum != null) {
                            if (info.getCkcs() != null) {
                                tvPlaySum.setText("播放：" + info.getCkcs() + "次");
                            }
                        }
                        if (tvPlcs != null) {
                            if (info.getPjsum() != null) {
                                tvPlcs.setText(info.getPjsum() + "");
                            }
                        }
                        if (tvDzcs != null) {
                            if (info.getDzcs() != null) {
                                tvDzcs.setText(info.getDzcs() + "");
                            }
                        }
                        if (tvTitle != null) {
                            tvTitle.setText(info.getTitle() == null ? "" : info.getTitle());
                        }
                        if (tvAuthor != null) {
                            tvAuthor.setText(info.getAuthor() == null ? "" : info.getAuthor());
                        }
                        if (tvLabel != null) {
                            // Wraps typedescript in hash marks, so a value of sport shows as
                            // #sport#; an empty value clears the label.
                            if (!StringUtil.nil(info.getTypedescript())) {
                                tvLabel.setText("#" + info.getTypedescript() + "#");
                            } else {
                                tvLabel.setText("");
                            }
                        }
                        if (tvInfo != null) {
                            tvInfo.setText(info.getNrjj() == null ? "" : info.getNrjj());
                        }
                        // With a createtime of 5 March the text becomes 03月05日发布; without a
                        // createtime it stays 未知.
                        String time = "未知";
                        if (info.getCreatetime() != null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                            time = simpleDateFormat.format(info.getCreatetime());
                            time = time + "发布";
                        }
                        if (tvTime != null) {
                            tvTime.setText(time);
                        }
                        // Starts playback, which also schedules the 104 play report three seconds
                        // later.
                        toPlayVideo(info);
                        // Share content comes from this response, and the share statistics are
                        // keyed by the news fid and the current userFid.
                        ShareInfo shareInfo = new ShareInfo(fid, info.getTitle(), info.getNrjj(), "/Wxgzh/H5view/zxxq.html", info.getBanner());
                        shareDialog.setStatistical(fid, "", JingTongApplication.instance.userFid);
                        shareDialog.setInfo(shareInfo);
                    }
                }
                // Sent for any completed response, even when the status is not 1, so the loading
                // animation always stops; onException stops it directly.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(103);
                    mHandler.removeMessages(404);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                stopAnimator();
            }
        });
        task.execute("fid", fid);

        //相关阅读
        RecyclerViewNetworkTask.with(rvNews, NewsListItem.class)
                .load("/API/Jgzxb/zxtj").params("type", type).params("fid", fid)
                .exe();
        //热门评论
        getHotCommentData();
    }

    //资讯播放后记录播放次数
    private void statisticalMagnitude(String zxfid) {
        // Fire-and-forget report keyed by zxfid; both callbacks ignore the response. It is
        // triggered only by handler message 104.
        NetworkTask task = new NetworkTask(NewsVideoInfoActivity.this, "/API/Jgzxb/bfcs", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {

            }

            @Override
            public void onException(Context context, HttpResult result) {

            }
        });
        task.execute("zxfid", zxfid);
    }

    /**
     * Appends the next page of ten comments. The page is pre-incremented in the request arguments,
     * so page 1 asks for page 2; an empty page or a status other than 1 rolls it back to 1, so the
     * next pull asks for page 2 again. Both callbacks end the pull indicator.
     */
    private void loadMore() {
        NetworkTask task = new NetworkTask(this, "/API/Jgzxb/pllist", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<VideoComment> bean = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<VideoComment>>() {
                });
                LogUtil.e("TAG", "----->>热门评论：" + resultDate);
                if (commentList == null) {
                    commentList = new ArrayList<>();
                }

                if (bean.getStatus() == 1 && bean.getInfo().size() > 0) {
                    tvNoCommentTip.setVisibility(View.GONE);
                    commentList.addAll(bean.getInfo());
                    InitListView();
                } else {
                    page--;
                    tvNoCommentTip.setVisibility(View.VISIBLE);
                    tvNoCommentTip.setText("已到底部");
                }
                refreshLayout.onRefreshComplete();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                tvNoCommentTip.setText("已到底部");
                tvNoCommentTip.setVisibility(View.VISIBLE);
                refreshLayout.onRefreshComplete();
            }
        });
        // Uses the same pllist endpoint and pagesize of 10 as getHotCommentData, so pages line up
        // with the first page.
        task.execute("page", (++page) + "", "pagesize", "10", "fid", fid);
    }

    //热门评论
    private void getHotCommentData() {
        NetworkTask task = new NetworkTask(this, "/API/Jgzxb/pllist", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "----->>热门评论：" + resultDate);
                ResultListInfo<VideoComment> bean = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<VideoComment>>() {
                });
                page = 1;
                if (commentList == null) {
                    commentList = new ArrayList<>();
                } else {
                    commentList.clear();
                }

                if (bean.getStatus() == 1 && bean.getInfo().size() > 0) {
                    tvNoCommentTip.setVisibility(View.GONE);
                    commentList.addAll(bean.getInfo());
                    InitListView();
                } else {
                    tvNoCommentTip.setVisibility(View.VISIBLE);
                    tvNoCommentTip.setText("当前无人评论");
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                tvNoCommentTip.setText("当前无人评论");
                tvNoCommentTip.setVisibility(View.VISIBLE);
            }
        });
        task.execute("page", "1", "pagesize", "10", "fid", fid);
    }

    //播放视频
    private void toPlayVideo(final NewsInfo newsInfo) {
        // Records the player on the application object; onDestroy clears the reference.
        JingTongApplication.instance.videoPlaying = videoplayer;
        // The video address is a fixed resource prefix followed by videourl; the thumbnail uses
        // the same prefix with banner.
        videoplayer.setUp("http://res.videohost.example/res/" + newsInfo.getVideourl(), 0, "");
        // Glide's into(ImageView) must run on the main thread, so the thumbnail is skipped when
        // this runs off it.
        if (Util.isOnMainThread()) {
            Glide.with(getApplicationContext())
                    .load("http://res.videohost.example/res//" + newsInfo.getBanner())
                    .centerCrop()
                    .into(videoplayer.thumbImageView);
        }
        // Fixes the player at a 16:9 aspect ratio.
        videoplayer.widthRatio = 16;
        videoplayer.heightRatio = 9;

        // Clicks the start button in code so the video begins as soon as the detail data arrives.
        videoplayer.startButton.performClick();
        videoplayer.setVisibility(View.VISIBLE);
        if (mHandler == null) {
            initHandler();
        }
        // Message 104 three seconds after playback starts sends the play report for fid.
        mHandler.sendEmptyMessageDelayed(104, 3000);
    }

    @Override
    protected void initEvent() {
        iv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvGoodClicked();
            }
        });

        img_expansion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands to 65535 lines with the arrow turned 180 degrees, or collapses back to 2
                // lines with the arrow at 0.
                if (infoLines == 2) {
                    CommonUtil.rotateImageView(img_expansion, 180);
                    infoLines = 65535;
                    tvInfo.setMaxLines(infoLines);
                } else {
                    CommonUtil.rotateImageView(img_expansion, 0);
                    infoLines = 2;
                    tvInfo.setMaxLines(infoLines);
                }
            }
        });

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME send action posts the comment; returning false leaves the key event
                // to default handling.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    sendComment();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_send_comment})
    public void onIvSendCommentClicked() {
        sendComment();
    }

    //发表评论
    private void sendComment() {
        if (etComment != null) {
            final String commentContent = etComment.getText().toString();
            if (StringUtil.nil(commentContent)) {
                showToast("评论内容为空！");
                EditorUtil.hideSoftKeyboard(this, etComment);
            } else {
                if (!JingTongApplication.instance.isLogin) {
                    LoginTipUtil tipUtil = new LoginTipUtil(this);
                    EditorUtil.hideSoftKeyboard(this, etComment);
                } else {
                    NetworkTask task = new NetworkTask(NewsVideoInfoActivity.this, "/API/Pjxxb/pj", new NetworkTask.OnRequestListener() {
                        @Override
                        public void onSuccess(Context context, String resultDate) {
                            ResultInfo<String> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<String>>() {
                            });
                            if (resultInfo != null && resultInfo.getStatus() == 1) {
                                // Assumes tvPlcs holds a plain integer as set from pjsum; 12
                                // becomes 13. The list is then reloaded from page 1 and the input
                                // is cleared.
                                tvPlcs.setText((Integer.parseInt(tvPlcs.getText().toString()) + 1) + "");
                                showToast("评论成功");
                                getHotCommentData();
                                etComment.setText("");
                            } else if (resultInfo != null && !StringUtil.nil(resultInfo.getMsg())) {
                                showToast(resultInfo.getMsg());
                            } else {
                                showToast("评论失败，请稍后尝试");
                            }
                        }

                        @Override
                        public void onException(Context context, HttpResult result) {
                            showToast("评论失败，请稍后尝试");
                        }
                    });
                    task.execute("pjdxfid", fid, "pjnr", commentContent, "fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId,
                            "type", "3", "pjr", JingTongApplication.instance.nickName);
                    // Hides the keyboard right after the request starts, without waiting for the
                    // response.
                    EditorUtil.hideSoftKeyboard(this, etComment);
                }
            }
        }
    }


    //点赞
    private void onIvGoodClicked() {
        // The like button stays disabled while the request runs and is re-enabled in both
        // callbacks. On success tvDzcs is parsed and goes up by one, so it must hold a plain
        // integer.
        if (isClick) {
            showToast("你已点赞过");
        } else {
            iv_good.setEnabled(false);
            NetworkTask task = new NetworkTask(NewsVideoInfoActivity.this, "/API/Jgzxb/zxdz", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultInfo<String> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<String>>() {
                    });
                    if (resultInfo != null) {
                        if (resultInfo.getStatus() == 1) {
                            isClick = true;
                            tvDzcs.setText((Integer.parseInt(tvDzcs.getText().toString()) + 1) + "");
                            showToast(resultInfo.getMsg());
                        } else {
                            showToast(resultInfo.getMsg());
                        }
                    } else {
                        showToast("点赞失败，请稍后尝试");
                    }
                    iv_good.setEnabled(true);
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                    iv_good.setEnabled(true);
                }
            });
            // Sends the news fid as zxfid.
            task.execute("zxfid", fid);
        }
    }

    //判断是否收藏
    private void getAttentionInfo() {
        // Only an sfsc value of 1 is forwarded as message 101 with the value as obj; any other
        // value leaves the icon and hasAttention unchanged.
        if (JingTongApplication.instance.isLogin) {
            NetworkTask task = new NetworkTask(this, "/API/Wdsc/sfsc", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("TAG", "------>>AttentionInfo===>>>" + resultDate);
                    ResultInfo<SFSCInfo> scInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<SFSCInfo>>() {
                    });
                    sfscInfo =scInfo.getInfo();
                    if (scInfo.getInfo().getSfsc()==1){
                        Message msg = new Message();
                        msg.what = 101;
                        msg.obj = scInfo.getInfo().getSfsc();
                        if (mHandler != null) {
                            mHandler.sendMessage(msg);
                        } else {
                            initHandler();
                        }
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("222---网络异常");
                }
            });
            task.execute("fid", fid, "userfid", JingTongApplication.instance.userFid, "type", "3");//fid收藏的栏目,userfid用户编号，type类别3(资讯)
        }
    }

    //点击收藏/取消收藏
    @OnClick(R.id.iv_collection)
    public void onCollectClicked(View v) {
        // hasAttention picks the endpoint. On status 1, message 101 carries 1 after collecting or
        // 0 after cancelling, which flips the icon and hasAttention. The button is disabled until
        // either callback runs.
        if (!JingTongApplication.instance.isLogin) {
            LoginTipUtil tipUtil = new LoginTipUtil(this);
        } else {
            iv_collection.setEnabled(false);
            String url;
            if (!hasAttention) {
                url = "/API/Wdsc/guanzhu";
            } else {
                url = "/API/Wdsc/qxgz";
            }
            NetworkTask task = new NetworkTask(NewsVideoInfoActivity.this, url, new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>() {
                    });
                    LogUtil.e("TAG", "------>>关注数据" + resultDate);
                    if (info.getStatus() == 1) {
                        Message msg = new Message();
                        msg.what = 101;
                        if (!hasAttention) {
                            if (sfscInfo==null){
                                sfscInfo=new SFSCInfo();
                            }
                            // Keeps the fid returned for the new collect record, which the cancel
                            // request sends later.
                            sfscInfo.setFid(info.getFid());
                            msg.obj = 1;
                            showToast("收藏成功");
                        } else {
                            msg.obj = 0;
                            showToast("已取消收藏");
                        }

                        mHandler.sendMessage(msg);
                    } else {
                        showToast(info.getMsg());
                    }
                    iv_collection.setEnabled(true);
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络异常");
                    iv_collection.setEnabled(true);
                }
            });
            // Collecting sends the user's fid as fid and the news fid as scfid. Cancelling sends
            // the collect record's fid from sfscInfo, so sfscInfo must be set whenever
            // hasAttention is true.
            if (!hasAttention) {
                task.execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId, "type", "3", "scfid", fid);
            } else {
                task.execute("fid", sfscInfo.getFid(), "sessionid", JingTongApplication.instance.sessonId, "userfid", JingTongApplication.instance.userFid);
            }
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        this.finish();
    }

    @OnClick(R.id.iv_share_icon)
    public void toShareClicked(View v) {
        if (shareDialog != null) {
            shareDialog.showDialog();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. Only the LOGINSUCESS tag reloads, so
     * the collect state is fetched once the user is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusNew(Integer TAG) {
        if (TAG != null
                && TAG == EventStatuTag.LOGINSUCESS) {
            initData();
        }
    }

    /**
     * Reloads page 1 of the comments and clears the input after a reply returns.
     */
    private void initCommentListData() {
        getHotCommentData();
        etComment.setText(null);
    }

    //检测回调返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
        if (requestCode != 111 && requestCode != 10001) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case CommentReplyRequestCode:
                initCommentListData();
                break;
        }
    }

    //分享注销
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards to shareDialog only after some activity result has been seen, and not for codes
        // 111 or the reply code.
        if (requestCode != 0) {
            if (requestCode != 111 && requestCode != CommentReplyRequestCode) {
                shareDialog.onNewIntent(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new handler on every resume, replacing the field's previous handler.
        initHandler();
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101://是否收藏
                        // obj must be an Integer; the callers box 1 or 0.
                        int flag = (Integer) msg.obj;
                        if (flag == 0) {
                            iv_collection.setImageDrawable(CommonUtil.getDrawable(R.mipmap.icon_collect));
                            hasAttention = false;
                        } else {
                            iv_collection.setImageDrawable(CommonUtil.getDrawable(R.mipmap.icon_collect_cancle));
                            hasAttention = true;
                        }
                        break;
                    case 103:
                        stopAnimator();
                        break;
                    case 104:
                        statisticalMagnitude(fid);
                        break;
                    case 404:
                        // Reschedules itself every 1000 ms for up to 10 ticks, then shows the
                        // timeout toast. timeCount is never reset here, so later 404 messages go
                        // straight to the toast.
                        if (timeCount < 10) {
                            timeCount++;
                            mHandler.sendEmptyMessageDelayed(404, 1000);
                        } else {
                            showToast("请求超时");
                        }
                        break;

                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        //返回键
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the activity pauses; nothing restarts playback on resume.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and unbinds views before the player and handler are torn down.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        JZVideoPlayerStandard.releaseAllVideos();
        JingTongApplication.instance.videoPlaying = null;
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }
        stopAnimator();
        if (mHandler != null) {
            // Drops pending 104 and 404 messages so they do not fire after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
