/*
 * Displays the tuition ticket usage rules under a title bar whose right-hand button is hidden and
 * whose return icon closes the screen. Its view fields are filled by
 * TuitionTicketUseRule_ViewBinding, and only initView does setup work.
 */
package com.dalbevex.jingtong.user.activity.tuitionticket;

import android.os.Build;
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

public class TuitionTicketUseRule extends BaseActivity {

    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_tuition_ticket_use_rule;
    }

    @Override
    protected void initView() {
        initFindBar();
        tv_title.setText(CommonUtil.getString(R.string.tuition_ticket_use_rule_tip));
        // GONE rather than INVISIBLE, so the hidden button takes no space in the title bar.
        btn_right.setVisibility(View.GONE);
    }

    private void initFindBar() {
        // The spacer takes the status bar height only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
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

    }

    @OnClick({R.id.user_info_img_return})
    public void onViewClicked(View view) {
        // Bound only to the return icon, so every call closes the screen without checking the view
        // id.
        finish();
    }

}
