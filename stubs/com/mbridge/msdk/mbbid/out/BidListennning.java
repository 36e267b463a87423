// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every bid and load reports a failure
// through the listener it was given, and nothing is shown.
package com.mbridge.msdk.mbbid.out;

/** Told the outcome of a bid. */
public interface BidListennning {
    void onFailed(String message);

    void onSuccessed(BidResponsed bidResponsed);
}
