/*
 * Shows the confirmation screen after feedback is sent. It sets the title, hides the right-hand
 * button, sizes a spacer to the status bar height and closes when the return image is tapped. The
 * annotated view fields must be bound before initView and initEvent run, since both dereference
 * them.
 */
package com.dalbevex.jingtong.user.activity.feedback;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;

public class SuggestionFeedBackSuccessActivity extends BaseActivity {
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_suggestion_feed_back_success;
    }

    @Override
    protected void initView() {
        initFindBar();
        btn_right.setVisibility(View.GONE);
        tv_title.setText(CommonUtil.getString(R.string.feed_back));

    }

    private void initFindBar() {
        // On KITKAT and later, the empty_head spacer is made exactly as tall as the status bar and
        // then shown, so the title bar sits below the status bar. The cast assumes the spacer's
        // layout params are LinearLayout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
