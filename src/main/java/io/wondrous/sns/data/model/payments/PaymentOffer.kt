/*
 * Groups the placements a payment offer can use, its show delay, cooldown and minimum remaining
 * expiry, and its promotion type; only productPromotion has no default.
 */
package io.wondrous.sns.data.model.payments

import java.util.concurrent.TimeUnit

data class PaymentOffer(
    val rechargeMenu: PaymentOfferRechargeMenu? = null,
    val singleItemRechargeMenu: PaymentOfferPlacement? = null,
    val modal: PaymentOfferPlacement? = null,
    val inStreamTooltip: TooltipInfo? = null,
    val giftMenuTooltip: TooltipInfo? = null,
    val showingDelayTimeMs: Long = DEFAULT_DELAY_TIME_MS,
    val showingCooldownTimeMs: Long = DEFAULT_COOLDOWN_TIME_MS,
    val minimumExpiryTimeLeftMs: Long = 0L,
    val productPromotion: PaymentPromotionType?
) {
    /**
     * Default timings: 30 s gives 30,000 ms and 24 h gives 86,400,000 ms.
     */
    companion object {
        val DEFAULT_DELAY_TIME_MS = TimeUnit.SECONDS.toMillis(30)
        val DEFAULT_COOLDOWN_TIME_MS = TimeUnit.HOURS.toMillis(24)
    }
}
