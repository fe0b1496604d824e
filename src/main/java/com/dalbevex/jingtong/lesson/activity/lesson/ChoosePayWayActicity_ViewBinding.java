/*
 * Binds the view fields of a ChoosePayWayActicity to views found by id under a source view, and
 * later clears them. The constructor fills nineteen fields in one pass, so the layout behind
 * source must contain every listed id with a compatible view class. unbind nulls the same fields
 * and then drops the target, which makes a binding usable for exactly one unbind.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class ChoosePayWayActicity_ViewBinding<T extends ChoosePayWayActicity> implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Must be called on the UI thread, after the activity's content view exists, since every lookup
   * walks the view tree under source.
   */
  @UiThread
  public ChoosePayWayActicity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted field
    // description appears only in the exception raised when the id is absent or has another type.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvKcname = Utils.findRequiredViewAsType(source, R.id.tv_kcname, "field 'tvKcname'", TextView.class);
    // The payment-option rows come in threes: an icon, a choose marker and the clickable
    // RelativeLayout, for the zfb, wx and dhm options.
    target.imgZhifubao = Utils.findRequiredViewAsType(source, R.id.img_zhifubao, "field 'imgZhifubao'", ImageView.class);
    target.imgChooseZfb = Utils.findRequiredViewAsType(source, R.id.img_choose_zfb, "field 'imgChooseZfb'", ImageView.class);
    target.rlZfb = Utils.findRequiredViewAsType(source, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    target.imgWeixin = Utils.findRequiredViewAsType(source, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
    target.imgChooseWx = Utils.findRequiredViewAsType(source, R.id.img_choose_wx, "field 'imgChooseWx'", ImageView.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.imgChooseDhm = Utils.findRequiredViewAsType(source, R.id.img_choose_dhm, "field 'imgChooseDhm'", ImageView.class);
    target.rlDhm = Utils.findRequiredViewAsType(source, R.id.rl_dhm, "field 'rlDhm'", RelativeLayout.class);
    target.llMorePay = Utils.findRequiredViewAsType(source, R.id.ll_more_pay, "field 'llMorePay'", LinearLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
  }

  /**
   * Releases the view references so the activity no longer holds views after it is torn down;
   * subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvKcname = null;
    target.imgZhifubao = null;
    target.imgChooseZfb = null;
    target.rlZfb = null;
    target.imgWeixin = null;
    target.imgChooseWx = null;
    target.rlWx = null;
    target.imgCode = null;
    target.imgChooseDhm = null;
    target.rlDhm = null;
    target.llMorePay = null;
    target.btnPay = null;
    target.tvGoodType = null;

    // Cleared last, so a later call hits the check above.
    this.target = null;
  }
}
