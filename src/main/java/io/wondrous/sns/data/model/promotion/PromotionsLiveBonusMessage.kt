/*
 * Carries a live-bonus promotion update: its status, reward amount and optional currency balances.
 */
package io.wondrous.sns.data.model.promotion

import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class PromotionsLiveBonusMessage(
        val status: PromotionStatus,
        val rewardAmount: Int,
        val balances: List<CurrencyBalance>?
) : PromotionsRealtimeMessage {
    /**
     * Fixed per class, so every instance reports this type.
     */
    override val type = MessageType.PROMOTIONS_LIVE_BONUS
    /**
     * Marks the message to be ignored wherever it is incompatible.
     */
    override val incompatibleAction = UnsupportedFeatureAction.IGNORE
}
