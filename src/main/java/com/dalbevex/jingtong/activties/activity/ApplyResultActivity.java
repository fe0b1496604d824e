/*
 * Asks the server for the result of an enrollment identified by the "yyfid" intent extra, shows a
 * loading animation while it waits, then shows either a success layout with the code the server
 * returned or a failure layout. yyfid is read in initView and sent in initData, so initView has to
 * run first. The request callbacks and onDestroy all go through updateView or stopAnimator to hide
 * the loading panel. The finish button opens order management and closes the earlier screens of
 * the enrollment flow through their static instance fields.
 */
package com.dalbevex.jingtong.activties.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.activity.WebViewForRollViewActivity;
import com.dalbevex.jingtong.user.activity.ordermanagement.OrderManagementActivity;

public class ApplyResultActivity extends BaseActivity {
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView userInfoImgReturn;
    @BindView(R.id.user_info_tv_title)
    TextView userInfoTvTitle;
    @BindView(R.id.user_info_btn_right)
    Button userInfoBtnRight;
    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_result_tip)
    TextView tvResultTip;
    @BindView(R.id.tv_result_code_tip)
    TextView tvResultCodeTip;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.tv_result_code_tip_2)
    TextView tvResultCodeTip2;

    /**
     * Set by startAnimator and stopped by stopAnimator; it stays null until the first start, which
     * is why stopAnimator checks it.
     */
    private AnimationDrawable animationDrawable;
    private String yyfid;
    /**
     * Filled from the "hym" field of the reply before updateView runs; it is shown in tvCode only
     * when status is 1.
     */
    private String code;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_apply_result;
    }

    /**
     * On API 19 and above this makes the emptyHead spacer exactly as tall as the status bar and
     * shows it; on older versions the spacer keeps its layout values.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initFindBar();
        InitOnLoadDialog();

        userInfoBtnRight.setVisibility(View.GONE);
        userInfoTvTitle.setText(JingTongApplication.instance.activitiesTitle);

        yyfid = getIntent().getStringExtra("yyfid");
    }

    /**
     * Falls back to findViewById when the binding left a field null, then shows the loading panel
     * and starts the frame animation.
     */
    private void InitOnLoadDialog() {
        if (ll_loading == null) {
            ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        ll_loading.setVisibility(View.VISIBLE);
        if (img_animator == null) {
            img_animator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(img_animator);
    }

    private void startAnimator(ImageView imgAnimator) {
        // The resource must be set first because getDrawable is cast to AnimationDrawable;
        // refresh_animator_1 therefore has to be an animation-list drawable, or the cast throws
        // ClassCastException.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * Can run more than once, from updateView and again from onDestroy, because both steps are
     * null-checked.
     */
    private void stopAnimator() {
        if (ll_loading != null)
            ll_loading.setVisibility(View.GONE);

        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }


    @Override
    protected void initData() {
        // Posts yyfid, userfid and sessionid to /API/Groupb/bmjg; every branch of both callbacks
        // ends in updateView, which hides the loading panel.
        NetworkTask networkTask = new NetworkTask(this, "/API/Groupb/bmjg", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                JSONObject json = (JSONObject) JSON.parse(resultDate);
                // A null parse result is treated like a network failure and shown as status 0.
                if (json != null) {
                    String msg = json.getString("msg");
                    int status = json.getInteger("status");
                    code = json.getString("hym");

                    // Any status other than 1, for example 0 or 2, selects the failure layout.
                    updateView(status);
                } else {
                    showToast("网络异常");
                    updateView(0);
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                updateView(0);
            }
        });
        networkTask.execute("yyfid", yyfid
                , "userfid", JingTongApplication.instance.userFid
                , "sessionid", JingTongApplication.instance.sessonId
        );
    }

    /**
     * The animation is stopped first in every case. For example, a reply with status 1 shows the
     * success image and texts and makes tvCode and tvResultCodeTip2 visible, with tvCode holding
     * the hym value. Status 0 shows the failure image and hides both of those views.
     */
    private void updateView(int status) {
        stopAnimator();
        if (status == 1) {
            imgResult.setImageResource(R.mipmap.baomingchenggong);
            tvResultTip.setText("报名成功");
            tvResultCodeTip.setText("课程报名已成功，上课前需要向机构出示一下核验码确认身份");
            tvCode.setVisibility(View.VISIBLE);
            tvCode.setText(code);
            tvResultCodeTip2.setVisibility(View.VISIBLE);
        } else {
            imgResult.setImageResource(R.mipmap.vaomingshibai);
            tvResultTip.setText("报名失败");
            tvResultCodeTip.setText("该课程名额已领完，请留意活动的其他课程，下载菁童APP，关注更多活动");
            tvCode.setVisibility(View.GONE);
            tvResultCodeTip2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Return only closes this screen. Finish opens OrderManagementActivity, then finishes each
     * flow screen that still has a live static instance, then finishes itself.
     */
    @OnClick({R.id.user_info_img_return, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.btn_finish:
                Intent intent = new Intent(this, OrderManagementActivity.class);
                startActivity(intent);
                // The null checks skip any of these screens that has no instance set, for example
                // a screen that was never opened in this flow.
                if (WriteActivitiesApplyInfo.instance != null)
                    WriteActivitiesApplyInfo.instance.finish();
                if (WebViewForRollViewActivity.instance != null)
                    WebViewForRollViewActivity.instance.finish();
                if (ActivitiesViewActivyty.instance != null)
                    ActivitiesViewActivyty.instance.finish();
                if (ActivitiseLessonActivity.instance != null)
                    ActivitiseLessonActivity.instance.finish();
                if (ApplyRuleActivity.instance != null)
                    ApplyRuleActivity.instance.finish();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation if the screen closes before a reply has arrived.
        stopAnimator();
    }
}
