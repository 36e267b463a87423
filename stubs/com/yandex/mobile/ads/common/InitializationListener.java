// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.common;

/** Told when the SDK has been set up. */
public interface InitializationListener {
    void onInitializationCompleted();
}
