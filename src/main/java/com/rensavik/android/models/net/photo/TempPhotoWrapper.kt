/*
 * Gson models for a temp_photo object. TempPhoto's id is read through
 * JsonUtils.UnsignedLongTypeAdapter. Photo carries a URL plus optional retina and non-retina
 * thumbnails, each nested as an object holding its own url.
 */
package com.rensavik.android.models.net.photo

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils

class TempPhotoWrapper (@SerializedName("temp_photo") val tempPhoto: TempPhoto) {

    class TempPhoto (@JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) val id: Long = 0, val photo: Photo)

    class Photo (val url: String,
                 @SerializedName("thumbnail_retina") val thumbnailRetina: UrlWrapper? = null,
                 @SerializedName("thumbnail_noretina") val thumbnailNoretina: UrlWrapper? = null)

    class UrlWrapper (val url: String)
}
