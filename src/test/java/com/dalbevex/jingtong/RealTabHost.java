package com.dalbevex.jingtong;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and never puts their indicators into the TabWidget, so
 * MainActivity (getTabWidget().getChildAt(i)) and the tab switching of FragmentTabHost break. These empty shadows
 * replace it: TabHost and its TabSpec run their real code (robolectric.properties names them).
 */
@Implements(value = TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * The body is left empty: with no shadow methods here, TabSpec runs its real code, so its
     * indicator reaches the TabWidget.
     */
    @Implements(value = TabHost.TabSpec.class)
    public static class Spec {
    }
}
