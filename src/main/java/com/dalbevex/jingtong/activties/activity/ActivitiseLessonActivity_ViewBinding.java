/*
 * Connects an ActivitiseLessonActivity to its layout's views and also wires click handling. The
 * constructor binds each view by id into the target's fields; for seven of them it also attaches a
 * listener that forwards the click to target.onViewClicked and keeps the view in one of the
 * view2131755 fields. unbind clears the bound fields, then removes those seven listeners through
 * the kept views, then forgets the target, so it is called once when the views are being
 * discarded.
 */
package com.dalbevex.jingtong.activties.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollViewOnScrollChanged;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebView;

import info.hoang8f.widget.FButton;

public class ActivitiseLessonActivity_ViewBinding<T extends ActivitiseLessonActivity> implements Unbinder {
  protected T target;

  /**
   * Each view2131755 field keeps one clickable view solely so unbind can take its listener off;
   * all seven are set together in the constructor.
   */
  private View view2131755207;

  private View view2131755225;

  private View view2131755228;

  private View view2131755196;

  private View view2131755198;

  private View view2131755209;

  private View view2131755212;

  /**
   * target is final because each anonymous listener captures it; lookups throw
   * IllegalStateException on a missing id or wrong class, so the layout must contain every id
   * bound here.
   */
  @UiThread
  public ActivitiseLessonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field, saved in its own
    // field, then given a listener.
    View view;
    target.rlContext = Utils.findRequiredViewAsType(source, R.id.rl_context, "field 'rlContext'", RelativeLayout.class);
    target.imgTopBanner = Utils.findRequiredViewAsType(source, R.id.img_top_banner, "field 'imgTopBanner'", ImageView.class);
    target.tyLastPosition = Utils.findRequiredViewAsType(source, R.id.ty_last_position, "field 'tyLastPosition'", TextView.class);
    // The message names both the field and the handler, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", FButton.class);
    view2131755207 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners share onViewClicked and pass the clicked view, so the handler must
        // tell them apart from that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    // Here viewMask, and viewMask2 below, must be ImageViews, unlike views bound as plain View.
    target.viewMask = Utils.findRequiredViewAsType(source, R.id.view_mask, "field 'viewMask'", ImageView.class);
    target.rimgBanner = Utils.findRequiredViewAsType(source, R.id.rimg_banner, "field 'rimgBanner'", RoundedImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvFitAge = Utils.findRequiredViewAsType(source, R.id.tv_fit_age, "field 'tvFitAge'", TextView.class);
    target.tvLessonType = Utils.findRequiredViewAsType(source, R.id.tv_lesson_type, "field 'tvLessonType'", TextView.class);
    target.llTimeCount = Utils.findRequiredViewAsType(source, R.id.ll_time_count, "field 'llTimeCount'", LinearLayout.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvSingleTime = Utils.findRequiredViewAsType(source, R.id.tv_single_time, "field 'tvSingleTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvHowfar = Utils.findRequiredViewAsType(source, R.id.tv_howfar, "field 'tvHowfar'", TextView.class);
    // Containers llAddress and llOrganization get listeners too, so a tap on any child that does
    // not consume it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHeadpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'imgHeadpic'", RoundedImageView.class);
    target.tvJgName = Utils.findRequiredViewAsType(source, R.id.tv_jg_name, "field 'tvJgName'", TextView.class);
    target.tvJgType = Utils.findRequiredViewAsType(source, R.id.tv_jg_type, "field 'tvJgType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organization, "field 'llOrganization' and method 'onViewClicked'");
    target.llOrganization = Utils.castView(view, R.id.ll_organization, "field 'llOrganization'", LinearLayout.class);
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCenterPic = Utils.findRequiredViewAsType(source, R.id.rv_center_pic, "field 'rvCenterPic'", RecyclerView.class);
    // This WebView is the com.tencent.smtt.sdk class, not android.webkit.WebView, so the layout
    // must use that class or the class check throws.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'onViewClicked'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is spelled srcollview while the field is scrollview; the id must match the layout,
    // the field the activity.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.srcollview, "field 'scrollview'", ScrollViewOnScrollChanged.class);
    // Field names here keep their underscores, and the quoted messages match them.
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
    target.tvLessonIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_lesson_introduction, "field 'tvLessonIntroduction'", TextView.class);
    target.viewMask2 = Utils.findRequiredViewAsType(source, R.id.view_mask2, "field 'viewMask2'", ImageView.class);
    // viewScroll and viewBar are plain Views, so any class is accepted for those ids.
    target.viewScroll = Utils.findRequiredView(source, R.id.view_scroll, "field 'viewScroll'");
    view = Utils.findRequiredView(source, R.id.img_call_phone, "field 'imgCallPhone' and method 'onViewClicked'");
    target.imgCallPhone = Utils.castView(view, R.id.img_call_phone, "field 'imgCallPhone'", ImageView.class);
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // btnApply2 is a plain Button, whereas btnApply above is an FButton, so each layout id must
    // use its own class.
    view = Utils.findRequiredView(source, R.id.btn_apply2, "field 'btnApply2' and method 'onViewClicked'");
    target.btnApply2 = Utils.castView(view, R.id.btn_apply2, "field 'btnApply2'", Button.class);
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBottom2 is a LinearLayout while llBottom above is a RelativeLayout, so the two ids need
    // different layout classes.
    target.llBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom2, "field 'llBottom2'", LinearLayout.class);
    target.rlBmxz = Utils.findRequiredViewAsType(source, R.id.rl_bmxz, "field 'rlBmxz'", RelativeLayout.class);
    target.llBmxz = Utils.findRequiredViewAsType(source, R.id.ll_bmxz, "field 'llBmxz'", LinearLayout.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rlTopTitle'", RelativeLayout.class);
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran, so a second call throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContext = null;
    target.imgTopBanner = null;
    target.tyLastPosition = null;
    target.btnApply = null;
    target.llBottom = null;
    target.viewMask = null;
    target.rimgBanner = null;
    target.tvLessonName = null;
    target.tvFitAge = null;
    target.tvLessonType = null;
    target.llTimeCount = null;
    target.tvTimeCount = null;
    target.tvSingleTime = null;
    target.tvStartTime = null;
    target.tvAddress = null;
    target.tvHowfar = null;
    target.llAddress = null;
    target.imgHeadpic = null;
    target.tvJgName = null;
    target.tvJgType = null;
    target.llOrganization = null;
    target.rvCenterPic = null;
    target.wvContent = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.scrollview = null;
    target.ll_loading = null;
    target.img_animator = null;
    target.tvLessonIntroduction = null;
    target.viewMask2 = null;
    target.viewScroll = null;
    target.imgCallPhone = null;
    target.tvPrice = null;
    target.btnApply2 = null;
    target.llBottom2 = null;
    target.rlBmxz = null;
    target.llBmxz = null;
    target.rlTopTitle = null;
    target.viewBar = null;

    // Removing each listener drops the anonymous objects that capture target, so the views no
    // longer keep the activity reachable; the kept views are never null here because a constructor
    // that returned set all seven.
    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755198.setOnClickListener(null);
    view2131755198 = null;
    view2131755209.setOnClickListener(null);
    view2131755209 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;

    // Cleared last so a repeated call is caught by the check at the top.
    this.target = null;
  }
}
