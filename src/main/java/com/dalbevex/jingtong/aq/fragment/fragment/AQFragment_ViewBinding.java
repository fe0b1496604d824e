/*
 * Fills each view field of an AQFragment from its layout by resource id and clears those fields
 * again on unbind. The constructor looks up every id in the given root view and casts it to the
 * field's type. unbind sets the same twelve fields to null and drops the target, so a second
 * unbind throws.
 */
package com.dalbevex.jingtong.aq.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.base.layout.ScrollGridView;

public class AQFragment_ViewBinding<T extends AQFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AQFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted string names the field in that error message.
        target.mRollViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_aq_roll_view_pager, "field 'mRollViewPager'", RollPagerView.class);
        target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
        target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
        target.questGridView = Utils.findRequiredViewAsType(source, R.id.fragment_aq_quest_gridview, "field 'questGridView'", ScrollGridView.class);
        target.emptyHead = Utils.findRequiredViewAsType(source, R.id.empty_head, "field 'emptyHead'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_aq_refreshLayout, "field 'refreshLayout'", PullToRefreshScrollView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.fragment_aq_linearlayout, "field 'linearlayout'", MyLinearLayoutForListView.class);
        target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
        target.ask_question = Utils.findRequiredViewAsType(source, R.id.aq_ask_question, "field 'ask_question'", FloatingActionButton.class);
        target.rl_myanswer = Utils.findRequiredViewAsType(source, R.id.rl_myanswer, "field 'rl_myanswer'", RelativeLayout.class);
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
        target.img_animator = Utils.findRequiredViewAsType(source, R.id.img_animator, "field 'img_animator'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A binding can be undone only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRollViewPager = null;
        target.img_search = null;
        target.img_user = null;
        target.questGridView = null;
        target.emptyHead = null;
        target.refreshLayout = null;
        target.linearlayout = null;
        target.tv_footer = null;
        target.ask_question = null;
        target.rl_myanswer = null;
        target.ll_loading = null;
        target.img_animator = null;

        // Dropping the target marks this binding as used and lets the next unbind detect it.
        this.target = null;
    }
}
