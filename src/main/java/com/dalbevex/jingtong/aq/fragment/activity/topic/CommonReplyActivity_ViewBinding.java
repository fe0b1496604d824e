/*
 * Fills CommonReplyActivity's four view fields from a root view by id, and clears them on unbind.
 * Each lookup throws, naming the field, if the id is absent or the view is of another type. unbind
 * nulls the fields and then the target, so calling it twice throws IllegalStateException.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class CommonReplyActivity_ViewBinding<T extends CommonReplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonReplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", Button.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.btn_return = null;
    target.btn_publish = null;
    target.ed_content = null;

    // Clearing target last releases the activity and arms the check against a second unbind.
    this.target = null;
  }
}
