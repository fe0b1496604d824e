/*
 * Binds and unbinds the thirteen view fields of CommentDetailListActivity in the ButterKnife
 * pattern. The constructor looks up each view by id under the given root and writes it straight
 * into the activity's package-private fields. unbind sets every field to null and then the target,
 * so it can run only once.
 */
package com.dalbevex.jingtong.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentDetailListActivity_ViewBinding<T extends CommentDetailListActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public CommentDetailListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist under source as the given class; the quoted text names the field in the
    // error thrown when it does not.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.img_return = Utils.findRequiredViewAsType(source, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.img_headpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'img_headpic'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_good = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'll_good'", LinearLayout.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.ptr_recyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerView, "field 'ptr_recyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.img_return = null;
    target.tv_title = null;
    target.btn_right = null;
    target.img_headpic = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.ll_good = null;
    target.tv_good_num = null;
    target.tv_sort = null;
    target.ll_sort = null;
    target.ptr_recyclerView = null;

    this.target = null;
  }
}
