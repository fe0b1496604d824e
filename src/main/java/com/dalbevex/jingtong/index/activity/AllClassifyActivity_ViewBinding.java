/*
 * Binds the five annotated view fields of AllClassifyActivity from a root view, and later clears
 * them. The constructor writes each field directly, so those fields must not be private. unbind
 * reverses every assignment and drops the target.
 */
package com.dalbevex.jingtong.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollGridView;

public class AllClassifyActivity_ViewBinding<T extends AllClassifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllClassifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.img_return = Utils.findRequiredViewAsType(source, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.gdClassify = Utils.findRequiredViewAsType(source, R.id.gd_classify, "field 'gdClassify'", ScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.img_return = null;
    target.tv_title = null;
    target.btn_right = null;
    target.gdClassify = null;

    this.target = null;
  }
}
