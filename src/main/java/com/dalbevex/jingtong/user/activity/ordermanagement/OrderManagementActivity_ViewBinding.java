/*
 * Binds an OrderManagementActivity to its layout. The constructor looks up five required views by
 * id, casts each to its declared type and stores it in the activity's fields. It then sends clicks
 * on the return image to the activity's onViewClicked. unbind reverses this: it nulls the fields,
 * detaches the click listener and drops the target, so each binding can be unbound once.
 */
package com.dalbevex.jingtong.user.activity.ordermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

/**
 * 订单管理页面
 */
public class OrderManagementActivity_ViewBinding<T extends OrderManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the return view so unbind can remove the click listener that was set on it.
   */
  private View view2131755444;

  @UiThread
  public OrderManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.vpTabl = Utils.findRequiredViewAsType(source, R.id.order_manager_tl, "field 'vpTabl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.order_manager_vp, "field 'vp'", ViewPager.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "method 'onViewClicked'");
    view2131755444 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching the
    // cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.vpTabl = null;
    target.vp = null;
    target.emptyHead = null;

    view2131755444.setOnClickListener(null);
    view2131755444 = null;

    this.target = null;
  }
}
