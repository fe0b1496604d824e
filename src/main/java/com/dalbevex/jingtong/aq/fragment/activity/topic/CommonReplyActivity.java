/*
 * Lets a logged-in user post a text reply to a topic passed in as the TopicInfo extra. The publish
 * button starts disabled, and a MaxLengthWatcher set up with 1000 on the edit field enables it,
 * changing its colour, whenever it reports a non-zero count. Pressing publish either shows the
 * login prompt or sends the user's fid, session id, the topic's fid and the text to /API/htb/hfpl.
 * On status 1 the app-wide handler, if one is set, receives message 103 and the screen closes; the
 * server's message is shown in either case.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

public class CommonReplyActivity extends BaseActivity {
    @BindView(R.id.btn_publish)
    Button btn_publish;
    @BindView(R.id.btn_return)
    Button btn_return;
    @BindView(R.id.ed_content)
    EditText ed_content;
    private TopicInfo info;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_common_reply;
    }

    private void initFindBar(){
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(params);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initView() {
        initFindBar();
        // The extra key here is "TopicInfo", and toPublish sends its fid as plfid, so the caller
        // must supply it.
        info = (TopicInfo) getIntent().getSerializableExtra("TopicInfo");
        // The button stays disabled until the watcher reports at least one character, so an empty
        // reply cannot be sent.
        btn_publish.setEnabled(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

        MaxLengthWatcher watcher = new MaxLengthWatcher(1000, ed_content);
        watcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // When textNum drops back to 0, for example after the field is cleared, publishing
                // is disabled again and the light colour comes back.
                if(textNum >0){
                    btn_publish.setEnabled(true);
                    btn_publish.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                }else{
                    btn_publish.setEnabled(false);
                    btn_publish.setTextColor(CommonUtil.getColor(R.color.light_green));
                }
            }
        });
        ed_content.addTextChangedListener(watcher);

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPublish();
            }
        });

    }

    private void toPublish(){
        // When the user is not logged in, only LoginTipUtil is constructed and no request is sent.
        if(!JingTongApplication.instance.isLogin){
            new LoginTipUtil(this);
        }else {
            String content = ed_content.getText().toString();
            NetworkTask networkTask = new NetworkTask(CommonReplyActivity.this, "/API/htb/hfpl", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultInfo rs = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                    });
                    if(rs != null){
                        if(rs.getStatus() == 1){
                           // The handler may be unset, so it is checked before message 103 is
                           // sent.
                           if(JingTongApplication.instance.getInstanceHandler() != null)
                                JingTongApplication.instance.getInstanceHandler().sendEmptyMessage(103);
                            finish();
                       }
                        // The toast appears for status 1 and for any other status, so the server's
                        // message reaches the user either way. A null parse result shows nothing.
                        showToast(rs.getMsg());
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    showToast("网络请求异常");
                }
            });
            // The content is sent exactly as typed, and login state is read from the application
            // instance at the moment of sending.
            networkTask.execute("userfid",JingTongApplication.instance.userFid,"sessionid",JingTongApplication.instance.sessonId,"plfid",info.getFid(),"content",content);
        }
    }
}
