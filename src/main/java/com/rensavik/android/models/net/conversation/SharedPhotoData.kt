/*
 * Holds a shared photo's JSON fields: member id, photo id, full URL and two thumbnail URLs;
 * private setters leave the constructor and updateFromTempPhoto as the only writers.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.photo.TempPhotoWrapper
import com.rensavik.android.utils.JsonUtils

/** Data container for the Shared Photo Message  */
class SharedPhotoData {
    /**
     * Fixed at construction; updateFromTempPhoto leaves it unchanged.
     */
    @SerializedName("member_id")
    @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class)
    val memberId: Long

    @SerializedName("photo_id")
    @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class)
    var photoId: Long = 0
        private set

    @SerializedName("photo_url")
    var photoUrl: String? = null
        private set

    @SerializedName("thumb_retina_url")
    var thumbnailUrl: String? = null
        private set

    @SerializedName("thumb_noRetina_url")
    var noretinaThumbnailUrl: String? = null
        private set

    /**
     * Shares its mapping with updateFromTempPhoto, so change both together.
     */
    constructor(photo: TempPhotoWrapper, memberId: Long) {
        this.memberId = memberId

        photoId = photo.tempPhoto.id
        with(photo.tempPhoto.photo) {
            photoUrl = url
            // A missing thumbnail gives an empty string, not null; photoUrl is copied as is.
            thumbnailUrl = thumbnailRetina?.url ?: ""
            noretinaThumbnailUrl = thumbnailNoretina?.url ?: ""
        }
    }

    /**
     * Refreshes every field except memberId from a newer photo.
     */
    fun updateFromTempPhoto(photo: TempPhotoWrapper) {
        photoId = photo.tempPhoto.id
        with(photo.tempPhoto.photo) {
            photoUrl = url
            thumbnailUrl = thumbnailRetina?.url ?: ""
            noretinaThumbnailUrl = thumbnailNoretina?.url ?: ""
        }
    }
}
