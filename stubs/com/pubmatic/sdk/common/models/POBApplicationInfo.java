// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.common.models;

import java.net.URL;

/** The app's store listing, sent with requests. */
public class POBApplicationInfo {
    private URL storeURL;

    public URL getStoreURL() { return storeURL; }

    public void setStoreURL(URL storeURL) { this.storeURL = storeURL; }
}
