/*
 * Fills SearchActivity's view fields from a root view by resource id, and clears them again on
 * unbind. The constructor keeps the activity as its target, then looks up nine views and casts
 * each to its field's type. unbind nulls those same fields and then the target, so a second unbind
 * finds no target and throws. The constructor runs once per inflated layout, and unbind may be
 * called at most once after it.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the requested class. A layout mismatch therefore fails at bind time instead of leaving a
    // null field for later.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.et_findbar = Utils.findRequiredViewAsType(source, R.id.et_findbar, "field 'et_findbar'", ClearEditText.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.ll_hot_search_and_history = Utils.findRequiredViewAsType(source, R.id.ll_hot_search_and_history, "field 'll_hot_search_and_history'", LinearLayout.class);
    target.img_clear_history = Utils.findRequiredViewAsType(source, R.id.img_clear_history, "field 'img_clear_history'", ImageView.class);
    target.gd_hot_search = Utils.findRequiredViewAsType(source, R.id.gd_hot_search, "field 'gd_hot_search'", GridView.class);
    target.gd_history = Utils.findRequiredViewAsType(source, R.id.gd_history, "field 'gd_history'", GridView.class);
    target.tv_history_tip = Utils.findRequiredViewAsType(source, R.id.tv_history_tip, "field 'tv_history_tip'", TextView.class);
    // The field name and the id differ here: ptr_recView is bound to R.id.ptr_search_recView.
    target.ptr_recView = Utils.findRequiredViewAsType(source, R.id.ptr_search_recView, "field 'ptr_recView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.et_findbar = null;
    target.tv_cancle = null;
    target.ll_hot_search_and_history = null;
    target.img_clear_history = null;
    target.gd_hot_search = null;
    target.gd_history = null;
    target.tv_history_tip = null;
    target.ptr_recView = null;

    // Clearing target last releases the activity and makes the check above reject a second call.
    this.target = null;
  }
}
