/*
 * Shows a single message passed in the intent as a serializable MessageInfo under the key info.
 * initView sizes the header to the status bar, reads the message, hides the right-hand title
 * button, and fills in the title and the body. The return icon closes the screen.
 */
package com.dalbevex.jingtong.user.activity.mymessage;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.user.domain.MessageInfo;

/**
 * 消息详情
 */

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    private MessageInfo info;


    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_message_detail;
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentData() {
        // getIntentData must run before the title and content are set. If the extra is absent,
        // info stays null and the getter calls in initView fail.
        info = (MessageInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initView() {
        initFindBar();
        getIntentData();

        btn_right.setVisibility(View.GONE);
        // The title uses the type description first, falls back to the message title, and is left
        // blank when both are null.
        if (info.getTypedescript() != null) {
            tv_title.setText(info.getTypedescript());
        } else if (info.getTitle() != null) {
            tv_title.setText(info.getTitle());
        } else {
            tv_title.setText("");
        }
        if (info.getContent() != null) {
            String content = info.getContent();
            // The content is rendered as HTML, so tags format the text instead of appearing
            // literally. A null body shows a placeholder instead.
            tvContent.setText(Html.fromHtml(content));
        } else {
            tvContent.setText("内容为空");
        }

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.user_info_img_return)
    public void onReturnClick(View view) {
        finish();
    }

}
