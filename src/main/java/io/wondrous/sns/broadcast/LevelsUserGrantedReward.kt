package io.wondrous.sns.broadcast

/**
 * Holds a streamer id, reward amount, optional badge URL and tint color.
 */
data class LevelsUserGrantedReward(
        val streamerId: String,
        val rewardAmount: Long,
        val streamerBadgeUrl: String?,
        val levelGroupTintColor: Int
)
