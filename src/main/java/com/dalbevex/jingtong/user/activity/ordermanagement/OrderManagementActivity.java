/*
 * Hosts the user's orders as tabs backed by a ViewPager, opening on the tab whose index the caller
 * passes under "index" (0 when absent). initView sizes the status bar spacer, records the running
 * activity in the static instance field, sets the title and builds the pager. The return button
 * finishes the screen.
 */
package com.dalbevex.jingtong.user.activity.ordermanagement;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.user.adapter.myorder.MyOrderFragmentAdaper;

/**
 * 订单管理
 */
public class OrderManagementActivity extends BaseActivity  {
    @BindView(R.id.user_info_tv_title) TextView tv_title;
    @BindView(R.id.user_info_btn_right) Button btn_right;

    @BindView(R.id.order_manager_tl)
    TabLayout vpTabl;
    @BindView(R.id.order_manager_vp) ViewPager vp;
    @BindView(R.id.empty_head)LinearLayout emptyHead;
    private int indexPage = 0;
    /**
     * 当前activity
     */

    public static OrderManagementActivity instance = null;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_order_management;
    }

    @Override
    protected void initView() {
        initFindBar();
        instance = this;
        indexPage = getIntent().getIntExtra("index",0);

        tv_title.setText(CommonUtil.getString(R.string.my_order));
        btn_right.setVisibility(View.GONE);
        initViewPager();
    }

    /**
     * On API 19 and above, gives the empty header the status bar's height and shows it.
     */
    private void initFindBar(){
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The adapter must be set before setupWithViewPager, which builds the tabs from its pages. An
     * offscreen limit of 3 keeps up to three pages on each side of the current one alive, and the
     * starting page is then selected with a smooth scroll.
     */
    private void initViewPager() {
        MyOrderFragmentAdaper adapter = new MyOrderFragmentAdaper(getSupportFragmentManager());
        vp.setAdapter(adapter);
        vpTabl.setupWithViewPager(vp);
        vp.setOffscreenPageLimit(3);
        vp.setCurrentItem(indexPage,true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.user_info_img_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
        }
    }
}
