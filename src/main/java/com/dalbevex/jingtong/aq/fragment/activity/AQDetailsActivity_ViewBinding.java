/*
 * Binds AQDetailsActivity's fields to views found by id under source. It routes clicks from six
 * views (share, return, answer, invite answer, attention and detail) to the single onViewClicked,
 * which tells them apart by id. Five of those clickable views have no field on the activity. The
 * binding's own view fields are the only references to them, kept so unbind can detach each
 * listener. unbind nulls every bound field and the target, and a second call throws.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.ExpandableTextView;

public class AQDetailsActivity_ViewBinding<T extends AQDetailsActivity> implements Unbinder {
  /**
   * Null after unbind; used as the guard against unbinding twice.
   */
  protected T target;

  /**
   * Share view. This field and the five below are kept only for unbind.
   */
  private View view2131755436;

  private View view2131755196;

  private View view2131755276;

  private View view2131755277;

  private View view2131755278;

  private View view2131755813;

  @UiThread
  public AQDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain every id below.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.img_spinner = Utils.findRequiredViewAsType(source, R.id.img_spinner, "field 'img_spinner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onViewClicked'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    view2131755436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tv_aq_type = Utils.findRequiredViewAsType(source, R.id.tv_aq_type, "field 'tv_aq_type'", TextView.class);
    target.tv_aq_type_son = Utils.findRequiredViewAsType(source, R.id.tv_aq_type_son, "field 'tv_aq_type_son'", TextView.class);
    target.tv_aq_title = Utils.findRequiredViewAsType(source, R.id.tv_aq_title, "field 'tv_aq_title'", TextView.class);
    target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", ExpandableTextView.class);
    target.img_aq_headpic = Utils.findRequiredViewAsType(source, R.id.img_aq_headpic, "field 'img_aq_headpic'", CircleImageView.class);
    target.tv_aq_author_name = Utils.findRequiredViewAsType(source, R.id.tv_aq_author_name, "field 'tv_aq_author_name'", TextView.class);
    target.tv_aq_llrs = Utils.findRequiredViewAsType(source, R.id.tv_aq_llrs, "field 'tv_aq_llrs'", TextView.class);
    // The field name and the layout id differ here. The error text names tv_aq_plrs, while the
    // lookup uses tv_tv_aq_plrs.
    target.tv_aq_plrs = Utils.findRequiredViewAsType(source, R.id.tv_tv_aq_plrs, "field 'tv_aq_plrs'", TextView.class);
    target.tv_aq_date = Utils.findRequiredViewAsType(source, R.id.tv_aq_date, "field 'tv_aq_date'", TextView.class);
    target.img_aq_attention = Utils.findRequiredViewAsType(source, R.id.img_aq_attention, "field 'img_aq_attention'", ImageView.class);
    target.tv_aq_attention = Utils.findRequiredViewAsType(source, R.id.tv_aq_attention, "field 'tv_aq_attention'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The cast checks that the inflated views really are PullToRefreshScrollView and
    // MyLinearLayoutForListView.
    target.ptr_scroll_view = Utils.findRequiredViewAsType(source, R.id.ptr_scroll_view, "field 'ptr_scroll_view'", PullToRefreshScrollView.class);
    target.mll_for_listview = Utils.findRequiredViewAsType(source, R.id.mll_for_listview, "field 'mll_for_listview'", MyLinearLayoutForListView.class);
    target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
    // There is no img_return field, so the view is only found, not cast, and the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.img_return, "method 'onViewClicked'");
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The answer, invite-answer, attention and detail views below follow the same pattern: found,
    // kept and given a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_aq_answer, "method 'onViewClicked'");
    view2131755276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aq_invite_answer, "method 'onViewClicked'");
    view2131755277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aq_attention, "method 'onViewClicked'");
    view2131755278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aq_detail, "method 'onViewClicked'");
    view2131755813 = view;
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
    // Stops a second unbind from reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.emptyHead = null;
    target.img_spinner = null;
    target.img_share = null;
    target.rl_toolbar = null;
    target.tv_aq_type = null;
    target.tv_aq_type_son = null;
    target.tv_aq_title = null;
    target.expandable_text = null;
    target.img_aq_headpic = null;
    target.tv_aq_author_name = null;
    target.tv_aq_llrs = null;
    target.tv_aq_plrs = null;
    target.tv_aq_date = null;
    target.img_aq_attention = null;
    target.tv_aq_attention = null;
    target.tv_count = null;
    target.ptr_scroll_view = null;
    target.mll_for_listview = null;
    target.tv_footer = null;

    // Each of the six listeners is removed from the view captured at bind time; the order does not
    // matter.
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755276.setOnClickListener(null);
    view2131755276 = null;
    view2131755277.setOnClickListener(null);
    view2131755277 = null;
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755813.setOnClickListener(null);
    view2131755813 = null;

    this.target = null;
  }
}
