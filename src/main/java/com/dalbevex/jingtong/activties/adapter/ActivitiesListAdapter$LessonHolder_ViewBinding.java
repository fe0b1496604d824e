/*
 * Fills the eleven view fields of an ActivitiesListAdapter.LessonHolder from one inflated list row
 * and clears them again on unbind. Each lookup is by id with a required type, and the quoted text
 * names the field in the error ButterKnife raises if the view is absent or of another type. No
 * listeners are set here, so unlike the screen binding no views need to be kept for unbind.
 */
package com.dalbevex.jingtong.activties.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivitiesListAdapter$LessonHolder_ViewBinding<T extends ActivitiesListAdapter.LessonHolder> implements Unbinder {
  protected T target;

  /**
   * Runs once per inflated row, when the LessonHolder constructor calls ButterKnife.bind.
   */
  @UiThread
  public ActivitiesListAdapter$LessonHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rimgBanner = Utils.findRequiredViewAsType(source, R.id.rimg_banner, "field 'rimgBanner'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLessonNum = Utils.findRequiredViewAsType(source, R.id.tv_lesson_num, "field 'tvLessonNum'", TextView.class);
    target.tvSynl = Utils.findRequiredViewAsType(source, R.id.tv_synl, "field 'tvSynl'", TextView.class);
    target.tvSyme = Utils.findRequiredViewAsType(source, R.id.tv_syme, "field 'tvSyme'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgLearn = Utils.findRequiredViewAsType(source, R.id.img_learn, "field 'imgLearn'", ImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvHowfar = Utils.findRequiredViewAsType(source, R.id.tv_howfar, "field 'tvHowfar'", TextView.class);
    target.llLessonNum = Utils.findRequiredViewAsType(source, R.id.ll_lesson_num, "field 'llLessonNum'", LinearLayout.class);
    target.imgKb = Utils.findRequiredViewAsType(source, R.id.img_kb, "field 'imgKb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released, so a second unbind throws rather than
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rimgBanner = null;
    target.tvName = null;
    target.tvLessonNum = null;
    target.tvSynl = null;
    target.tvSyme = null;
    target.tvPrice = null;
    target.imgLearn = null;
    target.tvOrgName = null;
    target.tvHowfar = null;
    target.llLessonNum = null;
    target.imgKb = null;

    // Dropping target last marks the binding as spent for the guard above.
    this.target = null;
  }
}
