/*
 * Binds the six annotated views of MyLessonScheduleActivity in the ButterKnife way. The
 * constructor looks up each id in source and assigns it, cast, to the matching field of target;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type. unbind
 * sets those fields and its own target to null, so calling it a second time throws.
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

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;

public class MyLessonScheduleActivity_ViewBinding<T extends MyLessonScheduleActivity> implements Unbinder {
  /**
   * Null once unbind has run, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MyLessonScheduleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.ptrView = Utils.findRequiredViewAsType(source, R.id.ptr_view, "field 'ptrView'", PullToRefreshScrollView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.slvLesson = Utils.findRequiredViewAsType(source, R.id.slv_lesson, "field 'slvLesson'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.imgReturn = null;
    target.ptrView = null;
    target.tvTip = null;
    target.imgCancle = null;
    target.slvLesson = null;

    this.target = null;
  }
}
