/*
 * Declares one call that sets an activity's status bar light mode, returning a boolean.
 */
package com.dalbevex.jingtong.base.util.fonthelper;

import android.app.Activity;

public interface IHelper {
    boolean setStatusBarLightMode(Activity activity, boolean isLat);
}
