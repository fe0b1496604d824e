/*
 * Shows the user's collected items of one kind (type 1, 2 or 3) in a pull-to-refresh list, fetched
 * page by page from the "/API/Wdsc/wdgz" endpoint. initView sets up the list, its footer and an
 * empty adapter, and initData sends the first getData; after that, pulling down calls getData and
 * pulling up calls loadMore. Both requests write into the shared colletList, count and page
 * fields, refill the adapter with the whole colletList, and call setFooterView to choose the
 * footer text. setType must be called before the first request, because type selects the server's
 * type code and the extra location parameters, and is stamped on each loaded item. Tapping an item
 * opens the lesson screen or the news detail screen, depending on the holder class.
 */
package com.dalbevex.jingtong.user.fragment.mycollection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.fragment.BaseFragment;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.user.adapter.collection.CollectionRecyclerViewAdapter;
import com.dalbevex.jingtong.user.domain.CollectionInfo;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends BaseFragment {
    private static final String TAG = MyCollectionFragment.class.getSimpleName();
    private Unbinder unbinder;
    /**
     * Mapped to the server's type code in getData and loadMore: 1 sends "3", 2 sends "7" and 3
     * sends "4". Any other value sends no request at all.
     */
    private int type;//1 文章，2 视频，3 课程
    private View rootView;
    /**
     * Last page number requested. getData resets it to 1 on success; loadMore increments it before
     * sending and decrements it back when the request fails or the status is not 1.
     */
    private int page = 1;
    /**
     * Sent as "pagesize", so with 10, page n covers items 10(n-1)+1 through 10n.
     */
    private int limit = 10;
    /**
     * Total number of items reported by the server, compared against colletList.size() to decide
     * whether more pages exist.
     */
    private Long count = 0L;
    /**
     * Stays null until the first successful getData or loadMore; setFooterView treats null as
     * "nothing collected yet".
     */
    private List<CollectionInfo> colletList;//收藏的内容
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading; //刷新数据的布局
    @BindView(R.id.img_animator)
    ImageView img_animator; //刷新数据的转圈动画
    private AnimationDrawable animationDrawable; //刷新数据的动画drawable
    @BindView(R.id.fragment_attention_recyclerview)
    PullToRefreshRecyclerView recyclerview; //个人中心收藏的页面的主要控件
    private TextView tvFooter; //没有更多的提示 【】没有更多了 等
    private View footerView; //当显示没有更多了时 的 显示View

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field and reused when the view is created again;
        // ButterKnife is bound each time because onDestroyView unbinds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myattention, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Clears any refresh or load-more indicator state left on the reused list.
        if (recyclerview != null) {
            recyclerview.setLoadMoreComplete();
            recyclerview.setRefreshComplete();
        }
        return rootView;
    }

    /**
     * 设置加载数据圆圈
     */
    private void initLoadingDialog() {
        // Falls back to findViewById when the ButterKnife field has not been set.
        if (ll_loading == null) {
            ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);

        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) rootView.findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);

    }

    /**
     * 开始加载动画
     */
    private void startAnimator(ImageView imgAnimator) {
        if (ll_loading != null)
            ll_loading.setVisibility(View.VISIBLE);
        // The resource must be an AnimationDrawable, or the cast on the next line throws
        // ClassCastException.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 结束动画
     */
    private void stopAnimator() {
        // The null checks let this run after unbind has cleared ll_loading, as happens when
        // onDestroy follows onDestroyView.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Fragment 的 初始化位置
     */
    @Override
    protected void initView() {
        // The spinner stays visible until getData finishes, where stopAnimator hides it.
        initLoadingDialog();//显示加载动画
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());//垂直滑动的布局器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置滑动方向为垂直滑动
        recyclerview.setLayoutManager(layoutManager);//添加滑动控制器
        recyclerview.setPullRefreshEnabled(true); //支持下拉刷新
        recyclerview.setLoadingMoreEnabled(true);//支持上拉加载更多
        recyclerview.displayLastRefreshTime(true);//显示上次刷新时间
        recyclerview.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                getData(); //获取数据
            }

            @Override
            public void onLoadMore() {
                loadMore(); //加载更多
            }
        });
        recyclerview.setRefreshLimitHeight(100);
        // The null check adds the footer only once, so a later initView call on the same fragment
        // keeps the existing footer.
        if (footerView == null) { //显示已经到底部 或者 没有收藏内容时
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_for_rec_footer, null);
            tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
            recyclerview.addFooterView(footerView);
        }
        // The adapter starts empty; getData fills it after the first response.
        CollectionRecyclerViewAdapter adapter = new CollectionRecyclerViewAdapter(recyclerview.getContext(), new ArrayList<CollectionInfo>());
        recyclerview.setAdapter(adapter);
    }

    /**
     * 设置footerView的提示文字
     */
    private void setFooterView() {
        // No list at all means no successful load yet, for example after the first request failed,
        // so the per-type empty message is shown.
        if (colletList == null) {
            switch (type) {
                case 1://文章
                    tvFooter.setText("您还没收藏过任何文章");
                    break;
                case 2: //视频
                    tvFooter.setText("您还没收藏过任何视频");
                    break;
                case 3://课程
                    tvFooter.setText("您还没收藏过任何课程");
                    break;

            }
        } else {
            if (tvFooter != null) {
                // With count 0 the empty message is shown; with count not above the loaded size,
                // the end-of-list text is shown; otherwise the footer text is left as it was.
                if (count == 0) {
                    switch (type) {
                        case 1://文章
                            tvFooter.setText("您还没收藏过任何文章");
                            break;
                        case 2: //视频
                            tvFooter.setText("您还没收藏过任何视频");
                            break;
                        case 3://课程
                            tvFooter.setText("您还没收藏过任何课程");
                            break;

                    }
                } else if (count <= colletList.size()) {//如果若没有更多了  "已到底部"
                    tvFooter.setText("已到底部");
                }
            }
        }
    }


    private void getData() {
        // Always asks for page 1, and on success replaces the contents of colletList rather than
        // appending to it.
        NetworkTask getFansData = new NetworkTask(recyclerview.getContext(), "/API/Wdsc/wdgz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e(TAG, "---->>我的收藏数据：" + resultDate);
                if (recyclerview != null) {
                    ResultListInfo<CollectionInfo> resultInfo = null;
                    try {
                        // A parse failure shows a toast, marks the refresh failed and returns
                        // before any shared state is touched.
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<CollectionInfo>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "网络请求异常");
                        recyclerview.setRefreshFail();
                        return;
                    }
                    // A status other than 1 leaves colletList, count and page unchanged, but the
                    // refresh is still marked complete below.
                    if (resultInfo.getStatus() == 1) { //成功获取数据
                        count = resultInfo.getCount();
                        //判断是刷新还是初始数据
                        if (colletList == null) {//如果新建立的 就直接创建 并把resultInfo收藏内容赋值
                            colletList = new ArrayList<CollectionInfo>();
                        } else { //如果已经创建了  就清空 并把resultInfo收藏内容赋值
                            colletList.clear();

                        }

                        // Each item is stamped with this fragment's type before it is added to the
                        // list.
                        for (int i = 0; i < resultInfo.getInfo().size(); i++) { //根据类型设置页面类型
                            resultInfo.getInfo().get(i).setWhichPage(type);
                            colletList.add(resultInfo.getInfo().get(i));
                        }
                        //更新数据
                        ((CollectionRecyclerViewAdapter) recyclerview.getAdapter()).clear();
                        ((CollectionRecyclerViewAdapter) recyclerview.getAdapter()).add(colletList);
                        // Resetting page means the next loadMore sends page 2.
                        page = 1;
                    }
                    recyclerview.setRefreshComplete(); //设置刷新完成
                    // Example: count 8 and limit 10 gives 8 items on page 1, and 8 <= 8 turns
                    // load-more off.
                    if (count == 0 || count <= colletList.size()) { //如果收藏的内容为0  或者 已加载的数量不小于总数 【表示数据都已请求下来了】
                        recyclerview.setLoadingMoreEnabled(false);//不能加载更多
                    }
                    setFooterView();
                    stopAnimator();

                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                ToastUtil.showToast(context, "网络请求异常");
                if (recyclerview != null) {
                    recyclerview.setRefreshFail();
                }
                setFooterView();
                stopAnimator();
            }
        });
        // The type code, location parameters and page "1" depend on type; the three branches
        // differ only in these.
        String str_type = "";
        if (type == 1) {//文章
            str_type = "3";
            getFansData.execute(
                    "fid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "type", str_type,
                    "page", "1",
                    "pagesize", limit + ""
            );
        } else if (type == 2) {//视频
            str_type = "7";
            getFansData.execute(
                    "fid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "type", str_type,
                    "page", "1",
                    "pagesize", limit + ""
            );

        } else if (type == 3) {//课程
            // Course requests also send the application's longitude and latitude as lng1 and lat1.
            str_type = "4";
            getFansData.execute(
                    "fid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "type", str_type,
                    "page", "1",
                    "lng1", JingTongApplication.instance.abstractLocation_longitude + "",
                    "lat1", JingTongApplication.instance.abstractLocation_latitude + "",
                    "pagesize", limit + ""
            );
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Appends the next page to colletList and then puts the whole list back into the adapter.
        NetworkTask getFansData = new NetworkTask(recyclerview.getContext(), "/API/Wdsc/wdgz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                if (recyclerview != null) {
                    ResultListInfo<CollectionInfo> resultInfo = null;
                    try {
                        resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<CollectionInfo>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "网络请求异常");
                        // Undoes the ++page done when the request was sent, so the next pull asks
                        // for the same page again.
                        page--;
                        recyclerview.setLoadMoreFail();
                        return;
                    }
                    if (resultInfo.getStatus() == 1) {
                        if (resultInfo != null) {
                            if (colletList == null) {
                                colletList = new ArrayList<CollectionInfo>();
                            }
                            // New items go after the existing ones; nothing here checks for items
                            // already in the list.
                            for (int i = 0; i < resultInfo.getInfo().size(); i++) {
                                resultInfo.getInfo().get(i).setWhichPage(type);
                                colletList.add(resultInfo.getInfo().get(i));
                            }
                            //更新数据
                            ((CollectionRecyclerViewAdapter) recyclerview.getAdapter()).clear();
                            ((CollectionRecyclerViewAdapter) recyclerview.getAdapter()).add(colletList);

                        } else {
                            page--; //如果没有数据不修改页码
                            ToastUtil.showToast(context, "没有更多了");
                        }

                    } else {
                        // A status other than 1 is treated as "no more data": the page number is
                        // rolled back and a toast is shown.
                        page--;
                        ToastUtil.showToast(context, "没有更多了");
                    }

                    recyclerview.setLoadMoreComplete();
                    // Example: count 23 with pages of 10 loads 10, 20, then 23 items; after the
                    // third page 23 <= 23, so load-more is turned off.
                    if (count == 0 || count <= colletList.size())//加载更多 如果超出总数 就不让在加载更多
                    {
                        recyclerview.setLoadingMoreEnabled(false);
                    }
                    setFooterView();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // Rolls back the page number on a network error so the same page is asked for next
                // time.
                page--;
                ToastUtil.showToast(context, "网络请求异常");
                recyclerview.setLoadMoreFail();
            }
        });

        // ++page increments the field before its value is sent; right after getData, page is 1, so
        // this sends "2" and page becomes 2.
        if (type == 1) {//文章
            String str_type = "3";
            getFansData.execute(
                    "fid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "type", str_type,
                    "page", ++page + "",
                    "pagesize", limit + ""
            );
        } else if (type == 2) {//视频
            String str_type = "7";
            getFansData.execute(
                    "fid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "type", str_type,
                    "page", ++page + "",
                    "pagesize", limit + ""
            );

        } else if (type == 3) {//课程
            String str_type = "4";
            getFansData.execute(
                    "fid", JingTongApplication.instance.userFid,
                    "sessionid", JingTongApplication.instance.sessonId,
                    "type", str_type,
                    "page", ++page + "",
                    "lng1", JingTongApplication.instance.abstractLocation_longitude + "",
                    "lat1", JingTongApplication.instance.abstractLocation_latitude + "",
                    "pagesize", limit + ""
            );
        }

    }

    @Override
    protected void initData() {
        // The first load; later loads come from the pull-to-refresh listener set in initView.
        getData();//获取收藏数据
    }

    @Override
    protected void initEvent() {
        /**
         * 点击课程跳转到课程页，点击文章和视频跳转到信息详情页
         */
        recyclerview.setOnItemClickListener(new OnItemClickRecyclerViewListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The holder's class picks the screen: LessonHolder opens LessonActivity2 with the
                // fid as "kcfid"; MyHolder and OnePicHolder open NewsInfoActivity1 with fid, title
                // and type in a Bundle.
                if (vh instanceof CollectionRecyclerViewAdapter.LessonHolder) {
                    CollectionRecyclerViewAdapter.LessonHolder myVh = (CollectionRecyclerViewAdapter.LessonHolder) vh;
                    Intent intent = new Intent(getContext(), LessonActivity2.class);
                    intent.putExtra("kcfid", myVh.i_fid);
                    startActivity(intent);//传递 fid 到 LessonActivity2
                } else if (vh instanceof CollectionRecyclerViewAdapter.MyHolder) {
                    CollectionRecyclerViewAdapter.MyHolder myVh = (CollectionRecyclerViewAdapter.MyHolder) vh;
                    Intent intent = new Intent(getContext(), NewsInfoActivity1.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fid", myVh.i_fid);
                    bundle.putString("title", myVh.i_title);  //把 title 传送到下一层
                    // A missing type is passed on as "-1".
                    bundle.putString("type", myVh.i_type == null ? "-1" : myVh.i_type);//把 type 传送到下一层
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);

                } else if (vh instanceof CollectionRecyclerViewAdapter.OnePicHolder) {
                    CollectionRecyclerViewAdapter.MyHolder myVh = (CollectionRecyclerViewAdapter.MyHolder) vh;
                    Intent intent = new Intent(getContext(), NewsInfoActivity1.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fid", myVh.i_fid);
                    bundle.putString("title", myVh.i_title);  //把 title 传送到下一层
                    bundle.putString("type", myVh.i_type == null ? "-1" : myVh.i_type);//把 type 传送到下一层
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder vh, int position) {
                // Long clicks are ignored.
                return false;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animation before unbind, because unbind sets ll_loading to null.
        stopAnimator();
        // unbind sets ll_loading, img_animator and recyclerview to null; the request callbacks
        // check recyclerview for null because a response can arrive after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // By now unbind may have cleared ll_loading, so only the AnimationDrawable may still be
        // stopped here.
        stopAnimator();

    }

}
