/*
 * Holds a VIP amount, its per-tier and upsell thresholds, an optional end date and badge
 * expiration.
 */
package io.wondrous.sns.data.model.inventory

import io.wondrous.sns.data.model.SnsBadgeTier

data class VipStatus(
    val amount: Int,
    val thresholds: Map<SnsBadgeTier, Int>,
    val upsellThresholds: Map<SnsBadgeTier, Int>,
    val endDate: Long?,
    val vipBadgeExpiration: VipBadgeExpiration? = null
)
