/*
 * Connects SettingActivity's annotated fields and handlers to the views in a layout, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view in source and
 * stores typed references into the target's fields. It also attaches listeners that forward clicks
 * and switch changes to the target's methods. Views that carry a listener are also kept in this
 * object's own fields so unbind can detach them later. The binding runs on the UI thread once the
 * layout exists, and unbind may run once; a second call throws.
 */
package com.dalbevex.jingtong.user.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevex.jingtong.R;

/**
 * Generic over subclasses of SettingActivity, so the same binding can write into fields a subclass
 * inherits.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; unbind treats null here as a sign that it
     * already ran.
     */
    protected T target;

    /**
     * Only views that received a listener are held here, so unbind can remove those listeners;
     * views bound without a listener are not kept.
     */
    private View view2131755591;
    private View view2131756277;
    private View view2131756265;
    private View view2131756269;
    private View view2131756270;
    private View view2131756278;
    private View view2131756266;
    private View view2131756271;
    private View view2131756273;
    private View view2131756275;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view2131755591 = view;
        // After one click, DebouncingOnClickListener ignores further debounced clicks until a
        // runnable it posts to the main thread has run, so a quick double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.menu_about, "field 'menuAbout', method 'onViewClicked', and method 'onMenuAboutClicked'");
        target.menuAbout = Utils.castView(view, R.id.menu_about, "field 'menuAbout'", RelativeLayout.class);
        view2131756277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The about row runs both handlers in this order: first the shared click handler
                // with the view, then onMenuAboutClicked.
                target.onViewClicked(p0);
                target.onMenuAboutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_img_change_psw, "field 'img_change_password' and method 'onViewClicked'");
        target.img_change_password = Utils.castView(view, R.id.setting_img_change_psw, "field 'img_change_password'", RelativeLayout.class);
        view2131756265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.setting_tv_phone, "field 'tv_phone'", TextView.class);
        target.imgBindPhone = Utils.findRequiredViewAsType(source, R.id.img_bind_phone, "field 'imgBindPhone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.setting_switch_news, "field 'sw_news' and method 'onCheckedChange'");
        target.sw_news = Utils.castView(view, R.id.setting_switch_news, "field 'sw_news'", Switch.class);
        view2131756269 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_switch_wifi_tip, "field 'sw_wifi_tip' and method 'onCheckedChange'");
        target.sw_wifi_tip = Utils.castView(view, R.id.setting_switch_wifi_tip, "field 'sw_wifi_tip'", Switch.class);
        view2131756270 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChange(p0, p1);
            }
        });
        target.tv_font_size = Utils.findRequiredViewAsType(source, R.id.setting_tv_font_size, "field 'tv_font_size'", TextView.class);
        target.tv_cafche = Utils.findRequiredViewAsType(source, R.id.setting_tv_cache, "field 'tv_cafche'", TextView.class);
        target.tv_tel_num = Utils.findRequiredViewAsType(source, R.id.setting_service_tel_num, "field 'tv_tel_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
        target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
        view2131756278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The exit row calls the no-argument onViewClicked overload, so the clicked view
                // is not passed along.
                target.onViewClicked();
            }
        });
        // These four rows have no field on the activity; only a click listener is bound, and it
        // passes the view so the handler can switch on its id.
        view = Utils.findRequiredView(source, R.id.setting_change_phone, "method 'onViewClicked'");
        view2131756266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_layout_font_size, "method 'onViewClicked'");
        view2131756271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_clear_cache, "method 'onViewClicked'");
        view2131756273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_service_tel, "method 'onViewClicked'");
        view2131756275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so it is checked once; null means unbind already ran.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields drops the activity's references to views that belong to a layout
        // being torn down.
        target.ivReturn = null;
        target.emptyHead = null;
        target.menuAbout = null;
        target.img_change_password = null;
        target.tv_phone = null;
        target.imgBindPhone = null;
        target.sw_news = null;
        target.sw_wifi_tip = null;
        target.tv_font_size = null;
        target.tv_cafche = null;
        target.tv_tel_num = null;
        target.tvExit = null;

        // The anonymous listeners capture target, so a view that outlives the binding would keep
        // the activity reachable unless its listener is removed here.
        view2131755591.setOnClickListener(null);
        view2131755591 = null;
        view2131756277.setOnClickListener(null);
        view2131756277 = null;
        view2131756265.setOnClickListener(null);
        view2131756265 = null;
        ((CompoundButton) view2131756269).setOnCheckedChangeListener(null);
        view2131756269 = null;
        ((CompoundButton) view2131756270).setOnCheckedChangeListener(null);
        view2131756270 = null;
        view2131756278.setOnClickListener(null);
        view2131756278 = null;
        view2131756266.setOnClickListener(null);
        view2131756266 = null;
        view2131756271.setOnClickListener(null);
        view2131756271 = null;
        view2131756273.setOnClickListener(null);
        view2131756273 = null;
        view2131756275.setOnClickListener(null);
        view2131756275 = null;

        // Cleared last, so a second unbind stops at the IllegalStateException check instead of
        // calling methods on the view fields that are now null.
        this.target = null;
    }
}
