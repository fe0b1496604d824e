/*
 * Runs the question-and-answer home tab: a banner carousel, a grid of question categories and a
 * paged list of popular questions inside a pull-to-refresh scroll view. The first onCreateView
 * inflates the layout and calls initClassifyData, initView, initData and initEvent, in that order.
 * initData and loadMore fetch list pages from "/API/Question/wdrmsy" and share infos, page,
 * startFlag and dataCount with initLinearLayout and setFooterView. Category data is fetched once
 * and cached on JingTongApplication.instance, where the grid's click handler reads it. Every
 * network callback checks or uses bound views, so its results only reach the screen while the
 * bindings are set.
 */
package com.dalbevex.jingtong.aq.fragment.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.activity.AQClassifyActivity;
import com.dalbevex.jingtong.aq.fragment.activity.AQDetailsActivity;
import com.dalbevex.jingtong.aq.fragment.activity.AskQuestActivity;
import com.dalbevex.jingtong.aq.fragment.activity.HotAnswerActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicActivity;
import com.dalbevex.jingtong.aq.fragment.adapter.QuestLinearLayoutAdapter;
import com.dalbevex.jingtong.aq.fragment.adapter.QuestionGridViewAdapter;
import com.dalbevex.jingtong.aq.fragment.adapter.QuestionRollViewPagerAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfoList;
import com.dalbevex.jingtong.aq.fragment.domain.QuestTypeInfo;
import com.dalbevex.jingtong.aq.fragment.domain.QuestionSubclassInfo;
import com.dalbevex.jingtong.aq.fragment.domain.SlideShowInfoList;
import com.dalbevex.jingtong.aq.fragment.domain.SlideshowInfo;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.DisplayUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.search.activity.SearchResultForAnserActivity;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;
import com.dalbevex.jingtong.user.activity.myquestion.answer.activity.MyQuestionAndAnswerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AQFragment extends Fragment {
    /**
     * Holds the inflated root across view re-creations, so the layout and its initial requests are
     * built only once per fragment instance.
     */
    private View viewContent;
    private static final String TAG = AQFragment.class.getSimpleName();

    @BindView(R.id.fragment_aq_roll_view_pager)
    RollPagerView mRollViewPager;               //轮播视图

    @BindView(R.id.img_search)
    ImageView img_search;//搜索

    @BindView(R.id.img_user)
    ImageView img_user;//个人中心

    @BindView(R.id.fragment_aq_quest_gridview)
    ScrollGridView questGridView;//问题分类

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;//高度调整

    @BindView(R.id.fragment_aq_refreshLayout)
    PullToRefreshScrollView refreshLayout;//垂直滚动效果

    @BindView(R.id.fragment_aq_linearlayout)
    MyLinearLayoutForListView linearlayout;//垂直问答列表展示


    @BindView(R.id.tv_footer)
    TextView tv_footer;
    @BindView(R.id.aq_ask_question)
    FloatingActionButton ask_question;//问题浮动按钮

    @BindView(R.id.rl_myanswer)
    RelativeLayout rl_myanswer;//热门回答点击事件
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    /**
     * Set by startAnimator and stopped by stopAnimator; it stays null until the loading animation
     * has been started once.
     */
    private AnimationDrawable animationDrawable;

    Unbinder unbinder;

    /**
     * The same list object backs the row adapter and the row click handler, so a click at position
     * n reads infos.get(n).
     */
    private List<AQMainInfo> infos;//问答列表数据
    /**
     * initData sets it to true so that initLinearLayout removes the old rows before rebinding;
     * loadMore sets it to false so existing rows are kept.
     */
    private boolean startFlag = false;//列表更新标记 true 需要更新界面
    /**
     * The last page number requested; loadMore pre-increments it, rolls it back on failure, and a
     * successful first-page load resets it to 1.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Refreshed from every first-page response and compared with infos.size() in setFooterView to
     * decide whether more pages exist.
     */
    private Long dataCount = 0L;//问答总数

    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On a later call, such as returning from the back stack, the cached view is only rebound,
        // so no category, banner or list request is sent again.
        if (viewContent == null) {
            viewContent = inflater.inflate(R.layout.fragment_aq, null);
            unbinder = ButterKnife.bind(this, viewContent);
            initClassifyData();//分类数据
            initView();
            initData();
            initEvent();
        } else {
            unbinder = ButterKnife.bind(this, viewContent);
        }


        return viewContent;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * 获取分类数据
     */
    private void initClassifyData() {
        // Once a previous load has stored the category list, the grid can be used at once.
        // Otherwise it stays unclickable until all three sub-category requests have answered.
        if (JingTongApplication.instance.questTypeInfoList != null) {
            questGridView.setClickable(true);
        } else {
            questGridView.setClickable(false);
            final List<QuestTypeInfo> questTypeList = new ArrayList<>();
            //写入前3个
            QuestTypeInfo questInfo = new QuestTypeInfo();
            questInfo.setLabel(1);
            questInfo.setLabeldescript("育儿");
            questTypeList.add(questInfo);
            final QuestTypeInfo questInfo1 = new QuestTypeInfo();
            questInfo1.setLabel(2);
            questInfo1.setLabeldescript("升学");
            questTypeList.add(questInfo1);
            final QuestTypeInfo questInfo2 = new QuestTypeInfo();
            questInfo2.setLabel(3);
            questInfo2.setLabeldescript("艺术");
            questTypeList.add(questInfo2);


            // A one-element array, so that the anonymous callbacks can change the count. Success
            // and failure both add one, so the grid unlocks after the third reply, whatever the
            // order or outcome. For example, two successes and one failure still reach 3.
            final int[] finished = {0};
            for (int i = 0; i < 3; i++) {
                final int pos = i;
                //请求数据接口
                NetworkTask task = new NetworkTask(getContext(), "/API/Question/wdzl", new NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context context, String resultDate) {
                        //获取信息成功后处理
                        ResultListInfo<QuestionSubclassInfo> infos = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<QuestionSubclassInfo>>() {
                        });
                        if (infos.getStatus() == 1) {
                            questTypeList.get(pos).setSubclassInfoList(infos.getInfo());
                        } else {
                            questTypeList.get(pos).setSubclassInfoList(new ArrayList<QuestionSubclassInfo>());
                        }
                        // The list is published to the application only when all three entries
                        // have a sub-category list, even if that list is empty.
                        if (++finished[0] == 3) {
                            questGridView.setClickable(true);
                            JingTongApplication.instance.questTypeInfoList = questTypeList;
                        }
                    }

                    @Override
                    public void onException(Context context, HttpResult result) {
                        //获取信息失败了，就将子分类置成空列表
                        questTypeList.get(pos).setSubclassInfoList(new ArrayList<QuestionSubclassInfo>());
                        ToastUtil.showToast(getContext(), "网络异常");
                        if (++finished[0] == 3) {
                            questGridView.setClickable(true);
                            JingTongApplication.instance.questTypeInfoList = questTypeList;
                        }
                    }
                });
                // Sends each category's label (1, 2 or 3) as "type"; the callback writes its
                // result to questTypeList.get(pos), the entry of the same index.
                task.execute("type", "" + questTypeList.get(i).getLabel());
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 开始动画
        if (ll_loading != null) {
            //正在加载
            ll_loading.setVisibility(View.VISIBLE);
            // The loading overlay stays visible until a banner response or banner failure calls
            // stopAnimator.
            startAnimator(img_animator);
        }
        // Sizes the status-bar spacer, attaches the pull handlers and fills the category grid; the
        // list rows are added later by the data callbacks.
        initFindBar();
        initRefreshLayout();
        initQuestGrid();

    }

    /**
     * 开始动画
     *
     * @param imgAnimator
     */
    private void startAnimator(ImageView imgAnimator) {
        // The ask button is hidden while loading, and stopAnimator shows it again.
        ask_question.setVisibility(View.GONE);
        // 播放帧动画
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        // The cast works only because refresh_animator_1 is used as an AnimationDrawable, so
        // changing that resource to another drawable type would throw here.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 停止动画
     */
    private void stopAnimator() {
        // Each view is null-checked because the binding's unbind clears these fields, and this
        // also runs from onDestroy.
        if (ll_loading != null) {
            //隐藏加载动画界面
            ll_loading.setVisibility(View.GONE);
        }
        if (ask_question != null) {
            //显示提问按钮
            ask_question.setVisibility(View.VISIBLE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }

    }



    /**
     * 线性布局展示问答
     */
    private void initLinearLayout() {
        // Only a first-page reload clears the existing rows; a load-more pass rebinds the adapter
        // over the grown list.
        if(startFlag){
            linearlayout.removeAllViewsInLayout();
        }
        // The adapter is created over the current infos list, so it must be called again after
        // infos is replaced or extended.
        QuestLinearLayoutAdapter adapter = new QuestLinearLayoutAdapter(getContext(), infos);
        linearlayout.setAdapter(adapter);
        linearlayout.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Object obj, int position) {
                //创建意图,跳转到问答详情
                Intent i = new Intent(getContext(), AQDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The whole AQMainInfo is passed to the details screen as a Serializable extra
                // under "AQInfo".
                bundle.putSerializable("AQInfo", (Serializable) infos.get(position));
                i.putExtras(bundle);
                startActivity(i);
            }
        });

    }

    /**
     * 初始化refreshLayout
     */
    private void initRefreshLayout() {
        refreshLayout.setVerticalFadingEdgeEnabled(false);
        refreshLayout.setHorizontalFadingEdgeEnabled(false);
        // Starts with both directions enabled; setFooterView later turns off pull-up once all
        // items are loaded or none exist.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down reloads both the banner and the first page, and resets paging.
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up requests the next page and appends it.
                loadMore();
            }
        });
    }

    /**
     * 跳转分类
     */
    private void initQuestGrid() {
        questGridView.setAdapter(new QuestionGridViewAdapter(getContext()));
        questGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks do nothing until initClassifyData has published the category list.
                if (JingTongApplication.instance.questTypeInfoList != null) {
                    // Positions 0–2 match the three fetched categories and pass their index as a
                    // string extra "page"; any later cell opens the topic screen.
                    if (position < 3) {
                        Intent intent = new Intent(getContext(), AQClassifyActivity.class);
                        intent.putExtra("page", String.valueOf(position));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), TopicActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 状态栏同步,占位view填充
     */
    private void initFindBar() {
        // 版本设置高度
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // From API 19 up, the placeholder is set to the status bar height and shown; below
            // that, it keeps the layout's own settings.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead
                    .getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 数据请求
     *      1.轮播数据
     *      2.列表数据
     */
    private void initData() {
        //1.加载轮播图
        NetworkTask task1 = new NetworkTask(getContext(), "/API/Question/wdbanner", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                // A null refreshLayout means the bindings have been cleared, so the response is
                // dropped.
                if (refreshLayout != null) {
                    LogUtil.e(TAG,"--->>问答轮播图数据" +resultDate );
                    try {
                        ResultInfo<SlideShowInfoList> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<SlideShowInfoList>>() {
                        });
                        if (resultInfo!=null){
                            //为轮播图的信息赋值
                            if (resultInfo.getStatus() == 1) {
                                List<SlideshowInfo> info;
                                // A missing info object or banner list becomes an empty list, so
                                // initRollViewPager never gets null.
                                if (resultInfo.getInfo()!=null && resultInfo.getInfo().getBannerlist() != null){
                                    info = resultInfo.getInfo().getBannerlist();
                                }else{
                                    info = new ArrayList<>();
                                }
                                initRollViewPager(info);
                                refreshLayout.onRefreshComplete();
                            } else {
                                refreshLayout.onRefreshComplete();
                            }
                        }
                    } catch (Exception e) {
                        // A malformed body still ends the refresh indicator, so the pull gesture
                        // is released.
                        refreshLayout.onRefreshComplete();
                    }
                    // Only the banner request ends the loading overlay; the list request does not
                    // touch it.
                    stopAnimator();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                stopAnimator();
            }
        });
        // The banner and list requests run independently and may finish in either order.
        task1.execute();

        //2. 请求数据，展示问答信息
        NetworkTask task = new NetworkTask(getContext(), "/API/Question/wdrmsy", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                if (refreshLayout != null) {

                    AQMainInfoList resultInfo = JSON.parseObject(resultDate, new TypeReference<AQMainInfoList>() {
                    });
                    LogUtil.e(TAG ,"---->>" + resultDate);
                    if (resultInfo != null) {
                        // The total is taken even when the status is not 1, and setFooterView then
                        // uses it against the old list.
                        dataCount = resultInfo.getCount();
                        if (resultInfo.getStatus() == 1) {
                            //请求成功
                            if (!StringUtil.isEmptyList(infos)) {
                                infos.clear();
                            } else {
                                infos = new ArrayList<>();
                            }
                            startFlag = true;
                            // The response list replaces infos, so the adapter built next reads
                            // the new list.
                            infos = resultInfo.getInfo();
                            initLinearLayout();
                            // The next pull-up will ask for page 2.
                            page = 1;
                        } else {
                            ToastUtil.showToast(getContext(), resultInfo.getMsg());
                        }
                        refreshLayout.onRefreshComplete();
                        // Recomputed after every first-page reply so the footer text and pull mode
                        // follow the new total.
                        setFooterView();
                    }
                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
                  ToastUtil.showToast(getContext(), "网络请求异常");
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                    setFooterView();
                }
            }
        });
        // Always asks for page 1 with pagesize limit (10) and type 1.
        task.execute("page", "1", "pagesize", "" + limit, "type", "" + 1);

    }

    private void loadMore() {
        // Uses the refresh layout's context, which is set while the view is bound.
        NetworkTask task = new NetworkTask(refreshLayout.getContext(), "/API/Question/wdrmsy", new NetworkTask.OnRequestListener() {

            @Override
            public void onSuccess(Context context, String resultDate) {
                if (refreshLayout != null) {
                    AQMainInfoList resultInfo = JSON.parseObject(resultDate, new TypeReference<AQMainInfoList>() {
                    });

                    if (resultInfo != null) {
                        if (resultInfo.getStatus() == 1) {
                            //请求成功
                            if (infos == null){
                                infos = new ArrayList<>();
                            }
                            if (!StringUtil.isEmptyList(resultInfo.getInfo())){
                                infos.addAll(resultInfo.getInfo());
                            }
                            // Keeps the current rows so that the appended items are added to them.
                            startFlag = false;
                            initLinearLayout();
                        } else {
                            // Undoes the pre-increment so the next pull asks for the same page
                            // again.
                            page--;
                            ToastUtil.showToast(context, "网络请求异常");
                        }
                        refreshLayout.onRefreshComplete();
                        setFooterView();
                    }
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                page--;
                ToastUtil.showToast(context, "网络请求异常");
                refreshLayout.onRefreshComplete();
                setFooterView();
            }
        });
        // The page is incremented before the request is sent: with page 1, this asks for page 2
        // and leaves page at 2; a failed reply sets it back to 1.
        task.execute("page", "" + ++page, "pagesize", "" + limit, "type", "" + 1);
    }


    /**
     * footerview 显示可变化
     */
    private void setFooterView() {
        // Example: dataCount 25 with 20 items keeps pull-up enabled and hides the footer; 30 items
        // against 25 shows the end text and allows only pull-down. A zero total or an empty list
        // shows the no-content text instead.
        if (dataCount > 0 && !StringUtil.isEmptyList(infos)) {
            if (dataCount > infos.size()) {
                tv_footer.setVisibility(View.GONE);
                refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
            } else if (dataCount <= infos.size()) {
                tv_footer.setVisibility(View.VISIBLE);
                tv_footer.setText("已到底部");
                // With only pull-down allowed, loadMore can no longer be triggered.
                refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            tv_footer.setVisibility(View.VISIBLE);
            tv_footer.setText("暂无内容");
            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * 本界面的事件
     * <p>
     * 搜索
     * 个人中心
     * 提问
     * 更多热门回答
     */
    private void initEvent() {
        ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read at click time, so logging in later enables asking without
                // rebuilding the view.
                if (JingTongApplication.instance.isLogin) {
                    //如果登陆状态下
                    Intent i = new Intent(getContext(), AskQuestActivity.class);
                    startActivity(i);
                } else {
                    //提醒登录
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.warm_tip)
                            .content(R.string.login_tip_content)
                            .positiveText(R.string.login_sure)
                            .negativeText(R.string.login_cancle)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent i = new Intent(getContext(), LoginActivity.class);
                                    startActivity(i);
                                }
                            })
                            .show();
                }
            }
        });
        img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JingTongApplication.instance.isLogin) {
                    //如果登陆状态下
                    Intent i = new Intent(getContext(), MyQuestionAndAnswerActivity.class);
                    startActivity(i);
                } else {
                    //提示用户登陆
                    new LoginTipUtil(getContext());
                }

            }
        });

        rl_myanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建意图，跳转到热门回答界面
                Intent i = new Intent(getContext(), HotAnswerActivity.class);
                startActivity(i);
            }
        });

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转搜索
                Intent i = new Intent(getContext(), SearchResultForAnserActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * 初始化轮播视图属性
     *
     * @param banners2
     */
    private void initRollViewPager(final List<SlideshowInfo> banners2) {
        // The first banner's image is stored on the application object; this runs only for a
        // status-1 reply.
        JingTongApplication.instance.aqBanner = banners2.get(0).getBanner();
        ViewGroup.LayoutParams lp = mRollViewPager.getLayoutParams();
        lp.width = DisplayUtil.getScreenSize(getContext())[0];
        // Integer division keeps a 24:10 ratio: a width of 1080 gives 1080 / 24 = 45, times 10 =
        // 450. A width of 1000 gives 41 × 10 = 410, because the remainder is dropped.
        lp.height = lp.width / 24 * 10;
        mRollViewPager.setLayoutParams(lp);
        //设置播放时间间隔
        mRollViewPager.setPlayDelay(3000);
        //设置切换动画时长
        mRollViewPager.setAnimationDurtion(500);
        //设置适配器
        QuestionRollViewPagerAdapter rollAdapter = new QuestionRollViewPagerAdapter(banners2, getContext());
        mRollViewPager.setAdapter(rollAdapter);
        // Passing null sets no page indicator on the carousel.
        mRollViewPager.setHintView(null);

        //设置轮播图的点击事件
        rollAdapter.setOnRollViewClickListener(new QuestionRollViewPagerAdapter.OnRollViewClickListener() {
            @Override
            public void onRollViewClickListener(int position) {
                //创建意图
                Intent intent = new Intent(getContext(), NewsInfoActivity1.class);
                // The clicked banner's fid and its type, as a string, go to the news screen;
                // banners2 is the list captured when this adapter was built.
                intent.putExtra("fid", banners2.get(position).getFid());
                intent.putExtra("type", banners2.get(position).getType() + "");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        // The root view stays in viewContent and is reused by the next onCreateView.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the frame animation and restores the ask button when the fragment is destroyed.
        stopAnimator();
    }
}
