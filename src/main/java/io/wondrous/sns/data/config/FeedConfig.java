/*
 * Feed settings with defaults, so an implementer overrides only what differs: advanced filters
 * off, no default filters, For You tab and top bar color changes on.
 */
package io.wondrous.sns.data.config;

import androidx.annotation.Nullable;

import io.wondrous.sns.data.model.feed.SnsSearchFilters;

public interface FeedConfig {

    @Deprecated
    default boolean isAdvancedFiltersEnabled() {
        return false;
    }

    @Nullable
    default SnsSearchFilters getDefaultFilters() {
        return null;
    }

    default boolean isForYouTabEnabled() {
        return true;
    }

    default boolean canChangeTopBarColors() {
        return true;
    }
}
