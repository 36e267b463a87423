/*
 * Moshi reads public, slot and the photo URL set into this profile-photo upload record. The id and
 * state are plain parameters passed on to PhotoUploadData.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
class ProfilePhotoUploadData(
        id: Long,
        status: PhotoUploadStatus? = null,
        @Json(name = "public")
        val isPublic: Boolean,
        val slot: Int,
        @Json(name = "photo")
        val photoUrls: ProfilePhotoUploadUrls

) : PhotoUploadData(
        id = id,
        status = status
)
