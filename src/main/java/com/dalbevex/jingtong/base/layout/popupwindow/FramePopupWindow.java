/*
 * Inflates a layout with tab, content and popup frames plus a mask, and adds it to the given
 * LinearLayout at construction. It then toggles the popup and mask with enter and exit animations.
 * hasOpen makes repeated show calls do nothing until dismiss runs, while dismiss always hides and
 * animates. Tapping the mask notifies the listener and then dismisses. Getters expose the frames
 * so callers can fill them.
 */
package com.dalbevex.jingtong.base.layout.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalbevex.jingtong.R;

public class FramePopupWindow{
	private Context context;
	private View pop;
	private FrameLayout ll_tab;
	private FrameLayout fl_content;
	private FrameLayout fl_pop;
	private View mask;
	private boolean hasOpen =false;
	private OnDismissListener onDismissListener;
	public OnDismissListener getOnDismissListener() {
		return onDismissListener;
	}
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}
	public interface OnDismissListener{
		void onDismiss();
	}

	public FramePopupWindow(Context context, LinearLayout parentContainer) {
		this.context = context;
		// With a null root, the inflated layout's own layout_ attributes are ignored, and addView
		// applies default parameters.
		pop = LayoutInflater.from(context).inflate(R.layout.custom_poppup_window, null);
		parentContainer.addView(pop);
		initView();
		initEvent();
	}

	private void initView() {
		ll_tab = (FrameLayout)pop.findViewById(R.id.ll_tab);
		fl_content = (FrameLayout)pop.findViewById(R.id.fl_content);
		fl_pop = (FrameLayout) pop.findViewById(R.id.fl_pop);

		mask = pop.findViewById(R.id.mask);
	}

	private void initEvent() {
		mask.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so isShow() still returns true inside
				// onDismiss.
				if(null!=onDismissListener) {
					onDismissListener.onDismiss();
				}
				dismiss();
			}
		});


	}

	public void show() {
		// The guard stops a second show from replaying the enter animations while the popup is
		// open.
		if(!hasOpen) {
			fl_pop.setVisibility(View.VISIBLE);
			fl_pop.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.add_menu_in));
			mask.setVisibility(View.VISIBLE);
			mask.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.add_mask_in));
			hasOpen = true;
		}
	}

	public void dismiss() {
		fl_pop.setVisibility(View.GONE);
		fl_pop.setAnimation(AnimationUtils.loadAnimation(context,
                R.anim.add_menu_out));
		mask.setVisibility(View.GONE);
		mask.setAnimation(AnimationUtils.loadAnimation(context,
                R.anim.add_mask_out));
		hasOpen = false;
	}

	public boolean isShow() {
		return hasOpen;
	}

	public FrameLayout getPopupView(){
		return fl_pop;
	}

	public FrameLayout getContentView() {
		return fl_content;
	}
	public FrameLayout getTabView() {
		return ll_tab;
	}
	public View getMask() {
		return mask;
	}
}
