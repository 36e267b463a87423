// Stand-in for the Pangle ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every load reports an error through the listener it was
// given, and nothing is shown.
package com.bytedance.sdk.openadsdk.api.banner;

/** A banner request of one size. */
public class PAGBannerRequest {
    private final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) { this.size = size; }

    public PAGBannerSize getAdSize() { return size; }
}
