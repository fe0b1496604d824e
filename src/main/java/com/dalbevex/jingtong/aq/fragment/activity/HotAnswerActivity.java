/*
 * Hosts a tabbed pager screen: a TabLayout is paired with a ViewPager fed by
 * HotAnswerFragmentAdapter, under a toolbar whose right button is hidden and whose title is the
 * answer_question string. initView relies on the @BindView fields already being filled. It sizes
 * the status-bar spacer and then wires the pager and tabs. initEvent makes the back image finish
 * the activity. It also watches page changes, so that showing the page at index 2 while the
 * application reports no login constructs a LoginTipUtil.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.HotAnswerFragmentAdapter;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;

public class HotAnswerActivity extends BaseActivity {
    /**
     * Passed to setOffscreenPageLimit, so pages up to three positions away on either side of the
     * current one stay instantiated instead of being destroyed and recreated while swiping.
     */
    private static final int pageSize = 3;
    /**
     * The bound view fields are not private because HotAnswerActivity_ViewBinding, in the same
     * package, assigns and clears them directly.
     */
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.hot_answer_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.hot_answer_viewpager)
    ViewPager viewPage;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_hot_answer;
    }

    @Override
    protected void initView() {
        initFindBar();
        btn_right.setVisibility(View.GONE);
        toolbar_title.setText(CommonUtil.getString(R.string.answer_question));
        InitViewPager();
    }

    private void InitViewPager() {
        HotAnswerFragmentAdapter fragmentAdapter = new HotAnswerFragmentAdapter(getSupportFragmentManager());
        viewPage.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPage);
        viewPage.setOffscreenPageLimit(pageSize);
    }

    private void initFindBar() {
        // On API 19 and above the empty_head spacer is given the status bar's height and made
        // visible; below that it keeps the size and visibility from the layout. The cast requires
        // empty_head's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled passes the index of the leftmost page currently shown, so this
                // matches whenever page 2 is the left page on screen, including while it rests
                // there. onPageSelected below matches when page 2 becomes the selected one.
                if (position == 2 && !JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(HotAnswerActivity.this);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2 && !JingTongApplication.instance.isLogin) {
                    new LoginTipUtil(HotAnswerActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
