/*
 * Carries the details of an activated consumable boost as a levels realtime message, with the
 * "levels" application name coming from its interface.
 */
package io.wondrous.sns.data.model.levels.realtime

import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * Unlike the other levels messages, the caller supplies the message type. End date and duration
 * default to 0, and the image URL to null, when they are not given.
 */
data class LevelsBoostActivatedMessage(
        val productSku: String,
        val categoryType: ConsumablesProductCategoryType,
        val boostType: ConsumablesBoostType,
        val boostAmount: Float,
        override val type: MessageType,
        val boostEndDate: Long = 0,
        val boostDuration: Long = 0,
        val boostImageUrl: String? = null,
        override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,
        val reference: MessageReferenceType = MessageReferenceType.UNKNOWN
) : LevelsRealtimeMessage
