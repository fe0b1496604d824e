/*
 * Connects TopicDetailActivity's view fields to the views in the layout passed as source, using
 * findRequiredViewAsType for each. This class sets no click listeners. unbind nulls each field and
 * then target, so a second unbind throws.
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
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.ExpandableTextView;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  /**
   * Kept until unbind so the same activity's fields can be cleared; null marks the binding as
   * released.
   */
  protected T target;

  @UiThread
  public TopicDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // change shows up when binding runs rather than as a later null.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.user_info_tv_title, "field 'toolbar_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.user_info_btn_right, "field 'btn_right'", Button.class);
    target.img_return = Utils.findRequiredViewAsType(source, R.id.user_info_img_return, "field 'img_return'", ImageView.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    // The pull-to-refresh scroll view and the roll pager come from the libraries imported above,
    // so the layout must declare those types at these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_scrollView, "field 'refreshLayout'", PullToRefreshScrollView.class);
    target.mRollViewPager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'mRollViewPager'", RollPagerView.class);
    target.civ_headpic = Utils.findRequiredViewAsType(source, R.id.civ_headpic, "field 'civ_headpic'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.btn_attention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btn_attention'", Button.class);
    // The field tv_content is looked up under the id expandable_text, so renaming either side
    // means changing this line.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'tv_content'", ExpandableTextView.class);
    target.tv_readNum = Utils.findRequiredViewAsType(source, R.id.tv_readNum, "field 'tv_readNum'", TextView.class);
    target.tv_discussionNum = Utils.findRequiredViewAsType(source, R.id.tv_discussionNum, "field 'tv_discussionNum'", TextView.class);
    target.tv_attentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attentionNum, "field 'tv_attentionNum'", TextView.class);
    // mll_for_listview must be a MyLinearLayoutForListView in the layout; a plain LinearLayout at
    // that id would fail the type check.
    target.mll_for_listview = Utils.findRequiredViewAsType(source, R.id.mll_for_listview, "field 'mll_for_listview'", MyLinearLayoutForListView.class);
    target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
    target.ed_publish_comment = Utils.findRequiredViewAsType(source, R.id.ed_publish_comment, "field 'ed_publish_comment'", EditText.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'img_sort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are nulled in the same order they were bound, and target is cleared last, so the
    // check above sees a live binding until every field is released.
    target.toolbar_title = null;
    target.btn_right = null;
    target.img_return = null;
    target.emptyHead = null;
    target.refreshLayout = null;
    target.mRollViewPager = null;
    target.civ_headpic = null;
    target.tv_nickName = null;
    target.tv_date = null;
    target.btn_attention = null;
    target.tv_content = null;
    target.tv_readNum = null;
    target.tv_discussionNum = null;
    target.tv_attentionNum = null;
    target.mll_for_listview = null;
    target.tv_footer = null;
    target.ed_publish_comment = null;
    target.ll_sort = null;
    target.img_sort = null;

    this.target = null;
  }
}
