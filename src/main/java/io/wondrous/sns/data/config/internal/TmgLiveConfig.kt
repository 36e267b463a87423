/*
 * Converts raw config strings into discover card types and Android gravity constants, either
 * falling back to a default or dropping entries when a string is not recognised.
 */
package io.wondrous.sns.data.config.internal

import android.view.Gravity
import io.wondrous.sns.data.model.discover.DiscoverCardType

internal fun List<String>.mapConfigToDiscoverCardType(): List<DiscoverCardType> {
    // Unrecognised names are dropped, including "circle", which this list mapping has no case for,
    // so the result can be shorter than the input.
    return this.mapNotNull {
        when (it) {
            "mediumSquare" -> DiscoverCardType.MEDIUM_SQUARE
            "largeSquare" -> DiscoverCardType.LARGE_SQUARE
            "mediumPortrait" -> DiscoverCardType.MEDIUM_PORTRAIT
            "largePortrait" -> DiscoverCardType.LARGE_PORTRAIT
            else -> null
        }
    }
}

internal fun String?.toDiscoverCardType(): DiscoverCardType {
    // Null or unknown input falls back to MEDIUM_SQUARE.
    return when (this) {
        "mediumSquare" -> DiscoverCardType.MEDIUM_SQUARE
        "largeSquare" -> DiscoverCardType.LARGE_SQUARE
        "mediumPortrait" -> DiscoverCardType.MEDIUM_PORTRAIT
        "largePortrait" -> DiscoverCardType.LARGE_PORTRAIT
        "circle" -> DiscoverCardType.CIRCLE
        else -> DiscoverCardType.MEDIUM_SQUARE
    }
}

internal fun String?.toGravity(): Int {
    // Only "top" and "bottom" map; null or any other string gives Gravity.NO_GRAVITY.
    return when (this) {
        "top" -> Gravity.TOP
        "bottom" -> Gravity.BOTTOM
        else -> Gravity.NO_GRAVITY
    }
}
