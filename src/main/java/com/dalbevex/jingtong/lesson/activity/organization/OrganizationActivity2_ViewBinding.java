/*
 * Binds the views of OrganizationActivity2's layout into its fields by resource id and clears them
 * again on unbind. The constructor stores target, then assigns each field from source in order.
 * unbind nulls the same fields and then target, so it works once and throws on a second call.
 * Unlike the OrganizationActivity2_1 binding, it also binds emptyHead and the ScrollListView nLv
 * and takes titleImage as a plain ImageView.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;

public class OrganizationActivity2_ViewBinding<T extends OrganizationActivity2> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong class throws IllegalStateException
   * quoting the field description, which stops binding at that field.
   */
  @UiThread
  public OrganizationActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // Typed as ImageView, so any ImageView or subclass at title_image passes the cast.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ll_introduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'll_introduction'", LinearLayout.class);
    target.ll_introduction_1 = Utils.findRequiredViewAsType(source, R.id.ll_introduction_1, "field 'll_introduction_1'", LinearLayout.class);
    // The view at id nLv must be the app's ScrollListView, and a view of another list class fails
    // the type check.
    target.nLv = Utils.findRequiredViewAsType(source, R.id.nLv, "field 'nLv'", ScrollListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvDescript = Utils.findRequiredViewAsType(source, R.id.tv_descript, "field 'tvDescript'", TextView.class);
    target.imgJingtongCertification = Utils.findRequiredViewAsType(source, R.id.img_jingtong_certification, "field 'imgJingtongCertification'", ImageView.class);
    target.imgBusinessCertification = Utils.findRequiredViewAsType(source, R.id.img_business_certification, "field 'imgBusinessCertification'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", LinearLayout.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.llExpainContent = Utils.findRequiredViewAsType(source, R.id.ll_expain_content, "field 'llExpainContent'", LinearLayout.class);
    target.imgJingtongCertification1 = Utils.findRequiredViewAsType(source, R.id.img_jingtong_certification_1, "field 'imgJingtongCertification1'", ImageView.class);
    target.imgBusinessCertification1 = Utils.findRequiredViewAsType(source, R.id.img_business_certification_1, "field 'imgBusinessCertification1'", ImageView.class);
    target.imgPhone1 = Utils.findRequiredViewAsType(source, R.id.img_phone_1, "field 'imgPhone1'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
  }

  /**
   * Releases every bound view. An overriding subclass must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Keep these assignments in step with the constructor: each bound field needs its matching
    // null here.
    target.emptyHead = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.titleImage = null;
    target.toolbarLayout = null;
    target.ll_introduction = null;
    target.ll_introduction_1 = null;
    target.nLv = null;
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

    // Nulled last so the guard at the top rejects any further call.
    this.target = null;
  }
}
