/*
 * Binds PaySuccessActivity's @BindView fields to the views of its layout: the constructor looks up
 * each id in source, checks the view's class and assigns it to the matching field, and unbind sets
 * every one of those fields back to null. No click listeners are attached here; the activity sets
 * its own in initEvent, so unbind has only fields to clear.
 */
package com.dalbevex.jingtong.lesson.activity;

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

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread, with source already holding the inflated layout that contains all
   * these ids.
   */
  @UiThread
  public PaySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that message, so no field is left null once the
    // constructor returns.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.img_return = Utils.findRequiredViewAsType(source, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tv_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tv_pay_count'", TextView.class);
    target.tv_kcname = Utils.findRequiredViewAsType(source, R.id.tv_kcname, "field 'tv_kcname'", TextView.class);
    target.tv_kctime = Utils.findRequiredViewAsType(source, R.id.tv_kctime, "field 'tv_kctime'", TextView.class);
    target.tv_jgname = Utils.findRequiredViewAsType(source, R.id.tv_jgname, "field 'tv_jgname'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.tv_jg_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_jg_phone_num, "field 'tv_jg_phone_num'", TextView.class);
    target.tv_lesson_num = Utils.findRequiredViewAsType(source, R.id.tv_lesson_num, "field 'tv_lesson_num'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
    target.tv_buy_num = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_buy_num'", TextView.class);
    target.img_lesson_num = Utils.findRequiredViewAsType(source, R.id.img_lesson_num, "field 'img_lesson_num'", ImageView.class);
    target.tv_lesson_num_title = Utils.findRequiredViewAsType(source, R.id.tv_lesson_num_title, "field 'tv_lesson_num_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than writing to fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field lets the views be collected even while something still references
    // the activity.
    target.emptyHead = null;
    target.img_return = null;
    target.tv_title = null;
    target.btn_right = null;
    target.tv_pay_way = null;
    target.tv_pay_count = null;
    target.tv_kcname = null;
    target.tv_kctime = null;
    target.tv_jgname = null;
    target.tv_address_detail = null;
    target.tv_jg_phone_num = null;
    target.tv_lesson_num = null;
    target.tv_count = null;
    target.tv_order_id = null;
    target.tv_order_time = null;
    target.btn_sure = null;
    target.tv_buy_num = null;
    target.img_lesson_num = null;
    target.tv_lesson_num_title = null;

    // Dropping target last arms the null check above for any later call.
    this.target = null;
  }
}
