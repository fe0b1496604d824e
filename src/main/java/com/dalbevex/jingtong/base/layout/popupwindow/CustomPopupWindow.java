/*
 * Wraps one PopupWindow that is reused on every call. All public show methods pass through show,
 * which dismisses a visible popup and then applies the content view, size and animation before
 * calling showAtLocation against parentView's window. showOnRight, showOnTop and showOnBottom all
 * use the gravity stored by setGravity. showFullScreen forces MATCH_PARENT in both dimensions, and
 * showOnScreenBottom always uses Gravity.BOTTOM.
 */
package com.dalbevex.jingtong.base.layout.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口：按设置的对齐方式（gravity）和偏移显示指定的内容视图
 */
public class CustomPopupWindow {
    public PopupWindow popupWindow;
    /**
     * NO_GRAVITY places the popup by its offsets from the top-left corner of the window.
     */
    private int gravity = Gravity.NO_GRAVITY;

    public CustomPopupWindow(Context context) {
        popupWindow = new PopupWindow(context);
        // The transparent drawable gives the window a non-null background, which, together with
        // outside touchable and focusable, lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * The value applies to later show calls except showOnScreenBottom; a popup already on screen
     * does not move.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    private void show(View parentView, View popView, int animStyle, int width, int height, int gravity, int offX, int offY) {
        // Dismissing first lets the new content, size and position replace a popup that is already
        // showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.setContentView(popView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setAnimationStyle(animStyle);
        popupWindow.showAtLocation(parentView, gravity, offX, offY);
    }

    public void showOnRight(View parentView, View popView, int animStyle, int width, int height, int offX, int offY) {
        show(parentView, popView, animStyle, width, height, gravity, offX, offY);
    }

    public void showOnTop(View parentView, View popView, int animStyle, int width, int height, int offX, int offY) {
        show(parentView, popView, animStyle, width, height, gravity, offX, offY);
    }

    public void showOnBottom(View parentView, View popView, int animStyle, int width, int height, int offX, int offY) {
        show(parentView, popView, animStyle, width, height, gravity, offX, offY);
    }

    public void showFullScreen(View parentView, View popView, int animStyle, int width, int height, int offX, int offY) {
        // The width and height arguments are ignored in favour of filling the window.
        show(parentView, popView, animStyle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity, offX, offY);
    }

    /**
     * 从屏幕底部弹出
     */
    public void showOnScreenBottom(View parentView, View popView, int animStyle, int width, int height, int offX, int offY) {
        // The gravity stored by setGravity is not used here.
        show(parentView, popView, animStyle, width, height, Gravity.BOTTOM, offX, offY);
    }
}
