package com.rensavik.android.features.vls.carousel.view

/**
 * Both values give the initial data type "trending". They differ in the type passed to the
 * adapter and in how a tapped broadcast is reported: the screen the member came from
 * ([prevPage]) and the carousel's name ([carouselName], the live viewer's source), the same
 * names the go-live taps log. A carousel is always shown inside a screen, so opening a broadcast
 * from it needs that screen ([activityRequired]).
 */
enum class VlsCarouselContainerType(
    val activityRequired: Boolean,
    val prevPage: String,
    val carouselName: String,
) {
    FEED(activityRequired = true, prevPage = "feed", carouselName = "feed_marquees"),
    GREED(activityRequired = true, prevPage = "grid", carouselName = "grid_marquees")
}
