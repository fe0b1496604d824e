/*
 * Binds a ChangePSWActivity to its layout. Nine required views are looked up by id, cast and
 * stored in the activity's fields. The return image, the code button and the confirm button all
 * forward clicks to the single onClick, which switches on the view id. Each clicked view is also
 * kept in its own field so unbind can detach its listener; unbind then nulls the activity fields
 * and the target, and can run only once.
 */
package com.dalbevex.jingtong.user.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

/**
 * 修改密码
 */
public class ChangePSWActivity_ViewBinding<T extends ChangePSWActivity> implements Unbinder {
  protected T target;

  private View view2131755337;

  private View view2131755341;

  private View view2131755444;

  @UiThread
  public ChangePSWActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // img_return and tv_getcode are each looked up once and used for both the field and the click,
    // so the description string names both uses; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "field 'img_return' and method 'onClick'");
    target.img_return = Utils.castView(view, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.change_psw_tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.change_psw_new_psw_again = Utils.findRequiredViewAsType(source, R.id.change_psw_new_psw_again, "field 'change_psw_new_psw_again'", EditText.class);
    target.ed_new_psw = Utils.findRequiredViewAsType(source, R.id.change_psw_new_psw, "field 'ed_new_psw'", EditText.class);
    target.ed_vertify = Utils.findRequiredViewAsType(source, R.id.change_psw_ed_vertify, "field 'ed_vertify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_psw_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.change_psw_getcode, "field 'tv_getcode'", TextView.class);
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field in the activity, so it is kept only in view2131755341.
    view = Utils.findRequiredView(source, R.id.change_psw_btn_sure, "method 'onClick'");
    view2131755341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_return = null;
    target.btn_right = null;
    target.emptyHead = null;
    target.tv_phone = null;
    target.tv_title = null;
    target.change_psw_new_psw_again = null;
    target.ed_new_psw = null;
    target.ed_vertify = null;
    target.tv_getcode = null;

    // Listeners are cleared on the kept views rather than the activity fields, so the confirm
    // button is detached too.
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755341.setOnClickListener(null);
    view2131755341 = null;

    this.target = null;
  }
}
