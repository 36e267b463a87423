/*
 * Describes a badge by its type. Rank, expiry and subtype are optional, and the tier defaults to
 * TIER_NONE.
 */
package io.wondrous.sns.data.model

data class SnsBadge(
    val type: String,
    val rank: Int? = null,
    val tier: SnsBadgeTier = SnsBadgeTier.TIER_NONE,
    val expiryDate: String? = null,
    val subType: String? = null
)
