/*
 * Fills the seven view fields of GoodsOrderManangmentActivity from a root view and clears them
 * again on unbind. The constructor resolves each id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or of the wrong type. unbind
 * nulls the same fields and may be called only once.
 */
package com.dalbevex.jingtong.user.activity.goods.order;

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

public class GoodsOrderManangmentActivity_ViewBinding<T extends GoodsOrderManangmentActivity> implements Unbinder {
  /**
   * Held until unbind and set to null afterwards; unbind uses that null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public GoodsOrderManangmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view cannot be found or
    // cast.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.userInfoImgReturn = Utils.findRequiredViewAsType(source, R.id.user_info_img_return, "field 'userInfoImgReturn'", ImageView.class);
    target.userInfoTvTitle = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'userInfoTvTitle'", TextView.class);
    target.userInfoBtnRight = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'userInfoBtnRight'", Button.class);
    target.ptrRec = Utils.findRequiredViewAsType(source, R.id.ptr_rec, "field 'ptrRec'", PullToRefreshRecyclerView.class);
    target.imgAnimator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'imgAnimator'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently nulling fields on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.userInfoImgReturn = null;
    target.userInfoTvTitle = null;
    target.userInfoBtnRight = null;
    target.ptrRec = null;
    target.imgAnimator = null;
    target.llLoading = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
