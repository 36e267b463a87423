// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every bid and load reports a failure
// through the listener it was given, and nothing is shown.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBridgeIds;

/** Loads an interstitial from a bid token; its loads fail, so no bid is ever ready. */
public class MBBidNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) { this.listener = listener; }

    public void loadFromBid(String bidToken) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onResourceLoadFail(ids, MBridgeConstans.UNREACHABLE);
            }
        });
    }

    public boolean isBidReady() { return false; }

    public void showFromBid() {
        if (listener != null) listener.onShowFail(ids, "No ad loaded");
    }
}
