/*
 * Sealed set of DiscoverAction subtypes for travel-mode, banner and map-position events, so a
 * `when` over Explore can cover every case without an else branch.
 */
package com.rensavik.feature.discover.ui

import com.rensavik.commons.models.discover.TravelModeData

sealed class Explore : DiscoverAction() {
    data object TravelBannerChangeLocation : Explore()

    data object TravelBannerStop : Explore()

    data class TravelLocation(
        val lat: Double,
        val lng: Double,
        val zoom: Float
    ) : Explore()

    data class TravelLocationSet(
        val travelModeData: TravelModeData,
        val isUpdate: Boolean
    ) : Explore()

    data object SearchTravelMode : Explore()

    data object StopTravelMode : Explore()

    data class TravelModeLoadingAnimationStart(
        val duration: Long?,
        val isUpdate: Boolean
    ) : Explore()

    data object TravelModeLoadingAnimationEnd : Explore()

    /**
     * Same fields as TravelLocation, but a separate type, so a handler can tell the two apart.
     */
    data class ExploreLocation(
        val lat: Double,
        val lng: Double,
        val zoom: Float
    ) : Explore()
}
