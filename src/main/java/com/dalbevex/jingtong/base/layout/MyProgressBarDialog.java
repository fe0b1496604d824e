/*
 * Shows a loading overlay built on BaseAlertDialog, with a frame animation and a tip line. Each
 * constructor inflates loading_view once and hands that same view to an anonymous BaseAlertDialog
 * that reports itself as not cancelable. Each constructor also registers a dismiss listener that
 * calls closeDialog, so a dismissal reported by BaseAlertDialog stops the animation as well.
 * setMessage only stores the tip, which showDialog applies, whereas setOnLoadMsg writes the text
 * view at once.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;

/**
 * 一个只显示读取栏 的 Loading Dialog
 */

public class MyProgressBarDialog {
    private Context context;
    private AnimationDrawable animationDrawable;//Loading动画
    private BaseAlertDialog dialog;//对话框工具
    private TextView tvTip;//对话框内的文字
    private ImageView imgAnimator;//读取栏动画
    /**
     * Pending tip for showDialog; a value StringUtil.nil rejects leaves the layout's own text in
     * place.
     */
    private String tip;

    public MyProgressBarDialog(Context context) {
        // Final so that the anonymous subclass can return it; getPopupView hands back this one
        // instance instead of inflating again.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.loading_view,null);
        dialog = new BaseAlertDialog(context) {
            @Override
            public View getPopupView() {
                return dialogView;
            }

            @Override
            public boolean getCancelable() {
                // Tells BaseAlertDialog the dialog is not cancelable; closing is left to
                // closeDialog.
                return false;
            }
        };
        // Full-screen overlay; the other constructor takes explicit sizes.
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        imgAnimator = (ImageView) dialogView.findViewById(R.id.img_animator);
        tvTip = (TextView) dialogView.findViewById(R.id.tv_tip);
        dialog.setOnDialogDismissListener(new BaseAlertDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                closeDialog();
            }
        });
    }
    public void setOnBackPress(){
       
    }

    /**
     * Same construction, with width and height passed straight to BaseAlertDialog, either pixel
     * sizes or ViewGroup.LayoutParams constants.
     */
    public MyProgressBarDialog(Context context,int width,int height) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.loading_view,null);
        dialog = new BaseAlertDialog(context) {
            @Override
            public View getPopupView() {
                return dialogView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        dialog.setWidth(width);
        dialog.setHeight(height);
        imgAnimator = (ImageView) dialogView.findViewById(R.id.img_animator);
        tvTip = (TextView) dialogView.findViewById(R.id.tv_tip);
        dialog.setOnDialogDismissListener(new BaseAlertDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                closeDialog();
            }
        });
    }

    /**
     * 对话框出现
     * 调用此方法对话框出现的同时动画才启动
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // findViewById returns null when loading_view has no img_animator view, and the
            // animation is then skipped.
            if (imgAnimator != null) {
                startAnimator();
            }
            // The tip is applied only on show, so a message set while the dialog is already
            // visible appears on the next showDialog.
            if (tvTip != null && !StringUtil.nil(tip)) {
                tvTip.setText(tip);
            }
        }
    }

    /**
     * 关闭对话框，同时停止动画
     */
    public void closeDialog(){
        if(dialog != null && dialog.isShowing()){
            stopAnimator();
            dialog.dismiss();
        }
    }

    /**
     * 开启动画
     */
    private void startAnimator(){
        // Re-setting the resource on each show gives a new drawable whose frames start from the
        // first.
        imgAnimator.setImageResource(R.drawable.loading_animator);
        animationDrawable = (AnimationDrawable) imgAnimator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 停止动画
     */
    private void stopAnimator(){
        if(animationDrawable != null){
            animationDrawable.stop();
        }
    }

    /**
     * 设置对话框显示时的提示文字
     */
    public void setMessage(String tip){
        this.tip = tip;
    }

    /**
     * 设置Loading 底下的 提示。
     * 有可能需要Loading存在的时候才调用该方法。
     */
    public void setOnLoadMsg(String msg){
        // Unlike setMessage, this takes effect while the dialog is visible.
        tvTip.setText(msg);
    }

    /**
     * 返回对话框是否显示
     */
    public boolean isShowing(){
        if(dialog == null){
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Stops and drops the animation but leaves the dialog as it is; the next showDialog creates
     * the drawable again.
     */
    public void onDestroyDialog(){
        stopAnimator();
        animationDrawable = null;
    }
}
