/*
 * Butter Knife binder that wires the layout's views into an IndexFragment2. The constructor looks
 * up each view by resource id in the given source view and assigns it straight into the fragment's
 * fields; unbind later nulls those same fields. The binder holds the target until unbind, so the
 * constructor must run first and unbind only once. Each field assigned here must exist in
 * IndexFragment2, must not be private and must accept the type named in its lookup.
 */
package com.dalbevex.jingtong.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;

public class IndexFragment2_ViewBinding<T extends IndexFragment2> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread. source is the inflated root, and every id below must exist in it:
   * findRequiredViewAsType throws IllegalStateException naming the field when a view is missing or
   * of the wrong type.
   */
  @UiThread
  public IndexFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only describes the field in the error message; changing it does not change
    // what gets bound.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.rimg1 = Utils.findRequiredViewAsType(source, R.id.rimg_1, "field 'rimg1'", RoundedImageView.class);
    target.rimg2 = Utils.findRequiredViewAsType(source, R.id.rimg_2, "field 'rimg2'", RoundedImageView.class);
    target.rimg3 = Utils.findRequiredViewAsType(source, R.id.rimg_3, "field 'rimg3'", RoundedImageView.class);
    target.rimg4 = Utils.findRequiredViewAsType(source, R.id.rimg_4, "field 'rimg4'", RoundedImageView.class);
    target.rimg5 = Utils.findRequiredViewAsType(source, R.id.rimg_5, "field 'rimg5'", RoundedImageView.class);
    target.llMoreWonderful = Utils.findRequiredViewAsType(source, R.id.ll_more_wonderful, "field 'llMoreWonderful'", LinearLayout.class);
    target.rvInsteret = Utils.findRequiredViewAsType(source, R.id.rv_insteret, "field 'rvInsteret'", RecyclerView.class);
    target.llInsteret = Utils.findRequiredViewAsType(source, R.id.ll_insteret, "field 'llInsteret'", LinearLayout.class);
    target.tvLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.clazzGridView = Utils.findRequiredViewAsType(source, R.id.clazzGridView, "field 'clazzGridView'", ScrollGridView.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    target.llRefreshJhk = Utils.findRequiredViewAsType(source, R.id.ll_refresh_jhk, "field 'llRefreshJhk'", LinearLayout.class);
    target.rvJhk = Utils.findRequiredViewAsType(source, R.id.rv_jhk, "field 'rvJhk'", RecyclerView.class);
    target.imgMoreGoodLesson = Utils.findRequiredViewAsType(source, R.id.img_more_good_lesson, "field 'imgMoreGoodLesson'", ImageView.class);
    target.newsListView = Utils.findRequiredViewAsType(source, R.id.newsListView, "field 'newsListView'", ScrollListView.class);
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshScrollView.class);
    target.llHotNews = Utils.findRequiredViewAsType(source, R.id.ll_hot_news, "field 'llHotNews'", LinearLayout.class);
    target.recBanner = Utils.findRequiredViewAsType(source, R.id.rec_banner, "field 'recBanner'", RecyclerView.class);
    // viewMsg uses findRequiredView, which checks only that the id exists and returns a plain View
    // with no type cast.
    target.viewMsg = Utils.findRequiredView(source, R.id.view_msg, "field 'viewMsg'");
    target.ll_jhk = Utils.findRequiredViewAsType(source, R.id.ll_jhk, "field 'll_jhk'", LinearLayout.class);
    target.ll_clazz = Utils.findRequiredViewAsType(source, R.id.ll_clazz, "field 'll_clazz'", LinearLayout.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.mzBanner, "field 'mzBannerView'", MZBannerView.class);
    // Adding a view means a lookup line here and a matching null assignment in unbind.
    target.ll_loading= Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the fragment no longer holds references to this view tree after
    // unbinding.
    target.tvAppName = null;
    target.rimg1 = null;
    target.rimg2 = null;
    target.rimg3 = null;
    target.rimg4 = null;
    target.rimg5 = null;
    target.llMoreWonderful = null;
    target.rvInsteret = null;
    target.llInsteret = null;
    target.tvLocationCity = null;
    target.imgMessage = null;
    target.clazzGridView = null;
    target.imgRefresh = null;
    target.llRefreshJhk = null;
    target.rvJhk = null;
    target.imgMoreGoodLesson = null;
    target.newsListView = null;
    target.tvAsk = null;
    target.llSearch = null;
    target.refreshLayout = null;
    target.llHotNews = null;
    target.recBanner = null;
    target.viewMsg = null;
    target.ll_jhk = null;
    target.ll_clazz = null;
    target.mzBannerView = null;
    target.ll_loading=null;
    target.img_animator=null;

    // Cleared last, so the null check above rejects any later unbind call.
    this.target = null;
  }
}
