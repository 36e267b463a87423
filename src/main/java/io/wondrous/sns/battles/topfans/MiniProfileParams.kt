/*
 * Groups a user id with own-profile and follow-source flags.
 */
package io.wondrous.sns.battles.topfans

data class MiniProfileParams(
    val userId: String,
    val isOwnProfile: Boolean,
    val followSource: Boolean
)
