/*
 * Connects AnswerQuestionActivity's annotated fields to views found under the source view. Clicks
 * on the publish button, the back image and the radio button all go to the same onViewClicked,
 * which tells them apart by id. Each clickable view is kept in its own field so that unbind can
 * detach its listener.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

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

public class AnswerQuestionActivity_ViewBinding<T extends AnswerQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the publish button's listener; the next two fields do the same
   * for the radio button and the back image.
   */
  private View view2131755446;

  private View view2131755250;

  private View view2131755444;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    // findRequiredView throws when the id is not in the layout, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.user_info_btn_right, "field 'btn_right' and method 'onViewClicked'");
    target.btn_right = Utils.castView(view, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    view2131755446 = view;
    // Debouncing drops a rapid repeat tap. Together with onViewClicked disabling the button, this
    // limits duplicate publish requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "field 'img_return' and method 'onViewClicked'");
    target.img_return = Utils.castView(view, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.answer_question_tv_title, "field 'tv_title'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.answer_question_ed_content, "field 'ed_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.answer_question_rb_choose, "field 'rb_choose' and method 'onViewClicked'");
    target.rb_choose = Utils.castView(view, R.id.answer_question_rb_choose, "field 'rb_choose'", RadioButton.class);
    view2131755250 = view;
    // A RadioButton toggles itself before its click listener runs, so onViewClicked then sets the
    // checked state from rb_flag, overriding that toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.tv_title = null;
    target.ed_content = null;
    target.rb_choose = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // listeners.
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755250.setOnClickListener(null);
    view2131755250 = null;

    this.target = null;
  }
}
