/*
 * Butter Knife binding for MyAttentionActivity. The constructor looks up each annotated view in
 * the source layout, writes it into the target's field and attaches a click listener to the return
 * button that calls onViewClicked. unbind reverses this by clearing every field and the listener,
 * and a second call throws.
 */
package com.dalbevex.jingtong.user.activity.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MyAttentionActivity_ViewBinding<T extends MyAttentionActivity> implements Unbinder {
  protected T target;

  private View btnReturnView;

  @UiThread
  public MyAttentionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type, so a layout change fails here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_attention_tl, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.attention_viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    // The return view is looked up once and used for both the field cast and the listener, and it
    // is kept in btnReturnView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "field 'btn_return' and method 'onViewClicked'");
    target.btn_return = Utils.castView(view, R.id.user_info_img_return, "field 'btn_return'", ImageView.class);
    btnReturnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.btn_return = null;
    target.tv_title = null;
    target.btn_right = null;
    target.emptyHead = null;

    // Removing the listener breaks the reference from the view back to the activity through the
    // anonymous class.
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;

    this.target = null;
  }
}
