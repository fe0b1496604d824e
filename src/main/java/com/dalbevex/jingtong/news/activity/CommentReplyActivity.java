/*
 * Lets the user write a reply to a comment and post it. The id of the comment being replied to
 * comes from the intent extra "replyId". The reply button rejects a blank text, then sends it with
 * the current user's fid, session id and nickname from the application object. A response with
 * status 1 closes the screen, and the return icon closes it without sending.
 */
package com.dalbevex.jingtong.news.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

/**
 * 评论回复
 */
public class CommentReplyActivity extends BaseActivity {


    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Id of the comment being replied to. It is empty when the extras lack the key and stays null
     * when there are no extras, in which case the activity finishes.
     */
    private String replyId;

    @Override
    protected int getLayoutRsid() {
        return R.layout.comment_reply_activity;
    }

    private void initFindBar() {
        // On KitKat and later the spacer is given the status-bar height, as in the other screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams para;
            para = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            para.height = StatusBarUtil.getStatusBarHeight(this);//获取到状态栏的高度
            emptyHead.setLayoutParams(para);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initFindBar();

        Bundle bundle=getIntent().getExtras();
        // With no extras there is nothing to reply to, so the activity closes; finish() only
        // schedules the close, so initView still returns normally.
        if(bundle!=null){
            replyId=bundle.getString("replyId","");
        }else {
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.iv_return)
    public void onIvReturnClicked() {
        finish();
    }

    /**
     * 回复
     *
     */
    @OnClick(R.id.tv_reply)
    public void onTvReplyClicked() {
        // etContent is null once the bindings are cleared, and this check guards against that.
        if(etContent!=null){
            if (StringUtil.nil(etContent.getText().toString())) {
                ToastUtil.showToast(this, "回复内容为空！");
            }else {
                NetworkTask task = new NetworkTask(this,
                        "/API/Pjxxb/hf",
                        new NetworkTask.OnRequestListener() {
                            @Override
                            public void onSuccess(Context context, String resultDate) {
                                // A status other than 1 shows nothing and keeps the screen open;
                                // only a null parse result shows the failure toast.
                                ResultInfo<String> resultInfo = JSON.parseObject(resultDate,
                                        new TypeReference<ResultInfo<String>>() {
                                        });
                                if (resultInfo != null) {
                                    if(resultInfo.getStatus() == 1){
                                        ToastUtil.showToast(context, "评论成功");
                                        finish();
                                    }
                                } else {
                                    ToastUtil.showToast(context, "回复失败，请检查网络是否正常。");
                                }
                            }

                            @Override
                            public void onException(Context context, HttpResult result) {
                                ToastUtil.showToast(context,"回复失败，请检查网络是否正常。");
                            }
                        }
                );
                // Parameters go as alternating name/value pairs. pjbfid carries replyId, while fid
                // carries the current user's fid, not the comment's.
                task.execute("pjbfid",replyId,
                        "content",etContent.getText().toString(),
                        "fid",JingTongApplication.instance.userFid,
                        "sessionid",JingTongApplication.instance.sessonId,
                        "nickname",JingTongApplication.instance.nickName
                );
            }
        }
    }
}
