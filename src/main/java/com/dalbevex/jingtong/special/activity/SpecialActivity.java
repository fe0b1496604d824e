/*
 * Shows a topic page. initView sizes the header views, starts the loading animation, creates the
 * handler and reads the topic id from the "fid" extra. initData then sends two independent
 * requests: one for the topic details and one for the module list. Every success or failure
 * callback increments isLoadFinish and posts message 101. Once the count reaches 2, the handler
 * runs upDataViews, which fills the share info, organisation list, title, colours, image or video
 * and modules, and one second later it hides the loading overlay. A scroll listener fades the
 * header mask in and releases video once the page scrolls past the header.
 */
package com.dalbevex.jingtong.special.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.layout.ScrollViewOnScrollChanged;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.DisplayUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.special.adapter.ModuleAdapter;
import com.dalbevex.jingtong.special.adapter.OrgnizationListAdapter;
import com.dalbevex.jingtong.special.domain.SpacialIntoductionInfo;
import com.dalbevex.jingtong.special.domain.SpecialModule;
import com.dalbevex.jingtong.special.holder.SpecialNewsHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivity {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_top_banner)
    ImageView imgTopBanner;
    @BindView(R.id.rimg_main_banner)
    RoundedImageView rimgMainBanner;
    @BindView(R.id.jzp_video)
    JZVideoPlayerStandard jzpVideo;
    @BindView(R.id.tv_introduct)
    TextView tvIntroduct;
    @BindView(R.id.rcv_org)
    RecyclerView rcvOrg;
    @BindView(R.id.view_title_bg)
    ImageView viewTitleBg;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.img_animator)
    ImageView imgAnimator;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.rl_hot_news)
    RelativeLayout rlHotNews;
    @BindView(R.id.rl_org_introduce)
    RelativeLayout rlOrgIntroduce;
    @BindView(R.id.ll_recommond)
    LinearLayout llRecommond;
    @BindView(R.id.rec_modules)
    RecyclerView recModules;
    @BindView(R.id.mzb_news)
    MZBannerView mzBannerView;
    @BindView(R.id.view_scroll)
    View viewScroll;
    @BindView(R.id.scrollView)
    ScrollViewOnScrollChanged slv;
    @BindView(R.id.view_mask)
    ImageView viewMask;

    private ShareDialog shareDialog;
    private AnimationDrawable animationDrawable;
    private Handler mHandler;
    /**
     * Default topic id; initView replaces it with the "fid" intent extra, which is null when the
     * extra is absent.
     */
    private String fid = "2f2922b557162bc765a9e8b495f0a31a";

    private ResultInfo<SpacialIntoductionInfo> resIntroduct;
    private ResultListInfo<SpecialModule> resModule;

    private OrgnizationListAdapter orgAdapter;
    private ModuleAdapter moduleAdapter;
    /**
     * Number of the two startup requests that have ended, successfully or not; views are filled
     * only when it equals 2.
     */
    private int isLoadFinish = 0;
    /**
     * Header height in pixels, set by initTopImageView; the scroll listener fades the mask over
     * this distance.
     */
    private int maskHeight;
    /**
     * Modules whose mbtype is not 1, shown as banner pages; otherModule holds the mbtype 1 modules
     * shown in recModules.
     */
    private List<SpecialModule> newsModule = new ArrayList<>();
    private List<SpecialModule> otherModule = new ArrayList<>();

    private List<SpacialIntoductionInfo.JglistBean> orgList = new ArrayList<>();

    /**
     * Set to true when the scroll offset is 0 and to false once it moves below the top.
     */
    private boolean isTop = true;//记录是否已经在置顶状态

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll runs only with two or more pages. A single page is paused; an empty list
        // falls through to start().
        if(!StringUtil.isEmptyList(newsModule) && newsModule.size()<2){
            mzBannerView.pause();
        }else {
            mzBannerView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mzBannerView.pause();
        // Stops any playing video when the page leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_special;
    }

    private void initLoadingDialog() {
        // Looks up the loading views directly if the bound fields are still null.
        if (llLoading == null) {
            llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        }
        if (imgAnimator == null) {
            imgAnimator = (ImageView) findViewById(R.id.img_animator);
        }
        startAnimator(imgAnimator);

    }

    private void startAnimator(ImageView imgAnimator) {
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }
        // The cast below requires refresh_animator_1 to be an animation-list drawable, otherwise
        // getDrawable() is not an AnimationDrawable.
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    private void stopAnimator() {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }


    private void initFindBar() {
        // On API 19 and above, sizes the title background strip to the status bar height and the
        // inherited width field.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = viewTitleBg.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            layoutParams.width = width;
            viewTitleBg.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化顶部图片的宽高
     */
    private void initTopImageView() {
        ViewGroup.LayoutParams lp = imgBg.getLayoutParams();
        lp.width = DisplayUtil.getScreenSize(this)[0];
        // Keeps the 332:273 dp aspect ratio. Multiplying before dividing keeps integer precision.
        // For example, at density 3 with width 1080: 1080*819/996 ≈ 888 px.
        lp.height = lp.width * CommonUtil.dp2px(273) / CommonUtil.dp2px(332);
        imgBg.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = imgTopBanner.getLayoutParams();
        lp2.width = DisplayUtil.getScreenSize(this)[0];
        // The top banner is 76 dp shorter than the background image.
        lp2.height = lp.height - CommonUtil.dp2px(76);
        imgTopBanner.setLayoutParams(lp2);

        ViewGroup.LayoutParams m1 = viewMask.getLayoutParams();
        m1.width = lp.width;
        m1.height = lp.height;
        viewMask.setLayoutParams(m1);

        // The mask covers the whole background, so its height is the fade distance used while
        // scrolling.
        maskHeight = m1.height;

    }

    @Override
    protected void initView() {
        initFindBar();
        initLoadingDialog();
        initHandler();

        fid = getIntent().getStringExtra("fid");

        tvTitle.setText("");

        shareDialog = new ShareDialog(this, null, 8);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvOrg.setHasFixedSize(true);
        // Nested scrolling is disabled so these lists scroll together with the outer scroll view
        // instead of on their own.
        rcvOrg.setNestedScrollingEnabled(false);
        rcvOrg.setLayoutManager(manager);
        orgAdapter = new OrgnizationListAdapter(orgList, this);
        rcvOrg.setAdapter(orgAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recModules.setHasFixedSize(true);
        recModules.setNestedScrollingEnabled(false);
        recModules.setLayoutManager(manager2);

        initTopImageView();
    }

    @Override
    protected void initData() {
        // Both requests run independently and may finish in either order; each of their callbacks
        // posts 101 and the handler checks the count.
        new NetworkTask(this, "/API/Yxztb/ztxq", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "--------->>专题详情：" + resultDate);
                resIntroduct = JSON.parseObject(resultDate, new TypeReference<ResultInfo<SpacialIntoductionInfo>>() {
                });

                isLoadFinish++;
                // Recreates the handler if it is missing so the completion message can still be
                // posted.
                if (mHandler == null) {
                    initHandler();
                }
                mHandler.sendEmptyMessage(101);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                isLoadFinish++;
                if (mHandler == null) {
                    initHandler();
                }
                mHandler.sendEmptyMessage(101);
            }
        }).execute("fid", fid);

        new NetworkTask(this, "/API/Yxztb/getmblist", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "--------->>专题模板：" + resultDate);
                resModule = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<SpecialModule>>() {
                });
                isLoadFinish++;
                // The module result is stored above; it is applied only in upDataViews once both
                // requests have ended.
                if (resModule != null && resModule.getStatus() == 1) {

                }
                if (mHandler == null) {
                    initHandler();
                }
                mHandler.sendEmptyMessage(101);
            }

            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");
                isLoadFinish++;
                if (mHandler == null) {
                    initHandler();
                }
                mHandler.sendEmptyMessage(101);
            }
        }).execute("fid", fid);
    }

    private void upDataViews() {
        // Without topic details nothing is filled, not even the modules from the second request.
        if(resIntroduct == null || resIntroduct.getInfo() == null){
            return;
        }

       // Builds share data from the topic detail's id, title, description, share URL and
       // background picture; getZtxq() is used as non-null from here on.
       ShareInfo sf = new ShareInfo(fid,resIntroduct.getInfo().getZtxq().getTitle(),resIntroduct.getInfo().getZtxq().getDescript(),resIntroduct.getInfo().getZtxq().getFxurl(),resIntroduct.getInfo().getZtxq().getBjpic());
       shareDialog.setInfo(sf);


        SpacialIntoductionInfo.ZtxqBean ztxqBean = resIntroduct.getInfo().getZtxq();

        if (!StringUtil.isEmptyList(resIntroduct.getInfo().getJglist())) {
            rlOrgIntroduce.setVisibility(View.VISIBLE);
            // Appends to orgList, which is the same list the adapter was built with.
            orgList.addAll(resIntroduct.getInfo().getJglist());
            orgAdapter.setList(orgList);
            orgAdapter.notifyDataSetChanged();
        } else {
            rlOrgIntroduce.setVisibility(View.GONE);
        }

        if (resIntroduct.getInfo().getZtxq().getTitle() != null) {
            tvTitle.setText(resIntroduct.getInfo().getZtxq().getTitle());
        }


        if (resIntroduct.getInfo().getZtxq().getBjcolor() != null) {
            // bjcolor must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
            viewScroll.setBackgroundColor(Color.parseColor(resIntroduct.getInfo().getZtxq().getBjcolor()));
            viewMask.setBackgroundColor(Color.parseColor(resIntroduct.getInfo().getZtxq().getBjcolor()));
        }


        ImageUtil.onLoadPic(ztxqBean.getBjpic(), imgBg);

        //判读资源是视频还是图片
        if (ztxqBean.getResourcetype() == 1) {//图片
            rimgMainBanner.setVisibility(View.VISIBLE);
            jzpVideo.setVisibility(View.GONE);
            ImageUtil.onLoadPic(ztxqBean.getResource(), rimgMainBanner);


        } else {//视频
            rimgMainBanner.setVisibility(View.GONE);
            jzpVideo.setVisibility(View.VISIBLE);

            // Sizes the player at a 16:9 ratio.
            jzpVideo.widthRatio = 16;
            jzpVideo.heightRatio = 9;

            if (jzpVideo == null) {
                return;
            }
            HttpProxyCacheServer proxy = getProxy();
            // The video URL is BaseConfig.DOMAIN + "/" + resource. The shared proxy server returns
            // a local URL that caches the stream as it plays.
            String proxyUrl = proxy.getProxyUrl(BaseConfig.DOMAIN + "/" + ztxqBean.getResource());
            LogUtil.e("TAG", "--------视频代理地址：" + proxyUrl);
            // Clears any saved position so the video starts from the beginning.
            JZVideoPlayerStandard.clearSavedProgress(getApplicationContext(), proxyUrl);
            jzpVideo.setUp(proxyUrl, 0, "");
            jzpVideo.resetProgressAndTime();
            jzpVideo.tinyBackImageView.setVisibility(View.GONE);
        }

        // Leaves the intro text unchanged when StringUtil.nil reports the description as empty.
        if (!StringUtil.nil(ztxqBean.getDescript())) {
            tvIntroduct.setText(ztxqBean.getDescript());
        }

        // Modules are applied only here, so they appear only when the detail request also
        // succeeded.
        if (resModule != null && resModule.getInfo() != null) {
            dealModule(resModule.getInfo());
        }
    }

    private void dealModule(List<SpecialModule> mklist) {
        // An empty or null list returns early and leaves the previous module lists as they were.
        if (StringUtil.isEmptyList(mklist)) {
            return;
        }
        // Clears both lists first so a repeated call does not duplicate entries.
        otherModule.clear();
        newsModule.clear();

        for (int i = 0; i < mklist.size(); i++) {
            // Splits by mbtype: 1 goes to the vertical list, anything else becomes a banner page.
            if (mklist.get(i).getMbtype() == 1) {
                otherModule.add(mklist.get(i));
            } else {
                newsModule.add(mklist.get(i));
            }
        }

        dealNewsModule();

        if(otherModule!=null){
            llRecommond.setVisibility(View.VISIBLE);
        }

        moduleAdapter = new ModuleAdapter(this, otherModule);
        recModules.setAdapter(moduleAdapter);
        moduleAdapter.setOnImgClickListener(new ModuleAdapter.OnImgClickListener() {
            @Override
            public void onImgClickListener(SpecialModule.MklistBean bean, int position) {

                Intent intent;
                // Routing rules. type 1 with tzlx 1 opens SpecialLessonActivity with "fid". type 1
                // with another tzlx opens LessonActivity2 with "kcfid". Any other type opens
                // NewsInfoActivity1 with "fid", a literal "title" and zxtype.
                if(bean.getType()==1){
                    if(bean.getTzlx()==1){
                        intent = new Intent(SpecialActivity.this, SpecialLessonActivity.class);
                        intent.putExtra("fid",bean.getDyfid());
                    }else{
                        intent = new Intent(SpecialActivity.this, LessonActivity2.class);
                        intent.putExtra("kcfid", bean.getDyfid());
                    }
                }else{
                    intent = new Intent(SpecialActivity.this, NewsInfoActivity1.class);
                    intent.putExtra("fid", bean.getDyfid());
                    intent.putExtra("title", "title");
                    intent.putExtra("type",bean.getZxtype());
                }
                startActivity(intent);
            }
        });
    }

    private void dealNewsModule() {
        if (StringUtil.isEmptyList(newsModule)) {
            rlHotNews.setVisibility(View.GONE);
        } else {
            rlHotNews.setVisibility(View.VISIBLE);
            mzBannerView.setIndicatorVisible(true);
            // Each holder receives the whole news module list.
            mzBannerView.setPages(newsModule, new MZHolderCreator<SpecialNewsHolder>() {
                @Override
                public SpecialNewsHolder createViewHolder() {
                    return new SpecialNewsHolder(newsModule);
                }
            });

            // Uses the same single-page pause rule as onResume.
            if(!StringUtil.isEmptyList(newsModule) && newsModule.size()<2){
                mzBannerView.pause();
            }else {
                mzBannerView.start();
            }
        }

    }


    private HttpProxyCacheServer getProxy() {
        return JingTongApplication.getProxy(getApplicationContext());
    }

    private void initHandler() {
        // The no-argument Handler attaches to the calling thread's looper; initView runs it on the
        // main thread, so messages update views there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        // Example: the first response brings the count to 1 and nothing happens;
                        // the second brings it to 2, which fills the views and schedules 102.
                        if (isLoadFinish == 2) {
                            upDataViews();
                            // Keeps the loading overlay for one second after the content is
                            // filled.
                            mHandler.sendEmptyMessageDelayed(102, 1000);
                        }
                        break;
                    case 102:
                        stopAnimator();
                        break;
                }
            }
        };
    }

    @Override
    protected void initEvent() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is available only after the topic details have loaded; until then a
                // "loading" toast is shown.
                if(resIntroduct!=null && resIntroduct.getInfo() != null){
                    shareDialog.showDialog();
                }else {
                    showToast("内容获取中..");
                }

            }
        });

        slv.setOnScollChangedListener(new ScrollViewOnScrollChanged.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ScrollViewOnScrollChanged scrollView, int x, int y, int oldx, int oldy) {

                // The mask's alpha is y/maskHeight. For example, with maskHeight 888 and y 444 the
                // alpha is 0.5. Scrolling past the header releases all videos.
                if(y<=maskHeight){
                    double alp = (double)y/maskHeight;
                    viewMask.setAlpha((float)alp);
                }else{
                    JZVideoPlayerStandard.releaseAllVideos();
                }

                if(y>0 && isTop){
                    isTop=false;
                }else if(y==0){
                    isTop=true;
                }

            }
        });

        orgAdapter.setOnItemClickListener(new OrgnizationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(SpacialIntoductionInfo.JglistBean bean, int position) {

            }
        });

        mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Intent intent = new Intent(SpecialActivity.this,
                        NewsInfoActivity1.class);
                // Opens the first entry of the clicked page's mklist, so each news module needs at
                // least one entry.
                intent.putExtra("fid", newsModule.get(position).getMklist().get(0).getDyfid());
                intent.putExtra("title", "title");
                intent.putExtra("type",newsModule.get(position).getMklist().get(0).getZxtype());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending 101/102 messages so the handler does not touch views after the
            // activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the intent to the share dialog so it can handle share callbacks.
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gives the share dialog the activity results it needs to finish a share.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }
}
