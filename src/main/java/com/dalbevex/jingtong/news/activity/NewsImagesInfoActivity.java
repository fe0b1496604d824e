/*
 * Shows a news article whose HTML body contains images, with a looping loading animation until the
 * text is laid out. initData posts the article id to "/API/Jgzxb/zxxq", parses the reply as
 * ResultInfo<NewsInfo>, and converts the HTML in an AsyncTask so that imgGetter can download each
 * image off the main thread. Those downloads fill imgList and drawableList, which the
 * picture-click callback later reads to open ImgPreviewActivity. The Handler built in onResume
 * drives two timers: message 404 counts seconds while a request runs, and message 101 hides the
 * loading view after layout.
 */
package com.dalbevex.jingtong.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.MTagHandler;
import com.dalbevex.jingtong.base.share.dialog.ShareDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.DisplayUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.news.domain.NewsInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 咨询详情（有图片）
 */

public class NewsImagesInfoActivity extends BaseActivity {
    private final static String TAG = NewsImagesInfoActivity.class.getSimpleName();
    @BindView(R.id.img_animator)
    ImageView img_animator;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Read from the launching intent's extras; type defaults to "-1", which makes initData skip
     * the request.
     */
    private String fid, title, type;

    private Handler mHandler;
    private AnimationDrawable animationDrawable;
    /**
     * Stays false through the first global layout pass, so only later passes schedule hiding of
     * the loading view.
     */
    private boolean isFirst = false;
    private ShareDialog shareDialog;
    /**
     * Holds one entry per image that loaded; its size caps the position passed to the image
     * preview.
     */
    private List<Drawable> drawableList;
    /**
     * Every image URL the HTML referenced, in document order, including ones that failed to load.
     */
    private List<String> imgList;
    private int picPosition;
    /**
     * Seconds counted by message 404; after 10 the timeout toast is shown.
     */
    private int timeCount = 0;

