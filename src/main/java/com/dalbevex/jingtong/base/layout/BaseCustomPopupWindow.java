/*
 * Wraps a CustomPopupWindow that always shows the one content view given at construction. Each
 * show method sets the wrapper's gravity before its placement call. Callers reach the underlying
 * PopupWindow through getPopupWindow for anything else.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.popupwindow.CustomPopupWindow;

/**
 * 对弹出custom淡入弹出窗口的简单封装
 *
 */
public class BaseCustomPopupWindow {

    private CustomPopupWindow popupWindow;
    private Context context;
    private View popView;

    public BaseCustomPopupWindow(Context context,View popView) {
        this.context = context;
        this.popView = popView;
        this.popupWindow = new CustomPopupWindow(context);
    }

    public PopupWindow getPopupWindow() {
        // Returns the PopupWindow field held by the wrapper, so changes made through it affect
        // every later show call.
        return popupWindow.popupWindow;
    }

    public void setOutSideEnable(boolean open){
        popupWindow.popupWindow.setOutsideTouchable(open);
    }

    public boolean isShowing(){
        return popupWindow.popupWindow.isShowing();
    }

    public void dismiss() {
        // Dismisses only while showing, so repeated calls do nothing.
        if(popupWindow != null && popupWindow.popupWindow.isShowing()){
            popupWindow.popupWindow.dismiss();
        }
    }

    /**
     * 在左边显示
     */
    public void showLeft(View parentView,int offX,int offY) {
        // Places the view through showOnRight with the same arguments as showRight; only the
        // gravity differs.
        popupWindow.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        popupWindow.showOnRight(parentView, popView, -1,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,offX,offY);
    }

    /**
     * 在右边显示
     */
    public void showRight(View parentView,int offX,int offY) {
        popupWindow.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        popupWindow.showOnRight(parentView, popView, -1,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,offX,offY);
    }

    /**
     * 在顶部显示
     */
    public void showTop(View parentView, int gravity, int offX, int offY) {
        // Uses the caller's gravity; the content is wrap-sized and shifted by offX and offY.
        popupWindow.setGravity(gravity);
        popupWindow.showOnTop(parentView, popView, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,offX,offY);
    }

    /**
     * 在底部显示
     */
    public void showBottom(View parentView, int gravity, int offX, int offY) {
        popupWindow.setGravity(gravity);
        popupWindow.showOnBottom(parentView, popView, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,offX,offY);
    }

    /**
     * 全屏幕显示
     */
    public void showFullScreen(View parentView,int offX,int offY){
        // The sizes passed are wrap content, and the gravity is fixed to top right.
        popupWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        popupWindow.showFullScreen(parentView,popView,0,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,offX,offY);
    }

    public void showScreenBottom(View parentView,int offX,int offY) {
         // Passes the pop_bottom_style resource where the other show methods pass 0 or -1, matches
         // the parent width, and keeps whatever gravity was last set.
         popupWindow.showOnScreenBottom(parentView, popView,R.style.pop_bottom_style,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,offX,offY);
    }

}
