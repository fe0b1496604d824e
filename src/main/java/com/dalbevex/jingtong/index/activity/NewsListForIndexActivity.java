/*
 * Shows a searchable, paged list of news items from the "/API/Jgzxb/zxsearch" endpoint, filtered
 * by the type and optional label passed in the launching intent. initView reads the intent, sizes
 * the status-bar spacer, starts the loading animation and builds the pull-to-refresh list.
 * initData then fetches page 1 and replaces the list, and loadMore requests the next page and
 * appends to it. Both requests share newsList, page and dataCount, and setFooterView uses them to
 * decide whether more can be loaded. initEvent attaches listeners to newsAdapter, so it needs
 * initView to have run first; the search box and right-hand button re-run initData with the typed
 * keyword.
 */
package com.dalbevex.jingtong.index.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MyLinearLayoutManage;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.search.adapter.news.SearchNewsRecyclerViewAdapter2;
import com.dalbevex.jingtong.search.domain.SearchNewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页资讯展示页
 */
public class NewsListForIndexActivity extends BaseActivity{


    //true时右侧按钮为取消，false时为搜索
    private boolean returnFlag=true;
    /**
     * Sent as the keywords parameter on every list request; it changes only when a search is
     * submitted from the keyboard or the right-hand button.
     */
    private String keyWord="";
    /**
     * Number of the last page requested: initData sets it to 1 on success, and loadMore increments
     * it before sending and decrements it again on failure or a non-1 status.
     */
    private int page=1;
    private String type;
    @BindView(R.id.empty_head) LinearLayout emptyHead;
    @BindView(R.id.ced_search) ClearEditText cedSearch;
    @BindView(R.id.tv_btn_cancle) TextView tvBtnCancle;
    @BindView(R.id.ptr_news_list) PullToRefreshRecyclerView ptrNewsList;
    private SearchNewsRecyclerViewAdapter2 newsAdapter;
    private List<SearchNewsInfo> newsList;
    private NetworkTask networkTask;
    private String fid;
    private String title;
    private String label;
    private TextView tvFooter;
    private View viewFlooter;
    /**
     * Total reported by the server on the last successful refresh; loadMore never updates it, and
     * setFooterView compares it with newsList.size().
     */
    private Long dataCount=0L;
    private InputMethodManager mInputMethodManager;
    @BindView(R.id.img_animator) ImageView img_animator;
    @BindView(R.id.ll_loading) LinearLayout ll_loading;
    private AnimationDrawable animationDrawable;

