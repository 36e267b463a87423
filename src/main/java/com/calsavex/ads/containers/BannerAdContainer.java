/*
 * Holds a banner ad unit together with its context and the two relative layouts that wrap it.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.widget.RelativeLayout;

import com.calsavex.ads.ads.AdUnit;

public final class BannerAdContainer {

    public Context context;

    public RelativeLayout wrapperLayout;
    public RelativeLayout contentLayout;

    public AdUnit adUnit;
}
