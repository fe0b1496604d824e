/*
 * Base class for a dimming popup dialog built around an android Dialog. The constructor builds the
 * dialog and takes its content view and cancel rule from the subclass. It then sizes the window
 * from the screen and collects the optional animation hooks. show dims the host Activity to half
 * alpha and plays any show animator. dismiss either plays the exit animator, whose shared listener
 * closes the dialog when it ends, or closes the dialog at once; the dismiss listener then restores
 * full alpha.
 */
package com.dalbevex.jingtong.base.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.SimpleAnimUtil;

/**
 * 弹出底部dialog的基类
 *
 */
public abstract class BaseAlertDialog implements BaseDialogInterface {

    /**
     * True from the start of an animation watched by mAnimatorListener until that animation ends
     * or is cancelled.
     */
    private boolean isExitAnimaPlaying = false;

    public interface OnDialogDismissListener {
        void onDismiss();
    }

    private Dialog mBaseDialog;
    private Context mContext;
    protected View mDialogView;
    protected View mAnimaView;
    private Animator mShowAnimator;
    private Animator mExitAnimator;
    private OnDialogDismissListener onDialogDismissListener;
    /**
     * Last value given to setGravity; the window itself starts centred by createLayoutParams.
     */
    private int gravity = Gravity.CENTER;

    /**
     * getPopupView, getCancelable and the init hooks are called here, before a subclass's field
     * initializers run, so overrides must not depend on subclass fields.
     */
    public BaseAlertDialog(final Context context) {
        this.mContext = context;

        mBaseDialog = new Dialog(context, R.style.PopupAnimaFade);

        mDialogView = getPopupView();
        mBaseDialog.setContentView(mDialogView);
        mBaseDialog.setCancelable(getCancelable());
        mBaseDialog.setCanceledOnTouchOutside(getCancelable());
        WindowManager.LayoutParams lp = createLayoutParams(mBaseDialog);
        mBaseDialog.getWindow().setAttributes(lp);

        // The hooks run after the content view is set, so an animator may target mDialogView.
        mAnimaView = initAnimaView();
        mShowAnimator = initShowAnimator();
        mExitAnimator = initExitAnimator();

        // Clicks that reach the content view's own background close the dialog when it is
        // cancelable.
        mDialogView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getCancelable()) {
                    dismiss();
                }
            }

        });

        // Runs however the dialog closes, including the back key or an outside touch.
        mBaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The cast requires the dialog's context to be an Activity.
                CommonUtil.setBgAlpha(1.0f, (Activity) context);
                if (onDialogDismissListener != null) {
                    onDialogDismissListener.onDismiss();
                }
                if (mExitAnimator != null) {
                    // Removing before adding keeps the shared listener attached only once across
                    // repeated starts.
                    mExitAnimator.removeListener(mAnimatorListener);
                    mExitAnimator.addListener(mAnimatorListener);
                    mExitAnimator.start();
                }
            }
        });

    }

    //----------------------共有方法start---------------------------------------------------------------------

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        // Window attributes are copied out, changed and written back; setAttributes is what
        // updates the window.
        Window dialogWindow = mBaseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置显示位置
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
    }

    public void setWidth(int width) {
        Window dialogWindow = mBaseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置宽度
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }

    public void setHeight(int height) {
        Window dialogWindow = mBaseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置高度
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    public Animator getmShowAnimator() {
        return mShowAnimator;
    }

    public void setmShowAnimator(Animator mShowAnimator) {
        this.mShowAnimator = mShowAnimator;
    }

    public Animator getmExitAnimator() {
        return mExitAnimator;
    }

    public void setmExitAnimator(Animator mExitAnimator) {
        this.mExitAnimator = mExitAnimator;
    }

    /**
     * Width is a fraction of the screen width taken from resources and picked by orientation; a
     * square screen counts as landscape. For example, a 1080-pixel-wide screen and a fraction of
     * 0.5 give a 540-pixel window.
     */
    public WindowManager.LayoutParams createLayoutParams(Dialog dialog) {

        boolean isPortrait;

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        if (metrics.widthPixels < metrics.heightPixels)
            isPortrait = true;
        else
            isPortrait = false;

        float per;
        // getFraction with both bases set to 1 returns the raw fraction as a multiplier.
        if (isPortrait)
            per = mContext.getResources().getFraction(R.fraction.dialog_min_width_minor, 1, 1);
        else
            per = mContext.getResources().getFraction(R.fraction.dialog_min_width_major, 1, 1);

        int dialogWitdh = (int) (mContext.getResources().getDisplayMetrics().widthPixels * per);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // Copies the dialog's current attributes so that only width, height and gravity change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = dialogWitdh;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        return layoutParams;
    }

    protected View initAnimaView() {
        return null;
    }

    protected Animator initShowAnimator() {
        return null;
    }

    protected Animator initExitAnimator() {
        return null;
    }

    /**
     * Inflates a fresh view with no parent, so the root's layout attributes are not applied; an id
     * of 0 yields null.
     */
    public View getDialogViewById(int id) {

        return id != 0 ? LayoutInflater.from(mContext).inflate(id, null) : null;
    }

    public View findViewById(int id) {
        return (mDialogView != null && id != 0) ? mDialogView.findViewById(id) : null;
    }

    /**
     * Hides without dismissing, so the dismiss listener does not run and the background alpha is
     * restored here instead.
     */
    public void hide() {
        if (mBaseDialog.isShowing()) {
            mBaseDialog.hide();
            CommonUtil.setBgAlpha(1.0f, (Activity) mContext);
        }
    }

    public void dismiss() {
        // With an exit animator the dialog closes only in onAnimationEnd, so a cancelled animation
        // leaves it open.
        if (mExitAnimator != null) {
            mExitAnimator.removeListener(mAnimatorListener);
            mExitAnimator.addListener(mAnimatorListener);
            mExitAnimator.start();
        } else {
            CommonUtil.setBgAlpha(1.0f, (Activity) mContext);
            mBaseDialog.dismiss();
        }
    }

    public void show() {
        if (mShowAnimator != null && mDialogView != null) {
            // Drops any view animation still set on the content view before the property animator
            // starts.
            mDialogView.clearAnimation();
            mShowAnimator.start();
        }
        CommonUtil.setBgAlpha(0.5f, (Activity) mContext);
        mBaseDialog.show();
    }

    public boolean isShowing() {
        return mBaseDialog.isShowing();
    }

    public void setLocation() {
        Window dialogWindow = mBaseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -180;
        dialogWindow.setAttributes(lp);
    }

    public void setLocation(int x, int y) {
        Window dialogWindow = mBaseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = x;
        lp.y = y;
        dialogWindow.setAttributes(lp);
    }

    //----------------------共有方法end---------------------------------------------------------------------

    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            isExitAnimaPlaying = true;
        }

        // Ending the exit animation is what actually dismisses the dialog, and that fires the
        // dismiss listener.
        @Override
        public void onAnimationEnd(Animator animator) {
            mBaseDialog.dismiss();
            isExitAnimaPlaying = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            // Cancelling only clears the flag; the dialog stays open.
            isExitAnimaPlaying = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * Builds the set on mDialogView, so it is usable from initShowAnimator, which runs after that
     * view is assigned.
     */
    protected AnimatorSet getDefaultSlideFromBottomAnimationSet() {
        return SimpleAnimUtil.getDefaultSlideFromBottomAnimationSet(mDialogView);
    }
}
