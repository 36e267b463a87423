// Stand-in for the Pangle ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every load reports an error through the listener it was
// given, and nothing is shown.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Sets the SDK up. */
public final class PAGSdk {
    /** Told whether the SDK was set up. */
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static final int NETWORK_ERROR = -2;
    public static final String UNREACHABLE = "The Pangle ad servers are not reachable";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    private PAGSdk() {}

    public static void init(Context context, PAGConfig config, final PAGInitCallback callback) {
        initialized = config != null && config.getAppId() != null;
        final boolean ok = initialized;
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override public void run() {
                    if (ok) callback.success(); else callback.fail(4000, "No app id");
                }
            });
        }
    }

    public static boolean isInitSuccess() { return initialized; }

    /** Runs a result callback on the main thread, as the SDK does. */
    public static void post(Runnable runnable) { MAIN.post(runnable); }
}
