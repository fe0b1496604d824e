/*
 * Lets a logged-in user write and publish a question with a title, a description, a flag toggled
 * by a radio button (sent as sfnm) and a category picked on ChooseQuestionTypeActivity. The
 * category first arrives as a serialized EventMsg extra named "event". EventBus later replaces it
 * with the EventMsg posted when the type screen closes. initView registers for those events and
 * onDestroy unregisters. Publishing disables the right-hand button, checks login, title and
 * category in that order, then sends every field to "/API/Question/tjwt" through NetworkTask and
 * re-enables the button when a check stops it or the request returns.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.content.Context;
import android.content.Intent;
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
import com.dalbevex.jingtong.aq.fragment.event.EventMsg;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.ContainsEmojiEditText;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity名称：提问
 * Function:
 */
public class AskQuestActivity extends BaseActivity {

    private final static String TAG = AskQuestActivity.class.getSimpleName();
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ask_a_question_tv_title)
    ContainsEmojiEditText ed_title;
    @BindView(R.id.ask_a_question_tv_tip)
    TextView tv_tip;
    @BindView(R.id.ask_a_question_ed_content)
    EditText ed_content;
    @BindView(R.id.ask_a_question_rb_choose)
    RadioButton rb_choose;
    @BindView(R.id.ll_choose_type)
    LinearLayout ll_choose_type;
    @BindView(R.id.tv_count_text_num)
    TextView tv_count_text_num;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Shown while the publish request runs; created in initView and released in onDestroy.
     */
    private MyProgressBarDialog progressBarDialog;
    /**
     * Holds 0 or 1, mirrors the checked state onViewClicked sets on rb_choose, and is the value
     * sent as sfnm.
     */
    private int rb_flag = 0;
    /**
     * Category sent with the request. It starts as the intent extra and is replaced by each
     * EventMsg posted to onEvent; toPublish refuses to send while it is null.
     */
    private EventMsg eventMsg;
    /**
     * Handed to ChooseQuestionTypeActivity so it can preselect the current type and label; onEvent
     * copies new choices into it in place.
     */
    private EventMsg classifyEvent;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_ask_a_question;
    }

    /**
     * Registration here is paired with unregister in onDestroy. The type line shows the incoming
     * category's label description, or stays blank when no extra was passed.
     */
    @Override
    protected void initView() {
        //EventBus总线
        EventBus.getDefault().register(this);
        initFindBar();
        getIntentData();
        progressBarDialog = new MyProgressBarDialog(this);
        progressBarDialog.setMessage("正在发布..");
        //设置标题
        toolbar_title.setText(CommonUtil.getString(R.string.quest));
        img_return.setImageResource(R.mipmap.icon_aq_clear);
        btn_right.setText(CommonUtil.getString(R.string.publish));
        if (classifyEvent != null) {
            tv_type.setText(classifyEvent.getLabeldescript());
        } else {
            tv_type.setText("");
        }
    }

    /**
     * 接收事件
     */
    private void getIntentData() {
        // Null when the starting intent has no "event" extra.
        classifyEvent = (EventMsg) getIntent().getSerializableExtra("event");
        // Both fields start as the same reference, so in-place edits to classifyEvent are seen
        // through eventMsg until onEvent points eventMsg at a new object.
        eventMsg = classifyEvent;
    }

    private void initFindBar() {
        // On API 19 and above the emptyHead placeholder is sized to the status bar height and made
        // visible, pushing the toolbar below the status bar; on older versions it is left as the
        // layout defines it.
        if (Build.VERSION.SDK_INT >= 19) {//更改标题栏背景位置
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            lp.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(lp);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread because it updates tv_type. The label description is shown, with the
     * type description as fallback when StringUtil.nil reports the label description empty. All
     * four fields are then copied into classifyEvent so reopening the type screen preselects this
     * choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg traySendTotalEvent) {
        eventMsg = traySendTotalEvent;
        if (StringUtil.nil(traySendTotalEvent.getLabeldescript())) {
            tv_type.setText(traySendTotalEvent.getTypedescript());
        } else {
            tv_type.setText(traySendTotalEvent.getLabeldescript());
        }

        if (traySendTotalEvent != null) {
            classifyEvent.setType(traySendTotalEvent.getType());
            classifyEvent.setTypedescript(traySendTotalEvent.getTypedescript());
            classifyEvent.setLabel(traySendTotalEvent.getLabel());
            classifyEvent.setLabeldescript(traySendTotalEvent.getLabeldescript());
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * MaxLengthWatcher caps the title at 48 characters and the content at 255, and reports the
     * current length to the listeners set below.
     */
    @Override
    protected void initEvent() {
        //输入最大长度TextWatcher类的引用
        MaxLengthWatcher title_watcher = new MaxLengthWatcher(48, ed_title);
        ed_title.addTextChangedListener(title_watcher);
        //输入最大长度TextWatcher类的引用
        MaxLengthWatcher content_watcher = new MaxLengthWatcher(255, ed_content);
        ed_content.addTextChangedListener(content_watcher);
        title_watcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // The hint under the title is visible only while the title is empty.
                if (textNum > 0) {
                    tv_tip.setVisibility(View.GONE);
                } else {
                    tv_tip.setVisibility(View.VISIBLE);
                }
            }
        });

        content_watcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // For example, 12 characters shows "12/255". The 255 here is written apart from
                // the limit passed to content_watcher, so both must change together.
                tv_count_text_num.setText(textNum + "/" + "255");
            }
        });
    }

    /**
     * One handler for the four bound clickable views, dispatched on view id.
     */
    @OnClick({R.id.user_info_btn_right, R.id.user_info_img_return, R.id.ask_a_question_rb_choose, R.id.ll_choose_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_type:
                Intent intent = new Intent(this, ChooseQuestionTypeActivity.class);
                // With no category yet, a default EventMsg is kept in classifyEvent so the type
                // screen gets a non-null extra. eventMsg stays null until that screen posts a
                // choice.
                if (classifyEvent == null) {
                    classifyEvent = new EventMsg("", 1, 1, "");
                }
                intent.putExtra("event", classifyEvent);
                startActivity(intent);
                break;
            case R.id.ask_a_question_rb_choose: //切换选中状态
                // rb_flag, not the RadioButton's own state, decides the toggle, so tapping a
                // checked button unchecks it. The flag is what gets sent.
                if (rb_flag == 1) {
                    rb_choose.setChecked(false);
                    rb_flag = 0;
                } else {
                    rb_choose.setChecked(true);
                    rb_flag = 1;
                }
                break;
            case R.id.user_info_img_return: //返回
                AskQuestActivity.this.finish();
                break;
            case R.id.user_info_btn_right: //发布
                //防止快速点击
                btn_right.setEnabled(false);
                toPublish();
                break;
        }
    }

    /**
     * 发布
     */
    private void toPublish() {
        if (!JingTongApplication.instance.isLogin) {
            // LoginTipUtil is constructed only for its effect; the instance is not kept.
            new LoginTipUtil(this);
            btn_right.setEnabled(true);
            return;
        }
        //标题
        String str_title = ed_title.getText().toString();
        if (StringUtil.nil(str_title)) {
            showToast("问题不能为空");
            btn_right.setEnabled(true);
            return;
        }
        //描述
        String str_content = ed_content.getText().toString();
        // A null eventMsg here means no category came in the intent and none was posted back from
        // the type screen.
        if (eventMsg == null) {
            showToast("请描述你的问题");
            btn_right.setEnabled(true);
        } else {
            if (progressBarDialog != null) {
                progressBarDialog.showDialog();
            }
            // Parameters go as alternating name and value strings. Numeric fields become strings
            // by appending "", so rb_flag is sent as "0" or "1".
            new NetworkTask(this, "/API/Question/tjwt", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultListInfo re = JSON.parseObject(resultDate, new TypeReference<ResultListInfo>() {
                    });
                    // Status 1 shows success and closes the screen. Any other status keeps the
                    // form filled for another try.
                    if (re.getStatus() == 1) {
                        showToast("发布成功！");
                        AskQuestActivity.this.finish();
                    } else {
                        showToast("发布失败！请重试...");
                    }

                    // The dialog is closed and the button re-enabled on both outcomes, including
                    // after finish has been called.
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.closeDialog();
                    }
                    btn_right.setEnabled(true);
                }

                @Override
                public void onException(Context context, HttpResult httpResult) {
                    showToast("网络请求异常");
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.closeDialog();
                    }
                    btn_right.setEnabled(true);
                }
            }).execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId
                    , "type", eventMsg.getType() + "", "typedescript", eventMsg.getTypedescript() + "", "label"
                    , eventMsg.getLabel() + "", "labeldescript", eventMsg.getLabeldescript(), "title", str_title, "content"
                    , str_content, "sfnm", rb_flag + "");
        }
    }

    /**
     * Unregistering pairs with the registration in initView, and the dialog created there is
     * released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (progressBarDialog != null) {
            progressBarDialog.onDestroyDialog();
        }
    }
}
