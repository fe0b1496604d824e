/*
 * Invitation screen that sets up the title bar, prepares a ShareDialog with an invitation message
 * built from the logged-in user's mobile and fid, and handles clicks on back, the "my encourage"
 * entry and the share button. initData creates the dialog once and updates its data on each call.
 * The activity passes onNewIntent and onActivityResult on to the dialog, so both rely on initData
 * having created it first.
 */
package com.dalbevex.jingtong.user.activity.invite;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;

/**
 * 我要邀请Activity
 */
public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.btn_share)
    Button btn_share;                               //分享按钮

    /**
     * Null until initData runs, then reused; the share click checks for null, while onNewIntent
     * and onActivityResult call it directly.
     */
    private ShareDialog shareDialog;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        initFindBar();
        initDialog();
        btn_right.setVisibility(View.GONE);
        tv_title.setText(CommonUtil.getString(R.string.jingtong_invite));
    }

    private void initFindBar() {
        // Only from KitKat on is the spacer given the status bar height and made visible; on older
        // versions it keeps the height and visibility from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void initDialog() {
    }

    @Override
    protected void initData() {
        // A new ShareInfo is built on every initData call, even though the dialog itself is
        // created only once.
        ShareInfo shareInfo = new ShareInfo(JingTongApplication.instance.userMobile, "菁童网邀请您加入我们！", "菁童网邀请您加入我们！", "", "");
        // Creating the dialog only when absent means repeated initData calls keep and update one
        // instance.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, null, 6);
        }
        // Statistics and share info are set again each time from the application's current user
        // fields.
        shareDialog.setStatistical(JingTongApplication.instance.userMobile, "", JingTongApplication.instance.userFid);
        shareDialog.setInfo(shareInfo);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.user_info_img_return, R.id.ll_my_encourage, R.id.btn_share})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.ll_my_encourage:
                // A user who is not logged in gets the LoginTipUtil prompt instead of
                // MyEncourageActivity.
                if (!JingTongApplication.instance.isLogin)
                    new LoginTipUtil(this);
                else {
                    Intent i = new Intent(this, MyEncourageActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.btn_share:        //分享
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the dialog; a null shareDialog here would throw
        // NullPointerException.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results of activities started for the share flow back to the dialog after the
        // base class has handled them.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