    /**
     * Html.fromHtml calls this once per img tag, synchronously on the converting thread, so the
     * blocking openStream runs on the AsyncTask's background thread.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                // The URL is recorded before loading, so a failed image still keeps its slot and
                // the preview indexes match the tags.
                imgList.add(source);
                url = new URL(source);
                LogUtil.e("TAG", "----->>图片地址：" + url.getPath());
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Element 0 is used as the target width; element 1 is overwritten with the scaled
            // height.
            int[] wh = DisplayUtil.getScreenSize(NewsImagesInfoActivity.this);
            if (drawable != null) {
                // Scales the image to the full target width and keeps its aspect ratio: a 400x300
                // image on a 1080-wide screen gets height 1080*300/400 = 810, with integer
                // division.
                wh[1] = wh[0] * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                drawable.setBounds(0, 0, wh[0], wh[1]);
                if (drawableList == null)
                    drawableList = new ArrayList<>();
                // The object returned by CommonUtil.getNewDrawable is kept in the list, while the
                // original is returned for display.
                Drawable drawable1 = CommonUtil.getNewDrawable(drawable);
                drawableList.add(drawable1);
            }
            return drawable;
        }
    };

    @BindView(R.id.empty_head)
    LinearLayout empty_head;
    @Override
    protected int getLayoutRsid() {
        return R.layout.news_images_info_activity;
    }

    /**
     * From KitKat on, the empty header is sized to the status bar height and shown, so the content
     * starts below the status bar.
     */
    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) empty_head.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            empty_head.setLayoutParams(layoutParams);
            empty_head.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initView() {
        initFindBar();

        drawableList = new ArrayList<>();
        imgList = new ArrayList<>();
        shareDialog = new ShareDialog(this, null, 1);
        InitOnLoadDialog();
        // Missing extras leave fid null, and initData then skips the request.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fid = bundle.getString("fid", "");
                title = bundle.getString("title", "");
                type = bundle.getString("type", "-1");
            }
        }
    }

    private void initViewPage() {
    }

    /**
     * Skipped when the loading layout is not bound.
     */
    private void InitOnLoadDialog() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
            startAnimator(img_animator);
        }
    }

    private void startAnimator(ImageView imgAnimator) {
        imgAnimator.setImageResource(R.drawable.refresh_animator_1);
        // The cast requires refresh_animator_1 to be an animation-list drawable.
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * Can run more than once, once per 101 message and again in onDestroy; hiding and stopping
     * twice has no further effect.
     */
    private void stopAnimator() {
        if (ll_loading != null)
            ll_loading.setVisibility(View.GONE);
        if (animationDrawable != null)
            animationDrawable.stop();


    }
    @Override
    protected void initEvent() {
        // Setting the converted text triggers a new layout pass, and that pass schedules message
        // 101 one second later. Every later pass sends another 101.
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mHandler != null && isFirst)
                    mHandler.sendEmptyMessageDelayed(101, 1000);
                isFirst = true;
            }
        });
    }


    @Override
    protected void initData() {
        // Requests only with a non-empty fid and a numeric type of at least 0, so the default "-1"
        // means no request.
        if (fid != null && fid.length() != 0 && type != null && Integer.parseInt(type) >= 0) {
            // The 404 timeout only starts if onResume has already created mHandler.
            if (mHandler != null)
                mHandler.sendEmptyMessage(404);
            NetworkTask task = new NetworkTask(this, "/API/Jgzxb/zxxq", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e(TAG, "--->ImageInfo=" + resultDate);
                    ResultInfo<NewsInfo> resultInfo = JSON.parseObject(resultDate, new TypeReference<ResultInfo<NewsInfo>>() {
                    });
                    // The tvContent check skips rendering once the views have been unbound.
                    if (resultInfo != null && resultInfo.getStatus() == 1 && NewsImagesInfoActivity.this.tvContent != null) {
                        NewsInfo info = resultInfo.getInfo();
                        if (info != null) {
                            String contents = info.getContents();
                            // The share text falls back to an empty string when the summary is
                            // null.
                            String shareContent = "";
                            if (info.getNrjj() != null) {
                                shareContent = info.getNrjj();
                            }
                            final String s = shareContent;

                            if (!StringUtil.nil(contents)) {
                                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                // This replaces the scrolling method set just before.
                                // LinkMovementMethod extends ScrollingMovementMethod, so links
                                // become clickable and scrolling still works.
                                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                                AsyncTask<String, Integer, Spanned> asyncTask = new AsyncTask<String, Integer, Spanned>() {
                                    @Override
                                    protected Spanned doInBackground(String... strs) {
                                        // The share info is built and handed to the dialog here,
                                        // on the background thread, alongside the HTML conversion.
                                        ShareInfo sf = new ShareInfo(fid, title, s, "/Wxgzh/H5view/zxxq.html", info.getBanner());
                                        shareDialog.setInfo(sf);
                                        MTagHandler myTagHandler = new MTagHandler(NewsImagesInfoActivity.this, new MTagHandler.OnPictureClickListener() {
                                            @Override
                                            public void onPicCLick(int id) {
                                                picPosition = id;
                                                // An index beyond the last loaded drawable falls
                                                // back to 0; with 3 loaded images, id 5 opens the
                                                // first one.
                                                if (picPosition > (drawableList.size() - 1))
                                                    picPosition = 0;
                                                Intent intent = new Intent(NewsImagesInfoActivity.this
                                                        , ImgPreviewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("position", picPosition);
                                                // The cast holds because initView creates imgList as
                                                // an ArrayList.
                                                bundle.putStringArrayList("imglist", (ArrayList<String>) imgList);
                                                intent.putExtra("bundle", bundle);
                                                startActivity(intent);
                                            }
                                        });
                                        return Html.fromHtml(strs[0], imgGetter, myTagHandler);
                                    }

                                    @Override
                                    protected void onPostExecute(Spanned spanned) {
                                        if (tvContent != null)
                                            tvContent.setText(spanned);
                                    }
                                };
                                asyncTask.execute(contents);
                            }
                        }
                    }
                    // Success cancels the pending 404 tick, which stops the timeout count.
                    if (mHandler != null)
                        mHandler.removeMessages(404);
                }

                @Override
                public void onException(Context context, HttpResult result) {
                    ToastUtil.showToast(context, "网络异常");
                }
            });
            task.execute("fid", fid);
        }
    }

    @OnClick({R.id.iv_return, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.img_share:
                if (shareDialog != null)
                    shareDialog.showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * A login-success event reloads the article.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusNew(Integer TAG) {
        if (TAG != null && TAG == EventStatuTag.LOGINSUCESS) {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Handler is created on each resume and replaces the previous reference.
        initHandler();

    }

    /**
     * Message 101 hides the loading view. Message 404 re-posts itself each second while timeCount
     * is below 10, then shows the timeout toast.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 101) {
                    stopAnimator();
                }else if(msg.what == 404){
                    if (timeCount < 10) {
                        timeCount++;
                        mHandler.sendEmptyMessageDelayed(404, 1000);
                    } else {
                        showToast("请求超时");
                    }
                }
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareDialog.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 111 are not passed to the share dialog; all others are.
        if (requestCode != 111)
            shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        stopAnimator();
        if (mHandler != null) {
            // Clears pending 101 and 404 messages, so neither fires after destruction, and nulls
            // the field so the checks elsewhere skip it.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (shareDialog != null)
            shareDialog.onDestroyView();
    }
}
