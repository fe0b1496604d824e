/*
 * Connects SearchForLessonActivity's view fields to its layout. The constructor looks up seven
 * views by id inside the source view and stores each, cast to its field type, on the target.
 * unbind sets those same fields back to null and then drops the target reference, so the binder
 * can be cleared only once.
 */
package com.dalbevex.jingtong.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ClearEditText;

public class SearchForLessonActivity_ViewBinding<T extends SearchForLessonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchForLessonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or
    // the view has the wrong type, and the message names the field.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", ClearEditText.class);
    target.imgSanjiao = Utils.findRequiredViewAsType(source, R.id.img_sanjiao, "field 'imgSanjiao'", ImageView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails at this line, because the target reference was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.edInput = null;
    target.imgSanjiao = null;
    target.llInput = null;
    target.llContainer = null;

    this.target = null;
  }
}
