package io.wondrous.sns.data.model.spotlight

import io.wondrous.sns.data.model.SnsBadgeTier

/**
 * Names and both image URLs may be null, while badgeTier and expiresAtMs are always set.
 */
data class SpotlightDetailsItem(
        val userId: String,
        val firstName: String?,
        val lastName: String?,
        val userImageUrl: String?,
        /**
         * @return true if user is a top streamer
         */
        val isTopStreamer: Boolean,
        /**
         * @return true if user is a top gifter
         */
        val isTopGifter: Boolean,
        val badgeTier: SnsBadgeTier,
        val spotlightImageUrl: String?,
        /**
         * @return the spotlight expiry time, in epoch milliseconds
         */
        val expiresAtMs: Long
)
