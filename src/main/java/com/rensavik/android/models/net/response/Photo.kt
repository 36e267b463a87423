/*
 * Hands out a photo's URLs with fallbacks so callers never get null. Square and full large fall
 * back to the thumbnail, and v6 full falls back to full large. A missing thumbnail gives an empty
 * string, so with only a thumbnail present, all four return it.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class Photo(
        @SerializedName("thumbnail_large_url") private val thumbnail: String?,
        @SerializedName("full_large_url") private val large: String?,
        @SerializedName("square_url") private val square: String?,
        @SerializedName("v6_full_url") private val v6full: String?
) {

    fun getThumbnailLargeUrl(): String {
        return thumbnail ?: ""
    }

    val fullLargeUrl: String
        get() = large ?: getThumbnailLargeUrl()

    val squareUrl: String
        get() = square ?: getThumbnailLargeUrl()

    val v6fullUrl: String
        get() = v6full ?: fullLargeUrl

    class Wrapper(val photo: Photo)
}
