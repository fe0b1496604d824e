// Stand-in for Tencent X5's com.tencent.smtt.sdk.QbSdk: there is no X5 core to load (the X5 classes here use
// Android's own WebView), so initX5Environment reports the core set up and the X5 view not loaded (false).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
