/*
 * Connects BinderPhoneActivity to its layout: it finds the six @BindView views in source and
 * assigns them to the activity's fields. It also routes clicks on the return and login views to
 * onReturnClick and onLoginClick through DebouncingOnClickListener, which ignores rapid repeat
 * clicks. unbind clears all of this again.
 */
package com.dalbevex.jingtong.user.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class BinderPhoneActivity_ViewBinding<T extends BinderPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the return view.
   */
  private View view2131755444;

  /**
   * Kept so unbind can remove the listener from the login view.
   */
  private View view2131755314;

  @UiThread
  public BinderPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the message names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.ed_input_phone_num, "field 'phone_num'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_input_code, "field 'ed_code'", EditText.class);
    target.tv_getcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "method 'onReturnClick'");
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onLoginClick'");
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.emptyHead = null;
    target.phone_num = null;
    target.ed_code = null;
    target.tv_getcode = null;

    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;

    this.target = null;
  }
}
