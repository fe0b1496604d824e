/*
 * Wraps an Android Dialog around a view that subclasses supply through getPopupView. Subclasses
 * can also supply show and exit animators through overridable hooks. The constructor builds the
 * dialog and wires cancel behaviour. It also installs a dismiss listener that resets the activity
 * background alpha to 1.0 and notifies an optional OnMyDialogListener. show() starts the show
 * animator, notifies the listener, then shows the dialog. dismiss() plays the exit animator when
 * there is one, and the shared mAnimatorListener closes the dialog when that animation ends;
 * otherwise it closes at once.
 */
package com.dalbevex.jingtong.search.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.BaseDialogInterface;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.SimpleAnimUtil;

public abstract class CustomDialog implements BaseDialogInterface {
    private Context mContext;
    private Dialog mBaseDialog;
    private Animator mShowAnimator;
    private boolean isExitAnimaPlaying = false;
    protected View mDialogView;
    private Animator mExitAnimator;
    private OnMyDialogListener OnMyDialogListener;

    /**
     * The hooks getPopupView, getCancelable and init*Animator run inside this constructor, so a
     * subclass's overrides run before that subclass's own field initializers. They must not depend
     * on those fields. The context must be an Activity, because the dismiss listener casts it.
     */
    public CustomDialog(Context context) {
        this.mContext = context;
        mBaseDialog = new Dialog(mContext, R.style.PopupAnimaFade);
        mDialogView = getPopupView();
        mBaseDialog.setContentView(mDialogView);
        mBaseDialog.setCancelable(getCancelable());
        mBaseDialog.setCanceledOnTouchOutside(getCancelable());
        mShowAnimator = initShowAnimator();
        mExitAnimator = initExitAnimator();
        //点击空白也能关闭
        mDialogView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getCancelable()) {
                    dismiss();
                }
            }
        });
        mBaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CommonUtil.setBgAlpha(1.0f, (Activity) mContext);
                if (mExitAnimator != null) {
                    // Removing the listener before adding it keeps a single copy on the animator,
                    // however many times this runs.
                    mExitAnimator.removeListener(mAnimatorListener);
                    mExitAnimator.addListener(mAnimatorListener);
                    mExitAnimator.start();
                }
                if (null != OnMyDialogListener) {
                    OnMyDialogListener.onDesmissListener();
                }
            }
        });
    }

    public OnMyDialogListener getOnMyDialogListener() {
        return OnMyDialogListener;
    }

    public void setOnMyDialogListener(OnMyDialogListener onMyDialogListener) {
        OnMyDialogListener = onMyDialogListener;
    }

    public Animator getmShowAnimator() {
        return mShowAnimator;
    }

    public void setmShowAnimator(Animator mShowAnimator) {
        this.mShowAnimator = mShowAnimator;
    }

    /**
     * A null result means show() displays the dialog without animating.
     */
    protected Animator initShowAnimator() {
        return null;
    }

    /**
     * A null result makes dismiss() close the dialog immediately.
     */
    protected Animator initExitAnimator() {
        return null;
    }

    protected View initAnimaView() {
        return null;
    }

    /**
     * Takes a pixel width or a LayoutParams constant such as MATCH_PARENT.
     */
    public void setWidth(int i) {
        Window dialogWindow = mBaseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = i;
        dialogWindow.setAttributes(lp);
    }

    public void setLocation(int left, int top, int right, int bottom) {
        Window dialogWindow = mBaseDialog.getWindow();
        // Padding on the decor view moves the content inside the window; it does not move the
        // window itself.
        dialogWindow.getDecorView().setPadding(left, top, right, bottom);
    }

    /**
     * Inflates a new, unattached view from a layout id. An id of 0 returns null.
     */
    public View getDialogViewById(int viewResId) {
        View view = null;
        if (0 != viewResId) {
            view = LayoutInflater.from(this.mContext).inflate(viewResId, null);
        }
        return view;
    }

    /**
     * Searches only the dialog's content view. It returns null for id 0 or when there is no view.
     */
    public View findViewById(int viewResId) {
        View view = null;
        if (null != mDialogView && 0 != viewResId) {
            view = mDialogView.findViewById(viewResId);
        }
        return view;
    }

    public interface OnMyDialogListener {
        void onShowListener();
        void onDesmissListener();
    }

    public void dismiss() {
        // With an exit animator, the dialog stays open until onAnimationEnd calls
        // mBaseDialog.dismiss().
        if (mExitAnimator != null) {
            mExitAnimator.removeListener(mAnimatorListener);
            mExitAnimator.addListener(mAnimatorListener);
            mExitAnimator.start();
        } else {
            mBaseDialog.dismiss();
        }
    }

    public void show() {
        if (mShowAnimator != null && mDialogView != null) {
            mDialogView.clearAnimation();
            mShowAnimator.start();
        }
        // The listener hears about the show before the dialog is actually shown.
        if (null != OnMyDialogListener) {
            OnMyDialogListener.onShowListener();
        }
        mBaseDialog.show();
    }

    public boolean isShowing() {
        return mBaseDialog.isShowing();
    }


    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        public void onAnimationStart(Animator animator) {
            isExitAnimaPlaying = true;
        }

        public void onAnimationEnd(Animator animator) {
            mBaseDialog.dismiss();
            isExitAnimaPlaying = false;
        }

        // A cancelled exit animation leaves the dialog open, because only onAnimationEnd dismisses
        // it.
        public void onAnimationCancel(Animator animator) {
            isExitAnimaPlaying = false;
        }

        public void onAnimationRepeat(Animator animator) {
        }
    };


    /**
     * The return type is AnimatorSet, which is an Animator, so a subclass can return this from
     * either animator hook.
     */
    protected AnimatorSet getDefaultSlideFromBottomAnimationSet() {
        return SimpleAnimUtil.getDefaultSlideFromTopAnimationSet(mDialogView, 40, 300);
    }

}
