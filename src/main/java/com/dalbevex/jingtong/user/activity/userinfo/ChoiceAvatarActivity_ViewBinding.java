/*
 * Fills ChoiceAvatarActivity's three view fields from the inflated layout and clears them on
 * unbind. It registers no click listeners, since the activity attaches its own in initEvent.
 */
package com.dalbevex.jingtong.user.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class ChoiceAvatarActivity_ViewBinding<T extends ChoiceAvatarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceAvatarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here with a message
    // naming the field.
    target.img_return = Utils.findRequiredViewAsType(source, R.id.choice_avatar_img_return, "field 'img_return'", ImageView.class);
    target.btn_take_photo = Utils.findRequiredViewAsType(source, R.id.choice_avatar_btn_take_photo, "field 'btn_take_photo'", Button.class);
    target.btn_from_picture = Utils.findRequiredViewAsType(source, R.id.choice_avatar_btn_from_picture, "field 'btn_from_picture'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_return = null;
    target.btn_take_photo = null;
    target.btn_from_picture = null;

    // Nulling target is what makes a repeat unbind fail the check above with
    // IllegalStateException.
    this.target = null;
  }
}
