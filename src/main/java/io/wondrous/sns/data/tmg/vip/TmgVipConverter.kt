/*
 * Maps VIP status and upsell payloads to badge tiers. Product SKU keys and threshold names use
 * separate mappings. The status conversion keeps the SKU entries that have a known tier and an
 * expiry, and reports the single best expiration.
 */
package io.wondrous.sns.data.tmg.vip

import io.wondrous.sns.api.tmg.vip.model.TmgVipStatus
import io.wondrous.sns.data.messages.TmgVipUpsellMessage
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.inventory.VipBadgeExpiration
import io.wondrous.sns.data.model.inventory.VipStatus
import io.wondrous.sns.data.model.vip.VipUpsellMessage
import sns.experimental.SnsInternal

/**
 * Unknown SKUs return null so callers can drop them or choose their own fallback.
 */
internal fun convertBadgeTier(key: String): SnsBadgeTier? = when (key) {
    "key:vip:tier:1" -> SnsBadgeTier.TIER_1
    "key:vip:tier:2" -> SnsBadgeTier.TIER_2
    "key:vip:tier:3" -> SnsBadgeTier.TIER_3
    "key:vip:tier:4" -> SnsBadgeTier.TIER_4
    else -> null
}

/**
 * Unknown names collapse to TIER_NONE, so if several unknown names appear, associate keeps only
 * the last value for that key.
 */
internal fun convertVipBadgeTier(name: String): SnsBadgeTier = when (name) {
    "vip:1" -> SnsBadgeTier.TIER_1
    "vip:2" -> SnsBadgeTier.TIER_2
    "vip:3" -> SnsBadgeTier.TIER_3
    "vip:4" -> SnsBadgeTier.TIER_4
    else -> SnsBadgeTier.TIER_NONE
}

internal fun convertVipStatus(status: TmgVipStatus): VipStatus {
    // The two filters run before map, so the !! calls only see entries whose tier and expiry were
    // already found non-null.
    val expirations = status.keys
        .filter { convertBadgeTier(it.productSku) != null }
        .filter { it.expiresMillis != null }
        .map { VipBadgeExpiration(convertBadgeTier(it.productSku)!!, it.expiresMillis!!) }
    // Sorting uses enum declaration order, highest tier first, then latest expiry; for example,
    // TIER_2 at 500 and TIER_3 at 100 gives TIER_3. An empty list yields null.
    val highestExpiredBadge = expirations
        .sortedWith(compareByDescending<VipBadgeExpiration> { it.snsBadgeTier }.thenByDescending { it.expirationMillis })
        .firstOrNull()
    return VipStatus(
        amount = status.amount,
        thresholds = status.thresholds.entries.associate { convertVipBadgeTier(it.key) to it.value },
        upsellThresholds = status.upsellThresholds.entries.associate { convertVipBadgeTier(it.key) to it.value },
        endDate = status.endDate,
        vipBadgeExpiration = highestExpiredBadge
    )
}

@SnsInternal
internal fun convertVipUpsellMessage(message: TmgVipUpsellMessage): VipUpsellMessage {
    // A SKU that is not recognised gives TIER_NONE instead of null.
    return VipUpsellMessage(
        tier = convertBadgeTier(message.data.productSku) ?: SnsBadgeTier.TIER_NONE
    )
}
