/*
 * Shows a toast for a chosen number of milliseconds by keeping one Toast and one repeating Timer
 * in static fields. Each showToast cancels the previous toast and builds a new one, and
 * ControlMyToast re-shows it every 2000 ms until a second timer cancels both after the delay. The
 * overloads without a time use 2000 ms.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtil {

    private static String oldMsg;
    protected static Toast toast = null;
    private static Timer showTimer = null;

    public static void showToast(Context context, String s, int showTime ) {
    	if (context != null) {
			if (toast == null) {
				toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
				ControlMyToast(toast, showTime);
			} else {
				toast.cancel();
				toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
				ControlMyToast(toast, showTime);
			}
    	}
    	
	}

	public static void showToast(Context context, int resId, int showTime) {
		showToast(context, context.getString(resId), showTime);
	}

	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId), 2000);
	}

	public static void showToast(Context context, String tip) {
		showToast(context, tip, 2000);
	}
	
	private static void ControlMyToast(final Toast toast,int delay) {
		// Cancelling the earlier timer stops it from re-showing a toast that has already been
		// replaced.
		if (showTimer != null) {
			showTimer.cancel();
		}
		final Timer timer = new Timer();
		showTimer = timer;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.show();
			}
		}, 0, 2000);
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				toast.cancel();
				timer.cancel();
			}
		}, delay);
	}
}
