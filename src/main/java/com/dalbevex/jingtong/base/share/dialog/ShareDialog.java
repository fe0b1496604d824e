/*
 * Builds a bottom share sheet for WeChat friends, WeChat moments, QQ, QZone and Weibo around one
 * ShareInfo. The constructor registers the Weibo handler and starts preloading the banner bitmap.
 * For requestCode below 7 it also asks the server for share text, then inflates the dialog. Server
 * text replaces the title, content and banner only while the current time is inside its kssj–jssj
 * window. On click, the title, content and image go to ShareUtil, with a URL and dxtype chosen by
 * requestCode and a zftj code chosen by the button. Statistics post to "/API/Index/zftj" only
 * after setStatistical. The host must forward onNewIntent and onActivityResult so QQ and Weibo
 * results arrive.
 */
package com.dalbevex.jingtong.base.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.share.dialog.domian.ResultInfo2;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfo;
import com.dalbevex.jingtong.base.share.dialog.domian.ShareInfoFromBg;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.concurrent.ExecutionException;

/**
 * 公共分享类
 */
public class ShareDialog implements WbShareCallback {
    /**
     * Used as the context for toasts, network tasks and the dialog, and as the window whose
     * background is dimmed.
     */
    private Activity mActivity;
    //分享数据
    private ShareInfo info;
    //分享类型 决定分享url
    private int requestCode;
    //    统计对象类型
    private int dxtype;
    private String dxfid;
    private String dxurl;
    private String userfid;
    //    记录数据是否使用statistical方法传入
    private boolean hasSetInfo;
    //    分享统计内容
    private String zfid = "1";
    private int zftj;//分享统计（1手机qq分享  2qq空间分享 3微信分享  4朋友圈分享 5微博分享）

    private LinearLayout wx_friend;
    private LinearLayout wx_friend_circle;
    private LinearLayout QQ_friend;
    private LinearLayout QQ_zero;
    private LinearLayout wb;
    //业务id
    private String fid;
    //弹窗布局
    private View dialogView;
    private BaseAlertDialog dialog;
    private ShareUtil shareUtil;
    //新浪工具
    private WbShareHandler wbShareHandler;

    /**
     * 构造器
     *
     * @param activity    上下文
     * @param requestCode 分享url类型码
     */
    public ShareDialog(Activity activity, ShareInfo info, int requestCode) {
        this.mActivity = activity;
        this.info = info;
        this.requestCode = requestCode;
        // Built here even though the field is declared further down; QQ shares and
        // onActivityResult both pass this same listener.
        this.mIUiListener = new MyIUiListener();
        wbShareHandler = new WbShareHandler(activity);
        // Registered before any Weibo share is attempted.
        wbShareHandler.registerApp();
        shareUtil = new ShareUtil(activity);
        //初始化分享图片
        if (info != null && info.getBanner() != null) {
            // Asynchronous: a share clicked before loading finishes goes out with whatever bitmap
            // ShareUtil holds at that moment.
            new MyTask().execute(info.getBanner());
        }
        //获取后台分享数据
        getBgShareInfo();
        // The server request above is asynchronous, so its data may arrive after the dialog is
        // built or even shown.
        initDialog();
    }

    /**
     * 设置分享数据
     *
     * @param info
     */
    public void setInfo(ShareInfo info) {
        // fid is refreshed on every call, but info is only adopted when none exists yet. Once the
        // constructor or the server reply has created info, later calls change only fid.
        if (info.getFid() != null) {
            fid = info.getFid();
        } else {
            fid = "";
        }
        if (this.info == null) {
            this.info = info;
            // Turns HTML into plain text, so "<b>Hi</b>" becomes "Hi".
            if (!StringUtil.nil(info.getContent())) {
                String content = Html.fromHtml(info.getContent()).toString();
                info.setContent(content);
            }
            new MyTask().execute(info.getBanner());
        }
    }

    /**
     * 设置统计参数
     *
     * @param dxfid
     * @param dxurl
     * @param userfid
     */
    public void setStatistical(String dxfid, String dxurl, String userfid) {
        // This flag gates every statistics post, both at click time and in the QQ and Weibo
        // callbacks.
        hasSetInfo = true;
        this.dxfid = dxfid;
        this.dxurl = dxurl;
        this.userfid = userfid;
    }

    /**
     * 发送分享统计
     */
    private void sendStatisticalData() {

        NetworkTask task = new NetworkTask(mActivity, "/API/Index/zftj", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {

            }

            @Override
            public void onException(Context context, HttpResult result) {

            }
        });

