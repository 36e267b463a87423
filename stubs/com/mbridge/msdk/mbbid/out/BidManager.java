// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every bid and load reports a failure
// through the listener it was given, and nothing is shown.
package com.mbridge.msdk.mbbid.out;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.MBridgeConstans;

/** Asks for a bid for one placement; the bid fails. */
public class BidManager {
    private final String placementId;
    private final String unitId;
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBidListener(BidListennning listener) { this.listener = listener; }

    public void bid() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onFailed(MBridgeConstans.UNREACHABLE);
            }
        });
    }
}
