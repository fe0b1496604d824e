/*
 * Binds the six view fields of NewsListForIndexActivity annotated with BindView by looking each id
 * up in a source view. The constructor fills the fields, and unbind sets them and the target back
 * to null, so a second unbind throws IllegalStateException.
 */
package com.dalbevex.jingtong.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;

/**
 * Provide views for {@link NewsListForIndexActivity}.
 */
public class NewsListForIndexActivity_ViewBinding<T extends NewsListForIndexActivity> implements Unbinder {
  /**
   * Set until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public NewsListForIndexActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so a missing view or one of the wrong type fails with
    // that name in the error.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.cedSearch = Utils.findRequiredViewAsType(source, R.id.ced_search, "field 'cedSearch'", ClearEditText.class);
    target.tvBtnCancle = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancle, "field 'tvBtnCancle'", TextView.class);
    target.ptrNewsList = Utils.findRequiredViewAsType(source, R.id.ptr_news_list, "field 'ptrNewsList'", PullToRefreshRecyclerView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.cedSearch = null;
    target.tvBtnCancle = null;
    target.ptrNewsList = null;
    target.ll_loading = null;
    target.img_animator = null;

    this.target = null;
  }
}
