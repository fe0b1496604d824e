// Stand-in for Baidu map's com.baidu.mapapi.SDKInitializer: no map SDK here; initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
