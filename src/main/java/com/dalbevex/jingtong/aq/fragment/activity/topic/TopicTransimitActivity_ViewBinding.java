/*
 * Butter Knife binding that fills the activity's annotated view fields from the inflated layout
 * and routes clicks on the send button, back arrow and picture icon to onViewClicked. The
 * constructor finds each required view by id and casts it to the field's type; a missing view or a
 * wrong type throws an error naming the field. The three clickable views are kept so that unbind
 * can detach their listeners. unbind clears every field and works only once.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class TopicTransimitActivity_ViewBinding<T extends TopicTransimitActivity> implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View btnRightView;
  private View imgReturnView;
  private View imgPicView;

  @UiThread
  public TopicTransimitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.user_info_btn_right, "field 'btn_right' and method 'onViewClicked'");
    target.btn_right = Utils.castView(view, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    // The debouncing listener ignores further clicks until the current one has been delivered, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "field 'img_return' and method 'onViewClicked'");
    target.img_return = Utils.castView(view, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.ed_study = Utils.findRequiredViewAsType(source, R.id.ed_study, "field 'ed_study'", EditText.class);
    target.img_headpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'img_headpic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cb_comment = Utils.findRequiredViewAsType(source, R.id.cb_comment, "field 'cb_comment'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'onViewClicked'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_a = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'img_a'", ImageView.class);
    target.img_emotion = Utils.findRequiredViewAsType(source, R.id.img_emotion, "field 'img_emotion'", ImageView.class);
    target.gd_photo = Utils.findRequiredViewAsType(source, R.id.gd_photo, "field 'gd_photo'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.ed_study = null;
    target.img_headpic = null;
    target.tv_title = null;
    target.tv_content = null;
    target.cb_comment = null;
    target.img_pic = null;
    target.img_a = null;
    target.img_emotion = null;
    target.gd_photo = null;

    // Detaching the listeners drops the views' references to the anonymous classes that hold
    // target.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;

    this.target = null;
  }
}
