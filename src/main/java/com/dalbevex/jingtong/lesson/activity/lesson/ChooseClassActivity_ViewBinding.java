/*
 * Binds the seven view fields of ChooseClassActivity to views in source, looked up by id, and
 * unbind sets them back to null. findRequiredViewAsType throws when a view is missing or is not of
 * the stated type, so the layout must contain every id used here.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

public class ChooseClassActivity_ViewBinding<T extends ChooseClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseClassActivity_ViewBinding(T target, View source) {
    // target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    target.tvCbrs = Utils.findRequiredViewAsType(source, R.id.tv_cbrs, "field 'tvCbrs'", TextView.class);
    target.tvSyme = Utils.findRequiredViewAsType(source, R.id.tv_syme, "field 'tvSyme'", TextView.class);
    target.lvClassesInfo = Utils.findRequiredViewAsType(source, R.id.lv_classes_info, "field 'lvClassesInfo'", ListView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyHead = null;
    target.imgCancle = null;
    target.tvClasses = null;
    target.tvCbrs = null;
    target.tvSyme = null;
    target.lvClassesInfo = null;
    target.btnSure = null;

    // Clearing target marks the binding as used up for the check above.
    this.target = null;
  }
}
