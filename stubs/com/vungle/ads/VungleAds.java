// Stand-in for the Vungle (Liftoff) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every load reports an error through the
// listener it was given, no bidding token is made, and nothing is shown.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Sets the SDK up and makes bidding tokens. */
public final class VungleAds {
    static final String UNREACHABLE = "The Vungle ad servers are not reachable";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    private VungleAds() {}

    public static void init(Context context, String appId, final InitializationListener listener) {
        initialized = appId != null && !appId.isEmpty();
        final boolean ok = initialized;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override public void run() {
                    if (ok) listener.onSuccess();
                    else listener.onError(new VungleError(2, "No app id"));
                }
            });
        }
    }

    public static boolean isInitialized() { return initialized; }

    /** The token comes from the SDK's configuration, which can't be fetched here. */
    public static void getBiddingToken(Context context, final BidTokenCallback callback) {
        MAIN.post(new Runnable() {
            @Override public void run() { callback.onBidTokenError(UNREACHABLE); }
        });
    }

    static void post(Runnable runnable) { MAIN.post(runnable); }
}
