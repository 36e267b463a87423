/*
 * Derives progress fractions and remaining amounts from a VipStatus's amount and tier thresholds,
 * reading that state without changing it.
 */
@file:JvmName("VipStatusKt")

package io.wondrous.sns.data.model.inventory

import androidx.annotation.FloatRange
import io.wondrous.sns.data.model.SnsBadgeTier
import sns.experimental.SnsInternal
import kotlin.math.max
import kotlin.math.min

@FloatRange(from = 0.0, to = 1.0)
@SnsInternal
fun VipStatus.thresholdProgress(): Float = if (amount > 0) {
    // Example: thresholds 100 and 500 with amount 250 give (250-100)/(500-100) = 0.375.
    var nextThreshold = thresholds.values.filter { it > amount }.minOrNull() ?: 0
    var currentThreshold = thresholds.values.filter { it <= amount }.maxOrNull() ?: 0

    if (nextThreshold - currentThreshold > 0) {
        (amount - currentThreshold) / (nextThreshold - currentThreshold).toFloat()
    } else {
        // Reached once the amount meets or passes the highest threshold, because next then falls
        // back to 0.
        1F
    }
} else {
    0F
}

fun VipStatus.nonVipProgress(): Float {
    val tier1 = thresholds[SnsBadgeTier.TIER_1]
    return if (tier1 == null) {
        0f
    } else {
        amount / tier1.toFloat()
    }
}

/**
 * Progress over all tiers, each tier contributing an equal share of the total.
 */
fun VipStatus.combinedThresholdProgress(): Float {
    val singleProgress = 1F / thresholds.values.size

    // Carries the amount left after earlier tiers, the previous threshold and the summed progress,
    // in the map's iteration order.
    return thresholds.values.fold(Triple(amount.toFloat(), 0F, 0F)) { (vipAmount, previousThreshold, totalProgress), threshold ->
        val tierAmount = threshold - previousThreshold
        val tierProgress = max(0F, vipAmount) / tierAmount
        val combinedProgress = min(1F, tierProgress)

        Triple(vipAmount - tierAmount, threshold.toFloat(), combinedProgress * singleProgress + totalProgress)
    }.third
}

/**
 * Zero once the amount reaches the tier's threshold; a missing threshold counts as 0.
 */
fun VipStatus.amountToTier(tier: SnsBadgeTier) = maxOf((thresholds[tier] ?: 0) - amount, 0)
