/*
 * Holds separate streamer and viewer level data, and either may be null.
 */
package io.wondrous.sns.data.model.levels

data class UserLevelProfile(
    val streamer: UserLevel?,
    val viewer: UserLevel?
)
