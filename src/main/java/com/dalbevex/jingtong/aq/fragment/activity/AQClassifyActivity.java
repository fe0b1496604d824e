/*
 * Shows one top-level question category as a toolbar title over a scrollable tab strip, with one
 * ClassifyFragment tab for each subcategory held in the application's questTypeInfoList. initView
 * reads the "page" extra, sets the title and builds the pager. Fragments post EventMsg objects on
 * EventBus, and onFragmentChooseEvent merges them into classifyEvent. The ask button fills in the
 * type and label descriptions on that event and passes it to AskQuestActivity. Registration with
 * the bus in initView is paired with unregistering in onDestroy.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.ClassifyFragmentAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.QuestionSubclassInfo;
import com.dalbevex.jingtong.aq.fragment.event.EventMsg;
import com.dalbevex.jingtong.aq.fragment.fragment.ClassifyFragment;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答分类问题
 */
public class AQClassifyActivity extends BaseActivity {
    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.classify_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.classify_viewpager)
    ViewPager viewPage;
    @BindView(R.id.img_ask_question)
    FloatingActionButton img_ask_question;

    private ClassifyFragmentAdapter fragmentAdapter;
    /**
     * Indexed by page (0-based) in initView and by the event type minus one in onViewClicked, so
     * type values 1 to 3 line up with these three entries.
     */
    private String[] title = {"育儿","升学","艺术"};
    private static final int pageSize = 4;
    /**
     * Zero-based category index from the intent; it picks the title and the questTypeInfoList
     * entry that supplies the tabs, while fragments and the adapter receive page+1.
     */
    private int page;
    /**
     * Created on the first event and then updated field by field, so it stays null until some
     * fragment posts an EventMsg.
     */
    private EventMsg classifyEvent;//分类事件

    /**
     * Holds the current tab's title, set each time the ask button is pressed.
     */
    private String labeldescript;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_aqclassify;
    }

    @Override
    protected void initView() {
        initFindBar();
        // Lets onFragmentChooseEvent receive EventMsg posts until the matching unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        Intent i = getIntent();
        // The extra is a string, so it is parsed; "1" gives page 1, title "升学" and tabs from
        // questTypeInfoList.get(1).
        page = Integer.parseInt(i.getStringExtra("page"));
        btn_right.setVisibility(View.GONE);
        toolbar_title.setText(title[page]);
        InitViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.user_info_img_return,R.id.img_ask_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.img_ask_question:
                Intent i = new Intent(this,AskQuestActivity.class);
                // When InitViewPager returned early the adapter is still null, so the click ends
                // here without starting AskQuestActivity.
                if (fragmentAdapter == null) {
                    break;
                }
                labeldescript = fragmentAdapter.getPageTitle(viewPage.getCurrentItem()).toString();
                // Tab order matches getSubclassInfoList order because InitViewPager built the
                // fragments from that list. For example, type 2 on the third tab reads
                // questTypeInfoList.get(1).getSubclassInfoList().get(2).
                classifyEvent.setLabeldescript(JingTongApplication.instance.questTypeInfoList.get(classifyEvent.getType()-1)
                        .getSubclassInfoList().get(viewPage.getCurrentItem()).getLabeldescript());
                classifyEvent.setTypedescript(title[classifyEvent.getType()-1]);
                // putExtra only accepts a Serializable or Parcelable object here, so EventMsg must
                // be one of them.
                i.putExtra("event",classifyEvent);
                startActivity(i);
                break;
        }
    }
    /**
     * Makes one fragment for each subcategory of category page, passing its label and the 1-based
     * category number page+1.
     */
    private void InitViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        // Leaves the pager with no adapter and fragmentAdapter null, which the ask button checks.
        if(JingTongApplication.instance.questTypeInfoList == null){
            return;
        }

        //从全局变量中取当前大类的各个二级分类，把标签label传给每一个fragment，各个标签对应的都是同一个fragment类

        if(page == 0){ //育儿

            //获取知识点
            for (QuestionSubclassInfo info : JingTongApplication.instance.questTypeInfoList.get(0).getSubclassInfoList()){
                Fragment fragment = ClassifyFragment.newInstance(info.getLabel(),page+1);
                fragmentList.add(fragment);
            }

        }else if(page == 1){ //升学

            //获取知识点
            for (QuestionSubclassInfo info : JingTongApplication.instance.questTypeInfoList.get(1).getSubclassInfoList()){
                Fragment fragment = ClassifyFragment.newInstance(info.getLabel(),page+1);
                fragmentList.add(fragment);
            }

        }else if(page == 2){ //艺术

            //获取知识点
            for (QuestionSubclassInfo info : JingTongApplication.instance.questTypeInfoList.get(2).getSubclassInfoList()){
                Fragment fragment = ClassifyFragment.newInstance(info.getLabel(),page+1);
                fragmentList.add(fragment);
            }

        }


        // If page is not 0, 1 or 2, none of the branches run and the adapter gets an empty list.
        fragmentAdapter = new ClassifyFragmentAdapter(getSupportFragmentManager(), page+1,fragmentList);
        viewPage.setAdapter(fragmentAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles. Scrollable mode lets
        // a category with many subcategories keep full-width tabs.
        tabLayout.setupWithViewPager(viewPage);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    /**
     * Only positive type and label values and non-null descriptions overwrite, so later partial
     * events keep earlier fields: {type 2} then {label 5} leaves type 2, label 5. It runs on the
     * main thread, the same thread as the click handler that reads classifyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentChooseEvent(EventMsg event) {
        if (event != null) {
            if (classifyEvent == null) classifyEvent = new EventMsg();
            if(event.getType() > 0){
                classifyEvent.setType(event.getType());
            }

            if(event.getTypedescript() != null){
                classifyEvent.setTypedescript(event.getTypedescript());
            }

            if(event.getLabel() > 0){
                classifyEvent.setLabel(event.getLabel());
            }

            LogUtil.e("tag---->>event.getLabel()=",""+event.getLabel());

            if(event.getLabeldescript() != null){
                classifyEvent.setLabeldescript(event.getLabeldescript());
            }
            LogUtil.e("tag---->>event=",classifyEvent.toString());
        }
    }

    /**
     * From KitKat on, sets the empty_head spacer to the status bar height and shows it, pushing
     * the content down. The cast requires its parent to be a LinearLayout.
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
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
