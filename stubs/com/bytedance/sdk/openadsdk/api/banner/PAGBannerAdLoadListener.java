// Stand-in for the Pangle ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every load reports an error through the listener it was
// given, and nothing is shown.
package com.bytedance.sdk.openadsdk.api.banner;

/** Told whether a banner loaded. */
public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
