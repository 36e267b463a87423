/*
 * Lists the ad placement kinds that AdBidder.bid receives as its type.
 */
package com.rensavik.commons.ads

enum class PlacementType {
    NATIVE,
    NATIVE_FULLSCREEN,
    INTERSTITIAL,
    BANNER,
    MREC,
    VIDEO,
    UNKNOWN
}
