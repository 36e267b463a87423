package com.rensavik.android.utils

import android.location.Location
import java.util.Locale

/** Builds Google Static Maps image URLs for chat location bubbles. */
object GoogleStaticMapsHelper {

    private const val BASE_URL = "https://maps.googleapis.com/maps/api/staticmap"

    /** Zoom of the map around the shared point (street level). */
    private const val ZOOM = 15

    /**
     * A [width] x [height] pixel map centred on [location] with a marker on it; null without a
     * location. Requests with no API key are answered by Google with a watermarked placeholder.
     */
    @JvmStatic
    @JvmOverloads
    fun generateMapUrl(location: Location?, width: Int, height: Int, apiKey: String? = null): String? {
        location ?: return null
        val point = String.format(Locale.US, "%.6f,%.6f", location.latitude, location.longitude)
        val key = if (apiKey.isNullOrBlank()) "" else "&key=$apiKey"
        return "$BASE_URL?center=$point&zoom=$ZOOM&size=${width}x$height&scale=2&markers=$point$key"
    }
}
