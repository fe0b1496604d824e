/*
 * Provides the pull-to-refresh header: a LinearLayout whose one inflated child has its height
 * driven by the drag distance. The owner passes drag deltas to onMove. onMove switches between the
 * pull and release prompts whenever the new height crosses refreshLimitHeight. On release the
 * owner calls checkRefresh, which either collapses the header or enters STATE_REFRESHING; that
 * state starts the animation and notifies the PullToRefreshListener. setRefreshComplete or
 * setRefreshFail later collapse the header with a 300 ms animation. A successful completion also
 * records the time, which friendlyTime turns into the last-refresh label.
 */
package com.dalbevex.jingtong.base.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.LogUtil;

import java.util.Date;

/**
 * 下拉刷新的头 布局
 */

public class RecyclerViewHeader extends LinearLayout {

    private PullToRefreshListener pullToRefreshListener;
    private TextView textTip;
    private TextView textLastRefreshTime;
    private ImageView imageRefreshing;
    private AnimationDrawable animationDrawable;
    private View refreshContentView;

    /**
     * Values kept in refreshState; setState stores whatever value it is given after handling
     * these.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAIL = 4;

    private int refreshState = STATE_NORMAL;
    private int refreshLimitHeight; // 下拉刷新 释放刷新的数值
    /**
     * Read only by onMove, which shows the last-refresh line when this is true and a refresh has
     * completed.
     */
    private boolean showLastRefreshTime;
    /**
     * Set when setState(STATE_DONE) completes a refresh; it is null until then, which keeps the
     * time line hidden.
     */
    private Date lastRefreshDate;

