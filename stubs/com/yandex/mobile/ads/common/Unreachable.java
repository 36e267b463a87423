// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

/** Delivers the results of this stand-in on the main thread, as the SDK does. */
public final class Unreachable {
    public static final String MESSAGE = "The Yandex ad network is not reachable";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Unreachable() {}

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static AdRequestError error() {
        return new AdRequestError(AdRequestError.Code.NETWORK_ERROR, MESSAGE);
    }
}
