/*
 * Wires AQReplyListActivity's annotated fields to views found under the given source view, and
 * routes clicks on the back image to onViewClicked. The constructor does every lookup at once, and
 * unbind reverses them exactly once.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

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
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class AQReplyListActivity_ViewBinding<T extends AQReplyListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image so unbind can remove its listener after the target field has been
   * cleared.
   */
  private View view2131755444;

  @UiThread
  public AQReplyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking any of these views fails at bind time.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "field 'img_return' and method 'onViewClicked'");
    target.img_return = Utils.castView(view, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    view2131755444 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.ptr_recView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerView, "field 'ptr_recView'", PullToRefreshRecyclerView.class);
    target.ed_publish_comment = Utils.findRequiredViewAsType(source, R.id.ed_publish_comment, "field 'ed_publish_comment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.ptr_recView = null;
    target.ed_publish_comment = null;

    view2131755444.setOnClickListener(null);
    view2131755444 = null;

    this.target = null;
  }
}
