// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every bid and load reports a failure
// through the listener it was given, and nothing is shown.
package com.mbridge.msdk.out;

/** The placement and unit an event is about. */
public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() { return placementId; }

    public String getUnitId() { return unitId; }
}
