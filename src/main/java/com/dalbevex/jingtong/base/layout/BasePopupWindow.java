/*
 * Popup window that records the size set through its own setters; on API 24 and up, each drop-down
 * show turns a MATCH_PARENT height into the pixel height left below the anchor.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类：高度为MATCH_PARENT时，showAsDropDown在Android 7.0以上只占锚点下方的区域
 */
public class BasePopupWindow extends PopupWindow {
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Keeps MATCH_PARENT after showAsDropDown sets a pixel height, so every later show computes it
     * again; a height set through setHeight directly is not recorded here.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BasePopupWindow(Context context) {
        super(context);
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
        setWidth(mWidth);
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
        setHeight(mHeight);
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24 && mHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's visible bottom minus yoff, e.g. 1920 - 300 - 0 =
            // 1620 pixels.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
