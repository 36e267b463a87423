/*
 * Each JSON key names one rendition of the uploaded photo. The keys are mapped to shorter property
 * names, except for v6CroppedRetina.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
class ProfilePhotoUploadUrls(
        @Json(name = "cropped_retina")
        val cropped: UrlData,
        @Json(name = "thumbnail_retina")
        val thumbnail: UrlData,
        @Json(name = "square_retina")
        val square: UrlData,
        @Json(name = "v6_cropped_retina")
        val v6CroppedRetina: UrlData
)
