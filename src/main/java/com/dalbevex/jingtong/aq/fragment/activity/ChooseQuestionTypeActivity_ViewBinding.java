/*
 * Assigns ChooseQuestionTypeActivity's six annotated view fields from the given root by id and
 * type. Each lookup fails with a message naming the field when a view is missing or of another
 * type. No click listeners are attached here, as that screen sets its own in initEvent. unbind
 * nulls the six fields and the target.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

/**
 * T lets the same binding serve subclasses of ChooseQuestionTypeActivity.
 */
public class ChooseQuestionTypeActivity_ViewBinding<T extends ChooseQuestionTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseQuestionTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.img_return = Utils.findRequiredViewAsType(source, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.lv_type = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lv_type'", ListView.class);
    target.rv_item_for_type = Utils.findRequiredViewAsType(source, R.id.rv_item_for_type, "field 'rv_item_for_type'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.lv_type = null;
    target.rv_item_for_type = null;

    // Clearing target last is what makes the check above reject a repeated call.
    this.target = null;
  }
}
