/*
 * Connects an OrganizationListActivity to the views of its layout: the constructor looks each
 * required view up by id in source, casts it and stores it in the matching target field, then
 * wires the return icon to target.onViewClicked. unbind reverses every assignment and detaches
 * that listener, and it throws if called a second time, so it may run at most once per binding.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class OrganizationListActivity_ViewBinding<T extends OrganizationListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener the constructor set on the return icon.
   */
  private View ivReturn;

  @UiThread
  public OrganizationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted string names the field in that error, so no field is left null once the
    // constructor returns.
    target.llLessonType = Utils.findRequiredViewAsType(source, R.id.ll_lesson_type, "field 'llLessonType'", LinearLayout.class);
    target.rvOrganization = Utils.findRequiredViewAsType(source, R.id.lv_organization, "field 'rvOrganization'", PullToRefreshRecyclerView.class);
    target.etFindbar = Utils.findRequiredViewAsType(source, R.id.et_findbar, "field 'etFindbar'", EditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llSortType = Utils.findRequiredViewAsType(source, R.id.ll_sort_type, "field 'llSortType'", LinearLayout.class);
    target.tvLessonType = Utils.findRequiredViewAsType(source, R.id.tv_lesson_type, "field 'tvLessonType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturn = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call fails here instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLessonType = null;
    target.rvOrganization = null;
    target.etFindbar = null;
    target.llAddress = null;
    target.llSortType = null;
    target.tvLessonType = null;
    target.tvAddress = null;
    target.tvSortType = null;
    target.emptyHead = null;

    // Removing the listener drops the anonymous class's hold on target, so the return icon no
    // longer keeps the activity reachable.
    ivReturn.setOnClickListener(null);
    ivReturn = null;

    this.target = null;
  }
}
