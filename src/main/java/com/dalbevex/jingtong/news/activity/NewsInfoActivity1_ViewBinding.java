/*
 * Binds views from NewsInfoActivity1's layout into its fields and connects four clickable views to
 * its handler methods; unbind undoes both. The constructor looks up every view under source by id,
 * and the lookup throws if an id is missing or the view has the wrong type, so the layout must
 * contain all of them. The four clickable views are kept in private fields only so unbind can
 * later remove their listeners. unbind can succeed only once, because it nulls target and a second
 * call then throws.
 */
package com.dalbevex.jingtong.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.tencent.smtt.sdk.WebView;

public class NewsInfoActivity1_ViewBinding<T extends NewsInfoActivity1> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null at the end of unbind, and that null marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can detach their listeners; each is assigned in the
   * constructor and nulled in unbind.
   */
  private View view2131755591;

  private View view2131755436;

  private View view2131755514;

  private View view2131755372;

  @UiThread
  public NewsInfoActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to the given class; the quoted field name appears in the exception message
    // when the id is absent.
    target.empty_head = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'empty_head'", LinearLayout.class);
    target.srcollview = Utils.findRequiredViewAsType(source, R.id.srcollview, "field 'srcollview'", ScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", PullToRefreshRecyclerView.class);
    target.img_author = Utils.findRequiredViewAsType(source, R.id.img_author, "field 'img_author'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFontNum = Utils.findRequiredViewAsType(source, R.id.tv_font_num, "field 'tvFontNum'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
    target.wbContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wbContent'", WebView.class);
    // iv_return and img_share both call onViewClicked and pass the clicked view, so the activity
    // has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view2131755591 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap runs the handler once.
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
    // The collection and good handlers take no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onLlCollectionClicked'");
    view2131755514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCollectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'onLlGoodClicked'");
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlGoodClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_head = null;
    target.srcollview = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.rvNews = null;
    target.img_author = null;
    target.tvAuthor = null;
    target.tvDate = null;
    target.tvFontNum = null;
    target.tvReadNum = null;
    target.tvGoodCount = null;
    target.imgCollection = null;
    target.tv_collect = null;
    target.ll_loading = null;
    target.img_animator = null;
    target.wbContent = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listener objects that capture target.
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
    view2131755514.setOnClickListener(null);
    view2131755514 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;

    // Cleared last, so any later unbind call hits the guard above and throws.
    this.target = null;
  }
}
