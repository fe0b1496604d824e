/*
 * Connects AskQuestActivity's annotated fields to views under a given root and routes clicks on
 * four of them to onViewClicked. The constructor looks up each view by id and fails with a message
 * naming the field when a view is missing or of another type. It keeps the four clickable views in
 * fields so unbind can detach their listeners. unbind nulls every field it set, clears those
 * listeners and drops the target, so it can succeed only once.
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
import com.dalbevex.jingtong.base.layout.ContainsEmojiEditText;

/**
 * T lets the same binding serve subclasses of AskQuestActivity.
 */
public class AskQuestActivity_ViewBinding<T extends AskQuestActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener later.
   */
  private View view2131755446;

  private View view2131755444;

  private View view2131755305;

  private View view2131755303;

  @UiThread
  public AskQuestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener and to store it.
    view = Utils.findRequiredView(source, R.id.user_info_btn_right, "field 'btn_right' and method 'onViewClicked'");
    target.btn_right = Utils.castView(view, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    view2131755446 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked,
    // in addition to the button disabling done there.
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
    // The remaining views take no clicks, so they are fetched and typed in one step.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.ed_title = Utils.findRequiredViewAsType(source, R.id.ask_a_question_tv_title, "field 'ed_title'", ContainsEmojiEditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.ask_a_question_tv_tip, "field 'tv_tip'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ask_a_question_ed_content, "field 'ed_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ask_a_question_rb_choose, "field 'rb_choose' and method 'onViewClicked'");
    target.rb_choose = Utils.castView(view, R.id.ask_a_question_rb_choose, "field 'rb_choose'", RadioButton.class);
    view2131755305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_type, "field 'll_choose_type' and method 'onViewClicked'");
    target.ll_choose_type = Utils.castView(view, R.id.ll_choose_type, "field 'll_choose_type'", LinearLayout.class);
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count_text_num = Utils.findRequiredViewAsType(source, R.id.tv_count_text_num, "field 'tv_count_text_num'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the view tree.
    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.ed_title = null;
    target.tv_tip = null;
    target.ed_content = null;
    target.rb_choose = null;
    target.ll_choose_type = null;
    target.tv_count_text_num = null;
    target.tv_type = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference target.
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;

    // Clearing target last is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
