/*
 * Attaches the four views of the schedule detail layout to the matching fields of
 * LessonScheduleDetailActivity, and clears them again in unbind(). Each typed lookup fails with an
 * exception naming the field when its id is missing or has another class. unbind() nulls every
 * field and the stored target, and throws if it is called a second time.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class LessonScheduleDetailActivity_ViewBinding<T extends LessonScheduleDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LessonScheduleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    // The layout must declare the app's own PullToRefreshRecyclerView class at this id for the
    // cast to pass.
    target.ptrLesson = Utils.findRequiredViewAsType(source, R.id.ptr_lesson, "field 'ptrLesson'", PullToRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.imgCancle = null;
    target.tvClasses = null;
    target.ptrLesson = null;

    this.target = null;
  }
}
