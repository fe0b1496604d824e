/*
 * Connects LessonEvaluationActivity's annotated fields to the views in its layout and routes taps
 * on cancel, publish and add-picture to onClickView. The constructor looks up every view by id and
 * assigns it to the target. unbind reverses that by clearing the fields and detaching the three
 * click listeners, and it may be called only once.
 */
package com.dalbevex.jingtong.user.activity.ordermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;

public class LessonEvaluationActivity_ViewBinding<T extends LessonEvaluationActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel view so unbind can remove its listener; the next two fields do the same for
   * publish and add-picture.
   */
  private View view2131755242;

  private View view2131755243;

  private View view2131755439;

  @UiThread
  public LessonEvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and uses the
    // quoted description in the message.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    // Views with click handlers are first looked up untyped, so the same reference can be cast
    // into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClickView'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    view2131755242 = view;
    // DebouncingOnClickListener filters taps that repeat in quick succession before forwarding to
    // onClickView, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClickView'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.tv_kcname = Utils.findRequiredViewAsType(source, R.id.tv_kcname, "field 'tv_kcname'", TextView.class);
    target.tv_descript = Utils.findRequiredViewAsType(source, R.id.tv_descript, "field 'tv_descript'", TextView.class);
    target.ll_input_info = Utils.findRequiredViewAsType(source, R.id.ll_input_info, "field 'll_input_info'", LinearLayout.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add_pic, "field 'img_add_pic' and method 'onClickView'");
    target.img_add_pic = Utils.castView(view, R.id.img_add_pic, "field 'img_add_pic'", ImageView.class);
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.gd_add_pic = Utils.findRequiredViewAsType(source, R.id.gd_add_pic, "field 'gd_add_pic'", GridView.class);
    target.rb_sfnm = Utils.findRequiredViewAsType(source, R.id.rb_sfnm, "field 'rb_sfnm'", RadioButton.class);
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
    target.scrollListView = Utils.findRequiredViewAsType(source, R.id.scroll_listview, "field 'scrollListView'", ScrollListView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    target.ll_lesson_info = Utils.findRequiredViewAsType(source, R.id.ll_lesson_info, "field 'll_lesson_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.tv_cancle = null;
    target.tv_publish = null;
    target.img_banner = null;
    target.tv_kcname = null;
    target.tv_descript = null;
    target.ll_input_info = null;
    target.ed_content = null;
    target.tv_text_num = null;
    target.img_add_pic = null;
    target.gd_add_pic = null;
    target.rb_sfnm = null;
    target.rb_star = null;
    target.scrollListView = null;
    target.tvFooter = null;
    target.ll_lesson_info = null;

    // Removing the listeners stops these views from holding the activity through the forwarding
    // callbacks.
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;

    // Clearing target last marks this binding as spent for the check above.
    this.target = null;
  }
}
