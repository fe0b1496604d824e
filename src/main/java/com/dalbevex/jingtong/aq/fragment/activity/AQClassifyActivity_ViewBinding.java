/*
 * Connects AQClassifyActivity's annotated fields to views found by id under source, and routes
 * clicks on the return and ask views to onViewClicked. The two clickable views are kept in fields
 * so unbind can detach their listeners. unbind clears every field and can run only once.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class AQClassifyActivity_ViewBinding<T extends AQClassifyActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there stops a second call.
   */
  protected T target;

  /**
   * Return view, kept only so unbind can remove its listener.
   */
  private View view2131755444;

  /**
   * Ask-question view, kept for the same reason.
   */
  private View view2131755264;

  @UiThread
  public AQClassifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    // The view is looked up once and then cast, so the field and the listener share one instance.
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
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.classify_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.classify_viewpager, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_ask_question, "field 'img_ask_question' and method 'onViewClicked'");
    target.img_ask_question = Utils.castView(view, R.id.img_ask_question, "field 'img_ask_question'", FloatingActionButton.class);
    view2131755264 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // starts AskQuestActivity only once.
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
    // A second unbind fails here instead of calling through null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.img_ask_question = null;

    // The listener is removed before the reference is dropped because the anonymous listener
    // captures target and would otherwise stay attached to the view.
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755264.setOnClickListener(null);
    view2131755264 = null;

    this.target = null;
  }
}
