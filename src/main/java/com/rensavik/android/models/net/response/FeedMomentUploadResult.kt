/*
 * Upload result that holds the parsed feed_photo and activity, and reads id and state from the
 * photo.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class FeedMomentUploadResult(
    @SerializedName("feed_photo") @JvmField val photo: PhotoUploadData?,
    @SerializedName("activity") @JvmField val post: Activities.Activity?
) : MomentUploadResult {
    /**
     * Both getters return null when feed_photo is absent.
     */
    override val id: Long?
        get() = photo?.id

    override val state: PhotoUploadStatus?
        get() = photo?.status
}
