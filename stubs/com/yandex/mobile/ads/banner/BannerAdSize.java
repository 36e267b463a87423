// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.banner;

import android.content.Context;

/** A banner's size in dp. */
public final class BannerAdSize {
    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerAdSize fixedSize(Context context, int width, int height) { return new BannerAdSize(width, height); }

    /** A banner of this width whose height is picked for it: 50 dp up to 480 dp wide, else 90. */
    public static BannerAdSize stickySize(Context context, int width) { return new BannerAdSize(width, width <= 480 ? 50 : 90); }

    public static BannerAdSize inlineSize(Context context, int width, int maxHeight) { return new BannerAdSize(width, maxHeight); }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
