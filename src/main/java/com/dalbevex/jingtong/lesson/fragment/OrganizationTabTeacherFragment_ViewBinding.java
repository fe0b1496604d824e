/*
 * Connects the lvTeacher field of an OrganizationTabTeacherFragment to the ScrollListView found by
 * id in the source view, and clears it on unbind.
 */
package com.dalbevex.jingtong.lesson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;

public class OrganizationTabTeacherFragment_ViewBinding<T extends OrganizationTabTeacherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrganizationTabTeacherFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when lv_teacher is absent from source or is not a ScrollListView.
    target.lvTeacher = Utils.findRequiredViewAsType(source, R.id.lv_teacher, "field 'lvTeacher'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTeacher = null;

    this.target = null;
  }
}
