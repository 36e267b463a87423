// Stand-in for the Verve HyBid ad SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every load reports a failure through the listener
// it was given, and nothing is shown.
package net.pubnative.lite.sdk.models;

/** A banner size in dp. */
public enum AdSize {
    SIZE_320x50(320, 50),
    SIZE_300x250(300, 250),
    SIZE_728x90(728, 90);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
