/*
 * Kinds of feed item that each Content subclass passes to its base.
 */
package com.rensavik.android.repositories

enum class ContentType {
    Guy,
    GuyRow,
    VLSCarousel,
    Ad,
    PremiumBanner,
    PremiumPaywall
}
