/*
 * Holds four URL variants of an uploaded profile photo, each read from its own retina key in the
 * response.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class ProfilePhotoUploadUrls(
        @SerializedName("cropped_retina") @JvmField val cropped: UrlData,
        @SerializedName("thumbnail_retina") @JvmField val thumbnail: UrlData,
        @SerializedName("square_retina") @JvmField val square: UrlData,
        @SerializedName("v6_cropped_retina") @JvmField val v6CroppedRetina: UrlData
)
