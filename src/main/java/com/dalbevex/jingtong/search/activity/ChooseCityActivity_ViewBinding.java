/*
 * Connects the activity's seven annotated view fields to views found by id under a given root, and
 * clears them again. The constructor stores the target and fills each field with the required view
 * of the expected type; unbind nulls the same fields and then the target.
 */
package com.dalbevex.jingtong.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.indexBar.widget.IndexBar;

public class ChooseCityActivity_ViewBinding<T extends ChooseCityActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseCityActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes the field's name for its error message, so a missing or wrongly typed
        // view fails here and names that field.
        target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyHead = null;
        target.imgReturn = null;
        target.tvTitle = null;
        target.imgRight = null;
        target.mRv = null;
        target.indexBar = null;
        target.tvSideBarHint = null;

        this.target = null;
    }
}
