/*
 * Defines a closed set of four destinations, each a singleton object holding the string resource
 * id used as its title.
 */
package com.rensavik.feature.discover.ui

import androidx.annotation.Keep
import com.rensavik.feature.discover.R
import kotlinx.serialization.Serializable

/**
 * Both kotlinx serialization and java.io.Serializable apply, so a route can be encoded either way.
 */
@Serializable
@Keep
sealed class DiscoverSheetRoute(
    val titleId: Int = R.string.feature_discover_search_title,
) : java.io.Serializable {
    @Serializable
    @Keep
    data object Filter : DiscoverSheetRoute(titleId = R.string.feature_discover_filter_title)

    @Serializable
    @Keep
    data object Search : DiscoverSheetRoute(titleId = R.string.feature_discover_search_title)

    @Serializable
    @Keep
    data object Explore : DiscoverSheetRoute(titleId = R.string.feature_discover_explore_title)

    /**
     * Travel takes the travel-mode explore header string as its title.
     */
    @Serializable
    @Keep
    data object Travel :
        DiscoverSheetRoute(titleId = R.string.feature_discover_travel_mode_explore_header)
}
