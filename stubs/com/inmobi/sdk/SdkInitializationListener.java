// Stand-in for the InMobi ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every fetch and load reports a network failure through
// the listener it was given, and nothing is shown.
package com.inmobi.sdk;

/** Told whether the SDK was set up: error is null on success. */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
