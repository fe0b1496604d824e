/*
 * Attaches the views of a WriteActivitiesApplyInfo screen to its fields and routes its clicks,
 * then releases them. The constructor looks up each required view in source by id and stores it on
 * target. The return image and the confirm button also get click listeners that both call
 * target.onViewClicked with the clicked view, so that method has to tell them apart by the view it
 * receives. unbind reverses all of this and may run only once per binding.
 */
package com.dalbevex.jingtong.activties.activity;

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
import com.dalbevex.jingtong.base.layout.ClearEditText;

public class WriteActivitiesApplyInfo_ViewBinding<T extends WriteActivitiesApplyInfo> implements Unbinder {
  protected T target;

  /**
   * The return and confirm views are kept here so unbind can remove their listeners from the same
   * instances after the target's fields are nulled.
   */
  private View imgReturnView;

  private View btnSureView;

  @UiThread
  public WriteActivitiesApplyInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'onViewClicked'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    // ButterKnife's debouncing listener ignores clicks that follow the first until the main thread
    // has run its queued reset, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.cedName = Utils.findRequiredViewAsType(source, R.id.ced_name, "field 'cedName'", ClearEditText.class);
    target.cedAge = Utils.findRequiredViewAsType(source, R.id.ced_age, "field 'cedAge'", ClearEditText.class);
    target.cedPhone = Utils.findRequiredViewAsType(source, R.id.ced_phone, "field 'cedPhone'", ClearEditText.class);
    target.edSuggestion = Utils.findRequiredViewAsType(source, R.id.ed_suggestion, "field 'edSuggestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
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
    // A cleared target means unbind already ran; throwing here keeps a second call from touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.cedName = null;
    target.cedAge = null;
    target.cedPhone = null;
    target.edSuggestion = null;
    target.btnSure = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the screen reachable.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
