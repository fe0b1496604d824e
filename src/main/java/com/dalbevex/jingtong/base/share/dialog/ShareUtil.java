/*
 * Holds share content (title, description, link, text and images) with built-in defaults and sends
 * it to WeChat, QQ, QZone or Sina Weibo through their SDKs. Callers set fields through the setters
 * first, then call weChat, tencentQQ, shareToQZone or sinaWB, and each of these reads the current
 * fields at call time. WeChat and QQ go through SDK objects held on JingTongApplication.instance,
 * while Weibo uses a WbShareHandler passed in by the caller. The QQ paths cast the context to
 * Activity.
 */
package com.dalbevex.jingtong.base.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

public class ShareUtil {
    /**
     * Used for the WeChat toast and, in the QQ methods, cast to Activity, so QQ sharing needs an
     * Activity context.
     */
    private Context mContext;
    //微信 QQ 新浪
    private String Url;
    //微信 QQ 新浪
    private String title;
    private String description;
    //微信 新浪
    private String content;
    //新浪
    private String txt_content;
    /**
     * Thumbnail for WeChat only; when null the WeChat message is sent without thumbData.
     */
    private Bitmap mBitmap;
    //QQ
    private String imgURL;
    /**
     * The QZone branch of tencentQQ replaces this with a new list holding only imgURL.
     */
    private ArrayList<String> imgUrlList;
    /**
     * 0 makes the Weibo text be built from title and content; any other value uses txt_content as
     * it is.
     */
    private int template = 0;

    /**
     * The defaults let a share go out with no setter called: title comes from the app_name string
     * resource, and content and description start with the same text.
     */
    public ShareUtil(Context context) {
        mContext = context;
        title = CommonUtil.getString(R.string.app_name);
        content = "我们都在菁童，快来看看吧！";
        description = "我们都在菁童，快来看看吧！";
        Url = "http://www.share-home.example/";
        imgURL = "http://i1.sanwen.net/doc/1608/704-160PQ43P2.jpg";
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getTxt_content() {
        return txt_content;
    }

    public void setTxt_content(String txt_content) {
        this.txt_content = txt_content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        // Input that StringUtil.nil rejects is ignored, so the default or the last image URL stays
        // in place.
        if (!StringUtil.nil(imgURL))
            this.imgURL = imgURL;
    }

    public ArrayList<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    //------------微信------------
    public void weChat(int flag) {
        // If WeChat is not installed, only a toast is shown and nothing is sent.
        if (!JingTongApplication.instance.api.isWXAppInstalled()) {
            ToastUtil.showToast(mContext, "您还未安装微信");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = Url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            if (mBitmap != null)
                msg.thumbData = StringUtil.bitmapBytes(mBitmap, 32);
            // The WeChat description is taken from content, not from the description field.
            msg.description = content;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Tags the request with the send time as its transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // flag 0 sends to a single chat (session); any other value posts to the timeline.
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            JingTongApplication.instance.api.sendReq(req);
        }
    }

    //------------QQ------------
    public void tencentQQ(final int flag, final IUiListener mIUiListener) {
        Bundle params;
        // flag 0 builds a default QQ share with one image URL; any other flag builds a QZone
        // image-text share, whose images must be given as a list.
        if (flag == 0) {//QQ
            params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_EXT_INT, "其它附加功能");
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Url);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgURL);
        } else {//QQ空间
            params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, description);
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, Url);
            imgUrlList = new ArrayList<>();
            imgUrlList.add(imgURL);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgUrlList);
        }
        final Bundle finalParams = params;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                if (flag == 0) {
                    JingTongApplication.instance.mTencent.shareToQQ((Activity) mContext, finalParams, mIUiListener);
                } else {
                    JingTongApplication.instance.mTencent.shareToQzone((Activity) mContext, finalParams, mIUiListener);
                }
            }
        });
    }

    //------------QQ空间------------
    public void shareToQZone(final IUiListener myIUiListener, Bundle params) {
        // The params argument is replaced by a new Bundle, so what the caller passes is not used.
        // The Bundle matches the QZone branch of tencentQQ but uses a local list and leaves the
        // imgUrlList field as it is.
        params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, description);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, Url);
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(imgURL);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgUrlList);
        final Bundle finalParams = params;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                JingTongApplication.instance.mTencent.shareToQzone((Activity) mContext, finalParams, myIUiListener);
            }
        });
    }


    //------------新浪微博------------
    public void sinaWB(boolean hasText, boolean hasImage, boolean hasMedia, WbShareHandler shareHandler) {
        // Each flag adds one part, but the link card below is added whatever the flags are.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = getImageObj();
        }
        if (hasMedia) {
            weiboMessage.mediaObject = getWebpageObj();
        }
        // getWebpageObj makes a new GUID on each call, so with hasMedia the media object and the
        // link card carry different identify values.
        weiboMessage.BusinessLinkCardPageObject = getWebpageObj();
        shareHandler.shareMessage(weiboMessage, false);
    }

    private String getSharedText() {
        String shareText;
        // With template 0, title T and content C, the text is #T#C# followed by a fixed hashtag
        // and profile link. Otherwise txt_content is used, and it stays null unless set.
        shareText = template == 0 ? "#" + title + "#" + content + "#菁童教育#" + "http://weibo.com/u/1000000000" : txt_content;
        return shareText;
    }

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = getSharedText();
        textObject.title = title;
        textObject.actionUrl = Url;
        return textObject;
    }

    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // The image is always the icon_vision resource, decoded again on each call; mBitmap is not
        // used for Weibo.
        Bitmap bitmap = BitmapFactory.decodeResource(CommonUtil.getResources(), R.mipmap.icon_vision);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        // Title and default text are fixed; only description and actionUrl come from the fields.
        mediaObject.title = "菁童网";
        mediaObject.description = description;
        Bitmap bitmap = BitmapFactory.decodeResource(CommonUtil.getResources(), R.mipmap.icon_vision);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = Url;
        mediaObject.defaultText = "菁童网";
        return mediaObject;
    }
}
