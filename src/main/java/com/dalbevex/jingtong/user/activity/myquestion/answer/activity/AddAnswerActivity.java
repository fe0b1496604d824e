/*
 * Lets the user write and publish a reply to an answer. The starting intent must carry an
 * AQMainInfo under the key "info", and its fid is sent as anfid. A MaxLengthWatcher on the text
 * box switches the publish button on and off, and the radio button sets the sfnm flag. Publishing
 * posts userfid, sessionid, anfid, sfnm and the content to /API/Question/wdplhf. On status 1 it
 * asks the open CheckMyAnswerListActivity to refresh its list and then closes.
 */
package com.dalbevex.jingtong.user.activity.myquestion.answer.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

public class AddAnswerActivity extends BaseActivity {
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.ed_answer)
    EditText ed_answer;
    @BindView(R.id.rb_choose)
    RadioButton rb_choose;

    private AQMainInfo info;
    /**
     * The radio listener only ever stores 0 or 1; the value is sent as a string, so an unchecked
     * button sends "0".
     */
    private int sfnm = 0;//是否匿名 0否 1是
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_add_answer;
    }

    private void initFindBar() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initFindBar();
        // Read once here and used by gotoPublish for the anfid parameter, so the caller must
        // supply this extra.
        info = (AQMainInfo) getIntent().getSerializableExtra("info");
        tv_title.setText("添加回答");
        img_return.setImageResource(R.mipmap.icon_aq_clear);
        btn_right.setText("发布");
        // The button starts in light green, the same colour the length listener uses when it
        // disables the button.
        btn_right.setTextColor(CommonUtil.getColor(R.color.light_green));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // The limit of 500 given to the watcher matches the 500 checked in the listener below.
        MaxLengthWatcher watcher = new MaxLengthWatcher(500, ed_answer);
        ed_answer.addTextChangedListener(watcher);
        watcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // The button is enabled only while fewer than 500 characters are counted. With
                // textNum 499, 500 - 499 = 1 > 0, so it is enabled; with 500 the result is 0 and
                // it is disabled. Before the first text change, the button keeps the state set in
                // the layout.
                if (500 - textNum > 0) {
                    btn_right.setEnabled(true);
                    btn_right.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                } else {
                    btn_right.setEnabled(false);
                    btn_right.setTextColor(CommonUtil.getColor(R.color.light_green));
                }
            }
        });
        rb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sfnm = 1;
                } else {
                    sfnm = 0;
                }
            }
        });
    }

    @OnClick({R.id.user_info_img_return,R.id.user_info_btn_right})
    public void OnClickView(View view) {
        // Both bound views share this handler, so the view id decides which branch runs.
        if (view.getId() == R.id.user_info_img_return) {
            finish();
        } else if (view.getId() == R.id.user_info_btn_right) {
            gotoPublish();
        }
    }

    /**
     * API：/API/Question/wdplhf
     * 功能：我的评论回复
     * 参数：
     * &userfid=用户fid&sessionid=用户sessionID&anfid=回答fid&sfnm=是否匿名&content=回复内容
     */
    private void gotoPublish() {
        String content = ed_answer.getText().toString();
        NetworkTask reqcommend = new NetworkTask(AddAnswerActivity.this, "/API/Question/wdplhf", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                BaseResult baseResult = JSON.parseObject(resultDate, new TypeReference<BaseResult>() {
                });

                // Status 1 means success. The server's msg is shown as a toast in both branches.
                if (baseResult.getStatus() == 1) {
                    showToast(baseResult.getMsg());
                    // The screen closes only when the comment list screen and its ptrRec are both
                    // still present. Otherwise the toast shows and this screen stays open.
                    if (CheckMyAnswerListActivity.instance != null){
                        if (CheckMyAnswerListActivity.instance.ptrRec != null){
                            CheckMyAnswerListActivity.instance.ptrRec.onRefresh();
                            finish();
                        }
                    }
                } else {
                    showToast(baseResult.getMsg());
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
            }
        });
        // Parameters go as alternating name and value strings. userfid and sessionid are read from
        // JingTongApplication.instance at the moment of sending.
        reqcommend.execute(new String[]{"userfid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId, "anfid", info.getFid(), "sfnm", sfnm+"", "content", content});
    }
}
