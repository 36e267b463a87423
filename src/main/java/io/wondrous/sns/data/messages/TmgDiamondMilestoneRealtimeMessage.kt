/*
 * Wraps a milestone payload as a realtime message. Its defaults mark it as a gift-application
 * DIAMOND_MILESTONE event.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * Callers usually pass only the payload, so the defaults set the fields, including IGNORE as the
 * action when the feature is unsupported.
 */
data class TmgDiamondMilestoneRealtimeMessage(
    @SerializedName("message") val message: TmgDiamondMilestoneMessage,
    @SerializedName("application") override val application: String = "gift",
    @SerializedName("type") override val type: MessageType = MessageType.DIAMOND_MILESTONE,
    @SerializedName("incompatibleAction") override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : TmgGenericRealTimeMessage
