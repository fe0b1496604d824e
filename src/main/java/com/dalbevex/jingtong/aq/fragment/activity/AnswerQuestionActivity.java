/*
 * Lets the user write an answer to one question and publish it. The question arrives as a
 * serialized intent extra, and only its title is shown. A watcher on the text field enables the
 * publish button only while the field has text. Publishing disables the button, checks login and
 * emptiness, then posts the content and rb_flag to "/API/Question/hdwt". On success it posts a
 * refresh event and closes; on a failed status or exception the button is enabled again.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import org.greenrobot.eventbus.EventBus;

public class AnswerQuestionActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.answer_question_tv_title)
    TextView tv_title;
    @BindView(R.id.answer_question_ed_content)
    EditText ed_content;
    private AQMainInfo info;
    @BindView(R.id.answer_question_rb_choose)
    RadioButton rb_choose;
    /**
     * Either 0 or 1. It starts at 0, is toggled by hand on each click of rb_choose, and is sent as
     * the sfnm parameter.
     */
    private int rb_flag;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_answer_question;
    }

    private void getBundleData() {
        info = (AQMainInfo) getIntent().getSerializableExtra("AQInfo");
    }

    @Override
    protected void initView() {
        // Runs first so that info is set before the title is read. A missing extra only leaves the
        // title blank here.
        getBundleData();
        initFindBar();
        toolbar_title.setText(CommonUtil.getString(R.string.answer));
        img_return.setImageResource(R.mipmap.icon_aq_clear);
        btn_right.setText(CommonUtil.getString(R.string.publish));
        // The grey text marks publish as inactive until the watcher reports some text.
        btn_right.setTextColor(CommonUtil.getColor(R.color.text_light_gray));
        if (info != null) {
            tv_title.setText(info.getTitle());
        }
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            //将顶部占位视图高度设为状态栏高度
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
        // The watcher is built with 500 and the content field, and its callback receives a text
        // count.
        MaxLengthWatcher mlw = new MaxLengthWatcher(500, ed_content);
        ed_content.addTextChangedListener(mlw);
        mlw.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // A count of 0 disables publish and greys it; any positive count enables it and
                // turns it black.
                if (textNum > 0) {
                    btn_right.setEnabled(true);
                    btn_right.setTextColor(CommonUtil.getColor(R.color.text_black));
                } else {
                    btn_right.setEnabled(false);
                    btn_right.setTextColor(CommonUtil.getColor(R.color.text_light_gray));
                }
            }
        });
    }

    @OnClick({R.id.user_info_btn_right, R.id.user_info_img_return, R.id.answer_question_rb_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_btn_right:
                // Disabled before sending so a second tap cannot post twice while the request is
                // pending. The response handlers enable it again.
                btn_right.setEnabled(false);
                toPublish();
                break;
            case R.id.answer_question_rb_choose:
                // A RadioButton checks itself on click but never unchecks, so the checked state is
                // forced from rb_flag to make it toggle.
                if (rb_flag == 1) {
                    rb_choose.setChecked(false);
                    rb_flag = 0;
                } else {
                    rb_choose.setChecked(true);
                    rb_flag = 1;
                }
                break;
            case R.id.user_info_img_return:
                finish();
                break;
        }
    }

    /**
     * 发布对问题的回答
     */
    private void toPublish() {
        if (!JingTongApplication.instance.isLogin) {
            new LoginTipUtil(this);
        } else {
            String str_content = ed_content.getText().toString();
            // Whitespace-only text passes this check and is sent.
            if (str_content != null && !str_content.equals("")) {
                NetworkTask task = new NetworkTask(this, "/API/Question/hdwt", new NetworkTask.OnRequestListener() {
                    @Override
                    public void onSuccess(Context context, String resultDate) {
                        ResultListInfo result = JSON.parseObject(resultDate, new TypeReference<ResultListInfo>() {
                        });
                        // Status 1 posts REFRESHORDER so subscribers reload, then closes this
                        // screen.
                        if (result.getStatus() == 1) {
                            showToast("发布成功！");
                            //通知刷新页面
                            EventBus.getDefault().post(EventStatuTag.REFRESHORDER);
                            finish();
                        } else {
                            showToast("发布失败！请重试...");
                        }
                        btn_right.setEnabled(true);
                    }

                    @Override
                    public void onException(Context context, HttpResult result) {
                        showToast("网络请求异常");
                        btn_right.setEnabled(true);
                    }
                });
                // qfid carries the question's fid, and rb_flag goes as "0" or "1".
                task.execute("userfid", JingTongApplication.instance.userFid, "sessionid",
                        JingTongApplication.instance.sessonId, "qfid", info.getFid(), "content", str_content, "sfnm", rb_flag + "");
            } else {
                showToast("内容不能为空");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
