/*
 * Shows a logged-in user's reward summary and a paged list of point-detail records for a chosen
 * year and month, all fetched from "/API/User/wdjl". initView sets up the status-bar spacer, the
 * title, the pull-to-refresh list with its footer, and a date dialog seeded with the current year
 * and month. initData, which also runs on pull-down, requests page 1, replaces the list and
 * updates the total count, invited-friend and currency labels; pull-up calls loadMore, which
 * appends the next page. Both requests read the date from the text of tv_year and tv_month, so
 * those labels act as shared state that the dialog callback rewrites before reloading. setFooter
 * compares the accumulated infoList size with the server's count to decide whether further pages
 * may be loaded.
 */
package com.dalbevex.jingtong.user.activity.invite;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.SetTimeDialog;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.adapter.invite.friend.MyEncourageRecyclerAdapter;
import com.dalbevex.jingtong.user.domain.IntegralDetailInfo;
import com.dalbevex.jingtong.user.domain.MyEncourageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的激励 activity
 */
public class MyEncourageActivity extends BaseActivity{

    @BindView(R.id.user_info_tv_title)
    TextView tv_title;//标题
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @BindView(R.id.my_encourage_recycler)
    PullToRefreshRecyclerView ptrRecyclerView;
    private View footerView;
    @BindView(R.id.ll_choose_date)
    LinearLayout ll_choose_date;
    @BindView(R.id.ll_choose_date_year)
    TextView tv_year;
    @BindView(R.id.ll_choose_date_month)
    TextView tv_month;
    @BindView(R.id.tv_invite_friend)
    TextView tv_invite_friend;//邀请的好友
    @BindView(R.id.tv_rainbow_currency)
    TextView tv_rainbow_currency;//彩虹币

    /**
     * Number of the last page loaded; loadMore pre-increments it for its request and decrements it
     * back on a non-1 status or a failure, and initData resets it to 1.
     */
    private int page=1;
    /**
     * Page size, sent as "pagesize" on every request.
     */
    private int limit=10;
    /**
     * Seeded by initDialog from StringUtil; also bounds the dialog's year range and serves as the
     * fallback date prefix.
     */
    private Integer year;
    private Integer month;
    /**
     * Total record count from the last initData response, kept only when the server sends one; it
     * starts at 0, so the footer reads "暂无记录" until a count arrives.
     */
    private Long count=0l;

