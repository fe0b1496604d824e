/*
 * Fills MyCollectionFragment's three bound view fields from the given root view, finding each by
 * id with the field name passed for error messages, and clears them again on unbind.
 */
package com.dalbevex.jingtong.user.fragment.mycollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class MyCollectionFragment_ViewBinding<T extends MyCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_attention_recyclerview, "field 'recyclerview'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_loading = null;
    target.img_animator = null;
    target.recyclerview = null;

    // Dropping the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
