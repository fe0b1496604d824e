/*
 * Shows the user's tuition tickets on two swipeable pages, each a MyTuitionTicketFragment of type
 * 1 or 2, under two tab labels and a sliding indicator line. initView sizes the status bar spacer,
 * measures the indicator geometry, then builds the pager, so offset and bmpW are set before the
 * first setTextColor call reads them. Page swipes and tab taps both go through setTextColor, which
 * keeps the shown page, the indicator slot held in currIndex and the tab colors in step. The right
 * title button opens the usage rules screen, and the return icon closes this one.
 */
package com.dalbevex.jingtong.user.activity.tuitionticket;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.user.activity.collection.MyCollectionActivity;
import com.dalbevex.jingtong.user.adapter.MyPagerAdapter;
import com.dalbevex.jingtong.user.fragment.mytuitionticket.MyTuitionTicketFragment;

import java.util.ArrayList;
import java.util.List;

public class TuitionTicketActivity extends BaseActivity {

    private static final String TAG = MyCollectionActivity.class.getSimpleName();
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_common_ticket)
    TextView tv_common_ticket;
    @BindView(R.id.tv_organization_ticket)
    TextView tv_organization_ticket;
    @BindView(R.id.tuition_ticket_viewpager)
    ViewPager viewPager;

    private int bmpW;// 动画图片宽度
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    private List<Fragment> listFragment;// fragment页面
    private static final int pageSize = 2;//每个item页面

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_tuition_ticket;
    }

    @Override
    protected void initView() {
        initFindBar();
        InitImageView();
        InitViewPager();
    }

    private void initFindBar() {
        // Only from KitKat on is the spacer given the status bar height and made visible; on older
        // versions it keeps its layout defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        tv_title.setText(CommonUtil.getString(R.string.my_tuition_ticket));
        btn_right.setTextColor(CommonUtil.getColor(R.color.text_black));
        btn_right.setText(CommonUtil.getString(R.string.use_must_know));
    }

    private void InitImageView() {
        // Reads the indicator's width as laid out at this moment; the value feeds offset here and
        // the step width in setTextColor.
        bmpW = viewLine.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Centres the indicator within one half of the screen, one half per tab: with a 1080 px
        // screen and a 200 px line, (540 - 200) / 2 = 170.
        offset = (screenW / 2 - bmpW) / 2;
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        listFragment = new ArrayList<>();
        MyTuitionTicketFragment f1 = new MyTuitionTicketFragment();
        // Type 1 goes on page 0, the common ticket tab, and type 2 on page 1, the organization
        // ticket tab, matching the indices handled in setTextColor.
        f1.setType(1);
        MyTuitionTicketFragment f2 = new MyTuitionTicketFragment();
        f2.setType(2);
        listFragment.add(f1);
        listFragment.add(f2);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), listFragment));
        viewPager.setCurrentItem(0);
        // Called with 0 while currIndex is still 0, so the first tab gets the selected color and
        // the indicator animates over zero distance.
        setTextColor(0);
        // Attached last, so the initial setCurrentItem above never reaches onPageSelected; the
        // direct setTextColor(0) covers that case.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * ViewPager切换监听方法
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // For a swipe the index already equals the pager's current item, so setTextColor skips
            // moving the pager and only animates and recolors.
            setTextColor(index);
        }

        @Override
        public void onPageScrollStateChanged(int index) {

        }
    }

    private void setTextColor(int index) {
        // A tab tap can pass an index other than the shown page, so the pager is moved to it; for
        // swipes the two already match.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        // The distance between tab slots: with offset 170 and bmpW 200 it is 170 * 2 + 200 = 540,
        // half of a 1080 px screen.
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        // Moves from the previous slot to the new one, for example from 0 to 540 when going from
        // tab 0 to tab 1.
        Animation animation = new TranslateAnimation(currIndex * one, one * index, 0, 0);
        // Stored before the colors change, so the next call starts its animation from this slot.
        currIndex = index;
        animation.setFillAfter(true);// true:图片停在动画结束位置
        animation.setDuration(300);
        viewLine.startAnimation(animation);
        // Only indices 0 and 1 change colors; any other index leaves both labels as they are.
        switch (index) {
            case 0:
                tv_common_ticket.setTextColor(getResources().getColor(R.color.theme_color));
                tv_organization_ticket.setTextColor(getResources().getColor(R.color.text_black));

                break;
            case 1:
                tv_common_ticket.setTextColor(getResources().getColor(R.color.text_black));
                tv_organization_ticket.setTextColor(getResources().getColor(R.color.theme_color));
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.user_info_img_return, R.id.user_info_btn_right, R.id.tv_common_ticket, R.id.tv_organization_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.user_info_btn_right:
                // Opens the rules screen on top of this one, which stays on the back stack.
                Intent intent = new Intent(this, TuitionTicketUseRule.class);
                startActivity(intent);
                break;
            // Tapping a label goes through setTextColor, which also switches the pager to that
            // page.
            case R.id.tv_common_ticket:
                setTextColor(0);
                break;
            case R.id.tv_organization_ticket:
                setTextColor(1);
                break;
        }
    }
}
