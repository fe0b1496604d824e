/*
 * BaseAlertDialog subclass that is never cancelable and supplies no popup view; its picker and
 * address fields are never assigned and its click handler is empty.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.view.View;

import com.dalbevex.jingtong.base.layout.wheelpicker.WheelPicker;

public class ChooseAddressDialog extends BaseAlertDialog implements View.OnClickListener {
	private static final String TAG = ChooseAddressDialog.class.getSimpleName();
	private Context context;
	private WheelPicker province;
	private WheelPicker city;
	private WheelPicker area;

	private boolean Cancelable;
	private String str_province;
	private String str_city;
	private String str_area;

	public ChooseAddressDialog(Context context){
		super(context);
	}

	@Override
	public boolean getCancelable() {
		// Returning false stops the back key, outside touches and content clicks from closing the
		// dialog.
		return false;
	}

	@Override
	public View getPopupView() {
		return null;
	}


	@Override
	public void onClick(View v) {

	}
}
