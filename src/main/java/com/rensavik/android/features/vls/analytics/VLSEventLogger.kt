/*
 * Records VLS events: the loaded event goes either as a direct service post or as an internal URI
 * given to the router, and go-live taps are logged as feed analytics events labelled by where the
 * tap happened.
 */
package com.rensavik.android.features.vls.analytics

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.PreviousScreen
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.vls.carousel.view.VlsCarouselContainerType
import com.rensavik.android.net.launch
import com.rensavik.android.services.UriRouterService
import kotlinx.coroutines.GlobalScope

object VLSEventLogger {

    @Deprecated("use Analytics.EventIn instead")
    fun postVlsLoaded() {
        debug("postVlsLoaded", this)
        val userEventTypeLoaded = "loaded_vls"
        GlobalScope.launch({
            val rxClient = SimpleDi.client()
            // If the client or its service is missing, response is null and the toast ends in
            // "null".
            val response = rxClient?.service?.postVlsUserEvent(userEventTypeLoaded)
            SimpleDi.toastShort("vlsLoadedEvent> onSuccess " + response?.raw()?.isSuccessful)
        }, { })
    }

    fun deepLinkVlsLoaded(uriRouterService: UriRouterService? = SimpleDi.uriRouterService()) {
        debug("deepLinkVlsLoaded", this)
        // Sends the same loaded_vls event type as postVlsLoaded; nothing happens when no router is
        // available.
        uriRouterService?.handleUri("hrnt://hit_api_post/user_events?event_type=loaded_vls")
    }

    fun feedTapOnGoLive(the: String = "live_indicator") {
        Analytics.log(EventIn.Feed.TapOnGoLive(
            being(PreviousScreen, the)
        ))
    }

    fun feedMarqueesTapOnGoLive(
        carouselType: VlsCarouselContainerType,
    ) = when(carouselType){
        VlsCarouselContainerType.FEED -> feedTapOnGoLive("feed_marquees")
        VlsCarouselContainerType.GREED -> feedTapOnGoLive("grid_marquees")
    }
}
