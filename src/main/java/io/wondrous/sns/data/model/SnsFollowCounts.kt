/*
 * Holds follower and following totals, each defaulting to -1 when not given.
 */
package io.wondrous.sns.data.model

data class SnsFollowCounts(
    val followers: Int = -1,
    val following: Int = -1
)
