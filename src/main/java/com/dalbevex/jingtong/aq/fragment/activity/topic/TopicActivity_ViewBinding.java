/*
 * Binds the eight view fields of a TopicActivity to their views and later clears them. The
 * constructor looks up each id in source and stores the view with its expected type, and unbind
 * sets every field and the stored target to null. A second unbind call throws
 * IllegalStateException.
 */
package com.dalbevex.jingtong.aq.fragment.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.layout.ScrollGridView;

public class TopicActivity_ViewBinding<T extends TopicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.img_return = Utils.findRequiredViewAsType(source, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_refreshLayout, "field 'refreshLayout'", PullToRefreshScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gd_topic, "field 'gridView'", ScrollGridView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.topic_linearlayout, "field 'linearlayout'", MyLinearLayoutForListView.class);
    target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check turns a repeated unbind into an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    // Once this is null, TopicActivity's refreshLayout checks make late network callbacks skip
    // their UI updates.
    target.refreshLayout = null;
    target.gridView = null;
    target.linearlayout = null;
    target.tv_footer = null;

    this.target = null;
  }
}
