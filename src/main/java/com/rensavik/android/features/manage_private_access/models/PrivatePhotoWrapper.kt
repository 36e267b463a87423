/*
 * Wraps one private photo that arrives under a "photo" key and holds its flags, slot and the URLs
 * of its image sizes.
 */
package com.rensavik.android.features.manage_private_access.models

import com.google.gson.annotations.SerializedName

class PrivatePhotoWrapper(
    @SerializedName("photo")
    val privatePhoto: PrivatePhoto
) {

    /**
     * Gson fills properties by field name, so id and slot read keys of the same names. Because
     * state is not a property, it has no field, and any "state" value in the JSON is dropped.
     * thumbnailUrl accepts either of its two keys.
     */
    class PrivatePhoto(
        val id: Long = 0,
        // Accepted by the constructor but not stored.
        state: String?,
        val slot: Int = 0,

        @SerializedName("is_public")
        var isPublic: Boolean = false,

        @SerializedName("is_primary")
        var isPrimary: Boolean = false,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("full_url")
        var fullUrl: String? = null,
        @SerializedName("full_large_url")
        var fullLargeUrl: String? = null,

        @SerializedName(value = "thumbnail_url", alternate = ["thumbnail__url"])
        var thumbnailUrl: String? = null,
        @SerializedName("thumbnail_large_url")
        var thumbnailLarge: String? = null,
        @SerializedName("square_url")
        var squareUrl: String? = null,
        @SerializedName("v6_full_url")
        var v6FulllUrl: String? = null,
    )
}
