/*
 * Connects an ActivitiesViewActivyty instance to the views of an inflated layout and later
 * disconnects it. The constructor looks up each view in source by resource id, checks the class of
 * most of them and writes each into the matching field of the target, in a fixed order; unbind
 * then nulls those same fields and forgets the target. No click listeners are registered here, so
 * unbind has nothing to detach. The two calls must come in that order, and unbind only once.
 */
package com.dalbevex.jingtong.activties.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;

public class ActivitiesViewActivyty_ViewBinding<T extends ActivitiesViewActivyty> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread once source holds the layout; a missing id or a wrong view class makes
   * the lookup throw IllegalStateException, leaving the fields assigned before it already set.
   */
  @UiThread
  public ActivitiesViewActivyty_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in that exception's message, so it should follow a
    // rename of the field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'reTop'", RelativeLayout.class);
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    // viewMask, and viewTitleBg below, are taken as plain View, so any view class with that id is
    // accepted.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    // The eight time views come in pairs for day, hour, minute and second, each pair bound by its
    // _1 then its _2 id.
    target.tvTimeDay1 = Utils.findRequiredViewAsType(source, R.id.tv_time_day_1, "field 'tvTimeDay1'", TextView.class);
    target.tvTimeDay2 = Utils.findRequiredViewAsType(source, R.id.tv_time_day_2, "field 'tvTimeDay2'", TextView.class);
    target.tvTimeHour1 = Utils.findRequiredViewAsType(source, R.id.tv_time_hour_1, "field 'tvTimeHour1'", TextView.class);
    target.tvTimeHour2 = Utils.findRequiredViewAsType(source, R.id.tv_time_hour_2, "field 'tvTimeHour2'", TextView.class);
    target.tvTimeMin1 = Utils.findRequiredViewAsType(source, R.id.tv_time_min_1, "field 'tvTimeMin1'", TextView.class);
    target.tvTimeMin2 = Utils.findRequiredViewAsType(source, R.id.tv_time_min_2, "field 'tvTimeMin2'", TextView.class);
    target.tvTimeSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_time_second_1, "field 'tvTimeSecond1'", TextView.class);
    target.tvTimeSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_time_second_2, "field 'tvTimeSecond2'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.imgAnimator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'imgAnimator'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    // ScrollListView and PullToRefreshScrollView are specific classes, so the layout must declare
    // exactly these types for the class check to pass.
    target.slvActivitiesList = Utils.findRequiredViewAsType(source, R.id.slv_activities_list, "field 'slvActivitiesList'", ScrollListView.class);
    target.ptsContent = Utils.findRequiredViewAsType(source, R.id.pts_content, "field 'ptsContent'", PullToRefreshScrollView.class);
    target.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    target.imgOut = Utils.findRequiredViewAsType(source, R.id.img_out, "field 'imgOut'", ImageView.class);
    target.llClasses = Utils.findRequiredViewAsType(source, R.id.ll_classes, "field 'llClasses'", LinearLayout.class);
    target.llAllBg = Utils.findRequiredViewAsType(source, R.id.ll_allBg, "field 'llAllBg'", LinearLayout.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.tvTop = null;
    target.reTop = null;
    target.emptyHead = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.imgTopBg = null;
    target.viewMask = null;
    target.imgLogo = null;
    target.tvTimeTip = null;
    target.tvTimeDay1 = null;
    target.tvTimeDay2 = null;
    target.tvTimeHour1 = null;
    target.tvTimeHour2 = null;
    target.tvTimeMin1 = null;
    target.tvTimeMin2 = null;
    target.tvTimeSecond1 = null;
    target.tvTimeSecond2 = null;
    target.llTime = null;
    target.imgAnimator = null;
    target.llLoading = null;
    target.slvActivitiesList = null;
    target.ptsContent = null;
    target.viewTitleBg = null;
    target.imgOut = null;
    target.llClasses = null;
    target.llAllBg = null;
    target.tvFooter = null;

    // Cleared only after the fields, so the check above catches a repeated call.
    this.target = null;
  }
}
