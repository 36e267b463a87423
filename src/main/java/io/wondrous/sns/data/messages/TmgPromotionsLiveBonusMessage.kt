/*
 * Live bonus promotion result: a status string, the reward, and the currency balances, which may
 * be null.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance
import io.wondrous.sns.api.tmg.promotion.model.LiveBonusReward
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class TmgPromotionsLiveBonusMessage(
    @SerializedName("status")
    val status: String,
    @SerializedName("reward")
    val reward: LiveBonusReward,
    @SerializedName("balances")
    val balances: List<TmgCurrencyBalance>?
) : TmgGenericRealTimeMessage {
    /**
     * These three values are fixed per class rather than read from JSON.
     */
    override val application: String = "promotions"
    override val type: MessageType = MessageType.PROMOTIONS_LIVE_BONUS
    /**
     * IGNORE here, where the poll message defaults to the incompatible-state screen.
     */
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
