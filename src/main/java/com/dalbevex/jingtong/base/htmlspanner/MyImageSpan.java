/*
 * An ImageSpan that keeps the image address it was built with, so a tap on an inline image can
 * find which picture to preview.
 */
package com.dalbevex.jingtong.base.htmlspanner;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 记住图片地址的ImageSpan：点击文中图片时据此找到要预览的图片
 */
public class MyImageSpan extends ImageSpan {
    private String url;

    public MyImageSpan(Drawable drawable, String url) {
        super(drawable, url);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
