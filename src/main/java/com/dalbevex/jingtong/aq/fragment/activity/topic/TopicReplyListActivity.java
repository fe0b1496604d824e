/*
 * Shows one topic post (author, hashtag-coloured text, pictures, like and share counts) above a
 * paged list of replies fetched from the server. initView fills the header from the TopicInfo in
 * the intent, then sets up a pull-to-refresh scroll view. Pulling down reloads page one through
 * initData; pulling up fetches the next page through loadMoreData. Both share page, count and
 * replyInfos, and both rebuild the list adapter. Sending from the comment box posts a reply and on
 * success reloads page one, while an EventBus subscription, registered in initView and removed in
 * onDestroy, bumps the share counter.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.activity.AskQuestActivity;
import com.dalbevex.jingtong.aq.fragment.adapter.topic.TopicDetailItemGridViewAdapter;
import com.dalbevex.jingtong.aq.fragment.adapter.topic.TopicReplyListRecyclerViewAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicReplyInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicReplyList;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.NestedListView;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题回复列表
 */

public class TopicReplyListActivity extends BaseActivity {

    /**
     * Replies gathered across every loaded page. It is created on the first successful response,
     * cleared by a fresh first-page load and appended to by loadMoreData, and the adapter is then
     * refilled from it.
     */
    private List<TopicReplyInfo> replyInfos;

    /**
     * Last page number requested. loadMoreData pre-increments it for the request and decrements it
     * on failure, so after page 1 and one failed pull-up it is back to 1.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Total reply count the server reported with the first page; it is compared with pagesize to
     * decide whether pull-up stays enabled.
     */
    private Long count = 0L;

    /**
     * Topic read from the "TopicInfo" intent extra. The header, every request parameter and each
     * launched screen read from it, so it must be set before initView dereferences it.
     */
    private TopicInfo info;
    private String title;

