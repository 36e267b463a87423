// Stand-in for the InMobi ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every fetch and load reports a network failure through
// the listener it was given, and nothing is shown.
package com.inmobi.ads;

/** Fetches an ad first (its price comes with it), then loads the fetched ad. */
public interface PreloadManager {
    void preload();

    void load();
}
