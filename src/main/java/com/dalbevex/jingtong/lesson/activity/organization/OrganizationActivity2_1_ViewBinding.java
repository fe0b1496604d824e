/*
 * Binds the views of an inflated layout into fields of an OrganizationActivity2_1 and releases
 * them again. The constructor looks up each view by resource id under source and assigns it to the
 * matching field of target. It keeps target so that unbind can null exactly the same fields. The
 * constructor has to run before the activity touches any of these fields. unbind may run once:
 * afterwards the fields are null and a second call throws.
 */
package com.dalbevex.jingtong.lesson.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.base.layout.RoundImageView;

/**
 * The type parameter lets this binding serve any subclass of OrganizationActivity2_1, and the
 * protected target field lets a subclass binding reach the same activity.
 */
public class OrganizationActivity2_1_ViewBinding<T extends OrganizationActivity2_1> implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also records whether unbind has already run.
   */
  protected T target;

  /**
   * Runs on the UI thread after the layout holding all these ids is in source. If an id is missing
   * or its view is not the requested class, the lookup throws IllegalStateException quoting the
   * field description. Binding stops at that field, and the fields assigned before it stay set.
   */
  @UiThread
  public OrganizationActivity2_1_ViewBinding(T target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // The view at title_image must be the app's RoundImageView here, whereas
    // OrganizationActivity2's binding accepts any ImageView at the same id.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", RoundImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ll_introduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'll_introduction'", LinearLayout.class);
    target.ll_introduction_1 = Utils.findRequiredViewAsType(source, R.id.ll_introduction_1, "field 'll_introduction_1'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvDescript = Utils.findRequiredViewAsType(source, R.id.tv_descript, "field 'tvDescript'", TextView.class);
    target.imgJingtongCertification = Utils.findRequiredViewAsType(source, R.id.img_jingtong_certification, "field 'imgJingtongCertification'", ImageView.class);
    target.imgBusinessCertification = Utils.findRequiredViewAsType(source, R.id.img_business_certification, "field 'imgBusinessCertification'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // The view at rl_name must be a LinearLayout or a subclass of it for this cast to succeed.
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", LinearLayout.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.llExpainContent = Utils.findRequiredViewAsType(source, R.id.ll_expain_content, "field 'llExpainContent'", LinearLayout.class);
    target.imgJingtongCertification1 = Utils.findRequiredViewAsType(source, R.id.img_jingtong_certification_1, "field 'imgJingtongCertification1'", ImageView.class);
    target.imgBusinessCertification1 = Utils.findRequiredViewAsType(source, R.id.img_business_certification_1, "field 'imgBusinessCertification1'", ImageView.class);
    target.imgPhone1 = Utils.findRequiredViewAsType(source, R.id.img_phone_1, "field 'imgPhone1'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.ptrRec = Utils.findRequiredViewAsType(source, R.id.ptr_rec, "field 'ptrRec'", PullToRefreshRecyclerView.class);
    // findRequiredView has no type argument and returns a plain View. Because of that, viewLine1,
    // viewLine2, viewLine3, headBg, lineBg, viewLeft, viewRight and viewTop accept whatever view
    // class the layout puts at their ids.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.rlJs = Utils.findRequiredViewAsType(source, R.id.rl_js, "field 'rlJs'", RelativeLayout.class);
    target.tvJs = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tvJs'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.rlLesson = Utils.findRequiredViewAsType(source, R.id.rl_lesson, "field 'rlLesson'", RelativeLayout.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.rlPj = Utils.findRequiredViewAsType(source, R.id.rl_pj, "field 'rlPj'", RelativeLayout.class);
    target.tvPj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tvPj'", TextView.class);
    target.headBg = Utils.findRequiredView(source, R.id.head_bg, "field 'headBg'");
    target.lineBg = Utils.findRequiredView(source, R.id.line_bg, "field 'lineBg'");
    // Field and id names differ here and further down: rbScrol1 reads rb_pf_1, tvScrol2 reads
    // tv_scrol and img_bk reads img_kb. When changing the layout, search by id rather than by
    // field name.
    target.rbScrol1 = Utils.findRequiredViewAsType(source, R.id.rb_pf_1, "field 'rbScrol1'", RatingBar.class);
    target.rbScrol2 = Utils.findRequiredViewAsType(source, R.id.rb_pf_2, "field 'rbScrol2'", RatingBar.class);
    target.tvScrol2 = Utils.findRequiredViewAsType(source, R.id.tv_scrol, "field 'tvScrol2'", TextView.class);
    target.imgCollect1 = Utils.findRequiredViewAsType(source, R.id.img_collect_1, "field 'imgCollect1'", ImageView.class);
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.llCollecttion = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollecttion'", LinearLayout.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collectNum, "field 'tvCollectNum'", TextView.class);
    target.img_bk = Utils.findRequiredViewAsType(source, R.id.img_kb, "field 'img_bk'", ImageView.class);
    target.img_bk2 = Utils.findRequiredViewAsType(source, R.id.img_kb2, "field 'img_bk2'", ImageView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
  }

  /**
   * Drops every view reference so the activity no longer holds its views. A subclass that
   * overrides this must call super, as CallSuper requires, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must mirror the constructor's assignments. A field bound there but left out here
    // keeps its view referenced after unbind.
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.titleImage = null;
    target.toolbarLayout = null;
    target.ll_introduction = null;
    target.ll_introduction_1 = null;
    target.tvName = null;
    target.tvName2 = null;
    target.tvDescript = null;
    target.imgJingtongCertification = null;
    target.imgBusinessCertification = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.rlName = null;
    target.imgPhone = null;
    target.llExpainContent = null;
    target.imgJingtongCertification1 = null;
    target.imgBusinessCertification1 = null;
    target.imgPhone1 = null;
    target.imgCollect = null;
    target.ptrRec = null;
    target.viewLine1 = null;
    target.rlJs = null;
    target.tvJs = null;
    target.viewLine2 = null;
    target.rlLesson = null;
    target.tvLesson = null;
    target.viewLine3 = null;
    target.rlPj = null;
    target.tvPj = null;
    target.headBg = null;
    target.lineBg = null;
    target.rbScrol1 = null;
    target.rbScrol2 = null;
    target.tvScrol2 = null;
    target.imgCollect1 = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.viewTop = null;
    target.llCollecttion = null;
    target.tvCollectNum = null;
    target.img_bk = null;
    target.img_bk2 = null;
    target.ll_loading = null;
    target.img_animator = null;

    // Cleared after the fields so the guard above rejects any later call.
    this.target = null;
  }
}
