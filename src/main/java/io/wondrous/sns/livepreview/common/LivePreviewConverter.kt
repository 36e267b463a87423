/*
 * Maps a repository VideoItem onto the LivePreviewVideoItem used by live preview. It picks exactly
 * one active feature from the item's metadata flags and copies streamer and stream details.
 */
package io.wondrous.sns.livepreview.common

import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.hostBroadcastId
import io.wondrous.sns.livepreview.data.ActiveFeature
import io.wondrous.sns.livepreview.data.LivePreviewVideoItem
import javax.inject.Inject

class LivePreviewConverter @Inject constructor() {

    companion object {

        /**
         * JvmStatic lets Java callers call this on LivePreviewConverter itself, without going
         * through the companion.
         */
        @JvmStatic
        fun convertToLivePreviewVideoItem(videoItem: VideoItem) = with(videoItem) {
            // The streamer name and photo URL are null when the video has no userDetails.
            LivePreviewVideoItem(
                broadcastId = hostBroadcastId,
                activeFeature = when {
                    // The checks run top to bottom and the first true flag wins. For example, a
                    // stream that is both featured and in a battle reports Featured, and one with
                    // no flags set reports None.
                    metadata.isFeaturedModeActivated -> ActiveFeature.Featured
                    metadata.isNextGuest -> ActiveFeature.NextGuest
                    metadata.isPoll -> ActiveFeature.Poll
                    metadata.isBattle -> ActiveFeature.Battle
                    // isBlindDateActive and isNextDateActive keep the two flags apart, since either one alone
                    // selects NextDate.
                    metadata.isBlindDateModeActivated || metadata.isNextDateGame -> ActiveFeature.NextDate(
                        isBlindDateActive = metadata.isBlindDateModeActivated, isNextDateActive = metadata.isNextDateGame
                    )
                    else -> ActiveFeature.None
                },
                streamerName = video.userDetails?.fullName,
                streamerPhotoUrl = video.userDetails?.profilePicSquare,
                streamDescription = video.streamDescription,
                distanceInKm = metadata.distanceInKm,
                isFollowing = metadata.isFollowing.isTrue,
                totalViewers = video.totalViewers
            )
        }
    }
}