    public RecyclerViewHeader(Context context) {
        this(context,null);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context ,attrs,defStyleAttr);
        // The default threshold is a sixth of the display height, e.g. 1920 / 6 = 320 pixels;
        // setRefreshLimitHeight replaces it.
        refreshLimitHeight = getScreenHeight() / 6;
        refreshContentView = LayoutInflater.from(getContext()).inflate(R.layout.header_for_pull_to_recycler_view,null);
        textTip = (TextView) refreshContentView.findViewById(R.id.textTip);
        textLastRefreshTime = (TextView) refreshContentView.findViewById(R.id.textLastRefreshTime);
        imageRefreshing = (ImageView) refreshContentView.findViewById(R.id.img_animator);
        // The child starts at height 0, so the header is hidden. getVisibleHeight and
        // setVisibleHeight read and write this LayoutParams height, which is why their cast holds.
        addView(refreshContentView,new LayoutParams(LayoutParams.MATCH_PARENT,0));
        setGravity(Gravity.BOTTOM);
    }

    public void startAnimator(){
        imageRefreshing.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imageRefreshing.getDrawable();
        animationDrawable.start();
    }

    public void stopAnimator(){
        if(animationDrawable != null){
            animationDrawable.stop();
        }
    }

    public void setRefreshLimitHeight(int height){
        this.refreshLimitHeight = height;
    }

    /**
     * Both image setters change the same ImageView, and startAnimator replaces the image with its
     * animation, so they hold only until a refresh starts.
     */
    public void setRefreshArrowResource(int resId){
        imageRefreshing.setImageResource(resId);
    }

    public void setRefreshingResource(int resId){
        imageRefreshing.setImageResource(resId);
    }

    public void displayLastRefreshTime(boolean display){
        this.showLastRefreshTime = display;
    }

    public void onMove(int deltaY){
        // The threshold is checked against the height after the move. For example, with a limit of
        // 320, a visible height of 300 and deltaY 30, the new height is 330, which switches to
        // release-to-refresh.
        int newVisibleHeight = getVisibleHeight() + deltaY;
        // Each branch runs only when the state differs from its target, so the texts are not
        // rewritten on every move event.
        if(newVisibleHeight >= refreshLimitHeight && refreshState != RecyclerViewHeader.STATE_RELEASE_TO_REFRESH){
            if(imageRefreshing.getVisibility() != View.VISIBLE){
                imageRefreshing.setVisibility(View.VISIBLE);
            }
            refreshState = RecyclerViewHeader.STATE_RELEASE_TO_REFRESH;
            textTip.setText("释放刷新");
        }

        if(newVisibleHeight < refreshLimitHeight && refreshState != RecyclerViewHeader.STATE_NORMAL){
            if(imageRefreshing.getVisibility() != View.VISIBLE){
                imageRefreshing.setVisibility(View.VISIBLE);
            }

            refreshState = RecyclerViewHeader.STATE_NORMAL;
            textTip.setText("下拉刷新");
            // With no completed refresh the time line is hidden; otherwise it is shown only if
            // displayLastRefreshTime(true) was called, and left unchanged when false.
            if(lastRefreshDate == null){
                textLastRefreshTime.setVisibility(View.GONE);
            }else if(showLastRefreshTime){
                textLastRefreshTime.setVisibility(View.VISIBLE);
                textLastRefreshTime.setText(friendlyTime(lastRefreshDate));
            }
        }
        // setVisibleHeight clamps negative results to 0, so dragging up past the top keeps the
        // header collapsed.
        setVisibleHeight(getVisibleHeight() + deltaY);
    }

    public void checkRefresh(){
        // A header already at height 0 is left alone, whatever its state.
        if(getVisibleHeight() > 0){
            //手势释放的时候如果STATE_NORMAL状态就直接收起
            if(refreshState == RecyclerViewHeader.STATE_NORMAL){
                smoothScrollTo(0);
                // Marked done, so the next onMove below the limit resets it to normal with the
                // pull prompt.
                refreshState = RecyclerViewHeader.STATE_DONE;
            }else if(refreshState == RecyclerViewHeader.STATE_RELEASE_TO_REFRESH){
                //手势释放时候如果当前处于STATE_RELEASE_TO_REFRESH的时候需要执行刷新动作
                setState(RecyclerViewHeader.STATE_REFRESHING);
            }
        }
    }

    /**
     * Unlike setState(STATE_REFRESHING), this starts no animation and leaves the height unchanged;
     * it sets the state and text and notifies the listener.
     */
    public void setRefreshing(){
        this.refreshState = RecyclerViewHeader.STATE_REFRESHING;
        textLastRefreshTime.setVisibility(View.GONE);
        imageRefreshing.setVisibility(View.VISIBLE);
        textTip.setText("正在加载...");
        if(pullToRefreshListener != null){
            pullToRefreshListener.onRefresh();
        }
    }

    public void setState(int state){
        LogUtil.e("keliii","setState: " + state);
        switch (state){
            case RecyclerViewHeader.STATE_REFRESHING:
                textLastRefreshTime.setVisibility(View.GONE);
                imageRefreshing.setVisibility(View.VISIBLE);
                textTip.setText("正在加载...");
                startAnimator();
                if(pullToRefreshListener != null){
                    pullToRefreshListener.onRefresh();
                }
                break;
            case RecyclerViewHeader.STATE_DONE:
                // The completion effects run only when coming from refreshing or done; the new
                // state is still stored below in every case.
                if(refreshState == RecyclerViewHeader.STATE_REFRESHING
                        || refreshState == RecyclerViewHeader.STATE_DONE){
                    textTip.setText("刷新成功");
                    // This time is shown through friendlyTime on the next pull below the limit.
                    lastRefreshDate = new Date();
                    smoothScrollTo(0);
                    stopAnimator();
                }
                break;
            case RecyclerViewHeader.STATE_FAIL:
                 // A failure collapses the header like a success, but lastRefreshDate keeps its
                 // old value.
                 if(refreshState == RecyclerViewHeader.STATE_REFRESHING
                        || refreshState == RecyclerViewHeader.STATE_DONE){
                    imageRefreshing.setVisibility(View.VISIBLE);
                    textTip.setText("刷新失败");
                    smoothScrollTo(0);
                    stopAnimator();
                }
            case RecyclerViewHeader.STATE_NORMAL:

                break;
        }
        // Stored after the switch, because the DONE and FAIL branches test the previous state.
        this.refreshState = state;
    }

    public int getRefreshState(){
        return refreshState;
    }

    public void setRefreshComplete(){
        setState(RecyclerViewHeader.STATE_DONE);
    }

    public void setRefreshFail(){
        setState(RecyclerViewHeader.STATE_FAIL);
    }

    public int getVisibleHeight() {
        // This is the height set on the inflated child, not its measured height, and it is 0 when
        // collapsed.
        LayoutParams lp = (LayoutParams) refreshContentView.getLayoutParams();
        return lp.height;
    }

    public void setVisibleHeight(int height) {
        if (height < 0){
            height = 0;
        }
        LayoutParams lp = (LayoutParams) refreshContentView.getLayoutParams();
        lp.height = height;
        refreshContentView.setLayoutParams(lp);
    }

    public void setPullToRefreshListener(PullToRefreshListener pullToRefreshListener){
        this.pullToRefreshListener = pullToRefreshListener;
    }

    private void smoothScrollTo(int destHeight){
        // Animates from the current visible height to destHeight over 300 ms and sets the child's
        // height on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(),destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private int getScreenHeight(){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The display height in pixels, which feeds the default threshold.
        return wm.getDefaultDisplay().getHeight();
    }

    public static String friendlyTime(Date time) {
        // Whole seconds elapsed since the given time; each branch turns them into a Chinese
        // relative label. For example, 7500 s gives 7500 / 3600 = 2 hours.
        int ct = (int) ((System.currentTimeMillis() - time.getTime()) / 1000);
        String s;
        if (ct == 0) {
            s = "刚刚";
        } else if (ct > 0 && ct < 60) {
            s = ct + "秒前";
        } else if (ct >= 60 && ct < 60 * 60) {
            s = Math.max(ct / 60, 1) + "分钟前";
        } else if (ct >= 60 * 60 && ct < 60 * 60 * 24) {
            s = (ct / 60 / 60) + "小时前";
        } else if (ct >= 60 * 60 * 24 && ct < 60 * 60 * 24 * 30) {
            s = (ct / 60 / 60 / 24) + "天前";
        } else if (ct >= 60 * 60 * 24 * 30 && ct < 60 * 60 * 24 * 30 * 12) {
            // A month counts as 30 days and a year as 12 such months. For example, 100 days is
            // 8,640,000 s, which divided by 2,592,000 gives 3 months.
            s = (ct / 60 / 60 / 24 / 30) + "月前";
        } else {
            s = (ct / 60 / 60 / 24 / 30 / 12) + "年前";
        }
        return s;
    }
}
