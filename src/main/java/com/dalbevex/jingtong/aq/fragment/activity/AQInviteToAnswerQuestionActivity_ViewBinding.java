/*
 * Binds AQInviteToAnswerQuestionActivity's nine view fields by id and sends clicks on the return
 * and tip-cancel views to onViewClicked. Both clickable views are kept so unbind can detach their
 * listeners. unbind nulls the fields and the target and throws if called again.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class AQInviteToAnswerQuestionActivity_ViewBinding<T extends AQInviteToAnswerQuestionActivity> implements Unbinder {
  /**
   * Null after unbind, which unbind checks first.
   */
  protected T target;

  /**
   * Return view, kept only so unbind can clear its listener.
   */
  private View view2131755444;

  /**
   * Tip-cancel view, kept for the same reason.
   */
  private View view2131755285;

  @UiThread
  public AQInviteToAnswerQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested class; the quoted
    // text names the field in the error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    // The field is declared as ImageView, so the view with this id must be an ImageView or binding
    // fails.
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.user_info_img_search, "field 'btn_search'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "field 'img_return' and method 'onViewClicked'");
    target.img_return = Utils.castView(view, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.rl_invite_tip = Utils.findRequiredViewAsType(source, R.id.rl_invite_tip, "field 'rl_invite_tip'", RelativeLayout.class);
    target.tv_invite_tip = Utils.findRequiredViewAsType(source, R.id.tv_invite_tip, "field 'tv_invite_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cancle_tip, "field 'img_cancle_tip' and method 'onViewClicked'");
    target.img_cancle_tip = Utils.castView(view, R.id.img_cancle_tip, "field 'img_cancle_tip'", ImageView.class);
    view2131755285 = view;
    // Debouncing drops a click that closely follows another on the same listener type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is set here; clicks inside the list go through the adapter's own callback.
    target.recView = Utils.findRequiredViewAsType(source, R.id.aq_recyclerView, "field 'recView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind reaching the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.btn_search = null;
    target.img_return = null;
    target.emptyHead = null;
    target.rl_invite_tip = null;
    target.tv_invite_tip = null;
    target.img_cancle_tip = null;
    target.recView = null;

    // The listener is detached before the reference is dropped so the view no longer holds a
    // listener that captures target.
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755285.setOnClickListener(null);
    view2131755285 = null;

    this.target = null;
  }
}
