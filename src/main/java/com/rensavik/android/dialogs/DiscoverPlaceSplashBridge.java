/*
 * Returns a new DiscoverPlaceSplashDialog built by DiscoverPlaceSplashDialog_.builder() with no
 * arguments.
 */
package com.rensavik.android.dialogs;

public class DiscoverPlaceSplashBridge {

    public static DiscoverPlaceSplashDialog build() {
        return DiscoverPlaceSplashDialog_.builder().build();
    }
}
