/*
 * Value holder for a user id plus streamer and own-profile flags.
 */
package io.wondrous.sns.spotlights

data class MiniProfileParams(
    val userId: String,
    val isCurrentUserStreamer: Boolean,
    val isOwnProfile: Boolean
)
