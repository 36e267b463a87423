package io.wondrous.sns.livepreview.common

import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.hostBroadcastId
import io.wondrous.sns.livepreview.data.ActiveFeature
import io.wondrous.sns.livepreview.data.LivePreviewVideoItem
import javax.inject.Inject

class LivePreviewConverter @Inject constructor() {

    companion object {

        @JvmStatic
        fun convertToLivePreviewVideoItem(videoItem: VideoItem) = with(videoItem) {
            LivePreviewVideoItem(
                hostBroadcastId = hostBroadcastId,
                activeFeature = when {
                    // The checks run in this order and the first true flag wins, so a featured
                    // broadcast reports Featured even if it is also a poll or battle.
                    metadata.isFeaturedModeActivated -> ActiveFeature.Featured
                    metadata.isNextGuest -> ActiveFeature.NextGuest
                    metadata.isPoll -> ActiveFeature.Poll
                    metadata.isBattle -> ActiveFeature.Battle
                    // isCurrent and isGold keep the two flags apart, since either one alone
                    // selects NextDate.
                    metadata.isBlindDateModeActivated || metadata.isNextDateGame -> ActiveFeature.NextDate(
                        isCurrent = metadata.isBlindDateModeActivated, isGold = metadata.isNextDateGame
                    )
                    else -> ActiveFeature.None
                },
                broadcasterName = video.userDetails?.fullName,
                broadcasterPhoto = video.userDetails?.profilePicSquare,
                description = video.streamDescription,
                distance = metadata.distanceInKm,
                isFollowed = metadata.isFollowing.isTrue,
                viewersCount = video.totalViewers
            )
        }
    }
}
