// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.common;

import android.content.Context;

/** Sets the SDK up; there is nothing to set up here but the completion callback. */
public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context, final InitializationListener listener) {
        initialized = true;
        if (listener != null) {
            Unreachable.post(new Runnable() {
                @Override public void run() { listener.onInitializationCompleted(); }
            });
        }
    }

    public static boolean isInitialized() { return initialized; }
}
