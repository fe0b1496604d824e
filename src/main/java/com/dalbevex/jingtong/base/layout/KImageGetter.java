/*
 * Image loader for Html text that fetches each image source as a URL on the calling thread and
 * decodes it into a Drawable. It sizes the Drawable from the screen width and then, if a handler
 * was given, posts message 101 to it after one second.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;

import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.DisplayUtil;

import java.net.URL;

public class KImageGetter implements Html.ImageGetter {

    private Context context;
    private Handler mHandler;

    public KImageGetter(Context context, Handler handler) {
        this.context = context;
        this.mHandler = handler;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        URL url;
        try {
            url = new URL(source);
            // Any failure while opening or decoding returns null, so no Drawable is produced for
            // that source.
            drawable = Drawable.createFromStream(url.openStream(), "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // the stream could not be decoded into an image
        if (drawable == null) {
            return null;
        }

        int[] wh = DisplayUtil.getScreenSize(context);
        // Height keeps the image's aspect ratio at full screen width; a 200 by 100 image on a 1080
        // px screen gets height 540, while the width is reduced by 15 dp on each side.
        wh[1] = wh[0] * drawable.getIntrinsicHeight()
                / drawable.getIntrinsicWidth();
        drawable.setBounds(0, 0, wh[0] - 2 * CommonUtil.dp2px(15), wh[1]);

        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(101, 1000);
        }
        return drawable;
    }
}
