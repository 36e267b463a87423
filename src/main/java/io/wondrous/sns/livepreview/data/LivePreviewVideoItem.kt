/*
 * Holds one stream's display data for a live preview, including its running feature, viewer count
 * and optional distance.
 */
package io.wondrous.sns.livepreview.data

data class LivePreviewVideoItem(
    val broadcastId: String, // Broadcast ID
    val activeFeature: ActiveFeature,
    val streamerName: String?,
    val streamerPhotoUrl: String?,
    val streamDescription: String?,
    val distanceInKm: Float?,
    val distance: String? = null,
    val isFollowing: Boolean,
    val totalViewers: Int
)
