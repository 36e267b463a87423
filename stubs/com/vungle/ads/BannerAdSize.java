// Stand-in for the Vungle (Liftoff) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every load reports an error through the
// listener it was given, no bidding token is made, and nothing is shown.
package com.vungle.ads;

/** A banner size in dp. */
public enum BannerAdSize {
    BANNER(320, 50),
    BANNER_SHORT(300, 50),
    BANNER_LEADERBOARD(728, 90),
    VUNGLE_MREC(300, 250);

    private final int width;
    private final int height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
