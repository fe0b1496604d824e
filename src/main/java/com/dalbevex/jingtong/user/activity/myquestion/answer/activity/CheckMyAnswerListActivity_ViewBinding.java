/*
 * Connects CheckMyAnswerListActivity to its layout. It stores four required views, including the
 * pull-to-refresh list, in the activity's fields and sends return clicks to onReturnClick. The
 * reply button is stored as a field only, because the activity sets its click listener itself in
 * initEvent. unbind clears those fields, detaches the return listener and drops the target, and it
 * throws on a repeated call.
 */
package com.dalbevex.jingtong.user.activity.myquestion.answer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class CheckMyAnswerListActivity_ViewBinding<T extends CheckMyAnswerListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the return view's listener.
   */
  private View imgReturnView;

  @UiThread
  public CheckMyAnswerListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    // AddAnswerActivity reaches this field through the static instance, and unbind sets it back to
    // null.
    target.ptrRec = Utils.findRequiredViewAsType(source, R.id.ptr_rec, "field 'ptrRec'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "method 'onReturnClick'");
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.emptyHead = null;
    target.ptrRec = null;

    imgReturnView.setOnClickListener(null);
    imgReturnView = null;

    this.target = null;
  }
}
