// Stand-in for the Pangle ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every load reports an error through the listener it was
// given, and nothing is shown.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;

import java.util.Map;

/** A loaded interstitial; loads fail here, so none is ever handed out. */
public abstract class PAGInterstitialAd implements PAGClientBidding {
    public static void loadAd(String slotId, PAGInterstitialRequest request, final PAGInterstitialAdLoadListener listener) {
        PAGSdk.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onError(PAGSdk.NETWORK_ERROR, PAGSdk.UNREACHABLE);
            }
        });
    }

    public abstract void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);

    public abstract void show(Activity activity);

    /** Extra data of the ad, such as its "price". */
    public abstract Map<String, Object> getMediaExtraInfo();

}
