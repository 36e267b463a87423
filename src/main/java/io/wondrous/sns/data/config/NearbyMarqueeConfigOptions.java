/*
 * The host app's nearby marquee settings, one of the groups that LegacyHostAppConfig joins: the
 * gender and location the nearby marquee searches with. Both default to null (no filter).
 */
package io.wondrous.sns.data.config;

import android.location.Location;

import androidx.annotation.Nullable;

public interface NearbyMarqueeConfigOptions {

    @Nullable
    default String getNearbyMarqueeGenderFilter() {
        return null;
    }

    @Nullable
    default Location getNearbyMarqueeLocation() {
        return null;
    }
}
