/*
 * Binds the views of a search-result screen to fields of the given activity, and sends clicks on
 * the return image to the activity's onViewClicked. The constructor assigns each view by id and
 * attaches the click listener. unbind reverses every assignment, removes the listener and forgets
 * target. The return view is kept in a field only so that unbind can reach it again to detach its
 * listener.
 */
package com.dalbevex.jingtong.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class SearchResultForAnserActivity_ViewBinding<T extends SearchResultForAnserActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the return-image view from construction until unbind, which sets it to null.
   */
  private View view2131755196;

  @UiThread
  public SearchResultForAnserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.et_findbar = Utils.findRequiredViewAsType(source, R.id.et_findbar, "field 'et_findbar'", ClearEditText.class);
    target.ptr_recyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerView, "field 'ptr_recyclerView'", PullToRefreshRecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgSanjiao = Utils.findRequiredViewAsType(source, R.id.img_sanjiao, "field 'imgSanjiao'", ImageView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
    // The view is looked up without a field of its own on the activity, because it is only needed
    // as a click source.
    View view = Utils.findRequiredView(source, R.id.img_return, "method 'onViewClicked'");
    view2131755196 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and calls doClick, which passes the
    // clicked view to the activity. The anonymous class captures the final target parameter, not
    // the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.et_findbar = null;
    target.ptr_recyclerView = null;
    target.ll_search = null;
    target.llInput = null;
    target.tvTitle = null;
    target.imgSanjiao = null;
    target.ll_loading = null;
    target.img_animator = null;

    // Removing the listener stops clicks from reaching the activity after unbind; otherwise the
    // captured target would stay reachable through the view.
    view2131755196.setOnClickListener(null);
    view2131755196 = null;

    this.target = null;
  }
}
