/*
 * Wraps a new-gifter bonus body, read from JSON key "message", as a generic realtime message whose
 * application, type and incompatible action are the same for every instance.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgNewGifterBonusRealtimeMessage(
    @SerializedName("message")
    val message: TmgNewGifterBonusMessage,
) : TmgGenericRealTimeMessage {

    override val application = "gift"
    override val type = MessageType.NEW_GIFTER_BONUS

    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
