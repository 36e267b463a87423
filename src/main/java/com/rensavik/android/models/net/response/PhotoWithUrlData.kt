/*
 * Wraps UrlData read from either a "photo" or an "image" JSON key.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

data class PhotoWithUrlData(
    @SerializedName(value = "photo", alternate = ["image"]) @JvmField val photo: UrlData
)
