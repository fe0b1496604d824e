/*
 * Links NewsImagesInfoActivity2 to its layout. The constructor finds each required view by id in
 * the source view, casts it to the field's type and assigns it, then routes the return and share
 * buttons to onViewClicked through debouncing click listeners. unbind undoes this by clearing the
 * fields, listeners and target, so calling it twice throws.
 */
package com.dalbevex.jingtong.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.tencent.smtt.sdk.WebView;

public class NewsImagesInfoActivity2_ViewBinding<T extends NewsImagesInfoActivity2> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the return button's click listener.
   */
  private View view2131755591;

  /**
   * Kept so unbind can remove the share button's click listener.
   */
  private View view2131755436;

  @UiThread
  public NewsImagesInfoActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, with the quoted field
    // name in the message.
    target.empty_head = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'empty_head'", LinearLayout.class);
    target.srcollview = Utils.findRequiredViewAsType(source, R.id.srcollview, "field 'srcollview'", ScrollView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
    target.wbContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wbContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view2131755591 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    view2131755436 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_head = null;
    target.srcollview = null;
    target.ll_loading = null;
    target.img_animator = null;
    target.wbContent = null;

    view2131755591.setOnClickListener(null);
    view2131755591 = null;
    view2131755436.setOnClickListener(null);
    view2131755436 = null;

    this.target = null;
  }
}
