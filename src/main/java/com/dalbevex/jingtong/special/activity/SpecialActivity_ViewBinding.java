/*
 * A ButterKnife view binding for SpecialActivity. The constructor finds each of the activity's 21
 * annotated views by id under the source view and writes them into its fields, which is why those
 * fields are not private. unbind() sets every one of those fields back to null and then drops the
 * target. A second unbind() call throws IllegalStateException.
 */
package com.dalbevex.jingtong.special.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollViewOnScrollChanged;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;

public class SpecialActivity_ViewBinding<T extends SpecialActivity> implements Unbinder {
  /**
   * The bound activity, kept until unbind() clears it.
   */
  protected T target;

  @UiThread
  public SpecialActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type; the quoted field name is used in that message.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgTopBanner = Utils.findRequiredViewAsType(source, R.id.img_top_banner, "field 'imgTopBanner'", ImageView.class);
    target.rimgMainBanner = Utils.findRequiredViewAsType(source, R.id.rimg_main_banner, "field 'rimgMainBanner'", RoundedImageView.class);
    target.jzpVideo = Utils.findRequiredViewAsType(source, R.id.jzp_video, "field 'jzpVideo'", JZVideoPlayerStandard.class);
    target.tvIntroduct = Utils.findRequiredViewAsType(source, R.id.tv_introduct, "field 'tvIntroduct'", TextView.class);
    target.rcvOrg = Utils.findRequiredViewAsType(source, R.id.rcv_org, "field 'rcvOrg'", RecyclerView.class);
    target.viewTitleBg = Utils.findRequiredViewAsType(source, R.id.view_title_bg, "field 'viewTitleBg'", ImageView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.imgAnimator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'imgAnimator'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.rlHotNews = Utils.findRequiredViewAsType(source, R.id.rl_hot_news, "field 'rlHotNews'", RelativeLayout.class);
    target.rlOrgIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_org_introduce, "field 'rlOrgIntroduce'", RelativeLayout.class);
    target.llRecommond = Utils.findRequiredViewAsType(source, R.id.ll_recommond, "field 'llRecommond'", LinearLayout.class);
    target.recModules = Utils.findRequiredViewAsType(source, R.id.rec_modules, "field 'recModules'", RecyclerView.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.mzb_news, "field 'mzBannerView'", MZBannerView.class);
    // viewScroll is declared as a plain View, so it is fetched without a type cast.
    target.viewScroll = Utils.findRequiredView(source, R.id.view_scroll, "field 'viewScroll'");
    target.slv = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'slv'", ScrollViewOnScrollChanged.class);
    target.viewMask = Utils.findRequiredViewAsType(source, R.id.view_mask, "field 'viewMask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; clearing the bindings twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBg = null;
    target.imgTopBanner = null;
    target.rimgMainBanner = null;
    target.jzpVideo = null;
    target.tvIntroduct = null;
    target.rcvOrg = null;
    target.viewTitleBg = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.rlTop = null;
    target.imgAnimator = null;
    target.llLoading = null;
    target.rlHotNews = null;
    target.rlOrgIntroduce = null;
    target.llRecommond = null;
    target.recModules = null;
    target.mzBannerView = null;
    target.viewScroll = null;
    target.slv = null;
    target.viewMask = null;

    // Releases the activity reference so the binding no longer holds it.
    this.target = null;
  }
}
