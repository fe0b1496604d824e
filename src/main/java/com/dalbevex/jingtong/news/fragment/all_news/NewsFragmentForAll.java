/*
 * Shows one news column as a pull-to-refresh list, loaded page by page from the /API/Jgzxb/zxsy
 * endpoint, with a pop-up category grid and inline video items. The requestCode argument fixes the
 * column: it indexes the parallel types and labels arrays, which give the type and label
 * parameters sent with every request. The view is inflated once and cached, and data loading and
 * listener setup run only once, when the view exists and the fragment is visible. getData replaces
 * the list with page 1 and loadMore appends the next page; both finish through setFooterView,
 * which compares the server's total with the loaded size to decide whether more pages may be
 * requested. A loading animation hides the list until stopAnimator runs.
 */
package com.dalbevex.jingtong.news.fragment.all_news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.VisibleFragment;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.DisplayUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.news.adapter.NewsRecyclerViewAdapter2;
import com.dalbevex.jingtong.news.adapter.NewsTypeGDAdapterForAllNews;
import com.dalbevex.jingtong.news.domain.NewsListItem;
import com.dalbevex.jingtong.news.domain.NewsTypeInfoForAllNews;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentForAll extends VisibleFragment {

    /**
     * Column index into types and labels. onCreate replaces it from the arguments, and it must lie
     * within 0..12 when initView reads the arrays.
     */
    private int requestCode = 98;
    private View rootView;
    private PullToRefreshRecyclerView ptrNews;
    private Handler mHandler;
    private AnimationDrawable animationDrawable;
    private FrameLayout fl_pop;
    private View mask;
    private FrameLayout fl_container;
    private LinearLayout ll_classify;
    private TextView tv_classify;
    private ImageView img_classify;
    /**
     * True while the category pop-up is shown. show sets it, dismiss clears it, and the
     * ll_classify click reads it to choose between them.
     */
    private boolean hasOpen = false;
    private GridView gd_type;
    private NewsTypeGDAdapterForAllNews gdAdapter;
    /**
     * Last page requested. getData resets it to 1, and loadMore pre-increments it and steps it
     * back when a page adds nothing.
     */
    private int page = 1;
    private int limit = 10;//默认值为10
    /**
     * Total item count from the server's responses. It stays zero until one arrives, and
     * setFooterView compares it with the newsList size.
     */
    private long count = 0;
    /**
     * Items in adapter order, created by the first getData success; item clicks read fid, title
     * and type from it.
     */
    private List<NewsListItem> newsList;
    private boolean isInit = false;// 是否执行过了初始化时执行的操作
    private boolean unLoad = true;// 是否还未请求数据
    private View footerView;
    private TextView tvFooter;
    private Unbinder unbinder;
    private Rect rect;
    private LinearLayout ll_loading;
    private ImageView img_animator;
    private int position = 0;
    // types： 请求的标识码，不同type取到的数据也不同
    // 因为type是表示请求标识码的，且要跟requestCode相对应，故我们将这13个值简单封装到数组中，数组下标就是requestCode
    // labels：标签ID
    private int[] types = {98, 9, 9, 1, 2, 9, 9, 9, 6, 3, 4, 9, 5};
    /**
     * Parallel to types: requestCode 2 sends type "9" with label "1", and requestCode 0 sends type
     * "98" with label "0".
     */
    private int[] labels = {0, 0, 1, 0, 0, 5, 6, 2, 0, 0, 0, 4, 0};
    private String label = null;//标签id
    // 当前请求的type
    private String type = null;
    /**
     * Set from the adapter's play callback to the clicked video's position.
     */
    private int index = 0;// 点击播放的视频位置
    // 创建newsFragment
    public static NewsFragmentForAll newInstance(int requestCode) {
        NewsFragmentForAll newFragment = new NewsFragmentForAll();// 创建自己
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);// 然后装填数据requestCode
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从arguments中取出requestCode
        Bundle bundle = getArguments();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode", 98);
        }
    }
    /**
     * 加载视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, initView and the first visibility
        // check run once per fragment instance; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_for_news, container, false);
            initView();
            isInit = true;
            /**初始化的时候去判断当前的Fragment是不是用户可见的*/
            onVisibleLoad();
        }
        // Ends any refresh or load-more state the list still holds, including when the cached view
        // is handed back again.
        if (ptrNews != null) {
            ptrNews.setLoadMoreComplete();
            ptrNews.setRefreshComplete();
        }
        return rootView;
    }
    /**
     * 只有当前的fragment是可见状态的才会进行数据的加载
     */
    @Override
    protected void onVisibleLoad() {
        // isInit turns true only after initView, and isVisible comes from VisibleFragment, so the
        // first load waits for both. unLoad then stops initData and initEvent from running twice,
        // which would also register the child-attach listener a second time.
        if (isInit && isVisible) {//是否是可见状态
            if (unLoad) {//是否还未加载过
                initData();
                initEvent();
                unLoad = false;
            }
            //实现Fragment的懒加载
        }
    }
    /**
     * 初始化控件
     */
    protected void initView() {
        // ptrNews must be found before startAnimator runs below, because startAnimator hides it;
        // ll_loading is made visible on both paths.
        if (ptrNews == null) {
            ptrNews = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptr_news);
        }
        if (ll_loading == null) {
            ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
            ll_loading.setVisibility(View.VISIBLE);
        } else {
            ll_loading.setVisibility(View.VISIBLE);
        }
        if (img_animator == null) {
            img_animator = (ImageView) rootView.findViewById(R.id.img_animator);
            startAnimator(img_animator);
        } else {
            startAnimator(img_animator);
        }
        fl_container = (FrameLayout) rootView.findViewById(R.id.fl_container);
        mask = rootView.findViewById(R.id.mask);
        fl_pop = (FrameLayout) rootView.findViewById(R.id.fl_pop);
        ll_classify = (LinearLayout) rootView.findViewById(R.id.ll_classify);
        tv_classify = (TextView) rootView.findViewById(R.id.tv_classify);
        img_classify = (ImageView) rootView.findViewById(R.id.img_classify);
        // 每个栏目对应的请求码是固定的，postion跟 request 对应
        // 此时requestCode的大小跟position 大小一致
        type = String.valueOf(types[requestCode]);
        label = String.valueOf(labels[requestCode]);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置recyclerView布局管理器为垂直布局
        ptrNews.setLayoutManager(layoutManager);// 设置布局管理器
        ptrNews.setPullRefreshEnabled(true);// 允许刷新
        ptrNews.setLoadingMoreEnabled(true);// 允许加载更多
        ptrNews.displayLastRefreshTime(true);
        // Pull-down runs getData, which refetches page 1 and replaces the list; pull-up runs
        // loadMore, which appends the next page.
        ptrNews.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getData();// 下拉刷新，重新获取数据
            }

            @Override
            public void onLoadMore() {
                loadMore();// 上拉加载更多数据
            }
        });
        ptrNews.setRefreshLimitHeight(100);// 设置顶部刷新范围限定值
        // adapter为空时创建
        if (ptrNews.getAdapter() == null) {
            ptrNews.setAdapter(new NewsRecyclerViewAdapter2(getContext(), new ArrayList<NewsListItem>()));
        }
        // 为recyclerView创建 footerView
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_rec_footer, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        ptrNews.addFooterView(footerView);
        // 初始化信息分类列表
        initTypeDialog();
    }
    /**
     * 信息分类列表
     */
    private void initTypeDialog() {
        // 加载信息分类布局文件
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.pop__for_search_news_type, null);
        // 将信息分类布局加入弹出层
        fl_pop.addView(dialogView);
        // 加载信息分类列表
        initTypeGridView(dialogView);
        // 背景灰布局设置点击事件
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();// 隐藏信息分类列表
            }
        });
    }
    /**
     * 显示信息分类列表
     */
    public void show() {
        // fl_container holds both the pop-up and the grey mask, so it is shown first. hasOpen
        // records the state for the ll_classify toggle.
        fl_container.setVisibility(View.VISIBLE);// 显示布局
        fl_pop.setVisibility(View.VISIBLE);
        // 弹出层进入动画
        fl_pop.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_menu_in));
        // 背景遮罩及其进入动画
        mask.setVisibility(View.VISIBLE);
        mask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_mask_in));
        hasOpen = true;
    }
    /**
     * 隐藏信息分类列表
     */
    public void dismiss() {
        // Views are hidden before their exit animations are set. hasOpen is cleared so the next
        // ll_classify click opens the pop-up again.
        fl_container.setVisibility(View.GONE);
        fl_pop.setVisibility(View.GONE);
        // 弹出层退出动画
        fl_pop.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_menu_out));
        // 背景遮罩也隐藏
        mask.setVisibility(View.GONE);
        // 背景遮罩退出动画
        mask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.add_mask_out));
        hasOpen = false;
    }


    /**
     * 加载信息分类列表
     */
    private void initTypeGridView(View dialogView) {

        gd_type = (GridView) dialogView.findViewById(R.id.gd_type);
        // typeInfo is shared with the grid adapter, and its isSelect flags drive which cell is
        // drawn as selected.
        final NewsTypeInfoForAllNews typeInfo = new NewsTypeInfoForAllNews();
        gdAdapter = new NewsTypeGDAdapterForAllNews(getContext(), typeInfo);
        gd_type.setAdapter(gdAdapter);
        gd_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leaves exactly one flag set: clicking item 3 leaves isSelect[3] true and clears
                // all the others.
                for (int i = 0; i < typeInfo.getIsSelect().length; i++) {
                    if (i == position) {
                        typeInfo.getIsSelect()[i] = true;//这里哪个项目被点击，那个项目就被选择
                    } else {
                        typeInfo.getIsSelect()[i] = false;//其他项都不选择
                    }
                }
                gdAdapter.notifyDataSetChanged();
                dismiss();
                // The chosen name changes only the header text; type keeps the value set in
                // initView.
                tv_classify.setText(typeInfo.getTypeName()[position]);
                // Outside requestCode 9 the label is set to null before the refresh; at
                // requestCode 9 the label from initView is kept.
                if (requestCode != 9) {
                    // 清除标签
                    label = null;
                }
                // The refresh is paired with the loading animation, which keeps the list hidden
                // until stopAnimator runs.
                ptrNews.onRefresh();
                startAnimator(img_animator);
            }
        });
    }
    /**
     * 开启加载动画
     * @param imgAnimator 即是动画控件
     */
    private void startAnimator(ImageView imgAnimator) {
        // Needs ll_loading and ptrNews to be found already. The image resource must be an
        // animation list, because its drawable is cast to AnimationDrawable; the drawable is kept
        // so stopAnimator can stop it.
        ll_loading.setVisibility(View.VISIBLE);
        ptrNews.setVisibility(View.GONE);
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }
    /**
     * 停止加载动画
     */
    private void stopAnimator() {
        // The drawable is stopped only if one was started, so this also runs from onDestroyView;
        // ptrNews is shown again in every case.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        ptrNews.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        getData();
    }

    /**
     * 获取数据
     */
    protected void getData() {
        // Requests page 1 of the column; the count and list in the reply replace whatever was
        // loaded before.
        NetworkTask task = new NetworkTask(ptrNews.getContext(), "/API/Jgzxb/zxsy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (ptrNews != null) {
                    LogUtil.e("TAG","--------------->>资讯数据"+ resultDate);
                    ResultListInfo<NewsListItem> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<NewsListItem>>() {
                    });
                    // count is read before the status check, so even a response with a failing
                    // status sets the total that setFooterView uses.
                    count = resultInfo.getCount();// 获取到总数
                    // Status 1 fills the list from the reply; any other status empties it rather
                    // than keeping stale items. Both branches leave newsList non-null.
                    if (resultInfo.getStatus() == 1) {
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                        } else {
                            newsList.clear();
                        }
                        newsList.addAll(resultInfo.getInfo());
                        ((NewsRecyclerViewAdapter2) ptrNews.getAdapter()).setNewsList(newsList);
                    } else {
                        // 如果没有取到数据,则清空原数据
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                        } else {
                            newsList.clear();
                        }
                        ((NewsRecyclerViewAdapter2) ptrNews.getAdapter()).setNewsList(newsList);
                    }
                    // Resetting page to 1 makes the next loadMore ask for page 2.
                    page = 1;// 重置页码
                    ptrNews.setRefreshComplete();
                    setFooterView();// 设置页脚
                    stopAnimator();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // On a network failure the list keeps its items and count, and the footer is set
                // from them. With no earlier success count is 0, so the footer shows the
                // empty-column text.
                ToastUtil.showToast(context, "网络请求异常");
                ptrNews.setRefreshFail();
                stopAnimator();
                setFooterView();// 设置页脚
            }
        });
        // execute takes alternating keys and values; the label pair is added only when
        // StringUtil.nil(label) is false.
        if (StringUtil.nil(label)) {
            task.execute("type", type,// 请求的栏目类别
                    "page", "1",//默认就是第一页
                    "pagesize", limit + "");// 每页条数
        } else {
            task.execute("type", type,// 请求的栏目类别
                    "label", label,// 请求的标签id
                    "page", "1",//默认就是第一页
                    "pagesize", limit + "");// 每页条数
        }
    }

    /**
     * 新闻列表上拉加载
     */
    private void loadMore() {
        // Appends the next page. page moves forward before the request and steps back whenever the
        // page adds nothing, so a retry asks for the same page again.
        NetworkTask task = new NetworkTask(ptrNews.getContext(), "/API/Jgzxb/zxsy", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (ptrNews != null) {
                    ResultListInfo<NewsListItem> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<NewsListItem>>() {
                    });
                    if (resultInfo.getStatus() == 1) {// 如果返回请求成功
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                        }
                        // Example: with page at 2 the request goes out for page 3; if info comes
                        // back null, page returns to 2.
                        if (resultInfo.getInfo() != null) {// 并且取到了新数据
                            newsList.addAll(resultInfo.getInfo());// 则加入原数据
                            ((NewsRecyclerViewAdapter2) ptrNews.getAdapter()).add(newsList);// 并调用adapter的add方法，显示在列表上
                        } else {// 否则，页数恢复
                            page--;
                        }
                    } else {
                        // 如果服务器取到数据失败,弹出吐司
                        page--;
                        ToastUtil.showToast(context, resultInfo.getMsg());
                    }
                    // Load-more is marked complete even after a failing status; only onException
                    // marks it failed.
                    ptrNews.setLoadMoreComplete();
                    setFooterView();// 设置页脚
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络异常");// 弹出网络异常吐司
                page--;
                ptrNews.setLoadMoreFail();// 页脚显示加载失败
                setFooterView();// 设置页脚
            }
        });
        //分类标签的就是label 否则是全部不做标签
        if (StringUtil.nil(label)) {
            // ++page increments the field before it is turned into text, so page already names the
            // requested page when a callback runs.
            task.execute("type", type,// 请求的栏目类别
                    "page", ++page + "",//请求的页数
                    "pagesize", limit + "");// 默认值就是每次请求10条数据
        } else {
            task.execute("type", type,// 请求的栏目类别
                    "label", label,// 请求的标签id
                    "page", ++page + "",//请求的页数
                    "pagesize", limit + "");// 默认值就是每次请求10条数据
        }
    }

    /**
     * 根据已加载与剩余数据多少，设置页脚显示内容
     */
    private void setFooterView() {
        // count is nonzero only after a getData reply, which also creates newsList, so the size
        // check never sees a null list. Example: count 25 with 20 loaded keeps load-more on; once
        // the third page brings the total to 25, the end text shows and load-more is turned off.
        if (count == 0) {
            // 数据总量为0
            tvFooter.setVisibility(LinearLayout.VISIBLE);// 页脚显示为可见
            ptrNews.setLoadingMoreEnabled(false);// 禁用list上拉加载
            tvFooter.setText("栏目正在筹备中，敬请期待！");// 设置页脚内容
        } else if (count <= newsList.size()) {// 如果服务器数据总数与已加载数持平
            tvFooter.setVisibility(LinearLayout.VISIBLE);// 页脚显示为可见
            ptrNews.setLoadingMoreEnabled(false);// 禁用list上拉加载
            tvFooter.setText("到底啦~想不到你看到了这里^_^");// 设置页脚内容
        } else {
            ptrNews.setLoadingMoreEnabled(true);// 否则开启上拉加载
            tvFooter.setVisibility(LinearLayout.GONE);// 页脚显示为消失
        }
    }
    /**
     * 初始化监听器
     */
    protected void initEvent() {
        // One click handler toggles the category pop-up, using hasOpen to pick show or dismiss.
        ll_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasOpen) {
                    dismiss();
                } else {
                    show();
                }
            }
        });
        // For every child attached or detached, the player JZVideoPlayerManager holds as its
        // second floor is resized to 384 by 216 pixels. Its y is set to the second getScreenSize
        // value minus 60 dp minus 216; for example, 1920 minus 180 (60 dp at density 3) minus 216
        // gives 1524.
        ptrNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Only children holding a jps_vedio view are passed to JZVideoPlayer; both
                // branches then apply the same floating-player layout.
                if(view.findViewById(R.id.jps_vedio)!=null){
                    JZVideoPlayer.onChildViewAttachedToWindow(view, R.id.jps_vedio);
                    final JZVideoPlayer jp = JZVideoPlayerManager.getSecondFloor();
                    if (jp != null) {
                        ViewGroup.LayoutParams lp = jp.getLayoutParams();
                        lp.width = 384;
                        lp.height = 216;
                        jp.setY(DisplayUtil.getScreenSize(getContext())[1] - DisplayUtil.dip2px(getContext(), 60) - 216);
                    }
                }else{
                    final JZVideoPlayer jp = JZVideoPlayerManager.getSecondFloor();
                    if (jp != null) {
                        ViewGroup.LayoutParams lp = jp.getLayoutParams();
                        lp.width = 384;
                        lp.height = 216;
                        jp.setY(DisplayUtil.getScreenSize(getContext())[1] - DisplayUtil.dip2px(getContext(), 60) - 216);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // On detach, the child's rl_video view is passed to JZVideoPlayer rather than its
                // jps_vedio view.
                if (view.findViewById(R.id.jps_vedio) != null) {
                    JZVideoPlayer.onChildViewDetachedFromWindow(view.findViewById(R.id.rl_video));
                    final JZVideoPlayer jp = JZVideoPlayerManager.getSecondFloor();
                    if (jp != null) {
                        ViewGroup.LayoutParams lp = jp.getLayoutParams();
                        lp.width = 384;
                        lp.height = 216;
                        jp.setY(DisplayUtil.getScreenSize(getContext())[1] - DisplayUtil.dip2px(getContext(), 60) - 216);
                    }
                } else {
                    final JZVideoPlayer jp = JZVideoPlayerManager.getSecondFloor();
                    if (jp != null) {
                        ViewGroup.LayoutParams lp = jp.getLayoutParams();
                        lp.width = 384;
                        lp.height = 216;
                        jp.setY(DisplayUtil.getScreenSize(getContext())[1] - DisplayUtil.dip2px(getContext(), 60) - 216);
                    }
                }
            }
        });
        if (ptrNews != null) {
            // 给列表中的item设置点击事件
            final OnItemClickRecyclerViewListener onItemClickRecyclerViewListener = new OnItemClickRecyclerViewListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                    Intent intent = new Intent(getContext(), NewsInfoActivity1.class);
                    // Video holders map straight to newsList indices, while other holders are read
                    // at position - 1, so for them the adapter position is one more than the list
                    // index.
                    if (viewHolder instanceof NewsRecyclerViewAdapter2.VideoHolder) {//判断是哪个才做点击事件跳转
                        intent.putExtra("fid", newsList.get(position).getFid());
                        intent.putExtra("title", newsList.get(position).getTitle());
                        intent.putExtra("type", ""+newsList.get(position).getType());
                    } else {
                        intent.putExtra("fid", newsList.get(position-1).getFid());
                        intent.putExtra("title", newsList.get(position-1).getTitle());
                        intent.putExtra("type", ""+newsList.get(position-1).getType());
                    }
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            };
            ptrNews.setOnItemClickListener(onItemClickRecyclerViewListener);
            ((NewsRecyclerViewAdapter2) ptrNews.getAdapter()).setOnItemClickRecyclerViewListener(onItemClickRecyclerViewListener);
            ((NewsRecyclerViewAdapter2) ptrNews.getAdapter()).setOnPlayListener(new NewsRecyclerViewAdapter2.OnPlayListener() {
                @Override
                public void onPlayListener(String fid, View viewSee, final JZVideoPlayerStandard jps_vedio, final int clickPosition) {
                    statisticalMagnitude(viewSee, fid);
                    index = clickPosition;
                }
            });
        }
    }

    /**
     * 统计动态播放次数
     */
    private void statisticalMagnitude(final View viewSee, String zxfid) {
        // Posts the item's zxfid to the play-count endpoint. On status 1, the text in viewSee is
        // raised by one, for example 41 becomes 42, so viewSee must be a TextView holding a whole
        // number. Failures are ignored and leave the shown count unchanged.
        new NetworkTask(getContext(), "/API/Jgzxb/bfcs", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo result = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                if (result.getStatus() == 1) {
                    Integer num = Integer.valueOf(((TextView) viewSee).getText().toString());
                    num += 1;
                    ((TextView) viewSee).setText(num + "");
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {

            }
        }).execute("zxfid", zxfid);// 列表项编号
    }
    @Override
    public void onDestroyView() {
        // Stops the loading animation and releases the video the application records as playing,
        // then clears that reference; completeAll then ends the JZ players.
        super.onDestroyView();
        stopAnimator();
        if (JingTongApplication.instance.videoPlaying != null) {
            JingTongApplication.instance.videoPlaying.releaseAllVideos();
            JingTongApplication.instance.videoPlaying = null;
        }
        JZVideoPlayerManager.completeAll();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the runtime to collect garbage; the JVM may ignore the request.
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
