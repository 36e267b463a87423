/*
 * Pairs whether a follower blast may be sent with its expiry in seconds.
 */
package io.wondrous.sns.data.model

data class SnsFollowerBlast(
    val canSendFollowerBlast: Boolean,
    val expirationInSeconds: Int
)
