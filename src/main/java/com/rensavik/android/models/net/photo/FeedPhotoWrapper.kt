/*
 * Gson models for feed photos, where a list wrapper maps the feed_photos array onto wrappers. Each
 * wrapper maps one feed_photo object onto FeedPhoto's id, large thumbnail, full and square URLs
 * and activity id.
 */
package com.rensavik.android.models.net.photo

import com.google.gson.annotations.SerializedName

class FeedPhotoWrapper (@SerializedName("feed_photo") val photo: FeedPhoto) {

    class FeedPhotoListWrapper (@SerializedName("feed_photos") val photos: List<FeedPhotoWrapper>)

    class FeedPhoto (val id: Long,
                     @SerializedName("thumbnail_large_url") val thumbnailLarge: String,
                     @SerializedName("full_large_url") val fullLargeUrl: String,
                     @SerializedName("square_url") val squareUrl: String,
                     @SerializedName("activity_id") val activityId: Long)
}