        // There are three parameter shapes. With a userfid, dxurl is sent only when dxtype is 4,
        // which comes from requestCode 5 or 8. Without a userfid, dxurl is always sent and userfid
        // is left out. zfid is always "1".
        if (!StringUtil.nil(userfid)) {

            if (dxtype == 4) {
                task.execute("dxfid", dxfid,
                        "dxtype", dxtype + "",
                        "dxurl", dxurl,
                        "zftj", zftj + "",
                        "userfid", userfid,
                        "zfid", zfid + "");
            } else {
                task.execute("dxfid", dxfid,
                        "dxtype", dxtype + "",
                        "zftj", zftj + "",
                        "userfid", userfid,
                        "zfid", zfid + "");
            }

        } else {
            task.execute("dxfid", dxfid,
                    "dxtype", dxtype + "",
                    "dxurl", dxurl,
                    "zftj", zftj + "",
                    "zfid", zfid + "");
        }
    }

    /**
     * 获取后台分享数据
     */
    private void getBgShareInfo() {
        // requestCode 7 and 8 skip the server lookup; the type parameter is the requestCode
        // itself, for example "3" for institutions.
        if (requestCode < 7) {
            NetworkTask task = new NetworkTask(mActivity, "/API/Share/shareTitle", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    ResultInfo2<ShareInfoFromBg> result = JSON.parseObject(resultDate, new TypeReference<ResultInfo2<ShareInfoFromBg>>() {
                    });
                    LogUtil.e("TAG", "---获取分享数据--->>" + resultDate);
                    // Status 1 together with a non-null payload is the only accepted reply.
                    if (result.getStatus() == 1 && result.getList() != null) {
                        ShareInfoFromBg sf = result.getList();
                        long nowTime = System.currentTimeMillis();
                        long start = 0;
                        long end = 0;
                        // A missing kssj gives start 0, which passes. A missing jssj leaves end at
                        // 0, so nowTime <= 0 fails and the server text is never applied.
                        if (sf.getKssj() != null) {
                            start = sf.getKssj().getTime();
                        }
                        if (sf.getJssj() != null) {
                            end = sf.getJssj().getTime();
                        }

                        if (nowTime >= start && nowTime <= end) {
                            // Only the title, content and banner are overwritten, so a
                            // caller-supplied fid or url survives.
                            if (info == null) {//当apk未收集信息时，使用后台信息
                                info = new ShareInfo();
                            }
                            info.setContent(sf.getContent());
                            info.setTitle(sf.getTitle());
                            info.setBanner(sf.getImg());
                            if (!StringUtil.nil(info.getContent())) {
                                // Server content goes through parseUnicodeToStr, unlike setInfo,
                                // which uses Html.fromHtml.
                                String content = StringUtil.parseUnicodeToStr(info.getContent());
                                info.setContent(content);
                            }
                            // Reloads the bitmap for the server banner; whichever MyTask finishes
                            // last sets ShareUtil's bitmap.
                            new MyTask().execute(info.getBanner());
                        }
                    }
                }

                @Override
                public void onException(Context context, HttpResult result) {

                }
            });
            task.execute("type", requestCode + "");

        }
    }

    private void initDialog() {
        //初始化弹窗布局及按钮监听
        dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share, null);
        wx_friend = (LinearLayout) dialogView.findViewById(R.id.wx_friend);
        wx_friend_circle = (LinearLayout) dialogView.findViewById(R.id.wx_friend_circle);
        QQ_friend = (LinearLayout) dialogView.findViewById(R.id.QQ_friend);
        QQ_zero = (LinearLayout) dialogView.findViewById(R.id.qq_zero);
        wb = (LinearLayout) dialogView.findViewById(R.id.wb);
        // Each button gets its own listener instance, and they all branch on the clicked view's
        // id.
        wx_friend.setOnClickListener(new MyDialogOnClickListener());
        wx_friend_circle.setOnClickListener(new MyDialogOnClickListener());
        QQ_friend.setOnClickListener(new MyDialogOnClickListener());
        QQ_zero.setOnClickListener(new MyDialogOnClickListener());
        wb.setOnClickListener(new MyDialogOnClickListener());
        // Cancelable, so back or an outside tap closes it without running dialogDismiss and
        // without restoring alpha.
        dialog = new BaseAlertDialog(mActivity) {
            @Override
            public View getPopupView() {
                return dialogView;
            }

            @Override
            public boolean getCancelable() {
                return true;
            }
        };
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * The dialog opens only once some info exists, from the constructor, setInfo or the server
     * reply.
     */
    public void showDialog() {
        if (info == null) {
            Toast.makeText(mActivity, "数据加载中..", Toast.LENGTH_SHORT).show();
        } else {
            dialog.show();
            // Dims the background to half; dialogDismiss restores it to 1.
            CommonUtil.setBgAlpha(0.5f, mActivity);
        }
    }

    private void dialogDismiss() {
        // Alpha is restored only when the dialog was actually showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            CommonUtil.setBgAlpha(1f, mActivity);
        }
    }

    /**
     * 回调接口
     */
    class MyIUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // QQ and QZone shares send their statistics here on success, not at click time.
            Toast.makeText(mActivity, "分享成功！", Toast.LENGTH_SHORT).show();
            if (hasSetInfo) {
                sendStatisticalData();
            }

        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(mActivity, "分享异常：" + uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
        }
    }

    class MyDialogOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Relies on info being non-null, which showDialog ensures before the buttons can be
            // seen.
            shareUtil.setTitle(info.getTitle());
            shareUtil.setDescription(info.getContent());
            shareUtil.setContent(info.getContent());
            // With no banner, the image falls back to the application's aqBanner path under
            // BaseConfig.DOMAIN.
            if (info.getBanner() == null) {
                shareUtil.setImgURL(BaseConfig.DOMAIN + "/" + JingTongApplication.instance.aqBanner);
            } else {
                shareUtil.setImgURL(BaseConfig.DOMAIN + "/" + info.getBanner());
            }

            // requestCode maps to a dxtype and a link: for example 4 gives dxtype 5, 5 gives 4,
            // and 6 gives 7 with fid sent as the phone parameter. Codes 5, 7 and 8 build on
            // info.getUrl(); only 7 and 8 append "?fid=". Any other code leaves the URL and dxtype
            // from the previous click.
            switch (requestCode) {
                case 1://文章
                    dxtype = 1;
                    shareUtil.setUrl(BaseConfig.DOMAIN + "/Wxgzh/H5view/zxxq.html?zxfid=" + fid);
                    break;
                case 2://课程
                    dxtype = 2;
                    shareUtil.setUrl(BaseConfig.DOMAIN + "/Wxgzh/H5view/kcxq.html?fid=" + fid);
                    break;
                case 3://机构
                    dxtype = 3;
                    shareUtil.setUrl(BaseConfig.DOMAIN + "/Wxgzh/H5view/jghome.html?jgfid=" + fid);
                    break;
                case 4://问答
                    dxtype = 5;
                    shareUtil.setUrl(BaseConfig.DOMAIN + "/API/Question/fxwd?fid=" + fid);
                    break;
                case 5://专题
                    dxtype = 4;
                    shareUtil.setUrl(info.getUrl());
                    break;
                case 6://邀请
                    dxtype = 7;
                    shareUtil.setUrl(BaseConfig.DOMAIN + "/API/User/yqhy" + "?phone=" + fid);
                    break;
                case 7://专题
                    dxtype = 8;
                    shareUtil.setUrl(info.getUrl() + "?fid=" + fid);
                    break;
                case 8://话题
                    dxtype = 4;
                    shareUtil.setUrl(info.getUrl() + "?fid=" + fid);
                    break;
            }
            // zftj is set before the share so the statistics carry the platform code. WeChat
            // statistics post right after the share is launched, without waiting for its result.
            switch (v.getId()) {
                //微信朋友
                case R.id.wx_friend:
                    zftj = 3;
                    shareUtil.weChat(0);
                    dialogDismiss();
                    if (hasSetInfo) {
                        sendStatisticalData();
                    }
                    break;
                //微信朋友圈
                case R.id.wx_friend_circle:
                    zftj = 4;
                    shareUtil.weChat(1);
                    dialogDismiss();
                    if (hasSetInfo) {
                        sendStatisticalData();
                    }
                    break;
                //QQ好友
                case R.id.QQ_friend:
                    zftj = 1;
                    shareUtil.tencentQQ(0, mIUiListener);
                    dialogDismiss();
                    break;
                //QQ空间
                case R.id.qq_zero:
                    zftj = 2;
                    shareUtil.tencentQQ(1, mIUiListener);
                    dialogDismiss();
                    break;
                //微博
                case R.id.wb:
                    zftj = 5;

                    // The Weibo result comes back later through onNewIntent, then doResultIntent,
                    // then the onWbShare callbacks below.
                    shareUtil.sinaWB(true, true, true, wbShareHandler);
                    dialogDismiss();
                    break;
            }
        }
    }

    /**
     * 微博回调接口
     */
    @Override
    public void onWbShareSuccess() {
        // Weibo success is the third path that posts statistics, alongside WeChat clicks and QQ
        // success.
        Toast.makeText(mActivity, "分享成功！", Toast.LENGTH_SHORT).show();
        if (hasSetInfo) {
            sendStatisticalData();
        }
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(mActivity, "分享异常：", Toast.LENGTH_SHORT).show();
    }

    //    生命周期
    public void onNewIntent(Intent intent) {
        // Without this forwarding from the host activity, none of the Weibo callbacks here run.
        wbShareHandler.doResultIntent(intent, this);
    }

    private MyIUiListener mIUiListener;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the QQ SDK using the same listener given at share time.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        //QQ分享结果回调
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }


    /**
     * Call this when the host view is torn down; it dismisses the dialog without restoring the
     * background alpha.
     */
    public void onDestroyView() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }


    /**
     * 预加载分享中的图片资源
     */
    class MyTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Stays null if loading fails, and that null is then handed to ShareUtil.
            Bitmap bitmap = null;
            // get() blocks this background thread until Glide finishes loading or fails.
            try {
                //按原图尺寸加载
                bitmap = Glide.with(CommonUtil.getContext()).load(BaseConfig.DOMAIN + "/" + strings[0])
                        .asBitmap()
                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread and replaces any earlier bitmap, whether or not the new one
            // is null.
            shareUtil.setmBitmap(bitmap);
        }
    }


}
