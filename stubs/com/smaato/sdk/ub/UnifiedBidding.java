// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.ub;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Prebids before the ad server call. */
public final class UnifiedBidding {
    public interface PrebidListener {
        void onPrebidResult(@Nullable UBBid bid, @Nullable UBBidRequestError error);
    }

    private UnifiedBidding() {
    }

    public static void prebidBanner(@NonNull String adSpaceId, @NonNull UBBannerSize size, @NonNull PrebidListener listener) {
        fail(adSpaceId, listener);
    }

    public static void prebidInterstitial(@NonNull String adSpaceId, @NonNull PrebidListener listener) {
        fail(adSpaceId, listener);
    }

    private static void fail(String adSpaceId, PrebidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPrebidResult(null,
                new UBBidRequestError(UBBidRequestError.Type.NETWORK_ERROR, "The bidding server is not reachable (" + adSpaceId + ")")));
    }
}
