/*
 * Lists users who can be invited to answer a question, shown in a vertical RecyclerView under a
 * tip bar that can be dismissed. The toolbar hides its right button and shows a search icon. The
 * list holds ten UserInfo objects made with the no-argument constructor. Each item's button
 * callback shows a toast. The tip-cancel and return clicks arrive through onViewClicked.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.InviteToAnswerQuestionRecyclerViewAdapter;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.user.domain.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请回答问题
 */
public class AQInviteToAnswerQuestionActivity extends BaseActivity {
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_search)
    ImageView btn_search;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.rl_invite_tip)
    RelativeLayout rl_invite_tip;
    @BindView(R.id.tv_invite_tip)
    TextView tv_invite_tip;
    @BindView(R.id.img_cancle_tip)
    ImageView img_cancle_tip;
    @BindView(R.id.aq_recyclerView)
    RecyclerView recView;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_aqinvite_to_answer_question;
    }

    @Override
    protected void initView() {
        initFindBar();
        // The title comes from the invite_people string resource through CommonUtil.
        toolbar_title.setText(CommonUtil.getString(R.string.invite_people));
        // In the shared toolbar, the right button is hidden and the search icon shown in its
        // place.
        btn_right.setVisibility(View.GONE);
        btn_search.setVisibility(View.VISIBLE);
        initRecView();

    }

    private void initRecView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recView.setLayoutManager(layoutManager);
        List<UserInfo> userInfoList = new ArrayList<>();
        // Counts from 10 down to 1, adding ten entries; the counter itself is not stored in them.
        for (int i = 10; i > 0; i--) {
            userInfoList.add(new UserInfo());
        }
        InviteToAnswerQuestionRecyclerViewAdapter adapter = new InviteToAnswerQuestionRecyclerViewAdapter(this,userInfoList);
        recView.setAdapter(adapter);
        // The callback receives the position, the holder and the user. This one ignores all three
        // and shows a toast.
        adapter.setOnBtnClickListener(new InviteToAnswerQuestionRecyclerViewAdapter.OnBtnClickListener() { //点击按钮回调
            @Override
            public void onBtnClick(int pos , InviteToAnswerQuestionRecyclerViewAdapter.MyHolder holder, UserInfo mUserInfo) {
                showToast("发送邀请");
            }
        });
    }

    /**
     * From KitKat on, sizes the empty_head spacer to the status bar height and shows it. Its
     * parent must be a LinearLayout for the cast.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)emptyHead.getLayoutParams();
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

    }

    /**
     * GONE removes the tip bar from layout entirely, so the list moves up into its space.
     */
    @OnClick({R.id.img_cancle_tip, R.id.user_info_img_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancle_tip:
                rl_invite_tip.setVisibility(View.GONE);
                break;
            case R.id.user_info_img_return:
                finish();
                break;
        }
    }
}
