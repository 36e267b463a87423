/*
 * Holds user details alongside a host video ID and guest and viewer counts.
 */
package io.wondrous.sns.data.model

data class GuestVideoMetadata(
    val hostVideoId: String,
    val userDetails: SnsUserDetails,
    val totalGuests: Int,
    val viewersCount: Int
)
