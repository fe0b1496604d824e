/*
 * Binds the view fields of a ConfirmOrderActivity to views found by id under a source view, and
 * clears them again on unbind. The eighteen ids and field names match the @BindView annotations on
 * ConfirmOrderActivity, so changing a field or id there needs the same change here. The
 * constructor must finish before the activity touches any bound field, and unbind may run only
 * once.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which lets a repeated unbind be detected.
   */
  protected T target;

  /**
   * Runs on the UI thread with source being the inflated activity layout; any missing or mistyped
   * id stops binding with an exception naming the field.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each result is cast to the field's declared class, so the layout view must be that class or
    // a subclass.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvKcName = Utils.findRequiredViewAsType(source, R.id.tv_kcName, "field 'tvKcName'", TextView.class);
    target.ll_bc = Utils.findRequiredViewAsType(source, R.id.ll_bc, "field 'll_bc'", LinearLayout.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvKcPrice = Utils.findRequiredViewAsType(source, R.id.tv_kc_price, "field 'tvKcPrice'", TextView.class);
    target.tvKcNum = Utils.findRequiredViewAsType(source, R.id.tv_kcNum, "field 'tvKcNum'", TextView.class);
    target.tvKcAccount = Utils.findRequiredViewAsType(source, R.id.tv_kc_account, "field 'tvKcAccount'", TextView.class);
    // Bound as the project's ScrollListView, which the activity later gives a
    // ConfirmOrderStudentAdapter.
    target.slvStudent = Utils.findRequiredViewAsType(source, R.id.slv_student, "field 'slvStudent'", ScrollListView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscountNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tvDiscountNum'", TextView.class);
    target.tvDiscountTip = Utils.findRequiredViewAsType(source, R.id.tv_discount_tip, "field 'tvDiscountTip'", TextView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  /**
   * Drops every view reference held by the activity; overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.tvKcName = null;
    target.ll_bc = null;
    target.tvClassify = null;
    target.tvKcPrice = null;
    target.tvKcNum = null;
    target.tvKcAccount = null;
    target.slvStudent = null;
    target.ll_discount = null;
    target.tvDiscount = null;
    target.tvDiscountNum = null;
    target.tvDiscountTip = null;
    target.imgNext = null;
    target.tvPayAccount = null;
    target.btnPay = null;

    // Cleared after the fields, so the next call reaches the check above.
    this.target = null;
  }
}
