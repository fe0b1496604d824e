/*
 * Shows the user's messages as tabbed pages. initView publishes the activity through the static
 * instance and sizes the header spacer to the status bar. It sets the title and hides the right
 * button, clears the application's JPMsgTAG flag, and calls back IndexFragment2 and
 * UserCenterFragment if they exist. Only then does it build the pager. The pages come from
 * MyMessageFragmentAdaper, and the TabLayout takes its tabs from that adapter. The return button,
 * the only click handled, finishes the activity.
 */
package com.dalbevex.jingtong.user.activity.mymessage;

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
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.index.fragment.IndexFragment2;
import com.dalbevex.jingtong.user.adapter.mymessage.MyMessageFragmentAdaper;
import com.dalbevex.jingtong.user.fragment.UserCenterFragment;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseActivity {

    /**
     * Static handle to the live activity, assigned in initView; other code can reach this screen
     * through it.
     */
    public static MyMessageActivity instance;

    @BindView(R.id.messge_tl_tab)
    TabLayout tlTab;
    @BindView(R.id.message_vp_tab)
    ViewPager vpTab;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        instance = MyMessageActivity.this;
        initFindBar();
        tv_title.setText(CommonUtil.getString(R.string.my_message));
        btn_right.setVisibility(View.GONE);
        JingTongApplication.instance.JPMsgTAG = false;
        // Each fragment is called only when its own static instance is non-null, so this screen
        // opens normally whether or not those fragments currently exist.
        if (IndexFragment2.instance != null) {
            IndexFragment2.instance.setMegTag();
        }
        if (UserCenterFragment.instance != null) {
            UserCenterFragment.instance.setMsg();
        }
        initViewPager();
    }

    private void initFindBar() {
        // Below API 19 the spacer keeps the height and visibility set in the layout. From API 19
        // on it takes the height from StatusBarUtil.getStatusBarHeight and is made visible.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        MyMessageFragmentAdaper adaper = new MyMessageFragmentAdaper(getSupportFragmentManager());
        vpTab.setAdapter(adaper);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and page swipes in step.
        tlTab.setupWithViewPager(vpTab);
        // Keeps up to four pages on each side of the current one alive, so moving between tabs
        // does not recreate their fragments.
        vpTab.setOffscreenPageLimit(4);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * The switch has a single case, so a click from any other id would do nothing.
     */
    @OnClick({R.id.user_info_img_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
        }
    }
}
