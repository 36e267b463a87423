/*
 * Describes one catalog challenge as a Product, carrying its pricing, requirements, group, active
 * time window and awards, plus two values derived from them.
 */
package io.wondrous.sns.data.challenges.catalog

import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.gifts.ProductAward
import io.wondrous.sns.data.model.gifts.ProductRequirements
import java.util.Calendar
import java.util.concurrent.TimeUnit

data class Challenge(
    override val id: String,
    override val productSku: String,
    val name: String,
    val categories: Set<String>,
    val requirements: ProductRequirements,
    val group: ChallengeGroup,
    val completionAmount: Long,
    private val startTimeMills: Long,
    val endTimeMills: Long,
    val isIntendedForOnboarding: Boolean,
    override val purchaseValue: CurrencyAmount,
    override val exchangeValue: CurrencyAmount,
    override val productImageUrl: String?,
    override val humanReadableCost: String,
    val isVip: Boolean,
    var prizeName: String? = null,
    val autoClaim: Boolean = false,
    val awards: List<ProductAward>
) : Product {

    override var upsellText: String? = null
        private set

    /**
     * Computed once when the object is built: true if any award's currency begins with
     * "key:vault", false for an empty award list.
     */
    val isAwardsVaultProduct: Boolean = awards.any { it.currency.startsWith("key:vault") }

    fun isNew(gapInHours: Long): Boolean {
        // Compares elapsed milliseconds since the start with the gap: with gapInHours 24, a start
        // 23 hours ago gives true and 25 hours ago false; a future start gives a negative
        // difference, so true.
        return (Calendar.getInstance().timeInMillis - startTimeMills <= TimeUnit.HOURS.toMillis(gapInHours))
    }
}
