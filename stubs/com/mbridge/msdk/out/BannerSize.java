// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every bid and load reports a failure
// through the listener it was given, and nothing is shown.
package com.mbridge.msdk.out;

/** A banner's type and size in dp. */
public class BannerSize {
    public static final int LARGE_TYPE = 1;
    public static final int MEDIUM_TYPE = 2;
    public static final int SMART_TYPE = 3;
    public static final int STANDARD_TYPE = 4;
    public static final int DEV_SET_TYPE = 5;

    private final int type;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public int getType() { return type; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
