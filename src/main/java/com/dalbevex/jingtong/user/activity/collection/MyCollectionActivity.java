/*
 * Screen that shows the user's collections in three pages (essay, video, lesson), each a
 * MyCollectionFragment with its own type. Three TextViews act as tabs, and an underline view
 * slides beneath the selected tab. Both swiping (through MyOnPageChangeListener) and tab clicks go
 * through setTextColor. setTextColor moves the pager when needed, animates the underline from
 * currIndex to the new position and highlights that tab's text. currIndex therefore always records
 * where the underline last came to rest.
 */
package com.dalbevex.jingtong.user.activity.collection;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.user.adapter.MyPagerAdapter;
import com.dalbevex.jingtong.user.fragment.mycollection.MyCollectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
    private static final String TAG = MyCollectionActivity.class.getSimpleName();
    /**
     * The tab count, used to split the screen width. It must match the three fragments and the
     * three tab labels.
     */
    private static final int pageSize = 3;
    @BindView(R.id.tv_essay)
    TextView tv_essay;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_lesson)
    TextView tv_lesson;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.mycollection_viewpager)
    ViewPager viewPager;
    @BindView(R.id.user_info_img_return)
    ImageView btn_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    /**
     * offset is half the gap between the underline and the edges of its tab's slot, so the line
     * sits centred under the tab.
     */
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 横线图片宽度
    private List<Fragment> listFragment;


    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        initFindBar();
        tv_title.setText(CommonUtil.getString(R.string.mycollection));
        btn_right.setVisibility(View.GONE);
        InitImageView();
        InitViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }

    }

    /*
    *初始化动画
    */
    private void InitImageView() {
        bmpW = viewLine.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Example: screenW 1080 and bmpW 120 give 1080/3 = 360, and (360 - 120) / 2 = 120.
        offset = (screenW / pageSize - bmpW) / 2;// 计算偏移量

    }

    /*
   *初始化ViewPager
   */
    private void InitViewPager() {
        listFragment = new ArrayList<>();
        // The order of the types (1, 2, 3) and the order of the list decide which page sits under
        // which tab: essay, video, lesson.
        MyCollectionFragment xieyi_Fragment = new MyCollectionFragment();
        xieyi_Fragment.setType(1);
        MyCollectionFragment yijian_Fragment = new MyCollectionFragment();
        yijian_Fragment.setType(2);
        MyCollectionFragment zanzhuan_Fragment = new MyCollectionFragment();
        zanzhuan_Fragment.setType(3);

        listFragment.add(xieyi_Fragment);
        listFragment.add(yijian_Fragment);
        listFragment.add(zanzhuan_Fragment);

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), listFragment));
        viewPager.setCurrentItem(0);
        // currIndex starts at 0, so this call plays a zero-length animation and highlights the
        // first tab.
        setTextColor(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /*
    *切换页卡：移动指示线并高亮选中标签
    */
    private void setTextColor(int position) {

        // Tab clicks move the pager here. Calls from onPageSelected find the pager already on that
        // position and skip this step.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }

        // One tab step is offset*2 + bmpW, which is one screen slot. With the numbers above, 120*2
        // + 120 = 360, so going from tab 0 to tab 2 translates the line from 0 to 720.
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        Animation anim = new TranslateAnimation(one * currIndex, one * position, 0, 0);
        // currIndex is updated only after the animation is built, because the animation's start
        // point is read from the old value.
        currIndex = position;
        // A TranslateAnimation does not move the view's layout position, so fillAfter keeps the
        // line drawn at its end point instead of letting it snap back to the first tab.
        anim.setFillAfter(true);// True:图片停在动画结束位置
        anim.setDuration(300);
        viewLine.startAnimation(anim);
        // Positions outside 0 to 2 still move the line but leave all three tab colours as they
        // were.
        switch (position) {
            case 0:
                tv_essay.setTextColor(getResources().getColor(R.color.theme_color));
                tv_video.setTextColor(getResources().getColor(R.color.text_black));
                tv_lesson.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case 1:
                tv_essay.setTextColor(getResources().getColor(R.color.text_black));
                tv_video.setTextColor(getResources().getColor(R.color.theme_color));
                tv_lesson.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case 2:
                tv_essay.setTextColor(getResources().getColor(R.color.text_black));
                tv_video.setTextColor(getResources().getColor(R.color.text_black));
                tv_lesson.setTextColor(getResources().getColor(R.color.theme_color));
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {

            // Swiping ends here, so the underline and the colours follow the page the user lands
            // on.
            setTextColor(index);
        }
    }

    /**
     * The tab labels only call setTextColor, which in turn switches the pager.
     */
    @OnClick({R.id.user_info_img_return, R.id.tv_essay, R.id.tv_video, R.id.tv_lesson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
            case R.id.tv_essay:
                setTextColor(0);
                break;
            case R.id.tv_video:
                setTextColor(1);
                break;
            case R.id.tv_lesson:
                setTextColor(2);
                break;
        }
    }

}
