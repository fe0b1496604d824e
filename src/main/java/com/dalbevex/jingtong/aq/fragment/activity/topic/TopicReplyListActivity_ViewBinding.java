/*
 * Connects the activity's annotated view fields to views in the inflated layout and later releases
 * them. The constructor looks up each view by id, failing if any is missing or of the wrong type,
 * and stores it in the target's fields. It also gives the return button a debounced listener that
 * forwards to onViewClicked. unbind nulls every field, detaches that listener and clears target,
 * so a second unbind throws IllegalStateException.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.NestedListView;
import com.dalbevex.jingtong.base.layout.ScrollGridView;

public class TopicReplyListActivity_ViewBinding<T extends TopicReplyListActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from it.
   */
  private View imgReturnView;

  @UiThread
  public TopicReplyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    View view;
    // The raw View is fetched before the cast because it is also needed for the listener and for
    // imgReturnView.
    view = Utils.findRequiredView(source, R.id.user_info_img_return, "field 'img_return' and method 'onViewClicked'");
    target.img_return = Utils.castView(view, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    imgReturnView = view;
    // The debouncing listener ignores rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_scrollView, "field 'refreshLayout'", PullToRefreshScrollView.class);
    target.img_headpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'img_headpic'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.gd_pic = Utils.findRequiredViewAsType(source, R.id.gd_pic, "field 'gd_pic'", ScrollGridView.class);
    target.img_headpic2 = Utils.findRequiredViewAsType(source, R.id.img_headpic2, "field 'img_headpic2'", CircleImageView.class);
    target.tv_nickName2 = Utils.findRequiredViewAsType(source, R.id.tv_nickName2, "field 'tv_nickName2'", TextView.class);
    target.ll_ask = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'll_ask'", LinearLayout.class);
    target.ll_checkTaAnswer = Utils.findRequiredViewAsType(source, R.id.ll_checkTaAnswer, "field 'll_checkTaAnswer'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NestedListView.class);
    target.ed_publish_comment = Utils.findRequiredViewAsType(source, R.id.ed_publish_comment, "field 'ed_publish_comment'", EditText.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_shareOut, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.refreshLayout = null;
    target.img_headpic = null;
    target.tv_nickName = null;
    target.tv_date = null;
    target.tv_content = null;
    target.gd_pic = null;
    target.img_headpic2 = null;
    target.tv_nickName2 = null;
    target.ll_ask = null;
    target.ll_checkTaAnswer = null;
    target.listview = null;
    target.ed_publish_comment = null;
    target.tv_like = null;
    target.tv_share = null;

    // Removing the listener drops its reference to the activity held through target.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;

    this.target = null;
  }
}
