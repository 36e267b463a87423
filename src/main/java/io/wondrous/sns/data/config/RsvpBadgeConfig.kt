/*
 * Holds RSVP badge settings; by default the badge is disabled and every URL is null.
 */
package io.wondrous.sns.data.config

data class RsvpBadgeConfig (
    val enabled: Boolean = false,
    val infoUrl: String? = null,
    val infoUrlOwner: String? = null,
    val imageUrl: String? = null,
    val chatImageUrl: String? = null
)
