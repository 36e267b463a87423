// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every bid and load reports a failure
// through the listener it was given, and nothing is shown.
package com.mbridge.msdk;

/** SDK-wide switches. */
public final class MBridgeConstans {
    /** Whether the SDK writes debug output. */
    public static boolean DEBUG = false;

    public static final String UNREACHABLE = "The Mintegral ad servers are not reachable";

    private MBridgeConstans() {}
}
