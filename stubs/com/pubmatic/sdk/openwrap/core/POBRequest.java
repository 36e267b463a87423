// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.openwrap.core;

/** Settings of an ad request. */
public class POBRequest {
    private boolean testMode;

    public void enableTestMode(boolean enable) { testMode = enable; }

    public boolean isTestModeEnabled() { return testMode; }
}
