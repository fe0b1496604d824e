/*
 * Wraps an Android Dialog that shows a loading layout with a frame animation and an optional tip
 * text, and implements BaseDialogInterface. Each constructor inflates the view through
 * getPopupView and looks up the tip and image views. It then applies getCancelable to both
 * Back-key and outside-touch cancellation and sizes the window through createLayoutParams. show
 * starts the animation only after the dialog is displayed, and dismiss stops it before hiding, so
 * the animation follows visibility. A key listener, once set, takes over key handling: each key
 * event dismisses the dialog and is then forwarded.
 */
package com.dalbevex.jingtong.base.layout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;

/**
 * 只显示一个Loading的Dialog
 * 有MyOnKeyListener 接口，提供给外部自己处理Dialog发生的事件处理
 */

public class MyLoadingDialog implements BaseDialogInterface{
    /**
     * Inflated content view, built in the constructor; it is protected and so visible to
     * subclasses.
     */
    protected View mDialogView;
    private Context mContext;
    private Dialog mBaseDialog;
    /**
     * Assigned by startAnimator on each show and null until the first show, which is why
     * stopAnimator checks it.
     */
    private AnimationDrawable animationDrawable;
    private MyOnKeyListener myOnKeyListener;
    private TextView tv_tip;
    private ImageView img_animator;
    /**
     * Zero means unset; createLayoutParams uses these only when both are non-zero, otherwise the
     * window fills its parent.
     */
    private int width = 0,height = 0;

    /**
     * 按键事件的监听器
     */
    public interface MyOnKeyListener{
        public void onKeyListener(DialogInterface dialog, int keyCode, KeyEvent event);
    }

    /**
     * 设置一个自己的事件处理监听器
     * 收到按键事件时先关闭对话框，再交给监听器处理
     */
    public void setMyOnKeyListener(MyOnKeyListener myOnKeyListener){
        this.myOnKeyListener = myOnKeyListener;
        // Returning true consumes every key, Back included, so the Dialog's own cancel handling
        // never runs. The dialog is dismissed first, so the listener sees an already closed
        // dialog. Key-down and key-up both arrive here, so one press can reach the external
        // listener more than once.
        mBaseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                MyLoadingDialog.this.dismiss();
                myOnKeyListener.onKeyListener(dialog, keyCode, event);
                return true;
            }
        });
    }
    
    /**
     * Width and height stay 0 here, so the window is full screen.
     */
    public MyLoadingDialog(Context mContext) {
        this.mContext = mContext;
        // mContext has to be assigned before this line, because getPopupView inflates with it.
        mBaseDialog = new Dialog(mContext, R.style.PopupAnimaFade);
        mDialogView = this.getPopupView();
        tv_tip = (TextView) mDialogView.findViewById(R.id.tv_tip);
        img_animator = (ImageView) mDialogView.findViewById(R.id.img_animator);
        mBaseDialog.setContentView(mDialogView);
        mBaseDialog.setCancelable(this.getCancelable());
        mBaseDialog.setCanceledOnTouchOutside(this.getCancelable());
        WindowManager.LayoutParams layoutParams = createLayoutParams(mBaseDialog);
        mBaseDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Same setup, but the window is as tall as the display minus margintop pixels. For example, on
     * a 1920-pixel display with margintop 200, the window is 1720 pixels tall and full width.
     */
    public MyLoadingDialog(Context mContext,int margintop) {
        this.mContext = mContext;
        mBaseDialog = new Dialog(mContext, R.style.PopupAnimaFade);
        mDialogView = this.getPopupView();
        tv_tip = (TextView) mDialogView.findViewById(R.id.tv_tip);
        img_animator = (ImageView) mDialogView.findViewById(R.id.img_animator);
        mBaseDialog.setContentView(mDialogView);
        mBaseDialog.setCancelable(this.getCancelable());
        mBaseDialog.setCanceledOnTouchOutside(this.getCancelable());
        WindowManager.LayoutParams layoutParams = createLayoutParams(mBaseDialog,margintop);
        mBaseDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Fixed-size window, which takes effect only if both values are non-zero; if either is 0 the
     * window falls back to MATCH_PARENT in both directions. The fields are assigned before
     * createLayoutParams reads them.
     */
    public MyLoadingDialog(Context mContext,int width,int height) {
        this.mContext = mContext;
        this.width = width;
        this.height = height;
        mBaseDialog = new Dialog(mContext, R.style.PopupAnimaFade);
        mDialogView = this.getPopupView();
        tv_tip = (TextView) mDialogView.findViewById(R.id.tv_tip);
        img_animator = (ImageView) mDialogView.findViewById(R.id.img_animator);
        mBaseDialog.setContentView(mDialogView);
        mBaseDialog.setCancelable(this.getCancelable());
        mBaseDialog.setCanceledOnTouchOutside(this.getCancelable());
        WindowManager.LayoutParams layoutParams = createLayoutParams(mBaseDialog);
        mBaseDialog.getWindow().setAttributes(layoutParams);
    }
    /**
     * 为对话框创建LayoutParams
     */
    public WindowManager.LayoutParams createLayoutParams(Dialog dialog) {
        WindowManager.LayoutParams baseDialogLayoutParams = new WindowManager.LayoutParams();
        // Starting from a copy of the window's current attributes keeps what the theme set, such
        // as gravity and animations; only the size is overridden.
        baseDialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        if (width != 0 && height != 0){

            baseDialogLayoutParams.width = width;
            baseDialogLayoutParams.height = height;
        }else {
            baseDialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            baseDialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        return baseDialogLayoutParams;
    }
    /**
     * 为对话框创建LayoutParams
     */
    public WindowManager.LayoutParams createLayoutParams(Dialog dialog,int margintop) {
        WindowManager.LayoutParams baseDialogLayoutParams = new WindowManager.LayoutParams();
        baseDialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        if(width != 0 && height != 0){
            baseDialogLayoutParams.width = width;
            baseDialogLayoutParams.height = height;
        }else {
            baseDialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // heightPixels is in pixels, so margintop must be in pixels too.
            baseDialogLayoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels - margintop;
        }
        return baseDialogLayoutParams;
    }
    
    
    /**
     * 展示对话框
     * 调出对话框的同时，开启进度条的旋转
     */
    public void show() {
        // The isShowing check makes repeated calls harmless and keeps the animation from
        // restarting while the dialog is visible.
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {
            mBaseDialog.show();
            startAnimator();
        }
    }

    /**
     * dismiss对话框
     * 关闭对话框的同时，进度条的旋转也关闭了
     */
    public void dismiss() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            stopAnimator();
            mBaseDialog.dismiss();
        }
    }

    /**
     * 开启动画
     */
    private void startAnimator() {
        // Setting the resource on each show gives a fresh drawable; the cast requires that
        // drawable to be an animation-list.
        img_animator.setImageResource(R.drawable.refresh_animator_1);
        animationDrawable = (AnimationDrawable) img_animator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 停止动画
     */
    private void stopAnimator() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    public void setTip(String tip){
        tv_tip.setText(tip);
    }

    /**
     * 设置对话框的layout
     */
    @Override
    public View getPopupView() {
        // Inflated without a parent, so the XML root's layout params are dropped and the window
        // size comes from createLayoutParams.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_for_loading, null);
    }

    /**
     * 设置对话框是否可以被取消，默认都是可以被取消的
     * 如果需要不能取消的对话框，请重写该方法
     */
    @Override
    public boolean getCancelable() {
        // Read once in each constructor, so overriding it changes both Back-key and outside-touch
        // cancellation.
        return true;
    }


}
