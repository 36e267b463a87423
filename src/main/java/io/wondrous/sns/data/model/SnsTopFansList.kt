package io.wondrous.sns.data.model

/**
 * The ranked top fans of a broadcast.
 */
interface SnsTopFansList {
    val topFans: List<SnsTopFan>
}
