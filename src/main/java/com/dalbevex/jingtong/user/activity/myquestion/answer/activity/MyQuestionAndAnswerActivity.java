/*
 * Shows the user's questions and answers as two tabs, each a MyQuestionAndAnswerFragment built
 * with argument 1 or 2. initData opens a loading dialog, and only message 101 arriving on the
 * public handler closes it; outside code reaches that handler through the static instance field.
 * onDestroy drops pending messages, releases the dialog and clears instance.
 */
package com.dalbevex.jingtong.user.activity.myquestion.answer.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.layout.MyProgressBarDialog;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.user.adapter.MyPagerAdapter;
import com.dalbevex.jingtong.user.fragment.myquestion.answer.MyQuestionAndAnswerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答：我的提问、我的回答
 */
public class MyQuestionAndAnswerActivity extends BaseActivity {

    /**
     * Set in initView and nulled in onDestroy, so outside code using it to reach handler must
     * check for null once the activity is gone.
     */
    public static MyQuestionAndAnswerActivity instance = null;

    private LinearLayout emptyHead;
    private TextView tv_title;
    private Button btn_right;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Order must match the fragments in initViewPager: index 0 labels argument 1 and index 1
     * labels argument 2.
     */
    private String[] tabTitles = new String[]{"我的提问", "我的回答"};
    /**
     * Null until initData runs, which is why handleMessage and onDestroy check it.
     */
    private MyProgressBarDialog loadingDialog;

    /**
     * 列表加载完后由MyQuestionAndAnswerFragment发101，关闭加载框
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // Closes only a dialog that is showing, so a repeated 101 does nothing.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.closeDialog();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_my_question_and_answer;
    }

    @Override
    protected void initView() {
        instance = this;
        // Views are looked up by hand here and must be found before initFindBar and initViewPager
        // use them.
        emptyHead = (LinearLayout) findViewById(R.id.empty_head);
        tv_title = (TextView) findViewById(R.id.user_info_tv_title);
        btn_right = (Button) findViewById(R.id.user_info_btn_right);
        tabLayout = (TabLayout) findViewById(R.id.my_qa_tl);
        viewPager = (ViewPager) findViewById(R.id.my_qa_vp);
        initFindBar();
        tv_title.setText("我的问答");
        // The shared title bar's right button is hidden on this screen.
        btn_right.setVisibility(View.GONE);
        initViewPager();
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(MyQuestionAndAnswerFragment.newInstance(1));
        listFragment.add(MyQuestionAndAnswerFragment.newInstance(2));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), listFragment));
        // setupWithViewPager rebuilds the tabs from the adapter, and MyPagerAdapter supplies no
        // page titles, so the text is set afterwards. getTabAt returns null for an index past the
        // last tab, so the title array must not be longer than the fragment list.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    @Override
    protected void initData() {
        loadingDialog = new MyProgressBarDialog(this);
        loadingDialog.showDialog();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.user_info_img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages stops a late 101 from touching a dialog that has already been
        // released.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.onDestroyDialog();
        }
        // Cleared so the static field does not keep the destroyed activity reachable.
        instance = null;
    }
}