    /**
     * 模块相对应的layout
     */
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_news_list_for_index;
    }

    /**
     * 初始化顶部搜索栏
     */
    private void initFindBar() {
        // On KitKat and later the empty header is sized to the status bar height, so the search
        // bar sits below the status bar.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
        initUtil();

    }

    /**
     * 初始化输入法管家，并且隐藏软键盘
     */
    private void initUtil() {
        mInputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(cedSearch.getWindowToken(),0);
    }

    /**
     * 初始化加载进度条
     */
    private void initLoadingDialog() {
        // These checks fall back to findViewById when the bound fields are still null, so the
        // loading view and image are always found before the animation starts.
        if (ll_loading==null)
            ll_loading=(LinearLayout)findViewById(R.id.ll_loading);
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator==null)
            img_animator=(ImageView)findViewById(R.id.img_animator);
        startAnimator(img_animator);
    }

    /**
     * 开启动画
     * @param imgAnimator
     */
    private void startAnimator(ImageView imgAnimator) {
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        // The cast needs refresh_animator_1 to be an animation drawable; it is kept in a field so
        // stopAnimator can stop it later.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();

    }

    /**
     * 销毁动画和加载对话框
     */
    private void stopAnimator() {
        if (ll_loading!=null)
            ll_loading.setVisibility(View.GONE);
        if (animationDrawable!=null)
            animationDrawable.stop();
    }

    /**
     * 获取数据
     */
    private void getIntentData() {
        fid=getIntent().getStringExtra("fid");
        title=getIntent().getStringExtra("title");
        type=getIntent().getStringExtra("type");
        label=getIntent().getStringExtra("label");
        // A label of "0" means no label filter, and null makes both request methods leave out the
        // label parameter; the intent must carry a label extra, or equals is called on null.
        if (label.equals("0"))
            label=null;
    }

    /**
     * 初始化控件值
     */
    @Override
    protected void initView() {
        // Must run first, because initData and loadMore build their parameters from type and
        // label.
        getIntentData();
        initFindBar();
        //初始化加载对话框
        initLoadingDialog();
        //创建新闻列表
        newsList=new ArrayList<>();
        //创建新闻适配器列表
        initRecyclerView();

    }

    /**
     * 创建新闻列表
     */
    private void initRecyclerView() {
        //获取LayoutManage
        MyLinearLayoutManage layoutManager= new MyLinearLayoutManage(CommonUtil.getContext());
        //设置直列表
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrNewsList.setLayoutManager(layoutManager);
        //开启下拉刷新和上拉显示更多
        ptrNewsList.setPullRefreshEnabled(true);
        ptrNewsList.setLoadingMoreEnabled(true);
        //显示上次刷新时间
        ptrNewsList.displayLastRefreshTime(true);
        //刷新回调
        ptrNewsList.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        //设置刷新高度
        ptrNewsList.setRefreshLimitHeight(100);
        //设置脚布局
        viewFlooter = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.item_for_rec_footer, null);
        tvFooter= (TextView) viewFlooter.findViewById(R.id.tv_footer);
        // The footer's text view is rewritten by setFooterView after every request.
        ptrNewsList.addFooterView(viewFlooter);
        //创建成员默认适配器
        newsAdapter =new SearchNewsRecyclerViewAdapter2 (this,newsList);
        //绑定适配器
        ptrNewsList.setAdapter(newsAdapter);
    }

    /**
     * Reloads from page 1 and replaces newsList. It runs on pull-to-refresh and after each search,
     * and the first load in this activity comes from the base class calling it.
     */
    @Override
    protected void initData() {
        networkTask=new NetworkTask(this, "/API/Jgzxb/zxsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG","-------->>资讯搜索数据="+resultDate);
                ResultListInfo<SearchNewsInfo> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SearchNewsInfo>>() {});
                // Status 1 counts as success; any other status clears only the adapter, so
                // newsList and dataCount keep their earlier values for setFooterView.
                if (info.getStatus()==1){
                    if (newsList==null){
                        newsList=new ArrayList<>();
                    }else if (!StringUtil.isEmptyList(newsList)){
                        newsList.clear();
                    }
                    dataCount = info.getCount();
                    newsList.addAll(info.getInfo());
                    // Items of type 9 get newsType 2 and all others 1, so an item of type 9
                    // becomes 2 and one of type 3 becomes 1.
                    for (SearchNewsInfo searchNewsInfo : newsList) {
                    	if (searchNewsInfo.getType()==9){
                    		searchNewsInfo.setNewsType(2);
	                    }else {
		                    searchNewsInfo.setNewsType(1);
	                    }
                    }
                    //设置数据到适配器中
                    newsAdapter.add(newsList);
                    // Resets paging so the next loadMore asks for page 2.
                    page=1;
                }else {
                    newsAdapter.clear();
                }
                //停止刷新
                ptrNewsList.setRefreshComplete();
                //设置底部局
                setFooterView();
                //停止动画和销毁加载对话框
                stopAnimator();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                ptrNewsList.setRefreshFail();
                setFooterView();
                //停止动画和销毁加载对话框
                stopAnimator();
            }
        });
        // When StringUtil.nil reports the label as empty, the label parameter is left out; both
        // calls ask for 10 items per page.
        if (StringUtil.nil(label)){
            networkTask.execute("keywords", keyWord,"page","1","pagesize","10","type",type+"");
        }else {
            networkTask.execute("keywords", keyWord,"page","1","pagesize","10","label",label,"type",type+"");
        }
    }

    /**
     * Appends the next page to newsList. Because page is incremented inside the execute arguments,
     * a call with page 1 requests page 2, and any failure brings page back to 1 so the same page
     * is asked for again.
     */
    private void loadMore() {
        networkTask=new NetworkTask(this, "/API/Jgzxb/zxsearch", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<SearchNewsInfo> info = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SearchNewsInfo>>() {});
                LogUtil.e("TAG","--->>更多资讯搜索数据"+resultDate);
                if (info.getStatus()==1){
                    //返回列表不为空时才追加数据
                    if(!StringUtil.isEmptyList(info.getInfo())){
                        if (newsList==null) {
                            newsList = new ArrayList<>();
                        }
                        newsList.addAll(info.getInfo());
	                    // The newsType mapping is applied again to every item in the list,
	                    // including those from earlier pages.
	                    for (SearchNewsInfo searchNewsInfo : newsList) {
		                    if (searchNewsInfo.getType()==9){
			                    searchNewsInfo.setNewsType(2);
		                    }else {
			                    searchNewsInfo.setNewsType(1);
		                    }
	                    }
                        //适配器添加下面局数据
                        newsAdapter.add(newsList);
                    }
                }else {
                    // Undoes the increment made when the request was sent.
                    --page;
                }
                ptrNewsList.setLoadMoreComplete();
                setFooterView();
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络请求异常");
                --page;
                ptrNewsList.setLoadMoreFail();
                setFooterView();
            }
        });
        if (StringUtil.nil(label)){
            // The pre-increment runs before the request is built, so the parameter is already the
            // new page number.
            networkTask.execute("keywords", keyWord,"page",++page+"","pagesize","10","type",type+"");
        }else {
            networkTask.execute("keywords", keyWord,"page",++page+"","pagesize","10","label",label,"type",type+"");
        }
    }

    /**
     * 设置底部脚布局
     */
    private void setFooterView() {
        // Chooses among three footer states. For example, dataCount 25 with 20 items keeps loading
        // enabled, 25 items shows "已到底部", and a count of 0 or an empty list shows "暂无相关搜索"; both
        // of those disable loading more.
        if (dataCount == 0 || StringUtil.isEmptyList(newsList)) {
            ptrNewsList.setLoadingMoreEnabled(false);
            tvFooter.setText("暂无相关搜索");
        }else if (dataCount>newsList.size()){
            ptrNewsList.setLoadingMoreEnabled(true);
            tvFooter.setText("");
        }else {
            tvFooter.setText("已到底部");
            ptrNewsList.setLoadingMoreEnabled(false);
        }

    }

    /**
     * 事件监听
     */
    @Override
    protected void initEvent() {

        //获取焦点
        cedSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focusability is restored here because a submitted search sets it to false.
                cedSearch.setFocusable(true);
                cedSearch.setFocusableInTouchMode(true);
                cedSearch.requestFocus();
                cedSearch.findFocus();
                mInputMethodManager.showSoftInput(cedSearch, InputMethodManager.SHOW_FORCED);
            }
        });
        //开启编辑监听
        cedSearch.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // Any text switches the right-hand button to search mode, and emptying the field
                // switches it back to cancel, which closes the activity.
                if (textNum>0){
                    tvBtnCancle.setText("搜索");
                    returnFlag=false;
                }else {
                    tvBtnCancle.setText("取消");
                    returnFlag=true;
                }
            }
        });
        cedSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: it takes the current text as the
                // keyword and reloads page 1. Returning true consumes the action, and other
                // actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditorUtil.hideSoftKeyboard(NewsListForIndexActivity.this,cedSearch);
                    keyWord = cedSearch.getText().toString();
                    initData();
                    cedSearch.setFocusable(false);
                    if (mInputMethodManager.isActive()){
                        mInputMethodManager.hideSoftInputFromWindow(cedSearch.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        //点击取消搜索
        tvBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断输入法管家状态，如果处于活动状态就隐藏输入法键盘
                if (mInputMethodManager.isActive()){
                    mInputMethodManager.hideSoftInputFromWindow(cedSearch.getWindowToken(), 0);
                }
                // With an empty field the button closes the screen; otherwise it runs the same
                // search as the keyboard action.
                if (returnFlag){
                    finish();
                }else {
                    keyWord = cedSearch.getText().toString();
                    cedSearch.setFocusable(false);
                    initData();
                }
            }
        });

        //设置资讯的每item事件监听
        newsAdapter.setOnItemClickRecyclerViewListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
	            // Uses the adapter's position directly as the index into newsList.
	            Intent intent=new Intent(NewsListForIndexActivity.this, NewsInfoActivity1.class);
	            intent.putExtra("fid",newsList.get(position).getFid());
	            intent.putExtra("title",newsList.get(position).getTitle());
	            intent.putExtra("type",String.valueOf(newsList.get(position).getType()));
	            startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        //列表点击事件
        ptrNewsList.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
	            Intent intent=new Intent(NewsListForIndexActivity.this, NewsInfoActivity1.class);
	            // The list's own click positions are offset by one, so position 1 maps to newsList
	            // index 0.
	            intent.putExtra("fid",newsList.get(position-1).getFid());
	            intent.putExtra("title",newsList.get(position-1).getTitle());
	            intent.putExtra("type",String.valueOf(newsList.get(position-1).getType()));
	            startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        //视频播放监听
        ((SearchNewsRecyclerViewAdapter2)ptrNewsList.getAdapter()).setOnPlayListener(new SearchNewsRecyclerViewAdapter2.OnPlayListener() {
            @Override
            public void onPlayListener(String fid, View viewSee) {
                // The adapter reports the clicked item's fid and the view showing its play count,
                // which statisticalMagnitude then updates.
                statisticalMagnitude(viewSee,fid);
            }
        });

        //视频播放控制器监听
        ptrNewsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Lets the video library track rows containing the jps_vedio player as they scroll
                // in and out of view.
                JZVideoPlayer.onChildViewAttachedToWindow(view, R.id.jps_vedio);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer.onChildViewDetachedFromWindow(view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press, for example by leaving full screen, the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 释放视频播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 点击播放量增加
     */
    private void statisticalMagnitude(final View viewSee, String fid){
        // Reports a play for the item with the given fid. When the status is 1, it reads the
        // view's text as an integer and shows it plus one, so "12" becomes "13"; the view must be
        // a TextView holding a whole number. Failures are ignored.
        new NetworkTask(CommonUtil.getContext(), "/API/Jgzxb/bfcs", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo result = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {});
                if (result.getStatus()==1){
                    Integer num=Integer.valueOf(((TextView)viewSee).getText().toString());
                    num++;
                    ((TextView)viewSee).setText(num+"");
                }

            }

            @Override
            public void onException(Context context, HttpResult result) {
            }
        }).execute("zxfid",fid);
    }

    /**
     * 销毁列表请求
     * 销毁动画和加载对话框
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkTask!=null){
            // Only the most recently started list request is cancelled, because each refresh or
            // load-more overwrites networkTask.
            networkTask.cancel(true);
        }
        stopAnimator();
        System.gc();
    }

}
