/*
 * Lists help topics as five tappable rows and opens each one in NormalProblemDetailActivity with a
 * matching address and title. initData fills the address list in a fixed order whose positions
 * line up with the rows handled in onViewClicked, so a row click needs initData to have run.
 * initView sets the page title, hides the right title-bar button and stores the activity in the
 * static instance field.
 */
package com.dalbevex.jingtong.user.activity.normalproblem;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class NormalproblemActivity extends BaseActivity {

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    /**
     * Static reference set to this activity in initView, reachable from other classes without an
     * intent.
     */
    public static NormalproblemActivity instance = null;
    /**
     * Topic addresses at positions 0 to 4, matching the login, lesson, order, news and aq rows in
     * that order.
     */
    private List<String>urls;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_normalproblem;
    }
    @Override
    protected void initView() {
        initFindBar();
        instance=this;
        tv_title.setText(CommonUtil.getString(R.string.normal_problem));
        btn_right.setVisibility(View.GONE);
    }
    /**
     * Same status-bar spacer sizing as the detail screen: only on KitKat and later is the header
     * given the status bar height and shown.
     */
    private void initFindBar(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initData() {
        // Order matters, because onViewClicked reads these by position; inserting or reordering
        // entries changes which page each row opens.
        urls = new ArrayList<>();
        urls.add("http://www.helpdesk.example/API/User/zcdl");
        urls.add("http://www.helpdesk.example/API/User/kecheng");
        urls.add("http://www.helpdesk.example/API/User/dingdan");
        urls.add("http://www.helpdesk.example/API/User/zixun");
        urls.add("http://www.helpdesk.example/API/User/wenda");
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Each row passes its list entry as the "url" extra and a string resource as the "title"
     * extra; for example, tapping ll_news sends urls.get(3) with normal_news. The return arrow
     * just finishes.
     */
    @OnClick({R.id.user_info_img_return, R.id.ll_login, R.id.ll_lesson, R.id.ll_order, R.id.ll_news, R.id.ll_aq})
    public void onViewClicked(View view) {
            Intent intent ;
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.ll_login:
                intent = new Intent(this,NormalProblemDetailActivity.class);
                intent.putExtra("url",urls.get(0));
                intent.putExtra("title",CommonUtil.getString(R.string.normal_login));
                startActivity(intent);
                break;
            case R.id.ll_lesson:
                intent = new Intent(this,NormalProblemDetailActivity.class);
                intent.putExtra("url",urls.get(1));
                intent.putExtra("title",CommonUtil.getString(R.string.normal_lesson));
                startActivity(intent);
                break;
            case R.id.ll_order:
                intent = new Intent(this,NormalProblemDetailActivity.class);
                intent.putExtra("url",urls.get(2));
                intent.putExtra("title",CommonUtil.getString(R.string.normal_order));
                startActivity(intent);
                break;
            case R.id.ll_news:
                intent = new Intent(this,NormalProblemDetailActivity.class);
                intent.putExtra("url",urls.get(3));
                intent.putExtra("title",CommonUtil.getString(R.string.normal_news));
                startActivity(intent);
                break;
            case R.id.ll_aq:
                intent = new Intent(this,NormalProblemDetailActivity.class);
                intent.putExtra("url",urls.get(4));
                intent.putExtra("title",CommonUtil.getString(R.string.normal_aq));
                startActivity(intent);
                break;
        }
    }
}
