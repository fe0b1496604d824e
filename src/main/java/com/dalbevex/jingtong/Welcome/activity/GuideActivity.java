/*
 * Shows a swipeable intro carousel whose images come from the server, followed by a final page
 * where the user picks an age range, then hands off to MainActivity. initData saves the app
 * version, sends an install report while a stored flag is false, and starts the guide-image
 * request. The success callback fills guideDataList and only then builds the pages, dots and
 * adapter in initViews. Page views live in mViews and are reused by the adapter, and one indicator
 * dot per page is kept in step by the scroll listener. An empty result, a failed request or any
 * choice on the last page starts MainActivity and finishes this screen.
 */
package com.dalbevex.jingtong.Welcome.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.Welcome.activity.domain.GuideData;
import com.dalbevex.jingtong.Welcome.activity.util.DepthPageTransformer;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

    @BindView(R.id.guide_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.point_ly)
    LinearLayout point_ly;

    /**
     * Null until the guide request's success callback creates it; initViews and the adapter only
     * run after that.
     */
    private List<GuideData> guideDataList;

    /**
     * One indicator dot per page, in page order, so dot i belongs to page i.
     */
    private List<ImageView> mImageViews = new ArrayList<ImageView>();

    /**
     * Inflated pages: one per guide item, then the age-selection page last. For example, 3 items
     * give 4 pages.
     */
    private List<View> mViews = new ArrayList<View>();

    private int currentIndex = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // Stored as soon as the view is set up, whether or not guide data later loads.
        SharedPreferenceUtil.SaveData("guideTag","1");//启动页

    }

    private void initViews(){
        // A null or empty list skips the carousel and goes straight to MainActivity.
        if(StringUtil.isEmptyList(guideDataList)) {
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else {
            // Each guide item gets its own inflated page; its image is filled in later by the
            // adapter.
            for (int i = 0; i < guideDataList.size(); i++) {
                View mView = LayoutInflater.from(this).inflate(R.layout.viewpager_guide_1, null);
                mViews.add(mView);
            }
            // The age-selection page is always appended after the image pages, so it is the last
            // page.
            View mView2 = LayoutInflater.from(this).inflate(R.layout.viewpager_guide_2, null);
            initView2(mView2);
            mViews.add(mView2);

            // Looked up by id so the pager is available even if the bound field was not filled.
            mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
            mViewPager.setAdapter(new viewpagerAdapter());
            mViewPager.addOnPageChangeListener(this);//页面变化时的监听器
            // Passing true reverses drawing order, so earlier pages draw on top during the depth
            // transition.
            mViewPager.setPageTransformer(true, new DepthPageTransformer());
            // Dots are built only after mViews is complete, since one dot is made per page.
            initpoint();
        }
    }

    /**
     * 获取从4岁到大于13岁的控件，然设置点击监听
     * @param mView2 引导图最后一个
     */
    private void initView2(View mView2) {
        // Lookups run on the inflated last page, not the activity layout, because that page is not
        // attached yet.
        ImageView img_age_46 = (ImageView) mView2.findViewById(R.id.img_age_4_6);
        ImageView img_age_79 = (ImageView) mView2.findViewById(R.id.img_age_7_9);
        ImageView img_age_1012 = (ImageView) mView2.findViewById(R.id.img_age_10_12);
        ImageView img_age_13 = (ImageView) mView2.findViewById(R.id.img_age_13);
        TextView tv_next = (TextView) mView2.findViewById(R.id.tv_next);

        // All five controls share this activity's onClick, which dispatches on view id.
        img_age_46.setOnClickListener(this);
        img_age_79.setOnClickListener(this);
        img_age_1012.setOnClickListener(this);
        img_age_13.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_age_4_6:
                // Each age choice saves its label under the age key, then opens MainActivity and
                // finishes this screen.
                SharedPreferenceUtil.SaveData("age","4-6岁");
                Intent intent =new Intent(GuideActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.img_age_7_9:
                SharedPreferenceUtil.SaveData("age","7-9岁");
                 intent =new Intent(GuideActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.img_age_10_12:
                SharedPreferenceUtil.SaveData("age","10-12岁");
                 intent =new Intent(GuideActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.img_age_13:
                SharedPreferenceUtil.SaveData("age","大于13岁");
                 intent =new Intent(GuideActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
                break;
            // The skip text opens MainActivity without saving any age, leaving any earlier age
            // value unchanged.
            case R.id.tv_next:
                 intent =new Intent(GuideActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }

    private void initpoint(){
        // Falls back to a manual lookup if view binding left the field null.
        if (point_ly == null) {
            point_ly = (LinearLayout) findViewById(R.id.point_ly);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so dots are spaced by 15 px on their left.
        params.setMargins(15, 0, 0, 0);
        for (int i = 0; i < mViews.size(); i++) {
            ImageView imageView = new ImageView(GuideActivity.this); // 创建一个ImageView

            imageView.setImageResource(R.drawable.dot_select); // 设置图片

            imageView.setLayoutParams(params);// 使ImageView的宽高自适应内容

            // Only the first dot starts selected, matching the pager's initial page 0.
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            point_ly.addView(imageView); // 将控件添加到视图
            mImageViews.add(imageView); // 添加到图片数组中
        }
    }

    @Override
    protected void initData() {
        //保存版本信息
        String AppVersion = CommonUtil.getVersionName(this);
        // Overwrites any stored version name each time this runs.
        SharedPreferenceUtil.SaveData("appversion",AppVersion);

        //统计安装量
        boolean hasInstanllAPK = SharedPreferenceUtil.getBooleanData("hasInstanllAPK");
        // The install report is sent only while the stored flag is false.
        if (!hasInstanllAPK) {
            NetworkTask task = new NetworkTask(this, "/API/User/Install", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("TAG","------->>安装返回数据："+resultDate);
                }

                @Override
                public void onException(Context context, HttpResult result) {
                }
            });
            // Arguments are alternating key and value pairs. deviceid uses the pseudo ID unless
            // StringUtil.nil is true for it, and then falls back to the device ID.
            task.execute("type", "1", "systype", "android",
                    "sysv",CommonUtil.getSystemVersion(),
                    "deviceid", StringUtil.nil(CommonUtil.getUniquePsuedoID()) ?CommonUtil.getDeviceID(): CommonUtil.getUniquePsuedoID(),
                    "devicemodel",CommonUtil.getDeviceModel(),
                    "devicename",CommonUtil.getSystemModel(),
                    "appversion",AppVersion);
            // The flag is set right after the request is started, not in the success callback.
            SharedPreferenceUtil.SaveBooleanData("hasInstanllAPK",true);
        }

        // Pages are built only when this request responds, in its callbacks.
        getData();
    }

    private void getData(){
        NetworkTask task = new NetworkTask(this, "/API/Qdylb/hqbn", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultData) {
                // The response is parsed into a status plus a list of GuideData.
                ResultListInfo<GuideData> res = JSON.parseObject(resultData, new TypeReference<ResultListInfo<GuideData>>() {
                });
                LogUtil.e("TAG","--->>启动页数据："+resultData);
                // Reuses the list if an earlier response created it, dropping old items first.
                if(guideDataList==null){
                    guideDataList=new ArrayList<>();
                }else{
                    guideDataList.clear();
                }
                // Items are added only when status is 1 and info is present; otherwise the list
                // stays empty and initViews goes straight to MainActivity.
                if (res.getStatus()==1&&res.getInfo()!=null) {
                    guideDataList.addAll(res.getInfo());
                    initViews();
                }else{
                    LogUtil.e("TAG","引导图数据获取失败");
                    initViews();
                }
            }

            @Override
            public void onException(Context context, HttpResult result) {
                // On a request error no pages are built and the user is sent to MainActivity.
                LogUtil.e("TAG","引导图数据异常-------->>"+result.getData());
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
            }
        });
        task.execute();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a swipe; position is the first page currently visible, so a
        // forward swipe moves the dot only when the next page settles, while a backward swipe
        // moves it as soon as it starts.
        currentIndex = position;

        // Exactly one dot ends up selected. For example, with 4 dots and position 2, dot 2 is
        // selected and dots 0, 1 and 3 are cleared.
        for (int i = 0; i < mImageViews.size(); i++) {
            if (i == position) {
                mImageViews.get(i).setSelected(true);
            } else {
                mImageViews.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //监听是否点击了后退键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back opens a confirm dialog instead of leaving, and the screen closes only on the
        // positive button. Every key-up is reported as handled, not just back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new MaterialDialog.Builder(this).title(R.string.exit_dialog_title).content(R.string.exit_dialog_content)
                    .positiveText(R.string.exit_dialog_positive).negativeText(R.string.exit_dialog_negative)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog paramMaterialDialog,
                                            @NonNull DialogAction paramDialogAction) {
                            // Also finishes the welcome screen through its static instance when
                            // that is still set.
                            if (WelcomeActivity.instance != null) {
                                WelcomeActivity.instance.finish();
                            }
                            if (WelcomeActivity.instance != null) {
                                WelcomeActivity.instance.finish();
                            }
                            GuideActivity.this.finish();
                        }
                    }).show();
        }
        // 不继续执行父类的其他点击事件
        return true;
    }

    /**
     * Serves the prebuilt views in mViews; the view itself is returned as the page key, so
     * isViewFromObject compares identity.
     */
    class viewpagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only image pages have a matching GuideData, so the last, age page gets no image. For
            // example, with 3 items, position 3 is skipped.
            if(position<guideDataList.size()) {
                // The image is loaded each time the page is instantiated, into that page's
                // img_guide view.
                ImageUtil.onLoadPic(guideDataList.get(position).getUrl(), (ImageView) mViews.get(position).findViewById(R.id.img_guide));
            }
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in mViews so it can be added again
            // later.
            container.removeView(mViews.get(position));
        }
    }
}