    //图片dialog
    private ImageView img_pic_for_dialog;
    /**
     * Dialog for one enlarged picture; it is built once and reused for every grid tap.
     */
    private BaseAlertDialog picDialog;


    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ptr_scrollView)
    PullToRefreshScrollView refreshLayout;

    @BindView(R.id.img_headpic)
    CircleImageView img_headpic;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.gd_pic)
    ScrollGridView gd_pic;
    @BindView(R.id.img_headpic2)
    CircleImageView img_headpic2;
    @BindView(R.id.tv_nickName2)
    TextView tv_nickName2;
    @BindView(R.id.ll_ask)
    LinearLayout ll_ask;
    @BindView(R.id.ll_checkTaAnswer)
    LinearLayout ll_checkTaAnswer;
    @BindView(R.id.listview)
    NestedListView listview;
    @BindView(R.id.ed_publish_comment)
    EditText ed_publish_comment;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_shareOut)
    TextView tv_share;


    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_aqreply_list;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        initFindBar();
        // Must run before the header code and initRefreshLayout below, which both read info and
        // title.
        getBundleData();//获取数据
        initShowPicDialog();
        /***************************初始化 上方回复列表**********************************************/
        toolbar_title.setText(title);
        btn_right.setVisibility(View.GONE);

        ImageUtil.onLoadPic(info.getHeadpic(), img_headpic);
        tv_nickName.setText(info.getNickname() == null ? "" : info.getNickname());
        tv_date.setText((info.getCreatetime() == null ? "" :
                StringUtil.toFriendyTime(info.getCreatetime().getTime())));
        // Example: title "News" and content "hi" give "#News#hi"; length 8 minus 2 colours the
        // first 6 characters, so only the hashtag is light blue. When content is null, the whole
        // string is coloured.
        String content = "#" + title + "#" + info.getContent();
        if (info.getContent() != null) {
            tv_content.setText(CommonUtil.turnColor(content, CommonUtil.getColor(R.color.light_blue), 0, content.length() - info.getContent().length()));
        } else {
            tv_content.setText(CommonUtil.turnColor(content, CommonUtil.getColor(R.color.light_blue), 0, content.length()));

        }

        // Without attachments the grid is hidden rather than given an empty adapter.
        if (info.getFjlist() != null) {
            TopicDetailItemGridViewAdapter adapter = new TopicDetailItemGridViewAdapter(this, info.getFjlist());
            gd_pic.setAdapter(adapter);
        } else {
            gd_pic.setVisibility(View.GONE);
        }

        tv_nickName2.setText(info.getNickname() == null ? "" : info.getNickname());
        // Counts are turned into text by string concatenation; the share label is later changed by
        // EventBusResult.
        tv_like.setText((info.getDzcs() + ""));
        tv_share.setText((info.getZfcs() + ""));
        ImageUtil.onLoadPic(info.getHeadpic(), img_headpic2);
        /****************************** 初始化回复列表***************************************************/
        initRefreshLayout();

    }

    private void getBundleData() {
        info = (TopicInfo) getIntent().getSerializableExtra("TopicInfo");
        title = getIntent().getStringExtra("title");

    }

    /**
     * The anonymous dialog supplies the inflated view and allows cancelling. width and height are
     * inherited fields, since this class does not declare them. Tapping the picture itself closes
     * the dialog.
     */
    private void initShowPicDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_show_picture, null);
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
        img_pic_for_dialog = (ImageView) dialogView.findViewById(R.id.img_pic);
        img_pic_for_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picDialog.isShowing()) {
                    picDialog.dismiss();
                }
            }
        });
    }


    private void initRefreshLayout() {

        refreshLayout.setVerticalFadingEdgeEnabled(false);// 取消竖直渐变边框
        refreshLayout.setHorizontalFadingEdgeEnabled(false);// 取消水平渐变边框
        // BOTH enables pull-down (reload) and pull-up (next page); initData may narrow it to
        // start-only.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMoreData();
            }
        });
        // The list starts empty. The network callbacks cast listview.getAdapter() back to this
        // adapter type, so it must stay this class.
        listview.setAdapter(new TopicReplyListRecyclerViewAdapter(TopicReplyListActivity.this, new ArrayList<TopicReplyInfo>(), info));
    }

    private void initFindBar() {
        // From KitKat on, the blank header is sized to the status bar height so the toolbar sits
        // below the status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Requests the first page for this topic: plfid is the topic fid, page is fixed at "1" and
        // type is "1".
        new NetworkTask(this, "/API/Htb/hflb", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "------>>回复列表数据" + resultDate);
                // refreshLayout goes null once the view binding is unbound, so a response arriving
                // after that is ignored.
                if (refreshLayout != null) {
                    final ResultInfo<TopicReplyList> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TopicReplyList>>() {
                    });
                    // Only status 1 with a non-empty list replaces the data; any other result
                    // keeps the current list on screen.
                    if (resultInfo != null && resultInfo.getStatus() == 1 && resultInfo.getInfo() != null && !StringUtil.isEmptyList(resultInfo.getInfo().getList())) {
                        if (replyInfos == null)
                            replyInfos = new ArrayList<>();
                        else
                            replyInfos.clear();
                        // Resetting page makes the next pull-up ask for page 2.
                        count = resultInfo.getInfo().getCount();
                        page = 1;
                        replyInfos.addAll(resultInfo.getInfo().getList());
                        ((TopicReplyListRecyclerViewAdapter) listview.getAdapter()).clear();
                        ((TopicReplyListRecyclerViewAdapter) listview.getAdapter()).add(resultInfo.getInfo().getList());
                    }
                    refreshLayout.onRefreshComplete();
                    // Example: count 7 with pagesize 10 fits on one page, so pull-up is switched
                    // off and only pull-down remains.
                    if (count < pagesize) {
                        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                refreshLayout.onRefreshComplete();
            }
        }).execute("plfid",info.getFid(), "page", "1", "pagesize", "" + pagesize, "type", "1");
    }

    /**
     * The page field is pre-incremented inside the execute arguments, so the field already holds
     * the requested number. Example: after initData page is 1, and the request sends "2".
     */
    private void loadMoreData() {
        new NetworkTask(this, "/API/Htb/hflb", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (refreshLayout != null) {
                    final ResultInfo<TopicReplyList> newResult = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TopicReplyList>>() {
                    });
                    // Status 1 with an empty list keeps page advanced and changes nothing; any
                    // other status rolls page back and reports that there is no more.
                    if (newResult != null && newResult.getStatus() == 1) {
                        if (replyInfos == null)
                            replyInfos = new ArrayList<>();
                        if (newResult.getInfo() != null && !StringUtil.isEmptyList(newResult.getInfo().getList())) {
                            // The adapter is cleared and refilled from the whole accumulated list,
                            // not just the new page.
                            replyInfos.addAll(newResult.getInfo().getList());
                            ((TopicReplyListRecyclerViewAdapter) listview.getAdapter()).clear();
                            ((TopicReplyListRecyclerViewAdapter) listview.getAdapter()).add(replyInfos);
                        }
                    } else {
                        --page;
                        showToast("没有更多了");
                    }
                    refreshLayout.onRefreshComplete();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Rolling back lets the next pull-up retry the same page number.
                --page;
                showToast("网络请求异常");
                refreshLayout.onRefreshComplete();
            }
        }).execute("plfid", info.getFid(), "page", "" + (++page), "pagesize", "" + pagesize, "type", "1");
    }


    @Override
    protected void initEvent() {
        ed_publish_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts; returning false leaves the editor's
                // default handling in place.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    sendComment(v.getText().toString());
                }
                return false;
            }
        });


        ll_checkTaAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole topic is passed under the "info" extra.
                Intent intent = new Intent(TopicReplyListActivity.this, CheckAnswerListActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
            }
        });

        ll_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicReplyListActivity.this, AskQuestActivity.class);
                intent.putExtra("nickname", info.getNickname());

                startActivity(intent);

            }
        });

        gd_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (img_pic_for_dialog != null) {
                    // position indexes the same attachment list that backs the grid adapter, so
                    // the two must stay in step.
                    ImageUtil.onLoadPic(info.getFjlist().get(position).getUrl(), img_pic_for_dialog);
                }
                if (picDialog != null) {
                    picDialog.show();

                }
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TopicReplyListActivity.this, TopicTransimitActivity.class);
                Bundle bundle = new Bundle();
                // Mutates the shared info object so the forwarding screen receives the topic title
                // along with the post.
                info.setTitle(title == null ? "" : title);//此处的title为topic的title
                bundle.putSerializable("TopicInfo", info);
                i.putExtras(bundle);
                startActivity(i);

            }
        });
    }

    /**
     * 发表评论
     */
    private void sendComment(String content) {
        // Sends user fid and session id from the application instance together with the topic fid.
        // On status 1 it reloads page one, clears the input and posts message 103 to the
        // application handler if one exists. The server message is toasted for any parsed reply,
        // success or not.
        new NetworkTask(this, "/API/htb/hfpl", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo rs = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                if (rs != null) {
                    if (rs.getStatus() == 1) {
                        if (refreshLayout != null) {
                            initData();
                        }
                        ed_publish_comment.setText("");
                        if (JingTongApplication.instance.getInstanceHandler() != null) {
                            JingTongApplication.instance.getInstanceHandler().sendEmptyMessage(103);
                        }
                    }
                    showToast(rs.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
            }
        }).execute("userfid", JingTongApplication.instance.userFid, "sessionid",
                JingTongApplication.instance.sessonId, "plfid", info.getFid(),"content", content);
    }


    @OnClick({R.id.user_info_img_return})
    public void onViewClicked(View view) {
        // Only the return button is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            default:
                break;
        }
    }



    /***************************************eventBus***********************************************/

    /**
     * 接受eventBus事件的方法
     *
     * @param tag action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusResult(Integer tag) {
        // tag is a boxed Integer, and switching on null would throw when unboxed, hence the check.
        if (tag != null) {
            switch (tag) {
                case 20001://EventStatuTag.TRANSIMITESUC（Integer 不是常量表达式）

                    // Example: a share count of 4 becomes 5 and is shown. With no stored count the
                    // label shows 1 but info is left unchanged.
                    if (info != null && info.getZfcs() != null) {
                        info.setZfcs(info.getZfcs() + 1);
                        tv_share.setText("" + info.getZfcs());
                    } else
                        tv_share.setText("" + 1);
                    break;
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
