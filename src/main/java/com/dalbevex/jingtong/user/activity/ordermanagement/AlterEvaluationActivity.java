/*
 * Lets the user rewrite the text of an existing order evaluation and submit it. The order arrives
 * as a serializable intent extra, read during view setup. The edit box is capped at 255 characters
 * by a watcher whose callback updates a counter and toggles the publish button. Publishing posts
 * the new text along with the order's fid and its current pjxj value. A status of 1 broadcasts an
 * order-refresh event and closes the screen.
 */
package com.dalbevex.jingtong.user.activity.ordermanagement;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.OrderInfo;

import org.greenrobot.eventbus.EventBus;

public class AlterEvaluationActivity extends BaseActivity {
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    private OrderInfo info;

    /**
     * Sizes the header spacer to the status bar height so content starts below the system bar;
     * before KitKat the spacer keeps its layout-defined state.
     */
    private void initFindBar(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    /**
     * gotoPublish reads info, so this runs in initView, before any click can trigger a publish.
     */
    private void getBundleData(){
        info = (OrderInfo)getIntent().getSerializableExtra("info");
    }
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_alter_evaluation;
    }

    @Override
    protected void initView() {
        initFindBar();
        getBundleData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The watcher enforces the 255-character cap on ed_content and reports the current length
        // through the listener set below.
        MaxLengthWatcher maxLengthWatcher
                = new MaxLengthWatcher(255, ed_content);
        ed_content.addTextChangedListener(maxLengthWatcher);
        maxLengthWatcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // For example, typing 12 characters shows "12/255" and enables publish; clearing
                // the box to 0 disables it and greys its colour.
                tv_text_num.setText(textNum+"/255");
                if(textNum>0){
                    tv_publish.setEnabled(true);
                    tv_publish.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                }else{
                    tv_publish.setEnabled(false);
                    tv_publish.setTextColor(CommonUtil.getColor(R.color.light_green));
                }
            }
        });
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPublish();
            }
        });
    }
    private void gotoPublish(){
        // The text is sent exactly as typed, with no trimming, so a box containing only spaces
        // still counts as content.
        String content = ed_content.getText().toString();
        new NetworkTask(this, "/API/Pjxxb/xgpj "
                , new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                BaseResult<String> baseResult = JSON.parseObject(resultDate, new TypeReference<BaseResult<String>>() {
                });
                // Only status 1 counts as success; the server's message is toasted in every parsed
                // outcome, including failures.
                if (baseResult.getStatus() == 1) {
                    // The event is posted before finish so that listening screens reload the order
                    // list with the changed evaluation.
                    EventBus.getDefault().post(EventStatuTag.REFRESHORDER);
                    finish();
                }
                showToast(baseResult.getMsg());
            }

            @Override
            public void onException(Context context, HttpResult httpResult) {

            }
        }).execute("userfid", JingTongApplication.instance.userFid
                ,"sessionid",JingTongApplication.instance.sessonId
                   ,"fid",info.getFid()
                   ,"pjxj",String.valueOf(info.getPjxj())
                   ,"pjnr",content);

    }

}
