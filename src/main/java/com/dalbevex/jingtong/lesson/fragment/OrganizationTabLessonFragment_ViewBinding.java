/*
 * Connects the tvLessonCount and llLesson fields of an OrganizationTabLessonFragment to views
 * found by id in the given source view, and clears them again on unbind.
 */
package com.dalbevex.jingtong.lesson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;

public class OrganizationTabLessonFragment_ViewBinding<T extends OrganizationTabLessonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrganizationTabLessonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, so the layout must contain both ids.
    target.tvLessonCount = Utils.findRequiredViewAsType(source, R.id.tv_lesson_count, "field 'tvLessonCount'", TextView.class);
    target.llLesson = Utils.findRequiredViewAsType(source, R.id.ll_lesson, "field 'llLesson'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be unbound once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLessonCount = null;
    target.llLesson = null;

    this.target = null;
  }
}