    private MyEncourageRecyclerAdapter adapter;
    /**
     * Every record loaded so far for the current date, created on the first non-empty response; it
     * mirrors the adapter and feeds the size check in setFooter.
     */
    private List<IntegralDetailInfo> infoList;
    private SetTimeDialog dateDialog;
    private TextView tv_footer;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_my_encourage;
    }

    @Override
    protected void initView() {
        initFindBar();

        btn_right.setVisibility(View.GONE);
        tv_title.setText(CommonUtil.getString(R.string.my_encourage));
        initRecyclerView();
        initDialog();

    }

    private void initFindBar(){
        // Only on API 19 and above is the empty_head spacer resized to the status bar height and
        // made visible.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {//4.4以上
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            linearParams.height = StatusBarUtil.getStatusBarHeight(this);// 获得状态栏高度
            emptyHead.setLayoutParams(linearParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void initDialog() {
        //设置title
        year = Integer.parseInt(StringUtil.getYear());
        month = Integer.parseInt(StringUtil.getMonth());
        // The year label carries a trailing "年" that initData strips before sending, while the
        // month label has no suffix.
        tv_year.setText(year+"年");
        tv_month.setText(""+month);

        //设置弹出窗口
        dateDialog=new SetTimeDialog(this,false);
        dateDialog.setGravity(Gravity.BOTTOM);
        // width is an inherited field; the dialog spans it and opens at the bottom, with years
        // from 1999 up to the current year.
        dateDialog.setWidth(width);
        dateDialog.setStartAndEndYear(1999, year);
        dateDialog.setYear(year);//设置初始时间
        dateDialog.setMonth(month);
    }

    private void initRecyclerView() {

        //布局管理器
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrRecyclerView.setLayoutManager(linearLayoutManager);

        ptrRecyclerView.setPullRefreshEnabled(true);
        ptrRecyclerView.setLoadingMoreEnabled(true);

        ptrRecyclerView.displayLastRefreshTime(true);
        // Pull-down reloads page 1 through initData, and pull-up fetches the next page through
        // loadMore.
        ptrRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        ptrRecyclerView.setRefreshLimitHeight(100);

        //添加footer
        footerView = LayoutInflater.from(this).inflate(R.layout.item_for_rec_footer,null);
        tv_footer = (TextView) footerView.findViewById(R.id.tv_footer);
        // setFooter later rewrites this footer's text to show the paging state.
        ptrRecyclerView.addFooterView(footerView);

        //适配器
        adapter = new MyEncourageRecyclerAdapter(this,new ArrayList<IntegralDetailInfo>());
        // The adapter starts empty and is filled by the request callbacks.
        ptrRecyclerView.setAdapter(adapter);
    }

    /*                          网络请求                              */

    private void loadMore() {
        // The date is the year digits followed directly by the month text, with no separator or
        // zero padding; for example, a year label ending in "年" plus month "3" gives the year
        // digits then "3".
        String date="";
        if(tv_year.getText()!=null&&tv_month.getText()!=null){
            String year = tv_year.getText().toString();
            if(year.endsWith("年"))//去掉"年"字
                year=year.substring(0,year.length()-1);
            date=year+tv_month.getText().toString();
        }
        else
            date=year+StringUtil.getMonth();
        // When logged out, only the login prompt appears and no request is sent; page stays
        // unchanged because ++page sits inside the execute arguments.
        if (!JingTongApplication.instance.isLogin)
            new LoginTipUtil(this);
        else { //已登录
            // page is incremented while the execute arguments are built, before the request goes
            // out, so the callbacks see the new value.
            new NetworkTask(this, "/API/User/wdjl", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("TAG","邀请的好友信息--------->>"+resultDate);
                    ResultInfo<MyEncourageInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<MyEncourageInfo>>() {});

                    // On status 1, a non-empty page is appended to both infoList and the adapter,
                    // while an empty page appends nothing but leaves page advanced. Any other
                    // status decrements page so that the next pull requests the same page again.
                    if (resultInfo.getStatus()==1) {
                        if(resultInfo.getInfo()!=null&&!StringUtil.isEmptyList(resultInfo.getInfo().getJfxq())){
                            if(infoList==null){
                                infoList =  new ArrayList<>();
                            }
                            infoList.addAll(resultInfo.getInfo().getJfxq());
                            adapter.add(resultInfo.getInfo().getJfxq());
                        }

                    } else
                        page--;
                    // Ends the load-more state and re-evaluates the footer against the count
                    // stored by the last initData.
                    ptrRecyclerView.setLoadMoreComplete();
                    setFooter();
                }

                @Override
                public void onException(Context context, HttpResult httpResult) {
                    // Undoes the pre-increment so that the failed page is requested again.
                    page--;
                    ptrRecyclerView.setLoadMoreFail();
                    showToast("网络异常");
                }
            }).execute("date",date,"fid", JingTongApplication.instance.userFid,"page",""+(++page),"pagesize",""+limit,
                    "sessionid", JingTongApplication.instance.sessonId);
        }
    }

    @Override
    protected void initData() {
        String date="";
        // Unlike loadMore, this drops the last character of the year label without checking it, so
        // the label must end with exactly one suffix character.
        if(tv_year.getText()!=null&&tv_month.getText()!=null){
            String year = tv_year.getText().toString();
            date=year.substring(0,year.length()-1)+tv_month.getText().toString();
        }
        else
            date=year+StringUtil.getMonth();
        LogUtil.e("TAG","date--->>"+ date);
        if (!JingTongApplication.instance.isLogin)
            new LoginTipUtil(this);
        else { //已登录
            // Always asks for page "1", whatever the page field holds.
            new NetworkTask(this, "/API/User/wdjl", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("TAG","邀请的好友信息--------->>"+resultDate);
                    ResultInfo<MyEncourageInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<MyEncourageInfo>>() {});

                    // A status other than 1 leaves the list and labels untouched, but the footer
                    // is still re-evaluated and the refresh still ends.
                    if (resultInfo.getStatus()==1) {
                        if(resultInfo.getInfo()!=null){
                            // Each summary value is applied only when present, so a missing one
                            // keeps the previous label or count.
                            if(resultInfo.getInfo().getCount()!=null)
                                count = resultInfo.getInfo().getCount();
                            if(resultInfo.getInfo().getYqs()!=null)
                                tv_invite_friend.setText(""+ resultInfo.getInfo().getYqs());
                            if(resultInfo.getInfo().getHdjf()!=null)
                                tv_rainbow_currency.setText(""+resultInfo.getInfo().getHdjf());
                            // A non-empty page replaces the contents of infoList and the adapter,
                            // and an empty one clears both; either way page becomes 1, so the next
                            // loadMore requests page 2.
                            if(!StringUtil.isEmptyList(resultInfo.getInfo().getJfxq())){
                                if(infoList==null)
                                    infoList = new ArrayList<>();
                                else
                                    infoList.clear();
                                infoList.addAll(resultInfo.getInfo().getJfxq());
                                adapter.clear();
                                adapter.add(infoList);
                                page=1;
                            } else {
                                if(infoList!=null)
                                    infoList.clear();
                                adapter.clear();
                                page=1;
                            }
                        }
                    }
                    setFooter();
                    ptrRecyclerView.setRefreshComplete();
                }

                @Override
                public void onException(Context context, HttpResult httpResult) {
                    // On failure the list keeps its previous contents and the footer is not
                    // updated.
                    ptrRecyclerView.setRefreshFail();
                    showToast("网络异常");
                }
            }).execute("date",date,"fid", JingTongApplication.instance.userFid,"page","1","pagesize",""+limit,
                    "sessionid", JingTongApplication.instance.sessonId);
        }
    }

    private void setFooter() {
        // With count 25 and limit 10, the first page gives size 10, which is below 25, so load
        // more stays enabled; after three pages size reaches 25 and it is disabled. A negative
        // count matches no branch and leaves the footer as it was.
        if(count==null||count==0l){
            tv_footer.setText("暂无记录");
            ptrRecyclerView.setLoadingMoreEnabled(false);
            return;
        }

        if(infoList==null) {
            tv_footer.setText("暂无记录");
            ptrRecyclerView.setLoadingMoreEnabled(false);
            return;
        }

        if(count>0&&infoList.size()>=count){
            tv_footer.setText("没有更多记录");
            ptrRecyclerView.setLoadingMoreEnabled(false);
        }

        if(count>0&&infoList.size()<count) {
            tv_footer.setText("上拉加载更多");
            ptrRecyclerView.setLoadingMoreEnabled(true);
        }
    }

    @Override
    protected void initEvent() {
        // The year text from the dialog goes straight into tv_year, so it must carry the
        // one-character suffix that initData strips. The month text loses its last character
        // before display, and then page 1 is reloaded.
        dateDialog.setmListener(new SetTimeDialog.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month) {
                tv_year.setText(year);
                tv_month.setText(month.substring(0,month.length()-1));
                initData();
            }
        });
    }

    @OnClick({R.id.user_info_img_return,R.id.ll_choose_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.ll_choose_date:
                // The dialog is shown only when it exists and is not already open.
                if(dateDialog!=null&&!dateDialog.isShowing())
                    dateDialog.show();
                break;
        }
    }



    /*                             生命周期                                 */

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still open when the activity is destroyed.
        if(dateDialog!=null&&dateDialog.isShowing())
            dateDialog.dismiss();
    }
}
