package io.wondrous.sns.data.model.inventory

import io.wondrous.sns.data.model.SnsBadgeTier

/**
 * Class represents the expiration details about the VIP badge
 */
data class VipBadgeExpiration(
        /**
         * Tier from where the expiration should start
         */
        val snsBadgeTier: SnsBadgeTier,
        /**
         * Time in milliseconds when the VIP status for the first affected tier expires
         */
        val expirationMillis: Long
)
