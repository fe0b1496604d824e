/*
 * Shows one video comment passed in the launching intent, with its author, time, text, like count
 * and replies, and lets the user like the comment and re-sort the replies. initView loads the
 * comment, sizes the status-bar spacer, builds the sort popup, fills the header and builds the
 * reply list, in that order. The two popup entries reorder the comment's own reply list in place
 * and refill the adapter. The like button posts the comment fid and, on success, adds one to the
 * displayed count without reloading.
 */
package com.dalbevex.jingtong.news.activity;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.adapter.CommentDetailListAdapter;
import com.dalbevex.jingtong.news.domain.VideoComment;
import com.dalbevex.jingtong.news.domain.VideoCommentReply;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情列表页
 */
public class CommentDetailListActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.img_headpic)
    RoundedImageView img_headpic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_good)
    LinearLayout ll_good;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptr_recyclerView;

    /**
     * Comment read from the intent extra "comment". initView, the sort handlers and toPraise all
     * read it, so the activity must be started with that extra.
     */
    private VideoComment comment;
    /**
     * Footer at the end of the reply list; its text says whether there are any replies.
     */
    private View viewFlooter;
    private BasePopupWindow popWindow;
    private CommentDetailListAdapter adapter;

    /**
     * Set after any answer from the like request, whatever its status, so later taps only show a
     * toast; a network failure leaves it false and allows a retry.
     */
    private boolean isClick=false;//是否已经点过赞

    @Override
    protected int getLayoutRsid() {
        return  R.layout.activity_comment_detail_list;
    }

    private void getIntentData() {
        comment= (VideoComment) getIntent().getSerializableExtra("comment");
        if(comment!=null){
            LogUtil.e("TAG","comment-------->>"+comment.toString());
        }
    }

    /**
     * On KitKat and later the empty header view is given the status-bar height and made visible,
     * which pushes the content below the status bar.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams para;
            para = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            para.height = StatusBarUtil.getStatusBarHeight(this);//获取到状态栏的高度
            emptyHead.setLayoutParams(para);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // The comment must be loaded first, because the header fields and initRecyclerView read it
        // straight away and the popup listeners read it when clicked.
        getIntentData();

        initFindBar();

        initPopWindow();

        //填入数据
        btn_right.setVisibility(View.GONE);
        tv_title.setText("评论详情");
        ImageUtil.onLoadHeadPic(comment.getHeadpic(),img_headpic);
        if(comment.getNickname()!=null){
            tv_name.setText(comment.getNickname());
        }
        if(comment.getPjsj()!=null){
            tv_time.setText(StringUtil.toFriendyTime(comment.getPjsj().getTime()));
        }
        if(comment.getPjnr()!=null){
            tv_content.setText(comment.getPjnr());
        }
        // A null like count is shown as 0. The text must stay a plain integer, because toPraise
        // parses it to add one.
        tv_good_num.setText((comment.getDzcs()==null?0:comment.getDzcs())+"");
        //初始化列表
        initRecyclerView();

    }

    private void initPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_for_comment_detail_list_sort, null);
        final TextView tv_sort_dz = (TextView) popView.findViewById(R.id.tv_sort_dz);
        final TextView tv_sort_time = (TextView) popView.findViewById(R.id.tv_sort_time);

        // The popup closes on outside touches; its two entries share the same handling.
        popWindow = new BasePopupWindow(this);
        popWindow.setContentView(popView);
        popWindow.setOutsideTouchable(true);
        tv_sort_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen entry takes the theme color and the other goes back to black. Then
                // the replies are sorted, the popup closes and the sort label is updated.
                tv_sort_dz.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                tv_sort_time.setTextColor(CommonUtil.getColor(R.color.text_black));
                sortByDzcs(comment.getHflist());
                popWindow.dismiss();
                tv_sort.setText("点赞排序");
            }
        });
        tv_sort_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sort_dz.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_sort_time.setTextColor(CommonUtil.getColor(R.color.theme_text_color));

                sortByTime(comment.getHflist());
                popWindow.dismiss();
                tv_sort.setText("时间排序");
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ptr_recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are both turned off and the listener does nothing, so the
        // list shows only the replies that came with the comment.
        ptr_recyclerView.setPullRefreshEnabled(false);
        ptr_recyclerView.setLoadingMoreEnabled(false);
        ptr_recyclerView.displayLastRefreshTime(true);
        ptr_recyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        ptr_recyclerView.setRefreshLimitHeight(100);

        viewFlooter=LayoutInflater.from(this).inflate(R.layout.item,null);
        TextView tv= (TextView) viewFlooter.findViewById(R.id.text_view);

        // "暂无回复" is shown for an empty or missing reply list and "已到底部" otherwise.
        if (StringUtil.isEmptyList(comment.getHflist())) {
            tv.setText("暂无回复");
        }else {
            tv.setText("已到底部");
        }
        tv.setTextSize(12);
        ptr_recyclerView.addFooterView(viewFlooter);

        // With no replies the adapter gets a new empty list. Otherwise it gets comment.getHflist()
        // itself, which the sort methods later reorder in place.
        if (StringUtil.isEmptyList(comment.getHflist())) {
            adapter = new CommentDetailListAdapter(new ArrayList<VideoCommentReply>(),this);
        } else {
            adapter = new CommentDetailListAdapter(comment.getHflist(),this);
        }
        ptr_recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * 按时间排序评论
     */
    private void sortByTime(List<VideoCommentReply> list) {
        if (list != null) {
            // An exchange sort, newest first: any later reply newer than the current holder of
            // slot i is swapped into i and becomes the new mark. Example with times [1,3,2]: at
            // i=0, 3 is swapped in, giving [3,1,2]; at i=1, 2 beats 1, giving [3,2,1].
            for (int i = 0; i < list.size(); i++) {
                long temp = list.get(i).getPjsj().getTime();
                for (int j = i + 1; j < list.size(); j++) {
                    long temp2 = list.get(j).getPjsj().getTime();
                    if (temp < temp2) {
                        VideoCommentReply tempComment = list.get(i);
                        list.set(i, list.get(j));
                        list.set(j, tempComment);
                        temp = temp2;
                    }
                }
            }
            // The adapter is cleared and then given the reordered list so the rows are redrawn in
            // the new order.
            adapter.clear();
            adapter.add(list);
        }
    }
    /**
     * 按评论赞数
     */
    private void sortByDzcs(List<VideoCommentReply> list) {
        if (list != null) {
            // Same exchange sort as sortByTime, ordered by like count with the highest first;
            // replies with equal counts are not swapped.
            for (int i = 0; i < list.size(); i++) {
                int temp = list.get(i).getDzcs();
                for (int j = i + 1; j < list.size(); j++) {
                    int temp2 = list.get(j).getDzcs();
                    if (temp < temp2) {
                        VideoCommentReply tempComment = list.get(i);
                        list.set(i, list.get(j));
                        list.set(j, tempComment);
                        temp = temp2;
                    }
                }
            }
            adapter.clear();
            adapter.add(list);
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

        ll_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request, so a second tap cannot start another
                // one; the request callbacks turn it back on.
                ll_good.setEnabled(false);
                if(!isClick){
                    toPraise();
                }else {
                    showToast("您已点赞过");
                }
            }
        });


        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup under the sort row only when it is not already showing, so
                // repeated taps do not stack it.
                if (popWindow != null && !popWindow.isShowing()) {
                    popWindow.showAsDropDown(ll_sort);
                }
            }
        });
    }

    /**
     * 去点赞
     */
    private void toPraise() {
        // Posts the comment fid to the like endpoint. On status 1 the shown count is parsed and
        // raised by one, for example "12" becomes "13"; any other status shows the server message.
        NetworkTask task=new NetworkTask(CommentDetailListActivity.this, "/API/Pjxxb/pldz", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                if(resultInfo.getStatus()==1){
                    showToast("点赞成功！");
                    tv_good_num.setText((Integer.parseInt(tv_good_num.getText().toString())+1)+"");
                }else {
                    showToast(resultInfo.getMsg());
                }
                isClick=true;
                ll_good.setEnabled(true);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                ll_good.setEnabled(true);
            }
        });
        task.execute("fid",comment.getFid());
    }
}
