// Stand-in for the Pangle ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every load reports an error through the listener it was
// given, and nothing is shown.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;

import java.util.Map;

/** A loaded banner; loads fail here, so none is ever handed out. */
public abstract class PAGBannerAd implements PAGClientBidding {
    public static void loadAd(String slotId, PAGBannerRequest request, final PAGBannerAdLoadListener listener) {
        PAGSdk.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onError(PAGSdk.NETWORK_ERROR, PAGSdk.UNREACHABLE);
            }
        });
    }

    public abstract View getBannerView();

    /** Extra data of the ad, such as its "price". */
    public abstract Map<String, Object> getMediaExtraInfo();


    public abstract void destroy();
}
