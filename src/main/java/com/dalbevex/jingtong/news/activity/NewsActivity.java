/*
 * Shows three news sections in a FragmentTabHost whose own tab buttons are hidden, so three bound
 * text views act as the tab bar instead. initView reads the "fragment_flag" extra, marks the
 * matching text view as selected, adds one tab per fragment class in array order, and then
 * switches to that tab. A click on a text view changes both the tab and the selection, which keeps
 * the two in step. The return button first lets a playing video take the back press, and only when
 * it does not, finishes the activity and releases videos.
 */
package com.dalbevex.jingtong.news.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.news.fragment.NewsHdFragment;
import com.dalbevex.jingtong.news.fragment.NewsTtFragment;
import com.dalbevex.jingtong.news.fragment.NewsWjFragment;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_wj)
    TextView tvWj;

    @BindView(R.id.tv_activity)
    TextView tvActivity;

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    // Tab 名称
    private String[] mTextviewArray = {"头条", "微教", "活动"};
    private LayoutInflater layoutInflater;
    /**
     * The indexes here must line up with mTextviewArray, which supplies each tab's tag, and with
     * the 0–2 indexes used by setTextSelect and onViewClicked.
     */
    private Class fragmentArray[] = {NewsTtFragment.class, NewsWjFragment.class,
            NewsHdFragment.class};
    @Override
    protected int getLayoutRsid() {
        return R.layout.news_activity;
    }

    @Override
    protected void initView() {
        // This defaults to 0, the first tab, when the extra is missing. A value outside 0–2
        // matches no case in setTextSelect, so it leaves all three text views unselected.
        int fragment_flag = getIntent().getIntExtra("fragment_flag",0);
        setTextSelect(fragment_flag);
        layoutInflater = LayoutInflater.from(this);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
            // 取消Tab之间的分隔线
        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
        // 初始化每个Tab
         int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // 给每个Tab添加内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i])
                    .setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);  // 将Tab按钮添加进Tab选项栏中

        }

        // The tabs only exist after the loop, so the starting tab is selected here.
        mTabHost.setCurrentTab(fragment_flag);

    }

    private void setTextSelect(int fragment_flag) {
        switch ( fragment_flag) {
            case 0:
                tvNews.setSelected(true);
                tvWj.setSelected(false);
                tvActivity.setSelected(false);
                break;
            case 1:
                tvNews.setSelected(false);
                tvWj.setSelected(true);
                tvActivity.setSelected(false);
                break;
            case 2:
                tvNews.setSelected(false);
                tvWj.setSelected(false);
                tvActivity.setSelected(true);
                break;
        }
        mTabHost.setCurrentTab(fragment_flag);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
    }

    /**
     * 生成隐藏的Tab按钮视图
     */
    private View getTabItemView(int index) {
        // The indicator is made GONE so the TabWidget shows nothing, and the bound text views do
        // the tab switching.
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);
        view.setVisibility(View.GONE);
        return view;
    }

    @OnClick({R.id.tv_news, R.id.tv_wj, R.id.tv_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_news:
                mTabHost.setCurrentTab(0);
                setTextSelect(0);
                break;
            case R.id.tv_wj:
                mTabHost.setCurrentTab(1);
                setTextSelect(1);
                break;
            case R.id.tv_activity:
                mTabHost.setCurrentTab(2);
                setTextSelect(2);
                break;
        }
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        // When backPress returns true, the video player has used the press and the activity stays
        // open.
        if(JingTongApplication.instance.videoPlaying != null) {
            if(JZVideoPlayerStandard.backPress())
                return;
        }
        finish();
        // This runs after finish() so any video still held by the application instance is released
        // as the screen closes.
        if(JingTongApplication.instance.videoPlaying != null)
            JZVideoPlayer.releaseAllVideos();
    }
}
