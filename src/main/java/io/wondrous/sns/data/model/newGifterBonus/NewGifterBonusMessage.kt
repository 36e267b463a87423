/*
 * Realtime message reporting a sender's new-gifter bonus awards, with fixed application, type and
 * incompatibility handling.
 */
package io.wondrous.sns.data.model.newGifterBonus

import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class NewGifterBonusMessage(
    @TmgUserId
    val senderUserId: String,
    val awards: List<CurrencyAmount>
) : RealtimeMessage {
    /**
     * These three values are the same for every instance and, being outside the constructor, play
     * no part in equals or copy.
     */
    override val application: String = "gift"
    override val type: MessageType = MessageType.NEW_GIFTER_BONUS
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
