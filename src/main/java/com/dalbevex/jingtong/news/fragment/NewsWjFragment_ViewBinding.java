/*
 * Looks up rv_video in the inflated view and stores it in the fragment's rvVideo field, failing if
 * the view is missing; unbind sets that field to null and drops the target.
 */
package com.dalbevex.jingtong.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class NewsWjFragment_ViewBinding<T extends NewsWjFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsWjFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvVideo = null;

    this.target = null;
  }
}
