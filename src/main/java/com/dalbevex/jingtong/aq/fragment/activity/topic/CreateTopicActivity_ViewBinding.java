/*
 * Wires CreateTopicActivity's annotated fields and click handler to views found in its layout. The
 * constructor looks up each view by id, casts it and stores it in the activity's field; the four
 * clickable views get listeners that all call onViewClicked. unbind clears those fields and
 * listeners again and may be called only once.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

/**
 * Holds the target activity and the four clickable views so unbind can detach their listeners
 * later.
 */
public class CreateTopicActivity_ViewBinding<T extends CreateTopicActivity> implements Unbinder {
  protected T target;

  private View view2131755446;

  private View view2131755827;

  private View view2131755392;

  private View view2131755393;

  @UiThread
  public CreateTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent from the layout or of another type; the quoted text
    // names the field in that error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_btn_right, "field 'btn_right' and method 'onViewClicked'");
    target.btn_right = Utils.castView(view, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    view2131755446 = view;
    // A debouncing listener, which drops clicks that arrive in quick succession before calling
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_tv_left, "field 'user_info_tv_left' and method 'onViewClicked'");
    target.user_info_tv_left = Utils.castView(view, R.id.user_info_tv_left, "field 'user_info_tv_left'", TextView.class);
    view2131755827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_return = Utils.findRequiredViewAsType(source, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_a, "field 'img_a' and method 'onViewClicked'");
    target.img_a = Utils.castView(view, R.id.img_a, "field 'img_a'", ImageView.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camare, "field 'img_camare' and method 'onViewClicked'");
    target.img_camare = Utils.castView(view, R.id.img_camare, "field 'img_camare'", ImageView.class);
    view2131755393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gd_photo = Utils.findRequiredViewAsType(source, R.id.gd_photo, "field 'gd_photo'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it a second time throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.user_info_tv_left = null;
    target.img_return = null;
    target.emptyHead = null;
    target.ed_title = null;
    target.ed_content = null;
    target.img_a = null;
    target.img_camare = null;
    target.gd_photo = null;

    // Removing the listeners breaks their link to the activity, since each one holds the target.
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755827.setOnClickListener(null);
    view2131755827 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755393.setOnClickListener(null);
    view2131755393 = null;

    this.target = null;
  }
}
