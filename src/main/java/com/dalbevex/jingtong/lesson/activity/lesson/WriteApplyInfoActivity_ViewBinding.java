/*
 * Binds WriteApplyInfoActivity's view fields to views found in a source hierarchy and routes
 * clicks on img_return, tv_add_student and btn_sure to target.OnViewClicked. The constructor
 * performs every lookup and attaches the three listeners, keeping each clickable view in its own
 * field. unbind clears the target's fields and detaches those listeners, and can run only once.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.makeramen.roundedimageview.RoundedImageView;

public class WriteApplyInfoActivity_ViewBinding<T extends WriteApplyInfoActivity> implements Unbinder {
    /**
     * Kept so unbind can clear the fields; nulled at the end of unbind, which is how a second call
     * is detected.
     */
    protected T target;

    /**
     * This and the next two fields keep the clickable views so unbind can remove their listeners.
     */
    private View view2131755196;

    private View view2131755689;

    private View view2131755351;

    @UiThread
    public WriteApplyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the given class;
        // the string names the field in that error.
        target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
        View view;
        // The two-step findRequiredView and castView keeps the raw view for the listener and the
        // stored field, and the message names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'OnViewClicked'");
        target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
        view2131755196 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so OnViewClicked is not run
        // twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvNumTime = Utils.findRequiredViewAsType(source, R.id.tv_num_time, "field 'tvNumTime'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvSyme = Utils.findRequiredViewAsType(source, R.id.tv_syme, "field 'tvSyme'", TextView.class);
        target.ll_bc = Utils.findRequiredViewAsType(source, R.id.ll_bc, "field 'll_bc'", LinearLayout.class);
        target.slvClasses = Utils.findRequiredViewAsType(source, R.id.slv_classes, "field 'slvClasses'", ScrollListView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_student, "field 'tvAddStudent' and method 'OnViewClicked'");
        target.tvAddStudent = Utils.castView(view, R.id.tv_add_student, "field 'tvAddStudent'", TextView.class);
        view2131755689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.slvStudent = Utils.findRequiredViewAsType(source, R.id.slv_student, "field 'slvStudent'", ScrollListView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        view2131755351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.llLessonNum = Utils.findRequiredViewAsType(source, R.id.ll_lesson_num, "field 'llLessonNum'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyHead = null;
        target.imgReturn = null;
        target.tvTitle = null;
        target.imgRight = null;
        target.imgBanner = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvNumTime = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvSyme = null;
        target.ll_bc = null;
        target.slvClasses = null;
        target.tvAddStudent = null;
        target.slvStudent = null;
        target.btnSure = null;
        target.llLessonNum = null;

        // Removing the listeners drops the anonymous listeners' references to target along with
        // the fields below.
        view2131755196.setOnClickListener(null);
        view2131755196 = null;
        view2131755689.setOnClickListener(null);
        view2131755689 = null;
        view2131755351.setOnClickListener(null);
        view2131755351 = null;

        this.target = null;
    }
}
