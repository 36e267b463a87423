package com.rensavik.android.features.vls.carousel.view

/**
 * Both values give the initial data type "trending". They differ only in the type passed to the
 * adapter.
 */
enum class VlsCarouselContainerType {
    FEED,
    GREED
}
