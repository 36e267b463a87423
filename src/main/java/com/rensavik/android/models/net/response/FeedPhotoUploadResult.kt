/*
 * Upload result whose id and status come from a non-null feed_photo.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class FeedPhotoUploadResult(@SerializedName("feed_photo") @JvmField val photo: PhotoUploadData) : PhotoUploadResult {

    override val id: Long
        get() = photo.id

    override val status: PhotoUploadStatus
        get() = photo.status

}
