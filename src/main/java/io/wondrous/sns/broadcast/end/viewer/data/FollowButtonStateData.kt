/*
 * Holds an isFollowing flag together with its broadcast id.
 */
package io.wondrous.sns.broadcast.end.viewer.data

data class FollowButtonStateData(
    val broadcastId: String,
    val isFollowing: Boolean
)
