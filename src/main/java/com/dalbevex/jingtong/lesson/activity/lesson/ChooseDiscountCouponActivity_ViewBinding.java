/*
 * Binds the five view fields of ChooseDiscountCouponActivity, including the pull-to-refresh list,
 * to views in source by id, and unbind sets them back to null. Any missing or wrongly typed view
 * makes findRequiredViewAsType throw during construction.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class ChooseDiscountCouponActivity_ViewBinding<T extends ChooseDiscountCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDiscountCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.ptrDiscount = Utils.findRequiredViewAsType(source, R.id.ptr_discount, "field 'ptrDiscount'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.ptrDiscount = null;

    this.target = null;
  }
}
