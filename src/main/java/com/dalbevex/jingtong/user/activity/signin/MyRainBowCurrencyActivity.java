/*
 * Shows a screen with a status-bar spacer, a return button that closes it and a detail button that
 * opens DetailRainBowCurrencyActivity. It loads no data and registers no events of its own, so the
 * only setup it does is sizing the spacer in initView.
 */
package com.dalbevex.jingtong.user.activity.signin;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.StatusBarUtil;

public class MyRainBowCurrencyActivity extends BaseActivity {


    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    /**
     * 返回资源布局
     */
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_my_rain_bow_currency;
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initView() {
        initFindBar();
    }

    private void initFindBar() {
        // From API level 19 the spacer is set to the status bar height and shown; older versions
        // leave it as the layout defines it.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams localParams = (LinearLayout.LayoutParams) this.emptyHead
                    .getLayoutParams();
            localParams.height = StatusBarUtil.getStatusBarHeight(this);
            this.emptyHead.setLayoutParams(localParams);
            this.emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.my_rain_bow_currency_return,R.id.my_rain_bow_currency_detail})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.my_rain_bow_currency_return:
                finish();
                break;
            case R.id.my_rain_bow_currency_detail:
                 // Opens the detail list on top of this screen without finishing it, so going back
                 // from the detail returns here.
                 intent = new Intent(this,DetailRainBowCurrencyActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
