/*
 * Assigns MyEncourageActivity's view fields from a source view and routes clicks on the date area
 * and the return button to onViewClicked; unbind clears the fields and listeners again. The
 * required lookups fail with an exception when an id is absent or the view has the wrong type.
 */
package com.dalbevex.jingtong.user.activity.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

public class MyEncourageActivity_ViewBinding<T extends MyEncourageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the ll_choose_date view.
   */
  private View view2131755457;

  /**
   * Kept so that unbind can detach the return button's listener.
   */
  private View view2131755444;

  @UiThread
  public MyEncourageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_encourage_recycler, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
    // One lookup serves both the ll_choose_date field and its click handler; the view is cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "field 'll_choose_date' and method 'onViewClicked'");
    target.ll_choose_date = Utils.castView(view, R.id.ll_choose_date, "field 'll_choose_date'", LinearLayout.class);
    view2131755457 = view;
    // The debouncing listener filters rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.ll_choose_date_year, "field 'tv_year'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.ll_choose_date_month, "field 'tv_month'", TextView.class);
    target.tv_invite_friend = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend, "field 'tv_invite_friend'", TextView.class);
    target.tv_rainbow_currency = Utils.findRequiredViewAsType(source, R.id.tv_rainbow_currency, "field 'tv_rainbow_currency'", TextView.class);
    // The return button has no field, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "method 'onViewClicked'");
    view2131755444 = view;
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
    // unbind works once; target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_right = null;
    target.emptyHead = null;
    target.ptrRecyclerView = null;
    target.ll_choose_date = null;
    target.tv_year = null;
    target.tv_month = null;
    target.tv_invite_friend = null;
    target.tv_rainbow_currency = null;

    // Removing the listeners drops the anonymous listeners' references to target.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;

    this.target = null;
  }
}
