/*
 * Connects AddAnswerActivity to its layout. The constructor stores six required views in the
 * activity's fields and sends clicks on both the publish button and the return image to
 * OnClickView. Each of those two views is both a field and a click source, so it is found once and
 * then cast to its type. The raw views are kept so unbind can detach their listeners. unbind
 * clears the fields, removes both listeners and drops the target, and it throws if called again.
 */
package com.dalbevex.jingtong.user.activity.myquestion.answer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class AddAnswerActivity_ViewBinding<T extends AddAnswerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the listeners of the publish button and the return image.
   */
  private View btnRightView;
  private View imgReturnView;

  @UiThread
  public AddAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws when the id is missing; castView then throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.user_info_btn_right, "field 'btn_right' and method 'OnClickView'");
    target.btn_right = Utils.castView(view, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    // Both listeners forward to the same OnClickView, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "field 'img_return' and method 'OnClickView'");
    target.img_return = Utils.castView(view, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.ed_answer = Utils.findRequiredViewAsType(source, R.id.ed_answer, "field 'ed_answer'", EditText.class);
    target.rb_choose = Utils.findRequiredViewAsType(source, R.id.rb_choose, "field 'rb_choose'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.ed_answer = null;
    target.rb_choose = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;

    this.target = null;
  }
}
