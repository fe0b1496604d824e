/*
 * Attaches the views of a lesson detail layout to the matching fields of a LessonActivity2
 * instance, and detaches them again later. The constructor looks up each view id under the given
 * root view and stores the view, cast to the field's type, into the target. unbind() sets every
 * one of those fields back to null and then forgets the target. The constructor must run before
 * the activity reads any of these fields, and unbind() can succeed only once for each binding
 * object.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebView;

/**
 * The type parameter lets one binding serve LessonActivity2 or any subclass, because only fields
 * declared on LessonActivity2 are written.
 */
public class LessonActivity2_ViewBinding<T extends LessonActivity2> implements Unbinder {
  /**
   * Kept so that unbind() knows which instance to clear; it becomes null after unbinding, and that
   * is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public LessonActivity2_ViewBinding(T target, View source) {
    // The target is stored before the lookups. Utils.findRequiredViewAsType throws an exception
    // that names the field when an id is missing from source or the view has another class, so a
    // layout without any one of these ids stops construction partway through.
    this.target = target;

    // The quoted description is used only in that failure message, so it can differ from the real
    // field name without changing behaviour.
    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.tvKcName = Utils.findRequiredViewAsType(source, R.id.tv_kc_name, "field 'tvKcName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvHowfar = Utils.findRequiredViewAsType(source, R.id.tv_howfar, "field 'tvHowfar'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // The layout must declare the RoundedImageView class at this id, or the typed lookup fails.
    target.imgHeadpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'imgHeadpic'", RoundedImageView.class);
    target.tvJgName = Utils.findRequiredViewAsType(source, R.id.tv_jg_name, "field 'tvJgName'", TextView.class);
    target.tvJgType = Utils.findRequiredViewAsType(source, R.id.tv_jg_type, "field 'tvJgType'", TextView.class);
    target.imgGotoJg = Utils.findRequiredViewAsType(source, R.id.img_goto_jg, "field 'imgGotoJg'", ImageView.class);
    target.tvKcbc = Utils.findRequiredViewAsType(source, R.id.tv_kcbc, "field 'tvKcbc'", TextView.class);
    target.llOpenLessonTip = Utils.findRequiredViewAsType(source, R.id.ll_open_lesson_tip, "field 'llOpenLessonTip'", LinearLayout.class);
    target.tvOpenLessonTip = Utils.findRequiredViewAsType(source, R.id.tv_open_lesson_tip, "field 'tvOpenLessonTip'", TextView.class);
    // This is the Tencent SDK WebView, not android.webkit.WebView, so the layout must use that
    // class for the cast to succeed.
    target.wvIntroduction = Utils.findRequiredViewAsType(source, R.id.wv_introduction, "field 'wvIntroduction'", WebView.class);
    target.slvClasses = Utils.findRequiredViewAsType(source, R.id.slv_classes, "field 'slvClasses'", ScrollListView.class);
    // Bound as a plain View with no type check, so a view of any class at this id is accepted.
    target.viewKcbc = Utils.findRequiredView(source, R.id.view_kcbc, "field 'viewKcbc'");
    target.rvCenterPic = Utils.findRequiredViewAsType(source, R.id.rv_center_pic, "field 'rvCenterPic'", RecyclerView.class);
    target.tvLessonIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_lesson_introduction, "field 'tvLessonIntroduction'", TextView.class);
    target.tvOpenIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_open_introduction, "field 'tvOpenIntroduction'", TextView.class);
    target.imgOpenIntroduction = Utils.findRequiredViewAsType(source, R.id.img_open_introduction, "field 'imgOpenIntroduction'", ImageView.class);
    target.llOpenIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_open_introduction, "field 'llOpenIntroduction'", LinearLayout.class);
    target.tvApplyMustKnow = Utils.findRequiredViewAsType(source, R.id.tv_apply_must_know, "field 'tvApplyMustKnow'", TextView.class);
    target.rvKcRecommend = Utils.findRequiredViewAsType(source, R.id.rv_kc_recommend, "field 'rvKcRecommend'", RecyclerView.class);
    target.tv_kc_recommend = Utils.findRequiredViewAsType(source, R.id.tv_kc_recommend, "field 'tv_kc_recommend'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgCallPhone = Utils.findRequiredViewAsType(source, R.id.img_call_phone, "field 'imgCallPhone'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    target.llOrganization = Utils.findRequiredViewAsType(source, R.id.ll_organization, "field 'llOrganization'", LinearLayout.class);
    target.ll_bmxz = Utils.findRequiredViewAsType(source, R.id.ll_bmxz, "field 'll_bmxz'", LinearLayout.class);
    target.ll_lesson_num = Utils.findRequiredViewAsType(source, R.id.ll_lesson_num, "field 'll_lesson_num'", LinearLayout.class);
    target.ll_simple_time = Utils.findRequiredViewAsType(source, R.id.ll_simple_time, "field 'll_simple_time'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
    target.ll_syme = Utils.findRequiredViewAsType(source, R.id.ll_syme, "field 'll_syme'", LinearLayout.class);
    target.tv_syme = Utils.findRequiredViewAsType(source, R.id.tv_syme, "field 'tv_syme'", TextView.class);
    target.tv_activityLesson_tip = Utils.findRequiredViewAsType(source, R.id.tv_activityLesson_tip, "field 'tv_activityLesson_tip'", TextView.class);
    target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
  }

  /**
   * A subclass that overrides unbind() must call this version so the fields declared here are
   * still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Read into a local so that the null check and all the assignments below use the same
    // reference.
    T target = this.target;
    // A second call throws instead of returning quietly, which exposes double-unbind paths.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer keeps the old view tree reachable after its
    // views are torn down.
    target.emptyHead = null;
    target.scrollView = null;
    target.imgBanner = null;
    target.tvKcName = null;
    target.tvAge = null;
    target.tvType = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvHowfar = null;
    target.llAddress = null;
    target.imgHeadpic = null;
    target.tvJgName = null;
    target.tvJgType = null;
    target.imgGotoJg = null;
    target.tvKcbc = null;
    target.llOpenLessonTip = null;
    target.tvOpenLessonTip = null;
    target.wvIntroduction = null;
    target.slvClasses = null;
    target.viewKcbc = null;
    target.rvCenterPic = null;
    target.tvLessonIntroduction = null;
    target.tvOpenIntroduction = null;
    target.imgOpenIntroduction = null;
    target.llOpenIntroduction = null;
    target.tvApplyMustKnow = null;
    target.rvKcRecommend = null;
    target.tv_kc_recommend = null;
    target.imgReturn = null;
    target.imgShare = null;
    target.imgCallPhone = null;
    target.llPrice = null;
    target.tvPrice = null;
    target.btnApply = null;
    target.llOrganization = null;
    target.ll_bmxz = null;
    target.ll_lesson_num = null;
    target.ll_simple_time = null;
    target.ll_loading = null;
    target.img_animator = null;
    target.ll_syme = null;
    target.tv_syme = null;
    target.tv_activityLesson_tip = null;
    target.tv_open_time = null;

    // Clearing the stored target marks this binding as used up, which the check above relies on.
    this.target = null;
  }
}
