/*
 * Presents four stage pages in a ViewPager with a matching row of tabs, and returns the picked
 * stage and grade to the caller. Pages report a pick through onSelected and clear it through
 * onUnSelected; these toggle the selected state of the commit text, which acts as the enable flag.
 * Committing saves the values locally, returns them with RESULT_OK, sends them to the server,
 * posts a grade-change event on EventBus and finishes. The return arrow finishes with
 * RESULT_CANCELED.
 */
package com.dalbevex.jingtong.index.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.fragment.StageHSFragment;
import com.dalbevex.jingtong.index.fragment.StageMSFragment;
import com.dalbevex.jingtong.index.fragment.StagePSFragment;
import com.dalbevex.jingtong.index.fragment.StageXQFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Index_阶段级选择
 */

public class IndexStageChoiceActivity extends BaseActivity {
    /**
     * Only the length of this array is read, to decide how many tabs to create. Its order must
     * match the titles below and the fragments built in initPage, because tab index i and page
     * index i are synced by number.
     */
    private Class[] tabFragmentCls = {StageXQFragment.class, StagePSFragment.class, StageMSFragment.class,StageHSFragment.class};
    //tab_Name
    private String[] tabFragmentTitles = {"学前","小学","初中", "高中"};

    public String sStage;
    public String sGrade;
    private LinearLayout emptyHead;

    private FragmentTabHost fragmentTabHost;
    private ViewPager viewPager;//切换页面
    private LayoutInflater layoutInflater;
    private List<Fragment> tabFragmets = new ArrayList<>();
    private ImageView iv_return;
    private TextView tv_commit;

    private void initFindBar() {
        // 状态栏高度占位
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(params);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.index_stage_choice_activity;
    }

    @Override
    protected void initView() {
        emptyHead= (LinearLayout) findViewById(R.id.empty_head);
        initFindBar();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Page and tab are kept in step both ways: a swipe selects the tab with the same index,
        // and a tab change moves the pager to that index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                fragmentTabHost.setCurrentTab(position);//显示对应的菜单页面tab
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutInflater = LayoutInflater.from(this);
        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.viewPager);
        //切换tab时同步ViewPager页面
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tab) {
                viewPager.setCurrentItem(fragmentTabHost.getCurrentTab());
            }
        });

        for (int i = 0; i < tabFragmentCls.length; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(tabFragmentTitles[i]).setIndicator(getTabItemView(i));
            // Each tab is added with the plain Fragment class and no arguments. The real page
            // fragments come from the pager adapter set up in initPage.
            fragmentTabHost.addTab(tabSpec, Fragment.class, null);
            fragmentTabHost.setTag(i);
        }
        iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                IndexStageChoiceActivity.this.finish();
            }
        });
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state is the only gate. It is true only between an onSelected call
                // and the next onUnSelected, so a tap with no pick does nothing.
                if(tv_commit.isSelected()){

                    Intent sendIntent = new Intent();
                    //阶段和年级
                    sendIntent.putExtra("stage", sStage);
                    sendIntent.putExtra("grade", sGrade);
                    // 刷新本地年级
                    SharedPreferenceUtil.SaveData("stage",sStage);
                    SharedPreferenceUtil.SaveData("grade",sGrade);
                    // The result must be set before finish for the caller to receive these extras.
                    setResult(RESULT_OK, sendIntent);
                    // 上传服务器
                    sendsendToBackGround();
                    //发送事件
                    EventBus.getDefault().post(EventStatuTag.CHANGEGRADE);
                    IndexStageChoiceActivity.this.finish();
                }
            }
        });
        initPage();
    }

    private void sendsendToBackGround() {
        // Posts to /API/User/jdxz in the background. The arguments to execute alternate between a
        // field name and its value, carrying the user id and session id from the application plus
        // this activity's stage and grade.
        new NetworkTask(this, "/API/User/jdxz", new NetworkTask.OnRequestListener() {


            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "--->>" +resultDate);
                BaseResult baseResult= JSON.parseObject(resultDate, new TypeReference<BaseResult>() {
                });
                // Only status 1 is acted on, by showing the server's message. Other statuses are
                // only logged, in the raw text above.
                if(baseResult.getStatus()==1){
                    showToast(baseResult.getMsg());
                    IndexStageChoiceActivity.this.finish();
                }


            }


            @Override
            public void onException(Context context, HttpResult result) {
                // Any request failure shows a fixed toast.
                Toast.makeText(IndexStageChoiceActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }).execute("fid", JingTongApplication.instance.userFid, "sessionid", JingTongApplication.instance.sessonId, "xxjd", sStage, "nianji", sGrade);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Fragments are created once here, in the same order as the tabs; FragmentPagerAdapter looks
     * them up by position.
     */
    private void initPage() {
        /**Fragment*/
        tabFragmets.add(new StageXQFragment());
        tabFragmets.add(new StagePSFragment());
        tabFragmets.add(new StageMSFragment());
        tabFragmets.add(new StageHSFragment());


        /**Adapter*/
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabFragmets.get(position);
            }
            @Override
            public int getCount() {
                return tabFragmets.size();
            }
        });
        /**去除菜单数目按钮之间的间隔线*/
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
    }

    /**
     * Inflates one tab label from stage_tab_item with the title at the same index, so position
     * must be below the length of the titles array.
     */
    private View getTabItemView(int position) {
        View view = layoutInflater.inflate(R.layout.stage_tab_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(tabFragmentTitles[position]);
        return view;
    }

    /**
     * Called with a page's pick; type is not used here. The values are kept until commit or until
     * onUnSelected clears them.
     */
    public void onSelected(int type, String s_stage, String s_grade) {
        tv_commit.setSelected(true);
        sStage = s_stage;
        sGrade = s_grade;
    }

    /**
     * Clearing both values and the selected state makes the next commit tap do nothing until
     * another pick arrives.
     */
    public void onUnSelected(){
        tv_commit.setSelected(false);
        sStage=null;
        sGrade=null;
    }


    public String getsStage() {
        return sStage;
    }

    public void setsStage(String sStage) {
        this.sStage = sStage;
    }

    public String getsGrade() {
        return sGrade;
    }

    public void setsGrade(String sGrade) {
        this.sGrade = sGrade;
    }

}
