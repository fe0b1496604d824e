/*
 * Search page with two rows of category tabs above a pull-to-refresh list. The first row is built
 * from five fixed types. Tapping one of its middle entries requests that label's sub-types from
 * the network, puts an "all" entry in front and shows them as the second row inside a horizontal
 * scroll view. Tapping a second-row entry other than the last swaps in a list adapter; tapping the
 * last clears the current one. Views are bound in onCreateView, before BaseFragment calls
 * initView.
 */
package com.dalbevex.jingtong.base.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.QuestTypeInfo;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.fragment.BaseFragment;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.search.adapter.SearchAQLinearLayoutAdapter;
import com.dalbevex.jingtong.search.adapter.SearchAQRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线答疑搜索页面
 */
public class SearchAQFragment extends BaseFragment{
    private static final String TAG = SearchAQFragment.class.getSimpleName();
    //参数
    private int requestCode;
    private String mResultData;
    public void setmResultData(String mResultData) {
        this.mResultData = mResultData;
    }
    /**
     * The "requestCode" key must match the one onCreate reads back.
     */
    public static SearchAQFragment newInstance(int param) {
        SearchAQFragment fragment = new SearchAQFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", param);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode");
        }
    }

    //根布局
    private View rootView;

    private Unbinder unbinder;
    @BindView(R.id.ll_tal1)
    MyLinearLayoutForListView ll_tal1;
    @BindView(R.id.ll_tal2)
    MyLinearLayoutForListView ll_tal2;
    @BindView(R.id.mscroll_view)
    HorizontalScrollView mscroll_view;
    @BindView(R.id.ptr_search_recView)
    PullToRefreshRecyclerView ptr_recyclerView;

    List<Object> list;

    private SearchAQLinearLayoutAdapter tab1Adapter;
    private SearchAQLinearLayoutAdapter tab2Adapter;
    String[] tab1 = {"全部","育儿","升学","艺体","话题"};
    String[] tab2 = {"全部","育儿心理","宝宝呵护","家庭教育"};
    private List<QuestTypeInfo> lv_list1;
    private List<QuestTypeInfo> lv_list2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, but ButterKnife is bound again on
        // every call.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_search_aq,container,false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        //停止刷新和加载更多
        if (ptr_recyclerView != null){
            ptr_recyclerView.setRefreshComplete();
            ptr_recyclerView.setLoadMoreComplete();
        }
        return rootView;
    }
    @Override
    protected void initView() {
        initTab();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recyclerView.setLayoutManager(layoutManager);
        //设置刷新加载更多属性
        ptr_recyclerView.setPullRefreshEnabled(true);
        ptr_recyclerView.setLoadingMoreEnabled(true);
        ptr_recyclerView.displayLastRefreshTime(true);
        //刷新事件
        ptr_recyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        ptr_recyclerView.setRefreshLimitHeight(100);
        // Ten placeholder entries. This list backs the adapter built when a second-row tab is
        // tapped.
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("test");
        }
        // Starts with an empty adapter, so the list stays blank until a second-row entry is
        // chosen.
        SearchAQRecyclerViewAdapter adapter = new SearchAQRecyclerViewAdapter(ptr_recyclerView.getContext(),new ArrayList<>(),1);
        ptr_recyclerView.setAdapter(adapter);
    }

    private void initTab() {
        // Old children are removed first, so rebuilding after view recreation does not duplicate
        // the tabs.
        ll_tal1.removeAllViews();
        ll_tal2.removeAllViews();
        ll_tal1.setOrientation(LinearLayout.HORIZONTAL);
        ll_tal2.setOrientation(LinearLayout.HORIZONTAL);
        lv_list1 = new ArrayList<>();
        // Labels 0 to 4 follow display order. A tapped label becomes the "type" request value.
        QuestTypeInfo type = new QuestTypeInfo("全部",0);
        lv_list1.add(type);
        QuestTypeInfo type1 = new QuestTypeInfo("育儿",1);
        lv_list1.add(type1);
        QuestTypeInfo type2 = new QuestTypeInfo("升学",2);
        lv_list1.add(type2);
        QuestTypeInfo type3 = new QuestTypeInfo("艺体",3);
        lv_list1.add(type3);
        QuestTypeInfo type4 = new QuestTypeInfo("话题",4);
        lv_list1.add(type4);
        lv_list2 = new ArrayList<>();
        tab1Adapter = new SearchAQLinearLayoutAdapter(getContext(),lv_list1);
        tab2Adapter = new SearchAQLinearLayoutAdapter(getContext(),lv_list2);
        ll_tal1.setAdapter(tab1Adapter);
        ll_tal2.setAdapter(tab2Adapter);
        // The second row stays hidden until a sub-type request succeeds.
        mscroll_view.setVisibility(View.GONE);

        tab1Adapter.setOnClickListener(new SearchAQLinearLayoutAdapter.OnClickListener() {
            @Override
            public void onClick(final TextView tv, int position, final QuestTypeInfo info) {
                // Position 0 ("全部") and the last position (4, "话题") only hide the second row.
                // Positions 1 to 3 send a request; for example, tapping "升学" at position 2 sends
                // type 2.
                if (position == 0 || position == lv_list1.size()-1){
                    mscroll_view.setVisibility(View.GONE);
                }else {
                    toLoadRVData(info.getLabel());
                    // Rebuilds the first row's children from lv_list1.
                    ll_tal1.removeAllViews();
                    ll_tal1.notifyDataChange(lv_list1);
                }
            }
        });
        tab2Adapter.setOnClickListener(new SearchAQLinearLayoutAdapter.OnClickListener() {
            @Override
            public void onClick(final TextView tv, int position, final QuestTypeInfo info) {
                // Rebuilds the second row's children from the current lv_list2.
                ll_tal2.removeAllViews();
                ll_tal2.notifyDataChange(lv_list2);
                // With n entries, index n-1 is the last one. For three server entries plus "all",
                // n is 4, so only position 3 takes the else branch and clears the list.
                if (position != lv_list2.size()-1){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = lv_list2.size();
                    SearchAQRecyclerViewAdapter adapter = new SearchAQRecyclerViewAdapter(ptr_recyclerView.getContext(),list,1);
                    ptr_recyclerView.setAdapter(adapter);
                }else {
                    ((SearchAQRecyclerViewAdapter)ptr_recyclerView.getAdapter()).clear();
                    ((SearchAQRecyclerViewAdapter)ptr_recyclerView.getAdapter()).notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Posts to the question-type endpoint with the label as the "type" parameter. A reply whose
     * status is not 1 empties and hides the second row. A network exception only shows a toast and
     * leaves the row as it was.
     */
    private void toLoadRVData(int type) {
        new NetworkTask(getContext(), "/API/Question/wdzl", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultListInfo<QuestTypeInfo> infos = JSON.parseObject(resultDate,new TypeReference<ResultListInfo<QuestTypeInfo>>(){});
                LogUtil.e(TAG,"----->>"+ resultDate);
                if (infos.getStatus() == 1) {
                    // lv_list2 is replaced here because the second-row click handler reads its
                    // size. The same list then goes to the adapter through setMyList.
                    lv_list2 = infos.getInfo();
                    QuestTypeInfo tf = new QuestTypeInfo();
                    tf.setLabel(0);
                    tf.setLabeldescript("全部");
                    // The "all" entry takes label 0 and sits at index 0, shifting server entries
                    // up by one.
                    lv_list2.add(0,tf);

                    ll_tal2.removeAllViews();
                    tab2Adapter.setMyList(lv_list2);
                    ll_tal2.notifyDataChange(lv_list2);
                    mscroll_view.setVisibility(View.VISIBLE);
                }else {
                    lv_list2 = new ArrayList<>();
                    mscroll_view.setVisibility(View.GONE);
                }
            }
            @Override
            public void onException(Context context, HttpResult result) {
                Toast.makeText(context, "网络请求异常", Toast.LENGTH_SHORT).show();
            }
        }).execute("type",""+type);
    }

    /**
     * There is no paging yet, so load-more ends at once.
     */
    private void loadMore() {
        ptr_recyclerView.setLoadMoreComplete();
    }

    @Override
    protected void initData() {
        ptr_recyclerView.setRefreshComplete();
    }


    @Override
    protected void initEvent() {
    }



}
