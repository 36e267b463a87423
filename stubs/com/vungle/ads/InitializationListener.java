// Stand-in for the Vungle (Liftoff) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every load reports an error through the
// listener it was given, no bidding token is made, and nothing is shown.
package com.vungle.ads;

/** Told whether the SDK was set up. */
public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
