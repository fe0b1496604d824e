/*
 * Wires CommentReplyActivity's two view fields and two click handlers in the ButterKnife pattern.
 * The constructor finds each view by id and keeps the clickable views so their listeners can be
 * removed later. unbind clears the fields, the listeners and the target, in that order.
 */
package com.dalbevex.jingtong.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class CommentReplyActivity_ViewBinding<T extends CommentReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Return icon view, kept so unbind can remove its listener.
   */
  private View view2131755591;

  /**
   * Reply button view, kept for the same reason.
   */
  private View view2131755701;

  @UiThread
  public CommentReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onIvReturnClicked'");
    view2131755591 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap on reply calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvReturnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onTvReplyClicked'");
    view2131755701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReplyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.etContent = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the unbound activity.
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
    view2131755701.setOnClickListener(null);
    view2131755701 = null;

    this.target = null;
  }
}
