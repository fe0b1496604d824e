/*
 * ButterKnife binding for SearchAQFragment. It assigns the fragment's four view fields from the
 * inflated layout and sets them back to null on unbind.
 */
package com.dalbevex.jingtong.base.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class SearchAQFragment_ViewBinding<T extends SearchAQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAQFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.ll_tal1 = Utils.findRequiredViewAsType(source, R.id.ll_tal1, "field 'll_tal1'", MyLinearLayoutForListView.class);
    target.ll_tal2 = Utils.findRequiredViewAsType(source, R.id.ll_tal2, "field 'll_tal2'", MyLinearLayoutForListView.class);
    target.mscroll_view = Utils.findRequiredViewAsType(source, R.id.mscroll_view, "field 'mscroll_view'", HorizontalScrollView.class);
    target.ptr_recyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_search_recView, "field 'ptr_recyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_tal1 = null;
    target.ll_tal2 = null;
    target.mscroll_view = null;
    target.ptr_recyclerView = null;

    // Dropping the reference stops this binding from holding on to the fragment.
    this.target = null;
  }
}
