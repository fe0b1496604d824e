/*
 * Shows a pull-to-refresh topic screen made of a grid and a paged vertical list, both filled from
 * the "/API/Htb/htlb" endpoint through NetworkTask. initData requests page 1 and replaces both
 * lists, while loadMore requests the next page and appends to the vertical list only. Both parse
 * the reply into ResultInfo<TopicInfoList>, then end the refresh and call setFooterView, which
 * compares the server total with the loaded size to decide whether pull-up stays enabled. The
 * fields page, count, infos and gd_infos are shared by these callbacks. The activity registers
 * with EventBus in initView, unregisters in onDestroy, and reloads page 1 when a REFRESHTOPLIST
 * tag is posted.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.dalbevex.jingtong.aq.fragment.adapter.topic.TopicGridViewAdapter;
import com.dalbevex.jingtong.aq.fragment.adapter.topic.TopicLinearLayoutAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfoList;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicActivity extends BaseActivity {

    private static final String TAG = TopicActivity.class.getSimpleName();
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.topic_refreshLayout)
    PullToRefreshScrollView refreshLayout;
    @BindView(R.id.gd_topic)
    ScrollGridView gridView;
    @BindView(R.id.topic_linearlayout)
    MyLinearLayoutForListView linearlayout;
    @BindView(R.id.tv_footer)
    TextView tv_footer;
    private TopicLinearLayoutAdapter LLadapter;
    private TopicGridViewAdapter gdAdapter;
    /**
     * Grid items, taken from getTalklist of a page-1 reply; only initData replaces them, and grid
     * clicks index into this list by position.
     */
    private List<TopicInfo> gd_infos;
    /**
     * Vertical-list items: replaced by initData and appended to by loadMore; list clicks index
     * into it by position, so it must match what the adapter shows.
     */
    private List<TopicInfo> infos;
    /**
     * page is the last page loaded; limit is sent as "pagesize" on every request.
     */
    private int page = 1, limit = 10;
    /**
     * Total reported by the server, set only on a successful page-1 load; while it is 0 the footer
     * shows "暂无内容" and pull-up is disabled.
     */
    private long count = 0;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView() {
        initFindBar();
        EventBus.getDefault().register(this);
        toolbar_title.setText(CommonUtil.getString(R.string.topic));
        btn_right.setText(CommonUtil.getString(R.string.create_topic));
        initRefreshLayout();
    }

    /**
     * 刷新控件初始化
     */
    private void initRefreshLayout() {
        // Starts with both directions enabled; setFooterView narrows this to pull-down only once
        // nothing more can be loaded.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        new NetworkTask(this, "/API/Htb/htlb", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "话题列表数据" + resultDate);
                // When refreshLayout is null, the whole reply is ignored, including the footer
                // update.
                if (refreshLayout != null) {
                    ResultInfo<TopicInfoList> result = null;
                    // A parse failure is swallowed and leaves result null, so nothing is appended
                    // but the refresh still completes below.
                    try {
                        result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TopicInfoList>>() {
                        });
                    } catch (Exception e) {

                    }
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            // infos is still null if a pull-up succeeds before any page-1 load
                            // has.
                            if (infos == null)
                                infos = new ArrayList<TopicInfo>();
                            List<TopicInfo> list = result.getInfo().getList();
                            for (TopicInfo topicInfo : list) {
                                infos.add(topicInfo);
                            }
                            // Re-renders the whole vertical list from infos, not just the new
                            // rows.
                            initLinearLayout();
                        } else {
                            // Undoes the pre-increment from execute, so the next pull-up asks for
                            // the same page again.
                            page--;
                            showToast(result.getMsg());
                        }
                    }
                    refreshLayout.onRefreshComplete();
                    setFooterView();
                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Same rollback on a network failure, before touching the views.
                page--;
                showToast("网络请求异常");
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                    setFooterView();
                }
            }
        }).execute("page", (++page) + "", "pagesize", limit + "");
    }

    private void initFindBar() {
        // From API 19 on, the empty header is sized to the status bar height and made visible.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) { //修改状态栏高度
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            linearParams.height = StatusBarUtil.getStatusBarHeight(TopicActivity.this);
            emptyHead.setLayoutParams(linearParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        new NetworkTask(this, "/API/Htb/htlb", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                if (refreshLayout != null) {
                    ResultInfo<TopicInfoList> result = null;
                    LogUtil.e(TAG, "---->>话题数据=" + resultDate);
                    try {
                        result = JSON.parseObject(resultDate, new TypeReference<ResultInfo<TopicInfoList>>() {
                        });
                    } catch (Exception e) {

                    }
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            // count is read only from page-1 replies; loadMore never updates it.
                            count = result.getInfo().getCount();
                            // The old lists are cleared before the fields point at the new ones,
                            // so adapters still holding the old objects see them empty until
                            // initGridView and initLinearLayout pass the new lists.
                            if (infos != null && !infos.isEmpty()) {
                                infos.clear();
                            }
                            if (gd_infos != null && !gd_infos.isEmpty()) {
                                gd_infos.clear();
                            }
                            infos = result.getInfo().getList();
                            gd_infos = result.getInfo().getTalklist();
                            initGridView();
                            initLinearLayout();
                            // Reset so the next loadMore requests page 2 again, whatever page had
                            // been reached before.
                            page = 1;
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                    // Runs for successful, failed-status and unparseable replies alike, so the
                    // pull-down spinner always stops.
                    refreshLayout.onRefreshComplete();
                    setFooterView();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                    setFooterView();
                }
            }
        }).execute("page", 1 + "", "pagesize", limit + "");
    }

    /**
     * Example: count 25 with 10 rows hides the footer and keeps BOTH; after pages 2 and 3 the size
     * reaches 25, the footer reads "已到底部" and only pull-down remains.
     */
    private void setFooterView() {
        // A zero total or an empty or null list shows "暂无内容" and returns early, so infos.size()
        // below is never reached on a null list.
        if (count <= 0 || StringUtil.isEmptyList(infos)) {
            tv_footer.setVisibility(View.VISIBLE);
            tv_footer.setText("暂无内容");
            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            return;
        }
        if (count > infos.size()) {
            tv_footer.setVisibility(View.GONE);
            refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (count <= infos.size()) {
            tv_footer.setVisibility(View.VISIBLE);
            tv_footer.setText("已到底部");
            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * The first call creates and attaches the adapter; later calls give it the new list and notify
     * it.
     */
    private void initGridView() {
        if (gdAdapter == null) {
            gdAdapter = new TopicGridViewAdapter(this, gd_infos);
            gridView.setAdapter(gdAdapter);
        } else {
            gdAdapter.setmList(gd_infos);
            gdAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern for the custom linear layout: children are removed before notifyDataChange
     * receives the list.
     */
    private void initLinearLayout() {
        if (LLadapter == null) {
            LLadapter = new TopicLinearLayoutAdapter(this, infos);
            linearlayout.setAdapter(LLadapter);
        } else {
            LLadapter.setmList(infos);
            linearlayout.removeAllViews();
            linearlayout.notifyDataChange(infos);
        }
    }

    @Override
    protected void initEvent() {
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in get LoginTipUtil instead of the topic-creation
                // screen.
                if (!JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(TopicActivity.this);
                } else {
                    Intent i = new Intent(TopicActivity.this, CreateTopicActivity.class);
                    startActivity(i);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(TopicActivity.this, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                // The clicked grid item is passed to TopicDetailActivity as a Serializable extra
                // under the key "TopicInfo".
                bundle.putSerializable("TopicInfo", (Serializable) gd_infos.get(position));
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        linearlayout.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Object obj, int position) {
                Intent i = new Intent(TopicActivity.this, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                // Same extra key as the grid click, but the item comes from the vertical list at
                // the clicked position.
                bundle.putSerializable("TopicInfo", (Serializable) infos.get(position));
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }


    /**
     * Delivered on the main thread, so initData and its view updates run there; tag is
     * null-checked before it is compared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMSG(Integer tag) {

        if (tag != null && tag == EventStatuTag.REFRESHTOPLIST) {
            initData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so a destroyed activity no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
