/*
 * Connects an OnLineServiceActivity to its inflated views. The constructor looks up the required
 * views by resource id and stores two of them in the activity's fields. It also attaches a
 * debounced click handler to the return image that forwards to the activity's onReturn. unbind
 * reverses each of these steps, and because target is null afterwards, a second call throws.
 */
package com.dalbevex.jingtong.user.activity.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class OnLineServiceActivity_ViewBinding<T extends OnLineServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the return view and drop the reference.
   */
  private View view2131755196;

  @UiThread
  public OnLineServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "method 'onReturn'");
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.mWebview = null;

    view2131755196.setOnClickListener(null);
    view2131755196 = null;

    this.target = null;
  }
}
