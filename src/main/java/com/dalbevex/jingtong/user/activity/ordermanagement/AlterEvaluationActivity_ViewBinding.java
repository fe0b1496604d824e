/*
 * Connects the evaluation screen's header spacer, cancel and publish labels, text field and
 * counter to an inflated layout, and clears them on unbind.
 */
package com.dalbevex.jingtong.user.activity.ordermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class AlterEvaluationActivity_ViewBinding<T extends AlterEvaluationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AlterEvaluationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is cleared after the fields are nulled, so the check
    // trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.tv_cancle = null;
    target.tv_publish = null;
    target.ed_content = null;
    target.tv_text_num = null;

    this.target = null;
  }
}
