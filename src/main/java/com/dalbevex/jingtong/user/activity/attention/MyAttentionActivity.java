/*
 * Screen that shows the user's followed items as tabs over swipeable pages. initView fits a spacer
 * to the status bar, sets the title, hides the right-hand button and then connects the ViewPager
 * to the TabLayout. The tabs and pages come from AttentionFragmentAdaper. The return button closes
 * the screen.
 */
package com.dalbevex.jingtong.user.activity.attention;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.user.adapter.attention.AttentionFragmentAdaper;

/**
 * 个人中心-我的关注
 */
public class MyAttentionActivity extends BaseActivity {
    private static final String TAG = MyAttentionActivity.class.getSimpleName();
    /**
     * Used as the ViewPager offscreen limit, so up to four pages on each side of the current one
     * stay alive.
     */
    private static final int pageSize = 4;
    @BindView(R.id.my_attention_tl)
    TabLayout tabLayout;
    @BindView(R.id.attention_viewpager)
    ViewPager viewPager;
    @BindView(R.id.user_info_img_return)
    ImageView btn_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initView() {
        initFindBar();
        tv_title.setText(CommonUtil.getString(R.string.my_attention));
        btn_right.setVisibility(View.GONE);
        InitViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * On KitKat and above, emptyHead is given the status bar's height and made visible, which
     * reserves that much space above the title bar. On older versions it keeps its layout values.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化ViewPager及TabLayout
     */
    private void InitViewPager() {
        AttentionFragmentAdaper adapter = new AttentionFragmentAdaper(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager runs after setAdapter so that the tabs are built from the adapter's
        // pages and their titles.
        tabLayout.setupWithViewPager(viewPager);
        // Keeping the neighbouring pages alive means that switching between tabs does not recreate
        // their fragments.
        viewPager.setOffscreenPageLimit(pageSize);
    }

    @OnClick(R.id.user_info_img_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This is the only id the click binding routes here.
            case R.id.user_info_img_return:
                finish();
                break;
        }
    }

}
